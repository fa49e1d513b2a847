/*
 * Application-level module that keeps the OysterApplication and offers static builders for shared
 * services.
 */
package com.lorrara.oyster.common.injection.providers;

import android.app.Application;

import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.cache.CacheManager;

import de.greenrobot.event.EventBus;

public class AppModule {
    OysterApplication application;
    public  AppModule(OysterApplication application) {
        this.application = application;
    }
    public static Account provideAccountService(Application application) {
        // Creates a new Account on every call; any sharing has to come from the caller.
        return new Account(application);
    }
    public static EventBus provideEventBus() {
        // Returns the library's process-wide default bus, the same object each time.
        return EventBus.getDefault();
    }
    public static CacheManager provideCostCenterManager(Application application) {
        return CacheManager.getInstance(application);
    }
}
