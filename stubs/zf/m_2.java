// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor under its shortened name.
package zf;

public class m_2 {
    /** The element names, by index. */
    public final String[] e;
    private final m_2[] elements;
    private final String serialName;

    public m_2(String serialName, String[] names, m_2[] elements) {
        this.serialName = serialName;
        this.e = names;
        this.elements = elements;
    }

    /** The descriptor of the element at the index. */
    public m_2 i(int index) {
        return elements[index];
    }

    /** The serial name. */
    public String a() {
        return serialName;
    }
}
