/*
 * Runtime annotation for parameters, methods or fields that picks an InputTypeField, TEXT unless
 * set; being @Documented, it appears in their Javadoc.
 */
package io.toro.martini.service.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface InputType {
    InputTypeField input() default InputTypeField.TEXT;
}
