package de.braveto.bpng.client.log.fpga;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static JiBX marshalling and unmarshalling helpers.
 */
public abstract class JiBX_binding_01MungeAdapter
{
    
    /**
     * Writes each configured bus section as a child element in a fixed order. A null section is
     * left out entirely. A reader must accept the sections in this order.
     */
    public static void JiBX_binding_06_marshal_1_125(de.braveto.bpng.client.log.fpga.model.FPGA obj, MarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushObject(obj);
        de.braveto.bpng.client.log.fpga.model.HsCanConfig f0 = null;
        if ((f0 = obj.getHighSpeedCAN()) != null) {
            ctx.startTag(0, "HighSpeedCAN");
            JiBX_binding_05_marshal_1_106(f0, ctx);
            ctx.endTag(0, "HighSpeedCAN");
        }
        de.braveto.bpng.client.log.fpga.model.MtCanConfig f1 = null;
        if ((f1 = obj.getMultiTransceiverCAN()) != null) {
            ctx.startTag(0, "MultiTransceiverCAN");
            JiBX_binding_03_marshal_1_84(f1, ctx);
            ctx.endTag(0, "MultiTransceiverCAN");
        }
        de.braveto.bpng.client.log.fpga.model.LsCanConfig f2 = null;
        if ((f2 = obj.getLowSpeedCAN()) != null) {
            ctx.startTag(0, "LowSpeedCAN");
            JiBX_binding_05_marshal_1_107(f2, ctx);
            ctx.endTag(0, "LowSpeedCAN");
        }
        de.braveto.bpng.client.log.fpga.model.Most25Config f3 = null;
        if ((f3 = obj.getMOST25()) != null) {
            ctx.startTag(0, "MOST25");
            JiBX_binding_01_marshal_1_33(f3, ctx);
            ctx.endTag(0, "MOST25");
        }
        de.braveto.bpng.client.log.fpga.model.Most150Config f4 = null;
        if ((f4 = obj.getMOST150()) != null) {
            ctx.startTag(0, "MOST150");
            JiBX_binding_01_marshal_1_34(f4, ctx);
            ctx.endTag(0, "MOST150");
        }
        de.braveto.bpng.client.log.fpga.model.EclConfig f5 = null;
        if ((f5 = obj.getECL()) != null) {
            ctx.startTag(0, "ECL");
            JiBX_binding_01_marshal_1_35(f5, ctx);
            ctx.endTag(0, "ECL");
        }
        de.braveto.bpng.client.log.fpga.model.FlexRayConfig f6 = null;
        if ((f6 = obj.getFlexRay()) != null) {
            ctx.startTag(0, "FlexRay");
            JiBX_binding_05_marshal_1_108(f6, ctx);
            ctx.endTag(0, "FlexRay");
        }
        de.braveto.bpng.client.log.fpga.model.SerialConfig f7 = null;
        if ((f7 = obj.getSerial()) != null) {
            ctx.startTag(0, "Serial");
            JiBX_binding_05_marshal_1_109(f7, ctx);
            ctx.endTag(0, "Serial");
        }
        de.braveto.bpng.client.log.fpga.model.LinConfig f8 = null;
        if ((f8 = obj.getLIN()) != null) {
            ctx.startTag(0, "LIN");
            JiBX_binding_05_marshal_1_110(f8, ctx);
            ctx.endTag(0, "LIN");
        }
        de.braveto.bpng.client.log.fpga.model.AnalogConfig f9 = null;
        if ((f9 = obj.getAnalog()) != null) {
            ctx.startTag(0, "Analog");
            JiBX_binding_01_marshal_1_44(f9, ctx);
            ctx.endTag(0, "Analog");
        }
        de.braveto.bpng.client.log.fpga.model.DigitalInConfig f10 = null;
        if ((f10 = obj.getDigitalIn()) != null) {
            ctx.startTag(0, "DigitalIn");
            JiBX_binding_04_marshal_1_92(f10, ctx);
            ctx.endTag(0, "DigitalIn");
        }
        de.braveto.bpng.client.log.fpga.model.DigitalOutConfig f11 = null;
        if ((f11 = obj.getDigitalOut()) != null) {
            ctx.startTag(0, "DigitalOut");
            JiBX_binding_01_marshal_1_50(f11, ctx);
            ctx.endTag(0, "DigitalOut");
        }
        de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig f12 = null;
        if ((f12 = obj.getWakeUpLine()) != null) {
            ctx.startTag(0, "WakeUpLine");
            JiBX_binding_01_marshal_1_51(f12, ctx);
            ctx.endTag(0, "WakeUpLine");
        }
        de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig f13 = null;
        if ((f13 = obj.getEthernetSpy()) != null) {
            ctx.startTag(0, "EthernetSpy");
            JiBX_binding_06_marshal_1_124(f13, ctx);
            ctx.endTag(0, "EthernetSpy");
        }
        de.braveto.bpng.client.log.fpga.model.EthernetSocketConfig f14 = null;
        if ((f14 = obj.getEthernetSocket()) != null) {
            ctx.startTag(0, "EthernetSocket");
            JiBX_binding_02_marshal_1_77(f14, ctx);
            ctx.endTag(0, "EthernetSocket");
        }
        String f15 = null;
        if ((f15 = obj.getInternalConfig()) != null) {
            ctx.element(0, "internalConfig", f15);
        }
        ctx.popObject();
    }
    
