/*
 * Mutable holder for the limits that apply to a trigger configuration, along with the config
 * variant they belong to. Its fields start with fixed defaults, and each setter replaces a value
 * directly with no range check.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariantProvider;

public class TriggerConfigConstraints {

    /**
     * Defaults are 50 triggers, 10 remote-control monitor windows and 20 entries, and they stay in
     * effect until a setter changes them.
     */
    private int maxTriggers = 50;
    private int maxRCMonitorWindows = 10;
    private int maxRCMonitorEntries = 20;
    /**
     * Null until setConfigVariant is called, since no default is assigned.
     */
    private ConfigVariantProvider configVariant;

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
        
    public ConfigVariantProvider getConfigVariant() {
        return configVariant;
    }

    public void setConfigVariant(ConfigVariantProvider configVariant) {
        this.configVariant = configVariant;
    }
}
