/*
 * Builds default FlexRay common settings: a template list of controller register entries from the
 * CONTROLLER_CONFIG_REG_ID_0 table, plus wake-up and keep-awake lists that are set from outside.
 * The copy methods and getDefaultControllerConfig0 hand out newly built entries, so a
 * FlexRayCommonProperties created from this object can change its entries without touching the
 * templates. The plain getters return the stored lists themselves.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.log.fibex2xml.ControllerConfig;
import de.braveto.bpng.client.log.fibex2xml.Fibex2XmlDefs;

import java.util.ArrayList;

public class FlexRayCommonDefaultConfig extends DefaultConfig {

    private ArrayList<WakeUpEntry> wakeupConfigs = new ArrayList<>();
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs = new ArrayList<>();
    private final ArrayList<ControllerConfig> defaultCC0Container = new ArrayList<>();

    public FlexRayCommonDefaultConfig() {
        // Each table constant becomes one entry; its short name is the constant's toString, and
        // its current value starts equal to its default.
        for (Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_0 configReg : Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_0.values()) {
            ControllerConfig controlConf = new ControllerConfig();
            controlConf.setShortName(configReg.toString());
            controlConf.setName(configReg.getName());
            controlConf.setAddress(configReg.getAddress());
            controlConf.setValue(configReg.getDefaultVal());
            controlConf.setDefaultVal(configReg.getDefaultVal());
            defaultCC0Container.add(controlConf);
        }
    }


    /**
     * Creates a new ControllerConfig for each template and copies all five fields, so callers can
     * change values without altering the stored templates.
     */
    public ArrayList<ControllerConfig> getDefaultControllerConfig0() {
        ArrayList<ControllerConfig> copyCC0Container = new ArrayList<>();
        for (int i = 0; i < defaultCC0Container.size(); i++) {
            ControllerConfig controlConf = new ControllerConfig();
            controlConf.setShortName(defaultCC0Container.get(i).getShortName());
            controlConf.setName(defaultCC0Container.get(i).getName());
            controlConf.setAddress(defaultCC0Container.get(i).getAddress());
            controlConf.setValue(defaultCC0Container.get(i).getValue());
            controlConf.setDefaultVal(defaultCC0Container.get(i).getDefaultVal());
            copyCC0Container.add(controlConf);
        }
        return copyCC0Container;
    }

    public ArrayList<WakeUpEntry> getWakeupConfigs() {
        return wakeupConfigs;
    }

    /**
     * Wraps each stored entry in a new WakeUpEntry built from it, in the same order; an empty
     * stored list gives an empty result.
     */
    public ArrayList<WakeUpEntry> getCopyWakeupConfigs() {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<>();

        for (int i = 0; i < wakeupConfigs.size(); i++) {
            copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
        }

        return copyWakeupConfigs;
    }

    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        // Stores the caller's list itself, so the caller's later changes show up in what the
        // getters and copy methods return.
        this.wakeupConfigs = wakeupConfigs;
    }

    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
        return keepAwakeConfigs;
    }

    public ArrayList<KeepAwakeEntry> getCopyKeepAwakeConfigs() {
        ArrayList<KeepAwakeEntry> copyKeepAwakeConfigs = new ArrayList<>();

        for (int i = 0; i < keepAwakeConfigs.size(); i++) {
            copyKeepAwakeConfigs.add(new KeepAwakeEntry(keepAwakeConfigs.get(i)));
        }

        return copyKeepAwakeConfigs;
    }

    public void setKeepAwakeConfigs(ArrayList<KeepAwakeEntry> keepAwakeConfigs) {
        this.keepAwakeConfigs = keepAwakeConfigs;
    }

}
