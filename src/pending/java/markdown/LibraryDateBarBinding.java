package markdown;

import app.ui.HttpUrlBuilder;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import com.bugsnag.android.h2;
import com.bugsnag.android.w1_2;
import app.shopping.HttpMethod;
import runtime.Checks;
import app.shopping.HeaderValidator;
import app.shopping.Executors;
import app.shopping.RequestBody;
import dg.HeadersBuilder;
import dg.Headers;
import dg.Request;
import checks.Preconditions;
import app.util2.DebugLog;
import app.camera.CameraInternal;
import app.camera.SurfaceHandle;
import app.camera.SurfaceOutputConfig;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import jb.Repository;
import jb.Mediator;
import regex.StringReplacer;
import collections.EmptyMap;
import collections.ListUtils;
import s.StarterListBinding;
import app.concurrent.ServiceConfig;
import app.inject.CachedProvider;
import app.inject.InstanceProvider;
import app.inject.Supplier;
import le.Provider;
import v5.Lifecycle;
import v9.AppContextHolder;
import ab.Clock;
import mb.Storage;
import mb.Sender;
import mb.Notifier;
import mb.Reporter;
import jb.Tracker;
import jb.Cache;
import qe.Scheduler;
import u5.Timer;
import app.anylist.dispatch.Dispatcher;
import t.Factory;
import y5.TransportScheduler;
import ma.AddItemBarBinding;
import n0.LinkFunction;
import n0.OutputTarget;
import n0.ScrollTracker;
import logging.Logger2;
import app.grocery.ui.GroceryHelpers;
import app.crypto.GroceryLogger;
import o0.OutputConfig;
import o0.OutputEdge;
import z.OutputSpec;
import z.DynamicRangeSpec;
import i0.PendingResult;
import i0.Futures;
import i0.FutureCallback;
import nh.MealPlanAddEntriesBinding;
import c.SavedStateCallback;
import of.Listener;
import ug.Constants;
import app.concurrent2.Util;
import app.text.Strings;
import be.MarkupTheme;
import s8.ConfigResolver;
import app.tasks.ConfigOption;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The kinds of DateBarBinding that the decompiler merged in from libraries, moved unchanged: Markwon's
 * configuration (kind 0), Bugsnag's plugin loader (1), Firebase Messaging's topic queue (8), datatransport's
 * providers (9, 11 and the default of get), CameraX's output configs and dual-surface edges (12), the
 * saved-state map (20) and OkHttp's request builder (the default of the int constructor; the app uses the
 * real okhttp3.Request.Builder). Nothing in the app builds them, so it stays out.
 */
public class LibraryDateBarBinding implements Supplier, Lifecycle {

  public final int kind;
  public Object primary, secondary, tertiary, quaternary, quinary;

  /**
   * Slot order differs from the source: its secondary slot is skipped and senary lands in quinary.
   */
  public LibraryDateBarBinding(AddItemBarBinding builder) {
    kind=0;
    this.primary = (MarkupTheme) builder.primary;
    this.secondary = (ConfigResolver) builder.tertiary;
    this.tertiary = (ConfigOption) builder.quaternary;
    this.quaternary = (ConfigResolver) builder.quinary;
    this.quinary = (AttributeMap) builder.senary;
  }

  /**
   * Kind 8 is a topic queue. Primary holds the preferences, secondary the key, tertiary the
   * separator, quaternary the entries and quinary the executor. The deque also serves as the lock.
   */
  public LibraryDateBarBinding(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
    this.kind = 8;
    this.quaternary = new ArrayDeque<>();
    this.primary = sharedPreferences;
    this.secondary = "topic_operation_queue";
    this.tertiary = ",";
    this.quinary = executor;
  }

  /**
   * A null map throws here before anything is copied. Primary is a copy, so later changes to the
   * caller's map are not seen. Tertiary and quaternary hold the listener maps read by
   * putAndNotify.
   */
  public LibraryDateBarBinding(Map map) {
    kind=20;
    map.getClass();
    this.primary = new LinkedHashMap<>(map);
    this.secondary = new LinkedHashMap<>();
    this.tertiary = new LinkedHashMap<>();
    this.quaternary = new LinkedHashMap<>();
    // Secondary must be set before loadPlugin runs, because loadPlugin reads the logger from that
    // slot.
    this.quinary = new SavedStateCallback(this, 3);
  }

