// Kotlin's KClass (the class object of a Kotlin class) as the app's code names it.
package app.lang;

public interface ClassHandle extends kotlin.reflect.KClass<Object>, kotlin.jvm.internal.ClassBasedDeclarationContainer {
}
