/*
 * Implements TreatService on top of the authenticated AccountApi. Each method builds one
 * AuthRequest for a fixed server path, adds its parameters and returns the request's rx.Single;
 * list and option responses are mapped into app models. authRepo must be injected before any call,
 * or the method throws UninitializedPropertyAccessException. Calls about a specific treat send its
 * id, and some also send its current status.
 */
package com.lorrara.oyster.treat.model;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.account.HttpMethod;
import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.common.entity.CostCenter;
import com.lorrara.oyster.treat.option.OptionList;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class TreatRepository implements TreatService {

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Filled in by TreatRepository_MembersInjector. It stays null on a TreatRepository created
     * directly with new.
     */
    public AccountApi authRepo;

    @Override
    public final rx.Single<List<Treat>> listTreats(int offset, int limit, String statusClasses, Role role) {
        Intrinsics.checkParameterIsNotNull(statusClasses, "statusClasses");
        Intrinsics.checkParameterIsNotNull(role, "role");
        AuthRequest req;
        // Role.Sponsor uses v1/treat/list; every other role uses the approver list path.
        String path = role == Role.Sponsor ? "v1/treat/list" : "v1/treat/approver/list";
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }

        req = AccountApi.Defaults.createApi(accountApi, path, TreatList.class, null, false, 12);
        req.addParam("status", (Object) statusClasses);
        // offset and limit are sent only when positive. For example, listTreats(0, 20, ...) sends
        // limit but no offset.
        if (offset > 0) {
            req.addParam("offset", (Object) String.valueOf(offset));
        }
        if (limit > 0) {
            req.addParam("limit", (Object) String.valueOf(limit));
        }

        // TreatListMapper unwraps the TreatList body, so subscribers receive the List of Treat
        // directly.
        rx.Single observable = req.executeOnMain().map(TreatListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "api.exeAsyncOnMain().map { it.treatList }");
        return observable;
    }

    @Override
    public final rx.Single<Treat> getTreat(long treatId) {
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        // The id is sent as a Long parameter, and the response body is parsed as a Treat.
        AuthRequest req = AccountApi.Defaults.createApi(accountApi, "v2/treat/show", Treat.class, null, false, 12);
        req.addParam("treatId", Long.valueOf(treatId));
        return req.executeOnMain();
    }

    @Override
    public final rx.Single<Void> saveTreat(Treat treat) {
        AuthRequest req;
        String paramName = "treat";
        Intrinsics.checkParameterIsNotNull(treat, paramName);
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        // A POST that sends only the treat's id and current status, not its other fields.
        req = AccountApi.Defaults.createApi(accountApi, "v1/treat/push", Void.class, HttpMethod.Post, false, 8);
        req.addParam("treatId", Long.valueOf(treat.getId()));
        req.addParam("status", (Object) treat.getStatus());
        return req.executeOnMain();
    }

    @Override
    public final rx.Single<Void> updateTreatAttendance(Treat treat, int attendance) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");

        AuthRequest req;
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        req = AccountApi.Defaults.createApi(accountApi, "v2/treat/attendance/update", Void.class, null, false, 12);
        req.addParam("treatId", Long.valueOf(treat.getId()));
        // The attendance number is sent under the parameter name actual.
        req.addParam("actual", Integer.valueOf(attendance));

        return req.executeOnMain();
    }

    @Override
    public final rx.Single<Void> reviewTreat(Treat treat, boolean approve, String objection) {
        AuthRequest req;
        String paramName = "treat";
        Intrinsics.checkParameterIsNotNull(treat, paramName);
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        req = AccountApi.Defaults.createApi(accountApi, "v1/treat/approve", Void.class, HttpMethod.Post, false, 8);
        // approve is sent as isAccepted. objection is passed as given, with no null check here.
        req.addParam("treatId", Long.valueOf(treat.getId())).addParam("isAccepted", Boolean.valueOf(approve)).addParam("objection", (Object) objection);
        return req.executeOnMain();
    }

    @Override
    public final rx.Single<List<FormOption>> listTreatsByType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountApi, "v2/treat/form/select/options", OptionList.class, null, false, 12);
        req.addParam("fieldName", (Object) type);
        // Unlike the other calls, this one uses executeAsync; FormOptionMapper then turns the
        // OptionList into FormOption values.
        rx.Single map = req.executeAsync().map(FormOptionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "req.executeAsync().map {…           list\n        }");
        return map;
    }

    @Override
    public final rx.Single<Void> createTreat(String description, int attendance, CostCenter costCenter, boolean isPostApproval, boolean isUnstandardedCostRequesting, JSONObject corpFieldsJSON) {
        Intrinsics.checkParameterIsNotNull(description, "description");
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest req = AccountApi.Defaults.createApi(accountApi, "v2/treat/create", Void.class, HttpMethod.Post, false, 8);
        // description, attendance and both flags are always sent. The cost center id and the
        // company fields are added only when they are non-null.
        req.addParam("description", (Object) description).addParam("attendance", Integer.valueOf(attendance)).addParam("isPostApproval", Boolean.valueOf(isPostApproval)).addParam("isUnstandardedCostRequesting", Boolean.valueOf(isUnstandardedCostRequesting));
        if (costCenter != null) {
            req.addParam("costCenterId", Long.valueOf(costCenter.getId()));
        }
        if (corpFieldsJSON != null) {
            req.addParam("corpFields", corpFieldsJSON);
        }
        // The content type is set to JSON; no other method here sets it.
        req.setContentType("application/json");
        return req.executeOnMain();
    }

    @Override
    public final rx.Single<Void> deleteTreat(Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        // Posts the treat's id and current status to the cancel path.
        AuthRequest req = AccountApi.Defaults.createApi(accountApi, "v1/treat/cancel", Void.class, HttpMethod.Post, false, 8);
        req.addParam("treatId", Long.valueOf(treat.getId())).addParam("status", (Object) treat.getStatus());
        return req.executeOnMain();
    }

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

}
