/*
 * Implements the merchant list view mostly by forwarding calls to the owning MerchantListActivity
 * or to its main fragment, skipping fragment calls when there is no fragment. It also tracks a
 * ListState value and a MerchantListMode, saving the old state in previousState on each transition
 * so restoreState can go back to it. showSearchResults caches the last list, keyword and tip item,
 * and restoreState replays them. The transition methods showMerchants2, showSearchResults2,
 * showDishMode and showAreaMode also set whether the activity shows the location.
 */
package com.lorrara.oyster.merchant.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.view.MultiSearchBar;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.MerchantSortOrder;
import com.lorrara.oyster.merchant.Region;
import com.lorrara.oyster.position.PositionActivity;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.TipItem;

import java.util.List;

public final class MerchantListActivityView implements MerchantListView {
    /**
     * State held before the last transition. It starts at 0, which matches no ListState constant,
     * so restoreState does nothing until some transition has happened.
     */
    private int previousState;
    /**
     * Last list passed to showSearchResults; null until a search result has arrived.
     */
    private List<? extends Merchant> merchants;
    private String keyword;
    /**
     * Current search-bar mode, Dish by default; it decides whether the location stays visible when
     * a search starts.
     */
    MerchantListMode mode;
    MerchantListPresenter helper;
    final MerchantListActivity activity;
    /**
     * Current ListState value, set to DEFAULT by the constructor.
     */
    int state;
    /**
     * Tip item of the last search. showOverview clears it, so a search restored after that is
     * titled with its keyword instead of the place name.
     */
    TipItem selectedPosition;

    @Override
    public final void showLocationPermissionPrompt() {
        // getMainFragment may return null; the call is forwarded only when a fragment
        // exists.
        MerchantListFragment fragment = this.activity.getMainFragment();
        if (fragment != null) {
            fragment.showLocationPermissionPrompt();
        }
    }

    @Override
    public final void setData(List<Merchant> list) {
    }

    @Override
    public final void appendData(List<Merchant> list) {
        MerchantListFragment fragment = this.activity.getMainFragment();
        if (fragment != null) {
            fragment.appendData(list);
        }
    }

    @Override
    public final void hideLoading2() {
        // The view is cast without a null check, so the location label is expected in the current
        // layout.
        AppCompatTextView currentLocation = (AppCompatTextView)this.activity.findViewById(OysterIds.ViewIds.currentLocation);
        currentLocation.setText("\u5b9a\u4f4d\u5931\u8d25");
    }

    @Override
    public final void finish() {
        this.activity.finish();
    }

    @Override
    public final void showMerchants(List<? extends Merchant> list, Region region, MerchantSortOrder merchantSortOrder) {
        this.showMerchants2(list, region, merchantSortOrder);
    }

    @Override
    public final void showSearchResults(List<? extends Merchant> list, String keyword, TipItem tipItem) {
        // The cache is updated before the state check, so a second search while already SEARCHING
        // is stored but changes nothing on screen.
        this.selectedPosition = tipItem;
        this.merchants = list;
        this.keyword = keyword;
        this.showSearchResults2(list, keyword, tipItem);
    }

    @Override
    public final void showMessage(String message) {
        this.activity.showMessage(message);
    }

    @Override
    public final void showDistricts(List<Region> list) {
        MerchantListFragment fragment = this.activity.getMainFragment();
        if (fragment != null) {
            fragment.showDistricts(list);
        }
    }

    @Override
    public final void postDelayed2(kotlin.jvm.functions.Function0<kotlin.Unit> function, long delay) {
        this.activity.postDelayed2(function, delay);
    }

    @Override
    public final void handleError(Throwable error, boolean showDialog) {
        this.activity.handleError(error, showDialog);
    }

    @Override
    public final void showDialog(String message, boolean cancelable, boolean finishOnDismiss) {
        this.activity.showDialog(message, cancelable, finishOnDismiss);
    }

    private final void showMerchants2(List<? extends Merchant> list, Region region, MerchantSortOrder merchantSortOrder) {
        // previousState is written only on a real transition, so repeated calls in DEFAULT keep
        // the older saved state.
        if (this.state != ListState.DEFAULT) {
            this.previousState = this.state;
            this.state = ListState.DEFAULT;
        }
        // Unlike the search path, these calls run every time, so the list is refreshed even when
        // the state is already DEFAULT.
        this.activity.setLocationVisible(true);
        this.activity.showMerchants(list, region, merchantSortOrder);
    }

