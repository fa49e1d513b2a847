package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.takeout.RegularAddress;

import java.util.List;

/**
 * Receives results from the presenter: keyword results together with their query, and the filtered
 * and nearby lists together with the current selection. Errors come through ErrorView.
 */
public interface PickAddressView extends ErrorView {
    void showKeywordResults(String str, List<RegularAddress> list);

    void showLocations(List<RegularAddress> list, List<RegularAddress> list2, RegularAddress regularAddress);
}
