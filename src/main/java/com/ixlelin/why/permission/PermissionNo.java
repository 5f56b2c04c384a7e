/*
 * Runtime method marker holding a request code; getAnnotatedMethods picks methods whose value
 * equals the code asked for.
 */
package com.ixlelin.why.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    int value() default 0;
}
