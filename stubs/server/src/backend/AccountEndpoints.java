package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in staff's own account: profile edits, avatar, Alipay binding, UnionPay cards, invoice
 * titles, reimbursement requests and their decisions, the help centre and push unbinding.
 *
 * Uploaded avatars are kept in the state's list "avatars" ({id, staffId, size, url}); bank cards in
 * "unionPayCards" ({cardId, staffId, cardNo, bankName, cardName, cardNoLastDigits, phoneNo}, as the
 * payments keep them); a treat's reimbursement in its "reimbursement" ({amountInCent, statement,
 * objection}); help topics in "helpTopics" (categories of groups {title, path, topics [{title, answer,
 * illustrationImg, illustrationNote}]}) and "koubeiTopics".
 */
final class AccountEndpoints {
    static final List<String> GENDERS = Arrays.asList("m", "f", "none");

    final Backend backend;
    /** Alipay sign-in strings handed out: target id -> staff id */
    final Map<String, Long> authTargets = new HashMap<>();
    /** card bindings started on the bank's page: queryId -> {staffId, cardNo, cardId once bound} */
    final Map<String, JSONObject> bindings = new HashMap<>();

    AccountEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        AccountEndpoints account = new AccountEndpoints(backend);
        backend.on("v2/account/profile/update", account::updateProfile);
        backend.on("v1/staff/avatar", account::uploadAvatar);
        backend.on("v2/account/alipay/authstr", account::alipayAuthString);
        backend.on("v2/account/alipay/upsert", account::alipayUpsert);
        backend.on("v2/account/alipay/unbind", account::alipayUnbind);
        backend.on("v2/account/unionpay/listCards", account::listCards);
        backend.on("v2/account/unionpay/unbindCard", account::unbindCard);
        backend.on("v2.2/account/unionpay/bind", account::bindCard);
        backend.open("unionpay/bindPage", account::bankBindPage);
        backend.on("v2.2/account/unionpay/bind/result", account::bindResult);
        backend.on("v2.2/account/invoiceinfo/list", account::invoiceInfos);
        backend.on("v1/reimbursement/request", account::requestReimbursement);
        backend.on("v1/reimbursement/drop", account::dropReimbursement);
        backend.on("v1/reimbursement/approve", account::approveReimbursement);
        backend.on("v2/corp/manual/faq", account::faq);
        backend.on("v2/corp/manual/koubei", call -> topics(backend.list("koubeiTopics")));
        backend.on("v1/push/unbind", AccountEndpoints::unbindPush);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- profile

    /** Changes the fields sent (name, gender m|f|none, departmentName, invoiceTitle, taxNo). */
    Object updateProfile(Backend.Call call) throws Backend.Fail {
        JSONObject staff = call.staff;
        boolean changed = false;
        for (String field : new String[]{"name", "gender", "departmentName", "invoiceTitle", "taxNo"}) {
            String value = call.param(field);
            if (value == null) {
                continue;
            }
            value = value.trim();
            if ("name".equals(field) && value.isEmpty()) {
                throw new Backend.Fail("BadRequest", "姓名不能为空");
            }
            if ("gender".equals(field) && !GENDERS.contains(value)) {
                throw new Backend.Fail("BadRequest", "性别不正确");
            }
            if ("taxNo".equals(field) && !value.isEmpty() && !value.matches("[0-9A-Z]{15,20}")) {
                throw new Backend.Fail("InvalidTaxNo", "请输入正确的企业税号");
            }
            staff.put(field, value);
            changed = true;
        }
        if (!changed) {
            throw new Backend.Fail("BadRequest", "没有要修改的内容");
        }
        staff.put("updatedAt", now());
        return null;
    }

    /** Keeps the uploaded image (part "upload", JPEG or PNG) as the staff member's avatar. */
    Object uploadAvatar(Backend.Call call) throws Backend.Fail {
        byte[] image = call.files.get("upload");
        boolean jpeg = image != null && image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
        boolean png = image != null && image.length > 4 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        if (!jpeg && !png) {
            throw new Backend.Fail("InvalidImage", "请上传图片");
        }
        long id = backend.nextId();
        JSONObject avatar = new JSONObject(true);
        avatar.put("id", id);
        avatar.put("staffId", call.staff.getLongValue("id"));
        avatar.put("size", image.length);
        avatar.put("url", "https://img.lunchbox.example/avatar/" + id + (jpeg ? ".jpg" : ".png"));
        backend.list("avatars").add(avatar);
        JSONObject staff = call.staff;
        staff.put("avatarImage", avatar.getString("url"));
        staff.put("updatedAt", now());
        return TreatEndpoints.member(staff);
    }

