/*
 * Reads XCP settings for one A2L module: protocol-layer values, transport-layer presence, DAQ
 * settings, static DAQ lists and event channels. Each value is turned into the configuration
 * model's enums or numbers. The constructor picks the IF_DATA XCPplus container, or XCP if there
 * is none, and also keeps the MOD_COMMON tree for the common byte order. Protocol-layer values are
 * read from PROTOCOL_LAYER children by position or by tag, and DAQ values from the DAQ container
 * the same way. Most import methods take a default, which they return when the entry is missing or
 * not recognised. The only mutable state is a lazily cached position of
 * COMMUNICATION_MODE_SUPPORTED, which the four block-mode readers share.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2LCachedTree;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportXCP;
import de.braveto.bpng.client.ccpxcp.importer.api.StaticDaqImportXCP;
import de.braveto.bpng.client.ccpxcp.importer.api.XCPDeviceConfigImport;
import de.braveto.bpng.client.ccpxcp.importer.api.XCPEventChannelImportA2Lv16;
import de.braveto.bpng.client.ccpxcp.model.configuration.AddressGranularityT;
import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;
import de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType;
import de.braveto.bpng.client.ccpxcp.model.configuration.XCPCommand;
import de.braveto.bpng.client.ccpxcp.model.measurement.AddressExtensionTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.DaqConfigTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.DirectionTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.IdentificationFieldTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.OdtEntrySizeGranularityTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.OptimizationTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.OverloadIndicationTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.TimeUnitT;
import de.braveto.bpng.client.ccpxcp.model.measurement.TimestampFieldTypeT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Implements the device-config, DAQ and event-channel import interfaces on one object, so a single
 * parsed XCP container serves all three kinds of caller.
 */
class XCPImportA2Lv16 implements XCPDeviceConfigImport, XCPDAQImportProvider, EventChannelImportProvider<EventChannelImportXCP> {

    private static final Logger LOG = Logger.getLogger(CCPImportA2Lv16.class.getName());
    private static final String PROTOCOL_LAYER_DISPLAYNAME = "A2L XCP PROTOCOL_LAYER";
    /**
     * The chosen XCPplus or XCP container, wrapped in A2LCachedTree; every protocol-layer,
     * transport-layer and DAQ lookup in this class starts from it.
     */
    private final A2LTreeFinder xcpTree;
    /**
     * May be null when the module has no MOD_COMMON; importCommonByteOrder checks for that before
     * reading BYTE_ORDER.
     */
    private final A2Lv16Tree modCommonTree;
    /**
     * Null means not yet searched, -1 means searched and not found, and any other value is the
     * child position of COMMUNICATION_MODE_SUPPORTED. It is set on the first call to
     * getCommunicationModeIndex and reused after that.
     */
    private Integer communicationModeIndex = null;

    /**
     * XCPplus is preferred when both containers exist. If neither is found, the constructor throws
     * IllegalArgumentException naming the module, so a constructed instance always has an XCP
     * container to read from.
     */
    public XCPImportA2Lv16(A2LTreeFinder module) {
        A2Lv16Tree xcpPlusTree = Lookup.getDefault().lookup(A2LTree.class).findIfDataXcpPlus(module);
        final A2Lv16Tree xcpTree;
        if (xcpPlusTree == null) {
            xcpTree = Lookup.getDefault().lookup(A2LTree.class).findIfDataXcp(module);
        } else {
            xcpTree = xcpPlusTree;
        }

        if (xcpTree == null) {
            throw new IllegalArgumentException(String.format("Module %s does not contain an IF_DATA container with identifier 'XCPplus' or 'XCP'.", Lookup.getDefault().lookup(ModuleReader.class).readModuleName(module)));
        }

        this.xcpTree = new A2LCachedTree(xcpTree);
        this.modCommonTree = Lookup.getDefault().lookup(A2LTree.class).findModCommon(module);
    }

    /**
     * Counts PROTOCOL_LAYER containers found directly under the XCP container and inside each CAN,
     * TCP or UDP transport layer. For example, one top-level layer plus one inside XCP_ON_CAN
     * gives 2, so the result is true. USB, SxI and FlexRay layers are not counted.
     */
    public boolean hasTooManyTransportLayers() {
        int transportLayerCount = 0;
        if (xcpTree.findChildContainer("PROTOCOL_LAYER") != null) {
            transportLayerCount++;
        }

        for (A2Lv16Tree transportLayer : findSupportedTransportLayers()) {
            if (transportLayer.findChildContainer("PROTOCOL_LAYER") != null) {
                transportLayerCount++;
            }
        }

        return transportLayerCount > 1;
    }

