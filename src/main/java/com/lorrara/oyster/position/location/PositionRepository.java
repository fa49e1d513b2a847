/*
 * Contract for position data: lookups, selection, history clearing and location loading return
 * rx.Single values, while getSelectedPosition2 and getCurrentLocation return values already held.
 */
package com.lorrara.oyster.position.location;

import kotlin.Metadata;

import java.util.List;

@Metadata
public interface PositionRepository {

    rx.Single<Position> selectLocation(String locationId);

    rx.Single<Void> clearHistory();

    rx.Single<SearchResult> search(String keyword);

    Position getSelectedPosition2();

    rx.Single<PositionState> show(String adCode);

    rx.Single<List<TipItem>> searchLocations(String keyword, String locationAdCode);

    rx.Single<GeoLocation> loadCurrentLocation(boolean forceLoad);

    GeoLocation getCurrentLocation();
}
