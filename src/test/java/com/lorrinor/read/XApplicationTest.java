package com.lorrinor.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.ui.splash.AppStartTest;
import com.lorrinor.read.ui.splash.SplashActivity;
import com.x.service.entity.ADConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The rules the start rests on: when coming back shows the splash again, and where the ad config comes from. */
@RunWith(RobolectricTestRunner.class)
public class XApplicationTest {
    /** The app's requests run at once (against the stand-in server); their answers wait on the main looper. */
    @BeforeClass
    public static void startServer() throws Exception {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
        RxJavaHooks.reset();
    }

    /** Delivers the answers to the configs that onCreate asked for. */
    @Before
    public void deliverRemoteConfigs() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ADConfig config(int iSwitch, int adGbTime) {
        ADConfig config = new ADConfig();
        config.iSwitch = iSwitch;
        config.adGbTime = adGbTime;
        return config;
    }

    private static Intent nextStarted() {
        return shadowOf(XApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void onAppForegroundShowsTheSplashOnlyAfterMoreThanAdGbTimeSeconds() {
        XApplication app = XApplication.getInstance();
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        app.setAdConfig(config(1, 30));
        nextStarted();

        app.onAppForeground(screen, 30_999);
        assertNull(nextStarted());
        app.onAppForeground(screen, 31_000);
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(1, splash.getIntExtra(SplashActivity.EXTRA_SHOW_AD, 0));

        // the same through the activity lifecycle: the app's last screen stops, 31 s pass, a screen starts
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).create().start();
        shown.stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        shown.start();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());

        // not over the splash itself, nor with the ad switch off
        app.onAppForeground(Robolectric.buildActivity(SplashActivity.class).get(), 60_000);
        assertNull(nextStarted());
        app.setAdConfig(config(0, 30));
        app.onAppForeground(screen, 60_000);
        assertNull(nextStarted());
    }

    @Test
    public void getAdConfigTakesMemoryThenTheStoredCopyThenADefaultWithAdsOn() {
        XApplication app = XApplication.getInstance();
        app.adConfig = null;
        // nothing anywhere: a default with the switch on for this channel, not kept
        ADConfig fallback = app.getAdConfig();
        assertEquals(1, fallback.iSwitch);
        assertEquals(ServerConfig.getInstance().getBookSourceId(), fallback.channelId);
        assertNull(app.adConfig);

        // a stored copy is loaded and then kept in memory
        ChapterIndexStore.getInstance().saveAdConfig(config(0, 42));
        ADConfig stored = app.getAdConfig();
        assertEquals(42, stored.adGbTime);
        assertSame(stored, app.getAdConfig());

        // what is in memory wins over the stored copy
        ADConfig inMemory = config(1, 7);
        app.adConfig = inMemory;
        assertSame(inMemory, app.getAdConfig());
    }
}
