/*
 * Root of the skin configuration. Gson maps each *_skin key of one JSON object onto a per-screen
 * skin object: main, dialog, animate, sleep, option, input and ending. The class only groups them,
 * and Gson builds each nested object from that object's own annotated fields. Any section missing
 * from the JSON makes its getter return null, so callers reading one screen's skin must check for
 * that.
 */
package com.dorralia.tgengine.vendor.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * 配色系统对象
 */
public class SkinConfig {
    @SerializedName("main_skin")
    private MainSkin mMainSkin;
    @SerializedName("dialog_skin")
    private DialogSkin mDialogSkin;
    @SerializedName("animate_skin")
    private AnimateSkin mAnimateSkin;
    @SerializedName("sleep_skin")
    private SleepSkin mSleepSkin;
    @SerializedName("option_skin")
    private OptionSkin mOptionSkin;
    /**
     * Typed as InputSkin, so the input_skin object may also carry TextSkin's background,
     * text_color and text_size keys alongside the tips keys.
     */
    @SerializedName("input_skin")
    private InputSkin mInputSkin;
    @SerializedName("ending_skin")
    private EndingSkin mEndingSkin;

    public SkinConfig() {
        super();
    }

    public AnimateSkin getAnimateSkin() {
        return mAnimateSkin;
    }

    public DialogSkin getDialogSkin() {
        return mDialogSkin;
    }

    public EndingSkin getEndingSkin() {
        return mEndingSkin;
    }

    public InputSkin getInputSkin() {
        return mInputSkin;
    }

    public MainSkin getMainSkin() {
        return mMainSkin;
    }

    public OptionSkin getOptionSkin() {
        return mOptionSkin;
    }

    public SleepSkin getSleepSkin() {
        return mSleepSkin;
    }

    public void setAnimateSkin(AnimateSkin animateSkin) {
        mAnimateSkin = animateSkin;
    }

    public void setDialogSkin(DialogSkin dialogSkin) {
        mDialogSkin = dialogSkin;
    }

    public void setEndingSkin(EndingSkin endingSkin) {
        mEndingSkin = endingSkin;
    }

    public void setInputSkin(InputSkin inputSkin) {
        mInputSkin = inputSkin;
    }

    public void setMainSkin(MainSkin mainSkin) {
        mMainSkin = mainSkin;
    }

    public void setOptionSkin(OptionSkin optionSkin) {
        mOptionSkin = optionSkin;
    }

    public void setSleepSkin(SleepSkin sleepSkin) {
        mSleepSkin = sleepSkin;
    }
}
