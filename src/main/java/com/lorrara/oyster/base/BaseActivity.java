/*
 * Base screen for the app's activities. onCreate registers with EventBus, sets the subclass layout
 * from getLayoutId, binds views through ButterKnife, sets up the toolbar and a NetErrorHelper,
 * then calls the initPresenter and initViews hooks. Errors go through handleError, which chooses
 * among a net error view, a toast, a message and a logout event. A single ProgressDialog is
 * created lazily and reused by showDialog, showLoading and hideLoading. Delayed actions from
 * postDelayed2 are kept in a CompositeSubscription, and onDestroy unsubscribes it together with
 * the EventBus registration, the dialog and the view bindings.
 */
package com.lorrara.oyster.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.http.BusinessException;
import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.LogoutEvent;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.util.AvatarLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements LoadablePage, ErrorView, NetErrorDisplay {
    @BindView(R.id.avatar)
    protected SimpleDraweeView avatarView;
    public Account authInfo;
    /**
     * dialogCancelable and finishOnBack are overwritten by each showDialog call and read by the
     * dialog's back handler on each press, so the most recent call decides how back behaves.
     */
    private boolean dialogCancelable = false;
    private boolean finishOnBack;
    private ActivityModule helper;
    @BindView(R.id.net_error_view_stub)
    protected ViewStub netErrorViewStub;
    /**
     * Set to a NetErrorHelper in onCreate. hideNetError and isNetErrorShown call it without a
     * guard, so calling them before onCreate throws NullPointerException.
     */
    private NetErrorDisplay presenter;
    /**
     * Created on the first showDialog and reused afterwards; onDestroy dismisses it and sets it
     * back to null.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.title)
    protected TextView titleView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Every postDelayed2 subscription is added here, so unsubscribing it in onDestroy cancels
     * actions that are still pending.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Replaced by each setContentView call; onDestroy unbinds only the latest binding.
     */
    private Unbinder unbinder;

    protected void onAvatarClick() {
    }

    public void onPreCreate() {
    }

    public void onPreDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Runs after each ButterKnife bind, so toolbar is the freshly bound view or null when the
     * layout has none. The action bar's own title is hidden, and onTitleChanged writes the title
     * into titleView instead.
     */
    private void setUpToolbar() {
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * A zero delay still goes through the Rx delay operator and observeOn, so the action runs on a
     * later main-thread turn rather than inside this call.
     */
    public final void runAsap(final Function0<Unit> action) {
        postDelayed2(action, 0L);
    }

    @Override
    public final void postDelayed2(final Function0<Unit> action, long delay) {
        // ScalarSynchronousObservable emits the action object itself. After the delay, observeOn
        // moves that emission to the main thread, where the Action1 invokes it.
        this.subscriptions.add(ScalarSynchronousObservable.create(action).delay(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                ((Function0) obj).invoke();
            }
        }));
    }

    @Override
    public final void showDialog(String str, boolean z, boolean z2) {
        this.finishOnBack = z2;
        this.dialogCancelable = z;
        if (this.progressDialog == null) {
            // While the dialog is not cancelable, back presses on it are ignored. When it is
            // cancelable and finishOnBack is set, the activity's onBackPressed runs first and the
            // dialog's own back handling follows, which dismisses it.
            this.progressDialog = new ProgressDialog(this) {
                @Override
                public final void onBackPressed() {
                    if (BaseActivity.this.dialogCancelable) {
                        if (BaseActivity.this.finishOnBack) {
                            BaseActivity.this.onBackPressed();
                        }
                        super.onBackPressed();
                    }
                }
            };
        }
        // A null message falls back to the loading string; any non-null string, including the
        // empty one that showLoading passes, is used as given.
        if (str == null) {
            this.progressDialog.setMessage(getString(R.string.loading));
        } else {
            this.progressDialog.setMessage(str);
        }
        // Cancelable follows z, but a touch outside the dialog never cancels it.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(z);
        // show is skipped when the dialog is already showing, so repeated calls only update the
        // message and the back flags.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void onEvent(BaseEvent baseEvent) {
    }

    @Override
    public final OysterApplication getApp() {
        return (OysterApplication) getApplication();
    }

    @Override
    public final AppComponent getAppComponent() {
        return ((OysterApplication) getApplication()).appConfig;
    }

    /**
     * For an error that is not a BusinessException, z picks the net error view when true and a
     * network error toast when false. A BusinessException with code InvalidRefreshToken posts
     * LogoutEvent(true) and shows nothing. Other business errors show their description, or the
     * network error toast when the description is empty.
     */
    @Override
    public void handleError(Throwable th, boolean z) {
        th.printStackTrace();
        if (!(th instanceof BusinessException)) {
            if (z) {
                showNetError();
            } else {
                showToastResource(R.string.network_error);
            }
        } else if ("InvalidRefreshToken".equals(((BusinessException) th).code)) {
            EventBus.getDefault().post(new LogoutEvent(true));
        } else {
            String str = ((BusinessException) th).description;
            if (!TextUtils.isEmpty(str)) {
                showMessage(str);
            } else {
                showToastResource(R.string.network_error);
            }
        }
    }

    /**
     * Sets both horizontal title margins to the title bar icon size when z is true, and to zero
     * otherwise. The cast requires titleView's layout params to be Toolbar.LayoutParams.
     */
    protected final void setTitleLeftMargin(boolean z) {
        if (this.titleView != null) {
            int i = 0;
            if (z) {
                i = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_size);
            }
            ((Toolbar.LayoutParams) this.titleView.getLayoutParams()).setMargins(i, 0, i, 0);
        }
    }

    @Override
    public final void showMessage(String str) {
        // A null message is dropped and no toast is shown.
        if (str != null) {
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts any event on the default EventBus; postEvent delegates here.
     */
    public final void showPosition(BaseEvent baseEvent) {
        EventBus.getDefault().post(baseEvent);
    }

    public final void showToastResource(int i) {
        Toast.makeText(this, i, Toast.LENGTH_SHORT).show();
    }

    public final void showToast(int resId) {
        showToastResource(resId);
    }

    /**
     * Does nothing when the layout has no avatar view. Otherwise it loads the image and sends
     * clicks to onAvatarClick, and DebouncingOnClickListener drops rapid repeated clicks.
     */
    protected final void showAvatar(String str) {
        if (this.avatarView != null) {
            AvatarLoader.loadAvatar(this.avatarView, str);
            this.avatarView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View view) {
                    BaseActivity.this.onAvatarClick();
                }
            });
        }
    }

    /**
     * Hook that runs after the NetErrorHelper is created and before the toolbar back arrow is set
     * up and initViews runs.
     */
    public void initPresenter() {
    }

    /**
     * Setup hook run last in onCreate; by default it loads the screen's content.
     */
    public void initViews() {
        refreshContent();
    }

    @Override
    public void refreshContent() {
    }

    public final void postEvent(BaseEvent baseEvent) {
        showPosition(baseEvent);
    }

    public final ActivityModule getActivityModule() {
        return getHelper();
    }

    public final AppComponent getApplicationComponent() {
        return getAppComponent();
    }

    public final CompositeSubscription subscriptions() {
        return getSubscriptions();
    }

    public final void showError(Throwable th, boolean z) {
        handleError(th, z);
    }

    /**
     * Requires titleView to be bound. Sets the left margin to 30 dp converted to pixels and sets
     * the right margin to zero.
     */
    protected final void resetTitleMargin() {
        int b = ViewUtils.dpToPx(30.0f);
        ((Toolbar.LayoutParams) this.titleView.getLayoutParams()).setMargins(b, 0, 0, 0);
    }

    @Override
    public final CompositeSubscription getSubscriptions() {
        return this.subscriptions;
    }

    /**
     * Creates one ActivityModule the first time it is asked for and returns that same instance
     * afterwards.
     */
    public final ActivityModule getHelper() {
        if (this.helper == null) {
            this.helper = new ActivityModule(this);
        }
        return this.helper;
    }

    @Override
    public void onRetry() {
    }

    // Hides the soft keyboard when a touch ends outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean z;
        // Action 1 is ACTION_UP, so only the end of a touch is checked against the focused field.
        if (motionEvent.getAction() == 1) {
            View currentFocus = getCurrentFocus();
            if (currentFocus == null || !(currentFocus instanceof EditText)) {
                z = false;
            } else {
                // The bounds are the focused field's rectangle in window coordinates, and the
                // comparisons are strict, so a touch exactly on an edge counts as outside.
                // Example: a field at (10,100) sized 200 by 50 keeps the keyboard for a touch at
                // (50,120) and hides it for (50,160).
                int[] iArr = {0, 0};
                currentFocus.getLocationInWindow(iArr);
                int i = iArr[0];
                int i2 = iArr[1];
                int height = currentFocus.getHeight() + i2;
                int width = i + currentFocus.getWidth();
                if (motionEvent.getX() > ((float) i) && motionEvent.getX() < ((float) width) && motionEvent.getY() > ((float) i2) && motionEvent.getY() < ((float) height)) {
                    z = false;
                } else {
                    z = true;
                }
            }
            if (z) {
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; currentFocus is
                // non-null here because z is true only when a focused EditText exists.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            // Up events always continue to normal dispatch, so hiding the keyboard does not
            // consume the touch.
            return super.dispatchTouchEvent(motionEvent);
        } else if (getWindow().superDispatchTouchEvent(motionEvent) || onTouchEvent(motionEvent)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the back arrow and listener that onCreate installed, then gives both sides of the
     * title the icon-size margin.
     */
    protected final void hideNavigation() {
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(null);
            this.toolbar.setNavigationOnClickListener(null);
            setTitleLeftMargin(true);
        }
    }

    /**
     * Shows the dialog with an empty message and not cancelable, so back presses are ignored until
     * hideLoading.
     */
    @Override
    public final void showLoading() {
        showDialog("", false, false);
    }

    @Override
    public final void hideLoading() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void showNetError() {
        // Any RuntimeException from the helper is swallowed, including a NullPointerException when
        // presenter is not yet set.
        try {
            this.presenter.showNetError();
        } catch (RuntimeException unused) {
        }
    }

    @Override
    public final void hideNetError() {
        this.presenter.hideNetError();
    }

    @Override
    public final boolean isNetErrorShown() {
        return this.presenter.isNetErrorShown();
    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    @Override
    public int getNetErrorViewId() {
        return 0;
    }

    @Override
    public final ViewStub getNetErrorViewStub() {
        return this.netErrorViewStub;
    }

    /**
     * setContentView has to run before the toolbar and NetErrorHelper steps because it binds
     * toolbar and netErrorViewStub. onPreCreate runs before EventBus registration, and initViews
     * runs last, after the presenter hook.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onPreCreate();
        EventBus.getDefault().register(this);
        setContentView(getLayoutId());
        this.presenter = new NetErrorHelper(this);
        initPresenter();
        // Every screen whose layout has a toolbar gets a debounced back arrow; hideNavigation can
        // remove it later.
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(R.drawable.v_arrow_left);
            this.toolbar.setNavigationOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View view) {
                    BaseActivity.this.onBackPressed();
                }
            });
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus deliveries and unsubscribing cancels pending postDelayed2
        // actions, both before onPreDestroy. The showing dialog is dismissed so its window does
        // not outlive the activity, and unbind clears the bound view fields.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.subscriptions.unsubscribe();
        onPreDestroy();
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to Umeng analytics, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        // Copies each title change into titleView, because setUpToolbar hides the action bar's own
        // title.
        if (this.titleView != null) {
            this.titleView.setText(charSequence);
        }
    }

    /**
     * All three overloads do the same after super: the ButterKnife call that stores unbinder, then
     * setUpToolbar. Any way of setting the layout gets both.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.unbinder = ButterKnife.bind(this);
        setUpToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.unbinder = ButterKnife.bind(this);
        setUpToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.unbinder = ButterKnife.bind(this);
        setUpToolbar();
    }
}
