/*
 * Implements the three reimbursement calls as authenticated POST requests. Each method checks its
 * non-null arguments and builds an AuthRequest through AccountApi.Defaults.createApi, using
 * authRepo and the endpoint path. It then adds request parameters keyed by the treat id and
 * returns the Single from executeOnMain. authRepo is set by ReimbursementRemoteApiMembersInjector,
 * so it must be injected before any call. The endpoint paths are static strings assigned once,
 * when the class loads.
 */
package com.lorrara.oyster.reimbursement;

import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.account.HttpMethod;
import com.lorrara.oyster.treat.model.Treat;
import kotlin.jvm.internal.Intrinsics;

public final class ReimbursementRemoteApi implements ReimbursementApi {
    public static final Companion Companion;

    public AccountApi authRepo;
    private static String dropPath;
    private static String requestPath;
    private static String approvePath;

    static {
        // Companion carries no members. The byte argument only selects the public constructor,
        // which delegates to the private one.
        Companion = new Companion((byte) 0);
        ReimbursementRemoteApi.dropPath = "v1/reimbursement/drop";
        ReimbursementRemoteApi.requestPath = "v1/reimbursement/request";
        ReimbursementRemoteApi.approvePath = "v1/reimbursement/approve";
    }

    @Override
    public rx.Single<Void> drop(Treat treat) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        // All three methods pass the same createApi arguments apart from the path, so they differ
        // only in endpoint and parameters. Void.class means no response value is produced for the
        // caller.
        AuthRequest request = com.lorrara.oyster.account.AccountApi.Defaults.createApi(this.authRepo, ReimbursementRemoteApi.dropPath, Void.class,
                com.lorrara.oyster.account.HttpMethod.Post, false, 8);
        // drop sends the treat's current status along with its id.
        request.addParam("treatId", treat.getId()).addParam("status", (Object) treat.getStatus());
        return request.executeOnMain();
    }

    @Override
    public rx.Single<Void> request(Treat treat, int amountInCent, String description) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(description, "description");
        AuthRequest request = com.lorrara.oyster.account.AccountApi.Defaults.createApi(this.authRepo, ReimbursementRemoteApi.requestPath, Void.class,
                com.lorrara.oyster.account.HttpMethod.Post, false, 8);
        // The amount goes out unconverted as an int. Unlike reason in approve, description must be
        // non-null.
        request.addParam("treatId", treat.getId()).addParam("amountInCent", amountInCent).addParam("description", (Object) description);
        return request.executeOnMain();
    }

    @Override
    public rx.Single<Void> approve(Treat treat, boolean isApproved, String reason) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        AuthRequest request = com.lorrara.oyster.account.AccountApi.Defaults.createApi(this.authRepo, ReimbursementRemoteApi.approvePath, Void.class,
                com.lorrara.oyster.account.HttpMethod.Post, false, 8);
        // isApproved is sent under the key isAccepted and reason under objection, so these wire
        // names differ from the parameter names. reason has no null check here.
        request.addParam("treatId", treat.getId()).addParam("isAccepted", isApproved).addParam("objection", (Object) reason);
        return request.executeOnMain();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
