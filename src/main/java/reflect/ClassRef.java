// Kotlin's KClass (the class object of a Kotlin class) as the app's code names it.
package reflect;

public interface ClassRef extends kotlin.reflect.KClass<Object>, kotlin.jvm.internal.ClassBasedDeclarationContainer {
}
