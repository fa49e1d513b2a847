/*
 * Profile screen that shows the user's details and links to the related settings screens.
 * initPresenter builds the Dagger component that injects the account and the presenter.
 * showPosition and showLocationDialog, the MainActivityView callbacks, render a UserProfile and
 * keep it in profile. Later clicks and the menu item forward that cached profile to the invoice,
 * cost-center and edit screens, so those actions do nothing until it arrives. Edits made on other
 * screens come back as InfoChangeEvent, InvoiceChangeEvent and AvatarUpdateEvent and are applied
 * to the views or the cached profile.
 */
package com.lorrara.oyster.person;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.LogoutEvent;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.util.AvatarLoader;
import com.lorrara.oyster.common.util.DialogUtils;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.main.ActivityModule;
import com.lorrara.oyster.main.ActivityPresenter;
import com.lorrara.oyster.main.MainActivityView;
import com.lorrara.oyster.main.profile.UserProfile;

import java.io.Serializable;
import java.util.HashMap;

public final class PersonInfoActivity extends BaseActivity implements MainActivityView {

    public Account accountManager;
    public ActivityPresenter presenter;
    /**
     * Last profile passed to showPosition; it stays null until then, and every action that
     * forwards it checks for null.
     */
    private UserProfile profile;
    private HashMap<Integer, View> viewCache;

    // Looks a view up once and caches it by id.
    private View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public final void showPosition(final UserProfile profile) {
        this.profile = profile;
        // Fills the avatar, the header and the detail rows from the profile; the version label is
        // set to a fixed string.
        AvatarLoader.loadAvatar((SimpleDraweeView) findCachedViewById(R.id.avatar), profile.getStaffAvatar());
        ((TwoTextView) findCachedViewById(R.id.mailView)).setContent(profile.getStaffEmail());
        ((TextView) findCachedViewById(R.id.userNameView)).setText(profile.getStaffName());
        ((TextView) findCachedViewById(R.id.corpNameView)).setText(profile.getCorpName());
        ((TwoTextView) findCachedViewById(R.id.employeeIdView)).setContent(profile.getStaffNo());
        ((TwoTextView) findCachedViewById(R.id.mobileView)).setContent(profile.getStaffPhoneNumber());
        ((TextView) findCachedViewById(R.id.versionNameView)).setText("1.6.2");
    }

    @Override
    public final void refreshContent() {
        setTitle(R.string.personCenter);
        this.presenter.refresh();
        this.presenter.release();


        findCachedViewById(R.id.logoutView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming posts a LogoutEvent built with false and closes this screen; the
                // values the callback receives are ignored.
                DialogUtils.showConfirmDialog(PersonInfoActivity.this, "", "确定要退出吗？", new DialogUtils.InputCallback() {
                    @Override
                    public void onInput(String[] values) {
                        postEvent(new LogoutEvent(false));
                        finish();
                    }
                });
            }
        });
        findCachedViewById(R.id.invoiceView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a profile has been stored; the profile goes to the next screen as
                // a Serializable extra under "profile".
                if (profile == null) return;
                Intent intent = new Intent(PersonInfoActivity.this, InvoiceActivity.class);
                intent.putExtra("profile", (Serializable) profile);
                startActivity(intent);
            }
        });
        findCachedViewById(R.id.unionPayView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonInfoActivity.this, UnionPayManageActivity.class));
            }
        });
        findCachedViewById(R.id.accountBindView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonInfoActivity.this, Bind3AccountActivity.class));
            }
        });
        // The cost-center row is hidden only when a profile is already loaded and its company does
        // not use cost centers. With no profile yet the row stays visible, and its click checks
        // profile again.
        if (profile != null && !profile.corpUsingCostCenter) {
            findCachedViewById(R.id.costCenterView).setVisibility(View.GONE);
        } else {
            findCachedViewById(R.id.costCenterView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (profile != null) {
                        Intent intent = new Intent(PersonInfoActivity.this, CostInfoActivity.class);
                        intent.putExtra("profile", (Serializable) profile);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public final void showLocationDialog(UserProfile profile) {
        // Both view callbacks render the profile the same way.
        showPosition(profile);
    }

    @Override
    public final void initPresenter() {
        // Builds the per-activity component from the app component and the activity modules, then
        // injects this activity.
        DaggerPersonInfoComponent
                .builder()
                .commonComponent(getAppComponent())
                .module(new ActivityModule(this))
                .activityModule(getHelper())
                .build()
                .injectInto(this);
    }

    @Override
    public final void onPreDestroy() {
        // Detaches this view from the presenter as the activity is torn down.
        this.presenter.detachView();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_person_info, menu);
        resetTitleMargin();
        return true;
    }

    /**
     * Each non-null field is applied and a null field is left as it was. Only the name is updated
     * on screen; department and gender change just the cached profile, so they reach the screens
     * opened with it later.
     */
    public final void onEvent(InfoChangeEvent event) {
        String newName = event.getName();
        if (newName != null) {
            ((TextView) findCachedViewById(R.id.userNameView)).setText(newName);
            if (profile != null)
                profile.setStaffName(newName);
        }

        String newDepartment = event.getDepartName();
        if (newDepartment != null) {
            if (profile != null)
                profile.setDepartmentName(newDepartment);
        }

        String gender = event.getGender();
        if (gender != null) {
            if (profile != null)
                profile.setStaffGender(gender);
        }
    }

    /**
     * Both values are copied as given, null included, and only when a profile is loaded.
     */
    public final void onEvent(InvoiceChangeEvent event) {
        if (profile != null)
            profile.setInvoiceTitle(event.getInvoiceTitle());
        if (profile != null)
            profile.setTaxNo(event.getTaxNumber());
    }

    public final void onEvent(AvatarUpdateEvent event) {
        showAvatar(event.getAvatarImageUrl());
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == R.id.editInfoBtn) {
            // Without a loaded profile the edit item returns false and is not passed to the
            // superclass.
            UserProfile p = profile;
            if (p == null)
                return false;
            else {
                Intent intent = new Intent(this, EditInfoActivity.class);
                intent.putExtra("profile", (Serializable) p);
                startActivity(intent);
            }
            return true;

        }
        // Other menu items are handled by the base activity.
        return super.onOptionsItemSelected(item);
    }

}
