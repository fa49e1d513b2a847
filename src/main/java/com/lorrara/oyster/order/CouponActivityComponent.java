/*
 * Dagger component contract for the coupon screen: hands out the user profile and fills a
 * CouponActivity's dependencies.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.main.profile.UserProfile;

public interface CouponActivityComponent {
    
    UserProfile mainComponent();
    
    void inject(CouponActivity paramCouponActivity);
}
