// Stand-in for kotlinx.serialization's JsonNames (alternative names of a property) under its shortened name.
package ag;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    String[] names();
}
