/*
 * Describes a single remote device by its resolved address, member number and tab name. The
 * address is resolved in the constructor and again on a deviceIpChanged event, and each time an
 * address that cannot be resolved throws IllegalArgumentException. A tabTitle event replaces the
 * name. Equality and hashing use the current address and the member number, so an address change
 * alters both.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.IPAddressUtility;

import java.beans.PropertyChangeEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

class ConfigInfoRemote implements ConfigInfo {

    private InetAddress loggerIP;
    private String tabName;
    private final String mbnr;

    public ConfigInfoRemote(final String loggerIP, final String mbnr, final String tabName) {
        try {
            // Resolution happens first, and the other fields are assigned only if it succeeds.
            this.loggerIP = IPAddressUtility.getByName(loggerIP);
            this.tabName = tabName;
            this.mbnr = mbnr;
        } catch (UnknownHostException ex) {
            throw new IllegalArgumentException(String.format("Illegal IP Address: \"%s\"", loggerIP), ex);
        }
    }

    @Override
    public String getID() {
        return mbnr;
    }

    @Override
    public String getName() {
        return tabName;
    }

    @Override
    public String getLongName() {
        // Long and short names are both the tab name.
        return tabName;
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 41 * hash + Objects.hashCode(this.loggerIP);
        hash = 41 * hash + Objects.hashCode(this.mbnr);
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
        if (!Objects.equals(this.loggerIP, other.loggerIP)) {
            return false;
        }
        return Objects.equals(this.mbnr, other.mbnr);
    }

    @Override
    public boolean isTSL() {
        return false;
    }

    @Override
    public String getIP() {
        // Returns the textual form of the resolved address, which need not match the string
        // originally given.
        return loggerIP.getHostAddress();
    }

    @Override
    public int getNumTSLMembers() {
        return 1;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        final String propName = evt.getPropertyName();
        if (propName.equals("deviceIpChanged")) {
            try {
                // On failure the previous address is kept and the exception leaves the listener.
                loggerIP = IPAddressUtility.getByName((String) evt.getNewValue());
            } catch (UnknownHostException ex) {
                throw new IllegalArgumentException(String.format("Illegal IP Address: \"%s\"", evt.getNewValue()), ex);
            }
        } else if (evt.getPropertyName().equals("tabTitle")) {
            tabName = (String) evt.getNewValue();
        }
    }
}
