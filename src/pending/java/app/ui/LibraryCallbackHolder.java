package app.ui;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.ActionMenuView;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.play_billing.m3_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import math.ExecutorProvider;
import actionbar.ToolbarMenuCallbacks;
import adapters.FunctionAdapter;
import app.ui.lists.TaskRunner;
import camera.CharacteristicsCompat;
import capture.CombinedCaptureCallback;
import capture.RequestMonitorListener;
import logging.Logger2;
import concurrent.PreviewListener;
import escaping.EscapeTables;
import events.Event;
import events.Priority;
import executors.DirectExecutor;
import futures.FutureChains;
import futures.ImmediateFuture;
import futures.ListFuture;
import graphics.InsetValues;
import insets.InsetsListener;
import insets.LayoutUtils;
import insets.ViewPadding;
import menu.MenuPresenterCallback;
import menu.OptionsMenu;
import menu.PopupHelper;
import dialogs.ListDialogBuilder;
import records.RecordSource;
import recycling.ResourceHolder;
import tasks.CancellableFuture;
import text.DirectionAlgorithm;
import text.TextDirections;
import transport.EventTransport;
import viewcompat.InsetsImpl;
import viewcompat.WindowInsetsWrapper;
import widget.OverflowPresenter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * The library kinds that came merged into CallbackHolder (Material bottom-sheet insets, AppCompat menu callbacks,
 * text direction, CameraX capture monitoring and futures, Glide recycling, Play Billing logging, measurement flags,
 * JSON string writing); no app caller constructs them. Kept out of the build.
 */
public class LibraryCallbackHolder implements MenuPresenterCallback, InsetsListener {

  public Object target;
  public boolean enabled;

  public LibraryCallbackHolder(Object target) {
    this.target = target;
  }

  public LibraryCallbackHolder(boolean enabled, RecordSource source) {
    this.enabled = enabled;
    this.target = source;
  }

  /**
   * Only the second flag is stored; the third argument is not read.
   */
  public LibraryCallbackHolder(Uri uri, boolean blacklisted, boolean enabled) {
    this.target = uri;
    this.enabled = blacklisted;
  }

  public LibraryCallbackHolder(DirectionAlgorithm spanWatcher, boolean enabled) {
    this(spanWatcher);
    this.enabled = enabled;
  }

  /**
   * Synchronized list so that capture callbacks can add listeners while other threads read or
   * cancel them.
   */
  public LibraryCallbackHolder(boolean flush) {
    this.target = Collections.synchronizedList(new ArrayList());
    this.enabled = flush;
  }

  /**
   * Before SDK 35 this always returns false, whatever modes the camera reports. A null mode array
   * also gives false.
   */
  public static boolean hasExternalFlashAeMode(CharacteristicsCompat availableAeModes) {
    if (Build.VERSION.SDK_INT <= 34) {
      return false;
    }
    int[] aeModes = (int[]) availableAeModes.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
    boolean hasExternalFlash = false;
    if (aeModes != null) {
      int count = aeModes.length;
      for (int index = 0; index < count; index++) {
        int aeMode = aeModes[index];
        if (aeMode == 6) {
          hasExternalFlash = true;
        }
      }
    }
    return hasExternalFlash;
  }

