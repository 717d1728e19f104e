package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity

public abstract class ResultContract<I, O> {

    public class Output<T>(val value: T)

    public abstract fun createIntent(context: ComponentActivity, input: I): Intent

    public abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Returning a non-null Output lets the caller skip launching the intent; null means launch it.
     */
    public open fun getSynchronousResult(context: ComponentActivity, input: I): Output<O>? = null

}
