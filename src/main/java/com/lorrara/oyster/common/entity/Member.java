/*
 * Holds one staff member's id, name, avatar image, phone number and update time. Each setter
 * stores its argument as given, with no null or range check, and fields that are never set stay 0
 * or null.
 */
package com.lorrara.oyster.common.entity;

/**
 * A staff member of the corp: a treat's creator or approver, or the signed-in staff.
 */
public final class Member extends BaseEntity {

    private long id;

    private String name;

    private String avatarImage;

    private String phoneNumber;

    /**
     * An int, so setUpdatedAt needs a cast before it can take a long value.
     */
    private int updatedAt;

    public final String getName() {
        return this.name;
    }

    public final String getAvatarImage() {
        return this.avatarImage;
    }

    public final int getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }
}
