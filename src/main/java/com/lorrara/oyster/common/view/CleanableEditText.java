/*
 * The button is the platform's clear-cancel drawable, set as the right compound drawable. Both
 * focus changes and every text edit work out again whether it shows. A touch released over that
 * right edge clears the text and does not reach the normal EditText handling.
 */
package com.lorrara.oyster.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that shows a clear button at its right end while it has focus and text; tapping the
 * button empties it.
 */
public class CleanableEditText extends AppCompatEditText {
    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // setCompoundDrawables draws with the bounds set here, so the button matches the text
        // height; for example, a 42px text size gives a 42x42 button.
        clearDrawable.setBounds(0, 0, size, size);
        // A view keeps only one focus listener, so a caller that later sets its own would replace
        // this one and the button would stop following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Index 2 is the right drawable; the left, top and bottom drawables are passed back
        // unchanged so they are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from the button's left edge to the view's right edge; for example,
        // with width 600, right padding 20 and a 42px button, any x of 538 or more counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Emptying the text fires afterTextChanged, which hides the button again; returning
            // true consumes the release, so the normal cursor and click handling do not run for
            // it.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
