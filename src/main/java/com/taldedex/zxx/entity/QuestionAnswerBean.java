/*
 * Wraps one Model, which nests a name with a list of AllChildrenBean children and a list of
 * RelevantsQuestionAnswerBean related items.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionAnswerBean implements Serializable {
    private Model model;

    public Model getModel() {
        return model;
    }

    /**
     * Static, so it can be created and serialized without an outer instance; its fields are
     * read-only.
     */
    public static class Model implements Serializable {
        private List<AllChildrenBean> children;
        private String name;
        private List<RelevantsQuestionAnswerBean> relevants;

        public List<AllChildrenBean> getChildren() {
            return children;
        }

        public String getName() {
            return name;
        }

        public List<RelevantsQuestionAnswerBean> getRelevants() {
            return relevants;
        }
    }
}
