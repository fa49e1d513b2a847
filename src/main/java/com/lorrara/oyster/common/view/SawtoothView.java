/*
 * Draws a horizontal row of downward-pointing triangles that are 18 px wide and 18 px tall, filled
 * with one colour, such as a zigzag edge for a ticket or receipt. The colour comes from the first
 * styled attribute, with white used if it is missing or zero. onMeasure forces the height to one
 * tooth and works out how many teeth cover the measured width, and onDraw stamps the same triangle
 * path that many times.
 */
package com.lorrara.oyster.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;

public class SawtoothView extends View {

    public SawtoothView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public SawtoothView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public SawtoothView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SawtoothView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(attrs);
    }

    private int color;
    /**
     * Sizes are in raw pixels and are not scaled by screen density.
     */
    private int toothHeight = 18;
    private int toothWidth = 18;

    private Paint paint;
    private Path path;

    private void updatePaintColor() {
        paint.setColor(color);
    }

    private void initFromAttributes(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, OysterIds.Styleable.SawtoothView);
            color = a.getColor(0, 0);
            a.recycle();
        }

        // A colour value of 0 (fully transparent) cannot be chosen through the attribute, because
        // it is replaced by white.
        if (color == 0) {
            color = ContextCompat.getColor(getContext(), R.color.white);
        }

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        updatePaintColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        // The triangle's apex is at half the width and full height, and the path is closed
        // implicitly when the default fill style draws it.
        path.lineTo(toothWidth / 2, toothHeight);
        path.lineTo(toothWidth, 0);
        for (int i = 0; i < toothCount; i++) {
            canvas.drawPath(path, paint);
            // The translation builds up across the loop, so each tooth is drawn one width to the
            // right of the previous one. The canvas is not restored afterwards.
            canvas.translate(toothWidth, 0);
        }
    }

    private int toothCount;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        // Rounds the tooth count up so that the last tooth covers any remainder. A width of 100
        // gives 100 / 18 = 5, remainder 10, so 6 teeth, with the last one clipped at the edge.
        int count = widthSize / toothWidth;
        if (widthSize % toothWidth == 0) {
            toothCount = count;
        } else {
            toothCount = count + 1;
        }
        // The height measure spec is ignored and the view is always exactly one tooth tall.
        setMeasuredDimension(widthSize, toothHeight);
    }

    public void setColor(int color) {
        this.color = color;
        updatePaintColor();
        invalidate();
    }
}
