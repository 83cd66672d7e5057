// Stand-in for Kotlin's FunctionReference (a bound reference to a named function) under its shortened name.
package af;

import java.util.Objects;

/**
 * Two references are equal when they name the same function of the same owner and are bound to
 * the same receiver, as Kotlin's are. The real FunctionReference is not the base here: its generic
 * supertypes clash with the raw function interfaces that the app's subclasses implement.
 */
public abstract class d_2 implements me.a_2, java.io.Serializable {
    /** The receiver the reference is bound to (both names are the decompiled callers'). */
    public final Object X;
    public final Object receiver;
    private final Class ownerClass;
    private final String name;
    private final String signature;
    private final int arity;
    private final int flags;

    public d_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.X = receiver;
        this.receiver = receiver;
        this.ownerClass = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    /** The number of parameters of the referenced function. */
    public int getArity() {
        return arity;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Calls the referenced function: the method of that name on the receiver, or a static one of
     * the owner when there is no receiver, with the arguments given.
     */
    protected Object callReferenced(Object... args) {
        java.lang.reflect.Method method = findMethod(args.length);
        try {
            method.setAccessible(true);
            Object result = method.invoke(java.lang.reflect.Modifier.isStatic(method.getModifiers()) ? null : X, args);
            return method.getReturnType() == void.class ? kotlin.Unit.INSTANCE : result;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private java.lang.reflect.Method findMethod(int argumentCount) {
        Class type = X != null ? X.getClass() : ownerClass;
        String descriptorArguments = signature != null && signature.indexOf('(') >= 0
                ? signature.substring(signature.indexOf('(') + 1, signature.indexOf(')')) : null;
        for (Class c = type; c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == argumentCount
                        && (descriptorArguments == null || descriptorArguments.equals(descriptor(method.getParameterTypes())))) {
                    return method;
                }
            }
        }
        for (Class c = type; c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
                    return method;
                }
            }
        }
        throw new IllegalStateException("No function " + name + " with " + argumentCount + " arguments in " + type);
    }

    private static String descriptor(Class[] types) {
        StringBuilder builder = new StringBuilder();
        for (Class type : types) {
            builder.append(descriptor(type));
        }
        return builder.toString();
    }

    private static String descriptor(Class type) {
        if (type.isArray()) {
            return "[" + descriptor(type.getComponentType());
        }
        if (type.isPrimitive()) {
            if (type == int.class) return "I";
            if (type == long.class) return "J";
            if (type == boolean.class) return "Z";
            if (type == double.class) return "D";
            if (type == float.class) return "F";
            if (type == short.class) return "S";
            if (type == byte.class) return "B";
            if (type == char.class) return "C";
            return "V";
        }
        return "L" + type.getName().replace('.', '/') + ";";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof d_2)) {
            return false;
        }
        d_2 reference = (d_2) other;
        return Objects.equals(ownerClass, reference.ownerClass) && Objects.equals(name, reference.name)
                && Objects.equals(signature, reference.signature) && flags == reference.flags
                && Objects.equals(X, reference.X);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(ownerClass) * 31 + Objects.hashCode(name)) * 31 + Objects.hashCode(signature);
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
