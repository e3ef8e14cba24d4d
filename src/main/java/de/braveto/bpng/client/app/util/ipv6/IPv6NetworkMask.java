package de.braveto.bpng.client.app.util.ipv6;

/**
 * An IPv6 network mask, i.e. a prefix length from 0 to 128.
 */
public final class IPv6NetworkMask {

    private final int prefixLength;

    private IPv6NetworkMask(int prefixLength) {
        this.prefixLength = prefixLength;
    }

    /**
     * Makes the mask from an address written like a mask, e.g. ffff:ffff:ffff:ffff:: for /64.
     *
     * @throws IllegalArgumentException if the one bits of the address are not contiguous from the
     * left
     */
    public static IPv6NetworkMask fromAddress(IPv6Address address) {
        byte[] bytes = address.toByteArray();
        int length = 0;
        boolean zeroSeen = false;
        // Scans all 128 bits from the most significant: ones count toward the prefix, and any one
        // after a zero rejects the mask. E.g. ffff:ffff:ff00:: gives /40.
        for (byte b : bytes) {
            for (int bit = 7; bit >= 0; bit--) {
                boolean one = ((b >> bit) & 1) == 1;
                if (one && zeroSeen) {
                    throw new IllegalArgumentException("not a network mask: " + address);
                }
                if (one) {
                    length++;
                } else {
                    zeroSeen = true;
                }
            }
        }
        return new IPv6NetworkMask(length);
    }

    public int asPrefixLength() {
        return prefixLength;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the prefix length only, which is all the mask holds.
        return obj instanceof IPv6NetworkMask && ((IPv6NetworkMask) obj).prefixLength == prefixLength;
    }

    @Override
    public int hashCode() {
        return prefixLength;
    }

    @Override
    public String toString() {
        return "/" + prefixLength;
    }
}
