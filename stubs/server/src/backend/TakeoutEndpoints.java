package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Takeout for an approved treat: the delivery points (regular addresses) of a city, the staff's
 * detail addresses, pickup times, restaurants and menus, and takeout orders with their totals,
 * status moves, changes and the Eleme launch URLs; and paying a takeout order's company shares
 * (v2.2/payment/pay, bill/current; the staff's share is paid through the order area's channels).
 *
 * Seeded state: "takeoutAddresses" [{id, mcCode, name, address, latitude, longitude}] and
 * "takeoutRestaurants" [{id, name, tel, address, latitude, longitude, deliveryRadius (m),
 * minimumCent, deliveryFeeCent, prepareMinute, mealTimes [HMM], openingTime "H:mm-H:mm,...",
 * paused, elemeId, sections [{name, dishes [{id, name, priceCent, boxCent, description}]}]}];
 * stored: "takeoutDetailAddresses" [{id, staffId, regularAddr, pickupLocation, receiverName,
 * receiverTel, createdAt}] and "takeoutOrders" (the app's order shape plus staffId, treatId,
 * restaurantId, regularAddressId, original content and diffs). An order's status: 0 waiting for
 * payment, 1 paid, 2 confirming, 3 confirmed, 4 delivering, 5 delivered, 6 finished, 7 closed.
 *
 * The two outside actors of an order, the restaurant changing it and the Eleme page placing it,
 * are {@link #changeDish} and {@link #placeOrder}.
 */
public final class TakeoutEndpoints {
    /** Days offered for delivery, today included. */
    static final int BOOKING_DAYS = 3;
    /** Minutes an unpaid order waits for its payment. */
    static final int PAYMENT_MINUTES = 15;
    static final int LEEWAY_MINUTES = 5;
    static final String ELEME_HOME = "https://h5.ele.me/enterprise/";

    final Backend backend;

    TakeoutEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        TakeoutEndpoints takeout = new TakeoutEndpoints(backend);
        backend.on("v2.2/takeout/address/regular", takeout::regular);
        backend.on("v2.2/takeout/address/history", takeout::history);
        backend.on("v2.2/takeout/address/list", takeout::addressList);
        backend.on("v2.2/takeout/address/create", takeout::createAddress);
        backend.on("v2.2/takeout/pickuptime", takeout::pickupTime);
        backend.on("v2.2/takeout/restaurant/list", takeout::restaurantList);
        backend.on("v2.2/takeout/restaurant/show", takeout::restaurantShow);
        backend.on("v2.2/takeout/restaurant/eleme/entry", takeout::elemeEntry);
        backend.on("v2.2/takeout/restaurant/eleme/shop", takeout::elemeShop);
        backend.on("v2.2/takeout/order/create", takeout::createOrder);
        backend.on("v2.2/takeout/order/show", call -> wrap("order", takeout.orderOf(call)));
        backend.on("v2.2/takeout/order/close", takeout::closeOrder);
        backend.on("v2.2/takeout/order/delivered", takeout::deliveredOrder);
        backend.on("v2.2/takeout/order/diff", takeout::diffOrder);
        backend.on("v2.2/takeout/order/eleme", takeout::elemeOrder);
        // paying a takeout order (orderType 1), unless the order area serves these
        if (!backend.endpoints.containsKey("v2.2/payment/pay")) {
            backend.on("v2.2/payment/pay", takeout::pay);
            backend.on("v2.2/payment/bill/current", call -> wrap("bill", takeout.billOf(call)));
        }
    }

    // ---- addresses

    /** The delivery points of the city, matching the keyword, within nearby metres of the coordinates. */
    Object regular(Backend.Call call) throws Backend.Fail {
        String mcCode = call.require("mccode");
        String keyword = call.param("keyword");
        double[] point = coordinates(call.param("coordinates"));
        long nearby = call.longParam("nearby", 0);
        List<JSONObject> found = new ArrayList<>();
        for (Object item : backend.list("takeoutAddresses")) {
            JSONObject address = (JSONObject) item;
            boolean matches = keyword == null || keyword.trim().isEmpty()
                    || address.getString("name").contains(keyword.trim()) || address.getString("address").contains(keyword.trim());
            if (mcCode.equals(address.getString("mcCode")) && matches
                    && (point == null || nearby <= 0 || distance(point, address) <= nearby)) {
                found.add(address);
            }
        }
        if (point != null) {
            found.sort(Comparator.comparingDouble(address -> distance(point, address)));
        }
        JSONArray addresses = new JSONArray();
        for (JSONObject address : found) {
            JSONObject info = new JSONObject(true);
            info.put("externalId", address.get("id"));
            for (String key : new String[]{"name", "address", "latitude", "longitude"}) {
                info.put(key, address.get(key));
            }
            addresses.add(info);
        }
        return wrap("addresses", addresses);
    }

    /** The staff's detail addresses at the delivery points of the city, newest first. */
    Object history(Backend.Call call) throws Backend.Fail {
        String mcCode = call.require("mccode");
        return wrap("addresses", detailAddresses(call, regular -> mcCode.equals(regular.getString("mcCode"))));
    }

    /** The staff's detail addresses at one delivery point, newest first. */
    Object addressList(Backend.Call call) throws Backend.Fail {
        String regularAddr = call.require("regularAddr");
        return wrap("addresses", detailAddresses(call, regular -> regularAddr.equals(regular.getString("id"))));
    }

    interface Filter {
        boolean keep(JSONObject regularAddress);
    }

    JSONArray detailAddresses(Backend.Call call, Filter filter) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : backend.list("takeoutDetailAddresses")) {
            JSONObject detail = (JSONObject) item;
            JSONObject regular = byId("takeoutAddresses", detail.getString("regularAddr"));
            if (detail.getLongValue("staffId") == call.staff.getLongValue("id") && regular != null && filter.keep(regular)) {
                found.add(detail);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        JSONArray addresses = new JSONArray();
        for (JSONObject detail : found) {
            addresses.add(deliveryAddress(detail));
        }
        return addresses;
    }

    /** A detail address joined with its delivery point, in the app's DeliveryAddress shape. */
    JSONObject deliveryAddress(JSONObject detail) {
        JSONObject regular = byId("takeoutAddresses", detail.getString("regularAddr"));
        JSONObject address = new JSONObject(true);
        address.put("id", detail.get("id"));
        address.put("externalId", regular.get("id"));
        for (String key : new String[]{"name", "address", "latitude", "longitude"}) {
            address.put(key, regular.get(key));
        }
        for (String key : new String[]{"pickupLocation", "receiverName", "receiverTel"}) {
            address.put(key, detail.get(key));
        }
        return address;
    }

    /** Stores a detail address (where at the delivery point, who receives) of the staff. */
    Object createAddress(Backend.Call call) throws Backend.Fail {
        JSONObject regular = byId("takeoutAddresses", call.require("regularAddr"));
        if (regular == null) {
            throw new Backend.Fail("AddressNotFound", "配送地址不存在");
        }
        String location = call.require("pickupLocation").trim();
        String name = call.require("receiverName").trim();
        String tel = call.require("receiverTel").trim();
        if (!tel.matches("1\\d{10}")) {
            throw new Backend.Fail("InvalidPhoneNumber", "请输入正确的手机号");
        }
        JSONObject detail = new JSONObject(true);
        detail.put("id", backend.nextId());
        detail.put("staffId", call.staff.get("id"));
        detail.put("regularAddr", regular.get("id"));
        detail.put("pickupLocation", location);
        detail.put("receiverName", name);
        detail.put("receiverTel", tel);
        detail.put("createdAt", System.currentTimeMillis() / 1000);
        backend.list("takeoutDetailAddresses").add(detail);
        return wrap("address", deliveryAddress(detail));
    }

    // ---- times and restaurants

    /** The meal times of the open restaurants that deliver to the point, for the booking days; today's past times dropped. */
    Object pickupTime(Backend.Call call) throws Backend.Fail {
        JSONObject regular = regularOf(call);
        TreeSet<Integer> times = new TreeSet<>();
        for (JSONObject restaurant : restaurantsFor(regular)) {
            times.addAll(openMealTimes(restaurant));
        }
        Calendar day = Calendar.getInstance();
        long now = day.getTimeInMillis();
        clearTime(day);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JSONArray dateList = new JSONArray();
        for (int i = 0; i < BOOKING_DAYS; i++) {
            JSONArray timeList = new JSONArray();
            for (int time : times) {
                if (day.getTimeInMillis() + minutes(time) * 60000L > now) {
                    JSONObject slot = new JSONObject();
                    slot.put("pickupTime", time);
                    timeList.add(slot);
                }
            }
            if (!timeList.isEmpty()) {
                JSONObject date = new JSONObject(true);
                date.put("date", format.format(day.getTime()));
                date.put("timeList", timeList);
                dateList.add(date);
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return wrap("dateList", dateList);
    }

    /**
     * The restaurants that deliver to the point, nearest first. A paused one lists no meal time
     * (the app shows it closed); with a target time, only the ones serving at that time.
     */
    Object restaurantList(Backend.Call call) throws Backend.Fail {
        JSONObject regular = regularOf(call);
        String target = call.param("targetTime");
        Integer targetTime = null;
        if (target != null && !target.isEmpty()) {
            if (!target.matches("\\d{12}")) {
                throw new Backend.Fail("BadRequest", "送达时间格式错误");
            }
            targetTime = Integer.parseInt(target.substring(8));
        }
        JSONArray list = new JSONArray();
        for (JSONObject restaurant : restaurantsFor(regular)) {
            if (targetTime == null || openMealTimes(restaurant).contains(targetTime)) {
                list.add(restaurantInfo(restaurant));
            }
        }
        return wrap("restaurantList", list);
    }

    /** One restaurant that delivers to the point, with its menu. */
    Object restaurantShow(Backend.Call call) throws Backend.Fail {
        JSONObject regular = regularOf(call);
        JSONObject restaurant = deliveringRestaurant(regular, call.require("restaurantId"));
        JSONObject info = restaurantInfo(restaurant);
        JSONArray sections = new JSONArray();
        for (Object item : restaurant.getJSONArray("sections")) {
            JSONObject section = (JSONObject) item;
            JSONArray dishes = new JSONArray();
            for (Object d : section.getJSONArray("dishes")) {
                JSONObject dish = (JSONObject) d;
                JSONObject json = new JSONObject(true);
                json.put("dishId", dish.get("id"));
                json.put("dishName", dish.get("name"));
                json.put("priceInCent", dish.get("priceCent"));
                json.put("boxPriceInCent", dish.getIntValue("boxCent"));
                json.put("description", dish.get("description"));
                dishes.add(json);
            }
            JSONObject json = new JSONObject(true);
            json.put("sectionName", section.get("name"));
            json.put("dishList", dishes);
            sections.add(json);
        }
        info.put("sectionList", sections);
        return wrap("restaurant", info);
    }

    JSONObject regularOf(Backend.Call call) throws Backend.Fail {
        JSONObject regular = byId("takeoutAddresses", call.require("regularAddr"));
        if (regular == null) {
            throw new Backend.Fail("AddressNotFound", "配送地址不存在");
        }
        return regular;
    }

    JSONObject deliveringRestaurant(JSONObject regular, String restaurantId) throws Backend.Fail {
        for (JSONObject restaurant : restaurantsFor(regular)) {
            if (restaurant.getString("id").equals(restaurantId)) {
                return restaurant;
            }
        }
        throw new Backend.Fail("RestaurantNotFound", "该餐厅不在配送范围内");
    }

    /** The restaurants whose delivery radius reaches the point, nearest first. */
    List<JSONObject> restaurantsFor(JSONObject regular) {
        double[] point = {regular.getDoubleValue("latitude"), regular.getDoubleValue("longitude")};
        List<JSONObject> found = new ArrayList<>();
        for (Object item : backend.list("takeoutRestaurants")) {
            JSONObject restaurant = (JSONObject) item;
            if (distance(point, restaurant) <= restaurant.getDoubleValue("deliveryRadius")) {
                found.add(restaurant);
            }
        }
        found.sort(Comparator.comparingDouble(restaurant -> distance(point, restaurant)));
        return found;
    }

    /** The meal times within the opening hours; none while paused. */
    static List<Integer> openMealTimes(JSONObject restaurant) {
        List<Integer> times = new ArrayList<>();
        if (restaurant.getBooleanValue("paused")) {
            return times;
        }
        for (Object item : restaurant.getJSONArray("mealTimes")) {
            int time = ((Number) item).intValue();
            for (String period : restaurant.getString("openingTime").split(",")) {
                String[] bounds = period.split("-");
                if (minutes(time) >= clockMinutes(bounds[0]) && minutes(time) <= clockMinutes(bounds[1])) {
                    times.add(time);
                    break;
                }
            }
        }
        return times;
    }

    static JSONObject restaurantInfo(JSONObject restaurant) {
        JSONObject info = new JSONObject(true);
        info.put("restaurantId", restaurant.get("id"));
        info.put("restaurantName", restaurant.get("name"));
        info.put("restaurantTel", restaurant.get("tel"));
        info.put("restaurantAddress", restaurant.get("address"));
        info.put("restaurantLatitude", restaurant.get("latitude"));
        info.put("restaurantLongitude", restaurant.get("longitude"));
        info.put("minDeliveryAmountInCent", restaurant.get("minimumCent"));
        info.put("freightInCent", restaurant.get("deliveryFeeCent"));
        info.put("prepareMinute", restaurant.get("prepareMinute"));
        info.put("mealTimeList", openMealTimes(restaurant));
        info.put("openingTime", restaurant.get("openingTime"));
        info.put("isEleme", restaurant.getString("elemeId") != null);
        info.put("elemeId", restaurant.get("elemeId"));
        info.put("fromLorrara", restaurant.getString("elemeId") == null);
        return info;
    }

    // ---- orders

    /** An order of the staff's approved treat: checked against the menu, times and minimum, totals computed. */
    Object createOrder(Backend.Call call) throws Backend.Fail {
        JSONObject treat = ownTreat(call.staff, call.longParam("treatId", 0));
        JSONObject detail = backend.find("takeoutDetailAddresses", call.longParam("addressId", 0));
        if (detail == null || detail.getLongValue("staffId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("AddressNotFound", "收货地址不存在");
        }
        JSONObject regular = byId("takeoutAddresses", detail.getString("regularAddr"));
        JSONObject restaurant = deliveringRestaurant(regular, call.require("restaurantId"));
        int attendees = (int) call.longParam("attendees", 0);
        if (attendees < 1) {
            throw new Backend.Fail("BadRequest", "就餐人数至少为1人");
        }
        String invoiceTitle = call.require("invoiceTitle");
        String invoiceNo = call.require("invoiceNo");
        long pickupTime = call.longParam("pickupTime", 0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(pickupTime * 1000);
        int clock = at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE);
        // the restaurant's preparation must still fit, with a few minutes' leeway for the way here
        if (!openMealTimes(restaurant).contains(clock) || pickupTime * 1000 - restaurant.getLongValue("prepareMinute") * 60000
                < System.currentTimeMillis() - LEEWAY_MINUTES * 60000L) {
            throw new Backend.Fail("PickupTimeUnavailable", "该送达时间已无法预订，请重新选择");
        }
        JSONArray dishes = call.json == null ? null : call.json.getJSONArray("dishes");
        JSONObject content = content(restaurant, dishes);
        if (content.getIntValue("dishPriceCent") < restaurant.getIntValue("minimumCent")) {
            throw new Backend.Fail("BelowMinimum", "未达到起送价");
        }
        JSONObject order = newOrder(call.staff, treat, restaurant, content, attendees, invoiceTitle, invoiceNo, "LORRARA", detail);
        order.put("pickupTime", pickupTime);
        return wrap("order", order);
    }

    /** The staff's own treat, approved and without a live takeout order. */
    JSONObject ownTreat(JSONObject staff, long treatId) throws Backend.Fail {
        JSONObject treat = backend.find("treats", treatId);
        if (treat == null || treat.getLongValue("creatorId") != staff.getLongValue("id")) {
            throw new Backend.Fail("TreatNotFound", "宴请不存在");
        }
        if (!"waitingForPay".equals(treat.getString("status"))) {
            throw new Backend.Fail("InvalidTreatStatus", "宴请状态已变更，请刷新");
        }
        JSONObject current = treat.getJSONObject("takeoutOrder");
        if (current != null && current.getIntValue("status") != 7) {
            throw new Backend.Fail("OrderExists", "该宴请已有外卖订单");
        }
        return treat;
    }

    /**
     * The order's content from the menu: dishes at their menu prices, box fees, delivery fee, and
     * the company's and the staff's shares. The company pays up to the creator's treat standard
     * (per person times the diners, or per treat); a delivery-fee policy of 0 has it settle the
     * delivery fee apart from the standard.
     */
    JSONObject content(JSONObject restaurant, JSONArray dishes) throws Backend.Fail {
        if (dishes == null || dishes.isEmpty()) {
            throw new Backend.Fail("BadRequest", "请选择菜品");
        }
        JSONArray lines = new JSONArray();
        int dishPrice = 0;
        int boxPrice = 0;
        for (Object item : dishes) {
            JSONObject asked = (JSONObject) item;
            JSONObject dish = dishOf(restaurant, asked.getLongValue("id"));
            int count = asked.getIntValue("count");
            if (dish == null || count < 1) {
                throw new Backend.Fail("DishNotFound", "菜品已下架，请重新选择");
            }
            JSONObject line = new JSONObject(true);
            line.put("id", dish.get("id"));
            line.put("name", dish.get("name"));
            line.put("count", count);
            line.put("priceCent", dish.getIntValue("priceCent"));
            lines.add(line);
            dishPrice += dish.getIntValue("priceCent") * count;
            boxPrice += dish.getIntValue("boxCent") * count;
        }
        JSONObject content = new JSONObject(true);
        content.put("restaurantId", restaurant.get("id"));
        content.put("restaurantName", restaurant.get("name"));
        content.put("restaurantTel", restaurant.get("tel"));
        content.put("dishes", lines);
        content.put("dishPriceCent", dishPrice);
        content.put("boxPriceCent", boxPrice);
        content.put("deliveryPriceCent", restaurant.getIntValue("deliveryFeeCent"));
        content.put("deliveryTypeText", restaurant.getString("elemeId") != null ? "蜂鸟专送" : "商家配送");
        return content;
    }

    /** Fills the totals and shares of the content for the treat and its diners. */
    void share(JSONObject content, JSONObject treat, int attendees) {
        JSONObject corp = backend.find("corps", treat.getLongValue("corpId"));
        JSONObject standard = treat.getJSONObject("treatStandard");
        long limit = standard == null ? 0 : standard.getLongValue("limitInCent")
                * ("perPeople".equals(standard.getString("type")) ? attendees : 1);
        int delivery = content.getIntValue("deliveryPriceCent");
        int total = content.getIntValue("dishPriceCent") + content.getIntValue("boxPriceCent") + delivery;
        int corpDelivery = corp.getIntValue("takeoutDeliveryFeePolicy") == 0 ? delivery : 0;
        int corpPrice = (int) Math.min(total - corpDelivery, limit);
        content.put("totalPriceCent", total);
        content.put("displayTotalPriceCent", total);
        content.put("corpDeliveryFeeCent", corpDelivery);
        content.put("corpPriceCent", corpPrice);
        content.put("corpTotalPriceCent", corpPrice + corpDelivery);
        content.put("staffTotalPriceCent", total - corpDelivery - corpPrice);
    }

    static JSONObject dishOf(JSONObject restaurant, long dishId) {
        for (Object s : restaurant.getJSONArray("sections")) {
            for (Object d : ((JSONObject) s).getJSONArray("dishes")) {
                if (((JSONObject) d).getLongValue("id") == dishId) {
                    return (JSONObject) d;
                }
            }
        }
        return null;
    }

    /** Stores a new unpaid order to the detail address and sets it on the treat. */
    JSONObject newOrder(JSONObject staff, JSONObject treat, JSONObject restaurant, JSONObject content, int attendees,
                        String invoiceTitle, String invoiceNo, String vendor, JSONObject detail) {
        JSONObject regular = byId("takeoutAddresses", detail.getString("regularAddr"));
        share(content, treat, attendees);
        long now = System.currentTimeMillis() / 1000;
        JSONObject order = new JSONObject(true);
        order.put("id", backend.nextId());
        order.put("staffId", staff.get("id"));
        order.put("treatId", treat.get("id"));
        order.put("restaurantId", restaurant.get("id"));
        order.put("vendor", vendor);
        order.put("status", 0);
        order.put("outNo", new SimpleDateFormat("yyyyMMdd").format(now * 1000) + order.getLongValue("id"));
        order.put("attendees", attendees);
        order.put("createdAt", now);
        order.put("paymentDeadline", now + PAYMENT_MINUTES * 60);
        order.put("invoiceTitle", invoiceTitle);
        order.put("invoiceNo", invoiceNo);
        order.put("receiverName", detail.get("receiverName"));
        order.put("receiverTel", detail.get("receiverTel"));
        order.put("address", regular.getString("name") + " " + detail.getString("pickupLocation"));
        order.put("regularAddressId", regular.get("id"));
        order.put("pickupTime", 0);
        order.put("showDeliveryFee", content.getIntValue("deliveryPriceCent") > 0);
        order.put("contentChanged", false);
        order.put("staffSurplusPriceCent", 0);
        order.put("discountCent", 0);
        order.put("content", content);
        order.put("diffs", new JSONArray());
        backend.list("takeoutOrders").add(order);
        JSONObject onTreat = new JSONObject(true);
        onTreat.put("id", order.get("id"));
        onTreat.put("restaurantId", restaurant.get("id"));
        onTreat.put("restaurantName", restaurant.get("name"));
        onTreat.put("regularAddressId", regular.get("id"));
        onTreat.put("status", 0);
        treat.put("takeoutOrder", onTreat);
        return order;
    }

    /** The staff's order of the request's orderId. */
    JSONObject orderOf(Backend.Call call) throws Backend.Fail {
        JSONObject order = backend.find("takeoutOrders", call.longParam("orderId", 0));
        if (order == null || order.getLongValue("staffId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("OrderNotFound", "订单不存在");
        }
        return order;
    }

    /** Moves the order (and the copy on its treat) to status. */
    void move(JSONObject order, int status) {
        order.put("status", status);
        JSONObject treat = backend.find("treats", order.getLongValue("treatId"));
        if (treat != null && treat.getJSONObject("takeoutOrder") != null
                && treat.getJSONObject("takeoutOrder").getLongValue("id") == order.getLongValue("id")) {
            treat.getJSONObject("takeoutOrder").put("status", status);
        }
    }

    /** Cancels an order before the restaurant has taken it. */
    Object closeOrder(Backend.Call call) throws Backend.Fail {
        JSONObject order = orderOf(call);
        if (order.getIntValue("status") > 1) {
            throw new Backend.Fail("InvalidOrderStatus", "商家已接单，订单无法取消");
        }
        move(order, 7);
        if (bill(order) != null) {
            bill(order).put("status", 3);
        }
        return null;
    }

    /** The diner confirms that the order arrived. */
    Object deliveredOrder(Backend.Call call) throws Backend.Fail {
        JSONObject order = orderOf(call);
        if (order.getIntValue("status") != 3 && order.getIntValue("status") != 4) {
            throw new Backend.Fail("InvalidOrderStatus", "订单尚未配送");
        }
        move(order, 5);
        return null;
    }

    /** The restaurant's changes to the order, with the content as ordered. */
    Object diffOrder(Backend.Call call) throws Backend.Fail {
        JSONObject order = orderOf(call);
        JSONObject diff = new JSONObject(true);
        diff.put("diffs", order.getJSONArray("diffs"));
        diff.put("originalOrder", order.containsKey("original") ? order.get("original") : order.get("content"));
        diff.put("staffSurplusPriceCent", order.get("staffSurplusPriceCent"));
        diff.put("discountCent", order.get("discountCent"));
        return diff;
    }

    /** The Eleme page of an order placed on Eleme. */
    Object elemeOrder(Backend.Call call) throws Backend.Fail {
        JSONObject order = orderOf(call);
        if (!"ELEME_WEB".equals(order.getString("vendor"))) {
            throw new Backend.Fail("NotElemeOrder", "该订单不是饿了么订单");
        }
        return wrap("launchUrl", ELEME_HOME + "order/" + order.getString("outNo"));
    }

    /** Where the Eleme page starts for the treat: at the coordinates, the address and the shop given. */
    Object elemeEntry(Backend.Call call) throws Backend.Fail {
        JSONObject treat = ownTreat(call.staff, call.longParam("treatId", 0));
        double[] point = coordinates(call.require("coordinates"));
        if (point == null) {
            throw new Backend.Fail("BadRequest", "无法获取位置");
        }
        StringBuilder url = new StringBuilder(ELEME_HOME).append("entry?treatId=").append(treat.get("id"))
                .append("&geo=").append(point[0]).append(',').append(point[1]);
        if (call.param("addressId") != null) {
            url.append("&addressId=").append(call.param("addressId"));
        }
        if (call.param("restaurantId") != null) {
            url.append("&restaurantId=").append(call.param("restaurantId"));
        }
        return wrap("launchUrl", url.toString());
    }

    /** The page of an Eleme shop under the entry's home page, URL-encoded. */
    Object elemeShop(Backend.Call call) throws Backend.Fail {
        String home = call.require("homeUrl");
        String elemeId = call.require("elemeId");
        if (!home.startsWith(ELEME_HOME)) {
            throw new Backend.Fail("BadRequest", "非饿了么页面");
        }
        for (Object item : backend.list("takeoutRestaurants")) {
            if (elemeId.equals(((JSONObject) item).getString("elemeId"))) {
                try {
                    return wrap("launchUrl", URLEncoder.encode(home + "#/shop?id=" + elemeId, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new Backend.Fail("RestaurantNotFound", "餐厅不存在");
    }

    // ---- paying

    /**
     * Pays the company's shares of the unpaid order from the company account at once, into one
     * bill ("takeoutBills": {id, orderId, amountCent, status 0 unpaid|1 paid|3 cancelled, items
     * [{payer, amountCent}]}); next is the staff's own share, or done (the order is then paid).
     */
    Object pay(Backend.Call call) throws Backend.Fail {
        JSONObject order = takeoutOrderOf(call);
        JSONObject bill = bill(order);
        if (bill == null) {
            if (order.getIntValue("status") != 0) {
                throw new Backend.Fail("InvalidOrderStatus", "订单状态已变更，请刷新");
            }
            JSONObject content = order.getJSONObject("content");
            JSONArray items = new JSONArray();
            String[][] payers = {{"CORP_GENERAL", "corpPriceCent"}, {"CORP_TAKEOUT_DELIVERY_FEE", "corpDeliveryFeeCent"},
                    {"STAFF_THIRDPARTY", "staffTotalPriceCent"}};
            for (String[] payer : payers) {
                if (content.getIntValue(payer[1]) > 0) {
                    JSONObject item = new JSONObject(true);
                    item.put("payer", payer[0]);
                    item.put("amountCent", content.getIntValue(payer[1]));
                    items.add(item);
                }
            }
            bill = new JSONObject(true);
            bill.put("id", backend.nextId());
            bill.put("orderId", order.get("id"));
            bill.put("amountCent", content.getIntValue("totalPriceCent"));
            bill.put("status", content.getIntValue("staffTotalPriceCent") > 0 ? 0 : 1);
            bill.put("items", items);
            backend.list("takeoutBills").add(bill);
            if (bill.getIntValue("status") == 1) {
                move(order, 1);
            }
        }
        JSONObject next = new JSONObject(true);
        next.put("billId", bill.get("id"));
        next.put("next", bill.getIntValue("status") == 0 ? "ADDITIONAL_PAY" : "DONE");
        return next;
    }

    JSONObject billOf(Backend.Call call) throws Backend.Fail {
        JSONObject bill = bill(takeoutOrderOf(call));
        if (bill == null) {
            throw new Backend.Fail("BillNotFound", "账单不存在");
        }
        return bill;
    }

    JSONObject takeoutOrderOf(Backend.Call call) throws Backend.Fail {
        if (call.longParam("orderType", 0) != 1) {
            throw new Backend.Fail("BadRequest", "不支持的订单类型");
        }
        return orderOf(call);
    }

    JSONObject bill(JSONObject order) {
        for (Object item : backend.list("takeoutBills")) {
            if (((JSONObject) item).getLongValue("orderId") == order.getLongValue("id")) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    // ---- the outside actors

    /**
     * The restaurant changes the count of one dish of an order (0 drops it): the content as
     * ordered is kept, the change is listed, the totals are computed again, and what the staff
     * paid beyond the new share is noted for a refund.
     */
    public static void changeDish(Backend backend, long orderId, long dishId, int count) throws Backend.Fail {
        TakeoutEndpoints takeout = new TakeoutEndpoints(backend);
        JSONObject order = backend.find("takeoutOrders", orderId);
        JSONObject restaurant = takeout.byId("takeoutRestaurants", order.getString("restaurantId"));
        JSONObject content = order.getJSONObject("content");
        if (!order.containsKey("original")) {
            order.put("original", copy(content));
        }
        JSONArray dishes = new JSONArray();
        String change = null;
        for (Object item : content.getJSONArray("dishes")) {
            JSONObject line = (JSONObject) item;
            if (line.getLongValue("id") == dishId) {
                change = line.getString("name") + " " + line.getIntValue("count") + "份 改为 " + count + "份";
                line = copy(line);
                line.put("count", count);
            }
            if (line.getIntValue("count") > 0) {
                dishes.add(line);
            }
        }
        if (change == null) {
            throw new Backend.Fail("DishNotFound", "订单中没有该菜品");
        }
        int staffBefore = content.getIntValue("staffTotalPriceCent");
        JSONObject changed = takeout.content(restaurant, dishes);
        takeout.share(changed, backend.find("treats", order.getLongValue("treatId")), order.getIntValue("attendees"));
        order.put("content", changed);
        order.put("contentChanged", true);
        order.put("staffSurplusPriceCent", Math.max(0, staffBefore - changed.getIntValue("staffTotalPriceCent")));
        JSONObject diff = new JSONObject(true);
        JSONArray lines = new JSONArray();
        lines.add(change);
        diff.put("content", lines);
        diff.put("createdAt", System.currentTimeMillis() / 1000);
        order.getJSONArray("diffs").add(diff);
    }

    /**
     * An order placed for the treat's creator outside the app's screens, to the staff's newest
     * detail address: by the Eleme page (vendor "ELEME_WEB", no pickup time) or earlier in the app
     * ("LORRARA", at the first meal time the restaurant can still make). dishes: {id, count}. Its id.
     */
    public static long placeOrder(Backend backend, long treatId, String restaurantId, String vendor, JSONArray dishes,
                                  String invoiceTitle, String invoiceNo) throws Backend.Fail {
        TakeoutEndpoints takeout = new TakeoutEndpoints(backend);
        JSONObject treat = backend.find("treats", treatId);
        JSONObject staff = backend.find("staff", treat.getLongValue("creatorId"));
        takeout.ownTreat(staff, treatId);
        JSONObject restaurant = takeout.byId("takeoutRestaurants", restaurantId);
        JSONObject detail = null;
        for (Object item : backend.list("takeoutDetailAddresses")) {
            if (((JSONObject) item).getLongValue("staffId") == staff.getLongValue("id")) {
                detail = (JSONObject) item;
            }
        }
        JSONObject order = takeout.newOrder(staff, treat, restaurant, takeout.content(restaurant, dishes),
                treat.getIntValue("plannedAttendance"), invoiceTitle, invoiceNo, vendor, detail);
        if (!"ELEME_WEB".equals(vendor)) {
            Calendar day = Calendar.getInstance();
            clearTime(day);
            long earliest = System.currentTimeMillis() + restaurant.getLongValue("prepareMinute") * 60000;
            for (int i = 0; order.getLongValue("pickupTime") == 0; i++) {
                for (int time : openMealTimes(restaurant)) {
                    long at = day.getTimeInMillis() + i * 86400000L + minutes(time) * 60000L;
                    if (at > earliest && order.getLongValue("pickupTime") == 0) {
                        order.put("pickupTime", at / 1000);
                    }
                }
            }
        }
        return order.getLongValue("id");
    }

    // ---- helpers

    static JSONObject copy(JSONObject object) {
        return (JSONObject) object.clone();
    }

    JSONObject byId(String list, String id) {
        for (Object item : backend.list(list)) {
            if (((JSONObject) item).getString("id").equals(id)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    static JSONObject wrap(String key, Object value) {
        JSONObject result = new JSONObject(true);
        result.put(key, value);
        return result;
    }

    /** "lat,lng" to {lat, lng}, or null. */
    static double[] coordinates(String text) {
        if (text == null || !text.matches("-?[\\d.]+,-?[\\d.]+")) {
            return null;
        }
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** Metres between the point and the item's latitude and longitude (haversine). */
    static double distance(double[] point, JSONObject item) {
        return MerchantEndpoints.distance(point[0], point[1], item.getDoubleValue("latitude"), item.getDoubleValue("longitude"));
    }

    /** 1130 to 690. */
    static int minutes(int time) {
        return time / 100 * 60 + time % 100;
    }

    /** "11:30" to 690. */
    static int clockMinutes(String clock) {
        String[] parts = clock.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
