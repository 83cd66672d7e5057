/*
 * Builds a JSON shopping payload from a list of retailer item settings, posts it to the shopping
 * endpoint and returns the preview page URL from the reply. submitShoppingList turns each item
 * into an ingredient object, adds the ingredients and user details under data and metadata in a
 * root object, and sends it through a request set up by a PhotoViewerIntents instance. A current
 * SigningConfig session must exist before the call. Network failures surface as EMSException;
 * server-reported errors and unexpected replies surface as ServerErrorException.
 */
package app.shopping;

import math.HttpResponse;

import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.analytics.AppHolder;
import app.analytics.SdkHolder;
import views.SignatureEncoder;
import app.crypto.GroceryLogger;
import app.sdk.LabeledValue;
import app.sdk.RetailerSettings;
import app.sdk.SigningConfig;
import app.support.JsonResponse;
import app.support2.PhotoViewerIntents;
import com.taltetor.ems_grocery_shopping.public_api.EMSException;
import com.taltetor.ems_grocery_shopping.public_api.ServerErrorException;
import events.AnalyticsEvent;
import markdown.DateBarBinding;
import text.StringJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IntegratedShoppingClient {
	/**
	 * Returns the preview page URL. Items are read in order, and each kept item becomes one
	 * ingredient, so an empty list, or one where every item is skipped, still sends a request with
	 * an empty ingredients array.
	 */
	public static String submitShoppingList(ArrayList<RetailerSettings> items, String memberId, String email, String zipcode) throws EMSException, ServerErrorException, JSONException {
		JSONArray ingredients;
		JSONObject data;
		JSONObject rootObject;
		JSONObject metadata;

		rootObject = new JSONObject(); // Outermost
		data       = new JSONObject(); // Under "data"
		metadata   = new JSONObject(); // Under "metadata"
		ingredients = new JSONArray(); // Under "data" -> "ingredients"
		HashMap hashMap;

		for (RetailerSettings retailerSettings : items) {
			JSONObject ingredient = new JSONObject();

			float quantity;
			String description;
			String itemName;
			// Fields map across as title to taltetorItemId, rating to quantity and category to
			// description, with subtitle as the fallback name.
			String taltetorItemId = retailerSettings.title;
			quantity = retailerSettings.rating;
			description = retailerSettings.category;
			itemName = retailerSettings.subtitle;
			String parsedItemName = retailerSettings.imageUrl;
			ingredient.put("taltetorItemId", taltetorItemId);
			// Prefers imageUrl as the name and falls back to subtitle; an item with neither is
			// skipped.
			if (parsedItemName != null && !parsedItemName.isEmpty()) {
				ingredient.put("name", parsedItemName);
			} else if (itemName == null || itemName.isEmpty()) {
				hashMap = AnalyticsTracker.writeKeys;
				AnalyticsEvent analyticsEvent = new AnalyticsEvent();
				analyticsEvent.putValue("Item skipped - missing itemName and parsedItemName.", "message");
				AnalyticsTracker.addMemberId(analyticsEvent);
				AnalyticsTracker.track("[App] Integrated Shopping Error", analyticsEvent);
				// Only this item is left out; the items after it are still processed.
				continue;
			} else {
				ingredient.put("name", itemName);
			}
			ingredient.put("isStaple", retailerSettings.active);
			if (description != null && !description.isEmpty()) {
				ingredient.put("description", description.trim());
			}
			// Quantity is sent only when its ceiling is positive: 0.3 rounds up to 1 and is sent,
			// while 0 or -0.5 round to 0 and the field is left out.
			if (Math.ceil(quantity) > 0) {
				ingredient.put("quantity", quantity);
			}
			ingredient.put("unit", "");
			ingredients.put(ingredient);
		}

		// Add "ingredients" to data
		data.put("ingredients", ingredients);
		data.put("userId", memberId);

		// Add partner and user details to metadata
		SigningConfig.getPartner();
		metadata.put("partnerName", "sampleapp");
		metadata.put("email", email);
		metadata.put("memberid", memberId);
		metadata.put("platform", "android");
		metadata.put("version", "1.4.1");
		if (zipcode != null && !zipcode.isEmpty()) {
			metadata.put("zipcode", zipcode);
		}

		// Populate root object with nested objects
		rootObject.put("sourceFormat", "taltetorApps");
		rootObject.put("data", data);
		rootObject.put("metadata", metadata);
		// requireNonNull throws NullPointerException when no current session is set; the retailer
		// name is added only when the session's fulfilledBy is set.
		if (Objects.requireNonNull(SigningConfig.getCurrentSession()).fulfilledBy != null) {
			rootObject.put("retailer", SigningConfig.getCurrentSession().name);
		}

		final PhotoViewerIntents httpAPI = new PhotoViewerIntents(10);
		SigningConfig.getPartner();
		String baseUrl = "https://serverless.api.shopping.example";
		String str = SignatureEncoder.builderOf(baseUrl).append(SdkHolder.get().shoppingPath).toString();
		Log.d("EMSIntegratedShoppingAPI", "Making request for integrated shopping URL to ".concat(str));
		Log.d("EMSIntegratedShoppingAPI", rootObject.toString());
		String message = rootObject.toString();
		int method;
		LabeledValue error;
		JsonResponse jsonResponse;
		// Offline devices fail here, before any request object is built.
		if (!AppHolder.isOnline()) {
			throw new EMSException(PhotoViewerIntents.connectionError());
		}
		try {
			// Request type: 1 = GET, 2 = POST, 3 = PUT
			if ("POST".equals("GET")) {
				method = 1;
			} else if ("POST".equals("POST")) {
				method = 2;
			} else if ("POST".equals("PUT")) {
				method = 3;
			} else {
				GroceryLogger.throwIllegalArgument("No enum constant com.taltetor.ems_grocery_shopping.datasource.network.http.HttpRequest.Type.".concat("POST"));
				method = 0;
			}
			DateBarBinding httpRequest = new DateBarBinding(method, str);
			httpAPI.configure(httpRequest);
			httpRequest.setBody(message);
			HttpResponse response = httpRequest.execute();
			if (response.statusCode == -1) {
				throw new EMSException(PhotoViewerIntents.connectionError());
			}
			String responseBody = response.readBody();
			jsonResponse = new JsonResponse(responseBody);
		} catch (Exception e) {
			e.printStackTrace();
			error = PhotoViewerIntents.connectionError();
			throw new EMSException(error);
		}
		// A reply that carries errorMessage is reported as a ServerErrorException together with
		// the request URL.
		if (jsonResponse.has2("errorMessage")) {
			String errorMessage = jsonResponse.getString("errorMessage");
			throw new ServerErrorException(str, errorMessage);
		}
		String body = jsonResponse.getString("body");
		if (body == null) {
			String message2 = "Unknown server response format:\n" + jsonResponse;
			throw new ServerErrorException(str, message2);
		}
		// body holds the inner JSON as an escaped string, and every backslash is stripped before
		// parsing, so {\"k\":1} becomes {"k":1}.
		String str2 = body.replace("\\", "");
		JsonResponse bodyResponse = new JsonResponse(str2);
		String str3 = bodyResponse.getString("shoppingPreviewPageUrl");
		if (str3 == null) {
			String message2 = StringJoiner.concat("Unknown server response format:\n", str2);
			throw new ServerErrorException(str, message2);
		}
		// Backslashes are stripped again, so an escaped path such as a\/b comes back as a/b.
		String previewUrl = str3.replace("\\", "");
		Log.d("EMSIntegratedShoppingAPI", "Returned: " + previewUrl);
		return previewUrl;
	}
}
