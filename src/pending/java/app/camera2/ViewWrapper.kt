package app.camera2

import app.activity.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.animation.BagAnimation
import app.capture.CaptureSessionState
import app.deferred.DeferredSurface
import app.anylist.dispatch.ErrorReporter
import app.errors.Failures
import app.factories.DefaultInstanceFactory
import app.flow.FlowSink
import app.flow.FlowSource
import app.flowcollect.CheckedCollector
import app.fragments.FragmentCoordinator
import app.fragments.FragmentMenuProvider
import app.fragments.HostedFragment
import app.fragments.LaunchedResult
import app.functions.ResultMapper
import app.futures.CompletionCallback
import app.gms.ResultBinder
import app.gms.ServiceApi
import app.gms.ServiceClient
import app.gms.ServiceProxy
import app.gms.ServiceRequest
import app.imaging.ByteReader
import app.json.access.ReflectionSupport
import app.json.internal.EnumInstanceFactory
import app.json.internal.FailingInstanceFactory
import app.json.internal.InstanceFactory
import app.json.internal.StringKeyedMap
import app.json.internal.TypeSupport
import app.json.reflect.TypeKey
import app.mapping.ValueMapper
import app.mealplan.MealPlanContainerFragment
import app.mealplan.MealPlanFragment
import app.mealplan.MultiDispatchListener
import app.mealplan.SplitViewFragment
import app.navigation.TabFragmentTags
import app.operators.BackpressureEmitter
import app.operators.TickEmitter
import app.parcel.ParcelHelper
import app.planner.PlannerView
import app.reactive.DemandProducer
import app.reactive.PeriodicTask
import app.reactive.Receiver
import app.reactive.SubscribeHandler
import app.reactive.WorkScheduler
import app.remote.RemoteTask
import app.services.ServiceRequestData
import app.settings.MealPlanSettings
import app.subscriptions.SubscriptionSlot
import app.tasks.GeofenceTask
import app.tasks.TaskCompletion
import app.telemetry.TelemetryClient
import app.telemetry.TelemetryService
import app.text.EditTextHelper
import app.ui.MainActivityCallback
import app.ui.MasterDetailFragment
import app.ui.NavigationFragment
import app.util.BaseCollectionFragment
import app.util.ItemIdListener
import helpers.ViewBinder
import app.wrapper.ForwardingWrapper
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.lorribex.anylist.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext

