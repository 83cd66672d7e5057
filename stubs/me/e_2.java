// Stand-in for Kotlin's Pair under its shortened name; kotlin.Pair is final, so this one is written from its callers.
package me;

import java.io.Serializable;
import java.util.Objects;

public final class e_2<A, B> implements Serializable {
    public final A C;
    public final B X;

    public e_2(A first, B second) {
        this.C = first;
        this.X = second;
    }

    public A getFirst() {
        return C;
    }

    public B getSecond() {
        return X;
    }

    /** The same two values as a real kotlin.Pair, for code handed to a library. */
    public kotlin.Pair<A, B> toPair() {
        return new kotlin.Pair<>(C, X);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof e_2)) {
            return false;
        }
        e_2 pair = (e_2) other;
        return Objects.equals(C, pair.C) && Objects.equals(X, pair.X);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(C) * 31 + Objects.hashCode(X);
    }

    @Override
    public String toString() {
        return "(" + C + ", " + X + ")";
    }
}
