/*
 * A Robolectric test of binding and unbinding an Alipay account from the personal centre.
 * PersonCentre signs in and opens the account binding screen. There the Alipay row shows "去绑定"
 * while unbound and the account's nickname once bound. The nickname is read from the alipayAccount
 * object that the fake server stores on staff record 101. Reopening the screen checks that the
 * binding is loaded again, and the row's dialog removes it.
 */
package com.lorrara.oyster.person;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlipayBindTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void bindsThroughAlipaySignInShowsItOnReturnAndUnbinds() throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "lanhai");
        Activity bind = PersonCentre.open(centre.person, R.id.accountBindView);
        assertEquals("去绑定", PersonCentre.content(bind, R.id.alipayBindView));

        bind.findViewById(R.id.alipayBindView).performClick();
        // Binding finishes when the server's staff record gains an alipayAccount, so the test
        // waits for that before reading the nickname.
        assertTrue(settle(() -> backend.server.find("staff", 101).containsKey("alipayAccount")));
        JSONObject alipay = backend.server.find("staff", 101).getJSONObject("alipayAccount");
        String nickName = alipay.getString("nickName");
        // The row shows the nickname only after the screen reloads, so it is waited for as well.
        assertTrue(settle(() -> nickName.equals(PersonCentre.content(bind, R.id.alipayBindView))));

        // the bound account is still shown when the screen is opened again
        bind.finish();
        Activity again = PersonCentre.open(centre.person, R.id.accountBindView);
        assertEquals(nickName, PersonCentre.content(again, R.id.alipayBindView));

        again.findViewById(R.id.alipayBindView).performClick();
        // Choosing the dialog's second item leads to the unbinding checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(settle(() -> "去绑定".equals(PersonCentre.content(again, R.id.alipayBindView))));
        // After unbinding, the staff record yields null for alipayAccount.
        assertNull(backend.server.find("staff", 101).get("alipayAccount"));
    }
}
