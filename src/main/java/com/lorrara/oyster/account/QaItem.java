/*
 * One question-and-answer entry filled from a HelpTopic by toQaItem and KoubeiMapper; question and
 * answer default to empty strings, while picture and pictureAnnotation stay null unless a setter
 * assigns them.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class QaItem extends BaseEntity {
    private String question = "";
    private String answer = "";
    /**
     * These two may be null, and the setters accept null for every field, so readers cannot assume
     * a picture is present.
     */
    private String picture;
    private String pictureAnnotation;

    public final String getAnswer() {
        return answer;
    }

    public final String getPicture() {
        return picture;
    }

    public final String getPictureAnnotation() {
        return pictureAnnotation;
    }

    public final String getQuestion() {
        return question;
    }

    public final void setAnswer$app_productRelease(String answer) {
        this.answer = answer;
    }

    public final void setPicture$app_productRelease(String picture) {
        this.picture = picture;
    }

    public final void setPictureAnnotation$app_productRelease(String pictureAnnotation) {
        this.pictureAnnotation = pictureAnnotation;
    }

    public final void setQuestion$app_productRelease(String question) {
        this.question = question;
    }
}
