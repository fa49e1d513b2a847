/*
 * Mutable data for one cart row, read by DishAdapter: a name, a price, a count and a type code
 * that picks how the row is styled. The name starts as an empty string, and setName rejects null.
 */
package com.lorrara.oyster.takeout.pickdish;

import kotlin.jvm.internal.Intrinsics;

public final class Dish {
    public static final Companion Companion = new Companion((byte)0);
    public int price;
    public int count;
    public int type;
    String name;

    public Dish() {
        this.name = "";
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
