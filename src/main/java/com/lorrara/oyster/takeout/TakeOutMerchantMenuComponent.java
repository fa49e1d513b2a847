/*
 * Declares an injection entry point that fills a merchant menu activity.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.pickdish.TakeOutMerchantMenuActivity;

public interface TakeOutMerchantMenuComponent {
    void inject(TakeOutMerchantMenuActivity activity);
}
