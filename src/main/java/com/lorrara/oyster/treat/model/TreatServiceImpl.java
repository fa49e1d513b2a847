/*
 * Implements TreatService by passing every call straight to one TreatRepository, which is given at
 * construction and never replaced. Before delegating, most methods check their treat or string
 * argument for null, so a null fails at once with an exception instead of reaching the repository.
 * No method adds logic, caching or threading of its own; the returned Single is the repository's.
 */
package com.lorrara.oyster.treat.model;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.common.entity.CostCenter;

import rx.Single;

import java.util.List;

@kotlin.Metadata
public final class TreatServiceImpl implements TreatService {
    private final TreatRepository remoteRepo;

    public TreatServiceImpl(TreatRepository remoteTreatRepo) {
        super();
        // Rejects a null repository here, so remoteRepo is set for all later calls.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(remoteTreatRepo, "remoteTreatRepo");
        this.remoteRepo = remoteTreatRepo;
    }

    @Override
    public final Single<List<Treat>> listTreats(int page, int size, String statusClasses, Role role) {
        // Only object arguments pass through Intrinsics.checkParameterIsNotNull. page, size and ids go to the repository
        // exactly as given, with no range check.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(statusClasses, "statusClasses");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(role, "role");
        return remoteRepo.listTreats(page, size, statusClasses, role);
    }

    @Override
    public final Single<Treat> getTreat(long treatId) {
        // The id goes through unchecked, since there is no object argument to test.
        return remoteRepo.getTreat(treatId);
    }

    @Override
    public final Single<Void> saveTreat(Treat treat) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
        return remoteRepo.saveTreat(treat);
    }

    @Override
    public final Single<Void> updateTreatAttendance(Treat treat, int plannedAttendance) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
        // plannedAttendance is passed as given; the treat's own plannedAttendance field is not
        // changed here.
        return remoteRepo.updateTreatAttendance(treat, plannedAttendance);
    }

    @Override
    public final Single<Void> reviewTreat(Treat treat, boolean isApproved, String approvalNote) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
        // Only treat is checked; approvalNote can reach the repository as null.
        return remoteRepo.reviewTreat(treat, isApproved, approvalNote);
    }

    @Override
    public final Single<List<FormOption>> listTreatsByType(String type) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        return remoteRepo.listTreatsByType(type);
    }

    @Override
    public final Single<Void> createTreat(String description, int plannedAttendance, CostCenter costCenter,
            boolean isApprovalNeeded, boolean isPostApproval, JSONObject merchant) {
        // costCenter and merchant skip the Intrinsics.checkParameterIsNotNull call, unlike description.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(description, "description");
        return remoteRepo.createTreat(description, plannedAttendance, costCenter, isApprovalNeeded, isPostApproval,
                merchant);
    }

    @Override
    public final Single<Void> deleteTreat(Treat treat) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(treat, "treat");
        return remoteRepo.deleteTreat(treat);
    }
}
