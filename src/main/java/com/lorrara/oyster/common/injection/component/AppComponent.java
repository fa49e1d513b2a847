/*
 * Declares the objects the app's dependency graph hands out, one abstract getter per binding, plus
 * default methods that only forward to those getters. Several aliases forward to the same getter,
 * so getUserProfile, userProfile and userSession all return exactly what getMainManager returns,
 * and any caching in an implementation applies equally to every alias.
 */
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

public interface AppComponent {
    Application getApplication();

    /**
     * Getter names do not follow their return types: this one returns the UserProfile,
     * getUserManager the AccountService, getOrderCache the UnionPayApi and getAccountSession the
     * AccountApi.
     */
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


    /**
     * No default method below forwards to this getter, getApplication, getCacheManager,
     * getReimbursementManager or getAccountSession.
     */
    EventBus getEventBus();

    // Other names that callers use for the getters above.
    default UserProfile getUserProfile() {
        return getMainManager();
    }

    default UserProfile userProfile() {
        return getMainManager();
    }

    default UserProfile userSession() {
        return getMainManager();
    }

    default Account account() {
        return getAccountManager();
    }

    default PositionRepository getPositionRepository() {
        return getPositionManager();
    }

    default PositionRepository getCityRepo() {
        return getPositionManager();
    }

    default MerchantService getMerchantService() {
        return getMerchantManager();
    }

    default OrderService orderService() {
        return getOrderManager();
    }

    default TreatService getTreatRepo() {
        return getTreatManager();
    }

    default AccountService getAccountService() {
        return getUserManager();
    }

    /**
     * getAccountService and getAccountRepo both forward to getUserManager, so both return the
     * AccountService, not the Account that account() returns.
     */
    default AccountService getAccountRepo() {
        return getUserManager();
    }

    default UnionPayApi getCardRepo() {
        return getOrderCache();
    }

    default PreOrderRepository getPreOrderRepo() {
        return getPreorderManager();
    }

    default TakeoutService getTakeOutRepo() {
        return getTakeoutManager();
    }
}
