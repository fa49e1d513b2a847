/*
 * A Robolectric test that walks from the app's launcher screen to a finished treat's receipt and
 * checks what the receipt shows. It signs in, fixes the geocoded place through the PlacesGeocoder
 * shadow, and waits for the merchant list row. From the row it opens the treat, and from the
 * treat's show-code button it opens OrderDetailActivity. It checks the amounts, merchant, time,
 * consume code and reminder rows. It then opens the full QR code and unwinds the screen with three
 * back presses, each undoing one layer.
 */
package com.lorrara.oyster.order.detail;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.OysterIds.IdRes;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.merchant.MerchantScreens;
import com.lorrara.oyster.order.OrderScreens;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class ReceiptTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsWhatWasPaidAndTheConsumeCodeFromTheTreatsHistory() throws Exception {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
        Application app = RuntimeEnvironment.getApplication();
        // Starts the same activity the launcher would, so the test begins where a user does.
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        View[] row = new View[1];
        // The row is stored in a one-element array because the lambda can only capture effectively
        // final locals and has to hand the found view back.
        assertTrue(settle(() -> (row[0] = MerchantScreens.rowOf(main.getWindow().getDecorView(), "项目启动午餐")) != null));
        row[0].performClick();
        Activity treat = launch(shadowOf(main).getNextStartedActivity());
        assertTrue(settle(() -> treat.findViewById(R.id.show_code) != null && treat.findViewById(R.id.show_code).isShown()));
        treat.findViewById(R.id.show_code).performClick();

        OrderDetailActivity receipt = (OrderDetailActivity) launch(shadowOf(treat).getNextStartedActivity());
        TwoTextView paid = receipt.findViewById(IdRes.merchantGotPriceView);
        // The paid amount is filled after loading, so every later check waits until it has text.
        assertTrue(settle(() -> paid.getContent().length() > 0));
        assertEquals("买单完成", ((TextView) receipt.findViewById(IdRes.pageTitleView)).getText().toString());
        // 1160.50 is the 160.50 personal share plus the 1000.00 corporate share asserted below.
        // The strings are compared exactly, spacing included.
        assertEquals("1160.50 元", paid.getContent().toString());
        assertEquals("160.50 元", content(receipt, IdRes.personalAmountView));
        assertEquals("1000.00元", content(receipt, IdRes.corpAmountView));
        assertEquals("静雅轩", content(receipt, IdRes.nameView));
        // The expected text comes from the app's own formatter rather than a literal, so it
        // follows whatever format and time zone that formatter applies.
        assertEquals(TextFormatUtils.formatDateTime(1733520000000L), content(receipt, IdRes.timeView));
        assertEquals("消费码 20241206", ((TextView) receipt.findViewById(IdRes.reminderSubTitle)).getText().toString());
        // title, subtitle, then the invoice title and tax number rows
        LinearLayout reminders = receipt.findViewById(IdRes.reminderLayout);
        assertEquals(4, reminders.getChildCount());
        // the tax number stands out from what lies behind it
        View behind = reminders;
        // Climbs to the nearest ancestor whose background is a plain colour, which is the colour
        // actually behind the rows. The loop has no other stop, so the test fails with an
        // exception if no ancestor has one.
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        // Child 3 is the tax number row, and the view with id 2 inside it is the one whose text
        // colour is compared.
        assertNotEquals(((ColorDrawable) behind.getBackground()).getColor(), ((TextView) reminders.getChildAt(3).findViewById(2)).getCurrentTextColor());

        receipt.findViewById(IdRes.qrCodeView).performClick();
        AppCompatImageView qr = receipt.findViewById(IdRes.fullQrCodeView);
        // The full-size QR drawable becomes a bitmap only after it is generated, so it is waited
        // for.
        assertTrue(settle(() -> qr.getDrawable() instanceof BitmapDrawable));
        assertEquals("20241206", ((TextView) receipt.findViewById(IdRes.consumeCodeTextView)).getText().toString());
        // The back presses must come in this order: the first hides the QR layer, the second
        // brings up the over tips layout, and only the third finishes.
        receipt.onBackPressed();
        assertEquals(View.GONE, receipt.findViewById(IdRes.qrCodeInfoLayout).getVisibility());
        receipt.onBackPressed();
        assertEquals(View.VISIBLE, receipt.findViewById(IdRes.overTipsLayout).getVisibility());
        receipt.onBackPressed();
        assertTrue(receipt.isFinishing());
    }

    /**
     * The cast assumes the id belongs to a TwoTextView; any other view type throws
     * ClassCastException.
     */
    static String content(Activity activity, int id) {
        return ((TwoTextView) activity.findViewById(id)).getContent().toString();
    }
}
