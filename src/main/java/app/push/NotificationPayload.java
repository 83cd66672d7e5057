/*
 * Routes a handful of roles through one class, where `kind` picks the role and `payload` holds the
 * object that role works on. Constructors either store a given payload or build an empty container
 * or executor for the kind. The loader callbacks always treat `payload` as a
 * `MealPlanAddEntriesFragment2`. The HTTP callbacks branch on kind: 2 fills a
 * `SearchResultsHolder` from image-search JSON, 3 finishes a feedback send on a `RateAppDialog`,
 * and 6 or any other kind hands an unlink result to the Alexa or Google Assistant view model. A
 * payload of the wrong type for its kind fails with a `ClassCastException` when a callback runs.
 */
package app.push;

import app.anylist.api.ResponseListener;
import app.ui.RateAppDialog;
import app.ui.SearchResult;
import ui.SearchResultsHolder;
import app.ui.ValueSupplier;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.GoogleAssistantLinkViewModel;

import android.os.Bundle;


import com.lorribex.anylist.R;




import math.HttpResponse;

import app.mealplan.MealPlanAddEntriesFragment2;


import app.util2.AppLog;
import helpers.DialogHelper;
import helpers.FragmentUtils;

import app.recipe.ui.RecipeSearchLoader;



import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;






import app.concurrent2.NamedThreadFactory;

import app.core.Triple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q2.a0_2;
import q2.s_2;


public final class NotificationPayload implements ResponseListener, x2.a_2 {
    /**
     * Being volatile, a write to this field from one thread is seen by reads on any other thread.
     */
    public static volatile NotificationPayload instance;
    // Selects the role this instance plays; payload holds the state for that role.
	public final int kind;
    public Object payload;

    /**
     * The caller must pass a payload whose type matches the branch that `kind` selects in the
     * callbacks.
     */
    public NotificationPayload(Object payload, int kind) {
	    this.kind = kind;
        this.payload = payload;
    }
	
	/**
	 * The boolean only tells this overload apart from the others, and `payload` stays null.
	 */
	public NotificationPayload(int i, boolean b) {
		kind = i;
	}
	
	/**
	 * Copies the mappings into a new `Bundle`, so later puts or removes on the caller's bundle do
	 * not show here.
	 */
	public NotificationPayload(Bundle data) {
		this.kind = 13;
		this.payload = new Bundle(data);
	}
	
