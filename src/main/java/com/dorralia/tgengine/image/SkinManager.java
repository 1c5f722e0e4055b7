/*
 * Supplies the timeline UI's styling: text sizes, parsed colors and background drawables for the
 * main, sleep, animate, dialog, ending, option and input sections. Each section's skin object is
 * built lazily by its get...Skin method, from loadSkinConfig if that yields one and otherwise from
 * hard-coded defaults. It is then cached in a field until reset() clears it. The accessors read
 * through those getters, turn "#RRGGBB" strings into color ints with Color.parseColor, and load
 * images by name through ResourceHelper, handing each caller a fresh Drawable instance.
 */
package com.dorralia.tgengine.image;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dorralia.tgengine.helper.ResourceHelper;
import com.dorralia.tgengine.vendor.model.config.AnimateSkin;
import com.dorralia.tgengine.vendor.model.config.DialogSkin;
import com.dorralia.tgengine.vendor.model.config.EndingSkin;
import com.dorralia.tgengine.vendor.model.config.InputSkin;
import com.dorralia.tgengine.vendor.model.config.MainSkin;
import com.dorralia.tgengine.vendor.model.config.OptionSkin;
import com.dorralia.tgengine.vendor.model.config.SkinConfig;
import com.dorralia.tgengine.vendor.model.config.SleepSkin;
import com.dorralia.tgengine.vendor.model.config.TextSkin;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

public class SkinManager {

    /**
     * Per-section caches. Null means the section is not built yet, and each one is filled on the
     * first call to its getter.
     */
    private MainSkin mainSkin;
    private SleepSkin sleepSkin;
    private AnimateSkin animateSkin;
    private DialogSkin dialogSkin;
    private EndingSkin endingSkin;
    private OptionSkin optionSkin;
    private InputSkin inputSkin;

    /**
     * Package-private, so instances can only be created inside this package; getInstance returns
     * the shared one.
     */
    SkinManager() {
    }

    /**
     * parse the option text color from string
     *
     * @return color int
     */
    private int parseOptionTextColor() {
        // Color.parseColor turns "#4c2b00" into the opaque int 0xFF4C2B00. It throws
        // IllegalArgumentException for a string it cannot parse, so a bad color string surfaces on
        // this call.
        return Color.parseColor(getOptionSkin().getTextColor());
    }

    /**
     * parse the text color in highlighted state from string
     *
     * @return color int
     */
    private int parseHighlightTextColor() {
        return Color.parseColor(getOptionSkin().getTextColorHighlight());
    }

    /**
     * parse the text color in disable state from string
     *
     * @return color int
     */
    private int parseDisableTextColor() {
        return Color.parseColor(getOptionSkin().getTextColorDisable());
    }

    /**
     * parse the text color in selected state from string
     *
     * @return color int
     */
    private int parseSelectedTextColor() {
        return Color.parseColor(getOptionSkin().getTextColorSelected());
    }

    // No skin config is loaded, so the built-in defaults are always used
    private static SkinConfig loadSkinConfig() {
        return null;
    }

    /**
     * Returns the instance held in SkinManagerHolder; every caller that uses it shares the same
     * cached skins.
     */
    public static synchronized SkinManager getInstance() {
        return SkinManagerHolder.instance;
    }

/* Ending skin ---------------------------------------------------------------------------------------------------------*/

    public int getHeaderBottomTextSize() {
        // Ending accessors go through getEndingSkin, so the first call builds the whole section
        // with its header-top, header-bottom and content text skins.
        return getEndingSkin().getHeaderBottomSkin().getTextSize();
    }

    public int getContentTextColor() {
        return Color.parseColor(getEndingSkin().getContentSkin().getTextColor());
    }

    public int getContentTextSize() {
        return getEndingSkin().getContentSkin().getTextSize();
    }

    public Drawable getHeaderTopDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getEndingSkin().getHeaderTopSkin().getBackgroundImg());
        // newDrawable gives each caller its own Drawable sharing the loaded image's constant
        // state, so bounds or state set by one view do not change another's. When loadDrawable
        // returns null, the result is null.
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getHeaderBottomDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getEndingSkin().getHeaderBottomSkin().getBackgroundImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getContentDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getEndingSkin().getContentSkin().getBackgroundImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

