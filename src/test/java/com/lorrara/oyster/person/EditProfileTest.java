/*
 * Robolectric tests that drive the profile editing screens against the backend held by
 * BackendRule, checking both what the views show and what the server's staff record 101 then
 * holds. Each test signs in and reaches the person centre through PersonCentre. Results of child
 * screens are passed back by hand: the test launches the requested intent, acts on the child, then
 * feeds the child's result code and intent into the parent's receiveResult against that same
 * request, so launch, finish and receiveResult must happen in that order. The helpers here build a
 * gallery photo and find a button by its label.
 */
package com.lorrara.oyster.person;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.person.upload.UploadAvatarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode gives the bitmap in pickedPhoto real pixels, so the PNG it writes holds
 * image data for the screens that read the file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule; its server is
     * where the assertions read the stored staff and avatar records.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** A photo in the gallery, as a picker hands it back. */
    static Intent pickedPhoto() throws Exception {
        // One solid colour fills the whole 800x600 picture; it is written to the app cache dir as
        // gallery.png, replacing any earlier file of that name.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent carries only a file URI as its data, which is what the receiving screen gets
        // back as the picked photo.
        return new Intent().setData(Uri.fromFile(file));
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals text exactly; it
     * returns null when nothing matches, so a caller that chains performClick fails with a
     * NullPointerException rather than a failed assertion.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        // Children are searched in index order and the first hit wins, so with two buttons of the
        // same label the earlier one in the tree is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void changesNameGenderAndTheCroppedAvatar() throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "lanhai");
        // The edit action sits in the options menu, so it is clicked through the activity shadow
        // rather than through a view.
        shadowOf(centre.person).clickMenuItem(R.id.editInfoBtn);
        Activity edit = launch(PersonCentre.next(centre.person));
        assertEquals("男", PersonCentre.content(edit, R.id.genderView));

        // The shared editor helper fills the name, presses done and returns the result to edit;
        // the screen then sends the change, which settle waits to see on the server before the row
        // is checked.
        InvoiceAndCostTest.edit(edit, R.id.nameView, "王晓明");
        assertTrue(settle(() -> "王晓明".equals(backend.server.find("staff", 101).getString("name"))));
        assertEquals("王晓明", PersonCentre.content(edit, R.id.nameView));

        edit.findViewById(R.id.genderView).performClick();
        // Item 1 of the gender dialog is the one stored as "f", after which the row shows 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(settle(() -> "f".equals(backend.server.find("staff", 101).getString("gender"))));
        assertEquals("女", PersonCentre.content(edit, R.id.genderView));

        // Tapping the avatar row starts the crop screen; cropRequest is kept because the result
        // must later be delivered against that same intent.
        edit.findViewById(R.id.avatarLayout).performClick();
        Intent cropRequest = PersonCentre.next(edit);
        Activity cropper = launch(cropRequest);
        // The cropper starts a picker for a result; the test answers it with the generated photo
        // instead of running a gallery.
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, pickedPhoto());
        // settle lets the cropper load the picked file before its confirm button is pressed.
        settle();
        button(cropper.getWindow().getDecorView(), "确定").performClick();
        assertTrue(cropper.isFinishing());
        // Hands the cropper's result back to the edit screen, which then uploads the avatar.
        shadowOf(edit).receiveResult(cropRequest, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Exactly one avatar record must exist, and its url must be what the staff record now
        // holds as avatarImage.
        assertTrue(settle(() -> backend.server.list("avatars").size() == 1));
        assertEquals(backend.server.list("avatars").getJSONObject(0).getString("url"),
                backend.server.find("staff", 101).getString("avatarImage"));

        // the person centre opens again after the upload dropped the cached profile
        edit.finish();
        // Both screens are closed so the person centre is reopened from the main screen and has to
        // load the profile again.
        centre.person.finish();
        PersonInfoActivity again = (PersonInfoActivity) PersonCentre.open(centre.main, R.id.person_info);
        assertTrue(settle(() -> {
            // The private profile field is read by reflection; null means loading has not
            // finished, so settle keeps polling.
            UserProfile shown = ReflectionHelpers.getField(again, "profile");
            return shown != null && backend.server.find("staff", 101).getString("avatarImage").equals(shown.getStaffAvatar());
        }));
    }

    /** The upload screen of the other version: picks, resizes and uploads; the password screen opens. */
    @Test
    public void theUploadAndPasswordScreensWorkWhenStarted() throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "lanhai");
        // Storage read permission is granted before the upload screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // start only fires an intent from the person screen; next picks it up so the test can
        // launch it.
        UploadAvatarActivity.start(centre.person);
        Intent request = PersonCentre.next(centre.person);
        Activity upload = launch(request);
        // Pressing upload before any photo is picked must only show the warning toast.
        shadowOf(upload).clickMenuItem(R.id.uploadBtn);
        assertEquals("请先选择要上传的头像！", ShadowToast.getTextOfLatestToast());

        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The pending pick request is answered with the generated photo.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, pickedPhoto());
        // The preview gets a drawable once the picked photo has been loaded.
        assertTrue(settle(() -> ((android.widget.ImageView) upload.findViewById(R.id.avatar_preview)).getDrawable() != null));
        shadowOf(upload).clickMenuItem(R.id.uploadBtn);
        // This second press has a photo, so the screen uploads and finishes; its result intent
        // carries the stored url under avatarImageUrl, checked against the staff record below.
        assertTrue(settle(upload::isFinishing));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(backend.server.find("staff", 101).getString("avatarImage"),
                shadowOf(upload).getResultIntent().getStringExtra("avatarImageUrl"));

        // The password screen is launched directly and only checked for a visible toolbar.
        Activity password = launch(new Intent(centre.person, ChangePasswordActivity.class));
        assertTrue(password.findViewById(R.id.toolbar).isShown());
    }
}
