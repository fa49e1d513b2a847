/*
 * Fills a row holder's five view fields from the inflated row and empties them again on unbind.
 * The constructor looks up each id under source. The description string names the field in the
 * exception thrown when a view is missing or of the wrong type.
 */
package com.lorrara.oyster.merchant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.RoundLoadingButton;
import com.lorrara.oyster.common.view.TagView;

/**
 * Binds the five row views of MerchantListAdapter.ViewHolder; ButterKnife.bind finds it by name.
 * findRequiredViewAsType throws if an id is missing from item_merchant_simple.
 */
public class MerchantListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MerchantListAdapter.ViewHolder target;

    public MerchantListAdapter$ViewHolder_ViewBinding(MerchantListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", SimpleDraweeView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagView'", TagView.class);
        target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'selectBtn'", RoundLoadingButton.class);
    }

    /**
     * Clears every bound view so the holder stops referencing the row's views.
     */
    @Override
    public void unbind() {
        MerchantListAdapter.ViewHolder target = this.target;
        // unbind may run only once: target is nulled right after this check, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.avatarView = null;
        target.nameView = null;
        target.addressView = null;
        target.tagView = null;
        target.selectBtn = null;
    }
}
