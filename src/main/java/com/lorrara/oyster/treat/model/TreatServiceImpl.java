package com.lorrara.oyster.treat.model;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.common.entity.CostCenter;

import rx.j;

import java.util.List;

/**
 * This is a thin delegate with no caching, retries or state beyond the repository set at
 * construction.
 */
@c.b_2
public final class TreatServiceImpl implements TreatService {
    private final TreatRepository remoteRepo;

    public TreatServiceImpl(TreatRepository remoteTreatRepo) {
        super();
        c.d.b.f_2.b(remoteTreatRepo, "remoteTreatRepo");
        this.remoteRepo = remoteTreatRepo;
    }

    @Override
    public final j<List<Treat>> listTreats(int page, int size, String statusClasses, Role role) {
        // Only object arguments pass through c.d.b.f_2.b. page, size and ids go to the repository
        // exactly as given, with no range check.
        c.d.b.f_2.b(statusClasses, "statusClasses");
        c.d.b.f_2.b(role, "role");
        return remoteRepo.listTreats(page, size, statusClasses, role);
    }

    @Override
    public final j<Treat> getTreat(long treatId) {
        return remoteRepo.getTreat(treatId);
    }

    @Override
    public final j<Void> saveTreat(Treat treat) {
        c.d.b.f_2.b(treat, "treat");
        return remoteRepo.saveTreat(treat);
    }

    @Override
    public final j<Void> updateTreatAttendance(Treat treat, int plannedAttendance) {
        c.d.b.f_2.b(treat, "treat");
        return remoteRepo.updateTreatAttendance(treat, plannedAttendance);
    }

    @Override
    public final j<Void> reviewTreat(Treat treat, boolean isApproved, String approvalNote) {
        c.d.b.f_2.b(treat, "treat");
        return remoteRepo.reviewTreat(treat, isApproved, approvalNote);
    }

    @Override
    public final j<List<FormOption>> listTreatsByType(String type) {
        c.d.b.f_2.b(type, "type");
        return remoteRepo.listTreatsByType(type);
    }

    @Override
    public final j<Void> createTreat(String description, int plannedAttendance, CostCenter costCenter,
            boolean isApprovalNeeded, boolean isPostApproval, JSONObject merchant) {
        // costCenter and merchant skip the c.d.b.f_2.b call, unlike description.
        c.d.b.f_2.b(description, "description");
        return remoteRepo.createTreat(description, plannedAttendance, costCenter, isApprovalNeeded, isPostApproval,
                merchant);
    }

    @Override
    public final j<Void> deleteTreat(Treat treat) {
        c.d.b.f_2.b(treat, "treat");
        return remoteRepo.deleteTreat(treat);
    }
}
