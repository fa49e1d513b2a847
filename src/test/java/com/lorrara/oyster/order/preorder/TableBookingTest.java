/*
 * A Robolectric test of booking a table for treat 1008, plus the shared helpers that
 * BookingRulesTest also uses. openBooking goes from the pay screen's payee row to the merchant
 * page and then to PreOrderActivity, waiting for each screen to load. pickFirstTime accepts the
 * time picker's default choice. pickFirstTimeAndSubmit adds the submit and waits for the resulting
 * dialog. The test books once, then books again and checks that the first reservation is replaced
 * on the fake server.
 */
package com.lorrara.oyster.order.preorder;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.OrderActivity;
import com.lorrara.oyster.order.OrderScreens;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class TableBookingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void booksATableFromTheRestaurantAndBooksAgainOverTheFirstBooking() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        TextView payee = order.findViewById(R.id.payee);
        // The merchant page is reached through the payee row, so the payee name has to be loaded
        // first.
        assertTrue(settle(() -> "静雅轩".equals(payee.getText().toString())));

        PreOrderActivity booking = openBooking(order);
        // Contact and phone arrive prefilled, and the switch label states the room minimum.
        assertEquals("王小明", ((TextView) booking.findViewById(R.id.contactInputView)).getText().toString());
        assertEquals("13800000001", ((TextView) booking.findViewById(R.id.phoneInputView)).getText().toString());
        assertEquals("需要包厢（4人起订）", ((TextView) booking.findViewById(R.id.switchLabel)).getText().toString());
        // Submitting before choosing a time is refused with a toast, and no dialog opens.
        booking.findViewById(R.id.mainButton).performClick();
        assertEquals("请先选择就餐时间", ShadowToast.getTextOfLatestToast());
        pickFirstTimeAndSubmit(booking);
        assertEquals("预定提交成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Confirming the success dialog closes the booking screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(booking::isFinishing));
        // Treat 1008 now points at the new reservation, which is stored with status 1.
        long first = backend.server.find("treats", 1008).getLongValue("reservationId");
        assertEquals(1, backend.server.find("reservations", first).getIntValue("status"));

        // A second booking starts from the same pay screen and goes through the same steps.
        PreOrderActivity again = openBooking(order);
        pickFirstTimeAndSubmit(again);
        AlertDialog rebook = ShadowAlertDialog.getLatestAlertDialog();
        // Instead of submitting at once, a second booking first warns that the earlier booking,
        // named with the restaurant and its Confirming state label, will be cancelled.
        assertEquals("本次宴请已预订餐厅：静雅轩，预定状态：" + Reservation.ReservationState.Confirming.label
                + "。如需重新预定，我们将取消您之前的预定。", shadowOf(rebook).getMessage().toString());
        // Accepting the warning submits the new booking. Afterwards the treat points at a
        // reservation with status 1, and the first one has moved from status 1 to 20.
        rebook.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> "预定提交成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
        JSONObject second = backend.server.find("reservations", backend.server.find("treats", 1008).getLongValue("reservationId"));
        assertEquals(1, second.getIntValue("status"));
        assertEquals(20, backend.server.find("reservations", first).getIntValue("status"));
    }

    /** From the pay screen: the restaurant's page, then its booking button. */
    static PreOrderActivity openBooking(OrderActivity order) throws Exception {
        // The merchant page shows its booking button only after loading, and the booking screen's
        // hint gets its fixed opening text once its own data has loaded. Both are waited for
        // before returning.
        order.findViewById(R.id.payee_layout).performClick();
        Activity detail = launch(shadowOf(order).getNextStartedActivity());
        assertTrue(settle(() -> detail.findViewById(R.id.preOrderView).isShown()));
        detail.findViewById(R.id.preOrderView).performClick();
        PreOrderActivity booking = (PreOrderActivity) launch(shadowOf(detail).getNextStartedActivity());
        TextView hint = booking.findViewById(R.id.hintTextView);
        assertTrue(settle(() -> hint.getText().toString().startsWith("本次预定服务由")));
        return booking;
    }

    /**
     * The picker is kept so that the wait can tell the result dialog apart from it, since the
     * latest dialog is still the picker until the submit produces a new titled one.
     */
    static void pickFirstTimeAndSubmit(PreOrderActivity booking) {
        AlertDialog picker = pickFirstTime(booking);
        booking.findViewById(R.id.mainButton).performClick();
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != picker
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().length() > 0));
    }

    /** Opens the time picker and takes its first day and time. */
    static AlertDialog pickFirstTime(PreOrderActivity booking) {
        // The picker's positive button is pressed without changing anything, so the first offered
        // day and time are taken. The filled time field confirms that the choice was applied.
        booking.findViewById(R.id.timeView).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TwoTextView time = booking.findViewById(R.id.timeView);
        assertTrue(settle(() -> time.getContent().length() > 0));
        return picker;
    }
}
