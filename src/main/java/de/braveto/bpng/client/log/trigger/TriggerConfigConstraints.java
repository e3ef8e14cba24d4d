/*
 * Holds the limits for a trigger configuration: default caps of 50 triggers and 10 RC monitor
 * windows, plus the config variant, which stays null until it is set.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariantDetails;

public class TriggerConfigConstraints {
    /**
     * The defaults apply until a setter overrides them; none of the setters checks the values it
     * is given.
     */
    private int maxTriggers = 50;
    private int maxRCMonitorWindows = 10;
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

    public ConfigVariantDetails getConfigVariant() {
        return configVariant;
    }

    public void setConfigVariant(ConfigVariantDetails configVariant) {
        this.configVariant = configVariant;
    }
}
