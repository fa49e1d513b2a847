/*
 * A TextView that shows a list of tags as one line of plain text in a single colour. The padding,
 * corner-radius and uppercase settings are only stored by this class and do not affect setTags.
 */
package com.lorrara.oyster.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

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

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the tags in one line, two spaces apart, in the given colour.
     */
    public void setTags(List<String> tags, int color) {
        StringBuilder text = new StringBuilder();
        for (String tag : tags) {
            // The separator goes only before the second and later tags. For example, ["a", "b"]
            // becomes "a  b", and an empty list gives empty text.
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(tag);
        }
        setTextColor(color);
        setText(text);
    }
}
