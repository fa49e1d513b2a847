package com.lorrara.oyster.merchant;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.position.location.PositionRepository;

import java.util.List;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Loads the older merchant list page by page: the merchants of the selected city in the default
 * order, measured from the current location when there is one.
 */
public final class MerchantListPresenter extends BasePresenter<MerchantListView> {
    private final MerchantService merchantService;
    private final PositionRepository positionRepository;
    /**
     * The page after the last one loaded.
     */
    private int nextPage;

    public MerchantListPresenter(MerchantListView view, MerchantService merchantService, PositionRepository positionRepository) {
        super(view);
        this.merchantService = merchantService;
        this.positionRepository = positionRepository;
    }

    /**
     * offset is the number of rows shown: 0 loads the first page in place of them, else the next
     * page is appended. The subject fires once the page is in or has failed.
     */
    public PublishSubject<Void> loadPage(int offset, final LoadType mode) {
        final PublishSubject<Void> done = PublishSubject.create();
        final int page = offset == 0 ? 0 : nextPage;
        if (mode == LoadType.LOADING) {
            view.showLoading();
        }
        view.getSubscriptions().add(MerchantService.MerchantServiceDefaults.searchMerchants(merchantService,
                positionRepository.getSelectedPosition2().getId(), page, MerchantSortOrder.Default,
                positionRepository.getCurrentLocation()).subscribe(new Action1() {
            @Override
            public void call(Object result) {
                List<Merchant> merchants = (List<Merchant>) result;
                view.hideLoading();
                nextPage = page + 1;
                if (page == 0) {
                    view.onDataLoaded(merchants);
                } else {
                    view.onPageLoaded(merchants);
                }
                done.onNext(null);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                view.hideLoading();
                // A failed first page shows the net-error page; a failed later page a message.
                view.handleError(e, page == 0);
                done.onNext(null);
            }
        }));
        return done;
    }

    public void release() {
        detachView();
    }
}
