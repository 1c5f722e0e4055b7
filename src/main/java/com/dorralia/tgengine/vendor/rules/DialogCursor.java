/*
 * Steps through a scenario's dialogs in order. Each nextContent call returns the current dialog's
 * content, moves the position forward and records that dialog's duration, which getDuration then
 * reports until the next call.
 */
package com.dorralia.tgengine.vendor.rules;

import com.dorralia.tgengine.vendor.model.dsl.DialogModel;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;

public class DialogCursor {

    private ScenarioModel scenario;

    private int index;

    private int duration;

    public DialogCursor(ScenarioModel scenario) {
        this(scenario, 0);
    }

    private DialogCursor(ScenarioModel scenario, int index) {
        this.scenario = scenario;
        this.index = index;
    }

    /**
     * Starts one past the given index, so the cursor resumes after that dialog; for example, of(s,
     * 2) first returns dialog 3.
     */
    public static DialogCursor of(ScenarioModel scenario, int index) {
        return new DialogCursor(scenario, index + 1);
    }

    public String nextContent() {
        String content;
        if ((index >= 0) && (index < scenario.getDialogSize())) {
            DialogModel dialog = scenario.getDialogs().get(index);
            index++;
            this.duration = dialog.getDuration();
            content = dialog.getContent();
        } else {
            // A position outside the list, including a negative one, gives null content and resets
            // the duration to zero.
            this.duration = 0;
            content = null;
        }
        return content;
    }

    public boolean isFinished() {
        return index >= scenario.getDialogSize();
    }

    public int getIndex() {
        return index;
    }

    public int getDuration() {
        return duration;
    }
}
