/*
 * Adapts one object to many listener, callback and function interfaces. Each override casts target
 * to the type that method expects and passes the call on. Some methods serve several targets:
 * onImageAvailable, onRefresh, onCodeEntered, create, run, then(Task) and apply(obj) branch on
 * kind, and any unmatched value falls to their else branch. The instance holds no mutable state of
 * its own; all state lives in target, so pairing a method with the wrong target fails with
 * ClassCastException at the cast. loadFromFile is the longest path: it parses a tensor file,
 * renames the weights, builds a Model, then downloads or loads each catalog entry's rule file
 * through a further callback.
 */
package app.dispatch

import app.businessprofile.PaymentOptionAgreementDialog
import android.content.Context
import android.database.Cursor
import android.util.Log

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.ImageReaderProxy

import com.daltabex.payway.ui.widget.keypad.AmountKeyPad
import com.daltabex.payway.util.FlippableSensorAccelerometer
import com.daltabex.payway.util.PlaceEvent
import com.daltabex.payway.util.PlaceSdk
import com.daltabex.payway.util.bus.event.Event
import com.appsflyer.internal.AFb1xSDK
import com.appsflyer.internal.AFe1xSDK
import com.appsflyer.internal.AFe1ySDK
import com.prolificinteractive.materialcalendarview.o_2

import account.AccountViewModel

import business.AccountConsentFragment
import business.ChangeBusinessNameFragment
import business.CodeEntryDialog

import businessprofile.HandleUpdateError
import businessprofile.HandleUpdateSuccess
import businessprofile.HideLoading
import businessprofile.ShowLoading

import callbacks.ConfigActivation

import camera2.CapturePipeline
import camera2.CaptureResultCheck
import camera2.DelegatingFileCallback

import capture.CaptureRequestSink

import components.ComponentContainer
import components.ComponentFactory
import components.Qualified

import concurrent.ResultFuture

import consent.HandleConsentError
import consent.HandleConsentSuccess
import consent.HideConsentLoading
import consent.ShowConsentLoading

import crashguard.CrashGuard

import crashnative.NativeComponent
import crashnative.NativeComponentProxy

import crashreport.ReportCoordinator
import crashreport.ReportWithSession

import deferred.Deferred
import deferred.Provider

import dialogs.BaseSheet

import download.FileDownloadTask

import events.EventSource

import features.FeatureCheck

import feedback.ResultListener

import firebase.CrashLogger
import firebase.FirebaseCore

import flip.FlipAwareFragment

import futures.AsyncTransform
import futures.FutureUtils

import heartbeat.HeartBeatConsumer
import heartbeat.HeartBeatController

import input.TextInputHost

import instrument.InstrumentFiles

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

import keypad.KeyInput
import keypad.KeyPress

import listeners.ValueListener

import listing.ListingFragment

import metrics.DroppedLogEvent

import model.PairedData

import ondevice.Model
import ondevice.ModelCatalog
import ondevice.ModelStore
import ondevice.Tensor

import app.business.registration.BusinessNameOption

import org.json.JSONObject

import persistence.EventStore
import persistence.MetricsStore

import profile.ProfileCacheCleaner

import reactive.Action
import reactive.BiFunction
import reactive.Consumer

import records.RecordsFragment

import refresh.RefreshLayout

import remoteconfig.RemoteConfig

import reports.ErrorReport

import requests.RequestRunner

import sheets.AlertSheet
import sheets.NoticeSheet
import sheets.PromptSheet

import state.AccountUiState

import sync.SyncGuard

import tasks.Continuation
import tasks.SuccessContinuation
import tasks.Task
import tasks.TaskCompletionSource
import tasks.Tasks

import text.BuilderUtils

import useragent.UserAgentSource

/**
 * Implements many single-method callbacks and forwards each call to [target];
 * where one method serves several targets, [kind] selects the behaviour.
 */
class DelegatingCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : o_2, Consumer<Any?>, RefreshLayout.OnRefreshListener, CodeEntryDialog.Listener, ResultListener<Any?>, EventSource.Listener, ValueListener, Action, BiFunction<Any?, Any?, Any?>, FlippableSensorAccelerometer.OnFlipListener, KeyInput.Filter, AFe1ySDK, FeatureCheck.Callback, FileDownloadTask.Callback, SyncGuard.CriticalSection<Any?>, EventStore.Function<Cursor, Any?>, Deferred.Handler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, AsyncTransform<Any?, Any?>, ImageReaderProxy.OnImageAvailableListener, ComponentFactory<Any?>, PaymentOptionAgreementDialog.AgreementListener {
    /**
     * Both the host and the value are cast, so a value that is not a String fails before
     * onTextEntered is reached.
     */
    override fun forwardString(s: Any?) {
        val v = target as TextInputHost
        val str = s as String
        v.onTextEntered(str)
    }

    /**
     * Takes the account out of a user-account-updated event, wraps it in an AccountUpdated state
     * and passes it to j on the view model's uiState; any other event type fails the cast.
     */
    override fun accept(o1: Any?) {
        val v = target as AccountViewModel
        val account = (o1 as Event.UserAccountUpdated).account
        val state = AccountUiState.AccountUpdated(account)
        v.uiState.j(state)
    }

    /**
     * Calls the target function with both arguments; the cast to PairedData makes a function
     * returning another type fail here rather than at the caller.
     */
    override fun apply(o1: Any?, o2: Any?): Any? {
        val v = target as (Any?, Any?) -> Any?
        return v.invoke(o1, o2) as PairedData
    }

    override fun resolve(): Any? {
        val v = target as MetricsStore
        return v.loadMetrics()
    }

