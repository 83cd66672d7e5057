/*
 * Keeps running timers in a map keyed by notification id, schedules one AlarmManager broadcast per
 * timer for its end time, and saves the timers under the "ActiveTimers" user default as a JSON
 * array of per-timer JSON strings. The static initializer restores saved timers: those still
 * running get their alarms rescheduled, elapsed ones are kept while a completion broadcast is
 * still pending, and the rest are handed straight to TimerAlarmReceiver. Changes follow one order:
 * cancel the alarm, update the map, reschedule, persist; persistTimers then posts
 * ActiveTimersChanged with the sorted list. A main-thread Handler posts tickRunnable aligned to
 * whole seconds, and a lazily built NotificationController shows notifications.
 */
package app.core;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;
import com.lorribex.anylist.TimerAlarmReceiver;
import com.lorribex.anylist.model.TimerSerializer;

import app.shopping.AppContextProvider;
import app.timers.editor.NotificationSound;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;

import app.events.EventBusHolder;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import app.util2.AppLog;
import app.util2.DeserializeResult;
import compat.NotificationManagerWrapper;
import androidx.core.content.PermissionChecker;
import errors.Unreachable;
import org.greenrobot.eventbus.EventBus;
import json.JsonMapper;
import lazy.LazyValue;
import logging.Logger;
import notification.NotificationController;
import notification.TimerNotificationPresenter;
import reflect.TypeReference;
import regex.StringUtils;
import app.search.ResourceStrings;

public final class TimerManager {
	/**
	 * scheduleTick sets this and will not post tickRunnable again while it stays true.
	 */
	public static boolean tickScheduled;
	
	public static final TimerManager INSTANCE = new TimerManager();
	
	public static final Context context;
	public static final NotificationManager notificationManager;
	public static final AlarmManager alarmManager;
	
	/**
	 * Keyed by notification id, which is also each alarm's request code; timers whose
	 * notificationId is null are never stored. Being concurrent, it can be iterated while other
	 * threads change it without ConcurrentModificationException.
	 */
	public static final ConcurrentHashMap<Integer, ActiveTimer> timers;
	/**
	 * Keys are notification ids; cancelAllNotifications cancels each and empties the map, and
	 * cancelNotification drops one.
	 */
	public static final LinkedHashMap fallbackNotifications;
	
	public static final TimerSerializer store;
	
	/**
	 * Built on the first getNotifier call rather than during class loading.
	 */
	public static final LazyValue notifierLazy;
	public static final Handler handler;
	public static final TimerTickRunnable tickRunnable;
	
