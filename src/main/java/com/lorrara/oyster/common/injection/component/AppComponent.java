package com.lorrara.oyster.common.injection.component;

import android.app.Application;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.model.UnionPayApi;
import com.lorrara.oyster.order.preorder.PreOrderRepository;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.TreatService;

import de.greenrobot.event.EventBus;

/**
 * Getter names don't follow the returned types: getMainManager returns UserProfile and
 * getOrderCache returns UnionPayApi. Go by the return type when adding or using a getter.
 */
public interface AppComponent {
    Application getApplication();

    UserProfile getMainManager();

    Account getAccountManager();

    CacheManager getCacheManager();

    PositionRepository getPositionManager();

    MerchantService getMerchantManager();

    OrderService getOrderManager();

    TreatService getTreatManager();

    AccountService getUserManager();

    UnionPayApi getOrderCache();

    PreOrderRepository getPreorderManager();

    ReimbursementApi getReimbursementManager();

    AccountApi getAccountSession();

    TakeoutService getTakeoutManager();


    EventBus getEventBus();
}
