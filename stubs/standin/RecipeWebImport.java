// Stand-in for the server's recipe import from the web (data/recipes/web-import), which is not rebuilt: it fetches the page at the address and reads the recipe from the page's schema.org Recipe data (JSON-LD) with jsoup.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import pcov.proto.Model;

/**
 * Answers the app's web import (form field "url") with a PBRecipeWebImportResponse: status 0 and
 * the recipe (its name, recipeIngredient lines and recipeInstructions steps, the page as its
 * source) when the page has a schema.org Recipe in a JSON-LD script; status 5 (the import failed)
 * when it has none; status 2 when the page can't be fetched; 401 when nobody is signed in.
 */
final class RecipeWebImport {
    private RecipeWebImport() {
    }

    static void answer(HttpExchange exchange, boolean signedIn, String url) throws IOException {
        if (!signedIn) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        Model.PBRecipeWebImportResponse.Builder answer = Model.PBRecipeWebImportResponse.newBuilder();
        try {
            JSONObject recipe = findRecipe(Jsoup.connect(url).get());
            if (recipe != null) {
                answer.setStatusCode(0).setRecipe(toRecipe(recipe, url));
            } else {
                answer.setStatusCode(5);
            }
        } catch (JSONException e) {
            // Recipe data that can't be read: the import failed.
            answer.setStatusCode(5);
        } catch (IOException | IllegalArgumentException e) {
            answer.setStatusCode(2);
        }
        byte[] body = answer.build().toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The first schema.org Recipe among the page's JSON-LD scripts (also inside a list or an @graph). */
    private static JSONObject findRecipe(Document page) {
        for (Element script : page.select("script[type=application/ld+json]")) {
            try {
                JSONObject recipe = findRecipe(new JSONTokener(script.data()).nextValue());
                if (recipe != null) {
                    return recipe;
                }
            } catch (JSONException e) {
                // A script that isn't JSON holds no recipe.
            }
        }
        return null;
    }

    private static JSONObject findRecipe(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                JSONObject recipe = findRecipe(((JSONArray) value).get(i));
                if (recipe != null) {
                    return recipe;
                }
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Object type = object.opt("@type");
            if ("Recipe".equals(type) || (type instanceof JSONArray && type.toString().contains("\"Recipe\""))) {
                return object;
            }
            return findRecipe(object.opt("@graph"));
        }
        return null;
    }

    private static Model.PBRecipe toRecipe(JSONObject recipe, String url) throws JSONException {
        Model.PBRecipe.Builder builder = Model.PBRecipe.newBuilder()
                .setIdentifier(UUID.randomUUID().toString().replace("-", ""))
                .setName(recipe.optString("name").trim())
                .setSourceUrl(url);
        JSONArray ingredients = recipe.optJSONArray("recipeIngredient");
        for (int i = 0; ingredients != null && i < ingredients.length(); i++) {
            String line = ingredients.getString(i).trim();
            builder.addIngredients(Model.PBIngredient.newBuilder()
                    .setIdentifier(UUID.randomUUID().toString().replace("-", ""))
                    .setRawIngredient(line)
                    .setName(line));
        }
        addSteps(builder, recipe.opt("recipeInstructions"));
        return builder.build();
    }

    /** Steps given as text, a list of texts, HowToSteps ("text") or HowToSections ("itemListElement"). */
    private static void addSteps(Model.PBRecipe.Builder builder, Object instructions) throws JSONException {
        if (instructions instanceof String) {
            for (String step : ((String) instructions).split("\n")) {
                if (!step.trim().isEmpty()) {
                    builder.addPreparationSteps(step.trim());
                }
            }
        } else if (instructions instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) instructions).length(); i++) {
                addSteps(builder, ((JSONArray) instructions).get(i));
            }
        } else if (instructions instanceof JSONObject) {
            JSONObject step = (JSONObject) instructions;
            addSteps(builder, step.has("itemListElement") ? step.get("itemListElement") : step.optString("text"));
        }
    }
}