	static {
		AnyListApp app = AnyListApp.instance;
		Context applicationContext = AppContextProvider.getApp().getApplicationContext();
		context = applicationContext;
		notificationManager = (NotificationManager) context.getSystemService("notification");
		alarmManager = (AlarmManager) context.getSystemService("alarm");
		timers = new ConcurrentHashMap<>();
		fallbackNotifications = new LinkedHashMap<>();
		store = TimerSerializer.Companion.getDefault();
		notifierLazy = new LazyValue(new LazyFactory(15));
		// Bound to the main looper, so tickRunnable runs on the main thread.
		handler = new Handler(Looper.getMainLooper());
		tickRunnable = new TimerTickRunnable();
		// Restoring needs the database instance; without it the map stays empty and no tick is
		// scheduled.
		if (AnyListDatabase.instance != null) {
			String timersJsonStored = UserDefaults.INSTANCE.getString("ActiveTimers");
			if (timersJsonStored != null && timersJsonStored.length() != 0) {
				try {
					JsonMapper mapper = new JsonMapper();
					Type type = new TimerListTypeToken().type;
					// The stored value is a JSON array of strings, each being one timer's own JSON
					// for TimerSerializer; a null parse result counts as an empty array.
					Iterable stored = (List) mapper.fromJson(timersJsonStored, new TypeReference<>(type));
					Iterable shared = stored == null ? EmptyList.INSTANCE : stored;
					// Read once so every restored timer is judged against the same instant.
					long realTimeNowMillis = System.currentTimeMillis();
					ArrayList elapsedTimers = new ArrayList<>();
					for (String json : (Iterable<String>) shared) {
						DeserializeResult result = store.deserialize(json);
						if (result instanceof Success) {
							ActiveTimer timer = (ActiveTimer) ((Success) result).data;
							Integer notificationId = timer.notificationId;
							// A timer without a notificationId is dropped, since alarms,
							// notifications and the map are all keyed by it.
							if (notificationId != null) {
								int id = notificationId;
								// Still running, for example ending 90,000 ms after now: keep it
								// and schedule its alarm again. An end time equal to now counts as
								// elapsed.
								if (timer.endTimeMillis > realTimeNowMillis) {
									timers.put(notificationId, timer);
									scheduleAlarm(timer);
									continue;
								}
								
								// An alarm that is still pending will deliver the completion itself.
								Intent intent = new Intent(context, TimerAlarmReceiver.class);
								intent.setAction("com.lorribex.anylist.TIMER_COMPLETE");
								// FLAG_NO_CREATE only asks whether a matching broadcast exists and
								// returns null if not; matching uses action, component and the
								// request code id, not the extras.
								if (PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
									timers.put(notificationId, timer);
									continue;
								}
								
								elapsedTimers.add(timer);
							}
							continue;
						}
						
						// Any other result type throws, which the outer catch logs, so the
						// remaining entries are skipped while timers already put stay.
						if (!(result instanceof TimerError)) {
							throw new NoWhenBranchMatchedException();
						}
						AppLog.error("TimerManager: Failed to deserialize timer: " + ((TimerError) result).exception.getMessage());
					}
					
					// Started before elapsed timers are added, and only if some restored timer is
					// still running or still has a pending alarm.
					if (!timers.isEmpty()) {
						getNotifier().start();
					}
					
					// Timers that ran out while no alarm was pending fire their completion now.
					int size = elapsedTimers.size();
					// Each elapsed timer is put into the map first and then passed to a
					// TimerAlarmReceiver called directly, so it runs synchronously inside class
					// initialization; if the receiver throws, the timer is taken out again.
					int index = 0;
					while (index < size) {
						ActiveTimer timer = (ActiveTimer) elapsedTimers.get(index);
						index++;
						Integer notificationId = timer.notificationId;
						if (notificationId != null) {
							int id = notificationId;
							timer.getDisplayName();
							try {
								timers.put(notificationId, timer);
								TimerAlarmReceiver receiver = new TimerAlarmReceiver();
								Intent intent = new Intent(context, TimerAlarmReceiver.class);
								intent.setAction("com.lorribex.anylist.TIMER_COMPLETE");
								intent.putExtra("timer_id", id);
								intent.putExtra("timer_name", timer.getDisplayName());
								intent.putExtra("recipe_id", timer.recipeId);
								intent.putExtra("step_number", timer.stepNumber);
								intent.putExtra("event_id", timer.eventId);
								receiver.onReceive(context, intent);
							} catch (Exception e) {
								AppLog.error("TimerManager: Failed to fire missed completion for timer " + id + ": " + e.getMessage());
								timers.remove(notificationId);
							}
						}
					}
				} catch (Exception e) {
					// A malformed array or any exception thrown above abandons the rest of the
					// restore; timers already added stay.
					AppLog.error("TimerManager: Failed to parse timers JSON array: " + e.getMessage());
				}
				scheduleTick();
			}
			// When saved JSON exists this runs a second time; once the first call has posted,
			// tickScheduled makes the repeat do nothing.
			scheduleTick();
		}
	}
	
	/**
	 * Moves the end time later by deltaMillis from the current end, not from now. Example: a timer
	 * ending 30 s from now with deltaMillis 60,000 gets about 90,000 ms left, passed on as 90
	 * seconds. Zero or negative deltas, unknown ids and results outside 1 ms to 24 h (86,400,000
	 * ms) do nothing; a timer that ended 5 minutes ago, extended by 1 minute, still has 0 ms left
	 * and is unchanged.
	 */
	public static void extendTimer(int id, long deltaMillis) {
		ActiveTimer timer = timers.get(id);
		if (timer != null && deltaMillis > 0L) {
			long now = System.currentTimeMillis();
			long newEndTime = timer.endTimeMillis + deltaMillis;
			long newRemainingMs = Math.max(0L, newEndTime - now);
			if (newRemainingMs >= 1L && newRemainingMs < 86400001L) {
				updateTimer(timer, TagSearchHelper.fromSecondsCapped(24, newRemainingMs / 1000L), newEndTime, timer.displayName);
			}
		}
	}
	
