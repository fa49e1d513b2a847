/*
 * Declares that a TreatListFragment gets its dependencies through inject.
 */
package com.lorrara.oyster.treat.sponsor;

public interface SponsorComponent2 {

    void inject(TreatListFragment treatListFragment);

}
