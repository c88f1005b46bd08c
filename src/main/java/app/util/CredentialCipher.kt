/*
 * Encrypts and decrypts strings with an AES key held in the Android keystore under a fixed alias,
 * creating the key on first use. Encryption uses AES/GCM with a fresh random 12-byte IV, puts the
 * IV before the ciphertext and Base64-encodes the whole. Decryption reads that IV back, but falls
 * back to the older layout, ciphertext alone under the constant IV, when the input is too short or
 * fails the GCM tag check.
 */
package app.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

class CredentialCipher {

    private fun getCipher(mode: Int, iv: ByteArray): Cipher {
        val keyStore = loadOrCreateKeyStore()
        // The key is looked up in the keystore on every call, and no key material is held in this
        // object.
        val secretKey = keyStore.getKey(ALIAS_KEY, null)
        val gcmParameterSpec = GCMParameterSpec(TAG_LENGTH_BIT, iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, secretKey, gcmParameterSpec)
        return cipher
    }

    private fun loadOrCreateKeyStore(): KeyStore {
        val keyStore = KeyStore.getInstance(PROVIDER).apply {
            load(null)
        }

        fun createKey() {
            val keyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER)

            // Randomized encryption is turned off so that encryption accepts an IV supplied by the
            // caller, which both the random-IV path and the constant-IV fallback rely on.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    ALIAS_KEY,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()
            )

            keyGenerator.generateKey()
        }

        if (!keyStore.containsAlias(ALIAS_KEY)) {
            createKey()
        }

        return keyStore
    }

    fun decrypt(value: String): String {
        val encrypted = Base64.decode(value, Base64.DEFAULT)
        // An input of 12 bytes or fewer cannot hold an IV plus ciphertext, so it goes straight to
        // the fallback.
        if (encrypted.size > IV_LENGTH_BYTE) {
            try {
                val cipher = getCipher(Cipher.DECRYPT_MODE, encrypted.copyOfRange(0, IV_LENGTH_BYTE))
                // Only the bytes after the IV are decrypted. For example, a 40-byte input gives a
                // 12-byte IV and 28 bytes of ciphertext, and those 28 bytes include the 16-byte
                // tag.
                val decrypted = cipher.doFinal(encrypted, IV_LENGTH_BYTE, encrypted.size - IV_LENGTH_BYTE)
                return String(decrypted)
            } catch (e: AEADBadTagException) {
                // Value was stored in the earlier format without a leading IV.
            }
        }
        val cipher = getCipher(Cipher.DECRYPT_MODE, IV.toByteArray())
        val decrypted = cipher.doFinal(encrypted)
        return String(decrypted)
    }

    fun encrypt(value: String): String {
        val iv = ByteArray(IV_LENGTH_BYTE).also { SecureRandom().nextBytes(it) }
        val cipher = getCipher(Cipher.ENCRYPT_MODE, iv)
        val encrypted = cipher.doFinal(value.toByteArray())
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }

    companion object {
        private const val ALIAS_KEY = "com.zalrolin.android.credentialsKey"
        private const val IV = "dsfgS 646$%^"
        private const val IV_LENGTH_BYTE = 12
        private const val PROVIDER = "AndroidKeyStore"
        private const val TAG_LENGTH_BIT = 128
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}
