/*
 * Opens the partial refund sheet over the transaction history screen with 5.0 refundable in USD,
 * then checks which typed amounts enable its confirm button. The sheet's views reuse the login
 * form's ids, so lookups start from the dialog window's decor view.
 */
package app.refund

import android.widget.Button
import android.widget.EditText
import app.intent.ManagementIntent
import app.management.ManagementSection
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J36: the partial refund sheet. Its host, the transaction detail, never loads here (its request is
 * signed with the hidden digest name), so the sheet opens over the transaction history screen (while
 * its lock screen is up) with the arguments the detail gives it (RefundArgsSetter), and the test
 * checks its amount rule.
 */
class RefundJobsTest : ProgramTest() {

    @Test
    fun j36_refundAmountMustBePositiveAndWithinTheRefundableAmount() {
        signInOwner()
        val screen = start(ManagementActivity::class.java, ManagementIntent(app, ManagementSection.TRANSACTION_HISTORY))
        val sheet = PartialRefundDialog().apply { setArgs(RefundArgsSetter("USD", 5.0)) }
        sheet.show(screen.supportFragmentManager, "PartialRefundDialog")
        idle()
        val root = sheet.dialog!!.window!!.decorView
        val hint = root.findViewById<TextInputLayout>(R.id.textInputUsername).hint.toString()
        // The hint is also the failure message, so a mismatch prints the text the sheet built.
        assertTrue(hint, hint.startsWith("Enter refund amount Up to"))
        val amount = root.findViewById<EditText>(R.id.edtUsername)
        val confirm = root.findViewById<Button>(R.id.btnLogin)
        // With 5.0 refundable, 6 is above the limit and 0 is not positive, so both keep confirm
        // off; 4.5 lies in between and turns it on.
        amount.setText("6")
        assertFalse(confirm.isEnabled)
        amount.setText("0")
        assertFalse(confirm.isEnabled)
        amount.setText("4.5")
        assertTrue(confirm.isEnabled)
    }
}
