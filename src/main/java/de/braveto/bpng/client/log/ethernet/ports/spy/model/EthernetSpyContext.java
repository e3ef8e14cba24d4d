package de.braveto.bpng.client.log.ethernet.ports.spy.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyFPGABusConfigInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAAccessInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABusConfigInterface;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Socket1000BaseT1;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Socket100BaseT1;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.SocketMini;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.SocketRJ45;

import java.util.ArrayList;
import java.util.List;

/**
 * Context holding both API and package data for a single EthernetSpy.
 *
 */
public class EthernetSpyContext {
    private final Config config;
    private final ConfigPackage readingPackage;
    private final List<EthernetSpyFPGABusConfigInterface> ethernetSpyFPGABusConfigs;
    private List<EthernetChannel> ethernetChannelList;
    private List<Integer> nmlChannelList;
    private boolean ipPortFilter;

    /**
     * Creates a new {@link EthernetSpyContext}.
     *
     * @param config           the {@link Config} of connected device
     * @param readingPackage the current {@link ConfigPackage}
     */
    public EthernetSpyContext(final Config config, final ConfigPackage readingPackage) {
        this.config = config;
        this.readingPackage = readingPackage;
        ethernetSpyFPGABusConfigs = new ArrayList<>();
        nmlChannelList = new ArrayList<>();
        retrieveEthernetSpyFPGABusConfig();
        retrieveEthernetSpyNmlCHannels();
        retrieveEthernetSpyIpPortFilterActive();
    }

    public List<EthernetChannel> getEthernetChannelList() {
        return ethernetChannelList;
    }

    public void setEthernetChannelList(List<EthernetChannel> ethernetChannelList) {
        this.ethernetChannelList = ethernetChannelList;
    }

    /**
     * Gets the {@link ConfigPackage#getPackageId()}, this context is valid for.
     *
     * @return the package id
     */
    public int getPackageId() {
        return readingPackage.getPackageId();
    }

    /**
     * Gets the {@link BusSpec}, currently valid in this context.
     *
     * @return the bus spec
     */
    public BusSpec getBusSpec() {
        return config.getLookup().lookup(BusSpec.class);
    }

    /**
     * Gets the amount of channels of all EthernetSpy FPGA bus configs of this context.
     *
     * @return the amount of channels (TX/RX)
     */
    public int getEthernetSpyChannelCount() {
        int retVal = 0;
        for (EthernetSpyFPGABusConfigInterface ethernetSpyFPGABusConfig : ethernetSpyFPGABusConfigs) {
            retVal += ethernetSpyFPGABusConfig.getChannels().size();
        }
        return retVal;
    }

    /**
     * Gets the {@link ConfigVariant}, hosting this context.
     *
     * @return the config variant
     */
    public ConfigVariant getConfigVariant() {
        return readingPackage;
    }

    /**
     * Gets the {@link TMVersionNumber} of the hosting {@link #readingPackage}.
     *
     * @return the config version
     */
    public TMVersionNumber getConfigVersion() {
        return readingPackage.getConfigVersion();
    }

    private EthernetRJ45Configuration getRJ45Configuration() {
        return (EthernetRJ45Configuration) config.lookup(EthernetRJ45Configuration.class, getPackageId());
    }

    private Ethernet100BaseT1Configuration getBase100T1Configuration() {
        return (Ethernet100BaseT1Configuration) config.lookup(Ethernet100BaseT1Configuration.class, getPackageId());
    }

    private Ethernet1000BaseT1Configuration getBase1000T1Configuration() {
        return (Ethernet1000BaseT1Configuration) config.lookup(Ethernet1000BaseT1Configuration.class, getPackageId());
    }

    private EthernetMiniPhyConfiguration getMiniConfiguration() {
        return (EthernetMiniPhyConfiguration) config.lookup(EthernetMiniPhyConfiguration.class, getPackageId());
    }

    /**
     * Looks up the corresponding, physical socket to the global {@code channelID}, if one exists.
     *
     * @param channelID the global TX/RX channel id
     * @return the corresponding 100BaseT1 socket, {@code null} if the {@code channelID} is not routed via a 100BaseT1 socket
     */
    Socket100BaseT1 getSocket100BaseT1(int channelID) {
        final Ethernet100BaseT1Configuration baseT1Configuration = getBase100T1Configuration();
        final EthernetSpyFPGABusConfigInterface ethernetSpyFPGABusConfig = getEthernetSpyFPGABusConfigForChannelId(channelID);
        if (baseT1Configuration != null && ethernetSpyFPGABusConfig != null && fpgaBusConfigContainsChannel(ethernetSpyFPGABusConfig.getEth100BaseT1(), channelID)) {
            return baseT1Configuration.getSocketForChannelID(channelID - ethernetSpyFPGABusConfig.getEth100BaseT1().getOffset());
        }
        return null;
    }

