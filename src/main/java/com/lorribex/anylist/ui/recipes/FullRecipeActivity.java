/*
 * Shows a full recipe through a navigation activity whose root fragment is a FullRecipeFragment.
 * When the running activity gets a new intent, the fragment-args bundle it carries is handed to
 * the top fragment if that one shows a recipe, instead of pushing another screen.
 */
package com.lorribex.anylist.ui.recipes;

import android.content.Intent;
import android.os.Bundle;

import app.recipe.ui.FullRecipeFragment;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import collections.ListUtils;

public final class FullRecipeActivity extends BaseNavigationActivity {

    @Override
    public final String getRootFragmentClassName() {
        return FullRecipeFragment.class.getName();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        FullRecipeFragment fullRecipeFragment;
        Bundle bundleExtra;
        super.onNewIntent(intent);
        // The top of the fragment stack is its last entry, null when the stack is empty.
        Object topFragment = ListUtils.lastOrNull(getNavigationFragment().fragmentStack);
        if (topFragment instanceof FullRecipeFragment) {
            fullRecipeFragment = (FullRecipeFragment) topFragment;
        } else {
            fullRecipeFragment = null;
        }
        // Nothing happens unless the top fragment shows a recipe and the intent carries arguments.
        if (fullRecipeFragment != null && (bundleExtra = intent.getBundleExtra("com.lorribex.anylist.fragment_args")) != null) {
            fullRecipeFragment.restoreFromArguments(bundleExtra);
        }
    }
}
