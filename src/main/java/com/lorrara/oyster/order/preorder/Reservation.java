/*
 * Describes one reservation as read back from the repository: party size, contact, merchant, seat
 * position, time and a state whose label is shown to users. The constructor gives each reference
 * field a default: state None, seat Lobby, gender Undefine and empty strings. Every reference
 * setter rejects null. id, time and attendee start at zero.
 */
package com.lorrara.oyster.order.preorder;

import com.lorrara.oyster.common.entity.BaseEntity;
import com.lorrara.oyster.common.entity.Gender;
import com.lorrara.oyster.order.model.RoomType;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class Reservation extends BaseEntity {
   /**
    * setAttendee accepts any int, including zero or negative values.
    */
   private int attendee;
   private Gender contactGender;
   private String contactName;
   private String contactPhone;
   private long id;
   private String merchantId;
   private String merchantName;
   private RoomType seatPosition;
   /**
    * PreOrderPresenter puts this state's label into the message of its replace-reservation dialog.
    */
   private ReservationState state;
   private long time;

   public Reservation() {
      this.state = Reservation.ReservationState.None;
      this.merchantName = "";
      this.merchantId = "";
      this.seatPosition = RoomType.Lobby;
      this.contactName = "";
      this.contactPhone = "";
      this.contactGender = Gender.Undefine;
   }

   public final int getAttendee() {
      return this.attendee;
   }

   public final Gender getContactGender() {
      return this.contactGender;
   }

   public final String getContactName() {
      return this.contactName;
   }

   public final String getContactPhone() {
      return this.contactPhone;
   }

   public final long getId() {
      return this.id;
   }

   public final String getMerchantId() {
      return this.merchantId;
   }

   public final String getMerchantName() {
      return this.merchantName;
   }

   public final RoomType getSeatPosition() {
      return this.seatPosition;
   }

   public final ReservationState getState() {
      return this.state;
   }

   public final long getTime() {
      return this.time;
   }

   public final void setAttendee(int attendee) {
      this.attendee = attendee;
   }

   public final void setContactGender(Gender contactGender) {
      Intrinsics.checkParameterIsNotNull(contactGender, "<set-?>");
      this.contactGender = contactGender;
   }

   public final void setContactName(String contactName) {
      Intrinsics.checkParameterIsNotNull(contactName, "<set-?>");
      this.contactName = contactName;
   }

   public final void setContactPhone(String contactPhone) {
      Intrinsics.checkParameterIsNotNull(contactPhone, "<set-?>");
      this.contactPhone = contactPhone;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setMerchantId(String merchantId) {
      Intrinsics.checkParameterIsNotNull(merchantId, "<set-?>");
      this.merchantId = merchantId;
   }

   public final void setMerchantName(String merchantName) {
      Intrinsics.checkParameterIsNotNull(merchantName, "<set-?>");
      this.merchantName = merchantName;
   }

   public final void setSeatPosition(RoomType seatPosition) {
      Intrinsics.checkParameterIsNotNull(seatPosition, "<set-?>");
      this.seatPosition = seatPosition;
   }

   public final void setState(ReservationState state) {
      Intrinsics.checkParameterIsNotNull(state, "<set-?>");
      this.state = state;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   /**
    * Each state carries a display label that is set once in the constructor; label is public and
    * final, so callers read the field directly.
    */
   @Metadata
   public static enum ReservationState {
      None("未预定"),
      Confirming("等待餐厅确认"),
      Success("预定成功"),
      Reject("餐厅拒绝"),
      Cancel("用户取消");

      public final String label;

      /**
       * The null check runs while the enum constants are created, so a null label would make the
       * enum fail to initialize.
       */
      private ReservationState(String zh) {
         Intrinsics.checkParameterIsNotNull(zh, "zh");
         this.label = zh;
      }
   }
}