  public LibraryDateBarBinding(HashSet plugins, ServiceConfig serviceConfig, w1_2 logger) {
    kind=1;
    this.primary = serviceConfig;
    this.secondary = logger;

    h2 ndkPlugin = loadPlugin("com.bugsnag.android.NdkPlugin", serviceConfig.enabledTypes.b);
    this.quaternary = ndkPlugin;
    h2 anrPlugin = loadPlugin("com.bugsnag.android.AnrPlugin", serviceConfig.enabledTypes.a);
    this.quinary = anrPlugin;
    // The React Native plugin goes only into the list and has no slot of its own.
    h2 reactNativePlugin = loadPlugin("com.bugsnag.android.BugsnagReactNativePlugin", serviceConfig.enabledTypes.d);

    // Caller plugins come first, then NDK, ANR and React Native. The set drops duplicates and
    // keeps each at its first position.
    Set<h2> pluginModules = new LinkedHashSet<>();
    pluginModules.addAll(plugins);
    if (ndkPlugin != null) {
      pluginModules.add(ndkPlugin);
    }
    if (anrPlugin != null) {
      pluginModules.add(anrPlugin);
    }
    if (reactNativePlugin != null) {
      pluginModules.add(reactNativePlugin);
    }
    this.tertiary = ListUtils.copyOf(pluginModules);
  }

  /**
   * Quaternary and quinary stay null.
   */
  public LibraryDateBarBinding(CameraInternal camera2CameraImpl, CameraInternal camera2CameraImpl2, OutputConfig outputConfig) {
    kind=12;
    this.secondary = camera2CameraImpl;
    this.tertiary = camera2CameraImpl2;
    this.primary = outputConfig;
  }

