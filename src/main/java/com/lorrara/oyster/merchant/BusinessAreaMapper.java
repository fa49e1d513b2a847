/*
 * Turns a business-area list response into a list of Region objects, one per AreaItem and in the
 * same order. Each Region is built from the item's mcCode, and the item's name is then copied onto
 * it; MerchantRepository.listByLocation applies the shared instance to its response.
 */
package com.lorrara.oyster.merchant;

import com.lorrara.oyster.merchant.entity.AreaItem;
import com.lorrara.oyster.merchant.entity.BusinessAreaListResponse;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class BusinessAreaMapper<T, R> implements Func1 {
    /**
     * A single instance is shared, since call keeps no state between responses.
     */
    public static final BusinessAreaMapper instance = new BusinessAreaMapper();

    BusinessAreaMapper() {
    }

    @Override
    public final Object call(Object o) {
        BusinessAreaListResponse businessAreaListResponse = (BusinessAreaListResponse) o;
        List<AreaItem> businessAreas = businessAreaListResponse.getBusinessAreas();
        final Iterable it = businessAreas;
        // The list is presized: collectionSizeOrDefault gives the size of a collection, or 10 for
        // any other iterable.
        final Collection destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10));
        for (Object item : it) {
            AreaItem it2 = (AreaItem) item;
            String mcCode = it2.getMcCode();
            Region region = new Region(mcCode);
            String name = it2.getName();
            region.setName(name);
            destination.add(region);
        }
        return (List) destination;
    }
}
