@file:JvmName("AppInfoExt")

package app.merchant.model

/** The same as appAdditionalInfo. */
val AppInfoResponse.additionalInfo: AppAdditionalInfo?
    get() = appAdditionalInfo
