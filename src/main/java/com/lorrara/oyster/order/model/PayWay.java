/*
 * Payment channels, each with a name that is sent as paymentType and an alias that is sent as
 * paymentChannel.
 */
package com.lorrara.oyster.order.model;

public enum PayWay {
    None("none"),
    LorraRa("lorrara"),
    DianPing("dianping"),
    /**
     * The only entry whose alias differs from its JSON name.
     */
    ALiPay("aliPay", "koubei"),
    WeiXin("wechatPay"),
    Cash("cash"),
    UnionPay("unionPay"),
    Eleme("eleme"),
    OtherHelp("otherHelp");

    final String alias;
    final String jsonName;

    PayWay(String jsonName) {
        this(jsonName, jsonName);
    }

    PayWay(String jsonName, String alias) {
        this.jsonName = jsonName;
        this.alias = alias;
    }
}
