/*
 * Reads CCP device, transport, DAQ and event-channel settings from one A2L module's ASAP1B_CPP
 * IF_DATA block and from the tree returned by findModCommon. Most values sit at fixed child
 * positions of the TP_BLOB container: index 0 is the CCP version, 2 the master CAN ID, 3 the slave
 * CAN ID, 4 the ECU address and 5 the byte order. BAUDRATE and OPTIONAL_CMD are tagged children of
 * TP_BLOB. SEED_KEY, SOURCE and RASTER are containers of the CCP block. Each scalar import method
 * takes a default and returns it, after logging, whenever the element is absent or cannot be
 * converted. SOURCE and RASTER entries are handed to per-entry DAQ and event-channel importers.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2LCachedTree;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CCPDeviceConfigImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CCPTransportImport;
import de.braveto.bpng.client.ccpxcp.importer.api.DAQImportCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.DAQImportProviderCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportProvider;
import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;
import de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType;
import de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.app.util.CanIDDecoder;
import de.braveto.bpng.client.config.model.globals.CanType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Severity;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

class CCPImportA2Lv16 implements CCPDeviceConfigImport, CCPTransportImport, DAQImportProviderCCP, EventChannelImportProvider<EventChannelImportCCP> {

    private static final Logger LOG = Logger.getLogger(CCPImportA2Lv16.class.getName());

    /**
     * Cached view of the ASAP1B_CPP block. It is non-null once construction succeeds, because the
     * constructor throws when the block is missing.
     */
    private final A2LTreeFinder ccpTree;
    /**
     * May be null; importCommonByteOrder then falls back to its default.
     */
    private final A2Lv16Tree modCommonTree;
    /**
     * Collects user-visible import messages; only importEcuCcpAddress writes to it.
     */
    private final ImportInfo importInfo;

    CCPImportA2Lv16(A2LTreeFinder module, ImportInfo info) {
        importInfo = info;
        // The A2L tree service is fetched from the global Lookup; a null result means the module
        // has no ASAP1B_CPP container, which is fatal for this importer.
        A2Lv16Tree ccpRawTree = Lookup.getDefault().lookup(A2LTree.class).findAsap1Cpp(module);
        if (ccpRawTree == null) {
            throw new IllegalArgumentException(
                    String.format("Module %s does not contain an IF_DATA container with identifier 'ASAP1B_CPP'.", Lookup.getDefault().lookup(ModuleReader.class).readModuleName(module))
            );
        }
        // Every import method queries ccpTree, so the raw block is wrapped once here in
        // A2LCachedTree.
        ccpTree = new A2LCachedTree(ccpRawTree);
        modCommonTree = Lookup.getDefault().lookup(A2LTree.class).findModCommon(module);
    }

    /**
     * Fetches the localized text for bundleKey from this class's bundle, with args formatted into
     * its placeholders.
     */
    private static String bundleMsg(String bundleKey, Object... args) {
        return NbBundle.getMessage(CCPImportA2Lv16.class, bundleKey, args);
    }

    @Override
    public String importTransportLayerInstance(String defaultVal) {
        // The A2L data is not consulted; the caller's value passes through unchanged.
        return defaultVal;
    }

    /**
     * Convert the tree into an CCP version number.
     *
     * @return a number indicating the CCP version, or null if an error occurred
     */
    private Integer findCCPVersion() {
        // The CCP version is the first child of TP_BLOB; protocol and transport version imports
        // all derive from this one number.
        A2Lv16Tree tpBlob = findTpBlob();
        if (tpBlob != null) {
            try {
                // The catch below is for IndexOutOfBoundsException, so a TP_BLOB with no
                // children is handled here.
                return ((A2Lv16Tree) tpBlob.getChildren().get(0)).convertToInt();
            } catch (IndexOutOfBoundsException ex) {
                LOG.log(Level.INFO, "Invalid format of TP_BLOB. CCP version not found.", ex);
            } catch (IllegalStateException ex) {
                // convertToInt threw IllegalStateException, so the whole child subtree is logged
                // for context rather than just its text.
                String msg = String.format("Unknown CCP version: '%s'.", ((A2Lv16Tree) tpBlob.getChildren().get(0)).toStringTree());
                LOG.log(Level.INFO, msg, ex);
            } catch (NumberFormatException ex) {
                String msg = String.format("Unknown CCP version: '%s'.", ((A2Lv16Tree) tpBlob.getChildren().get(0)).getText());
                LOG.log(Level.INFO, msg, ex);
            }
        }
        // Reached when TP_BLOB is absent or any of the three conversion failures was caught.
        return null;
    }

    @Override
    public ProtocolVersionType importProtocolVersion(ProtocolVersionType defaultVal) {
        Integer protocolVersion = findCCPVersion();
        if (protocolVersion == null) {
            return defaultVal;
        }
        // VersionDecoder may map an unrecognized number to null, in which case the default is
        // kept.
        ProtocolVersionType result = VersionDecoder.toProtocolVersion(protocolVersion);
        return result == null ? defaultVal : result;
    }

    @Override
    public String importProtocolVersionString(String defaultVal) {
        Integer protocolVersion = findCCPVersion();
        if (protocolVersion == null) {
            return defaultVal;
        }
        // Unlike importProtocolVersion, the decoder's string is returned without a null check.
        return VersionDecoder.getDisplayString(protocolVersion);
    }

    @Override
    public Long importEcuCcpAddress(Long defaultVal) {
        // Every failure path (no TP_BLOB, fewer than five children, unparsable text) both logs and
        // adds a WARNING naming the default to importInfo, then returns defaultVal.
        A2Lv16Tree tpBlobTree = findTpBlob();
        Long result = defaultVal;
        if (tpBlobTree == null) {
            importInfo.addEntry(Severity.WARNING,
                    bundleMsg("CCPImportA2Lv16.invalidEcuAddress", defaultVal),
                    ImportInfo.Category.A2L_ERROR);
            LOG.log(Level.WARNING, "Cannot read ECU address. Setting address to {0}.", defaultVal);
        } else {
            try {
                // The ECU address is the fifth TP_BLOB child (index 4); an
                // IndexOutOfBoundsException here is caught by the outer handler.
                A2Lv16Tree ecuAddress = (A2Lv16Tree) tpBlobTree.getChildren().get(4);
                try {
                    result = ecuAddress.convertToLong();
                } catch (NumberFormatException ex) {
                    importInfo.addEntry(Severity.WARNING,
                            bundleMsg("CCPImportA2Lv16.invalidEcuAddress", defaultVal),
                            ImportInfo.Category.A2L_ERROR);
                    LOG.log(Level.WARNING, String.format("Cannot convert ECU address '%s' to an integer.", ecuAddress.getText()), ex);
                }
            } catch (IndexOutOfBoundsException ex) {
                importInfo.addEntry(Severity.WARNING,
                        bundleMsg("CCPImportA2Lv16.invalidEcuAddress", defaultVal),
                        ImportInfo.Category.A2L_ERROR);
                LOG.log(Level.WARNING, "Cannot read ECU address from TP_BLOB in ASAP1B_CPP.", ex);
            }
        }
        return result;
    }

    @Override
    public EcuByteOrderType importCommonByteOrder(EcuByteOrderType defaultVal) {
        EcuByteOrderType result = defaultVal;
        if (modCommonTree != null) {
            // BYTE_ORDER is read from the common tree, not from TP_BLOB. A missing tree or tag
            // returns defaultVal without logging.
            A2Lv16Tree byteOrderTree = modCommonTree.findTaggedChild("BYTE_ORDER");
            String byteOrder = byteOrderTree == null ? null : byteOrderTree.getText();
            if (byteOrder != null) {
                // "MSB_FIRST" maps to MOTOROLA and "MSB_LAST" to INTEL. Any other text logs and
                // returns defaultVal.
                switch (byteOrder) {
                    case "MSB_FIRST":
                        return EcuByteOrderType.MOTOROLA;
                    case "MSB_LAST":
                        return EcuByteOrderType.INTEL;
                    default:
                        LOG.info(String.format("Setting byte order to %s.", defaultVal.toString()));
                        return defaultVal;
                }
            }
        }
        return result;
    }

    @Override
    public EcuByteOrderType importProtocolByteOrder(EcuByteOrderType defaultVal) {
        EcuByteOrderType result = defaultVal;
        A2Lv16Tree tpBlobTree = findTpBlob();
        if (tpBlobTree == null) {
            LOG.log(Level.WARNING, "Cannot read byte order from A2L.");
        } else {
            try {
                // The protocol byte order is the sixth TP_BLOB child (index 5), coded as a number
                // rather than the text used by importCommonByteOrder.
                A2Lv16Tree boTree = (A2Lv16Tree) tpBlobTree.getChildren().get(5);
                try {
                    int byteOrder = boTree.convertToInt();
                    // 1 gives MOTOROLA and 2 gives INTEL. Any other number, e.g. 3, only logs, so
                    // result keeps defaultVal.
                    switch (byteOrder) {
                        case 1:
                            result = EcuByteOrderType.MOTOROLA;
                            break;
                        case 2:
                            result = EcuByteOrderType.INTEL;
                            break;
                        default:
                            LOG.log(Level.WARNING, String.format("Unknown byte order type '%s'.", boTree.getText()));
                            break;
                    }
                } catch (NumberFormatException ex) {
                    LOG.log(Level.WARNING, String.format("Cannot convert byte order '%s' to an integer.", boTree.getText()), ex);
                }
            } catch (IndexOutOfBoundsException ex) {
                LOG.log(Level.WARNING, "Cannot read byte order from TP_BLOB in ASAP1B_CPP.", ex);
            }
        }
        return result;
    }

    @Override
    public String importSeedAndKeyDllFileName(String defaultVal) {
        if (ccpTree == null) {
            return defaultVal;
        }
        // The DLL file name is the first child of the SEED_KEY container. An empty SEED_KEY is
        // logged as severe and yields defaultVal.
        A2Lv16Tree seedKeyTree = ccpTree.findChildContainer("SEED_KEY");
        if (seedKeyTree == null) {
            return defaultVal;
        }
        try {
            return ((A2Lv16Tree) seedKeyTree.getChildren().get(0)).getText();
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.SEVERE, "No seed and key DLL found!", ex);
            return defaultVal;
        }
    }

    @Override
    public boolean importSeedAndKeyEnabled(boolean defaultVal) {
        // Passing "" as the default makes an empty result mean "no name found". A SEED_KEY whose
        // first child text is itself empty is treated the same way. In that case the caller's
        // default applies rather than false.
        if ("".equals(importSeedAndKeyDllFileName(""))) {
            return defaultVal;
        }
        return true;
    }

    @Override
    public Long importCanIdMaster(Long defaultVal) {
        Long result = defaultVal;
        A2Lv16Tree tpBlobTree = findTpBlob();
        if (tpBlobTree == null) {
            LOG.log(Level.WARNING, String.format("Cannot read CAN ID for master. Setting CAN ID (master) to %d.", defaultVal));
        } else {
            try {
                // The master CAN ID is the third TP_BLOB child (index 2), stored coded and
                // converted by CanIDDecoder.decodeCanID. importCanIdMasterType reads the same
                // element.
                A2Lv16Tree elementTree = (A2Lv16Tree) tpBlobTree.getChildren().get(2);
                try {
                    result = CanIDDecoder.decodeCanID(elementTree.convertToLong());
                } catch (NumberFormatException ex) {
                    LOG.log(Level.WARNING, String.format("Cannot convert CAN ID for master ('%s') to an integer. Setting CAN ID (master) to %d.", elementTree.getText(), defaultVal), ex);
                }
            } catch (IndexOutOfBoundsException ex) {
                LOG.log(Level.WARNING, String.format("Cannot read CAN ID for master from TP_BLOB in ASAP1B_CPP. Setting CAN ID (master) to %d.", defaultVal), ex);
            }
        }
        return result;
    }

    @Override
    public CanType importCanIdMasterType(CanType defaultVal) {
        CanType result = defaultVal;
        A2Lv16Tree tpBlobTree = findTpBlob();
        if (tpBlobTree == null) {
            LOG.log(Level.WARNING, "Cannot read CAN ID for master. Setting to standard frame.");
        } else {
            try {
                A2Lv16Tree elementTree = (A2Lv16Tree) tpBlobTree.getChildren().get(2);
                try {
                    // CanIDDecoder.isStandardType classifies the same coded value that
                    // importCanIdMaster decodes, so ID and frame type always come from one
                    // element.
                    if (CanIDDecoder.isStandardType(elementTree.convertToLong())) {
                        result = CanType.STANDARD;
                    } else {
                        result = CanType.EXTENDED;
                    }
                } catch (NumberFormatException ex) {
                    LOG.log(Level.WARNING, String.format("Cannot convert CAN ID for master ('%s') to an integer. Setting to standard frame.", elementTree.getText()), ex);
                }
            } catch (IndexOutOfBoundsException ex) {
                LOG.log(Level.WARNING, "Cannot read CAN ID for master. Setting to standard frame.");
            }
        }
        return result;

    }

    @Override
    public Long importCanIdSlave(Long defaultVal) {
        Long result = defaultVal;
        A2Lv16Tree tpBlobTree = findTpBlob();
        if (tpBlobTree == null) {
            LOG.log(Level.WARNING, String.format("Cannot read CAN ID for slave. Setting CAN ID (slave) to %d.", defaultVal));
        } else {
            try {
                // The slave CAN ID is the fourth TP_BLOB child (index 3), handled exactly like the
                // master ID at index 2.
                A2Lv16Tree elementTree = (A2Lv16Tree) tpBlobTree.getChildren().get(3);
                try {
                    result = CanIDDecoder.decodeCanID(elementTree.convertToLong());
                } catch (NumberFormatException ex) {
                    LOG.log(Level.WARNING, String.format("Cannot convert CAN ID for slave ('%s') to an integer. Setting CAN ID (slave) to %d.", elementTree.getText(), defaultVal), ex);
                }
            } catch (IndexOutOfBoundsException ex) {
                LOG.log(Level.WARNING, String.format("Cannot read read CAN ID for slave from TP_BLOB in ASAP1B_CPP. Setting CAN ID (slave) to %d", defaultVal), ex);
            }
        }
        return result;
    }

    /**
     * Returns null when the CCP block has no TP_BLOB; every caller treats that as "use the
     * default".
     */
    private A2Lv16Tree findTpBlob() {
        if (ccpTree == null) {
            return null;
        }
        return ccpTree.findChildContainer("TP_BLOB");
    }

    /**
     * SOURCE entries become cyclic DAQ lists in findCyclicDaqLists. The method yields an empty
     * list rather than null when there is no CCP tree.
     */
    private List<A2Lv16Tree> findSourceList() {
        if (ccpTree == null) {
            return Collections.emptyList();
        }
        return ccpTree.getChildContainer("SOURCE");
    }

    /**
     * RASTER entries become event channels in findEventChannels.
     */
    private List<A2Lv16Tree> findRasterList() {
        if (ccpTree == null) {
            return Collections.emptyList();
        }
        return ccpTree.getChildContainer("RASTER");
    }

    @Override
    public CanType importCanIdSlaveType(CanType defaultVal) {
        CanType result = defaultVal;
        A2Lv16Tree tpBlobTree = findTpBlob();
        if (tpBlobTree == null) {
            LOG.log(Level.WARNING, String.format("Cannot read CAN ID for slave. Setting to %s", defaultVal.toString()));
        } else {
            try {
                // Same index-3 element as importCanIdSlave; a conversion failure leaves result at
                // defaultVal.
                A2Lv16Tree elementTree = (A2Lv16Tree) tpBlobTree.getChildren().get(3);
                try {
                    if (CanIDDecoder.isStandardType(elementTree.convertToLong())) {
                        result = CanType.STANDARD;
                    } else {
                        result = CanType.EXTENDED;
                    }
                } catch (NumberFormatException ex) {
                    LOG.log(Level.WARNING, String.format("Cannot convert CAN ID for slave ('%s') to an integer. Setting to %s", elementTree.getText(), defaultVal.toString()), ex);
                }
            } catch (IndexOutOfBoundsException ex) {
                LOG.log(Level.WARNING, String.format("Cannot read CAN ID for slave. Setting to %s.", defaultVal.toString()), ex);
            }
        }
        return result;
    }

    @Override
    public String importDeviceName(String defaultVal) {
        return defaultVal;
    }

    @Override
    public List<DAQImportCCP> findCyclicDaqLists() {
        List<DAQImportCCP> result = new ArrayList<>();
        // One CCPDAQImportA2Lv16 is created per SOURCE container, in the order the tree returns
        // them. No SOURCE containers gives an empty list.
        for (A2Lv16Tree sourceTree : findSourceList()) {
            CCPDAQImportA2Lv16 daqImport = new CCPDAQImportA2Lv16(sourceTree);
            result.add(daqImport);
        }
        return result;
    }

    @Override
    public List<EventChannelImportCCP> findEventChannels() {
        List<EventChannelImportCCP> result = new ArrayList<>();
        // One CCPEventImportA2Lv16 is created per RASTER container.
        for (A2Lv16Tree sourceTree : findRasterList()) {
            EventChannelImportCCP eventImport = new CCPEventImportA2Lv16(sourceTree);
            result.add(eventImport);
        }
        return result;
    }

    @Override
    public List<byte[]> importOptCmd() {
        LOG.log(Level.INFO, "Importing optional commands...");
        A2Lv16Tree tpBlob = findTpBlob();
        if (tpBlob == null) {
            return Collections.emptyList();
        }
        // Every OPTIONAL_CMD tagged child of TP_BLOB contributes one command code, in tree order.
        List<A2Lv16Tree> optCmds = tpBlob.findTaggedChildren("OPTIONAL_CMD");
        List<byte[]> result = new ArrayList<>(optCmds.size());
        for (A2Lv16Tree optCmd : optCmds) {
            LOG.log(Level.INFO, String.format("Found optional command \"%s\"", optCmd.getText()));
            // The cast keeps only the low 8 bits, e.g. 0x1A5 becomes (byte) 0xA5. Conversion
            // exceptions are not caught here and propagate to the caller.
            result.add(new byte[]{(byte) optCmd.convertToInt()});
        }
        return result;
    }

    @Override
    public TransportVersionType importTransportVersion(TransportVersionType defaultVal) {
        Integer protocolVersion = findCCPVersion();
        if (protocolVersion == null) {
            return defaultVal;
        }
        // Same version number as importProtocolVersion, mapped to a transport version instead; an
        // unmapped number keeps the default.
        TransportVersionType result = VersionDecoder.toTransportVersion(protocolVersion);
        return result == null ? defaultVal : result;
    }

    @Override
    public String importTransportVersionString(String defaultVal) {
        // Transport and protocol share one display string, derived from the single TP_BLOB version
        // number.
        return importProtocolVersionString(defaultVal);
    }

    @Override
    public BigInteger importBaudrate(BigInteger defaultVal) {
        A2Lv16Tree tpBlobTree = findTpBlob();
        // The baud rate is a tagged BAUDRATE child of TP_BLOB. A missing TP_BLOB and a missing tag
        // both lead to defaultVal.
        A2Lv16Tree result = tpBlobTree == null ? null : tpBlobTree.findTaggedChild("BAUDRATE");
        if (result == null) {
            LOG.log(Level.INFO, "Cannot read baudrate");
            return defaultVal;
        }
        try {
            // BigInteger is used, so large values are not truncated. Unparsable text falls through
            // to defaultVal.
            return result.convertToBigInteger();
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, String.format("Cannot convert baudrate '%s' to a big integer", result.getText()), ex);
        }
        return defaultVal;
    }
}
