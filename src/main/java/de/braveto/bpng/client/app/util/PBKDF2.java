package de.braveto.bpng.client.app.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Password hashing for the logger users: PBKDF2 with HMAC-SHA256, 10000 iterations, a random
 * 16-byte salt and a 32-byte hash. The logger checks a password with the same parameters.
 */
public final class PBKDF2 {

    public static final String ALGORITHM = "PBKDF2WithHmacSHA256";
    public static final int ITERATIONS = 10000;
    public static final int SALT_BYTES = 16;
    public static final int HASH_BYTES = 32;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PBKDF2() {
    }

    /**
     * @return a new random salt of {@link #SALT_BYTES} bytes
     */
    public static byte[] generateSalt() {
        byte[] salt = new byte[SALT_BYTES];
        RANDOM.nextBytes(salt);
        return salt;
    }

    /**
     * @return the hash of the password with the salt, {@link #HASH_BYTES} bytes
     */
    public static byte[] hashPassword(char[] password, byte[] salt) {
        // The key length is in bits: 32 * 8 = 256, one full HMAC-SHA256 output. A null or empty
        // salt makes this constructor throw before the try, so it is not wrapped. The caller's
        // array is left as is.
        PBEKeySpec spec = new PBEKeySpec(password, salt, ITERATIONS, HASH_BYTES * 8);
        try {
            return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException ex) {
            // Every Java 8+ runtime has this algorithm, and the spec is always valid.
            throw new IllegalStateException(ex);
        } finally {
            // This runs on success and failure, so the spec's password copy is wiped before the
            // method returns or throws.
            spec.clearPassword();
        }
    }
}
