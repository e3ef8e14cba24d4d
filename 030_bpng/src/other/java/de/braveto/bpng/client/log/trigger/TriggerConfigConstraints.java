/*
 * Carries the limits a TriggerConfig is built from: maximum triggers, remote-control monitor
 * windows and entries, and the config variant. The defaults are 50, 10 and 20. TriggerConfig reads
 * the values once in its constructor to size its containers, so the setters must be called before
 * that.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariantDetails;

public class TriggerConfigConstraints {

    private int maxTriggers = 50;
    private int maxRCMonitorWindows = 10;
    private int maxRCMonitorEntries = 20;
    /**
     * Null until setConfigVariant is called; TriggerConfig passes it to its trigger container and
     * queries it for RC support.
     */
    private ConfigVariantDetails configVariant;

    public int getMaxTriggers() {
        return maxTriggers;
    }

    public void setMaxTriggers(int maxTriggers) {
        this.maxTriggers = maxTriggers;
    }

    public int getMaxRCMonitorWindows() {
        return maxRCMonitorWindows;
    }

    public void setMaxRCMonitorWindows(int maxRCMonitorWindows) {
        this.maxRCMonitorWindows = maxRCMonitorWindows;
    }

    public int getMaxRCMonitorEntries() {
        return maxRCMonitorEntries;
    }

    public void setMaxRCMonitorEntries(int maxRCMonitorEntries) {
        this.maxRCMonitorEntries = maxRCMonitorEntries;
    }

    public ConfigVariantDetails getConfigVariant() {
        return configVariant;
    }

    public void setConfigVariant(ConfigVariantDetails configVariant) {
        this.configVariant = configVariant;
    }
}
