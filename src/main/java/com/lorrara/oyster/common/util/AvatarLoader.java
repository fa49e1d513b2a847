/*
 * Shows a user avatar in a Fresco view. A missing URL falls back to the bundled default avatar
 * drawable; any other URL is fetched through FrescoImages.
 */
package com.lorrara.oyster.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.oyster.R;

public final class AvatarLoader {

    private static final int[][] PERMUTATIONS = new int[][]{
            new int[]{0, 1, 2}, new int[]{0, 2, 1}, new int[]{1, 0, 2},
            new int[]{1, 2, 0}, new int[]{2, 1, 0}, new int[]{2, 0, 1}};
    private static final float[] SCALES = new float[]{1.0F, 0.85F, 0.7F, 0.5F, 0.4F, 0.3F};

    /**
     * Does nothing for a null view, and an empty URL takes the default-avatar branch.
     */
    public static void loadAvatar(SimpleDraweeView imageView, String avatarUrl) {
        if (imageView != null) {
            if (StringUtils.isEmpty(avatarUrl)) {
                Context context = imageView.getContext();
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                Drawable defaultAvatar = ContextCompat.getDrawable(context, R.drawable.ic_default_avatar);
                ScalingUtils.ScaleType backgroundColorScaleType = ScalingUtils.ScaleType.FIT_CENTER;
                // the placeholder layer holds the default avatar
                hierarchy.setPlaceholderImage(defaultAvatar, backgroundColorScaleType);
                // Drops the view's controller so an image loaded earlier for another URL is not
                // left showing over the placeholder.
                imageView.setController(null);
            } else {
                // Uses the builder with no options set, so there is no resize, rounding or custom
                // placeholder.
                FrescoImages.load(avatarUrl)
                        .into(imageView);
            }
        }
    }

}
