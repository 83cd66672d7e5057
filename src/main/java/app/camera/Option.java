/*
 * Defines a value object made of an id, a required value class and an optional request-key token,
 * with equality, hashing and text form over all three fields.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

// Identifies a configuration option by id, value class and optional capture request key.
public final class Option {
    public final String optionId;
    public final Class valueClass;
    public final Object token;

    public Option(String str, Class cls, CaptureRequest.Key key) {
        this.optionId = str;
        // A null valueClass is rejected before any field is stored; if the helper call returns,
        // throw null still aborts construction with a NullPointerException.
        if (cls == null) {
            com.google.protobuf.a_2.k("Null valueClass");
            throw null;
        }
        this.valueClass = cls;
        this.token = key;
    }

    @Override
    public final boolean equals(Object object) {
        // The token is compared null-safely, so two options that both lack a token match when id
        // and value class are equal.
        return (object == this) || ((object instanceof Option) && this.optionId.equals(((Option) object).optionId) && this.valueClass.equals(((Option) object).valueClass) && (this.token == null ? ((Option) object).token == null : this.token.equals(((Option) object).token)));
    }

    @Override
    public final int hashCode() {
        int i;
        // Mixes each field in with multiply-by-1000003 and xor steps; a null token adds 0, which
        // keeps equal objects hashing equally.
        int iHashCode = (((this.optionId.hashCode() ^ 1000003) * 1000003) ^ this.valueClass.hashCode()) * 1000003;
        if (this.token == null) {
            i = 0;
        } else {
            i = this.token.hashCode();
        }
        return iHashCode ^ i;
    }

    @Override
    public final String toString() {
        return "Option{id=" + this.optionId + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
    }
}
