/*
 * Describes one configuration held by a remote logger, identified by its resolved IP address
 * together with mbnr. It is built either from a LoggerUnit, which it keeps, or from IP, mbnr and
 * tab name strings. The display name starts as the given tab name and follows later "tabTitle"
 * property changes, while the ID is mbnr alone.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.IPAddressUtility;

import java.beans.PropertyChangeEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

class ConfigInfoRemote implements ConfigInfo {
    private final InetAddress loggerIP;
    private String tabName;
    private final String mbnr;
    /**
     * Set only by the LoggerUnit constructor, so it stays null for configurations built from
     * strings.
     */
    private LoggerUnit loggerUnit;

    public ConfigInfoRemote(LoggerUnit unit) {
        // The unit's unique id becomes the initial tab name.
        this(unit.getIP(), unit.getMbnr(), unit.getUniqueId());
        this.loggerUnit = unit;
    }

    public ConfigInfoRemote(String loggerIP, String mbnr, String tabName) {
        try {
            this.loggerIP = IPAddressUtility.getByName(loggerIP);
            this.tabName = tabName;
            this.mbnr = mbnr;
        }catch(UnknownHostException ex) {
            // An address that can't be resolved is reported as IllegalArgumentException with the
            // original cause.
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
        return tabName;
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Hashes the same two fields equals compares, leaving out tabName because it can change
        // after creation.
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
    public LoggerUnit getLoggerUnit() {
        return loggerUnit;
    }

    public boolean isTSL() {
        return false;
    }

    public String getIP() {
        return loggerIP.getHostAddress();
    }

    public int getNumTSLMembers() {
        return 1;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("tabTitle")) {
            // Only "tabTitle" events update the name; the new value must be a String or the cast
            // fails.
            tabName = (String)evt.getNewValue();
        }
    }
    
}
