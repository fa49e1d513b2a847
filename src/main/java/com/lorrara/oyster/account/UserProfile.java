/*
 * Entity holding a user's name, gender and phone, starting as empty strings and Male.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;
import com.lorrara.oyster.common.entity.Gender;

@Metadata
public final class UserProfile extends BaseEntity {
    private Gender gender;
    private String name;
    private String phone;

    public UserProfile() {
        this.name = "";
        // Gender starts as Male, so an unset profile cannot be told apart from one explicitly set
        // to Male.
        this.gender = Gender.Male;
        this.phone = "";
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.name = str;
    }

    public final Gender getGender() {
        return this.gender;
    }

    /**
     * Every setter rejects null with a Kotlin parameter check, keeping the three fields at the
     * non-null values set here or by callers.
     */
    public final void setGender(Gender gender) {
        Intrinsics.checkParameterIsNotNull(gender, "<set-?>");
        this.gender = gender;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.phone = str;
    }
}
