/*
 * View and bitmap helpers: status bar transparency and matching top margins, a RenderScript blur,
 * view capture, button tinting, and a blurred background loaded through the Fresco pipeline.
 * loadBlurredBackground fetches a decoded bitmap, passes it to blur on the UI thread and sets the
 * result as the view's background. blur returns its input when anything fails, and that caller
 * checks for this by identity.
 */
package com.lorrara.oyster.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorrara.android.toolkit.app.BuildChecks;
import com.lorrara.android.toolkit.util.ViewCompatUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.order.model.Card;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public final class ViewUtils {

    /**
     * Runs only on Lollipop and later. The translucent flag is cleared and bar backgrounds are
     * enabled because setStatusBarColor takes effect only in that state.
     */
    public static void makeStatusBarTransparent(Window window) {
        if (BuildChecks.isAtLeastLollipop()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Each call adds the bar height to the current top margin again, so calling it twice for a
     * view doubles the offset. Each view's layout params must be MarginLayoutParams.
     */
    public static void addStatusBarPadding(View... views) {
        if (BuildChecks.isAtLeastLollipop()) {
            for (final View view : views) {
                int statusBarHeight = ViewUtils.statusBarHeight(view.getContext());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.topMargin += statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Reads the platform's internal status bar dimension by reflection; if any step fails, the
     * fixed 72-pixel fallback is returned.
     */
    private static int statusBarHeight(Context context) {
        int statusBarHeight = 72;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception ignored) {
        }
        return statusBarHeight;
    }

    /**
     * Any exception leaves bitmap unchanged, so the caller gets its own input back; on success a
     * new, smaller bitmap is returned.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        RenderScript rs = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Round-tripping through JPEG lets the decoder downsample on decode. The decoder
            // rounds inSampleSize 10 down to a power of two, so an 800x600 bitmap becomes 100x75.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            final int MAX_SIZE = 10;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = MAX_SIZE;
            Bitmap scaledBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);
            Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context);
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation in = Allocation.createFromBitmap(rs, scaledBitmap);
            Allocation out = Allocation.createFromBitmap(rs, outBitmap);
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            intrinsicBlur.setRadius(25);
            intrinsicBlur.setInput(in);
            intrinsicBlur.forEach(out);
            out.copyTo(outBitmap);
            bitmap = outBitmap;
        } catch (Exception ignore) {
        } finally {
            // The RenderScript context is destroyed on both the success and the failure path.
            if (rs != null) {
                rs.destroy();
            }
        }
        return bitmap;
    }

    public static SpannableStringBuilder maskedCard(Context context, Card card) {
        SpanUtils spanUtils = SpanUtils.INSTANCE;
        return spanUtils.buildSpannedText(context, card.getName(), "**** " + card.getLastDigits());
    }

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     */
    public static Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * colorOrRes is used as a color resource ID in both calls; either child view may be missing
     * and is then skipped.
     */
    public static void setMainButtonColor(View parent, int colorOrRes) {
        Context context = parent.getContext();
        TextView actionHint = (TextView) parent.findViewById(R.id.mainButtonHintTextView);
        if (actionHint != null) {
            actionHint.setTextColor(ContextCompat.getColor(context, colorOrRes));
        }
        View actionButton = parent.findViewById(R.id.mainButton);
        if (actionButton != null) {
            ViewCompatUtils.setBackgroundTint(actionButton, ContextCompat.getColorStateList(context, colorOrRes));
        }
    }

    public static void tintButton(View button, int colorOrRes) {
        Context context = button.getContext();
        ViewCompatUtils.setBackgroundTint(button, ContextCompat.getColorStateList(context, colorOrRes));
    }

    /**
     * Callbacks run on the UI thread through the immediate executor, so blur and setBackground
     * both happen there.
     */
    public static void loadBlurredBackground(final View v, String url) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        requestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest request = requestBuilder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(request, v.getContext(), ImageRequest.RequestLevel.FULL_FETCH);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // On failure the data source is closed and the background is left as it was.
                dataSource.close();
            }

            @Override
            public final void onNewResultImpl(Bitmap bitmap) {
                Bitmap blurred = ViewUtils.blur(v.getContext(), bitmap);
                // Identity means blur failed and returned the pipeline's own bitmap.
                if (blurred == bitmap) {
                    // The pipeline releases its bitmap after this callback, so a copy is kept.
                    blurred = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                }
                ViewCompatUtils.setBackground(v, new BitmapDrawable(v.getResources(), blurred));
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

}