/* Option skin --------------------------------------------------------------------------------------------------------*/

    public OptionSkin getOptionSkin() {
        // Builds the skin on first use, preferring the config's option skin and falling back to
        // the defaults below. The result stays cached until reset().
        if (optionSkin == null) {
            OptionSkin tmpSkin = null;
            SkinConfig skinConfig = loadSkinConfig();
            if (skinConfig != null) {
                tmpSkin = skinConfig.getOptionSkin();
            }
            if (tmpSkin == null) {
                tmpSkin = new OptionSkin();
                tmpSkin.setDefaultImg("btn_timeline_option");
                tmpSkin.setHighlightImg("btn_timeline_option_highlight");
                tmpSkin.setSelectedImg("btn_timeline_option_selected");
                tmpSkin.setDisableImg("btn_timeline_option_disable");
                tmpSkin.setTextSize(14);
                tmpSkin.setTextColor("#4c2b00");
                tmpSkin.setTextColorHighlight("#fefefe");
                tmpSkin.setTextColorDisable("#f1f1f1");
                tmpSkin.setTextColorSelected("#fefefe");
            }
            optionSkin = tmpSkin;
        }
        return optionSkin;
    }

    public int getOptionTextSize() {
        return getOptionSkin().getTextSize();
    }

    public ColorStateList createOptionTextColorStateList() {
        // A view's state is checked against these rows in order, and the first match wins; a minus
        // sign means the state must be absent. The empty last row matches any state, so it must
        // stay last or it would hide every row after it.
        int[][] states = new int[][]{
                {android.R.attr.state_enabled, android.R.attr.state_pressed}, // pressed
                {-android.R.attr.state_enabled, android.R.attr.state_selected},// disabled, selected
                {-android.R.attr.state_enabled, -android.R.attr.state_selected},// disabled, not selected
                {} // default color
        };
        // Colors pair with the rows above by index: enabled and pressed gets the selected color,
        // disabled and selected the highlight color, disabled and not selected the disable color,
        // and anything else the normal text color.
        int[] colors = new int[]{
                parseSelectedTextColor(),
                parseHighlightTextColor(),
                parseDisableTextColor(),
                parseOptionTextColor()};
        return new ColorStateList(states, colors);
    }

    public Drawable getOptionDefaultDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getOptionSkin().getDefaultImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getOptionSelectedDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getOptionSkin().getSelectedImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getOptionHighlightDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getOptionSkin().getHighlightImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getOptionDisableDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getOptionSkin().getDisableImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    /**
     * Builds the option button background from up to four images. When none of the selected,
     * highlight or disable images loads, it returns a plain copy of the default image, or null,
     * instead of a state list.
     */
    public Drawable createOptionStateDrawable() {
        Drawable drawable;

        Drawable defaultDrawable = getOptionDefaultDrawable();
        Drawable selectedDrawable = getOptionSelectedDrawable();
        Drawable highlightDrawable = getOptionHighlightDrawable();
        Drawable disableDrawable = getOptionDisableDrawable();
        // For example, if only the disable image loads, the list holds the disabled, not-selected
        // entry followed by the catch-all default.
        if (selectedDrawable != null || highlightDrawable != null || disableDrawable != null) {
            StateListDrawable statDrawable = new StateListDrawable();
            if (selectedDrawable != null) {
                // Uses the same state sets, in the same order, as createOptionTextColorStateList,
                // so text color and background switch together.
                statDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                        selectedDrawable.getConstantState().newDrawable());
            }
            if (highlightDrawable != null) {
                statDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_selected},
                        highlightDrawable.getConstantState().newDrawable());
            }
            if (disableDrawable != null) {
                statDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_selected},
                        disableDrawable.getConstantState().newDrawable());
            }
            // The empty state set matches every state, so it is added last; it holds null when the
            // default image did not load.
            statDrawable.addState(new int[]{}, defaultDrawable == null ? null : defaultDrawable.getConstantState().newDrawable());
            drawable = statDrawable;
        } else {
            drawable = defaultDrawable == null ? null : defaultDrawable.getConstantState().newDrawable();
        }
        return drawable;
    }

/* Input skin -----------------------------------------------------------------------------------------------*/

    public InputSkin getInputSkin() {
        // Same lazy pattern as getOptionSkin: the config's input skin if present, otherwise
        // defaults for the text and for the tips (hint) text.
        if (inputSkin == null) {
            InputSkin tmpSkin = null;
            SkinConfig skinConfig = loadSkinConfig();
            if (skinConfig != null) {
                tmpSkin = skinConfig.getInputSkin();
            }
            if (tmpSkin == null) {
                tmpSkin = new InputSkin();
                tmpSkin.setBackgroundImg("pic_timeline_default_input");
                tmpSkin.setTextSize(14);
                tmpSkin.setTextColor("#ff8033");
                tmpSkin.setTipsTextSize(14);
                tmpSkin.setTipsTextColor("#b89e9e");
            }
            inputSkin = tmpSkin;
        }
        return inputSkin;
    }

    public int getInputTextColor() {
        // Parsed on every call and not cached, so a changed skin object takes effect on the next
        // call.
        return Color.parseColor(getInputSkin().getTextColor());
    }

    public int getInputTextSize() {
        return getInputSkin().getTextSize();
    }

    public int getInputTipsTextColor() {
        return Color.parseColor(getInputSkin().getTipsTextColor());
    }

    public int getInputTipsTextSize() {
        return getInputSkin().getTipsTextSize();
    }

    public Drawable getInputBackgroundDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getInputSkin().getBackgroundImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

