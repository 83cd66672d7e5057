// Stand-in for the measurement library's memoized flag set (shortened name; Firebase measurement is not served): X.C.C is the flag set.
package com.google.android.gms.internal.measurement;

public final class q6_2 {
    public static final Memo X = new Memo(new r6_2());

    private q6_2() {
    }

    public static final class Memo {
        public final Ref C;

        Memo(Object value) {
            this.C = new Ref(value);
        }
    }

    public static final class Ref {
        public final Object C;

        Ref(Object value) {
            this.C = value;
        }
    }
}
