package com.lorrara.oyster.common.subscriber;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for callers that only act on the changed text; the other callbacks do nothing.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
