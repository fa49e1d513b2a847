/*
 * Runs the app from its launcher entry against the test backend and records the screen it ends on.
 * Each launched activity that is finishing and has started another is followed by launching that
 * next one. The loop therefore stops at the first screen that stays open or starts nothing. The
 * final window's decor view is drawn into a bitmap for the PNG, and printTexts then walks that
 * same view tree.
 */
package com.lorrara.oyster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): with the backend stand-in running, launches the manifest's launcher activity
 * through its MAIN/LAUNCHER intent, follows the screens it hands on to, then writes a PNG of the
 * screen to target/start.png and prints the texts shown. Run with {@code -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = BackendRule.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next;
        // The order of the && matters: getNextStartedActivity consumes the queued intent, so it is
        // read only once the current activity is finishing.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = BackendRule.launch(next);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode is what makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // mkdirs creates the target folder when the run starts from a clean tree.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        printTexts(root);
    }

    static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A field with empty text falls back to its hint, so an empty input box still prints
            // its prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("text: " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
