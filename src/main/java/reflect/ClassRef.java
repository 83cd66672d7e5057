// Kotlin's ClassReference (the KClass of a Java class) as the app's code names it; hands on to the real one.
package reflect;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;
import kotlin.reflect.KFunction;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KVisibility;

/**
 * Stands in for a Kotlin class object keyed by a Java class: the constructor looks up the
 * library's KClass once, and each KClass query below returns that object's answer, while equality
 * between two of these wrappers compares only their Java classes.
 */
public class ClassRef implements KClass<Object>, ClassBasedDeclarationContainer {
    /** The arity of each Kotlin function interface, by its Java class. */
    public static final Map<Class, Integer> FUNCTION_ARITIES = functionArities();

    /** The Java class. */
    public final Class jClass;
    /**
     * Set once in the constructor and never reassigned, so every forwarded call reads the same
     * KClass.
     */
    private final KClass<Object> real;

    public ClassRef(Class jClass) {
        this.jClass = jClass;
        // Looked up eagerly here, so the forwarding methods below need no null check and no
        // repeated lookup.
        this.real = Reflection.getOrCreateKotlinClass(jClass);
    }

    /** The Java class. */
    @Override
    public Class getJClass() {
        return jClass;
    }

    /** The real KClass, for code handed to a library that wants one. */
    public KClass toKClass() {
        return real;
    }

    /**
     * From here on, each override passes the call straight to the wrapped KClass and returns its
     * result unchanged.
     */
    @Override
    public String getSimpleName() {
        return real.getSimpleName();
    }

    @Override
    public String getQualifiedName() {
        return real.getQualifiedName();
    }

    @Override
    public Collection<KCallable<?>> getMembers() {
        return real.getMembers();
    }

    @Override
    public Collection<KFunction<Object>> getConstructors() {
        return real.getConstructors();
    }

    @Override
    public Collection<KClass<?>> getNestedClasses() {
        return real.getNestedClasses();
    }

    @Override
    public Object getObjectInstance() {
        return real.getObjectInstance();
    }

    @Override
    public boolean isInstance(Object value) {
        return real.isInstance(value);
    }

    @Override
    public List<KTypeParameter> getTypeParameters() {
        return real.getTypeParameters();
    }

    @Override
    public List<KType> getSupertypes() {
        return real.getSupertypes();
    }

    @Override
    public List<KClass<?>> getSealedSubclasses() {
        return real.getSealedSubclasses();
    }

    @Override
    public KVisibility getVisibility() {
        return real.getVisibility();
    }

    @Override
    public boolean isFinal() {
        return real.isFinal();
    }

    @Override
    public boolean isOpen() {
        return real.isOpen();
    }

    @Override
    public boolean isAbstract() {
        return real.isAbstract();
    }

    @Override
    public boolean isSealed() {
        return real.isSealed();
    }

    @Override
    public boolean isData() {
        return real.isData();
    }

    @Override
    public boolean isInner() {
        return real.isInner();
    }

    @Override
    public boolean isCompanion() {
        return real.isCompanion();
    }

    @Override
    public boolean isFun() {
        return real.isFun();
    }

    @Override
    public boolean isValue() {
        return real.isValue();
    }

    @Override
    public List<Annotation> getAnnotations() {
        return real.getAnnotations();
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers match when they hold the identical Class object; for example, two wrappers
        // built from String.class are equal. Any other argument, including a plain KClass, is
        // judged by the wrapped object's equals.
        return other instanceof ClassRef ? ((ClassRef) other).jClass == jClass : real.equals(other);
    }

    @Override
    public int hashCode() {
        // Taken from the wrapped KClass rather than computed from jClass.
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    private static Map<Class, Integer> functionArities() {
        // Each interface's position in this array becomes its arity, so the order must run from
        // Function0 up to Function22 with none skipped or repeated.
        Class[] functions = {
            kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function2.class,
            kotlin.jvm.functions.Function3.class, kotlin.jvm.functions.Function4.class, kotlin.jvm.functions.Function5.class,
            kotlin.jvm.functions.Function6.class, kotlin.jvm.functions.Function7.class, kotlin.jvm.functions.Function8.class,
            kotlin.jvm.functions.Function9.class, kotlin.jvm.functions.Function10.class, kotlin.jvm.functions.Function11.class,
            kotlin.jvm.functions.Function12.class, kotlin.jvm.functions.Function13.class, kotlin.jvm.functions.Function14.class,
            kotlin.jvm.functions.Function15.class, kotlin.jvm.functions.Function16.class, kotlin.jvm.functions.Function17.class,
            kotlin.jvm.functions.Function18.class, kotlin.jvm.functions.Function19.class, kotlin.jvm.functions.Function20.class,
            kotlin.jvm.functions.Function21.class, kotlin.jvm.functions.Function22.class,
        };
        Map<Class, Integer> arities = new HashMap<>();
        for (int i = 0; i < functions.length; i++) {
            // The index i is stored as the arity: Function0 at index 0 maps to 0, Function5 at
            // index 5 maps to 5 and Function22 maps to 22, which gives 23 entries.
            arities.put(functions[i], i);
        }
        // Wrapped read-only because the map is shared through a static field; a put or remove
        // through it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(arities);
    }
}
