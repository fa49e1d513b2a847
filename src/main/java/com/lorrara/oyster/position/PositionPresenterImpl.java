/*
 * Drives the position screen. It fetches the device location, turns it into a PositionState
 * through the repository, and sends that state, search results, selections and errors to the view.
 * The last loaded state is cached, so that selection and history clearing can patch it and redraw
 * without a reload. Each request is subscribed right away and its Subscription is added to the
 * view's collection. Every failure goes to the view's handleError with true.
 */
package com.lorrara.oyster.position;

import kotlin.Metadata;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.position.location.PositionState;
import com.lorrara.oyster.position.location.SearchResult;

import java.util.List;

@SuppressWarnings("ConstantConditions")
@Metadata
public final class PositionPresenterImpl extends PositionPresenter {
    private static final String TAG = "PositionPresenter";
    /**
     * Null until the first successful setLoading; selectPosition and loadData change it only when
     * it is non-null.
     */
    private PositionState state;
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Set by PositionPresenterMembersInjector. It must be set before any request reaches the
     * repository, because each request dereferences it directly.
     */
    public PositionRepository positionRepo;

    public PositionPresenterImpl(PositionView positionView) {
        super(positionView);
    }

    @Override
    public final void selectPosition(final Position loc) {
        // An unavailable position is only previewed through showOverview; it makes no repository
        // call and changes no state.
        if (!loc.getAvailable()) {
            this.view.showOverview(loc);
        } else {
            // The repository stores the selection itself on success. Here the cached state and the
            // view are updated with the position the repository returns, not with loc.
            this.view.getSubscriptions().add(this.positionRepo.selectLocation(loc.getId()).subscribe((rx.functions.Action1) new rx.functions.Action1() {
                @Override
                public final void call(Object it) {
                    PositionState state = PositionPresenterImpl.this.state;
                    if (state != null) {
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        state.setSelectedPosition((Position) it);
                    }

                    PositionView mvpView = PositionPresenterImpl.getMvpView(PositionPresenterImpl.this);
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    mvpView.updateSelectedPosition((Position) it);
                }
            }, (rx.functions.Action1) new rx.functions.Action1() {
                @Override
                public final void call(Object it) {
                    PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).handleError((Throwable) it, true);
                }
            }));
        }
    }

    @Override
    public final void search(final CharSequence query) {
        // A blank query (empty or whitespace only) does not search; it reloads the location and
        // the detail view with forceLoad false.
        if (kotlin.text.StringsKt.isBlank(query)) {
            this.setLoading(false);
        } else {
            // query is read again when the result arrives, so a mutable text that changed in the
            // meantime fails the check below. E.g., a result for keyword "ab" is shown only while
            // query still reads "ab".
            this.view.getSubscriptions().add(this.positionRepo.search(query.toString()).subscribe((rx.functions.Action1) new rx.functions.Action1() {
                @Override
                public final void call(Object it) {
                    SearchResult result = (SearchResult) it;
                    // A result for an outdated keyword clears the list instead of showing stale entries
                    if (!Intrinsics.areEqual((Object) result.getKeyword(), (Object) query.toString())) {
                        getMvpView(PositionPresenterImpl.this).showPositions((List) EmptyList.INSTANCE);
                    } else {
                        PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).showPositions(result.getLocations());
                    }
                }
            }, (rx.functions.Action1) new rx.functions.Action1() {
                @Override
                public final void call(Object it) {
                    PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).handleError((Throwable) it, true);
                }
            }));
        }
    }

    @Override
    public final void setLoading(boolean forceLoad) {
        // Two steps run in order: the current location is fetched with forceLoad passed through
        // unchanged, then its adCode goes to the repository's show to build the state.
        this.view.showLoading();
        this.view.getSubscriptions().add(this.positionRepo.loadCurrentLocation(forceLoad).flatMap((rx.functions.Func1) new rx.functions.Func1() {
            @Override
            public final Object call(Object it) {
                GeoLocation geoLoc = (GeoLocation) it;
                return PositionPresenterImpl.this.positionRepo.show(geoLoc.getAdCode());
            }
        }).subscribe((rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                PositionState state = (PositionState) it;
                // Loading is hidden on both success and error, so the indicator never outlives the
                // request. The new state replaces the cache before it is displayed.
                PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).hideLoading();
                PositionPresenterImpl.this.state = state;
                PositionView mvpView = PositionPresenterImpl.getMvpView(PositionPresenterImpl.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                mvpView.showPositionDetail((PositionState) it);
            }
        }, (rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).hideLoading();
                PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).handleError((Throwable) it, true);
            }
        }));
    }

    @Override
    public final void loadData() {
        // Clears history in the repository. Only after that succeeds is the cached state's history
        // emptied and the detail view redrawn; with no cached state, nothing is redrawn.
        this.view.getSubscriptions().add(this.positionRepo.clearHistory().subscribe((rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                PositionState state = PositionPresenterImpl.this.state;
                if (state != null) {
                    // EmptyList is used because setHistory rejects null.
                    state.setHistory((List) EmptyList.INSTANCE);
                    PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).showPositionDetail(state);
                }
            }
        }, (rx.functions.Action1) new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                PositionPresenterImpl.getMvpView(PositionPresenterImpl.this).handleError((Throwable) it, true);
            }
        }));
    }

    @Metadata
    public static final class Companion {
        private Companion(){
        }

        public Companion(byte ignored) {
            this();
        }
    }

    /**
     * Static accessor for the inherited view field used by the callbacks; it returns the same
     * object as this.view.
     */
    public static final /* synthetic */ PositionView getMvpView(PositionPresenterImpl positionPresenter) {
        return positionPresenter.view;
    }
}
