/*
 * An option that steps through a scenario's dialogs. Its title comes from the next_option string
 * resource, and it carries a dialog index that callers advance or reset.
 */
package com.dorralia.tgengine.vendor.model.options;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.helper.ResourceHelper;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;

public class NextOption extends OptionModel {
    private ScenarioModel mCurrentScenarioModel;
    private int mCurrentDialogIndex;

    public NextOption(ScenarioModel scenarioModel) {
        super();
        mCurrentScenarioModel = scenarioModel;
        setTitle(ResourceHelper.getString(R.string.next_option));

        // Starts at the first dialog; after two increaseDialogIndex calls the index is 2.
        mCurrentDialogIndex = 0;
    }

    public int getCurrentDialogIndex() {
        return mCurrentDialogIndex;
    }

    public ScenarioModel getCurrentScenarioModel() {
        return mCurrentScenarioModel;
    }

    public void increaseDialogIndex() {
        mCurrentDialogIndex++;
    }

    public void setCurrentDialogIndex(int currentDialogIndex) {
        mCurrentDialogIndex = currentDialogIndex;
    }
}
