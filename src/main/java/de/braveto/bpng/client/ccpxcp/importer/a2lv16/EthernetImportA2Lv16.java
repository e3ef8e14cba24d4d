/*
 * Reads Ethernet transport settings from an XCP_ON_TCP_IP or XCP_ON_UDP_IP subtree for the
 * EthernetImporter interface. Each method reads one value and returns the caller's default when it
 * is absent or not recognised. The root's text selects TCP or UDP. The positional children 0 and 1
 * hold transport version and port, while the address and the transport layer instance come from
 * tagged children.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.EthernetImporter;
import de.braveto.bpng.client.ccpxcp.model.configuration.IpProtocolType;
import de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType;

import java.util.logging.Level;
import java.util.logging.Logger;

class EthernetImportA2Lv16 implements EthernetImporter {

    private final static Logger LOG = Logger.getLogger(EthernetImportA2Lv16.class.getName());

    private final A2Lv16Tree ethernetTree;
    private final String rootName;

    public EthernetImportA2Lv16(A2Lv16Tree tcpTree) {
        this.ethernetTree = tcpTree;
        // The root text names the protocol and is also passed along with each getChildAsInteger
        // call.
        rootName = tcpTree.getText();
    }

    @Override
    public String importIPAddress(String defaultVal) {
        final A2Lv16Tree address = ethernetTree.findTaggedChild("ADDRESS");
        if (address == null) {
            LOG.log(Level.WARNING, "No IP Address found in A2L.");
            return defaultVal;
        }
        return address.getText();
    }

    @Override
    public Integer importPort(Integer defaultVal) {
        // The port is child index 1. When it is null the default is returned, and a null default
        // is printed as "null" by %d.
        Integer result = ethernetTree.getChildAsInteger(1, rootName, "port number");
        if (result == null) {
            LOG.info(String.format("Inserting port %d", defaultVal));
            return defaultVal;
        }
        return result;
    }

    @Override
    public TransportVersionType importTransportVersion(TransportVersionType defaultVal) {
        // The version is child index 0. A value the decoder cannot map gives null, so the default
        // is used and the display string is logged.
        Integer version = ethernetTree.getChildAsInteger(0, rootName, "transport version");
        if (version == null) {
            return defaultVal;
        }
        TransportVersionType result = VersionDecoder.toTransportVersion(version);
        if (result == null) {
            LOG.log(Level.INFO, String.format("Found unsupported transport version %s.",
                    VersionDecoder.getDisplayString(version.intValue())));
            result = defaultVal;
        }
        return result;
    }

    @Override
    public String importTransportVersionString(String defaultVal) {
        // Unlike importTransportVersion, this returns the display string even for versions the
        // decoder does not support.
        final Integer version = ethernetTree.getChildAsInteger(0, rootName, "transport version");
        if (version == null) {
            return defaultVal;
        }
        return VersionDecoder.getDisplayString(version);
    }

    @Override
    public IpProtocolType importProtocol(IpProtocolType defaultVal) {
        // Exact, case-sensitive match on the root text; any other root gives a warning and the
        // default.
        if ("XCP_ON_TCP_IP".equals(rootName)) {
            return IpProtocolType.TCP;
        }
        if ("XCP_ON_UDP_IP".equals(rootName)) {
            return IpProtocolType.UDP;
        }
        LOG.log(Level.WARNING, String.format("Unknown protocol: \"%s\".", rootName));
        return defaultVal;
    }

    @Override
    public String importTransportLayerInstance(String defaultVal) {
        final A2Lv16Tree child = ethernetTree.findTaggedChild("TRANSPORT_LAYER_INSTANCE");
        // Unlike a missing ADDRESS, a missing instance returns the default without logging.
        return child == null ? defaultVal : child.getText();
    }

}
