/*
 * Implements PositionRepository by passing each request to a LocationRepository and remembering
 * the last selected position. show and selectLocation add a success hook that stores the resulting
 * position, so getSelectedPosition2 reflects the latest successful call of either one. A failure
 * leaves the stored position unchanged. The other calls pass straight through, and keyword and
 * locationId must be non-null.
 */
package com.lorrara.oyster.position.location;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Metadata
public final class PositionRepositoryImpl implements PositionRepository {

    private final LocationRepository remote;
    /**
     * Starts as Position.EmptyPosition and is never null, because the setter rejects null.
     */
    private Position selectedPosition;

    public PositionRepositoryImpl(LocationRepository remote) {
        super();
        this.remote = remote;
        Position.Companion companion = Position.Companion;
        this.selectedPosition = Position.EmptyPosition;
    }

    @Override
    public Position getSelectedPosition2() {
        return this.selectedPosition;
    }

    @Override
    public rx.Single<PositionState> show(String adCode) {
        // The hook runs once per successful subscription and stores the state's selected position,
        // not the whole state.
        rx.Single single = this.remote.show(adCode).doOnSuccess((rx.functions.Action1) (new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                PositionState state = (PositionState) it;
                Position position = state.getSelectedPosition();
                PositionRepositoryImpl.this.setSelectedPosition(position);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(single, "remote.show(adCode).doOn…{ selectPosition = it } }");
        return single;
    }

    @Override
    public rx.Single<List<TipItem>> searchLocations(String keyword, String locationAdCode) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        // locationAdCode is passed on without a null check, unlike keyword.
        return this.remote.searchLocations(keyword, locationAdCode);
    }

    @Override
    public rx.Single<GeoLocation> loadCurrentLocation(boolean forceLoad) {
        return this.remote.loadCurrentLocation(forceLoad);
    }

    public final void setSelectedPosition(Position selectedPosition) {
        Intrinsics.checkParameterIsNotNull(selectedPosition, "<set-?>");
        this.selectedPosition = selectedPosition;
    }

    @Override
    public GeoLocation getCurrentLocation() {
        // Returns whatever the remote last stored in its lastLocation field, without making a new
        // request.
        return this.remote.lastLocation;
    }

    @Override
    public rx.Single<Position> selectLocation(String locationId) {
        Intrinsics.checkParameterIsNotNull(locationId, "locationId");
        // Unlike show, this stores the returned position itself.
        rx.Single single = this.remote.selectLocation(locationId).doOnSuccess((rx.functions.Action1) (new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                Position position = (Position) it;
                PositionRepositoryImpl.this.setSelectedPosition(position);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(single, "remote.select(locationId…s { selectPosition = it }");
        return single;
    }

    @Override
    public rx.Single<Void> clearHistory() {
        return this.remote.clearHistory();
    }

    @Override
    public rx.Single<SearchResult> search(String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        return this.remote.search(keyword);
    }
}
