/*
 * Does IP subnet arithmetic for the validators. It chooses the numerically smaller of two masks,
 * tests whether two addresses fall into one network under a mask, and computes the network address
 * two IPv4 addresses share. String addresses are parsed through IPAddressUtility.getByName. The
 * string-based methods combine mask selection with byte-wise or long-based comparisons.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.app.util.IPAddressUtility;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SubnetChecker {

    public boolean sameNetwork(InetAddress ip1, InetAddress ip2, InetAddress mask) {
        byte[] addr1 = ip1.getAddress();
        byte[] addr2 = ip2.getAddress();
        byte[] m = mask.getAddress();

        for (int i = 0; i < addr1.length; i++) {
            if ((addr1[i] & m[i]) != (addr2[i] & m[i])) {
                return false;
            }
        }
        return true;
    }

    public InetAddress getGreaterSubnetMask(InetAddress subnetA, InetAddress subnetB) {
        byte[] subnetBytesA = subnetA.getAddress();
        byte[] subnetBytesB = subnetB.getAddress();

        // An IPv4 mask (4 bytes) and an IPv6 mask (16 bytes) cannot be compared.
        if (subnetBytesA.length != subnetBytesB.length) {
            throw new IllegalArgumentException(String.format("Subnets do not have same byte length: \"%s\", \"%s\"",
                    subnetA.toString(), subnetB.toString()));
        }
        for (int i = 0; i < subnetA.getAddress().length; i++) {
            int byteA = unsigned(subnetBytesA[i]);
            int byteB = unsigned(subnetBytesB[i]);
            if (byteA < byteB) {
                return subnetA;
            } else if (byteA > byteB) {
                return subnetB;
            }
        }
        return subnetA;
    }

    private int unsigned(byte aByte) {
        // Java bytes are signed, so without this 255 would read as -1 and compare below 0.
        return (0xff & aByte);
    }

    public boolean sameNetwork(String ip1, String subnetMask1, String ip2, String subnetMask2) throws
            UnknownHostException {
        InetAddress subnet = getGreaterSubnetMask(IPAddressUtility.getByName(subnetMask1), IPAddressUtility.getByName(
                subnetMask2));
        return sameNetwork(IPAddressUtility.getByName(ip1), IPAddressUtility.getByName(ip2), subnet);
    }

    public String getCommonSubnet(String ip1, String subnetMask1, String ip2, String subnetMask2) throws
            UnknownHostException {
        InetAddress mask1 = IPAddressUtility.getByName(subnetMask1);
        InetAddress mask2 = IPAddressUtility.getByName(subnetMask2);
        InetAddress greaterMask = getGreaterSubnetMask(mask1, mask2);

        String result1 = getSubnet(ip1, greaterMask);
        String result2 = getSubnet(ip2, greaterMask);
        if (result1.equals(result2)) {
            return result1;
        } else {
            // Returned when the two addresses lie in different networks under the chosen mask.
            return "0.0.0.0";
        }
    }

    private static long ipToLong(String ipAddress) {
        long result = 0;
        String[] atoms = ipAddress.split("\\.");

        for (int i = 3; i >= 0; i--) {
            result |= (Long.parseLong(atoms[3 - i]) << (i * 8));
        }

        return result & 0xFFFFFFFF;
    }

    private static String longToIp(long ip) {
        StringBuilder sb = new StringBuilder(15);

        for (int i = 0; i < 4; i++) {
            sb.insert(0, Long.toString(ip & 0xff));

            if (i < 3) {
                sb.insert(0, '.');
            }

            ip = ip >> 8;
        }

        return sb.toString();
    }

    private String getSubnet(String ip, InetAddress subnetMask) {
        long ipL = ipToLong(ip);
        // The mask goes through getHostAddress, so it must be an IPv4 address for ipToLong to
        // parse it.
        long maskL = ipToLong(subnetMask.getHostAddress());
        long result = ipL & maskL;
        return longToIp(result);
    }
}
