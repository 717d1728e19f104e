/*
 * Turns an array of permission names into a request intent and maps the answer back to a
 * name-to-granted map. getSynchronousResult is checked first: when every permission is already
 * held it answers with no intent at all. Otherwise createIntent builds the request, and
 * parseResult reads back the permission names and grant codes from the returned extras.
 */
package app.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

private const val ACTION_REQUEST_PERMISSIONS =
    "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
private const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
private const val EXTRA_PERMISSION_GRANT_RESULTS =
    "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

class RequestPermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)

    override fun getSynchronousResult(context: ComponentActivity, input: Array<String>)
            : ResultContract.Output<Map<String, Boolean>>? {
        // With nothing to ask for, the answer is an empty map rather than null, so no request is
        // sent.
        if (input.isEmpty()) return ResultContract.Output(emptyMap())
        // Null here means some permission is still missing, which tells the caller to launch the
        // intent from createIntent.
        return if (input.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }) {
            ResultContract.Output(
                input.associateWith {
                    return@associateWith true
                }
            )
        } else null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        intent ?: return emptyMap()
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        // zip pairs names with grant codes by position and stops at the shorter array. For
        // example, names [A, B] with codes [GRANTED, DENIED] give {A=true, B=false}.
        return if (grantResults == null || permissions == null) emptyMap()
        else permissions.asList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED })
            .toMap()
    }

}
