/*
 * Holds one achievement record as a Realm-persisted object: identity, name and description text,
 * three image strings, an obtained flag, a stored expression string and a long value named when.
 * Every field is read and written through a plain getter/setter pair. On a managed instance Realm
 * routes those calls to the database, so setters must then run inside a write transaction.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

public class RLMAchievementModel extends RealmObject {
    private String objectID;
    private String name;
    private String desc;
    /**
     * Defaults to false until setObtained is called, so a fresh record reads as not obtained.
     */
    private boolean obtained;
    /**
     * Kept as raw text; nothing in this class parses or evaluates it.
     */
    private String caseExpression;
    private String img_detail;
    private String img_banner;
    private String img_dialog;
    /**
     * Primitive long, so it reads 0 rather than null until setWhen is called.
     */
    private long when;

    public String getCaseExpression() {
        return caseExpression;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg_banner() {
        return img_banner;
    }

    public String getImg_detail() {
        return img_detail;
    }

    public String getImg_dialog() {
        return img_dialog;
    }

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public long getWhen() {
        return when;
    }

    public boolean isObtained() {
        return obtained;
    }

    public void setCaseExpression(String caseExpression) {
        this.caseExpression = caseExpression;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg_banner(String img_banner) {
        this.img_banner = img_banner;
    }

    public void setImg_detail(String img_detail) {
        this.img_detail = img_detail;
    }

    public void setImg_dialog(String img_dialog) {
        this.img_dialog = img_dialog;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    /**
     * Only stores the flag; when is left as it was, so callers that want both updated must set
     * each one.
     */
    public void setObtained(boolean obtained) {
        this.obtained = obtained;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
