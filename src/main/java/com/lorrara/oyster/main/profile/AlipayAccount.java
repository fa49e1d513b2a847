/*
 * Holds an Alipay account's nickname on top of the shared BaseEntity fields, exposed through final
 * accessors.
 */
package com.lorrara.oyster.main.profile;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class AlipayAccount extends BaseEntity {

    //region +++++++ 属性 +++++++
    private String nickName;

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }
    //endregion
}
