/*
 * Runs one of two actions for AlexaSettingsFragment2, chosen by actionIndex. Index 0 returns the
 * onboarding flag from the fragment's arguments. Any other index starts a view intent for the
 * skill's store page and returns Unit.
 */
package app.ui.settings;

import app.inject.Supplier;

import kotlin.Unit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class SettingsActionSupplier implements Supplier {

    public final AlexaSettingsFragment2 owner;
    public final int actionIndex;

    public SettingsActionSupplier(AlexaSettingsFragment2 fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = fragment;
    }

    @Override
    public final Object get() {
        boolean z;
        switch (actionIndex) {

            case 0:
                // Whether the screen is shown as part of onboarding.
                Bundle arguments = owner.getArguments();
                // With no arguments bundle, the screen is treated as not being in onboarding.
                if (arguments != null) {
                    z = arguments.getBoolean("com.lorribex.anylist.is_onboarding_ui");
                } else {
                    z = false;
                }
                return z;

            default:
                // Opens the skill's page in the Alexa skills store.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://skills-store.amazon.com/deeplink/dp/YOUR_SKILL_ID"));
                owner.startActivity(intent, null);
                return Unit.INSTANCE;
        }
    }
}
