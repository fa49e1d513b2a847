/*
 * Binds one TakeOutMerchantListAdapter.ItemState to a merchant list row. Selected items show the
 * plain name with the mask hidden; other items show the mask and put a bracketed status prefix
 * before the name. The row's tag records the selected flag, and mealTimeType doubles as a drawable
 * resource id for the type icon. The item's note fills minConsumeView.
 */
package com.lorrara.oyster.takeout;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.ItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TakeOutMerchantViewHolder extends ItemViewHolder {
    private final AppCompatTextView minConsumeView;
    private final View maskView;
    private final AppCompatImageView merchantTypeView;
    private final AppCompatTextView titleView;

    /**
     * Only maskView is null-checked here; the other three views are null-checked at each bind
     * instead.
     */
    public TakeOutMerchantViewHolder(View view) {
        super(view);
        this.titleView = (AppCompatTextView) view.findViewById(R.id.titleView);
        this.minConsumeView = (AppCompatTextView) view.findViewById(R.id.minConsumeView);
        this.merchantTypeView = (AppCompatImageView) view.findViewById(R.id.merchantTypeView);
        View mask = view.findViewById(R.id.maskView);
        Intrinsics.checkExpressionValueIsNotNull(mask, "itemView.findViewById(R.id.maskView)");
        this.maskView = mask;
    }

    @Override
    public void bind(Object obj) {
        // Any object other than an ItemState throws ClassCastException here, before the null
        // check.
        TakeOutMerchantListAdapter.ItemState itemState = (TakeOutMerchantListAdapter.ItemState) obj;
        Intrinsics.checkParameterIsNotNull(itemState, "data");
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        // Stores the selected flag as the row view's Boolean tag, where other code can read it
        // without the item.
        view.setTag(Boolean.valueOf(itemState.selected));
        if (itemState.selected) {
            this.maskView.setVisibility(View.GONE);
            AppCompatTextView title = this.titleView;
            Intrinsics.checkExpressionValueIsNotNull(title, "titleView");
            title.setText((CharSequence) itemState.merchant.getName());
        } else {
            this.maskView.setVisibility(View.VISIBLE);
            AppCompatTextView title = this.titleView;
            Intrinsics.checkExpressionValueIsNotNull(title, "titleView");
            title.setText((CharSequence) ("[暂停接单] " + itemState.merchant.getName()));
        }
        // Zero hides the icon; any other value is passed to AppCompatResources.getDrawable as a
        // resource id, so it must name a drawable.
        if (itemState.mealTimeType == 0) {
            AppCompatImageView icon = this.merchantTypeView;
            Intrinsics.checkExpressionValueIsNotNull(icon, "iconView");
            icon.setVisibility(View.GONE);
        } else {
            AppCompatImageView icon = this.merchantTypeView;
            Intrinsics.checkExpressionValueIsNotNull(icon, "iconView");
            icon.setVisibility(View.VISIBLE);
            AppCompatImageView typeIcon = this.merchantTypeView;
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            typeIcon.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), itemState.mealTimeType));
        }
        AppCompatTextView minConsume = this.minConsumeView;
        Intrinsics.checkExpressionValueIsNotNull(minConsume, "minConsumeView");
        minConsume.setText((CharSequence) itemState.note);
    }
}
