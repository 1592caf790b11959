/* Stand-in for RongCloud IMLib's MessageTag annotation: only lets the code run (names a message type). */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** The message is neither stored nor counted. */
    int NONE = 0;
    /** The message is stored in the history. */
    int ISPERSISTED = 1;

    String value();

    int flag();
}
