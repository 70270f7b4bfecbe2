package com.taldedex.zxx.entity;

import java.io.Serializable;

public class QuestionItem implements Serializable {
    private String title;
    private String rating;

    public String getTitle() {
        return title;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