    /**
     * Returns true when the reader is positioned at any element that can start the matched
     * content. The order of the checks does not affect the result.
     */
    public static boolean JiBX_binding_06_test_1_125(UnmarshallingContext ctx) throws JiBXException {
        if (ctx.isAt(null, "configOffset") || ctx.isAt(null, "channels") || ctx.isAt(null, "nmlChannels")
            || ctx.isAt(null, "ipPortFilter") || ctx.isAt(null, "socket") || ctx.isAt(null, "brrRJ45Switchable")
            || ctx.isAt(null, "ieeeCompliant")) {
            return true;
        }
        return false;
    }
    
    /**
     * Reuses the given instance and creates a new one only when none is supplied.
     */
    public static de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration JiBX_binding_01_newinstance_1_126(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        if (obj == null) {
            obj =
                new de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration();
        }
        return obj;
    }
    
    public static de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration JiBX_binding_01_unmarshalAttr_1_126(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        // The tracked push lets parse errors report this object while attributes are read.
        ctx.pushTrackedObject(obj);
        // Both attributes are optional, and a missing attribute leaves the property null.
        obj.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
        ctx.popObject();
        return obj;
    }
    
    /**
     * True only at a "Channel" element. This decides whether a channel list exists at all.
     */
    public static boolean JiBX_binding_01_test_1_126(UnmarshallingContext ctx) throws JiBXException {
        if (ctx.isAt(null, "Channel")) {
            return true;
        }
        return false;
    }
    
