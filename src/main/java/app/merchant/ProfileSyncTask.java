/*
 * Registers the device with the backend. run signs the current user id and stored token and sends
 * them in a sync request. fetchToken obtains a messaging token task and attaches two listeners
 * that report to an emitter. Both methods draw their state and services from the repository passed
 * in as owner.
 */
package app.merchant;

import com.google.firebase.messaging.FirebaseMessaging;

import app.cashback.ui3.ItemCallback;

import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import model.SyncRequest;

import app.callback.CallbackRouter;

import app.crypto2.KeyedStringCipher;

import app.preferences.ContentView;

public final class ProfileSyncTask implements hk.a_2 {

    public final MerchantProfileRepository owner;

    public ProfileSyncTask(MerchantProfileRepository owner) {
        this.owner = owner;
    }

    public final void fetchToken(mk.b_2.a_2 emitter) {
        MerchantProfileRepository repository = this.owner;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        com.google.firebase.messaging.b0_2 store = FirebaseMessaging.m;

        FirebaseMessaging messaging;
        // getInstance is called while holding the FirebaseMessaging class lock, with rg.e.c() as
        // its argument.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(rg.e.c());
        }

        kf.b0_2 task;
        // One of three sources supplies the task. When messaging.b is set, a runnable on
        // messaging.h completes completionSource. When e() returns null, the task comes from
        // kf.m_2.e(null). Otherwise m_2 runs on a new single-thread executor whose threads use the
        // given name.
        if (messaging.b != null) {
            kf.k_2 completionSource = new kf.k_2<>();
            v0.t_2 tokenRunnable = new v0.t_2(20, messaging, completionSource);
            messaging.h.execute(tokenRunnable);
            task = completionSource.a;

        } else if (null == messaging.e()) {
            task = kf.m_2.e(null);

        } else {
            kf.k_2 completionSource = new kf.k_2<>();
            Executors.newSingleThreadExecutor(new ke.b_2("Firebase-Messaging-Network-Io"))
                    .execute(new com.google.firebase.messaging.m_2(messaging, completionSource, 0));
            task = completionSource.a;

        }

        // Both listeners receive the same emitter, and the first is also given owner.
        task.b(
                new CallbackRouter(
                        15,
                        owner,
                        emitter
                )
        );

        task.e(
                new ItemCallback(
                        18,
                        emitter
                )
        );

    }

    @Override
    public final void run() {
        MerchantProfileRepository owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ContentView profile = owner.view;
        // Nothing is sent without an account or with an empty token.
        if (null == profile.getAccount()) {
            return;
        }
        String userId = owner.getUserId();
        String token = profile.getToken();
        if (token.length() == 0) {
            return;
        }
        // The signature covers the same userId and token that go into the SyncRequest, keyed by
        // appKey and appSecret read from owner.
        String signature = KeyedStringCipher.HmacSigner.hmacSign(
                (String) owner.appKey.getValue(),
                (String) owner.appSecret.getValue(),
                userId,
                token,
                "APP_ID_PLACEHOLDER"
        );
        SyncRequest syncRequest = new SyncRequest(userId, token, signature);
        owner.api.syncDevice(syncRequest).b().c();
    }

}
