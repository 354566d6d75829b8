// Stand-in for com.hwangjr.rxbus.annotation.Tag of the RxBus library (com.hwangjr.rxbus:rxbus),
// which no registry serves.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {
    /** The tag that events posted without one carry. */
    String DEFAULT = "rxbus_default_tag";

    String value() default DEFAULT;
}
