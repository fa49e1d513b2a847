/*
 * Sends the file through the user manager and turns the returned member's avatar image into the
 * result the view receives. Both outcomes hide the loading indicator first.
 */
package com.lorrara.oyster.person.upload;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.common.entity.Member;
import com.lorrara.oyster.common.model.AvatarUploadResult;

import java.io.File;

import rx.functions.Action1;

/**
 * Uploads the avatar through the account service (POST v1/staff/avatar) and hands the stored
 * image's address to the view.
 */
public final class UploadAvatarPresenterImpl extends BasePresenter<UploadAvatarView> implements UploadAvatarPresenter {

    public UploadAvatarPresenterImpl(UploadAvatarView view) {
        super(view);
    }

    @Override
    public final void upload(File file) {
        view.showLoading();
        // The subscription is added to the view's list, so it is held by the screen rather than
        // the presenter.
        view.getSubscriptions().add(view.getAppComponent().getUserManager().uploadImage(file).subscribe(new Action1<Member>() {
            @Override
            public void call(Member member) {
                view.hideLoading();
                // Only the avatar image is taken from the returned member; its other fields are
                // not passed on.
                view.onUploadSuccess(new AvatarUploadResult(member.getAvatarImage()));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();
                view.handleError(throwable, false);
            }
        }));
    }

    @Override
    public final void load() {
    }
}
