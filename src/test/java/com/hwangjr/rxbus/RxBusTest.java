package com.hwangjr.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {
    static class Listener {
        final List<String> got = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe(thread = EventThread.MAIN_THREAD)
        public void onText(String text) {
            got.add("type:" + text);
            threads.add(Thread.currentThread());
        }

        @Subscribe(tags = {@Tag("after_login")})
        public void afterLogin(String user) {
            got.add("after_login:" + user);
        }
    }

    private final Listener listener = new Listener();

    @After
    public void tearDown() {
        RxBus.get().unregister(listener);
    }

    @Test
    public void deliversByTypeAndByTagOnlyToRegisteredSubscribers() {
        RxBus.get().post("before register");
        RxBus.get().register(listener);
        RxBus.get().post("plain");
        RxBus.get().post(42);                       // no subscriber takes an Integer
        RxBus.get().post("after_login", "alice");
        RxBus.get().post("other_tag", "bob");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("type:plain", "after_login:alice"), listener.got);

        RxBus.get().unregister(listener);
        RxBus.get().post("after unregister");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listener.got.size());
    }

    @Test
    public void postFromAnotherThreadIsDeliveredOnTheMainThread() throws Exception {
        RxBus.get().register(listener);
        Thread poster = new Thread(() -> RxBus.get().post("from worker"));
        poster.start();
        poster.join();
        assertTrue(listener.got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("type:from worker"), listener.got);
        assertEquals(Looper.getMainLooper().getThread(), listener.threads.get(0));
    }
}