    /**
     * Looks up the corresponding, physical socket to the global {@code channelID}, if one exists.
     *
     * @param channelID the global TX/RX channel id
     * @return the corresponding RJ45 socket, {@code null} if the {@code channelID} is not routed via an RJ45 socket
     */
    SocketRJ45 getSocketRJ45(int channelID) {
        final EthernetRJ45Configuration rj45Configuration = getRJ45Configuration();
        final EthernetSpyFPGABusConfigInterface ethernetSpyFPGABusConfig = getEthernetSpyFPGABusConfigForChannelId(channelID);
        if (rj45Configuration != null && ethernetSpyFPGABusConfig != null && fpgaBusConfigContainsChannel(ethernetSpyFPGABusConfig.getRj45(), channelID)) {
            return rj45Configuration.getSocketForChannelID(channelID - ethernetSpyFPGABusConfig.getRj45().getOffset());
        }
        return null;
    }

    /**
     * Looks up the corresponding physical socket to the global {@code channelID}, if one exists.
     *
     * @param channelID the global TX/RX channel id
     * @return the corresponding 1000BaseT1 socket, {@code null} if the {@code channelID} is not routed via a 1000BaseT1 socket
     */
    Socket1000BaseT1 getSocket1000BaseT1(int channelID) {
        final Ethernet1000BaseT1Configuration baseT1Configuration = getBase1000T1Configuration();
        final EthernetSpyFPGABusConfigInterface ethernetSpyFPGABusConfig = getEthernetSpyFPGABusConfigForChannelId(channelID);
        if (baseT1Configuration != null && ethernetSpyFPGABusConfig != null && fpgaBusConfigContainsChannel(ethernetSpyFPGABusConfig.getEth1000BaseT1(), channelID)) {
            return baseT1Configuration.getSocketForChannelID(channelID - ethernetSpyFPGABusConfig.getEth1000BaseT1().getOffset());
        }
        return null;
    }

    /**
     * Looks up the corresponding, physical socket to the global {@code channelID}, if one exists.
     *
     * @param channelID the global TX/RX channel id
     * @return the corresponding Mini socket, {@code null} if the {@code channelID} is not routed via a Mini socket
     */
    SocketMini getSocketMini(int channelID) {
        final EthernetMiniPhyConfiguration miniConfiguration = getMiniConfiguration();
        final EthernetSpyFPGABusConfigInterface ethernetSpyFPGABusConfig = getEthernetSpyFPGABusConfigForChannelId(channelID);
        if (miniConfiguration != null && ethernetSpyFPGABusConfig != null && fpgaBusConfigContainsChannel(ethernetSpyFPGABusConfig.getMiniPhy(), channelID)) {
            return miniConfiguration.getSocketForChannelID(channelID - ethernetSpyFPGABusConfig.getMiniPhy().getOffset());
        }
        return null;
    }

    private boolean fpgaBusConfigContainsChannel(final FPGABusConfigInterface fpga, int channelID) {
        return fpga != null && fpga.getChannels().contains(channelID);
    }

    /**
     * Gets the no-message-lost (NML) channels.
     *
     * @return the NML channel ids
     */
    public final List<Integer> getNoMessageLostChannels() {
        return nmlChannelList;
    }

    public void retrieveEthernetSpyNmlCHannels() {
        if (!ethernetSpyFPGABusConfigs.isEmpty() && ethernetSpyFPGABusConfigs.get(0).getEth100BaseT1() != null) {
            nmlChannelList = ethernetSpyFPGABusConfigs.get(0).getEth100BaseT1().getNoMessageLostChannels();
        }
    }

    private void retrieveEthernetSpyIpPortFilterActive() {
        if (!ethernetSpyFPGABusConfigs.isEmpty() && ethernetSpyFPGABusConfigs.get(0).getEth100BaseT1() != null) {
            ipPortFilter = ethernetSpyFPGABusConfigs.get(0).getEth100BaseT1().isIpPortFilter();
        }
    }

    public boolean isIpPortFilterSupported() {
        return ipPortFilter;
    }

    /**
     * Retrieves the EthernetSpy FPGA Bus Config
     */
    private void retrieveEthernetSpyFPGABusConfig() {
        if (ethernetSpyFPGABusConfigs.isEmpty()) {
            for (FPGAAccessInterface fpga : config.getLookup().lookupAll(FPGAAccessInterface.class)) {
                if (fpga.getPackageId() == getPackageId() && fpga.getEthernetSpy() != null) {
                    ethernetSpyFPGABusConfigs.add(fpga.getEthernetSpy());
                }
            }
        }
    }

    /**
     * Gets the fpgaBusConfig containing the given channel.
     *
     * @param channelID the global TX/RX channel id
     * @return the corresponding fpgaBusConfig
     */
    private EthernetSpyFPGABusConfigInterface getEthernetSpyFPGABusConfigForChannelId(int channelID) {
        if (ethernetSpyFPGABusConfigs.isEmpty()) {
            return null;
        }
        for (EthernetSpyFPGABusConfigInterface ethernetSpyFPGABusConfig : ethernetSpyFPGABusConfigs) {
            if (fpgaBusConfigContainsChannel(ethernetSpyFPGABusConfig, channelID)) {
                return ethernetSpyFPGABusConfig;
            }
        }
        return null;
    }
}