    @Override
    public EcuByteOrderType importCommonByteOrder(EcuByteOrderType defaultVal) {
        // Remains defaultVal when there is no MOD_COMMON, no BYTE_ORDER tag, or text that matches
        // neither keyword; recognised keywords return straight from the switch.
        EcuByteOrderType result = defaultVal;
        if (modCommonTree != null) {
            A2Lv16Tree byteOrderChild = modCommonTree.findTaggedChild("BYTE_ORDER");
            String byteOrder = byteOrderChild == null ? null : byteOrderChild.getText();
            if (byteOrder != null) {
                switch (byteOrder) {
                    case "MSB_FIRST":
                        return EcuByteOrderType.MOTOROLA;
                    case "MSB_LAST":
                        return EcuByteOrderType.INTEL;
                    // Unrecognised text is logged and then falls out of the switch to return the
                    // default. A missing tag returns the default without logging.
                    default:
                        LOG.info(String.format("Setting byte order to %s.", defaultVal.toString()));
                }
            }
        }
        return result;
    }

    @Override
    public EcuByteOrderType importProtocolByteOrder(EcuByteOrderType defaultVal) {
        // Byte order is read from PROTOCOL_LAYER position 10. The other positions used here are 0
        // for the version, 1 to 7 for timeouts T1 to T7, 8 for max CTO and 9 for max DTO. The
        // keywords carry a BYTE_ORDER_ prefix, unlike the MOD_COMMON ones above.
        final String byteOrder = findProtocolLayer().getChildAsString(10, PROTOCOL_LAYER_DISPLAYNAME, "byte order");
        if (byteOrder == null) {
            return defaultVal;
        }

        switch (byteOrder) {
            case "BYTE_ORDER_MSB_FIRST":
                return EcuByteOrderType.MOTOROLA;
            case "BYTE_ORDER_MSB_LAST":
                return EcuByteOrderType.INTEL;
            default:
                LOG.info(String.format("Setting byte order to %s.", defaultVal.toString()));
                return defaultVal;
        }
    }

    @Override
    public ProtocolVersionType importProtocolVersion(ProtocolVersionType defaultVal) {
        // The version is read from position 0. If VersionDecoder gives no ProtocolVersionType for
        // the number, it counts as unsupported: its display string is logged and the default is
        // used.
        final Integer version = findProtocolLayer().getChildAsInteger(0, PROTOCOL_LAYER_DISPLAYNAME, "protocol version");
        if (version == null) {
            return defaultVal;
        }
        ProtocolVersionType result = VersionDecoder.toProtocolVersion(version);
        if (result == null) {
            LOG.log(Level.INFO, String.format("Found unsupported XCP version %s.", VersionDecoder.getDisplayString(version.intValue())));
            result = defaultVal;
        }

        return result;
    }

    @Override
    public String importProtocolVersionString(String defaultVal) {
        // Unlike importProtocolVersion, this gives a display string for any number found, whether
        // or not it is a supported version.
        final Integer version = findProtocolLayer().getChildAsInteger(0, PROTOCOL_LAYER_DISPLAYNAME, "protocol version");
        if (version == null) {
            return defaultVal;
        }
        return VersionDecoder.getDisplayString(version);
    }

    @Override
    public String importSeedAndKeyDllFileName(String defaultVal) {
        // If the tag is present, its text is returned as it is, even when empty;
        // importSeedAndKeyEnabled treats an empty name as not enabled.
        A2Lv16Tree seedKeyFunc = findProtocolLayer().findTaggedChild("SEED_AND_KEY_EXTERNAL_FUNCTION");
        if (seedKeyFunc == null) {
            LOG.info(String.format("Settings Seed & Key function to %s", defaultVal));
            return defaultVal;
        }
        return seedKeyFunc.getText();
    }

    @Override
    public boolean importSeedAndKeyEnabled(boolean defaultVal) {
        A2Lv16Tree seedKeyFunc = findProtocolLayer().findTaggedChild("SEED_AND_KEY_EXTERNAL_FUNCTION");
        // Returns true only for a non-empty function name and otherwise returns defaultVal, so a
        // missing or empty tag cannot turn a true default into false.
        if (seedKeyFunc != null && !"".equals(seedKeyFunc.getText())) {
            return true;
        }
        return defaultVal;
    }

    @Override
    public String importDeviceName(String defaultVal) {
        // A2L does not support this
        return defaultVal;
    }

    /**
     * timeoutNo is used both as the PROTOCOL_LAYER child position and in the log text; for
     * example, importT3 reads position 3.
     */
    private Integer importTimeoutN(Integer defaultVal, final int timeoutNo) {
        Integer result = findProtocolLayer().getChildAsInteger(timeoutNo, PROTOCOL_LAYER_DISPLAYNAME, String.format("timeout %d", timeoutNo));
        if (result == null) {
            LOG.info(String.format("Setting timeout %d to %d", timeoutNo, defaultVal));
            return defaultVal;
        }
        return result;
    }

