/*
 * Supplies the booking held by a DetailModule through Dagger's Factory interface; get returns the
 * module's booking as is, with no null check, so a null booking reaches whoever asks for it.
 */
package com.lorrara.oyster.merchant.detail;

import dagger.internal.Factory;
import com.lorrara.oyster.treat.model.Treat;

public final class BookingFactory implements Factory<Treat> {
  private final DetailModule module;

  private BookingFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Treat get() {
    Treat result = module.booking;
    return result;
  }

  public static Factory<Treat> create(DetailModule module) {
    return new BookingFactory(module);
  }
}
