/*
 * Prepares files for writing and checks a file's contents against an expected MD5 hash.
 * md5Checksum streams the file in 8 KB chunks into the digest. md5OrNull reports any failure to
 * the optional EventManager and returns null, and md5Matches compares the result to the expected
 * hash.
 */
package app.util

import analytics.EventManager
import android.util.Base64
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun File.recreateFile() {
    // Parent directories are made first so createNewFile has a path. An existing file is deleted,
    // leaving an empty file.
    parent?.let { File(it).ensureDirectory() }
    if (exists()) {
        delete()
    }
    createNewFile()
}

fun File.ensureDirectory() {
    if (!exists()) {
        mkdirs()
    }
}

@Throws(NoSuchAlgorithmException::class, IOException::class)
fun File.md5Checksum(): String {
    if (!this.exists()) {
        throw IllegalStateException("Can't get md5 checksum. File does not exist: $absolutePath")
    }

    val digest: MessageDigest = MessageDigest.getInstance("MD5")
    val buffer = ByteArray(8192)
    var len: Int
    FileInputStream(this).use { fis ->
        len = fis.read(buffer)
        while (len != -1) {
            digest.update(buffer, 0, len)
            len = fis.read(buffer)
        }
    }
    // The hash comes out as Base64 without line breaks, so expected hashes must use the same
    // encoding.
    return Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
}

fun File.md5OrNull(eventManager: EventManager?): String? {
    return try {
        val md5 = md5Checksum()
        Log.d("MD5", md5)
        md5
    } catch (e: Exception) {
        eventManager?.logError(e)
        null
    }
}

fun File.md5Matches(md5Hash: String, eventManager: EventManager?): Boolean {
    // A missing or unreadable file gives null, which never equals md5Hash.
    return md5OrNull(eventManager) == md5Hash
}

/**
 * For callers that write FileVerifier.fn(); each member hands on to the function above that does the
 * job.
 */
object FileVerifier {
    fun prepareFile(file: File) = file.recreateFile()

    fun verifyChecksum(file: File, md5Hash: String, eventManager: EventManager?): Boolean =
        file.md5Matches(md5Hash, eventManager)
}
