/*
 * Routes callbacks from many unrelated call sites through one class. The int given to the
 * constructor picks the behaviour a callback method runs. The two Object slots carry that
 * behaviour's values, cast to a different type in each branch. Methods with a switch read arg1 and
 * send any unmatched code to their default branch. If the slots hold other types, the casts fail
 * with a ClassCastException. forwardEvent, refreshOutlets, onComplete and run ignore arg1 and use
 * the slots directly. All three fields are final, so one instance keeps one behaviour for its
 * lifetime.
 */
package app.callback;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Range;

import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout;
import com.daltabex.payway.feature.management.outlet.fragment.BodyAdapter;
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;
import com.daltabex.payway.ui.widget.SearchBoxView;
import com.daltabex.payway.util.PlaceSdk;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import app.merchant.model.Outlet2;
import model.PaymentListItem;
import app.merchant.model.PrimaryOutletResponse;
import app.merchant.model.UserSummary;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Shared callback for many unrelated call sites: arg1 selects the behaviour, binder and handler hold the captured values.
public final class CallbackRouter implements futures.CaptureSession.Listener, rx.OnSubscribe,
        swiperefresh.SwipeRefreshLayout.OnRefreshListener, app.lockscreen.MessageListener, SearchBoxView.Listener,
        functions.Action, tasks.OnCompleteListener, sync.Source.Listener, bus.Bus.Listener, tasks.Continuation {
    /**
     * Behaviour selector. Each switch matches only its own codes: 17 and 18 in compute, 0 to 6 in
     * onCaptureRequest, 8 in subscribe, 10 and 11 in onMessage, 21 in then. Anything else goes to
     * that method's default branch.
     */
    public final int arg1;
    /**
     * First captured value. Its expected type depends on arg1 and on which callback runs, for
     * example a ProcessorHolder in compute or a PlaceSdk in the default subscribe branch.
     */
    public final Object binder;
    /**
     * Second captured value, paired with binder. In several branches it is the per-call input,
     * such as an EventContext, a Context or a FetchPlaceRequest. In forwardEvent it is a second
     * listener.
     */
    public final Object handler;

    /**
     * Stores the selector and both values unchecked. A mismatch between n and the object types
     * only shows up when a callback casts them.
     */
    public CallbackRouter(int n, Object object, Object object2) {
        this.arg1 = n;
        this.binder = object;
        this.handler = object2;
    }

    /**
     * Records a Remote Config fetch outcome in the fetch handler's metadata; binder is the handler
     * and handler is the fetch Date. On success it writes status -1 and the fetch time in
     * milliseconds. On failure, the throttled case and every other exception each call a different
     * metadata method.
     */
    private final void recordFetchResult(tasks.Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.binder;
        Date fetchTime = (Date) this.handler;
        int[] backoffDurations = com.google.firebase.remoteconfig.internal.a_2.j;
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
            // Holding the metadata's lock object keeps this edit from interleaving with other code
            // that synchronizes on the same object.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task that carries no exception leaves the metadata untouched.
            if (exception != null) {
                // Throttling gets its own metadata update, separate from the generic failure path
                // below.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.g.d();
                } else {
                    fetchHandler.g.c();
                }
            }
        }
    }

    /**
     * Runs a storage or reporting job against the ProcessorHolder in binder. Code 17 loads items
     * for the EventContext and returns them. Code 18 inserts the Iterable and returns null. Any
     * other code reports a map of dropped-event counts and returns null.
     */
    @Override
    public final Object compute() {
        int arg1 = this.arg1;
        Object handler = this.handler;
        Object binder = this.binder;
        switch (arg1) {
            case 17:
                {
                    scheduling.ProcessorHolder processorHolder = (scheduling.ProcessorHolder) binder;
                    common.EventContext eventContext = (common.EventContext) handler;
                    return processorHolder.itemDao.load(eventContext);
                }
            case 18:
                {
                    scheduling.ProcessorHolder processorHolder = (scheduling.ProcessorHolder) binder;
                    Iterable iterable = (Iterable) handler;
                    processorHolder.itemDao.insertAll(iterable);
                    return null;
                }
            default:
                {
                    scheduling.ProcessorHolder processorHolder = (scheduling.ProcessorHolder) binder;
                    Map map = (Map) handler;
                    // Each entry maps a String key to an Integer count and is logged with the same
                    // INVALID_PAYLOD reason. An empty map logs nothing, and a non-Integer value
                    // fails the cast.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        // The int count is widened to long to fit the reporter's signature.
                        long count = ((Integer) entry.getValue()).intValue();
                        events.DroppedEvent.PayloadType reason = events.DroppedEvent.PayloadType.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        processorHolder.reporter.log(count, reason, key);
                    }
                    return null;
                }
        }
    }

    /**
     * Hands a future completer to the camera work chosen by arg1 and returns a tag naming that
     * operation. Most branches give the completer to another object to finish later: a capture
     * callback, a runnable on an executor, an AtomicReference or a future listener. This method
     * itself completes nothing.
     */
    @Override
    public final String onCaptureRequest(futures.CaptureSession.Completer completer) {
        int arg1 = this.arg1;
        Object handler = this.handler;
        Object binder = this.binder;
        switch (arg1) {
            case 0:
                {
                    androidx.camera.core.impl.j0_2.a_2 configBuilder = (androidx.camera.core.impl.j0_2.a_2) handler;
                    configBuilder.b(new CompleterCaptureCallback(completer));
                    return "submitStillCapture";
                }
            case 1:
                {
                    ZoomController zoomController = (ZoomController) binder;
                    camerax.SettableZoomState zoomState = (camerax.SettableZoomState) handler;
                    // The runnable gets the controller, the completer and the new zoom state. It
                    // runs on the controller's executor, not the calling thread.
                    CameraRunnable runnable = new CameraRunnable(zoomController, completer, zoomState, 1);
                    zoomController.executor.execute(runnable);
                    return "setLinearZoom";
                }
            case 2:
                {
                    camerax.CameraInitializer initializer = (camerax.CameraInitializer) binder;
                    Context context = (Context) handler;
                    Executor cameraExecutor = initializer.cameraExecutor;
                    // The timestamp is taken here, before queueing. The init runnable therefore
                    // gets the moment initialization was requested, not the moment the executor
                    // reached it.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    cameraExecutor.execute(new camerainit.InitRunnable(initializer, context, cameraExecutor, completer, elapsedRealtime, 1));
                    return "CameraX initInternal";
                }
            case 3:
                {
                    AtomicReference reference = (AtomicReference) binder;
                    String name = (String) handler;
                    Range<Integer> range = camerax.RangeHolder.DEFAULT_RANGE;
                    // Publishes the completer through the reference so its holder can finish the
                    // future later. The tag is the name plus "-status", so "front" gives
                    // "front-status".
                    reference.set(completer);
                    return name + "-status";
                }
            case 4:
                androidx.activity.e.t(binder);
                throw null;
            case 5:
                {
                    video.EncoderSession session = (video.EncoderSession) binder;
                    androidx.activity.e.t(handler);
                    // Ties the completer to the session's encoder future through a listener that
                    // runs on the session's executor.
                    session.encoderFuture.addListener(new video.SessionCallback(session, completer), session.executor);
                    return "videoEncodingFuture";
                }
            case 6:
                {
                    video.VideoUseCase useCase = (video.VideoUseCase) binder;
                    androidx.camera.core.impl.w1_2.b_2 sessionBuilder = (androidx.camera.core.impl.w1_2.b_2) handler;
                    video.VideoUseCase.Defaults defaults = video.VideoUseCase.DEFAULTS;
                    // The completer's hash code is stored in the session config under the
                    // stream-update key. The same hash appears in the returned tag.
                    Integer hash = completer.hashCode();
                    sessionBuilder.b.g.a.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                    // The stream-update callback and the task registered on the completer are
                    // built around this one AtomicBoolean, so they share a single flag.
                    AtomicBoolean ab = new AtomicBoolean(false);
                    video.StreamUpdateCallback updateCallback = new video.StreamUpdateCallback(ab, completer, sessionBuilder);
                    // Registered on the completer with the direct executor, so the task runs on
                    // the thread that completes or cancels the future.
                    completer.addListener(new CameraTask(ab, sessionBuilder, updateCallback, 3), executors.CameraExecutors.directExecutor());
                    sessionBuilder.b.b(updateCallback);
                    // The tag is the key followed by the hash in hex inside brackets; a hash of
                    // 255 gives the key then "[0xff]".
                    return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                            Integer.valueOf(completer.hashCode()));
                }
            // Any other code treats binder as a PendingValue and stores the completer on it;
            // handler only feeds the returned label.
            default:
                ((pending.PendingValue) binder).completer = completer;
                return "PendingValue " + handler;
        }
    }

    /**
     * Starts asynchronous work for a deferred single and delivers the result or error through the
     * emitter. Code 8 builds and shortens a referral link; any other code fetches place details.
     * The method returns once listeners are registered, and task callbacks finish the emitter
     * later.
     */
    @Override
    public final void subscribe(single.Deferred.Emitter emitter) {
        int arg1 = this.arg1;
        Object handler = this.handler;
        Object binder = this.binder;
        switch (arg1) {
            case 8:
                {
                    // Builds the referral invite link, then requests its short form.
                    String referralCode = (String) binder;
                    Uri uri = (Uri) handler;
                    deeplink.DynamicLinks dynamicLinks;
                    // Looking up the link instance under the class lock serializes it with other
                    // code that locks the same class.
                    synchronized (deeplink.DynamicLinks.class) {
                        dynamicLinks = deeplink.DynamicLinks.forApp(appcore.App.getDefault());
                    }
                    deeplink.DynamicLink.Builder linkBuilder = dynamicLinks.createLink();
                    // The referral code goes into the query string, so code ABC gives the path
                    // /referral?code=ABC under the invite host.
                    String query = "?code=".concat(referralCode);
                    Uri link = Uri.parse("https://invite.example" + "/referral".concat(query == null ? "" : query));
                    Bundle params = linkBuilder.params;
                    params.putParcelable("link", link);
                    // The "domain" key is set only when the prefix matches one of the two
                    // short-link host patterns; "domainUriPrefix" is written either way.
                    boolean matches = "https://invite.example"
                            .matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$");
                    BaseBundle bundle = linkBuilder.bundle;
                    if (matches || "https://invite.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                        bundle.putString("domain", "https://invite.example".replace("https://", ""));
                    }
                    bundle.putString("domainUriPrefix", "https://invite.example");
                    // The Android, iOS and navigation parameters each use the same pattern: a
                    // builder is filled by its init object, then merged into the link parameters.
                    // A later putAll overwrites any key an earlier one set.
                    referral.AndroidParamsInit androidInit = referral.AndroidParamsInit.INSTANCE;
                    deeplink.AndroidParamsBuilder androidParams = new deeplink.AndroidParamsBuilder(0);
                    androidInit.invoke(androidParams);
                    params.putAll(androidParams.bundle);
                    // Checks DEV, then STAGE, and takes the first whose flavor is "prod". If
                    // neither matches, PROD is used without checking its flavor. The chosen
                    // environment's bundle id feeds the iOS parameters.
                    app.environment.StoreEnvironment env = app.environment.StoreEnvironment.DEV;
                    if (!"prod".equals(env.getFlavor())) {
                        env = app.environment.StoreEnvironment.STAGE;
                        if (!"prod".equals(env.getFlavor())) {
                            env = app.environment.StoreEnvironment.PROD;
                        }
                    }
                    String bundleId = env.getBundleId();
                    referral.IosParamsInit iosInit = referral.IosParamsInit.INSTANCE;
                    deeplink.IosParamsBuilder iosParams = new deeplink.IosParamsBuilder(bundleId);
                    iosInit.invoke(iosParams);
                    params.putAll(iosParams.bundle);
                    referral.NavigationParamsInit navigationInit = referral.NavigationParamsInit.INSTANCE;
                    deeplink.NavigationInfoParamsBuilder navigationParams = new deeplink.NavigationInfoParamsBuilder();
                    navigationInit.invoke(navigationParams);
                    params.putAll(navigationParams.bundle);
                    // Social meta tags are added only when handler held a Uri; a null handler
                    // skips them.
                    if (uri != null) {
                        referral.SocialParamsInit socialInit = new referral.SocialParamsInit(uri);
                        deeplink.SocialMetaTagParamsBuilder socialParams = new deeplink.SocialMetaTagParamsBuilder();
                        socialInit.invoke(socialParams);
                        params.putAll(socialParams.bundle);
                    }
                    Bundle linkBundle = linkBuilder.bundle;
                    linkservice.DynamicLinksClient.validate(linkBundle);
                    // The long link is the built link's URI with a fixed fallback parameter
                    // appended. That string becomes the dynamicLink of a second builder and is
                    // turned into a link again. The resulting URI goes into a third builder, which
                    // is the one that is shortened.
                    String longLink = common.Strings.concat(new deeplink.DynamicLink(linkBundle).getUri().toString(), "&ofl=https://link.example/mobile");
                    deeplink.DynamicLink.Builder longLinkBuilder = deeplink.DynamicLinks.getDefault().createLink();
                    Uri longLinkUri = Uri.parse(longLink);
                    longLinkBuilder.bundle.putParcelable("dynamicLink", longLinkUri);
                    Bundle longLinkBundle = longLinkBuilder.bundle;
                    linkservice.DynamicLinksClient.validate(longLinkBundle);
                    deeplink.DynamicLink longDynamicLink = new deeplink.DynamicLink(longLinkBundle);
                    deeplink.DynamicLink.Builder shortLinkBuilder = deeplink.DynamicLinks.getDefault().createLink();
                    Uri dynamicLinkUri = longDynamicLink.getUri();
                    shortLinkBuilder.bundle.putParcelable("dynamicLink", dynamicLinkUri);
                    Bundle shortLinkBundle = shortLinkBuilder.bundle;
                    // Shortening needs an API key in the third builder's bundle. Without one, this
                    // throws IllegalArgumentException from subscribe before any request is made.
                    if (shortLinkBundle.getString("apiKey") == null) {
                        throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
                    }
                    linkservice.DynamicLinksClient client = shortLinkBuilder.client;
                    linkservice.DynamicLinksClient.validate(shortLinkBundle);
                    linkservice.DynamicLinksClient.ShortLinkRequest request = new linkservice.DynamicLinksClient.ShortLinkRequest(shortLinkBundle);
                    // Call type 1 sends the short-link request. On success, the result reaches the
                    // emitter through the forwarding callback; a failure goes to the emitter's
                    // error handler.
                    tasks.CompletableTask shortLinkTask = client.api.call(1, request);
                    deeplink.ShortLinkCallback onShortLink = new deeplink.ShortLinkCallback(emitter);
                    startup.ForwardingCallback successListener = new startup.ForwardingCallback(13, onShortLink);
                    shortLinkTask.addOnSuccessListener(tasks.TaskExecutors.DEFAULT, successListener);
                    shortLinkTask.addOnFailureListener(new deeplink.EmitterErrorHandler(emitter, 0));
                    return;
                }
            default:
                {
                    // binder supplies the Places client and handler the request. A successful
                    // response is turned into place details for the emitter; a failure goes to the
                    // SDK's error handler with the same emitter.
                    PlaceSdk sdk = (PlaceSdk) binder;
                    FetchPlaceRequest request = (FetchPlaceRequest) handler;
                    tasks.Task<FetchPlaceResponse> placeTask = ((PlacesClient) sdk.placesClient.getValue()).fetchPlace(request);
                    app.ui.helpers.PlaceDetailEmitter detailEmitter = new app.ui.helpers.PlaceDetailEmitter(sdk, emitter);
                    placeTask.addOnSuccessListener(new app.merchant.FunctionAdapter(9, detailEmitter)).addOnFailureListener(new places.PlaceErrorHandler(sdk, emitter, 1));
                    return;
                }
        }
    }

    /**
     * Sends each event to two listeners in fixed order, binder first. If the first one throws, the
     * second never receives the event.
     */
    @Override
    public final void forwardEvent(bus.Event event) {
        bus.Bus.Listener first = (bus.Bus.Listener) this.binder;
        bus.Bus.Listener second = (bus.Bus.Listener) this.handler;
        first.forwardEvent(event);
        second.forwardEvent(event);
    }

    /**
     * Handles a pull-to-refresh by stopping the spinner right away, then asking the adapter's
     * retry listener, if one is set, to retry. With no listener, the gesture only clears the
     * spinner.
     */
    @Override
    public final void refreshOutlets() {
        swiperefresh.SwipeRefreshLayout refreshLayout = (DefaultSwipeRefreshLayout) this.binder;
        BodyAdapter adapter = (BodyAdapter) this.handler;
        int index = BodyAdapter.DEFAULT_INDEX;
        refreshLayout.setRefreshing(false);
        BodyAdapter.RetryListener retryListener = adapter.retryListener;
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * Sends the entered message with a repository update chosen by arg1. Code 10 updates a
     * cashier, 11 an outlet status, and anything else a payment method's status. Each request goes
     * through a subscription helper with start, finish, success and error handlers built on the
     * view model, along with the view model's disposables.
     */
    @Override
    public final void onMessage(String message) {
        int arg1 = this.arg1;
        String empty = "";
        Object handler = this.handler;
        Object binder = this.binder;
        switch (arg1) {
            case 10:
                {
                    app.ui.BaseFragment fragment = (OutletDetailFragment) binder;
                    UserSummary user = (UserSummary) handler;
                    int index = OutletDetailFragment.serialVersionUID;
                    cashier.OutletViewModel viewModel = (cashier.OutletViewModel) fragment.getViewModel();
                    String userId = user.getId();
                    text.TextPattern pattern = util.Validation.PATTERN;
                    // A user with no id is sent with an empty string instead of null.
                    String id = userId != null ? userId : empty;
                    rxutil.Subscriptions.execute(viewModel.cashierRepository.updateCashier(id, message), new cashier.CashierStartHandler(viewModel),
                            new cashier.CashierFinishHandler(viewModel), new cashier.CashierSuccessHandler(viewModel, user),
                            new cashier.CashierErrorHandler(viewModel), viewModel.disposables);
                    return;
                }
            case 11:
                {
                    app.ui.BaseFragment fragment = (OutletDetailFragment) binder;
                    Outlet2 outlet = (Outlet2) handler;
                    int index = OutletDetailFragment.serialVersionUID;
                    cashier.OutletViewModel viewModel = (cashier.OutletViewModel) fragment.getViewModel();
                    String outletId = outlet.getOutletId();
                    rxutil.Subscriptions.executeRequest(viewModel.outletRepository.updateStatus(outletId, message), new cashier.StatusStartHandler(viewModel),
                            new cashier.StatusFinishHandler(viewModel), new cashier.StatusSuccessHandler(viewModel),
                            new cashier.StatusErrorHandler(viewModel), viewModel.disposables);
                    return;
                }
            default:
                {
                    app.businessprofile.BusinessProfileDetailsFragment fragment = (app.businessprofile.BusinessProfileDetailsFragment) binder;
                    app.merchant.model.AcceptedPaymentMethod paymentMethod = (app.merchant.model.AcceptedPaymentMethod) handler;
                    int index = app.businessprofile.BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                    business.BusinessProfileViewModel viewModel = fragment.getViewModel();
                    app.merchant.model.BusinessProfileResponse.BusinessProfileSummary summary = fragment.businessProfileSummary;
                    text.TextPattern pattern = util.Validation.PATTERN;
                    String businessProfileId = summary.businessProfileId;
                    // A summary with no profile id is likewise sent with an empty string.
                    String profileId = businessProfileId != null ? businessProfileId : empty;
                    PaymentListItem.Status status = paymentMethod.status;
                    int position = paymentMethod.position;
                    String paymentMethodId = paymentMethod.id;
                    // The new status is the opposite of the current one: an ENABLED method sends
                    // "0", and any other status sends "1".
                    String newStatus = status == PaymentListItem.Status.ENABLED ? "0" : "1";
                    // The success handler receives the payment method's position along with the
                    // view model.
                    rxutil.Subscriptions.executeRequest(viewModel.repository.updatePaymentMethodStatus(profileId, paymentMethodId, newStatus, message),
                            new business.UpdateStartHandler(viewModel), new business.UpdateFinishHandler(viewModel),
                            new business.UpdateSuccessHandler(viewModel, position), new business.UpdateErrorHandler(viewModel),
                            viewModel.disposables);
                    return;
                }
        }
    }

    /**
     * Ignores the finished task and subscribes to a deferred single. Its token result and its
     * error each go to a disposer that holds the emitter and a shared reference to the
     * subscription.
     */
    @Override
    public final void onComplete(tasks.Task task) {
        app.merchant.MerchantProfileRepository repository = (app.merchant.MerchantProfileRepository) this.binder;
        rx.Emitter emitter = (rx.Emitter) this.handler;
        // The observer is stored here only after subscribe returns. A callback delivered
        // synchronously during subscribe would find the reference still unset.
        lang.ObjectRef disposableRef = new lang.ObjectRef<>();
        AccountViewModel source = new AccountViewModel(10);
        rx.Single deferred = new single.Deferred<>(source);
        app.merchant.TokenDisposer tokenDisposer = new app.merchant.TokenDisposer(repository, emitter, disposableRef);
        startup.ForwardingCallback tokenCallback = new startup.ForwardingCallback(27, tokenDisposer);
        app.merchant.ErrorDisposer errorDisposer = new app.merchant.ErrorDisposer(emitter, disposableRef);
        app.merchant.FunctionAdapter errorCallback = new app.merchant.FunctionAdapter(2, errorDisposer);
        observers.ChainedTask observer = new observers.ChainedTask<>(tokenCallback, errorCallback);
        deferred.subscribe(observer);
        disposableRef.element = observer;
    }

    /**
     * Saves the primary-outlet response's outlet list into the repository's preference store,
     * without consulting arg1.
     */
    @Override
    public final void run() {
        PrimaryOutletResponse response = (PrimaryOutletResponse) this.binder;
        app.merchant.ProfileRepository repository = (app.merchant.ProfileRepository) this.handler;
        storage.BundleUtils.store(response.getOutlets(), repository.preference);
    }

    /**
     * Continuation that performs a side effect, then passes the task through. Code 21 removes a
     * key from a pending-request map; any other code records a Remote Config fetch result.
     */
    @Override
    public final Object then(tasks.Task task) {
        switch (arg1) {
            case 21:
                {
                    com.google.firebase.messaging.y_2 pendingRequests = (com.google.firebase.messaging.y_2) this.binder;
                    String key = (String) this.handler;
                    // The map is changed while holding its own monitor, so removal cannot
                    // interleave with other code synchronizing on it.
                    synchronized (pendingRequests) {
                        pendingRequests.b.remove(key);
                        // Returning the same task lets the next link in the chain see the original
                        // result or failure.
                        return task;
                    }
                }
            default:
                recordFetchResult(task);
                return task;
        }
    }
}
