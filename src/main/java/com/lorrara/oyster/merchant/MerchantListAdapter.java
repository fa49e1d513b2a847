/*
 * Binds each Merchant into a row with its image, name, address, tags and a visible select button.
 * The image is the cover image when one is set, else the first thumbnail. Fresco loads it at a
 * square size that each ViewHolder reads once from a dimension resource.
 */
package com.lorrara.oyster.merchant;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.common.util.FrescoImages;
import com.lorrara.oyster.common.view.RoundLoadingButton;
import com.lorrara.oyster.common.view.TagView;

import java.util.List;

final class MerchantListAdapter extends BaseRecyclerAdapter {

    /**
     * The view passed in at construction; the code here only stores it.
     */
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
        viewHolder.selectBtn.setVisibility(View.VISIBLE);
        // A new listener is built on every bind, so the button acts on the merchant now at this
        // position and not on the one a recycled holder showed before.
        viewHolder.selectBtn.setOnClickListener(new SelectClickListener(this, merchant));
        String url = "";
        // For example, with no cover and thumbnails [a, b] the url is a, while a null or empty
        // thumbnail list leaves url at its initial value.
        if (TextUtils.isEmpty(merchant.getCoverImage())) {
            List<String> thumbnailUrls = merchant.getThumbnails();
            int size = thumbnailUrls != null ? thumbnailUrls.size() : 0;
            if (size > 0) {
                url = merchant.getThumbnails().get(0);
            }
        } else {
            url = merchant.getCoverImage();
        }
        FrescoImages.load(url).resize(viewHolder.avatarSize, viewHolder.avatarSize).into(viewHolder.avatarView);
        viewHolder.nameView.setText(merchant.getName());
        viewHolder.addressView.setText(merchant.getAddress());
        // The tag colour is resolved from the tag view's own context on every bind.
        int color = ContextCompat.getColor(viewHolder.tagView.getContext(), R.color.dark_gray);
        viewHolder.tagView.setTags(merchant.getTags(), color);
    }

    /**
     * Holds the bound row views and the avatar's pixel size, used as both width and height, so the
     * resource lookup runs once per holder and not once per bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar) SimpleDraweeView avatarView;
        @BindView(R.id.name) TextView nameView;
        @BindView(R.id.address) TextView addressView;
        @BindView(R.id.tag) TagView tagView;
        @BindView(R.id.select_btn) RoundLoadingButton selectBtn;

        int avatarSize;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            avatarSize = view.getResources().getDimensionPixelSize(R.dimen.merchant_icon_size);
        }
    }
}
