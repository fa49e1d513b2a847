package com.lorrara.oyster.treat.model;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.common.entity.CostCenter;

import rx.j;

import java.util.List;

/**
 * TreatServiceImpl implements this by forwarding each call unchanged to a TreatRepository.
 */
@c.b_2
public interface TreatService {
    j<List<Treat>> listTreats(int page, int size,  String statusClasses, Role role);

    j<Treat> getTreat(long treatId);

    j<Void> saveTreat(Treat treat);

    j<Void> updateTreatAttendance(Treat treat, int plannedAttendance);

    j<Void> reviewTreat(Treat treat, boolean isApproved, String approvalNote);

    j<List<FormOption>> listTreatsByType(String type);

    /**
     * merchant is passed as raw JSON. costCenter and merchant are handed on without the check
     * given to description.
     */
    j<Void> createTreat(String description,
                         int plannedAttendance,
                         CostCenter costCenter,
                         boolean isApprovalNeeded,
                         boolean isPostApproval,
                         JSONObject merchant);

    j<Void> deleteTreat(Treat treat);
}
