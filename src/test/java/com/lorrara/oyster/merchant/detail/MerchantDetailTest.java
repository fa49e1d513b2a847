/*
 * Runs the restaurant detail screen through its flows for the sponsor signed in by signInAtGuomao,
 * with the geocoder placed at 国贸. Screens are reached in one of two ways. From a treat's card, the
 * detail opens to pick or change that treat's restaurant. From the menu, it opens via
 * MerchantScreens.openDetailFromMenu. Each flow ends on the fake server: the treat's merchant id,
 * a reservation's status or the staff's Alipay account, along with what the dialogs and the dial
 * intent show.
 */
package com.lorrara.oyster.merchant.detail;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.merchant.MerchantScreens.openDetailFromMenu;
import static com.lorrara.oyster.merchant.MerchantScreens.rowOf;
import static com.lorrara.oyster.merchant.MerchantScreens.text;
import static com.lorrara.oyster.merchant.MerchantScreens.treatRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class, qualifiers = "w400dp-h1600dp")
public class MerchantDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signInAtGuomao() {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
    }

    @Test
    public void picksTheRestaurantForTheTreatAndTheTreatListShowsIt() throws Exception {
        Activity[] main = new Activity[1];
        View card = treatRow(main, "季度合作洽谈");
        // The card shows this placeholder while the treat has no restaurant; tapping it opens a
        // choice dialog.
        assertEquals("添加宴请餐厅", ((TextView) card.findViewById(R.id.merchant_name)).getText().toString());
        card.findViewById(R.id.merchant_name).performClick();
        // 到店消费
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity list = launch(shadowOf(main[0]).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() > 0));
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Reached from a treat's card, a row opens the detail in SELECT mode, while the legacy
        // list opens it READ_ONLY.
        assertEquals(PageMode.SELECT, opened.getSerializableExtra("pageMode"));
        Activity detail = launch(opened);

        assertTrue(settle(() -> text(detail, R.id.merchantNameView).equals("大董烤鸭")));
        assertEquals("国贸", text(detail, R.id.merchantAreaView));
        LinearLayout payWays = detail.findViewById(R.id.payWayLayout);
        assertEquals(2, payWays.getChildCount());
        assertEquals("美团点评 - 企业渠道买单", ((TextView) payWays.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
        // The subtitle is expected to end with a newline.
        assertEquals("买单可用时间：11:00-14:00\n", ((TextView) payWays.getChildAt(0).findViewById(R.id.subTextView)).getText().toString());
        assertEquals("选择这家餐厅", text(detail, R.id.mainButtonTextView));
        detail.findViewById(R.id.mainButton).performClick();

        assertTrue(settle(detail::isFinishing));
        // Picking writes merchant 10 to treat 1002, the treat behind 季度合作洽谈, and finishes both the
        // detail and the list screen.
        assertEquals(10, backend.server.find("treats", 1002).getJSONObject("merchant").getLongValue("id"));
        assertTrue(list.isFinishing());
        // The card is looked up again on each poll rather than reusing card, so the check reads
        // whichever row shows this treat now.
        assertTrue(settle(() -> "大董烤鸭".equals(((TextView) rowOf(main[0].getWindow().getDecorView(), "季度合作洽谈")
                .findViewById(R.id.merchant_name)).getText().toString())));
    }

    @Test
    public void offersToCancelTheReservationAtTheFormerRestaurantBeforeChangingIt() throws Exception {
        // Adds a reservation to the fixture: treat 1008 at merchant 1 for staff 101, 4 seats,
        // dining one day ahead. diningTime is in seconds, so 86400 is one day. Status 10 is what
        // the dialog below reports as 预定成功.
        JSONObject reservation = new JSONObject();
        reservation.put("id", 9001);
        reservation.put("treatId", 1008);
        reservation.put("staffId", 101);
        reservation.put("merchantId", 1);
        reservation.put("status", 10);
        reservation.put("seatAmount", 4);
        reservation.put("diningTime", System.currentTimeMillis() / 1000 + 86400);
        backend.server.list("reservations").add(reservation);
        backend.server.find("treats", 1008).put("reservationId", 9001);

        Activity[] main = new Activity[1];
        View card = treatRow(main, "合作伙伴午宴");
        // This treat already has merchant 1, the reservation's restaurant, and its card is tapped
        // at select_merchant.
        card.findViewById(R.id.select_merchant).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity list = launch(shadowOf(main[0]).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() > 3));
        // the treat's own 静雅轩 opens to be changed
        rows.getChildAt(3).performClick();
        // The CHANGE intent is only popped, not launched; row 3 serves only to check the mode for
        // the treat's current restaurant.
        assertEquals(PageMode.CHANGE, shadowOf(list).getNextStartedActivity().getSerializableExtra("pageMode"));
        // 大董烤鸭, not the treat's 静雅轩
        rows.getChildAt(0).performClick();
        Activity detail = launch(shadowOf(list).getNextStartedActivity());
        assertTrue(settle(() -> text(detail, R.id.merchantNameView).equals("大董烤鸭")));

        // Clearing the latest dialog makes the poll below wait for the new one instead of matching
        // the earlier choice dialog.
        ShadowAlertDialog.reset();
        detail.findViewById(R.id.mainButton).performClick();
        AlertDialog[] change = new AlertDialog[1];
        assertTrue(settle(() -> (change[0] = ShadowAlertDialog.getLatestAlertDialog()) != null));
        assertEquals("需要更换餐厅？", shadowOf(change[0]).getTitle().toString());
        assertEquals("本次宴请已预订餐厅：静雅轩，预定状态：预定成功。如需更换餐厅，我们将取消您之前的预定。",
                shadowOf(change[0]).getMessage().toString());
        // 不需要: all stays
        change[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Settles so any save the negative button started would have reached the server before the
        // check.
        BackendRule.settle();
        assertEquals(1, backend.server.find("treats", 1008).getJSONObject("merchant").getLongValue("id"));

        ShadowAlertDialog.reset();
        detail.findViewById(R.id.mainButton).performClick();
        assertTrue(settle(() -> (change[0] = ShadowAlertDialog.getLatestAlertDialog()) != null));
        change[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(detail::isFinishing));
        // The test holds the same JSONObject it added to the server list, so the status moving
        // from 10 to 20 shows the server updated that reservation when the change was accepted.
        assertEquals(20, reservation.getIntValue("status"));
        assertEquals(10, backend.server.find("treats", 1008).getJSONObject("merchant").getLongValue("id"));
    }

    @Test
    public void anAlipayRestaurantNeedsTheKoubeiNoticeBeforeItIsPicked() throws Exception {
        Activity[] main = new Activity[1];
        treatRow(main, "季度合作洽谈").findViewById(R.id.merchant_name).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity list = launch(shadowOf(main[0]).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() > 1));
        // 海港渔家 takes Alipay; the company has no Koubei payment
        rows.getChildAt(1).performClick();
        Activity detail = launch(shadowOf(list).getNextStartedActivity());
        assertTrue(settle(() -> text(detail, R.id.merchantNameView).equals("海港渔家")));
        ShadowAlertDialog.reset();
        detail.findViewById(R.id.mainButton).performClick();
        // Read without settling: the notice is expected as soon as the button is clicked.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请注意", shadowOf(notice).getTitle().toString());
        BackendRule.settle();
        // Until the notice is confirmed nothing is saved, so treat 1002 still has no merchant;
        // after confirming, it gets merchant 4, 海港渔家.
        assertEquals(null, backend.server.find("treats", 1002).get("merchant"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(detail::isFinishing));
        assertEquals(4, backend.server.find("treats", 1002).getJSONObject("merchant").getLongValue("id"));
    }

    @Test
    public void bindsAlipayFromTheRestaurantsPromptOnceAndThenNoLongerAsks() throws Exception {
        // 海港渔家 takes Alipay; 王小明 has no Alipay account bound
        Activity detail = openDetailFromMenu(1);
        // The screen shows the binding prompt, titled 绑定支付宝, so the test waits for okBtn rather
        // than the restaurant name.
        assertTrue(settle(() -> detail.findViewById(R.id.okBtn) != null));
        assertEquals("绑定支付宝", detail.getTitle().toString());
        ShadowAlertDialog.reset();
        detail.findViewById(R.id.okBtn).performClick();
        AlertDialog[] done = new AlertDialog[1];
        assertTrue(settle(() -> (done[0] = ShadowAlertDialog.getLatestAlertDialog()) != null));
        assertEquals("绑定将于次日生效", shadowOf(done[0]).getMessage().toString());
        // Only the prefix of the bound userId is checked.
        assertTrue(backend.server.find("staff", 101).getJSONObject("alipayAccount").getString("userId").startsWith("2088"));

        // 银座日料 takes Alipay too
        Activity other = openDetailFromMenu(2);
        assertTrue(settle(() -> text(other, R.id.merchantNameView).equals("银座日料")));
        // Once bound, a second Alipay restaurant opens without the prompt, so okBtn isn't found.
        assertEquals(null, other.findViewById(R.id.okBtn));
    }

    @Test
    public void dialsTheNumberPickedAmongTheRestaurantsNumbers() throws Exception {
        // 大董烤鸭
        Activity detail = openDetailFromMenu(0);
        // The screen joins the restaurant's numbers with 、 and the dialog lists them in order, so
        // item 1 dials the second.
        assertTrue(settle(() -> text(detail, R.id.phoneView).equals("010-65000010、010-65000110")));
        detail.findViewById(R.id.phoneView).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65000110", dial.getDataString());
    }
}
