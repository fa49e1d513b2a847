/*
 * Drives the merchant detail page: it loads the latest merchant data, offers and performs Alipay
 * account binding, and decides what happens when the user confirms or changes the merchant. Its
 * repositories, booking, merchant and page mode are public fields set after construction, so every
 * method here needs injection to have run first. Each asynchronous call is added to the view's
 * subscriptions and reports back through DetailView, and the confirm, change and continue paths
 * can each end in openPageMode, which acts by the page mode.
 */
package com.lorrara.oyster.merchant.detail;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.account.AccountInfo;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.account.AlipayAuth;
import com.lorrara.oyster.account.AuthInfo;
import com.lorrara.oyster.account.AuthWay;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.preorder.PreOrderRepository;
import com.lorrara.oyster.order.preorder.Reservation;
import com.lorrara.oyster.treat.model.Treat;
import rx.functions.Action1;
import rx.functions.Func1;

@Metadata
public final class DetailPresenterImpl extends DetailPresenter {
    /**
     * Set by DetailPresenterMembersInjector after construction; null until then.
     */
    public MerchantService merchantRepo;
    public AccountService accountRepo;
    public PreOrderRepository preOrderRepo;
    public Treat booking;
    public Merchant merchant;
    public PageMode pageMode;

   /**
    * Profile read from the view's app component at construction; it may be null, and each use of
    * this field checks that first.
    */
   UserProfile userAccount;

    public DetailPresenterImpl(DetailView mvpView) {
       super(mvpView);
       userAccount = mvpView.getAppComponent().getUserProfile();
    }

    @Override
    public void loadMerchant() {
        // The loading indicator is hidden again in both the success and the error callback.
        view.showLoading();
        view.getSubscriptions().add(merchantRepo.syncMerchant(merchant)
                .subscribe(new Action1<Merchant>() {
                    @Override
                    public void call(Merchant merchant) {
                        // Replaces the merchant field with the synced copy, so later calls such as
                        // confirmMerchant and openPageMode use the fresh data.
                        DetailPresenterImpl.this.merchant = merchant;
                        view.hideLoading();
                        view.showMerchantInPageMode(merchant, pageMode);
                        OysterApplication app = view.getApp();
                        UserProfile userAccount = app.getMainComponent();
                        // The bind prompt is shown only when a profile exists, the merchant has an
                        // Ali type and the account is not bound yet; any other case returns
                        // without prompting.
                        if (userAccount == null || !merchant.hasAliType() || userAccount.getAlipayAccountBind()) {
                            return;
                        }
                        view.showAlipayBindPrompt();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.handleError(throwable, false);
                    }
                }));
    }

    @Override
    public void bindAlipayAccount() {
        // Chains three steps: fetch the access token, run Alipay authorization with the current
        // activity, then bind the returned AccountInfo through the account repository; a failure
        // in any step goes to the error callback.
        view.getSubscriptions().add(accountRepo.getAccessToken()
                .flatMap(new Func1() {
                        @Override
                        public Object call(Object o) {
                            String accessToken = (String) o;
                            return AlipayAuth.authWithAlipay(
                                    view.getActivity(),
                                    AuthWay.Alipay,
                                    new AuthInfo(accessToken));
                        }
                    })
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        AccountInfo accountInfo = (AccountInfo) o;
                        return accountRepo.bindAccount(accountInfo);
                    }
                })
                .subscribe(new Action1<AccountInfo>() {
                    @Override
                    public void call(AccountInfo accountInfo) {
                        // Records the binding and its time in epoch milliseconds on the profile
                        // before telling the view.
                        if (userAccount != null)
                            userAccount.setAlipayAccountBind(true);
                        if (userAccount != null)
                            userAccount.setAlipayAccountLastUpdate(System.currentTimeMillis());
                        view.showAlipayBound();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showMessage(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void confirmMerchant() {
        // Alipay merchants cannot be chosen while Koubei payment is unavailable to the user
        if (merchant.hasAliType() && userAccount != null && !userAccount.isKoubeiPayAvailable()) {
            view.showMerchant(merchant);
            return;
        }

        // A missing booking and a reservation id of 0 both count as no reservation; for example, a
        // null booking gives 0 and goes straight to openPageMode.
        final long bookingId = booking != null ? booking.getReservationId() : 0;
        if (bookingId == 0) {
            openPageMode();
            return;
        }
        // An active reservation at another merchant has to be shown to the user first
        view.getSubscriptions().add(preOrderRepo.getReservation(bookingId)
                .subscribe(new Action1<Reservation>() {
                    @Override
                    public void call(Reservation reservation) {
                        // Only Confirming or Success reservations can block; any other state
                        // proceeds to openPageMode.
                        switch (reservation.getState()) {
                            case Confirming:
                            case Success:
                                // Intrinsics.areEqual compares the ids null-safely; for example, a
                                // Success reservation at merchant A while viewing merchant B shows
                                // that reservation and stops.
                                if (!Intrinsics.areEqual(reservation.getMerchantId(), merchant.getId())) {
                                    view.showPosition(reservation);
                                    return;
                                }
                                openPageMode();
                                return;
                            default:
                                openPageMode();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A lookup failure only reports the error; openPageMode is not called.
                        view.handleError(throwable, false);
                    }
                }));
    }

    /**
     * Acts by page mode: SELECT saves the merchant against the booking and then shows the summary,
     * CHANGE shows the merchant with the booking, and READ_ONLY matches no case and does nothing.
     */
    private void openPageMode() {
        switch (pageMode) {
            case SELECT:
                // SELECT needs a booking id to save against, so without a booking it returns
                // silently.
                if (booking == null)
                    return;
                view.getSubscriptions().add(merchantRepo.saveMerchant(booking.getId(), merchant)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showMerchantSummary(getMerchant());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.handleError(throwable, false);
                            }
                        }));
                return;
            case CHANGE:
                view.showMerchantWithBooking(merchant, booking);
                return;
        }
    }

    @Override
    public void changeMerchant() {
        // Reads the field once into a local, so the null check and the reservation id come from
        // the same booking.
        final Treat booking = this.booking;
        // Without a booking there is no reservation to cancel, so it proceeds directly.
        if (booking == null) {
            openPageMode();
            return;
        }

        view.getSubscriptions().add(preOrderRepo.cancelReservation(booking.getReservationId())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The page mode runs only after the cancel succeeds; on failure the stack
                        // trace is printed, a fixed message is shown and the page stays as it is.
                        openPageMode();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.showMessage("更换餐厅失败");
                    }
                }));
    }

    @Override
    public void continueWithMerchant() {
        openPageMode();
    }

    @Override
    public void openBooking() {
        // No booking means nothing to open, so the call is ignored.
        if (booking == null)
            return;
        view.showBookingMerchant(booking, merchant);
    }

    @Override
    public void showPhoneNumbers() {
        view.showPhoneNumbers(merchant.getPhoneNumbers());
    }

    @Override
    public void showAddress() {
        view.showMerchantAddress(merchant);
    }

    public Merchant getMerchant() {
        return merchant;
    }
}
