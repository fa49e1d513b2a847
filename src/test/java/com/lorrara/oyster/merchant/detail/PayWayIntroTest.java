/*
 * Checks that tapping the first pay-way row on a restaurant's detail screen opens a bottom sheet
 * about that channel. The test signs in through BackendRule and fixes the location at 国贸大厦 before
 * opening the first restaurant from the menu. It then reads the sheet's title, its explanation
 * lines, its payable periods and its button label, and checks that the button closes the sheet.
 * The lines helper turns a list layout into the texts of its rows.
 */
package com.lorrara.oyster.merchant.detail;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.merchant.MerchantScreens.openDetailFromMenu;
import static com.lorrara.oyster.merchant.MerchantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.BottomDialogActivity;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class, qualifiers = "w400dp-h1600dp")
public class PayWayIntroTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aPayWayRowOpensItsExplanationWithThePayablePeriodsInTheBottomSheet() throws Exception {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
        // 大董烤鸭
        Activity detail = openDetailFromMenu(0);
        LinearLayout payWays = detail.findViewById(R.id.payWayLayout);
        // The pay-way rows are filled in after the screen opens, so the test waits for both rows
        // through settle rather than reading the count at once.
        assertTrue(settle(() -> payWays.getChildCount() == 2));
        payWays.getChildAt(0).performClick();
        // The click only records the intent under Robolectric, and launch builds that activity so
        // its views can be read.
        Activity sheet = launch(shadowOf(detail).getNextStartedActivity());
        assertTrue(sheet instanceof BottomDialogActivity);

        assertEquals("美团点评 - 企业渠道买单说明", text(sheet, R.id.payWayIntroTitleView));
        assertEquals(Arrays.asList("该商户由第三方平台 - 美团点评提供", "确认优惠后的价格并支付，即可获得报销凭证", "仅支持在「买单可用时段」内买单"),
                lines(sheet.findViewById(R.id.payWayIntroLayout)));
        assertEquals(Arrays.asList("11:00-14:00"), lines(sheet.findViewById(R.id.payablePeriodLayout)));
        assertEquals("确定", text(sheet, R.id.mainButtonTextView));
        sheet.findViewById(R.id.mainButton).performClick();
        assertTrue(sheet.isFinishing());
    }

    /**
     * Walks the direct children in order and takes each child's R.id.textView view, which
     * findViewById also finds on the child itself. Children without one, such as dividers or
     * spacers, add nothing, and an empty layout gives an empty list.
     */
    static List<String> lines(ViewGroup layout) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView line = layout.getChildAt(i).findViewById(R.id.textView);
            if (line != null) {
                lines.add(line.getText().toString());
            }
        }
        return lines;
    }
}