	/**
	 * Does nothing for a timer without notificationId. Otherwise the old alarm is cancelled, a
	 * copy with the new time, end and name replaces the timer under the same key, and its alarm,
	 * saved state and tick are renewed; a null name keeps the current display name.
	 */
	public static void updateTimer(ActiveTimer timer, TimeComponents time, long endTime, String name) {
		Integer notificationId = timer.notificationId;
		if (notificationId != null) {
			cancelAlarm(notificationId);
			ActiveTimer updatedTimer = ActiveTimer.copy(timer, time, name == null ? timer.displayName : name, null, endTime, 505);
			timers.put(notificationId, updatedTimer);
			scheduleAlarm(updatedTimer);
			persistTimers();
			scheduleTick();
			TimerNotificationPresenter presenter = getNotifier().presenter;
			Integer updatedId = updatedTimer.notificationId;
			if (updatedId != null) {
				int updatedNotificationId = updatedId;
				// Only a notification the presenter already shows is refreshed; no new
				// notification is created here.
				if (presenter.activeIds.contains(updatedNotificationId)) {
					presenter.updateNotification(updatedTimer, updatedNotificationId);
				}
			} else {
				Logger.logError(StringUtils.concat("Expected timer ", updatedTimer.identifier, " to have a notificationId before updating notification."));
			}
		}
	}
	
	/**
	 * Before API 31 exact alarms need no special access, so this is true there.
	 */
	public static boolean canScheduleExact() {
		if (Build.VERSION.SDK_INT >= 31) {
			return alarmManager.canScheduleExactAlarms();
		}
		return true;
	}
	
