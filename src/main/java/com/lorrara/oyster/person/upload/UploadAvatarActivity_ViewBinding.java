/*
 * Binds UploadAvatarActivity's retry button and avatar preview from a root view and sends
 * debounced taps on the button to its retry method. unbind undoes all of this and may run only
 * once.
 */
package com.lorrara.oyster.person.upload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity_ViewBinding;

public class UploadAvatarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadAvatarActivity target;

  private View retryBtnClickView;

  public UploadAvatarActivity_ViewBinding(final UploadAvatarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks retry_btn, and the string names the field and
    // method in that failure's message.
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'retry'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", Button.class);
    // Kept so unbind can still remove the click listener after the target's field is cleared.
    retryBtnClickView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retry();
        }
      });
    target.avatarPreviewView = Utils.findRequiredViewAsType(source, R.id.avatar_preview, "field 'avatarPreviewView'", ImageView.class);
  }

  @Override public void unbind() {
    UploadAvatarActivity target = this.target;
    // A second unbind throws here, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
    target.avatarPreviewView = null;

    retryBtnClickView.setOnClickListener(null);
    retryBtnClickView = null;

    super.unbind();
  }
}
