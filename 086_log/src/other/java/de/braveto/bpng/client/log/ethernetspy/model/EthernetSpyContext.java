/*
 * Carries the state of one read, namely the overall config and the package being read, to objects
 * that JiBX builds for the Ethernet spy configuration. It hands over the package id, product and
 * bus spec, and resolves a channel id to its RJ45 or 100BaseT1 socket. That resolution goes
 * through the breakout configurations registered in the config for the same package id.
 */
package de.braveto.bpng.client.log.ethernetspy.model;

import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration;
import de.braveto.bpng.client.log.ethernetspy.model.baset1.Socket100BaseT1;
import de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration;
import de.braveto.bpng.client.log.ethernetspy.model.rj45.SocketRJ45;

public class EthernetSpyContext {
    private final Config config;
    private final ConfigPackage readingPackage;

    public EthernetSpyContext(Config config, ConfigPackage readingPackage) {
        this.config = config;
        this.readingPackage = readingPackage;
    }

    public int getPackageId() {
        return readingPackage.getPackageId();
    }

    public BusSpec getBusSpec() {
        // The bus spec comes from the config's lookup each time it is requested; nothing is cached
        // here.
        return config.getLookup().lookup(BusSpec.class);
    }

    public BravetoProduct getProduct() {
        return readingPackage.getProduct();
    }

    private EthernetRJ45Configuration getRJ45Configuration() {
        // Lookup is keyed by class and by the reading package's id, so only the RJ45 configuration
        // of the same package is found.
        return config.lookup(EthernetRJ45Configuration.class, getPackageId());
    }

    private Ethernet100BaseT1Configuration getBaseT1Configuration() {
        return config.lookup(Ethernet100BaseT1Configuration.class, getPackageId());
    }

    Socket100BaseT1 getSocket100BaseT1(int channelID) {
        final Ethernet100BaseT1Configuration breakoutBoxConfiguration = getBaseT1Configuration();
        // With no 100BaseT1 configuration for this package, null is returned, and the channel then
        // reports is100BaseT1 as false.
        if (breakoutBoxConfiguration == null) {
            return null;
        }

        return breakoutBoxConfiguration.getSocketForChannelID(channelID);
    }

    SocketRJ45 getSocketRJ45(int channelID) {
        final EthernetRJ45Configuration brkox = getRJ45Configuration();
        // A null result here means the channel is not RJ45, and as a result
        // EthernetSpyChannelProperties treats wake-up as supported.
        if (brkox == null) {
            return null;
        }

        return brkox.getSocketForChannelID(channelID);
    }
}
