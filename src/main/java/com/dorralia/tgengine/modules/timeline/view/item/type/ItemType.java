/*
 * Enumerates the kinds of timeline item, each tagged with an integer code from 0 to 9, and
 * converts a stored code back to its constant through fromCode.
 */
package com.dorralia.tgengine.modules.timeline.view.item.type;

public enum ItemType {
    Unknown(0),
    AnimatingItem(1),
    EndingItem(2),
    LoadingItem(3),
    QAItem(4),
    TextItem(5),
    TitleItem(6),
    SleepingItem(7),
    InputItem(8),
    MonitorItem(9);
    
    private int code;

    private ItemType(int code) {
        this.code = 0;
        this.code = code;
    }

    public static ItemType fromCode(int i) {
        switch (i) {
            case 0:
                return Unknown;
            case 1:
                return AnimatingItem;
            case 2:
                return EndingItem;
            case 3:
                return LoadingItem;
            case 4:
                return QAItem;
            case 5:
                return TextItem;
            case 6:
                return TitleItem;
            case 7:
                return SleepingItem;
            case 8:
                return InputItem;
            case 9:
                return MonitorItem;
            // Codes outside 0 to 9, such as 12 or -1, reach this branch and return Unknown, the
            // same result as code 0, so the lookup never yields null.
            default:
                return Unknown;
        }
    }
}
