/*
 * Lists the rendering calls made on the merchant list screen: suggestions, merchants by region and
 * sort order, search results, districts, the location permission prompt, loading and empty states,
 * and the current position and area.
 */
package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.MerchantSortOrder;
import com.lorrara.oyster.merchant.Region;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.TipItem;

import java.util.List;

public interface MerchantListView extends DataView<Merchant> {
    void showSuggestions(String keyword, List<TipItem> tipItems);

    void showMerchants(List<? extends Merchant> data, Region region, MerchantSortOrder order);

    void showSearchResults(List<? extends Merchant> data, String keyword, TipItem tipItem);

    void showDistricts(List<Region> data);

    void showLocationPermissionPrompt();

    void hideLoading2();

    void showEmpty();

    void showOverview(Position position);

    void showArea(GeoLocation position);

    public final static class MerchantListViewDefaults {

        // Bit 2 of the mask means the region was left out and defaults to null
        public static void showMerchantsDefault(MerchantListView view, List<? extends Merchant> data, Region district, int mask) {
            // Other mask bits are ignored, and the sort order is always passed as null. For
            // example, mask 3 gives showMerchants(data, null, null), while mask 1 keeps the
            // district.
            view.showMerchants(data, (mask & 2) != 0 ? null : district, null);
        }
    }
}
