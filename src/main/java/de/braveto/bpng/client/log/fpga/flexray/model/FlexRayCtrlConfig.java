/*
 * Controller settings for one FlexRay controller, built on FlexRayControllerSettings, with a
 * constructor that seeds baud rate values from shared defaults and a typed channel-list view used
 * when reading and writing the configuration.
 */
package de.braveto.bpng.client.log.fpga.flexray.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.log.flexray.FlexRayControllerSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Flexray controller configuration.
 */
public class FlexRayCtrlConfig extends FlexRayControllerSettings {

    public FlexRayCtrlConfig() {
    }

    /**
     * Constructor.
     *
     * @param defaults FlexRayConfigDefaults
     */
    public FlexRayCtrlConfig(final FlexRayConfigDefaults defaults) {
        // defaults must not be null, since both values are read from it at once.
        setBaudrate(defaults.getBaudRate());
        setFlexRayBaudrateUnit(defaults.getBaudRateUnit());
    }
    
    /**
     * Returns channel list.
     */
    public List<FlexRayChannelConfig> getChannelList() {
        // A null channel list stays null; otherwise the result is a new list holding only the
        // entries that are FlexRayChannelConfig, and any other channel type is left out.
        if (getFlexRayChannels() == null) {
            return null;
        }
        List<FlexRayChannelConfig> retVal = new ArrayList<>();
        for (FlexRayChannel channel : getFlexRayChannels()) {
            if (channel instanceof FlexRayChannelConfig) {
                retVal.add((FlexRayChannelConfig) channel);
            }
        }
        return retVal;
    }

    /**
     * Set channel list.
     */
    public void setChannelList(final List<FlexRayChannelConfig> list) {
        if (list != null) {
            // A null list is ignored; otherwise the existing channels are cleared before the new
            // ones are added in list order.
            clear();
            for (FlexRayChannelConfig channel : list) {
                addFlexRayProperties(channel);
            }
        }
    }

//     JiBX

    /** JiBX factory holder extension, loaded when binding defined. */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.log.fpga.flexray.model.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.flexray.model.JiBX_binding_02Factory|";

}
