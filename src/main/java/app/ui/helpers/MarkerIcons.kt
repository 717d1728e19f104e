@file:JvmName("MarkerIcons")

package app.ui.helpers

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor

/** MarkerIconFactory.toBitmapDescriptor for this context. */
fun Context.toBitmapDescriptor(resId: Int): BitmapDescriptor? = MarkerIconFactory.toBitmapDescriptor(this, resId)
