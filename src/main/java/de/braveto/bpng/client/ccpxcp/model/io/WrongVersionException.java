/*
 * Checked exception for an A2L file whose checksum does not match. It keeps the expected MD5
 * checksum and quotes it in its message.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

public class WrongVersionException extends Exception {

    private final String md5Checksum;

    public WrongVersionException(String md5Checksum) {
        super(String.format("Expected A2L file with MD5 checksum \"%s\".", md5Checksum));
        this.md5Checksum = md5Checksum;
    }

    public String getMd5Checksum() {
        return md5Checksum;
    }

}
