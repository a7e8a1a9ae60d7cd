package com.zenlevik.dream11teamprediction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start: runs the app as a phone would, with Robolectric as its host, against the backend at
 * -Dbase.url, and at the match list prints the screen's text and saves it to target/screen.png.
 * mvn -q test -Dtest=RunApp (surefire's default includes leave it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Without -Dbase.url this falls back to port 8080 on the local machine.
        Constant.BASE_URL = System.getProperty("base.url", "http://127.0.0.1:8080/Webapi/");
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, so this follows whatever the app declares
        // as its entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // Three seconds covers the splash's delay, so the next activity has been started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = AppTest.loaded(start(shadowOf(splash).getNextStartedActivity()));
        // One more frame lays out the decor. A zero width or height would make createBitmap throw.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());

        View decor = screen.getWindow().getDecorView();
        System.out.println(String.join("\n", texts(decor)));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist relative to the working directory, or this throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // the visible texts on the screen, a list row's texts joined on one line
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                List<String> child = texts(group.getChildAt(i));
                // Each ListView child is a row, so "Match 2" and "IND vs AUS" become "Match 2 |
                // IND vs AUS". Only rows that are laid out are children.
                if (view instanceof ListView) {
                    texts.add(String.join(" | ", child));
                } else {
                    texts.addAll(child);
                }
            }
        }
        return texts;
    }
}
