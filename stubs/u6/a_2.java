// Stand-in for Play services' IObjectWrapper (shortened name; Play services is not served).
package u6;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
