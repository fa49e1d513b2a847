/*
 * Base fragment that inflates the subclass's layout, binds views with ButterKnife, registers with
 * the EventBus, and forwards most UI calls (messages, dialogs, loading, delayed posts) to the
 * hosting BaseActivity. The lifecycle order matters: onCreate calls initData, onViewCreated binds
 * views and builds the NetErrorHelper, onActivityCreated registers for events, onDestroyView hides
 * loading, clears resources, unbinds and unregisters, and onDestroy ends the shared subscriptions.
 * Network-error display goes through a NetErrorHelper that uses this fragment as its host.
 */
package com.lorrara.oyster.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrara.http.BusinessException;
import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.LogoutEvent;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;

import de.greenrobot.event.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements NetErrorDisplay, NetErrorHost, ErrorView {
    /**
     * Created once per fragment instance and ended in onDestroy, not onDestroyView, so
     * subscriptions outlive a view being destroyed and recreated.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True from onViewCreated until onDestroyView; subclasses can check it before touching bound
     * views.
     */
    protected boolean viewCreated;
    protected LayoutInflater inflater;
    private Unbinder unbinder;
    /**
     * Assigned in onViewCreated, so the net-error methods below need the view to have been created
     * first.
     */
    private NetErrorDisplay netErrorDelegate;

    @BindView(R.id.net_error_view_stub)
    protected ViewStub netErrorViewStub;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId comes from NetErrorHost; attachToRoot is false because the fragment manager
        // adds the returned view to the container itself.
        View view = layoutInflater.inflate(getLayoutId(), container, false);
        this.inflater = layoutInflater;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Fills netErrorViewStub and any subclass @BindView fields; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // A new helper for each view, so the shown or hidden state and the inflated error view
        // start fresh whenever the view is recreated.
        netErrorDelegate = new NetErrorHelper(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroyView; onEvent(BaseEvent) below gives
        // every subclass a handler method.
        super.onActivityCreated(savedInstanceState);
        // 绑定EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData runs in onCreate, before any view exists, so overrides must not touch bound
        // views.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading is hidden and the subclass clears its resources while bindings are still valid;
        // only then are views unbound and the EventBus registration dropped.
        hideLoading();
        clearResources();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        // Ends every subscription that presenters added through getSubscriptions; this runs after
        // onDestroyView.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Hook called from onCreate; empty by default.
     */
    public void initData() {

    }

    /**
     * Hook called from onDestroyView before views are unbound; empty by default.
     */
    public void clearResources() {

    }

    /**
     * Catch-all EventBus handler for BaseEvent and its subclasses; subclasses override it to
     * react.
     */
    public void onEvent(BaseEvent event) {

    }

    /**
     * Does nothing while the fragment is not attached to an activity.
     */
    protected final void setTitle2(int title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    protected final void setTitleRes(int title) {
        setTitle2(title);
    }

    /**
     * Posts on the default EventBus, so the event reaches every registered fragment whose onEvent
     * accepts it.
     */
    protected static void showOverview(BaseEvent event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public final void postDelayed2(final Function0<Unit> runnable, long delayMillis) {
        // Delegates to the hosting activity; when detached the runnable is dropped, not queued.
        // The host must be a BaseActivity or the cast throws.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).postDelayed2(runnable, delayMillis);
        }
    }

    /**
     * Overload taking a string resource id; handleError uses it for the generic network error
     * text.
     */
    public final void showToast(int resId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).showToastResource(resId);
        }
    }

    @Override
    public final void showMessage(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).showMessage(message);
        }
    }

    @Override
    public final void showDialog(String content, boolean cancelable, boolean isOk) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).showDialog(content, cancelable, isOk);
        }
    }

    /**
     * 0 means no net-error layout; NetErrorHelper.showNetError throws in that case, so pages that
     * rely on the net-error view must override this.
     */
    @Override
    public int getNetErrorViewId() {
        return 0;
    }

    @Override
    public final ViewStub getNetErrorViewStub() {
        return netErrorViewStub;
    }

    /**
     * Throws by default; a page that shows the net-error view must override it, because clicking
     * that view calls onRetry.
     */
    @Override
    public void onRetry() {
        throw new RuntimeException("请实现具体的onRetry()方法");
    }

    /**
     * Swallows the RuntimeExceptions NetErrorHelper raises (no layout id, no stub, or state
     * HIDDEN), so a page without a usable net-error view simply shows nothing.
     */
    @Override
    public final void showNetError() {
        try {
            netErrorDelegate.showNetError();
        } catch (RuntimeException e) {

        }
    }

    @Override
    public final void hideNetError() {
        netErrorDelegate.hideNetError();
    }

    @Override
    public final boolean isNetErrorShown() {
        return netErrorDelegate.isNetErrorShown();
    }

    @Override
    public final void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        // Also called from onDestroyView; a null activity casts fine, so a detached fragment does
        // nothing.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    /**
     * Checks run in order: a BusinessException with code InvalidRefreshToken posts a LogoutEvent;
     * any other BusinessException shows its description, or the generic network error toast when
     * the description is empty; other errors show the net-error view when retryable, otherwise the
     * same toast. Example: an IOException with retryable true goes to showNetError.
     */
    @Override
    public void handleError(Throwable e, boolean retryable) {
        e.printStackTrace();
        if (e instanceof BusinessException) {
            // equals is called on the literal, so a null code simply fails the test.
            if ("InvalidRefreshToken".equals(((BusinessException) e).code)) {
                EventBus.getDefault().post(new LogoutEvent(true));
            } else {
                String errorMessage = ((BusinessException) e).description;
                if (!TextUtils.isEmpty(errorMessage)) {
                    showMessage(errorMessage);
                } else {
                    showToast(R.string.network_error);
                }
            }
        } else if (retryable) {
            showNetError();
        } else {
            showToast(R.string.network_error);
        }
    }

    @Override
    public final OysterApplication getApp() {
        FragmentActivity activity = getActivity();
        // Returns null when detached, so callers of getApp and getAppComponent must handle null.
        return activity == null ? null : (OysterApplication) activity.getApplication();
    }

    @Override
    public final AppComponent getAppComponent() {
        OysterApplication application = getApp();
        return application == null ? null : application.appConfig;
    }

    protected final OysterApplication getMyApplication() {
        return getApp();
    }

    protected final ActivityModule getFragmentModule() {
        return getComponent();
    }

    /**
     * Returns the activity's ActivityModule from getHelper, or null when detached;
     * getFragmentModule returns the same value.
     */
    protected final ActivityModule getComponent() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity == null ? null : activity.getHelper();
    }

    @Override
    public void finish() {
        // Closes the hosting activity, not just this fragment.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

}
