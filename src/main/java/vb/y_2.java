/*
 * Carries a timestamp and, when run, may request one field through a request object, then store
 * the returned boolean together with that timestamp. The request happens only when the guard
 * checks pass, the app settings exist with their g flag set, and an advertiser id is available.
 * Every completed path clears z_2.d, and any Throwable goes to oc.a_2.a instead.
 */
package vb;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class y_2 implements Runnable {
    public final long u;

    public y_2(long u) {
        this.u = u;
    }

    // Fetches whether automatic event setup is enabled for the app and stores it with the fetch time.
    @Override
    public final void run() {
        long fetchTime = this.u;
        // When this check is true, the method returns at once without clearing z_2.d.
        if (oc.a_2.b(z_2.class)) {
            return;
        }
        try {
            if (z_2.g.a()) {
                jc.j_2 settingsManager = jc.j_2.a;
                jc.i_2 appSettings = jc.j_2.f(j_2.b(), false);
                if (appSettings != null && appSettings.g) {
                    Context context = j_2.a();
                    jc.a_2 identifiersInstance = jc.a_2.f;
                    jc.a_2 identifiers = jc.a_2.a_3.a(context);
                    String advertiserId;
                    // A missing identifiers object or a null id skips the request entirely, so
                    // nothing is stored.
                    if (identifiers != null && identifiers.a() != null) {
                        advertiserId = identifiers.a();
                    } else {
                        advertiserId = null;
                    }
                    if (advertiserId != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("advertiser_id", advertiserId);
                        bundle.putString("fields", "auto_event_setup_enabled");
                        String tag = k_2.j;
                        k_2 request = k_2.c_2.g(null, "app", null);
                        request.d = bundle;
                        JSONObject jSONObject = request.c().b;
                        // A null JSON body leaves the stored setting unchanged.
                        if (jSONObject != null) {
                            z_2.a_2 setting = z_2.h;
                            setting.c = jSONObject.optBoolean("auto_event_setup_enabled", false);
                            // Stores the value given at construction, not the time the reply
                            // arrived.
                            setting.d = fetchTime;
                            z_2.a.j(setting);
                        }
                    }
                }
            }
            z_2.d.set(false);
        } catch (Throwable th) {
            oc.a_2.a(z_2.class, th);
        }
    }
}
