package com.lorrara.oyster.reimbursement;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ReimbursementTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static View row(Activity main, String description) {
        RecyclerView list = main.findViewById(R.id.container_view).findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.treat_description);
            if (text != null && description.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void asksBackPartOfThePersonalShareToTheCent() throws Exception {
        backend.signIn("13800000001", "lanhai");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(settle(() -> row(main, "项目启动午餐") != null));
        row(main, "项目启动午餐").findViewById(R.id.action).performClick();
        Activity form = launch(shadowOf(main).getNextStartedActivity());
        TwoTextView personal = form.findViewById(R.id.personalAmountView);
        assertTrue(settle(() -> personal.getContent().length() > 0));
        assertTrue(personal.getContent().toString().contains("160.5"));

        EditText amount = form.findViewById(R.id.amount);
        EditText description = form.findViewById(R.id.desc);
        View submit = form.findViewById(R.id.submit_btn);
        description.setText("宾客临时增加");
        amount.setText("200");
        // more than was paid personally comes down to the whole personal share
        assertEquals("160.5", amount.getText().toString());
        amount.setText("80.15");
        description.setText("");
        assertFalse(submit.isEnabled());
        description.setText("宾客临时增加");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertTrue(settle(form::isFinishing));

        JSONObject treat = backend.server.find("treats", 1004);
        assertEquals("waitingForReimbursementApproval", treat.getString("status"));
        assertEquals(8015, treat.getJSONObject("reimbursement").getLongValue("amountInCent"));
        assertEquals("宾客临时增加", treat.getJSONObject("reimbursement").getString("statement"));
    }
}
