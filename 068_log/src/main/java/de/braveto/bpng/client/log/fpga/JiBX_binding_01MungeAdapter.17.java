package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanChannel;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration;
import de.braveto.bpng.client.log.fpga.mtcan.model.MtCanChannel;
import de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.TransceiverType;
import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;
import java.util.Iterator;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

import static org.jibx.runtime.Utility.parseBoolean;
import static org.jibx.runtime.Utility.parseInt;
import static org.jibx.runtime.Utility.parseLong;
import static org.jibx.runtime.Utility.serializeBoolean;
import static org.jibx.runtime.Utility.serializeInt;
import static org.jibx.runtime.Utility.serializeLong;
import static org.jibx.runtime.WhitespaceConversions.trim;

/**
 * Inner binding support class to map the different internal representations to their respective
 * XML representation.
 */
public abstract class JiBX_binding_01MungeAdapter {

    // ***************************************************************************************************************
    // LsCan
    // ***************************************************************************************************************

    public static void JiBX_binding_03_marshal_1_238(java.util.List list1, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list1);
        for (Iterator iter = list1.iterator(); iter.hasNext(); ) {
            // The cast assumes the list holds only LsCanChannel entries; any other type throws
            // ClassCastException.
            LsCanChannel item = (LsCanChannel) iter.next();
            // Each channel gets its own element, with the "tmng" and "xsi" prefixes declared on
            // it.
            ctx.startTagNamespaces(0, "Channel", new int[]{3, 2}, new String[]{"tmng", "xsi"})
                    .closeStartContent();
            JiBX_binding_03_marshal_1_237(item, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }

    public static void JiBX_binding_03_marshal_1_239(LsCanConfiguration object, MarshallingContext ctx) throws
            JiBXException {
        ctx.pushObject(object);

        java.util.List value = object.getChannelList();
        // A null channel list writes no Channel elements at all, which the readers turn back into
        // a null list.
        if (value != null) {
            JiBX_binding_03_marshal_1_238(value, ctx);
        }
        ctx.popObject();
    }

    /**
     * Reports whether the reader is positioned at any element that can start LsCan channel
     * content. The list includes nml but not transceiver, so it differs from the MtCan tests.
     */
    public static boolean JiBX_binding_03_test_1_239(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "wakeUp")
                || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "nml") || ctx.isAt(null, "name")
                || ctx.isAt(null, "rcInterface") || ctx.isAt(null, "btrMode") || ctx.isAt(null, "BTR0")
                || ctx.isAt(null, "BTR1") || ctx.isAt(null, "CANFilter") || ctx.isAt(null, "containerID")
                || ctx.isAt(null, "baudRate") || ctx.isAt(null, "acknowledge") || ctx.isAt(null, "maxErrorFrames")
                || ctx.isAt(null, "tsaActive");
    }

    /**
     * Reuses an existing configuration when one is supplied, so unmarshalling can fill a caller's
     * object in place.
     */
    public static MtCanConfiguration JiBX_binding_01_newinstance_1_239(MtCanConfiguration value, UnmarshallingContext ctx) throws
            JiBXException {
        if (value == null) {
            value = new MtCanConfiguration();
        }
        return value;
    }

    public static MtCanConfiguration JiBX_binding_01_unmarshalAttr_1_239(MtCanConfiguration object, UnmarshallingContext ctx) throws
            JiBXException {
        // backupArchive and schemaLocation are optional attributes; a missing attribute sets the
        // field to null.
        ctx.pushTrackedObject(object);

        object.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
        // schemaLocation is read from the XML Schema instance namespace, so the writer must emit
        // it under that same namespace (index 2) to round-trip.
        object.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));

        ctx.popObject();
        return object;
    }

    public static MtCanChannel JiBX_binding_01_newinstance_1_240(MtCanChannel value, UnmarshallingContext ctx) throws
            JiBXException {
        if (value == null) {
            value = new MtCanChannel();
        }
        return value;
    }

    /**
     * Channel reader for binding 01. Elements are consumed in fixed order and all except
     * containerID are mandatory; the marshal method JiBX_binding_01_marshal_1_242 must write the
     * same order for output to read back.
     */
    public static MtCanChannel JiBX_binding_01_unmarshal_1_240(MtCanChannel object, UnmarshallingContext ctx) throws
            JiBXException {
        ctx.pushTrackedObject(object);
        // parseInt and parseLong throw JiBXException on non-numeric text, so a malformed number
        // aborts the whole configuration.
        object.setChannelID(parseInt(trim(ctx.parseElementText(null, "channelID"))));

        object.setActive(parseBoolean(trim(ctx.parseElementText(null, "active"))));

        object.setWakeUp(parseBoolean(trim(ctx.parseElementText(null, "wakeUp"))));

        object.setKeepAwake(parseBoolean(trim(ctx.parseElementText(null, "keepAwake"))));

        // name is kept untrimmed, unlike the typed fields, so surrounding whitespace survives the
        // round trip.
        object.setName(ctx.parseElementText(null, "name"));

        String temp = trim(ctx.parseElementText(null, "transceiver"));
        // An empty or absent-content transceiver maps to null only when trim returns null;
        // otherwise the enum deserializer decides what the text means.
        object.setTransceiver(temp == null ? null : TransceiverType._jibx_deserialize(temp));

        object.setRcInterface(parseBoolean(trim(ctx.parseElementText(null, "rcInterface"))));

        object.setBtrModeActive(parseBoolean(trim(ctx.parseElementText(null, "btrMode"))));

        object.setBTR0(parseLong(trim(ctx.parseElementText(null, "BTR0"))));

        object.setBTR1(parseLong(trim(ctx.parseElementText(null, "BTR1"))));
        // CANFilter wraps a nested structure, so its start and end tags are consumed here while
        // the shared filter binding reads only the content between them.
        ctx.parsePastStartTag(null, "CANFilter");
        // The existing filter is passed in so the factory can reuse it rather than always
        // allocating a new one.
        object.setCANFilter(JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_unmarshal_1_16(JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14(
                object.getCANFilter(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "CANFilter");

        // containerID is optional on read: a missing element yields "0", so a channel without it
        // unmarshals to 0, matching the marshal side, which omits the element when the value is 0.
        object.setContainerID(parseLong(trim(ctx.parseElementText(null, "containerID", "0"))));

        temp = trim(ctx.parseElementText(null, "baudRate"));
        object.setBaudrate(
                temp == null ? null : de.braveto.bpng.client.log.global.CanBaudRate._jibx_deserialize(
                        temp));

        object.setAcknowledge(parseBoolean(trim(ctx.parseElementText(null, "acknowledge"))));

        object.setTsaActive(parseBoolean(trim(ctx.parseElementText(null, "tsaActive"))));

        ctx.popObject();
        return object;
    }

    public static java.util.List JiBX_binding_01_unmarshal_1_241(java.util.List object, UnmarshallingContext ctx) throws
            JiBXException {
        ctx.pushTrackedObject(object);

        // Reads consecutive Channel elements and stops at the first sibling with another name.
        // Zero channels leaves the list unchanged.
        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            // A fresh channel is created per element (null is passed to the factory), so list
            // entries never share state.
            MtCanChannel value = JiBX_binding_01_unmarshal_1_240(JiBX_binding_01_newinstance_1_240(null,
                    ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            // The channel is appended only after its end tag is consumed, so a parse failure
            // leaves no half-read entry in the list.
            object.add(value);
        }
        ctx.popObject();
        return object;
    }

    public static MtCanConfiguration JiBX_binding_01_unmarshal_1_242(MtCanConfiguration object, UnmarshallingContext ctx) throws
            JiBXException {
        ctx.pushObject(object);

        // When no channel content is present the list is set to null, not to an empty list; the
        // writers then emit nothing for it.
        object.setChannelList(JiBX_binding_01_test_1_126(ctx) ? JiBX_binding_01_unmarshal_1_241(
                JiBX_binding_01_newinstance_1_2(object.getChannelList(), ctx), ctx) : null);

        ctx.popObject();
        return object;
    }

    public static void JiBX_binding_01_marshalAttr_1_242(MtCanConfiguration object, MarshallingContext ctx) throws
            JiBXException {
        ctx.pushObject(object);

        // temp carries the chained context so each attribute is written only when non-null; a null
        // value produces no attribute at all.
        MarshallingContext temp = ctx;
        if (object.getBackupArchive() != null) {
            temp = temp.attribute(3, "backupArchive", object.getBackupArchive());
        }
        if (object.getSchemaLocation() != null) {
            // The return value is not needed because nothing follows this attribute.
            temp.attribute(2, "schemaLocation", object.getSchemaLocation());
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_242(MtCanChannel object, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(object);

        // Written order must match the read order in the channel unmarshal methods; containerID,
        // the only optional element, is written separately below.
        ctx.element(0, "channelID", serializeInt(object.getRawChannelID())).element(0,
                "active", serializeBoolean(
                        object.isActive())).element(0, "wakeUp", serializeBoolean(
                object.isWakeUp())).element(0, "keepAwake", serializeBoolean(
                object.isKeepAwake())).element(0,
                "name", object.getName()).element(0,
                "transceiver", TransceiverType._jibx_serialize(object.getTransceiver())).element(0,
                "rcInterface", serializeBoolean(
                        object.isRcInterface())).element(0, "btrMode", serializeBoolean(
                object.isBtrModeActive())).element(0, "BTR0", serializeLong(object.getBTR0())).element(0,
                "BTR1", serializeLong(object.getBTR1()));
        // The CANFilter start tag declares the same namespace prefixes as each Channel element,
        // and the filter binding writes only its content.
        ctx.startTagNamespaces(0, "CANFilter", new int[]{3, 2}, new String[]{"tmng", "xsi"})
                .closeStartContent();

        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17(object.getCANFilter(),
                ctx);
        ctx.endTag(0, "CANFilter");

        MarshallingContext temp = ctx;
        long value = object.getContainerID();
        // Zero is never written, because the reader substitutes "0" for an absent element; writing
        // it would round-trip the same value, just more verbosely.
        if (value != 0) {
            temp = temp.element(0, "containerID", serializeLong(value));
        }
        // baudRate and the elements after it are written unconditionally; the serializer receives
        // the value as is, even when it is null.
        temp.element(0, "baudRate", de.braveto.bpng.client.log.global.CanBaudRate._jibx_serialize(object.getBaudrate())).element(
                0, "acknowledge", serializeBoolean(object.isAcknowledge())).element(0,
                "tsaActive", serializeBoolean(
                        object.isTsaActive()));

        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_243(java.util.List list1, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list1);
        // The list is expected to hold only MtCanChannel; any other element type fails with
        // ClassCastException during writing.
        for (Iterator iter = list1.iterator(); iter.hasNext(); ) {
            MtCanChannel item = (MtCanChannel) iter.next();
            ctx.startTagNamespaces(0, "Channel", new int[]{3, 2}, new String[]{"tmng", "xsi"})
                    .closeStartContent();
            JiBX_binding_01_marshal_1_242(item, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_244(MtCanConfiguration object, MarshallingContext ctx) throws
            JiBXException {
        ctx.pushObject(object);

        // The null check keeps an absent channel list from being written as an empty element
        // sequence.
        java.util.List value = object.getChannelList();
        if (value != null) {
            JiBX_binding_01_marshal_1_243(value, ctx);
        }
        ctx.popObject();
    }

    /**
     * True if the reader is at any binding 01 channel element. Unlike the binding 02 test,
     * maxErrorFrames is not included.
     */
    public static boolean JiBX_binding_01_test_1_244(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "wakeUp")
                || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "name") || ctx.isAt(null, "transceiver")
                || ctx.isAt(null, "rcInterface") || ctx.isAt(null, "btrMode") || ctx.isAt(null, "BTR0")
                || ctx.isAt(null, "BTR1") || ctx.isAt(null, "CANFilter") || ctx.isAt(null, "containerID")
                || ctx.isAt(null, "baudRate") || ctx.isAt(null, "acknowledge") || ctx.isAt(null, "tsaActive");
    }

    /**
     * Channel reader for binding 02: identical element order to JiBX_binding_01_unmarshal_1_240
     * plus a mandatory maxErrorFrames. Elements are consumed strictly in sequence, so any
     * reordering of the document or of these calls breaks parsing.
     */
    public static MtCanChannel JiBX_binding_02_unmarshal_1_244(MtCanChannel object, UnmarshallingContext ctx) throws
            JiBXException {
        ctx.pushTrackedObject(object);
        object.setChannelID(parseInt(trim(ctx.parseElementText(null, "channelID"))));

        object.setActive(parseBoolean(trim(ctx.parseElementText(null, "active"))));

        object.setWakeUp(parseBoolean(trim(ctx.parseElementText(null, "wakeUp"))));

        object.setKeepAwake(parseBoolean(trim(ctx.parseElementText(null, "keepAwake"))));

        object.setName(ctx.parseElementText(null, "name"));

        String temp = trim(ctx.parseElementText(null, "transceiver"));
        object.setTransceiver(temp == null ? null : TransceiverType._jibx_deserialize(temp));

        object.setRcInterface(parseBoolean(trim(ctx.parseElementText(null, "rcInterface"))));

        object.setBtrModeActive(parseBoolean(trim(ctx.parseElementText(null, "btrMode"))));

        object.setBTR0(parseLong(trim(ctx.parseElementText(null, "BTR0"))));

        object.setBTR1(parseLong(trim(ctx.parseElementText(null, "BTR1"))));
        ctx.parsePastStartTag(null, "CANFilter");
        object.setCANFilter(JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_unmarshal_1_16(JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14(
                object.getCANFilter(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "CANFilter");

        // Same optional rule as in the binding 01 reader: an absent containerID becomes 0, and the
        // writer below skips 0.
        object.setContainerID(parseLong(trim(ctx.parseElementText(null, "containerID", "0"))));

        temp = trim(ctx.parseElementText(null, "baudRate"));
        object.setBaudrate(
                temp == null ? null : de.braveto.bpng.client.log.global.CanBaudRate._jibx_deserialize(
                        temp));

        object.setAcknowledge(parseBoolean(trim(ctx.parseElementText(null, "acknowledge"))));

        // maxErrorFrames is read between acknowledge and tsaActive and has no default, so a
        // document without it fails here; this is what separates binding 02 from binding 01.
        object.setMaxErrorFrames(parseInt(trim(ctx.parseElementText(null, "maxErrorFrames"))));

        object.setTsaActive(parseBoolean(trim(ctx.parseElementText(null, "tsaActive"))));

        ctx.popObject();
        return object;
    }

    public static java.util.List JiBX_binding_02_unmarshal_1_245(java.util.List object, UnmarshallingContext ctx) throws
            JiBXException {
        ctx.pushTrackedObject(object);

        while (ctx.isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            MtCanChannel value = JiBX_binding_02_unmarshal_1_244(JiBX_binding_01_newinstance_1_240(null,
                    ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            object.add(value);
        }
        ctx.popObject();
        return object;
    }

    public static MtCanConfiguration JiBX_binding_02_unmarshal_1_246(MtCanConfiguration object, UnmarshallingContext ctx) throws
            JiBXException {
        ctx.pushObject(object);

        // Same rule as binding 01: the channel list becomes null when the test finds no channel
        // content.
        object.setChannelList(
                JiBX_binding_01_test_1_126(ctx) ? JiBX_binding_02_unmarshal_1_245(JiBX_binding_01_newinstance_1_2(object.getChannelList(),
                        ctx), ctx) : null);

        ctx.popObject();
        return object;
    }

    public static void JiBX_binding_02_marshal_1_246(MtCanChannel object, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(object);

        // Binding 02 writer: the same sequence as binding 01 with maxErrorFrames inserted after
        // acknowledge.
        ctx.element(0, "channelID", serializeInt(object.getRawChannelID())).element(0,
                "active", serializeBoolean(
                        object.isActive())).element(0, "wakeUp", serializeBoolean(
                object.isWakeUp())).element(0, "keepAwake", serializeBoolean(
                object.isKeepAwake())).element(0,
                "name", object.getName()).element(0,
                "transceiver", TransceiverType._jibx_serialize(object.getTransceiver())).element(0,
                "rcInterface", serializeBoolean(
                        object.isRcInterface())).element(0, "btrMode", serializeBoolean(
                object.isBtrModeActive())).element(0, "BTR0", serializeLong(object.getBTR0())).element(0,
                "BTR1", serializeLong(object.getBTR1()));
        ctx.startTagNamespaces(0, "CANFilter", new int[]{3, 2}, new String[]{"tmng", "xsi"})
                .closeStartContent();

        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17(object.getCANFilter(),
                ctx);
        ctx.endTag(0, "CANFilter");

        MarshallingContext temp = ctx;
        long value = object.getContainerID();
        // Zero is left out here as well, so containerID stays symmetric with the "0" default used
        // on read.
        if (value != 0) {
            temp = temp.element(0, "containerID", serializeLong(value));
        }
        // maxErrorFrames sits between acknowledge and tsaActive to match
        // JiBX_binding_02_unmarshal_1_244.
        temp.element(0, "baudRate", de.braveto.bpng.client.log.global.CanBaudRate._jibx_serialize(object.getBaudrate())).element(
                0, "acknowledge", serializeBoolean(object.isAcknowledge())).element(0,
                "maxErrorFrames",
                serializeInt(
                        object.getMaxErrorFrames())).element(0, "tsaActive", serializeBoolean(
                object.isTsaActive()));

        ctx.popObject();
    }

    public static void JiBX_binding_02_marshal_1_247(java.util.List list1, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list1);
        for (Iterator iter = list1.iterator(); iter.hasNext(); ) {
            MtCanChannel item = (MtCanChannel) iter.next();
            ctx.startTagNamespaces(0, "Channel", new int[]{3, 2}, new String[]{"tmng", "xsi"})
                    .closeStartContent();
            JiBX_binding_02_marshal_1_246(item, ctx);
            ctx.endTag(0, "Channel");
        }
        ctx.popObject();
    }

    public static void JiBX_binding_02_marshal_1_248(MtCanConfiguration object, MarshallingContext ctx) throws
            JiBXException {
        ctx.pushObject(object);

        java.util.List value = object.getChannelList();
        if (value != null) {
            JiBX_binding_02_marshal_1_247(value, ctx);
        }
        ctx.popObject();
    }

    /**
     * Binding 02 variant of the start test, which also accepts maxErrorFrames.
     */
    public static boolean JiBX_binding_02_test_1_248(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "wakeUp")
                || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "name") || ctx.isAt(null, "transceiver")
                || ctx.isAt(null, "rcInterface") || ctx.isAt(null, "btrMode") || ctx.isAt(null, "BTR0")
                || ctx.isAt(null, "BTR1") || ctx.isAt(null, "CANFilter") || ctx.isAt(null, "containerID")
                || ctx.isAt(null, "baudRate") || ctx.isAt(null, "acknowledge") || ctx.isAt(null, "maxErrorFrames")
                || ctx.isAt(null, "tsaActive");
    }
}
