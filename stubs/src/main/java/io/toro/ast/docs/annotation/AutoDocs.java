// Stand-in for the documentation tool's annotation of the same name (outside code no registry serves).
package io.toro.ast.docs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose documentation is taken from the classes it delegates to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoDocs {

    Class<?>[] classes() default {};
}
