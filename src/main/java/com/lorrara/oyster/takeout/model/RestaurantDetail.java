/*
 * A Restaurant extended with its menu as a list of sections.
 */
package com.lorrara.oyster.takeout.model;

import java.util.List;

public final class RestaurantDetail extends Restaurant {
    public List<MenuSection> sectionList;
}
