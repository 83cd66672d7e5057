// Kotlin's KClass (the class object of a Kotlin class) as the app's code names it; the class-object names form one line of subclasses, so one object is usable under each name.
package app.runtime;

public class KClassRef extends reflect.ClassRef {
    public KClassRef(Class jClass) {
        super(jClass);
    }
}
