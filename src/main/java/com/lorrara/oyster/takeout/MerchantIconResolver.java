/*
 * Picks the 52dp drawable shown for a takeout merchant. It looks at the merchant's first pay way
 * and the list's day type, and returns 0 when disabled. It also exposes this as a three-argument
 * Kotlin function through a shared singleton.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.R;
import com.lorrara.oyster.merchant.PayWayInfo;
import com.lorrara.oyster.order.model.PayWay;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MerchantIconResolver extends Lambda implements Function3 {
    public static final MerchantIconResolver INSTANCE = new MerchantIconResolver();

    MerchantIconResolver() {
        super(3);
    }

    /**
     * Returns 0 when enable is false. Otherwise the merchant's types must be non-empty, because
     * get(0) throws on an empty list. Eleme pay ways get the help icon only for AcrossDay, and all
     * other pay ways get the default icon.
     */
    public static int getIconRes(boolean enable, TakeOutMerchant merchant, TakeOutDayType displayType) {
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        Intrinsics.checkParameterIsNotNull(displayType, "displayType");
        if(enable) {
            PayWay payWay = ((PayWayInfo)merchant.getTypes().get(0)).getPayWay();
            switch(payWay) {
                case Eleme:
                    return displayType == TakeOutDayType.AcrossDay ? R.drawable.ic_other_help_52dp : R.drawable.ic_eleme_52dp;
                default:
                    return R.drawable.ic_yanqing_52dp;
            }
        }
        return 0;
    }

    @Override
    public final Object invoke(Object enable, Object merchant, Object displayType) {
        // Unboxes and casts the untyped arguments, so a null enable or wrongly typed arguments
        // throw here before the resolver runs.
        return getIconRes(((Boolean)enable).booleanValue(), (TakeOutMerchant)merchant, (TakeOutDayType)displayType);
    }
}
