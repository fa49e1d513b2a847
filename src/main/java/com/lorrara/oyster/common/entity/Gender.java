/*
 * Each constant pairs a display label with the one-letter code used for JSON: m, f or u.
 */
package com.lorrara.oyster.common.entity;

public enum Gender {
    Male("先生", "m"),
    Female("女士", "f"),
    Undefine("未知", "u");
    public final String displayName;
    public final String jsonValue;
    Gender(String zh, String json) {
        this.displayName = zh;
        this.jsonValue = json;
    }

}
