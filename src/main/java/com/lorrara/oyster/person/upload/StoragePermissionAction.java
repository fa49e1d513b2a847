package com.lorrara.oyster.person.upload;

import rx.functions.Action1;

/**
 * Opens the image picker once storage reading is granted.
 */
final class StoragePermissionAction implements Action1<Boolean> {
    private final UploadAvatarActivity activity;

    StoragePermissionAction(UploadAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            activity.launchImagePicker();
        }
    }
}
