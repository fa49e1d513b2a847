/*
 * Converts the takeout response models into the app's own order, restaurant, address, dish and
 * time-slot types. Public static to*, apply and append methods delegate to private create and fill
 * methods, and the Func1 mapper classes in this package call them as RxJava map steps. Pickup
 * times pass through PickupTimeParser into millisecond-of-day TimeSlots, and timestamps in seconds
 * become milliseconds. The date formats are static and shared, while the instance fields hold
 * app-level dependencies such as the PositionRepository that NearbyAddressMapper reads.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.common.util.TimeUtils;
import com.lorrara.oyster.merchant.PayWayInfo;
import com.lorrara.oyster.merchant.TimePeriod;
import com.lorrara.oyster.order.model.PayWay;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.takeout.model.DeliveryAddress;
import com.lorrara.oyster.takeout.model.DeliveryInfo;
import com.lorrara.oyster.takeout.model.DishItem;
import com.lorrara.oyster.takeout.model.Order;
import com.lorrara.oyster.takeout.model.OrderContent;
import com.lorrara.oyster.takeout.model.Restaurant;
import com.lorrara.oyster.takeout.model.RestaurantDetail;
import com.lorrara.oyster.takeout.model.MenuSection;
import com.lorrara.oyster.takeout.model.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TakeoutMapper {
   /**
    * Shared parser handed out by getDateFormat; DateListMapper uses it to turn day strings into
    * epoch milliseconds. The one instance serves every caller, and getDateFormat returns it
    * itself, not a copy.
    */
   private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
   public static final TakeoutMapper.Util INSTANCE = new TakeoutMapper.Util((byte) 0);
   /**
    * Writes date and time as digits only, in year, month, day, hour, minute order, twelve
    * characters in all.
    */
   static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
   public Application application;
   /**
    * NearbyAddressMapper reads the current location from here as its distance reference.
    */
   public PositionRepository positionRepo;
   public AccountApi account;

   /**
    * The content argument feeds prices and the restaurant, while delivery and dishes come from
    * json.getContent(). OrderPairMapper passes that same content for both.
    */
   public static final Pair toOrderPair(Order json, OrderContent content) {
      TakeoutOrder order = createOrder(json);
      fillPrices(order, content, json.staffSurplusPriceCent, json.discountCent);
      OrderContent orderContent = json.getContent();
      TakeOutPriceInfo delivery = createDelivery(orderContent);
      // the courier's phone that createOrder set stays on the delivery
      delivery.setPhone(order.getDelivery().getPhone());
      order.setDelivery(delivery);
      List<DishItem> dishes = json.getContent().dishes;
      // Dishes are set only when the list is non-null; otherwise the order keeps the list it
      // already holds.
      if (dishes != null) {
         List<Dish> dishList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dishes, 10));
         for (DishItem item : dishes) {
            dishList.add(createDish(item));
         }
         order.setDishes(dishList);
      }
      TakeOutMerchant restaurant = createRestaurantFromContent(content);
      String vendor = json.vendor;
      // Only the exact vendor "ELEME_WEB" is tagged Eleme. Any other value, null included, falls
      // to LorraRa.
      if ("ELEME_WEB".equals(vendor)) {
         restaurant.getTypes().add(new PayWayInfo(PayWay.Eleme));
      } else {
         restaurant.getTypes().add(new PayWayInfo(PayWay.LorraRa));
      }
      return new Pair<>(order, restaurant);
   }

   /**
    * Measures distance from the given point. A null location gives the fallback distance value.
    */
   public static final Pair toAddressPair(DeliveryAddress from, LatLng location) {
      return buildAddressPair(from, null, location);
   }

   /**
    * Copies the distance from regularAddress instead of measuring it.
    */
   static Pair<DetailAddress, RegularAddress> toAddressPairForRegular(DeliveryAddress from, RegularAddress regularAddress) {
      return buildAddressPair(from, regularAddress, null);
   }

   /**
    * Always builds a DetailAddress from the id, pickup location, receiver phone and receiver name.
    * A RegularAddress is added only when externalId is non-null and non-blank, and it links back
    * to that DetailAddress. For distance, a given regularAddress comes first. Otherwise a missing
    * location gives the fallback value, and any other case measures the straight-line distance.
    */
   static Pair<DetailAddress, RegularAddress> buildAddressPair(DeliveryAddress from, RegularAddress regularAddress, LatLng location) {
      DetailAddress detailAddress = new DetailAddress(from.getId());
      detailAddress.setAddress(from.getPickupLocation());
      detailAddress.setPhone(from.getReceiverTel());
      detailAddress.setReceiverName(from.getReceiverName());
      String externalId = from.externalId;
      if (externalId != null && !StringsKt.isBlank(externalId)) {
         double distance;
         if (regularAddress != null) {
            distance = regularAddress.getDistance();
         } else if (location == null) {
            // no reference point to measure the distance from
            distance = kotlin.jvm.internal.DoubleCompanionObject.INSTANCE.getMIN_VALUE();
         } else {
            // Straight-line distance between the reference point and the address's own latitude
            // and longitude.
            distance = AMapUtils.calculateLineDistance(location, new LatLng(from.latitude, from.longitude));
         }
         RegularAddress address = new RegularAddress(from.externalId);
         address.setName(from.getName());
         address.setAddress(from.getAddress());
         address.setDetailAddress(detailAddress);
         address.setDistance(distance);
         return new Pair<>(detailAddress, address);
      }
      // A null or blank external id gives a null second element, which NearbyAddressMapper turns
      // into a NullPointerException.
      return new Pair<>(detailAddress, null);
   }

   public static final TakeOutMerchant toRestaurant(Restaurant json) {
      return createRestaurant(json);
   }

   /**
    * Builds on createRestaurant and adds menu sections. Each MenuSection becomes a TakeOutCart
    * named after it, holding Dishes with price and box price in cents. Unlike createDish, no count
    * is set.
    */
   public static final TakeOutMerchant toRestaurantWithSections(RestaurantDetail json) {
      TakeOutMerchant restaurant = createRestaurant(json);
      List<MenuSection> sectionList = json.sectionList;
      List<TakeOutCart> sections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sectionList, 10));
      for (MenuSection sectionJson : sectionList) {
         TakeOutCart section = new TakeOutCart();
         section.setName(sectionJson.getSectionName());
         List<com.lorrara.oyster.takeout.model.Dish> dishList = sectionJson.getDishList();
         List<Dish> dishes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dishList, 10));
         for (com.lorrara.oyster.takeout.model.Dish dishJson : dishList) {
            Dish dish = new Dish(dishJson.getDishId());
            dish.setPrice(dishJson.getPriceInCent());
            dish.setName(dishJson.getDishName());
            dish.setDesc(dishJson.description);
            dish.setBoxPrice(dishJson.getBoxPriceInCent());
            dishes.add(dish);
         }
         section.setDishes(dishes);
         sections.add(section);
      }
      restaurant.setDishes(sections);
      return restaurant;
   }

   public static final TakeOutMerchant toRestaurantFromContent(OrderContent json) {
      return createRestaurantFromContent(json);
   }

   public static final TakeoutOrder toOrder(Order json) {
      return createOrder(json);
   }

   public static final Dish toDish(DishItem json) {
      return createDish(json);
   }

   public static final void applyPrices(TakeoutOrder order, OrderContent content, int staffSurplusPriceCent, int discountCent) {
      fillPrices(order, content, staffSurplusPriceCent, discountCent);
   }

   /**
    * Accepts raw lists whose elements may be model TimeSlots or Integers; anything else is
    * skipped.
    */
   public static final void appendPickupTimes(List pickupTimes, List receiveTimes) {
      fillPickupTimes(pickupTimes, receiveTimes);
   }

   public static final SimpleDateFormat getDateFormat() {
      return dateFormat;
   }

   public static final TakeOutPriceInfo toDelivery(OrderContent json) {
      return createDelivery(json);
   }

   /**
    * Builds the merchant for either pay way, with prices kept in cents. The meal time list is
    * sorted and parsed into receive times, and exactly one PayWayInfo is added, chosen by isEleme.
    */
   private static TakeOutMerchant createRestaurant(Restaurant json) {
      TakeOutMerchant restaurant = new TakeOutMerchant(json.restaurantId);
      restaurant.setMinSendPrice(json.minDeliveryAmountInCent);
      restaurant.setName(json.restaurantName);
      // Minutes to milliseconds, for example 15 becomes 900000.
      restaurant.setPrepareCostTime(json.prepareMinute * 60000L);
      // Sorts the response list in place. It must run before fillPickupTimes so the receive times
      // come out ascending. The LorraRa branch below relies on that when it takes the first and
      // last as the period bounds.
      CollectionsKt.sort(json.mealTimeList);
      fillPickupTimes(json.mealTimeList, restaurant.getCanReceiveTime());
      restaurant.setDeliveryPrice(json.freightInCent);
      restaurant.setBoxPrice(json.boxPirceCent);
      restaurant.setLatitude(json.restaurantLatitude);
      restaurant.setLongitude(json.restaurantLongitude);
      restaurant.setTag(json.elemeId);
      if (json.isEleme) {
         PayWayInfo type = new PayWayInfo(PayWay.Eleme);
         String openingTime = json.openingTime;
         if (openingTime != null && !StringsKt.isBlank(openingTime)) {
            // opening time is a comma separated list of "begin-end" periods
            for (String period : StringsKt.split(openingTime, new String[]{","}, false, 0)) {
               TimePeriod payablePeriod = new TimePeriod();
               List<String> bounds = StringsKt.split(period, new String[]{"-"}, false, 0);
               payablePeriod.setBegin(TimeUtils.parseTimeToMillis(CollectionsKt.first(bounds)));
               payablePeriod.setEnd(TimeUtils.parseTimeToMillis(CollectionsKt.last(bounds)));
               type.getPayablePeriodLabels().add(period);
               type.getPayablePeriods().add(payablePeriod);
            }
         }
         restaurant.getTypes().add(type);
      } else {
         PayWayInfo type = new PayWayInfo(PayWay.LorraRa);
         // With no receive times, the LorraRa type gets no payable period.
         if (!restaurant.getCanReceiveTime().isEmpty()) {
            TimePeriod payablePeriod = new TimePeriod();
            // getTime is milliseconds since midnight, so receive times 930 and 1245 give a period
            // from 34200000 to 45900000.
            payablePeriod.setBegin(CollectionsKt.first(restaurant.getCanReceiveTime()).getTime());
            payablePeriod.setEnd(CollectionsKt.last(restaurant.getCanReceiveTime()).getTime());
            type.getPayablePeriods().add(payablePeriod);
         }
         restaurant.getTypes().add(type);
      }
      return restaurant;
   }

   /**
    * Response times are seconds and are multiplied by 1000, so a createdAt of 1500 becomes
    * 1500000. The state is mapped through TakeOutHelper.toOrderState.
    */
   private static TakeoutOrder createOrder(Order json) {
      TakeoutOrder order = new TakeoutOrder(json.getId());
      order.setState(TakeOutHelper.toOrderState(json.status));
      order.setPayInfo(json.getOutNo());
      order.setActualAttendee(json.attendees);
      order.setExpireAt(json.paymentDeadline * 1000L);
      order.setCreateAt(json.createdAt * 1000L);
      order.getInvoice().setTitle(json.getInvoiceTitle());
      order.getInvoice().setTaxNum(json.getInvoiceNo());
      order.setShowDeliveryPrice(json.showDeliveryFee);
      order.setReceiverName(json.getReceiverName());
      order.setReceiverPhone(json.getReceiverTel());
      order.setAddress(json.getAddress());
      order.setExpectReceiveTime(json.getPickupTime() * 1000L);
      DeliveryInfo delivery = json.delivery;
      // Without delivery info, the courier phone and estimated receive time keep the order's own
      // defaults.
      if (delivery != null) {
         order.getDelivery().setPhone(delivery.courierTel);
         order.setEstimateReceiveTime(delivery.eta * 1000L);
      }
      order.setHasChange(json.contentChanged);
      order.setActualAttendee(json.attendees);
      return order;
   }

   private static Dish createDish(DishItem json) {
      Dish dish = new Dish(json.id);
      dish.setCount(json.count);
      dish.setName(json.name);
      dish.setPrice(json.priceCent);
      return dish;
   }

   /**
    * Copies cent amounts from the content and works out what the user still pays. With a personal
    * share of 3000, a surplus of 500 gives 2500, a discount of 200 with no surplus gives 3200, and
    * neither gives 0. The surplus is checked first, so it wins when both are positive.
    */
   private static void fillPrices(TakeoutOrder order, OrderContent content, int staffSurplusPriceCent, int discountCent) {
      order.setSumBoxPrice(content.boxPriceCent);
      order.setPersonPaidPrice(content.staffTotalPriceCent);
      order.setCorpPaidPrice(content.corpPriceCent);
      order.setCorpPaidDeliveryPrice(content.corpDeliveryFeeCent);
      // the staff surplus is taken off the personal share, a discount is added to it, otherwise nothing is due
      order.setActualNeedPayPrice(staffSurplusPriceCent > 0 ? order.getPersonPaidPrice() - staffSurplusPriceCent
            : discountCent > 0 ? order.getPersonPaidPrice() + discountCent : 0L);
      // The user-entered amount is reset to zero on every fill.
      order.setUserInputPrice(0L);
   }

   /**
    * Appends one millisecond-of-day TimeSlot per parseable entry to receiveTimes, in input order.
    * An int pickup time is turned into a string first, so 930 becomes "930". A value such as 45
    * has only two digits, parses to -1 and is dropped, as is any element of another type.
    */
   private static void fillPickupTimes(List<? extends Object> pickupTimes, List<com.lorrara.oyster.takeout.TimeSlot> receiveTimes) {
      for (Object pickupTime : pickupTimes) {
         long time;
         if (pickupTime instanceof TimeSlot) {
            time = PickupTimeParser.invoke(String.valueOf(((TimeSlot) pickupTime).getPickupTime()));
         } else if (pickupTime instanceof Integer) {
            time = PickupTimeParser.invoke(pickupTime.toString());
         } else {
            time = -1L;
         }
         if (time != -1L) {
            receiveTimes.add(new com.lorrara.oyster.takeout.TimeSlot(time));
         }
      }
   }

   /**
    * Builds a minimal merchant from order content: id, name and a single phone number, which is
    * added only when non-blank.
    */
   private static TakeOutMerchant createRestaurantFromContent(OrderContent json) {
      TakeOutMerchant restaurant = new TakeOutMerchant(json.getRestaurantId());
      restaurant.setName(json.getRestaurantName());
      String restaurantTel = json.getRestaurantTel();
      if (restaurantTel != null && !StringsKt.isBlank(restaurantTel)) {
         restaurant.getPhoneNumbers().add(json.getRestaurantTel());
      }
      return restaurant;
   }

   /**
    * Holds only the delivery service name and price in cents; any courier phone is set by the
    * caller.
    */
   private static TakeOutPriceInfo createDelivery(OrderContent json) {
      TakeOutPriceInfo delivery = new TakeOutPriceInfo();
      delivery.setServiceName(json.deliveryTypeText);
      delivery.setPrice(json.deliveryPriceCent);
      return delivery;
   }

   /**
    * Holds no state. The byte parameter is ignored and only leads to the private constructor, and
    * the one instance lives in INSTANCE.
    */
   public static final class Util {
      private Util() {
      }

      public Util(byte delivery) {
         this();
      }
   }
}
