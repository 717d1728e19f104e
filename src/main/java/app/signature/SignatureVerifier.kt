/*
 * Reports whether any certificate that signed this app hashes to one of the expected Base64
 * strings. On API 28 and above it reads apkContentsSigners from the signing info; below that it
 * reads the older signatures array. Each certificate is digested with a MessageDigest from
 * DigestFactory and Base64-encoded without line breaks, and the first match returns true. A
 * missing package raises NameNotFoundException to the caller.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import app.crypto2.DigestFactory
import java.security.MessageDigest

class SignatureVerifier(
    val context: Context,
    val appSignatures: List<String>
) {
    @Throws(PackageManager.NameNotFoundException::class)
    fun hasValidSignature(): Boolean {
        val signingCertificates: Array<Signature>
        if (Build.VERSION.SDK_INT >= 28) {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            signingCertificates = packageInfo.signingInfo.apkContentsSigners
        } else {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            signingCertificates = packageInfo.signatures
        }

        // Created lazily, so no digest is built when there are no certificates.
        val messageDigest: Lazy<MessageDigest> = lazy(DigestFactory)

        for (i in signingCertificates.indices) {
            val signatureBytes: ByteArray = signingCertificates[i].toByteArray()
            messageDigest.value.update(signatureBytes)
            // digest() resets the MessageDigest, so each certificate is hashed on its own rather
            // than appended to the previous one.
            val hashedSignature = Base64.encodeToString(messageDigest.value.digest(), Base64.NO_WRAP)
            if (hashedSignature in appSignatures) {
                return true
            }
        }
        return false
    }
}
