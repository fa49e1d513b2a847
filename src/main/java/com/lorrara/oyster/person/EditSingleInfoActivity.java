/*
 * Screen for editing one string value: the launcher packs a title, an edit-field label and a
 * starting value into the intent, onPreCreate reads them back, and refreshContent shows them and
 * seeds the edit field. A text watcher keeps the changed flag in step with the field and turns the
 * Done menu item white or grey. onCreateOptionsMenu looks that Done view up in a posted runnable.
 * onOptionsItemSelected returns a result only while changed is true.
 */
package com.lorrara.oyster.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.view.CleanableEditText;

import java.util.HashMap;

import kotlin.text.StringsKt;

/**
 * Edits a single string and, on Done, returns it to the caller under KEY_RESULT_STRING with
 * RESULT_OK. Nothing is returned unless the text differs from the default.
 */
public final class EditSingleInfoActivity extends BaseActivity {

    /**
     * True while the field holds non-blank text that differs from defaultValue; it is what lets
     * Done return a result.
     */
    private boolean changed;
    private String title;
    private String editTitle;
    private String defaultValue;
    /**
     * Done menu item's view, found in a posted runnable from onCreateOptionsMenu; it is null until
     * then, so the watcher checks before recolouring.
     */
    private TextView doneView;
    /**
     * Created on the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_single_info;
    }

    // Looks a view up once and caches it by id.
    public final View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A miss, or an id whose earlier lookup stored null, calls findViewById again, so a null
        // entry never short-circuits the lookup.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void refreshContent() {
        setTitle(title);
        ((AppCompatTextView) findCachedViewById(R.id.editTitleView)).setText(editTitle);
        ((CleanableEditText) findCachedViewById(R.id.editView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with defaultValue "Ann", the text "Ann" gives false, "Anna" gives true
                // and "  " gives false because it is blank. A null defaultValue never equals the
                // text, so any non-blank text counts as changed.
                boolean stateChanged = s != null && !StringsKt.isBlank(s) && !String.valueOf(s).equals(defaultValue);
                if (stateChanged) {
                    changed = true;
                    if (doneView != null)
                        doneView.setTextColor(Color.WHITE);
                } else {
                    changed = false;
                    if (doneView != null)
                        doneView.setTextColor(ContextCompat.getColor(EditSingleInfoActivity.this, R.color.gray_54));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((CleanableEditText) findCachedViewById(R.id.editView)).post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the UI thread, after the watcher above is attached, so setText
                // fires onTextChanged and resets changed to false, because the text equals
                // defaultValue or is empty when the default is null.
                CleanableEditText editView = (CleanableEditText) findCachedViewById(R.id.editView);
                editView.setText(defaultValue);
                // Puts the cursor after the last character.
                editView.setSelection(((CleanableEditText) findCachedViewById(R.id.editView)).getText().length());
            }
        });
    }

    @Override
    public final void onPreCreate() {
        super.onPreCreate();
        title = getIntent().getStringExtra(KEY_TITLE);
        editTitle = getIntent().getStringExtra(KEY_EDIT_TITLE);
        defaultValue = getIntent().getStringExtra(KEY_DEFAULT_VALUE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_edit_single_info, menu);
        setTitleLeftMargin(true);
        // The Done view is looked up in a posted runnable, after the inflated menu has been
        // placed, and it starts grey because nothing has changed yet.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                doneView = (TextView) findViewById(R.id.doneBtn);
                if (doneView != null) {
                    doneView.setTextColor(ContextCompat.getColor(EditSingleInfoActivity.this, R.color.gray_54));
                }
            }
        });
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == R.id.doneBtn) {
            // Done with unchanged or blank text consumes the click but keeps the screen open and
            // sets no result.
            if (!changed) return true;
            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_RESULT_STRING, ((CleanableEditText) findCachedViewById(R.id.editView)).getText().toString());
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            return true;
        }
        // Other menu items are left unhandled.
        return false;
    }


    /**
     * Used through the shared launcher instance; the caller gets the edited text back in
     * onActivityResult for the given requestCode.
     */
    public static final class EditSingleInfoLauncher {
        private EditSingleInfoLauncher() {
        }

        public void launch(Activity activity, String title, String editTitle, int requestCode, String defaultValue) {
            Intent i = new Intent(activity, EditSingleInfoActivity.class);
            i.putExtra(KEY_TITLE, title);
            i.putExtra(KEY_EDIT_TITLE, editTitle);
            i.putExtra(KEY_DEFAULT_VALUE, defaultValue);
            activity.startActivityForResult(i, requestCode);
        }
    }

    public static final EditSingleInfoLauncher launcher = new EditSingleInfoLauncher();

    /**
     * Public so callers can read the result extra; the other keys are used only inside this class.
     */
    public static final String KEY_RESULT_STRING = "resultStringKey";
    private static final String KEY_TITLE = "keyTitle";
    private static final String KEY_EDIT_TITLE = "keyEditTitle";
    private static String KEY_DEFAULT_VALUE = "keyDefaultValue";
}
