// Stand-in for Kotlin's Reflection (kotlin.jvm.internal.Reflection) under its shortened name.
package af;

public class s_2 {
    private s_2() {
    }

    /** The Kotlin class object of a Java class. */
    public static f_2 a(Class jClass) {
        return new f_2(jClass);
    }
}
