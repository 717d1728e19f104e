/*
 * Drives the login OTP screen through an SMS-retriever delivery. It starts the activity with a
 * masked phone number, finds its single BaseOtpFragment and arms that fragment's
 * SmsRetrievedHandler by hand. It then broadcasts an SMS_RETRIEVED intent carrying a success
 * status and a message. The test expects the six digits in edtOtp, and the automatic submission
 * that follows to throw NoSuchAlgorithmException.
 */
package app.taltatra

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.login.LoginOtpActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.security.NoSuchAlgorithmException
import org.junit.Test
import android.widget.EditText

class SmsCodeJobsTest : ProgramTest() {

    /** J104: an SMS with the code, delivered by the SMS retriever, fills the OTP field. */
    @Test
    fun retrievedSmsFillsTheOtpField() {
        val otp = start(LoginOtpActivity::class.java, Intent().putExtra("MASKED_PHONE_NUMBER", "012 *** 678"))
        // single() fails the test if the screen hosts no OTP fragment or more than one.
        val fragment = (otp as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BaseOtpFragment<*>>().single()
        // Play services answers startSmsRetriever with success on a device; here the program's own handler is run as that answer.
        SmsRetrievedHandler(fragment)(null)
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your PayWay code is 482913. Valid 2 minutes.")
        })
        // The filled code is submitted at once; that request's signature needs the hidden algorithm name.
        val error = runCatching { app.sendBroadcast(sms); idle() }.exceptionOrNull()
        // The field is checked even though the broadcast threw, because the code is written into
        // it before the submit that fails.
        assertEquals("482913", otp.findViewById<EditText>(R.id.edtOtp).text.toString())
        assertTrue(error is NoSuchAlgorithmException)
    }
}
