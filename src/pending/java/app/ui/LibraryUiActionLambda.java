package app.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.serialization.json.internal.JsonException;

/**
 * The library kind that came merged into UiActionLambda as kind 2: kotlinx.serialization's map
 * of a descriptor's suggested JSON names to element indexes. Only the library builds it. Kept out
 * of the build.
 */
public final class LibraryUiActionLambda implements ze.a_2 {
    public final int switchId;
    public final Object target;
    public final Object payload;

    public LibraryUiActionLambda(int switchId, Object target, Object payload) {
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        // Maps every suggested JSON name to its element index, rejecting names used twice
        xf.c_2 descriptor = (xf.c_2) this.target;
        ag.b_2 json = (ag.b_2) this.payload;
        Map result = new LinkedHashMap<>();
        // The descriptor is checked against the json configuration before names are collected.
        bg.e_2.e(json, descriptor);
        int elementsCount = descriptor.e();
        for (int n2 = 0; n2 < elementsCount; n2++) {
            Iterable annotationsValue = descriptor.h(n2);
            ArrayList collection22 = new ArrayList<>();
            for (Object next22 : annotationsValue) {
                if (next22 instanceof ag.e_2) {
                    collection22.add(next22);
                }
            }
            // Only an element carrying exactly one suggested-names annotation is used; zero or
            // several mean no alternative names for that element.
            ag.e_2 suggestedNames = (ag.e_2) (collection22.size() == 1 ? collection22.get(0) : null);
            if (suggestedNames != null) {
                final String[] names = suggestedNames.names();
                if (names != null) {
                    for (final String s2 : names) {
                        String str;
                        // Only the wording of the error depends on the kind: enum entries are
                        // called enum values, all others properties.
                        if (af.k_2.a(descriptor.getKind(), xf.d_2.c)) {
                            str = "enum value";
                        }
                        else {
                            str = "property";
                        }
                        // A name already mapped, even one from another element, is rejected with
                        // both element names in the message, so each name resolves to a single
                        // index.
                        if (result.containsKey(s2)) {
                            throw new JsonException("The suggested name '" + s2 + "' for " + str + ' ' + descriptor.f(n2) + " is already one of the names for " + str + ' ' + descriptor.f(((Number) ne.w_2.b(result, s2)).intValue()) + " in " + descriptor);
                        }
                        result.put(s2, n2);
                    }
                }
            }
        }
        // An empty result returns a shared empty map instead of the new LinkedHashMap; the filled
        // map keeps insertion order.
        return result.isEmpty() ? ne.s_2.C : result;
    }
}
