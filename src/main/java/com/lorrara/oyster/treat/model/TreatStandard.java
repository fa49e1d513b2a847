/*
 * Holds a treat's spending standard as an id, a type string and an int limit in cents, with a
 * toString that prints all three. Two constants give the type strings perPeople and perTreat.
 */
package com.lorrara.oyster.treat.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class TreatStandard extends BaseEntity {
    public static final String TYPE_PER_PEOPLE = "perPeople";
    public static final String TYPE_PER_TREAT = "perTreat";

    private static final long serialVersionUID = -5953112996808080897L;

    private long id;
    /**
     * The limit is held in cents as an int, for example 5000 means 50.00 in the main currency unit.
     */
    private int limitInCent;

    private String type;

    @Override
    public String toString() {
        // Prints all three fields, for example TreatStandard{id=3, type='perTreat',
        // limitInCent=5000}.
        return "TreatStandard{id=" + this.id + ", type='" + this.type + "\', limitInCent=" + this.limitInCent + '}';
    }

    public long getId() {
        return this.id;
    }

    public int getLimitInCent() {
        return this.limitInCent;
    }

    public String getType() {
        return this.type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLimitInCent(int limitInCent) {
        this.limitInCent = limitInCent;
    }

    public void setType(String type) {
        this.type = type;
    }
}
