/*
 * Runtime-retained annotation holding a name plus optional alternate names, empty by default.
 */
package app.annotations2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameBinding {
    String value();
    String[] alternate() default {};
}
