package com.lorrara.oyster.takeout.pickaddress;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.ItemViewHolder;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.takeout.RegularAddress;

/**
 * Binds a RegularAddress to a row of three text views: the name as title, the address as subtitle
 * and the formatted distance as content. The constructor looks the views up once and makes the
 * subtitle and content visible; bind only sets text.
 */
public final class PickAddressViewHolder extends ItemViewHolder {
    private final AppCompatTextView contentView;
    private final AppCompatTextView subTitleView;
    private final AppCompatTextView titleView;

    public PickAddressViewHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "itemView");
        // If the layout lacks one of these ids, findViewById returns null and the following check
        // throws.
        View findViewById = view.findViewById(R.id.titleView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.titleView)");
        this.titleView = (AppCompatTextView) findViewById;
        findViewById = view.findViewById(R.id.subTitleView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.subTitleView)");
        this.subTitleView = (AppCompatTextView) findViewById;
        findViewById = view.findViewById(R.id.contentView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.contentView)");
        this.contentView = (AppCompatTextView) findViewById;
        this.subTitleView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bind(Object obj) {
        RegularAddress item = (RegularAddress) obj;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(item, "item");
        this.titleView.setText(item.getName());
        // A blank address, such as "   ", is shown as empty text rather than as the spaces.
        this.subTitleView.setText(kotlin.text.StringsKt.isBlank(item.getAddress()) ? "" : item.getAddress());
        // A distance of exactly 0.0 leaves the content empty, while any other value, negatives
        // included, is formatted by TextFormatUtils.formatDistance. Because both branches set
        // text, nothing from an earlier item stays in the view.
        if (item.getDistance() != ((double) 0)) {
            this.contentView.setText((CharSequence) TextFormatUtils.formatDistance(item.getDistance()));
        } else {
            this.contentView.setText((CharSequence) "");
        }
    }
}