    @Override
    public Integer importT1(Integer defaultVal) {
        return importTimeoutN(defaultVal, 1);
    }

    @Override
    public Integer importT2(Integer defaultVal) {
        return importTimeoutN(defaultVal, 2);
    }

    @Override
    public Integer importT3(Integer defaultVal) {
        return importTimeoutN(defaultVal, 3);
    }

    @Override
    public Integer importT4(Integer defaultVal) {
        return importTimeoutN(defaultVal, 4);
    }

    @Override
    public Integer importT5(Integer defaultVal) {
        return importTimeoutN(defaultVal, 5);
    }

    @Override
    public Integer importT6(Integer defaultVal) {
        return importTimeoutN(defaultVal, 6);
    }

    @Override
    public Integer importT7(Integer defaultVal) {
        return importTimeoutN(defaultVal, 7);
    }

    @Override
    public Integer importMaxCTO(Integer defaultVal) {
        // Max CTO is read from PROTOCOL_LAYER position 8; a missing value is logged and replaced
        // by the default.
        Integer result = findProtocolLayer().getChildAsInteger(8, PROTOCOL_LAYER_DISPLAYNAME, "max CTO");
        if (result == null) {
            LOG.log(Level.INFO, String.format("Settings max CTO to %d", defaultVal));
            return defaultVal;
        }
        return result;
    }

    @Override
    public Integer importMaxDTO(Integer defaultVal) {
        // Max DTO is read from position 9, right after max CTO, with the same fallback.
        Integer result = findProtocolLayer().getChildAsInteger(9, PROTOCOL_LAYER_DISPLAYNAME, "max DTO");
        if (result == null) {
            LOG.log(Level.INFO, String.format("Settings max DTO to %d", defaultVal));
            return defaultVal;
        }
        return result;
    }

    @Override
    public List<byte[]> importOptCmd() {
        LOG.log(Level.INFO, "Importing optional commands...");
        List<A2Lv16Tree> optCmds = findProtocolLayer().findTaggedChildren("OPTIONAL_CMD");
        List<byte[]> result = new ArrayList<>(optCmds.size());
        for (A2Lv16Tree optCmd : optCmds) {
            try {
                XCPCommand cmd = XCPCommand.valueOf(optCmd.getText());
                LOG.log(Level.INFO, String.format("Found optional command \"%s\"", optCmd.getText()));
                // The cast keeps only the low 8 bits of the command code.
                result.add(new byte[]{(byte) cmd.getCode()});
            } catch (IllegalArgumentException ex) {
                // valueOf throws IllegalArgumentException for an unknown name; the command is
                // logged and skipped, so the result can be shorter than the number of tags.
                LOG.log(Level.WARNING, String.format("Skipping unknown optional XCP command: %s ", optCmd.getText()), ex);
            }
        }

        return result;
    }

    /**
     * Looks for a PROTOCOL_LAYER directly below the XCP container first; only if that fails does
     * it search recursively, logging a warning. Every protocol-layer import method goes through
     * here.
     */
    private A2Lv16Tree findProtocolLayer() {
        A2Lv16Tree protocolLayer = xcpTree.findChildContainer("PROTOCOL_LAYER");
        if (protocolLayer == null) {
            LOG.warning("A2L protocol layer was not found at correct place");
            return xcpTree.findChildContainerRecursive("PROTOCOL_LAYER");
        }
        return protocolLayer;
    }

    /**
     * Collects CAN, then TCP, then UDP containers into one list; only hasTooManyTransportLayers
     * uses it.
     */
    private List<A2Lv16Tree> findSupportedTransportLayers() {
        List<A2Lv16Tree> result = new ArrayList<>();
        result.addAll(findXcpOnCan());
        result.addAll(findXcpOnTcp());
        result.addAll(findXcpOnUdp());
        return result;
    }

    /**
     * Searched recursively, so a DAQ container nested below the top level is also found. Without
     * one an empty tree is returned, so every DAQ field reads as missing and gets its default.
     */
    private A2Lv16Tree findDaq() {
        final A2Lv16Tree daq = xcpTree.findChildContainerRecursive("DAQ");
        return daq == null ? new A2Lv16Tree() : daq;
    }

    /**
     * hasCanConfiguration and findSupportedTransportLayers both rely on this list and test whether
     * it is empty.
     */
    public List<A2Lv16Tree> findXcpOnCan() {
        return xcpTree.getChildContainer("XCP_ON_CAN");
    }

    public boolean hasCanConfiguration() {
        return !findXcpOnCan().isEmpty();
    }

