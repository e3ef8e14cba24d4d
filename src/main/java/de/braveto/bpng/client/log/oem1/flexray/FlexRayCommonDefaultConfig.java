/*
 * Holds the wake-up and keep-awake entry lists used as FlexRay common defaults, and hands out
 * fresh copies of them. Each configuration built from these defaults can therefore change its
 * entries without touching the defaults. The setters store the given list itself, while the copy
 * getters build a new list on every call, rebuilding each entry through its copy constructor.
 */
package de.braveto.bpng.client.log.oem1.flexray;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;

/**
 * Defaults shared by FlexRay common settings: wake-up and keep-awake entries.
 */
public class FlexRayCommonDefaultConfig extends DefaultConfig {

    private ArrayList<WakeUpEntry> wakeupConfigs = new ArrayList<>();
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs = new ArrayList<>();

    public ArrayList<WakeUpEntry> getCopyWakeupConfigs() {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<>();

        for (int i = 0; i < wakeupConfigs.size(); i++) {
            copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
        }

        return copyWakeupConfigs;
    }

    /**
     * The list is kept as given, not copied, so later changes the caller makes to it show up in
     * every copy handed out afterwards.
     */
    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        this.wakeupConfigs = wakeupConfigs;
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