    // ---- Alipay

    /** The string the Alipay SDK signs the user in with, naming a fresh target for this staff member. */
    Object alipayAuthString(Backend.Call call) {
        String target = backend.randomHex();
        authTargets.put(target, call.staff.getLongValue("id"));
        JSONObject answer = new JSONObject();
        answer.put("authstr", "apiname=com.alipay.account.auth&app_id=2016000000000001&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000001&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&sign_type=RSA2&target_id=" + target);
        return answer;
    }

    /** Binds the Alipay user that signed in (its auth code) to the staff member. */
    Object alipayUpsert(Backend.Call call) throws Backend.Fail {
        String userId = call.require("alipayUserId");
        call.require("alipayAuthCode");
        if (!authTargets.containsValue(call.staff.getLongValue("id"))) {
            throw new Backend.Fail("InvalidAuthCode", "支付宝授权已失效，请重试");
        }
        authTargets.values().removeIf(id -> id == call.staff.getLongValue("id"));
        JSONObject alipay = new JSONObject(true);
        alipay.put("userId", userId);
        alipay.put("openId", call.param("alipayOpenId"));
        alipay.put("nickName", "支付宝用户" + userId.substring(Math.max(0, userId.length() - 4)));
        call.staff.put("alipayAccount", alipay);
        call.staff.put("updatedAt", now());
        return null;
    }

    Object alipayUnbind(Backend.Call call) throws Backend.Fail {
        if (call.staff.remove("alipayAccount") == null) {
            throw new Backend.Fail("NotBound", "未绑定支付宝账号");
        }
        call.staff.put("updatedAt", now());
        return null;
    }

    // ---- UnionPay cards

    List<JSONObject> cardsOf(JSONObject staff) {
        List<JSONObject> cards = new ArrayList<>();
        for (Object item : backend.list("unionPayCards")) {
            if (((JSONObject) item).getLongValue("staffId") == staff.getLongValue("id")) {
                cards.add((JSONObject) item);
            }
        }
        return cards;
    }

    /** The staff member's cards; the one bound first is the default. */
    Object listCards(Backend.Call call) {
        JSONArray cards = new JSONArray();
        long defaultCard = 0;
        for (JSONObject card : cardsOf(call.staff)) {
            JSONObject shown = new JSONObject(true);
            for (String key : new String[]{"cardId", "bankName", "cardName", "cardNoLastDigits", "phoneNo"}) {
                shown.put(key, card.get(key));
            }
            cards.add(shown);
            defaultCard = defaultCard == 0 ? card.getLongValue("cardId") : defaultCard;
        }
        JSONObject answer = new JSONObject(true);
        answer.put("cards", cards);
        answer.put("defaultCard", defaultCard);
        return answer;
    }

    Object unbindCard(Backend.Call call) throws Backend.Fail {
        long cardId = call.longParam("cardId", 0);
        for (JSONObject card : cardsOf(call.staff)) {
            if (card.getLongValue("cardId") == cardId) {
                backend.list("unionPayCards").remove(card);
                return null;
            }
        }
        throw new Backend.Fail("CardNotFound", "银行卡不存在");
    }

    /** Starts binding a card number on the bank's page; the result is pending until the page is done. */
    Object bindCard(Backend.Call call) throws Backend.Fail {
        String cardNo = call.require("cardNo");
        if (!OrderEndpoints.isCardNumber(cardNo)) {
            throw new Backend.Fail("InvalidCardNo", "请输入正确的银行卡号");
        }
        for (JSONObject card : cardsOf(call.staff)) {
            if (cardNo.equals(card.getString("cardNo"))) {
                throw new Backend.Fail("CardAlreadyBound", "该银行卡已绑定");
            }
        }
        String queryId = backend.randomHex();
        JSONObject binding = new JSONObject();
        binding.put("staffId", call.staff.getLongValue("id"));
        binding.put("cardNo", cardNo);
        bindings.put(queryId, binding);
        JSONObject answer = new JSONObject(true);
        answer.put("targetUrl", backend.url() + "/unionpay/bindPage?queryId=" + queryId);
        answer.put("queryId", queryId);
        return answer;
    }

