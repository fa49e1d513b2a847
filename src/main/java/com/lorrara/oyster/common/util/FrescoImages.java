/*
 * Loads an image URL into a Fresco view through a small builder: load parses the URL, resize sets
 * target pixels, and into applies everything to the view at once. into first adjusts the view's
 * drawee hierarchy (aspect ratio, placeholder, failure image, scale type, rounding), then builds
 * an ImageRequest and a controller and sets that controller on the view. Options without a setter
 * here stay at their Java defaults, so they are off unless a value is assigned.
 */
package com.lorrara.oyster.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public final class FrescoImages {

    public static Context appContext;

    /**
     * AvatarLoader passes only non-empty URLs to this method.
     */
    public static FrescoImageBuilder load(String url) {
        return new FrescoImageBuilder(Uri.parse(url));
    }

    public static final class FrescoImageBuilder {

        private Uri uri;

        /**
         * Chooses rotation: true auto-rotates from image metadata, false disables rotation.
         */
        private boolean useDownsample;

        /**
         * Width and height are in pixels and only take effect when both are positive.
         */
        private int width;

        private int height;

        private boolean circle;

        private boolean autoPlay;

        private boolean retryOnTap;

        /**
         * Any positive radius turns on rounding, even when circle is false.
         */
        private float cornerRadius;

        /**
         * Applied to the view only when it is positive and the view is a GenericDraweeView.
         */
        private float aspectRatio;

        private ScalingUtils.ScaleType scaleType;

        private Drawable placeholder;

        private Drawable failureImage;

        private Postprocessor postProcessor;

        private ControllerListener controllerListener;

        public FrescoImageBuilder(Uri uri) {
            this.uri = uri;
        }

        public FrescoImageBuilder resize(int width, int height) {
            return setResize(width, height);
        }

        public FrescoImageBuilder setResize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        @SuppressWarnings("unchecked")
        public void into(DraweeView imageView) {
            GenericDraweeHierarchy hierarchy = null;

            if (imageView instanceof GenericDraweeView && aspectRatio > 0.0F) {
                ((GenericDraweeView) imageView).setAspectRatio(aspectRatio);
            }

            // Only GenericDraweeView subclasses get hierarchy changes; for other views hierarchy
            // stays null and only the request and controller are set.
            if (imageView instanceof GenericDraweeView) {
                hierarchy = ((GenericDraweeView) imageView).getHierarchy();
                // A view without a hierarchy gets a default one built from its resources, falling
                // back to the context's resources.
                if (hierarchy == null) {
                    Resources resources = imageView.getResources();
                    if (resources == null)
                        resources = imageView.getContext().getResources();
                    hierarchy = new GenericDraweeHierarchyBuilder(resources).build();
                }

                // layers: 1 placeholder, 5 failure image, 2 actual image
                if (placeholder != null)
                    hierarchy.setPlaceholderImage(placeholder);

                if (failureImage != null)
                    hierarchy.setFailureImage(failureImage);

                if (scaleType != null) {
                    hierarchy.setActualImageScaleType(scaleType);
                }
            }

            if (hierarchy != null) {
                imageView.setHierarchy(hierarchy);
            }

            // Reuses the view's existing rounding params when present, so other settings already
            // on them are kept and only the circle flag and radius change.
            if (imageView instanceof SimpleDraweeView && (circle || cornerRadius > 0f)) {
                RoundingParams params = ((SimpleDraweeView) imageView).getHierarchy().getRoundingParams();
                if (params == null) {
                    params = new RoundingParams();
                }
                // Setting circle to false here clears a circle flag left from an earlier load of
                // the same view.
                params.setRoundAsCircle(circle);
                if (cornerRadius > 0f) {
                    float radius = cornerRadius;
                    params.setCornersRadius(radius);
                }
                GenericDraweeHierarchy h1 = ((SimpleDraweeView) imageView).getHierarchy();
                // applies the rounding to every layer
                h1.setRoundingParams(params);
            }

            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);

            // For example, resize(200, 0) sends no resize options, so the image decodes at its own
            // size.
            if (width > 0 && height > 0) {
                requestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }

            if (useDownsample) {
                requestBuilder.setRotationOptions(RotationOptions.autoRotate());
            } else {
                requestBuilder.setRotationOptions(RotationOptions.disableRotation());
            }

            if (postProcessor != null) {
                requestBuilder.setPostprocessor(postProcessor);
            }

            ImageRequest imageRequest = requestBuilder.build();

            // Initializes Fresco from the view's context if the app has not done so, since
            // building a controller needs it.
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(imageView.getContext());
            }

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();

            DraweeController oldController = imageView.getController();
            // Passing the old controller lets Fresco reuse it for the new request instead of
            // allocating another.
            controllerBuilder.setOldController(oldController);

            controllerBuilder.setImageRequest(imageRequest);

            // autoPlay and retryOnTap default to false, so animations stay still and taps do not
            // retry.
            controllerBuilder.setAutoPlayAnimations(autoPlay);

            controllerBuilder.setTapToRetryEnabled(retryOnTap);

            if (controllerListener != null) {
                controllerBuilder.setControllerListener(controllerListener);
            }

            DraweeController controller = controllerBuilder.build();

            imageView.setController(controller);
        }
    }

}
