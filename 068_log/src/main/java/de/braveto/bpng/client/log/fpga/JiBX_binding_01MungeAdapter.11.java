package de.braveto.bpng.client.log.fpga;
import java.util.Iterator;
import java.util.List;

// Static helpers used by the JiBX binding to unmarshal and marshal the
//  MOST25 and MOST150 configuration classes.
@SuppressWarnings("unchecked")
public abstract class JiBX_binding_01MungeAdapter
{
    public static de.braveto.bpng.client.log.fpga.most25.model.Most25Channel JiBX_binding_01_newinstance_1_146
        (de.braveto.bpng.client.log.fpga.most25.model.Most25Channel obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.most25.model.Most25Channel();
        }
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most25.model.Most25FilterConfig JiBX_binding_01_newinstance_1_147
        (de.braveto.bpng.client.log.fpga.most25.model.Most25FilterConfig obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.most25.model.Most25FilterConfig();
        }
        return obj;
    }

    public static boolean JiBX_binding_01_test_1_147(org.jibx.runtime.impl.UnmarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        // Both MDP filter entry tags count as a match, so a list whose first child is only a
        // target entry still enters the list parser, which then fails because it always reads the
        // source element first.
        return (ctx.isAt(null, "MDPFilterSourceEntry") || ctx.isAt(null, "MDPFilterTargetEntry"));
    }

    public static boolean JiBX_binding_01_test_1_148(org.jibx.runtime.impl.UnmarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        // Shares the element check with test_1_147, so a change to the MDP filter entry tag names
        // needs to be made in one place only.
        return JiBX_binding_01_test_1_147(ctx);
    }

    public static de.braveto.bpng.client.log.fpga.model.MDPFilterEntry JiBX_binding_01_newinstance_1_148
        (de.braveto.bpng.client.log.fpga.model.MDPFilterEntry obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.model.MDPFilterEntry();
        }
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.model.MDPFilterEntry JiBX_binding_01_unmarshal_1_148
        (de.braveto.bpng.client.log.fpga.model.MDPFilterEntry obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // The object is pushed as tracked while its children are parsed and popped before
        // returning, so the context stack stays balanced even for nested calls.
        ctx.pushTrackedObject(obj);
        obj.setSourceEntry(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPFilterSourceEntry"))));
        obj.setTargetEntry(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPFilterTargetEntry"))));
        ctx.popObject();
        return obj;
    }

    public static List JiBX_binding_01_unmarshal_1_149(List obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        while (JiBX_binding_01_test_1_147(ctx)) {
            // A fresh MDPFilterEntry is created per element; each one needs both a source and a
            // target entry, in that order.
            obj.add(JiBX_binding_01_unmarshal_1_148(JiBX_binding_01_newinstance_1_148(null, ctx), ctx));
        }
        ctx.popObject();
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most25.model.Most25FilterConfig JiBX_binding_01_unmarshal_1_150
        (de.braveto.bpng.client.log.fpga.most25.model.Most25FilterConfig obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        obj.setPacketChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "packetChannelActive"))));
        obj.setMDPChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPChannelActive"))));
        obj.setMDPMsgLength(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPMsgLength"))));
        obj.setMDPFilterActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPFilterActive"))));
        // The MDP filter list is optional: when the next element is not an MDP filter entry the
        // field is set to null, not to an empty list, and the marshaller then writes no entries.
        obj.setMDPFilterEntries(JiBX_binding_01_test_1_148(ctx) ? JiBX_binding_01_unmarshal_1_149(JiBX_binding_01_newinstance_1_2(obj.getMDPFilterEntries(), ctx), ctx) : null);
        obj.setMDPMsgLengthLimitActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPMsgLengthLimitActive"))));
        ctx.popObject();
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most25.model.Most25Channel JiBX_binding_01_unmarshal_1_151
        (de.braveto.bpng.client.log.fpga.most25.model.Most25Channel obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws
            org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        obj.setWakeUp(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "wakeUp"))));
        obj.setKeepAwake(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "keepAwake"))));
        obj.setControlChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "controlChannelActive"))));
        obj.setRecordNetworkStatus(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "recordNetworkStatus"))));
        // A missing containerID element falls back to the text "0", so an absent element and an
        // explicit 0 both give 0; marshal_1_156 relies on this by omitting the element for 0.
        obj.setContainerID(org.jibx.runtime.Utility.parseLong(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "containerID", "0"))));
        ctx.parsePastStartTag(null, "MOST25Filter");
        // Reuses the channel's existing MOST25Filter if the getter returns one; otherwise a new
        // config is created.
        obj.setMOST25Filter(JiBX_binding_01_unmarshal_1_150(JiBX_binding_01_newinstance_1_147(obj.getMOST25Filter(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "MOST25Filter");
        ctx.popObject();
        return obj;
    }

    public static List JiBX_binding_01_unmarshal_1_152(List obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // Reads consecutive Channel elements until another element follows; zero channels leaves
        // the list as supplied.
        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            de.braveto.bpng.client.log.fpga.most25.model.Most25Channel package_eleElem = JiBX_binding_01_unmarshal_1_151(JiBX_binding_01_newinstance_1_146(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            obj.add(package_eleElem);
        }
        ctx.popObject();
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration JiBX_binding_01_unmarshal_1_153
        (de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        // The channel list becomes null, not empty, when the next element fails test_1_126; an
        // existing list from the getter is reused through newinstance_1_2.
        obj.setChannelList(JiBX_binding_01_test_1_126(ctx) ? JiBX_binding_01_unmarshal_1_152(JiBX_binding_01_newinstance_1_2(obj.getChannelList(), ctx), ctx) : null);
        ctx.popObject();
        return obj;
    }

    public static void JiBX_binding_01_marshalAttr_1_153
        (de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        org.jibx.runtime.impl.MarshallingContext ctx0 = ctx;
        if (obj.getBackupArchive() != null) {
            // backupArchive and schemaLocation are written only when non-null; unmarshalAttr_1_159
            // reads them back as null when absent, so null survives a round trip.
            ctx0 = ctx0.attribute(3, "backupArchive", obj.getBackupArchive());
        }
        if (obj.getSchemaLocation() != null) {
            ctx0.attribute(2, "schemaLocation", obj.getSchemaLocation());
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_153(de.braveto.bpng.client.log.fpga.model.MDPFilterEntry obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        // Source entry is written before target entry because the reader parses them in exactly
        // that order.
        ctx.element(0, "MDPFilterSourceEntry", org.jibx.runtime.Utility.serializeInt(obj.getSourceEntry()))
            .element(0, "MDPFilterTargetEntry", org.jibx.runtime.Utility.serializeInt(obj.getTargetEntry()));
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_154(List obj, org.jibx.runtime.impl.MarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            JiBX_binding_01_marshal_1_153((de.braveto.bpng.client.log.fpga.model.MDPFilterEntry)iter.next(), ctx);
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_155
        (de.braveto.bpng.client.log.fpga.most25.model.Most25FilterConfig obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        org.jibx.runtime.impl.MarshallingContext ctx0 = ctx.element(0, "packetChannelActive",
            org.jibx.runtime.Utility.serializeBoolean(obj.isPacketChannelActive()))
            .element(0, "MDPChannelActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMDPChannelActive()))
            .element(0, "MDPMsgLength", org.jibx.runtime.Utility.serializeInt(obj.getMDPMsgLength()))
            .element(0, "MDPFilterActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMDPFilterActive()));
        List mdpFilterEntries = obj.getMDPFilterEntries();
        // A null MDP list writes nothing, and an empty list does too, so both read back as null.
        if (mdpFilterEntries != null) {
            JiBX_binding_01_marshal_1_154(mdpFilterEntries, ctx);
        }
        // Uses the context returned by the earlier element chain, so MDPMsgLengthLimitActive is
        // written after any filter entries, matching the order the unmarshaller reads them.
        ctx0.element(0, "MDPMsgLengthLimitActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMDPMsgLengthLimitActive()));
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_156
        (de.braveto.bpng.client.log.fpga.most25.model.Most25Channel obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        org.jibx.runtime.impl.MarshallingContext ctx0 = ctx.element(0, "wakeUp",
            org.jibx.runtime.Utility.serializeBoolean(obj.isWakeUp()))
            .element(0, "keepAwake", org.jibx.runtime.Utility.serializeBoolean(obj.isKeepAwake()))
            .element(0, "controlChannelActive", org.jibx.runtime.Utility.serializeBoolean(obj.isControlChannelActive()))
            .element(0, "recordNetworkStatus", org.jibx.runtime.Utility.serializeBoolean(obj.isRecordNetworkStatus()));
        long containerID = obj.getContainerID();
        // containerID is optional and omitted when it has its default of 0
        if (containerID != 0L) {
            ctx0.element(0, "containerID", org.jibx.runtime.Utility.serializeLong(containerID));
        }
        // The MOST25Filter start tag declares the tmng and xsi namespace prefixes (indexes 3 and
        // 2) before its content is closed; the nested filter config is written through the outer
        // context.
        org.jibx.runtime.impl.MarshallingContext ctx1 = ctx.startTagNamespaces(0, "MOST25Filter", new int[]{3, 2},
            new String[]{"tmng", "xsi"}).closeStartContent();
        JiBX_binding_01_marshal_1_155(obj.getMOST25Filter(), ctx);
        ctx1.endTag(0, "MOST25Filter");
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_157(List obj, org.jibx.runtime.impl.MarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            de.braveto.bpng.client.log.fpga.most25.model.Most25Channel channel =
                (de.braveto.bpng.client.log.fpga.most25.model.Most25Channel)iter.next();
            // Each Channel element declares the same tmng and xsi prefixes as the configuration
            // root.
            ctx.startTagNamespaces(0, "Channel", new int[]{3, 2}, new String[]{"tmng", "xsi"}).closeStartContent();
            JiBX_binding_01_marshal_1_156(channel, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_158
        (de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        List channelList = obj.getChannelList();
        if (channelList != null) {
            JiBX_binding_01_marshal_1_157(channelList, ctx);
        }
        ctx.popObject();
    }

    public static boolean JiBX_binding_01_test_1_158(org.jibx.runtime.impl.UnmarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        // True when the parser is at any element that can begin a Most25Channel body.
        return (ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "controlChannelActive")
            || ctx.isAt(null, "recordNetworkStatus") || ctx.isAt(null, "containerID")
            || ctx.isAt(null, "MOST25Filter"));
    }

    public static boolean JiBX_binding_01_test_1_159(org.jibx.runtime.impl.UnmarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        // True at any element of a Most25FilterConfig body, including the optional MDP filter
        // entries.
        return (ctx.isAt(null, "packetChannelActive") || ctx.isAt(null, "MDPChannelActive")
            || ctx.isAt(null, "MDPMsgLength") || ctx.isAt(null, "MDPFilterActive")
            || JiBX_binding_01_test_1_148(ctx) || ctx.isAt(null, "MDPMsgLengthLimitActive"));
    }

    public static de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration JiBX_binding_01_newinstance_1_159
        (de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration();
        }
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration JiBX_binding_01_unmarshalAttr_1_159
        (de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // Attributes are matched by namespace URI, so a backupArchive attribute without the bpng
        // namespace is ignored and stays null.
        obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
        obj.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        ctx.popObject();
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most150.model.Most150Channel JiBX_binding_01_newinstance_1_160
        (de.braveto.bpng.client.log.fpga.most150.model.Most150Channel obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.most150.model.Most150Channel();
        }
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most150.model.Most150FilterConfig JiBX_binding_01_newinstance_1_161
        (de.braveto.bpng.client.log.fpga.most150.model.Most150FilterConfig obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            obj = new de.braveto.bpng.client.log.fpga.most150.model.Most150FilterConfig();
        }
        return obj;
    }

    public static boolean JiBX_binding_01_test_1_162(org.jibx.runtime.impl.UnmarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        return ctx.isAt(null, "MEPFilterTargetEntry");
    }

    public static List JiBX_binding_01_unmarshal_1_162(List obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        String value;
        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "MEPFilterTargetEntry")) {
            value = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "MEPFilterTargetEntry"));
            // An element that trims to null adds a null list entry; any other text that is not a
            // decimal long makes the Long constructor throw NumberFormatException, not
            // JiBXException.
            obj.add(value == null ? null : new Long(value));
        }
        ctx.popObject();
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most150.model.Most150FilterConfig JiBX_binding_01_unmarshal_1_163
        (de.braveto.bpng.client.log.fpga.most150.model.Most150FilterConfig obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        obj.setPacketChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "packetChannelActive"))));
        obj.setMDPChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPChannelActive"))));
        obj.setMDPMsgLength(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPMsgLength"))));
        obj.setMDPFilterActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPFilterActive"))));
        obj.setMDPFilterEntries(JiBX_binding_01_test_1_148(ctx) ? JiBX_binding_01_unmarshal_1_149(JiBX_binding_01_newinstance_1_2(obj.getMDPFilterEntries(), ctx), ctx) : null);
        obj.setMEPChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MEPChannelActive"))));
        obj.setMEPMsgLength(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MEPMsgLength"))));
        obj.setMEPFilterActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MEPFilterActive"))));
        // The MEP target list is optional and is set to null when absent, so readers of
        // getMEPFilterEntries must handle null as well as an empty list.
        obj.setMEPFilterEntries(JiBX_binding_01_test_1_162(ctx) ? JiBX_binding_01_unmarshal_1_162(JiBX_binding_01_newinstance_1_2(obj.getMEPFilterEntries(), ctx), ctx) : null);
        obj.setMDPMsgLengthLimitActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MDPMsgLengthLimitActive"))));
        obj.setMEPMsgLengthLimitActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "MEPMsgLengthLimitActive"))));
        ctx.popObject();
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most150.model.Most150Channel JiBX_binding_01_unmarshal_1_164
        (de.braveto.bpng.client.log.fpga.most150.model.Most150Channel obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        obj.setControlChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "controlChannelActive"))));
        // The licenseFeature attribute has to be read while the parser is positioned on the
        // StreamingChannel start tag; once parsePastStartTag runs, the attribute can no longer be
        // read.
        ctx.parseToStartTag(null, "StreamingChannel");
        obj.setStreamingChannelLicenseFeature(ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null));
        ctx.parsePastStartTag(null, "StreamingChannel");
        obj.setStreamingChannelActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "active"))));
        obj.setStreamingChannelAllocMessagesOnly(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "allocMessagesOnly"))));
        ctx.parsePastCurrentEndTag(null, "StreamingChannel");
        obj.setWakeUp(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "wakeUp"))));
        obj.setKeepAwake(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "keepAwake"))));
        obj.setRecordNetworkStatus(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "recordNetworkStatus"))));
        // The default "0" here keeps the Most150Channel round trip lossless, matching how the
        // writer omits containerID when it is 0.
        obj.setContainerID(org.jibx.runtime.Utility.parseLong(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null,
            "containerID", "0"))));
        ctx.parsePastStartTag(null, "MOST150Filter");
        obj.setMOST150Filter(JiBX_binding_01_unmarshal_1_163(JiBX_binding_01_newinstance_1_161(obj.getMOST150Filter(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "MOST150Filter");
        ctx.popObject();
        return obj;
    }

    public static List JiBX_binding_01_unmarshal_1_165(List obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            de.braveto.bpng.client.log.fpga.most150.model.Most150Channel package_eleElem = JiBX_binding_01_unmarshal_1_164(JiBX_binding_01_newinstance_1_160(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            obj.add(package_eleElem);
        }
        ctx.popObject();
        return obj;
    }

    public static de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration JiBX_binding_01_unmarshal_1_166
        (de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration obj,
        org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        // Same rule as the MOST25 configuration: no leading Channel element gives a null channel
        // list.
        obj.setChannelList(JiBX_binding_01_test_1_126(ctx) ? JiBX_binding_01_unmarshal_1_165(JiBX_binding_01_newinstance_1_2(obj.getChannelList(), ctx), ctx) : null);
        ctx.popObject();
        return obj;
    }

    public static void JiBX_binding_01_marshalAttr_1_166
        (de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        org.jibx.runtime.impl.MarshallingContext ctx0 = ctx;
        if (obj.getBackupArchive() != null) {
            ctx0 = ctx0.attribute(3, "backupArchive", obj.getBackupArchive());
        }
        if (obj.getSchemaLocation() != null) {
            ctx0.attribute(2, "schemaLocation", obj.getSchemaLocation());
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_166(List obj, org.jibx.runtime.impl.MarshallingContext ctx) throws
        org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        org.jibx.runtime.impl.MarshallingContext ctx0 = ctx;
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            Long value = (Long)iter.next();
            // A null entry in the list throws NullPointerException here, so a list read back with
            // null entries from unmarshal_1_162 cannot be written out again.
            ctx0 = ctx0.element(0, "MEPFilterTargetEntry", value.toString());
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_167
        (de.braveto.bpng.client.log.fpga.most150.model.Most150FilterConfig obj,
        org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        org.jibx.runtime.impl.MarshallingContext ctx0 = ctx.element(0, "packetChannelActive",
            org.jibx.runtime.Utility.serializeBoolean(obj.isPacketChannelActive()))
            .element(0, "MDPChannelActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMDPChannelActive()))
            .element(0, "MDPMsgLength", org.jibx.runtime.Utility.serializeInt(obj.getMDPMsgLength()))
            .element(0, "MDPFilterActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMDPFilterActive()));
        List mdpFilterEntries = obj.getMDPFilterEntries();
        if (mdpFilterEntries != null) {
            JiBX_binding_01_marshal_1_154(mdpFilterEntries, ctx);
        }
        org.jibx.runtime.impl.MarshallingContext ctx1 = ctx0.element(0, "MEPChannelActive",
            org.jibx.runtime.Utility.serializeBoolean(obj.isMEPChannelActive()))
            .element(0, "MEPMsgLength", org.jibx.runtime.Utility.serializeInt(obj.getMEPMsgLength()))
            .element(0, "MEPFilterActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMEPFilterActive()));
        List mepFilterEntries = obj.getMEPFilterEntries();
        if (mepFilterEntries != null) {
            JiBX_binding_01_marshal_1_166(mepFilterEntries, ctx);
        }
        // The length-limit flags come last, after both optional filter lists, which mirrors the
        // read order in unmarshal_1_163; reordering either side breaks parsing.
        ctx1.element(0, "MDPMsgLengthLimitActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMDPMsgLengthLimitActive()))
            .element(0, "MEPMsgLengthLimitActive", org.jibx.runtime.Utility.serializeBoolean(obj.isMEPMsgLengthLimitActive()));
        ctx.popObject();
    }
}
