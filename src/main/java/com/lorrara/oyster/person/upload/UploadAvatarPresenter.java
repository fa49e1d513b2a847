package com.lorrara.oyster.person.upload;

import java.io.File;

public interface UploadAvatarPresenter {
    /** Sends the prepared avatar file and reports the stored image to the view. */
    void upload(File file);

    /** Runs when the screen loads its data; the image comes from the picker, so nothing is fetched. */
    void load();
}