    private final void showSearchResults2(List<? extends Merchant> list, String keyword, TipItem tipItem) {
        // The whole block is skipped when the state is already SEARCHING, leaving the title and
        // the fragment unchanged.
        if (this.state != ListState.SEARCHING) {
            this.previousState = this.state;
            this.state = ListState.SEARCHING;
            // The mode has only two values, so the location stays visible only in Dish mode.
            this.activity.setLocationVisible(this.mode != MerchantListMode.Area);
            MerchantListActivity activity = this.activity;
            if (tipItem != null) {
                activity.setSearchText(tipItem.getName());
            }
            activity.prepareSearch();
            ((MultiSearchBar)activity.findViewById(OysterIds.ViewIds.search_bar)).setTitle2(tipItem == null ? keyword : tipItem.getName() + "\u5468\u8fb9\u9910\u5385");
            activity.showMainFragment();
            MerchantListFragment fragment = activity.getMainFragment();
            if (fragment != null) {
                fragment.showSearchResults(list, keyword, tipItem);
            }
        }
    }

    // Shows again what was on screen before the current state.
    final void restoreState() {
        // Only SEARCHING and DEFAULT are replayed; a saved BROWSING or LOADING state leaves the
        // screen as it is. Example: from DEFAULT, showDishMode saves DEFAULT, so restoreState
        // calls showMerchants2, which then saves BROWSING and sets DEFAULT.
        if (this.previousState == ListState.SEARCHING) {
            List<? extends Merchant> list = this.merchants;
            // A search is replayed only if a list was cached, and a null keyword becomes an empty
            // string.
            if (list != null) {
                String string = this.keyword;
                this.showSearchResults2(list, string == null ? "" : string, this.selectedPosition);
            }
        } else if (this.previousState == ListState.DEFAULT) {
            // The region and sort order go to the activity as null, together with the cached
            // search list, which is itself null if no search has run.
            this.showMerchants2(this.merchants, (Region)null, (MerchantSortOrder)null);
        }
    }

    final void showDishMode(boolean animate) {
        // Acts only when the state or the mode differs. Switching from Area to Dish while BROWSING
        // changes only the mode and leaves previousState alone.
        if (this.state != ListState.BROWSING || this.mode != MerchantListMode.Dish) {
            if (this.state != ListState.BROWSING) {
                this.previousState = this.state;
                this.state = ListState.BROWSING;
            }
            this.mode = MerchantListMode.Dish;
            this.activity.setLocationVisible(false);
            // Dish mode never asks the search bar for focus.
            this.activity.showSearchBar(this.mode, animate, false);
        }
    }

    final void showAreaMode(boolean animate, boolean focus) {
        // Same guard as showDishMode, but here the caller decides whether the search bar takes
        // focus.
        if (this.state != ListState.BROWSING || this.mode != MerchantListMode.Area) {
            if (this.state != ListState.BROWSING) {
                this.previousState = this.state;
                this.state = ListState.BROWSING;
            }
            this.mode = MerchantListMode.Area;
            this.activity.setLocationVisible(false);
            this.activity.showSearchBar(this.mode, animate, focus);
        }
    }

    @Override
    public final void showOverview(Position position) {
        this.selectedPosition = null;
        this.activity.onPositionChosen(position);
    }

    @Override
    public final void showArea(GeoLocation geoLocation) {
        MerchantListActivity activity = this.activity;
        AppCompatTextView currentLocation = (AppCompatTextView)activity.findViewById(OysterIds.ViewIds.currentLocation);
        currentLocation.setText(geoLocation.getName());
    }

    @Override
    public final void showSuggestions(String keyword, List<TipItem> list) {
        // Suggestions always open the search fragment with Area's ordinal, 1, whatever the current
        // mode is.
        this.activity.showSearchFragment(MerchantListMode.Area.ordinal(), keyword, list);
    }

    @Override
    public final void showLoading() {
        this.activity.showLoading();
    }

    @Override
    public final void hideLoading() {
        this.activity.hideLoading();
    }

    @Override
    public final void showEmpty() {
        Activity activity = this.activity;
        // 234 is the request code for picking a position
        activity.startActivityForResult(new Intent(activity, PositionActivity.class), 234);
    }

    @Override
    public final OysterApplication getApp() {
        OysterApplication oysterApplication = this.activity.getApp();
        return oysterApplication;
    }

    @Override
    public final AppComponent getAppComponent() {
        AppComponent appComponent = this.activity.getAppComponent();
        return appComponent;
    }

    @Override
    public final rx.subscriptions.CompositeSubscription getSubscriptions() {
        rx.subscriptions.CompositeSubscription subscription = this.activity.getSubscriptions();
        return subscription;
    }

    /**
     * Starts in DEFAULT state and Dish mode, with nothing cached.
     */
    public MerchantListActivityView(MerchantListActivity merchantListActivity) {
        this.activity = merchantListActivity;
        this.state = ListState.DEFAULT;
        this.mode = MerchantListMode.Dish;
    }
}
