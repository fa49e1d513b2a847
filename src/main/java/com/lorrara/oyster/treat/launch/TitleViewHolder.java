/*
 * Holder for the letter header rows in SelectAdapter. It finds titleView once in the constructor
 * and, on each bind, shows the SelectItem's label, which buildIndexedList sets to the group letter
 * such as "A" or "#".
 */
package com.lorrara.oyster.treat.launch;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.R;

@Metadata
public final class TitleViewHolder extends ItemViewHolder {
    private final AppCompatTextView titleView;

    @Override
    public final void bind(final Object o) {
        final SelectItem selectItem = (SelectItem) o;
        Intrinsics.checkParameterIsNotNull((Object) selectItem, "data");
        final AppCompatTextView titleView = this.titleView;
        Intrinsics.checkExpressionValueIsNotNull((Object) titleView, "titleView");
        titleView.setText((CharSequence) selectItem.label);
    }

    public TitleViewHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull((Object) itemView, "itemView");
        // Looked up once per holder, so a rebind only resets the text.
        this.titleView = (AppCompatTextView) itemView.findViewById(R.id.titleView);
    }
}
