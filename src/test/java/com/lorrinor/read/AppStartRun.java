/*
 * Robolectric run that boots the app against the test server from AppStartTest and dumps the main
 * screen. The server starts once before the test and stops after it. start() gets the MainActivity
 * controller from AppStartTest, prints the ad config the splash stored, walks the visible view
 * tree printing its texts, renders the decor view into a PNG and finally drives the activity
 * through pause, stop and destroy. The qualifiers give a 360 by 640 dp screen at xhdpi's factor of
 * 2, so 720 by 1280 pixels.
 */
package com.lorrinor.read;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.ui.splash.AppStartTest;
import com.x.service.entity.ADConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server, boots the app from its manifest, goes from
 * the splash to the main screen, prints what the screen shows and writes target/screenshots/main.png.
 * Run with: mvn -B test -Dtest=AppStartRun (not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartRun {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = AppStartTest.startApp();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        ADConfig adConfig = ChapterIndexStore.getInstance().loadAdConfig();
        System.out.println("== SplashActivity (launcher) stored the ad config: switch=" + adConfig.iSwitch
                + " ad_bg_time=" + adConfig.adGbTime + "s, then started the main screen");
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        print(root);
        File file = new File("target/screenshots/main.png");
        file.getParentFile().mkdirs();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out
        // by startApp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
        // Ending the lifecycle lets onDestroy code run before the server is stopped.
        controller.pause().stop().destroy();
    }

    private static void print(View view) {
        // A hidden or gone view skips its whole subtree, so texts under it are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
