/*
 * Supplies the value that Secrets.decode returns for a fixed encoded string, decoding again on
 * every call.
 */
package app.merchant

import security.Secrets

internal val ConstantProvider: () -> Any = {
    Secrets.decode("aZzSTNfFJfNsb2L2ZfLDrjnKt1Z2TaoEK6nbcCdaWNUHpMfA5K6tSyte51UTJc4d")
}
