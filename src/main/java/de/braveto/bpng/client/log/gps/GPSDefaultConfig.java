package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.app.common.DefaultConfig;

/**
 * Default values of the GPS page read from its XSD: only the "active" flag.
 */
public class GPSDefaultConfig extends DefaultConfig {

    /**
     * Stays false unless the schema declares "active" with a default.
     */
    private boolean active = false;

    public GPSDefaultConfig() {
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
