/*
 * A Picasso Target bound to a Lifecycle that cancels its pending load when the lifecycle is
 * destroyed. Subclasses override only the callbacks they need.
 */
package com.daltabex.payway.core.ui.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

open class LifecycleAwareTarget(lifecycle: Lifecycle) : Target, LifecycleObserver {

    init {
        // Registering here lets ON_DESTROY reach onCancelRequest without any call from the owner.
        lifecycle.addObserver(this)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
    }

    /**
     * Final, so subclasses cannot react to the placeholder.
     */
    final override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onCancelRequest() {
        Picasso.get().cancelRequest(this)
    }
}
