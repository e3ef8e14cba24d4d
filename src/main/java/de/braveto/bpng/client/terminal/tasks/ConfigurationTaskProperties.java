/*
 * Holds the JAXB-serializable map from each BPDeviceType to the configuration file written to
 * devices of that type. ConfigurationTask reads a single entry through getConfigPath using the
 * unit's type.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ConfigurationTaskProperties extends TerminalTaskProperties implements Cloneable {

    private Map<BPDeviceType, String> configPathMap;

    /**
     * Every device type starts with an empty string, so getConfigPath returns "" rather than null
     * for types never set, unless the map is replaced through setConfigPathMap.
     */
    public ConfigurationTaskProperties() {
        configPathMap = new HashMap<>();
        for (BPDeviceType devType : BPDeviceType.values()) {
            configPathMap.put(devType, "");
        }
    }

    /**
     * Returns the map itself, so changes made through it are seen by getConfigPath.
     */
    public Map<BPDeviceType, String> getConfigPathMap() {
        return configPathMap;
    }

    public void setConfigPathMap(Map<BPDeviceType, String> configPathMap) {
        this.configPathMap = configPathMap;
    }

    public String getConfigPath(BPDeviceType devType) {
        return configPathMap.get(devType);
    }

    public void setConfigPath(BPDeviceType devType, String path) {
        configPathMap.put(devType, path);
    }

    @Override
    public Type getTaskType() {
        return Type.TTT_CFGUPDATE;
    }

    /**
     * The clone gets its own copy of the path map, so a setConfigPath on one does not change the
     * other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ConfigurationTaskProperties copy = (ConfigurationTaskProperties) super.clone();
        if (configPathMap != null) {
            copy.configPathMap = new HashMap<>(configPathMap);
        }
        return copy;
    }
}
