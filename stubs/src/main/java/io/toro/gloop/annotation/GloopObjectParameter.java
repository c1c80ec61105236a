// Stand-in for the Gloop library's annotation of the same name (outside code no registry serves).
package io.toro.gloop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the Gloop model of a parameter or a returned value, written as a gloop doc.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface GloopObjectParameter {

    String value() default "";
}
