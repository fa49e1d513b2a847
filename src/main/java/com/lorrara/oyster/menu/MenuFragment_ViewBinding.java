/*
 * Binds MenuFragment's annotated views from the inflated layout and routes their clicks to
 * MenuFragment.onClick. The constructor looks up each required id and casts it to BadgeTextView or
 * LinearLayout. It keeps the clickable ones in its own fields and sets a debouncing click listener
 * on each. unbind reverses this: it nulls the fragment's fields, clears every listener, then calls
 * the base unbind. Construction must come before the fragment touches any bound view, and unbind
 * may run only once.
 */
package com.lorrara.oyster.menu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment_ViewBinding;
import com.lorrara.oyster.common.view.BadgeTextView;

public class MenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MenuFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View personInfoClickView;
  private View treatHistoryClickView;
  private View customServiceClickView;
  private View staffClickView;
  private View costClickView;
  private View processedClickView;
  private View merchantListButtonClickView;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.person_info, "field 'personInfoView' and method 'onClick'");
    target.personInfoView = Utils.castView(view, R.id.person_info, "field 'personInfoView'", BadgeTextView.class);
    personInfoClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. doClick passes the view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.treat_history, "field 'treatHistoryView' and method 'onClick'");
    target.treatHistoryView = Utils.castView(view, R.id.treat_history, "field 'treatHistoryView'", BadgeTextView.class);
    treatHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_service, "field 'customServiceView' and method 'onClick'");
    target.customServiceView = Utils.castView(view, R.id.custom_service, "field 'customServiceView'", BadgeTextView.class);
    customServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // manageView has no click handler, so it is only looked up and typed, with no listener or
    // stored click view.
    target.manageView = Utils.findRequiredViewAsType(source, R.id.manage_line, "field 'manageView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.staff, "field 'staffView' and method 'onClick'");
    target.staffView = Utils.castView(view, R.id.staff, "field 'staffView'", BadgeTextView.class);
    staffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cost view gets the same listener as the others, although onClick has no case for its id.
    view = Utils.findRequiredView(source, R.id.cost, "field 'costView' and method 'onClick'");
    target.costView = Utils.castView(view, R.id.cost, "field 'costView'", BadgeTextView.class);
    costClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.processed, "field 'processedView' and method 'onClick'");
    target.processedView = Utils.castView(view, R.id.processed, "field 'processedView'", BadgeTextView.class);
    processedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchantListButton, "field 'merchantListButton' and method 'onClick'");
    target.merchantListButton = Utils.castView(view, R.id.merchantListButton, "field 'merchantListButton'", BadgeTextView.class);
    merchantListButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personInfoView = null;
    target.treatHistoryView = null;
    target.customServiceView = null;
    target.manageView = null;
    target.staffView = null;
    target.costView = null;
    target.processedView = null;
    target.merchantListButton = null;

    // Removing the listeners means the views no longer reference this binding or the fragment.
    personInfoClickView.setOnClickListener(null);
    personInfoClickView = null;
    treatHistoryClickView.setOnClickListener(null);
    treatHistoryClickView = null;
    customServiceClickView.setOnClickListener(null);
    customServiceClickView = null;
    staffClickView.setOnClickListener(null);
    staffClickView = null;
    costClickView.setOnClickListener(null);
    costClickView = null;
    processedClickView.setOnClickListener(null);
    processedClickView = null;
    merchantListButtonClickView.setOnClickListener(null);
    merchantListButtonClickView = null;

    // Base class bindings are released last, after this class's own.
    super.unbind();
  }
}
