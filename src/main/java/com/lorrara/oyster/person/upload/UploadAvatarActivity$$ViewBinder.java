package com.lorrara.oyster.person.upload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity$$ViewBinder;

/**
 * Generated binder. findRequiredView throws if the id is missing from the layout.
 */
public class UploadAvatarActivity$$ViewBinder<T extends UploadAvatarActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'retry'");
    target.retryBtn = finder.castView(view, R.id.retry_btn, "field 'retryBtn'");
    // The debouncing listener drops rapid repeat taps, so retry does not reopen the picker twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retry();
        }
      });
    target.avatarPreviewView = finder.castView(finder.findRequiredView(source, R.id.avatar_preview, "field 'avatarPreviewView'"), R.id.avatar_preview, "field 'avatarPreviewView'");
  }

  /**
   * Clearing the fields stops the activity from holding views after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.retryBtn = null;
    target.avatarPreviewView = null;
  }
}