    /** The bank's page, once the user has confirmed on it: the card is bound. */
    Object bankBindPage(Backend.Call call) throws Backend.Fail {
        JSONObject binding = bindings.get(call.require("queryId"));
        if (binding == null || binding.containsKey("cardId")) {
            throw new Backend.Fail("InvalidQueryId", "绑卡已失效");
        }
        JSONObject staff = backend.find("staff", binding.getLongValue("staffId"));
        String cardNo = binding.getString("cardNo");
        JSONObject card = new JSONObject(true);
        card.put("cardId", (int) backend.nextId());
        card.put("staffId", staff.getLongValue("id"));
        card.put("cardNo", cardNo);
        card.put("bankName", "银联");
        card.put("cardName", "储蓄卡");
        card.put("cardNoLastDigits", cardNo.substring(cardNo.length() - 4));
        card.put("phoneNo", staff.getString("phoneNumber"));
        backend.list("unionPayCards").add(card);
        binding.put("cardId", card.getLongValue("cardId"));
        return null;
    }

    /** Pending until the bank's page is done, then the bound card. */
    Object bindResult(Backend.Call call) throws Backend.Fail {
        JSONObject binding = bindings.get(call.require("queryId"));
        if (binding == null || binding.getLongValue("staffId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("InvalidQueryId", "绑卡已失效");
        }
        if (!binding.containsKey("cardId")) {
            throw new Backend.Fail("Pending", "银行处理中");
        }
        for (JSONObject card : cardsOf(call.staff)) {
            if (card.getLongValue("cardId") == binding.getLongValue("cardId")) {
                JSONObject shown = new JSONObject(true);
                for (String key : new String[]{"cardId", "bankName", "cardName", "cardNoLastDigits", "phoneNo"}) {
                    shown.put(key, card.get(key));
                }
                return shown;
            }
        }
        throw new Backend.Fail("CardNotFound", "银行卡不存在");
    }

    /** The invoice titles in use at the staff member's company; the staff member's own is the default. */
    Object invoiceInfos(Backend.Call call) {
        JSONArray infos = new JSONArray();
        List<String> seen = new ArrayList<>();
        List<Object> staffFirst = new ArrayList<>();
        staffFirst.add(call.staff);
        staffFirst.addAll(backend.list("staff"));
        for (Object item : staffFirst) {
            JSONObject staff = (JSONObject) item;
            String title = staff.getString("invoiceTitle");
            String key = title + "|" + staff.getString("taxNo");
            if (staff.getLongValue("corpId") != call.staff.getLongValue("corpId") || title == null || title.isEmpty()
                    || seen.contains(key)) {
                continue;
            }
            seen.add(key);
            JSONObject info = new JSONObject(true);
            info.put("invoiceTitle", title);
            info.put("invoiceNo", staff.getString("taxNo"));
            info.put("isDefault", staff == call.staff);
            infos.add(info);
        }
        JSONObject answer = new JSONObject();
        answer.put("invoiceInfos", infos);
        return answer;
    }

    // ---- reimbursement

    /** The treat of treatId: its creator (creator true) or its approver asks. */
    JSONObject treat(Backend.Call call, boolean creator) throws Backend.Fail {
        JSONObject treat = backend.find("treats", call.longParam("treatId", 0));
        if (treat == null || treat.getLongValue(creator ? "creatorId" : "approverId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("TreatNotFound", "宴请不存在");
        }
        return treat;
    }

    /** Asks the company to pay back up to the personal share of a treat paid over its standard. */
    Object requestReimbursement(Backend.Call call) throws Backend.Fail {
        JSONObject treat = treat(call, true);
        TreatEndpoints.checkStatus(call, treat, "paidOverCost");
        if ("disable".equals(call.corp().getString("reimbursementPolicy"))) {
            throw new Backend.Fail("ReimbursementDisabled", "企业未开启报销");
        }
        long amount = call.longParam("amountInCent", 0);
        long share = 0;
        for (Object item : backend.list("payments")) {
            if (((JSONObject) item).getLongValue("treatId") == treat.getLongValue("id")) {
                share = ((JSONObject) item).getLongValue("exceededPriceInCent");
            }
        }
        if (amount <= 0 || amount > share) {
            throw new Backend.Fail("InvalidAmount", "报销金额不能超过个人支付的" + String.format("%.2f", share / 100.0) + "元");
        }
        String statement = call.require("description").trim();
        JSONObject reimbursement = new JSONObject(true);
        reimbursement.put("id", backend.nextId());
        reimbursement.put("treatId", treat.getLongValue("id"));
        reimbursement.put("amountInCent", amount);
        reimbursement.put("statement", statement);
        treat.put("reimbursement", reimbursement);
        treat.put("isReimbursementPushed", false);
        TreatEndpoints.act(backend, treat, "reimbursementCreated", "#" + call.staff.getString("name") + "# 申请报销",
                "waitingForReimbursementApproval");
        return null;
    }

    /**
     * The creator gives up reimbursement, asked for or not yet; the statuses follow the app's own
     * reading (SponsorPresenterImpl.dropReimbursement).
     */
    Object dropReimbursement(Backend.Call call) throws Backend.Fail {
        JSONObject treat = treat(call, true);
        TreatEndpoints.checkStatus(call, treat, "waitingForReimbursementApproval", "paidOverCost");
        boolean asked = "waitingForReimbursementApproval".equals(treat.getString("status"));
        TreatEndpoints.act(backend, treat, "reimbursementDropped", "#" + call.staff.getString("name") + "# 放弃报销",
                asked ? "reimbursementDropedBeforeApproval" : "dropReimbursementWhenPaidOverCost");
        return null;
    }

    /** The approver accepts or refuses the reimbursement asked for; a refusal keeps its reason. */
    Object approveReimbursement(Backend.Call call) throws Backend.Fail {
        JSONObject treat = treat(call, false);
        TreatEndpoints.checkStatus(call, treat, "waitingForReimbursementApproval");
        boolean accepted = Boolean.parseBoolean(call.param("isAccepted"));
        String objection = call.param("objection");
        if (!accepted && (objection == null || objection.trim().isEmpty())) {
            throw new Backend.Fail("BadRequest", "请填写不同意的原因");
        }
        JSONObject reimbursement = treat.getJSONObject("reimbursement");
        if (reimbursement != null) {
            reimbursement.put("objection", accepted ? null : objection.trim());
        }
        TreatEndpoints.act(backend, treat, accepted ? "reimbursementApproved" : "reimbursementDisapproved",
                "#" + call.staff.getString("name") + (accepted ? "# 同意报销" : "# 不同意报销"),
                accepted ? "reimbursementApproved" : "reimbursementDisapproved");
        return null;
    }

    // ---- help centre

    /** Without path: the categories and the groups of topics in each; with path: the topics of that group. */
    Object faq(Backend.Call call) {
        String path = call.param("path");
        JSONArray categories = new JSONArray();
        for (Object item : backend.list("helpTopics")) {
            JSONObject category = (JSONObject) item;
            JSONArray children = new JSONArray();
            for (Object child : category.getJSONArray("children")) {
                JSONObject group = (JSONObject) child;
                if (group.getString("path").equals(path)) {
                    return topics(group.getJSONArray("topics"));
                }
                JSONObject entry = new JSONObject(true);
                entry.put("title", group.getString("title"));
                entry.put("path", group.getString("path"));
                children.add(entry);
            }
            JSONObject entry = new JSONObject(true);
            entry.put("title", category.getString("title"));
            entry.put("children", children);
            categories.add(entry);
        }
        if (path != null) {
            return topics(new JSONArray());
        }
        JSONObject answer = new JSONObject();
        answer.put("categories", categories);
        return answer;
    }

    static JSONObject topics(List<Object> found) {
        JSONArray topics = new JSONArray();
        for (Object item : found) {
            JSONObject topic = (JSONObject) item;
            JSONObject entry = new JSONObject(true);
            for (String key : new String[]{"title", "answer", "illustrationImg", "illustrationNote"}) {
                entry.put(key, topic.get(key));
            }
            topics.add(entry);
        }
        JSONObject answer = new JSONObject();
        answer.put("topics", topics);
        return answer;
    }

    /** Stops pushes to the device, if it is the one bound. */
    static Object unbindPush(Backend.Call call) throws Backend.Fail {
        String token = call.require("deviceToken");
        JSONObject device = call.staff.getJSONObject("pushDevice");
        if (device != null && token.equals(device.getString("deviceToken"))) {
            call.staff.remove("pushDevice");
        }
        return null;
    }
}
