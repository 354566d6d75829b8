// Stand-in for com.hwangjr.rxbus.RxBus of the RxBus library (com.hwangjr.rxbus:rxbus), which no
// registry serves: a small working event bus with the members the app calls. register(Object)
// finds the object's @Subscribe methods (one argument each); post(tag, event) calls those with
// that tag whose argument type takes the event, post(event) those without a tag. Delivery is on
// the main thread, posted through the main Looper.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RxBus {
    private static RxBus instance;

    private final List<Subscriber> subscribers = new ArrayList<>();

    public static synchronized RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public synchronized void register(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                if (method.getParameterTypes().length != 1) {
                    throw new IllegalArgumentException("@Subscribe method " + method + " must take one argument");
                }
                method.setAccessible(true);
                if (subscribe.tags().length == 0) {
                    subscribers.add(new Subscriber(target, method, Tag.DEFAULT));
                }
                for (Tag tag : subscribe.tags()) {
                    subscribers.add(new Subscriber(target, method, tag.value()));
                }
            }
        }
    }

    public synchronized void unregister(Object target) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i).target == target) {
                subscribers.remove(i);
            }
        }
    }

    public void post(Object event) {
        post(Tag.DEFAULT, event);
    }

    public synchronized void post(String tag, Object event) {
        for (final Subscriber subscriber : subscribers) {
            if (subscriber.tag.equals(tag) && subscriber.accepts(event)) {
                // This stub never reads the @Subscribe thread() value and always delivers through
                // the main Looper, while the library delivers on the thread the annotation names;
                // the result is the same here only because MAIN_THREAD is the sole EventThread
                // value in these stubs.
                new Handler(Looper.getMainLooper()).post(() -> subscriber.deliver(event));
            }
        }
    }

    private final class Subscriber {
        final Object target;
        final Method method;
        final String tag;

        Subscriber(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }

        boolean accepts(Object event) {
            return method.getParameterTypes()[0].isInstance(event);
        }

        void deliver(Object event) {
            synchronized (RxBus.this) {
                // Unregistered between the post and its delivery: dropped.
                if (!subscribers.contains(this)) {
                    return;
                }
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
