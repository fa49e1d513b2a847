/*
 * Holds one dish's display fields; the constructor sets the text fields to empty strings, leaving
 * count at zero.
 */
package com.lorrara.oyster.common.view;

public class DishItem {

    public String name;
    public int count;
    public String description;
    public String price;

    public DishItem() {
        name = "";
        description = "";
        price = "";
    }

    public final void setName(String name) {
        this.name = name;
    }

}