  /**
   * Only a stored value containing the separator is parsed, so a single entry with no comma loads
   * nothing. With limit -1, "a,,b," splits into a, "", b, "". The empty parts are skipped, which
   * leaves a and b.
   */
  public static LibraryDateBarBinding createTopicQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executorService) {
    LibraryDateBarBinding topicOperationQueue = new LibraryDateBarBinding(sharedPreferences, executorService);
    synchronized (topicOperationQueue.quaternary) {
      ((ArrayDeque) topicOperationQueue.quaternary).clear();
      String string = ((SharedPreferences) topicOperationQueue.primary).getString((String) topicOperationQueue.secondary, "");
      if (!TextUtils.isEmpty(string) && string.contains((String) topicOperationQueue.tertiary)) {
        String[] split = string.split((String) topicOperationQueue.tertiary, -1);
        if (split.length == 0) {
          Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
        }
        for (String str : split) {
          if (!TextUtils.isEmpty(str)) {
            ((ArrayDeque) topicOperationQueue.quaternary).add(str);
          }
        }
      }
    }
    return topicOperationQueue;
  }

  /**
   * Kind 23 gets three lists and a default. Every other kind gets request builder defaults: GET,
   * empty headers and an empty tag map. The URL stays null until setUrl is called.
   */
  public LibraryDateBarBinding(int kind) {
    this.kind =kind;
    switch (this.kind) {
      case 23:{
        this.primary = new ArrayList();
        this.secondary = new ArrayList();
        this.tertiary = new ArrayList();
       this.quaternary = Constants.DEFAULT;
        return;
      }
      default:{
        this.quinary = new LinkedHashMap();
        this.secondary = "GET";
        this.tertiary = new HeadersBuilder(0);
        return;
      }
    }
  }

  /**
   * Null arguments throw. The value is appended, so earlier values for the same name remain.
   */
  public void addHeader(String name, String value) {
    name.getClass();
    value.getClass();
    HeadersBuilder requestHeader = (HeadersBuilder) this.tertiary;
    requestHeader.getClass();
    HeaderValidator.validateName(name);
    HeaderValidator.validateValue(value, name);
    requestHeader.add(name, value);
  }

  /**
   * Every missing property is collected, so one log lists them all. For example, a null primary
   * and quinary give "Missing required properties: surface dynamicRange". Null is returned instead
   * of throwing.
   */
  public SurfaceOutputConfig build() {
    String missingProperty = "";
    if (this.primary == null) {
      missingProperty = " surface";
    }
    if (this.secondary == null) {
      missingProperty = missingProperty.concat(" sharedSurfaces");
    }
    if (this.tertiary == null) {
      missingProperty = missingProperty.concat(" mirrorMode");
    }
    if (this.quaternary == null) {
      missingProperty = missingProperty.concat(" surfaceGroupId");
    }
    if (this.quinary == null) {
      missingProperty = missingProperty.concat(" dynamicRange");
    }
    if (missingProperty.isEmpty()) {
      return new SurfaceOutputConfig((SurfaceHandle) this.primary, (List) this.secondary, (Integer) this.tertiary, (Integer) this.quaternary, (DynamicRangeSpec) this.quinary);
    }
    Logger2.error("Missing required properties:".concat(missingProperty));
    return null;
  }

  /**
   * setUrl must have run first, otherwise this logs and returns null. The tag map is copied, so
   * later builder changes do not reach the request.
   */
  public StarterListBinding buildRequest() {
    Request requestUrl = (Request) this.primary;
    if (requestUrl != null) {
      String method = (String) this.secondary;
      Headers headers = ((HeadersBuilder) this.tertiary).build();
      RequestBody body = (RequestBody) this.quaternary;
      Map unmodifiableMap = (LinkedHashMap) this.quinary;
      // reading the field makes sure Util is initialised
      byte[] bytes = Util.BYTES;
      unmodifiableMap.getClass();
      return new StarterListBinding(
          requestUrl, method, headers, body, unmodifiableMap.isEmpty() ? EmptyMap.INSTANCE : Collections.unmodifiableMap(new LinkedHashMap(unmodifiableMap)));
    }
    Logger2.error("url == null");
    return null;
  }

  /**
   * The entry key supplies crop, rotation and mirroring for each surface. A camera is passed only
   * when its tracker uses one, and the mirror mode comes from the first surface.
   */
  public void linkDualSurfaceEdge(CameraInternal primaryCamera, CameraInternal secondaryCamera, ScrollTracker primaryScrollTracker, ScrollTracker secondaryScrollTracker, Map.Entry entry) {
    ScrollTracker value = (ScrollTracker) entry.getValue();
    DebugLog.log("DualSurfaceProcessorNode", "     -> outputEdge = " + value);
    OutputSpec OutputSpecPrimarySurface = new OutputSpec(primaryScrollTracker.spec.size, ((OutputEdge) entry.getKey()).first.cropRect, primaryScrollTracker.usesCamera ? primaryCamera : null, ((OutputEdge) entry.getKey()).first.rotation, ((OutputEdge) entry.getKey()).first.mirrored);
    OutputSpec OutputSpecSecondarySurface = new OutputSpec(secondaryScrollTracker.spec.size, ((OutputEdge) entry.getKey()).second.cropRect, secondaryScrollTracker.usesCamera ? secondaryCamera : null, ((OutputEdge) entry.getKey()).second.rotation, ((OutputEdge) entry.getKey()).second.mirrored);
    int mirrorMode = ((OutputEdge) entry.getKey()).first.mode;

    value.getClass();
    Checks.checkThread();
    value.checkState();

    // Linked is set only after this check passes, so a second call for the same consumer throws.
    Preconditions.checkState("Consumer can only be linked once.", !value.linked);
    value.linked = true;
    OutputTarget buffer = value.target;
    PendingResult setImageProcessPackage = Futures.transform(buffer.getFuture(), new LinkFunction(value, buffer, mirrorMode, OutputSpecPrimarySurface, OutputSpecSecondarySurface), Executors.callbackExecutor());
    setImageProcessPackage.addListener(new FutureCallback(0, setImageProcessPackage, new MealPlanAddEntriesBinding(2, this, value)), Executors.callbackExecutor());
  }

  /**
   * A null key throws. The value is stored before either listener runs, so the listeners see it in
   * the map.
   */
  public void putAndNotify(Object value, String key) {
    key.getClass();
    ((Map) this.primary).put(key, value);
    Listener listener = (Listener) ((Map) this.tertiary).get(key);
    if (listener != null) {
      listener.onValue(value);
    }
    Listener onceListener = (Listener) ((Map) this.quaternary).get(key);
    if (onceListener != null) {
      onceListener.onValue(value);
    }
  }

  /**
   * Removing first leaves exactly one value for the name.
   */
  public void replaceHeader(String name, String value) {
    value.getClass();
    HeadersBuilder headers = (HeadersBuilder) this.tertiary;
    headers.getClass();
    HeaderValidator.validateName(name);
    HeaderValidator.validateValue(value, name);
    headers.removeAll(name);
    headers.add(name, value);
  }

  /**
   * An empty method throws. A missing or unwanted body only logs a warning and returns early. In
   * either case the previous method and body stay unchanged. Both are updated together only when
   * the checks pass.
   */
  public void setMethod(String method, RequestBody body) {
    method.getClass();
    if (method.length() <= 0) {
      GroceryLogger.throwIllegalArgument("method.isEmpty() == true");
      return;
    } else if (body == null) {
      if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
        Logger2.warn(GroceryHelpers.concat3("method ", method, " must have a request body."));
        return;
      }
    } else if (!HttpMethod.permitsRequestBody(method)) {
      Logger2.warn(GroceryHelpers.concat3("method ", method, " must not have a request body."));
      return;
    }
    this.secondary = method;
    this.quaternary = body;
  }

  public void setUrl(String url) {
    url.getClass();
    if (StringReplacer.startsWith(url, "ws:", true)) {
      String substring = url.substring(3);
      url = Strings.prepend(substring, "http:");
    } else if (StringReplacer.startsWith(url, "wss:", true)) {
      String substring = url.substring(4);
      url = Strings.prepend(substring, "https:");
    }
    HttpUrlBuilder browserHistChecker = new HttpUrlBuilder();
    browserHistChecker.parse(null, url);
    this.primary = browserHistChecker.build();
  }

  /**
   * Kind 9 builds a Mediator, kind 11 a Reporter, and every other kind a TransportScheduler. Each
   * call asks the providers again.
   */
  @Override
  public Object get() {
      switch (kind) {
        case 9: {
          final AppContextHolder appContext = (AppContextHolder) ((InstanceProvider) primary).instance;
          final Clock clock = (Clock) ((Provider) secondary).get();
          final Storage persistence = (Storage) ((Provider) tertiary).get();
          final Tracker triggers = (Tracker) ((CachedProvider) quaternary).get();
          final Scheduler scheduler = (Scheduler) ((Provider) quinary).get();
          return new Mediator(appContext, clock, persistence, triggers, scheduler);
        }
        case 11: {
          final Repository contextListener = (Repository) ((Provider) primary).get();
          final Clock clock = (Clock) ((Provider) secondary).get();
          final Cache logAuth = (Cache) ((Provider) tertiary).get();
          final Sender poster = (Sender) ((Provider) quaternary).get();
          final Notifier timeSet = (Notifier) ((CachedProvider) quinary).get();
          return new Reporter(contextListener, clock, logAuth, poster, timeSet);
        }
        default: {
          final Executor executor = (Executor) ((Provider) primary).get();
          final Timer backendRegistry = (Timer) ((Provider) secondary).get();
          final Factory workScheduler = (Factory) ((Factory) tertiary).get();
          final Dispatcher workInitializer = (Dispatcher) ((Provider) quaternary).get();
          final Dispatcher workScheduleTimeRegistry = (Dispatcher) ((Provider) quinary).get();
          return new TransportScheduler(executor, backendRegistry, workScheduler, workInitializer, workScheduleTimeRegistry);
        }
      }
  }

  /**
   * Returns null on any failure. A missing class is logged only when the flag says the plugin was
   * expected. Any other failure is always logged.
   */
  public h2 loadPlugin(String pluginName, boolean hasPluginOnClasspath) {
    h2 plugin = null;
    w1_2 logger = (w1_2) secondary;

    try {
      Class<?> pluginClass = Class.forName(pluginName);
      Constructor<?> constructor = pluginClass.getDeclaredConstructor();
      Object pluginInstance = constructor.newInstance();
      pluginInstance.getClass();
      plugin = (h2) pluginInstance;
    } catch (ClassNotFoundException exc) {
      if (hasPluginOnClasspath) {
        logger.c(
            "Plugin '"
                + pluginName
                + "' is not on the classpath - functionality will not be enabled.");
      }
    } catch (Throwable exc) {
      logger.d("Failed to load plugin '" + pluginName + '\'', exc);
    }

    return plugin;
  }
}
