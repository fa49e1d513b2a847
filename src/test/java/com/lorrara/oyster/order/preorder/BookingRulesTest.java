/*
 * A Robolectric test of the booking form's limits, reached through the pay screen and
 * TableBookingTest's navigation helpers. It switches on a private room and pushes the attendee
 * count past the room's capacity. It clears the lobby box and then submits three times: with a
 * blank contact, with a short phone number, and with valid details. Finally it reads the stored
 * reservation back from the fake server through the treat's reservationId.
 */
package com.lorrara.oyster.order.preorder;

import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.CountChangeView;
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

/** What the booking form refuses, and a private room within the restaurant's sizes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class BookingRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void keepsARoomWithinItsSizesAndAsksForContactAndPhone() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        TextView payee = order.findViewById(R.id.payee);
        // Waits for the payee name so that the merchant is loaded before its page is opened from
        // the payee row.
        assertTrue(settle(() -> payee.getText().length() > 0));
        PreOrderActivity booking = TableBookingTest.openBooking(order);
        CountChangeView count = booking.findViewById(R.id.attendeeView);
        // The form starts at 2 attendees.
        assertEquals(2, count.getCount());

        ((SwitchCompat) booking.findViewById(R.id.switchView)).setChecked(true);
        // Switching the room on raises the count to 4, matching the room minimum shown in the
        // switch label checked in TableBookingTest.
        assertEquals(4, count.getCount());
        // Nine increases from 4 would reach 13. The count stops at 12, and the toast reports that
        // it cannot exceed the room's maximum.
        for (int i = 0; i < 9; i++) {
            booking.findViewById(R.id.increase).performClick();
        }
        assertEquals("预定人数不能大于房间最大容量", ShadowToast.getTextOfLatestToast());
        assertEquals(12, count.getCount());
        ((CheckBox) booking.findViewById(R.id.acceptLobby)).setChecked(false);

        // A time is picked first so that the missing-time check passes and the contact and phone
        // checks are reached.
        TableBookingTest.pickFirstTime(booking);
        ((TextView) booking.findViewById(R.id.contactInputView)).setText(" ");
        // A contact of only a space is refused like an empty one.
        booking.findViewById(R.id.mainButton).performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        ((TextView) booking.findViewById(R.id.contactInputView)).setText("张秘书");
        ((TextView) booking.findViewById(R.id.phoneInputView)).setText("1380000");
        // A seven-digit phone number is refused as invalid.
        booking.findViewById(R.id.mainButton).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) booking.findViewById(R.id.phoneInputView)).setText("13900000009");
        booking.findViewById(R.id.mainButton).performClick();
        // The success dialog is waited for because it appears only after the submission returns.
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "预定提交成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));

        JSONObject reservation = backend.server.find("reservations", backend.server.find("treats", 1008).getLongValue("reservationId"));
        assertEquals(12, reservation.getIntValue("seatAmount"));
        // 30 is the value stored with the room switched on and the lobby box cleared.
        assertEquals(30, reservation.getIntValue("seatPosition"));
        assertEquals("张秘书", reservation.getString("contactName"));
        assertEquals("13900000009", reservation.getString("contactPhoneNo"));
    }
}
