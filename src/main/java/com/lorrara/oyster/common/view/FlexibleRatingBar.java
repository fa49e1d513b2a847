/*
 * RatingBar that draws its own stars as filled polygons or circles. onMeasure sets the view size
 * and derives the shape radius and stroke width from it. onDraw builds a two-color shader bitmap
 * split at the rating's x position, rebuilds the shared path through buildPath, optionally rotates
 * it, and draws it once per star cell with a fill and an outline. The setters only store values,
 * so changes show on the next measure or draw, and onMeasure must run before drawing to give a
 * usable radius.
 */
package com.lorrara.oyster.common.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.RatingBar;

public class FlexibleRatingBar extends RatingBar {
    private int colorFillOff;
    private int colorFillOn;
    private int colorFillPressedOff;
    private int colorFillPressedOn;
    private int colorOutlineOff;
    private int colorOutlineOn;
    private int colorOutlinePressed;
    private int polygonRotation;
    private int polygonVertices;
    /**
     * -1 means unset, and onMeasure then derives it as radius / 15.
     */
    private int strokeWidth = -1;
    private float radius;
    private float starSize;
    /**
     * Ratio of outer to inner star radius; larger values give thinner points.
     */
    private float interiorAngleModifier = 2.5F;
    private Bitmap shaderBitmap;
    private RectF bounds = new RectF();
    private Matrix matrix = new Matrix();

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint outlinePaint;
    /**
     * One path is reused on every draw; buildPath appends to it, so it must be rewound first.
     */
    private Path path;
    {
        path = new Path();
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setDither(true);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 0 vertices gives a circle of diameter radius; otherwise a star whose points alternate
     * between radius / 2 and that divided by interiorAngleModifier, for example 5 vertices, radius 40:
     * outer 20, inner 8, step 72 degrees.
     */
    private Path buildPath(float radius, int polygonVertices) {
        if (polygonVertices == 0) {
            path.addOval(new RectF(0.0F, 0.0F, radius, radius), Path.Direction.CW);
            path.close();
            return path;
        } else {
            float bigRad = radius / 2.0F;
            float lilRad = bigRad / interiorAngleModifier;
            float innerAngle = (float) Math.toRadians(360.0F / polygonVertices);
            float halfAngle = innerAngle / 2.0F;
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(bigRad, 0.0F);
            // 6.2831854820251465 is 2 * PI rounded to float precision
            for (double angle = 0.0; angle < 6.2831854820251465; angle += (double) innerAngle) {
                // Each step adds an outer point at angle and an inner point halfway to the next
                // one. Points are measured from the top and move counterclockwise around the
                // center (bigRad, bigRad).
                path.lineTo((float) (bigRad - bigRad * Math.sin(angle)), (float) (bigRad - bigRad * Math.cos(angle)));
                path.lineTo((float) (bigRad - lilRad * Math.sin(halfAngle + angle)), (float) (bigRad - lilRad * Math.cos(halfAngle + angle)));
            }
            path.close();
            return path;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int fillColor = colorFillOn;
        int fillColorOff = colorFillOff;
        // segWidth is the x where the on color ends. For example, rating 2.5, width 250 and 5
        // stars give 125, so the left 125 px are on and the rest off.
        int segWidth = (int) (getRating() * getWidth() / getNumStars());
        Bitmap onBitmap;
        Bitmap offBitmap;
        // With no split, one bitmap of a single color is used: all off for a rating of 0, all on
        // once segWidth reaches the width.
        if (segWidth > 0 && getWidth() - segWidth > 0) {
            onBitmap = Bitmap.createBitmap(segWidth, getHeight(), Bitmap.Config.ARGB_8888);
            onBitmap.eraseColor(fillColor);
            offBitmap = Bitmap.createBitmap(getWidth() - segWidth, getHeight(), Bitmap.Config.ARGB_8888);
            offBitmap.eraseColor(fillColorOff);
            shaderBitmap = Bitmap.createBitmap(onBitmap.getWidth() + offBitmap.getWidth(), onBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas segCanvas = new Canvas(shaderBitmap);
            segCanvas.drawBitmap(onBitmap, 0.0F, 0.0F, null);
            segCanvas.drawBitmap(offBitmap, (float) onBitmap.getWidth(), 0.0F, null);
        } else {
            shaderBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            shaderBitmap.eraseColor(segWidth > 0 ? fillColor : fillColorOff);
        }

        // The bitmap is the size of the view, so each star pixel takes the color at its x
        // position, and a star straddling segWidth is drawn partly on and partly off.
        BitmapShader myShader = new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(myShader);
        path.rewind();
        path = buildPath(radius, polygonVertices);
        // Scaling only happens with a rotation. The path is rotated about (0, 0), then scaled so
        // its larger side becomes radius / 1.15; for example, radius 47 and a 47 px path give a
        // scale of about 0.87.
        if (polygonRotation != 0) {
            path.computeBounds(bounds, true);
            float largestDimen = Math.max(bounds.height(), bounds.width());
            matrix.setScale(radius / (1.15F * largestDimen), radius / (largestDimen * 1.15F));
            matrix.preRotate(polygonRotation);
            path.transform(matrix);
        }

        outlinePaint.setStrokeWidth((float) strokeWidth);
        for (int i = 0; i < getNumStars(); ++i) {
            // A star's outline uses the on color when its index is below the rating, for example
            // indices 0, 1 and 2 for rating 2.5.
            outlinePaint.setColor(i < getRating() ? colorOutlineOn : colorOutlineOff);
            path.computeBounds(bounds, true);
            // The offset is relative to where the path already is, moving it from the last star to
            // cell i's center, for example x 25, 75, 125 for width 250 and 5 stars.
            path.offset((i + 0.5F) * getWidth() / getNumStars() - bounds.centerX(), (float) (getHeight() / 2) - bounds.centerY());
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, outlinePaint);
        }

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // desiredWidth is 50 * starSize px per star and is used unless the width is given EXACTLY.
        int desiredWidth = (int) (50.0F * starSize * (float) getNumStars());
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(desiredWidth, widthSize);
                break;
            default:
                width = desiredWidth;
        }

        int height;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // Height defaults to one cell width, so cells are square. For example, EXACTLY 250
                // wide with 5 stars and AT_MOST 100 tall gives height 50, radius 50, strokeWidth 3
                // and a final radius of 47.
                height = Math.min(heightSize, width / getNumStars());
                break;
            default:
                height = width / getNumStars();
        }

        radius = (float) Math.min(height, width / getNumStars());
        if (strokeWidth < 0) {
            strokeWidth = (int) (radius / 15.0F);
        }

        // The stroke is subtracted so the outline fits in the cell. strokeWidth is only derived
        // while negative, so later measures reuse the first derived value.
        radius -= (float) strokeWidth;
        setMeasuredDimension(width, height);
    }

