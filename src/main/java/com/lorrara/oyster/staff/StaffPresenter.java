/*
 * Requests one page of treats waiting for approval in the approver role. It then reduces them to
 * one row per creator name and hands the rows to the host's adapter. The host, error view and
 * service are fixed at construction, and load() may run more than once, each time replacing the
 * adapter's items.
 */
package com.lorrara.oyster.staff;

import com.lorrara.oyster.account.Role;
import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.common.entity.Member;
import com.lorrara.oyster.common.model.AvatarUploadResult;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;
import com.lorrara.oyster.treat.model.TreatStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Loads the staff rows: the people whose treats wait for this user's approval (the first page of
 * v1/treat/approver/list), one row each, in the order of their treats.
 */
public final class StaffPresenter {
    private final AdapterHost host;
    private final ErrorView view;
    private final TreatService treatService;

    public StaffPresenter(AdapterHost host, ErrorView view, TreatService treatService) {
        this.host = host;
        this.view = view;
        this.treatService = treatService;
    }

    public void load() {
        view.showLoading();
        // Start index 0 and size 20 limit the rows to creators found among those treats.
        view.getSubscriptions().add(treatService.listTreats(0, 20, TreatStatus.WAITING_APPROVAL_STATUSES, Role.Approver)
                .subscribe(new Action1<List<Treat>>() {
                    @Override
                    public void call(List<Treat> treats) {
                        view.hideLoading();
                        // LinkedHashMap keeps insertion order, so rows follow the first appearance
                        // of each creator.
                        Map<String, AvatarUploadResult> staff = new LinkedHashMap<>();
                        for (Treat treat : treats) {
                            Member creator = treat.getCreator();
                            // Treats without a creator are skipped. Two creators with the same
                            // name share one row that keeps the first one's avatar.
                            if (creator != null && !staff.containsKey(creator.getName())) {
                                staff.put(creator.getName(), new AvatarUploadResult(creator.getAvatarImage()));
                            }
                        }
                        // An empty page gives an empty list, which clears the adapter.
                        host.getAdapter().setItems(new ArrayList<>(staff.values()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Loading is hidden before the error is shown, matching the success path.
                        view.hideLoading();
                        view.handleError(e, true);
                    }
                }));
    }
}
