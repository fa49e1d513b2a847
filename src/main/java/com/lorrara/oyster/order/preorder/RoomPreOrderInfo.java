/*
 * Holds a merchant's room booking rules: whether it has rooms, the minimum party size for a room,
 * the room capacity, how many days ahead booking is allowed, a remark, and bookable slots grouped
 * by a long key. The map and the remark start non-null, and their setters reject null.
 */
package com.lorrara.oyster.order.preorder;

import android.util.ArrayMap;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class RoomPreOrderInfo extends BaseEntity {
   /**
    * Maps each long key to a list of PreOrderExtra slots; PreviewSubscriber stores this map on the
    * time view's tag.
    */
   private ArrayMap<Long, ArrayList<PreOrderExtra>> canPreOrderDays = new ArrayMap();
   private boolean hasRoom;
   private int maxCanPreOrderDays;
   private long merchantId;
   /**
    * PreviewSubscriber shows this number in the room switch label.
    */
   private int minPeopleToOrderRoom;
   private String remark = "";
   private int roomMaxCapacity;

   public final ArrayMap<Long, ArrayList<PreOrderExtra>> getCanPreOrderDays() {
      return this.canPreOrderDays;
   }

   public final boolean getHasRoom() {
      return this.hasRoom;
   }

   public final int getMaxCanPreOrderDays() {
      return this.maxCanPreOrderDays;
   }

   public final long getMerchantId() {
      return this.merchantId;
   }

   public final int getMinPeopleToOrderRoom() {
      return this.minPeopleToOrderRoom;
   }

   public final String getRemark() {
      return this.remark;
   }

   public final int getRoomMaxCapacity() {
      return this.roomMaxCapacity;
   }

   /**
    * The setter stores the given map reference without copying it, so later changes to that map
    * are visible through this object.
    */
   public final void setCanPreOrderDays(ArrayMap<Long, ArrayList<PreOrderExtra>> canPreOrderDays) {
      Intrinsics.checkParameterIsNotNull(canPreOrderDays, "<set-?>");
      this.canPreOrderDays = canPreOrderDays;
   }

   public final void setHasRoom(boolean hasRoom) {
      this.hasRoom = hasRoom;
   }

   public final void setMaxCanPreOrderDays(int maxCanPreOrderDays) {
      this.maxCanPreOrderDays = maxCanPreOrderDays;
   }

   public final void setMerchantId(long merchantId) {
      this.merchantId = merchantId;
   }

   public final void setMinPeopleToOrderRoom(int minPeopleToOrderRoom) {
      this.minPeopleToOrderRoom = minPeopleToOrderRoom;
   }

   public final void setRemark(String remark) {
      Intrinsics.checkParameterIsNotNull(remark, "<set-?>");
      this.remark = remark;
   }

   public final void setRoomMaxCapacity(int roomMaxCapacity) {
      this.roomMaxCapacity = roomMaxCapacity;
   }
}
