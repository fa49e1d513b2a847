/*
 * Carries payment parameters for two channels: an Alipay parameter string and a WeChat Pay PayInfo
 * object. Both fields start null and are set independently.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.android.toolkit.pay.PayInfo;
import com.lorrara.oyster.common.entity.BaseEntity;

public final class PayResultWrapper extends BaseEntity {
    private String alipayParams;
    private PayInfo wechatpayParams;

    public final String getAlipayParams() {
        return this.alipayParams;
    }

    public final PayInfo getWechatpayParams() {
        return this.wechatpayParams;
    }

    public final void setAlipayParams(String alipayParams) {
        this.alipayParams = alipayParams;
    }

    public final void setWechatpayParams(PayInfo wechatpayParams) {
        this.wechatpayParams = wechatpayParams;
    }

    @Override
    public final String toString() {
        // Prints the WeChat Pay parameters before the Alipay string, in parentheses rather than
        // braces; an unset field prints as null.
        return "PayResultWrapper(wechatpayParams=" + this.wechatpayParams + ", alipayParams=" + this.alipayParams + ")";
    }
}
