/*
 * Copies one server merchant record field by field into a new Merchant. List fields are filled by
 * appending to the merchant's own lists, and optional strings are set only when present. When a
 * GeoLocation is passed, AMapUtils works out the straight-line distance from it to the merchant.
 * Payment channel flags that are on become PayWayInfo entries in the types list, and a merchant
 * left with no channel is marked offline. Name, address, and any business area's code and name
 * must be non-null, or a Kotlin null check throws.
 */
package com.lorrara.oyster.merchant;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorrara.oyster.merchant.entity.ChannelInfo;
import com.lorrara.oyster.order.model.PayWay;
import com.lorrara.oyster.position.location.GeoLocation;

import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the server's merchant json (entity.Merchant) to Merchant. geoLocation may be null.
 */
@Metadata
public final class JsonMerchantFactory extends MerchantFactory {
    @Override
    public final Merchant create(com.lorrara.oyster.merchant.entity.Merchant json, GeoLocation geoLocation) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        // The id is stored as the string form of whatever getId returns. Merchant's equals and
        // hashCode rely on this value alone.
        Merchant merchant = new Merchant(String.valueOf(json.getId()));
        String name = json.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "json.name");
        merchant.setName(name);
        String address = json.getAddress();
        Intrinsics.checkExpressionValueIsNotNull(address, "json.address");
        merchant.setAddress(address);
        merchant.setCoverImage(json.getAvatarImage());
        // online is read straight from the field and can still be forced to false at the end.
        merchant.setOnline(json.online);
        List<String> thumbnails = json.getThumbnails();
        // A null list leaves the merchant's list empty. addAll appends, so nothing already there
        // is replaced.
        if (thumbnails != null) {
            merchant.getThumbnails().addAll((Collection) thumbnails);
        }
        merchant.setAverageSpendingInCent(json.getAverageSpendingInCent());
        String description = json.getDescription();
        if (description != null) {
            merchant.setDescription(description);
        }
        List<String> phoneNumbers = json.getPhoneNumbers();
        if (phoneNumbers != null) {
            merchant.getPhoneNumbers().addAll((Collection) phoneNumbers);
        }
        List<String> tags = json.getTags();
        if (tags != null) {
            merchant.getTags().addAll((Collection) tags);
        }
        com.lorrara.oyster.merchant.entity.BusinessArea businessArea = json.getBusinessArea();
        if (businessArea != null) {
            Intrinsics.checkParameterIsNotNull(businessArea, "json");
            String mcCode = businessArea.getMcCode();
            Intrinsics.checkExpressionValueIsNotNull(mcCode, "json.mcCode");
            BusinessArea merchantArea = new BusinessArea(mcCode);
            String areaName = businessArea.getName();
            Intrinsics.checkExpressionValueIsNotNull(areaName, "json.name");
            merchantArea.setName(areaName);
            merchant.setBusinessArea(merchantArea);
        }
        merchant.setLatitude(json.getLatitude());
        merchant.setLongitude(json.getLongitude());
        // Without a location, distance keeps its default of 0.
        if (geoLocation != null) {
            merchant.setDistance(AMapUtils.calculateLineDistance(new LatLng(geoLocation.getLatitude(), geoLocation.getLongitude(), true), new LatLng(json.getLatitude(), json.getLongitude(), true)));
        }
        merchant.setCanBePreOrder(json.isBookable());
        List<String> specialDishes = json.getSpecialDishes();
        if (specialDishes != null) {
            // setFamousDishes stores this list object itself rather than appending into a list the
            // merchant owns.
            merchant.setFamousDishes(specialDishes);
        }
        String businessHours = json.getBusinessHours();
        if (businessHours != null) {
            merchant.setBusinessHours(businessHours);
        }
        merchant.setStar(json.getStar());
        // Channels are appended in this fixed order: ALiPay, the next check, Cash, then LorraRa.
        // The types list keeps that order.
        if (json.isChannelKoubeiOn()) {
            PayWayInfo payWayInfo = new PayWayInfo(PayWay.ALiPay);
            merchant.getTypes().add(payWayInfo);
        }
        // A DianPing channel also carries payable period labels. When this flag is on,
        // dianpingInfo and its payablePeriods must be non-null, or the checks below throw.
        if (json.isChannelDianpingOn()) {
            PayWayInfo payWayInfo2 = new PayWayInfo(PayWay.DianPing);
            List<String> payablePeriodLabels = payWayInfo2.getPayablePeriodLabels();
            ChannelInfo dianpingInfo = json.getDianpingInfo();
            Intrinsics.checkExpressionValueIsNotNull(dianpingInfo, "json.dianpingInfo");
            List<String> payablePeriods = dianpingInfo.getPayablePeriods();
            Intrinsics.checkExpressionValueIsNotNull(payablePeriods, "json.dianpingInfo.payablePeriods");
            payablePeriodLabels.addAll((Collection) payablePeriods);
            merchant.getTypes().add(payWayInfo2);
        }
        if (json.isChannelOfflineOn()) {
            PayWayInfo payWayInfo3 = new PayWayInfo(PayWay.Cash);
            merchant.getTypes().add(payWayInfo3);
        }
        if (json.isChannelLorraraOn()) {
            PayWayInfo payWayInfo4 = new PayWayInfo(PayWay.LorraRa);
            merchant.getTypes().add(payWayInfo4);
        }
        // For example, a record with all four channel flags off yields an empty types list, so the
        // merchant is set offline even when json.online was true.
        if (merchant.getTypes().isEmpty()) {
            merchant.setOnline(false);
        }
        return merchant;
    }
}
