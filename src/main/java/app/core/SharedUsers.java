package app.core;

import com.google.protobuf.MessageLite;

import java.util.Collections;
import java.util.List;

import pcov.proto.Model;

/** The people the signed-in user shares recipes and the meal plan with. */
public final class SharedUsers {
    private SharedUsers() {
    }

    /** The linked users (email and user id pairs) as last synced; empty when none are stored. */
    public static List all() {
        MessageLite stored = UserDefaults.INSTANCE.getProto("ALRecipeDataLinkedUsersKey");
        if (stored instanceof Model.PBEmailUserIDPairList) {
            return ((Model.PBEmailUserIDPairList) stored).getEmailUserIdPairList();
        }
        return Collections.emptyList();
    }
}