    // Model file: little-endian header length, a JSON header of tensor shapes, then the float data.
    override fun loadFromFile(file: File) {
        // i is the dimension index for the shape loop; it is declared outside the key loop and
        // reset to 0 after each tensor so the next shape starts at index 0.
        var i = 0
        // Catalog entries whose rule files are handled only once a model has been built from this
        // file.
        val v = target as List<ModelCatalog.Entry>
        // Stays null unless the whole file parses; every early return from l1 leaves it null, and
        // then no model is built.
        var tensors: HashMap<String, Tensor>? = null
        // When CrashGuard reports ModelStore disabled, parsing is skipped and tensors stays null.
        if (!CrashGuard.isDisabled(ModelStore::class.java)) {
            try {
                run l1@{
                    val stream: InputStream = FileInputStream(file)
                    // available() serves as the file size; the array is sized to it and readFully
                    // fills it completely.
                    val available = stream.available()
                    val stream1 = DataInputStream(stream)
                    val data = ByteArray(available)
                    stream1.readFully(data)
                    stream1.close()
                    // Fewer than 4 bytes cannot hold the header length, so parsing stops.
                    if (available < 4) {
                        return@l1
                    }
                    val buffer = ByteBuffer.wrap(data, 0, 4)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // For example, the bytes 10 00 00 00 read little-endian give headerLength 16,
                    // so the JSON occupies bytes 4 to 19 and float data starts at offset 20.
                    val headerLength = buffer.getInt()
                    var offset = headerLength + 4
                    // A header length that reaches past the end of the file aborts the parse.
                    if (available < offset) {
                        return@l1
                    }
                    val str = String(
                        data,
                        4,
                        headerLength,
                        Charsets.UTF_8
                    )
                    val jsonObject = JSONObject(str)
                    // Key order from names() is not fixed, so the keys are copied into an array
                    // and sorted; tensors are then read from the data block in ascending key
                    // order, so the floats must be laid out in that order.
                    val jsonKeys = jsonObject.names()
                    val length = jsonKeys.length()
                    val strings = arrayOfNulls<String>(length)
                    val last = length - 1
                    if (last >= 0) {
                        var i7 = 0
                        while (true) {
                            val i8 = i7 + 1
                            strings[i7] = jsonKeys.getString(i7)
                            if (i8 > last) {
                                break
                            }
                            i7 = i8
                        }
                    }
                    if (length > 1) {
                        Arrays.sort(strings)
                    }
                    val result = HashMap<String, Tensor>()
                    var index = 0
                    while (index < length) {
                        // Null entries in the sorted array are skipped.
                        val key = strings[index]
                        index++
                        if (key == null) {
                            continue
                        }
                        // The JSON array under each key is the tensor's shape.
                        val jsonArr = jsonObject.getJSONArray(key)
                        val dimensions = jsonArr.length()
                        val intArr = IntArray(dimensions)
                        // size becomes the product of all dimensions, e.g. shape [2, 3] gives 6;
                        // an empty shape skips the loop and leaves size 1.
                        var size = 1
                        if (dimensions - 1 >= 0) {
                            while (true) {
                                val next = i + 1
                                intArr[i] = jsonArr.getInt(i)
                                size *= intArr[i]
                                if (next > dimensions - 1) {
                                    break
                                }
                                i = next
                            }
                        }
                        // Each element is a 4-byte float: shape [2, 3] at offset 20 needs 24 bytes
                        // and ends at 44, where the next tensor begins.
                        val byteCount = size * 4
                        val end = offset + byteCount
                        // A tensor running past the end of the data aborts the whole parse, and
                        // the tensors read so far are discarded.
                        if (end > available) {
                            return@l1
                        }
                        // The slice from offset is read as little-endian floats straight into the
                        // tensor's data array.
                        val buffer2 = ByteBuffer.wrap(data, offset, byteCount)
                        buffer2.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = Tensor(intArr)
                        buffer2.asFloatBuffer().get(tensor.data, 0, size)
                        result.put(key, tensor)
                        i = 0
                        offset = end
                    }
                    tensors = result
                }
            } catch (e: Exception) {
            } catch (th: Throwable) {
                // Only non-Exception throwables are reported to CrashGuard for ModelStore; an
                // ordinary exception falls into the empty catch and leaves tensors null.
                CrashGuard.handleThrowable(ModelStore::class.java, th)
            }
        }
        val loaded = tensors
        // Holds the tensors under their renamed keys; it stays null if no tensors were parsed or
        // the renaming step returns early.
        var remapped: HashMap<String, Tensor>? = null
        if (loaded != null) {
            run l6@{
                val result = HashMap<String, Tensor>()
                // The mapping comes from Model.weightNameMapping, or is null when CrashGuard has
                // Model disabled or reading it throws (the throwable is then reported).
                val mapping: Map<String, String>? = if (!CrashGuard.isDisabled(Model::class.java)) {
                    try {
                        Model.weightNameMapping
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(Model::class.java, th)
                        null
                    }
                } else {
                    null
                }
                // A key present in the mapping is replaced by its mapped name and other keys are
                // kept as they are; a null mapped value returns from l6 and leaves remapped null.
                for ((entryKey, value) in loaded) {
                    var key = entryKey
                    if (mapping!!.containsKey(entryKey)) {
                        key = mapping[entryKey] ?: return@l6
                    }
                    result.put(key, value)
                }
                remapped = result
            }
        }
        val weights = remapped
        // If the Model constructor throws an Exception, model is null and no rule files are
        // processed.
        val model = if (weights != null) {
            try {
                Model(weights)
            } catch (e2: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (entry in v) {
                // The file name starts with useCase and an underscore and is finished by
                // appendAndBuild with the version and "_rule".
                val name = BuilderUtils.appendAndBuild(StringBuilder().append(entry.useCase).append('_'), entry.version, "_rule")
                // Kind 11 of DelegatingFileCallback gets the entry and the model; it serves as the
                // download callback or is called directly below.
                val callback = DelegatingFileCallback(11, entry, model)
                val ruleFile = File(ModelStore.modelDirectory(), name)
                val assetUri = entry.assetUri
                // A download starts only when the entry has an assetUri and the file is not yet on
                // disk; otherwise the file path, existing or not, goes straight to loadFromFile.
                if (assetUri != null && !ruleFile.exists()) {
                    FileDownloadTask(assetUri, ruleFile, callback).execute()
                } else {
                    callback.loadFromFile(ruleFile)
                }
            }
        }
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        // Kind 0 increments the counter c while holding lock a, then calls l with the reader;
        // every other kind hands the latest image to a CaptureRequestSink.
        when (kind) {
            0 -> {
                val v = target as androidx.camera.core.e
                synchronized(v.a) {
                    v.c++
                }
                v.l(imageReader)
            }
            else -> {
                val v = target as CaptureRequestSink
                try {
                    // A null image and an IllegalStateException are both reported to the sink as
                    // ImageCaptureException with the same message; only the thrown case carries a
                    // cause.
                    val image = imageReader.acquireLatestImage()
                    if (image != null) {
                        v.onImage(image)
                    } else {
                        v.onError(ImageCaptureException("Failed to acquire latest image", null))
                    }
                } catch (e3: IllegalStateException) {
                    v.onError(ImageCaptureException("Failed to acquire latest image", e3))
                }
            }
        }
    }

    /**
     * Does nothing unless z is true. The target string is parsed as an ErrorReport and written
     * only when both errorMessage and timestamp are present; any exception along the way is
     * dropped.
     */
    override fun onCompleted(z: Boolean) {
        val v = target as String
        if (z) {
            try {
                val report = ErrorReport(v)
                if (report.errorMessage != null && report.timestamp != null) {
                    InstrumentFiles.writeFile(report.fileName, report.toString())
                }
            } catch (e2: Exception) {
            }
        }
    }

    /**
     * i is not used. The flipped flag is stored first, then the rotation is applied: -180 when
     * flipped and 0 when not.
     */
    override fun onFlipChanged(i: Int, z: Boolean) {
        val v = target as FlipAwareFragment
        v.setFlipped(z)
        if (z) {
            val args = v.getArguments()
            // A missing arguments bundle or missing flip_screen_state key counts as 0, which
            // rotates the whole screen; any other value rotates only the content.
            val i3 = if (args != null) {
                args.getInt("flip_screen_state", 0)
            } else {
                0
            }
            if (i3 == 0) {
                v.rotateScreen(-180.0f)
            } else {
                v.rotateContent(-180.0f)
            }
        } else {
            val args2 = v.getArguments()
            val i4 = if (args2 != null) {
                args2.getInt("flip_screen_state", 0)
            } else {
                0
            }
            if (i4 == 0) {
                v.rotateScreen(0.0f)
            } else {
                v.rotateContent(0.0f)
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        val v = target as NativeComponentProxy
        // The debug line is written only when the tag is loggable at level 3; the provider's value
        // is stored whether or not it is logged.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val value = provider.get() as NativeComponent
        v.availableComponent.set(value)
    }

    override fun onRefresh() {
        // Kind 2 targets a ListingFragment and any other kind a RecordsFragment; in both cases the
        // refresh spinner is stopped before reload starts.
        when (kind) {
            2 -> {
                val fragment = target as ListingFragment
                val binding = fragment.binding
                binding.swipeRefresh.setRefreshing(false)
                fragment.reload()
            }
            else -> {
                val fragment = target as RecordsFragment
                fragment.requireBinding().swipeRefresh.setRefreshing(false)
                fragment.reload()
            }
        }
    }

    override fun onCodeEntered(code: String?) {
        // Kind 5 submits the code for a business-name change; any other kind submits it with the
        // consent checkbox state.
        when (kind) {
            5 -> {
                val fragment = target as ChangeBusinessNameFragment
                val option = fragment.selectedOption()
                if (option == BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME) {
                    // On the official-name path, DOCUMENT_FILE_PATH and NEW_BUSINESS_NAME must be
                    // present, because the casts to String throw on null; a profile without an id
                    // sends an empty string.
                    val documentPath = fragment.requireArguments().getString("DOCUMENT_FILE_PATH") as String
                    val viewModel = fragment.requireViewModel()
                    val profile = fragment.currentBusinessProfile
                    val businessId = profile.id ?: ""
                    val newName = fragment.requireArguments().getString("NEW_BUSINESS_NAME") as String
                    val category = fragment.selectedBusinessCategory
                    val categoryId = category.categoryId()
                    val documentType = fragment.documentType
                    val comment = fragment.requireArguments().getString("COMMENT")
                    val request = viewModel.repository.updateBusinessName(businessId, newName, categoryId, code, documentPath, documentType, comment)
                    // The request runs with show/hide loading, success and error handlers, and is
                    // tracked in the view model's disposables.
                    RequestRunner.runSingle(
                        request,
                        ShowLoading(viewModel),
                        HideLoading(viewModel),
                        HandleUpdateSuccess(viewModel),
                        HandleUpdateError(viewModel),
                        viewModel.disposables
                    )
                } else {
                    // The account-holder path calls changeBusinessName with true and sends no
                    // document; any other selected option does nothing.
                    if (fragment.selectedOption() == BusinessNameOption.USE_ACCOUNT_HOLDER) {
                        val viewModel = fragment.requireViewModel()
                        val profile = fragment.currentBusinessProfile
                        val businessId = profile.id ?: ""
                        val category = fragment.selectedBusinessCategory
                        val categoryId = category.categoryId()
                        val newName = fragment.requireArguments().getString("NEW_BUSINESS_NAME") as String
                        viewModel.changeBusinessName(true, businessId, categoryId, code, newName)
                    }
                }
            }
            else -> {
                val fragment = target as AccountConsentFragment
                val viewModel = fragment.requireViewModel()
                val binding = fragment.binding
                // The checkbox state is sent with the code and also passed to the success handler.
                val z: Boolean = binding.checkbox.isChecked()
                RequestRunner.runCompletable(
                    viewModel.repository.submit(code, z),
                    ShowConsentLoading,
                    HideConsentLoading,
                    HandleConsentSuccess(viewModel, z),
                    HandleConsentError(viewModel),
                    viewModel.disposables
                )
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        // Kind 0 returns target itself as the component; any other kind builds a
        // HeartBeatController from the container, with target as the qualifier used to look up its
        // Executor.
        return when (kind) {
            0 -> target
            else -> {
                val v = target as Qualified<*>
                HeartBeatController(
                    container.get(Context::class.java),
                    container.get(FirebaseCore::class.java).persistenceKey(),
                    container.setOfProvider(HeartBeatConsumer::class.java),
                    container.getProvider(UserAgentSource::class.java),
                    container.getQualified(v) as Executor
                )
            }
        }
    }

    override fun accepts(key: KeyPress): Boolean {
        val v = target as AmountKeyPad
        // A key is accepted only while input is enabled, and key code 67 is rejected even then.
        return v.inputEnabled && key.keyCode() != 67
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1xSDK?) {
        AFb1xSDK.b(target as AFb1xSDK, sdk)
    }

    /**
     * Kind 9 clears the profile cache store and deletes the cached business-profile image if it
     * exists; 13 posts Ready; 14 and 15 close a prompt or notice sheet; any other kind closes
     * target as an AlertSheet.
     */
    override fun run() {
        val v = target
        when (kind) {
            9 -> {
                val cleaner = v as ProfileCacheCleaner
                cleaner.store.clear()
                val context = cleaner.context
                val file = File(context.getCacheDir(), "cache_business_profile.jpeg")
                if (file.exists()) {
                    file.delete()
                }
            }
            13 -> {
                val sdk = v as PlaceSdk
                sdk.placeState.j(PlaceEvent.Ready)
            }
            14 -> {
                val sheet: BaseSheet = v as PromptSheet
                sheet.close()
            }
            15 -> {
                val sheet: BaseSheet = v as NoticeSheet
                sheet.close()
            }
            else -> {
                val sheet: BaseSheet = v as AlertSheet
                sheet.close()
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 24 reports whether a crash report was enqueued, 25 releases a latch, and any other
        // kind copies the task's outcome into a TaskCompletionSource.
        when (kind) {
            24 -> {
                target as ReportCoordinator
                return if (task.isSuccessful()) {
                    val report = task.getResult() as ReportWithSession
                    val logger = CrashLogger.DEFAULT
                    val sb = StringBuilder()
                    sb.append("Crashlytics report successfully enqueued to DataTransport: ")
                    sb.append(report.sessionId())
                    logger.debug(sb.toString())
                    val reportFile = report.reportFile()
                    // A failed delete is only logged as a warning; the result stays true because
                    // the report was enqueued.
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.getPath())
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null)
                    }
                    true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.getException()
                    )
                    false
                }
            }
            25 -> {
                val latch = target as CountDownLatch
                latch.countDown()
                return null
            }
            else -> {
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful()) {
                    source.setResult(task.getResult())
                } else {
                    val exception = task.getException()
                    // A failed task without an exception throws NullPointerException here instead
                    // of completing the source.
                    Objects.requireNonNull(exception)
                    source.setException(exception!!)
                }
                return null
            }
        }
    }

    /**
     * Reads from the cursor's current position to its end: column 0 is a count and column 1 a log
     * source, and each row is recorded as dropped with reason MESSAGE_TOO_OLD.
     */
    override fun apply(cursor: Cursor): Any? {
        val v = target as EventStore
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            v.recordLogEventDropped(count, DroppedLogEvent.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun apply(obj: Any?): ResultFuture<Any?> {
        // Kind 0 registers a result listener only when obj is true; false or null returns an
        // immediate null future. Kind 1 always registers a listener using the torch check timeout.
        return when (kind) {
            0 -> {
                val v = target as CapturePipeline.PreCaptureTask
                val b = obj as Boolean?
                if (true == b) {
                    val timeout = v.timeoutNanos
                    val check = CaptureResultCheck(0)
                    val listener = CapturePipeline.ResultListener(timeout, check)
                    v.cameraControl.addCaptureResultListener(listener)
                    listener.future as ResultFuture<Any?>
                } else {
                    FutureUtils.immediateFuture(null)
                }
            }
            1 -> {
                val v = target as CapturePipeline.TorchTask
                obj as Void?
                val check = CaptureResultCheck(1)
                val checkTimeout = CapturePipeline.TorchTask.checkTimeoutNanos
                val listener = CapturePipeline.ResultListener(checkTimeout, check)
                v.cameraControl.addCaptureResultListener(listener)
                listener.future as ResultFuture<Any?>
            }
            else -> {
                val v = target as androidx.camera.view.a_2
                obj as Void?
                v.d.g() as ResultFuture<Any?>
            }
        }
    }

    override fun then(obj: Any?): Task<Any?> {
        val v = target as RemoteConfig
        obj as Void?
        val fetchedTask = v.fetchedConfigs.get()
        val activatedTask = v.activatedConfigs.get()
        // whenAllComplete waits for both tasks to finish whether they succeed or fail;
        // ConfigActivation with code 9 then runs on the config's executor and decides the result.
        val combined = Tasks.whenAllComplete(fetchedTask, activatedTask)
        val continuation = ConfigActivation(v, fetchedTask, activatedTask, 9)
        return combined.continueWithTask(v.executor, continuation) as Task<Any?>
    }
}
