/*
 * Bundles Spring's Component and Order into one annotation, so a class becomes a bean with an
 * optional name (value) and a sort position (order) that alias those two annotations.
 */
package io.toro.martini.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
@Order
public @interface MartiniEventComponent {

    int HIGHEST_PRECEDENCE = Integer.MIN_VALUE;
    int LOWEST_PRECEDENCE = Integer.MAX_VALUE;

    @AliasFor(annotation = Component.class)
    String value() default "";

    /**
     * Defaults to LOWEST_PRECEDENCE, so annotated classes sort after any that give a smaller
     * number.
     */
    @AliasFor(annotation = Order.class, attribute = "value")
    int order() default LOWEST_PRECEDENCE;
}
