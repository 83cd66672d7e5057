/*
 * Turns a recipe web import outcome into one action object handed to requestHandler.invoke. HTTP
 * failures are told apart by status code, and successful bodies are parsed as a
 * PBRecipeWebImportResponse and dispatched on their status code.
 */
package app.core;

import app.ui.ActionHandler;
import math.HttpResponse;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;

import pcov.proto.Model;

public final class RecipeImportCallback implements ResponseListener {

    public final ActionHandler requestHandler;

    public RecipeImportCallback(ActionHandler handler) {
        this.requestHandler = handler;
    }

    @Override
    public final void onFailure(HttpResponse httpResponse) {
        onHttpError(httpResponse);
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        onResponse(httpResponse);
    }

    public final void onHttpError(HttpResponse errorResponse) {

        int failType;

        // Example: a 401 invokes RecipeBrowseHost, a 500 RecipeImportFailed, and any other code,
        // such as 404, AppState.
        if ((failType = errorResponse.statusCode) != 401) {
            if (failType != 500)
                this.requestHandler.invoke(new AppState());
            else
                this.requestHandler.invoke(new RecipeImportFailed());
        } else {
            this.requestHandler.invoke(new RecipeBrowseHost());
        }
    }

    public final void onResponse(HttpResponse response) {

        Model.PBRecipeWebImportResponse importResponse;

        // A body that fails to parse is reported and then handled like a failed import.
        try {
            importResponse = Model.PBRecipeWebImportResponse.parseFrom((byte[]) response.body);
        } catch (Exception e) {
            ErrorReporter.report(new RuntimeException("failed to parse recipe import response from server", e), null, null, 6);
            importResponse = null;
        }

        if (importResponse == null) {
            this.requestHandler.invoke(new RecipeImportFailed());
            return;
        }

        // The response status code is looked up in Defaults.BY_STATUS_CODE, and the switch runs on
        // the ordinal of the Defaults value found.
        Defaults result = (Defaults) Defaults.BY_STATUS_CODE.get(importResponse.getStatusCode());

        if (result != null) {

            switch (result.ordinal()) {

                // Success needs a recipe; the action carries it together with the count of free
                // imports left.
                case 0:
                    Model.PBRecipe recipe = importResponse.getRecipe();
                    if (recipe != null) {
                        importResponse.getIsPremiumUser();

                        int remainingImports = importResponse.getFreeRecipeImportsRemainingCount();

                        this.requestHandler.invoke(new LastPreparedFragment(remainingImports, recipe));
                    } else {
                        this.requestHandler.invoke(new RecipeImportFailed());
                    }
                    break;
                // Ordinals 3 and 1 both pass the site-specific help text, each to a different
                // action type.
                case 3:
                    this.requestHandler.invoke(new ImageOwner(importResponse.getSiteSpecificHelpText()));
                    break;
                case 2:
                    this.requestHandler.invoke(new AppState());
                    break;
                case 1:
                    this.requestHandler.invoke(new ViewClickListener(importResponse.getSiteSpecificHelpText()));
                    break;
                case 4:
                    this.requestHandler.invoke(new RecipeBrowseHost());
                    break;
                case 5:
                    this.requestHandler.invoke(new RecipeImportFailed());
                    break;
                default:
                    a6.d_2.b();
                    return;
            }
            return;
        }
        // A status with no Defaults entry invokes nothing on the handler.
        o9.e_2.p("unknown recipe import result code");
    }
}
