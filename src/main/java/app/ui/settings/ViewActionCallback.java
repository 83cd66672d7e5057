/*
 * A no-argument callback for AlexaListPermissionsFragment whose action depends on variant. Variant
 * 2 reports whether the fragment was opened during onboarding, and every other variant dismisses
 * the fragment.
 */
package app.ui.settings;

import android.os.BaseBundle;

import app.inject.Supplier;

import helpers.FragmentUtils;

import kotlin.Unit;

public final class ViewActionCallback implements Supplier {
    public final int variant;
    public final AlexaListPermissionsFragment fragment;

    public ViewActionCallback(AlexaListPermissionsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 behave the same as any unknown value. Only variant 2 returns a Boolean
        // instead of Unit.
        switch (variant) {
            case 0:
                FragmentUtils.dismiss(fragment);
                break;
            case 1:
                FragmentUtils.dismiss(fragment);
                break;
            case 2:
                {
                    // Whether the fragment is shown as part of onboarding
                    BaseBundle arguments = fragment.n0;
                    // If the fragment has no arguments bundle, the answer is false.
                    return arguments != null ? arguments.getBoolean("com.lorribex.anylist.is_onboarding_ui") : false;
                }
            default:
                FragmentUtils.dismiss(fragment);
                break;
        }
        return Unit.INSTANCE;
    }
}
