package com.lorrara.oyster.person.upload;

import android.net.Uri;

import java.io.File;

import rx.Subscriber;

/**
 * Shows the resized avatar in the preview and enables the upload item; a failure asks for another
 * image.
 */
final class AvatarImageSubscriber extends Subscriber<File> {
    private final UploadAvatarActivity activity;

    AvatarImageSubscriber(UploadAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(File file) {
        // The same Uri is not reloaded by ImageView, so the preview is cleared first.
        activity.avatarPreviewView.setImageURI(null);
        activity.avatarPreviewView.setImageURI(Uri.fromFile(file));
        activity.setMenuEnabled(true);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.showToast("图片处理失败，请重新选择");
    }
}
