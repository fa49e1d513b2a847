/*
 * Declares the single injection entry point, for TreatDetailActivity.
 */
package com.lorrara.oyster.treat.detail;

import kotlin.Metadata;

@Metadata
public interface TreatDetailComponent {
  void inject(TreatDetailActivity activity);
}
