/*
 * Mutable snapshot of the position screen: the current device location, the selected position, the
 * history and position lists, and two change flags. It starts with EmptyPosition selected and both
 * lists empty, so only currentLocation can be null. The setters for the lists and the selection
 * reject null, which keeps those fields non-null for good.
 */
package com.lorrara.oyster.position.location;

import kotlin.Metadata;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

@Metadata
public final class PositionState extends BaseEntity {

    /**
     * Null until setCurrentLocation is called; there is no default.
     */
    private GeoLocation currentLocation;
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean locationChange;
    private boolean ruleChange;
    private List<? extends Position> history;
    private List<? extends Position> positions;
    private Position selectedPosition;

    public PositionState() {
        super();
        Position.Companion companion = Position.Companion;
        this.selectedPosition = Position.EmptyPosition;
        this.history = (List) EmptyList.INSTANCE;
        this.positions = (List) EmptyList.INSTANCE;
    }

    public final GeoLocation getCurrentLocation() {
        return this.currentLocation;
    }

    /**
     * Returns the stored list itself, not a copy, through an unchecked cast from the wildcard
     * type; getPositions works the same way.
     */
    public final List<Position> getHistory() {
        return (List)this.history;
    }

    public final boolean getLocationChange() {
        return this.locationChange;
    }

    public final List<Position> getPositions() {
        return (List)this.positions;
    }

    public final boolean getRuleChange() {
        return this.ruleChange;
    }

    public final Position getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setCurrentLocation(GeoLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * A null list throws instead of being stored, so getHistory never returns null.
     */
    public final void setHistory(List<? extends Position> history) {
        Intrinsics.checkParameterIsNotNull(history, "<set-?>");
        this.history = history;
    }

    public final void setLocationChange(boolean locationChange) {
        this.locationChange = locationChange;
    }

    public final void setPositions(List<? extends Position> positions) {
        Intrinsics.checkParameterIsNotNull(positions, "<set-?>");
        this.positions = positions;
    }

    public final void setRuleChange(boolean ruleChange) {
        this.ruleChange = ruleChange;
    }

    /**
     * Passing null throws, so getSelectedPosition always returns a real position or EmptyPosition.
     */
    public final void setSelectedPosition(Position selectedPosition) {
        Intrinsics.checkParameterIsNotNull(selectedPosition, "<set-?>");
        this.selectedPosition = selectedPosition;
    }
}
