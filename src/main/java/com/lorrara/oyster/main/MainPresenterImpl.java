/*
 * Loads and selects positions through PositionRepository and reports the results to the
 * MainMvpView. loadPositions subscribes to the repository's position state: SelectPositionListener
 * picks what to show, and RefreshErrorHandler either reports a token error or retries a second
 * later. selectPosition and the rule-change branch both call selectLocation and show the returned
 * position. Each subscription is added to the view's CompositeSubscription, and positionRepo must
 * be injected by MainPresenterMembersInjector before any method that reads it runs.
 */
package com.lorrara.oyster.main;

import com.lorrara.http.BusinessException;
import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.position.location.PositionState;

public final class MainPresenterImpl extends MainPresenter {
    /**
     * Set after construction by MainPresenterMembersInjector; while it is still null, each method
     * that reads it throws an uninitialized-property exception.
     */
    public PositionRepository positionRepo;
    /**
     * Last PositionState seen by SelectPositionListener; the rule-change callback writes the
     * reselected position back into it.
     */
    PositionState selectionView;

    public MainPresenterImpl(MainMvpView mvpView) {
        super(mvpView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
    }

    /**
     * Static accessor the nested listeners use to reach the inherited view field.
     */
    public static final MainMvpView getView(MainPresenterImpl presenter) {
        return presenter.view;
    }

    @Override
    public final void selectPosition(Position position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(position, "position");
        // Loading stays visible until one of the two callbacks below hides it.
        this.view.showLoading();
        ActivityView mvpView = this.view;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) mvpView, "mvpView");
        // Adding to the view's composite ties the request's lifetime to that view's subscriptions.
        rx.subscriptions.CompositeSubscription subscriptions = ((MainMvpView) mvpView).getSubscriptions();
        PositionRepository positionRepository = this.positionRepo;
        if (positionRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
        }
        // Success shows the returned position with locationChange true and ruleChange false;
        // failure goes to handleError with false as its second argument.
        subscriptions.add(positionRepository.selectLocation(position.getId()).subscribe(new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                Position position = (Position) obj;
                getView(MainPresenterImpl.this).hideLoading();
                MainMvpView view = getView(MainPresenterImpl.this);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) position, "it");
                view.showPositionSelected(position, true, false);
            }
        }, new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                getView(MainPresenterImpl.this).hideLoading();
                getView(MainPresenterImpl.this).handleError(th, false);
            }
        }));
    }

    /**
     * Subscriber for each PositionState from loadPositions; handleSelection tests the cases in a
     * fixed order, so the first matching condition wins.
     */
    static final class SelectPositionListener<T> implements rx.functions.Action1 {
        final MainPresenterImpl presenter;

        SelectPositionListener(MainPresenterImpl mainPresenterImpl) {
            this.presenter = mainPresenterImpl;
        }

        /**
         * Example: a state whose position has a non-empty id, is available and has no location
         * change but a rule change skips the first three branches, is reselected, and ends in
         * showPositionSelected(position, true, true).
         */
        private void handleSelection(PositionState selectionView) {
            Position selectedPosition = selectionView.getSelectedPosition();
            // Stored before branching so the rule-change callback can update the same state later.
            this.presenter.selectionView = selectionView;
            // An empty id is tested first, so for it the availability and change flags are never
            // read.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Object) selectedPosition.getId(), (Object) "")) {
                getView(this.presenter).hideLoading();
                getView(this.presenter).showNoPositionSelected();
            } else if (!selectedPosition.getAvailable()) {
                getView(this.presenter).hideLoading();
                getView(this.presenter).showPosition(selectedPosition);
            } else if (selectionView.getLocationChange()) {
                getView(this.presenter).hideLoading();
                MainMvpView view = getView(this.presenter);
                GeoLocation currentLocation = selectionView.getCurrentLocation();
                // With a null current location, loading is hidden but nothing else is shown.
                if (currentLocation != null) {
                    view.showLocationChange(selectedPosition, (Position) currentLocation);
                }
            } else if (selectionView.getRuleChange()) {
                // Rules changed: select the position again before showing it
                MainMvpView mvpView = getView(this.presenter);
                // In this branch loading stays visible until the reselect callback runs.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) mvpView, "mvpView");
                rx.subscriptions.CompositeSubscription subscriptions = mvpView.getSubscriptions();
                PositionRepository positionRepository = this.presenter.positionRepo;
                if (positionRepository == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
                }
                // The position shown comes from selectLocation, not from the state, and both
                // change flags are reported true.
                subscriptions.add(positionRepository.selectLocation(selectedPosition.getId()).subscribe(new rx.functions.Action1() {
                    @Override
                    public final void call(Object obj) {
                        Position position = (Position) obj;
                        getView(SelectPositionListener.this.presenter).hideLoading();
                        PositionState currentSelection = SelectPositionListener.this.presenter.selectionView;
                        // selectionView may have been replaced by a newer state by the time this
                        // runs; whichever state is current receives the position.
                        if (currentSelection != null) {
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) position, "it");
                            currentSelection.setSelectedPosition(position);
                        }
                        MainMvpView view = getView(SelectPositionListener.this.presenter);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) position, "it");
                        view.showPositionSelected(position, true, true);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public final void call(Object obj) {
                        Throwable th = (Throwable) obj;
                        getView(SelectPositionListener.this.presenter).hideLoading();
                        getView(SelectPositionListener.this.presenter).handleError(th, false);
                    }
                }));
            } else {
                // Nothing changed: show the stored selection with both flags false.
                getView(this.presenter).hideLoading();
                getView(this.presenter).showPositionSelected(selectedPosition, false, false);
            }
        }

        @Override
        public final void call(Object obj) {
            handleSelection((PositionState) obj);
        }
    }

    @Override
    public final void loadPositions() {
        // Each retry from RefreshErrorHandler comes back here, so showLoading runs again on every
        // attempt.
        this.view.showLoading();
        ActivityView mvpView = this.view;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) mvpView, "mvpView");
        rx.subscriptions.CompositeSubscription subscriptions = ((MainMvpView) mvpView).getSubscriptions();
        PositionRepository positionRepository = this.positionRepo;
        if (positionRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
        }
        // Each item is handled by SelectPositionListener and an error by RefreshErrorHandler.
        subscriptions.add(positionRepository.show(null).subscribe(new SelectPositionListener(this), new RefreshErrorHandler(this)));
    }

    /**
     * A BusinessException whose code is "InvalidRefreshToken" goes to handleError and stops; any
     * other error schedules loadPositions again after 1000 ms, and each further failure schedules
     * another, with no retry limit in this code.
     */
    static final class RefreshErrorHandler<T> implements rx.functions.Action1 {
        final MainPresenterImpl presenter;

        RefreshErrorHandler(MainPresenterImpl mainPresenterImpl) {
            this.presenter = mainPresenterImpl;
        }

        @Override
        public final void call(Object obj) {
            Throwable th = (Throwable) obj;
            if ((th instanceof BusinessException)
                    && kotlin.jvm.internal.Intrinsics.areEqual((Object) ((BusinessException) th).code, (Object) "InvalidRefreshToken")) {
                getView(this.presenter).handleError(th, false);
            } else {
                // Retry loading the positions after a second
                getView(this.presenter).postDelayed2(new kotlin.jvm.functions.Function0() {
                    @Override
                    public Object invoke() {
                        presenter.loadPositions();
                        return kotlin.Unit.INSTANCE;
                    }
                }, 1000L);
            }
        }
    }

    @Override
    public final void refresh() {
        // Only asks the view to refresh; no repository call is made here.
        this.view.refreshPositions();
    }

    @Override
    public final void showCurrentPosition() {
        PositionRepository positionRepository = this.positionRepo;
        if (positionRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positionRepo");
        }
        // A synchronous read of the repository's current selection, with no loading indicator or
        // subscription.
        Position selectedPosition = positionRepository.getSelectedPosition2();
        Position.Companion companion = Position.Companion;
        // When the repository holds the EmptyPosition sentinel, the view is left unchanged.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) selectedPosition, (Object) Position.EmptyPosition)) {
            MainMvpView mainMvpView = (MainMvpView) this.view;
            mainMvpView.showPositionSelected(selectedPosition, false, false);
        }
    }
}
