package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper's CropImage (not served): builds the request for
 * {@link CropImageActivity}, which picks an image, lets the user place the crop frame and writes
 * the cropped image to a file, and reads that file's Uri back from the activity result.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data != null ? (Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
        return uri != null ? new ActivityResult(uri) : null;
    }

    public static final class ActivityBuilder {
        int aspectRatioX = 1;
        int aspectRatioY = 1;
        boolean fixAspectRatio;
        Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

        private ActivityBuilder() {
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat outputCompressFormat) {
            this.outputCompressFormat = outputCompressFormat;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, new int[]{aspectRatioX, aspectRatioY, fixAspectRatio ? 1 : 0,
                    outputCompressFormat.ordinal()});
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
