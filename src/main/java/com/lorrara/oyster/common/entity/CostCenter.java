/*
 * Mutable id-and-name pair with a readable toString.
 */
package com.lorrara.oyster.common.entity;

public final class CostCenter extends BaseEntity {
    private long id;
    private String name;

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return "CostCenter{id=" + this.id + ", name='" + this.name + '\'' + '}';
    }
}
