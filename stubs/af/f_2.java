// Stand-in for Kotlin's ClassReference (the KClass of a Java class) under its shortened name; the app's ClassRef is the same thing.
package af;

public class f_2 extends reflect.KClass {
    public f_2(Class jClass) {
        super(jClass);
    }
}
