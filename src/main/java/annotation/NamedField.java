package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to bind a custom name to a field or method.
 */
@Documented
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedField
{
    /**
     * The bound name.
     * 
     * @return the name.
     */
    String value();

    /**
     * Names accepted as alternates to {@link #value()}.
     * 
     * @return alternate names.
     */
    String[] alternate() default {};
}
