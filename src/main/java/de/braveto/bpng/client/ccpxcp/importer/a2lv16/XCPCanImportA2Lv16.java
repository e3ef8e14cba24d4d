/*
 * Reads XCP-on-CAN transport settings from one parsed A2L node and hands them out through the
 * CanTransportImport methods. Each import looks up a child of canTree by tag or position and
 * returns the caller's default when the child is missing or its text cannot be converted, logging
 * the reason. CAN IDs go through two stages: findCodedCanID yields the raw number,
 * findDecodedCanID passes it to CanIDDecoder.decodeCanID, and findCanType classifies the raw
 * number as standard or extended. Version numbers become enum values or display text through
 * VersionDecoder, and each DAQ list entry is wrapped in a CanDaqTransportImportA2Lv16.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CanDaqTransportImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CanTransportImport;
import de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType;
import de.braveto.bpng.client.app.util.CanIDDecoder;
import de.braveto.bpng.client.config.model.globals.CanType;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * {@link XCPCanImportA2Lv16} imports the XCP on CAN settings from an A2L file
 * using the parsed data from the A2L.
 */
public class XCPCanImportA2Lv16 implements CanTransportImport {

    /**
     * Object label passed to getChildAsInteger when the transport version is read.
     */
    private static final String OBJECT_NAME = "XCP_ON_CAN";
    private static final Logger LOG = Logger.getLogger(XCPCanImportA2Lv16.class.getName());
    /**
     * Node every lookup runs against; the reference is stored as given.
     */
    private final A2Lv16Tree canTree;

    /**
     * @param xcpOnCanTree the {@link A2Lv16Tree} object the A2L's CAN
     *                     information is read from.
     */
    public XCPCanImportA2Lv16(final A2Lv16Tree xcpOnCanTree) {
        canTree = xcpOnCanTree;
    }

    @Override
    public List<CanDaqTransportImport> findStaticDaqTransportImports() {
        // A fresh list is built on each call, holding one wrapper per DAQ_LIST_CAN_ID child in the
        // order findDaqTransportList yields them.
        final List<CanDaqTransportImport> result = new ArrayList<>();
        for (final A2Lv16Tree daqTransportTree : findDaqTransportList()) {
            final CanDaqTransportImportA2Lv16 daqTransportImport = new CanDaqTransportImportA2Lv16(daqTransportTree);
            result.add(daqTransportImport);
        }
        return result;
    }

    @Override
    public Long importIdBroadcast(final Long defaultVal) {
        // The broadcast ID and its type come from the same CAN_ID_BROADCAST entry; the ID is
        // returned decoded, while the type is derived from the coded value.
        return findDecodedCanID("CAN_ID_BROADCAST", defaultVal);
    }

    @Override
    public CanType importIdBroadcastType(final CanType defaultVal) {
        return findCanType("CAN_ID_BROADCAST", defaultVal);
    }

    @Override
    public String importTransportLayerInstance(final String defaultVal) {
        final A2Lv16Tree child = canTree.findTaggedChild("TRANSPORT_LAYER_INSTANCE");
        return child == null ? defaultVal : child.getText();
    }

    private CanType findCanType(final String tag, final CanType defaultVal) {
        // null marks a missing or unreadable CAN ID
        final Long canID = findCodedCanID(tag, null);
        if (canID == null) {
            return defaultVal;
        }
        // Classification uses the coded value, not the one findDecodedCanID returns.
        return CanIDDecoder.isStandardType(canID) ? CanType.STANDARD : CanType.EXTENDED;
    }

    @Override
    public Boolean importIdMasterIncremental(final Boolean defaultVal) {
        // The result depends only on whether the tag exists; defaultVal is never used, so a
        // missing tag cannot fall back to it. The same holds for MAX_DLC_REQUIRED below.
        return canTree.childExists("CAN_ID_MASTER_INCREMENTAL");
    }

    @Override
    public Boolean importMaxDLC(final Boolean defaultVal) {
        return canTree.childExists("MAX_DLC_REQUIRED");
    }

