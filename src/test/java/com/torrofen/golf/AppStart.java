/*
 * Walks the app from its splash screen through up to six screens. Each time it waits for the next
 * Intent the current screen starts and launches it through TestServers. Each screen reached is
 * settled, then logged with its visible texts and drawn into a numbered PNG. When a screen starts
 * nothing and a mobile was given, logIn acts on the login screens to produce the next Intent;
 * otherwise the walk stops.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrofen.golf.view.SplashActivity;
import com.torrofen.golf.view.login.BindPhoneActivity;
import com.torrofen.golf.view.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host part of the start: Robolectric stands in for the device. It starts the stand-in servers,
 * launches the manifest's launcher activity and lets the app move on by itself, printing every screen
 * it reaches with its visible texts and saving a PNG of it under target/screens/. With
 * -Dstart.login=MOBILE it types the mobile and the code the SMS stand-in sent into the app's own
 * phone-login screen, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Counts screenshots so the files sort in visiting order; the pre-increment names the first
     * one 1-SplashActivity.png.
     */
    private int shot;

    /**
     * Runs once, so the servers are up before the first activity is created.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void start() throws Exception {
        TestServers.grantAll();
        String mobile = System.getProperty("start.login");
        // setup drives the splash activity through creation, resume and visibility before it is
        // shown.
        Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Six hops bound the walk, so a screen that keeps starting new ones cannot loop forever.
        for (int hop = 0; hop < 6; hop++) {
            Intent next = waitForNext(screen);
            if (next == null && mobile != null) next = logIn(screen, mobile);
            if (next == null) break;
            screen = show(TestServers.launch(next));
        }
    }

    /** Acts as the user on the login screens: phone login, type the mobile, get the code, type it, next. */
    private Intent logIn(Activity screen, String mobile) throws Exception {
        if (screen instanceof LoginActivity) {
            TestServers.click(screen, R.id.superbutton_phone_login);
        } else if (screen instanceof BindPhoneActivity) {
            ((EditText) screen.findViewById(R.id.item_et_phone_title)).setText(mobile);
            TestServers.click(screen, R.id.phone_btn_gain);
            // The code is read only after TestServers' SMS record holds one for this mobile, so
            // the code typed is the one recorded for that number.
            TestServers.waitFor(() -> TestServers.golf.sms().lastCode(mobile) != null);
            ((EditText) screen.findViewById(R.id.item_txt_verification_code)).setText(TestServers.golf.sms().lastCode(mobile));
            TestServers.click(screen, R.id.superbutton_btn_next);
        } else {
            return null;
        }
        // After a click, the next screen arrives as an Intent, just as in the automatic hops.
        return waitForNext(screen);
    }

    private Intent waitForNext(Activity screen) throws Exception {
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds plus idle time, before giving
        // up with null.
        for (int i = 0; i < 100; i++) {
            TestServers.idle();
            Intent next = TestServers.next(screen);
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private Activity show(Activity activity) throws Exception {
        TestServers.settle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Sized from the laid-out decor view; at w360dp-h640dp with xhdpi's 2x density, the window
        // is 720 by 1280 pixels. createBitmap rejects a zero size, so the view must be laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
        return activity;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so its descendants are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
