package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanChannel;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshalling and unmarshalling helpers for the HS-CAN and LS-CAN channel configurations.
 */
public abstract class JiBX_binding_01MungeAdapter
{
    /**
     * Writes the backupArchive and schemaLocation attributes of the configuration's root element.
     * A null value leaves its attribute out entirely rather than writing it empty.
     */
    public static void JiBX_binding_01_marshalAttr_1_216(HsCanConfiguration arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        MarshallingContext attrCtx = ctx;
        if (arg.getBackupArchive() != null) {
            attrCtx = attrCtx.attribute(3, "backupArchive",
                                        arg.getBackupArchive());
        }
        if (arg.getSchemaLocation() != null) {
            attrCtx.attribute(2, "schemaLocation",
                              arg.getSchemaLocation());
        }
        ctx.popObject();
    }
    /**
     * Writes one channel's child elements in a fixed order. Each unmarshaller parses these
     * elements sequentially, so the order here must match the reader it is paired with. This
     * variant writes no maxErrorFrames and no nml.
     */
    public static void JiBX_binding_01_marshal_1_216(HsCanChannel arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        MarshallingContext miCtx = ctx;
        miCtx = miCtx.element(0, "channelID",
                              Utility.serializeInt(arg.getRawChannelID()));
        miCtx = miCtx.element(0, "active",
                              Utility.serializeBoolean(arg.isActive()));
        miCtx = miCtx.element(0, "wakeUp",
                              Utility.serializeBoolean(arg.isWakeUp()));
        miCtx = miCtx.element(0, "keepAwake",
                              Utility.serializeBoolean(arg.isKeepAwake()));
        miCtx = miCtx.element(0, "name", arg.getName());
        miCtx = miCtx.element(0, "btrMode",
                              Utility.serializeBoolean(arg.isBtrModeActive()));
        miCtx = miCtx.element(0, "BTR0",
                              Utility.serializeLong(arg.getBTR0()));
        miCtx = miCtx.element(0, "BTR1",
                              Utility.serializeLong(arg.getBTR1()));
        // The CANFilter wrapper is opened on ctx itself, declaring the tmng and xsi namespace
        // prefixes. The filter's own content is then written by the global filter binding between
        // this start tag and the end tag below. This is why the start tag must be closed before
        // that call.
        MarshallingContext filterCtx = ctx.
          startTagNamespaces(0, "CANFilter", new int[]{3, 2},
                             new String[]{"tmng", "xsi"}).
          closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17(arg.getCANFilter(), ctx);
        filterCtx.endTag(0, "CANFilter");
        long value = arg.getContainerID();
        // A containerID of 0 is not written. The unmarshallers use "0" when the element is absent,
        // so a zero value still comes back as 0 after a round trip.
        if (value != 0L) {
            miCtx = miCtx.element(0, "containerID",
                                  Utility.serializeLong(value));
        }
        miCtx = miCtx.element(0, "baudRate",
                              CanBaudRate._jibx_serialize(arg.getBaudrate()));
        miCtx = miCtx.element(0, "acknowledge",
                              Utility.serializeBoolean(arg.isAcknowledge()));
        miCtx = miCtx.element(0, "canfdActive",
                              Utility.serializeBoolean(arg.isCanfdActive()));
        miCtx = miCtx.element(0, "canfdDataBaudrate",
                              HsCanFdDataBaudRate._jibx_serialize(arg.getCanfdDataBaudrate()));
        miCtx = miCtx.element(0, "canfdVersion",
                              HsCanFdVersion._jibx_serialize(arg.getCanfdVersion()));
        miCtx = miCtx.element(0, "tsaActive",
                              Utility.serializeBoolean(arg.isTsaActive()));
        ctx.popObject();
    }
    
