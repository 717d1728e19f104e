/*
 * Models a message passed over a web-view bridge and parses JSON array text into a list of these
 * messages. Each array element must be an object. Each of the five string fields is copied when
 * its key is present and left null otherwise.
 */
package com.daltabex.payway.core.webview

import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BridgeMessage {
    var callbackId: String? = null
    var responseId: String? = null
    var responseData: String? = null
    var data: String? = null
    var handlerName: String? = null

    object MessageParser {
        @JvmStatic
        fun parse(messageStr: String): ArrayList<BridgeMessage> {
            val list = ArrayList<BridgeMessage>()
            // Malformed text or a non-object element stops parsing, but the messages parsed before
            // the error are still returned. Bad input therefore yields a partial or empty list
            // rather than an exception.
            try {
                val messageArr = JSONArray(messageStr)
                for (i in 0 until messageArr.length()) {
                    val message = BridgeMessage()
                    val jsonMsg: JSONObject = messageArr.getJSONObject(i)
                    message.handlerName =
                        if (jsonMsg.has("handlerName")) jsonMsg.getString("handlerName") else null
                    message.callbackId =
                        if (jsonMsg.has("callbackId")) jsonMsg.getString("callbackId") else null
                    message.responseData =
                        if (jsonMsg.has("responseData")) jsonMsg.getString("responseData") else null
                    message.responseId =
                        if (jsonMsg.has("responseId")) jsonMsg.getString("responseId") else null
                    message.data = if (jsonMsg.has("data")) jsonMsg.getString("data") else null
                    list.add(message)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return list
        }
    }
}
