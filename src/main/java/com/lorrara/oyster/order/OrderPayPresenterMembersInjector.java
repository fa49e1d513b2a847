/*
 * Fills six fields of an OrderPayPresenter, each from its own provider: the merchant, order and
 * treat services, the event bus, the current treat and the position repository. create() takes the
 * providers in that same order. Two provider field names differ from the presenter fields they
 * feed, so go by the assignments in injectMembers.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;
import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class OrderPayPresenterMembersInjector implements MembersInjector<OrderPayPresenter> {
    /**
     * Feeds the presenter's treatRepo field, not a coupon field.
     */
    private final Provider<TreatService> couponProvider;
    /**
     * Feeds the presenter's treat field.
     */
    private final Provider<Treat> currentCouponProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MerchantService> merchantRepoProvider;
    private final Provider<OrderService> orderRepoProvider;
    private final Provider<PositionRepository> positionRepoProvider;

    /**
     * Parameters map by position: merchant, order, treat service, event bus, current treat,
     * position. The assertions only run when enabled, and otherwise a null provider surfaces later
     * in injectMembers.
     */
    private OrderPayPresenterMembersInjector(Provider<MerchantService> provider, Provider<OrderService> provider2, Provider<TreatService> provider3, Provider<EventBus> provider4, Provider<Treat> provider5, Provider<PositionRepository> provider6) {
        assert provider != null;
        this.merchantRepoProvider = provider;
        assert provider2 != null;
        this.orderRepoProvider = provider2;
        assert provider3 != null;
        this.couponProvider = provider3;
        assert provider4 != null;
        this.eventBusProvider = provider4;
        assert provider5 != null;
        this.currentCouponProvider = provider5;
        assert provider6 != null;
        this.positionRepoProvider = provider6;
    }

    public static MembersInjector<OrderPayPresenter> create(Provider<MerchantService> provider, Provider<OrderService> provider2, Provider<TreatService> provider3, Provider<EventBus> provider4, Provider<Treat> provider5, Provider<PositionRepository> provider6) {
        return new OrderPayPresenterMembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public final void injectMembers(OrderPayPresenter orderPayPresenter) {
        // A null target throws before any provider is touched.
        if (orderPayPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in a fixed order. If one get() throws, the fields before it stay set
        // and those after it are not.
        orderPayPresenter.merchantRepo = this.merchantRepoProvider.get();
        orderPayPresenter.orderRepo = this.orderRepoProvider.get();
        orderPayPresenter.treatRepo = this.couponProvider.get();
        orderPayPresenter.eventBus = this.eventBusProvider.get();
        orderPayPresenter.treat = this.currentCouponProvider.get();
        orderPayPresenter.positionRepo = this.positionRepoProvider.get();
    }
}
