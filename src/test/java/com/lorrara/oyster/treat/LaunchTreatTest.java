/*
 * Drives the launch-treat form end to end against the BackendRule server. Each test opens the form
 * from the main screen's treat button, fills the description, attendance, cost center and company
 * fields, taps the sponsor button, then checks the treat record the server stored. One test
 * replaces company 1's fields with RICH_FIELDS to cover every field kind, weight order, a
 * conditional field and value encoding. Another walks the validation toasts one by one. The static
 * helpers find a form item through the FormField tag on each container child, and field is shared
 * with SelectOptionsTest.
 */
package com.lorrara.oyster.treat;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.treat.TreatScreens.awaitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.OysterExtensionsKt;
import com.lorrara.oyster.R;
import com.lorrara.oyster.main.profile.FormField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LaunchTreatTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void sponsorFillsTheCompanysFormAndTheNewTreatWaitsForApproval() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        View list = main.findViewById(R.id.container_view);
        list.findViewById(R.id.treat_btn).performClick();
        Activity form = launch(shadowOf(main).getNextStartedActivity());
        // Getting this item also waits until the company fields have loaded, before anything is
        // filled.
        View guestCompany = field(form, "guestCompany");
        // The count taken now gives the index of the new treat later and proves that exactly one
        // treat was added.
        int treats = backend.server.list("treats").size();

        // With nothing filled in, the sponsor button only shows the reason hint as a toast and
        // sends nothing.
        form.findViewById(R.id.sponsor_btn).performClick();
        assertEquals(form.getString(R.string.treat_reason_hint), ShadowToast.getTextOfLatestToast());
        settle();

        ((EditText) form.findViewById(R.id.textInputEdit)).setText("新客户见面会");
        // This single increase tap is what gives the plannedAttendance of 2 asserted below.
        form.findViewById(R.id.increase).performClick();
        form.findViewById(R.id.optionText).performClick();
        // Cost center dialog item 1 is the entry the server stores with the name 销售部.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) guestCompany.findViewById(R.id.textInputEdit)).setText("北辰集团");
        field(form, "purpose").performClick();
        // Purpose item 1 is sent as the number 2 in corpFields.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        form.findViewById(R.id.sponsor_btn).performClick();
        // The form closing is the sign that the submission went through.
        assertTrue(settle(form::isFinishing));

        assertEquals(treats + 1, backend.server.list("treats").size());
        JSONObject created = (JSONObject) backend.server.list("treats").get(treats);
        assertEquals("新客户见面会", created.getString("description"));
        assertEquals(2, created.getIntValue("plannedAttendance"));
        assertEquals("销售部", created.getJSONObject("costCenter").getString("name"));
        // corpFields holds only the company fields, keyed by field name, and the chosen purpose is
        // stored as a number rather than a label.
        assertEquals(JSON.parseObject("{\"guestCompany\":\"北辰集团\",\"purpose\":2}"), created.getJSONObject("corpFields"));
        // Without post-approval the new treat waits for approval. The rich-field test below turns
        // post-approval on and gets waitingForPay.
        assertEquals("waitingForApproval", created.getString("status"));
        // The new treat also appears in the main screen's list.
        awaitRow(list, "新客户见面会");
    }

    /** Every kind of company field, listed out of weight order; roomNo shows only when needRoom is on. */
    static final String RICH_FIELDS = "["
            + "{name:'dishes',condition:[],label:'菜品',type:'textListInput',dataType:'string',weight:6,listLengthLowerLimit:1,listLengthUpperLimit:3},"
            + "{name:'visitDate',condition:[],label:'宴请日期',type:'datetimePicker',dataType:'int',attached:'1day',isRequired:true,weight:1},"
            + "{name:'budget',condition:[],label:'预算',type:'numberInput',dataType:'float',isRequired:true,weight:2,rangeLowerLimit:'0',rangeUpperLimit:'5000'},"
            + "{name:'tables',condition:[],label:'桌数',type:'numberInput',dataType:'int',defaultValue:'2',weight:3,rangeLowerLimit:'-Infinity',rangeUpperLimit:'Infinity'},"
            + "{name:'needRoom',condition:[],label:'需要包间',type:'switch',dataType:'bool',weight:4},"
            + "{name:'roomNo',label:'包间号',type:'textInput',dataType:'string',isRequired:true,weight:5,condition:["
            + "{type:'reference',value:'needRoom'},{type:'string',value:'true'},{type:'operator',value:'eq'}]},"
            + "{name:'companions',condition:[],label:'陪同人',type:'textInput',dataType:'string',isRepeated:true,repeatLowerLimit:2,weight:7},"
            + "{name:'purpose',condition:[],label:'宴请目的',type:'option',dataType:'int',isRequired:true,weight:8,"
            + "options:[{id:2,label:'客户答谢',weight:2},{id:1,label:'商务洽谈',weight:1}]}]";

    @Test
    public void everyKindOfCompanyFieldIsShownInWeightOrderAndSentAsTheFormEncodesIt() throws Exception {
        // Replaces company 1's field definitions before the form opens, so the form builds its
        // items from RICH_FIELDS.
        backend.server.find("corps", 1).put("fields", JSON.parseArray(RICH_FIELDS));
        Activity form = openForm();
        ViewGroup container = form.findViewById(R.id.container);
        // Waiting for purpose, the heaviest field, ensures the whole list is built before its
        // order is read.
        field(form, "purpose");
        List<String> names = new ArrayList<>();
        // Only children tagged with a FormField count as company items; other children of the
        // container are skipped.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTag() instanceof FormField) {
                names.add(((FormField) container.getChildAt(i).getTag()).getName());
            }
        }
        // Weights 1 to 8 give this order even though the array is shuffled, and companions appears
        // twice because repeatLowerLimit 2 yields two items.
        assertEquals(Arrays.asList("visitDate", "budget", "tables", "needRoom", "roomNo", "dishes", "companions", "companions", "purpose"), names);
        View roomNo = field(form, "roomNo");
        // roomNo starts hidden because its condition compares needRoom with 'true' while the
        // switch is off; checking the switch shows it at once.
        assertTrue(settle(() -> roomNo.getVisibility() == View.GONE));
        ((CompoundButton) field(form, "needRoom").findViewById(R.id.switchView)).setChecked(true);
        assertEquals(View.VISIBLE, roomNo.getVisibility());

        ((EditText) form.findViewById(R.id.textInputEdit)).setText("答谢宴");
        form.findViewById(R.id.optionText).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        field(form, "visitDate").performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Setting the first wheel of the date dialog to 1 is what the expected visitDate of the
        // start of tomorrow, below, relies on.
        firstWheel((ViewGroup) picker.getWindow().getDecorView()).setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        input(field(form, "budget"), "12.5");
        input(roomNo, "A8");
        // with a limit of 3, two spaces after two values start the third
        input(field(form, "dishes"), "鱼、虾  ");
        assertEquals("鱼、虾、", ((EditText) field(form, "dishes").findViewById(R.id.textInputEdit)).getText().toString());
        // The full three-dish text uses the same separator the field inserted itself, and it is
        // sent as a three-element array.
        input(field(form, "dishes"), "鱼、虾、蟹");
        // The two companions items are adjacent, so the second one is at the first one's index
        // plus one.
        input(container.getChildAt(indexOf(container, "companions")), "甲");
        input(container.getChildAt(indexOf(container, "companions") + 1), "乙");
        field(form, "purpose").performClick();
        // Purpose item 0 is sent below as id 1. That option has weight 1 but is listed second in
        // RICH_FIELDS, so the dialog orders options by weight, not by array position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Post-approval sets isPostApproval, and the treat then goes straight to waitingForPay, as
        // asserted at the end.
        postApprovalSwitch(container).setChecked(true);
        settle();
        form.findViewById(R.id.sponsor_btn).performClick();
        assertTrue(settle(form::isFinishing));

        // The newest treat is the last entry in the server's list.
        JSONObject created = (JSONObject) backend.server.list("treats").get(backend.server.list("treats").size() - 1);
        Calendar tomorrow = Calendar.getInstance();
        // The return value is unused; the test relies on this call moving the calendar to the
        // start of today before one day is added.
        OysterExtensionsKt.getTodayStartMillis(tomorrow);
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // budget stays 12.5, and tables keeps its default of 2 although nothing was typed into it.
        // needRoom is a boolean, and the list fields are arrays.
        JSONObject expected = JSON.parseObject("{budget:12.5,tables:2,needRoom:true,roomNo:'A8',dishes:['鱼','虾','蟹'],companions:['甲','乙'],purpose:1}");
        // visitDate is compared in epoch seconds, so the millisecond value is divided by 1000.
        expected.put("visitDate", tomorrow.getTimeInMillis() / 1000);
        // Round-tripping the expected object through JSON text gives visitDate the same numeric
        // type as the value parsed from the server.
        assertEquals(JSON.parseObject(expected.toJSONString()), created.getJSONObject("corpFields"));
        assertTrue(created.getBooleanValue("isPostApproval"));
        assertEquals("waitingForPay", created.getString("status"));
    }

    @Test
    public void theFormNamesTheFirstFieldThatStopsItAndSendsNothing() throws Exception {
        backend.server.find("corps", 1).put("fields", JSON.parseArray(RICH_FIELDS));
        Activity form = openForm();
        View budget = field(form, "budget");
        // The count taken here, checked again at the end, proves that no failed submit created a
        // treat.
        int treats = backend.server.list("treats").size();
        ((EditText) form.findViewById(R.id.textInputEdit)).setText("答谢宴");
        // Each failing submit shows only its first problem as a toast, so the test fixes one
        // problem at a time and reads the next message.
        assertEquals("请选择成本中心", submit(form));
        form.findViewById(R.id.optionText).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("宴请日期是必填项", submit(form));
        field(form, "visitDate").performClick();
        // Confirming the picker without moving it is enough to give visitDate a value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("预算是必填项", submit(form));
        input(budget, "9999");
        // 9999 is above rangeUpperLimit 5000, so the range message appears.
        assertEquals("预算 必须大于0 且小于5000", submit(form));
        input(budget, "abc");
        // Non-numeric text gets its own message instead of the range message.
        assertEquals("预算必须是数字", submit(form));
        input(budget, "100");
        ((CompoundButton) field(form, "needRoom").findViewById(R.id.switchView)).setChecked(true);
        // Once needRoom is on, the required roomNo becomes visible and is checked.
        assertEquals("包间号是必填项", submit(form));
        input(field(form, "roomNo"), "A8");
        // dishes and companions are still empty, yet the next stop is the required purpose option.
        assertEquals("请先选择宴请目的", submit(form));
        assertEquals(treats, backend.server.list("treats").size());
    }

    /** Taps 发起宴请 and answers the message it shows. */
    private static String submit(Activity form) {
        // Idling the main looper before the tap lets pending edits take effect, and idling after
        // it lets the toast post, so the latest toast comes from this tap.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.sponsor_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Shared entry point for the rich-field tests: main screen, treat button, then the launched
     * form activity.
     */
    private Activity openForm() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        main.findViewById(R.id.container_view).findViewById(R.id.treat_btn).performClick();
        return launch(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Every text-type item holds its editable text under R.id.textInputEdit.
     */
    private static void input(View item, String text) {
        ((EditText) item.findViewById(R.id.textInputEdit)).setText(text);
    }

    /**
     * Gives the index of the first item with this name, or -1 when there is none, since
     * indexOfChild returns -1 for a child it does not hold.
     */
    private static int indexOf(ViewGroup container, String name) {
        return container.indexOfChild(find(container, name));
    }

    /**
     * Searches the view tree depth-first for the first NumberPicker and returns null when there is
     * none.
     */
    private static NumberPicker firstWheel(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            NumberPicker found = child instanceof NumberPicker ? (NumberPicker) child
                    : child instanceof ViewGroup ? firstWheel((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The 闪电报备 switch the form adds when the company allows post-approval. */
    private static CompoundButton postApprovalSwitch(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only switch items have a switchLabel, so findViewById returns null for the other
            // children and they are skipped.
            TextView label = container.getChildAt(i).findViewById(R.id.switchLabel);
            if (label != null && "闪电报备".contentEquals(label.getText())) {
                return container.getChildAt(i).findViewById(R.id.switchView);
            }
        }
        // Fails the test when no child carries that label.
        throw new AssertionError("no 闪电报备 switch");
    }

    /** The form's item for the company field of this name. */
    static View field(Activity form, String name) {
        ViewGroup container = form.findViewById(R.id.container);
        // Waits until the item exists and fails with the field name as the message if it never
        // appears; the second find then returns the item.
        assertTrue(name, settle(() -> find(container, name) != null));
        return find(container, name);
    }

    /**
     * Linear scan that returns the first child whose FormField tag has this name, so for a
     * repeated field it returns the first item.
     */
    private static View find(ViewGroup container, String name) {
        for (int i = 0; i < container.getChildCount(); i++) {
            Object tag = container.getChildAt(i).getTag();
            if (tag instanceof FormField && name.equals(((FormField) tag).getName())) {
                return container.getChildAt(i);
            }
        }
        return null;
    }
}
