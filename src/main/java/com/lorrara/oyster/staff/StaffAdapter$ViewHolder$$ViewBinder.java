package com.lorrara.oyster.staff;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;

/**
 * Generated binder for the row holder. It has no parent binder, so it binds only the four row
 * views. findRequiredView throws if any id is missing from item_staff.
 */
public class StaffAdapter$ViewHolder$$ViewBinder<T extends StaffAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.treat_view, "field 'treatView'");
    target.treatView = finder.castView(view, R.id.treat_view, "field 'treatView'");
    view = finder.findRequiredView(source, R.id.treat_count_layout, "field 'countView'");
    target.countView = finder.castView(view, R.id.treat_count_layout, "field 'countView'");
    view = finder.findRequiredView(source, R.id.auto_agree, "field 'autoAgreeView'");
    target.autoAgreeView = finder.castView(view, R.id.auto_agree, "field 'autoAgreeView'");
  }

  /**
   * Clearing the fields lets the holder drop its view references on unbind.
   */
  @Override public void unbind(T target) {
    target.avatarView = null;
    target.treatView = null;
    target.countView = null;
    target.autoAgreeView = null;
  }
}
