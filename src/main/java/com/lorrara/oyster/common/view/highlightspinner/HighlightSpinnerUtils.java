/*
 * Static helpers for the highlight spinner: one blends a color toward white, the other loads a
 * drawable with the API that suits the running SDK level.
 */
package com.lorrara.oyster.common.view.highlightspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class HighlightSpinnerUtils {

    static int lightenColor(int color) {
        // 0.8 + 0.2 * color / 255

        float factor = 0.8f;
        float reverseFactor = 1 - factor;

        // Each channel is mapped to 0.8 + 0.2 * c / 255 and then scaled back by 255 with
        // truncation. For example a channel of 0 becomes 204 and 128 becomes about 229. Results
        // never fall much below 204, so dark colors turn pale, and alpha is kept unchanged.
        float r = ((reverseFactor * (float) Color.red(color)) / 255) + factor;
        float g = ((reverseFactor * (float) Color.green(color)) / 255) + factor;
        float b = ((reverseFactor * (float) Color.blue(color)) / 255) + factor;

        int a = Color.alpha(color);

        int redValue = (int) (r * 255);
        int greenValue = (int) (g * 255);
        int blueValue = (int) (b * 255);

        return Color.argb(a, redValue, greenValue, blueValue);
    }

    static Drawable getDrawable(Context context, int drawableResourceId) {
        // Context.getDrawable exists from Lollipop onward; older devices fall back to
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(drawableResourceId);
        } else {
            return context.getResources().getDrawable(drawableResourceId);
        }
    }

}
