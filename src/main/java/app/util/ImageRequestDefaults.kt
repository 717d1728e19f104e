package app.util

import com.squareup.picasso.RequestCreator

/** The app's usual image request set-up (fit and centre-crop, see BundleUtils), for chaining. */
fun RequestCreator.applyDefaults(): RequestCreator = apply { BundleUtils.configureRequest(this) }
