package com.lorrara.oyster.person;

import android.os.Bundle;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;

/**
 * The layout is set directly in onCreate rather than through getLayoutId, which returns 0.
 */
public class ChangePasswordActivity extends BaseActivity {

  @Override
  public final int getLayoutId() {
    return 0;
  }

  @Override
  public final void initView() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
  }
}
