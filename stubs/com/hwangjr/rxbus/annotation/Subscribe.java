// Stand-in for com.hwangjr.rxbus.annotation.Subscribe of the RxBus library (com.hwangjr.rxbus:rxbus),
// which no registry serves. Marks a one-argument method that RxBus.register finds.
package com.hwangjr.rxbus.annotation;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /** Without tags the method receives events posted without a tag. */
    Tag[] tags() default {};

    EventThread thread() default EventThread.MAIN_THREAD;
}
