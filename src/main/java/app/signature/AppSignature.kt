/*
 * Returns the app's signing certificates as Base64 SHA1 digests joined with colons. It returns an
 * empty string if the package cannot be found or SHA1 is not available.
 */
package app.signature

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
    @JvmStatic
    @SuppressLint("PackageManagerGetSignatures")
    fun getSignatureDigest(ctx: Context): String {
        try {
            val info: PackageInfo = ctx.packageManager
                    .getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)

            val signatures = info.signatures
            val sb = StringBuilder()

            // One digest object serves all signatures. Each digest() call also resets it, so every
            // entry is the hash of just one certificate.
            val md = MessageDigest.getInstance("SHA1")

            // With null or no signatures the result is an empty string.
            signatures?.forEach {
                md.update(it.toByteArray())
                // Base64.DEFAULT adds a line break after each encoded digest, so that break
                // appears before every colon.
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                sb.append(":")
            }

            // drop the trailing separator
            if (sb.isNotEmpty())
                sb.setLength(sb.length - 1)

            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
