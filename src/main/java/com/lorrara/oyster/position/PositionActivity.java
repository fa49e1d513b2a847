/*
 * Hosts a position-picking screen. refreshContent adds a PositionFragment to the container,
 * listens for MultiSearchBar mode changes, and passes debounced edits of the search field to the
 * fragment's presenter as searches. The fragment reports a pick through onPositionChosen, which
 * hands the position back as an OK result and closes the screen. canReturn is read from the
 * starting intent in onPreCreate. When it is false, the screen shows a different bar title, hides
 * the left button and ignores Back. The static accessors let the anonymous search subscriber read
 * and change the activity's private state.
 */
package com.lorrara.oyster.position;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.view.MultiSearchBar;
import com.lorrara.oyster.position.location.Position;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@kotlin.Metadata
public final class PositionActivity
  extends BaseActivity
  implements MultiSearchBar.OnModeChangedListener, PositionFragment.Listener
{
  public static final Companion Companion = new Companion((byte)0);
  private PositionFragment positionFragment;
  private AppCompatEditText searchEdit;
  /**
   * Keyed by view id. It is created on first use, so it may stay null until findCachedView runs.
   */
  private HashMap viewCache;
  /**
   * Defaults to true, so an intent without the extra, or a read before onPreCreate sets it,
   * behaves as a returnable screen.
   */
  private boolean canReturn = true;
  // The first text event is ignored.
  private boolean skipSearchChange = true;
  
  /**
   * Looks a view up once and keeps it by id. A null lookup is stored too, but get then returns
   * null again, so that id is searched anew on each call.
   */
  private View findCachedView(int id)
  {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View)viewCache.get(id);
    if (view == null)
    {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
  
  /**
   * These static accessors exist so the anonymous subscriber in refreshContent can reach the
   * private fields.
   */
  public static final boolean shouldSkipSearch(PositionActivity activity)
  {
    return activity.skipSearchChange;
  }
  
  public static final void clearSkipSearch(PositionActivity activity)
  {
    activity.skipSearchChange = false;
  }
  
  public static final PositionFragment getPositionFragment(PositionActivity activity)
  {
    return activity.positionFragment;
  }
  
  @kotlin.Metadata
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(byte marker)
    {
      this();
    }
    
    public static void start(Context context, boolean canReturn)
    {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent localIntent = new Intent(context, PositionActivity.class);
      // The flag travels under "keyCanReturn", the same key and default-free read that onPreCreate
      // uses.
      localIntent.putExtra("keyCanReturn", canReturn);
      context.startActivity(localIntent);
    }
  }
  
  @Override
  public final int getLayoutId()
  {
    return R.layout.activity_position;
  }
  
  @Override
  public final void onModeChanged(MultiSearchBar.SearchMode newMode, int oldMode, boolean oldSelected)
  {
    Intrinsics.checkParameterIsNotNull(newMode, "newMode");
    // Going back to Normal empties the field. That edit then passes through the debounced
    // subscription like any typed text.
    if (newMode == MultiSearchBar.SearchMode.Normal)
    {
      AppCompatEditText localAppCompatEditText = searchEdit;
      if (localAppCompatEditText == null) {
        Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
      }
      localAppCompatEditText.setText((CharSequence)"");
    }
  }
  
  @Override
  public final void onPositionChosen(Position position)
  {
    Intrinsics.checkParameterIsNotNull(position, "position");
    Intent localIntent = new Intent();
    // Position is put as Serializable. If the concrete object does not implement Serializable, the
    // cast throws ClassCastException at run time.
    localIntent.putExtra("keySelectLocation", (Serializable)position);
    // -1 is Activity.RESULT_OK.
    setResult(-1, localIntent);
    finish();
  }
  
  @Override
  public final void refreshContent()
  {
    // searchEdit must be set here, before the subscription further down reads it.
    Object localObject = (AppCompatEditText)findCachedView(OysterIds.ViewIds.multiSearchBarEditTextSearch1);
    Intrinsics.checkExpressionValueIsNotNull(localObject, "multiSearchBarEditTextSearch1");
    searchEdit = ((AppCompatEditText)localObject);
    PositionFragment.Companion localCompanion = PositionFragment.Companion;
    // A new fragment is created and added on every call.
    positionFragment = new PositionFragment();
    localObject = getSupportFragmentManager().beginTransaction();
    PositionFragment localPositionFragment = positionFragment;
    if (localPositionFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("positionFragment");
    }
    ((FragmentTransaction)localObject).add(R.id.containerLayout, (Fragment)localPositionFragment).commit();
    ((MultiSearchBar)findCachedView(OysterIds.ViewIds.searchBar)).setOnModeChangedListener((MultiSearchBar.OnModeChangedListener)this);
    localObject = searchEdit;
    if (localObject == null) {
      Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
    }
    // An event is delivered only after 500 ms pass with no further change, and it arrives on the
    // main thread. For example, three letters typed 100 ms apart give one search, 500 ms after the
    // last letter.
    com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents((TextView)localObject).debounce(500L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)new rx.functions.Action1()
    {
      @Override
      public final void call(Object localObject)
      {
        localObject = (com.jakewharton.rxbinding.widget.TextViewTextChangeEvent)localObject;
        // RxTextView emits the field's current text when the subscription starts. This branch
        // drops the first delivered event and clears the flag, so only later events reach the
        // presenter.
        if (PositionActivity.shouldSkipSearch(PositionActivity.this))
        {
          PositionActivity.clearSkipSearch(PositionActivity.this);
          return;
        }
        PositionFragment localPositionFragment = PositionActivity.getPositionFragment(PositionActivity.this);
        CharSequence localCharSequence = ((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent)localObject).text();
        Intrinsics.checkExpressionValueIsNotNull(localCharSequence, "it.text()");
        Intrinsics.checkParameterIsNotNull(localCharSequence, "text");
        // presenter is filled in by the fragment's injector. If the injector has not run yet, this
        // throws.
        PositionPresenter localPositionPresenter = localPositionFragment.presenter;
        if (localPositionPresenter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        localPositionPresenter.search(localCharSequence);
      }
    });
    // When the user can't return, the left button is hidden with INVISIBLE, so it keeps its space,
    // and a different title is set.
    if (!canReturn)
    {
      ((MultiSearchBar)findCachedView(OysterIds.ViewIds.searchBar)).setTitle1("选择城市");
      localObject = (AppCompatImageButton)findCachedView(OysterIds.ViewIds.multiSearchBarButtonLeft);
      Intrinsics.checkExpressionValueIsNotNull(localObject, "multiSearchBarButtonLeft");
      ((AppCompatImageButton)localObject).setVisibility(View.INVISIBLE);
      return;
    }
    ((MultiSearchBar)findCachedView(OysterIds.ViewIds.searchBar)).setTitle1("切换城市");
  }
  
  @Override
  public final void onPreCreate()
  {
    super.onPreCreate();
    Intent localIntent = getIntent();
    // A missing intent or a missing extra both leave canReturn true.
    canReturn = localIntent != null ? localIntent.getBooleanExtra("keyCanReturn", true) : true;
  }
  
  @Override
  public final void onBackPressed()
  {
    // When canReturn is false, Back is swallowed, so picking a position is the way to leave
    // through this activity.
    if (canReturn) {
      super.onBackPressed();
    }
  }
}
