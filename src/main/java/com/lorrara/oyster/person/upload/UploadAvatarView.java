package com.lorrara.oyster.person.upload;

import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.common.model.AvatarUploadResult;

/**
 * The upload-avatar screen as its presenter sees it.
 */
public interface UploadAvatarView extends ActivityView, ErrorView {
    void loadData();

    void onUploadSuccess(AvatarUploadResult result);
}
