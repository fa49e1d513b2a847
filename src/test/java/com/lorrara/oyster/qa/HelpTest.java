/*
 * Walks the help screens from the main screen. It covers the category list, a topic with its
 * picture note and the other questions of its group, a second topic without a picture, and the
 * menu item that opens the dialer. row finds a TwoTextView row by title, and when no row matches
 * it fails with an assertion error that names the missing title.
 */
package com.lorrara.oyster.qa;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static View row(ViewGroup layout, String title) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Children that are not TwoTextView, such as the plain TextView group headers, are
            // skipped. String.valueOf compares the title's text content whatever CharSequence type
            // it has.
            if (child instanceof TwoTextView && title.equals(String.valueOf(((TwoTextView) child).getTitle()))) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void listsTheCategoriesAndShowsATopicWithTheOthersOfItsGroup() throws Exception {
        backend.signIn("13800000001", "lanhai");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        QAListActivity.Companion.start(main);
        Activity list = launch(shadowOf(main).getNextStartedActivity());
        ViewGroup layout = list.findViewById(R.id.qaLayout);
        // Five children mix headers and rows. Headers sit at index 0 and 3, so indices 1, 2 and 4
        // hold the other entries.
        assertTrue(settle(() -> layout.getChildCount() == 5));
        assertEquals("宴请", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("支付", ((TextView) layout.getChildAt(3)).getText().toString());

        row(layout, "个人支付").performClick();
        // The topic is started by the list, so its intent is taken from the list's shadow and
        // launched separately.
        Activity topic = launch(shadowOf(list).getNextStartedActivity());
        // The question text is filled in asynchronously, hence the settle before reading the
        // answer and annotation.
        assertTrue(settle(() -> ((TextView) topic.findViewById(R.id.questionView)).getText().toString().equals("Q: 个人需要支付多少")));
        assertEquals("超出宴请标准的部分由个人支付。", ((TextView) topic.findViewById(R.id.answerView)).getText().toString());
        assertEquals("图：买单页的个人支付金额", ((TextView) topic.findViewById(R.id.pictureAnnotationView)).getText().toString());
        ViewGroup others = topic.findViewById(R.id.otherQuestionListLayout);
        // The first child of the other-questions layout is a heading naming the group, and the
        // clickable rows follow it.
        assertEquals("其他个人支付", ((TextView) others.getChildAt(0)).getText().toString());

        row(others, "可以用哪些方式支付").performClick();
        Activity other = launch(shadowOf(topic).getNextStartedActivity());
        assertEquals("Q: 可以用哪些方式支付", ((TextView) other.findViewById(R.id.questionView)).getText().toString());
        // A topic without a picture hides the annotation with GONE instead of leaving it empty.
        assertEquals(View.GONE, other.findViewById(R.id.pictureAnnotationView).getVisibility());

        shadowOf(other).clickMenuItem(R.id.action_got_problem);
        Intent dial = shadowOf(other).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with a number and needs no call permission, unlike
        // ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }
}
