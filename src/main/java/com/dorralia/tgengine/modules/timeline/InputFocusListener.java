package com.dorralia.tgengine.modules.timeline;

import android.widget.EditText;

import com.dorralia.tgengine.modules.timeline.controller.TimelineController;
import com.dorralia.tgengine.modules.timeline.view.item.EditTextFocusListener;

/**
 * The typed answer is submitted when its input loses the focus with a changed text
 */
class InputFocusListener extends EditTextFocusListener {

    private final TimelineController controller;

    InputFocusListener(TimelineController controller) {
        this.controller = controller;
    }

    @Override
    public void onFocusGained(EditText editText) {
    }

    @Override
    public void onFocusLost(EditText editText) {
        controller.submitInput(editText);
    }
}
