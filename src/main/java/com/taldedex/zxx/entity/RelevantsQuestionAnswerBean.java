/*
 * Read-only related entry with id, name, type and collect fields. isCollect is a String rather
 * than a boolean, so callers must compare its text to decide the state.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class RelevantsQuestionAnswerBean implements Serializable {
    private String collectId;
    private String id;
    private String isCollect;
    private String name;
    private String type;

    public String getCollectId() {
        return collectId;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
