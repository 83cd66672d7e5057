// Stand-in for kotlinx.serialization's SerialDescriptor (the shape of a serializable class) under its shortened name.
package xf;

public interface c_2 {
    /** The kind: class, list, enum and so on. */
    Object getKind();

    /** The number of elements. */
    int e();

    /** The name of the element at the index. */
    String f(int index);

    /** The annotations on the element at the index. */
    java.util.List h(int index);
}
