/*
 * Maps timeline item styles to integer codes in both directions: each constant stores its code,
 * value() reads it back, and valueOf(int) turns a code into a constant, falling back to Unknown
 * for anything outside 1 to 9.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo.emuerator;

/**
 * 条目样式
 */
public enum TimelineItemStyle {
    Unknown(0),
    Header(1),
    Dialog(2),
    Input(3),
    Options(4),
    Loading(5),
    Animating(6),
    Sleeping(7),
    Ending(8),
    Monitor(9),;
    private TimelineItemStyle(int value) {
        _value = value;
    }

    /**
     * Set once by the constructor; the codes run 0 to 9 in declaration order, matching the cases
     * in valueOf.
     */
    private int _value;

    /**
     * Overloads the compiler-generated valueOf(String). Zero, negatives and anything above 9 fall
     * to Unknown, so valueOf(7) gives Sleeping while valueOf(12) gives Unknown. A new constant
     * needs a case here too, or its code reads back as Unknown.
     */
    public static TimelineItemStyle valueOf(int value) {
        switch (value) {
            case 1:
                return Header;
            case 2:
                return Dialog;
            case 3:
                return Input;
            case 4:
                return Options;
            case 5:
                return Loading;
            case 6:
                return Animating;
            case 7:
                return Sleeping;
            case 8:
                return Ending;
            case 9:
                return Monitor;
            default:
                return Unknown;
        }
    }

    /** 获取枚举对应的整数值 **/
    public int value() {
        return _value;
    }
}
