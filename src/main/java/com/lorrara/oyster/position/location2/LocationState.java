/*
 * Public mutable fields for the current and selected location, location lists, history, children
 * and two flags; with no constructor, every reference starts null and both flags false.
 */
package com.lorrara.oyster.position.location2;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class LocationState extends BaseEntity {
    public Location currentLocation;
    public Location currentSelected;
    public List<Location> locations;
    public List<Location> history;
    public boolean ruleChange;
    public boolean changeAlert;
    public List<Location> childLocations;

}
