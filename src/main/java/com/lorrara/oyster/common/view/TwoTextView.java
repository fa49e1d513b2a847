/*
 * A compound view made of a title text, a content text and an optional image on the right,
 * inflated from one layout into this FrameLayout. The constructor reads text, size, padding,
 * colour and image values from styled attributes into fields, and onFinishInflate applies them to
 * the child views. When content is set to null, a configured placeholder is displayed, while
 * getContent still reports an empty string. Setters after inflation update the child views
 * directly.
 */
package com.lorrara.oyster.common.view;

import android.util.TypedValue;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;

public final class TwoTextView extends FrameLayout {
    private final TextView titleText;
    private final TextView contentText;
    private AppCompatImageView rightImage;

    private CharSequence title = "";

    public final CharSequence getTitle() {
        return this.title;
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
        this.titleText.setText(title);
    }

    private CharSequence content = (CharSequence) "";

    /**
     * Is true while the placeholder is shown instead of real content; getContent uses it to return
     * "" in that case.
     */
    private boolean contentEmpty;

    /**
     * Placeholder text shown when the content is set to null, taken from attribute index 10.
     */
    private CharSequence emptyContent = "";
    private final float titleTextSize;
    private final float contentTextSize;
    private final int titlePaddingLeft;
    private final int titlePaddingTop;
    private final int contentPaddingRight;
    private final int titleColor;
    private final int contentColor;

    public final int getTitleTextColor() {
        return this.titleText.getCurrentTextColor();
    }

    public final void setTitleTextColor(int titleTextColor) {
        this.titleText.setTextColor(titleTextColor);
    }

    public final CharSequence getContent() {
        // While the placeholder is displayed this returns "", not the placeholder text held in
        // content.
        return this.contentEmpty ? (CharSequence) "" : this.content;
    }

    public final void setContent(CharSequence value) {
        // A null value switches to the placeholder, whereas an empty string is shown as real,
        // empty content.
        if (value == null) {
            this.contentEmpty = true;
            this.content = this.emptyContent;
            this.contentText.setText(this.emptyContent);
        } else {
            this.contentEmpty = false;
            this.content = value;
            this.contentText.setText(this.content);
        }

    }

    public final void setContentTextColor(int contentTextColor) {
        this.contentText.setTextColor(contentTextColor);
    }

    public final TextView getContentText() {
        return this.contentText;
    }

    /**
     * A null drawable hides the image with GONE so it takes no space. The previous drawable is
     * left in place and reappears with the next non-null value.
     */
    public final void setRightDrawable(Drawable value) {
        if (value != null) {
            this.rightImage.setVisibility(View.VISIBLE);
            this.rightImage.setImageDrawable(value);
        } else {
            this.rightImage.setVisibility(View.GONE);
        }

    }

    public final void setRightDrawableClickListener(OnClickListener value) {
        this.rightImage.setOnClickListener(value);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.titleText.setText(this.title);
        // Sizes are read as pixel dimensions, so COMPLEX_UNIT_PX applies them without scaling them
        // a second time. A value of 0 keeps the size from the layout.
        if (this.titleTextSize != 0.0F) {
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextSize);
        }

        // Either padding value being non-zero applies both of them, and the right and bottom
        // padding are set to 0 either way.
        if (this.titlePaddingLeft != 0) {
            this.titleText.setPadding(this.titlePaddingLeft, this.titlePaddingTop, 0, 0);
        }

        if (this.titlePaddingTop != 0) {
            this.titleText.setPadding(this.titlePaddingLeft, this.titlePaddingTop, 0, 0);
        }

        // titleColor defaults to the grey resource rather than 0, so this branch runs unless the
        // attribute itself resolves to 0.
        if (this.titleColor != 0) {
            this.titleText.setTextColor(this.titleColor);
        }

        // Routes the attribute content through setContent so that the content text view shows it.
        this.setContent(this.content);
        if (this.contentTextSize != 0.0F) {
            this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.contentTextSize);
        }

        if (this.contentColor != 0) {
            this.contentText.setTextColor(this.contentColor);
        }

        if (this.contentPaddingRight != 0) {
            this.contentText.setPadding(0, 0, this.contentPaddingRight, 0);
        }

    }

    public final void applyTitleLineSpacing() {
        // Adds 1 px of extra spacing and multiplies the line height by 1.2.
        this.titleText.setLineSpacing(1.0F, 1.2F);
    }

    public TwoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This inflate call attaches the layout's views to this FrameLayout, so the lookups below
        // search the inflated children.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_two_textview, (ViewGroup) this);
        View result = layout.findViewById(R.id.titleView);
        this.titleText = (TextView) result;
        View contentResult = layout.findViewById(R.id.contentView);
        this.contentText = (TextView) contentResult;
        View imageResult = layout.findViewById(R.id.rightImageView);
        this.rightImage = (AppCompatImageView) imageResult;
        // With null attrs, as from the one-argument constructor, every read below returns its
        // given default.
        TypedArray array = context.obtainStyledAttributes(attrs, OysterIds.Styleable.TwoTextView, defStyleAttr, 0);
        CharSequence text = array.getText(0);
        if (text == null) {
            text = "";
        }

        this.title = text;
        text = array.getText(1);
        if (text == null) {
            text = "";
        }

        this.content = text;
        text = array.getText(10);
        if (text == null) {
            text = "";
        }

        this.emptyContent = text;
        this.titleTextSize = array.getDimension(2, 0.0F);
        this.titlePaddingTop = array.getDimensionPixelOffset(6, 0);
        this.titlePaddingLeft = array.getDimensionPixelOffset(7, 0);
        this.contentPaddingRight = array.getDimensionPixelOffset(8, 0);
        this.contentTextSize = array.getDimension(3, 0.0F);
        // Attribute indices are 0 for the title, 1 for the content, 2 and 3 for the text sizes, 4
        // and 5 for the colours, 6 to 8 for the paddings, 9 for the right image and 10 for the
        // empty placeholder.
        this.titleColor = array.getColor(4, ContextCompat.getColor(context, R.color.grayADB0BF));
        this.contentColor = array.getColor(5, 0);
        // The image is only made visible when attribute 9 is present, so without it the view keeps
        // the visibility given in the layout.
        if (array.hasValue(9)) {
            AppCompatImageView image = this.rightImage;
            image.setVisibility(View.VISIBLE);
            image.setImageResource(array.getResourceId(9, 0));
        }

        array.recycle();
    }

    public TwoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextView(Context context) {
        this(context, (AttributeSet) null, 0);
    }
}
