package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.model.AnalogConfig;
import de.braveto.bpng.client.log.fpga.model.AnalogInSamplingIntervalChannelIdList;
import de.braveto.bpng.client.log.fpga.model.AnalogInSamplingIntervalRange;
import de.braveto.bpng.client.log.fpga.model.AnalogReferencePair;
import de.braveto.bpng.client.log.fpga.model.DigitalInConfig;
import de.braveto.bpng.client.log.fpga.model.DigitalInSamplingIntervalRange;
import de.braveto.bpng.client.log.fpga.model.DigitalInThresholdRange;
import de.braveto.bpng.client.log.fpga.model.EclConfig;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FlexRayConfig;
import de.braveto.bpng.client.log.fpga.model.HsCanConfig;
import de.braveto.bpng.client.log.fpga.model.LinConfig;
import de.braveto.bpng.client.log.fpga.model.LsCanConfig;
import de.braveto.bpng.client.log.fpga.model.Most150Config;
import de.braveto.bpng.client.log.fpga.model.Most25Config;
import de.braveto.bpng.client.log.fpga.model.MtCanConfig;
import de.braveto.bpng.client.log.fpga.model.SerialConfig;
import de.braveto.bpng.client.log.fpga.model.SocketType;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static helpers for JiBX unmarshalling of the FPGA model: each newinstance method reuses the
 * passed object or creates one, and each unmarshal method fills the object from elements read in
 * fixed document order.
 */
public abstract class JiBX_binding_01MungeAdapter {
    /**
     * Returns the enum's xmlValue text; a null enum maps to null so an absent value writes no
     * text.
     */
    public static String _de_braveto_bpng_client_log_fpga_model_SocketType_jibx_serialize(
            SocketType socketType) {
        if (socketType == null) {
            return null;
        }
        return socketType.xmlValue();
    }

    /**
     * Reverse of the serializer: a null string maps to null, otherwise the constant whose xmlValue
     * matches exactly, case included.
     */
    public static SocketType _de_braveto_bpng_client_log_fpga_model_SocketType_jibx_deserialize(
            String socketType) throws JiBXException {
        if (socketType == null) {
            return null;
        }
        // Linear search over all constants; the first constant whose xmlValue equals the text
        // wins, so xmlValue strings must stay distinct.
        for (SocketType control : SocketType.values()) {
            if (socketType.equals(control.xmlValue())) {
                return control;
            }
        }
        String msg = new StringBuffer("No match found for value '")
                .append(socketType)
                .append("' in enum class de.braveto.bpng.client.log.fpga.model.SocketType").toString();
        // Text that matches no constant is a hard parse error rather than a null result, so an
        // unknown socket type aborts the whole unmarshal.
        throw new JiBXException(msg);
    }

