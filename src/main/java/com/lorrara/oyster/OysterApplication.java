/*
 * Sets up shared libraries once per process and keeps app-wide state. onCreate runs in this order:
 * it initialises cookies on older platforms, then Fresco, then the Dagger component stored in
 * appConfig, then the cloud backend, then activity tracking, and last Umeng analytics. The
 * lifecycle callback keeps startedActivityCount and currentActivity up to date, so other code can
 * tell whether any activity is started and which one started last. The user profile lives in
 * mainComponent, and getProfile/setProfile are aliases for its accessors.
 */
package com.lorrara.oyster;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.webkit.CookieSyncManager;

import com.avos.avoscloud.AVOSCloud;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorrara.oyster.account.AccountModule;
import com.lorrara.oyster.account.ApiModule;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.component.DaggerAppComponent;
import com.lorrara.oyster.common.injection.providers.AppModule;
import com.lorrara.oyster.common.util.FrescoImages;
import com.lorrara.oyster.common.util.MarketChannel;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.MerchantModule;
import com.lorrara.oyster.order.model.OrderModule;
import com.lorrara.oyster.order.model.OrderModule2;
import com.lorrara.oyster.order.preorder.PreOrderModule;
import com.lorrara.oyster.position.location.PositionModule;
import com.lorrara.oyster.reimbursement.ReimbursementModule;
import com.lorrara.oyster.takeout.TakeoutModule;
import com.lorrara.oyster.treat.model.TreatModule;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

public class OysterApplication extends MultiDexApplication {
    /**
     * The dependency graph built in onCreate. It is null until then, so nothing may read it before
     * Application.onCreate has run.
     */
    public AppComponent appConfig;

    /**
     * Profile of the current user. getProfile/setProfile and getMainComponent/setMainComponent
     * read and write this same field.
     */
    public UserProfile mainComponent;

    public final UserProfile getMainComponent() {
        return this.mainComponent;
    }

    public final void setMainComponent(UserProfile userProfile) {
        this.mainComponent = userProfile;
    }

    public final UserProfile getProfile() {
        return getMainComponent();
    }

    public final void setProfile(UserProfile userProfile) {
        setMainComponent(userProfile);
    }

    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so zero means no activity is
     * started. For example, A starts (1), B starts (2), A stops (1).
     */
    public int startedActivityCount = 0;
    /**
     * Held weakly so that a finished activity can still be collected; get() may return null.
     */
    public WeakReference<Activity> currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 21, CookieSyncManager must be created before web cookies are used; from 21 on,
        // CookieManager syncs on its own.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this);
        }
        Fresco.initialize(this);
        // FrescoImages reads this static context, so it is set right after Fresco is ready.
        FrescoImages.appContext = this;

        //We can share these components among the entire application.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // mainModule is the only module built with an argument. Each module still null gets a
        // default instance below, and all of them must be set before the component is constructed.
        builder.mainModule = Preconditions.checkNotNull(new AppModule(this));
        if (builder.mainModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        // The builder field names don't match the classes: accountServiceModule receives
        // AccountModule and accountModule receives ApiModule, while orderModule receives
        // OrderModule2 and orderServiceModule receives OrderModule. Keep that pairing when you
        // edit.
        if (builder.accountServiceModule == null) {
            builder.accountServiceModule = new AccountModule();
        }
        if (builder.positionModule == null) {
            builder.positionModule = new PositionModule();
        }
        if (builder.merchantModule == null) {
            builder.merchantModule = new MerchantModule();
        }
        if (builder.orderModule == null) {
            builder.orderModule = new OrderModule2();
        }
        if (builder.accountModule == null) {
            builder.accountModule = new ApiModule();
        }
        if (builder.takeoutModule == null) {
            builder.takeoutModule = new TakeoutModule();
        }
        if (builder.treatModule == null) {
            builder.treatModule = new TreatModule();
        }
        if (builder.orderServiceModule == null) {
            builder.orderServiceModule = new OrderModule();
        }
        if (builder.preorderModule == null) {
            builder.preorderModule = new PreOrderModule();
        }
        if (builder.reimbursementModule == null) {
            builder.reimbursementModule = new ReimbursementModule();
        }
        // Built from the builder once every module field is filled; appConfig is assigned only
        // here.
        this.appConfig = new DaggerAppComponent(builder, (byte) 0);

        AVOSCloud.initialize(this, "YOUR_AVOSCLOUD_APP_ID", "YOUR_AVOSCLOUD_APP_KEY");
        // These callbacks run on the main thread, so the counter and the reference are changed
        // only from that thread.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // Overwritten on every start, so after a return to an activity on the back stack
                // it points at that activity. Nothing clears it on stop.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        // Analytics starts last, using the app key from AnalyticsConfig and the distribution
        // channel from MarketChannel.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this,
                AnalyticsConfig.getAppkey(this), MarketChannel.getChannel(this)));
    }
}
