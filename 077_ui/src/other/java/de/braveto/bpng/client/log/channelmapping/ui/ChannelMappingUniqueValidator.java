/*
 * Checks a configuration's channel mappings, reports each clash as a fatal problem and flags the
 * affected mappings. A first pass looks at each mapping alone: its source channel must resolve,
 * must differ from its target, and must not be claimed by an earlier mapping. A second pass runs
 * once for each bus type in use. It computes the effective one-based ID of every channel of that
 * bus and flags mappings whose target lands on an ID held more than once. Channels come from the
 * configuration's ChannelProvider, and CCP/XCP devices come from the CCPXCPModel instances in its
 * lookup.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.model.MappingItem;
import de.braveto.bpng.client.dbsignal.xml.model.BusID;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks that during the channel mapping each bus in the <em>Mapping Channel</em> column is mapped
 * only once onto the device and must be unique from the old channel.
 *
 */
public class ChannelMappingUniqueValidator implements Validator<TableModel> {

    private final ChannelProvider channelProvider;
    private final ChannelMapping channelMapping;

    /**
     * Uses the ChannelProvider already registered in the configuration's lookup when one exists;
     * otherwise it builds a new one over that lookup.
     */
    public ChannelMappingUniqueValidator(ChannelMapping channelMapping) {
        if (channelMapping.getConfig().getLookup().lookup(ChannelProvider.class) != null) {
            this.channelProvider = channelMapping.getConfig().getLookup().lookup(ChannelProvider.class);
        } else {
            this.channelProvider = new ChannelProvider(channelMapping.getConfig().getLookup());
        }
        this.channelMapping = channelMapping;
    }

