/*
 * Runtime-visible marker for classes and fields that names a class as its value, with an enabled
 * switch that is true by default.
 */
package app.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ConverterAnnotation {
    boolean enabled() default true;

    Class value();
}
