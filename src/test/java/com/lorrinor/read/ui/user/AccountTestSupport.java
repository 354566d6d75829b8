package com.lorrinor.read.ui.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.AppComponent;
import com.x.mvp.util.SharedPrefsUtils;
import com.x.service.api.ApiFacade;
import com.x.service.api.ApiGateway;
import com.x.service.api.ServerUrl;
import com.x.service.entity.user.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shared steps of the account, points and settings tests: the stand-in server, waiting, clicks, sign-in. */
public final class AccountTestSupport {
    public static StubServer server;

    private AccountTestSupport() {
    }

    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ServerUrl.PROPERTY, server.url());
    }

    /** The app's ApiFacade (the one the screens get injected), once its device has registered. */
    public static ApiFacade service() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the app registers its device at start (more than once when requests race): wait for the last token
        String[] seen = {""};
        long[] since = {System.currentTimeMillis()};
        waitUntil("device token", () -> {
            String token = gateway().authToken;
            if (!token.equals(seen[0])) {
                seen[0] = token;
                since[0] = System.currentTimeMillis();
            }
            return !token.matches("0+") && System.currentTimeMillis() - since[0] > 300;
        });
        return gateway();
    }

    public static ApiGateway gateway() {
        return (ApiGateway) ((AppComponent) XApplication.getAppComponent()).getService();
    }

    /** The user's points as the server counts them. */
    public static int serverPoints() {
        return (int) gateway().getUserInfo().toBlocking().first().user.points;
    }

    /** Runs the main looper until the condition holds (background Rx work posts to it), at most 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Clicks a view and lets the click (and ButterKnife's debounce reset) run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The device token the app sends. */
    public static String token() {
        return SharedPrefsUtils.getString(RuntimeEnvironment.getApplication(), "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
    }

    /** Signs a new number in through the app's own facade (SMS code from the stand-in server). */
    public static UserInfo.User signIn(String tel) throws InterruptedException {
        ApiFacade service = service();
        service.sendSmsCode(tel, 1).toBlocking().first();
        UserInfo info = service.loginByTel(tel, server.smsCode(tel)).toBlocking().first();
        shadowOf(Looper.getMainLooper()).idle();
        return info.user;
    }
}
