// Stand-in for Play services' Api descriptor (shortened name; Play services is not served).
package h3;

public class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }

    /** Under this short name also Google Maps' GoogleMap: X is its map delegate. */
    public Object X;

    public e_2(b7.a_2 delegate) {
        this.name = "GoogleMap";
        this.X = delegate;
    }

    /** getUiSettings: the map's settings delegate. */
    public hb.c_2 q() {
        try {
            b7.a_2 map = (b7.a_2) X;
            android.os.Parcel reply = map.e(map.G(), 25);
            hb.c_2 settings = new hb.c_2(new j7.c_2(reply.readStrongBinder()));
            reply.recycle();
            return settings;
        } catch (android.os.RemoteException e) {
            a_2.k(e);
            return null;
        }
    }
}
