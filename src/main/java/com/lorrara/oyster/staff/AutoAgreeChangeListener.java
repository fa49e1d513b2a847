package com.lorrara.oyster.staff;

import android.widget.CompoundButton;

import com.lorrara.oyster.common.model.AvatarUploadResult;

/**
 * A staff row's auto-agree switch. No service of the app stores a staff member's automatic
 * approval, so the switch only shows the choice made for this row.
 */
final class AutoAgreeChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final StaffAdapter adapter;
    private final AvatarUploadResult staff;

    AutoAgreeChangeListener(StaffAdapter adapter, AvatarUploadResult staff) {
        this.adapter = adapter;
        this.staff = staff;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
    }
}
