/*
 * Tests binding and unbinding bank cards. Activities are driven through ActivityController so each
 * can be paused, stopped and restarted as the user moves between the card list, the add-card
 * screen and the web view with the bank's page; the manage and add fields carry those controllers
 * between the helpers and the test bodies. The bank side completes a bind when the page url is
 * fetched, and the add screen learns of it either through the page's JavaScript bridge or by
 * asking again after the user returns.
 */
package com.lorrara.oyster.person;

import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.thirdpay.UnionWebPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class UnionPayCardsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Both are set by startAdding; the list stays built but stopped while the add screen is in
     * front.
     */
    ActivityController<UnionPayManageActivity> manage;
    ActivityController<AddUnionPayCardActivity> add;

    /** From the person centre to the card list, then to the add-card screen with a number typed. */
    void startAdding(String cardNumber) throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "lanhai");
        centre.person.findViewById(R.id.unionPayView).performClick();
        manage = Robolectric.buildActivity(UnionPayManageActivity.class, PersonCentre.next(centre.person)).setup();
        // Waits for the two rows the list shows before anything is added.
        assertTrue(settle(() -> cards().getChildCount() == 2));
        // A card title is its type, a newline, then the last four digits behind stars.
        assertEquals("借记卡\n**** 3445", ((TwoTextView) cards().getChildAt(0)).getTitle().toString());

        manage.get().findViewById(R.id.addCardBtn1).performClick();
        Intent adding = PersonCentre.next(manage.get());
        // The list is paused and stopped as it would be behind the add screen, so the test can
        // restart it later.
        manage.pause().stop();
        add = Robolectric.buildActivity(AddUnionPayCardActivity.class, adding).setup();
        ((EditText) add.get().findViewById(R.id.cardNumberEdit)).setText(cardNumber);
        add.get().findViewById(R.id.mainButton).performClick();
    }

    LinearLayout cards() {
        return manage.get().findViewById(R.id.cardsLayout);
    }

    /** The bank's page opens in the web view; the user leaves it, done or not, and is back on the screen. */
    String bankPage(boolean confirm) throws Exception {
        // The add screen starts the bank page only after the number is accepted, so settle waits
        // for that intent to appear.
        assertTrue(settle(() -> shadowOf(add.get()).peekNextStartedActivity() != null));
        Intent page = PersonCentre.next(add.get());
        add.pause().stop();
        ActivityController<UnionWebPayActivity> web = Robolectric.buildActivity(UnionWebPayActivity.class, page).setup();
        // The loaded url is returned to callers and, when confirm is true, fetched so the bank
        // side completes the bind.
        String url = shadowOf((WebView) web.get().findViewById(R.id.webView)).getLastLoadedUrl();
        if (confirm) {
            try (InputStream in = new URL(url).openStream()) {
                in.readAllBytes();
            }
            // The bridge is looked up by the name the page's script uses; calling onBindFinished
            // does what that script would do when binding ends.
            Object bridge = shadowOf((WebView) web.get().findViewById(R.id.webView)).getJavascriptInterface("AndroidJSInterface");
            ((UnionWebPayActivity.PaymentJsBridge) bridge).onBindFinished();
        } else {
            // Back without fetching the url leaves the bank side unfinished unless something else
            // fetches it.
            web.get().onBackPressed();
        }
        assertTrue(settle(web.get()::isFinishing));
        // The web screen is torn down before the add screen is restarted, matching the user's
        // return, so the add screen reacts on resume.
        web.pause().stop().destroy();
        add.restart().start().resume();
        return url;
    }

    @Test
    public void bindsACardOnTheBankPageAndUnbindsIt() throws Exception {
        startAdding("6222 0202 0011 5563");
        bankPage(true);
        assertTrue(settle(add.get()::isFinishing));
        // Two cards on the server after binding: the one already there plus the new one.
        assertEquals(2, backend.server.list("unionPayCards").size());

        manage.restart().start().resume();
        assertTrue(settle(() -> cards().getChildCount() == 3));
        // The new card sits at index 1, with the number ending 5563 shown as **** 5563.
        assertEquals("储蓄卡\n**** 5563", ((TwoTextView) cards().getChildAt(1)).getTitle().toString());

        cards().getChildAt(1).performClick();
        // The card row's dialog unbinds on its negative button, leaving one card on the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(settle(() -> cards().getChildCount() == 2));
        assertEquals(1, backend.server.list("unionPayCards").size());
    }

    /** The bank finishes a moment after the user is back: the screen keeps asking until the card is bound. */
    @Test
    public void waitsForABankThatIsStillAtWork() throws Exception {
        startAdding("6222 0202 0011 5563");
        assertTrue(settle(() -> shadowOf(add.get()).peekNextStartedActivity() != null));
        // peek leaves the intent queued so bankPage can still consume it with next.
        String url = shadowOf(add.get()).peekNextStartedActivity().getStringExtra(UnionWebPayActivity.getUrlExtraKey());
        // A background thread fetches the bank url about 1.5 seconds later, after the test has
        // already left the page with back, so only the add screen's repeated asking can notice the
        // bind.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
                new URL(url).openStream().close();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).start();
        bankPage(false);
        assertTrue(settle(add.get()::isFinishing));
        assertEquals(2, backend.server.list("unionPayCards").size());
    }

    /** A mistyped number is refused; leaving the bank page unfinished ends the polling with the bank's word. */
    @Test
    public void aWrongNumberOrAnUnfinishedBankPageBindsNothing() throws Exception {
        // The last digit differs from the accepted number; the refusal shows the load failure
        // toast and no bank page is started.
        startAdding("6222 0202 0011 5564");
        assertTrue(settle(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(add.get()).peekNextStartedActivity());

        ((EditText) add.get().findViewById(R.id.cardNumberEdit)).setText("6222020200115563");
        add.get().findViewById(R.id.mainButton).performClick();
        bankPage(false);
        // With the page left unfinished, the asking ends on the bank's in-progress message, the
        // add screen stays open and the server keeps one card.
        assertTrue(settle(() -> "银行处理中".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.get().isFinishing());
        assertEquals(1, backend.server.list("unionPayCards").size());
    }
}
