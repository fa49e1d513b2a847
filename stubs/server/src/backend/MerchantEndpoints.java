package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Cities (the city picker and the located city), business areas, the restaurant list and detail,
 * and picking a restaurant for a treat.
 *
 * Seeded state:
 * <pre>
 * "cities"          [{mcCode, name, minADCode, pinyin, type, alias, available,
 *                     districts [{mcCode, name, minADCode}],   the city's range, matched by adcode
 *                     businessAreas [{mcCode, name}]}]
 * "locationChoices" [{staffId, selected (a city's mcCode), history [mcCode, newest first]}]
 * "merchants"       [{id, city (mcCode), the app's merchant fields: name, address, phoneNumbers,
 *                     latitude, longitude, averageSpendingInCent, star, tags, businessArea {mcCode, name},
 *                     online, bookable, specialDishes, businessHours,
 *                     channelLorraraOn, channelDianpingOn, channelKoubeiOn, channelOfflineOn,
 *                     dianpingInfo {payablePeriods}}]
 * </pre>
 * A treat's restaurant is the merchant record copied into the treat's "merchant".
 */
final class MerchantEndpoints {
    static final int PAGE_SIZE = 20;
    static final int HISTORY_SIZE = 3;
    static final double EARTH_RADIUS_M = 6371008.8;

    final Backend backend;

    MerchantEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        MerchantEndpoints merchants = new MerchantEndpoints(backend);
        backend.on("v2.2/location/show", merchants::showLocation);
        backend.on("v2.2/location/search", merchants::searchLocation);
        backend.on("v2.2/location/select", merchants::selectLocation);
        backend.on("v2.2/location/history/clear", merchants::clearHistory);
        backend.on("v2.2/location/business-area/list", merchants::businessAreas);
        backend.on("v2.2/merchant/list", merchants::list);
        backend.on("v2.2/merchant/show", merchants::show);
        backend.on("v1/treat/merchant/pick", merchants::pick);
    }

    // ---- cities

    JSONObject city(String mcCode) {
        for (Object item : backend.list("cities")) {
            if (((JSONObject) item).getString("mcCode").equals(mcCode)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    JSONObject requireCity(String mcCode) throws Backend.Fail {
        JSONObject city = city(mcCode);
        if (city == null) {
            throw new Backend.Fail("LocationNotFound", "城市不存在");
        }
        return city;
    }

    /** The city whose own adcode or one of whose districts' adcodes is the given one. */
    JSONObject cityOfAdCode(String adCode) {
        for (Object item : backend.list("cities")) {
            JSONObject city = (JSONObject) item;
            if (adCode.equals(city.getString("minADCode"))) {
                return city;
            }
            for (Object district : city.getJSONArray("districts")) {
                if (adCode.equals(((JSONObject) district).getString("minADCode"))) {
                    return city;
                }
            }
        }
        return null;
    }

    /** A city in the app's Location shape. */
    static JSONObject location(JSONObject city) {
        JSONObject location = new JSONObject(true);
        for (String key : new String[]{"mcCode", "name", "minADCode", "type", "alias", "pinyin", "available"}) {
            location.put(key, city.get(key));
        }
        return location;
    }

    /** The staff's selection and history, made when absent. */
    JSONObject choice(Backend.Call call) {
        long staffId = call.staff.getLongValue("id");
        for (Object item : backend.list("locationChoices")) {
            if (((JSONObject) item).getLongValue("staffId") == staffId) {
                return (JSONObject) item;
            }
        }
        JSONObject choice = new JSONObject(true);
        choice.put("staffId", staffId);
        choice.put("selected", null);
        choice.put("history", new JSONArray());
        backend.list("locationChoices").add(choice);
        return choice;
    }

    /** Selects the city and puts it first in the history. */
    void select(JSONObject choice, JSONObject city) {
        String mcCode = city.getString("mcCode");
        choice.put("selected", mcCode);
        JSONArray history = choice.getJSONArray("history");
        history.remove(mcCode);
        history.add(0, mcCode);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
    }

    /**
     * The picker's state. With an adcode (the device's), currentLocation is its city; a staff member
     * without a selection gets that city selected when it is available; changeAlert tells that the
     * device is in another available city than the selected one.
     */
    Object showLocation(Backend.Call call) {
        JSONObject choice = choice(call);
        String adCode = call.param("adcode");
        JSONObject current = adCode == null || adCode.isEmpty() ? null : cityOfAdCode(adCode);
        if (choice.getString("selected") == null && current != null && current.getBooleanValue("available")) {
            select(choice, current);
        }
        JSONObject selected = city(choice.getString("selected"));
        JSONObject answer = new JSONObject(true);
        answer.put("currentLocation", current == null ? null : location(current));
        answer.put("currentSelected", selected == null ? null : location(selected));
        if (selected != null) {
            answer.put("childLocations", selected.getJSONArray("districts"));
        }
        List<JSONObject> cities = new ArrayList<>();
        for (Object item : backend.list("cities")) {
            cities.add(location((JSONObject) item));
        }
        cities.sort(Comparator.comparing(city -> city.getString("pinyin")));
        answer.put("locations", cities);
        List<JSONObject> history = new ArrayList<>();
        for (Object mcCode : choice.getJSONArray("history")) {
            JSONObject city = city((String) mcCode);
            if (city != null) {
                history.add(location(city));
            }
        }
        answer.put("history", history);
        answer.put("changeAlert", current != null && selected != null && current != selected
                && current.getBooleanValue("available"));
        answer.put("ruleChange", false);
        return answer;
    }

    /** Cities whose name or alias holds the keyword, or whose pinyin starts with it. */
    Object searchLocation(Backend.Call call) throws Backend.Fail {
        String keyword = call.require("keyword").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object item : backend.list("cities")) {
            JSONObject city = (JSONObject) item;
            String matched = null;
            if (city.getString("name").contains(keyword)
                    || city.getString("pinyin").startsWith(keyword.toLowerCase())) {
                matched = city.getString("name");
            } else {
                for (Object alias : city.getJSONArray("alias")) {
                    if (((String) alias).contains(keyword)) {
                        matched = alias + "（" + city.getString("name") + "）";
                        break;
                    }
                }
            }
            if (matched != null) {
                JSONObject location = location(city);
                location.put("matchedText", matched);
                found.add(location);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("keyword", call.param("keyword"));
        answer.put("locations", found);
        return answer;
    }

    Object selectLocation(Backend.Call call) throws Backend.Fail {
        JSONObject city = requireCity(call.require("mccode"));
        if (!city.getBooleanValue("available")) {
            throw new Backend.Fail("LocationUnavailable", city.getString("name") + "暂未开通");
        }
        select(choice(call), city);
        JSONObject answer = new JSONObject(true);
        answer.put("location", location(city));
        answer.put("childLocations", city.getJSONArray("districts"));
        return answer;
    }

    Object clearHistory(Backend.Call call) {
        choice(call).getJSONArray("history").clear();
        return null;
    }

    Object businessAreas(Backend.Call call) throws Backend.Fail {
        JSONObject answer = new JSONObject(true);
        answer.put("businessAreas", requireCity(call.require("mccode")).getJSONArray("businessAreas"));
        return answer;
    }

    // ---- merchants

    /** Straight-line distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    static boolean mentions(JSONObject merchant, String keyword) {
        if (merchant.getString("name").contains(keyword) || merchant.getString("address").contains(keyword)) {
            return true;
        }
        for (String list : new String[]{"tags", "specialDishes"}) {
            JSONArray words = merchant.getJSONArray(list);
            for (Object word : words == null ? new JSONArray() : words) {
                if (((String) word).contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The merchants of a city or of one of its business areas (mccode), holding the keyword when one
     * is sent, in the asked order (biz: best rated first; nearest: from the coordinate
     * "latitude,longitude"; highestPrice / lowestPrice: by the average spending), one page of 20.
     */
    Object list(Backend.Call call) throws Backend.Fail {
        String mcCode = call.require("mccode");
        JSONObject city = city(mcCode);
        JSONObject cityOfArea = null;
        for (Object item : backend.list("cities")) {
            for (Object area : ((JSONObject) item).getJSONArray("businessAreas")) {
                if (((JSONObject) area).getString("mcCode").equals(mcCode)) {
                    cityOfArea = (JSONObject) item;
                }
            }
        }
        if (city == null && cityOfArea == null) {
            throw new Backend.Fail("LocationNotFound", "城市不存在");
        }
        String keyword = call.param("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (Object item : backend.list("merchants")) {
            JSONObject merchant = (JSONObject) item;
            boolean inPlace = city != null ? mcCode.equals(merchant.getString("city"))
                    : mcCode.equals(merchant.getJSONObject("businessArea").getString("mcCode"));
            if (inPlace && (keyword == null || mentions(merchant, keyword.trim()))) {
                found.add(merchant);
            }
        }
        String sort = call.param("sort") == null ? "biz" : call.param("sort");
        Comparator<JSONObject> byBiz = Comparator.comparing((JSONObject m) -> -m.getDoubleValue("star"))
                .thenComparing(m -> m.getLongValue("id"));
        switch (sort) {
            case "biz":
                found.sort(byBiz);
                break;
            case "highestPrice":
                found.sort(Comparator.comparing((JSONObject m) -> -m.getIntValue("averageSpendingInCent")).thenComparing(byBiz));
                break;
            case "lowestPrice":
                found.sort(Comparator.comparing((JSONObject m) -> m.getIntValue("averageSpendingInCent")).thenComparing(byBiz));
                break;
            case "nearest":
                String[] point = call.require("coordinate").split(",");
                try {
                    double lat = Double.parseDouble(point[0].trim());
                    double lng = Double.parseDouble(point[1].trim());
                    found.sort(Comparator.comparing((JSONObject m) ->
                            distance(lat, lng, m.getDoubleValue("latitude"), m.getDoubleValue("longitude"))));
                } catch (RuntimeException e) {
                    throw new Backend.Fail("BadRequest", "坐标格式错误");
                }
                break;
            default:
                throw new Backend.Fail("BadRequest", "未知的排序 " + sort);
        }
        int page = (int) call.longParam("pageNum", 1);
        if (page < 1) {
            throw new Backend.Fail("BadRequest", "页码从1开始");
        }
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        JSONObject answer = new JSONObject(true);
        answer.put("merchants", new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE))));
        return answer;
    }

    JSONObject requireMerchant(Backend.Call call) throws Backend.Fail {
        JSONObject merchant = backend.find("merchants", call.longParam("merchantId", 0));
        if (merchant == null) {
            throw new Backend.Fail("MerchantNotFound", "商户不存在");
        }
        return merchant;
    }

    Object show(Backend.Call call) throws Backend.Fail {
        JSONObject answer = new JSONObject(true);
        answer.put("merchant", requireMerchant(call));
        return answer;
    }

    /** Sets the restaurant of the signed-in staff's own treat, while it waits for payment. */
    Object pick(Backend.Call call) throws Backend.Fail {
        JSONObject treat = backend.find("treats", call.longParam("treatId", 0));
        if (treat == null || treat.getLongValue("creatorId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("TreatNotFound", "宴请不存在");
        }
        if (!"waitingForPay".equals(treat.getString("status"))) {
            throw new Backend.Fail("InvalidTreatStatus", "当前宴请状态不能选择餐厅");
        }
        JSONObject merchant = requireMerchant(call);
        if (!merchant.getBooleanValue("online")) {
            throw new Backend.Fail("MerchantOffline", "该商户暂不可选");
        }
        treat.put("merchant", merchant.clone());
        treat.put("updatedAt", System.currentTimeMillis() / 1000);
        return null;
    }
}
