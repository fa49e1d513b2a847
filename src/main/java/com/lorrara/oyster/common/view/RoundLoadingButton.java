/*
 * Draws a pill-shaped button that either shows a centred text label or, while loading, shows a
 * progress arc and then a check mark fading in. Paints and the label are set up in an instance
 * initializer. layout records the view size and the insets, and onDraw picks one of two paths from
 * the loading flag. Outside loading, the pill is drawn into a reusable offscreen bitmap whose fill
 * depends on the enabled and pressed state. While loading, the drawing goes straight to the canvas
 * using the bounds saved by the last non-loading draw, together with sweepAngle, progressAlpha and
 * the check coordinates. This class only reads the package-private loading, sweepAngle,
 * progressAlpha and checkX/Y fields.
 */
package com.lorrara.oyster.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;

public class RoundLoadingButton extends View {

    public RoundLoadingButton(Context context) {
        super(context);
    }

    public RoundLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundLoadingButton(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Background fills for the enabled, pressed and disabled states; disabledBackground also forms
     * the base of the loading ring.
     */
    Paint normalBackground;
    Paint pressedBackground;
    Paint disabledBackground;
    Paint progressPaint;
    Paint alphaPaint;
    Paint checkPaint;

    Paint normalTextPaint;
    Paint pressedTextPaint;
    Paint disabledTextPaint;

    RectF rect;
    Path checkPath;

    /**
     * Pill bounds saved by each non-loading draw so that the loading draw reuses the same shape.
     */
    float rectTop;
    float rectLeft;
    float rectRight;
    float rectBottom;

    int checkX0;
    int checkY0;
    int checkX1;
    int checkY1;
    int checkX2;
    int checkY2;

    /**
     * progressAlpha selects the loading look: 0 means the ring with an arc, and 1 to 255 means the
     * check mark fading in.
     */
    boolean loading;
    int sweepAngle;
    int progressAlpha;

    private float marginTop;
    private float horizontalInset;

    private int viewWidth;
    private int viewHeight;
    private int innerWidth;
    private int innerHeight;

    Bitmap buffer;
    Canvas bufferCanvas;

    private String label;

    // The paints, bounds and label each draw uses.
    {
        // Runs before the body of every constructor, right after the View superclass constructor,
        // so resources and the context are already available.
        float density = getResources().getDisplayMetrics().density;
        normalBackground = newPaint(ContextCompat.getColor(getContext(), R.color.appThemeColor), Paint.Style.FILL, 0);
        pressedBackground = newPaint(ContextCompat.getColor(getContext(), R.color.colorPrimary), Paint.Style.FILL, 0);
        disabledBackground = newPaint(ContextCompat.getColor(getContext(), R.color.grayBa), Paint.Style.FILL, 0);
        progressPaint = newPaint(ContextCompat.getColor(getContext(), R.color.appThemeColor), Paint.Style.STROKE, 2 * density);
        alphaPaint = newPaint(Color.WHITE, Paint.Style.FILL, 0);
        checkPaint = newPaint(Color.WHITE, Paint.Style.STROKE, 2 * density);
        normalTextPaint = newPaint(Color.WHITE, Paint.Style.FILL, 0);
        pressedTextPaint = newPaint(Color.WHITE, Paint.Style.FILL, 0);
        disabledTextPaint = newPaint(Color.WHITE, Paint.Style.FILL, 0);
        for (Paint textPaint : new Paint[]{normalTextPaint, pressedTextPaint, disabledTextPaint}) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Text size is 14 in scaled pixels, so it follows the user's font-size setting.
            textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        }
        rect = new RectF();
        checkPath = new Path();
        label = getResources().getString(R.string.select);
    }

    private static Paint newPaint(int color, Paint.Style style, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Redraws when the pressed state changes so that onDraw can switch to the pressed paints.
        invalidate();
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        // Sizes are recorded here, before super.layout, so that onDraw always sees the current
        // width and height.
        horizontalInset = ViewUtils.dpToPx(6);
        viewHeight = bottom - top;
        viewWidth = right - left;
        innerWidth = (int) (viewWidth - 2 * horizontalInset);
        // marginTop is not assigned anywhere in this class, so innerHeight equals viewHeight and
        // the pill spans the full height.
        innerHeight = (int) (viewHeight - 2 * marginTop);
        super.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint backPaint;
        Paint textPaint;
        // A radius of half the inner height gives fully rounded ends, for example 24 for a 48 px
        // tall pill.
        float radius = innerHeight * 0.5f;
        if (!loading) {
            rectTop = marginTop;
            rectLeft = horizontalInset;
            rectRight = viewWidth - horizontalInset;
            rectBottom = viewHeight - marginTop;
            rect.set(rectLeft, rectTop, rectRight, rectBottom);
            // Disabled takes priority over pressed, and pressed takes priority over normal.
            if (!isEnabled()) {
                backPaint = disabledBackground;
                textPaint = disabledTextPaint;
            } else {
                if (isPressed()) {
                    backPaint = pressedBackground;
                    textPaint = pressedTextPaint;
                } else {
                    backPaint = normalBackground;
                    textPaint = normalTextPaint;
                }
            }

            // The buffer is created at the current view size and created again when that size changes.
            if (buffer == null || bufferCanvas == null
                    || buffer.getWidth() != viewWidth || buffer.getHeight() != viewHeight) {
                buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                bufferCanvas = new Canvas(buffer);
            }

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the text vertically. FontMetrics.top is negative, so for a height of 48, a
            // top of -15 and a bottom of 4 the baseline is (48 - 4 + 15) / 2 = 29.5.
            float toBaseLine = (viewHeight - fontMetrics.bottom - fontMetrics.top) * 0.5f;

            // Clears the reused bitmap so the previous state's fill and text do not show through.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bufferCanvas.drawRoundRect(rect, radius, radius, backPaint);
            bufferCanvas.drawText(label, viewWidth / 2, toBaseLine, textPaint);
            canvas.drawBitmap(buffer, 0, 0, null);
        } else {
            rect.set(rectLeft, rectTop, rectRight, rectBottom);
            if (progressAlpha == 0) {
                canvas.drawRoundRect(rect, radius, radius, disabledBackground);
                // The arc starts at -90 degrees, which is the top, and runs clockwise. A
                // sweepAngle of 0 or below draws only the grey pill.
                if (sweepAngle > 0) {
                    canvas.drawArc(rect, -90, sweepAngle, false, progressPaint);
                }
            } else if (progressAlpha > 0) {
                canvas.drawRoundRect(rect, radius, radius, normalBackground);
                alphaPaint.setAlpha(progressAlpha);
                canvas.drawRoundRect(rect, radius, radius, alphaPaint);
                // The check mark slides upward as it fades in. At alpha 255 the offset is 0, and
                // at alpha 128 with 6 dp equal to 18 px the offset is (1 - 128 / 255) * 18, about
                // 8.96, truncated to 8.
                int offset = (int) ((1 - progressAlpha * 1f / 255f) * ViewUtils.dpToPx(6));
                checkPath.reset();
                checkPath.moveTo(checkX0, checkY0 + offset);
                checkPath.lineTo(checkX1, checkY1 + offset);
                checkPath.lineTo(checkX2, checkY2 + offset);
                checkPaint.setAlpha(progressAlpha);
                canvas.drawPath(checkPath, checkPaint);
            }
        }
    }
}