	public NotificationPayload(NamedThreadFactory namedThreadFactory) {
		this.kind = 18;
		// With no core threads and a `SynchronousQueue`, each task goes straight to an idle thread
		// or to a new one. Idle threads end after 60 seconds.
		this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), namedThreadFactory);
	}
    
    /**
     * Any kind not listed below, such as 13 or 18, gets an empty `HashSet`.
     */
    public NotificationPayload(int kind) {
	    this.kind = kind;
	    
	    switch(kind) {
			case 4:
				// Access order is true, so iteration runs from least to most recently accessed
				// entry, and a get moves its entry to the end.
				payload = new LinkedHashMap(0, 0.75f, true);
				return;
			case 5:
				payload = new ConcurrentHashMap(16);
				return;
			case 8:
				payload = new StringBuilder();
				return;
			case 22:
				payload = new LinkedHashSet();
				return;
			case 26:
				payload = new ArrayDeque();
				return;
			case 29:
				// One worker thread runs the tasks one at a time, in the order they were
				// submitted.
				payload = Executors.newSingleThreadExecutor();
				return;
			default:
				payload = new HashSet();
				return;
	    }
    }

    @Override
    public y2.b_2 I() {
        // Only valid while `payload` is the fragment, and the loader is built from a value taken
        // from it.
        final MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) payload;
        return new RecipeSearchLoader(fragment.S0());
    }
	
	@Override
	public void e(y2.b_2 loader, Object obj) {
		Triple pair = (Triple)(obj);
		MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) payload;
		// Concatenates first then second, so first [a, b] and second [c] give [a, b, c].
		ArrayList results = new ArrayList<>((Collection) pair.first);
		results.addAll((Collection) pair.second);
		// Set before the call, so the fragment already holds the merged list when
		// `applyPendingResults` runs.
		fragment.eventResults = results;
		
		MealPlanAddEntriesFragment2.applyPendingResults(fragment);
	}
	
	@Override
	public void q(y2.b_2 loader) {
	}
	
	@Override
	public void onFailure(HttpResponse response) {
		switch(kind) {
			case 2: {
				AppLog.error("Bing image search failed! " + response);
				SearchResultsHolder resultsHolder = (SearchResultsHolder) payload;
				resultsHolder.results = ne.r_2.C;
				resultsHolder.loadingState.j(Boolean.FALSE);
				return;
			}
			case 3: {
				s_2 ownerDialog = (RateAppDialog) payload;
				FragmentUtils.hideSpinner(ownerDialog, "sending_feedback_modal_spinner_fragment", true);
				ownerDialog.c1(false, false);
				AppLog.error("Error attempting to send feedback! " + response);
				return;
			}
			case 6: {
				AppLog.error("Failed to unlink alexa list!");
				me.e_2[] pairs = new me.e_2[1];
				pairs[0] = new me.e_2("success", Boolean.FALSE);
				Map data = ne.w_2.e(pairs);
				// A 500 status adds `should_contact_support`, and any other status, such as 404,
				// adds `network_error`; `success` is false in both cases.
				if (response.statusCode == 500) {
					data.put("should_contact_support", Boolean.TRUE);
				} else {
					data.put("network_error", Boolean.TRUE);
				}

				// Wrapped in a `JSONObject` so the handler gets the same kind of object as on a
				// server reply.
				AlexaViewModel.handleUnlinkAllResponse((AlexaViewModel) payload, new JSONObject(data));
				return;
			}
			// Covers every kind other than 2, 3 and 6.
			default: {
				AppLog.error("Failed to unlink Google Assistant list!");
				me.e_2[] pairs = new me.e_2[1];
				pairs[0] = new me.e_2("success", Boolean.FALSE);
				Map failureData = ne.w_2.e(pairs);
				if (response.statusCode == 500) {
					failureData.put("should_contact_support", Boolean.TRUE);
				} else {
					failureData.put("network_error", Boolean.TRUE);
				}

				GoogleAssistantLinkViewModel.handleUnlinkResponse((GoogleAssistantLinkViewModel) payload, new JSONObject(failureData));
				return;
			}
		}
	}
	
	@Override
	public void onSuccess(HttpResponse response) {
		// Catches everything, so that a checked `JSONException` thrown below leaves through
		// `rethrow` unchanged.
		try {
			switch(kind) {
				case 2: {
					byte[] bytes = (byte[]) response.body;
					JSONArray jsonArray = null;
					JSONObject jsonObject;
					if (bytes != null) {
						try {
							// An unparseable or missing body leaves `jsonObject` null, which ends
							// in an empty results list.
							jsonObject = new JSONObject(new String(bytes, jf.a_2.a));
						} catch (JSONException e) {
							jsonObject = null;
						}
					} else {
						jsonObject = null;
					}

					// `get` throws `JSONException` when the key is missing, and that aborts the
					// whole callback.
					Object obj = jsonObject != null ? jsonObject.get("results") : null;
					if (obj instanceof JSONArray) {
						jsonArray = (JSONArray) obj;
					}
					ArrayList parsedResults = new ArrayList<>();
					if (jsonArray != null) {
						int length = jsonArray.length();
						for (int i = 0; i < length; i++) {
							// Each element must be an object with `MediaUrl` and
							// `Thumbnail.MediaUrl`. If one lacks them, an exception is thrown and
							// no results are stored; two valid items give two `SearchResult`s in
							// order.
							JSONObject item = (JSONObject) jsonArray.get(i);

							String mediaUrl = item.getString("MediaUrl");
							String thumbnailUrl = item.getJSONObject("Thumbnail").getString("MediaUrl");

							parsedResults.add(new SearchResult(
									Objects.requireNonNull(mediaUrl),
									Objects.requireNonNull(thumbnailUrl)
							));
						}
					}

					SearchResultsHolder resultsHolder = (SearchResultsHolder) payload;
					// The results are stored before `loadingState` is updated.
					resultsHolder.results = parsedResults;
					resultsHolder.loadingState.j(Boolean.FALSE);
					return;
				}
				case 3: {
					s_2 frag = (RateAppDialog) payload;
					// The spinner is removed by the same tag on success and on failure, and the
					// thank-you dialog is shown only after that.
					FragmentUtils.hideSpinner(frag, "sending_feedback_modal_spinner_fragment", true);
					DialogHelper.show(
						frag.U0(),
						frag.l0(R.string.feedback_sent_title),
						frag.l0(R.string.thanks_for_feedback),
						new ValueSupplier(frag, 4)
					);
					return;
				}
				case 6: {
					byte[] bArr = (byte[]) response.body;
					JSONObject object;
					if (bArr != null) {
						try {
							object = new JSONObject(new String(bArr, jf.a_2.a));
						} catch (JSONException e) {
							// Falls back to `{success: false}`, the same shape a failed reply
							// would carry.
							object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success",
									Boolean.FALSE)));
						}
					} else {
						object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success", Boolean.FALSE)));
					}

					AlexaViewModel.handleUnlinkAllResponse((AlexaViewModel) payload, object);
					return;
				}
				// Same as kind 6, but the result goes to the Google Assistant view model.
				default: {
					byte[] bArr2 = (byte[]) response.body;
					JSONObject object;
					if (bArr2 != null) {
						try {
							object = new JSONObject(new String(bArr2, jf.a_2.a));
						} catch (JSONException e) {
							object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success",
									Boolean.FALSE)));
						}
					} else {
						object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success", Boolean.FALSE)));
					}
					GoogleAssistantLinkViewModel.handleUnlinkResponse((GoogleAssistantLinkViewModel) payload, object);
					return;
				}
			}
		} catch (Throwable thrown) {
			// `rethrow` is declared to return a `RuntimeException` so this `throw` compiles, but
			// it actually throws the original throwable.
			throw rethrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
