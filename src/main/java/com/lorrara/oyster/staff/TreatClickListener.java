package com.lorrara.oyster.staff;

import android.view.View;

import com.lorrara.oyster.common.model.AvatarUploadResult;

/**
 * A staff row's treat area: opens the treat list through the adapter's screen.
 */
final class TreatClickListener implements View.OnClickListener {
    private final StaffAdapter adapter;
    private final AvatarUploadResult staff;

    TreatClickListener(StaffAdapter adapter, AvatarUploadResult staff) {
        this.adapter = adapter;
        this.staff = staff;
    }

    @Override
    public void onClick(View view) {
        adapter.presenter.openTreatList();
    }
}