    /**
     * Wraps each channel in its own Channel element, which carries the tmng and xsi namespace
     * declarations. An empty list writes nothing.
     */
    public static void JiBX_binding_01_marshal_1_217(List arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        Iterator iter = arg.iterator();
        while (iter.hasNext()) {
            // The cast requires every list entry to be an HsCanChannel. Any other element type
            // fails with ClassCastException partway through writing the document.
            HsCanChannel item = (HsCanChannel)iter.next();
            ctx.startTagNamespaces(0, "Channel", new int[]{3, 2},
                                   new String[]{"tmng", "xsi"}).
              closeStartContent();
            JiBX_binding_01_marshal_1_216(item, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }
    
    public static void JiBX_binding_01_marshal_1_218(HsCanConfiguration arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        List col = arg.getChannelList();
        // A null channel list produces no Channel elements at all.
        if (col != null) {
            JiBX_binding_01_marshal_1_217(col, ctx);
        }
        ctx.popObject();
    }
    
    /**
     * Returns true when the current element matches any child name of the version-01 channel
     * layout. It checks presence only and consumes no input.
     */
    public static boolean JiBX_binding_01_test_1_218(UnmarshallingContext ctx)
        throws JiBXException {
        boolean chk = false;
        chk = chk || ctx.isAt(null, "channelID");
        chk = chk || ctx.isAt(null, "active");
        chk = chk || ctx.isAt(null, "wakeUp");
        chk = chk || ctx.isAt(null, "keepAwake");
        chk = chk || ctx.isAt(null, "name");
        chk = chk || ctx.isAt(null, "btrMode");
        chk = chk || ctx.isAt(null, "BTR0");
        chk = chk || ctx.isAt(null, "BTR1");
        chk = chk || ctx.isAt(null, "CANFilter");
        chk = chk || ctx.isAt(null, "containerID");
        chk = chk || ctx.isAt(null, "baudRate");
        chk = chk || ctx.isAt(null, "acknowledge");
        chk = chk || ctx.isAt(null, "canfdActive");
        chk = chk || ctx.isAt(null, "canfdDataBaudrate");
        chk = chk || ctx.isAt(null, "canfdVersion");
        return chk || ctx.isAt(null, "tsaActive");
    }
    /**
     * Reads one channel, consuming the child elements strictly in document order. Every element
     * except containerID is required, including maxErrorFrames, so the parser raises a
     * JiBXException when one is missing or out of place. Numeric and boolean text is trimmed
     * before parsing.
     */
    public static HsCanChannel JiBX_binding_02_unmarshal_1_218(HsCanChannel arg, UnmarshallingContext ctx)
        throws JiBXException {
        // The channel is pushed as a tracked object for the duration of parsing and popped once
        // every element has been read.
        ctx.pushTrackedObject(arg);
        // bind channelID element
        arg.setChannelID(Utility.parseInt(WhitespaceConversions.
                                            trim(ctx.parseElementText(null, "channelID"))));
        // bind active element
        arg.setActive(Utility.parseBoolean(WhitespaceConversions.
                                             trim(ctx.parseElementText(null, "active"))));
        // bind wakeUp element
        arg.setWakeUp(Utility.parseBoolean(WhitespaceConversions.
                                             trim(ctx.parseElementText(null, "wakeUp"))));
        // bind keepAwake element
        arg.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.
                                                trim(ctx.parseElementText(null, "keepAwake"))));
        // bind name element
        arg.setName(ctx.parseElementText(null, "name"));
        // bind btrMode element
        arg.setBtrModeActive(Utility.parseBoolean(WhitespaceConversions.
                                                    trim(ctx.parseElementText(null, "btrMode"))));
        // bind BTR0 element
        arg.setBTR0(Utility.parseLong(WhitespaceConversions.
                                        trim(ctx.parseElementText(null, "BTR0"))));
        // bind BTR1 element
        arg.setBTR1(Utility.parseLong(WhitespaceConversions.
                                        trim(ctx.parseElementText(null, "BTR1"))));
        // bind CANFilter structure
        ctx.parsePastStartTag(null, "CANFilter");
        // Reuses the channel's existing filter object if it has one. Otherwise the global binding
        // creates a new instance, which is then filled from the CANFilter content.
        arg.setCANFilter(JiBX_bindingEthernetFilter_v01MungeAdapter.
                           JiBX_globalbinding_v01_unmarshal_1_16(JiBX_bindingEthernetFilter_v01MungeAdapter.
                                                                   JiBX_globalbinding_v01_newinstance_1_14(arg.getCANFilter(),
                                                                                                           ctx),
                                                                 ctx));
        ctx.parsePastCurrentEndTag(null, "CANFilter");
        // bind optional containerID element
        arg.setContainerID(Utility.parseLong(WhitespaceConversions.
                                               trim(ctx.parseElementText(null, "containerID", "0"))));
        // bind baudRate element
        String baudRate = WhitespaceConversions.trim(ctx.parseElementText(null, "baudRate"));
        // Missing text leaves the baud rate null instead of passing null to the enum deserializer.
        // The same guard applies to canfdDataBaudrate and canfdVersion below.
        arg.setBaudrate(baudRate == null ? null : CanBaudRate._jibx_deserialize(baudRate));
        // bind acknowledge element
        arg.setAcknowledge(Utility.parseBoolean(WhitespaceConversions.
                                                  trim(ctx.parseElementText(null, "acknowledge"))));
        // bind canfdActive element
        arg.setCanfdActive(Utility.parseBoolean(WhitespaceConversions.
                                                  trim(ctx.parseElementText(null, "canfdActive"))));
        // bind canfdDataBaudrate element
        String dataBaudrate = WhitespaceConversions.trim(ctx.parseElementText(null, "canfdDataBaudrate"));
        arg.setCanfdDataBaudrate(dataBaudrate == null ? null : HsCanFdDataBaudRate._jibx_deserialize(dataBaudrate));
        // bind canfdVersion element
        String version = WhitespaceConversions.trim(ctx.parseElementText(null, "canfdVersion"));
        arg.setCanfdVersion(version == null ? null : HsCanFdVersion._jibx_deserialize(version));
        // bind maxErrorFrames element
        arg.setMaxErrorFrames(Utility.parseInt(WhitespaceConversions.
                                                 trim(ctx.parseElementText(null, "maxErrorFrames"))));
        // bind tsaActive element
        arg.setTsaActive(Utility.parseBoolean(WhitespaceConversions.
                                                trim(ctx.parseElementText(null, "tsaActive"))));
        ctx.popObject();
        return arg;
    }
    
