package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * Helper class to check IP addresses. Only IPv4 addresses are evaluated, IPv6 addresses always pass the check.
 *
 */
public class TerminalIPRangeChecker {
    /**
     * Rejected or unparsable input is logged only at FINE, because such input is passed and not
     * reported as an error.
     */
    private static final Logger LOG = Logger.getLogger(TerminalIPRangeChecker.class.getName());

    /**
     * Tests if an IP address (given as 4 bytes) is allowed
     *
     * @return {@link ConfigError}, contains error message for issues
     */
    public ConfigError checkIPAddress(final int ip4byteB0, final int ip4byteB1, int ip4byteB2, int ip4byteB3) {
        if (ip4byteB0 == 10 && ip4byteB1 == 1) {     //10.1.x.y is not allowed
            return ConfigError.create(NbBundle.getMessage(TerminalIPRangeChecker.class, "TerminalIPRangeChecker.ipNotAllowed", "10.1.x.y"), Severity.FATAL);
        } else {
            return ConfigError.NO_ERROR;
        }
    }


    /**
     * Check if an IP address string is allowed
     *
     * @param ip IP address
     * @return {@link ConfigError}, contains error message for issues
     */
    public ConfigError checkIPAddress(final String ip) {
        // Domain names and IPv6 addresses return NO_ERROR, so this check never blocks them.
        if (!IPAddressUtility.isIPv4Address(ip)) {
            LOG.log(Level.FINE, "Ignoring invalid IP address {0}", ip);
            return ConfigError.NO_ERROR; // we cannot check domain names or IPv6 addresses
        }

        try {
            // The string is already known to be IPv4 here, so the array has exactly four bytes.
            final InetAddress inet = IPAddressUtility.getByName(ip);
            final byte[] arr = inet.getAddress();

            // Java bytes are signed, so octets above 127 arrive negative. The check compares only
            // with 10 and 1, where the sign has no effect.
            return checkIPAddress(arr[0], arr[1], arr[2], arr[3]);
        } catch (final UnknownHostException ex) {
            LOG.log(Level.FINE, "Cannot check invalid IP address", ex);
            // A lookup failure is not an error, consistent with treating uncheckable input as
            // allowed.
            return ConfigError.NO_ERROR; // cannot decide for sure
        }
    }
}
