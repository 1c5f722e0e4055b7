/*
 * Click handler shared by both answer buttons of a QaItemView. It records only the first choice,
 * using index 0 for the view with id v_firstAnswer and 1 for any other view, then locks the
 * buttons and notifies the owner's listener.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.view.View;

import com.dorralia.tgengine.R;

class AnswerClickListener implements View.OnClickListener {

    final QaItemView owner;

    AnswerClickListener(QaItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any index of 0 or more means an answer is already chosen, so later clicks are ignored.
        if (owner.selectedIndex > -1) {
            return;
        }
        if (v.getId() == R.id.v_firstAnswer) {
            owner.selectedIndex = 0;
        } else {
            owner.selectedIndex = 1;
        }
        owner.updateButtons(owner.selectedIndex);
        if (owner.selectListener != null) {
            owner.selectListener.onSelect(owner.selectedIndex);
        }
    }
}
