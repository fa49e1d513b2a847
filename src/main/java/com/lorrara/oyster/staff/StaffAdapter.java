/*
 * Binds staff rows in a RecyclerView. Each item is read as an AvatarUploadResult, its avatar is
 * loaded through AvatarLoader, and the bind creates click and switch listeners that carry the
 * adapter and that item. The owning activity sets the presenter field after construction, which
 * gives those listeners a StaffContract to call.
 */
package com.lorrara.oyster.staff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.common.model.AvatarUploadResult;
import com.lorrara.oyster.common.util.AvatarLoader;

public final class StaffAdapter extends BaseRecyclerAdapter {

    StaffContract presenter;

    protected StaffAdapter() {
        super(null);
    }

    @Override
    protected final int getItemLayoutId(int viewType) {
        return R.layout.item_staff;
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast fails unless every item in the adapter is an AvatarUploadResult.
        AvatarUploadResult staff = (AvatarUploadResult) getItem(position);

        AvatarLoader.loadAvatar(viewHolder.avatarView, staff.getAvatarImageUrl());

        // Holders are recycled, so new listeners are attached on every bind to point at the
        // current row's item.
        viewHolder.treatView.setOnClickListener(new TreatClickListener(this, staff));

        // Re-enabled on each bind, so a recycled row starts enabled whatever state it was left in.
        viewHolder.autoAgreeView.setEnabled(true);
        viewHolder.autoAgreeView.setOnCheckedChangeListener(new AutoAgreeChangeListener(this, staff));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatarView;
        @BindView(R.id.treat_view)
        FrameLayout treatView;
        @BindView(R.id.treat_count_layout)
        TextView countView;
        @BindView(R.id.auto_agree)
        Switch autoAgreeView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder rather than per bind, since the arrow is the same for every row.
            countView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.v_arrow_right, 0);
        }

    }
}
