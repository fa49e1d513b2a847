/*
 * Draws an overlay that is transparent inside a pill-shaped rounded rectangle and opaque white
 * outside it, plus a thin grey outline along the pill. It is meant to sit over other content and
 * cover the corners. Paints and rectangles are made once in initPaints from every constructor.
 * onDraw builds the whole image in an offscreen bitmap and then copies it onto the view's canvas.
 */
package com.lorrara.oyster.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorrara.oyster.R;

public class MaskView extends View {

    public MaskView(Context context) {
        super(context);
        initPaints();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private Paint fillPaint;
    private RectF bounds;
    private Paint clearPaint;
    private RectF strokeBounds;
    private Paint borderPaint;
    private PorterDuffXfermode clearMode;

    /**
     * Every constructor calls this, so the paint fields are never null by the time onDraw runs.
     */
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        bounds = new RectF();

        // Copies fillPaint's anti-alias and fill settings; its colour and transfer mode are set in
        // onDraw.
        clearPaint = new Paint(fillPaint);

        // With SRC_OUT, source pixels are kept only where the destination is transparent. Drawing
        // white over the pill therefore clears the pill and leaves white outside it.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        strokeBounds = new RectF();
        borderPaint = new Paint(fillPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // A new bitmap the size of the view is allocated on every draw. A zero width or height
        // makes createBitmap throw, so the view must be laid out with a non-zero size first.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(bitmap);

        bounds.set(0f, 0f, width, height);
        // A corner radius of half the height makes the ends fully round. For a 40 px tall view the
        // radius is 20. The fill colour is the Paint default, and only its coverage matters for
        // the next step.
        temp.drawRoundRect(bounds, height / 2, height / 2, fillPaint);

        clearPaint.setColor(0xFFFFFFFF);
        clearPaint.setXfermode(clearMode);
        temp.drawRect(bounds, clearPaint);

        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.grayADB0BF));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        // Insetting by 1 px keeps the 2 px stroke, which is centred on the path, inside the bitmap
        // instead of clipping half of it at the edges.
        strokeBounds.set(1, 1, width - 1, height - 1);
        temp.drawRoundRect(strokeBounds, height / 2, height / 2, borderPaint);

        canvas.drawBitmap(bitmap, 0f, 0f, null);

    }
}