	/**
	 * Looks for the broadcast scheduleAlarm created, using the same action, component and request
	 * code; if none exists there is nothing to cancel and no new PendingIntent is made.
	 */
	public static void cancelAlarm(int timerId) {
		Intent intent = new Intent(context, TimerAlarmReceiver.class);
		intent.setAction("com.lorribex.anylist.TIMER_COMPLETE");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, timerId, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pendingIntent != null) alarmManager.cancel(pendingIntent);
	}
	
	/**
	 * Cancels the alarm and any shown notification, unregisters the presenter from the bus once it
	 * shows no notifications, and saves only when the id was in the map, so an unknown id posts no
	 * change event.
	 */
	public static void removeTimer(int id) {
		cancelAlarm(id);
		TimerNotificationPresenter presenter = getNotifier().presenter;
		ConcurrentHashMap.KeySetView activeIds = presenter.activeIds;
		if (activeIds.remove(id)) {
			presenter.notificationManager.manager.cancel(null, id);
		}
		if (activeIds.isEmpty()) {
			EventBus bus = EventBusHolder.bus;
			if (bus.isRegistered(presenter)) {
				bus.unregister(presenter);
			}
		}
		if (timers.remove(Integer.valueOf(id)) != null) {
			persistTimers();
		}
	}
	
	/**
	 * Clears fallback notifications, cancels every alarm, removes every presenter notification,
	 * then empties the map and saves once, which writes null and posts an empty
	 * ActiveTimersChanged.
	 */
	public static void cancelAllTimers() {
		cancelAllNotifications();
		ConcurrentHashMap<Integer, ActiveTimer> timers = TimerManager.timers;
		for (Integer notificationId : timers.keySet()) {
			cancelAlarm(notificationId);
		}
		
		for (Integer notificationId : timers.keySet()) {
			NotificationController notifier = getNotifier();
			int id = notificationId;
			TimerNotificationPresenter presenter = notifier.presenter;
			ConcurrentHashMap.KeySetView activeIds = presenter.activeIds;
			if (activeIds.remove(notificationId)) {
				presenter.notificationManager.manager.cancel(null, id);
			}
			if (activeIds.isEmpty()) {
				EventBus bus = EventBusHolder.bus;
				if (bus.isRegistered(presenter)) {
					bus.unregister(presenter);
				}
			}
		}
		
		timers.clear();
		persistTimers();
	}
	
	public static void createNotificationChannels() {
		long[] vibrationPattern = TimerAlarmReceiver.VIBRATION_PATTERN;
		Uri sound = NotificationSound.getSoundUri(context);
		// Usage 4 and content type 4 are USAGE_ALARM and CONTENT_TYPE_SONIFICATION, so the sound
		// plays as an alarm.
		AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setUsage(4).setContentType(4).build();
		
		String channelName = ResourceStrings.getString(R.string.timer_notification_channel_name);
		String channelDescription = ResourceStrings.getString(R.string.timer_notification_channel_description);
		// Android keeps the sound, vibration and importance a channel id was first created with,
		// so calling this again mainly refreshes names and descriptions.
		NotificationChannel channel = new NotificationChannel("timer_completion", channelName, NotificationManager.IMPORTANCE_HIGH);
		channel.setDescription(channelDescription);
		channel.setSound(sound, audioAttributes);
		channel.enableVibration(true);
		channel.setVibrationPattern(vibrationPattern);
		notificationManager.createNotificationChannel(channel);
		channelName = ResourceStrings.getString(R.string.timer_foreground_notification_channel_name);
		channelDescription = ResourceStrings.getString(R.string.timer_foreground_notification_channel_description);
		NotificationChannel activeChannel = new NotificationChannel("timer_active", channelName, NotificationManager.IMPORTANCE_DEFAULT);
		activeChannel.setDescription(channelDescription);
		activeChannel.setSound(sound, audioAttributes);
		activeChannel.enableVibration(true);
		activeChannel.setVibrationPattern(vibrationPattern);
		notificationManager.createNotificationChannel(activeChannel);
		channelName = ResourceStrings.getString(R.string.timer_countdown_notification_channel_name);
		channelDescription = ResourceStrings.getString(R.string.timer_countdown_notification_channel_description);
		NotificationChannel countdownChannel = new NotificationChannel(
			"timer_countdown",
			channelName,
			NotificationManager.IMPORTANCE_DEFAULT
		);
		countdownChannel.setDescription(channelDescription);
		// The countdown channel makes no sound or vibration and shows its content on the lock
		// screen.
		countdownChannel.setSound(null, null);
		countdownChannel.enableVibration(false);
		countdownChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
		notificationManager.createNotificationChannel(countdownChannel);
	}
	
	public static void cancelAllNotifications() {
		NotificationManagerWrapper notificationManager = new NotificationManagerWrapper(context);
		// Keys are copied to a list before cancelling, and a failing cancel is swallowed so the
		// remaining ids are still tried before the map is cleared.
		Iterator iterator = ListUtils.toList(fallbackNotifications.keySet()).iterator();
		
		while (iterator.hasNext()) {
			int id = ((Number) iterator.next()).intValue();
			
			try {
				notificationManager.manager.cancel(null, id);
			} catch (Exception e) {
				e.getMessage();
			}
		}
		
		fallbackNotifications.clear();
	}
	
	public static void cancelNotification(int id) {
		// The id leaves the map first, so it is gone even when the cancel throws.
		fallbackNotifications.remove(Integer.valueOf(id));
		
		try {
			new NotificationManagerWrapper(context).manager.cancel(null, id);
		} catch (Exception e) {
			e.getMessage();
		}
	}
	
	public static ActiveTimer getTimer(int id) {
		return timers.get(id);
	}
	
	public static NotificationController getNotifier() {
		return (NotificationController) notifierLazy.getValue();
	}
	
	public static void persistTimers() {
		// With no timers, null is written under ActiveTimers; otherwise timers that fail to
		// serialize are logged and left out, so if all fail the saved value is "[]" rather than
		// null.
		if (timers.isEmpty()) {
			UserDefaults.INSTANCE.setString((String) null, "ActiveTimers");
		} else {
			ArrayList serialized = new ArrayList<>();
			for (ActiveTimer timer : timers.values()) {
				DeserializeResult result = store.serialize(timer);
				String json;
				if (result instanceof Success) {
					json = (String) ((Success) result).data;
				} else {
					if (!(result instanceof TimerError)) {
						// This branch returns early, skipping both the save and the change event.
						Unreachable.fail();
						return;
					}
					AppLog.error("TimerManager: Failed to serialize timer: " + ((TimerError) result).exception.getMessage());
					json = null;
				}
				
				if (json != null) {
					serialized.add(json);
				}
			}
			
			String timersJson = serialized.isEmpty() ? "[]" : new JsonMapper().toJson(serialized);
			UserDefaults.INSTANCE.setString(timersJson, "ActiveTimers");
		}
		
		// Posted after every save, with the timers in getActiveTimers order.
		EventBusHolder.bus.post(new ActiveTimersChanged(getActiveTimers()));
	}
	
	/**
	 * Groups timers by recipeId in first-seen order, a null recipeId forming its own group, and
	 * takes the first of each group by one sort key as a top timer. The rest fill only the slots
	 * left under maxCount, picked by another key. Example: maxCount 3, recipe A with three timers
	 * and B with one gives two tops and one filler from A. Tops are not limited by maxCount, so
	 * four recipes with maxCount 2 still yield four tops; fillers are passed to ListUtils.plus
	 * ahead of the tops.
	 */
	public static List selectVisibleTimers(int maxCount) {
		List allTimers = getActiveTimers();
		List emptyList = EmptyList.INSTANCE;
		if (allTimers.isEmpty()) {
			return emptyList;
		}
		
		LinkedHashMap timersByRecipe = new LinkedHashMap<>();
		for (Object element : allTimers) {
			String recipeId = ((ActiveTimer) element).recipeId;
			Object group = timersByRecipe.get(recipeId);
			if (group == null) {
				group = new ArrayList<>();
				timersByRecipe.put(recipeId, group);
			}
			((List) group).add(element);
		}
		
		// One top timer per recipe; the rest may fill any slots that remain.
		ArrayList topTimers = new ArrayList<>();
		ArrayList otherTimers = new ArrayList<>();
		for (Map.Entry entry : (Set<Map.Entry>) timersByRecipe.entrySet()) {
			List sorted = ListUtils.sortedBy((List) entry.getValue(), new SortKeySelector(11));
			ActiveTimer top = (ActiveTimer) ListUtils.firstOrNull(sorted);
			if (top != null) {
				topTimers.add(top);
				otherTimers.addAll(ListUtils.drop(sorted));
			}
		}
		
		int remainingSlots = Math.max(0, maxCount - topTimers.size());
		List fillerTimers = remainingSlots > 0 ? ListUtils.take(remainingSlots, ListUtils.sortedBy(otherTimers, new SortKeySelector(12))) : emptyList;
		List sortedTopTimers = ListUtils.sortedBy(topTimers, new SortKeySelector(13));
		return ListUtils.plus(ListUtils.sortedBy(fillerTimers, new SortKeySelector(14)), sortedTopTimers);
	}
	
	/**
	 * Does nothing without a notificationId. The request code is the notification id, so each
	 * timer has one alarm, and FLAG_UPDATE_CURRENT makes a reschedule replace the extras of the
	 * existing PendingIntent.
	 */
	public static void scheduleAlarm(ActiveTimer timer) {
		Integer notificationId = timer.notificationId;
		if (notificationId != null) {
			int id = notificationId;
			Intent intent = new Intent(context, TimerAlarmReceiver.class);
			intent.setAction("com.lorribex.anylist.TIMER_COMPLETE");
			intent.putExtra("timer_id", id);
			intent.putExtra("timer_name", timer.getDisplayName());
			intent.putExtra("recipe_id", timer.recipeId);
			intent.putExtra("step_number", timer.stepNumber);
			String eventId = timer.eventId;
			// event_id is only added when set.
			if (eventId != null) {
				intent.putExtra("event_id", eventId);
			}
			
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			long triggerAtMillis = timer.endTimeMillis;
			// Exact alarms fire at endTimeMillis even during Doze; without exact-alarm access the
			// inexact call may deliver late. RTC_WAKEUP reads the wall clock, matching the
			// System.currentTimeMillis values end times are built from.
			if (canScheduleExact()) {
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
			} else {
				alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
			}
		}
	}
	
	public static boolean isFullScreenIntentDisabled() {
		// Full-screen intent access is only restricted from API 34, so earlier versions report it
		// as allowed.
		return Build.VERSION.SDK_INT >= 34 && !notificationManager.canUseFullScreenIntent();
	}
	
	/**
	 * True when, on API 33 and later, POST_NOTIFICATIONS is not granted (a result other than 0,
	 * PERMISSION_GRANTED), when notifications are off for the app, or when any of the three timer
	 * channels has importance 0 (IMPORTANCE_NONE, blocked). Channels that do not exist yet are
	 * skipped.
	 */
	public static boolean notificationsDisabled() {
		if (Build.VERSION.SDK_INT >= 33) {
			AnyListApp app = AnyListApp.instance;
			if (PermissionChecker.checkSelfPermission(AppContextProvider.getApp(), "android.permission.POST_NOTIFICATIONS") != 0) {
				return true;
			}
		}
		
		NotificationManager notificationManager = TimerManager.notificationManager;
		if (notificationManager.areNotificationsEnabled()) {
			Iterator iterator = CollectionUtils.listOf(new String[]{"timer_completion", "timer_active", "timer_countdown"}).iterator();
			NotificationChannel channel;
			do {
				if (!iterator.hasNext()) {
					return false;
				}
				channel = notificationManager.getNotificationChannel((String) iterator.next());
			} while (channel == null || channel.getImportance() != 0);
		}
		return true;
	}
	
	/** The same timers, under the name the meal plan rows call. */
	public static List getTimers() {
		return getActiveTimers();
	}
	
	/** Cancels every timer, as sign-out asks. */
	public static void stopAllTimers() {
		cancelAllTimers();
	}
	
	/** The notifier shows each new timer's countdown, so it is what the editor tells of a started timer. */
	public static NotificationController getTimerListener() {
		return getNotifier();
	}
	
	public static List getActiveTimers() {
		// Sorted by one key on every call; nothing is cached.
		return ListUtils.sortedBy(timers.values(), new SortKeySelector(15));
	}
	
	public static void scheduleTick() {
		// Posts only when timers exist and no tick is pending, and records the current time in
		// whole seconds in ActiveTimer.lastTickTime.
		if (!getActiveTimers().isEmpty() && !tickScheduled) {
			tickScheduled = true;
			ActiveTimer.lastTickTime = System.currentTimeMillis() / 1000L;
			// Align the first tick with the next whole second.
			long delayMs = 1000L - System.currentTimeMillis() % 1000L;
			// Example: at 12,345,678 ms the delay is 1000 - 678 = 322 ms; exactly on a second it
			// waits a full 1000 ms.
			handler.postDelayed(tickRunnable, delayMs);
		}
	}
	
	public static void setTimerFromDuration(ActiveTimer timer, int h, int m, int s, String name) {
		// Accepts a total of 1 to 86,400 seconds. Example: h 1, m 30, s 0 gives 5,400 s; if
		// totalMillis is 5,400,000 and the time is 1,000,750 ms, the end becomes 1,000,000 +
		// 5,400,000 = 6,400,000 ms, the start being rounded down to a whole second.
		long total = m * 60L + h * 3600L + s;
		if (total >= 1L && total < 86401L) {
			TimeComponents time = TagSearchHelper.ofHoursMinutesSecondsOrZero(h, m, s, 8);
			long durationMillis = time.totalMillis;
			updateTimer(timer, time, System.currentTimeMillis() / 1000L * 1000L + durationMillis, name);
		}
	}
	/** Posts the current sorted timer list to the bus, as persistTimers does after saving. */
	public static void postActiveTimersChanged() {
		EventBusHolder.bus.post(new ActiveTimersChanged(getActiveTimers()));
	}

	/** Opens the system screen that grants exact alarms (API 31 on), when they are not granted. */
	public final void requestExactAlarmPermission(android.app.Activity activity) {
		if (Build.VERSION.SDK_INT >= 31 && !canScheduleExact()) {
			openSettings(activity, new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + context.getPackageName())));
		}
	}

	/** Opens this app's notification settings. */
	public final void requestNotificationPermission(android.app.Activity activity) {
		Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
		// The APP_PACKAGE extra picks which app's notification page opens.
		intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
		openSettings(activity, intent);
	}

	/** Opens the system screen that allows full-screen alerts (API 34 on), when they are not allowed. */
	public final void requestFullScreenIntentPermission(android.app.Activity activity) {
		if (isFullScreenIntentDisabled()) {
			openSettings(activity, new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", Uri.parse("package:" + context.getPackageName())));
		}
	}

	private static void openSettings(android.app.Activity activity, Intent intent) {
		// Failures to start the activity, such as no activity handling the action, are logged
		// instead of thrown.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			AppLog.logError("TimerManager: Failed to open settings: " + e.getMessage());
		}
	}
}