/* Timeline skin -------------------------------------------------------------------------------------------*/

    public String getHeaderImageName(GameTheme theme) {
        // Only a null theme and TimelineDefaultPurple map to an image name. Every other theme
        // gives null, which getHeaderDrawable passes to ResourceHelper.loadDrawable unchanged.
        String name;
        if (theme == null) {
            name = "pic_timeline_default_header";
        } else {
            switch (theme) {
                case TimelineDefaultPurple:
                    name = "pic_timeline_default_header";
                    break;
                default:
                    name = null;
            }
        }
        return name;
    }

    /**
     * get the header image drawable by theme
     *
     * @param skin theme
     * @return header image drawable, or null if none
     */
    public Drawable getHeaderDrawable(GameTheme skin) {
        Drawable drawable = ResourceHelper.loadDrawable(getHeaderImageName(skin));
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    /**
     * Drops every cached section, so the next getter call for each one rebuilds it from
     * loadSkinConfig or the defaults. Drawables already handed out keep their current look because
     * they are separate instances.
     */
    public void reset() {
        mainSkin = null;
        sleepSkin = null;
        animateSkin = null;
        dialogSkin = null;
        endingSkin = null;
        optionSkin = null;
        inputSkin = null;
    }

/* MainSkin ----------------------------------------------------------------------------------------------------------------*/

    public MainSkin getMainSkin() {
        // Unlike the option, input, animate, dialog and ending getters, this writes the config
        // result straight into the field; the null check below still catches a config without a
        // main skin.
        if (mainSkin == null) {
            SkinConfig skinConfig = loadSkinConfig();
            if (skinConfig != null) {
                mainSkin = skinConfig.getMainSkin();
            }
            if (mainSkin == null) {
                mainSkin = new MainSkin();
                mainSkin.setLayerTopImg("bg_timeline_layer_top");
                mainSkin.setLayerBottomImg("bg_timeline_layer_bottom");
                mainSkin.setCornerTopLeftImg("pic_timeline_corner_top_left");
                mainSkin.setCornerTopRightImg("pic_timeline_corner_top_right");
                mainSkin.setCornerBottomLeftImg("pic_timeline_corner_bottom_left");
                mainSkin.setCornerBottomRightImg("pic_timeline_corner_bottom_right");
                // The default main skin has both layer images and all four corner images, plus the
                // two-layer blend mode that getBlendMode reports.
                mainSkin.setBlendMode(MainSkin.BLEND_MODE_ONLY_TWO_LAYER);
            }
        }
        return mainSkin;
    }

    public int getBlendMode() {
        return getMainSkin().getBlendMode();
    }

    public Drawable getLayerTopDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getMainSkin().getLayerTopImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getLayerBottomDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getMainSkin().getLayerBottomImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getCornerTopLeftDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getMainSkin().getCornerTopLeftImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getCornerTopRightDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getMainSkin().getCornerTopRightImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getCornerBottomLeftDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getMainSkin().getCornerBottomLeftImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

    public Drawable getCornerBottomRightDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getMainSkin().getCornerBottomRightImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

/* SleepSkin ----------------------------------------------------------------------------------------------------------------*/

    public SleepSkin getSleepSkin() {
        // Same direct-to-field pattern as getMainSkin; the default sleep text is size 14 in
        // "#ff4d4d" over the loading image.
        if (sleepSkin == null) {
            SkinConfig skinConfig = loadSkinConfig();
            if (skinConfig != null) {
                sleepSkin = skinConfig.getSleepSkin();
            }
            if (sleepSkin == null) {
                sleepSkin = new SleepSkin();
                sleepSkin.setBackgroundImg("pic_timeline_default_loading");
                sleepSkin.setTextSize(14);
                sleepSkin.setTextColor("#ff4d4d");
            }
        }
        return sleepSkin;
    }

    public int getSleepTextColor() {
        return Color.parseColor(getSleepSkin().getTextColor());
    }

    public int getSleepTextSize() {
        return getSleepSkin().getTextSize();
    }

    /**
     * Shares its default image name with the animate skin, so both sections load the same loading
     * picture unless a config sets them apart.
     */
    public Drawable getSleepDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getSleepSkin().getBackgroundImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

/* AnimateSkin -------------------------------------------------------------------------------------------------------------------------*/

    public AnimateSkin getAnimateSkin() {
        // Same lazy pattern as getOptionSkin; its defaults match the sleep skin's.
        if (animateSkin == null) {
            AnimateSkin tmpSkin = null;
            SkinConfig skinConfig = loadSkinConfig();
            if (skinConfig != null) {
                tmpSkin = skinConfig.getAnimateSkin();
            }
            if (tmpSkin == null) {
                tmpSkin = new AnimateSkin();
                tmpSkin.setBackgroundImg("pic_timeline_default_loading");
                tmpSkin.setTextSize(14);
                tmpSkin.setTextColor("#ff4d4d");
            }
            animateSkin = tmpSkin;
        }
        return animateSkin;
    }

    public int getAnimateTextColor() {
        return Color.parseColor(getAnimateSkin().getTextColor());
    }

    public int getAnimateTextSize() {
        return getAnimateSkin().getTextSize();
    }

    public Drawable getAnimateDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getAnimateSkin().getBackgroundImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

/* DialogSkin --------------------------------------------------------------------------------------------------------------------*/

    public DialogSkin getDialogSkin() {
        // Same lazy pattern as getOptionSkin; the dialog default uses size 15, unlike the size 14
        // used by most other sections.
        if (dialogSkin == null) {
            DialogSkin tmpSkin = null;
            SkinConfig skinConfig = loadSkinConfig();
            if (skinConfig != null) {
                tmpSkin = skinConfig.getDialogSkin();
            }
            if (tmpSkin == null) {
                tmpSkin = new DialogSkin();
                tmpSkin.setBackgroundImg("pic_timeline_default_dialogbox");
                tmpSkin.setTextSize(15);
                tmpSkin.setTextColor("#cfbfbc");
            }
            dialogSkin = tmpSkin;
        }
        return dialogSkin;
    }

    public int getDialogTextColor() {
        return Color.parseColor(getDialogSkin().getTextColor());
    }

    public int getDialogTextSize() {
        return getDialogSkin().getTextSize();
    }

    public Drawable getDialogDrawable() {
        Drawable drawable = ResourceHelper.loadDrawable(getDialogSkin().getBackgroundImg());
        return drawable == null ? null : drawable.getConstantState().newDrawable();
    }

/* EndingSkin ---------------------------------------------------------------------------------------------------------------*/

    public EndingSkin getEndingSkin() {
        // The default ending skin is composite: three TextSkin parts, each with its own background
        // image, size 15 and color.
        if (endingSkin == null) {
            EndingSkin skin = null;
            SkinConfig skinConfig = loadSkinConfig();
            if (skinConfig != null) {
                skin = skinConfig.getEndingSkin();
            }
            if (skin == null) {
                skin = new EndingSkin();
                TextSkin headerTopSkin = new TextSkin();
                headerTopSkin.setBackgroundImg("pic_timeline_default_end_header_top");
                headerTopSkin.setTextSize(15);
                headerTopSkin.setTextColor("#5f4c49");
                TextSkin headerBottomSkin = new TextSkin();
                headerBottomSkin.setBackgroundImg("pic_timeline_default_end_header_bottom");
                headerBottomSkin.setTextSize(15);
                headerBottomSkin.setTextColor("#564946");
                TextSkin contentSkin = new TextSkin();
                contentSkin.setBackgroundImg("pic_timeline_default_end_content");
                contentSkin.setTextSize(15);
                contentSkin.setTextColor("#564946");
                skin.setHeaderTopSkin(headerTopSkin);
                skin.setHeaderBottomSkin(headerBottomSkin);
                skin.setContentSkin(contentSkin);
            }
            // Cached only after all three parts are attached, so callers of getEndingSkin never
            // see a half-built default.
            endingSkin = skin;
        }
        return endingSkin;
    }

    public int getHeaderTopTextColor() {
        // Parses the header-top color on every call; the default "#5f4c49" differs from the
        // "#564946" shared by the header bottom and the content.
        return Color.parseColor(getEndingSkin().getHeaderTopSkin().getTextColor());
    }

    public int getHeaderTopTextSize() {
        return getEndingSkin().getHeaderTopSkin().getTextSize();
    }

    public int getHeaderBottomTextColor() {
        // Like the other ending accessors, this goes through getEndingSkin, so it is the first
        // call after reset() that rebuilds the ending section.
        return Color.parseColor(getEndingSkin().getHeaderBottomSkin().getTextColor());
    }

}
