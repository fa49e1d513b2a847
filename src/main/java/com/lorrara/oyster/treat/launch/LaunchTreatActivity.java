/*
 * Screen where the user fills in a treat form and submits it, driven by two injected presenters.
 * The presenter pushes the user profile through showPosition and the extra form item views through
 * showTransitionViews, which adds them to the container and subscribes itemListener to each one.
 * Every edit re-runs checkTreatStatus with toasting off, so the presenter can flip the button
 * through showNotice; edits are description text, item values and the cost-center choice. A button
 * click runs the same check with toasting on and then calls loadTreatItems. fieldName carries the
 * field being edited from showSelectList over to onActivityResult.
 */
package com.lorrara.oyster.treat.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.arguments.BaseRequest;
import com.lorrara.oyster.common.entity.CostCenter;
import com.lorrara.oyster.common.util.DialogUtils;
import com.lorrara.oyster.common.util.ItemPickerClickListener;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.common.view.CountChangeView;
import com.lorrara.oyster.main.ActivityModule;
import com.lorrara.oyster.main.ActivityPresenter;
import com.lorrara.oyster.main.MainActivityView;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.model.FormOption;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LaunchTreatActivity extends BaseActivity implements MainActivityView, LaunchTreatView {
   @BindView(R.id.container)
   LinearLayout containerLayout;
   @BindView(R.id.treat_standard)
   TextView standardView;
   @BindView(R.id.textInputLabel)
   TextView descLabelView;
   @BindView(R.id.textInputEdit)
   EditText descView;
   @BindView(R.id.numberInputLabel)
   TextView countLabelView;
   @BindView(R.id.numberInputCountView)
   CountChangeView countChangeView;
   @BindView(R.id.costCenterLayout)
   View costCenterLayout;
   @BindView(R.id.optionLabel)
   TextView centerLabelView;
   @BindView(R.id.optionText)
   TextView costCenterView;
   @BindView(R.id.sponsor_btn)
   Button sponsorBtn;
   ActivityPresenter resourcePresenter;
   LaunchTreatPresenter treatPresenter;
   /**
    * Profile last shown. Its view references are cleared whenever it is replaced, on dismiss and
    * on destroy.
    */
   UserProfile treatInfo;
   /**
    * Stays null until the user picks a cost center or the profile has exactly one.
    */
   CostCenter selectedCostCenter;
   /**
    * Created only when the company post-approval policy is "enable"; otherwise null, which
    * launchTreat reads as unchecked.
    */
   SwitchCompat flashReportSwitch;
   private String fieldName;
   /**
    * Runs the form check quietly on any item value change, and skips it while treatPresenter is
    * still null.
    */
   private final SelectValueListener itemListener = new SelectValueListener() {
      public final void onValueChanged(SelectionHost selectionHost, String option) {
         if(LaunchTreatActivity.this.treatPresenter != null) {
            LaunchTreatActivity.this.treatPresenter.checkTreatStatus(LaunchTreatActivity.this.getDescription(), LaunchTreatActivity.this.selectedCostCenter, LaunchTreatActivity.this.itemViews, false);
         }

      }
   };
   /**
    * Item views from showTransitionViews. Null until then, and handed to every presenter check.
    */
   private List<? extends View> itemViews;

   public static void start(Activity from) {
      from.startActivity(new Intent(from, LaunchTreatActivity.class));
   }

   private String getDescription() {
      return this.descView.getText().toString().trim();
   }

   public final int getLayoutId() {
      return R.layout.activity_launch_treat;
   }

   public final void showPosition(UserProfile treatInfo) {
      if(this.treatInfo != null) {
         this.treatInfo.clearViewRefs();
      }

      this.treatInfo = treatInfo;
      this.treatPresenter.loadRecommendation(treatInfo);
   }

   public final void showTransitionViews(UserProfile treatInfo, List<? extends View> transitionViews) {
      // Each view must implement SelectionHost, since it is cast to subscribe itemListener. The -1
      // and -2 arguments make each view match the width and wrap its height.
      for (View itemView : transitionViews) {
         this.containerLayout.addView(itemView, -1, -2);
         ((SelectionHost)itemView).addListener(this.itemListener);
      }

      this.itemViews = transitionViews;
      ViewGroup container = this.containerLayout;
      // The flash report switch and its tips layout are appended after the item views, and only
      // under the enable policy.
      if(this.treatInfo != null && "enable".equals(this.treatInfo.getCorpPostApprovalPolicy())) {
         LayoutInflater inflater = LayoutInflater.from((Context)this);
         View switchItem = inflater.inflate(R.layout.item_switch, container, false);
         this.flashReportSwitch = (SwitchCompat)switchItem.findViewById(R.id.switchView);
         ((TextView)switchItem.findViewById(R.id.switchLabel)).setText("闪电报备");
         container.addView(switchItem);
         inflater.inflate(R.layout.item_quick_report_tips, container, true);
      }

      CorpInfo corp = treatInfo.getCorp();
      if(corp != null) {
         // Without corp info, the standard view keeps the visibility set in its layout.
         if(corp.isShowTreatStandard()) {
            this.standardView.setVisibility(View.VISIBLE);
         } else {
            this.standardView.setVisibility(View.GONE);
         }
      }

      this.standardView.setText(this.getString(R.string.treat_standard_with, new Object[]{TextFormatUtils.formatTreatStandard(this, treatInfo.getTreatStandard())}));
      CostCenter option;
      if(!treatInfo.corpUsingCostCenter) {
         this.costCenterLayout.setVisibility(View.GONE);
      } else {
         List costCenters = treatInfo.getCostCenters();
         // The placeholder goes into the profile's own list, so that list then holds one entry. It
         // is not preselected here, and selectCostCenter opens no dialog for a single entry, so
         // selectedCostCenter stays null.
         if(costCenters.size() == 0) {
            // Placeholder entry shown when the company has no cost centers.
            option = new CostCenter();
            option.setName("还没有成本中心");
            option.setId(1L);
            costCenters.add(option);
         } else if(costCenters.size() == 1) {
            option = (CostCenter)costCenters.get(0);
            this.costCenterView.setText(option.getName());
            this.selectedCostCenter = option;
         }
      }

   }

   /**
    * Remembers the field so onActivityResult knows where the returned items belong. The chosen
    * items travel as a copied ArrayList under "contacts".
    */
   public final void showSelectList(String title, String type, List<FormOption> selectedItems) {
      this.fieldName = type;
      SelectActivity.Companion companion = SelectActivity.Companion;
      Intrinsics.checkParameterIsNotNull(this, "activity");
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(type, "type");
      Intrinsics.checkParameterIsNotNull(selectedItems, "selectedItems");
      Intent intent = new Intent((Context)this, SelectActivity.class);
      intent.putExtra("title", title);
      intent.putExtra("fieldName", type);
      intent.putExtra("contacts", (Serializable)(new ArrayList((Collection)selectedItems)));
      this.startActivityForResult(intent, 3932);
   }

   /**
    * enable only toggles the activated state, so the button stays clickable and launchTreat checks
    * again before submitting. The message shows only for a failed check with toasting requested.
    */
   public final void showNotice(boolean enable, String message, boolean toastError) {
      this.sponsorBtn.setActivated(enable);
      if(!enable && toastError) {
         this.showMessage(message);
      }

   }

   /**
    * Resets the form to its start state: labels, required marks, a count of 1, and a watcher that
    * checks the form again on each text change.
    */
   public final void refreshContent() {
      this.setTitle(R.string.launch_treat);
      this.sponsorBtn.setActivated(false);
      this.descLabelView.setText("宴请事由");
      this.descView.setHint("请输入宴请目的");
      this.countLabelView.setText("就餐人数");
      this.descLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0);
      this.countLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0);
      this.centerLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0);
      this.centerLabelView.setText("成本中心");
      this.costCenterView.setText("选择");
      this.countChangeView.setCount(1);
      this.descView.addTextChangedListener(new TextWatcher() {
         public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public final void onTextChanged(CharSequence s, int start, int before, int count) {
            LaunchTreatActivity.this.treatPresenter.checkTreatStatus(LaunchTreatActivity.this.getDescription(), LaunchTreatActivity.this.selectedCostCenter, LaunchTreatActivity.this.itemViews, false);
         }

         public final void afterTextChanged(Editable s) {
         }
      });
      // With no profile yet, the resource presenter is released; otherwise recommendations are
      // reloaded for the current profile.
      if(this.treatInfo == null) {
         this.resourcePresenter.release();
      } else {
         this.treatPresenter.loadRecommendation(this.treatInfo);
      }

   }

   public final void showLocationDialog(UserProfile treatInfo) {
      this.showPosition(treatInfo);
   }

   public final void initPresenter() {
      // Injects this activity through a Dagger component built from the app component and the
      // launch and activity modules, each module built with this activity.
      DaggerLaunchTreatComponent.builder().appComponent(this.getAppComponent()).baseModule(this.getHelper()).launchTreatModule(new LaunchTreatModule(this)).activityModule(new ActivityModule(this)).build().inject(this);
   }

   public final void onPreDestroy() {
      this.treatPresenter.detachView();
      this.resourcePresenter.detachView();
   }

   public final void dismiss() {
      if(this.treatInfo != null) {
         this.treatInfo.clearViewRefs();
      }

      BaseRequest request = new BaseRequest();
      EventBus.getDefault().post(request);
      this.finish();
   }

   @OnClick(R.id.sponsor_btn)
   void launchTreat() {
      // The check with toasting on decides whether to submit. The flash flag is false when no
      // switch was created.
      if(this.treatPresenter.checkTreatStatus(this.getDescription(), this.selectedCostCenter, this.itemViews, true)) {
         this.treatPresenter.loadTreatItems(this.getDescription(), this.countChangeView.getCount(), this.selectedCostCenter, this.flashReportSwitch != null && this.flashReportSwitch.isChecked(), (List)this.itemViews);
      }
   }

   public final Activity getActivity() {
      return this;
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // -1 is Activity.RESULT_OK. The request code is not compared, so any OK result carrying data
      // is saved under the last fieldName.
      if(resultCode == -1 && data != null) {
         ArrayList contacts = (ArrayList)data.getSerializableExtra("contacts");
         this.treatPresenter.saveSelection(this.fieldName, contacts);
      }

   }

   protected void onDestroy() {
      if(this.treatInfo != null) {
         this.treatInfo.clearViewRefs();
      }

      super.onDestroy();
   }

   @OnClick(R.id.optionText)
   void selectCostCenter() {
      final List costCenters = this.treatInfo.getCostCenters();
      // With exactly one entry there is nothing to choose, so the click is ignored. Otherwise a
      // list dialog of names sets the selection, updates the label and checks the form quietly.
      // For example, three cost centers open a three-item dialog, and choosing index 2 selects the
      // third.
      if(costCenters.size() != 1) {
         DialogUtils.ItemSelectListener item = new DialogUtils.ItemSelectListener() {
            public final void onSelected(int which) {
               LaunchTreatActivity.this.selectedCostCenter = (CostCenter)costCenters.get(which);
               LaunchTreatActivity.this.costCenterView.setText(LaunchTreatActivity.this.selectedCostCenter.getName());
               LaunchTreatActivity.this.treatPresenter.checkTreatStatus(LaunchTreatActivity.this.getDescription(), LaunchTreatActivity.this.selectedCostCenter, LaunchTreatActivity.this.itemViews, false);
            }
         };
         AlertDialog.Builder dialog = new AlertDialog.Builder(this);
         CharSequence[] items = TextFormatUtils.namesOf(costCenters);
         ItemPickerClickListener listener = new ItemPickerClickListener(item);
         dialog.setItems(items, listener);
         dialog.show();
      }

   }
}
