/*
 * Serves four kinds of model, chosen by the type given at construction: 0 takes an h_2, 1 a byte
 * array, 2 any object through its string, and any other value a File. b pairs the model, or a d_2
 * built from it, with a second object made from the model and the shared backing value. a decides
 * whether the model is accepted.
 */
package app.loader;

import b5.d_2;

import dg.w_2;

import app.loader.a_2;

import media.b_2;

import java.io.File;

import app.model.loader.c_2;
import app.model.loader.h_2;
import app.model.loader.m_2;
import app.model.loader.q_2;
import app.model.loader.r_2;

public final class DataLoader implements r_2 {
    public final int type;
    public final Object backing;

    public DataLoader(Object backing, int type) {
        this.type = type;
        this.backing = backing;
    }

    @Override
    public final q_2 b(Object obj, int width, int height, g4.h_2 options) {
        switch (this.type) {
            case 0:
                h_2 url = (h_2) obj;
                // The backing must be a w_2 for type 0 and a c_2 for the other types, or the cast
                // throws ClassCastException.
                return new q_2(url, new a_2((w_2) this.backing, url));
            case 1:
                byte[] bytes = (byte[]) obj;
                return new q_2(new d_2(bytes), new m_2(1, bytes, (c_2) this.backing));
            case 2:
                return new q_2(new d_2(obj), new m_2(obj.toString(), (c_2) this.backing));
            default:
                File file = (File) obj;
                return new q_2(new d_2(file), new b_2(file, (c_2) this.backing, 1));
        }
    }

    @Override
    public final boolean a(Object obj) {
        switch (this.type) {
            case 0:
                h_2 url = (h_2) obj;
                return true;
            case 1:
                byte[] bytes = (byte[]) obj;
                return true;
            case 2:
                // Only type 2 filters, accepting objects whose text begins with "data:image"; the
                // other types accept any model that passes their cast.
                return obj.toString().startsWith("data:image");
            default:
                File file = (File) obj;
                return true;
        }
    }
}
