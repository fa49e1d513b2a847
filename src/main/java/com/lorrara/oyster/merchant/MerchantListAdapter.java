package com.lorrara.oyster.merchant;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.common.model.Merchant;
import com.lorrara.oyster.common.util.ImageLoader;
import com.lorrara.oyster.common.view.RoundLoadingButton;
import com.lorrara.oyster.common.view.TagView;

import java.util.List;

/**
 * Binds one merchant row. The image comes from the avatar URL, or from the first thumbnail when
 * there is no avatar.
 */
final class MerchantListAdapter extends BaseRecyclerAdapter {

    MerchantListView listener;

    public MerchantListAdapter(Context context, MerchantListView listener) {
        super(context);
        this.listener = listener;
    }

    @Override protected int getItemLayoutId(final int viewType) {
        return R.layout.item_merchant_simple;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        super.onBindViewHolder(viewHolder, position);
        Merchant merchant = (Merchant) getItem(position);
        // A new listener is made on every bind because holders are recycled. It has to hold the
        // merchant at this position, not an earlier one.
        viewHolder.selectBtn.setOnClickListener(new SelectClickListener(this, merchant));
        // Stays empty when there is neither an avatar nor a thumbnail, and the empty URL is still
        // passed to ImageLoader.
        String url = "";
        if (TextUtils.isEmpty(merchant.getAvatarImageUrl())) {
            List<String> thumbnailUrls = merchant.getThumbnailUrls();
            // A null thumbnail list is treated the same as an empty one.
            int size = thumbnailUrls != null ? thumbnailUrls.size() : 0;
            if (size > 0) {
                url = merchant.getThumbnailUrls().get(0);
            }
        } else {
            url = merchant.getAvatarImageUrl();
        }
        // The image is decoded as a square of avatarSize pixels on each side.
        ImageLoader.load(url).resize(viewHolder.avatarSize, viewHolder.avatarSize).into(viewHolder.avatarView);
        viewHolder.nameView.setText(merchant.getName());
        viewHolder.addressView.setText(merchant.getAddress());
        int color = ContextCompat.getColor(viewHolder.tagView.getContext(), R.color.dark_gray);
        viewHolder.tagView.setTags(merchant.getTags(), color);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatar) SimpleDraweeView avatarView;
        @Bind(R.id.name) TextView nameView;
        @Bind(R.id.address) TextView addressView;
        @Bind(R.id.tag) TagView tagView;
        @Bind(R.id.select_btn) RoundLoadingButton selectBtn;

        int avatarSize;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Worked out once per holder from the dimen, in pixels, and reused on every bind.
            avatarSize = view.getResources().getDimensionPixelSize(R.dimen.merchant_icon_size);
        }
    }
}
