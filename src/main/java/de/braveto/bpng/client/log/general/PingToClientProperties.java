package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * Wrapper class for the ping to client details.
 *
 */
public class PingToClientProperties extends ConfigPropertiesBase {

    /**
     * Name of JavaBean property pingToClientActive.
     */
    public static final String                  PROP_PING_TO_CLIENT_ACTIVE  = "pingToClientActive";
    /**
     * Name of JavaBean property pingToClientNameOrIp.
     */
    public static final String                  PROP_PING_TO_CLIENT_NAME_OR_IP  = "pingToClientNameOrIp";
    /** Support class for the Bean PropertyChange mechanism. */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /** Ping to client details info checkbox value. */
    private boolean pingToClientActive;
    /** Ping to client details info text value. */
    private String pingToClientNameOrIp;
    /** Default values. */
    private final NetworkDefaultConfig defaultConfig;

    /**
     * Constructor.
     *
     * @param defaultConfig the default values used for initialization
     */
    public PingToClientProperties(NetworkDefaultConfig defaultConfig) {
        // Both fields start from the defaults, so a fresh object equals any other built from the
        // same default values.
        this.pingToClientNameOrIp = defaultConfig.getPingToClientNameOrIp();
        this.pingToClientActive = defaultConfig.isPingToClientActive();
        this.defaultConfig = defaultConfig;
    }

    /**
     * @return the defaultConfig
     */
    NetworkDefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * @return the pingToClientActive
     */
    public boolean isPingToClientActive() {
        return pingToClientActive;
    }

    /**
     * @return the pingToClientNameOrIp
     */
    public String getPingToClientNameOrIp() {
        return pingToClientNameOrIp;
    }

    /**
     * @param pingToClientActive the pingToClientActive to set
     */
    public void setPingToClientActive(boolean pingToClientActive) {
        final boolean oldValue = this.pingToClientActive;
        this.pingToClientActive = pingToClientActive;
        // PropertyChangeSupport skips the event when old and new values are equal, so setting the
        // same checkbox state notifies no listener.
        pcs.firePropertyChange(PROP_PING_TO_CLIENT_ACTIVE, oldValue, this.pingToClientActive);
    }

    /**
     * @param pingToClientNameOrIp the text to set
     */
    public void setPingToClientNameOrIp(String pingToClientNameOrIp) {
        final String oldValue = this.pingToClientNameOrIp;
        this.pingToClientNameOrIp = pingToClientNameOrIp;
        // The event is fired only when the text changes by equals; two null values count as equal
        // and fire nothing.
        pcs.firePropertyChange(PROP_PING_TO_CLIENT_NAME_OR_IP, oldValue, this.pingToClientNameOrIp);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + (this.pingToClientActive ? 1 : 0);
        // Objects.hashCode maps a null name or IP to 0, which keeps hashCode consistent with the
        // null-tolerant equals below.
        hash = 97 * hash + Objects.hashCode(this.pingToClientNameOrIp);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the active flag and the name or IP decide equality; the default config is ignored,
        // as it is in hashCode.
        boolean isEqual = false;
        if (this == obj) {
            isEqual = true;
        } else if (obj == null) {
            isEqual = false;
        } else if (getClass() != obj.getClass()) {
            isEqual = false;
        } else {
            final PingToClientProperties other = (PingToClientProperties) obj;
            if (this.pingToClientActive != other.pingToClientActive) {
                isEqual = false;
            } else {
                isEqual = Objects.equals(this.pingToClientNameOrIp, other.pingToClientNameOrIp);
            }
        }
        return isEqual;
    }

    @Override
    public String toString() {
        return "Ping to Client Details -  "
                + "Active: " + pingToClientActive 
                + " IP/DNS: " + pingToClientNameOrIp;
    }

    /** Copy values from another object.
     *
     * @param pingToClientProperties
     */
    void updateFrom(PingToClientProperties pingToClientProperties) {
        // Going through the setters fires a change event for each field that differs, so listeners
        // see the copy.
        setPingToClientActive(pingToClientProperties.isPingToClientActive());
        setPingToClientNameOrIp(pingToClientProperties.getPingToClientNameOrIp());
    }
}