    /**
     * Keeps an existing FPGA instance so unmarshalling can fill an object the caller already
     * holds; only a null argument leads to a new one.
     */
    public static FPGA JiBX_binding_01_newinstance_1_0(FPGA obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null) {
            obj = new FPGA();
        }
        return obj;
    }

    public static FPGA JiBX_binding_01_unmarshalAttr_1_0(FPGA obj, UnmarshallingContext ctx) throws JiBXException {
        // Every push of a tracked object must be matched by popObject before returning, or the
        // context's object stack gets out of step for the caller.
        ctx.pushTrackedObject(obj);

        // Both attributes are optional: the null default means a missing attribute sets the
        // property to null.
        String str = ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null);
        obj.setBackupArchive(str);
        str = ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null);
        obj.setSchemaLocation(str);

        ctx.popObject();
        return obj;
    }

    public static HsCanConfig JiBX_binding_01_newinstance_1_1(HsCanConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new HsCanConfig();
        }
        return obj;
    }

    /**
     * Lookahead only; it consumes nothing and decides whether the optional wakeGroup collection is
     * present.
     */
    public static boolean JiBX_binding_01_test_1_1(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "wakeGroup");
    }

    /**
     * Shared list factory for every collection in this binding; an existing list is kept, so
     * parsed items are appended to what it already holds.
     */
    public static List JiBX_binding_01_newinstance_1_2(List obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null) {
            obj = new ArrayList();
        }
        return obj;
    }

    public static List JiBX_binding_01_unmarshal_1_2(List list, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);

        // Reads consecutive wakeGroup elements until a different element appears; zero matches
        // leaves the list unchanged.
        while (ctx.isAt(null, "wakeGroup")) {
            String str = WhitespaceConversions.trim(ctx.parseElementText(null, "wakeGroup"));
            // Each element's trimmed text goes through deserializeChannels; a null text adds a
            // null entry instead of skipping it.
            list.add(str == null ? null : FPGASerializer.deserializeChannels(str));
        }

        ctx.popObject();
        return list;
    }

    public static HsCanConfig JiBX_binding_01_unmarshal_1_3(HsCanConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        // configOffset is optional and defaults to null; present text must parse as a byte, so a
        // value outside -128..127 makes new Byte throw NumberFormatException.
        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "configOffset", null));
        obj.setConfigOffset(str == null ? null : new Byte(str));
        // channels is required here: parseElementText without a default fails if the element is
        // missing at this position.
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));
        // Elements are read strictly in this order, so swapping these calls would reject documents
        // that follow the schema order.
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "canFdChannels", null));
        obj.setCanFdChannelList(str == null ? null : FPGASerializer.deserializeChannels(str));
        // baudRates is optional for this config, unlike the serial config where the same element
        // is required.
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "baudRates", null));
        obj.setBaudRates(str == null ? null : FPGASerializer.deserializeBaudRates(str));

        ctx.popObject();
        return obj;
    }

    public static MtCanConfig JiBX_binding_01_newinstance_1_3(MtCanConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new MtCanConfig();
        }
        return obj;
    }

    /**
     * Same layout as the high-speed CAN config up to the wake groups, with no canFdChannels or
     * baudRates afterwards.
     */
    public static MtCanConfig JiBX_binding_01_unmarshal_1_4(MtCanConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "configOffset", null));
        obj.setConfigOffset(str == null ? null : new Byte(str));
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static LsCanConfig JiBX_binding_01_newinstance_1_4(LsCanConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new LsCanConfig();
        }
        return obj;
    }

    public static LsCanConfig JiBX_binding_01_unmarshal_1_5(LsCanConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "configOffset", null));
        obj.setConfigOffset(str == null ? null : new Byte(str));
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static Most25Config JiBX_binding_01_newinstance_1_5(Most25Config obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new Most25Config();
        }
        return obj;
    }

    /**
     * This config has no configOffset, so channels must be the first child element.
     */
    public static Most25Config JiBX_binding_01_unmarshal_1_6(Most25Config obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static Most150Config JiBX_binding_01_newinstance_1_6(Most150Config obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new Most150Config();
        }
        return obj;
    }

    public static Most150Config JiBX_binding_01_unmarshal_1_7(Most150Config obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static EclConfig JiBX_binding_01_newinstance_1_7(EclConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new EclConfig();
        }
        return obj;
    }

    public static EclConfig JiBX_binding_01_unmarshal_1_8(EclConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static FlexRayConfig JiBX_binding_01_newinstance_1_8(FlexRayConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new FlexRayConfig();
        }
        return obj;
    }

    public static FlexRayConfig JiBX_binding_01_unmarshal_1_9(FlexRayConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static SerialConfig JiBX_binding_01_newinstance_1_9(SerialConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new SerialConfig();
        }
        return obj;
    }

    /**
     * Serial configs name the wake collection wakeUpGroup instead of wakeGroup, so the shared
     * wakeGroup test does not apply here.
     */
    public static boolean JiBX_binding_01_test_1_9(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "wakeUpGroup");
    }

    /**
     * Same loop as the wakeGroup reader but keyed on wakeUpGroup; each entry is a deserialized
     * channel set or null.
     */
    public static List JiBX_binding_01_unmarshal_1_10(List list, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);

        while (ctx.isAt(null, "wakeUpGroup")) {
            String str = WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUpGroup"));
            list.add(str == null ? null : FPGASerializer.deserializeChannels(str));
        }

        ctx.popObject();
        return list;
    }

    public static boolean JiBX_binding_01_test_1_10(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "keepAwakeGroup");
    }

    public static List JiBX_binding_01_unmarshal_1_11(List list, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(list);

        while (ctx.isAt(null, "keepAwakeGroup")) {
            String str = WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwakeGroup"));
            list.add(str == null ? null : FPGASerializer.deserializeChannels(str));
        }

        ctx.popObject();
        return list;
    }

    /**
     * Serial layout: channels, optional wakeUpGroup list, optional keepAwakeGroup list, then the
     * required baudRates and ttlCompatible elements.
     */
    public static SerialConfig JiBX_binding_01_unmarshal_1_12(SerialConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeUpGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_9(ctx) ? null
                : JiBX_binding_01_unmarshal_1_10(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));
        // optional keepAwakeGroup collection
        obj.setKeepAwakeGroupList(!JiBX_binding_01_test_1_10(ctx) ? null
                : JiBX_binding_01_unmarshal_1_11(JiBX_binding_01_newinstance_1_2(obj.getKeepAwakeGroupList(), ctx),
                ctx));
        // Serial baud rates use their own deserializer, not the one for CAN baud rates.
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "baudRates"));
        obj.setBaudRates(str == null ? null : FPGASerializer.deserializeSerialBaudRates(str));
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "ttlCompatible"));
        // ttlCompatible is required; Utility.parseBoolean accepts the XML Schema boolean forms
        // true, false, 1 and 0 and throws on anything else.
        obj.setTTLCompatible(Utility.parseBoolean(str));

        ctx.popObject();
        return obj;
    }

    public static LinConfig JiBX_binding_01_newinstance_1_12(LinConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new LinConfig();
        }
        return obj;
    }

    public static LinConfig JiBX_binding_01_unmarshal_1_13(LinConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // optional wakeGroup collection
        obj.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
                : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static AnalogConfig JiBX_binding_01_newinstance_1_13(AnalogConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new AnalogConfig();
        }
        return obj;
    }

    /**
     * Only called with null from the sampling group loop, so every group gets a fresh instance.
     */
    public static AnalogInSamplingIntervalChannelIdList JiBX_binding_01_newinstance_1_14(AnalogInSamplingIntervalChannelIdList obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new AnalogInSamplingIntervalChannelIdList();
        }
        return obj;
    }

    public static AnalogInSamplingIntervalRange JiBX_binding_01_newinstance_1_15(AnalogInSamplingIntervalRange obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new AnalogInSamplingIntervalRange();
        }
        return obj;
    }

    /**
     * min and max are required and parsed as long; no ordering between them is checked here.
     */
    public static AnalogInSamplingIntervalRange JiBX_binding_01_unmarshal_1_15(AnalogInSamplingIntervalRange obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "min"));
        obj.setMin(Utility.parseLong(str));
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "max"));
        obj.setMax(Utility.parseLong(str));

        ctx.popObject();
        return obj;
    }

    public static AnalogInSamplingIntervalChannelIdList JiBX_binding_01_unmarshal_1_16(AnalogInSamplingIntervalChannelIdList obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        // The samplingInterval wrapper start tag is consumed here and its end tag below, so the
        // range reader only sees the inner min and max.
        String str;ctx.parsePastStartTag(null, "samplingInterval");
        obj.setSamplingInterval(JiBX_binding_01_unmarshal_1_15(JiBX_binding_01_newinstance_1_15(obj.getSamplingInterval(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "samplingInterval");
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));

        ctx.popObject();
        return obj;
    }

    /**
     * Reads zero or more samplingIntervalGroup elements, each with its own start and end tags
     * consumed around the group content.
     */
    public static List  JiBX_binding_01_unmarshal_1_17(List list, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(list);

        while (ctx.isAt((String)null, "samplingIntervalGroup")) {
            ctx.parsePastStartTag(null, "samplingIntervalGroup");
            // Passing null forces a new group object for every element, so entries in the list
            // never share an instance.
            AnalogInSamplingIntervalChannelIdList analogInSamplingIntervalChannelIdList = JiBX_binding_01_unmarshal_1_16(JiBX_binding_01_newinstance_1_14(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "samplingIntervalGroup");
            list.add(analogInSamplingIntervalChannelIdList);
        }

        ctx.popObject();
        return list;
    }

    public static AnalogConfig JiBX_binding_01_unmarshal_1_18(AnalogConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
        obj.setChannels(str == null ? null : FPGASerializer.deserializeChannels(str));
        // Unlike the optional wake groups, this list is always set: with no groups present it is
        // the existing or a new empty list, never null.
        obj.setSamplingIntervalGroupList(JiBX_binding_01_unmarshal_1_17(JiBX_binding_01_newinstance_1_2(obj.getSamplingIntervalGroupList(), ctx), ctx));

        ctx.popObject();
        return obj;
    }

    public static DigitalInConfig JiBX_binding_01_newinstance_1_18(DigitalInConfig obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new DigitalInConfig();
        }
        return obj;
    }

    public static DigitalInSamplingIntervalRange JiBX_binding_01_newinstance_1_19(DigitalInSamplingIntervalRange obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new DigitalInSamplingIntervalRange();
        }
        return obj;
    }

    /**
     * Same min/max layout as the analog sampling range; both values are required longs.
     */
    public static DigitalInSamplingIntervalRange JiBX_binding_01_unmarshal_1_19(DigitalInSamplingIntervalRange obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "min"));
        obj.setMin(Utility.parseLong(str));
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "max"));
        obj.setMax(Utility.parseLong(str));

        ctx.popObject();
        return obj;
    }

    public static DigitalInThresholdRange JiBX_binding_01_newinstance_1_20(DigitalInThresholdRange obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new DigitalInThresholdRange();
        }
        return obj;
    }

    public static DigitalInThresholdRange JiBX_binding_01_unmarshal_1_20(DigitalInThresholdRange obj, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(obj);

        String str = WhitespaceConversions.trim(ctx.parseElementText(null, "min"));
        obj.setMin(Utility.parseLong(str));
        str = WhitespaceConversions.trim(ctx.parseElementText(null, "max"));
        obj.setMax(Utility.parseLong(str));

        ctx.popObject();
        return obj;
    }

    /**
     * Lookahead for an optional analogRef element; it consumes nothing.
     */
    public static boolean  JiBX_binding_01_test_1_20(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "analogRef");
    }

    public static AnalogReferencePair JiBX_binding_01_newinstance_1_21(AnalogReferencePair obj, UnmarshallingContext ctx)
            throws JiBXException {
        if (obj == null) {
            obj = new AnalogReferencePair();
        }
        return obj;
    }
}
