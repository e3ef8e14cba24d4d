/*
 * Describes a single remote logger reached by its network address. The address string is resolved
 * once in the constructor, and every display method then returns the same textual host address.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.IPAddressUtility;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ConfigInfoRemote implements ConfigInfo {

    private final InetAddress loggerIP;

    public ConfigInfoRemote(String loggerIP) {
        try {
            // Resolution goes through IPAddressUtility; an UnknownHostException becomes an
            // IllegalArgumentException that quotes the rejected input.
            this.loggerIP = IPAddressUtility.getByName(loggerIP);
        } catch (UnknownHostException ex) {
            throw new IllegalArgumentException(String.format("Illegal IP Address: \"%s\"", loggerIP), ex);
        }
    }

    @Override
    public String getID() {
        return loggerIP.getHostAddress();
    }

    @Override
    public String getName() {
        return loggerIP.getHostAddress();
    }

    @Override
    public String getLongName() {
        return loggerIP.getHostAddress();
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.loggerIP != null ? this.loggerIP.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ConfigInfoRemote other = (ConfigInfoRemote) obj;
        return this.loggerIP == other.loggerIP || (this.loggerIP != null && this.loggerIP.equals(other.loggerIP));
    }

    @Override
    public boolean isTSL() {
        return false;
    }
}
