/*
 * Runtime-retained marker for methods or types that lists the permitted group and user names; both
 * lists default to empty.
 */
package io.toro.martini.security.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ESBSecured {

    String[] groups() default {};

    String[] users() default {};
}
