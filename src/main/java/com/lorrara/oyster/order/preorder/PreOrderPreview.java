/*
 * Carries what the pre-order screen shows before booking: an optional contact profile, the room
 * booking rules and the service vendor. The constructor fills vendor and room info with defaults,
 * and their setters reject null, so contact is the only field that may be null.
 */
package com.lorrara.oyster.order.preorder;

import com.lorrara.oyster.account.UserProfile;
import com.lorrara.oyster.common.entity.BaseEntity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class PreOrderPreview extends BaseEntity {
   private UserProfile contact;
   private RoomPreOrderInfo preOrderInfo;
   private PreOrderServiceVendor serviceProvider;

   public PreOrderPreview() {
      this.serviceProvider = PreOrderServiceVendor.LorraRa;
      this.preOrderInfo = new RoomPreOrderInfo();
   }

   public final UserProfile getContact() {
      return this.contact;
   }

   public final RoomPreOrderInfo getPreOrderInfo() {
      return this.preOrderInfo;
   }

   public final PreOrderServiceVendor getServiceProvider() {
      return this.serviceProvider;
   }

   /**
    * Contact starts as null and this setter accepts null; in that case PreviewSubscriber leaves
    * the contact fields unfilled.
    */
   public final void setContact(UserProfile contact) {
      this.contact = contact;
   }

   public final void setPreOrderInfo(RoomPreOrderInfo preOrderInfo) {
      Intrinsics.checkParameterIsNotNull(preOrderInfo, "<set-?>");
      this.preOrderInfo = preOrderInfo;
   }

   public final void setServiceProvider(PreOrderServiceVendor serviceProvider) {
      Intrinsics.checkParameterIsNotNull(serviceProvider, "<set-?>");
      this.serviceProvider = serviceProvider;
   }
}
