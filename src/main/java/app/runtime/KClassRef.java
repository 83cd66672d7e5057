// Kotlin's KClass (the class object of a Kotlin class) as the app's code names it.
package app.runtime;

public interface KClassRef extends kotlin.reflect.KClass<Object>, kotlin.jvm.internal.ClassBasedDeclarationContainer {
}
