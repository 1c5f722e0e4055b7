/*
 * Drives play through a game's scenes and reports each step to a DialogListener. enterScene
 * records the scene and its location, then interprets its scenario, question or condition.
 * interpretingType remembers which of these it is, so advance and the answer selectors know how
 * the player's input applies. Scenarios show one dialog at a time and go to their next scene after
 * the last. Questions run the chosen answer's events and follow its next scene ID. Conditions jump
 * to the scene the evaluator resolves. Each path ends in another enterScene call, in
 * onSceneFinished for an ending scene, or in onNoInterpretation when something needed is missing.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import android.text.TextUtils;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.helper.ResourceHelper;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.LocationManager;
import com.dorralia.tgengine.vendor.manager.RoleManager;
import com.dorralia.tgengine.vendor.manager.SceneManager;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;
import com.dorralia.tgengine.vendor.model.dsl.ConditionModel;
import com.dorralia.tgengine.vendor.model.dsl.DialogModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;
import com.dorralia.tgengine.vendor.model.dsl.QuestionModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.rules.ActionExecutor;
import com.dorralia.tgengine.vendor.rules.ConditionEvaluator;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SceneNavigator {
    private RoleModel speakingRole;
    private List<RoleModel> currentRoles;
    private LocationModel currentLocation;
    private DialogListener listener;
    /**
     * Set to Unknown by both finish methods; in that state advance only reports no interpretation.
     */
    private InterpretingType interpretingType;
    private ScenarioModel currentScenario;
    /**
     * Position of the shown dialog within currentScenario; advance shows the one after it.
     */
    private int dialogIndex;
    /**
     * Answers of the current question as stored in the model, including any with empty content
     * that were not shown.
     */
    private List<AnswerModel> currentAnswers;
    private SceneModel currentScene;

    /**
     * Shared by all instances; it names each saved snapshot by the current time, to the second.
     */
    private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    public SceneNavigator(DialogListener listener) {
        this.listener = listener;
        interpretingType = InterpretingType.InterpretingTypeUnknown;
    }

    /**
     * Acts only for a question with exactly two answers. Index 0 or 1 picks from currentAnswers
     * and runs that answer's events before looking up its next scene. A missing manager or an
     * unknown ID reaches enterScene as null, which reports no interpretation.
     */
    private void selectAnswer(int answerIndex) {
        if (interpretingType == InterpretingType.InterpretingTypeQuestion && currentAnswers != null && currentAnswers.size() == 2) {
            AnswerModel answer = currentAnswers.get(answerIndex);
            ActionExecutor.executeEvents(answer.getEvents());

            String nextSceneId = answer.getNextSceneID();
            GameSession session = GameSession.getInstance();
            SceneManager sceneManager = session.getSceneManager();
            SceneModel nextScene = (sceneManager == null ? null : sceneManager.findScene(nextSceneId));
            enterScene(nextScene);
        } else {
            finishUnknown();
        }
    }

    private void interpretCondition(ConditionModel model) {
        interpretingType = InterpretingType.InterpretingTypeCondition;
        // A condition with no cases cannot choose a scene.
        if (model == null || model.getCaseSize() == 0) {
            finishUnknown();
            return;
        }

        // If no scene has the resolved ID, enterScene receives null and reports no interpretation.
        String targetSceneID = ConditionEvaluator.resolveTargetScene(model);
        GameSession session = GameSession.getInstance();
        SceneManager sceneManager = session.getSceneManager();
        SceneModel target = (sceneManager == null ? null : sceneManager.findScene(targetSceneID));
        enterScene(target);
    }

    /**
     * Builds the role list from the asking dialog and shows its text with the answer texts as
     * choices. No action object is passed; the answer is taken by advance for one answer, or by
     * selectFirstAnswer and selectSecondAnswer for two.
     */
    private void interpretQuestion(QuestionModel question) {
        interpretingType = InterpretingType.InterpretingTypeQuestion;

        DialogModel askingDialog = question.getAskingDialog();
        GameSession session = GameSession.getInstance();
        RoleManager roleManager = session.getRoleManager();
        if (roleManager == null) {
            finishUnknown();
            return;
        }

        // Cleared first, so a question without an asking dialog keeps no speaking role from an
        // earlier dialog.
        speakingRole = null;
        if (askingDialog != null) {
            speakingRole = roleManager.findRole(askingDialog.getSayingRoleID());
        }
        List<RoleModel> allRoles = null;
        if (askingDialog != null && askingDialog.getAllRoleIDs() != null) {
            allRoles = new ArrayList<RoleModel>(askingDialog.getAllRoleIDs().size());
        }

        if (allRoles != null) {
            for (int i = 0; i < askingDialog.getAllRoleIDs().size(); ++i) {
                String roleID = askingDialog.getAllRoleIDs().get(i);
                RoleModel role = roleManager.findRole(roleID);
                if (role != null) {
                    allRoles.add(role);
                }
            }
        }

        // Null when there is no asking dialog or it lists no role IDs; IDs the RoleManager does
        // not find are skipped.
        currentRoles = allRoles;
        currentAnswers = question.getAnswers();

        List<String> answerContents = null;
        if (currentAnswers != null) {
            answerContents = new ArrayList<String>(currentAnswers.size());
        }

        if (answerContents != null) {
            for (int i = 0; i < currentAnswers.size(); ++i) {
                String content = currentAnswers.get(i).getContent();
                // Empty answer texts are left out of the shown choices, but selectAnswer still
                // indexes the unfiltered currentAnswers.
                if (!TextUtils.isEmpty(content)) {
                    answerContents.add(content);
                }
            }
        }

        String dialogText = askingDialog == null ? "" : askingDialog.getContent();

        if (listener != null) {
            listener.showDialog(dialogText, answerContents, 0.0f, null);
        }
    }

    /**
     * With three dialogs, indices 0 and 1 offer a single next action, and index 2 offers none but
     * passes a ScenarioAdvance. advance at 2 calls this method with 3, which enters the scenario's
     * next scene.
     */
    private void interpretScenario(ScenarioModel scenario, int dialogIndex) {
        interpretingType = InterpretingType.InterpretingTypeScenario;
        currentScenario = scenario;
        this.dialogIndex = dialogIndex;

        // A null scenario, a null dialog list, or no RoleManager for an in-range index shows
        // nothing and leaves the type at Scenario.
        if (currentScenario != null) {
            List<DialogModel> dialogs = currentScenario.getDialogs();
            if (dialogs != null) {
                if (dialogIndex < dialogs.size()) {
                    DialogModel dialog = dialogs.get(dialogIndex);
                    GameSession session = GameSession.getInstance();
                    RoleManager roleManager = session.getRoleManager();
                    if (roleManager != null) {
                        speakingRole = roleManager.findRole(dialog.getSayingRoleID());
                        List<String> allRoleIDs = dialog.getAllRoleIDs();
                        List<RoleModel> allRoles = null;
                        if (allRoleIDs != null) {
                            allRoles = new ArrayList<RoleModel>(allRoleIDs.size());
                        }
                        if (allRoles != null) {
                            for (int i = 0; i < allRoleIDs.size(); ++i) {
                                String roleID = allRoleIDs.get(i);
                                RoleModel role = roleManager.findRole(roleID);
                                if (role != null) {
                                    allRoles.add(role);
                                }
                            }
                        }
                        currentRoles = allRoles;
                        // Every dialog but the last gets the localized next label as its only
                        // action.
                        if (dialogIndex + 1 < dialogs.size()) {
                            if (listener != null) {
                                List<String> actions = new ArrayList<String>(1);
                                String next = ResourceHelper.getString(R.string.next);
                                actions.add(next);
                                listener.showDialog(dialog.getContent(), actions, dialog.getDuration(), null);
                            }
                        } else if (listener != null) {
                            listener.showDialog(dialog.getContent(), null, dialog.getDuration(), new ScenarioAdvance(this, this, scenario));
                        }
                    }
                } else {
                    // advance to next scene
                    GameSession session = GameSession.getInstance();
                    SceneManager sceneManager = session.getSceneManager();
                    SceneModel nextScene = (sceneManager == null ? null : sceneManager.findScene(scenario.getNextSceneID()));
                    enterScene(nextScene);
                }
            }
        }
    }

    private void finishUnknown() {
        interpretingType = InterpretingType.InterpretingTypeUnknown;
        if (listener != null) {
            listener.onNoInterpretation();
        }
    }

    private void finishScene() {
        interpretingType = InterpretingType.InterpretingTypeUnknown;
        if (listener != null) {
            listener.onSceneFinished();
        }
    }


    // continues the current scenario, or takes the only answer of a question
    public void advance() {
        // From a scenario, steps to the next dialog; past the last one, interpretScenario moves on
        // to the next scene.
        if (interpretingType == InterpretingType.InterpretingTypeScenario) {
            if (currentScenario != null) {
                interpretScenario(currentScenario, dialogIndex + 1);
            } else {
                finishUnknown();
            }
        } else if (interpretingType == InterpretingType.InterpretingTypeQuestion) {
            // A question is answered here only when it has exactly one answer.
            if (currentAnswers != null && currentAnswers.size() == 1) {
                AnswerModel answer = currentAnswers.get(0);
                ActionExecutor.executeEvents(answer.getEvents());

                String nextSceneId = answer.getNextSceneID();
                GameSession session = GameSession.getInstance();
                SceneManager sceneManager = session.getSceneManager();
                SceneModel nextScene = (sceneManager == null ? null : sceneManager.findScene(nextSceneId));
                enterScene(nextScene);
            } else {
                finishUnknown();
            }
        } else {
            finishUnknown();
        }
    }

    /**
     * A null scene reports no interpretation. A missing SceneManager or an ending scene finishes
     * play without changing currentScene, so a later saveSnapshot still names the previous scene.
     */
    public void enterScene(SceneModel scene) {
        if (scene == null) {
            finishUnknown();
        } else {
            GameSession session = GameSession.getInstance();
            SceneManager sceneManager = session.getSceneManager();

            if (sceneManager == null || sceneManager.isEndingScene(scene)) {
                finishScene();
            } else {
                // Set before interpreting, so saveSnapshot records this scene even while its
                // dialogs are still being shown.
                currentScene = scene;

                LocationManager locationManager = session.getLocationManager();

                if (locationManager == null) {
                    finishUnknown();
                } else {
                    currentLocation = locationManager.findLocation(scene.getLocationID());
                    // A scene with more than one kind of content is interpreted only as the first
                    // present of scenario, question and condition.
                    if (scene.getScenario() != null) {
                        interpretScenario(scene.getScenario(), 0);
                    } else if (scene.getQuestion() != null) {
                        interpretQuestion(scene.getQuestion());
                    } else if (scene.getCondition() != null) {
                        interpretCondition(scene.getCondition());
                    } else {
                        finishUnknown();
                    }
                }
            }
        }
    }


    /**
     * Loads the snapshot named id for the current game, restores its main role and enters its held
     * scene. With no such snapshot, play starts at the first scene. With no scenes, or with a
     * missing game or manager, nothing happens and the listener is not called.
     */
    public void restoreSnapshot(String id) {
        GameSession session = GameSession.getInstance();
        GameModel gameModel = session.getCurrentGame();
        RoleManager roleManager = session.getRoleManager();
        SceneManager sceneManager = session.getSceneManager();
        if (gameModel == null || roleManager == null || sceneManager == null) return;

        MultiscenesGameSnapshotModel snapshot = GameSnapshotManager.getMultiscenesGameSnapshotBySnapshotName(gameModel.getObjectId(), id);

        if (snapshot != null) {
            roleManager.setMainRole(snapshot.getMainRole());
            SceneModel scene = sceneManager.findScene(snapshot.getHoldingSceneID());
            enterScene(scene);
        } else if (sceneManager.getSceneCount() > 0) {
            enterScene(sceneManager.getScenes().get(0));
        }
    }


    public void selectFirstAnswer() {
        selectAnswer(0);
    }

    public void selectSecondAnswer() {
        selectAnswer(1);
    }

    /**
     * Saves the current game, the ID of the scene last entered and the main role under a timestamp
     * name; skipped before any scene has been entered.
     */
    public void saveSnapshot() {
        GameSession session = GameSession.getInstance();
        GameModel gameModel = session.getCurrentGame();
        RoleManager roleManager = session.getRoleManager();
        if (gameModel == null || roleManager == null || currentScene == null) return;
        String dateString = timestampFormat.format(new Date());
        GameSnapshotManager.saveMultiscenes(dateString, gameModel, currentScene.getObjectID(), roleManager.getMainRole());
    }

    /**
     * Roles of the dialog last shown; null when that dialog listed no role IDs.
     */
    public List<RoleModel> getRoles() {
        return currentRoles;
    }

    public LocationModel getLocation() {
        return currentLocation;
    }
}
