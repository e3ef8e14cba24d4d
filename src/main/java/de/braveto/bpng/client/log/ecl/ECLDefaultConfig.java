/*
 * Supplies the ECL defaults: the enable flag, the node class and its allowed range, and the
 * default wake-up and keep-awake lists. Through WakeDefaultConfig, ECLProperties hands this object
 * to WakeSettings. Each list starts with exactly one entry, which the constructor adds.
 */
package de.braveto.bpng.client.log.ecl;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.baseapi.WakeDefaultConfig;

import java.util.ArrayList;
import java.util.List;

public class ECLDefaultConfig extends DefaultConfig implements WakeDefaultConfig {

    private   boolean                    eclEnable;
    private   int                        eclNodeClass;
    /**
     * Null until setEclNodeClassRange is called; no default pair is created here.
     */
    private   TMPair<Integer, Integer>   eclNodeClassRange;

    private final List<WakeUpEntry>       wakeUpList    = new ArrayList<WakeUpEntry>();
    private final List<KeepAwakeEntry>    keepAwakeList = new ArrayList<KeepAwakeEntry>();

    /**
     * Seeds each list with one active entry for channel string "0", so a new config never offers
     * empty default lists.
     */
    public ECLDefaultConfig() {
        wakeUpList.add(new WakeUpEntry(true, "0"));
        keepAwakeList.add(new KeepAwakeEntry(true, "0"));
    }

    public boolean isEclEnable() {
        return eclEnable;
    }

    public void setEclEnable(boolean eclEnable) {
        this.eclEnable = eclEnable;
    }

    public int getEclNodeClass() {
        return eclNodeClass;
    }

    public void setEclNodeClass(int eclNodeClass) {
        this.eclNodeClass = eclNodeClass;
    }

    public TMPair<Integer, Integer> getEclNodeClassRange() {
        return eclNodeClassRange;
    }

    public void setEclNodeClassRange(TMPair<Integer, Integer> eclNodeClassRange) {
        this.eclNodeClassRange = eclNodeClassRange;
    }

    @Override
    public List<WakeUpEntry> getDefaultWakeUpConfigs() {
        // Returns the list itself, not a copy, so a caller that adds or removes entries changes
        // the defaults for every later reader.
        return wakeUpList;
    }

    @Override
    public List<KeepAwakeEntry> getDefaultKeepAwakeConfigs() {
        return keepAwakeList;
    }
}
