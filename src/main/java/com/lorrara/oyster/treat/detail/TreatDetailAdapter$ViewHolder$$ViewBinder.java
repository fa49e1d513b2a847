/*
 * Base binder for every row holder: it finds the date, avatar, time and action views in source,
 * casts them and stores them on the holder, and unbind clears them. Every subclass binder calls
 * bind and unbind here before handling its own fields, so each row layout must carry these four
 * ids as well as its own.
 */
package com.lorrara.oyster.treat.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.oyster.R;

public class TreatDetailAdapter$ViewHolder$$ViewBinder<T extends TreatDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.action, "field 'actionView'");
    target.actionView = finder.castView(view, R.id.action, "field 'actionView'");
  }

  public void unbind(T target) {
    target.dateView = null;
    target.avatarView = null;
    target.timeView = null;
    target.actionView = null;
  }
}
