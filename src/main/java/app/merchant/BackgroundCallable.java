/*
 * Runs one of several unrelated background jobs chosen by kind, with target cast to the type that
 * job needs. The jobs are reading the last logged-in user, reading the repository's stored
 * accounts value, rendering a view to an image and saving it to shared storage, deleting a file,
 * restoring cached sign-in state and starting logging work, and building a compressed heartbeat
 * payload. Each job touches only its own target. Kinds 0 to 2 wrap their result in OptionalValue
 * so a missing value still travels as an object. Kind 3 returns a Boolean, kind 4 returns null and
 * any other kind returns a string.
 */
package app.merchant;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.OptionalValue;

import image.BitmapFiles;
import qr.QrImage;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import model.LoggedInUser;

import naming.FileNames;

import app.photo.PhotoPresenter;

public final class BackgroundCallable implements Callable {
    /**
     * Selects the branch of call(). Values 0 to 4 each have a case and every other value falls to
     * the heartbeat branch. Each branch casts target to its own type, so a kind paired with the
     * wrong target fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public BackgroundCallable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object call() throws IOException, JSONException {
        OutputStream imgOut;
        switch(kind){
            case 0:{
                BusinessTabFragment fragment = (BusinessTabFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LoggedInUser user = fragment.repository.getLastLoggedInUser();
                // Returns an empty OptionalValue when no user is stored, so callers never receive
                // null from this branch.
                return user == null ? new OptionalValue<>(null) : new OptionalValue<>(user);
            }
            case 1:{
                MerchantRemoteRepository repository = (MerchantRemoteRepository) target;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                return new OptionalValue<>(repository.preference.observeAccounts());
            }
            case 2:{
                PhotoPresenter photoPresenter = (PhotoPresenter) target;
                Intrinsics.checkNotNullParameter(photoPresenter, "this$0");
                // The format is fixed here, and its extension drives both the file name and, once
                // uppercased, the Bitmap.CompressFormat constant. If the extension is "png", the
                // name becomes "Sample_Merchant_<suffix>.png" and the format becomes
                // CompressFormat.PNG.
                QrImage defaultFormat = QrImage.PNG;
                String extension = defaultFormat.getExtension();
                String fileName = "Sample_Merchant_" + FileNames.uniqueSuffix() + "." + (extension == null ? "jpeg" : extension);
                View view = photoPresenter.contracts.getView();
                Intrinsics.checkNotNullParameter(view, "<this>");
                // The view is measured and laid out at its own measured size before drawing
                // because the bitmap takes those dimensions. A view that measures to zero width or
                // height makes Bitmap.createBitmap throw IllegalArgumentException.
                view.measure(0, 0);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                Triple result;
                if (bitmap == null) {
                    result = null;
                } else {
                    Bitmap it = bitmap;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    Uri uri;
                    // From API 29 the image goes through MediaStore rather than a direct path. The
                    // row is inserted with is_pending set to 1 so other apps do not see it until
                    // the bytes are written, and the flag is reset to 0 afterwards.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", defaultFormat.getMimeType());
                        contentValues.put("is_pending", 1);
                        Uri collection = MediaStore.Images.Media.getContentUri("external_primary");
                        // insert can return null; in that case nothing is written and the result
                        // of this branch becomes null.
                        uri = context.getContentResolver().insert(collection, contentValues);
                        String formatName = defaultFormat.getExtension();
                        Locale locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                        String upperName = formatName.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperName, "this as java.lang.String).toUpperCase(locale)");
                        // valueOf throws IllegalArgumentException when the uppercased extension is
                        // not a CompressFormat constant; for example "jpg" becomes "JPG", which
                        // has no constant.
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.valueOf(upperName);
                        if (uri != null) {
                            ContentResolver resolver = context.getContentResolver();
                            imgOut = resolver.openOutputStream(uri);
                            try {
                                // Quality 100 is the top of the range, and PNG output ignores the
                                // quality value.
                                it.compress(compressFormat, 100, imgOut);
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } finally {
                                    l4.a_2.t(imgOut, error);
                                }
                            }

                            l4.a_2.t(imgOut, null);
                            ContentValues pendingValues = new ContentValues();
                            pendingValues.put("is_pending", 0);
                            // The null selection and arguments limit the update to the single row
                            // addressed by uri.
                            resolver.update(uri, pendingValues, null, null);
                        }
                    } else {
                        // Before API 29 the file is written directly into the public Pictures
                        // directory, and a media-scanner broadcast asks the system to index it.
                        // The file Uri built here is never null, so this path always yields a
                        // result.
                        String formatName = defaultFormat.getExtension();
                        Locale locale = Locale.US;
                        Intrinsics.checkNotNullExpressionValue(locale, "US");
                        String upperName = formatName.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperName, "this as java.lang.String).toUpperCase(locale)");
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.valueOf(upperName);
                        File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                        BitmapFiles.save(it, imgFile, compressFormat);
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        scanIntent.setData(Uri.fromFile(imgFile));
                        context.sendBroadcast(scanIntent);
                        uri = Uri.fromFile(imgFile);
                        Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
                    }

                    // Bundles the saved location, the format used and the rendered bitmap. The
                    // value is null only when the MediaStore insert returned no uri.
                    result = uri != null ? new Triple(uri, defaultFormat, bitmap) : null;
                }

                return new OptionalValue<>(result);
            }
            case 3:{
                File targetFile = (File)target;
                Intrinsics.checkNotNullParameter(targetFile, "$targetFile");
                // File.delete returns false rather than throwing when the file is absent or cannot
                // be removed; the boolean is returned boxed.
                return targetFile.delete();
            }
            case 4: {
                // target is passed to androidx.activity.e.t first. This kind then returns null, so
                // callers get no value from it.
                androidx.activity.e.t(target);
                initializeFacebookSdk();
                return null;
            }
            default:
                wh.b_2 heartBeatController = (wh.b_2) this.target;
                // The controller stays locked for the whole branch. As a result, reading the
                // entries with c() and the following b() call on the store happen as one step for
                // any other thread locking the same object.
                synchronized (heartBeatController) {
                    wh.f_2 heartBeatStore = (wh.f_2) heartBeatController.a.get();
                    ArrayList heartBeatInfos = heartBeatStore.c();
                    heartBeatStore.b();
                    JSONArray heartbeatsPayload = new JSONArray();
                    int index = 0;
                    JSONObject heartbeat;
                    // heartbeatsPayload.put sits in the loop update, so each object is appended
                    // after its body runs and list order is kept. An empty list yields
                    // {"heartbeats":[],"version":"2"}.
                    for(int size = heartBeatInfos.size(); index < size; heartbeatsPayload.put(heartbeat)) {
                        int position = index++;
                        wh.g_2 heartBeatInfo = (wh.g_2) heartBeatInfos.get(position);
                        heartbeat = new JSONObject();
                        heartbeat.put("agent", heartBeatInfo.b());
                        heartbeat.put("dates", new JSONArray(heartBeatInfo.a()));
                    }

                    JSONObject heartbeatsCombinedPayload = new JSONObject();
                    heartbeatsCombinedPayload.put("heartbeats", heartbeatsPayload);
                    heartbeatsCombinedPayload.put("version", "2");
                    ByteArrayOutputStream heartbeatsOutStream = new ByteArrayOutputStream();
                    // Bytes flow from gzip into Base64 into the byte buffer. The nested
                    // try-with-resources closes gzip first, which writes its trailer, then Base64,
                    // which flushes its last bytes. The buffer is complete only after both blocks
                    // end.
                    try (Base64OutputStream base64Stream = new Base64OutputStream(heartbeatsOutStream, 11)) {
                        try (GZIPOutputStream gzipOutStream = new GZIPOutputStream(base64Stream)) {
                            gzipOutStream.write(heartbeatsCombinedPayload.toString().getBytes("UTF-8"));
                        }
                    }

                    // Base64 output is ASCII, so reading the buffer as UTF-8 gives the encoded
                    // text unchanged.
                    return heartbeatsOutStream.toString("UTF-8");
                }
        }
    }

    /**
     * Restores a cached token and profile from shared preferences and requests a profile when a
     * token exists but no profile is set. It then schedules logging work, checks the auto app link
     * manifest flag and calls the flush step, in that order. A cached value that fails to parse as
     * JSON is treated as absent rather than thrown.
     */
    private static void initializeFacebookSdk() {
        vb.j_2 sdk = vb.j_2.a;
        vb.a_2 token;
        vb.f_2 tokenManager = vb.f_2.f.a();
        SharedPreferences preferences = tokenManager.b.a;
        // A missing key, a null string and malformed JSON all leave token null, so tokenManager.c
        // is reached only with a parsed token.
        if (preferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")){
            String jsonString =  preferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
            if (jsonString != null) {
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Date defaultDate = vb.a_2.F;
                    token = vb.a_2.b_2.a(jsonObject);
                } catch (JSONException e) {
                    token = null;
                }
            }
            else {
                token = null;
            }
        }
        else {
            token = null;
        }
        if(token != null) tokenManager.c(token, false);
        vb.t_2.a_2 profileManagers = vb.t_2.d;
        vb.t_2 profileManager = profileManagers.a();
        // The profile is restored the same way from its own preference key, and a JSON error again
        // gives null.
        String jsonString = profileManager.b.a.getString("com.facebook.ProfileManager.CachedProfile", null);
        vb.r_2 profile;
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                profile = new vb.r_2(jsonObject);
            } catch (JSONException e) {
                profile = null;
            }
        } else {
            profile = null;
        }

        if (profile != null) {
            profileManager.a(profile, false);
        }

        Date defaultDate = vb.a_2.F;
        // A profile is requested only when vb.a_2.b_2.c() holds and no profile is set. If the
        // repeated c() check no longer holds, the profile is cleared with a(null, true) instead.
        if (vb.a_2.b_2.c()) {
            Parcelable.Creator<vb.r_2> creator = vb.r_2.CREATOR;
            if (null == profileManagers.a().c) {
                vb.a_2 currentToken = vb.a_2.b_2.b();
                if(currentToken != null) {
                    if (!vb.a_2.b_2.c()) {
                        vb.t_2.d.a().a(null, true);
                    } else {
                        jc.u_2 utility = jc.u_2.a;
                        l4.a_2 meCallback = new l4.a_2();
                        String accessTokenValue = currentToken.y;
                        Intrinsics.checkNotNullParameter(accessTokenValue, "accessToken");
                        // A JSON object cached for this token value goes straight to meCallback.d
                        // without building a request.
                        JSONObject cachedJsonObject = jc.p_2.a.get(accessTokenValue);
                        if (cachedJsonObject != null) {
                            meCallback.d(cachedJsonObject);
                        } else {
                            jc.s_2 graphCallback = new jc.s_2(meCallback, accessTokenValue);
                            jc.u_2.a.getClass();
                            Bundle params = new Bundle();
                            vb.a_2 accessToken = vb.a_2.b_2.b();
                            String graphDomain;
                            // The domain falls back to the default literal when there is no
                            // current token or it carries no domain. Only the alternate domain
                            // literal switches the requested fields to id, name and
                            // profile_picture; otherwise the name parts are requested.
                            if (accessToken == null || (graphDomain = accessToken.E) == null) {
                                graphDomain = "facebook";
                            }
                            String fields = Intrinsics.areEqual(graphDomain, "instagram") ? "id,name,profile_picture" : "id,name,first_name,middle_name,last_name";
                            params.putString("fields", fields);
                            params.putString("access_token", accessTokenValue);
                            vb.d_2 callbackWrapper = new vb.d_2(2, null);
                            vb.k_2 request = new vb.k_2(null, "me", null, null, callbackWrapper, 32);
                            // params and the GET method are set on the request before
                            // graphCallback is attached with j and d() is called.
                            request.d = params;
                            request.h = vb.p_2.GET;
                            request.j(graphCallback);
                            request.d();
                        }
                    }
                }
            }
        }
        Context context = vb.j_2.a();
        String applicationId = vb.j_2.d;
        ScheduledThreadPoolExecutor backgroundExecutor = wb.j_2.c;
        // Logging work is scheduled only when vb.z_2.b() is true. A null executor from wb.j_2.b()
        // stops initialization with IllegalStateException, skipping the app link and flush steps
        // below.
        if (vb.z_2.b()) {
            wb.j_2 logger = new wb.j_2(context, applicationId);
            ScheduledThreadPoolExecutor executor = wb.j_2.b();
            if (executor == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            executor.execute(new v0.t_2(10, context, logger));
        }

        // This block runs unless oc.a_2.b reports vb.z_2.class. Any Throwable other than
        // NameNotFoundException goes to oc.a_2.a instead of escaping, so initialization still
        // reaches the flush step.
        if (!oc.a_2.b(vb.z_2.class)) {
            try {
                Context appContext = vb.j_2.a();
                PackageManager packageManagerLocal = appContext.getPackageManager();
                String packageName = appContext.getPackageName();
                ApplicationInfo ai = packageManagerLocal.getApplicationInfo(
                        packageName, 128);
                Bundle metaData = ai.metaData;
                // metaData is null when the manifest declares none, so the flag defaults to false
                // and nothing is logged. When the flag is set, the warning is added only if
                // jc.u_2.r() is false. The event is logged with the bundle, empty or not, only
                // when vb.z_2.b() is true.
                if (metaData != null && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                    wb.j_2 appLinkLogger = new wb.j_2(appContext, null);
                    Bundle warningParams = new Bundle();
                    if (!jc.u_2.r()) {
                        warningParams.putString("SchemeWarning", "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                        Log.w(vb.z_2.b, "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                    }

                    if (vb.z_2.b()) {
                        appLinkLogger.d(warningParams, "fb_auto_applink");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (Throwable ex){
                oc.a_2.a(vb.z_2.class, ex);
            }
        }

        Context ctx = vb.j_2.a().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext().applicationContext");
        wb.j_2 flushLogger = new wb.j_2(ctx, null) ;
        // The flush step is guarded the same way but keyed on the logger instance, and its errors
        // go to oc.a_2.a.
        if (!oc.a_2.b(flushLogger)) {
            try {
                String tag = wb.g_2.a;
                wb.g_2.c(wb.m_2.EXPLICIT);
            } catch (Throwable error) {
                oc.a_2.a(flushLogger, error);
            }
        }
    }
}
