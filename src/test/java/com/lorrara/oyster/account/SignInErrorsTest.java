/*
 * Drives the login screen through two failure paths against the test backend: a wrong verification
 * code, and a phone whose only staff record is switched off, so that no company comes back.
 * openLogin launches the launcher activity and then the screen it started, which these tests use
 * as the login screen; UpdateCheckTest reuses it. Toasts are awaited with settle because the
 * backend answers on other threads and the answers are posted to the main thread.
 */
package com.lorrara.oyster.account;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    public static Activity openLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher must have started an activity: if it started none, getNextStartedActivity
        // returns null and launch throws while reading the intent's component.
        return launch(shadowOf(launcher).getNextStartedActivity());
    }

    /** One company: no picker, the terms link opens that company's page, a wrong code is refused, the countdown ends. */
    @Test
    public void wrongCodeIsRefusedAndTheCountdownGivesTheButtonBack() throws Exception {
        Activity login = openLogin();
        TextView send = login.findViewById(R.id.send_verify_code_btn);
        ((TextView) login.findViewById(R.id.mobileView)).setText("13800000002");
        send.performClick();
        assertTrue(settle(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast())));
        // The send button stays disabled while its countdown runs.
        assertFalse(send.isEnabled());
        // This phone has one company, so the company picker stays hidden.
        assertFalse(login.findViewById(R.id.corp_layout).isShown());

        login.findViewById(R.id.protocolTextView).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        Activity protocol = launch(terms);
        WebView page = protocol.findViewById(R.id.webView);
        // The terms link opens a screen holding a WebView, and the check is on the URL that view
        // loaded.
        assertEquals("https://app.example/protocol/zh/1", shadowOf(page).getLastLoadedUrl());

        String code = backend.lastCode("13800000002");
        ((TextView) login.findViewById(R.id.verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(settle(() -> "请输入正确的手机号和验证码！".equals(ShadowToast.getTextOfLatestToast())));
        // A refused login leaves the screen open.
        assertFalse(login.isFinishing());

        // Moves the main looper's clock 61 s ahead, past the end of the countdown, so its ticks
        // run without the test having to wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    /** A phone whose only staff record is deactivated gets no company: the screen stays usable. */
    @Test
    public void anEmptyCompanyListLeavesTheScreenUsable() throws Exception {
        // Staff record 102 is deactivated before the login screen opens, so the authorize answer
        // lists no company.
        backend.server.find("staff", 102).put("isActivated", false);
        Activity login = openLogin();
        ((TextView) login.findViewById(R.id.mobileView)).setText("13800000002");
        login.findViewById(R.id.send_verify_code_btn).performClick();
        assertTrue(settle(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, login.findViewById(R.id.corp_layout).getVisibility());
        // the answer is handled to its end: the terms line shows as for a single company
        assertEquals(View.VISIBLE, login.findViewById(R.id.protocolTitleTextView).getVisibility());
        ((TextView) login.findViewById(R.id.verify_code)).setText(backend.lastCode("13800000002"));
        login.findViewById(R.id.login_btn).performClick();
        // Even the code that was really texted is refused when there is no company to sign in to.
        assertTrue(settle(() -> "请输入正确的手机号和验证码！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
    }
}
