/*
 * Holds the FlexRay bus configuration as a list of controllers, each carrying two channels, plus a
 * map from FPGA wake groups to channel groups. setFPGAConfiguration sums the FlexRay channel
 * counts of all FPGAs sharing this package id, trims or extends the controller list to half that
 * count, then matches each channel to the FPGA listing its id to set wake, keep-awake, config
 * variant and no-message-lost flags and to file it into a wake group. The FlexRay query methods
 * read the controller list and that map, so wake lookups find nothing until this step has run.
 * JiBX reads and writes the object through marshallers looked up by class name.
 */
package de.braveto.bpng.client.log.fpga.flexray.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Flexray config root.
 */
public class FlexRayConfiguration extends AbstractFPGABusConfigRoot implements FlexRayChannelProvider, IUnmarshallable, IMarshallable {

    /**
     * All flexray controllers.
     */
    private List<FlexRayCtrlConfig> controllerList = new ArrayList<>();

    /**
     * Flexray wake groups.
     */
    private final Map<FPGAWakeGroup, FlexRayWakeGroup> wakeGroups = new HashMap<>();

    /**
     * Bus spec for this config type.
     */
    private BusSpec busSpec;

    /**
     * Flexray defaults.
     */
    private FlexRayConfigDefaults defaults;

    /**
     * Returns controller list.
     */
    public List<FlexRayCtrlConfig> getControllerList() {
        // A null list is replaced by a fresh empty one here, so callers of this getter never see
        // null; the other methods read the field directly.
        if (controllerList == null) {
            controllerList = new ArrayList<>();
        }
        return controllerList;
    }

    /**
     * Sets controller list.
     */
    public void setControllerList(final List<FlexRayCtrlConfig> list) {
        // Null is ignored and the current list kept; a non-null list is stored as the same object,
        // so later changes the caller makes to it show up here.
        if (list != null) {
            controllerList = list;
        }
    }

    /**
     * Sets fpga configuration.
     */
    @SuppressWarnings("unchecked")
    public void setFPGAConfiguration(final ConfigFileList<? extends FPGA> fpgas) {

        // Only FPGAs with this configuration's package id count; for example, two FPGAs reporting
        // 2 and 4 FlexRay channels give 6, which leads to three controllers.
        int channelCount = 0;
        for (FPGA fpga : fpgas.getConfigListWithPackageId(getPackageId())) {
            channelCount += fpga.getChannelCountForBus(FPGABus.FLEXRAY);
        }

        // Resizing must come first so that every channel id the FPGAs report has a channel object
        // when the matching pass runs.
        adjustSerialChannelsToCount(channelCount);

        // Wake groups are rebuilt from scratch on each call.
        setFPGAConfigurationToChannels(fpgas);

    }

    /**
     * Adjusts the controller list to the channel count, two channels per controller.
     *
     * @param channelCount Count of channels
     */
    private void adjustSerialChannelsToCount(final int channelCount) {

        // The check runs before any controller is removed, so an odd count such as 5 throws and
        // leaves the list unchanged.
        if (channelCount % 2 != 0) {
            throw new IndexOutOfBoundsException("Invalid flexray channelcount!");
        }

        // Delete surplus controllers
        while (controllerList.size() * 2 > channelCount) {
            // Controllers are dropped from the end; going from four controllers to a count of 4
            // removes the last two and keeps the first two with their channels.
            controllerList.remove(controllerList.size() - 1);
        }

        // Add missing controllers
        int currentChannelId = controllerList.size() * 2;

        // New channel ids continue after the existing ones: with one controller and a count of 6,
        // ids start at 2 and the loop adds controllers holding channels 2,3 and 4,5.
        while (controllerList.size() * 2 < channelCount) {

            // The constructor reads baud rate values from defaults, so setDefaults must have been
            // called before any controller is added here.
            FlexRayCtrlConfig ctrl = new FlexRayCtrlConfig(defaults);

            FlexRayChannelConfig channel = new FlexRayChannelConfig(currentChannelId++, getPackageId(), defaults);
            ctrl.addFlexRayProperties(channel);

            channel = new FlexRayChannelConfig(currentChannelId++, getPackageId(), defaults);
            ctrl.addFlexRayProperties(channel);

            controllerList.add(ctrl);
        }
    }

