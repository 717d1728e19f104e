/*
 * Handles SMS Retriever broadcasts and passes the first six-digit run in a successfully retrieved
 * message to onCodeReceived. Intents with any other action are ignored, a timeout is only logged,
 * and statuses other than SUCCESS and TIMEOUT do nothing. onCodeReceived defaults to a no-op, so
 * it must be assigned before a message arrives or the code is dropped.
 */
package auth.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import logging.ErrorReporter
import java.util.regex.Pattern

/**
 * A [BroadcastReceiver] that listens to SMS_RETRIEVED_ACTION for SMS-based API.
 */
class SmsCodeReceiver : BroadcastReceiver() {
    /**
     * The pattern matches six digits anywhere in the text, so "Code 1234567" yields "123456" and a
     * five-digit code yields no match.
     */
    val codePattern: Pattern = Pattern.compile("[0-9]{6}")
    val logTag = SmsCodeReceiver::class.java.simpleName

    var onCodeReceived: (code: String) -> Unit = {}

    override fun onReceive(context: Context?, intent: Intent?) {
        // Inspect whether received Intent matches SMS_RETRIEVED_ACTION
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            with(intent) {
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Received SMS, the code is extracted from the message text
                        val smsMessage = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as CharSequence
                        if (!TextUtils.isEmpty(smsMessage)) {

                            val matcher = codePattern.matcher(smsMessage)
                            // Only the first match is used; a message holding two codes passes on
                            // just the earlier one.
                            if (matcher.find()) {
                                val pinCode = matcher.group()
                                when {
                                    pinCode.isNullOrEmpty() || pinCode.length != 6 -> ErrorReporter.d("SMS Pattern does not match: $pinCode") // Ignore
                                    else -> onCodeReceived.invoke(pinCode)
                                }
                            } else {
                                ErrorReporter.d("SMS Pattern does not match")
                            }
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        // Waiting for SMS timed out
                        ErrorReporter.d("$logTag Time out")
                    }
                }
            }
        }
    }

}
