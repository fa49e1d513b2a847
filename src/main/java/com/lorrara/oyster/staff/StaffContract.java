package com.lorrara.oyster.staff;

/**
 * What a staff row asks of its screen: open the treat list.
 */
public interface StaffContract {
    void openTreatList();
}
