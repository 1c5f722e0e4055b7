/*
 * Builds an input row with a tips label above an edit field. init inflates the layout and attaches
 * an InputEditorActionListener to the field. bindModel copies the tips text and style, the field's
 * text, enabled state, text style and background from an InputItemData, and installs the caller's
 * focus listener. The field is package-private and is also returned by getEdtInput; reset clears
 * both texts and this view's own background.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.controller.InputItemData;

public class TimelineInputItemView extends BaseItemView {

    private TextView tipsView;
    EditText inputView;

    public TimelineInputItemView(Context context) {
        this(context, null);
    }

    public TimelineInputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineInputItemView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reset() {
        // Clears the background of this row, not of inputView; the field's background, enabled
        // state and focus listener stay as last bound.
        applyBackground(this, null);
        tipsView.setText("");
        inputView.setText("");
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_input, this, true);

        tipsView = (TextView) findViewById(R.id.tv_tips);
        inputView = (EditText) findViewById(R.id.et_input);
        inputView.setOnEditorActionListener(new InputEditorActionListener(this));
    }

    public void bindModel(InputItemData model, EditTextFocusListener listener) {
        // A null model leaves the view as it was and does not install the focus listener.
        if (model == null) {
            return;
        }
        tipsView.setText(model.getTips());
        tipsView.setTextColor(model.getTipsTextColor());
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTipsTextSize());
        inputView.setEnabled(model.isInputEnabled());
        inputView.setText(model.getInputText());
        // Replaces any focus listener from an earlier bind; passing null removes it.
        inputView.setOnFocusChangeListener(listener);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getInputTextSize());
        inputView.setTextColor(model.getInputTextColor());
        applyBackground(inputView, model.getInputBackground());
    }

    public EditText getEdtInput() {
        return inputView;
    }
}
