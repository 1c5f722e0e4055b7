/*
 * Builds a two-button question row. bindModel fills both buttons from the first two answers of a
 * QaItemData, restores the earlier choice, applies text style and background, and attaches one
 * shared AnswerClickListener. That listener writes selectedIndex, reads selectListener directly
 * and then calls updateButtons, which is the only place where the buttons' selected and enabled
 * states change. reset clears the selection, listener and labels so the view can be reused;
 * onMeasure sizes the row from its taller button.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.controller.QaItemData;
import com.dorralia.tgengine.util.DensityUtil;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;

import java.util.List;

public class QaItemView extends BaseItemView {

    private Button firstButton;
    private Button secondButton;

    /**
     * One instance serves both buttons and tells them apart by view id.
     */
    private OnClickListener clickListener = new AnswerClickListener(this);

    /**
     * Package-private, like selectedIndex, so AnswerClickListener can read and write them.
     */
    AnswerSelectListener selectListener;
    /**
     * -1 means no answer has been chosen; 0 or 1 is the chosen button. It starts at the field
     * default of 0 until reset or bindModel sets it, so a click before either of those is ignored.
     */
    int selectedIndex;

    public QaItemView(Context context) {
        super(context);
    }

    /**
     * Any chosen index disables both buttons and marks only the chosen one as selected. Any other
     * value, such as -1, re-enables both buttons and clears their selection.
     */
    void updateButtons(int selectedIndex) {
        if (selectedIndex == 0) {
            firstButton.setSelected(true);
            firstButton.setEnabled(false);
            secondButton.setSelected(false);
            secondButton.setEnabled(false);
        } else if (selectedIndex == 1) {
            secondButton.setSelected(true);
            secondButton.setEnabled(false);
            firstButton.setSelected(false);
            firstButton.setEnabled(false);
        } else {
            firstButton.setSelected(false);
            firstButton.setEnabled(true);
            secondButton.setSelected(false);
            secondButton.setEnabled(true);
        }
    }

    /**
     * Text colour, size, background and click listeners are not cleared here; bindModel sets them
     * again.
     */
    public void reset() {
        this.selectedIndex = -1;
        this.selectListener = null;
        updateButtons(selectedIndex);
        firstButton.setText("");
        secondButton.setText("");
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_qa_item, this, true);
        firstButton = (Button) findViewById(R.id.v_firstAnswer);
        secondButton = (Button) findViewById(R.id.v_secondAnswer);
    }

    public void bindModel(QaItemData model) {
        if (model == null) {
            return;
        }
        List<AnswerModel> answers = model.getAnswers();
        // With too few answers the view stays as it was, including its selection and listener.
        // Answers past the second are ignored.
        if (answers == null || answers.size() < 2) { // 本组件只支持两个选项
            return;
        }
        // Restores a choice already made, so a rebound row stays locked with its answer shown.
        selectedIndex = model.getSelectedIndex();
        this.selectListener = model.getSelectListener();
        AnswerModel firstAnswer = answers.get(0);
        AnswerModel secondAnswer = answers.get(1);
        firstButton.setText(firstAnswer.getContent());
        secondButton.setText(secondAnswer.getContent());
        firstButton.setTextColor(model.getTextColor());
        secondButton.setTextColor(model.getTextColor());
        firstButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize());
        secondButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize());
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        // Uses the model's index, which is the same value assigned to selectedIndex above.
        updateButtons(model.getSelectedIndex());
        applyBackground(firstButton, model.getBackground());
        applyBackground(secondButton, model.getBackground());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        int suggesstedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Each button gets exactly half of the width left after 36 dp are taken out. For example,
        // with 720 px offered and 36 dp converting to 72 px, each button gets (720 - 72) / 2 = 324
        // px. The height is unconstrained so a button can wrap its text.
        int childMeasuredWidth = MeasureSpec.makeMeasureSpec((suggesstedWidth - DensityUtil.dipToPx(context, 36)) / 2, MeasureSpec.EXACTLY);
        int childMeasuredHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        firstButton.measure(childMeasuredWidth, childMeasuredHeight);
        secondButton.measure(childMeasuredWidth, childMeasuredHeight);

        // The row height is the taller button plus 17 dp above and below, raised to at least 44
        // dp. For example, buttons of 60 and 80 px, with 17 dp as 34 px, give 80 + 68 = 148 px.
        int measuredHeight = firstButton.getMeasuredHeight() > secondButton.getMeasuredHeight() ?
                firstButton.getMeasuredHeight() : secondButton.getMeasuredHeight();
        int minimumHeight = DensityUtil.dipToPx(context, 44);
        measuredHeight += DensityUtil.dipToPx(context, 17) * 2;
        if (measuredHeight <= minimumHeight) {
            measuredHeight = minimumHeight;
        }
        // The computed height replaces the parent's height spec as an EXACTLY spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
