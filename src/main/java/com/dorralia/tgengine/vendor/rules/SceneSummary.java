/*
 * Builds a short text summary of a scene. It uses the first dialog's content when the scene has a
 * scenario, and otherwise joins the titles of its question's answers, each wrapped in brackets.
 */
package com.dorralia.tgengine.vendor.rules;

import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;
import com.dorralia.tgengine.vendor.model.dsl.DialogModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.options.AnswerOption;

public class SceneSummary {

    public static String summarize(SceneModel scene) {
        String summary = null;
        if (scene != null) {
            // A scenario takes precedence: if one exists but has no dialogs, the question is never
            // checked and null is returned.
            if (scene.getScenario() != null) {
                if (scene.getScenario().getDialogSize() != 0) {
                    summary = scene.getScenario().getDialogs().get(0).getContent();
                }
            } else if (scene.getQuestion() != null) {
                if (scene.getQuestion().getAnswerSize() != 0) {
                    // Starts empty so two answers titled A and B give "[A][B]". The result stays
                    // null for a null scene, for a scene with neither scenario nor question, or
                    // when there are zero answers.
                    summary = "";
                    for (int index = 0; index < scene.getQuestion().getAnswerSize(); ++index) {
                        summary = String.format("%s[%s]", summary, new AnswerOption(scene.getQuestion().getAnswers().get(index)).getTitle());
                    }
                }
            }
        }
        return summary;
    }
}
