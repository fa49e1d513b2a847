package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in (codes by text message, tokens), the update check, the profile and push binding.
 */
final class CoreEndpoints {
    /** profile field <- company field */
    static final String[][] CORP_FIELDS = {
            {"corpId", "id"}, {"corpName", "name"}, {"corpNamespace", "namespace"}, {"corpAvatar", "avatar"},
            {"corpCreatedAt", "createdAt"}, {"corpIdDemo", "isDemo"}, {"corpUsingTakeout", "usingTakeout"},
            {"corpTakeoutDeliveryFeePolicy", "takeoutDeliveryFeePolicy"}, {"corpTakeoutUsage", "takeoutUsage"},
            {"corpUsingCostCenter", "usingCostCenter"}, {"corpOfflinePayPolicy", "offlinePayPolicy"},
            {"corpPostApprovalPolicy", "postApprovalPolicy"}, {"corpReimbursementPolicy", "reimbursementPolicy"},
            {"corpPaymentTroubleshooting", "paymentTroubleshooting"}, {"corpAutoApprovalType", "autoApprovalType"},
            {"corpShowTreatStandard", "showTreatStandard"}, {"koubeiPayAvailable", "koubeiPayAvailable"},
            {"corpFields", "fields"}, {"costCenters", "costCenters"}};
    /** profile field <- staff field */
    static final String[][] STAFF_FIELDS = {
            {"staffId", "id"}, {"staffName", "name"}, {"staffGender", "gender"}, {"staffAvatar", "avatarImage"},
            {"staffEmail", "email"}, {"staffNo", "staffNo"}, {"staffPhoneNumber", "phoneNumber"},
            {"staffRole", "role"}, {"staffIsApprover", "isApprover"}, {"staffIsActivated", "isActivated"},
            {"staffAutoApproved", "autoApproved"}, {"staffUpdatedAt", "updatedAt"}, {"approverId", "approverId"},
            {"departmentName", "departmentName"}, {"invoiceTitle", "invoiceTitle"}, {"taxNo", "taxNo"},
            {"alipayAccount", "alipayAccount"}};

    final Backend backend;
    /** phone number -> the code last sent to it */
    final Map<String, String> codes = new HashMap<>();

    CoreEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        CoreEndpoints core = new CoreEndpoints(backend);
        backend.open("v1/oauth/authorize", core::authorize);
        backend.open("v1/oauth/token", core::token);
        backend.open("v1/oauth/token/refresh", core::refresh);
        backend.open("apps/check", core::checkApp);
        backend.on("v2/account/profile/show", CoreEndpoints::profile);
        backend.on("v1/push/bind", CoreEndpoints::bindPush);
    }

    List<JSONObject> staffWithPhone(String phoneNumber) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : backend.list("staff")) {
            if (phoneNumber.equals(((JSONObject) item).getString("phoneNumber"))) {
                found.add((JSONObject) item);
            }
        }
        return found;
    }

    /** Texts a new 6-digit code to a known phone and answers its companies. */
    Object authorize(Backend.Call call) throws Backend.Fail {
        String phoneNumber = call.require("phoneNumber");
        List<JSONObject> staff = staffWithPhone(phoneNumber);
        if (staff.isEmpty()) {
            throw new Backend.Fail("UnknownPhoneNumber", "该手机号尚未开通");
        }
        String code = String.format("%06d", backend.random.nextInt(1000000));
        codes.put(phoneNumber, code);
        backend.sendText(phoneNumber, "【Oyster】您的验证码是" + code + "，请勿告诉他人。");
        JSONArray corpList = new JSONArray();
        for (JSONObject member : staff) {
            if (!member.getBooleanValue("isActivated")) {
                continue; // a deactivated staff record signs in to no company
            }
            JSONObject corp = backend.find("corps", member.getLongValue("corpId"));
            JSONObject info = new JSONObject(true);
            info.put("id", corp.get("id"));
            info.put("name", corp.get("name"));
            info.put("domain", corp.get("domain"));
            info.put("paymentTroubleshooting", corp.get("paymentTroubleshooting"));
            corpList.add(info);
        }
        JSONObject answer = new JSONObject();
        answer.put("corpList", corpList);
        return answer;
    }

    /** Checks the code sent to the phone; signs in to the company of corpDomain (or the first). */
    Object token(Backend.Call call) throws Backend.Fail {
        String phoneNumber = call.require("username");
        String code = call.param("password");
        if (!"password".equals(call.param("grantType")) || code == null || !code.equals(codes.get(phoneNumber))) {
            throw new Backend.Fail("InvalidUsernameOrPassword", "手机号或验证码错误");
        }
        String domain = call.param("corpDomain");
        for (JSONObject member : staffWithPhone(phoneNumber)) {
            JSONObject corp = backend.find("corps", member.getLongValue("corpId"));
            if (member.getBooleanValue("isActivated")
                    && (domain == null || domain.isEmpty() || domain.equals(corp.getString("domain")))) {
                codes.remove(phoneNumber);
                return backend.issueTokens(member.getLongValue("id"));
            }
        }
        throw new Backend.Fail("InvalidUsernameOrPassword", "该手机号不属于所选企业");
    }

    /** Trades a refresh token for a new pair; the old pair stops working. */
    Object refresh(Backend.Call call) throws Backend.Fail {
        Long staffId = backend.refreshTokens.remove(call.param("refreshToken"));
        if (!"refresh_token".equals(call.param("grantType")) || staffId == null) {
            throw new Backend.Fail("InvalidRefreshToken", "登录已过期，请重新登录");
        }
        backend.accessTokens.values().removeIf(staffId::equals);
        return backend.issueTokens(staffId);
    }

    /** update: 2 below forceVersion, 1 below latestVersion, else 0 (also for a version it can't read). */
    Object checkApp(Backend.Call call) {
        JSONObject app = backend.data.getJSONObject("app");
        int userVersion = versionNumber(call.param("userVersion"));
        JSONObject info = new JSONObject(true);
        info.put("url", app.getString("url"));
        info.put("latestVersion", app.getIntValue("latestVersion"));
        info.put("userVersion", userVersion);
        info.put("forceVersion", app.getIntValue("forceVersion"));
        info.put("update", userVersion <= 0 ? 0 : userVersion < app.getIntValue("forceVersion") ? 2
                : userVersion < app.getIntValue("latestVersion") ? 1 : 0);
        info.put("notes", app.getString("notes"));
        return info;
    }

    /** "1.6.2" -> 10602; 0 when unreadable. */
    static int versionNumber(String name) {
        if (name == null || !name.matches("\\d+(\\.\\d+){0,2}")) {
            return 0;
        }
        int number = 0;
        String[] parts = (name + ".0.0").split("\\.");
        for (int i = 0; i < 3; i++) {
            number = number * 100 + Integer.parseInt(parts[i]);
        }
        return number;
    }

    /** The signed-in staff's profile: company and staff fields flat, with approver and standard. */
    static Object profile(Backend.Call call) {
        JSONObject staff = call.staff;
        JSONObject corp = call.corp();
        JSONObject profile = new JSONObject(true);
        for (String[] field : CORP_FIELDS) {
            profile.put(field[0], corp.get(field[1]));
        }
        for (String[] field : STAFF_FIELDS) {
            profile.put(field[0], staff.get(field[1]));
        }
        JSONObject approver = call.backend.find("staff", staff.getLongValue("approverId"));
        profile.put("approverName", approver == null ? null : approver.getString("name"));
        JSONObject standard = staff.getJSONObject("treatStandard");
        if (standard != null) {
            profile.put("staffTreatStandardId", standard.get("id"));
            profile.put("treatStandardType", standard.get("type"));
            profile.put("treatStandardLimitCent", standard.get("limitInCent"));
        }
        profile.put("alipayAccountBind", staff.get("alipayAccount") != null);
        return profile;
    }

    /** Keeps the device that pushes for this staff member go to. */
    static Object bindPush(Backend.Call call) throws Backend.Fail {
        JSONObject device = new JSONObject(true);
        device.put("deviceToken", call.require("deviceToken"));
        device.put("deviceType", call.require("deviceType"));
        call.staff.put("pushDevice", device);
        return device;
    }
}