    /**
     * Sets fpga configuration to all channels.
     * All channels will find their correct device configuration.
     *
     * @param fpgas List of FPGAs
     */
    @SuppressWarnings("unchecked")
    private void setFPGAConfigurationToChannels(ConfigFileList<? extends FPGA> fpgas) {
        // Clearing first drops groups from an earlier call, whose channels may since have been
        // removed.
        wakeGroups.clear();
        for (FlexRayCtrlConfig controller : controllerList) {
            for (FlexRayChannelConfig channel : controller.getChannelList()) {

                // Every FPGA with this package id is checked for every channel, and each one that
                // lists the channel id is applied in turn.
                for (FPGA fpga : fpgas.getConfigListWithPackageId(getPackageId())) {

                    // containsBus is tested first so getForBus is only called on an FPGA that has
                    // a FlexRay section.
                    if (fpga.containsBus(FPGABus.FLEXRAY) && fpga.getForBus(FPGABus.FLEXRAY).getChannels().contains(channel.getChannelID())) {

                        // Wakeup group
                        FPGAWakeGroup wakeUpGroup = fpga.getFlexRay().getFPGAWakeGroupList().getWakeGroupForChannelId(channel.getChannelID());
                        // The flags are only ever set to true here, so a channel outside any wake
                        // group keeps whatever values it already had.
                        if (wakeUpGroup != null) {
                            channel.setWakeable(true);
                            channel.setKeepAwakeable(true);
                        }

                        // Config variant
                        channel.setConfigVariant(getConfigVariant());

                        // No message lost channels
                        channel.setNoMessageLostModeSupported(fpga.getFlexRay().getNoMessageLostChannels().contains(channel.getChannelID()));

                        // Add to wake group
                        if (!wakeGroups.containsKey(wakeUpGroup)) {
                            // The key can be null, which HashMap allows, so all channels outside
                            // any FPGA wake group end up together in one FlexRayWakeGroup under
                            // the null key.
                            wakeGroups.put(wakeUpGroup, new FlexRayWakeGroup());
                        }
                        wakeGroups.get(wakeUpGroup).addChannel(channel);
                    }
                }
            }
        }
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_FLEXRAY;
    }

    @Override
    protected void setPackageIdToInternalClasses(final int packageId) {
        // Each controller receives the new package id; channels created later in
        // adjustSerialChannelsToCount take it from getPackageId when they are built.
        for (FlexRayCtrlConfig cfg : this.controllerList) {
            cfg.setPackageId(packageId);
        }
    }

    //-------------------------------------------------------------------------------------------------------------
    // FlexRay API
    //-------------------------------------------------------------------------------------------------------------

    @Override
    public List<FlexRayChannel> getFlexRayChannels() {
        // A new list is built on each call, in controller order then channel order; controllers
        // holding channels 0,1 and 2,3 give 0,1,2,3.
        List<FlexRayChannel> result = new ArrayList<>();
        for (FlexRayController controller : controllerList) {
            result.addAll(controller.getFlexRayChannels());
        }
        return result;
    }

    @Override
    public FlexRayCommon getFlexRayCommon() {
        return null;
    }

    @Override
    public int getNumFlexRayControllers() {
        return controllerList.size();
    }

    @Override
    public FlexRayController getFlexRayControllerSettings(final int controllerId) {
        // The first controller with a matching id is returned, or null when none matches.
        for (FlexRayController settings : controllerList) {
            if (settings.getControllerID() == controllerId) {
                return settings;
            }
        }
        return null;
    }

    @Override
    public FlexRayController getFlexRayControllerSettings(final FlexRayChannel channel) {
        for (FlexRayController settings : controllerList) {
            // Matching relies on the channel's equals through contains, and the first controller
            // holding the channel wins.
            if (settings.getFlexRayChannels().contains(channel)) {
                return settings;
            }
        }
        return null;
    }

    @Override
    public WakeUpAndKeepAwakeItem getFlexRayWakeUpAndKeepAwakeForChannel(final FlexRayChannel channel) {

        // The map is empty until setFPGAConfiguration has run, so the result is null before then;
        // after it, channels outside any FPGA wake group are found in the null-key group.
        for (FlexRayWakeGroup wakeGroup : wakeGroups.values()) {
            if (wakeGroup.getFlexRayChannels().contains(channel)) {
                return wakeGroup;
            }
        }
        return null;
    }

    @Override
    public TMVersionNumber getConfigVersion() {
        // Delegates to the config variant, so one must be set before this is called.
        return getConfigVariant().getConfigVersion();
    }

    /**
     * Sets the bus spec.
     *
     * @param busSpec BusSpec
     */
    public void setBusSpec(final BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    @Override
    public BusSpec getBusSpec() {
        return busSpec;
    }

    /**
     * Sets defaults.
     */
    public void setDefaults(FlexRayConfigDefaults defaults) {
        // Defaults are only read when adjustSerialChannelsToCount creates new controllers and
        // channels.
        this.defaults = defaults;
    }

    /**
     * Returns schemaLocation.
     */
    public String getSchemaLocation() {
        // The value comes from the shared default, and setSchemaLocation stores nothing, so what
        // JiBX reads in does not change it.
        return getDefaultSchemaLocation();
    }

    /**
     * Set schemaLocation.
     */
    public void setSchemaLocation(final String schemaLocation) {
        // we reuse the constant
    }

//     JiBX

    /** JiBX factory holder extension, loaded when binding defined. */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.log.fpga.flexray.model.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.flexray.model.JiBX_binding_02Factory|";
    /** JiBX generated unmarshalling handler. Unmarshals from <code>FlexRayConfiguration</code> structure name.
      * @throws JiBXException on error in unmarshalling code
      */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        // The unmarshaller registered in the context under this class name fills this existing
        // instance.
        ictx.getUnmarshaller("de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration").unmarshal(this, ictx);
    }
    /** JiBX generated name lookup. Returns the mapped class name. */
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration";
    }
    /** JiBX generated marshalling method. Marshals to <code>FlexRayConfiguration</code> structure name.
      * @throws JiBXException on error in marshalling code
      */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        // The marshaller registered in the context under this class name writes this instance out.
        ictx.getMarshaller("de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration").marshal(this, ictx);
    }
}