  @Override
  public WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper insets, ViewPadding padding) {
    // The system-bar insets supply the top, left and right values; the IME insets are read only
    // when enabled is set.
    InsetsImpl rootInsets = insets.impl;
    InsetValues systemBarsInsets = rootInsets.getInsets(519);
    InsetValues imeInsets = rootInsets.getInsets(32);
    BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
    behavior.w = systemBarsInsets.top;
    boolean isRtl = LayoutUtils.isLayoutRtl(v);
    int bottomPadding = padding.bottom;
    int leftPadding = padding.start;
    int rightPadding = padding.end;
    int bottomMargin = v.getPaddingBottom();
    int leftMargin = v.getPaddingLeft();
    int rightMargin = v.getPaddingRight();
    boolean shouldInsetBottom = behavior.o;
    // Bottom padding becomes the system window bottom inset plus the initial padding, e.g. 48 + 16
    // = 64.
    if (shouldInsetBottom) {
      behavior.v = insets.getSystemWindowInsetBottom();
      bottomMargin = behavior.v + bottomPadding;
    }
    boolean shouldApplyLeftInset = behavior.p;
    if (shouldApplyLeftInset) {
      leftMargin = systemBarsInsets.left + (isRtl ? rightPadding : leftPadding);
    }
    boolean shouldApplyRightInset = behavior.q;
    if (shouldApplyRightInset) {
      rightMargin = systemBarsInsets.right + (isRtl ? leftPadding : rightPadding);
    }
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
    boolean paddingChanged = false;
    // Margins are only rewritten when they differ, so setLayoutParams (and the layout pass it
    // triggers) runs only on a real change.
    if (behavior.s && lp.leftMargin != systemBarsInsets.left) {
      lp.leftMargin = systemBarsInsets.left;
      paddingChanged = true;
    }
    if (behavior.t && lp.rightMargin != systemBarsInsets.right) {
      lp.rightMargin = systemBarsInsets.right;
      paddingChanged = true;
    }
    if (behavior.u && lp.topMargin != systemBarsInsets.top) {
      lp.topMargin = systemBarsInsets.top;
      paddingChanged = true;
    }
    if (paddingChanged) {
      v.setLayoutParams(lp);
    }
    v.setPadding(leftMargin, v.getPaddingTop(), rightMargin, bottomMargin);
    boolean blacklisted = this.enabled;
    if (blacklisted) {
      behavior.m = imeInsets.bottom;
    }
    // A new layout is requested only when a value the behavior reads has been updated.
    boolean shouldCallLayout = shouldInsetBottom || blacklisted;
    if (shouldCallLayout) {
      behavior.P();
    }
    return insets;
  }

  @Override
  public void onCloseMenu(OptionsMenu menu, boolean allMenusAreClosing) {
    ToolbarMenuCallbacks callbacks = (ToolbarMenuCallbacks) this.target;
    // enabled is used as a re-entrancy guard: dismissing the popups can call back into this
    // method, and the guard makes that nested call return at once.
    boolean isPhone = (boolean) this.enabled;
    if (isPhone) {
      return;
    }
    this.enabled = true;
    ActionMenuView menuView = callbacks.actionBar.toolbar.C;
    if (menuView != null) {
      OverflowPresenter presenter = menuView.E0;
      if (presenter != null) {
        presenter.hideOverflowMenu();
        PopupHelper helper = presenter.subMenuPopup;
        if (helper != null && helper.isShowing()) {
          helper.popup.dismiss();
        }
      }
    }
    // 108 is the action-bar panel feature id, matching onOpenSubMenu so that open and close pair
    // up.
    callbacks.windowCallback.onPanelClosed(108, menu);
    this.enabled = false;
  }

  /**
   * The prefix length must lie in 0..str.length(); otherwise this logs and returns false. With no
   * algorithm, or no strong character in the prefix, it falls back to enabled.
   */
  public boolean isPrefixLtr(int prefixLength, CharSequence str) {
    if (str == null || prefixLength < 0 || str.length() - prefixLength < 0) {
      Logger2.invalidArgument();
      return false;
    }
    Object algorithmTarget = this.target;
    DirectionAlgorithm algorithm = (DirectionAlgorithm) algorithmTarget;
    if (algorithm == null) {
      return isEnabled();
    }
    algorithm.getClass();
    // 2 means no strong direction has been found yet. The loop stops at the first strong
    // character, and that character decides the result.
    int defaultIsRtl = 2;
    for (int i = 0; i < prefixLength && defaultIsRtl == 2; i++) {
      int dir = Character.getDirectionality(str.charAt(i));
      CallbackHolder defaultHeuristic = TextDirections.defaultHeuristic;
      if (dir == 0) {
        defaultIsRtl = 1;
      } else if (dir == 1 || dir == 2) {
        defaultIsRtl = 0;
      } else {
        switch (dir) {
          case 14:
          case 15:
            defaultIsRtl = 1;
            break;
          case 16:
          case 17:
            defaultIsRtl = 0;
            break;
          default:
            defaultIsRtl = 2;
            break;
        }
      }
    }
    if (defaultIsRtl == 0) {
      return true;
    }
    if (defaultIsRtl != 1) {
      return isEnabled();
    }
    return false;
  }

  public CameraCaptureSession.CaptureCallback wrapCaptureCallback(
      CameraCaptureSession.CaptureCallback originalCaptureCallback) {
    // When monitoring is off, the caller's callback is returned unwrapped.
    if (!this.enabled) {
      return originalCaptureCallback;
    }
    RequestMonitorListener monitoringRequestListener = new RequestMonitorListener(2);
    Object target = this.target;
    Object target2 = monitoringRequestListener.future;
    PreviewListener previewListener = (PreviewListener) target2;
    List list = (List) target;
    list.add(previewListener);
    Log.d("RequestMonitor", "RequestListener " + monitoringRequestListener + " monitoring " + this);
    TaskRunner taskRunner = new TaskRunner(this, monitoringRequestListener, previewListener, 17);
    DirectExecutor previewListenerExecutor = ExecutorProvider.direct();
    // The task runs when the listener's future completes, on a direct executor, so it runs on the
    // thread that completes it.
    previewListener.delegate.addListener(taskRunner, previewListenerExecutor);
    // The monitoring callback comes first, so it sees each event before the original callback
    // does.
    CameraCaptureSession.CaptureCallback[] captureCallbacks = {monitoringRequestListener, originalCaptureCallback};
    List captureCallbacks2 = Arrays.asList(captureCallbacks);
    return new CombinedCaptureCallback(captureCallbacks2);
  }

  public CancellableFuture combineFutures() {
    // With no pending futures, this returns an already-completed future instead of building a
    // ListFuture.
    boolean isResolved = ((List) this.target).isEmpty();
    if (isResolved) {
      return ImmediateFuture.EMPTY;
    }
    ArrayList listSinceObjects = new ArrayList();
    Object obj = this.target;
    List objects = (List) obj;
    listSinceObjects.addAll(objects);
    boolean allowPartial = false;
    DirectExecutor listExecutor = ExecutorProvider.direct();
    // The list is copied so that later additions to target do not change which futures this
    // combined future waits for.
    ListFuture listSinceObjects2 = new ListFuture(new ArrayList(listSinceObjects), allowPartial, listExecutor);
    Logger2 logger2 = new Logger2(18);
    DirectExecutor immediateExecutor = ExecutorProvider.direct();
    return FutureChains.wrap(
        FutureChains.transform(listSinceObjects2, new FunctionAdapter(logger2, 22), immediateExecutor));
  }

  public synchronized void runOrPost(ResourceHolder resourceHolder, boolean runOnUiThread) {
    // While a recycle is in progress, or when the caller asks for the UI thread, recycling goes
    // through the handler message. This stops a nested recycle from running inside another one.
    if (this.enabled || runOnUiThread) {
      Handler handler = (Handler) this.target;
      Message msg = handler.obtainMessage(1, resourceHolder);
      msg.sendToTarget();
      return;
    }
    this.enabled = true;
    resourceHolder.recycle();
    this.enabled = false;
  }

  @Override
  public boolean onOpenSubMenu(OptionsMenu menu) {
    ((ToolbarMenuCallbacks) this.target).windowCallback.onMenuOpened(108, menu);
    return true;
  }

  public void cancelAll() {
    // Cancelling works on a snapshot, so callbacks that change target during cancellation do not
    // disturb the loop.
    LinkedList linkedList = new LinkedList((List) this.target);
    while (true) {
      boolean isEmpty = linkedList.isEmpty();
      if (isEmpty) {
        return;
      }
      Object poll = linkedList.poll();
      Objects.requireNonNull(poll);
      ((CancellableFuture) poll).cancel(true);
    }
  }

  public void logEvent(m3_2 eventTemplate) {
    // Here enabled marks a failed initialization, and every event is dropped. Send errors are
    // logged and swallowed.
    if (this.enabled) {
      u_2.h("BillingLogger", "Skipping logging since initialization failed.");
      return;
    }
    try {
      ((EventTransport) this.target).send(new Event(eventTemplate, Priority.DEFAULT, null), new Logger2(10));
    } catch (Throwable error) {
      u_2.h("BillingLogger", "logging failed.");
    }
  }

  public k4_2 createLongFlag(String name, long defaultValue) {
    Long boxedValue = Long.valueOf(defaultValue);
    Object sharedState = k4_2.g;
    return new k4_2(this, name, boxedValue, 0);
  }

  public k4_2 createBooleanFlag(String name, boolean defaultValue) {
    Boolean boxedValue = Boolean.valueOf(defaultValue);
    Object sharedState = k4_2.g;
    return new k4_2(this, name, boxedValue, 1);
  }

  public k4_2 createStringFlag(String name, String defaultValue) {
    Object sharedState = k4_2.g;
    return new k4_2(this, name, defaultValue, 3);
  }

  public void appendChar(char ch) {
    ListDialogBuilder listDialogBuilder = (ListDialogBuilder) this.target;
    int count = listDialogBuilder.size;
    listDialogBuilder.ensureCapacity(count, 1);
    ((char[]) listDialogBuilder.buffer)[listDialogBuilder.size++] = ch;
  }

  /**
   * Writes s as a double-quoted string into the builder. The fast path copies the whole string and
   * then scans it. On the first character that needs escaping, rewriting restarts at that
   * position, overwriting the raw copy.
   */
  public void appendQuotedString(String s) {
    s.getClass();
    ListDialogBuilder listDialogBuilder = (ListDialogBuilder) this.target;
    int length = s.length();
    int lastIndex = 0;
    listDialogBuilder.ensureCapacity(listDialogBuilder.size, length + 2);
    char[] buffer = (char[]) listDialogBuilder.buffer;
    int offset = listDialogBuilder.size;
    int offset2 = offset + 1;
    buffer[offset] = '\"';
    int length2 = s.length();
    s.getChars(0, length2, buffer, offset2);
    int end = offset2 + length2;
    int pos = offset2;
    // Fast path: copy as-is until the first character that needs escaping.
    while (true) {
      if (pos >= end) {
        int offset3 = offset2 + length2;
        buffer[offset3] = '\"';
        listDialogBuilder.size = offset3 + 1;
        return;
      }
      char c = buffer[pos];
      byte[] escapeCodes = EscapeTables.escapeCodes;
      // Characters at or beyond the table length never need escaping.
      if (c < escapeCodes.length && escapeCodes[c] != 0) {
        break;
      }
      pos++;
    }
    int length3 = s.length();
    int index = pos - offset2;
    for (int charIndex = index; charIndex < length3; charIndex = lastIndex + 1) {
      // Room for two characters is reserved on each step, which covers the longest two-character
      // escape. The buffer is fetched again because growing it may replace the array.
      listDialogBuilder.ensureCapacity(pos, 2);
      buffer = (char[]) listDialogBuilder.buffer;
      char ch = s.charAt(charIndex);
      byte[] escapeCodes2 = EscapeTables.escapeCodes;
      if (ch >= escapeCodes2.length) {
        buffer[pos] = ch;
        pos++;
        lastIndex = charIndex;
      } else {
        byte escapeCode = escapeCodes2[ch];
        if (escapeCode == 0) {
          buffer[pos] = ch;
          pos++;
          lastIndex = charIndex;
        } else if (escapeCode == 1) {
          String replacement = EscapeTables.replacements[ch];
          replacement.getClass();
          listDialogBuilder.ensureCapacity(pos, replacement.length());
          buffer = (char[]) listDialogBuilder.buffer;
          replacement.getChars(0, replacement.length(), buffer, pos);
          pos += replacement.length();
          listDialogBuilder.size = pos;
          lastIndex = charIndex;
        } else {
          buffer[pos] = '\\';
          buffer[pos + 1] = (char) escapeCode;
          lastIndex = charIndex;
          pos += 2;
          listDialogBuilder.size = pos;
        }
      }
    }
    int closingPos = pos;
    int closingLength = 1;
    listDialogBuilder.ensureCapacity(closingPos, closingLength);
    char[] chars = (char[]) listDialogBuilder.buffer;
    chars[pos] = '\"';
    int newSize = pos + closingLength;
    listDialogBuilder.size = newSize;
  }

}
