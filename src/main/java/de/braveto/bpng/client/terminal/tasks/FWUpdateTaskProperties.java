/*
 * Holds the settings for a firmware update task: a map from device type to a firmware string, and
 * a flag that forces component updates. It reports its task type as firmware update. A clone gets
 * its own copy of the map, so adding or removing entries on one task does not change another
 * task's map.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.util.BPDeviceType;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FWUpdateTaskProperties extends TerminalTaskProperties implements Cloneable {

    /**
     * Starts empty. setFwMap stores whatever map it is given, including null; clone allows for
     * null.
     */
    private Map<BPDeviceType, String> fwMap = new HashMap<>();
    private boolean forceComponentsUpdate = false; // do not update if the same version is already loaded

    public FWUpdateTaskProperties() {
    }

    public Map<BPDeviceType, String> getFwMap() {
        return fwMap;
    }

    public void setFwMap(Map<BPDeviceType, String> map) {
        this.fwMap = map;
    }

    public boolean isForceComponentsUpdate() {
        return forceComponentsUpdate;
    }

    public void setForceComponentsUpdate(boolean forceComponentsUpdate) {
        this.forceComponentsUpdate = forceComponentsUpdate;
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_FWUPDATE;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies only the map reference, so without the step below both objects would
        // share one mutable map. The new HashMap copies the entries, and the keys and values
        // themselves are shared.
        FWUpdateTaskProperties copy = (FWUpdateTaskProperties) super.clone();
        if (fwMap != null) {
            copy.fwMap = new HashMap<>(fwMap);
        }
        return copy;
    }

}
