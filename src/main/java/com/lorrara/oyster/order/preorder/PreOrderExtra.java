/*
 * Holds one bookable slot: a long time value and a free-text field that starts empty.
 */
package com.lorrara.oyster.order.preorder;

import com.lorrara.oyster.common.entity.BaseEntity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class PreOrderExtra extends BaseEntity {
   private String otherInfo = "";
   private long time;

   public final String getOtherInfo() {
      return this.otherInfo;
   }

   public final long getTime() {
      return this.time;
   }

   public final void setOtherInfo(String otherInfo) {
      // The setter rejects null, so otherInfo stays non-null when it is changed only through this
      // class.
      Intrinsics.checkParameterIsNotNull(otherInfo, "<set-?>");
      this.otherInfo = otherInfo;
   }

   public final void setTime(long time) {
      this.time = time;
   }
}