    @Override
    public Long importCanIdMaster(final Long defaultVal) {
        return findDecodedCanID("CAN_ID_MASTER", defaultVal);
    }

    private Iterable<A2Lv16Tree> findDaqTransportList() {
        return canTree.getChildContainer("DAQ_LIST_CAN_ID");
    }

    private Long findDecodedCanID(final String tag, final Long defaultVal) {
        // null, not defaultVal, is passed so the caller's default, which is already a decoded ID,
        // is never run through decodeCanID; it is returned directly instead.
        final Long codedID = findCodedCanID(tag, null);
        if (codedID == null) {
            return defaultVal;
        }
        try {
            return CanIDDecoder.decodeCanID(codedID);
        } catch (final IllegalArgumentException ex) {
            // A coded value the decoder rejects is logged in hex and replaced by defaultVal, the
            // same outcome as a missing tag.
            LOG.log(Level.WARNING, String.format("Invalid CAN ID: 0x%X", codedID), ex);
            return defaultVal;
        }
    }

    private Long findCodedCanID(final String tag, final Long defaultVal) {
        final A2Lv16Tree canIDTree = canTree.findTaggedChild(tag);
        // A missing tag is logged at INFO, while text that fails conversion below is logged as a
        // WARNING; both return defaultVal.
        if (canIDTree == null) {
            LOG.log(Level.INFO, String.format("%s not found.", tag));
            return defaultVal;
        }
        Long result;
        try {
            result = canIDTree.convertToLong();
        } catch (final NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("Cannot convert \"%s\" to an integer.", canIDTree.getText()), ex);
            result = defaultVal;
        }
        return result;
    }

    @Override
    public CanType importCanIdMasterType(final CanType default1) {
        return findCanType("CAN_ID_MASTER", default1);
    }

    @Override
    public Long importCanIdSlave(final Long default1) {
        return findDecodedCanID("CAN_ID_SLAVE", default1);
    }

    @Override
    public CanType importCanIdSlaveType(final CanType canTypeDefault) {
        return findCanType("CAN_ID_SLAVE", canTypeDefault);
    }

    @Override
    public TransportVersionType importTransportVersion(final TransportVersionType default1) {
        // The transport version is on the first position
        final Integer version = canTree.getChildAsInteger(0, OBJECT_NAME, "transport version");
        if (version == null) {
            return default1;
        }
        // toTransportVersion formats the number as "v<major>.<minor>" from its second and low
        // byte, e.g. 0x0104 becomes "v1.4", and returns null when no TransportVersionType matches.
        TransportVersionType result = VersionDecoder.toTransportVersion(version);
        if (result == null) {
            // we could not find an enum value from the version number
            // log some error and return the default value
            LOG.log(
                    Level.INFO,
                    String.format("Found unsupported transport version %s.", VersionDecoder.getDisplayString(version)));
            result = default1;
        }
        return result;
    }

    @Override
    public String importTransportVersionString(final String defaultVal) {
        // The transport version is on the first position
        final Integer version = canTree.getChildAsInteger(0, OBJECT_NAME, "transport version");
        if (version == null) {
            return defaultVal;
        }
        // Unlike importTransportVersion, any readable number is returned as text, e.g. 0x0104
        // gives "1.4", whether or not an enum value exists for it.
        return VersionDecoder.getDisplayString(version);
    }

    @Override
    public BigInteger importBaudrate(final BigInteger defaultVal) {
        // A missing BAUDRATE and an unparsable one both fall through to the default below; only a
        // successful conversion returns early.
        final A2Lv16Tree baudRate = canTree.findTaggedChild("BAUDRATE");
        if (baudRate != null) {
            try {
                return baudRate.convertToBigInteger();
            } catch (final NumberFormatException ex) {
                LOG.log(
                        Level.WARNING,
                        MessageFormat.format("Cannot convert baudrate {0} to a BigDecimal", baudRate.getText()),
                        ex);
            }
        }
        LOG.log(Level.INFO, "Setting baudrate to default value \"{0}\"", defaultVal);
        return defaultVal;
    }
}
