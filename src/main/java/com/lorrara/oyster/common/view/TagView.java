package com.lorrara.oyster.common.view;

import android.widget.TextView;

/**
 * The tag settings are only stored here. Nothing in this class reads them, and uppercaseTags has
 * no getter.
 */
public class TagView extends TextView {
    private int tagPadding;
    private int tagCornerRadius;
    private boolean uppercaseTags;

    public int getTagCornerRadius() {
        return tagCornerRadius;
    }

    public int getTagPadding() {
        return tagPadding;
    }

    public void setTagCornerRadius(int tagCornerRadius) {
        this.tagCornerRadius = tagCornerRadius;
    }

    public void setTagPadding(int tagPadding) {
        this.tagPadding = tagPadding;
    }

    public void setUppercaseTags(boolean uppercaseTags) {
        this.uppercaseTags = uppercaseTags;
    }

    protected TagView() {
        super(null);
    }
}
