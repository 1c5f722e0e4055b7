package com.dorralia.tgengine.modules.timeline.view.item;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key ends the typing: the input drops its focus, and its focus listener submits it
 */
class InputEditorActionListener implements TextView.OnEditorActionListener {

    final TimelineInputItemView owner;

    InputEditorActionListener(TimelineInputItemView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        owner.inputView.clearFocus();
        return true;
    }
}
