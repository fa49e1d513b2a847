/*
 * Enum of four take-out day modes with no fields or behavior.
 */
package com.lorrara.oyster.takeout;

public enum TakeOutDayType {
    All,
    Today,
    AcrossDay,
    OnlyShow
}
