// Kotlin's KClass as the app's code names it: the class object of a Java class, a ClassRef.
package reflect;

public class KClass extends runtime.ClassInfo {
    public KClass(Class jClass) {
        super(jClass);
    }
}
