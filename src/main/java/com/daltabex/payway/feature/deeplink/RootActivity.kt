/*
 * Routes each launch either by replaying a list of redirect intents or by passing an incoming deep
 * link to the first handler that accepts it, and it always finishes afterwards. In onCreate the
 * redirect check runs first and returns early. Otherwise the intent is wrapped in a
 * DeepLinkRequest, the handlers are appended to its resolvers, and a loop stops at the first
 * match. If no handler takes the link, or an exception is thrown before one does, the splash
 * screen is started instead. Locale wrapping runs when the context is attached and when the
 * configuration changes.
 */
package com.daltabex.payway.feature.deeplink

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import deeplink.BusinessProfileHandler
import deeplink.ContactUsHandler
import deeplink.DeepLinkHandler
import deeplink.DeepLinkInvoker
import deeplink.DeepLinkRequest
import deeplink.ErrorAwareDeepLinkHandler
import deeplink.GenerateReportHandler
import deeplink.JoinCashbackHandler
import deeplink.QrDeliverySuccessHandler
import deeplink.ReferralHandler
import deeplink.RegisterCodeHandler
import deeplink.RequestAbaQrHandler
import deeplink.SelectAccountHandler
import deeplink.SettingsHandler
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.intent.RootIntent
import app.intent.SplashIntent
import locale.LocaleHelper
import org.koin.android.ext.android.get
import app.preferences.ContentView
import logging.ErrorReporter

class RootActivity : AppCompatActivity() {
    /**
     * Resolved from Koin only on first read, which happens after the redirect check, so the
     * redirect path never resolves it.
     */
    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this@RootActivity.get<ContentView>()
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super, so the activity's resources resolve against
        // the preferred locale.
        super.attachBaseContext(LocaleHelper.wrapWithPreferredLocale(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.wrapWithPreferredLocale(this)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(overrideConfiguration)
        LocaleHelper.wrapWithPreferredLocale(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the app itself can start the redirect alias; intents that other apps hand in are not opened.
        val redirectIntents = RootIntent(intent).takeIf { it.component?.className == RootIntent.REDIRECT_ENTRY }
            ?.getParcelableArrayListExtra<Intent>("KEY_REDIRECT_INTENTS")
        if (redirectIntents != null) {
            // When nothing sits below this activity in the task, the redirect intents go to the
            // splash screen rather than being launched directly.
            if (isTaskRoot) {
                startActivity(SplashIntent(this@RootActivity, redirectIntents))
            } else {
                startActivities(redirectIntents.toTypedArray())
            }
            finish()
            return
        }
        val request = DeepLinkRequest(intent)
        val session = sessionLazy.value
        val handlers = listOf<DeepLinkHandler>(
            RegisterCodeHandler(this@RootActivity, session),
            SettingsHandler(this@RootActivity),
            BusinessProfileHandler(this@RootActivity),
            GenerateReportHandler(this@RootActivity),
            ContactUsHandler(this@RootActivity),
            SelectAccountHandler(this@RootActivity, session),
            QrDeliverySuccessHandler(this@RootActivity, session),
            RequestAbaQrHandler(this@RootActivity, session),
            ReferralHandler(this@RootActivity, session),
            JoinCashbackHandler(this@RootActivity),
        )
        // List order sets priority, because the loop takes the first handler that matches.
        request.resolvers.addAll(handlers)

        var handled = false
        try {
            for (handler in request.resolvers) {
                val uri = request.uri
                // For invite links, only ErrorAwareDeepLinkHandler instances qualify, and the
                // first one is counted as handled at once. The dynamic link result arrives later
                // through listeners tied to this activity.
                if (uri?.host == "invite.app.example") {
                    if (handler !is ErrorAwareDeepLinkHandler) {
                        continue
                    }
                    // Invite links are resolved through the dynamic link API first.
                    val dynamicLinks = FirebaseDynamicLinks.getInstance()
                    val task = dynamicLinks.getDynamicLink(request.intent)
                    val invoker = DeepLinkInvoker(handler, request)
                    task.addOnSuccessListener(this@RootActivity) { data -> invoker(data) }
                    task.addOnFailureListener(this@RootActivity) { error -> handler.onError(error) }
                } else {
                    // The path is compared exactly. A null uri gives a null path, which matches
                    // only a handler whose getPath returns null.
                    if (uri?.path != handler.getPath()) {
                        continue
                    }
                    val queryParamNames = handler.getQueryParamNames()
                    // Keeps the order of getQueryParamNames, and absent parameters map to null.
                    // For example, ?code=7 with the names [code, ref] gives {code=7, ref=null}.
                    val params = LinkedHashMap<String, String?>()
                    if (uri != null) {
                        for (name in queryParamNames) {
                            params[name] = uri.getQueryParameter(name)
                        }
                    }
                    // The flag is true when the scheme is null or empty, which includes the case
                    // of a null uri.
                    handler.handle(params, uri?.scheme.isNullOrEmpty())
                }
                handled = true
                break
            }
        } catch (e: Exception) {
            // The exception is reported and swallowed, so handled stays false if a handler threw,
            // and the splash screen follows.
            ErrorReporter.report(e)
        }

        if (!handled) {
            startActivity(SplashIntent(this@RootActivity))
        }
        // Runs on every non-redirect path, because this activity shows no UI of its own.
        finish()
    }
}
