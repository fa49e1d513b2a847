/*
 * Holds a contact's name, gender code and phone number as a mutable bean, and PreorderConfig
 * carries one as its defaults. Each string starts non-null, so readers see empty text rather than
 * null until a setter stores something else.
 */
package com.lorrara.oyster.order.preorder.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class ContactDefaults extends BaseEntity {
    private String contactGender;
    private String contactName;
    private String contactPhoneNo;

    /**
     * Gender starts as "m", while Reservation starts its own contact gender at "u".
     */
    public ContactDefaults() {
        this.contactName = "";
        this.contactGender = "m";
        this.contactPhoneNo = "";
    }

    public final String getContactGender() {
        return this.contactGender;
    }

    public final String getContactName() {
        return this.contactName;
    }

    public final String getContactPhoneNo() {
        return this.contactPhoneNo;
    }

    public final void setContactGender(String contactGender) {
        this.contactGender = contactGender;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final void setContactPhoneNo(String contactPhoneNo) {
        this.contactPhoneNo = contactPhoneNo;
    }
}
