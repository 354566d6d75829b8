/*
 * Boots the app the way a launcher would, against a StubServer started once for the class. The
 * server's address is set under ServerUrl.PROPERTY before any test and cleared after. startApp
 * grants permissions, runs SplashActivity until it has started MainActivity and finished, then
 * builds MainActivity from that intent and lets its first requests return. idleUntil alternates
 * main-looper runs with real-time sleeps under a deadline.
 */
package com.lorrinor.read.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.ui.main.MainActivity;
import com.qiyu.wang.readbook.R;
import com.x.service.entity.ADConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import com.x.service.api.ServerUrl;

import server.StubServer;

/** The app starts from its launcher against the stand-in server and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Shared by the whole class. Set in startServer and stopped in stopServer.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. url() then reports the actual one.
        server = StubServer.start(0);
        System.setProperty(ServerUrl.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerUrl.PROPERTY);
        server.stop();
    }

    /**
     * The condition is checked before idling, so a condition that already holds returns at once.
     * Unlike idleFor, idle() runs only work that is already due and does not move the looper's
     * clock on.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the launcher's splash until it hands over, then the main screen it started. */
    public static ActivityController<MainActivity> startApp() throws InterruptedException {
        XApplication app = XApplication.getInstance();
        // Grants these up front, so permission checks during start pass.
        shadowOf(app).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.GET_TASKS);
        // The same intent a launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is saved in the same call
        // that tests it.
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20_000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        idleUntil(() -> splash.get().isFinishing(), 10_000);
        splash.pause().stop().destroy();
        // Built from the splash's own intent, so any extras it set are kept.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // let the main screen's own requests (user, version, tabs) come back before going on
        long settle = System.currentTimeMillis() + 1500;
        // The condition depends only on time, so this idles for about 1.5 s. The 5 s limit leaves
        // room for that.
        idleUntil(() -> System.currentTimeMillis() > settle, 5_000);
        return main;
    }

    @Test
    public void launcherReachesTheMainScreenWithItsTabsAndStoresTheAdConfig() throws Exception {
        ActivityController<MainActivity> controller = startApp();
        MainActivity main = controller.get();

        CommonTabLayout tabs = main.findViewById(R.id.main_tabs);
        // Four tabs: index 0 is the shelf and index 3 is the profile tab.
        assertEquals(4, tabs.getChildCount());
        assertEquals("书架", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(3)).getText().toString());
        assertEquals(0, main.getCurrentPage());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_container));

        // the splash fetched the ad config from the server and stored it
        ADConfig stored = ChapterIndexStore.getInstance().loadAdConfig();
        assertNotNull(stored);
        assertEquals(ServerConfig.getInstance().getBookSourceId(), stored.channelId);
        assertEquals(10, stored.adGbTime);
        assertTrue(XApplication.getInstance().isAdSwitchOn());

        // a starter brings the same screen back at another tab
        MainActivity.startMainAtSearch(main);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals(2, main.getCurrentPage());
        // Page 2 shows newIntent switched the existing screen in place.
        controller.pause().stop().destroy();
    }
}