    @Override
    public List<StaticDaqImportXCP> findStaticDaqLists() {
        // Creates one StaticDaqImportXCPImpl per DAQ_LIST container, in the order findStaticDaqs
        // returns them.
        List<StaticDaqImportXCP> result = new ArrayList<>();
        for (A2Lv16Tree staticDaqTree : findStaticDaqs()) {
            StaticDaqImportXCPImpl daqImport = new StaticDaqImportXCPImpl(staticDaqTree);
            result.add(daqImport);
        }
        return result;
    }

    @Override
    public List<EventChannelImportXCP> findEventChannels() {
        List<EventChannelImportXCP> result = new ArrayList<>();
        // Each EVENT container under DAQ becomes its own XCPEventChannelImportA2Lv16, in container
        // order.
        for (A2Lv16Tree sourceTree : findEvents()) {
            EventChannelImportXCP eventImport = new XCPEventChannelImportA2Lv16(sourceTree);
            result.add(eventImport);
        }
        return result;
    }

    @Override
    public AddressGranularityT importAddressGranularity(final AddressGranularityT defaultVal) {
        // The flags are checked in the order BYTE, WORD, DWORD, so if more than one is present the
        // first one found wins. If none is present, a warning is logged and the default is
        // returned.
        final A2Lv16Tree protocolTree = findProtocolLayer();
        if (protocolTree.childExists("ADDRESS_GRANULARITY_BYTE")) {
            return AddressGranularityT.BYTE;
        }

        if (protocolTree.childExists("ADDRESS_GRANULARITY_WORD")) {
            return AddressGranularityT.WORD;
        }

        if (protocolTree.childExists("ADDRESS_GRANULARITY_DWORD")) {
            return AddressGranularityT.DWORD;
        }

        LOG.log(Level.WARNING, "No address granularity given in A2L");
        return defaultVal;
    }

