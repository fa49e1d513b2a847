package com.lorrara.oyster.person;

import android.os.Bundle;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;

/**
 * The layout is set in onCreate as well as through getLayoutId.
 */
public class ChangePasswordActivity extends BaseActivity {

  @Override
  public final int getLayoutId() {
    return R.layout.activity_change_password;
  }

  @Override
  public final void initViews() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
  }
}
