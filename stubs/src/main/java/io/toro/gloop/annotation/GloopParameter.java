// Stand-in for the Gloop library's annotation of the same name (outside code no registry serves).
package io.toro.gloop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a parameter of a one-liner; on a method it describes the returned value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface GloopParameter {

    String value() default "";

    String name() default "";

    boolean allowNull() default true;

    String defaultValue() default "";

    String[] choices() default {};

    boolean allowExtraProperties() default false;

    boolean allowOtherValues() default false;
}
