/*
 * Single-line labeled input field. The constructor inflates a layout into this FrameLayout, keeps
 * its title view, edit field and right-side image, and fills them from styled attributes. The
 * other methods pass straight through to those three views.
 */
package com.lorrara.oyster.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;

public final class InputLine extends FrameLayout {
    private final AppCompatImageView drawableRightImageView;
    private final AppCompatEditText inputView;
    private final AppCompatTextView titleView;

    public InputLine(Context context) {
        this(context, null, 0);
    }

    public InputLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the layout's views directly to this view. The
        // three ids must exist in it with the widget types cast below.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_text_input_single_line, this);
        View findViewById = layout.findViewById(R.id.titleView);
        this.titleView = (AppCompatTextView) findViewById;
        findViewById = layout.findViewById(R.id.inputView);
        this.inputView = (AppCompatEditText) findViewById;
        findViewById = layout.findViewById(R.id.drawableRightImageView);
        this.drawableRightImageView = (AppCompatImageView) findViewById;
        // Indices 0 to 3 follow the order of OysterIds.Styleable.InputLine: title, initial text,
        // hint and right image resource. The image is set only when that attribute is present;
        // otherwise the image view stays as inflated.
        TypedArray it = context.obtainStyledAttributes(attrs, OysterIds.Styleable.InputLine, defStyleAttr, 0);
        this.titleView.setText(it.getText(0));
        this.inputView.setText(it.getText(1));
        this.inputView.setHint(it.getText(2));
        if (it.hasValue(3)) {
            this.drawableRightImageView.setImageResource(it.getResourceId(3, 0));
        }
        it.recycle();
    }

    public final void addTextWatcher(TextWatcher watcher) {
        this.inputView.addTextChangedListener(watcher);
    }

    public final void removeTextWatcher(TextWatcher watcher) {
        this.inputView.removeTextChangedListener(watcher);
    }

    /**
     * Returns the field's live Editable, so edits to it show in the field.
     */
    public final Editable getInput() {
        Editable text = this.inputView.getText();
        return text;
    }

    public final void setHint(CharSequence hint) {
        this.inputView.setHint(hint);
    }

    public final void setInput(CharSequence text) {
        this.inputView.setText(text);
    }

    /**
     * Replaces the field's key listener, limiting typed characters to those the DigitsKeyListener
     * accepts.
     */
    public final void setKeyListener(DigitsKeyListener digitsKeyListener) {
        this.inputView.setKeyListener(digitsKeyListener);
    }

    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }
}
