// Stands for ML Kit's event logger (shortened name; ML Kit is not served): e is the app-id task, i when each event was last logged, g the app context; nothing is sent.
package e7;

import java.util.HashMap;

public class ja_2 {
    public final r7.m_2 e = new r7.m_2();
    public final HashMap i = new HashMap();
    public final Object g = com.lorribex.anylist.AnyListApp.instance;
}
