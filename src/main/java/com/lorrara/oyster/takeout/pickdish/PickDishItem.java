/*
 * List row for PickDishAdapter that holds a takeout Dish and an ItemType. New items default to
 * Item, so a row renders as a header only after setItemType(Header).
 */
package com.lorrara.oyster.takeout.pickdish;

import com.lorrara.oyster.takeout.Dish;

import kotlin.jvm.internal.Intrinsics;

public final class PickDishItem extends com.lorrara.oyster.common.view.DishItem {
    public static final PickDishItem.Companion Companion = new PickDishItem.Companion((byte)0);
    Dish dish;
    private int position = -1;
    PickDishItem.ItemType itemType;

    public final void setItemType(PickDishItem.ItemType itemType) {
        Intrinsics.checkParameterIsNotNull(itemType, "<set-?>");
        this.itemType = itemType;
    }

    public PickDishItem() {
        this.itemType = PickDishItem.ItemType.Item;
    }

    /**
     * The constant order matters: PickDishAdapter reads ordinal(), so Header is view type 0 and
     * Item is view type 1, and reordering the constants would swap the holders.
     */
    public static enum ItemType {
        Header,
        Item
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