    /**
     * True only when the two tokens after COMMUNICATION_MODE_SUPPORTED are BLOCK and then SLAVE.
     * For example, [..., COMMUNICATION_MODE_SUPPORTED, BLOCK, SLAVE, 8, 0] gives true. If the
     * marker is absent (index -1), the && short-circuits and false is returned, not the default.
     * Only reading past the end of the list returns defaultVal.
     */
    @Override
    public Boolean importSlaveBlock(final Boolean defaultVal) {
        final List<A2Lv16Tree> children = findProtocolLayer().getChildren();
        final int index = getCommunicationModeIndex();

        try {
            return ((index >= 0) && "BLOCK".equals(children.get(index + 1).getText())) && ("SLAVE".equals(children.get(index + 2).getText()));
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.FINE, "SLAVE block not found", ex);
            return defaultVal;
        }
    }

    /**
     * Does a linear scan comparing each child's text, and the first match wins. The result,
     * including -1 for not found, is cached in communicationModeIndex, so later calls do not scan
     * the protocol layer again.
     */
    private int getCommunicationModeIndex() {
        if (communicationModeIndex == null) {
            communicationModeIndex = -1;
            List<A2Lv16Tree> children = findProtocolLayer().getChildren();
            for (int i = 0; i < children.size(); i++) {
                if ("COMMUNICATION_MODE_SUPPORTED".equals(children.get(i).getText())) {
                    communicationModeIndex = i;
                    break;
                }
            }
        }

        return communicationModeIndex;
    }

    @Override
    public Boolean importMasterBlock(final Boolean defaultVal) {
        final List<A2Lv16Tree> children = findProtocolLayer().getChildren();
        final int index = getCommunicationModeIndex();

        try {
            return ((index >= 0) && "BLOCK".equals(children.get(index + 1).getText()))
                    && ("MASTER".equals(children.get(index + 2).getText()) || "MASTER".equals(children.get(index + 3).getText()));
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.FINE, "MASTER block not found", ex);
            return defaultVal;
        }
    }

    /**
     * Max BS is the token after MASTER or SLAVE: BLOCK, MASTER, 8 reads index+3; BLOCK, x, MASTER,
     * 8 reads index+4; BLOCK, SLAVE, 8 reads index+3. For example, with the marker at 12 and
     * MASTER at 14, the value is child 15. A MASTER at index+3 is tested before SLAVE at index+2.
     * If the marker is missing, index is -1, so the BLOCK check looks at child 0.
     */
    @Override
    public Integer importMaxBs(final Integer defaultVal) {
        final List<A2Lv16Tree> children = findProtocolLayer().getChildren();
        final int index = getCommunicationModeIndex();
        try {
            if (!"BLOCK".equals(children.get(index + 1).getText())) {
                return defaultVal;
            }

            if ("MASTER".equals(children.get(index + 2).getText())) {
                return children.get(index + 3).convertToInt();
            } else if ("MASTER".equals(children.get(index + 3).getText())) {
                return children.get(index + 4).convertToInt();
            } else if ("SLAVE".equals(children.get(index + 2).getText())) {
                return children.get(index + 3).convertToInt();
            } else {
                return defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.FINE, "MAX BS not found", ex);
            return defaultVal;
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "Could not convert max BS to an integer", ex);
            return defaultVal;
        }
    }

    /**
     * Uses the same token layouts as importMaxBs, with min ST read one position after max BS. For
     * example, BLOCK, MASTER, 8, 2 gives 2 from index+4.
     */
    @Override
    public Integer importMinSt(final Integer defaultVal) {
        final List<A2Lv16Tree> children = findProtocolLayer().getChildren();
        final int index = getCommunicationModeIndex();
        try {
            if (!"BLOCK".equals(children.get(index + 1).getText())) {
                return defaultVal;
            }

            if ("MASTER".equals(children.get(index + 2).getText())) {
                return children.get(index + 4).convertToInt();
            } else if ("MASTER".equals(children.get(index + 3).getText())) {
                return children.get(index + 5).convertToInt();
            } else if ("SLAVE".equals(children.get(index + 2).getText())) {
                return children.get(index + 4).convertToInt();
            } else {
                return defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.FINE, "Min ST not found", ex);
            return defaultVal;
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "Could not convert min ST to an integer", ex);
            return defaultVal;
        }
    }

    boolean hasTcpConfiguration() {
        return !findXcpOnTcp().isEmpty();
    }

    List<A2Lv16Tree> findXcpOnTcp() {
        return xcpTree.getChildContainer("XCP_ON_TCP_IP");
    }

    List<A2Lv16Tree> findXcpOnUdp() {
        return xcpTree.getChildContainer("XCP_ON_UDP_IP");
    }

    boolean hasUdpConfiguration() {
        return !findXcpOnUdp().isEmpty();
    }

    /**
     * USB, SxI and FlexRay containers can be looked up here, but findSupportedTransportLayers does
     * not count them.
     */
    List<A2Lv16Tree> findUsbConfiguration() {
        return xcpTree.getChildContainer("XCP_ON_USB");
    }

    boolean hasUsbConfiguration() {
        return !findUsbConfiguration().isEmpty();
    }

    List<A2Lv16Tree> findSxIConfiguration() {
        return xcpTree.getChildContainer("XCP_ON_SxI");
    }

    boolean hasSxiConfiguration() {
        return !findSxIConfiguration().isEmpty();
    }

    List<A2Lv16Tree> findFlexRayConfiguration() {
        return xcpTree.getChildContainer("XCP_ON_FLX");
    }

    boolean hasFlexRayConfiguration() {
        return !findFlexRayConfiguration().isEmpty();
    }

    @Override
    public DaqConfigTypeT importDaqConfigType(final DaqConfigTypeT defaultVal) {
        // DAQ fields are read by position: 0 config type, 1 MAX_DAQ, 2 MAX_EVENT_CHANNEL, 3
        // MIN_DAQ, 4 optimisation type, 5 address extension, 6 identification field, 7 ODT entry
        // size granularity, 8 max ODT entry size, 9 overload indication.
        final String daqTypeStr = findDaq().getChildAsString(0, "DAQ", "DAQ_CONFIG_TYPE");
        if (daqTypeStr == null) {
            return defaultVal;
        }
        switch (daqTypeStr) {
            case "DYNAMIC":
                return DaqConfigTypeT.DYNAMIC;
            case "STATIC":
                return DaqConfigTypeT.STATIC;
            default:
                // The {0} placeholder is filled with daqTypeStr by java.util.logging's parameter
                // formatting.
                LOG.log(Level.WARNING, "Unknown daq config type \"{0}\"", daqTypeStr);
                return defaultVal;
        }
    }

    @Override
    public Integer importMaxDaq(final Integer defaultVal) {
        // A value that is missing at position 1, or a DAQ tree with no such child, gives the
        // default.
        Integer result = findDaq().getChildAsInteger(1, "DAQ", "MAX_DAQ");
        return result == null ? defaultVal : result;
    }

    @Override
    public Integer importMaxEventChannel(final Integer defaultVal) {
        Integer result = findDaq().getChildAsInteger(2, "DAQ", "MAX_EVENT_CHANNEL");
        return result == null ? defaultVal : result;
    }

    @Override
    public Integer importMinDaq(final Integer defaultVal) {
        Integer result = findDaq().getChildAsInteger(3, "DAQ", "MIN_DAQ");
        return result == null ? defaultVal : result;
    }

    @Override
    public OptimizationTypeT importOptimizationType(final OptimizationTypeT defaultVal) {
        // Six keywords are recognised; each maps one-to-one to an OptimizationTypeT constant.
        final String optTypeStr = findDaq().getChildAsString(4, "DAQ", "OPTIMISATION_TYPE");
        if (optTypeStr == null) {
            return defaultVal;
        }
        switch (optTypeStr) {
            case "OPTIMISATION_TYPE_DEFAULT":
                return OptimizationTypeT.DEFAULT;
            case "OPTIMISATION_TYPE_ODT_TYPE_16":
                return OptimizationTypeT.ODT_TYPE_16;
            case "OPTIMISATION_TYPE_ODT_TYPE_32":
                return OptimizationTypeT.ODT_TYPE_32;
            case "OPTIMISATION_TYPE_ODT_TYPE_64":
                return OptimizationTypeT.ODT_TYPE_64;
            case "OPTIMISATION_TYPE_ODT_TYPE_ALIGNMENT":
                return OptimizationTypeT.ODT_TYPE_ALIGNMENT;
            case "OPTIMISATION_TYPE_MAX_ENTRY_SIZE":
                return OptimizationTypeT.MAX_ENTRY_SIZE;
            default:
                LOG.log(Level.WARNING, "Unknown optimization type \"{0}\"", optTypeStr);
                return defaultVal;
        }
    }

    @Override
    public AddressExtensionTypeT importAddressExtensionType(final AddressExtensionTypeT defaultVal) {
        final String addressExtStr = findDaq().getChildAsString(5, "DAQ", "ADDRESS_EXTENSION");
        if (addressExtStr == null) {
            return defaultVal;
        }
        switch (addressExtStr) {
            case "ADDRESS_EXTENSION_FREE":
                return AddressExtensionTypeT.FREE;
            case "ADDRESS_EXTENSION_ODT":
                return AddressExtensionTypeT.ODT;
            case "ADDRESS_EXTENSION_DAQ":
                return AddressExtensionTypeT.DAQ;
            default:
                LOG.log(Level.WARNING, "Unknown address extension type: \"{0}\"", addressExtStr);
                return defaultVal;
        }
    }

    @Override
    public IdentificationFieldTypeT importIdentificationFieldType(final IdentificationFieldTypeT defaultVal) {
        final String identFieldStr = findDaq().getChildAsString(6, "DAQ", "IDENTIFICATION_FIELD");
        if (identFieldStr == null) {
            return defaultVal;
        }
        // The relative keywords map to the RELATIVE_ODT_ABSOLUTE_DAQ constants; the WORD_ALIGNED
        // keyword maps to the ALIGNED constant.
        switch (identFieldStr) {
            case "IDENTIFICATION_FIELD_TYPE_ABSOLUTE":
                return IdentificationFieldTypeT.ABSOLUTE_ODT_NUMBER;
            case "IDENTIFICATION_FIELD_TYPE_RELATIVE_BYTE":
                return IdentificationFieldTypeT.RELATIVE_ODT_ABSOLUTE_DAQ_BYTE;
            case "IDENTIFICATION_FIELD_TYPE_RELATIVE_WORD":
                return IdentificationFieldTypeT.RELATIVE_ODT_ABSOLUTE_DAQ_WORD;
            case "IDENTIFICATION_FIELD_TYPE_RELATIVE_WORD_ALIGNED":
                return IdentificationFieldTypeT.RELATIVE_ODT_ABSOLUTE_DAQ_ALIGNED;
            default:
                LOG.log(Level.WARNING, "Unknown address identification type: \"{0}\".", identFieldStr);
                return defaultVal;
        }
    }

    @Override
    public OdtEntrySizeGranularityTypeT importOdtEntrySizeGranularity(final OdtEntrySizeGranularityTypeT defaultVal) {
        final String granularityStr = findDaq().getChildAsString(7, "DAQ", "GRANULARITY_ODT_ENTRY_SIZE_DAQ");
        if (granularityStr == null) {
            return defaultVal;
        }
        switch (granularityStr) {
            case "GRANULARITY_ODT_ENTRY_SIZE_DAQ_BYTE":
                return OdtEntrySizeGranularityTypeT.BYTE;
            case "GRANULARITY_ODT_ENTRY_SIZE_DAQ_WORD":
                return OdtEntrySizeGranularityTypeT.WORD;
            case "GRANULARITY_ODT_ENTRY_SIZE_DAQ_DWORD":
                return OdtEntrySizeGranularityTypeT.DWORD;
            case "GRANULARITY_ODT_ENTRY_SIZE_DAQ_DLONG":
                return OdtEntrySizeGranularityTypeT.DLONG;
            default:
                LOG.log(Level.WARNING, "Unknown odt entry size granularity: \"{0}\"", granularityStr);
                return defaultVal;
        }
    }

    @Override
    public Integer importMaxOdtEntrySizeDaq(final Integer defaultVal) {
        final A2Lv16Tree daqTree = findDaq();
        // The maximum ODT entry size is read from DAQ position 8, just after the granularity.
        Integer intValue = daqTree.getChildAsInteger(8, "DAQ", "MAX_ODT_ENTRY_SIZE_DAQ");
        return intValue == null ? defaultVal : intValue;
    }

    @Override
    public OverloadIndicationTypeT importOverloadIndication(final OverloadIndicationTypeT defaultVal) {
        final String overloadStr = findDaq().getChildAsString(9, "DAQ", "OVERLOAD_INDICATION");
        if (overloadStr == null) {
            return defaultVal;
        }
        switch (overloadStr) {
            case "NO_OVERLOAD_INDICATION":
                return OverloadIndicationTypeT.NO;
            case "OVERLOAD_INDICATION_PID":
                return OverloadIndicationTypeT.PID;
            case "OVERLOAD_INDICATION_EVENT":
                return OverloadIndicationTypeT.EVENT;
            default:
                LOG.log(Level.WARNING, "Unknown overload indication type: \"{0}\"", overloadStr);
                return defaultVal;
        }
    }

    @Override
    public Boolean importDaqAlternatingSupported() {
        // These flags take no default: a missing flag, or the empty tree findDaq returns when
        // there is no DAQ container, gives FALSE.
        return findDaq().childExists("DAQ_ALTERNATING_SUPPORTED") ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public Boolean importPrescalerSupported() {
        return findDaq().childExists("PRESCALER_SUPPORTED") ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public Boolean importResumeSupported() {
        return findDaq().childExists("RESUME_SUPPORTED") ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public Boolean importStoreDaq() {
        return findDaq().childExists("STORE_DAQ_SUPPORTED") ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public Boolean importTimestampSupported() {
        // TIMESTAMP_SUPPORTED is a container whose children hold ticks (position 0), size
        // (position 1) and resolution (position 2); its presence alone makes this true.
        return findDaq().findChildContainer("TIMESTAMP_SUPPORTED") != null;
    }

    @Override
    public Integer importTimestampTicks(final Integer defaultVal) {
        final A2Lv16Tree timestampContainer = findDaq().findChildContainer("TIMESTAMP_SUPPORTED");
        if (timestampContainer == null) {
            return defaultVal;
        }
        // Ticks are read from position 0 inside TIMESTAMP_SUPPORTED; a missing container or value
        // gives the default.
        Integer ticks = timestampContainer.getChildAsInteger(0, "TIMESTAMP_SUPPORTED", "TIMESTAMP_TICKS");
        return ticks == null ? defaultVal : ticks;
    }

    @Override
    public TimestampFieldTypeT importTimestampFieldType(final TimestampFieldTypeT defaultVal) {
        final A2Lv16Tree timestampContainer = findDaq().findChildContainer("TIMESTAMP_SUPPORTED");
        if (timestampContainer == null) {
            return defaultVal;
        }
        // The timestamp size keyword is read from position 1 of the TIMESTAMP_SUPPORTED container.
        final String fieldTypeStr = timestampContainer.getChildAsString(1, "DAQ", "TIMESTAMP_SIZE");
        switch (fieldTypeStr) {
            case "NO_TIME_STAMP":
                return TimestampFieldTypeT.NO;
            case "SIZE_BYTE":
                return TimestampFieldTypeT.BYTE;
            case "SIZE_WORD":
                return TimestampFieldTypeT.WORD;
            case "SIZE_DWORD":
                return TimestampFieldTypeT.DWORD;
            default:
                LOG.log(Level.WARNING, "Unknown time stamp size: \"{0}\"", fieldTypeStr);
                return defaultVal;
        }
    }

    @Override
    public TimeUnitT importTimeUnit(final TimeUnitT defaultVal) {
        final A2Lv16Tree timestampContainer = findDaq().findChildContainer("TIMESTAMP_SUPPORTED");
        if (timestampContainer == null) {
            LOG.log(Level.WARNING, "Setting time unit type of DAQ to \"{0}\".", defaultVal);
            return defaultVal;
        }

        // The resolution keyword at position 2 is decoded by TimeUnitDecoder. If it gives null, a
        // warning is logged and the default is returned.
        final String unitStr = timestampContainer.getChildAsString(2, "TIMESTAMP_SUPPORTED", "RESOULUTION OF TIMESTAMP");
        TimeUnitT result = TimeUnitDecoder.getTimeUnit(unitStr);
        if (result == null) {
            LOG.log(Level.WARNING, "Setting default time unit: \"{0}\"", defaultVal);
            return defaultVal;
        } else {
            return result;
        }
    }

    @Override
    public Boolean importTimestampFixed(final Boolean defaultVal) {
        final A2Lv16Tree timestampContainer = findDaq().findChildContainer("TIMESTAMP_SUPPORTED");
        if (timestampContainer == null) {
            return defaultVal;
        }
        // A missing TIMESTAMP_SUPPORTED container returns the default, while a container without
        // TIMESTAMP_FIXED returns false.
        return timestampContainer.childExists("TIMESTAMP_FIXED");
    }

    @Override
    public Boolean importPidOffSupported() {
        // Tested as a child container, like TIMESTAMP_SUPPORTED, rather than with childExists like
        // the other DAQ flags.
        return findDaq().findChildContainer("PID_OFF_SUPPORTED") != null;
    }

    /**
     * Supplies the DAQ_LIST containers that findStaticDaqLists wraps.
     */
    private Iterable<A2Lv16Tree> findStaticDaqs() {
        final A2Lv16Tree daqContainer = findDaq();
        if (daqContainer == null) {
            return Collections.emptyList();
        }
        return daqContainer.getChildContainer("DAQ_LIST");
    }

    private Iterable<A2Lv16Tree> findEvents() {
        final A2Lv16Tree daqContainer = findDaq();
        if (daqContainer == null) {
            return Collections.emptyList();
        }
        return daqContainer.getChildContainer("EVENT");
    }

    /**
     * Reads one DAQ_LIST container. As a static nested class, it shares only the outer class's LOG
     * and keeps no link to the outer instance.
     */
    private static class StaticDaqImportXCPImpl implements StaticDaqImportXCP {

        /**
         * Set by the private constructor from the DAQ_LIST subtree; every import method reads from
         * it.
         */
        private A2Lv16Tree staticDaqTree;

        public StaticDaqImportXCPImpl() {
        }

        private StaticDaqImportXCPImpl(A2Lv16Tree staticDaqTree) {
            this.staticDaqTree = staticDaqTree;
        }

        @Override
        public Integer importDaqNo(final Integer defaultValue) {
            // The DAQ list number is positional child 0 of the DAQ_LIST container.
            Integer result = staticDaqTree.getChildAsInteger(0, "DAQ_LIST", "daq number");
            if (result == null) {
                return defaultValue;
            }
            return result;
        }

        @Override
        public DirectionTypeT importDirectionType(DirectionTypeT defaultValue) {
            A2Lv16Tree child = staticDaqTree.findTaggedChild("DAQ_LIST_TYPE");
            if (child == null) {
                return defaultValue;
            }

            // A missing DAQ_LIST_TYPE tag returns the default; otherwise the tag text is passed to
            // DirectionTypeT.findFromA2LValue and its result is returned.
            return DirectionTypeT.findFromA2LValue(child.getText());
        }

        @Override
        public boolean importEventFixed(final boolean defaultValue) {
            // Presence of the EVENT_FIXED tag decides the result; defaultValue is not used.
            return staticDaqTree.findTaggedChild("EVENT_FIXED") != null;
        }

        @Override
        public Integer importFirstPID(final Integer defaultValue) {
            // When findTaggedChild gives null for a missing tag, convertToInt throws
            // NullPointerException. That exception and non-numeric text both return the default,
            // logged at FINE.
            try {
                return staticDaqTree.findTaggedChild("FIRST_PID").convertToInt();
            } catch (NullPointerException | NumberFormatException ex) {
                LOG.log(Level.FINE, "Cannot find FIRST_PID for Daq", ex);
                return defaultValue;
            }
        }

        @Override
        public Integer importFixedEvent(final Integer defaultValue) {
            try {
                // Reads the number carried by the same EVENT_FIXED tag that importEventFixed tests
                // for, with the same null and number fallback.
                return staticDaqTree.findTaggedChild("EVENT_FIXED").convertToInt();
            } catch (NullPointerException | NumberFormatException ex) {
                LOG.log(Level.FINE, "Cannot find FIXED_EVENT for Daq", ex);
                return defaultValue;
            }
        }

        @Override
        public Integer importMaxOdt(final Integer defaultValue) {
            try {
                // A missing or non-numeric MAX_ODT is logged as a WARNING, unlike FIRST_PID and
                // EVENT_FIXED, which log at FINE.
                return staticDaqTree.findTaggedChild("MAX_ODT").convertToInt();
            } catch (NullPointerException | NumberFormatException ex) {
                LOG.log(Level.WARNING, "Cannot find MAX_ODT for Daq", ex);
                return defaultValue;
            }
        }

        @Override
        public Integer importMaxOdtEntry(final Integer defaultValue) {
            try {
                // MAX_ODT_ENTRIES follows the same pattern: a missing tag or bad number is logged
                // as a warning and gives the default.
                return staticDaqTree.findTaggedChild("MAX_ODT_ENTRIES").convertToInt();
            } catch (NullPointerException | NumberFormatException ex) {
                LOG.log(Level.WARNING, "Cannot find MAX_ODT_ENTRIES for Daq", ex);
                return defaultValue;
            }
        }
    }
}
