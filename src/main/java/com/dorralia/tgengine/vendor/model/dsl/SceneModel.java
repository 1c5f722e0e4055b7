/*
 * Ties one scene together as Gson reads it: its own id, a location string, and nested models for
 * its entry input, scenario, question, monitor and condition. Only the location is kept as a bare
 * string from the "location" key. The other parts are embedded objects parsed in place. Any part
 * missing from the JSON leaves its field null, and nothing here checks which parts are set, so
 * callers must test each getter's result before use.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

public class SceneModel implements BaseModel {
    @SerializedName("id")
    private String mObjectID;

    @SerializedName("location")
    private String mLocationID;

    /**
     * Read from the JSON key "entry" rather than "input", because the annotation, not the field
     * name, sets the key.
     */
    @SerializedName("entry")
    private InputModel mInput;

    @SerializedName("scenario")
    private ScenarioModel mScenario;

    @SerializedName("question")
    private QuestionModel mQuestion;

    @SerializedName("monitor")
    private MonitorModel mMonitor;

    @SerializedName("condition")
    private ConditionModel mCondition;


    public ConditionModel getCondition() {
        return mCondition;
    }

    public InputModel getInput() {
        return mInput;
    }

    public String getLocationID() {
        return mLocationID;
    }

    public MonitorModel getMonitor() {
        return mMonitor;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public QuestionModel getQuestion() {
        return mQuestion;
    }

    public ScenarioModel getScenario() {
        return mScenario;
    }

    public void setCondition(ConditionModel condition) {
        mCondition = condition;
    }

    public void setInput(InputModel input) {
        mInput = input;
    }

    public void setLocationID(String locationID) {
        mLocationID = locationID;
    }

    public void setMonitor(MonitorModel monitor) {
        mMonitor = monitor;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setQuestion(QuestionModel question) {
        mQuestion = question;
    }

    public void setScenario(ScenarioModel scenario) {
        mScenario = scenario;
    }
}
