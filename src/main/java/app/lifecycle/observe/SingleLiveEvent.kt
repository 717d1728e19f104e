/*
 * Wraps every observer so it reads the shared pending flag, and sets that flag before each new
 * value is dispatched.
 */
package app.lifecycle.observe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData whose value is handed out once: each value set marks it pending, and the first
 * OnceObserver that sees it clears the flag.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        super.observe(owner, OnceObserver(this, observer) as Observer<in T>)
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, because that call notifies active observers at once and they
        // must already see the flag.
        pending.set(true)
        super.setValue(value)
    }
}
