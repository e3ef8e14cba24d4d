package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInChannel;
import de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration;
import de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutChannel;
import de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration;
import de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration;
import de.braveto.bpng.client.log.global.CanType;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshalling and unmarshalling helpers for the binding definitions.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class JiBX_binding_01MungeAdapter
{
    // Writes a DigitalInChannel's child elements in a fixed order. The unmarshaller reads them
    // back in the same sequence, so reordering here breaks round-tripping. Optional elements are
    // left out when they hold their default value.
    public static void JiBX_binding_01_marshal_1_134(DigitalInChannel actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        {
            MarshallingContext rslt_1 = ctx;
            rslt_1 = rslt_1.element(0, "channelID", Utility.serializeInt(actual.getChannelID()));
            rslt_1 = rslt_1.element(0, "active", Utility.serializeBoolean(actual.isActive()));
            final boolean val_1 = actual.isWakeUp();
            // wakeUp is written only when true. On reading, a missing element defaults to "false",
            // so omitting false round-trips to the same value.
            if (val_1) {
                rslt_1 = rslt_1.element(0, "wakeUp", Utility.serializeBoolean(val_1));
            }
            final boolean val_2 = actual.isKeepAwake();
            if (val_2) {
                rslt_1 = rslt_1.element(0, "keepAwake", Utility.serializeBoolean(val_2));
            }
            rslt_1 = rslt_1.element(0, "name", actual.getName());
            rslt_1 = rslt_1.element(0, "protocol", DigitalInProtocol._jibx_serialize(actual.getProtocol()));
            rslt_1 = rslt_1.element(0, "polarity", DigitalInPolarity._jibx_serialize(actual.getPolarity()));
            rslt_1 = rslt_1.element(0, "minimumWakeUpDuration", Utility.serializeInt(actual.getMinimumWakeUpDuration()));
            rslt_1 = rslt_1.element(0, "wakeUpLineOutputChannel", Utility.serializeInt(actual.getWakeUpLineOutputChannel()));
            rslt_1 = rslt_1.element(0, "recordOwnPulse", Utility.serializeBoolean(actual.isRecordOwnPulse()));
            rslt_1 = rslt_1.element(0, "forwardPulse", Utility.serializeBoolean(actual.isForwardPulse()));
            rslt_1 = rslt_1.element(0, "forwardDelay", Utility.serializeByte(actual.getForwardDelay()));
            rslt_1 = rslt_1.element(0, "mode", DigitalInMode._jibx_serialize(actual.getMode()));
            // samplingInterval is written only when the flag is set and the value is non-zero. A
            // zero interval is therefore never emitted.
            if (actual.ifSamplingInterval()) {
                final long val_3 = actual.getSamplingInterval();
                if (val_3 != 0) {
                    rslt_1 = rslt_1.element(0, "samplingInterval", Utility.serializeLong(val_3));
                }
            }
            // edgeType shares a choice slot with samplingInterval. The reader takes whichever of
            // the two comes first, so writing both would leave the second unparsed.
            if (actual.ifEdgeType()) {
                rslt_1 = rslt_1.element(0, "edgeType", DigitalInEdgeType._jibx_serialize(actual.getEdgeType()));
            }
            rslt_1 = rslt_1.element(0, "threshold", Utility.serializeInt(actual.getThreshold()));
            // Nullable wrapper fields are emitted only when present. On reading, an absent element
            // maps back to null.
            if (actual.getAnalogInRef() != null) {
                rslt_1 = rslt_1.element(0, "analogInRef", actual.getAnalogInRef().toString());
            }
            if (actual.getBaseCanId() != null) {
                rslt_1 = rslt_1.element(0, "baseCANID", actual.getBaseCanId().toString());
            }
            if (actual.getCanType() != null) {
                rslt_1 = rslt_1.element(0, "cantype", CanType._jibx_serialize(actual.getCanType()));
            }
            if (actual.getPseudoChannelContainerId() != null) {
                rslt_1 = rslt_1.element(0, "pseudoChannelContainerID", actual.getPseudoChannelContainerId().toString());
            }
            if (actual.getPseudoChannelName() != null) {
                rslt_1 = rslt_1.element(0, "pseudoChannelName", actual.getPseudoChannelName());
            }
            final long val_4 = actual.getContainerID();
            // containerID 0 is omitted because the reader supplies "0" when the element is absent.
            // For example, 0 writes nothing and reads back as 0.
            if (val_4 != 0) {
                // The returned context is not reassigned here, because this is the last element
                // written.
                rslt_1.element(0, "containerID", Utility.serializeLong(val_4));
            }
        }
        ctx.popObject();
    }

    // Wraps each channel in a "Channel" element that declares the prefixes tmng and xsi on
    // namespace indexes 3 and 2. An empty list writes nothing.
    public static void JiBX_binding_01_marshal_1_135(List actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        for (Iterator iter_1 = actual.iterator(); iter_1.hasNext();) {
            DigitalInChannel item_1 = (DigitalInChannel) iter_1.next();
            {
                MarshallingContext rslt_1 = ctx;
                // The namespace declarations are repeated on every Channel start tag.
                rslt_1.startTagNamespaces(0, "Channel", new int[] {3,2}, new String[] {"tmng","xsi"});
                rslt_1.closeStartContent();
                JiBX_binding_01_marshal_1_134(item_1, rslt_1);
                rslt_1.endTag(0, "Channel");
            }
        }
        ctx.popObject();
    }

    // A null channel list produces no Channel elements at all.
    public static void JiBX_binding_01_marshal_1_136(DigitalInConfiguration actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        {
            final List val_1 = actual.getChannelList();
            if (val_1 != null) {
                JiBX_binding_01_marshal_1_135(val_1, ctx);
            }
        }
        ctx.popObject();
    }

    // Returns true when the cursor is at any DigitalInChannel child element. Callers use it to
    // decide whether channel content is present.
    public static boolean JiBX_binding_01_test_1_136(UnmarshallingContext ctx) throws JiBXException {
        if (ctx.isAt(null, "channelID")) {
            return true;
        } else if (ctx.isAt(null, "active")) {
            return true;
        } else if (ctx.isAt(null, "wakeUp")) {
            return true;
        } else if (ctx.isAt(null, "keepAwake")) {
            return true;
        } else if (ctx.isAt(null, "name")) {
            return true;
        } else if (ctx.isAt(null, "protocol")) {
            return true;
        } else if (ctx.isAt(null, "polarity")) {
            return true;
        } else if (ctx.isAt(null, "minimumWakeUpDuration")) {
            return true;
        } else if (ctx.isAt(null, "wakeUpLineOutputChannel")) {
            return true;
        } else if (ctx.isAt(null, "recordOwnPulse")) {
            return true;
        } else if (ctx.isAt(null, "forwardPulse")) {
            return true;
        } else if (ctx.isAt(null, "forwardDelay")) {
            return true;
        } else if (ctx.isAt(null, "mode")) {
            return true;
        } else if (ctx.isAt(null, "samplingInterval") || ctx.isAt(null, "edgeType")) {
            return true;
        } else if (ctx.isAt(null, "threshold")) {
            return true;
        } else if (ctx.isAt(null, "analogInRef")) {
            return true;
        } else if (ctx.isAt(null, "baseCANID")) {
            return true;
        } else if (ctx.isAt(null, "cantype")) {
            return true;
        } else if (ctx.isAt(null, "pseudoChannelContainerID")) {
            return true;
        } else if (ctx.isAt(null, "pseudoChannelName")) {
            return true;
        } else if (ctx.isAt(null, "containerID")) {
            return true;
        }
        return false;
    }

    // Reads DigitalInChannel child elements in strict document order. Elements without a default
    // value are required, and their absence causes parseElementText to throw.
    public static DigitalInChannel JiBX_binding_02_unmarshal_1_136(DigitalInChannel obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        {
            String attr_1, attr_2, attr_3, attr_4, attr_5, attr_6;
            obj.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
            obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
            // wakeUp and keepAwake default to "false", which matches the marshaller skipping false
            // values.
            obj.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp", "false"))));
            obj.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake", "false"))));
            // name is not trimmed, so surrounding whitespace is kept.
            obj.setName(ctx.parseElementText(null, "name"));
            attr_1 = WhitespaceConversions.trim(ctx.parseElementText(null, "protocol"));
            // An enum text that is null becomes a null field rather than going through
            // deserialization.
            obj.setProtocol(attr_1 == null ? null : DigitalInProtocol._jibx_deserialize(attr_1));
            attr_2 = WhitespaceConversions.trim(ctx.parseElementText(null, "polarity"));
            obj.setPolarity(attr_2 == null ? null : DigitalInPolarity._jibx_deserialize(attr_2));
            obj.setMinimumWakeUpDuration(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "minimumWakeUpDuration"))));
            // recordOwnPulse is not read here, although marshal_1_134 writes it after this
            // element. A document from that writer would place recordOwnPulse where forwardPulse
            // is expected.
            obj.setWakeUpLineOutputChannel(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUpLineOutputChannel"))));
            obj.setForwardPulse(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "forwardPulse"))));
            obj.setForwardDelay(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "forwardDelay"))));
            attr_3 = WhitespaceConversions.trim(ctx.parseElementText(null, "mode"));
            obj.setMode(attr_3 == null ? null : DigitalInMode._jibx_deserialize(attr_3));
            // Only one of samplingInterval or edgeType is read. If neither is present, both keep
            // their prior values.
            if (ctx.isAt(null, "samplingInterval")) {
                obj.setSamplingInterval(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "samplingInterval"))));
            } else if (ctx.isAt(null, "edgeType")) {
                attr_4 = WhitespaceConversions.trim(ctx.parseElementText(null, "edgeType"));
                obj.setEdgeType(attr_4 == null ? null : DigitalInEdgeType._jibx_deserialize(attr_4));
            }
            obj.setThreshold(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "threshold"))));
            // attr_3 and attr_4 are reused for later fields. They are only scratch holders for
            // text.
            attr_3 = WhitespaceConversions.trim(ctx.parseElementText(null, "analogInRef", null));
            // analogInRef, baseCANID and pseudoChannelContainerID pass through the boxed
            // constructors. Text that is not numeric throws NumberFormatException rather than
            // JiBXException.
            obj.setAnalogInRef(attr_3 == null ? null : new Integer(attr_3));
            attr_5 = WhitespaceConversions.trim(ctx.parseElementText(null, "baseCANID", null));
            obj.setBaseCanId(attr_5 == null ? null : new Long(attr_5));
            attr_4 = WhitespaceConversions.trim(ctx.parseElementText(null, "cantype", null));
            obj.setCanType(attr_4 == null ? null : CanType._jibx_deserialize(attr_4));
            attr_6 = WhitespaceConversions.trim(ctx.parseElementText(null, "pseudoChannelContainerID", null));
            obj.setPseudoChannelContainerId(attr_6 == null ? null : new Long(attr_6));
            obj.setPseudoChannelName(ctx.parseElementText(null, "pseudoChannelName", null));
            // A missing containerID parses the default "0".
            obj.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID", "0"))));
        }
        ctx.popObject();
        return obj;
    }

    // Appends every consecutive Channel element to the given list. It stops at the first sibling
    // with a different name and leaves that element unconsumed.
    public static List JiBX_binding_02_unmarshal_1_137(List acol, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(acol);
        while (((IUnmarshallingContext)ctx).isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            // A fresh channel instance is created for each element, so entries never share state.
            DigitalInChannel item_1 = JiBX_binding_01_newinstance_1_132(null, ctx);
            item_1 = JiBX_binding_02_unmarshal_1_136(item_1, ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            acol.add(item_1);
        }
        ctx.popObject();
        return acol;
    }

    public static DigitalInConfiguration JiBX_binding_02_unmarshal_1_138(DigitalInConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        // The list is set to null when the test finds no content. Otherwise the existing list is
        // reused or created, and channels are appended to it. The existing contents are not
        // cleared first, so reusing a populated list keeps its old entries.
        obj.setChannelList(!JiBX_binding_01_test_1_126(ctx) ? null : JiBX_binding_02_unmarshal_1_137(JiBX_binding_01_newinstance_1_2(obj.getChannelList(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // Same layout as marshal_1_134 but without recordOwnPulse, so its output matches what
    // unmarshal_1_136 reads.
    public static void JiBX_binding_02_marshal_1_138(DigitalInChannel actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        {
            MarshallingContext rslt_1 = ctx;
            rslt_1 = rslt_1.element(0, "channelID", Utility.serializeInt(actual.getChannelID()));
            rslt_1 = rslt_1.element(0, "active", Utility.serializeBoolean(actual.isActive()));
            final boolean val_1 = actual.isWakeUp();
            if (val_1) {
                rslt_1 = rslt_1.element(0, "wakeUp", Utility.serializeBoolean(val_1));
            }
            final boolean val_2 = actual.isKeepAwake();
            if (val_2) {
                rslt_1 = rslt_1.element(0, "keepAwake", Utility.serializeBoolean(val_2));
            }
            rslt_1 = rslt_1.element(0, "name", actual.getName());
            rslt_1 = rslt_1.element(0, "protocol", DigitalInProtocol._jibx_serialize(actual.getProtocol()));
            rslt_1 = rslt_1.element(0, "polarity", DigitalInPolarity._jibx_serialize(actual.getPolarity()));
            rslt_1 = rslt_1.element(0, "minimumWakeUpDuration", Utility.serializeInt(actual.getMinimumWakeUpDuration()));
            rslt_1 = rslt_1.element(0, "wakeUpLineOutputChannel", Utility.serializeInt(actual.getWakeUpLineOutputChannel()));
            rslt_1 = rslt_1.element(0, "forwardPulse", Utility.serializeBoolean(actual.isForwardPulse()));
            rslt_1 = rslt_1.element(0, "forwardDelay", Utility.serializeByte(actual.getForwardDelay()));
            rslt_1 = rslt_1.element(0, "mode", DigitalInMode._jibx_serialize(actual.getMode()));
            if (actual.ifSamplingInterval()) {
                final long val_3 = actual.getSamplingInterval();
                if (val_3 != 0) {
                    rslt_1 = rslt_1.element(0, "samplingInterval", Utility.serializeLong(val_3));
                }
            }
            if (actual.ifEdgeType()) {
                rslt_1 = rslt_1.element(0, "edgeType", DigitalInEdgeType._jibx_serialize(actual.getEdgeType()));
            }
            rslt_1 = rslt_1.element(0, "threshold", Utility.serializeInt(actual.getThreshold()));
            if (actual.getAnalogInRef() != null) {
                rslt_1 = rslt_1.element(0, "analogInRef", actual.getAnalogInRef().toString());
            }
            if (actual.getBaseCanId() != null) {
                rslt_1 = rslt_1.element(0, "baseCANID", actual.getBaseCanId().toString());
            }
            if (actual.getCanType() != null) {
                rslt_1 = rslt_1.element(0, "cantype", CanType._jibx_serialize(actual.getCanType()));
            }
            if (actual.getPseudoChannelContainerId() != null) {
                rslt_1 = rslt_1.element(0, "pseudoChannelContainerID", actual.getPseudoChannelContainerId().toString());
            }
            if (actual.getPseudoChannelName() != null) {
                rslt_1 = rslt_1.element(0, "pseudoChannelName", actual.getPseudoChannelName());
            }
            final long val_4 = actual.getContainerID();
            if (val_4 != 0) {
                rslt_1.element(0, "containerID", Utility.serializeLong(val_4));
            }
        }
        ctx.popObject();
    }

    // Channel wrapper for the binding_02 channel layout. It uses the same namespace declarations
    // as marshal_1_135.
    public static void JiBX_binding_02_marshal_1_139(List actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        for (Iterator iter_1 = actual.iterator(); iter_1.hasNext();) {
            DigitalInChannel item_1 = (DigitalInChannel) iter_1.next();
            {
                MarshallingContext rslt_1 = ctx;
                rslt_1.startTagNamespaces(0, "Channel", new int[] {3,2}, new String[] {"tmng","xsi"});
                rslt_1.closeStartContent();
                JiBX_binding_02_marshal_1_138(item_1, rslt_1);
                rslt_1.endTag(0, "Channel");
            }
        }
        ctx.popObject();
    }

    public static void JiBX_binding_02_marshal_1_140(DigitalInConfiguration actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        {
            final List val_1 = actual.getChannelList();
            if (val_1 != null) {
                JiBX_binding_02_marshal_1_139(val_1, ctx);
            }
        }
        ctx.popObject();
    }

    // Presence test matching the binding_02 element set, which has no recordOwnPulse entry.
    public static boolean JiBX_binding_02_test_1_140(UnmarshallingContext ctx) throws JiBXException {
        if (ctx.isAt(null, "channelID")) {
            return true;
        } else if (ctx.isAt(null, "active")) {
            return true;
        } else if (ctx.isAt(null, "wakeUp")) {
            return true;
        } else if (ctx.isAt(null, "keepAwake")) {
            return true;
        } else if (ctx.isAt(null, "name")) {
            return true;
        } else if (ctx.isAt(null, "protocol")) {
            return true;
        } else if (ctx.isAt(null, "polarity")) {
            return true;
        } else if (ctx.isAt(null, "minimumWakeUpDuration")) {
            return true;
        } else if (ctx.isAt(null, "wakeUpLineOutputChannel")) {
            return true;
        } else if (ctx.isAt(null, "forwardPulse")) {
            return true;
        } else if (ctx.isAt(null, "forwardDelay")) {
            return true;
        } else if (ctx.isAt(null, "mode")) {
            return true;
        } else if (ctx.isAt(null, "samplingInterval") || ctx.isAt(null, "edgeType")) {
            return true;
        } else if (ctx.isAt(null, "threshold")) {
            return true;
        } else if (ctx.isAt(null, "analogInRef")) {
            return true;
        } else if (ctx.isAt(null, "baseCANID")) {
            return true;
        } else if (ctx.isAt(null, "cantype")) {
            return true;
        } else if (ctx.isAt(null, "pseudoChannelContainerID")) {
            return true;
        } else if (ctx.isAt(null, "pseudoChannelName")) {
            return true;
        } else if (ctx.isAt(null, "containerID")) {
            return true;
        }
        return false;
    }

    // Returns the supplied instance if there is one, so unmarshalling can fill an existing object.
    // Otherwise it creates a new configuration.
    public static DigitalOutConfiguration JiBX_binding_01_newinstance_1_140(DigitalOutConfiguration instance, UnmarshallingContext ctx) throws JiBXException {
        if (instance == null) {
            instance = new DigitalOutConfiguration();
            return instance;
        } else {
            return instance;
        }
    }

    // Reads the optional root attributes. backupArchive is in the bpng namespace and
    // schemaLocation in the XML Schema instance namespace. An absent attribute sets the field to
    // null.
    public static DigitalOutConfiguration JiBX_binding_01_unmarshalAttr_1_140(DigitalOutConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        {
            String attr_1, attr_2;
            attr_1 = ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null);
            obj.setBackupArchive(attr_1);
            attr_2 = ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null);
            obj.setSchemaLocation(attr_2);
        }
        ctx.popObject();
        return obj;
    }

    public static DigitalOutChannel JiBX_binding_01_newinstance_1_141(DigitalOutChannel instance, UnmarshallingContext ctx) throws JiBXException {
        if (instance == null) {
            instance = new DigitalOutChannel();
            return instance;
        } else {
            return instance;
        }
    }

    // DigitalOutChannel elements are read in order: channelID, active, name, initialValue, then
    // the optional containerID. All except containerID are required.
    public static DigitalOutChannel JiBX_binding_01_unmarshal_1_141(DigitalOutChannel obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        {
            obj.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
            obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
            obj.setName(ctx.parseElementText(null, "name"));
            obj.setInitialValue(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "initialValue"))));
            obj.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID", "0"))));
        }
        ctx.popObject();
        return obj;
    }

    // Collects consecutive DigitalOutChannel "Channel" elements into the list. With zero matches
    // the list is returned unchanged.
    public static List JiBX_binding_01_unmarshal_1_142(List acol, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(acol);
        while (((IUnmarshallingContext)ctx).isAt(null, "Channel")) {
            ctx.parsePastStartTag(null, "Channel");
            DigitalOutChannel item_1 = JiBX_binding_01_newinstance_1_141(null, ctx);
            item_1 = JiBX_binding_01_unmarshal_1_141(item_1, ctx);
            ctx.parsePastCurrentEndTag(null, "Channel");
            acol.add(item_1);
        }
        ctx.popObject();
        return acol;
    }

    public static DigitalOutConfiguration JiBX_binding_01_unmarshal_1_143(DigitalOutConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        // Same reuse rule as the DigitalIn configuration. The list stays null when no channel
        // content follows.
        obj.setChannelList(!JiBX_binding_01_test_1_126(ctx) ? null : JiBX_binding_01_unmarshal_1_142(JiBX_binding_01_newinstance_1_2(obj.getChannelList(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // Writes the root attributes only when they are non-null. Indexes 3 and 2 are the namespaces
    // declared as tmng and xsi on the Channel tags.
    public static void JiBX_binding_01_marshalAttr_1_143(DigitalOutConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        {
            MarshallingContext rslt_1 = ctx;
            if ((obj.getBackupArchive()) != null) {
                rslt_1 = rslt_1.attribute(3, "backupArchive", obj.getBackupArchive());
            }
            if ((obj.getSchemaLocation()) != null) {
                rslt_1.attribute(2, "schemaLocation", obj.getSchemaLocation());
            }
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_143(DigitalOutChannel actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        {
            MarshallingContext rslt_1 = ctx;
            rslt_1 = rslt_1.element(0, "channelID", Utility.serializeInt(actual.getChannelID()));
            rslt_1 = rslt_1.element(0, "active", Utility.serializeBoolean(actual.isActive()));
            rslt_1 = rslt_1.element(0, "name", actual.getName());
            rslt_1 = rslt_1.element(0, "initialValue", Utility.serializeInt(actual.getInitialValue()));
            final long val_1 = actual.getContainerID();
            // containerID 0 is omitted, matching the "0" default used on read.
            if (val_1 != 0) {
                rslt_1.element(0, "containerID", Utility.serializeLong(val_1));
            }
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_144(List actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        for (Iterator iter_1 = actual.iterator(); iter_1.hasNext();) {
            DigitalOutChannel item_1 = (DigitalOutChannel) iter_1.next();
            {
                MarshallingContext rslt_1 = ctx;
                rslt_1.startTagNamespaces(0, "Channel", new int[] {3,2}, new String[] {"tmng","xsi"});
                rslt_1.closeStartContent();
                JiBX_binding_01_marshal_1_143(item_1, rslt_1);
                rslt_1.endTag(0, "Channel");
            }
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_145(DigitalOutConfiguration actual, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(actual);
        {
            final List val_1 = actual.getChannelList();
            if (val_1 != null) {
                JiBX_binding_01_marshal_1_144(val_1, ctx);
            }
        }
        ctx.popObject();
    }

    // Returns true when the cursor is at any DigitalOutChannel child element.
    public static boolean JiBX_binding_01_test_1_145(UnmarshallingContext ctx) throws JiBXException {
        if (ctx.isAt(null, "channelID")) {
            return true;
        } else if (ctx.isAt(null, "active")) {
            return true;
        } else if (ctx.isAt(null, "name")) {
            return true;
        } else if (ctx.isAt(null, "initialValue")) {
            return true;
        } else if (ctx.isAt(null, "containerID")) {
            return true;
        }
        return false;
    }

    public static MOST25Configuration JiBX_binding_01_newinstance_1_145(MOST25Configuration instance, UnmarshallingContext ctx) throws JiBXException {
        if (instance == null) {
            instance = new MOST25Configuration();
            return instance;
        } else {
            return instance;
        }
    }

    // Reads the same two optional root attributes as the DigitalOut configuration, using the same
    // null-when-absent rule.
    public static MOST25Configuration JiBX_binding_01_unmarshalAttr_1_145(MOST25Configuration obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        {
            String attr_1, attr_2;
            attr_1 = ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null);
            obj.setBackupArchive(attr_1);
            attr_2 = ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null);
            obj.setSchemaLocation(attr_2);
        }
        ctx.popObject();
        return obj;
    }

}
