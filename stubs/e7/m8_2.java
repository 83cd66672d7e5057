// Stand-in for the shortened Kotlin accessor of KClass.qualifiedName.
package e7;

import af.f_2;

public class m8_2 {
    private m8_2() {
    }

    /** The qualified name of the class, or null for a local or anonymous class. */
    public static String a(f_2 kClass) {
        return kClass.getQualifiedName();
    }
}
