/*
 * Holds the parameters for one payment. Callers fill it through setters, and PayUtils.pay reads it
 * by branching on payType. Each type uses its own fields: "aliPay" passes info as the order string
 * to the payment task, "wechatPay" copies appid through sign into a payment request, and
 * "wechatQRPay" carries only a uri. toString prints just the fields that belong to the current
 * payType, so a log line shows what that payment path will read.
 */
package com.lorrara.android.toolkit.pay;

import com.lorrara.android.toolkit.model.BaseModel;

public final class PayInfo extends BaseModel {

    private static final long serialVersionUID = 1850482635455586706L;

    private String url;

    private String appid;

    private String partnerid;

    private String prepayid;

    /**
     * The name is packageValue because package is a Java keyword, so the getter is getPackageValue
     * while the setter is setPackage.
     */
    private String packageValue;

    private String noncestr;

    private String timestamp;

    private String sign;

    private String info;

    private String uri;

    private String usertrans;

    /**
     * Defaults to "unknown" so that a PayInfo whose type was never set takes the default branch
     * here and in PayUtils.pay, where it only shows a toast. Passing null to setPayType makes both
     * switches throw NullPointerException, because a switch on a null String does.
     */
    private String payType = "unknown";

    public String getAppid() {
        return appid;
    }

    public String getInfo() {
        return info;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public String getUsertrans() {
        return usertrans;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * The setter follows the request's "package" key rather than the field name, so callers look
     * for setPackage, not setPackageValue.
     */
    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsertrans(String usertrans) {
        this.usertrans = usertrans;
    }

    @Override
    public String toString() {
        String str;
        // Each case prints only its own type's fields. For example, payType "wechatQRPay" with uri
        // "x" gives PayInfo{  uri='x', payType='wechatQRPay'}.
        switch (payType) {
            case "aliPay":
                str = "PayInfo{" +
                        "  info='" + info + '\'' +
                        ", url='" + url + '\'' +
                        ", payType='" + payType + '\'' +
                        '}';
                break;
            case "wechatPay":
                str = "PayInfo{" +
                        "appid='" + appid + '\'' +
                        ", partnerid='" + partnerid + '\'' +
                        ", prepayid='" + prepayid + '\'' +
                        ", packageValue='" + packageValue + '\'' +
                        ", noncestr='" + noncestr + '\'' +
                        ", timestamp='" + timestamp + '\'' +
                        ", sign='" + sign + '\'' +
                        ", payType='" + payType + '\'' +
                        '}';
                break;
            case "wechatQRPay":
                str = "PayInfo{" +
                        "  uri='" + uri + '\'' +
                        ", payType='" + payType + '\'' +
                        '}';
                break;
            // An unrecognised type, including the "unknown" default, prints payType alone.
            default:
                str = "PayInfo{" +
                        " payType='" + payType + '}';
                break;
        }
        return str;

    }
}
