package de.braveto.bpng.client.app.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * Checks and converts IP addresses given as text. Only literal addresses are accepted, so no
 * name is ever looked up in the DNS.
 */
public final class IPAddressUtility {

    /**
     * An octet is 0 to 255 with no leading zeros, so "010" and "256" both fail.
     */
    private static final String OCTET = "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])";
    private static final Pattern IPV4 = Pattern.compile(OCTET + "(\\." + OCTET + "){3}");
    private static final Pattern IPV4_WILDCARDS = Pattern.compile("(" + OCTET + "|\\*)(\\.(" + OCTET + "|\\*)){3}");
    private static final Pattern IPV4_PORT = Pattern.compile(OCTET + "(\\." + OCTET + "){3}:[0-9]{1,5}");
    /**
     * This is a loose check: any mix of hex digits, colons and dots with at least one colon
     * passes. InetAddress.getByName then rejects a malformed literal of that form.
     */
    private static final Pattern IPV6 = Pattern.compile("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*");

    private IPAddressUtility() {
    }

    /**
     * @return true for a dotted IPv4 address such as 192.168.0.1
     */
    public static boolean isIPv4Address(CharSequence text) {
        return text != null && IPV4.matcher(text).matches();
    }

    /**
     * @return true for a dotted IPv4 address in which any part may be '*', e.g. 192.168.*.*
     */
    public static boolean isIPv4AddressWithWildcards(CharSequence text) {
        return text != null && IPV4_WILDCARDS.matcher(text).matches();
    }

    /**
     * @return true for an IPv4 address followed by ':' and a port from 0 to 65535
     */
    public static boolean isIPv4WithPort(String text) {
        // The pattern allows at most five digits, so parseInt cannot overflow, and this test
        // catches 65536 to 99999.
        return text != null && IPV4_PORT.matcher(text).matches()
                && Integer.parseInt(text.substring(text.indexOf(':') + 1)) <= 65535;
    }

    /**
     * @return the address of a literal IPv4 or IPv6 address
     * @throws UnknownHostException if the text is no such literal address
     */
    public static InetAddress getByName(String text) throws UnknownHostException {
        if (text == null || !(isIPv4Address(text) || IPV6.matcher(text).matches())) {
            throw new UnknownHostException("not an IP address: " + text);
        }
        return InetAddress.getByName(text);
    }

    /**
     * @return the IPv4 address as unsigned 32-bit number, e.g. 1.0.0.2 gives 16777218
     * @throws NumberFormatException if the text is no IPv4 address
     */
    public static long ipToLong(String ipv4) {
        if (!isIPv4Address(ipv4)) {
            throw new NumberFormatException("not an IPv4 address: " + ipv4);
        }
        long result = 0;
        for (String part : ipv4.split("\\.")) {
            result = (result << 8) | Long.parseLong(part);
        }
        return result;
    }
}
