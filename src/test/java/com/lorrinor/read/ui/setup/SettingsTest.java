/*
 * Tests the settings, feedback and in-app browser screens against the AccountTestSupport server,
 * which is started once per class. openSettings and the other tests call service() first, which
 * waits until the app's device token has settled before any screen is built. Clicks and waits use
 * AccountTestSupport's helpers, which run the main looper. The version test changes
 * server.appVersion and restores it in a finally block, so later tests see the default again.
 */
package com.lorrinor.read.ui.setup;

import static com.lorrinor.read.ui.user.AccountTestSupport.click;
import static com.lorrinor.read.ui.user.AccountTestSupport.lastToast;
import static com.lorrinor.read.ui.user.AccountTestSupport.server;
import static com.lorrinor.read.ui.user.AccountTestSupport.service;
import static com.lorrinor.read.ui.user.AccountTestSupport.signIn;
import static com.lorrinor.read.ui.user.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrinor.read.ui.user.AccountTestSupport;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.service.api.ApiException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Version check, clear cache, feedback and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server only if none exists yet, so the test classes share one.
        AccountTestSupport.startServer();
    }

    static SettingActivity openSettings() throws InterruptedException {
        // Waits for device registration, so the screen's requests carry the final token.
        service();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static String text(SettingActivity activity, int id) {
        // Reads a view's text as a String. The id must name a TextView on the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void versionCheckTellsLatestOrOffersTheUpdate() throws Exception {
        // The package manager reports this mutable PackageInfo, so setting versionCode changes the
        // installed version the app sees.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Equal to server.appVersion's value restored in the finally block. The silent check finds
        // nothing newer, and the toast shows code 142 as 1.4.2.
        installed.versionCode = 142;
        SettingActivity settings = openSettings();
        // Opening the screen already runs a check and sets the hint, before any click.
        waitUntil("silent check", () -> text(settings, R.id.versionHint).equals("最新版本"));
        click(settings.findViewById(R.id.checkVersion));
        waitUntil("latest", () -> "版本：1.4.2已是最新版本".equals(lastToast()));

        // One above the installed 142, so the next check offers an update, shown in the dialog as
        // v1.4.3.
        server.appVersion = 143;
        try {
            click(settings.findViewById(R.id.checkVersion));
            // Found by tag on the framework FragmentManager, since the dialog is an
            // android.app.DialogFragment.
            waitUntil("update offered", () -> settings.getFragmentManager().findFragmentByTag("FindVersionDialogFragment") != null);
            assertEquals("升级更新版本", text(settings, R.id.versionHint));
            View offer = ((DialogFragment) settings.getFragmentManager().findFragmentByTag("FindVersionDialogFragment"))
                    .getDialog().getWindow().getDecorView();
            // Lets the dialog's views lay out before they are measured below.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("v1.4.3", ((TextView) offer.findViewById(R.id.dialog_version_num)).getText().toString());
            View update = offer.findViewById(R.id.dialog_version_update);
            Rect shown = new Rect();
            // A visible rect exactly as wide as a non-zero-width button means the update button is
            // fully on screen, not clipped.
            assertTrue(update.getGlobalVisibleRect(shown) && shown.width() == update.getWidth() && update.getWidth() > 0);
        } finally {
            server.appVersion = 142;
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        // AppPaths keeps the cache dir for the process; each Robolectric test is a new app with its own dir
        java.lang.reflect.Field appCacheDir = com.lorrinor.read.AppPaths.class.getDeclaredField("appCacheDir");
        // Makes the reflective write below go through regardless of the field's access.
        appCacheDir.setAccessible(true);
        appCacheDir.set(null, "");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chapter.txt");
        // Writes 200 * 1024 = 204800 bytes, so a size shown in units of 1024 begins with "200".
        Files.write(cached.toPath(), new byte[200 * 1024]);
        SettingActivity settings = openSettings();
        // On failure, the actual hint is reported as the assertion message.
        assertTrue(text(settings, R.id.cacheHint), text(settings, R.id.cacheHint).startsWith("200"));
        click(settings.findViewById(R.id.clearCache));
        waitUntil("cleared", () -> "缓存清理完成".equals(lastToast()));
        assertFalse(cached.exists());
        // After clearing, the hint is recomputed and shows zero bytes.
        assertEquals("0B", text(settings, R.id.cacheHint));
    }

    @Test
    public void feedbackNeedsADescriptionAndAValidContact() throws Exception {
        service();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((CheckBox) feedback.findViewById(R.id.chk1)).setChecked(true);
        // The submit is refused while the description is empty, and nothing reaches the server.
        click(feedback.findViewById(R.id.commit));
        assertEquals("请填写问题描述", lastToast());
        assertTrue(server.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.fbContent)).setText("第三章缺了一段");
        ((EditText) feedback.findViewById(R.id.fbContact)).setText("not a contact");
        // A description with a contact that is not an e-mail, phone or QQ number is also refused
        // locally.
        click(feedback.findViewById(R.id.commit));
        assertEquals("请输入正确的联系方式", lastToast());
        assertTrue(server.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.fbContact)).setText("reader@example.com");
        click(feedback.findViewById(R.id.commit));
        // The screen finishes once the server accepts the feedback.
        waitUntil("sent", feedback::isFinishing);
        assertEquals(1, server.feedback().size());
        assertEquals("第三章缺了一段", server.feedback().get(0).get("fbContent"));
        assertEquals("内容问题", server.feedback().get(0).get("fbCatName"));
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        signIn("13700000001");
        SettingActivity settings = openSettings();
        View logout = settings.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        // The logout row is hidden once the app has dropped the user.
        waitUntil("signed out", () -> logout.getVisibility() == View.GONE);
        assertNull(service().getCurrentUser());
        try {
            // The server must refuse this call with ERROR_NO_LOGIN, which shows the log-out
            // reached it and was not only local.
            service().getUserInfo().toBlocking().first();
            fail("the server still knows the user");
        } catch (ApiException e) {
            assertEquals(ApiException.ERROR_NO_LOGIN, e.getCode());
        }
    }

    @Test
    public void theInAppBrowserHandsWeixinLinksToTheSystem() throws Exception {
        service();
        // start launches from the application context. The shadow records the intent, which then
        // builds the browser.
        AppBrowserActivity.start(RuntimeEnvironment.getApplication(), server.url() + "Reg/rule.html");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppBrowserActivity browser = Robolectric.buildActivity(AppBrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = browser.findViewById(R.id.webview);
        assertEquals(server.url() + "Reg/rule.html", shadowOf(web).getLastLoadedUrl());
        // An http URL on the server returns false, so the WebView loads it itself. A weixin: URL
        // returns true and goes out as an ACTION_VIEW intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "next.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
    }
}
