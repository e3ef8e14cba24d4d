package de.braveto.bpng.client.app.util.ipv6;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * An IPv6 address, kept as its 16 bytes.
 */
public final class IPv6Address {

    private final byte[] bytes;

    /**
     * Keeps the array as given; only fromString calls this, always with 16 bytes.
     */
    private IPv6Address(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Parses an IPv6 address in any textual form (full, '::'-shortened, with embedded IPv4 part).
     *
     * @throws IllegalArgumentException if the text is no IPv6 address
     */
    public static IPv6Address fromString(String text) {
        // Only literal addresses are accepted, so no name is ever resolved.
        if (text == null || !text.contains(":") || !text.matches("[0-9a-fA-F:.]+")) {
            throw new IllegalArgumentException("not an IPv6 address: " + text);
        }
        InetAddress address;
        try {
            // The character check above lets only literals through, and a zone id with '%' is
            // already rejected.
            address = InetAddress.getByName(text);
        } catch (UnknownHostException ex) {
            throw new IllegalArgumentException("not an IPv6 address: " + text, ex);
        }
        byte[] raw = address.getAddress();
        if (address instanceof Inet4Address) {
            // The JDK returns IPv4-mapped addresses (::ffff:a.b.c.d) as IPv4 addresses.
            byte[] mapped = new byte[16];
            // Bytes 10 and 11 become 0xff and bytes 12 to 15 hold the IPv4 part, the
            // ::ffff:a.b.c.d layout.
            mapped[10] = (byte) 0xff;
            mapped[11] = (byte) 0xff;
            System.arraycopy(raw, 0, mapped, 12, 4);
            raw = mapped;
        }
        return new IPv6Address(raw);
    }

    public byte[] toByteArray() {
        // A copy, so callers cannot change this value's bytes.
        return bytes.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IPv6Address && Arrays.equals(bytes, ((IPv6Address) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            // Groups are printed without leading zeros and without '::' shortening, e.g.
            // "0:0:0:0:0:0:0:1".
            sb.append(Integer.toHexString(((bytes[i] & 0xff) << 8) | (bytes[i + 1] & 0xff)));
        }
        return sb.toString();
    }
}
