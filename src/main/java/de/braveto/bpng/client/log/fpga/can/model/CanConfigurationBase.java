/*
 * Maps the FPGAs of one package onto this configuration's CAN channels and groups the channels by
 * wake group. setFPGAConfiguration first sizes the channel list from the summed channel counts of
 * the package's FPGAs. It then checks every channel against every FPGA, applies the config
 * variant, FPGA-specific settings and a computed name, and files each matching channel under its
 * wake group. getCANChannelGroupForChannel later searches those groups, so it finds channels only
 * after a configuration has been applied. The CANCommon and selector accessors return null or an
 * empty list, and listener registration does nothing.
 */
package de.braveto.bpng.client.log.fpga.can.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.CANCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANSelector;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;

import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CanConfigurationBase extends AbstractFPGABusConfigRoot implements CANChannelProvider {

    protected final Map<FPGAWakeGroup, CanChannelGroup> channelGroups = new HashMap<>();

    private BusSpec busSpec;

    public final void setFPGAConfiguration(final ConfigFileList<? extends FPGA> fpgas) {
        // Example: two FPGAs with this package ID that report 4 and 2 channels for the bus give 6.
        int channelcount = 0;
        for (final FPGA fpga : fpgas.getConfigListWithPackageId(getPackageId())) {
            channelcount += fpga.getChannelCountForBus(getFPGABus());
        }
        // This must run first so that getCanBaseChannelList already holds the right number of
        // channels when they are mapped.
        adjustCanChannelsToCount(channelcount);
        setFPGAConfigurationToChannels(fpgas);
    }

    protected abstract void adjustCanChannelsToCount(int channelcount);

    protected abstract FPGABus getFPGABus();

    protected abstract FPGAWakeGroup getFPGAWakeGroupForChannelId(FPGA fpga, int channelId);

    // Set specific properties for the current fpga to the channel
    protected abstract void setFPGASpecificSettingsToChannel(FPGA fpga, CanChannelBase channel, ConfigVariant configVariant);

    protected abstract List<? extends CanChannelBase> getCanBaseChannelList();

    private void setFPGAConfigurationToChannels(final ConfigFileList<? extends FPGA> fpgas) {
        // Groups are rebuilt from scratch on each call, which drops channels left from any earlier
        // configuration.
        channelGroups.clear();
        for (final CanChannelBase channelBase : getCanBaseChannelList()) {
            for (final FPGA fpga : fpgas.getConfigListWithPackageId(this.getPackageId())) {
                // The lookup uses the offset-adjusted channel ID plus the bus offset. For example,
                // ID 3 with a bus offset of 16 matches only if 19 is listed. A channel matched by
                // several FPGAs runs this block once per match.
                if (fpga.containsBus(getFPGABus()) && fpga.getForBus(getFPGABus()).getChannels().contains(channelBase.getChannelID() + fpga.getForBus(getFPGABus()).getOffset())) {
                    final FPGAWakeGroup wakeUpGroup = getFPGAWakeGroupForChannelId(fpga, channelBase.getChannelID());
                    // A null group leaves the wakeable flag as it was.
                    if (wakeUpGroup != null) {
                        channelBase.setWakeable(true);
                    }

                    channelBase.setConfigVariant(getConfigVariant());

                    // apply the fpga-specific settings to the channel
                    setFPGASpecificSettingsToChannel(fpga, channelBase, getConfigVariant());

                    // A name that is already set is kept.
                    if (channelBase.getName() == null || channelBase.getName().isEmpty()) {
                        channelBase.calculateChannelName();
                    }
                    // HashMap allows a null key, so channels without a wake group are gathered
                    // into one group stored under null.
                    if (!channelGroups.containsKey(wakeUpGroup)) {
                        channelGroups.put(wakeUpGroup, new CanChannelGroup());
                    }
                    channelGroups.get(wakeUpGroup).addChannel(channelBase);
                }
            }
        }
    }

    @Override
    protected void setPackageIdToInternalClasses(final int packageId) {
        for (final CANChannel channel : this.getCANChannels()) {
            channel.setPackageId(packageId);
        }
    }

    @Override
    public final CANCommon getCANHSCommon() {
        return null;
    }

    @Override
    public final CANCommon getCANLSCommon() {
        return null;
    }

    @Override
    public final CANCommon getCANMultiCommon() {
        return null;
    }

    @Override
    public final List<CANCommon> getCANCommonList() {
        return null;
    }

    @Override
    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        //nothing to do
    }

    @Override
    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        //nothing to do
    }

    @Override
    public final CANSelector getCanSelectorMode() {
        return null;
    }

    @Override
    public final void setCanSelectorMode(final CANSelector canSelector) {
        //nothing to do
    }

    @Override
    public final List<? extends CANSelector> getCanSelectorModeList() {
        return Collections.emptyList();
    }

    @Override
    public final CANChannelGroup getCANChannelGroupForChannel(final CANChannel channel) {
        for (final CanChannelGroup group : channelGroups.values()) {
            for (final CanChannelBase ch : group.getChannelList()) {
                if (ch.equals(channel)) {
                    return group;
                }
            }
        }
        // Thrown when no group holds an equal channel, including when no configuration has been
        // applied yet.
        throw new IndexOutOfBoundsException("CANChannel to group mismatch");
    }

    @Override
    public final BusSpec getBusSpec() {
        return busSpec;
    }

    public final void setBusSpec(final BusSpec busSpec) {
        this.busSpec = busSpec;
    }
}
