/*
 * Holds the ECL settings of one configuration: an enable flag, a node class and a container ID,
 * plus wake-up and keep-awake settings kept in a WakeSettings object. That object is built once,
 * in the constructor, from the ECLDefaultConfig passed in, and the two wake setters only forward
 * to it. The flag, node class and container ID start as false, 0 and 0 until their setters are
 * called.
 */
package de.braveto.bpng.client.log.ecl;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.most150.WakeSettings;

public class ECLProperties extends ConfigPropertiesBase {

    private           boolean           enableECL;
    private           int               eclNodeClass;
    private           long              containerID;

    /**
     * Built once and never replaced, so every holder of the getWakeSettings result sees later
     * calls to setKeepAwakeConfig and setWakeupConfig.
     */
    private final WakeSettings          wakeSettings;
    private final ECLDefaultConfig       defaultConfig;

    public ECLProperties(ECLDefaultConfig eclDefaultConfig) {
        this.defaultConfig    = eclDefaultConfig;
        this.wakeSettings     = new WakeSettings(eclDefaultConfig);
    }

    public boolean isEnableECL() {
        return enableECL;
    }

    public void setEnableECL(boolean enableECL) {
        this.enableECL = enableECL;
    }

    public int getEclNodeClass() {
        return eclNodeClass;
    }

    public void setEclNodeClass(int eclNodeClass) {
        this.eclNodeClass = eclNodeClass;
    }

    /**
     * Forwards the channel ID string and the active flag unchanged to the shared WakeSettings.
     */
    public void setKeepAwakeConfig(String keepAwakeChannelIds, boolean keepAwakeActive) {
        this.wakeSettings.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
    }

    public void setWakeupConfig(String wakeupChannelIds, boolean wakeupActive) {
        this.wakeSettings.setWakeUpConfig(wakeupChannelIds, wakeupActive);
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public long getContainerID() {
        return containerID;
    }

    public WakeSettings getWakeSettings() {
        return wakeSettings;
    }

    public ECLDefaultConfig getDefaultConfig() {
        return defaultConfig;
    }
}
