package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paying a treat at a restaurant, its personal share (UnionPay, WeChat, Alipay), Koubei vouchers and
 * table reservations.
 *
 * A payment is stored in the state's list "payments", one per treat:
 * <pre>
 * {id, treatId, staffId, corpId, merchantId, channel lorrara|dianping|koubei|cash,
 *  priceInCent, plannedAttendance, actualAttendance, coordinates,
 *  corpPriceCent       paid from the company account ("corpAccounts": {corpId, balanceInCent}),
 *  exceededPriceInCent the personal share: the price above the standard (per person times attendance),
 *  personalPaid, personalBroker unionPay|wechatPay|aliPay|cash,
 *  vendorPaid, paidToVendorAt (ms), consumeCode, miniProgramLink,
 *  vendorStatus paying|paid     what DianPing reports of a payment made on its page (set by its side)
 *  voucher {status preparing|ready|used|expired, queries, startTime, endTime (ms)}   Koubei only;
 *                               used is what Alipay reports once the voucher paid the restaurant}
 * </pre>
 * WeChat and Alipay themselves are billing (their stand-ins answer unpaid); UnionPay is paid here,
 * with a texted code for a bound card, or on the bank's page ("unionpay/authPay", which the
 * WebView would show) for a first card.
 * The treat's status follows: paid, or exceededPricePaid while a personal share is due and then
 * paidOverCost. Reservations are stored in "reservations" ({id, treatId, staffId, merchantId,
 * diningTime (s), seatAmount, seatPosition 10|20|30, contact*, status 1|10|11|20, vendor}); what a
 * restaurant takes is in "reservationSettings".
 */
final class OrderEndpoints {
    static final String[] CHANNELS = {"lorrara", "dianping", "koubei", "cash"};
    static final String[] CHANNEL_FLAGS = {"channelLorraraOn", "channelDianpingOn", "channelKoubeiOn", "channelOfflineOn"};
    static final long VOUCHER_VALID_MS = 3L * 24 * 3600 * 1000;

    final Backend backend;
    /** UnionPay transactions waiting for their SMS code: txnId -> {paymentId, staffId, code} */
    final Map<Integer, JSONObject> txns = new HashMap<>();
    /** bank pages opened for a first card: transNumber -> {paymentId, staffId, cardNo} */
    final Map<String, JSONObject> bankPages = new HashMap<>();
    int lastTxnId = 700000;

    OrderEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        OrderEndpoints order = new OrderEndpoints(backend);
        backend.on("v2.1/payment/pay", order::pay);
        backend.on("v2.1/payment/offlinePay", order::offlinePay);
        backend.on("v2.1/payment/show", order::show);
        backend.on("v2.1/payment/thirdpartyPay", order::thirdpartyPay);
        backend.on("v2.2/payment/channel/wechatpay", call -> order.channelPay(call, "wechatPay"));
        backend.on("v2.2/payment/channel/alipay", call -> order.channelPay(call, "aliPay"));
        backend.on("v2.1/payment/unionpay/sendSms", order::sendSms);
        backend.on("v2.1/payment/unionpay/pay", order::unionPay);
        backend.on("v2.1/payment/unionpay/provisioning", order::provisioning);
        backend.open("unionpay/authPay", order::bankPage);
        backend.on("v2.1/payment/koubeiVoucherStatus", order::voucherStatus);
        backend.on("v2/reservation/preview", order::preview);
        backend.on("v2/reservation/submit", order::submit);
        backend.on("v2/reservation/show", order::showReservation);
        backend.on("v2/reservation/cancel", order::cancelReservation);
    }

    // ---- payments

    /** The signed-in staff's own treat of the request's treatId. */
    JSONObject ownTreat(Backend.Call call) throws Backend.Fail {
        return treat(call, call.longParam("treatId", 0), false);
    }

    /** The treat, which the signed-in staff created (or, to look at it, approves). */
    JSONObject treat(Backend.Call call, long treatId, boolean orApprover) throws Backend.Fail {
        JSONObject treat = backend.find("treats", treatId);
        long staffId = call.staff.getLongValue("id");
        if (treat == null || (treat.getLongValue("creatorId") != staffId
                && !(orApprover && treat.getLongValue("approverId") == staffId))) {
            throw new Backend.Fail("TreatNotFound", "宴请不存在");
        }
        return treat;
    }

    JSONObject paymentOf(long treatId) {
        for (Object item : backend.list("payments")) {
            if (((JSONObject) item).getLongValue("treatId") == treatId) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    JSONObject account(long corpId) throws Backend.Fail {
        for (Object item : backend.list("corpAccounts")) {
            if (((JSONObject) item).getLongValue("corpId") == corpId) {
                return (JSONObject) item;
            }
        }
        throw new Backend.Fail("NoCorpAccount", "企业账户未开通");
    }

    /** The restaurant paid, as the merchant area keeps it (with its pay channels). */
    JSONObject merchant(long merchantId) throws Backend.Fail {
        JSONObject merchant = backend.find("merchants", merchantId);
        if (merchant == null) {
            throw new Backend.Fail("MerchantNotFound", "餐厅不存在");
        }
        return merchant;
    }

    /** What the company pays at most: the standard per person times attendance, or per treat. */
    static long corpLimit(JSONObject treat, JSONObject staff, int attendance) {
        JSONObject standard = treat.getJSONObject("treatStandard");
        if (standard == null) {
            standard = staff.getJSONObject("treatStandard");
        }
        long limit = standard.getLongValue("limitInCent");
        return "perTreat".equals(standard.getString("type")) ? limit : limit * attendance;
    }

    /** Pays the company share from the company account and stores the new payment. */
    JSONObject newPayment(Backend.Call call, JSONObject treat, String channel) throws Backend.Fail {
        if (!"waitingForPay".equals(treat.getString("status"))) {
            throw new Backend.Fail("InvalidTreatStatus", "该宴请当前不能买单");
        }
        long price = call.longParam("priceInCent", 0);
        int attendance = (int) call.longParam("attendance", 0);
        if (price <= 0) {
            throw new Backend.Fail("InvalidPrice", "请输入正确的金额");
        }
        if (attendance < 1) {
            throw new Backend.Fail("InvalidAttendance", "请选择就餐人数");
        }
        long merchantId = call.longParam("merchantId", 0);
        JSONObject merchant = merchant(merchantId);
        int index = Arrays.asList(CHANNELS).indexOf(channel);
        if (index < 0 || !merchant.getBooleanValue("online") || !merchant.getBooleanValue(CHANNEL_FLAGS[index])) {
            throw new Backend.Fail("ChannelUnavailable", "该餐厅暂不支持此买单方式");
        }
        long corpShare = 0;
        if (!"cash".equals(channel)) {
            if ("koubei".equals(channel) && !call.corp().getBooleanValue("koubeiPayAvailable")) {
                throw new Backend.Fail("KoubeiUnavailable", "企业未开通支付宝口碑买单");
            }
            corpShare = Math.min(price, corpLimit(treat, call.staff, attendance));
            JSONObject account = account(call.staff.getLongValue("corpId"));
            if (account.getLongValue("balanceInCent") < corpShare) {
                throw new Backend.Fail("InsufficientBalance", "企业账户余额不足，请联系管理员");
            }
            account.put("balanceInCent", account.getLongValue("balanceInCent") - corpShare);
        }
        JSONObject payment = new JSONObject(true);
        payment.put("id", backend.nextId());
        payment.put("treatId", treat.getLongValue("id"));
        payment.put("staffId", call.staff.getLongValue("id"));
        payment.put("corpId", call.staff.getLongValue("corpId"));
        payment.put("merchantId", merchantId);
        payment.put("channel", channel);
        payment.put("priceInCent", price);
        payment.put("plannedAttendance", treat.getIntValue("plannedAttendance"));
        payment.put("actualAttendance", attendance);
        payment.put("coordinates", call.param("coordinates"));
        payment.put("corpPriceCent", corpShare);
        payment.put("exceededPriceInCent", price - corpShare);
        payment.put("personalPaid", price == corpShare);
        payment.put("vendorPaid", false);
        backend.list("payments").add(payment);
        treat.put("actualAttendance", attendance);
        return payment;
    }

    /** The vendor has all its money: the consume code is issued and the treat is paid. */
    void settle(JSONObject treat, JSONObject payment) {
        payment.put("vendorPaid", true);
        payment.put("paidToVendorAt", System.currentTimeMillis());
        String code = String.format("%08d", backend.random.nextInt(100000000));
        payment.put("consumeCode", code);
        payment.put("miniProgramLink", "https://apps.lunchbox.example/consume?code=" + code);
        boolean exceeded = payment.getLongValue("exceededPriceInCent") > 0;
        TreatEndpoints.act(backend, treat, "treatPaid",
                "#" + backend.find("staff", payment.getLongValue("staffId")).getString("name") + "# 完成买单",
                exceeded ? "paidOverCost" : "paid");
    }

    /** The personal share is in: Koubei gets its voucher, the other channels pay the vendor. */
    void personalPaid(JSONObject payment, String broker) {
        JSONObject treat = backend.find("treats", payment.getLongValue("treatId"));
        payment.put("personalPaid", true);
        payment.put("personalBroker", broker);
        if ("koubei".equals(payment.getString("channel"))) {
            createVoucher(payment);
        } else {
            settle(treat, payment);
        }
    }

    void createVoucher(JSONObject payment) {
        JSONObject voucher = new JSONObject(true);
        long now = System.currentTimeMillis();
        voucher.put("status", "preparing");
        voucher.put("queries", 0);
        voucher.put("startTime", now);
        voucher.put("endTime", now + VOUCHER_VALID_MS);
        payment.put("voucher", voucher);
    }

    /**
     * The step a payment waits on (a PayResult status; "" while DianPing processes what was paid on
     * its page, answered without a status), or null once it is settled.
     */
    static String step(JSONObject payment) {
        String channel = payment.getString("channel");
        if ("dianping".equals(channel) && !payment.getBooleanValue("vendorPaid")) {
            return "paying".equals(payment.getString("vendorStatus")) ? "" : "DianpingPay";
        }
        if (!payment.getBooleanValue("personalPaid")) {
            return "ExceededPricePay";
        }
        if ("koubei".equals(channel) && !payment.getBooleanValue("vendorPaid")) {
            return "KoubeiVoucherCreated";
        }
        return null;
    }

    /** The payment in the app's Payment shape. */
    JSONObject paymentView(JSONObject treat, JSONObject payment) {
        JSONObject order = new JSONObject(true);
        order.put("treatStatus", treat.getString("status"));
        if (payment == null) {
            order.put("paymentId", 0);
            order.put("plannedAttendance", treat.getIntValue("plannedAttendance"));
            order.put("brokerOrderStatus", "unpaid");
            return order;
        }
        String channel = payment.getString("channel");
        boolean cash = "cash".equals(channel);
        boolean vendorPaid = payment.getBooleanValue("vendorPaid");
        order.put("paymentId", payment.getLongValue("id"));
        order.put("merchantId", payment.getLongValue("merchantId"));
        order.put("priceInCent", payment.getLongValue("priceInCent"));
        order.put("totalPriceInCent", payment.getLongValue("priceInCent"));
        order.put("vendorPriceInCent", payment.getLongValue("priceInCent"));
        order.put("corpPriceCent", payment.getLongValue("corpPriceCent"));
        order.put("corpPaidPriceInCent", payment.getLongValue("corpPriceCent"));
        order.put("exceededPriceInCent", payment.getLongValue("exceededPriceInCent"));
        order.put("staffPriceCent", payment.getLongValue("exceededPriceInCent"));
        order.put("plannedAttendance", payment.getIntValue("plannedAttendance"));
        order.put("actualAttendance", payment.getIntValue("actualAttendance"));
        order.put("paymentMerchantType", cash ? "" : channel);
        order.put("paymentBroker", payment.getBooleanValue("personalPaid") && payment.getString("personalBroker") != null
                ? payment.getString("personalBroker") : "none");
        order.put("isCustomerPaid", payment.getBooleanValue("personalPaid"));
        order.put("brokerOrderStatus", vendorPaid || payment.getLongValue("corpPriceCent") > 0 ? "paid" : "unpaid");
        order.put("vendorOrderStatus", vendorPaid ? "paid" : payment.getString("vendorStatus") != null
                ? payment.getString("vendorStatus") : "unpaid");
        order.put("paidToVendorAt", payment.getLongValue("paidToVendorAt"));
        order.put("paidAt", payment.getLongValue("paidToVendorAt"));
        order.put("consumeCode", payment.getString("consumeCode"));
        order.put("miniProgramLink", payment.getString("miniProgramLink"));
        return order;
    }

    /** What the receipt reminds of: the consume code, and the invoice title for the vendor. */
    JSONObject reminder(JSONObject payment) {
        JSONObject staff = backend.find("staff", payment.getLongValue("staffId"));
        JSONArray content = new JSONArray();
        if ("cash".equals(payment.getString("channel"))) {
            content.add(JSONArray.parseArray("[\"请保留发票\", \"凭发票申请报销\"]"));
        } else {
            JSONArray first = new JSONArray();
            first.add("请向服务员出示消费码");
            first.add("消费码 " + payment.getString("consumeCode"));
            content.add(first);
        }
        if (staff.getString("invoiceTitle") != null) {
            JSONArray title = new JSONArray();
            title.add("发票抬头");
            title.add(staff.getString("invoiceTitle"));
            content.add(title);
            JSONArray taxNo = new JSONArray();
            taxNo.add("税号");
            taxNo.add(staff.getString("taxNo"));
            content.add(taxNo);
        }
        JSONObject reminder = new JSONObject(true);
        reminder.put("type", 2);
        reminder.put("content", content);
        return reminder;
    }

    /** A PayResult: the step's status and details, or no status (with the reminder) once settled. */
    JSONObject payResult(JSONObject treat, JSONObject payment, String status) {
        JSONObject result = new JSONObject(true);
        JSONObject details = new JSONObject(true);
        if (payment != null && status == null && step(payment) == null) {
            result.put("reminder", reminder(payment));
        }
        if ("DianpingPay".equals(status)) {
            details.put("paymentURL", "https://m.dianping.com/hui/mopay?orderId=" + payment.getLongValue("id")
                    + "&amount=" + payment.getLongValue("priceInCent"));
        }
        if ("OK".equals(status) || "AlreadyPaid".equals(status)) {
            details.put("consumeCode", payment.getString("consumeCode"));
        }
        result.put("status", status == null || status.isEmpty() ? null : status);
        result.put("details", details.toJSONString());
        result.put("order", paymentView(treat, payment));
        return result;
    }

    /**
     * DianPing reports on a payment made on its page by setting the payment's vendorStatus (paying,
     * then paid); once paid, what its page took settles the payment.
     */
    void dianpingReported(JSONObject treat, JSONObject payment) {
        if ("dianping".equals(payment.getString("channel")) && !payment.getBooleanValue("vendorPaid")
                && "paid".equals(payment.getString("vendorStatus"))) {
            if (!payment.getBooleanValue("personalPaid")) {
                payment.put("personalPaid", true);
                payment.put("personalBroker", "dianping");
            }
            settle(treat, payment);
        }
    }

    /** Pays through a channel: the company share at once; the answer names the step that follows. */
    Object pay(Backend.Call call) throws Backend.Fail {
        JSONObject treat = ownTreat(call);
        JSONObject payment = paymentOf(treat.getLongValue("id"));
        if (payment != null) {
            dianpingReported(treat, payment);
            String step = step(payment);
            if (step == null) {
                return payResult(treat, payment, "AlreadyPaid");
            }
            return payResult(treat, payment, step);
        }
        String channel = call.require("paymentChannel");
        payment = newPayment(call, treat, channel);
        if (!payment.getBooleanValue("personalPaid")) {
            TreatEndpoints.act(backend, treat, "treatExceededPricePaid",
                    "#" + call.staff.getString("name") + "# 超标买单", "exceededPricePaid");
        }
        String step = step(payment);
        if ("koubei".equals(channel) && "KoubeiVoucherCreated".equals(step)) {
            createVoucher(payment);
        }
        if (step == null) {
            settle(treat, payment);
            return payResult(treat, payment, "OK");
        }
        return payResult(treat, payment, step);
    }

    /** The staff member paid the restaurant in full: the treat waits for reimbursement. */
    Object offlinePay(Backend.Call call) throws Backend.Fail {
        JSONObject treat = ownTreat(call);
        if (!"enable".equals(call.corp().getString("offlinePayPolicy"))) {
            throw new Backend.Fail("OfflinePayDisabled", "企业未开启自行买单");
        }
        if (paymentOf(treat.getLongValue("id")) != null) {
            throw new Backend.Fail("AlreadyPaid", "该宴请已买单");
        }
        JSONObject payment = newPayment(call, treat, "cash");
        payment.put("personalPaid", true);
        payment.put("personalBroker", "cash");
        settle(treat, payment);
        return null;
    }

    Object show(Backend.Call call) throws Backend.Fail {
        JSONObject treat = treat(call, call.longParam("treatId", 0), true);
        JSONObject payment = paymentOf(treat.getLongValue("id"));
        if (payment != null) {
            dianpingReported(treat, payment);
        }
        return payResult(treat, payment, payment == null ? null : step(payment));
    }

    /** The payment with a personal share still due, for the third-party and UnionPay endpoints. */
    JSONObject duePayment(Backend.Call call, JSONObject treat) throws Backend.Fail {
        JSONObject payment = paymentOf(treat.getLongValue("id"));
        if (payment == null || payment.getBooleanValue("personalPaid")) {
            throw new Backend.Fail("NoPersonalShare", "当前无需个人支付");
        }
        return payment;
    }

    /** The app's parameters for WeChat or Alipay; the payment itself is theirs (and stays unpaid here). */
    Object thirdpartyPay(Backend.Call call) throws Backend.Fail {
        JSONObject payment = duePayment(call, ownTreat(call));
        return thirdPartyParams(call.require("paymentType"), "T" + payment.getLongValue("id") + "-" + backend.nextId(),
                payment.getLongValue("exceededPriceInCent"));
    }

    /** The same for the staff's share of a takeout order's bill (the takeout area's "takeoutBills"). */
    Object channelPay(Backend.Call call, String type) throws Backend.Fail {
        JSONObject bill = backend.find("takeoutBills", call.longParam("billId", 0));
        JSONObject order = bill == null ? null : backend.find("takeoutOrders", bill.getLongValue("orderId"));
        if (order == null || order.getLongValue("staffId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("BillNotFound", "账单不存在");
        }
        long amount = 0;
        for (Object item : bill.getJSONArray("items")) {
            if ("STAFF_THIRDPARTY".equals(((JSONObject) item).getString("payer"))) {
                amount += ((JSONObject) item).getLongValue("amountCent");
            }
        }
        if (bill.getIntValue("status") != 0 || amount == 0) {
            throw new Backend.Fail("NoPersonalShare", "当前无需个人支付");
        }
        return thirdPartyParams(type, "B" + bill.getLongValue("id") + "-" + backend.nextId(), amount);
    }

    JSONObject thirdPartyParams(String type, String tradeNo, long amount) throws Backend.Fail {
        JSONObject result = new JSONObject(true);
        if ("wechatPay".equals(type)) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("appid", "wx5a1f2c3d4e5f6a7b");
            params.put("partnerid", "1900000109");
            params.put("prepayid", "wx" + tradeNo);
            params.put("packageValue", "Sign=WXPay");
            params.put("noncestr", backend.randomHex());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is only an uppercase MD5 hex of this map's toString followed by the amount
            // in cents, with no merchant key, whereas WeChat Pay signs the sorted key=value pairs
            // joined by & with the merchant's API key appended, so a real WeChat SDK would reject
            // these parameters.
            params.put("sign", sign(params.toString() + amount));
            result.put("wechatpayParams", params);
        } else if ("aliPay".equals(type)) {
            String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + String.format("%.2f", amount / 100.0)
                    + "\",\"subject\":\"宴请个人支付\"}";
            String info = "app_id=2016000000000001&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay";
            // The order string is signed with an MD5 hex of the unencoded text and carries no
            // sign_type, timestamp or version, whereas Alipay's app payment expects a string
            // signed with the merchant's RSA key, so a real Alipay SDK would reject it.
            result.put("alipayParams", info + "&sign=" + sign(info));
        } else {
            throw new Backend.Fail("BadRequest", "不支持的支付方式");
        }
        return result;
    }

    static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Texts a code for paying the personal share with a bound card; answers the transaction id. */
    Object sendSms(Backend.Call call) throws Backend.Fail {
        JSONObject payment = duePayment(call, ownTreat(call));
        JSONObject card = card(call.staff, call.longParam("cardId", 0));
        String code = String.format("%06d", backend.random.nextInt(1000000));
        JSONObject txn = new JSONObject();
        txn.put("paymentId", payment.getLongValue("id"));
        txn.put("staffId", call.staff.getLongValue("id"));
        txn.put("code", code);
        int txnId = ++lastTxnId;
        txns.put(txnId, txn);
        backend.sendText(card.getString("phoneNo"), "【银联】您正在支付" + String.format("%.2f", payment.getLongValue("exceededPriceInCent") / 100.0)
                + "元，验证码" + code + "，请勿告诉他人。");
        JSONObject answer = new JSONObject();
        answer.put("txnId", txnId);
        return answer;
    }

    /** Pays the personal share with the texted code. */
    Object unionPay(Backend.Call call) throws Backend.Fail {
        JSONObject txn = txns.get((int) call.longParam("txnId", 0));
        if (txn == null || txn.getLongValue("staffId") != call.staff.getLongValue("id")) {
            throw new Backend.Fail("InvalidTxn", "交易已失效，请重新获取验证码");
        }
        if (!txn.getString("code").equals(call.param("smsCode"))) {
            throw new Backend.Fail("InvalidSmsCode", "验证码错误");
        }
        txns.remove((int) call.longParam("txnId", 0));
        JSONObject payment = backend.find("payments", txn.getLongValue("paymentId"));
        if (!payment.getBooleanValue("personalPaid")) {
            personalPaid(payment, "unionPay");
        }
        return null;
    }

    /** First card: the bank's page, where the card is bound and the personal share paid. */
    Object provisioning(Backend.Call call) throws Backend.Fail {
        JSONObject payment = duePayment(call, ownTreat(call));
        String cardNo = call.require("cardNo");
        if (!isCardNumber(cardNo)) {
            throw new Backend.Fail("InvalidCardNo", "请输入正确的银行卡号");
        }
        String transNumber = backend.randomHex();
        JSONObject page = new JSONObject();
        page.put("paymentId", payment.getLongValue("id"));
        page.put("staffId", call.staff.getLongValue("id"));
        page.put("cardNo", cardNo);
        bankPages.put(transNumber, page);
        JSONObject answer = new JSONObject();
        answer.put("redirectUrl", backend.url() + "/unionpay/authPay?transNumber=" + transNumber);
        return answer;
    }

    /** The bank's page, once the user has confirmed on it: binds the card and pays. */
    Object bankPage(Backend.Call call) throws Backend.Fail {
        JSONObject page = bankPages.remove(call.require("transNumber"));
        if (page == null) {
            throw new Backend.Fail("InvalidTransNumber", "交易已失效");
        }
        JSONObject staff = backend.find("staff", page.getLongValue("staffId"));
        bindCard(staff, page.getString("cardNo"));
        JSONObject payment = backend.find("payments", page.getLongValue("paymentId"));
        if (!payment.getBooleanValue("personalPaid")) {
            personalPaid(payment, "unionPay");
        }
        return null;
    }

    /** The voucher is ready from its second query on; one left unused past its end is refunded. */
    Object voucherStatus(Backend.Call call) throws Backend.Fail {
        JSONObject payment = backend.find("payments", call.longParam("paymentId", 0));
        if (payment == null || payment.getLongValue("staffId") != call.staff.getLongValue("id")
                || payment.getJSONObject("voucher") == null) {
            throw new Backend.Fail("VoucherNotFound", "宴请券不存在");
        }
        JSONObject voucher = payment.getJSONObject("voucher");
        JSONObject treat = backend.find("treats", payment.getLongValue("treatId"));
        String status = voucher.getString("status");
        int queries = voucher.getIntValue("queries") + 1;
        voucher.put("queries", queries);
        if ("preparing".equals(status) && queries > 1) {
            status = "ready";
        } else if ("ready".equals(status) && System.currentTimeMillis() > voucher.getLongValue("endTime")) {
            status = "expired";
            JSONObject account = account(payment.getLongValue("corpId"));
            account.put("balanceInCent", account.getLongValue("balanceInCent") + payment.getLongValue("corpPriceCent"));
            backend.list("payments").remove(payment);
            TreatEndpoints.act(backend, treat, "treatPaymentRefunded", "宴请券逾期未使用，已退款", "waitingForPay");
        } else if ("used".equals(status) && !payment.getBooleanValue("vendorPaid")) {
            settle(treat, payment);
        }
        voucher.put("status", status);
        JSONObject answer = new JSONObject(true);
        answer.put("voucherStatus", status);
        answer.put("startTime", voucher.getLongValue("startTime"));
        answer.put("endTime", voucher.getLongValue("endTime"));
        return answer;
    }

    // ---- bank cards

    /** The staff member's bound card with this id. */
    JSONObject card(JSONObject staff, long cardId) throws Backend.Fail {
        for (Object item : backend.list("unionPayCards")) {
            JSONObject card = (JSONObject) item;
            if (card.getLongValue("cardId") == cardId && card.getLongValue("staffId") == staff.getLongValue("id")) {
                return card;
            }
        }
        throw new Backend.Fail("CardNotFound", "银行卡不存在");
    }

    /** 16 to 19 digits whose Luhn sum checks. */
    static boolean isCardNumber(String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    /** Binds the card to the staff member, with the phone the bank keeps for it: the staff's own. */
    JSONObject bindCard(JSONObject staff, String cardNo) {
        JSONObject card = new JSONObject(true);
        card.put("cardId", (int) backend.nextId());
        card.put("staffId", staff.getLongValue("id"));
        card.put("cardNo", cardNo);
        card.put("bankName", "银联");
        card.put("cardName", "储蓄卡");
        card.put("cardNoLastDigits", cardNo.substring(cardNo.length() - 4));
        card.put("phoneNo", staff.getString("phoneNumber"));
        backend.list("unionPayCards").add(card);
        return card;
    }

    // ---- reservations

    JSONObject settings(long merchantId) throws Backend.Fail {
        for (Object item : backend.list("reservationSettings")) {
            if (((JSONObject) item).getLongValue("merchantId") == merchantId) {
                return (JSONObject) item;
            }
        }
        throw new Backend.Fail("NotBookable", "该餐厅暂不支持预订");
    }

    /** The dining times (s) still to come on the restaurant's bookable days, an hour ahead at least. */
    static JSONArray availableTimes(JSONObject settings) {
        JSONArray times = new JSONArray();
        long earliest = System.currentTimeMillis() + 3600 * 1000;
        Calendar day = Calendar.getInstance();
        for (int d = 0; d < settings.getIntValue("bookableDays"); d++) {
            for (Object item : settings.getJSONArray("diningTimes")) {
                String[] clock = item.toString().split(":");
                Calendar time = (Calendar) day.clone();
                time.add(Calendar.DAY_OF_YEAR, d);
                time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock[0]));
                time.set(Calendar.MINUTE, Integer.parseInt(clock[1]));
                time.set(Calendar.SECOND, 0);
                time.set(Calendar.MILLISECOND, 0);
                if (time.getTimeInMillis() >= earliest) {
                    times.add(time.getTimeInMillis() / 1000);
                }
            }
        }
        return times;
    }

    Object preview(Backend.Call call) throws Backend.Fail {
        JSONObject settings = settings(call.longParam("merchantId", 0));
        JSONObject answer = new JSONObject(true);
        answer.put("serviceVendor", settings.getString("serviceVendor"));
        JSONObject defaults = new JSONObject(true);
        defaults.put("contactName", call.staff.getString("name"));
        defaults.put("contactGender", call.staff.getString("gender"));
        defaults.put("contactPhoneNo", call.staff.getString("phoneNumber"));
        answer.put("defaults", defaults);
        JSONObject merchant = new JSONObject(true);
        merchant.put("id", settings.getLongValue("merchantId"));
        for (String key : new String[]{"hasBox", "bookableDays", "boxMaxCap", "boxMinCap", "boxRemark"}) {
            merchant.put(key, settings.get(key));
        }
        merchant.put("availableTimes", availableTimes(settings));
        answer.put("merchant", merchant);
        return answer;
    }

    /** Books a table for the treat at the restaurant, which becomes the treat's; an earlier booking is cancelled. */
    Object submit(Backend.Call call) throws Backend.Fail {
        JSONObject treat = ownTreat(call);
        if (!"waitingForPay".equals(treat.getString("status"))) {
            throw new Backend.Fail("InvalidTreatStatus", "该宴请当前不能预订");
        }
        long merchantId = call.longParam("merchantId", 0);
        JSONObject settings = settings(merchantId);
        long diningTime = call.longParam("diningTime", 0);
        if (!availableTimes(settings).contains(diningTime)) {
            throw new Backend.Fail("InvalidDiningTime", "该时段不可预订，请重新选择");
        }
        int seats = (int) call.longParam("seatAmount", 0);
        int position = (int) call.longParam("seatPosition", 10);
        if (seats < 1) {
            throw new Backend.Fail("InvalidSeatAmount", "请选择就餐人数");
        }
        if (position != 10 && (!settings.getBooleanValue("hasBox") || seats < settings.getIntValue("boxMinCap")
                || seats > settings.getIntValue("boxMaxCap"))) {
            throw new Backend.Fail("NoBox", "该人数无法预订包厢");
        }
        String phone = call.require("contactPhoneNo");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail("InvalidPhoneNumber", "请填写正确的手机号");
        }
        JSONObject old = backend.find("reservations", treat.getLongValue("reservationId"));
        if (old != null && (old.getIntValue("status") == 1 || old.getIntValue("status") == 10)) {
            cancel(call, treat, old);
        }
        JSONObject reservation = new JSONObject(true);
        reservation.put("id", backend.nextId());
        reservation.put("treatId", treat.getLongValue("id"));
        reservation.put("staffId", call.staff.getLongValue("id"));
        reservation.put("merchantId", merchantId);
        reservation.put("diningTime", diningTime);
        reservation.put("seatAmount", seats);
        reservation.put("seatPosition", position);
        reservation.put("contactName", call.require("contactName"));
        reservation.put("contactGender", call.param("contactGender"));
        reservation.put("contactPhoneNo", phone);
        reservation.put("status", 1);
        reservation.put("vendor", settings.getString("serviceVendor"));
        backend.list("reservations").add(reservation);
        treat.put("reservationId", reservation.getLongValue("id"));
        JSONObject merchant = backend.find("merchants", merchantId);
        if (merchant != null) {
            treat.put("merchant", merchant.clone());
        }
        TreatEndpoints.act(backend, treat, "reservationSubmitted", "#" + call.staff.getString("name") + "# 提交预订", null)
                .put("resvExtInfo", reservation.getLongValue("id"));
        JSONObject result = new JSONObject();
        result.put("reservationId", reservation.getLongValue("id"));
        JSONObject answer = new JSONObject();
        answer.put("revResult", result);
        return answer;
    }

    /** The reservation, which the signed-in staff made (or, to look at it, approves the treat of). */
    JSONObject reservation(Backend.Call call, boolean orApprover) throws Backend.Fail {
        JSONObject reservation = backend.find("reservations", call.longParam("reservationId", 0));
        if (reservation == null) {
            throw new Backend.Fail("ReservationNotFound", "预订不存在");
        }
        treat(call, reservation.getLongValue("treatId"), orApprover);
        return reservation;
    }

    Object showReservation(Backend.Call call) throws Backend.Fail {
        JSONObject reservation = (JSONObject) reservation(call, true).clone();
        JSONObject merchant = new JSONObject();
        merchant.put("name", merchant(reservation.getLongValue("merchantId")).getString("name"));
        reservation.put("merchant", merchant);
        JSONObject answer = new JSONObject();
        answer.put("reservation", reservation);
        return answer;
    }

    Object cancelReservation(Backend.Call call) throws Backend.Fail {
        JSONObject reservation = reservation(call, false);
        int status = reservation.getIntValue("status");
        if (status == 11 || status == 20) {
            throw new Backend.Fail("InvalidReservationStatus", "该预订已取消");
        }
        cancel(call, backend.find("treats", reservation.getLongValue("treatId")), reservation);
        return null;
    }

    void cancel(Backend.Call call, JSONObject treat, JSONObject reservation) {
        reservation.put("status", 20);
        TreatEndpoints.act(backend, treat, "reservationCanceled", "#" + call.staff.getString("name") + "# 取消预订", null)
                .put("resvExtInfo", reservation.getLongValue("id"));
    }
}
