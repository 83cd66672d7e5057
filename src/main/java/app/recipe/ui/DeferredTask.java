/*
 * Wraps one deferred action as a Runnable. The constructor pairs a target object with a case
 * index, and run() casts the target to the type that index expects and performs that single
 * action, such as scrolling or focusing a row, saving a joined string, completing or cancelling
 * futures, restoring child state or posting list events. The emoji font path is moved into its own
 * method, which fetches the font, builds the typeface and metadata inside trace sections and
 * reports to the loader's callback under its lock. Indices without a branch reach the default,
 * which treats the target as a set of ids, so the index and target type must match or the cast
 * fails.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import app.ui.settings.AlexaListPermissionsFragment;
import app.ui.settings.AlexaSettingsFragment2;

import app.bindings.RecipeDetailBinding;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import app.timers.editor.EditorModeAnimator;

import app.list.display.SharedInstance;

import app.ui.pickers.FullScreenEditFragment;

import emoji.FontMetadataLoader;

import emojisupport.MetadataCallback;
import emojisupport.MetadataReader;
import emojisupport.TraceNames;

import views.SignatureEncoder;

import app.events.EventBusHolder;

import org.greenrobot.eventbus.EventBus;


import fontprovider.FontProviderHelper;

import emoji.FontResult;

import fragments.ChildHost;
import fragments.FragmentRecord;
import fragments.HostActivity;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import java.util.concurrent.Future;

import helpers.FileMapper;
import helpers.FragmentUtils;
import helpers.TypefaceImpl;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;

import jobs.DelayedJob;

import app.webview.EventListItemBinding;

import model.ListRefreshEvent;
import model.ListUpdateEvent;
import app.core.PreferenceStore;

import motion.MotionContainer;
import motion.TransitionRunner;


import markdown.DateBarBinding;

import rendering.RenderTask;

import app.recycler.BaseRowAdapter;

import runtime.ClassMappings;

import app.ui.lists.ListTypeSection;


import support.PendingIntentWork;
import emojisupport.MetadataRepo;

import tracing.TraceSupport;

import trackers.TrackerSession;
import trackers.TrackerTask;

import typefaces.TypefaceSupport;

import app.search.DensityUtils;


/**
 * Meant to be posted or scheduled; each instance does one thing, chosen at construction, and holds
 * no other state.
 */
public final class DeferredTask implements Runnable {
    /**
     * Chooses the branch in run(); the target passed with it must be of the type that branch casts
     * to.
     */
    public final int caseIndex;
    /**
     * Receiver of the deferred action, kept as Object and cast in run() according to caseIndex.
     */
    public final Object target;

