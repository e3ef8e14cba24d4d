/*
 * Common Ethernet spy setting that says whether frames sent to the CPU are filtered. It has a
 * property-name constant for this setting.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface EthernetSpyCommonInterface extends ConfigItem, PropertyChangeable {

    public static final String PROP_FILTER_FRAMES_TO_CPU = "filerframestocpu";

    boolean isFilterFramesToCpu();

    void setFilterFramesToCpu(boolean filterFramesToCpu);
}
