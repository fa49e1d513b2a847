/*
 * Joins the two lists emitted by a zipped pair of Singles into a kotlin Pair, keeping the first
 * list first, for fetchLocations to unpack.
 */
package com.lorrara.oyster.takeout.pickaddress;

import java.util.List;

// Pairs the two loaded address lists
final class ListPairCombiner<T1, T2, R> implements rx.functions.Func2<T1, T2, R> {
    /**
     * The combiner holds no state, so one shared instance serves every zip.
     */
    public static final ListPairCombiner INSTANCE = new ListPairCombiner();

    ListPairCombiner() {
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        return new kotlin.Pair(list, list2);
    }
}
