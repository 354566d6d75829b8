/*
 * Drives LoginActivity and UserFragment under Robolectric against the StubServer held in
 * AccountTestSupport, checking results both in the views and in the service's current user or the
 * server's records. openLogin and requestCode bring the activity to the code page, and the tests
 * build on them. Requests finish asynchronously, so every outcome is awaited with waitUntil rather
 * than asserted at once. The server and service are static and shared by all tests, and the token
 * test replaces AccountTestSupport.server with a restarted one. Each test signs in with its own
 * phone number, so codes and accounts kept by the server stay apart.
 */
package com.lorrinor.read.ui.user.login;

import static com.lorrinor.read.ui.user.AccountTestSupport.click;
import static com.lorrinor.read.ui.user.AccountTestSupport.lastToast;
import static com.lorrinor.read.ui.user.AccountTestSupport.server;
import static com.lorrinor.read.ui.user.AccountTestSupport.service;
import static com.lorrinor.read.ui.user.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrinor.read.ui.main.UserFragment;
import com.lorrinor.read.ui.user.AccountTestSupport;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.qiyu.wang.readbook.R;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.api.ApiGateway;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/** Sign-in by SMS code and by platform with phone binding, the Me tab, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs once for the class, so every test talks to the same server instance through
     * AccountTestSupport.server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    static View page(LoginActivity activity, Class<? extends Fragment> page) {
        // The fragment is looked up by its class name as tag; if none was added under that tag,
        // findFragmentByTag gives null and getView throws.
        return activity.getSupportFragmentManager().findFragmentByTag(page.getName()).getView();
    }

    static LoginActivity openLogin() throws InterruptedException {
        // Calls service() before the activity is built, so the shared API service exists first;
        // the test then reads loginFragment directly, so it waits until that fragment has a view.
        service();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil("login page", () -> activity.loginFragment.getView() != null);
        return activity;
    }

    /** Types the number on the first page and asks for a code; returns the code page once shown. */
    static View requestCode(LoginActivity activity, String tel) throws InterruptedException {
        View login = activity.loginFragment.getView();
        ((EditText) login.findViewById(R.id.phone)).setText(tel);
        click(login.findViewById(R.id.next));
        // Waiting on both the view and currentFragment makes sure the returned view is the page
        // actually shown, not one that is only inflated.
        waitUntil("code page", () -> activity.smsFragment.getView() != null && activity.currentFragment == activity.smsFragment);
        return activity.smsFragment.getView();
    }

    @Test
    public void smsCodeSignsInAndTheMeTabShowsTheUser() throws Exception {
        LoginActivity activity = openLogin();
        ApiFacade service = service();
        View login = activity.loginFragment.getView();
        ((EditText) login.findViewById(R.id.phone)).setText("12345");
        click(login.findViewById(R.id.next));
        // A five-digit number is refused on the device: a toast appears and the server never
        // records a code for it.
        assertEquals("请输入正确号码", lastToast());
        assertNull(server.smsCode("12345"));

        View sms = requestCode(activity, "13800000001");
        // The code page's label repeats the number the code was sent to.
        assertEquals("向 13800000001 发送验证码", ((TextView) sms.findViewById(R.id.phone)).getText().toString());
        // once the countdown has run out, the button asks for a new code and counts down again
        TextView commit = sms.findViewById(R.id.commit);
        // The presenter sits in a private field of FragmentView, so it is read by reflection;
        // restarting its countdown with 1 lets it run out quickly so the resend state can be
        // checked.
        java.lang.reflect.Field presenter = com.x.mvp.base.view.fragment.FragmentView.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((SmsLoginPresenter) presenter.get(activity.smsFragment)).countdownTimer.start(1);
        waitUntil("resend label", () -> commit.isEnabled() && commit.getText().toString().equals(activity.getString(R.string.fetch_sms)));
        click(commit);
        waitUntil("counting down again", () -> !commit.isEnabled());
        ((EditText) sms.findViewById(R.id.sms)).setText("99999");
        click(sms.findViewById(R.id.commit));
        waitUntil("error toast", () -> "验证码错误".equals(lastToast()));
        assertNull(service.getCurrentUser());

        ((EditText) sms.findViewById(R.id.sms)).setText(server.smsCode("13800000001"));
        click(sms.findViewById(R.id.commit));
        waitUntil("signed in", activity::isFinishing);
        assertEquals("13800000001", service.getCurrentUser().tel);

        // The Me tab is hosted in a bare FragmentActivity; commitNow adds it synchronously, but
        // its data loads afterwards, hence the wait.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment me = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        waitUntil("points", () -> me.getView() != null);
        // The expected default nickname ends in the last four digits of the number: 13800000001
        // gives 书友0001, and the sign-out test expects 书友0003 for 13800000003.
        assertEquals("书友0001", ((TextView) me.getView().findViewById(R.id.gotoLogin)).getText().toString());
        assertEquals("0", ((TextView) me.getView().findViewById(R.id.point)).getText().toString());

        // Daily check-in opens TodayTaskActivity with reward_dialog set, the server then holds 10
        // points, and the tab's label catches up to 10.
        click(me.getView().findViewById(R.id.gotoSign));
        waitUntil("signed in for today", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent tasks = shadowOf(host).getNextStartedActivity();
        assertEquals(TodayTaskActivity.class.getName(), tasks.getComponent().getClassName());
        assertTrue(tasks.getBooleanExtra("reward_dialog", false));
        assertEquals(10, AccountTestSupport.serverPoints());
        waitUntil("points refreshed", () -> ((TextView) me.getView().findViewById(R.id.point)).getText().toString().equals("10"));
    }

    @Test
    public void platformSignInOfANewAccountBindsAPhone() throws Exception {
        LoginActivity activity = openLogin();
        // A platform sign-in for an account without a phone goes to the bind page instead of
        // finishing.
        click(activity.loginFragment.getView().findViewById(R.id.wxLogin));
        waitUntil("bind page", () -> activity.currentFragment == activity.bindPhoneFragment
                && activity.bindPhoneFragment.getView() != null);
        View bind = activity.bindPhoneFragment.getView();
        ((EditText) bind.findViewById(R.id.phone)).setText("13800000002");
        click(bind.findViewById(R.id.getSms));
        // The code is typed only after the server has recorded one for the number, since the
        // request is asynchronous.
        waitUntil("code sent", () -> server.smsCode("13800000002") != null);
        ((EditText) bind.findViewById(R.id.sms)).setText(server.smsCode("13800000002"));
        click(bind.findViewById(R.id.bind));
        waitUntil("signed in", activity::isFinishing);
        assertEquals("13800000002", service().getCurrentUser().tel);
        // A platform account keeps a nickname of its own rather than the 书友 default given to SMS
        // sign-ins.
        assertFalse(service().getCurrentUser().nickname.startsWith("书友"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsRenewedAndTheCallFails() throws Exception {
        // The cast exposes authToken. Restarting the server on the same port keeps the URL valid
        // while it forgets every device, so the old token becomes unknown.
        ApiGateway gateway = (ApiGateway) service();
        String old = gateway.authToken;
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        AccountTestSupport.server = StubServer.start(port); // restarted, it knows no device
        try {
            gateway.getUserBooks().toBlocking().first();
            fail("no error");
        } catch (ApiException e) {
            // The first call fails with ERROR_TOKEN, but as a side effect the gateway obtains a
            // new token, which the following call then uses successfully.
            assertEquals(ApiException.ERROR_TOKEN, e.getCode());
        }
        assertFalse(old.equals(gateway.authToken));
        assertTrue(gateway.getUserBooks().toBlocking().first().ok); // the new token serves the next call
    }

    static String get(String path) throws Exception {
        // Plain GET against the stub server with the body decoded as UTF-8, used to act as a
        // second device outside the app.
        try (java.io.InputStream in = new java.net.URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signingInOnAnotherDeviceSignsThisOneOut() throws Exception {
        // Signs this device in and shows the Me tab, waiting until it shows the user's default
        // name.
        AccountTestSupport.signIn("13800000003");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        UserFragment me = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TextView name = me.getView().findViewById(R.id.gotoLogin);
        waitUntil("user shown", () -> name.getText().toString().equals("书友0003"));

        // Another device registers for its own token, requests a code for the same number and
        // signs in with it.
        String other = new com.google.gson.Gson().fromJson(get("Service/reportDevice"), java.util.Map.class).get("token").toString();
        get("SmsVerify/sendSMSCode?tel=13800000003&type=1");
        get("User/login?token=" + other + "&tel=13800000003&code=" + server.smsCode("13800000003"));

        // Resuming the activity brings the tab back in front; a second pause and resume after the
        // user is cleared redraws the label as signed out.
        controller.pause().resume(); // back to the Me tab
        waitUntil("signed out", () -> AccountTestSupport.gateway().getCurrentUser() == null);
        controller.pause().resume();
        assertEquals("点击登录", name.getText().toString());
    }
}
