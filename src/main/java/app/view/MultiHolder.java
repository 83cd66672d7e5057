/*
 * Handles the outcome of an HTTP request for one photo id, reading the id from data, the failure
 * count so far from count, and the CacheManager from extra. On failure below ten attempts, it
 * schedules a delayed MapTask with the id and the next count; at ten or more, it drops the id from
 * the manager's active set and posts event 23. On success, it removes the id from the active and
 * pending sets, saves the pending ids to UserDefaults, posts event 23, and starts pending uploads
 * if the app is in the foreground.
 */
package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.ImageView;



import math.HttpResponse;



import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;



import app.util.Event;

import collections.MapUtils;
import collections.ListUtils;


import app.core.UserDefaults;


import app.sync.MapTask;

import app.anylist.api.ResponseListener;


import lazy.Pair;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import com.lorribex.anylist.monitors.ApplicationStateMonitor;

public final class MultiHolder implements ResponseListener {

    // Selects which role this holder plays; set by the constructors.
    public final int kind;

    /**
     * The photo id, cast to String in both callbacks.
     */
    public Object data;

    /**
     * Failures already seen for this id, starting at zero.
     */
    public int count;

    /**
     * The CacheManager whose sets the callbacks update.
     */
    public Object extra;

    /**
     * Sets only kind, so data, extra and count keep their defaults.
     */
    public MultiHolder(char unused, int kind) {
        this.kind = kind;
    }

    /**
     * The arguments map to data, count, kind and extra in that order.
     */
    public MultiHolder(Object first, int second, int k, Object third) {
        this.kind = k;
        this.data = first;
        this.extra = third;
        this.count = second;
    }

    @Override
    public void onFailure(HttpResponse response) {
        app.cache.CacheManager binding = (app.cache.CacheManager) this.extra;
        String photoId = (String) this.data;
        int currentFailures = this.count;

        // Ten failures ends the retries; for example, counts 0 through 9 retry and count 10 stops.
        if (currentFailures >= 10) {
            ((LinkedHashSet) binding.activeIds).remove(photoId);
            EventBusHolder.bus.post(new Event(23));
        } else {
            Pair[] pairs = new Pair[2];
            String keyId = "ALPhotoIDKey";
            Pair first = new Pair(keyId, photoId);

            pairs[0] = first;
            String key = "ALPhotoRequestFailureCountKey";
            // The retry carries the count plus one, so each new attempt records one more failure.
            Pair second = new Pair(key, currentFailures + 1);
            pairs[1] = second;

            Map params = MapUtils.mapOf(pairs);
            // The wait before the retry is derived from the current failure count.
            long delay = app.cache.CacheManager.retryDelayMillis(currentFailures);
            long delaySeconds = delay / 1000L;
            ExecutorHolder.main.postDelayed(
                    new MapTask(binding, params, 1),
                    delay
            );
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        String taskId = (String) this.data;
        app.cache.CacheManager binding = (app.cache.CacheManager) this.extra;

        ((LinkedHashSet) binding.activeIds).remove(taskId);
        // Removes the id from the pending set as well as the active set.
        Set pending = (Set) binding.pendingUploadIds;
        pending.remove(taskId);

        String pendingKey = "ALPhotoIDsNeedingUploadKey";
        // Saves a list copy so the stored pending ids match the set after removal.
        List updatedPending = ListUtils.copyToList(pending);
        UserDefaults.INSTANCE.putList(pendingKey, updatedPending);

        EventBusHolder.bus.post(new Event(23));

        ApplicationStateMonitor appState = ApplicationStateMonitor.instance;
        // Further uploads start only while the app is in the foreground.
        boolean isActive = (ApplicationStateMonitor.instance.getState() == ApplicationStateMonitor.State.Foreground);
        if (isActive) {
            binding.uploadPending();
        }
    }

}
