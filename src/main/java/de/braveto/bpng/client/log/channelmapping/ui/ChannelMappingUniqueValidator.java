/*
 * Checks the mapping list for conflicts and marks each mapping with two flags. The first pass
 * resolves each mapping's actual channel and sets invalidChannel. It reports a fatal problem if
 * there is no channel, if the target equals the current channel number, or if an earlier mapping
 * already took that channel. The second pass runs once for each bus in use. It computes the
 * effective number of every channel on that bus, or of every CCP/XCP device, and reports
 * duplicates. It then sets invalidMapping on mappings whose target hits a duplicated number. The
 * TableModel argument is not read.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.MappingItem;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.global.BusID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ChannelMappingUniqueValidator implements Validator<TableModel> {

    private final ChannelProvider channelProvider;
    private final ChannelMapping channelMapping;

    public ChannelMappingUniqueValidator(ChannelMapping channelMapping) {
        
        // Reuses a ChannelProvider from the config lookup when one exists, otherwise builds one
        // over the same lookup.
        if(channelMapping.getConfig().getLookup().lookup(ChannelProvider.class) != null)
            this.channelProvider = channelMapping.getConfig().getLookup().lookup(ChannelProvider.class);
        else
            this.channelProvider = new ChannelProvider(channelMapping.getConfig().getLookup());
        this.channelMapping = channelMapping;
    }

    @Override
    public void validate(Problems problems, String compName, TableModel model) {

        // Buses that appear in the mapping list, so the second pass skips buses nobody maps on.
        Set<BusID> toCheck = new HashSet<>();
        Set<MappingItem> mappingItems = new HashSet<>();

        for (Mapping map : channelMapping.getMappingList()) {

            toCheck.add(map.getBusID());
            map.findActChannel();

            if(map.getActChannel() == null) {

                StringBuilder str = new StringBuilder(NbBundle.getMessage(ChannelMappingUniqueValidator.class, "ChannelMappingUniqueValidator.invalidChannel.text"));
                if(map.getBusID().equals(BusID.CCP_XCP))
                    str.append(" ").append(NbBundle.getMessage(ChannelMappingUniqueValidator.class, "ChannelMappingUniqueValidator.invalidChannel.ccpxcp.text"));
                problems.append(str.toString(), Severity.FATAL);
                map.setInvalidChannel(true);
            } else if((map.getChannelID()+map.getActChannelOffset()) == map.getMapChannelID()+1) {

                problems.append(NbBundle.getMessage(
                    ChannelMappingUniqueValidator.class, "ChannelMappingUniqueValidator.Mapping.oldChannelEqualsNewChannel.text"), Severity.FATAL);
                map.setInvalidChannel(true);
            } else if(mappingItems.contains(map.getActChannel())) {
                
                problems.append(NbBundle.getMessage(
                    ChannelMappingUniqueValidator.class, "ChannelMappingUniqueValidator.Mapping.channelAlreadyMapped"), Severity.FATAL);
                map.setInvalidChannel(true);
            } else {

                mappingItems.add(map.getActChannel());
                map.setInvalidChannel(false);
            }
        }

        for (BusID bus : toCheck) {

            Set<Integer> channelIDs = new HashSet<>();
            List<Integer> invalidIDs = new ArrayList<>();

            if (bus.equals(BusID.CCP_XCP)) {

                for (CCPXCPModel mdl : getAllCCPXCPModels()) {

                    for (DeviceConfig cfg : mdl.getConfiguration().getDevice()) {

                        // A mapped device counts by its target plus one. An unmapped device counts
                        // by its device ID plus TSL offset.
                        int id = cfg.isMappingActive() ? cfg.getMappingChannelID() + 1 : cfg.getDeviceID() + cfg.getTslOffset();

                        // Every repeat after the first is reported, so a number used three times
                        // gives two problems.
                        if (channelIDs.contains(id)) {

                            problems.append(
                                NbBundle.getMessage(ChannelMappingUniqueValidator.class, "ChannelMappingUniqueValidator.Mapping.doubleMapping.ccpxcp", id),
                                Severity.FATAL);
                            invalidIDs.add(id);
                        }

                        channelIDs.add(id);
                    }
                }
            } else {

                for (Channel ch : getChannelListForBusType(bus)) {

                    int id = ch.isMappingActive() ? ch.getMappingChannelID() + 1 : ch.getChannelID() + ch.getTslOffset();

                    if (ch instanceof EthSocketChannel && !ch.isMappingActive()) {

                        // For example, an unmapped socket channel with number 2 and offset 0
                        // counts as 102.
                        id += 100;
                    }

                    if (channelIDs.contains(id)) {

                        problems.append(
                            NbBundle.getMessage(ChannelMappingUniqueValidator.class, "ChannelMappingUniqueValidator.Mapping.doubleMapping.channel", ch.toString()),
                            Severity.FATAL);
                        invalidIDs.add(id);
                    }

                    channelIDs.add(id);
                }
            }

            for (Mapping map : channelMapping.getMappingList()) {
                
                if(map.getBusID().equals(bus)) {
        
                    // Compared one-based, matching how ids were built above; a mapping whose
                    // target number is not duplicated has its flag cleared.
                    if(invalidIDs.contains(map.getMapChannelID()+1)) {
                    
                        map.setInvalidMapping(true);
                    } else {

                        map.setInvalidMapping(false);
                    }
                }
            }
        }
    }

    /**
     * Buses without a case return an empty list, so they add no numbers and clear invalidMapping
     * on their mappings.
     */
    private List<? extends Channel> getChannelListForBusType(BusID id) {

        switch (id) {

            case ANALOG: {

                return channelProvider.getAllAnalogChannels();
            }
            case CAMERA: {

                return channelProvider.getAllCameraChannels();
            }
            case CAN: {

                return channelProvider.getAllCANChannels();
            }
            case ETHERNET: {

                return channelProvider.getAllEthernetAndEthernetFPGAEChannels();
            }
            case FLEX_RAY: {

                return channelProvider.getAllFlexRayChannels();
            }
            case GPIO: {

                return channelProvider.getAllDigitalInChannels();
            }
            case LIN: {

                return channelProvider.getAllLINChannels();
            }
            case SERIAL: {

                return channelProvider.getAllSerialChannels();
            }
            case MII: {

                return channelProvider.getAllEthernetSpyChannels();
            }
            default: {

                return new ArrayList<>();
            }
        }
    }

    private List<? extends CCPXCPModel> getAllCCPXCPModels() {

        // Copies every CCPXCPModel found in the provider's lookup.
        return new ArrayList<>(channelProvider.getLookup().lookupAll(CCPXCPModel.class));
    }

  @Override
  public Class<TableModel> modelType() {

    // Declares TableModel as the model type, matching the outline table the builder registers this
    // on.
    return TableModel.class;
  }
}
