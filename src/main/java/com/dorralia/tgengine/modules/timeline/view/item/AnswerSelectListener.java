/*
 * Receives the index, 0 or 1, of the answer the user picked.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

public interface AnswerSelectListener {
    public void onSelect(int selection);
}
