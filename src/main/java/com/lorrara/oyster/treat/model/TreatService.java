/*
 * Declares the asynchronous operations on treats: listing by page, status group and role, fetching
 * one, creating, saving, updating attendance, reviewing and deleting, plus listing form options by
 * type. Each returns an RxJava Single, and calls that produce no value emit Void.
 */
package com.lorrara.oyster.treat.model;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.common.entity.CostCenter;

import rx.Single;

import java.util.List;

@kotlin.Metadata
public interface TreatService {
    Single<List<Treat>> listTreats(int page, int size,  String statusClasses, Role role);

    Single<Treat> getTreat(long treatId);

    Single<Void> saveTreat(Treat treat);

    Single<Void> updateTreatAttendance(Treat treat, int plannedAttendance);

    Single<Void> reviewTreat(Treat treat, boolean isApproved, String approvalNote);

    Single<List<FormOption>> listTreatsByType(String type);

    Single<Void> createTreat(String description,
                         int plannedAttendance,
                         CostCenter costCenter,
                         boolean isApprovalNeeded,
                         boolean isPostApproval,
                         JSONObject merchant);

    Single<Void> deleteTreat(Treat treat);
}