class ViewWrapper(val target: Any?, val kind: Int): EditorActionListener, ValueMapper, RemoteTask, ItemIdListener, SubscribeHandler, DemandProducer, FlowSource, ByteReader, ResultMapper,
    ActivityResultCallback, CompletionCallback {

    constructor(binder: ServiceApi, filter: ServiceRequest) : this(filter, 15)


    constructor(context: Context) : this(
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager,
        29
    )

    constructor(
        button: ImageButton,
        imageView: ImageView,
        view: View,
        textView: TextView,
        reporter: ErrorReporter
    ) : this(
        reporter,
        21
    )

    constructor(field: EditText) : this(EditTextHelper(field), 6)

    constructor(onView: suspend (FlowSink) -> Unit): this(onView, 13)

    constructor(kind: Int): this(initialTarget(kind), kind)

    /**
     * Emits a tick every 100 ms on a worker taken from the scheduler in target. The worker is
     * added to the receiver's subscriptions before anything is scheduled on it.
     */
    override fun scheduleTicks(field: Any) {
        field as Receiver
        val handlerContext = this.target as WorkScheduler
        val context = handlerContext.createWorker()
        field.subscriptions.add(context)
        val loop = TickEmitter(field, context)
        val currentTime = System.currentTimeMillis()
        // Start time and period are both in nanoseconds; 100000000 ns is the same 100 ms as the
        // initial delay passed to schedule.
        val nanos = TimeUnit.MILLISECONDS.toNanos(currentTime)
        val outer = SubscriptionSlot(1)
        val domainEventChannel = PeriodicTask(
            context,
            nanos,
            100000000L + nanos,
            outer,
            loop,
            100000000L
        )
        // The scheduled handle is stored in loopNode, which is itself placed in outer, the slot
        // handed to the periodic task. outer is linked before schedule is called, so the chain is
        // complete before the first run 100 ms later.
        val loopNode = SubscriptionSlot(1)
        outer.set(loopNode)
        loopNode.set(context.schedule(domainEventChannel, 100L, TimeUnit.MILLISECONDS))
    }

    /**
     * Kind 7 sends the request with transaction code 1 and flag 1 (IBinder.FLAG_ONEWAY), so no
     * reply parcel is passed.
     */
    override fun accept(item: Any?, state: Any?) {
        when (this.kind) {
            7 -> {
                val eventSink = item as TelemetryClient
                val event = state as TaskCompletion
                val manager = eventSink.service() as TelemetryService
                val source = this.target as ServiceRequestData
                val data = Parcel.obtain()
                data.writeInterfaceToken(manager.descriptor)
                ParcelHelper.writeTyped(data, source)
                try {
                    manager.remote.transact(1, data, null, 1)
                } finally {
                    data.recycle()
                }
                // The task completes with null only after transact returns; a throw skips this
                // line.
                event.setResult(null)
            }
            else -> {
                val eventSink = item as ServiceClient
                val event = state as TaskCompletion
                // The callback binder wraps event and is written ahead of the request. This branch
                // does not complete event itself.
                val callback = ResultBinder(event, 0)
                val manager = eventSink.service() as ServiceProxy
                val window = this.target as ServiceRequest
                val data = Parcel.obtain()
                data.writeInterfaceToken(manager.descriptor)
                data.writeStrongBinder(callback)
                ParcelHelper.writeTyped(data, window)
                manager.transactOneway(data, 1)
            }
        }
    }

    override fun apply(state: Any?): Any? {
        // Falls back to requireHostActivity only when host is null.
        val fragment = target as HostedFragment
        val mediaSessionCompat = fragment.host
        return if (mediaSessionCompat != null) {
            mediaSessionCompat.activity.resultRegistry
        } else {
            fragment.requireHostActivity().resultRegistry
        }
    }

    /**
     * Frames wrap modulo 32, so frame 33 uses slot 1; frame must be non-negative for the index to
     * be valid. Raw bytes are read once per slot and cached, then decoded into a new Bitmap on
     * every call.
     */
    override fun loadRawBitmap(frame: Any?): Bitmap? {
        frame as Long
        val frames = BagAnimation.bagAnimationFrames
        val whichBag = (frame % 32).toInt()

        val animator = this.target as BagAnimation
        val cachedStart = animator.frameBuffers

        if (cachedStart[whichBag] == null) {
            try {
                val iss = animator.resources.openRawResource(frames[whichBag])
                val buf = animator.buffer
                val baos = ByteArrayOutputStream()
                var cnt: Int
                // Copies until read returns 0 or -1. Only the first cnt bytes of the shared buffer
                // are valid on each pass.
                while (iss.read(buf, 0, buf.size).also { cnt = it } > 0) {
                    baos.write(buf, 0, cnt)
                }
                val barr: ByteArray = baos.toByteArray()
                iss.close()
                cachedStart[whichBag] = barr
            } catch (e: IOException) {
                Log.e("InstacartAnimation", "IOException " + e)
            }
        }
        // After an IOException the slot is still null, so this throws NullPointerException.
        val bytesStart = cachedStart[whichBag]!!
        return BitmapFactory.decodeByteArray(bytesStart, 0, bytesStart.size)
    }

    override fun ignoreResult(it: Any?) {
    }

    override fun logFailure(code: String?, message: Int, detail: Throwable?, messageNameList: ByteArray?, messageValue: Map<*, *>?) {
        val handler = this.target as BaseCollectionFragment
        handler.handleResponse(code, message, detail, messageNameList, messageValue)
    }

    /**
     * Returns one byte as 0 to 255. End of stream surfaces as EndOfFileException instead of -1.
     */
    @Throws(EndOfFileException::class)
    override fun readByte(): Short {
        val input = target as InputStream
        val ret = input.read()
        if (ret == -1) {
            throw EndOfFileException()
        }
        else {
            return (ret and 0xFF).toShort()
        }
    }

    @Throws(EndOfFileException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian, because the left readByte runs first. Bytes 0x12 then 0x34 give 0x1234 =
        // 4660.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    /**
     * Reads until len bytes arrive or the stream ends, and a short count is returned as is.
     * EndOfFileException is thrown only when the stream ends before any byte; len 0 returns 0
     * without reading.
     */
    @Throws(EndOfFileException::class)
    override fun readFully(len: Int, b: ByteArray): Int {
            var totalRead = 0
            var localRead = 0
            while (totalRead < len) {
                localRead = (target as InputStream).read(b, totalRead, len - totalRead)
                if (localRead == -1) {
                    break
                }
                totalRead += localRead
            }
            if (totalRead == 0 && localRead == -1) {
                throw EndOfFileException()
            }
            return totalRead
    }

    override fun dismissMenus(it: TimeField?) {
        when (this.kind) {
            2 -> {
                val menuView = this.target as ActionMenuView
                val presenter = menuView.G0
                presenter?.dismissMenus(it)
            }
            // Provider menus are closed only when there is no presenter or its overflow is not
            // showing. Z0 is dismissed in every case.
            3 -> {
                val toolbar = this.target as Toolbar
                val actionMenuPresenter = toolbar.C.E0
                if (actionMenuPresenter == null || !actionMenuPresenter.isOverflowShowing()) {
                    for (provider in toolbar.R0.providers as CopyOnWriteArrayList<FragmentMenuProvider>) {
                        provider.manager.closeMenus()
                    }
                }
                val actionMenuPresenter2 = toolbar.Z0
                if (actionMenuPresenter2 != null) {
                    actionMenuPresenter2.dismissMenus(it)
                }
            }
            else -> {}
        }
    }

    override fun onMenuItemSelected(menu: TimeField?, item: MenuItem): Boolean {
        return when (this.kind) {
            // Menu providers get the first chance, and the first one returning true stops the
            // loop. The toolbar's own listener T0 runs only when no provider handled the item.
            2 -> {
                var result = false
                val menuView = this.target as ActionMenuView
                val onMenuItemClickListener = menuView.L0
                if (onMenuItemClickListener != null) {
                    val wrapper = onMenuItemClickListener as ForwardingWrapper
                    val toolbar = wrapper.target as Toolbar
                    for (provider in toolbar.R0.providers as CopyOnWriteArrayList<FragmentMenuProvider>) {
                        if (provider.manager.handleMenuItem(item)) {
                            result = true
                            break
                        }
                    }
                    if (!result) {
                        val onMenuItemClickListener2 = toolbar.T0
                        if (onMenuItemClickListener2 != null && onMenuItemClickListener2.onMenuItemClick(item)) {
                            result = true
                        }
                    }
                }
                result
            }
            // Kind 3 never handles a selection.
            3 -> {
                false
            }
            else -> {
                val navigationView = this.target as BottomNavigationView

                val reselectListener = navigationView.q0
                // Reselecting the current tab never switches tabs. It either changes the meal plan
                // view or resets the tab's master/detail stack, and returns true either way.
                if (reselectListener != null && item.itemId == navigationView.selectedItemId) {
                    val activity = (reselectListener as MainActivityCallback).activity

                    val tag = TabFragmentTags.tagsById().get(item.itemId) as String?
                    val fragment = activity
                        .fragmentCoordinator()
                        .findByTag(tag)

                    // Handle both a fragment that wraps a master/detail and one that is itself the
                    // master/detail.
                    val masterDetail = when (fragment) {
                        is NavigationFragment -> fragment
                        is MasterDetailFragment -> fragment.navigationFragment()
                        is MealPlanFragment -> {
                            // The view mode ordinal picks which child holds the master/detail. A
                            // missing child gives null, and nothing is reset.
                            val container: MasterDetailFragment? =
                                when (MealPlanSettings.shared.viewMode().ordinal) {
                                    0 -> fragment.masterDetailFragment()
                                    1 -> fragment.childFragments()
                                        .findByTag("ideas_fragment") as? SplitViewFragment
                                    2 -> fragment.childFragments()
                                        .findByTag("queue_fragment") as? MealPlanContainerFragment
                                    else -> {
                                        Failures.noBranchMatched()
                                        return false
                                    }
                                }
                            container?.navigationFragment()
                        }
                        else -> null
                    }

                    // If we are on a MealPlanFragment and the master/detail fragment is
                    // in the initial state, switch views; otherwise reset the master/detail.
                    if (fragment is MealPlanFragment &&
                        (masterDetail != null && masterDetail.fragmentStack?.size == 1)) {
                        when (MealPlanSettings.shared.viewMode().ordinal) {
                            0 -> fragment.showView(PlannerView.Ideas)
                            1 -> fragment.showView(PlannerView.Queue)
                            2 -> fragment.showView(PlannerView.Calendar)
                            else -> {
                                Failures.noBranchMatched()
                                return false
                            }
                        }
                        return true
                    }
                    masterDetail?.resetStack(true)
                    return true
                }

                val selectListener = navigationView.p0
                if (selectListener != null) {
                    val activity = (selectListener as MainActivityCallback).activity
                    activity.selectTab(item.itemId)
                }
                // Returns false even after selectTab has been called.
                false
            }
        }
    }

    /**
     * Adds n to the outstanding demand in a compare-and-set retry loop, so concurrent callers
     * never lose an increment. A failed compareAndSet rereads the counter and tries again. drain
     * runs only after this caller's own increment has landed.
     */
    override fun requestMore(n: Long) {
        val pub = target as BackpressureEmitter
        // Zero or negative requests return without touching the counter or draining.
        if (n <= 0) return
        while (true) {
            val r = pub.requested.get()
            var u = r + n
            // A sum past Long.MAX_VALUE wraps negative, so it is clamped instead. For example,
            // MAX_VALUE - 5 plus 10 stays at MAX_VALUE.
            if (u < 0) {
                u = Long.MAX_VALUE
            }
            if (pub.requested.compareAndSet(r, u)) {
                pub.drain()
                return
            }
        }
    }

    /**
     * Expects target to be another ViewWrapper whose target is a GeofenceTask, as initialTarget
     * builds for kind 23.
     */
    fun refresh() {
        val gse = this.target as ViewWrapper
        val task = gse.target as GeofenceTask
        task.complete(null)
    }

    /**
     * Results match the most recently launched request, because pollLast takes the newest entry.
     * With no pending launch, or no fragment for its who id, the result is logged and dropped.
     */
    override fun onActivityResult(state: Any?) {
        val result = state as ActivityResult
        val listener = this.target as FragmentCoordinator
        val callback = listener.launchedResults.pollLast() as LaunchedResult?
        if (callback == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = callback.who
        val requestCode = callback.requestCode
        val fragment = listener.store.findByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        fragment.deliverActivityResult(requestCode, result.resultCode, result.data)
    }

    /**
     * The order of checks decides the result: enum collections first, then a declared no-arg
     * constructor, then default collection and map implementations, then the interface/abstract
     * error. Only with allowUnsafe does a constructor-less instance follow.
     */
    fun createAdapter(type: TypeKey<*>, allowUnsafe: Boolean): InstanceFactory<*>? {
        val typeToken = type
        val typeToken2 = typeToken.type
        val rawType = typeToken.rawType
        val m = Collections.EMPTY_MAP
        if (m[typeToken2] == null && m[rawType] == null) {
            val typeAdapterRuntimeTypeWrapper: InstanceFactory<*>? = when {
                EnumSet::class.java.isAssignableFrom(rawType) -> EnumInstanceFactory(typeToken2, 0)
                rawType == EnumMap::class.java -> EnumInstanceFactory(typeToken2, 1)
                else -> null
            }
            if (typeAdapterRuntimeTypeWrapper != null) {
                return typeAdapterRuntimeTypeWrapper
            }

            TypeSupport.prepare()

            var constructorFactory: InstanceFactory<*>? = null
            if (!Modifier.isAbstract(rawType.modifiers)) {
                var raw: Constructor<*>? = null
                try {
                    // Only a declared no-arg constructor counts. When there is none, the code
                    // falls through to the collection and map defaults.
                    raw = rawType.getDeclaredConstructor()
                } catch (unused: NoSuchMethodException) {
                }

                if (raw != null) {
                    val accessor = ReflectionSupport.accessor
                    // A failure to make the constructor accessible is not thrown here. Its message
                    // is kept in a FailingInstanceFactory returned in place of the constructor
                    // factory.
                    val initAccessPolicy: String? = try {
                        raw.isAccessible = true
                        null
                    } catch (e: Exception) {
                        "Failed making constructor '${ReflectionSupport.describe(raw)}' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ${e.message}${ReflectionSupport.troubleshootingHint(e)}"
                    }
                    constructorFactory = if (initAccessPolicy != null) {
                        FailingInstanceFactory(initAccessPolicy, 0)
                    } else {
                        MultiDispatchListener(
                            raw,
                            26
                        )
                    }
                }
            }
            if (constructorFactory != null) {
                return constructorFactory
            }

            if (Collection::class.java.isAssignableFrom(rawType)) {
                // The test asks whether the declared type can hold the implementation, going from
                // general to specific. Collection and List get ArrayList, Set gets LinkedHashSet,
                // SortedSet gets TreeSet, and Queue gets ArrayDeque.
                if (rawType.isAssignableFrom(
                        ArrayList::class.java
                    )
                ) {
                    return DefaultInstanceFactory(19)
                } else if (rawType.isAssignableFrom(
                        LinkedHashSet::class.java
                    )
                ) {
                    return DefaultInstanceFactory(20)
                } else if (rawType.isAssignableFrom(
                        TreeSet::class.java
                    )
                ) {
                    return DefaultInstanceFactory(21)
                } else if (rawType.isAssignableFrom(
                        ArrayDeque::class.java
                    )
                ) {
                    return DefaultInstanceFactory(22)
                }
            } else if (Map::class.java.isAssignableFrom(rawType)) {
                // The string-keyed map is used only when the key type is String or the type has no
                // type arguments. Map<String, X> takes it, while Map<Int, X> falls through to
                // LinkedHashMap.
                val stringKeyed = rawType.isAssignableFrom(
                    StringKeyedMap::class.java
                ) &&
                        (typeToken2 !is ParameterizedType || typeToken2.actualTypeArguments.let {
                            it.isNotEmpty() && TypeSupport.rawTypeOf(it[0]) == String::class.java
                        })

                if (stringKeyed) {
                    return DefaultInstanceFactory(14)
                } else if (rawType.isAssignableFrom(
                        LinkedHashMap::class.java
                    )
                ) {
                    return DefaultInstanceFactory(15)
                } else if (rawType.isAssignableFrom(
                        TreeMap::class.java
                    )
                ) {
                    return DefaultInstanceFactory(16)
                } else if (rawType.isAssignableFrom(
                        ConcurrentHashMap::class.java
                    )
                ) {
                    return DefaultInstanceFactory(17)
                } else if (rawType.isAssignableFrom(
                        ConcurrentSkipListMap::class.java
                    )
                ) {
                    return DefaultInstanceFactory(18)
                }
            }

            val errorMessage = instantiationError(rawType)
            if (errorMessage != null) {
                return FailingInstanceFactory(errorMessage, 1)
            }

            if (!allowUnsafe) {
                val s = "Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type."
                return FailingInstanceFactory(s, 2)
            }
            // Reached only with allowUnsafe, for a concrete class with no usable no-arg
            // constructor.
            return MultiDispatchListener(rawType, 27)
        }

        Failures.unreachable()
        return null
    }


    /**
     * Pending surfaces are closed and cleared under the session lock, so a second call finds null
     * and closes nothing. notifyClosed and the repository callback run outside that lock. The
     * session leaves closingSessions last, under the repository's own lock.
     */
    override fun closeSilently(resourcesReleasedAttached: Throwable?) {
        val session = this.target as CaptureSessionState
        synchronized(session.lock) {
            val pending = session.pendingSurfaces
            if (pending != null) {
                for (surface in pending as List<DeferredSurface>) {
                    surface.close()
                }
                session.pendingSurfaces = null
            }
        }
        session.stateNotifier.notifyClosed()
        val repository = session.repository
        repository.onSessionClosed(session)
        synchronized(repository.lock) {
            (repository.closingSessions as LinkedHashSet<Any?>).remove(session)
        }
    }

    /**
     * CameraAccessException is always wrapped. A RuntimeException is wrapped only when
     * isShutterSoundError matches; otherwise it is rethrown as is.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics2(
        cameraId: String
    ): CameraCharacteristics {
        try {
            try {
                return (target as CameraManager).getCameraCharacteristics(cameraId)
            } catch (e: CameraAccessException) {
                throw CameraAccessExceptionCompat(e)
            }
        } catch (e: RuntimeException) {
            if (isShutterSoundError(e)) {
                throw CameraAccessExceptionCompat(e)
            }
            throw e
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraIds(): Set<String> {
        return Collections.emptySet()
    }

    /**
     * stream.skip may skip fewer bytes than asked, or 0, without meaning end of stream. Returns
     * the bytes actually skipped; with n = 10 and 4 bytes left, it returns 4.
     */
    override fun skip(n: Long): Long {
        val origN = n
        var n = n
        val stream = this.target as InputStream
        if (n <= 0) return 0

        while (n > 0) {
            var actualBytesSkipped = stream.skip(n)

            if (actualBytesSkipped <= 0) {
                // how to resolve ambiguity when skip returns 0?
                // Easy: fallback and just read the byte
                if (stream.read() == -1) {
                    // EOF
                    break
                } else {
                    actualBytesSkipped = 1
                }
            }

            // n only shrinks by a positive amount, so the loop ends at zero or at end of stream.
            n -= actualBytesSkipped
        }
        return origN - n
    }

    /**
     * IllegalArgumentException and SecurityException are RuntimeExceptions. Catching them first
     * rethrows them unchanged and keeps them out of the shutter-sound check.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(
        cameraId: String,
        executor: Executor,
        callback: CameraDevice.StateCallback
    ) {
        try {
            (target as CameraManager).openCamera(cameraId, executor, callback)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: SecurityException) {
            throw e
        } catch (e: RuntimeException) {
            if (isShutterSoundError(e)) {
                throw CameraAccessExceptionCompat(e)
            }
            throw e
        }
    }

    /**
     * Kind 18 prints as an empty map, "{}".
     */
    override fun toString(): String {
        when (this.kind) {
            18 -> return Collections.EMPTY_MAP.toString()
            else -> return super.toString()
        }
    }


    private fun handleEvent(l: TimeField) {}

    /**
     * The collector is wrapped with the caller's coroutine context. release runs in finally, so it
     * happens even when the block throws or is cancelled.
     */
    override suspend fun runSuspending(collector: FlowSink) {
        val checked = CheckedCollector(collector, coroutineContext)
        try {
            (this.target as suspend (FlowSink) -> Unit)(checked)
        } finally {
            checked.release()
        }
    }

    /**
     * Looks up the three required children in order, so missingId always names the first one not
     * found. Only the toggle group is kept in the result.
     */
    companion object {
        @JvmStatic
        fun bind(rootView: View): ViewWrapper? {
            var missingId = R.id.create_account_sign_in_segmented_control
            val createAccountSignInSegmentedControl = ViewBinder.findChild(
                rootView,
                R.id.create_account_sign_in_segmented_control
            ) as MaterialButtonToggleGroup?
            if (createAccountSignInSegmentedControl != null) {
                missingId = R.id.create_account_tab
                val createAccountTab = ViewBinder.findChild(
                    rootView,
                    R.id.create_account_tab
                ) as Button?
                if (createAccountTab != null) {
                    missingId = R.id.sign_in_tab
                    val signInTab = ViewBinder.findChild(
                        rootView,
                        R.id.sign_in_tab
                    ) as Button?
                    if (signInTab != null) {
                        // The cast throws ClassCastException when rootView is not a
                        // ConstraintLayout, even though the value is unused.
                        val rootView: ConstraintLayout = rootView as ConstraintLayout

                        return ViewWrapper(
                            createAccountSignInSegmentedControl, 19
                        )
                    }
                }
            }
            // Reports the missing id, then returns null.
            com.google.protobuf.a_2.k(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
            return null
        }

        /**
         * Kind 23 wraps a kind 24 wrapper whose target is a GeofenceTask. refresh relies on this
         * two-level nesting.
         */
        private fun initialTarget(kind: Int): Any {
            val ret: Any = when (kind) {
                18 -> Collections.EMPTY_LIST
                23 -> ViewWrapper(24)
                24 -> GeofenceTask()
                else -> HashMap<Any?, Any?>()
            }
            return ret
        }

        /**
         * Interfaces are tested before abstract classes because interfaces also carry the abstract
         * modifier.
         */
        @JvmStatic
        fun instantiationError(c: Class<*>): String? {
            var errorMessage: String? = null
            val modifiers = c.modifiers
            if (Modifier.isInterface(modifiers)) {
                errorMessage = "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ${c.name}"
            } else if (Modifier.isAbstract(modifiers)) {
                errorMessage =
                    "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: ${c.name}\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#${"r8-abstract-class"}"
            }
            return errorMessage
        }

        /**
         * Matches only on API 28 (P), only an exact RuntimeException rather than a subclass, and
         * only when the top stack frame is _enableShutterSound. An empty stack trace never
         * matches.
         */
        @JvmStatic
        fun isShutterSoundError(e: RuntimeException): Boolean {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                val stackTrace = e.stackTrace
                if (e.javaClass === RuntimeException::class.java
                    && stackTrace != null && stackTrace.size > 0 && "_enableShutterSound"
                            == stackTrace[0].methodName
                ) {
                    return true
                }
            }
            return false
        }
    }
}
