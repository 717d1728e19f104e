/*
 * Runs a request-and-answer protocol between Kotlin handlers and page script. Outgoing calls and
 * answers are quoted into a script and evaluated on the UI thread by dispatchToPage. Incoming
 * traffic arrives as a JSON array through NativeReceiver.send, is posted to the UI thread and is
 * walked by handleQueue. Each side keys its pending callbacks by ids it makes itself, and an
 * echoed responseId marks an answer rather than a new call.
 */
package com.daltabex.payway.core.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callback2.RequestHandler
import app.callback2.ResponseCallback
import org.json.JSONObject

/**
 * A WebView with a JavaScript bridge for hosted pages. Once a page has loaded, it finds
 * `window.WebViewJavascriptBridge` (callHandler, registerHandler, init) and receives a
 * `WebViewJavascriptBridgeReady` event. A page's call reaches the handler registered under its
 * name in [messageHandlers] (or the default handler), and the handler's answer goes back to the
 * page's callback. [callHandler] calls a handler the page registered. Messages travel as the JSON
 * that [BridgeMessage] reads: handlerName, data, callbackId, and responseId with responseData for
 * answers.
 */
@SuppressLint("SetJavaScriptEnabled")
class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /** Handlers for the page's calls, by handler name. */
    val messageHandlers: MutableMap<String, RequestHandler> = HashMap()

    /**
     * Null means calls that match no registered name are dropped without any reply.
     */
    private var defaultHandler: RequestHandler? = null

    /** Callbacks of our calls into the page, by the callbackId sent with them. */
    private val responseCallbacks = HashMap<String, ResponseCallback>()

    /**
     * Mixed into callback ids so that two calls in the same millisecond still get distinct keys.
     */
    private var uniqueId = 0L

    init {
        // Both ends of the bridge are script, so JavaScript must be enabled.
        settings.javaScriptEnabled = true
        addJavascriptInterface(NativeReceiver(), NATIVE_INTERFACE)
        // This client installs the page script on every load; setting another webViewClient later
        // would stop that.
        webViewClient = BridgeWebViewClient()
    }

    /** Answers the page's calls whose handler name has no entry in [messageHandlers]. */
    fun setDefaultHandler(handler: RequestHandler) {
        defaultHandler = handler
    }

    fun registerHandler(handlerName: String, handler: RequestHandler) {
        // A second registration under the same name replaces the first.
        messageHandlers[handlerName] = handler
    }

    /** Calls the page's handler [handlerName] with [data]; its answer goes to [callback]. */
    fun callHandler(handlerName: String, data: String, callback: ResponseCallback?) {
        val message = JSONObject()
            .put("handlerName", handlerName)
            .put("data", data)
        // Without a callback no id is sent, and the page's reply function then does nothing.
        if (callback != null) {
            uniqueId += 1
            // The third call made with a callback gets JAVA_CB_3_ followed by the current time in
            // milliseconds; the prefix keeps these ids apart from the page's cb_ ids.
            val callbackId = "JAVA_CB_${uniqueId}_${System.currentTimeMillis()}"
            responseCallbacks[callbackId] = callback
            message.put("callbackId", callbackId)
        }
        dispatchToPage(message)
    }

    private fun dispatchToPage(message: JSONObject) {
        // The serialised object is quoted again as a string literal because the page side runs
        // JSON.parse on it; {"a":1} becomes "{\"a\":1}".
        val script = "WebViewJavascriptBridge._handleMessageFromNative(${JSONObject.quote(message.toString())});"
        // post moves evaluation onto the view's UI thread, so callHandler and answer callbacks may
        // be invoked from any thread.
        post { evaluateJavascript(script, null) }
    }

    /** Handles a batch of messages from the page (a JSON array), on the main thread. */
    private fun handleQueue(queue: String) {
        // The page's send wraps each single message in an array. Every entry is either an answer,
        // with a responseId, or a new call.
        for (message in BridgeMessage.MessageParser.parse(queue)) {
            val responseId = message.responseId
            // remove ensures a callback runs at most once. An unknown or already used id is
            // ignored, and a missing responseData arrives as an empty string.
            if (responseId != null) {
                // The page's answer to one of our calls.
                responseCallbacks.remove(responseId)?.onResult(message.responseData.orEmpty())
                continue
            }
            // A named handler wins, then the default handler. With neither, the message is skipped
            // and the page's callback for it never fires.
            val handler = message.handlerName?.let { messageHandlers[it] } ?: defaultHandler ?: continue
            val callbackId = message.callbackId
            // The handler may answer later or on another thread, because dispatchToPage posts
            // either way; missing data reaches it as an empty string.
            handler.handle(message.data.orEmpty(), object : ResponseCallback {
                override fun onResult(data: String) {
                    // Without a callbackId the page expects no answer.
                    if (callbackId != null) {
                        dispatchToPage(JSONObject().put("responseId", callbackId).put("responseData", data))
                    }
                }
            })
        }
    }

    /** Called by the page's script, off the main thread. */
    private inner class NativeReceiver {
        /**
         * On API 17 and above, only methods with this annotation can be reached from page script.
         */
        @JavascriptInterface
        fun send(queue: String) {
            // Moves the batch onto the view's UI thread, where the handler maps and pending
            // callbacks are used.
            post { handleQueue(queue) }
        }
    }

    private inner class BridgeWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Callbacks of the previous page can no longer be answered.
            responseCallbacks.clear()
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Injected after each load because navigation discards the old window's objects; the
            // script's own guard makes a repeat injection on the same page a no-op.
            view.evaluateJavascript(BRIDGE_SCRIPT, null)
        }
    }

    /**
     * The page script mirrors the Kotlin side. Its callHandler sends one message per call through
     * the native interface, and registerHandler and init fill its handler map and default handler.
     * _handleMessageFromNative either runs a pending page callback once and deletes it, or runs a
     * handler with a reply function that answers only when a callbackId was given.
     */
    companion object {
        /**
         * The name under which NativeReceiver appears on window; BRIDGE_SCRIPT interpolates this
         * constant, so the two always match.
         */
        private const val NATIVE_INTERFACE = "PayWayNativeBridge"

        /** The page side of the bridge, installed once per page. */
        private const val BRIDGE_SCRIPT = """
(function() {
  if (window.WebViewJavascriptBridge) { return; }
  var messageHandlers = {};
  var responseCallbacks = {};
  var defaultHandler = null;
  var uniqueId = 1;
  function send(message) {
    window.$NATIVE_INTERFACE.send(JSON.stringify([message]));
  }
  function callHandler(handlerName, data, responseCallback) {
    var message = { handlerName: handlerName, data: data };
    if (responseCallback) {
      var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
      responseCallbacks[callbackId] = responseCallback;
      message.callbackId = callbackId;
    }
    send(message);
  }
  function registerHandler(handlerName, handler) {
    messageHandlers[handlerName] = handler;
  }
  function init(handler) {
    defaultHandler = handler;
  }
  function handleMessageFromNative(messageJSON) {
    var message = JSON.parse(messageJSON);
    if (message.responseId) {
      var callback = responseCallbacks[message.responseId];
      if (callback) {
        delete responseCallbacks[message.responseId];
        callback(message.responseData);
      }
      return;
    }
    var reply = function() {};
    if (message.callbackId) {
      var callbackId = message.callbackId;
      reply = function(responseData) {
        send({ responseId: callbackId, responseData: responseData });
      };
    }
    var handler = messageHandlers[message.handlerName] || defaultHandler;
    if (handler) { handler(message.data, reply); }
  }
  window.WebViewJavascriptBridge = {
    init: init,
    callHandler: callHandler,
    registerHandler: registerHandler,
    _handleMessageFromNative: handleMessageFromNative
  };
  var readyEvent = document.createEvent('Events');
  readyEvent.initEvent('WebViewJavascriptBridgeReady');
  readyEvent.bridge = window.WebViewJavascriptBridge;
  document.dispatchEvent(readyEvent);
})();
"""
    }
}
