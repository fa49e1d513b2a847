package com.lorrara.oyster.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.oyster.R;

public class MerchantListAdapter$ViewHolder$$ViewBinder<T extends MerchantListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
        target.avatarView = finder.castView(view, R.id.avatar, "field 'avatarView'");
        view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
        target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tagView'");
        target.tagView = finder.castView(view, R.id.tag, "field 'tagView'");
        view = finder.findRequiredView(source, R.id.select_btn, "field 'selectBtn'");
        target.selectBtn = finder.castView(view, R.id.select_btn, "field 'selectBtn'");
    }

    /**
     * Clears every bound view so the holder stops referencing the row's views.
     */
    @Override public void unbind(T target) {
        target.avatarView = null;
        target.nameView = null;
        target.addressView = null;
        target.tagView = null;
        target.selectBtn = null;
    }
}