    public static de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel JiBX_binding_01_newinstance_1_127(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel();
        }
        return obj;
    }
    
    public static de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel JiBX_binding_01_unmarshal_1_127(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        String fm0;
        String fm1;
        String fm2;
        String fm3;
        ctx.pushTrackedObject(obj);
        // parseElementText without a default requires the element, so a missing channelID, active,
        // name, direction or samplingInterval makes unmarshalling fail. Elements are expected in
        // the order read here.
        obj.setChannelID(Utility.parseInt(WhitespaceConversions
            .trim(ctx.parseElementText(null, "channelID"))));
        obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx
            .parseElementText(null, "active"))));
        // name is stored untrimmed, unlike the numeric and enum values, so surrounding whitespace
        // is kept.
        obj.setName(ctx.parseElementText(null, "name"));
        fm0 = WhitespaceConversions.trim(ctx.parseElementText(null, "direction"));
        obj.setAnalogChannelDirection(fm0 == null ? null
            : de.braveto.bpng.client.log.global.AnalogChannelDirection._jibx_deserialize(fm0));
        obj.setSamplingInterval(Utility.parseLong(WhitespaceConversions.trim(ctx
            .parseElementText(null, "samplingInterval"))));
        fm1 = WhitespaceConversions.trim(ctx.parseElementText(null, "baseCANID", null));
        // baseCANID is optional and stays null when absent. Present text is trimmed first; text
        // that is not a number makes the Long constructor throw NumberFormatException.
        obj.setBaseCanId(fm1 == null ? null : new Long(fm1));
        fm2 = WhitespaceConversions.trim(ctx.parseElementText(null, "cantype", null));
        // cantype is optional. When present, its trimmed text goes to the enum's JiBX
        // deserializer.
        obj.setCanType(fm2 == null ? null
            : de.braveto.bpng.client.log.global.CanType._jibx_deserialize(fm2));
        fm3 =
            WhitespaceConversions.trim(ctx.parseElementText(null, "pseudoChannelContainerID",
        null));
        obj.setPseudoChannelContainerId(fm3 == null ? null : new Long(fm3));
        // pseudoChannelName is optional, and absent means null.
        obj.setPseudoChannelName(ctx.parseElementText(null, "pseudoChannelName", null));
        // A missing containerID reads as 0, which matches the writer leaving out the element for
        // 0.
        obj.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx
            .parseElementText(null, "containerID", "0"))));
        ctx.popObject();
        return obj;
    }
    
    public static java.util.List JiBX_binding_01_unmarshal_1_128(java.util.List obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushTrackedObject(obj);
        // Reads consecutive Channel elements until another element appears. Zero matches leave the
        // list unchanged.
        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel mbr = JiBX_binding_01_unmarshal_1_127(
                JiBX_binding_01_newinstance_1_127(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            // The channel is added only after its end tag has been consumed, so a failed parse
            // never leaves a half-read channel in the list.
            obj.add(mbr);
        }
        ctx.popObject();
        return obj;
    }
    
    public static de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration JiBX_binding_01_unmarshal_1_129(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushObject(obj);
        // The channel list becomes null when the next element is not "Channel". An existing list
        // is passed to newinstance so it can be reused instead of replaced.
        obj.setChannelList(!JiBX_binding_01_test_1_126(ctx) ? null
            : JiBX_binding_01_unmarshal_1_128(
                JiBX_binding_01_newinstance_1_2(obj.getChannelList(), ctx), ctx));
        ctx.popObject();
        return obj;
    }
    
    public static void JiBX_binding_01_marshalAttr_1_129(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration obj, MarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushObject(obj);
        if (obj.getSchemaLocation() != null) {
            // Index 2 is the namespace declared with the "xsi" prefix on Channel tags. The
            // attribute is written only when the value is non-null.
            ctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
        }
        if (obj.getBackupArchive() != null) {
            // Index 3 is the namespace declared with the "tmng" prefix on Channel tags.
            ctx.attribute(3, "backupArchive", obj.getBackupArchive());
        }
        ctx.popObject();
    }
    
    public static void JiBX_binding_01_marshal_1_129(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        // These five elements are always written, matching the required reads in the unmarshaller.
        ctx.element(0, "channelID", Utility.serializeInt(obj.getChannelID()))
            .element(0, "active", Utility.serializeBoolean(obj.isActive()))
            .element(0, "name", obj.getName())
            .element(0, "direction",
                de.braveto.bpng.client.log.global.AnalogChannelDirection.
                    _jibx_serialize(obj.getAnalogChannelDirection()))
            .element(0, "samplingInterval", Utility.serializeLong(obj.getSamplingInterval()));
        // Optional fields are written only when non-null. This matches the null defaults used when
        // reading.
        if (obj.getBaseCanId() != null) {
            ctx.element(0, "baseCANID", obj.getBaseCanId().toString());
        }
        if (obj.getCanType() != null) {
            ctx.element(0, "cantype",
                de.braveto.bpng.client.log.global.CanType._jibx_serialize(obj.getCanType()));
        }
        if (obj.getPseudoChannelContainerId() != null) {
            ctx.element(0, "pseudoChannelContainerID", obj.getPseudoChannelContainerId().toString());
        }
        if (obj.getPseudoChannelName() != null) {
            ctx.element(0, "pseudoChannelName", obj.getPseudoChannelName());
        }
        // Zero is treated as "not set" and no element is written for it. The reader supplies "0"
        // when containerID is absent, so a zero value survives a write and read cycle.
        if (obj.getContainerID() != 0) {
            ctx.element(0, "containerID", Utility.serializeLong(obj.getContainerID()));
        }
        ctx.popObject();
    }
    
    public static void JiBX_binding_01_marshal_1_130(java.util.List obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        // Every list entry is cast to AnalogChannel, so any other element type makes the write
        // fail with ClassCastException.
        for (java.util.Iterator i = obj.iterator(); i.hasNext();) {
            de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel mbr =
                (de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel)i.next();
            // Each Channel start tag declares the "tmng" and "xsi" prefixes for namespace indexes
            // 3 and 2. These are the same indexes used for the backupArchive and schemaLocation
            // attributes.
            ctx.startTagNamespaces(0, "Channel", new int[] { 3, 2 },
                new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_01_marshal_1_129(mbr, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }
    
    public static void JiBX_binding_01_marshal_1_131(
        de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration obj, MarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushObject(obj);
        java.util.List f0 = null;
        // A null list writes no Channel elements.
        if ((f0 = obj.getChannelList()) != null) {
            JiBX_binding_01_marshal_1_130(f0, ctx);
        }
        ctx.popObject();
    }
    
    /**
     * True when the reader is at any element of an AnalogChannel body.
     */
    public static boolean JiBX_binding_01_test_1_131(UnmarshallingContext ctx) throws JiBXException {
        if (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "name")
            || ctx.isAt(null, "direction") || ctx.isAt(null, "samplingInterval")
            || ctx.isAt(null, "baseCANID") || ctx.isAt(null, "cantype")
            || ctx.isAt(null, "pseudoChannelContainerID") || ctx.isAt(null, "pseudoChannelName")
            || ctx.isAt(null, "containerID")) {
            return true;
        }
        return false;
    }
    
    public static de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration JiBX_binding_01_newinstance_1_131(
        de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration();
        }
        return obj;
    }
    
    public static de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration JiBX_binding_01_unmarshalAttr_1_131(
        de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushTrackedObject(obj);
        obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
        obj.setSchemaLocation(ctx.attributeText(
            "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        ctx.popObject();
        return obj;
    }
    
    public static de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInChannel JiBX_binding_01_newinstance_1_132(
        de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInChannel obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInChannel();
        }
        return obj;
    }
    
    public static de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInChannel JiBX_binding_01_unmarshal_1_132(
        de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInChannel obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        String fm0;
        String fm1;
        String fm3;
        String fm4;
        String fm5;
        String fm6;
        String fm7;
        String fm8;
        ctx.pushTrackedObject(obj);
        obj.setChannelID(Utility.parseInt(WhitespaceConversions
            .trim(ctx.parseElementText(null, "channelID"))));
        obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx
            .parseElementText(null, "active"))));
        // wakeUp and keepAwake are optional and default to false. All other booleans in this
        // channel are required.
        obj.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null,
            "wakeUp", "false"))));
        obj.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null,
            "keepAwake", "false"))));
        obj.setName(ctx.parseElementText(null, "name"));
        // protocol, polarity and mode are required enum elements. Their trimmed text goes to each
        // enum's JiBX deserializer.
        fm0 = WhitespaceConversions.trim(ctx.parseElementText(null, "protocol"));
        obj.setProtocol(fm0 == null ? null
            : de.braveto.bpng.client.log.global.DigitalInProtocol._jibx_deserialize(fm0));
        fm1 = WhitespaceConversions.trim(ctx.parseElementText(null, "polarity"));
        obj.setPolarity(fm1 == null ? null
            : de.braveto.bpng.client.log.global.DigitalInPolarity._jibx_deserialize(fm1));
        // These integer, boolean and byte elements are required and must follow polarity in this
        // order.
        obj.setMinimumWakeUpDuration(Utility.parseInt(WhitespaceConversions.trim(ctx
            .parseElementText(null, "minimumWakeUpDuration"))));
        obj.setWakeUpLineOutputChannel(Utility.parseInt(WhitespaceConversions.trim(ctx
            .parseElementText(null, "wakeUpLineOutputChannel"))));
        obj.setRecordOwnPulse(Utility.parseBoolean(WhitespaceConversions.trim(ctx
            .parseElementText(null, "recordOwnPulse"))));
        obj.setForwardPulse(Utility.parseBoolean(WhitespaceConversions.trim(ctx
            .parseElementText(null, "forwardPulse"))));
        // forwardDelay is parsed as a byte, so text outside -128..127 fails to parse.
        obj.setForwardDelay(Utility.parseByte(WhitespaceConversions.trim(ctx
            .parseElementText(null, "forwardDelay"))));
        fm3 = WhitespaceConversions.trim(ctx.parseElementText(null, "mode"));
        obj.setMode(fm3 == null ? null
            : de.braveto.bpng.client.log.global.DigitalInMode._jibx_deserialize(fm3));
        // The samplingInterval and edgeType elements are alternatives. At most one is read, and it
        // must appear before threshold. If neither is present, both properties keep the values the
        // new instance already had.
        if (ctx.isAt(null, "samplingInterval")) {
            obj.setSamplingInterval(Utility.parseLong(WhitespaceConversions.trim(ctx
                .parseElementText(null, "samplingInterval"))));
        } else if (ctx.isAt(null, "edgeType")) {
            fm4 = WhitespaceConversions.trim(ctx.parseElementText(null, "edgeType"));
            obj.setEdgeType(fm4 == null ? null
                : de.braveto.bpng.client.log.global.DigitalInEdgeType._jibx_deserialize(fm4));
        }
        obj.setThreshold(Utility.parseInt(WhitespaceConversions.trim(ctx
            .parseElementText(null, "threshold"))));
        // analogInRef is optional. Non-numeric text makes the Integer constructor throw
        // NumberFormatException.
        fm5 = WhitespaceConversions.trim(ctx.parseElementText(null, "analogInRef", null));
        obj.setAnalogInRef(fm5 == null ? null : new Integer(fm5));
        fm6 = WhitespaceConversions.trim(ctx.parseElementText(null, "baseCANID", null));
        obj.setBaseCanId(fm6 == null ? null : new Long(fm6));
        fm7 = WhitespaceConversions.trim(ctx.parseElementText(null, "cantype", null));
        obj.setCanType(fm7 == null ? null
            : de.braveto.bpng.client.log.global.CanType._jibx_deserialize(fm7));
        fm8 =
            WhitespaceConversions.trim(ctx.parseElementText(null, "pseudoChannelContainerID",
        null));
        obj.setPseudoChannelContainerId(fm8 == null ? null : new Long(fm8));
        obj.setPseudoChannelName(ctx.parseElementText(null, "pseudoChannelName", null));
        obj.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx
            .parseElementText(null, "containerID", "0"))));
        ctx.popObject();
        return obj;
    }
    
    public static java.util.List JiBX_binding_01_unmarshal_1_133(java.util.List obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushTrackedObject(obj);
        // Reads consecutive Channel elements into the supplied list, appending each only after its
        // end tag has been read.
        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInChannel mbr = JiBX_binding_01_unmarshal_1_132(
                JiBX_binding_01_newinstance_1_132(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            obj.add(mbr);
        }
        ctx.popObject();
        return obj;
    }
    
    public static de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration JiBX_binding_01_unmarshal_1_134(
        de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration obj, UnmarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushObject(obj);
        // This reuses the AnalogConfiguration test, which only checks for a "Channel" element.
        // With no channels the list is set to null rather than left empty. An empty list writes
        // nothing, so it reads back as null.
        obj.setChannelList(!JiBX_binding_01_test_1_126(ctx) ? null
            : JiBX_binding_01_unmarshal_1_133(
                JiBX_binding_01_newinstance_1_2(obj.getChannelList(), ctx), ctx));
        ctx.popObject();
        return obj;
    }
    
    public static void JiBX_binding_01_marshalAttr_1_134(
        de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration obj, MarshallingContext ctx)
        throws JiBXException {
        
        ctx.pushObject(obj);
        // This writes attributes in the opposite order from the analog writer. Attribute order is
        // not significant in XML, so readers are unaffected.
        if (obj.getBackupArchive() != null) {
            ctx.attribute(3, "backupArchive", obj.getBackupArchive());
        }
        if (obj.getSchemaLocation() != null) {
            ctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
        }
        ctx.popObject();
    }
    
}
