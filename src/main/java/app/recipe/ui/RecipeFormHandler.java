/*
 * Callback shared by two edit-screen events of RecipeEditFragment, chosen by the index fixed at
 * construction. Index 0 receives the servings EditText and copies its text into the fragment's
 * recipe builder. Any other index receives a photo state and updates the fragment's photo flag,
 * source file and downloader result. Every handled case calls refreshRecipeView so the screen
 * reflects the change.
 */
package app.recipe.ui;

import android.widget.EditText;

import app.core.RecipeEditor;
import app.ui.AccountCreator;
import app.ui.DefaultInstanceHolder;
import app.ui.EmptyStateHolder;
import app.ui.FileSource;
import app.ui.BaseHandler;
import app.ui.WrapperState;

import functions.Callback;

import kotlin.Unit;

import pcov.proto.Model;

import kotlin.jvm.internal.Intrinsics;

import app.ui.PhotoSource;

public final class RecipeFormHandler implements Callback {
    public final int index;

    public final RecipeEditFragment fragment;

    public RecipeFormHandler(RecipeEditFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.index) {
            case 0: {
                EditText servingsText = (EditText) value;
                servingsText.getClass();
                String servings = servingsText.getText().toString();

                RecipeEditFragment editFragment = this.fragment;
                RecipeEditor recipeBuilder = editFragment.recipeBuilder;
                // The builder must be initialized before this callback runs; otherwise Kotlin's
                // uninitialized-property exception is thrown.
                if (recipeBuilder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRecipeBuilder");
                    throw null;
                }

                Model.PBRecipe.Builder builder = recipeBuilder.builder;
                if (servings == null) {
                    builder.clearServings();
                } else {
                    // Text is stored exactly as typed, so an empty field stores an empty string.
                    builder.setServings(servings);
                }

                editFragment.refreshRecipeView();
                return Unit.INSTANCE;
            }
            default: {
                BaseHandler state = (BaseHandler) value;
                RecipeEditFragment editFragment = this.fragment;
                // DefaultInstanceHolder only enables the photo; the source file and the downloader
                // are left untouched.
                if (state instanceof DefaultInstanceHolder) {
                    editFragment.photoEnabled = true;
                    editFragment.refreshRecipeView();
                } else if (state instanceof WrapperState) {
                    editFragment.photoEnabled = false;
                    PhotoSource source = ((WrapperState) state).wrapped;
                    // Only a FileSource updates sourcePhotoFile; other wrapped sources keep the
                    // previous file.
                    if (source instanceof FileSource) {
                        editFragment.sourcePhotoFile = ((FileSource) source).file;
                    }

                    editFragment.refreshRecipeView();
                    AccountCreator downloader = editFragment.sourcePhotoDownloader;
                    if (downloader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSourcePhotoDownloader");
                        throw null;
                    }

                    // The downloader result is cleared after the refresh, and the downloader must
                    // already be initialized.
                    downloader.result.setValue(null);
                } else if (state instanceof EmptyStateHolder) {
                    // Like the wrapped case, but sourcePhotoFile is kept; any other state type
                    // falls through with no change.
                    editFragment.photoEnabled = false;
                    editFragment.refreshRecipeView();
                    AccountCreator downloader = editFragment.sourcePhotoDownloader;
                    if (downloader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSourcePhotoDownloader");
                        throw null;
                    }

                    downloader.result.setValue(null);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
