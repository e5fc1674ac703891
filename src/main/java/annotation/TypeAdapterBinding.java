package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to bind custom type adapters.
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAdapterBinding
{
    /**
     * The type adapter class.
     * 
     * @return the adapter class.
     */
    Class<?> value();

    /**
     * Whether the type adapter is null-safe.
     * 
     * @return true if null-safe.
     */
    boolean nullSafe() default true;
}