    public void setColorFillOn(int colorFillOn) {
        this.colorFillOn = colorFillOn;
    }

    public void setColorOutlineOn(int colorOutlineOn) {
        this.colorOutlineOn = colorOutlineOn;
    }

    public void setColorFillOff(int colorFillOff) {
        this.colorFillOff = colorFillOff;
    }

    public void setColorOutlineOff(int colorOutlineOff) {
        this.colorOutlineOff = colorOutlineOff;
    }

    public void setColorFillPressedOn(int colorFillPressedOn) {
        this.colorFillPressedOn = colorFillPressedOn;
    }

    public void setColorOutlinePressed(int colorOutlinePressed) {
        this.colorOutlinePressed = colorOutlinePressed;
    }

    public void setColorFillPressedOff(int colorFillPressedOff) {
        this.colorFillPressedOff = colorFillPressedOff;
    }

    public void setPolygonVertices(int polygonVertices) {
        this.polygonVertices = polygonVertices;
    }

    public void setPolygonRotation(int polygonRotation) {
        this.polygonRotation = polygonRotation;
    }

    /**
     * A negative value makes the next onMeasure derive the width again from the radius.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setInteriorAngleModifier(float interiorAngleModifier) {
        this.interiorAngleModifier = interiorAngleModifier;
    }

    protected FlexibleRatingBar() {
        super(null);
    }

}
