/*
 * Connects LaunchTreatActivity's fields to views in the inflated layout and sends two clicks to
 * it. The constructor looks up each id in source, casts the view to the field's type and assigns
 * it. It also attaches debounced click listeners that call selectCostCenter and launchTreat.
 * unbind reverses all of this: it nulls every field and removes both listeners, and it can succeed
 * only once.
 */
package com.lorrara.oyster.treat.launch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity_ViewBinding;
import com.lorrara.oyster.common.view.CountChangeView;

public class LaunchTreatActivity_ViewBinding extends BaseActivity_ViewBinding {
   private LaunchTreatActivity target;
   /**
    * These two fields keep the clickable views so unbind can remove their listeners.
    */
   private View view2131165359;
   private View view2131165404;

   /**
    * Utils.findRequiredViewAsType and castView fail if an id is absent or the view has a different
    * type, and the message names the field.
    */
   public LaunchTreatActivity_ViewBinding(final LaunchTreatActivity target, View source) {
      super(target, source);
      this.target = target;
      target.standardView = (TextView)Utils.findRequiredViewAsType(source, R.id.treat_standard, "field 'standardView'", TextView.class);
      target.descLabelView = (TextView)Utils.findRequiredViewAsType(source, R.id.textInputLabel, "field 'descLabelView'", TextView.class);
      target.descView = (EditText)Utils.findRequiredViewAsType(source, R.id.textInputEdit, "field 'descView'", EditText.class);
      target.countLabelView = (TextView)Utils.findRequiredViewAsType(source, R.id.numberInputLabel, "field 'countLabelView'", TextView.class);
      target.countChangeView = (CountChangeView)Utils.findRequiredViewAsType(source, R.id.numberInputCountView, "field 'countChangeView'", CountChangeView.class);
      target.costCenterLayout = Utils.findRequiredView(source, R.id.costCenterLayout, "field 'costCenterLayout'");
      target.centerLabelView = (TextView)Utils.findRequiredViewAsType(source, R.id.optionLabel, "field 'centerLabelView'", TextView.class);
      // optionText is both the costCenterView field and the click target for selectCostCenter, so
      // one lookup feeds both.
      View view = Utils.findRequiredView(source, R.id.optionText, "field 'costCenterView' and method 'selectCostCenter'");
      target.costCenterView = (TextView)Utils.castView(view, R.id.optionText, "field 'costCenterView'", TextView.class);
      this.view2131165404 = view;
      // DebouncingOnClickListener drops clicks that arrive before the previous one has been
      // processed, so a rapid double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public final void doClick(View clicked) {
            target.selectCostCenter();
         }
      });
      view = Utils.findRequiredView(source, R.id.sponsor_btn, "field 'sponsorBtn' and method 'launchTreat'");
      target.sponsorBtn = (Button)Utils.castView(view, R.id.sponsor_btn, "field 'sponsorBtn'", Button.class);
      this.view2131165359 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public final void doClick(View clicked) {
            target.launchTreat();
         }
      });
      target.containerLayout = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", LinearLayout.class);
   }

   public final void unbind() {
      LaunchTreatActivity target = this.target;
      // target is nulled on the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.standardView = null;
         target.descLabelView = null;
         target.descView = null;
         target.countLabelView = null;
         target.countChangeView = null;
         target.costCenterLayout = null;
         target.centerLabelView = null;
         target.costCenterView = null;
         target.sponsorBtn = null;
         target.containerLayout = null;
         this.view2131165404.setOnClickListener(null);
         this.view2131165404 = null;
         this.view2131165359.setOnClickListener(null);
         this.view2131165359 = null;
         // Base bindings are released last, after this class's own fields and listeners.
         super.unbind();
      }
   }
}
