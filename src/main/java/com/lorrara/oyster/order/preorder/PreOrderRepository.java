/*
 * Asynchronous reservation operations. Each returns an rx.Single that emits one value or an error.
 */
package com.lorrara.oyster.order.preorder;

import com.lorrara.oyster.common.entity.Gender;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.order.model.RoomType;

import kotlin.Metadata;

@Metadata
public interface PreOrderRepository {
   rx.Single<Void> cancelReservation(long reservationId);

   /**
    * Emits the new reservation id, which PreOrderPresenter passes to its confirm dialog listener.
    */
   rx.Single<Long> createReservation(long treatId, Merchant merchant, int attendee, PreOrderExtra canPreOrderDay, RoomType seatPosition, String contact, Gender gender, String phone);

   rx.Single<PreOrderPreview> getPreview(Merchant merchant);

   rx.Single<Reservation> getReservation(long reservationId);
}
