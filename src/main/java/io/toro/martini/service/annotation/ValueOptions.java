package io.toro.martini.service.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ValueOptions {

    /**
     * @return true when 'others' option should be allowed
     */
    boolean othersAllowed() default false;

    /**
     * @return the value options
     */
    String[] value() default "";

}
