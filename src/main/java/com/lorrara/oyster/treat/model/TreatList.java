/*
 * Wraps a list of treats as one entity; the field stays null until setTreatList is called, and the
 * list passed in is held as is.
 */
package com.lorrara.oyster.treat.model;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class TreatList extends BaseEntity {
    private static final long serialVersionUID = 8377292005679216220L;

    private List<Treat> treatList;

    public List<Treat> getTreatList() {
        return treatList;
    }

    public void setTreatList(List<Treat> treatList) {
        this.treatList = treatList;
    }
}
