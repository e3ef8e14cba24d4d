package de.braveto.bpng.client.configmanager.api;

/**
 * Encryption over the logger connection, with strings in base64 form on both sides.
 */
public interface LoggerConnectionCrypt
{
    /**
     * Encrypt given String.
     * <br/>
     * BYTE[] arrays have to be converted into String via
     * XJniHelper.createStringParamBASE64(byteArr).
     *
     * @param msg String to encrypt
     * @return encrypted message in base64 serialized string.
     */
    String encrypt( String msg );

    /**
     * Decrypt given String.
     * <br/>
     * BYTE[] arrays have to be created from result via
     * XJniHelper.get_base64_final_data(String).
     *
     * @param encrypedMsg String
     * @return decrypted message as base64 serialized string.
     */
    String decrypt( String encrypedMsg );
}
