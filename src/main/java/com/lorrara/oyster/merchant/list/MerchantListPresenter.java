/*
 * Defines what the merchant list screen asks of its presenter: loading merchants in a sort order,
 * choosing a dish or district, searching and picking a suggestion, refreshing and disposing. The
 * constructor hands the view to BasePresenter. Two PublishSubject streams let callers subscribe to
 * search and area events.
 */
package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.merchant.MerchantSortOrder;
import com.lorrara.oyster.merchant.Region;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.Position;
import com.lorrara.oyster.position.location.TipItem;

/**
 * MerchantListModule.providePresenter supplies a MerchantListPresenterImpl instance for this type.
 */
public abstract class MerchantListPresenter extends BasePresenter<MerchantListView> {
    public MerchantListPresenter(MerchantListView mvpView) {
        super(mvpView);
    }


    public abstract GeoLocation getCurrentArea();

    public abstract void loadMerchants(MerchantSortOrder sortType);

    public abstract void selectDish(Position dish);

    public abstract void selectDistrict(Region district);

    public abstract void search(String keyword);

    public abstract void selectSearchResult(String keyword, TipItem region);

    public abstract void clearSearch();

    public abstract rx.subjects.PublishSubject<Void> getSearchEvents();

    public abstract rx.subjects.PublishSubject<Void> getAreaEvents();

    public abstract void refresh();

    public abstract void dispose();
}
