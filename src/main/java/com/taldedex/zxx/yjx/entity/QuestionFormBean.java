/*
 * Question record made of id, title, type, description, extend, required flag and answer strings,
 * plus two Options lists. Only answer can be changed after creation, through setAnswer.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a questionnaire: the yjx questionnaires read options, the zxx self-diagnosis
 * reads optionList.
 */
public class QuestionFormBean implements Serializable {
    private String answer;
    private String descn;
    private String extend;
    private String id;
    /**
     * isRequired is a String rather than a boolean, so callers compare its text.
     */
    private String isRequired;
    /**
     * optionList and options are independent fields; nothing here copies one into the other, so
     * whichever list was not filled stays null.
     */
    private List<Options> optionList;
    private List<Options> options;
    private String title;
    private String type;

    public String getAnswer() {
        return answer;
    }

    public String getDescn() {
        return descn;
    }

    public String getExtend() {
        return extend;
    }

    public String getId() {
        return id;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public List<Options> getOptionList() {
        return optionList;
    }

    public List<Options> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Static nested and Serializable, so an Options instance exists without an outer instance and
     * serializes along with the bean's lists.
     */
    public static class Options implements Serializable {
        private String content;
        private String descn;
        private int id;
        private String title;

        public String getContent() {
            return content;
        }

        public String getDescn() {
            return descn;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
