/*
 * Fills a staff row holder's view fields when the binding is constructed, and empties them again
 * on unbind. The binding holds the holder only between those two calls, so unbind can run just
 * once: it drops that reference, and a second call finds null and throws.
 */
package com.lorrara.oyster.staff;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;

/**
 * Binds the four row views of StaffAdapter.ViewHolder; ButterKnife.bind finds it by name.
 * findRequiredViewAsType throws if any id is missing from item_staff.
 */
public class StaffAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StaffAdapter.ViewHolder target;

  public StaffAdapter$ViewHolder_ViewBinding(StaffAdapter.ViewHolder target, View source) {
    this.target = target;
    // The quoted field name is what the failure message shows when an id is missing from the row
    // layout.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", SimpleDraweeView.class);
    target.treatView = Utils.findRequiredViewAsType(source, R.id.treat_view, "field 'treatView'", FrameLayout.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.treat_count_layout, "field 'countView'", TextView.class);
    target.autoAgreeView = Utils.findRequiredViewAsType(source, R.id.auto_agree, "field 'autoAgreeView'", Switch.class);
  }

  @Override public void unbind() {
    StaffAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields leaves the holder with no reference to the row's views once unbound.
    target.avatarView = null;
    target.treatView = null;
    target.countView = null;
    target.autoAgreeView = null;
  }
}
