/*
 * Focus listener for EditText views that reports focus gain every time, but reports focus loss
 * only when the trimmed text differs from the text seen at gain. Views that are not EditText are
 * ignored. Example: "abc" edited to "abc " triggers no onFocusLost.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.view.View;
import android.widget.EditText;

public abstract class EditTextFocusListener implements View.OnFocusChangeListener {

    boolean changed = false;
    String lastText = "";

    public abstract void onFocusGained(EditText editText);

    public abstract void onFocusLost(EditText editText);

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            EditText editText = (EditText) v;
            if (hasFocus) {
                changed = false;
                // Baseline for the comparison made when focus is lost.
                lastText = editText.getText().toString().trim();
                onFocusGained(editText);
            } else {
                String newText = editText.getText().toString().trim();
                changed = !newText.equals(lastText);
                if (changed) {
                    onFocusLost(editText);
                    changed = false;
                    // The new text becomes the baseline, so a later loss without a gain compares
                    // against it.
                    lastText = newText;
                }
            }
        }
    }
}
