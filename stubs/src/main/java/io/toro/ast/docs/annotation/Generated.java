// Stand-in for the documentation tool's annotation of the same name (outside code no registry serves).
package io.toro.ast.docs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-liner that only delegates to a method of the given class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Generated {

    Class<?> methodClass();
}
