package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Treats: lists, detail, create, remind, cancel, approve, the form's select options, attendance and
 * the history overview.
 *
 * A treat is stored in the state's list "treats" in the app's Treat shape, plus the ids it hangs on:
 * <pre>
 * {id, corpId, creatorId, approverId,                 staff ids (the answers add creator/approver)
 *  description, plannedAttendance, actualAttendance,
 *  status,                                            a TreatStatus value, moved by the requests
 *  isPostApproval, isUnstandardedCostRequesting, isApprovalPushed, isReimbursementPushed,
 *  costCenter {id, name}, treatStandard {id, type, limitInCent}   copied at creation
 *  corpFields {name: value},                          as the form sent them
 *  objection,                                         the approver's reason for a disapproval
 *  merchant {...}, reservationId,                     set by the merchant pick and reservations
 *  order {...}, takeoutOrder {...},                   set by payments and takeout
 *  reimbursement {amountInCent, statement, objection, ...}   set by reimbursement requests
 *  createdAt, updatedAt,                              seconds
 *  actions [{id, name, description, createdAt, resvExtInfo}]}  the timeline, oldest first; resvExtInfo
 *                                                     is the reservation's id for a reservation action, else 0
 * </pre>
 * Other areas move a treat with {@link #act} (adds the action, sets the status when not null,
 * stamps updatedAt) and answer one with {@link #answer}.
 */
final class TreatEndpoints {
    /** Statuses the overview counts. */
    static final String[] OVERVIEW_STATUSES = {"canceledAfterApproval", "canceledBeforeApproval", "disapproved",
            "dropReimbursementWhenPaidOverCost", "reimbursementDropedBeforeApproval", "paid", "paidOverCost",
            "reimbursementApproved", "reimbursementDisapproved"};

    final Backend backend;

    TreatEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        TreatEndpoints treats = new TreatEndpoints(backend);
        backend.on("v1/treat/list", call -> treats.list(call, "creatorId"));
        backend.on("v1/treat/approver/list", call -> treats.list(call, "approverId"));
        backend.on("v2/treat/show", treats::show);
        backend.on("v2/treat/create", treats::create);
        backend.on("v1/treat/push", treats::push);
        backend.on("v1/treat/cancel", treats::cancel);
        backend.on("v1/treat/approve", treats::approve);
        backend.on("v2/treat/form/select/options", treats::selectOptions);
        backend.on("v2/treat/attendance/update", treats::updateAttendance);
        backend.on("v1/treat/overview", treats::overview);
    }

    /** Adds an action to the treat's timeline, moves it to status (unless null) and stamps it. */
    static JSONObject act(Backend backend, JSONObject treat, String name, String description, String status) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject action = new JSONObject(true);
        action.put("id", backend.nextId());
        action.put("name", name);
        action.put("description", description);
        action.put("createdAt", now);
        action.put("resvExtInfo", 0);
        JSONArray actions = treat.getJSONArray("actions");
        if (actions == null) {
            actions = new JSONArray();
            treat.put("actions", actions);
        }
        actions.add(action);
        if (status != null) {
            treat.put("status", status);
        }
        treat.put("updatedAt", now);
        return action;
    }

    /** The treat as the app reads it: with creator, approver and the latest action. */
    static JSONObject answer(Backend backend, JSONObject treat) {
        JSONObject out = new JSONObject(true);
        out.putAll(treat);
        out.put("creator", member(backend.find("staff", treat.getLongValue("creatorId"))));
        out.put("approver", member(backend.find("staff", treat.getLongValue("approverId"))));
        JSONArray actions = treat.getJSONArray("actions");
        out.put("latestAction", actions == null || actions.isEmpty() ? null : actions.get(actions.size() - 1));
        return out;
    }

    static JSONObject member(JSONObject staff) {
        if (staff == null) {
            return null;
        }
        JSONObject member = new JSONObject(true);
        for (String key : new String[]{"id", "name", "avatarImage", "phoneNumber", "updatedAt"}) {
            member.put(key, staff.get(key));
        }
        return member;
    }

    /** The treat of the request's treatId, which the signed-in staff created or approves. */
    JSONObject treatOf(Backend.Call call) throws Backend.Fail {
        JSONObject treat = backend.find("treats", call.longParam("treatId", 0));
        long staffId = call.staff.getLongValue("id");
        if (treat == null || (treat.getLongValue("creatorId") != staffId && treat.getLongValue("approverId") != staffId)) {
            throw new Backend.Fail("TreatNotFound", "宴请不存在");
        }
        return treat;
    }

    /** The treat, created by the signed-in staff, in the status the request names (one of allowed). */
    JSONObject ownTreatIn(Backend.Call call, String... allowed) throws Backend.Fail {
        JSONObject treat = treatOf(call);
        if (treat.getLongValue("creatorId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("Forbidden", "只有发起人可以操作此宴请");
        }
        checkStatus(call, treat, allowed);
        return treat;
    }

    static void checkStatus(Backend.Call call, JSONObject treat, String... allowed) throws Backend.Fail {
        String status = treat.getString("status");
        String asked = call.param("status");
        if (!Arrays.asList(allowed).contains(status) || (asked != null && !asked.equals(status))) {
            throw new Backend.Fail("InvalidTreatStatus", "宴请状态已变更，请刷新");
        }
    }

    /** The staff's treats (as creator or approver, by idKey) in the statuses "a|b|c", newest first, paged. */
    Object list(Backend.Call call, String idKey) throws Backend.Fail {
        String status = call.param("status");
        // no status lists every status
        List<String> statuses = status == null || status.isEmpty() ? null : Arrays.asList(status.split("\\|"));
        long staffId = call.staff.getLongValue("id");
        List<JSONObject> found = new ArrayList<>();
        for (Object item : backend.list("treats")) {
            JSONObject treat = (JSONObject) item;
            if (treat.getLongValue(idKey) == staffId && (statuses == null || statuses.contains(treat.getString("status")))) {
                found.add(treat);
            }
        }
        found.sort((a, b) -> a.getLongValue("updatedAt") != b.getLongValue("updatedAt")
                ? Long.compare(b.getLongValue("updatedAt"), a.getLongValue("updatedAt"))
                : Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        int offset = (int) Math.max(0, call.longParam("offset", 0));
        long limit = call.longParam("limit", 0);
        int end = limit > 0 ? (int) Math.min(found.size(), offset + limit) : found.size();
        JSONArray page = new JSONArray();
        for (int i = offset; i < end; i++) {
            page.add(answer(backend, found.get(i)));
        }
        JSONObject result = new JSONObject();
        result.put("treatList", page);
        return result;
    }

    Object show(Backend.Call call) throws Backend.Fail {
        return answer(backend, treatOf(call));
    }

    /** A new treat from the form: waits for the approver, or is approved at once (post-approval, auto-approved staff). */
    Object create(Backend.Call call) throws Backend.Fail {
        JSONObject staff = call.staff;
        JSONObject corp = call.corp();
        String description = call.param("description");
        if (description == null || description.trim().isEmpty()) {
            throw new Backend.Fail("BadRequest", "请输入宴请目的");
        }
        int attendance = (int) call.longParam("attendance", 0);
        if (attendance < 1) {
            throw new Backend.Fail("BadRequest", "就餐人数至少为1人");
        }
        JSONObject costCenter = null;
        if (corp.getBooleanValue("usingCostCenter")) {
            long costCenterId = call.longParam("costCenterId", 0);
            for (Object item : corp.getJSONArray("costCenters")) {
                if (((JSONObject) item).getLongValue("id") == costCenterId) {
                    costCenter = (JSONObject) item;
                }
            }
            if (costCenter == null) {
                throw new Backend.Fail("InvalidCostCenter", "请选择成本中心");
            }
        }
        JSONObject values = call.json == null ? null : call.json.getJSONObject("corpFields");
        if (values == null) {
            values = new JSONObject();
        }
        JSONArray fields = corp.getJSONArray("fields");
        for (Object item : fields == null ? new JSONArray() : fields) {
            JSONObject field = (JSONObject) item;
            boolean conditional = field.getJSONArray("condition") != null && !field.getJSONArray("condition").isEmpty();
            if (field.getBooleanValue("isRequired") && !conditional && values.get(field.getString("name")) == null) {
                throw new Backend.Fail("InvalidCorpFields", field.getString("label") + "是必填项");
            }
        }
        boolean postApproval = "true".equals(call.param("isPostApproval"));
        if (postApproval && !"enable".equals(corp.getString("postApprovalPolicy"))) {
            throw new Backend.Fail("PostApprovalDisabled", "公司未开启闪电报备");
        }
        long approverId = staff.getLongValue("approverId");
        boolean autoApproved = staff.getBooleanValue("autoApproved");
        if (approverId == 0 && !autoApproved && !postApproval) {
            throw new Backend.Fail("NoApprover", "未设置审批人，请联系管理员");
        }
        JSONObject treat = new JSONObject(true);
        treat.put("id", backend.nextId());
        treat.put("corpId", corp.get("id"));
        treat.put("creatorId", staff.get("id"));
        treat.put("approverId", approverId);
        treat.put("description", description.trim());
        treat.put("plannedAttendance", attendance);
        treat.put("isPostApproval", postApproval);
        treat.put("isUnstandardedCostRequesting", "true".equals(call.param("isUnstandardedCostRequesting")));
        treat.put("isApprovalPushed", false);
        treat.put("isReimbursementPushed", false);
        treat.put("costCenter", costCenter);
        treat.put("treatStandard", staff.get("treatStandard"));
        treat.put("corpFields", values);
        treat.put("createdAt", System.currentTimeMillis() / 1000);
        String creator = "#" + staff.getString("name") + "# ";
        act(backend, treat, "treatCreated", creator + "发起宴请", "waitingForApproval");
        if (postApproval || autoApproved) {
            act(backend, treat, "treatApproved", creator + "报备已自动通过", "waitingForPay");
        }
        backend.list("treats").add(treat);
        return null;
    }

    /** Reminds the approver once per approval step. */
    Object push(Backend.Call call) throws Backend.Fail {
        JSONObject treat = ownTreatIn(call, "waitingForApproval", "waitingForReimbursementApproval");
        boolean approval = "waitingForApproval".equals(treat.getString("status"));
        String flag = approval ? "isApprovalPushed" : "isReimbursementPushed";
        if (treat.getBooleanValue(flag)) {
            throw new Backend.Fail("AlreadyPushed", "已提醒过主管");
        }
        treat.put(flag, true);
        act(backend, treat, approval ? "treatApprovalPushed" : "reimbursementPushed",
                "#" + call.staff.getString("name") + "# 提醒主管审批", null);
        return null;
    }

    Object cancel(Backend.Call call) throws Backend.Fail {
        JSONObject treat = ownTreatIn(call, "waitingForApproval", "waitingForPay");
        boolean before = "waitingForApproval".equals(treat.getString("status"));
        act(backend, treat, "treatCanceled", "#" + call.staff.getString("name") + "# 取消宴请",
                before ? "canceledBeforeApproval" : "canceledAfterApproval");
        return null;
    }

    /** The approver's decision on a treat waiting for approval; a rejection keeps its reason. */
    Object approve(Backend.Call call) throws Backend.Fail {
        JSONObject treat = treatOf(call);
        if (treat.getLongValue("approverId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("Forbidden", "您不是该宴请的审批人");
        }
        checkStatus(call, treat, "waitingForApproval");
        String who = "#" + call.staff.getString("name") + "# ";
        if ("true".equals(call.require("isAccepted"))) {
            act(backend, treat, "treatApproved", who + "同意报备", "waitingForPay");
        } else {
            String objection = call.param("objection");
            treat.put("objection", objection == null || "null".equals(objection) ? null : objection);
            act(backend, treat, "treatDisapproved", who + "不同意报备", "disapproved");
        }
        return null;
    }

    /** The options of one select field of the staff's company, from "treatSelectOptions". */
    Object selectOptions(Backend.Call call) throws Backend.Fail {
        String fieldName = call.require("fieldName");
        long corpId = call.staff.getLongValue("corpId");
        for (Object item : backend.list("treatSelectOptions")) {
            JSONObject entry = (JSONObject) item;
            if (entry.getLongValue("corpId") == corpId && fieldName.equals(entry.getString("fieldName"))) {
                JSONObject result = new JSONObject();
                result.put("options", entry.getJSONArray("options"));
                return result;
            }
        }
        throw new Backend.Fail("FieldNotFound", "没有该选项字段");
    }

    /** The number of people who actually came, kept by the creator. */
    Object updateAttendance(Backend.Call call) throws Backend.Fail {
        JSONObject treat = treatOf(call);
        if (treat.getLongValue("creatorId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("Forbidden", "只有发起人可以修改就餐人数");
        }
        long actual = call.longParam("actual", 0);
        if (actual < 1) {
            throw new Backend.Fail("BadRequest", "就餐人数至少为1人");
        }
        treat.put("actualAttendance", actual);
        treat.put("updatedAt", System.currentTimeMillis() / 1000);
        // the treat's takeout order not yet paid is shared anew for the confirmed diners
        TakeoutEndpoints takeout = new TakeoutEndpoints(backend);
        JSONObject onTreat = treat.getJSONObject("takeoutOrder");
        JSONObject order = onTreat == null ? null : backend.find("takeoutOrders", onTreat.getLongValue("id"));
        if (order != null && order.getIntValue("status") == 0 && takeout.bill(order) == null) {
            order.put("attendees", actual);
            takeout.share(order.getJSONObject("content"), treat, (int) actual);
        }
        return null;
    }

    /** How many of the staff's own treats are in each history status (of those asked). */
    Object overview(Backend.Call call) {
        String asked = call.param("status");
        JSONObject counts = new JSONObject(true);
        for (String status : OVERVIEW_STATUSES) {
            counts.put(status, 0);
        }
        if (asked != null) {
            counts.keySet().retainAll(Arrays.asList(asked.split("\\|")));
        }
        long staffId = call.staff.getLongValue("id");
        for (Object item : backend.list("treats")) {
            JSONObject treat = (JSONObject) item;
            String status = treat.getString("status");
            if (treat.getLongValue("creatorId") == staffId && counts.containsKey(status)) {
                counts.put(status, counts.getIntValue(status) + 1);
            }
        }
        return counts;
    }
}
