/*
 * Each table is filled once when the class loads. Any entry that is never assigned stays 0 and
 * matches no numbered case; for example, Today has no entry in acrossDaySwitchMap.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.order.model.Order;

// Lookup tables that map enum ordinals to switch case indexes.
@kotlin.Metadata
public final class TakeoutSwitchMaps {
    public static final int[] acrossDaySwitchMap = new int[TakeOutDayType.values().length];
    public static final int[] dayTypeSwitchMap;
    public static final int[] orderActionSwitchMap;
    public static final int[] typeSwitchMap;

    static {
        acrossDaySwitchMap[TakeOutDayType.AcrossDay.ordinal()] = 1;
        dayTypeSwitchMap = new int[TakeOutDayType.values().length];
        dayTypeSwitchMap[TakeOutDayType.Today.ordinal()] = 1;
        dayTypeSwitchMap[TakeOutDayType.AcrossDay.ordinal()] = 2;
        orderActionSwitchMap = new int[Order.OrderState.values().length];
        orderActionSwitchMap[Order.OrderState.Create.ordinal()] = 1;
        typeSwitchMap = new int[TakeOutModeType.getModes().length];
        // The index is the mode constant minus one, so a mode equal to 1 lands at index 0. Each
        // constant must lie between 1 and the length of getModes(), or class loading fails with an
        // ArrayIndexOutOfBoundsException.
        typeSwitchMap[TakeOutModeType.MODE_ONE - 1] = 1;
        typeSwitchMap[TakeOutModeType.MODE_TWO - 1] = 2;
    }
}