    @Override
    public void validate(Problems problems, String compName, TableModel model) {
        Set<BusID> toCheck = new HashSet<>();

        Set<MappingItem> mappingItems = new HashSet<>();

        for (Mapping map : this.channelMapping.getMappingList()) {
            toCheck.add(map.getBusID());
            // findActChannel must run before getActChannel is read, because every check below
            // depends on the channel it resolves.
            map.findActChannel();

            if (map.getActChannel() == null) {
                StringBuilder builder = new StringBuilder(NbBundle.getMessage(
                        ChannelMappingUniqueValidator.class,
                        "ChannelMappingUniqueValidator.invalidChannel.text"));

                if (map.getBusID().equals(BusID.CCP_XCP)) {
                    // CCP XCP has its own invalid ID handling -> display a
                    // different message here
                    builder.append(" ").append(NbBundle.getMessage(
                            ChannelMappingUniqueValidator.class,
                            "ChannelMappingUniqueValidator.invalidChannel.ccpxcp.text"));
                }

                problems.append(builder.toString(), Severity.FATAL);
                map.setInvalidChannel(true);
            } else if (map.getChannelID() + map.getActChannelOffset() ==
                    map.getMapChannelID() + 1) {
                problems.append(NbBundle.getMessage(ChannelMappingUniqueValidator.class,
                        "ChannelMappingUniqueValidator.Mapping.oldChannelEqualsNewChannel.text"), Severity.FATAL);
                map.setInvalidChannel(true);
            } else if (mappingItems.contains(map.getActChannel())) {
                problems.append(NbBundle.getMessage(ChannelMappingUniqueValidator.class,
                        "ChannelMappingUniqueValidator.Mapping.channelAlreadyMapped"), Severity.FATAL);
                map.setInvalidChannel(true);
            } else {
                // Every branch sets invalidChannel, so a flag from an earlier run is cleared once
                // its problem disappears.
                mappingItems.add(map.getActChannel());
                map.setInvalidChannel(false);
            }

        }

        // toCheck holds each bus type once, so each bus's channels are scanned a single time per
        // validation.
        for (BusID bus : toCheck) {
            Set<Integer> channelIDs = new HashSet<>();

            List<Integer> invalidIDs = new ArrayList<>();

            // check CCP XCP differently
            if (bus.equals(BusID.CCP_XCP)) {
                List<CCPXCPModel> models = getAllCCPXCPModels();

                for (CCPXCPModel mdl : models) {
                    for (DeviceConfig cfg : mdl.getConfiguration().getDevice()) {
                        // A device with an active mapping counts at its one-based mapping target;
                        // otherwise it counts at its device ID plus its TSL offset, the same rule
                        // used for ordinary channels below.
                        int id = cfg.isMappingActive()
                                ? cfg.getMappingChannelID() + 1
                                : cfg.getDeviceID().intValue() + cfg.getTslOffset();

                        if (channelIDs.contains(id)) {
                            problems.append(
                                    NbBundle.getMessage(ChannelMappingUniqueValidator.class,
                                    "ChannelMappingUniqueValidator.Mapping.doubleMapping.ccpxcp",
                                    id),
                                    Severity.FATAL);

                            // Only the second and later holders of an ID raise a problem, but the
                            // ID itself goes into invalidIDs, so every mapping that targets it is
                            // flagged below.
                            invalidIDs.add(id);
                        }

                        channelIDs.add(id);
                    }
                }
            } else {
                List<Channel> channels = getChannelListForBusType(bus);
                for (Channel ch : channels) {
                    int id = ch.isMappingActive()
                            ? ch.getMappingChannelID() + 1
                            : ch.getChannelID() + ch.getTslOffset();

                    if (ch instanceof EthSocketChannel) {
                        if (!ch.isMappingActive()) {
                            // unmapped Ethernet socket channels are offset by 100
                            id += 100;
                        }
                    }

                    // For example, an unmapped channel with ID 3 and offset 0 and a mapped channel
                    // with mappingChannelID 2 both yield 3. The later one is reported, and 3 is
                    // recorded as invalid.
                    if (channelIDs.contains(id)) {
                        problems.append(
                                NbBundle.getMessage(ChannelMappingUniqueValidator.class,
                                "ChannelMappingUniqueValidator.Mapping.doubleMapping.channel",
                                ch.toString()),
                                Severity.FATAL);

                        invalidIDs.add(id);
                    }

                    channelIDs.add(id);
                }
            }

            // set mappings which collide to invalid state
            for (Mapping map : this.channelMapping.getMappingList()) {
                if (map.getBusID().equals(bus)) {
                    // Compares in one-based terms, so mapChannelID 2 is flagged when 3 is in
                    // invalidIDs; mappings of this bus that don't collide have the flag cleared.
                    if (invalidIDs.contains(map.getMapChannelID() + 1)) {
                        map.setInvalidMapping(true);
                    } else {
                        map.setInvalidMapping(false);
                    }
                }
            }
        }
    }

    /**
     * Returns a list of channels which match the desired {@link BusID}.
     *
     * @param id bus ID to get all channels for
     *
     * @return the list of found channels
     */
    private List<Channel> getChannelListForBusType(BusID id) {
        // Bus types without a case here get an empty list, so their mappings never collide in the
        // second pass and their invalidMapping flag is cleared.
        switch (id) {
            case ANALOG:
                return channelProvider.getAllAnalogBusChannels();
            case CAMERA:
                return channelProvider.getAllCameraBusChannels();
            case CAN:
                return channelProvider.getAllCANBusChannels();
            case ETHERNET:
                // Ethernet also takes in the FPGA E bus channels, so their IDs are compared
                // against each other too.
                List<Channel> retVal = channelProvider.getAllEthernetBusChannels();
                retVal.addAll(channelProvider.getAllFpgaEBusChannels());
                return retVal;
            case FLEX_RAY:
                return channelProvider.getAllFlexRayBusChannels();
            case GPIO:
                return channelProvider.getAllDigitalInBusChannels();
            case LIN:
                return channelProvider.getAllLINBusChannels();
            case SERIAL:
                return channelProvider.getAllSerialBusChannels();
            default:
                return new ArrayList<>();
        }
    }

    private List<CCPXCPModel> getAllCCPXCPModels() {
        // Collects every CCPXCPModel in the provider's lookup into a list for iteration.
        return new ArrayList<>(channelProvider.getLookup().lookupAll(CCPXCPModel.class));
    }

    @Override
    public Class<TableModel> modelType() {
        return TableModel.class;
    }
}
