/*
 * Drives reservation submission on the pre-order screen. reserve shows loading, then takes one of
 * two paths. It either looks up the treat's existing reservation and asks the user whether to
 * replace it, or creates a new reservation through the repository and shows a success dialog. Each
 * subscription is added to the activity's subscription set, and each callback hides loading before
 * showing anything. The activity, repository, treat and merchant are fixed at construction and
 * must be non-null.
 */
package com.lorrara.oyster.order.preorder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorrara.oyster.common.entity.Gender;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.order.model.RoomType;
import com.lorrara.oyster.treat.model.Treat;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

@Metadata
public final class PreOrderPresenter {
   /**
    * activity is package-visible and is read directly by ErrorSubscriber and PreviewSubscriber.
    */
   final PreOrderActivity activity;
   final Merchant merchant;
   final PreOrderRepository repo;
   private final Treat treat;

   public PreOrderPresenter(PreOrderActivity activity, PreOrderRepository repo, Treat treat, Merchant merchant) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(repo, "repo");
      Intrinsics.checkParameterIsNotNull(treat, "treat");
      Intrinsics.checkParameterIsNotNull(merchant, "merchant");
      this.activity = activity;
      this.repo = repo;
      this.treat = treat;
      this.merchant = merchant;
   }

   /**
    * force skips the existing-reservation check. Example: force false with reservation id 5 takes
    * the lookup branch, while force false with id 0, or force true with any id, goes straight to
    * createReservation. The string, gender, day and seat arguments are checked for null; attendee
    * is not checked.
    */
   public final void reserve(final int attendee, final PreOrderExtra canPreOrderDay, final RoomType seatPosition, final String contact, final Gender gender, final String phone, boolean force) {
      Intrinsics.checkParameterIsNotNull(canPreOrderDay, "canPreOrderDay");
      Intrinsics.checkParameterIsNotNull(seatPosition, "seatPosition");
      Intrinsics.checkParameterIsNotNull((Object)contact, "contact");
      Intrinsics.checkParameterIsNotNull((Object)gender, "gender");
      Intrinsics.checkParameterIsNotNull((Object)phone, "phone");
      // Loading is shown before either branch starts, and every success and error callback below
      // hides it.
      this.activity.showLoading();
      // An existing reservation must be confirmed for replacement unless the submit is forced
      if(!force && this.treat.getReservationId() != 0L) {
         this.activity.getSubscriptions().add(this.repo.getReservation(this.treat.getReservationId()).subscribe(new Action1() {
            @Override
            public final void call(Object value) {
               Reservation info = (Reservation)value;
               PreOrderPresenter.this.activity.hideLoading();
               PreOrderActivity preOrderActivity = PreOrderPresenter.this.activity;
               // Copying the captured arguments into locals hands the dialog's listener exactly
               // the values from this reserve call.
               int count = attendee;
               PreOrderExtra day = canPreOrderDay;
               RoomType position = seatPosition;
               String contactName = contact;
               Gender contactGender = gender;
               String contactPhone = phone;
               Intrinsics.checkExpressionValueIsNotNull(info, "it");
               Intrinsics.checkParameterIsNotNull((Object)info, "info");
               Intrinsics.checkParameterIsNotNull(day, "canPreOrderDay");
               Intrinsics.checkParameterIsNotNull(position, "seatPosition");
               Intrinsics.checkParameterIsNotNull((Object)contactName, "contact");
               Intrinsics.checkParameterIsNotNull(contactGender, "gender");
               // The dialog that follows cannot be cancelled and shows the booked merchant's name
               // and the state label. Its positive button passes all the reserve arguments to
               // ForceSubmitListener; its negative button has no listener.
               Intrinsics.checkParameterIsNotNull((Object)contactPhone, "phone");
               (new AlertDialog.Builder((Context)preOrderActivity)).setTitle((CharSequence)"需要重新预定 ？").setMessage((CharSequence)("本次宴请已预订餐厅：" + info.getMerchantName() + "，预定状态：" + info.getState().label + "。如需重新预定，我们将取消您之前的预定。")).setCancelable(false).setPositiveButton((CharSequence)"重新预订", (DialogInterface.OnClickListener)(new PreOrderActivity.ForceSubmitListener(preOrderActivity, count, day, position, contactName, contactGender, contactPhone))).setNegativeButton((CharSequence)"不需要", (DialogInterface.OnClickListener)null).show();
            }
         }, new Action1() {
            @Override
            public final void call(Object value) {
               // A failed lookup only reports the error and leaves the screen open, whereas
               // ErrorSubscriber also finishes the activity.
               Throwable error = (Throwable)value;
               PreOrderPresenter.this.activity.hideLoading();
               PreOrderPresenter.this.activity.handleError(error, false);
            }
         }));
      } else {
         // Creation uses the treat's own id, not its reservation id, together with the merchant
         // fixed at construction.
         this.activity.getSubscriptions().add(this.repo.createReservation(this.treat.getId(), this.merchant, attendee, canPreOrderDay, seatPosition, contact, gender, phone).subscribe(new Action1() {
            @Override
            public final void call(Object value) {
               Long id = (Long)value;
               PreOrderPresenter.this.activity.hideLoading();
               PreOrderActivity preOrderActivity = PreOrderPresenter.this.activity;
               Intrinsics.checkExpressionValueIsNotNull(id, "it");
               // The id is unboxed after the non-null check and passed to ConfirmDialogListener.
               // The dialog cannot be cancelled, so its single positive button is the only way to
               // close it.
               long reservationId = id.longValue();
               (new AlertDialog.Builder((Context)preOrderActivity)).setTitle((CharSequence)"预定提交成功").setMessage((CharSequence)"预定信息已提交至餐厅。餐厅确认后。我们将给您预留的手机号码发送短信，告知预定结果。").setCancelable(false).setPositiveButton((CharSequence)"确定", (DialogInterface.OnClickListener)(new PreOrderActivity.ConfirmDialogListener(preOrderActivity, reservationId))).show();
            }
         }, new Action1() {
            @Override
            public final void call(Object value) {
               Throwable error = (Throwable)value;
               PreOrderPresenter.this.activity.hideLoading();
               PreOrderPresenter.this.activity.handleError(error, false);
            }
         }));
      }

   }
}
