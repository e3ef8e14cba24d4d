/*
 * Turns an AUTOSAR Ethernet physical channel into EthernetDBFrame objects with their
 * EthernetDBSignal lists. addFramesOfChannel walks each socket connection bundle and resolves the
 * server and client socket addresses. For every supported PDU triggering it finds the sending ECU
 * ports, and each matching direction yields a frame keyed by its addressing, so repeated
 * triggerings reuse one frame. Signals are then attached from the PDU's signal mappings: secured
 * PDUs are read through their payload, and multiplexed PDUs get a selector signal. The three maps
 * persist across calls, so signals and multiplexers are shared between all frames this builder
 * makes, and getFrameList reads the result.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.IpProtocolType;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EthernetDBFrameBuilder {

    private static final Logger LOG = Logger.getLogger(EthernetDBFrameBuilder.class.getName());
    public static final String IPV4_REGEX = "\\A(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}\\z";
    private final AutosarDB autosarDB;
    /**
     * Frames by the key from getEthernetDBFrameKey, giving one frame per distinct combination of
     * sender, PDU name, header id, VLAN and addresses.
     */
    private final Map<String, EthernetDBFrame> frameMap;
    /**
     * Converted signals by ISignal reference, so a signal mapped into several frames is one shared
     * object that collects a position field per frame.
     */
    private final Map<String, EthernetDBSignal> signalMap;
    /**
     * Multiplexer signals by the identifier of the multiplexed ISignal, created on first use.
     */
    private final Map<String, EthernetDBSignal> processedMultiplexers;

    public EthernetDBFrameBuilder(AutosarDB autosarDB) {
        this.autosarDB = autosarDB;
        this.frameMap = new HashMap<>();
        this.signalMap = new HashMap<>();
        this.processedMultiplexers = new HashMap<>();
    }

    /**
     * Returns a new list of the frames built so far, in HashMap order, which is unspecified.
     */
    public List<EthernetDBFrame> getFrameList() {
        return new ArrayList<>(frameMap.values());
    }

    /**
     * Add all frames communicated over the channel.
     *
     * @param channel ethernet physical channel
     */
    public void addFramesOfChannel(EthernetPhysicalChannel channel) {
        // the PDUs of a bundle are added once for every client socket address of its connections
        for (SocketConnectionBundle scb : channel.getSocketConnectionBundleList()) {
            // Looked up by the bundle's server port reference; the same server address is paired
            // with every client of the bundle.
            SocketAddress serverSocketAddress = channel.getSocketAddress(scb.getServerPortRef());
            // Collects distinct client addresses, compared by address plus both request flags, so
            // bundle-level PDUs are not added twice for clients with the same addressing.
            Set<SocketAddressOfSocketConnection> clientSocketAddresses = new HashSet<>();
            for (SocketConnection sc : scb.getSocketConnectionList()) {
                SocketAddress clientSocketAddress = channel.getSocketAddress(sc.getClientPortRef());
                // The port flag is whether the client port comes from the connection request, and
                // the IP flag likewise; either one blanks that value in the resulting frames.
                SocketAddressOfSocketConnection clientSocketAddressBundle
                        = new SocketAddressOfSocketConnection(clientSocketAddress, sc.isClientPortFromConnectionRequest(), sc.isClientIPAddrFromConnectionRequest());
                addFramesOfSocketConnectionIPduIdentifiers(channel, sc.getSocketConnectionIPduIdentifierList(), serverSocketAddress, clientSocketAddressBundle);
                clientSocketAddresses.add(clientSocketAddressBundle);
            }
            // Bundle-level identifiers apply to every connection of the bundle, so they are
            // handled after all connection-level ones, once per distinct client address.
            if (!scb.getSocketConnectionIPduIdentifierList().isEmpty()) {
                // add all frames for each socketAddressBundle we know
                for (SocketAddressOfSocketConnection clientSoAdBundle : clientSocketAddresses) {
                    addFramesOfSocketConnectionIPduIdentifiers(channel, scb.getSocketConnectionIPduIdentifierList(), serverSocketAddress, clientSoAdBundle);
                }
            }
        }

    }


    /**
     * Resolves each identifier's PDU triggering on the channel and passes it on with the
     * identifier's header id; triggerings of unsupported PDU kinds are skipped.
     */
    private void addFramesOfSocketConnectionIPduIdentifiers(EthernetPhysicalChannel channel,
                                                            List<SocketConnectionIPduIdentifier> iPduIdentifierList,
                                                            SocketAddress serverSocketAddress, SocketAddressOfSocketConnection clientSocketAddressBundle) {
        for (SocketConnectionIPduIdentifier scipdu : iPduIdentifierList) {
            PduTriggering pduTriggering = channel.getPduTriggering(scipdu.getPduTriggeringRef());
            if (!isSupportedPduType(pduTriggering)) {
                continue;
            }
            addFramesOfPduTriggering(pduTriggering, serverSocketAddress, clientSocketAddressBundle, scipdu.getHeaderId(), channel);
        }
    }


    /**
     * Fills in addressing for both ends and checks which end each sending ECU port belongs to. The
     * client port is -1 when it comes from the connection request, and the client IP is empty when
     * it does. An unresolvable or non-IPv4 endpoint also gives an empty IP.
     */
    private void addFramesOfPduTriggering(PduTriggering pduTriggering, SocketAddress serverSocketAddress,
                                          SocketAddressOfSocketConnection clientSocketAddressBundle, long headerId, EthernetPhysicalChannel channel) {
        IpProtocolType serverSocketProtocol = serverSocketAddress.getApplicationEndpoint().getProtocolType();
        IpProtocolType clientSocketProtocol = clientSocketAddressBundle.sa.getApplicationEndpoint().getProtocolType();
        int serverSocketPort = serverSocketAddress.getApplicationEndpoint().getPort();
        String serverSocketNEPRef = serverSocketAddress.getApplicationEndpoint().getNetworkEndpointRef();
        String serverSocketIP = getIPFromNetworkEndpoint(serverSocketNEPRef);
        // if port is not known, set -1, if IP is not known set empty
        int clientSocketPort = clientSocketAddressBundle.ignorePort ? -1 : clientSocketAddressBundle.sa.getApplicationEndpoint().getPort();
        String clientSocketNEPRef = clientSocketAddressBundle.sa.getApplicationEndpoint().getNetworkEndpointRef();
        String clientSocketIP = clientSocketAddressBundle.ignoreIP ? "" : getIPFromNetworkEndpoint(clientSocketNEPRef);
        // get sender and receiver of pdu triggering
        for (CommConnectorPort outPort : getCommConnectorPortsOut(pduTriggering.getIPduPortRefList())) {
            // get ecu name
            String senderName = autosarDB.getParentEcuInstance(outPort).getShortName();
            // get ecu mac
            String sourceMAC = ((EthernetCommunicationController) autosarDB.getParentEcuInstance(outPort).getCommunicationControllers().get(0)).getMacUnicastAddress();
            // The connector owning this port supplies the network endpoints the ECU can send from.
            CommunicationConnector commConnector = getEthernetCommunicationConnector(outPort.getIdentifier());
            List<String> networkEndpointRefs = commConnector.getNetworkEndpointRefs();

            // The sender owns the server endpoint, so the frame runs server to client. Destination
            // MAC and ECU name stay empty because only the sending side is resolved.
            if (networkEndpointRefs.contains(serverSocketNEPRef)) {
                PduPortInfo senderPduPortInfo = new PduPortInfo(serverSocketPort, serverSocketIP, serverSocketProtocol, sourceMAC, senderName);
                PduPortInfo destPduPortInfo = new PduPortInfo(clientSocketPort, clientSocketIP, clientSocketProtocol, "", "");
                addFramesOfPduTriggering(pduTriggering, headerId, channel, senderPduPortInfo, destPduPortInfo);
            }

            // The sender owns the client endpoint, so the frame runs client to server. Both checks
            // can pass for one port, giving one frame per direction.
            if (networkEndpointRefs.contains(clientSocketNEPRef)) {
                PduPortInfo senderPduPortInfo = new PduPortInfo(clientSocketPort, clientSocketIP, clientSocketProtocol, sourceMAC, senderName);
                PduPortInfo destPduPortInfo = new PduPortInfo(serverSocketPort, serverSocketIP, serverSocketProtocol, "", "");
                addFramesOfPduTriggering(pduTriggering, headerId, channel, senderPduPortInfo, destPduPortInfo);
            }
        }
    }

    /**
     * Keeps only resolvable ports whose direction is OUT, that is the sending side of the PDU.
     */
    private List<CommConnectorPort> getCommConnectorPortsOut(List<String> refList) {
        Set<String> dirs = new HashSet<>();
        dirs.add("OUT");
        return getCommConnectorPorts(refList, dirs);
    }

    private List<CommConnectorPort> getCommConnectorPortsIn(List<String> refList) {
        Set<String> dirs = new HashSet<>();
        dirs.add("IN");
        return getCommConnectorPorts(refList, dirs);
    }

    /**
     * Resolves each reference in list order. References that do not resolve to a
     * CommConnectorPort, or whose direction string is not in the set, are dropped, so an empty
     * list means no sender.
     */
    private List<CommConnectorPort> getCommConnectorPorts(List<String> refList, Set<String> directions) {
        List<CommConnectorPort> ports = new ArrayList<>();
        for (String ref : refList) {
            CommConnectorPort port = autosarDB.get(ref, CommConnectorPort.class);
            if (port != null && directions.contains(port.getCommunicationDirection())) {
                ports.add(port);
            }
        }
        return ports;
    }

    /**
     * Linear scan over every connector in the database. The first whose port map has the
     * identifier as key wins, and null is returned if none does.
     */
    private CommunicationConnector getEthernetCommunicationConnector(String identifier) {
        Collection<? extends CommunicationConnector> all = autosarDB.getAll(CommunicationConnector.class);
        for (CommunicationConnector cc : all) {
            if (cc.getCommConnectorPorts().containsKey(identifier)) {
                return cc;
            }
        }
        return null;
    }

    /**
     * Multiplexed PDUs contribute the signals of every dynamic part alternative, each tagged with
     * that alternative, while other PDUs contribute their plain mappings. A failed reference logs
     * its message as a warning and the stack trace at FINE, and signals added before the failure
     * stay on the frame.
     */
    private void addSignalsToFrame(EthernetDBFrame frame, PduTriggering pduTriggering) {
        try {
            if (pduTriggering.isMultiplexedIPdu()) {
                MultiplexedIPdu multiplexedIPdu = pduTriggering.getMultiplexedIPdu(autosarDB);
                for (DynamicPartAlternative dynAlt : multiplexedIPdu.getDynamicPartAlternatives()) {
                    for (ISignalToIPduMapping mapping : dynAlt.getSignalIPdu(autosarDB).getISignalMappings()) {
                        addSignalForMapping(mapping, frame, multiplexedIPdu, dynAlt);
                    }

                }
            } else {
                List<ISignalToIPduMapping> iSignalToIPduMappings = pduTriggering.getISignalToIPduMappings(autosarDB);
                for (ISignalToIPduMapping mapping : iSignalToIPduMappings) {
                    addSignalForMapping(mapping, frame);
                }
            }
        } catch (ParserXMLRefResolveException ex) {
            LOG.log(Level.WARNING, ex.getMessage());
            LOG.log(Level.FINE, "", ex);
        }
    }

    private void addSignalForMapping(ISignalToIPduMapping mapping, EthernetDBFrame frame) {
        addSignalForMapping(mapping, frame, null, null);
    }

    /**
     * Converts one mapping into a frame signal. A signal seen before is reused from signalMap; a
     * new one is built only if its ISignal resolves and is at most 64 bits, so a 65-bit signal is
     * dropped silently. For a cached signal the ISignal is fetched only in the multiplexed case,
     * because its identifier keys the multiplexer lookup.
     */
    private void addSignalForMapping(ISignalToIPduMapping mapping, EthernetDBFrame frame, MultiplexedIPdu multiplexedIPdu, DynamicPartAlternative dynamicPartAlternative) {
        String ref = mapping.getISignalRef();
        ISignalAr4 arSignal = null;
        EthernetDBSignal dbSignal;
        if (signalMap.containsKey(ref)) {
            dbSignal = signalMap.get(ref);
            if (multiplexedIPdu != null && dynamicPartAlternative != null) {
                arSignal = autosarDB.get(ref, ISignalAr4.class);
            }
        } else {
            arSignal = autosarDB.get(ref, ISignalAr4.class);
            if (arSignal == null) {
                return;
            }
            if (arSignal.getLength() > 64) {
                return; // skip signals with more than 64 bits
            }
            dbSignal = new EthernetDBSignal();
            dbSignal.setName(mapping.getShortName());
            dbSignal.setValueType(arSignal.getValueType(autosarDB));
            dbSignal.setLength(arSignal.getLength());
            dbSignal.setUnit(arSignal.getUnit(autosarDB));
            dbSignal.setScale(arSignal.getFactor(autosarDB));
            dbSignal.setOffset(arSignal.getOffset(autosarDB));
            dbSignal.setByteOrderLE(mapping.isByteOrderLE());
            dbSignal.setValueTable(arSignal.getValueTable(autosarDB));
            // Cached before the pdu id check, so a signal first met in a frame without id is still
            // reused by later frames.
            signalMap.put(ref, dbSignal);
        }
        if (frame.getPduIdOrSomeIPServiceId() == -1) {
            // frames without pdu id cannot receive signals
            LOG.log(Level.WARNING, "Found PDU without pdu id.");
            return;
        }
        // Add signal position to the signal
        addIPDUPositionFieldToSignal(dbSignal, mapping.getStartPosition(), frame);
        // if multiplexed IPDU, create multiplexed signal
        if (multiplexedIPdu != null && dynamicPartAlternative != null) {
            // Each multiplexed ISignal gets its own multiplexer, placed at the selector field
            // start. The multiplexer is linked from the signal but not added to the frame's signal
            // list.
            EthernetDBSignal multiplexer = getMultiplexerSignal(multiplexedIPdu, arSignal, dbSignal);
            if (frame.getPduIdOrSomeIPServiceId() == -1) {
                // frames without pdu id cannot receive signals
                LOG.log(Level.WARNING, "Found Multiplexed PDU without pdu id.");
                return;
            }
            addIPDUPositionFieldToSignal(multiplexer,
                    multiplexedIPdu.getSelectorFieldStartPos(),
                    frame);
            // The signal object is shared, so this holds the selector code of the alternative
            // processed most recently.
            dbSignal.setMultiplexValue(dynamicPartAlternative.getSelectorFieldCode());
            dbSignal.setMultiplexed(true);
            dbSignal.setMultiplexerSignal(multiplexer);
        }
        // A signal appearing in several mappings of one frame is listed once, with one position
        // field per distinct start position.
        if (!frame.getSignals().contains(dbSignal)) {
            frame.addSignal(dbSignal);
        }
    }

    /**
     * Keyed by ISignal identifier, so the multiplexer is created from the first signal object seen
     * and returned unchanged afterwards.
     */
    private EthernetDBSignal getMultiplexerSignal(MultiplexedIPdu multiplexedIPdu, ISignalAr4 arSignal, EthernetDBSignal dbSignal) {
        if (!processedMultiplexers.containsKey(arSignal.getIdentifier())) {
            processedMultiplexers.put(arSignal.getIdentifier(), createNewMultiplexerSignal(multiplexedIPdu, dbSignal));
        }
        return processedMultiplexers.get(arSignal.getIdentifier());
    }

    /**
     * Named after the signal, e.g. Speed gives Speed_multiplexer. Length and byte order come from
     * the IPdu's selector field, and the display format is decimal.
     */
    private EthernetDBSignal createNewMultiplexerSignal(MultiplexedIPdu multiplexedIPdu, EthernetDBSignal ethSignal) {
        EthernetDBSignal multiplexer = new EthernetDBSignal();
        multiplexer.setFormatType(FormatType.DECIMAL);
        multiplexer.setMultiplexer(true);
        multiplexer.setName(ethSignal.getName() + "_multiplexer");
        multiplexer.setByteOrderLE(multiplexedIPdu.getSelectorFieldByteOrder().isLittleEndian());
        multiplexer.setLength(multiplexedIPdu.getSelectorFieldLength());
        return multiplexer;
    }

    /**
     * Records the start position together with the frame's full addressing (sender, MACs, IPs,
     * ports, protocol, pdu id, VLAN), so one signal can carry positions in many frames. An equal
     * position field already present is not added again.
     */
    private void addIPDUPositionFieldToSignal(EthernetDBSignal dbSignal, int startPosition, EthernetDBFrame frame) {
        EthernetIPDUPositionField pf
                = EthernetIPDUPositionField.create(startPosition, frame.getMessage(),
                frame.getSenderName(), frame.getSourceMac(),
                frame.getDestinationMac(), frame.getSourceIp(),
                frame.getDestinationIp(), frame.getSourcePort(),
                frame.getDestinationPort(), frame.getProtocolType(),
                frame.getPduIdOrSomeIPServiceId(), frame.isHasVlanID(), frame.getVlanID());
        if (!dbSignal.getPositionList().contains(pf)) {
            dbSignal.addPositionField(pf);
        }
    }

    /**
     * Only secured, ISignal, NM and multiplexed IPdus are turned into frames; every other PDU kind
     * is ignored.
     */
    private boolean isSupportedPduType(PduTriggering pduTriggering) {
        return pduTriggering.isSecuredIPdu()
                || pduTriggering.isISignalIPdu()
                || pduTriggering.isNmPdu()
                || pduTriggering.isMultiplexedIPdu();
    }

    /**
     * Finds or creates the frame for this triggering and direction, then attaches signals. PDU
     * name and length fall back to empty and 0 when a reference does not resolve, and the frame is
     * still created.
     */
    private void addFramesOfPduTriggering(PduTriggering pduTriggering, long headerId, EthernetPhysicalChannel channel,
                                          PduPortInfo senderPortInfo, PduPortInfo destinationPortInfo) {

        int dlc;
        String frameName = "";
        dlc = 0;
        try {
            frameName = pduTriggering.getPduName(autosarDB);
            dlc = pduTriggering.getPduLength(autosarDB);
        } catch (ParserXMLRefResolveException ex) {
            LOG.log(Level.WARNING, ex.getMessage());
            LOG.log(Level.FINE, "", ex);
        }

        String frameKey = getEthernetDBFrameKey(senderPortInfo, destinationPortInfo, frameName, headerId, channel.getVlanId(), channel.getVlan());
        // A frame is built only for a new key. A later call with the same key reuses it and only
        // adds signals, leaving its fields unchanged.
        if (!frameMap.containsKey(frameKey)) {
            EthernetDBFrame frame = new EthernetDBFrame(senderPortInfo.ecuName, frameName, headerId);
            // Without a VLAN the id is 0 and hasVlanID is false.
            frame.setVlanID((short) channel.getVlanId());
            frame.setHasVlanID(channel.getVlan() != null);
            frame.setProtocolType(senderPortInfo.protocol);
            frame.setSourcePort(senderPortInfo.port);
            frame.setSourceIp(senderPortInfo.ip);
            frame.setSourceMac(senderPortInfo.mac);
            frame.setDestinationPort(destinationPortInfo.port);
            frame.setDestinationIp(destinationPortInfo.ip);
            frame.setDestinationMac(destinationPortInfo.mac);
            frame.setDlc(dlc);

            frameMap.put(frameKey, frame);
        }
        EthernetDBFrame frame = frameMap.get(frameKey);
        PduTriggering signalsPduTriggering = pduTriggering;
        // A secured IPdu carries no signals itself. Signals come from the triggering named by its
        // payload reference, while the frame keeps the secured PDU's name and length.
        if (pduTriggering.isSecuredIPdu()) {
            SecuredIPdu securedIPdu = autosarDB.get(pduTriggering.getPduRef(), SecuredIPdu.class);
            signalsPduTriggering = autosarDB.get(securedIPdu.getPayloadRef(), PduTriggering.class);
        }
        addSignalsToFrame(frame, signalsPduTriggering);

    }

    /**
     * Returns the last non-empty IPv4 address of the referenced endpoint; IPv6 configurations are
     * not read. A null reference, an unresolved endpoint, no address, or a string failing
     * IPV4_REGEX all give an empty string.
     */
    private String getIPFromNetworkEndpoint(String networkEndpointRef) {
        String ip = "";
        if (networkEndpointRef != null) {
            NetworkEndpoint ne = autosarDB.get(networkEndpointRef, NetworkEndpoint.class);
            if (ne != null) {
                for (IP4Configuration ipv4 : ne.getIP4Configurations()) {
                    if (!ipv4.getIpAddress().isEmpty()) {
                        ip = ipv4.getIpAddress(); // we don't care about IPv6 so ignore it
                    }
                }
            }
        }
        if (!ip.matches(IPV4_REGEX)) {
            ip = "";
        }
        return ip;
    }

    /**
     * Concatenates the fields without separators. For example ECU Ecu1, frame Pdu, header id 5 and
     * no VLAN give a key starting Ecu1Pdu50false, followed by sender protocol, port, IP and MAC,
     * then destination port, IP and MAC. The destination ECU name is left out.
     */
    private String getEthernetDBFrameKey(PduPortInfo senderPortInfo, PduPortInfo destinationPortInfo, String frameName, long headerId, int vlanId, Vlan vlan) {
        StringBuilder builder = new StringBuilder();
        builder.append(senderPortInfo.ecuName)
                .append(frameName)
                .append(headerId)
                .append(vlanId)
                .append(vlan != null);
        builder.append(senderPortInfo.protocol).append(senderPortInfo.port).append(senderPortInfo.ip).append(senderPortInfo.mac);
        builder.append(destinationPortInfo.port).append(destinationPortInfo.ip).append(destinationPortInfo.mac);
        return builder.toString();
    }

    /**
     * Addressing for one end of a frame. The five-argument constructor marks the protocol as
     * found, while the default one leaves port -1, empty strings and protocol NO.
     */
    private static class PduPortInfo {

        public int port;
        public String ip;
        public IpProtocolType protocol;
        public String mac;
        public String ecuName;
        public boolean protocolFound;

        public PduPortInfo() {
            this.port = -1;
            this.ip = "";
            this.protocol = IpProtocolType.NO;
            this.mac = "";
            this.ecuName = "";
            this.protocolFound = false;
        }

        public PduPortInfo(int port, String ip, IpProtocolType protocol, String mac, String ecuName) {
            this.port = port;
            this.ip = ip;
            this.protocol = protocol;
            this.mac = mac;
            this.ecuName = ecuName;
            this.protocolFound = true;
        }

    }

    /**
     * Client socket address plus the two flags that blank its port or IP; used as a HashSet
     * element in addFramesOfChannel.
     */
    private static class SocketAddressOfSocketConnection {

        private SocketAddress sa;
        private boolean ignorePort;
        private boolean ignoreIP;

        public SocketAddressOfSocketConnection(SocketAddress sa, boolean ignorePort, boolean ignoreIP) {
            this.sa = sa;
            this.ignorePort = ignorePort;
            this.ignoreIP = ignoreIP;
        }

        public SocketAddress getSocketAddress() {
            return sa;
        }

        public boolean isIgnorePort() {
            return ignorePort;
        }

        public boolean isIgnoreIP() {
            return ignoreIP;
        }

        /**
         * Returning the same value for all instances keeps hashCode consistent with equals
         * whatever the socket address hashes to, and a HashSet then compares each element by
         * equals.
         */
        @Override
        public int hashCode() {
            int hash = 7;
            // constant hash, equality is decided by equals
            return hash;
        }

        /**
         * Equal only when both flags match and the socket addresses are equal by their own equals,
         * null-tolerant through Objects.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SocketAddressOfSocketConnection other = (SocketAddressOfSocketConnection) obj;
            if (this.ignorePort != other.ignorePort) {
                return false;
            }
            if (this.ignoreIP != other.ignoreIP) {
                return false;
            }
            return Objects.equals(this.sa, other.sa);
        }

    }

}
