/*
 * Text view that can draw a filled orange circle badge over its content. init reads visibility and
 * dot mode from styled attributes and, outside dot mode, widens the padding to make room for the
 * badge. onDraw paints the circle after the text only while the stored visibility equals VISIBLE.
 * setBadgeVisibility changes that value and forces a redraw.
 */
package com.lorrara.oyster.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;

public class BadgeTextView extends AppCompatTextView {
    /**
     * Only VISIBLE shows the badge; GONE, INVISIBLE or any other value hides it.
     */
    private int badgeVisibility = GONE;
    /**
     * Badge diameter in raw pixels, not scaled by screen density.
     */
    private int badgeSize = 20;

    private Paint paint;
    private Rect textBounds;

    private boolean dotMode;

    public BadgeTextView(Context context) {
        super(context);
        init(null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, OysterIds.Styleable.BadgeTextView);
            // Indices 0 and 1 follow the order of OysterIds.Styleable.BadgeTextView; without
            // attributes the defaults GONE and false stay.
            badgeVisibility = typedArray.getInt(0, GONE);
            dotMode = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.orange));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        textBounds = new Rect();

        // Outside dot mode the right padding grows by badgeSize + 4, that is 24 px. The left
        // padding grows too only when gravity equals CENTER exactly, so centered text stays
        // centered; a combined gravity such as CENTER | TOP does not match.
        if (!dotMode) {
            if (Gravity.CENTER == getGravity()) {
                setPadding(getPaddingLeft() + badgeSize + 4, getPaddingTop(), getPaddingRight() + badgeSize + 4, getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + badgeSize + 4, getPaddingBottom());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (badgeVisibility == VISIBLE) {
            // Index 1 is the top compound drawable. Without one the dot sits in the top-right
            // corner; with one it sits at the right end of the centered text, for example width 200, text
            // 80, badge 20 gives center x 130, y 10.
            Drawable drawable = getCompoundDrawables()[1];
            int width = getWidth();

            if (drawable == null) {
                canvas.drawCircle(width - badgeSize / 2, badgeSize / 2, badgeSize / 2, paint);
            } else {
                TextPaint textPaint = getPaint();
                // The text is measured on every draw, so the badge follows text changes without
                // extra calls.
                textPaint.getTextBounds(getText().toString(), 0, getText().length(), textBounds);
                canvas.drawCircle(width / 2 + textBounds.width() / 2 - badgeSize / 2, badgeSize / 2, badgeSize / 2, paint);
            }
        }
    }

    public void setBadgeVisibility(int badgeVisibility) {
        this.badgeVisibility = badgeVisibility;
        invalidate();
    }
}
