/*
 * One help entry: a title and an answer that start empty and whose setters reject null, plus an
 * illustration image and note that start null and accept null.
 */
package com.lorrara.oyster.account.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;

public final class HelpTopic extends BaseEntity {
    private String answer = "";
    /**
     * Both illustration fields start null and their setters have no check, so their getters may
     * return null and readers must test for it.
     */
    private String illustrationImg;
    private String illustrationNote;
    private String title = "";

    public final String getAnswer() {
        return this.answer;
    }

    public final String getIllustrationImg() {
        return this.illustrationImg;
    }

    public final String getIllustrationNote() {
        return this.illustrationNote;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAnswer(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.answer = str;
    }

    public final void setIllustrationImg(String str) {
        this.illustrationImg = str;
    }

    public final void setIllustrationNote(String str) {
        this.illustrationNote = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }
}
