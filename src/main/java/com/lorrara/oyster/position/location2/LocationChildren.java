/*
 * Pairs one location with a list of child locations; both fields start null.
 */
package com.lorrara.oyster.position.location2;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class LocationChildren extends BaseEntity {
    public Location location;
    public List<Location> childLocations;
}
