/*
 * Base holder for the selection list rows. SelectAdapter copies its checkListener into every
 * holder before each bind, so subclasses see the adapter's current listener.
 */
package com.lorrara.oyster.treat.launch;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public abstract class ItemViewHolder extends com.lorrara.oyster.base.ItemViewHolder {
    SelectAdapter.CheckListener checkListener;

    public ItemViewHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull((Object) itemView, "itemView");
    }
}
