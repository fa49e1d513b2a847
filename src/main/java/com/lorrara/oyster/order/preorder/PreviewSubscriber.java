/*
 * Fills the pre-order form from a loaded PreOrderPreview once loading is hidden. It writes the
 * vendor hint, stores the bookable days on the time view's tag and labels the room switch with the
 * minimum party size. It also keeps the room info on the activity and hides the switch when the
 * merchant has no room. A non-null contact fills in name and phone, and fills in gender only when
 * it is defined. Finally it posts HintPositionRunnable to the hint view.
 */
package com.lorrara.oyster.order.preorder;

import android.view.View;
import android.support.v7.widget.AppCompatTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrara.oyster.R;
import com.lorrara.oyster.account.UserProfile;
import com.lorrara.oyster.common.entity.Gender;
import com.lorrara.oyster.common.view.TwoTextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

@Metadata
final class PreviewSubscriber<T> implements Action1 {
   final PreOrderPresenter presenter;

   PreviewSubscriber(PreOrderPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void call(Object value) {
      PreOrderPreview preview = (PreOrderPreview)value;
      this.presenter.activity.hideLoading();
      PreOrderActivity activity = this.presenter.activity;
      Intrinsics.checkExpressionValueIsNotNull(preview, "it");
      Intrinsics.checkParameterIsNotNull(preview, "preview");
      AppCompatTextView hintTextView = (AppCompatTextView)activity.findViewById(R.id.hintTextView);
      Intrinsics.checkExpressionValueIsNotNull(hintTextView, "hintTextView");
      hintTextView.setText((CharSequence)("本次预定服务由" + preview.getServiceProvider().displayName + "提供"));
      TwoTextView timeView = (TwoTextView)activity.findViewById(R.id.timeView);
      Intrinsics.checkExpressionValueIsNotNull(timeView, "timeView");
      // The day map is passed through the view tag as a plain Object, so any reader must cast it
      // back to the ArrayMap type.
      timeView.setTag(preview.getPreOrderInfo().getCanPreOrderDays());
      TextView switchLabel = (TextView)activity.findViewById(R.id.switchLabel);
      Intrinsics.checkExpressionValueIsNotNull(switchLabel, "switchLabel");
      switchLabel.setText((CharSequence)("需要包厢（" + preview.getPreOrderInfo().getMinPeopleToOrderRoom() + "人起订）"));
      // activity.room is set before the hasRoom check, so it holds the info even when the switch
      // is then hidden.
      activity.room = preview.getPreOrderInfo();
      if(!preview.getPreOrderInfo().getHasRoom()) {
         LinearLayout switchLayout = (LinearLayout)activity.findViewById(R.id.switchLayout);
         Intrinsics.checkExpressionValueIsNotNull(switchLayout, "switchLayout");
         switchLayout.setVisibility(View.GONE);
      }

      UserProfile contact = preview.getContact();
      if(contact != null) {
         ((EditText)activity.findViewById(R.id.contactInputView)).setText((CharSequence)contact.getName());
         ((EditText)activity.findViewById(R.id.phoneInputView)).setText((CharSequence)contact.getPhone());
         // When the gender is Undefine, activity.gender and the gender view are left unchanged.
         if(contact.getGender() != Gender.Undefine) {
            activity.gender = contact.getGender();
            ((TwoTextView)activity.findViewById(R.id.genderView)).setContent((CharSequence)contact.getGender().displayName);
         }
      }

      ((AppCompatTextView)activity.findViewById(R.id.hintTextView)).post((Runnable)(new PreOrderActivity.HintPositionRunnable(activity)));
   }
}
