package app.ui.settings;

import android.os.Bundle;

import helpers.FragmentUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Alexa list permissions screen's dialog buttons and its onboarding flag, chosen by kind:
 * 0 closes the screen once the user has seen that the account is no longer linked, 1 closes it
 * after the user chose to discard the changes, 2 tells whether the screen was opened for
 * onboarding, and 3 closes it after the user chose to continue with no list enabled.
 */
public final class ButtonClickListener implements Function0 {
    public final AlexaListPermissionsFragment fragment;
    public final int kind;

    public ButtonClickListener(AlexaListPermissionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2: {
                Bundle arguments = fragment.getArguments();
                return arguments != null && arguments.getBoolean("com.lorribex.anylist.is_onboarding_ui");
            }
            default:
                FragmentUtils.close(fragment);
                return Unit.INSTANCE;
        }
    }
}
