package sharing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import pcov.proto.Model;

/**
 * Gathers the people the user shares with (the contact picker's suggestions, ValueSupplier2 kind 20):
 * each collected pair whose email is neither empty nor the user's own is counted under its
 * lowercased email, and added to the users list the first time it is seen.
 */
public final class LinkedUserCollector {
    public final String ownEmail;
    public final LinkedHashMap counts;
    public final ArrayList users;
    public final int kind;

    public LinkedUserCollector(String ownEmail, LinkedHashMap counts, ArrayList users, int kind) {
        this.ownEmail = ownEmail;
        this.counts = counts;
        this.users = users;
        this.kind = kind;
    }

    public final void collect(Model.PBEmailUserIDPair pair) {
        String email = pair.getEmail().trim();
        if (email.length() == 0 || email.toLowerCase(Locale.ROOT).equals(this.ownEmail)) {
            return;
        }
        String key = email.toLowerCase(Locale.getDefault());
        Integer count = (Integer) this.counts.get(key);
        if (count == null) {
            this.users.add(pair);
        }
        this.counts.put(key, count == null ? 1 : count + 1);
    }
}