    public DeferredTask(final Object target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Fixes the index at 29, which has no case of its own, so run() takes the default branch and
     * posts update and refresh events for each id in the set.
     */
    public DeferredTask(final HashSet set, final PreferenceStore preferenceStore) {
        this.caseIndex = 29;
        this.target = set;
    }

    // Builds the emoji typeface and metadata, then reports the outcome to the registered callback.
    private final void loadEmojiFont() {
        // The loader's lock guards its callback; every read of the callback below happens inside
        // it.
        var loader = (FontMetadataLoader)this.target;
        synchronized (loader.lock) {
            // With no callback registered there is nobody to report to, so the fetch and build are
            // skipped entirely.
            if (loader.callback == null) {
                return;
            }
        }

        try {
            FontResult result = loader.fetchFont();
            int resultCode = result.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any non-zero code is turned into an exception, which the outer catch reports through
            // onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadata;
            try {
                Method traceMethod = TraceSupport.traceMethod;
                // This outer section is closed by the finally below, so it ends even when building
                // the typeface or metadata throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontProviderHelper config = loader.helper;
                Context context = loader.context;
                // Throws a NullPointerException if the loader has no helper.
                config.getClass();
                FontResult[] fontInfo = new FontResult[]{result};
                TypefaceImpl typefaceImpl = TypefaceSupport.impl;
                Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    // The endSection in the finally keeps the trace sections balanced if typeface
                    // creation throws.
                    typeface = TypefaceSupport.impl.createFromFontInfo(context, fontInfo, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = FileMapper.map(loader.context, result.uri);
                // Both the mapped font file and the typeface are needed to build the metadata, so
                // either one missing is treated as a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The metadata pairs the typeface with the emoji data read from the mapped
                    // buffer.
                    metadata = new MetadataRepo(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock, because it may have changed while the
            // font was built outside the lock.
            synchronized (loader.lock) {
                MetadataCallback callback = loader.callback;
                if (callback != null) {
                    // If onLoaded throws, the catch below reports that throwable through onFailed
                    // and then runs cleanUp.
                    callback.onLoaded(metadata);
                }
            }
            // cleanUp runs on the success path here and on the failure path in the catch, so it
            // follows every attempt that got past the early return.
            loader.cleanUp();
        } catch (Throwable throwable) {
            synchronized (loader.lock) {
                MetadataCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                RecipeCollectionFragment collectionFragment = (RecipeCollectionFragment)this.target;
                // Scrolling only while the fragment is bound keeps a late run from touching a
                // released recycler view.
                if (collectionFragment.isBound()) {
                    collectionFragment.getRecyclerView().scrollToPosition(0);
                }
                return;
            case 1:
                CollectionSettingsController settingsAdapter = ((CollectionEditFragment)this.target).adapter;
                // Throws a NullPointerException if the fragment has no adapter yet.
                settingsAdapter.getClass();

                BaseRowAdapter.focusRow(settingsAdapter, "COLLECTION_NAME_ROW");
                return;
            case 2:
                RecipeDetailFragment4 detailFragment = (RecipeDetailFragment4)this.target;
                View rootView = detailFragment.getView();
                // A missing root view leaves width at 0, which never passes the check below, so
                // nothing changes.
                int width = 0;
                if (rootView != null) {
                    width = rootView.getWidth();
                }

                // The view's width in pixels is compared against 500 dp converted to pixels, so
                // only wide layouts get the taller info box.
                if (width > DensityUtils.dpToPx(500)) {
                    RecipeDetailBinding binding = detailFragment.binding;
                    binding.getClass();

                    binding.recipeDetailInfoBox.setMinHeight(DensityUtils.dpToPx(200));
                }

                return;
            case 3:
                ((RecipeIngredientsFragment2)this.target).updateList();
                return;
            case 4:
                ((RecipeNotesFragment)this.target).reloadNotes(false);
                return;
            case 5:
                ((RecipeListFragment)this.target).reloadRecipes(false);
                return;
            case 6:
                {
                    TransitionRunner runner = (TransitionRunner)this.target;
                    // Finishes the layout only in states 4 or 5; in any other state this does
                    // nothing.
                    if (runner.layout.state == 4 || runner.layout.state == 5) {
                        runner.layout.finish(false);
                    }
                    return;
                }
            case 7:
                {
                    EventListItemBinding itemBinding = (EventListItemBinding)this.target;
                    if (((MotionContainer)itemBinding.value).state == 10) {
                        ((MotionContainer)itemBinding.value).resume();
                    }
                    return;
                }
            case 8:
                ((Future)this.target).cancel(true);
                return;
            case 9:
                {
                    DateBarBinding queue = (DateBarBinding)this.target;
                    ArrayDeque items = (ArrayDeque)queue.quaternary;
                    // Holding the deque's monitor keeps other code that locks the same deque from
                    // changing it while it is read and joined.
                    synchronized (items) {
                        SharedPreferences.Editor editor = ((SharedPreferences)queue.primary).edit();
                        String key = (String)queue.secondary;
                        StringBuilder builder = new StringBuilder();
                        Iterator iterator = ((ArrayDeque)queue.quaternary).iterator();

                        // The separator is appended after every item, including the last, so "a"
                        // and "b" with "," are stored as "a,b,".
                        while(iterator.hasNext()) {
                            String item = (String)iterator.next();
                            String separator = (String)queue.tertiary;
                            builder.append(item);
                            builder.append(separator);
                        }

                        String joined = builder.toString();

                        // commit() writes the preferences synchronously, still inside the lock.
                        editor.putString(key, joined).commit();
                    }

                    return;
                }
            case 10:
                PendingIntentWork work = (PendingIntentWork)this.target;
                String action = work.intent.getAction();
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + action + " finishing.");
                // Completing with null ends the pending work even though the intent was not
                // finished.
                work.completion.complete(null);

                return;
            case 11:
                ((BaseRowAdapter)this.target).updateItems(true);
                return;
            case 12:
                ((ScheduledFuture)this.target).cancel(true);
                // break leaves the switch and run() returns right after, so it acts like the
                // return in the other cases.
                break;
            case 13:
                ((Completer)this.target).set(null);
                return;
            case 16:
                ((DelayedJob)this.target).execute();
                return;
            case 17:
                this.loadEmojiFont();
                return;
            case 18:
                ListTypeSection textAdapter = ((FullScreenEditFragment)this.target).adapter;
                textAdapter.getClass();

                BaseRowAdapter.focusRow(textAdapter, "TEXT_FIELD_ROW");
                return;
            case 19:
                ((TrackerSession)this.target).close();
                return;
            case 20:
                TrackerTask trackerTask = (TrackerTask)this.target;
                // The finished flag is set before complete() runs, so code that checks it during
                // completion already sees true.
                trackerTask.finished = true;
                trackerTask.complete();
                return;
            case 22:
                RenderTask renderTask = (RenderTask)this.target;
                // Same order as the tracker task: mark finished first, then complete.
                renderTask.finished = true;
                renderTask.complete();
                return;
            case 24:
                AnyListApp app = (AnyListApp)this.target;
                AnyListApp instance = AnyListApp.instance;
                EventBus appBus = EventBusHolder.bus;
                // The shared instance is posted on the bus before start(), so subscribers get it
                // before the app starts.
                appBus.post(SharedInstance.INSTANCE);
                app.start();
                return;
            case 25:
                AlexaListPermissionsFragment alexaFragment = (AlexaListPermissionsFragment)this.target;
                // The spinner is dismissed before either path below, so it never stays up once the
                // fragment closes.
                FragmentUtils.dismissSpinner(alexaFragment, "ALEXA_LIST_LINKING_MODAL_SPINNER", true);
                // Only in onboarding mode is the settings screen opened, with the onboarding flag
                // passed in its extras.
                if (alexaFragment.isOnboardingMode()) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("com.lorribex.anylist.is_onboarding_ui", true);
                    Context context = alexaFragment.requireContext();
                    int activityCode = BaseNavigationActivity.code;
                    alexaFragment.startActivity(b5_2.b(context, ClassMappings.forClass(AlexaSettingsFragment2.class), extras), null);
                }

                // The fragment closes in both modes, after any new activity has been started.
                FragmentUtils.close(alexaFragment);
                return;
            case 26:
                ((EditorModeAnimator)this.target).inlineInputView.setVisibility(8);
                return;
            case 27:
                HostActivity hostFragment = (HostActivity)this.target;
                ChildHost childHost = hostFragment.childHost;
                Bundle savedState = hostFragment.savedState;
                // The saved state is handed to the child host's state store once.
                childHost.stateStore.restore(savedState);
                // Clearing it keeps a later run from restoring the same bundle a second time.
                hostFragment.savedState = null;
                return;
            case 28:
                Iterator callbackIterator = ((FragmentRecord)this.target).callbacks.iterator();
                // The callback list must be empty here; any element at all leads to the exception
                // built by unexpectedElement.
                if (callbackIterator.hasNext()) {
                    throw SignatureEncoder.unexpectedElement(callbackIterator);
                }

                return;
            default:
                // Reached by index 29 and by any other index without a case of its own.
                HashSet ids = (HashSet)this.target;
                Iterator idIterator = ids.iterator();

                // All update events are posted first; only then does a second pass post the
                // refresh events.
                while(idIterator.hasNext()) {
                    String id = (String)idIterator.next();
                    EventBus bus = EventBusHolder.bus;
                    bus.post(new ListUpdateEvent(id));
                }

                // For ids a and b this gives update a, update b, refresh a, refresh b, with a and
                // b in the set's iteration order.
                Iterator refreshIterator = ids.iterator();

                while(refreshIterator.hasNext()) {
                    String id = (String)refreshIterator.next();
                    EventBus bus = EventBusHolder.bus;
                    bus.post(new ListRefreshEvent(id));
                }

                return;
        }

    }
}
