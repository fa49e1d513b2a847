package com.lorrara.android.toolkit.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;

/**
 * Visibility, size and tint helpers for views.
 */
public final class ViewUtils {
    /**
     * Shows the views when visible is true, else removes them from the layout (GONE); null views
     * are skipped.
     */
    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows or hides the filter bar's views together.
     */
    public static void setFilterVisibility(boolean visible, View... views) {
        setVisible(visible, views);
    }

    /**
     * Rounded to the nearest pixel at the screen's density.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setBackgroundTint(View view, ColorStateList tint) {
        ViewCompatUtils.setBackgroundTint(view, tint);
    }
}
