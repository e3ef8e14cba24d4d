/*
 * Holds the Ethernet socket configuration for one package, built from an EthernetSocketContext and
 * read and written through JiBX. setFPGAConfiguration sums socket channels over the FPGAs that
 * share this package id and trims the socket list to that sum. It then creates missing sockets,
 * works out logging modes, connects tap partners and makes sure the current port mode is one of
 * the available modes. marshal and unmarshal hand this object to the JiBX handlers registered
 * under the class name.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSocketFPGABusConfigInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAAccessInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.HashSet;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public final class EthernetSocketConfiguration extends FPGAEConfig implements IUnmarshallable, IMarshallable {

    private final EthernetSocketContext context;

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v6Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v7Factory"
            + "|";

    public static EthernetSocketConfiguration create(final IUnmarshallingContext unmarshalContext) {
        // Factory used while unmarshalling; the user context must be an EthernetSocketContext.
        return new EthernetSocketConfiguration((EthernetSocketContext) unmarshalContext.getUserContext());
    }

    public EthernetSocketConfiguration(final EthernetSocketContext context) {
        super(context);
        setPackageId(context.getPackageId());
        setBusSpec(context.getBusSpec());
        // Copies constraints from the context; when they are null, the defaults from the
        // superclass remain.
        setFPGAEConfigConstraints(context.getFpgaeConfigConstrains());
        this.context = context;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ETHERNET_SOCKET;
    }  

    public void setFPGAConfiguration(final ConfigFileList<? extends FPGAAccessInterface> fpgas) {
        // Example: two FPGAs with 4 and 2 socket channels give a count of 6.
        int channelCount = 0;
        for (final FPGAAccessInterface fpga: fpgas.getConfigListWithPackageId(getPackageId())) {
            channelCount += fpga.getChannelCountForBus(FPGABus.ETHERNET_SOCKET);
        }
        // Removes sockets only from the end of the list; missing sockets are added later by
        // assureSocketExist.
        adjustSerialChannelsToCount(channelCount);
        setFPGAConfigurationToChannels(fpgas);
    }

    public void setFPGAEConfigConstraints(final EthernetSocketFPGABusConfigInterface ethernetSocketConfig) {
        // The constraints are optional; null leaves the switch speeds, BroadR-Reach support and
        // instant reconfiguration unchanged.
        if (ethernetSocketConfig != null) {
            setAllowedSwitchSpeedList(new HashSet<>(ethernetSocketConfig.getAllowedSwitchSpeedList()));
            setBroadRReachSupported(ethernetSocketConfig.isBroadRReachFeatureActive());
            setInstantReconf(ethernetSocketConfig.isInstantReconf());
        }
    }

    private void adjustSerialChannelsToCount(final int channelCount) {
        while (getEthernetSocketList().size() > channelCount) {
            getEthernetSocketList().remove(getEthernetSocketList().size() - 1);
        }
    }

    private void setFPGAConfigurationToChannels(final ConfigFileList<? extends FPGAAccessInterface> fpgas) {
        for (final FPGAAccessInterface fpga: fpgas.getConfigListWithPackageId(getPackageId())) {
            if (fpga.getEthernetSocket() == null) {
                continue;
            }

            // The raw cast treats the channels as Integer ids. Subtracting the variant's port
            // offset gives the zero-based channel id, e.g. channel 3 with offset 1 gives 2.
            for (int channelId: (List<Integer>) (List) fpga.getEthernetSocket().getChannels()) {
                assureSocketExist(channelId - getFPGAEVariant().getDefaultPortNumberOffset());
            }
        }

        /* determine the logging modes before connecting the tap partners */
        retrieveLoggingModes(true);
        connectTapPartner();

        // If the current mode is no longer offered, the first available mode is chosen; an empty
        // list leaves it unchanged.
        if (!getLoggingModes().isEmpty() && !getLoggingModes().contains(getCurrentPortMode())) {
            setCurrentPortMode((LoggingMode) getLoggingModes().get(0));
        }
    }

    /**
     * Linear search by channel id. A new socket gets the shared context and this object as its
     * constraints.
     */
    private void assureSocketExist(final int channelId) {
        for (final EthSocketConfig socket: getEthernetSocketList()) {
            if (socket.getChannelID() == channelId) {
                return;
            }
        }
        getEthernetSocketList().add(new EthSocketConfig(channelId, context, this));
    }

    @Override
    public void unmarshal(IUnmarshallingContext unmarshallingContext) throws JiBXException {
        // Delegates to the unmarshaller registered for this class name; marshal does the same with
        // the marshaller.
        unmarshallingContext.getUnmarshaller("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration")
                .unmarshal(this, unmarshallingContext);
    }

    @Override
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration";
    }

    @Override
    public void marshal(IMarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.getMarshaller("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration")
                .marshal(this, marshallingContext);
    }

}
