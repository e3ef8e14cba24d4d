package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayChannelConfig;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayCtrlConfig;
import de.braveto.bpng.client.log.fpga.lin.model.LinChannel;
import de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration;
import de.braveto.bpng.client.log.fpga.serial.model.SerialChannel;
import de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_binding_01MungeAdapter
{
    public static void JiBX_binding_02_marshal_1_183(final SerialChannel serialChannel, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)serialChannel);
        MarshallingContext context = marshallingContext.element(0, "channelID", Utility.serializeInt(serialChannel.getChannelID())).element(0, "active", Utility.serializeBoolean(serialChannel.isActive())).element(0, "wakeUp", Utility.serializeBoolean(serialChannel.isWakeUp())).element(0, "keepAwake", Utility.serializeBoolean(serialChannel.isKeepAwake()));
        final boolean noMessageLostMode = serialChannel.isNoMessageLostMode();
        // The nml element is written only when true; the matching reader defaults a missing nml to
        // "false", so a false flag round-trips as absence.
        if (noMessageLostMode) {
            context = context.element(0, "nml", Utility.serializeBoolean(noMessageLostMode));
        }
        MarshallingContext nameContext = context.element(0, "name", serialChannel.getName()).element(0, "baudRate", SerialBaudRate._jibx_serialize(serialChannel.getBaudrate())).element(0, "dataBits", SerialDataBits._jibx_serialize(serialChannel.getDataBits())).element(0, "stopBits", SerialStopBits._jibx_serialize(serialChannel.getStopBits())).element(0, "parity", SerialParity._jibx_serialize(serialChannel.getParity())).element(0, "protocol", SerialProtocolType._jibx_serialize(serialChannel.getProtocol())).element(0, "transceiver", SerialTransceiver._jibx_serialize(serialChannel.getSerialTranceiver()));
        if (serialChannel.getEcuId() != null) {
            // ECUID is written only when set, so a null ECU ID produces no element.
            nameContext = nameContext.element(0, "ECUID", serialChannel.getEcuId());
        }
        final long containerID = serialChannel.getContainerID();
        // Zero is not written; the unmarshallers default a missing containerID to "0", so omitting
        // it loses nothing on read-back.
        if (containerID != 0L) {
            nameContext.element(0, "containerID", Utility.serializeLong(containerID));
        }
        marshallingContext.popObject();
    }
    
    public static void JiBX_binding_02_marshal_1_184(final List list, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)list);
        final Iterator<SerialChannel> iterator = list.iterator();
        while (iterator.hasNext()) {
            final SerialChannel serialChannel = iterator.next();
            // Each Channel start tag declares the prefixes "tmng" and "xsi" for namespace indexes
            // 3 and 2, the same indexes the attribute writers use for backupArchive and
            // schemaLocation.
            marshallingContext.startTagNamespaces(0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_02_marshal_1_183(serialChannel, marshallingContext);
            marshallingContext.endTag(0, "Channel");
        }
        marshallingContext.popObject();
    }
    
    public static void JiBX_binding_02_marshal_1_185(final SerialConfiguration serialConfiguration, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)serialConfiguration);
        final List<SerialChannel> channelList = serialConfiguration.getChannelList();
        // A null channel list writes no Channel elements at all; an empty list writes none either,
        // so both read back as null through the matching unmarshaller.
        if (channelList != null) {
            JiBX_binding_02_marshal_1_184(channelList, marshallingContext);
        }
        marshallingContext.popObject();
    }
    
    public static boolean JiBX_binding_02_test_1_185(final UnmarshallingContext unmarshallingContext) throws JiBXException {
        // True if the reader is positioned at any element a serial channel body may start with,
        // nml and ECUID included, letting a caller decide whether channel content is present.
        return unmarshallingContext.isAt((String)null, "channelID") || unmarshallingContext.isAt((String)null, "active") || unmarshallingContext.isAt((String)null, "wakeUp") || unmarshallingContext.isAt((String)null, "keepAwake") || unmarshallingContext.isAt((String)null, "nml") || unmarshallingContext.isAt((String)null, "name") || unmarshallingContext.isAt((String)null, "baudRate") || unmarshallingContext.isAt((String)null, "dataBits") || unmarshallingContext.isAt((String)null, "stopBits") || unmarshallingContext.isAt((String)null, "parity") || unmarshallingContext.isAt((String)null, "protocol") || unmarshallingContext.isAt((String)null, "transceiver") || unmarshallingContext.isAt((String)null, "ECUID") || unmarshallingContext.isAt((String)null, "containerID");
    }
    
    /**
     * Returns the given instance when one exists, so unmarshalling can fill an existing object;
     * only null causes a new one.
     */
    public static LinConfiguration JiBX_binding_01_newinstance_1_185(final LinConfiguration linConfiguration, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        if (linConfiguration == null) {
            return new LinConfiguration();
        }
        return linConfiguration;
    }
    
    public static LinConfiguration JiBX_binding_01_unmarshalAttr_1_185(final LinConfiguration linConfiguration, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        // The object is pushed as tracked for the duration of the attribute reads and popped
        // before returning, keeping the context stack balanced.
        unmarshallingContext.pushTrackedObject((Object)linConfiguration);
        // Both attributes are optional; absence leaves the property null, matching the conditional
        // writes in the marshalAttr methods.
        linConfiguration.setBackupArchive(unmarshallingContext.attributeText("http://www.braveto.de/bpng", "backupArchive", (String)null));
        linConfiguration.setSchemaLocation(unmarshallingContext.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", (String)null));
        unmarshallingContext.popObject();
        return linConfiguration;
    }
    
    public static LinChannel JiBX_binding_01_newinstance_1_186(final LinChannel linChannel, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        if (linChannel == null) {
            return new LinChannel();
        }
        return linChannel;
    }
    
    public static LinChannel JiBX_binding_01_unmarshal_1_186(final LinChannel linChannel, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)linChannel);
        // This binding_01 reader has no nml step, so it reads only the layout written by
        // JiBX_binding_01_marshal_1_188; the elements are read in the fixed order the marshaller
        // writes them, and any reordering on either side breaks parsing.
        linChannel.setChannelID(Utility.parseInt(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "channelID"))));
        linChannel.setActive(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "active"))));
        linChannel.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "wakeUp"))));
        linChannel.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "keepAwake"))));
        linChannel.setName(unmarshallingContext.parseElementText((String)null, "name"));
        final String trim = WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "baudRate"));
        // The enum deserializer is called only for a present value; an absent or empty-after-trim
        // baudRate leaves the field null instead of failing.
        linChannel.setBaudrate((trim == null) ? null : LinBaudRate._jibx_deserialize(trim));
        final String trim2 = WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "samplePosition"));
        linChannel.setSamplePosition((trim2 == null) ? null : LinSamplePosition._jibx_deserialize(trim2));
        final String trim3 = WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "version"));
        linChannel.setVersion((trim3 == null) ? null : LinVersion._jibx_deserialize(trim3));
        // A missing containerID element reads as "0", the same value the marshal methods leave
        // out, so a zero container ID round-trips as an absent element.
        linChannel.setContainerID(Utility.parseLong(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "containerID", "0"))));
        unmarshallingContext.popObject();
        return linChannel;
    }
    
    public static List JiBX_binding_01_unmarshal_1_187(final List list, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)list);
        // Reads consecutive Channel elements until a different element or end tag comes next; zero
        // Channel elements leave the list unchanged and return it.
        while (unmarshallingContext.isAt((String)null, "Channel")) {
            unmarshallingContext.parsePastStartTag((String)null, "Channel");
            // A fresh LinChannel is made for every element because null is passed to the factory,
            // so channels never share an instance.
            final LinChannel linChannel = JiBX_binding_01_unmarshal_1_186(JiBX_binding_01_newinstance_1_186(null, unmarshallingContext), unmarshallingContext);
            unmarshallingContext.parsePastCurrentEndTag((String)null, "Channel");
            list.add(linChannel);
        }
        unmarshallingContext.popObject();
        return list;
    }
    
    public static LinConfiguration JiBX_binding_01_unmarshal_1_188(final LinConfiguration linConfiguration, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushObject((Object)linConfiguration);
        // When the test finds no channel content the list is set to null rather than empty, so a
        // configuration with no channels reads back with a null list, and the marshallers then
        // write nothing for it.
        linConfiguration.setChannelList(JiBX_binding_01_test_1_126(unmarshallingContext) ? JiBX_binding_01_unmarshal_1_187(JiBX_binding_01_newinstance_1_2(linConfiguration.getChannelList(), unmarshallingContext), unmarshallingContext) : null);
        unmarshallingContext.popObject();
        return linConfiguration;
    }
    
    public static void JiBX_binding_01_marshalAttr_1_188(final LinConfiguration linConfiguration, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)linConfiguration);
        MarshallingContext attribute = marshallingContext;
        if (linConfiguration.getBackupArchive() != null) {
            // Attributes are written only when non-null; the unmarshalAttr methods read both with
            // a null default, so a missing attribute reads back as null.
            attribute = attribute.attribute(3, "backupArchive", linConfiguration.getBackupArchive());
        }
        if (linConfiguration.getSchemaLocation() != null) {
            attribute.attribute(2, "schemaLocation", linConfiguration.getSchemaLocation());
        }
        marshallingContext.popObject();
    }
    
    public static void JiBX_binding_01_marshal_1_188(final LinChannel linChannel, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)linChannel);
        final MarshallingContext context = marshallingContext.element(0, "channelID", Utility.serializeInt(linChannel.getChannelID())).element(0, "active", Utility.serializeBoolean(linChannel.isActive())).element(0, "wakeUp", Utility.serializeBoolean(linChannel.isWakeUp())).element(0, "keepAwake", Utility.serializeBoolean(linChannel.isKeepAwake())).element(0, "name", linChannel.getName()).element(0, "baudRate", LinBaudRate._jibx_serialize(linChannel.getBaudrate())).element(0, "samplePosition", LinSamplePosition._jibx_serialize(linChannel.getSamplePosition())).element(0, "version", LinVersion._jibx_serialize(linChannel.getVersion()));
        final long containerID = linChannel.getContainerID();
        if (containerID != 0L) {
            context.element(0, "containerID", Utility.serializeLong(containerID));
        }
        marshallingContext.popObject();
    }
    
    public static void JiBX_binding_01_marshal_1_189(final List list, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)list);
        final Iterator<LinChannel> iterator = list.iterator();
        while (iterator.hasNext()) {
            final LinChannel linChannel = iterator.next();
            marshallingContext.startTagNamespaces(0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_01_marshal_1_188(linChannel, marshallingContext);
            marshallingContext.endTag(0, "Channel");
        }
        marshallingContext.popObject();
    }
    
    public static void JiBX_binding_01_marshal_1_190(final LinConfiguration linConfiguration, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)linConfiguration);
        final List<LinChannel> channelList = linConfiguration.getChannelList();
        if (channelList != null) {
            JiBX_binding_01_marshal_1_189(channelList, marshallingContext);
        }
        marshallingContext.popObject();
    }
    
    public static boolean JiBX_binding_01_test_1_190(final UnmarshallingContext unmarshallingContext) throws JiBXException {
        // Lists the binding_01 LinChannel elements, which has no nml; the binding_02 variant below
        // adds it.
        return unmarshallingContext.isAt((String)null, "channelID") || unmarshallingContext.isAt((String)null, "active") || unmarshallingContext.isAt((String)null, "wakeUp") || unmarshallingContext.isAt((String)null, "keepAwake") || unmarshallingContext.isAt((String)null, "name") || unmarshallingContext.isAt((String)null, "baudRate") || unmarshallingContext.isAt((String)null, "samplePosition") || unmarshallingContext.isAt((String)null, "version") || unmarshallingContext.isAt((String)null, "containerID");
    }
    
    public static LinChannel JiBX_binding_02_unmarshal_1_190(final LinChannel linChannel, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)linChannel);
        linChannel.setChannelID(Utility.parseInt(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "channelID"))));
        linChannel.setActive(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "active"))));
        linChannel.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "wakeUp"))));
        linChannel.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "keepAwake"))));
        // Unlike the binding_01 LinChannel reader, this one accepts an optional nml element and
        // defaults it to "false" when absent, matching what the binding_02 marshaller writes.
        linChannel.setNoMessageLostMode(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "nml", "false"))));
        linChannel.setName(unmarshallingContext.parseElementText((String)null, "name"));
        final String trim = WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "baudRate"));
        linChannel.setBaudrate((trim == null) ? null : LinBaudRate._jibx_deserialize(trim));
        final String trim2 = WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "samplePosition"));
        linChannel.setSamplePosition((trim2 == null) ? null : LinSamplePosition._jibx_deserialize(trim2));
        final String trim3 = WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "version"));
        linChannel.setVersion((trim3 == null) ? null : LinVersion._jibx_deserialize(trim3));
        linChannel.setContainerID(Utility.parseLong(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "containerID", "0"))));
        unmarshallingContext.popObject();
        return linChannel;
    }
    
    public static List JiBX_binding_02_unmarshal_1_191(final List list, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)list);
        while (unmarshallingContext.isAt((String)null, "Channel")) {
            unmarshallingContext.parsePastStartTag((String)null, "Channel");
            // Uses the binding_02 channel reader so that the optional nml element is accepted.
            final LinChannel linChannel = JiBX_binding_02_unmarshal_1_190(JiBX_binding_01_newinstance_1_186(null, unmarshallingContext), unmarshallingContext);
            unmarshallingContext.parsePastCurrentEndTag((String)null, "Channel");
            list.add(linChannel);
        }
        unmarshallingContext.popObject();
        return list;
    }
    
    public static LinConfiguration JiBX_binding_02_unmarshal_1_192(final LinConfiguration linConfiguration, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushObject((Object)linConfiguration);
        linConfiguration.setChannelList(JiBX_binding_01_test_1_126(unmarshallingContext) ? JiBX_binding_02_unmarshal_1_191(JiBX_binding_01_newinstance_1_2(linConfiguration.getChannelList(), unmarshallingContext), unmarshallingContext) : null);
        unmarshallingContext.popObject();
        return linConfiguration;
    }
    
    public static void JiBX_binding_02_marshal_1_192(final LinChannel linChannel, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)linChannel);
        MarshallingContext context = marshallingContext.element(0, "channelID", Utility.serializeInt(linChannel.getChannelID())).element(0, "active", Utility.serializeBoolean(linChannel.isActive())).element(0, "wakeUp", Utility.serializeBoolean(linChannel.isWakeUp())).element(0, "keepAwake", Utility.serializeBoolean(linChannel.isKeepAwake()));
        final boolean noMessageLostMode = linChannel.isNoMessageLostMode();
        if (noMessageLostMode) {
            context = context.element(0, "nml", Utility.serializeBoolean(noMessageLostMode));
        }
        // Elements after nml keep the same order as the binding_02 reader expects: name, baudRate,
        // samplePosition, version, then optional containerID.
        final MarshallingContext nameContext = context.element(0, "name", linChannel.getName()).element(0, "baudRate", LinBaudRate._jibx_serialize(linChannel.getBaudrate())).element(0, "samplePosition", LinSamplePosition._jibx_serialize(linChannel.getSamplePosition())).element(0, "version", LinVersion._jibx_serialize(linChannel.getVersion()));
        final long containerID = linChannel.getContainerID();
        if (containerID != 0L) {
            nameContext.element(0, "containerID", Utility.serializeLong(containerID));
        }
        marshallingContext.popObject();
    }
    
    public static void JiBX_binding_02_marshal_1_193(final List list, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)list);
        final Iterator<LinChannel> iterator = list.iterator();
        while (iterator.hasNext()) {
            final LinChannel linChannel = iterator.next();
            marshallingContext.startTagNamespaces(0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_02_marshal_1_192(linChannel, marshallingContext);
            marshallingContext.endTag(0, "Channel");
        }
        marshallingContext.popObject();
    }
    
    public static void JiBX_binding_02_marshal_1_194(final LinConfiguration linConfiguration, final MarshallingContext marshallingContext) throws JiBXException {
        marshallingContext.pushObject((Object)linConfiguration);
        final List<LinChannel> channelList = linConfiguration.getChannelList();
        if (channelList != null) {
            JiBX_binding_02_marshal_1_193(channelList, marshallingContext);
        }
        marshallingContext.popObject();
    }
    
    public static boolean JiBX_binding_02_test_1_194(final UnmarshallingContext unmarshallingContext) throws JiBXException {
        return unmarshallingContext.isAt((String)null, "channelID") || unmarshallingContext.isAt((String)null, "active") || unmarshallingContext.isAt((String)null, "wakeUp") || unmarshallingContext.isAt((String)null, "keepAwake") || unmarshallingContext.isAt((String)null, "nml") || unmarshallingContext.isAt((String)null, "name") || unmarshallingContext.isAt((String)null, "baudRate") || unmarshallingContext.isAt((String)null, "samplePosition") || unmarshallingContext.isAt((String)null, "version") || unmarshallingContext.isAt((String)null, "containerID");
    }
    
    public static FlexRayConfiguration JiBX_binding_01_newinstance_1_194(final FlexRayConfiguration flexRayConfiguration, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        if (flexRayConfiguration == null) {
            return new FlexRayConfiguration();
        }
        return flexRayConfiguration;
    }
    
    public static FlexRayConfiguration JiBX_binding_01_unmarshalAttr_1_194(final FlexRayConfiguration flexRayConfiguration, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)flexRayConfiguration);
        flexRayConfiguration.setBackupArchive(unmarshallingContext.attributeText("http://www.braveto.de/bpng", "backupArchive", (String)null));
        flexRayConfiguration.setSchemaLocation(unmarshallingContext.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", (String)null));
        unmarshallingContext.popObject();
        return flexRayConfiguration;
    }
    
    /**
     * Detects whether the next element is a Controller, so a caller can loop over controllers.
     */
    public static boolean JiBX_binding_01_test_1_194(final UnmarshallingContext unmarshallingContext) throws JiBXException {
        return unmarshallingContext.isAt((String)null, "Controller");
    }
    
    public static FlexRayCtrlConfig JiBX_binding_01_newinstance_1_195(final FlexRayCtrlConfig flexRayCtrlConfig, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        if (flexRayCtrlConfig == null) {
            return new FlexRayCtrlConfig();
        }
        return flexRayCtrlConfig;
    }
    
    public static FlexRayChannelConfig JiBX_binding_01_newinstance_1_196(final FlexRayChannelConfig flexRayChannelConfig, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        if (flexRayChannelConfig == null) {
            return new FlexRayChannelConfig();
        }
        return flexRayChannelConfig;
    }
    
    public static FlexRayChannelConfig JiBX_binding_01_unmarshal_1_196(final FlexRayChannelConfig flexRayChannelConfig, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)flexRayChannelConfig);
        flexRayChannelConfig.setChannelID(Utility.parseInt(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "channelID"))));
        flexRayChannelConfig.setActive(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "active"))));
        flexRayChannelConfig.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "wakeUp"))));
        flexRayChannelConfig.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "keepAwake"))));
        flexRayChannelConfig.setName(unmarshallingContext.parseElementText((String)null, "name"));
        flexRayChannelConfig.setContainerID(Utility.parseLong(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "containerID", "0"))));
        // The record and whiteListFiltering elements have no default and are read after
        // containerID, so each must be present and in this order.
        flexRayChannelConfig.setRecordNullFrames(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "recordNullFrames"))));
        flexRayChannelConfig.setRecordSyncFrames(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "recordSyncFrames"))));
        flexRayChannelConfig.setRecordStartupFrames(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "recordStartupFrames"))));
        flexRayChannelConfig.setRecordStaticFrames(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "recordStaticFrames"))));
        flexRayChannelConfig.setRecordDynamicFrames(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "recordDynamicFrames"))));
        flexRayChannelConfig.setRecordSymbols(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "recordSymbols"))));
        flexRayChannelConfig.setWhiteListFiltering(Utility.parseBoolean(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "whiteListFiltering"))));
        unmarshallingContext.popObject();
        return flexRayChannelConfig;
    }
    
    public static List JiBX_binding_01_unmarshal_1_197(final List list, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)list);
        while (unmarshallingContext.isAt((String)null, "Channel")) {
            unmarshallingContext.parsePastStartTag((String)null, "Channel");
            final FlexRayChannelConfig flexRayChannelConfig = JiBX_binding_01_unmarshal_1_196(JiBX_binding_01_newinstance_1_196(null, unmarshallingContext), unmarshallingContext);
            unmarshallingContext.parsePastCurrentEndTag((String)null, "Channel");
            list.add(flexRayChannelConfig);
        }
        unmarshallingContext.popObject();
        return list;
    }
    
    /**
     * Reads the controller ID and baud rate, then the channel list; a null list results when no
     * channel content follows.
     */
    public static FlexRayCtrlConfig JiBX_binding_01_unmarshal_1_198(final FlexRayCtrlConfig flexRayCtrlConfig, final UnmarshallingContext unmarshallingContext) throws JiBXException {
        unmarshallingContext.pushTrackedObject((Object)flexRayCtrlConfig);
        flexRayCtrlConfig.setControllerID(Utility.parseInt(WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "controllerID"))));
        final String trim = WhitespaceConversions.trim(unmarshallingContext.parseElementText((String)null, "baudRate"));
        flexRayCtrlConfig.setBaudrate((trim == null) ? null : FlexRayBaudRate._jibx_deserialize(trim));
        // The existing channel list, if any, is handed to the factory and refilled rather than
        // replaced by a new one.
        flexRayCtrlConfig.setChannelList(JiBX_binding_01_test_1_126(unmarshallingContext) ? JiBX_binding_01_unmarshal_1_197(JiBX_binding_01_newinstance_1_2(flexRayCtrlConfig.getChannelList(), unmarshallingContext), unmarshallingContext) : null);
        unmarshallingContext.popObject();
        return flexRayCtrlConfig;
    }
}
