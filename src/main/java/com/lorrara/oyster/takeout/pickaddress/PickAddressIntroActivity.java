/*
 * Shows a fixed explanation screen about the designated delivery address, using its own layout and
 * a constant title. It holds no state.
 */
package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;

public final class PickAddressIntroActivity extends BaseActivity {
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pick_address_intro;
    }

    @Override
    public final void refreshContent() {
        // refreshContent does nothing except set this constant title.
        setTitle((CharSequence) "什么是指定配送地址");
    }
}