    /**
     * Appends one new channel for every consecutive Channel element and stops at the first sibling
     * with a different name. Entries already in the list are kept.
     */
    public static List JiBX_binding_02_unmarshal_1_219(List arg, UnmarshallingContext ctx)
        throws JiBXException {
        ctx.pushTrackedObject(arg);
        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            // Passing null makes the new-instance helper supply a fresh channel, so no channel
            // object is shared between Channel elements.
            HsCanChannel new_obj = JiBX_binding_02_unmarshal_1_218(JiBX_binding_01_newinstance_1_214(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            arg.add(new_obj);
        }
        ctx.popObject();
        return arg;
    }
    
    /**
     * Binds the channel list only when the next element is one the test method recognises. If it
     * is not, the configuration's list is replaced with null, discarding any list it had before.
     */
    public static HsCanConfiguration JiBX_binding_02_unmarshal_1_220(HsCanConfiguration arg, UnmarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        // bind channelList structure
        List channelList;
        if (!JiBX_binding_01_test_1_126(ctx)) {
            channelList = null;
        } else {
            // Reuses the configuration's current list when the new-instance helper allows it.
            // Parsed channels are added after any entries it already holds.
            channelList = JiBX_binding_02_unmarshal_1_219(JiBX_binding_01_newinstance_1_2(arg.getChannelList(), ctx),
                                                          ctx);
        }
        arg.setChannelList(channelList);
        ctx.popObject();
        return arg;
    }
    
    /**
     * This is the same layout as JiBX_binding_01_marshal_1_216, plus a required maxErrorFrames
     * element between canfdVersion and tsaActive.
     */
    public static void JiBX_binding_02_marshal_1_220(HsCanChannel arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        MarshallingContext miCtx = ctx;
        miCtx = miCtx.element(0, "channelID",
                              Utility.serializeInt(arg.getRawChannelID()));
        miCtx = miCtx.element(0, "active",
                              Utility.serializeBoolean(arg.isActive()));
        miCtx = miCtx.element(0, "wakeUp",
                              Utility.serializeBoolean(arg.isWakeUp()));
        miCtx = miCtx.element(0, "keepAwake",
                              Utility.serializeBoolean(arg.isKeepAwake()));
        miCtx = miCtx.element(0, "name", arg.getName());
        miCtx = miCtx.element(0, "btrMode",
                              Utility.serializeBoolean(arg.isBtrModeActive()));
        miCtx = miCtx.element(0, "BTR0",
                              Utility.serializeLong(arg.getBTR0()));
        miCtx = miCtx.element(0, "BTR1",
                              Utility.serializeLong(arg.getBTR1()));
        MarshallingContext filterCtx = ctx.
          startTagNamespaces(0, "CANFilter", new int[]{3, 2},
                             new String[]{"tmng", "xsi"}).
          closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17(arg.getCANFilter(), ctx);
        filterCtx.endTag(0, "CANFilter");
        long value = arg.getContainerID();
        if (value != 0L) {
            miCtx = miCtx.element(0, "containerID",
                                  Utility.serializeLong(value));
        }
        miCtx = miCtx.element(0, "baudRate",
                              CanBaudRate._jibx_serialize(arg.getBaudrate()));
        miCtx = miCtx.element(0, "acknowledge",
                              Utility.serializeBoolean(arg.isAcknowledge()));
        miCtx = miCtx.element(0, "canfdActive",
                              Utility.serializeBoolean(arg.isCanfdActive()));
        miCtx = miCtx.element(0, "canfdDataBaudrate",
                              HsCanFdDataBaudRate._jibx_serialize(arg.getCanfdDataBaudrate()));
        miCtx = miCtx.element(0, "canfdVersion",
                              HsCanFdVersion._jibx_serialize(arg.getCanfdVersion()));
        miCtx = miCtx.element(0, "maxErrorFrames",
                              Utility.serializeInt(arg.getMaxErrorFrames()));
        miCtx = miCtx.element(0, "tsaActive",
                              Utility.serializeBoolean(arg.isTsaActive()));
        ctx.popObject();
    }
    
    /**
     * Per-channel wrapping for the version-02 writer. An empty list writes nothing.
     */
    public static void JiBX_binding_02_marshal_1_221(List arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        Iterator iter = arg.iterator();
        while (iter.hasNext()) {
            HsCanChannel item = (HsCanChannel)iter.next();
            ctx.startTagNamespaces(0, "Channel", new int[]{3, 2},
                                   new String[]{"tmng", "xsi"}).
              closeStartContent();
            JiBX_binding_02_marshal_1_220(item, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }
    
    /**
     * Writes nothing when the channel list is null.
     */
    public static void JiBX_binding_02_marshal_1_222(HsCanConfiguration arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        List col = arg.getChannelList();
        if (col != null) {
            JiBX_binding_02_marshal_1_221(col, ctx);
        }
        ctx.popObject();
    }
    
    /**
     * This is the same presence check as the version-01 test, with maxErrorFrames also recognised.
     */
    public static boolean JiBX_binding_02_test_1_222(UnmarshallingContext ctx)
        throws JiBXException {
        boolean chk = false;
        chk = chk || ctx.isAt(null, "channelID");
        chk = chk || ctx.isAt(null, "active");
        chk = chk || ctx.isAt(null, "wakeUp");
        chk = chk || ctx.isAt(null, "keepAwake");
        chk = chk || ctx.isAt(null, "name");
        chk = chk || ctx.isAt(null, "btrMode");
        chk = chk || ctx.isAt(null, "BTR0");
        chk = chk || ctx.isAt(null, "BTR1");
        chk = chk || ctx.isAt(null, "CANFilter");
        chk = chk || ctx.isAt(null, "containerID");
        chk = chk || ctx.isAt(null, "baudRate");
        chk = chk || ctx.isAt(null, "acknowledge");
        chk = chk || ctx.isAt(null, "canfdActive");
        chk = chk || ctx.isAt(null, "canfdDataBaudrate");
        chk = chk || ctx.isAt(null, "canfdVersion");
        chk = chk || ctx.isAt(null, "maxErrorFrames");
        return chk || ctx.isAt(null, "tsaActive");
    }
    /**
     * Reads the version-03 channel layout. The optional nml element sits between keepAwake and
     * name and defaults to false when absent. containerID defaults to 0; all other elements are
     * required and must appear in this order.
     */
    public static HsCanChannel JiBX_binding_03_unmarshal_1_222(HsCanChannel arg, UnmarshallingContext ctx)
        throws JiBXException {
        ctx.pushTrackedObject(arg);
        // bind channelID element
        arg.setChannelID(Utility.parseInt(WhitespaceConversions.
                                            trim(ctx.parseElementText(null, "channelID"))));
        // bind active element
        arg.setActive(Utility.parseBoolean(WhitespaceConversions.
                                             trim(ctx.parseElementText(null, "active"))));
        // bind wakeUp element
        arg.setWakeUp(Utility.parseBoolean(WhitespaceConversions.
                                             trim(ctx.parseElementText(null, "wakeUp"))));
        // bind keepAwake element
        arg.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.
                                                trim(ctx.parseElementText(null, "keepAwake"))));
        // bind optional nml element
        arg.setNoMessageLostMode(Utility.parseBoolean(WhitespaceConversions.
                                                        trim(ctx.parseElementText(null, "nml", "false"))));
        // bind name element
        arg.setName(ctx.parseElementText(null, "name"));
        // bind btrMode element
        arg.setBtrModeActive(Utility.parseBoolean(WhitespaceConversions.
                                                    trim(ctx.parseElementText(null, "btrMode"))));
        // bind BTR0 element
        arg.setBTR0(Utility.parseLong(WhitespaceConversions.
                                        trim(ctx.parseElementText(null, "BTR0"))));
        // bind BTR1 element
        arg.setBTR1(Utility.parseLong(WhitespaceConversions.
                                        trim(ctx.parseElementText(null, "BTR1"))));
        // bind CANFilter structure
        ctx.parsePastStartTag(null, "CANFilter");
        arg.setCANFilter(JiBX_bindingEthernetFilter_v01MungeAdapter.
                           JiBX_globalbinding_v01_unmarshal_1_16(JiBX_bindingEthernetFilter_v01MungeAdapter.
                                                                   JiBX_globalbinding_v01_newinstance_1_14(arg.getCANFilter(),
                                                                                                           ctx),
                                                                 ctx));
        ctx.parsePastCurrentEndTag(null, "CANFilter");
        // bind optional containerID element
        arg.setContainerID(Utility.parseLong(WhitespaceConversions.
                                               trim(ctx.parseElementText(null, "containerID", "0"))));
        // bind baudRate element
        String baudRate = WhitespaceConversions.trim(ctx.parseElementText(null, "baudRate"));
        arg.setBaudrate(baudRate == null ? null : CanBaudRate._jibx_deserialize(baudRate));
        // bind acknowledge element
        arg.setAcknowledge(Utility.parseBoolean(WhitespaceConversions.
                                                  trim(ctx.parseElementText(null, "acknowledge"))));
        // bind canfdActive element
        arg.setCanfdActive(Utility.parseBoolean(WhitespaceConversions.
                                                  trim(ctx.parseElementText(null, "canfdActive"))));
        // bind canfdDataBaudrate element
        String dataBaudrate = WhitespaceConversions.trim(ctx.parseElementText(null, "canfdDataBaudrate"));
        arg.setCanfdDataBaudrate(dataBaudrate == null ? null : HsCanFdDataBaudRate._jibx_deserialize(dataBaudrate));
        // bind canfdVersion element
        String version = WhitespaceConversions.trim(ctx.parseElementText(null, "canfdVersion"));
        arg.setCanfdVersion(version == null ? null : HsCanFdVersion._jibx_deserialize(version));
        // bind maxErrorFrames element
        arg.setMaxErrorFrames(Utility.parseInt(WhitespaceConversions.
                                                 trim(ctx.parseElementText(null, "maxErrorFrames"))));
        // bind tsaActive element
        arg.setTsaActive(Utility.parseBoolean(WhitespaceConversions.
                                                trim(ctx.parseElementText(null, "tsaActive"))));
        ctx.popObject();
        return arg;
    }
    
    /**
     * Uses the version-03 channel reader in the same append loop as
     * JiBX_binding_02_unmarshal_1_219.
     */
    public static List JiBX_binding_03_unmarshal_1_223(List arg, UnmarshallingContext ctx)
        throws JiBXException {
        ctx.pushTrackedObject(arg);
        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            // The channel instance comes from the version-01 new-instance helper, so all layouts
            // start from the same kind of object.
            HsCanChannel new_obj = JiBX_binding_03_unmarshal_1_222(JiBX_binding_01_newinstance_1_214(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            arg.add(new_obj);
        }
        ctx.popObject();
        return arg;
    }
    
    /**
     * Same null-or-bind rule as JiBX_binding_02_unmarshal_1_220, but channels are parsed with the
     * version-03 reader.
     */
    public static HsCanConfiguration JiBX_binding_03_unmarshal_1_224(HsCanConfiguration arg, UnmarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        // bind channelList structure
        List channelList;
        if (!JiBX_binding_01_test_1_126(ctx)) {
            channelList = null;
        } else {
            channelList = JiBX_binding_03_unmarshal_1_223(JiBX_binding_01_newinstance_1_2(arg.getChannelList(), ctx),
                                                          ctx);
        }
        arg.setChannelList(channelList);
        ctx.popObject();
        return arg;
    }
    
    /**
     * Writes the version-03 channel layout: the version-02 elements plus the optional nml element
     * after keepAwake. Its element order must match JiBX_binding_03_unmarshal_1_222.
     */
    public static void JiBX_binding_03_marshal_1_224(HsCanChannel arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        MarshallingContext miCtx = ctx;
        miCtx = miCtx.element(0, "channelID",
                              Utility.serializeInt(arg.getRawChannelID()));
        miCtx = miCtx.element(0, "active",
                              Utility.serializeBoolean(arg.isActive()));
        miCtx = miCtx.element(0, "wakeUp",
                              Utility.serializeBoolean(arg.isWakeUp()));
        miCtx = miCtx.element(0, "keepAwake",
                              Utility.serializeBoolean(arg.isKeepAwake()));
        boolean noMessageLostMode = arg.isNoMessageLostMode();
        // nml is written only when the flag is true. The reader in JiBX_binding_03_unmarshal_1_222
        // falls back to "false" when the element is missing, so a false flag still round-trips.
        if (noMessageLostMode) {
            miCtx = miCtx.element(0, "nml",
                                  Utility.serializeBoolean(noMessageLostMode));
        }
        miCtx = miCtx.element(0, "name", arg.getName());
        miCtx = miCtx.element(0, "btrMode",
                              Utility.serializeBoolean(arg.isBtrModeActive()));
        miCtx = miCtx.element(0, "BTR0",
                              Utility.serializeLong(arg.getBTR0()));
        miCtx = miCtx.element(0, "BTR1",
                              Utility.serializeLong(arg.getBTR1()));
        MarshallingContext filterCtx = ctx.
          startTagNamespaces(0, "CANFilter", new int[]{3, 2},
                             new String[]{"tmng", "xsi"}).
          closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17(arg.getCANFilter(), ctx);
        filterCtx.endTag(0, "CANFilter");
        long containerID = arg.getContainerID();
        if (containerID != 0L) {
            miCtx = miCtx.element(0, "containerID",
                                  Utility.serializeLong(containerID));
        }
        miCtx = miCtx.element(0, "baudRate",
                              CanBaudRate._jibx_serialize(arg.getBaudrate()));
        miCtx = miCtx.element(0, "acknowledge",
                              Utility.serializeBoolean(arg.isAcknowledge()));
        miCtx = miCtx.element(0, "canfdActive",
                              Utility.serializeBoolean(arg.isCanfdActive()));
        miCtx = miCtx.element(0, "canfdDataBaudrate",
                              HsCanFdDataBaudRate._jibx_serialize(arg.getCanfdDataBaudrate()));
        miCtx = miCtx.element(0, "canfdVersion",
                              HsCanFdVersion._jibx_serialize(arg.getCanfdVersion()));
        miCtx = miCtx.element(0, "maxErrorFrames",
                              Utility.serializeInt(arg.getMaxErrorFrames()));
        miCtx = miCtx.element(0, "tsaActive",
                              Utility.serializeBoolean(arg.isTsaActive()));
        ctx.popObject();
    }
    
    /**
     * Same per-channel wrapping as the other list writers, using the version-03 channel writer.
     */
    public static void JiBX_binding_03_marshal_1_225(List arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        Iterator iter = arg.iterator();
        while (iter.hasNext()) {
            HsCanChannel item = (HsCanChannel)iter.next();
            ctx.startTagNamespaces(0, "Channel", new int[]{3, 2},
                                   new String[]{"tmng", "xsi"}).
              closeStartContent();
            JiBX_binding_03_marshal_1_224(item, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }
    
    /**
     * Writes nothing when the channel list is null.
     */
    public static void JiBX_binding_03_marshal_1_226(HsCanConfiguration arg, MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(arg);
        List col = arg.getChannelList();
        if (col != null) {
            JiBX_binding_03_marshal_1_225(col, ctx);
        }
        ctx.popObject();
    }
    
    /**
     * This presence check also recognises nml, so a channel whose first element is nml is still
     * detected.
     */
    public static boolean JiBX_binding_03_test_1_226(UnmarshallingContext ctx)
        throws JiBXException {
        boolean chk = false;
        chk = chk || ctx.isAt(null, "channelID");
        chk = chk || ctx.isAt(null, "active");
        chk = chk || ctx.isAt(null, "wakeUp");
        chk = chk || ctx.isAt(null, "keepAwake");
        chk = chk || ctx.isAt(null, "nml");
        chk = chk || ctx.isAt(null, "name");
        chk = chk || ctx.isAt(null, "btrMode");
        chk = chk || ctx.isAt(null, "BTR0");
        chk = chk || ctx.isAt(null, "BTR1");
        chk = chk || ctx.isAt(null, "CANFilter");
        chk = chk || ctx.isAt(null, "containerID");
        chk = chk || ctx.isAt(null, "baudRate");
        chk = chk || ctx.isAt(null, "acknowledge");
        chk = chk || ctx.isAt(null, "canfdActive");
        chk = chk || ctx.isAt(null, "canfdDataBaudrate");
        chk = chk || ctx.isAt(null, "canfdVersion");
        chk = chk || ctx.isAt(null, "maxErrorFrames");
        return chk || ctx.isAt(null, "tsaActive");
    }
    /**
     * Creates an LsCanConfiguration only when none is supplied, so an existing instance is filled
     * in place instead of replaced.
     */
    public static LsCanConfiguration JiBX_binding_01_newinstance_1_226(LsCanConfiguration value,
                                                                       UnmarshallingContext ctx)
        throws JiBXException {
        if (value == null) {
            value = new LsCanConfiguration();
        }
        return value;
    }
}
