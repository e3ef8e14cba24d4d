/*
 * Extends the generic DB with methods that turn the stored AUTOSAR model objects into bus-specific
 * database entries. For CAN, FlexRay and Ethernet, each method walks the channels and their frame
 * triggerings, feeds them into one builder and returns that builder's accumulated list. LIN is not
 * supported and throws. The AUTOSAR version checks delegate to the single Autosar object held in
 * the DB. It also offers a lookup from a communication connector port to the ECU instance that
 * owns it.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.parser.xml.DB;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AutosarDB extends DB {
    
    private static final Logger LOG = Logger.getLogger(AutosarDB.class.getName());

    public boolean isAutosar3() {
        return get(Autosar.class).isAutosar3();
    }

    public boolean isAutosar4() {
        return get(Autosar.class).isAutosar4();
    }

    @Override
    public List<CanDBMessage> createCanDBMessages(BusDBChannelEntry entry) {
        // One builder serves every CAN channel, so its message list and its signal builder's
        // caches span all channels in the DB.
        final CanDBMessageBuilder result = new CanDBMessageBuilder(this, entry);
        for (CanChannel channel : getAll(CanChannel.class)){
            for (CanFrameTriggering triggering : channel.getFrameTriggeringList()) {
                result.addMessageForFrameTriggering(triggering);
            }
        }
        return result.getMessageList();
    }

    @Override
    public List<FlexRayDBFrame> createFlexRayDBFrames(BusDBChannelEntry entry) {
        final FlexRayDBFrameBuilder result = new FlexRayDBFrameBuilder(this, entry);
        for(FlexRayCluster cluster:getAll(FlexRayCluster.class)){
            // The builder is told the current cluster before any of that cluster's triggerings are
            // added.
            result.setFlexRayCluster(cluster);
            // When a cluster has conditional sections, only their channels are walked and the
            // cluster's direct channel list is ignored. Otherwise the direct channels are used.
            if(cluster.getFlexRayClusterConditionalList().size()> 0){
                for (FlexRayClusterConditional conditional:cluster.getFlexRayClusterConditionalList()){
                    for (FlexRayChannel channel:conditional.getFlexRayChannelList()){
                        for (FlexRayFrameTriggering triggering : channel.getFrameTriggeringList()) {
                            result.addMessageForFrameTriggering(triggering);
                        }
                    }  
                }   
            } else {        
                for (FlexRayChannel channel : cluster.getChannelList()){
                    for (FlexRayFrameTriggering triggering : channel.getFrameTriggeringList()) {
                        result.addMessageForFrameTriggering(triggering);
                    }
                }
            }
        }
        return result.getFrameList();
    }

    public List<LinDBFrame> createLinDBFrames(BusDBChannelEntry entry) {
        // Callers get an exception rather than an empty list.
        throw new UnsupportedOperationException("AUTOSAR for LIN not implemented yet");
    }

    @Override
    public List<EthernetDBFrame> createEthernetDBFrames(BusDBChannelEntry entry) {
        // Unlike the CAN and FlexRay builders, this one is not given the channel entry.
        final EthernetDBFrameBuilder builder= new EthernetDBFrameBuilder(this);
        final Collection<? extends EthernetPhysicalChannel> channels = getAll(EthernetPhysicalChannel.class);
        for (EthernetPhysicalChannel channel : channels){
            builder.addFramesOfChannel(channel);
        }
        return builder.getFrameList();
    }

    /**
     * Returns the first EcuInstance whose ports include this port's identifier. If none matches,
     * it logs at INFO and returns null, so callers must handle null.
     */
    EcuInstance getParentEcuInstance(CommConnectorPort outPort) {
        for (EcuInstance ecu : getAll(EcuInstance.class)){
            if (ecu.containsCommConnectorPort(outPort.getIdentifier())){
                return ecu;
            }
        }
        LOG.log(Level.INFO, "No EcuInstance found for frame port \"{0}\"", outPort.getIdentifier());
        return null;
    }
}
