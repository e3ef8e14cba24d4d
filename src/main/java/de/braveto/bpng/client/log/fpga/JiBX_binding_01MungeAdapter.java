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
import de.braveto.bpng.client.log.fpga.model.DigitalOutConfig;
import de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig;
import de.braveto.bpng.client.log.fpga.model.SocketTypeRange;
import de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig;
import java.util.Iterator;
import org.jibx.runtime.impl.MarshallingContext;
import de.braveto.bpng.client.log.fpga.model.EthernetSocketConfig;
import java.util.Set;
import java.util.TreeSet;
import org.jibx.runtime.IUnmarshallingContext;
import de.braveto.bpng.client.log.global.EthernetSpeed;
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
import de.braveto.bpng.client.log.fpga.ecl.model.EclChannel;
import de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration;
import de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration;
import de.braveto.bpng.client.log.fpga.most150.model.Most150Channel;
import de.braveto.bpng.client.log.fpga.serial.model.SerialChannel;
import de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayChannelConfig;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayCtrlConfig;
import de.braveto.bpng.client.log.fpga.lin.model.LinChannel;
import de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanChannel;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanChannel;
import de.braveto.bpng.client.log.fpga.mtcan.model.MtCanChannel;
import de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration;
import de.braveto.bpng.client.log.global.TransceiverType;
import static org.jibx.runtime.Utility.parseBoolean;
import static org.jibx.runtime.Utility.parseInt;
import static org.jibx.runtime.Utility.parseLong;
import static org.jibx.runtime.Utility.serializeBoolean;
import static org.jibx.runtime.Utility.serializeInt;
import static org.jibx.runtime.Utility.serializeLong;
import static org.jibx.runtime.WhitespaceConversions.trim;

/**
 * Static helpers for JiBX unmarshalling of the FPGA model: each newinstance method reuses the
 * passed object or creates one, and each unmarshal method fills the object from elements read in
 * fixed document order.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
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

    
    //
    // Static methods for XML unmarshalling
    //
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.AnalogReferencePair
    public static AnalogReferencePair
        JiBX_binding_01_unmarshal_1_21(AnalogReferencePair obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // One flag per field: index 0 is digitalInChannelId and index 1 is analogInChannelId. The
        // flags detect duplicates and report missing elements once the loop ends.
        boolean[] valid;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // allocate field validity indicators
        valid = new boolean[2];
        
        // scan through element data, processing each item found
        while (true) {
            
            // bind data for element-bound fields
            if (ctx.isAt(null, "digitalInChannelId")) {
                
                // check if preceding field has been set, throw exception if so
                if (valid[0]) {
                    // Only one occurrence of each id is allowed. A second one fails instead of
                    // silently overwriting the first value.
                    ctx.throwNameException("Duplicate element ", null, "digitalInChannelId");
                }
                
                // mark field value valid
                valid[0] = true;
                
                // bind element data into object value
                obj.setDigitalInChannelId(Utility.parseInt(
                    WhitespaceConversions.trim(
                    ctx.parseElementText(null, "digitalInChannelId"))));
            } else if (ctx.isAt(null, "analogInChannelId")) {
                
                // check if preceding field has been set, throw exception if so
                if (valid[1]) {
                    ctx.throwNameException("Duplicate element ", null, "analogInChannelId");
                }
                
                // mark field value valid
                valid[1] = true;
                
                // bind element data into object value
                obj.setAnalogInChannelId(Utility.parseInt(
                    WhitespaceConversions.trim(
                    ctx.parseElementText(null, "analogInChannelId"))));
            } else {
                
                // check for any required fields not yet found
                if (!valid[0]) {
                    // The loop leaves as soon as an unknown element or end tag is reached. At that
                    // point both ids must have been seen, so this check fails for the first
                    // missing one in declaration order.
                    ctx.throwNameException(
                        "Missing required element ", null,
                        "digitalInChannelId");
                }
                if (!valid[1]) {
                    ctx.throwNameException(
                        "Missing required element ", null,
                        "analogInChannelId");
                }
                
                // no more known elements, leave processing loop
                break;
            }
        }
        
        // pop object off stack and return it
        ctx.popObject();
        // The two ids may appear in either order, because the loop checks both names on each pass.
        return obj;
    }
    
    // unmarshalling method for instance of XML class java.util.List
    public static List
        JiBX_binding_01_unmarshal_1_22(List list,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        AnalogReferencePair newobj_1;
        
        ctx.pushTrackedObject(list);
        // Reads consecutive analogRef elements until some other element appears. With zero
        // analogRef elements, the list is returned unchanged, and items are appended to whatever
        // it already held.
        while (ctx.isAt(null, "analogRef")) {
            ctx.parsePastStartTag(null, "analogRef");
            // Each entry gets a fresh pair instead of reusing an existing object. Both channel ids
            // are required inside it.
            newobj_1 = JiBX_binding_01_unmarshal_1_21(JiBX_binding_01_newinstance_1_21(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "analogRef");
            list.add(newobj_1);
        }
        ctx.popObject();
        return list;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.DigitalInConfig
    public static DigitalInConfig
        JiBX_binding_01_unmarshal_1_23(DigitalInConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            // A null text leaves the channels null instead of calling the deserializer. The trim
            // runs first so that surrounding whitespace never reaches FPGASerializer.
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
            // Wake groups are optional: when the test call reports no matching element at the
            // current position, the list is set to null instead of keeping or clearing an existing
            // list.
            obj.setWakeGroupList(JiBX_binding_01_test_1_1(ictx) ? JiBX_binding_01_unmarshal_1_2(
                JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ictx), ictx) : null);
            // samplingInterval and threshold are required wrapper elements that must appear in
            // this exact order after the wake groups. Moving these calls changes which XML order
            // is accepted.
            ctx.parsePastStartTag(null, "samplingInterval");
            obj.setSamplingInterval(JiBX_binding_01_unmarshal_1_19(JiBX_binding_01_newinstance_1_19(
                obj.getSamplingInterval(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "samplingInterval");
            ctx.parsePastStartTag(null, "threshold");
            obj.setThreshold(JiBX_binding_01_unmarshal_1_20(JiBX_binding_01_newinstance_1_20(
                obj.getThreshold(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "threshold");
            // The analog reference list is optional in the same way and is null when absent; when
            // present, it is filled by the analogRef loop using the shared List factory.
            obj.setAnalogRefList(JiBX_binding_01_test_1_20(ictx) ? JiBX_binding_01_unmarshal_1_22(
                JiBX_binding_01_newinstance_1_2(obj.getAnalogRefList(), ictx), ictx) : null);
            String protocols = WhitespaceConversions.trim(
                ctx.parseElementText(null, "supportedProtocols"));
            obj.setSupportedProtocols(protocols == null ?
                null : FPGASerializer.deserializeDigitalInProtocols(protocols));
            String polarities = WhitespaceConversions.trim(
                ctx.parseElementText(null, "supportedPolarities"));
            obj.setSupportedPolarities(polarities == null ?
                null : FPGASerializer.deserializeDigitalInPolarities(polarities));
            // Only enhancedWakeUpConfiguration supplies a default text ("false"), so a missing
            // element parses to false rather than failing. The other elements in this method are
            // read without a default.
            obj.setEnhancedWakeUpConfiguration(Utility.parseBoolean(
                WhitespaceConversions.trim(
                ctx.parseElementText(null, "enhancedWakeUpConfiguration", "false"))));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.DigitalOutConfig
    public static DigitalOutConfig
        JiBX_binding_01_newinstance_1_23(DigitalOutConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new DigitalOutConfig();
        }
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.DigitalOutConfig
    public static DigitalOutConfig
        JiBX_binding_01_unmarshal_1_24(DigitalOutConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig
    public static WakeUpLineConfig
        JiBX_binding_01_newinstance_1_24(WakeUpLineConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new WakeUpLineConfig();
        }
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig
    public static WakeUpLineConfig
        JiBX_binding_01_unmarshal_1_25(WakeUpLineConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig
    public static EthernetSpyConfig
        JiBX_binding_01_newinstance_1_25(EthernetSpyConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new EthernetSpyConfig();
        }
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.SocketTypeRange
    public static SocketTypeRange
        JiBX_binding_01_newinstance_1_26(SocketTypeRange obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new SocketTypeRange();
        }
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.SocketTypeRange
    public static SocketTypeRange
        JiBX_binding_01_unmarshal_1_26(SocketTypeRange obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            obj.setConfigOffset(Utility.parseByte(
                WhitespaceConversions.trim(
                ctx.parseElementText(null, "configOffset"))));
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
            String socket = WhitespaceConversions.trim(
                ctx.parseElementText(null, "socket"));
            // The socket text is converted through SocketType's own deserializer, and only when
            // the element text is not null.
            obj.setSocket(socket == null ?
                null : SocketType._jibx_deserialize(socket));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // unmarshalling method for instance of XML class java.util.List
    public static List
        JiBX_binding_01_unmarshal_1_27(List list,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        SocketTypeRange newobj_1;
        
        ctx.pushTrackedObject(list);
        // Reads consecutive socketRange elements into the list. Zero entries leave the list as it
        // was on entry.
        while (ctx.isAt(null, "socketRange")) {
            ctx.parsePastStartTag(null, "socketRange");
            newobj_1 = JiBX_binding_01_unmarshal_1_26(JiBX_binding_01_newinstance_1_26(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "socketRange");
            list.add(newobj_1);
        }
        ctx.popObject();
        return list;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig
    public static EthernetSpyConfig
        JiBX_binding_01_unmarshal_1_28(EthernetSpyConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            obj.setSocketRangeList(JiBX_binding_01_unmarshal_1_27(
                JiBX_binding_01_newinstance_1_2(obj.getSocketRangeList(), ictx), ictx));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.FPGA
    public static FPGA
        JiBX_binding_01_unmarshal_1_29(FPGA obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            if (ctx.isAt(null, "HighSpeedCAN")) {
                ctx.parsePastStartTag(null, "HighSpeedCAN");
                obj.setHighSpeedCAN(JiBX_binding_01_unmarshal_1_3(JiBX_binding_01_newinstance_1_1(
                    obj.getHighSpeedCAN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "HighSpeedCAN");
            } else {
                // An absent section explicitly clears any value the object held before
                // unmarshalling, so reusing an FPGA instance does not keep stale sections.
                obj.setHighSpeedCAN((HsCanConfig)null);
            }
            if (ctx.isAt(null, "MultiTransceiverCAN")) {
                ctx.parsePastStartTag(null, "MultiTransceiverCAN");
                obj.setMultiTransceiverCAN(JiBX_binding_01_unmarshal_1_4(JiBX_binding_01_newinstance_1_3(
                    obj.getMultiTransceiverCAN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "MultiTransceiverCAN");
            } else {
                obj.setMultiTransceiverCAN((MtCanConfig)null);
            }
            if (ctx.isAt(null, "LowSpeedCAN")) {
                ctx.parsePastStartTag(null, "LowSpeedCAN");
                obj.setLowSpeedCAN(JiBX_binding_01_unmarshal_1_5(JiBX_binding_01_newinstance_1_4(
                    obj.getLowSpeedCAN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "LowSpeedCAN");
            } else {
                obj.setLowSpeedCAN((LsCanConfig)null);
            }
            if (ctx.isAt(null, "MOST25")) {
                ctx.parsePastStartTag(null, "MOST25");
                obj.setMOST25(JiBX_binding_01_unmarshal_1_6(JiBX_binding_01_newinstance_1_5(
                    obj.getMOST25(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "MOST25");
            } else {
                obj.setMOST25((Most25Config)null);
            }
            if (ctx.isAt(null, "MOST150")) {
                ctx.parsePastStartTag(null, "MOST150");
                obj.setMOST150(JiBX_binding_01_unmarshal_1_7(JiBX_binding_01_newinstance_1_6(
                    obj.getMOST150(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "MOST150");
            } else {
                obj.setMOST150((Most150Config)null);
            }
            if (ctx.isAt(null, "ECL")) {
                ctx.parsePastStartTag(null, "ECL");
                obj.setECL(JiBX_binding_01_unmarshal_1_8(JiBX_binding_01_newinstance_1_7(obj.getECL(),
                    ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "ECL");
            } else {
                obj.setECL((EclConfig)null);
            }
            if (ctx.isAt(null, "FlexRay")) {
                ctx.parsePastStartTag(null, "FlexRay");
                obj.setFlexRay(JiBX_binding_01_unmarshal_1_9(JiBX_binding_01_newinstance_1_8(
                    obj.getFlexRay(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "FlexRay");
            } else {
                obj.setFlexRay((FlexRayConfig)null);
            }
            if (ctx.isAt(null, "Serial")) {
                ctx.parsePastStartTag(null, "Serial");
                obj.setSerial(JiBX_binding_01_unmarshal_1_12(JiBX_binding_01_newinstance_1_9(
                    obj.getSerial(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "Serial");
            } else {
                obj.setSerial((SerialConfig)null);
            }
            if (ctx.isAt(null, "LIN")) {
                ctx.parsePastStartTag(null, "LIN");
                obj.setLIN(JiBX_binding_01_unmarshal_1_13(JiBX_binding_01_newinstance_1_12(
                    obj.getLIN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "LIN");
            } else {
                obj.setLIN((LinConfig)null);
            }
            if (ctx.isAt(null, "Analog")) {
                ctx.parsePastStartTag(null, "Analog");
                obj.setAnalog(JiBX_binding_01_unmarshal_1_18(JiBX_binding_01_newinstance_1_13(
                    obj.getAnalog(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "Analog");
            } else {
                obj.setAnalog((AnalogConfig)null);
            }
            if (ctx.isAt(null, "DigitalIn")) {
                ctx.parsePastStartTag(null, "DigitalIn");
                obj.setDigitalIn(JiBX_binding_01_unmarshal_1_23(JiBX_binding_01_newinstance_1_18(
                    obj.getDigitalIn(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "DigitalIn");
            } else {
                obj.setDigitalIn((DigitalInConfig)null);
            }
            if (ctx.isAt(null, "DigitalOut")) {
                ctx.parsePastStartTag(null, "DigitalOut");
                obj.setDigitalOut(JiBX_binding_01_unmarshal_1_24(JiBX_binding_01_newinstance_1_23(
                    obj.getDigitalOut(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "DigitalOut");
            } else {
                obj.setDigitalOut((DigitalOutConfig)null);
            }
            if (ctx.isAt(null, "WakeUpLine")) {
                ctx.parsePastStartTag(null, "WakeUpLine");
                obj.setWakeUpLine(JiBX_binding_01_unmarshal_1_25(JiBX_binding_01_newinstance_1_24(
                    obj.getWakeUpLine(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "WakeUpLine");
            } else {
                obj.setWakeUpLine((WakeUpLineConfig)null);
            }
            if (ctx.isAt(null, "EthernetSpy")) {
                ctx.parsePastStartTag(null, "EthernetSpy");
                obj.setEthernetSpy(JiBX_binding_01_unmarshal_1_28(JiBX_binding_01_newinstance_1_25(
                    obj.getEthernetSpy(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "EthernetSpy");
            } else {
                obj.setEthernetSpy((EthernetSpyConfig)null);
            }
            // internalConfig is optional with a null default and is stored without trimming,
            // unlike the other text fields.
            obj.setInternalConfig(ctx.parseElementText(null, "internalConfig", null));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    //
    // Static methods for XML marshalling
    //
    
    // marshalling method for attributes of XML class de.braveto.bpng.client.log.fpga.model.FPGA
    public static void
        JiBX_binding_01_marshalAttr_1_29(FPGA obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal attributes
        if (obj.getBackupArchive() != null) {
            // Attributes must be written before any child element. backupArchive is emitted ahead
            // of schemaLocation, and each is emitted only when it is non-null.
            ctx = ctx.attribute(3,
                "backupArchive", obj.getBackupArchive());
        }
        if (obj.getSchemaLocation() != null) {
            ctx.attribute(2,
                "schemaLocation", obj.getSchemaLocation());
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class java.util.List
    public static void
        JiBX_binding_01_marshal_1_29(List list,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(list);
        // Each list entry is itself a channel list and is written as one wakeGroup element holding
        // its serialized channels.
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            List value = (List)iter.next();
            // An entry that is not a List fails with a ClassCastException.
            ctx = ctx.element(0, "wakeGroup", FPGASerializer.serializeChannels(value));
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.HsCanConfig
    public static void
        JiBX_binding_01_marshal_1_30(HsCanConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        if (obj.getConfigOffset() != null) {
            // configOffset is optional on output and is written with its toString form. The
            // unmarshaller reads this element back as a byte.
            ctx = ctx.element(0, "configOffset", obj.getConfigOffset().toString());
        }
        // Channels are always written, even when null. How a null is handled depends on
        // serializeChannels.
        ctx = ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            // Wake groups are written with the outer context, so they appear directly after
            // channels, in the same order the unmarshaller reads them.
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        // canFdChannels and baudRates are written only when they are non-null, and they follow the
        // wake groups in that order.
        if (obj.getCanFdChannelList() != null) {
            ctx = ctx.element(0, "canFdChannels", FPGASerializer.serializeChannels(obj.getCanFdChannelList()));
        }
        if (obj.getBaudRates() != null) {
            ctx.element(0, "baudRates", FPGASerializer.serializeBaudRates(obj.getBaudRates()));
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.MtCanConfig
    public static void
        JiBX_binding_01_marshal_1_31(MtCanConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        if (obj.getConfigOffset() != null) {
            ctx = ctx.element(0, "configOffset", obj.getConfigOffset().toString());
        }
        // The returned context is not kept here, because the only later writes go through the wake
        // group helper using the original context.
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.LsCanConfig
    public static void
        JiBX_binding_01_marshal_1_32(LsCanConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        if (obj.getConfigOffset() != null) {
            ctx = ctx.element(0, "configOffset", obj.getConfigOffset().toString());
        }
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.Most25Config
    public static void
        JiBX_binding_01_marshal_1_33(Most25Config obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.Most150Config
    public static void
        JiBX_binding_01_marshal_1_34(Most150Config obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.EclConfig
    public static void
        JiBX_binding_01_marshal_1_35(EclConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.FlexRayConfig
    public static void
        JiBX_binding_01_marshal_1_36(FlexRayConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class java.util.List
    public static void
        JiBX_binding_01_marshal_1_37(List list,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(list);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            // Same shape as the wakeGroup writer, but the elements are named wakeUpGroup. The two
            // helpers are not interchangeable.
            List value = (List)iter.next();
            ctx = ctx.element(0, "wakeUpGroup", FPGASerializer.serializeChannels(value));
        }
        
        // pop object from stack
        ictx.popObject();
    }


	/**
	 * Writes one keepAwakeGroup element per entry, each holding its channel group as text; an
	 * empty list writes nothing. The caller must not pass null.
	 */
	public static void JiBX_binding_01_marshal_1_38(List keepAwakeGroupList,
			MarshallingContext ctx) throws JiBXException {
		Object obj = keepAwakeGroupList;
		ctx.pushObject(obj);
		int nsIndex = 0;

		MarshallingContext context = ctx;
		// element returns the same context it was called on, so reassigning context does not
		// change where the next element goes.
		for (Iterator iter = ((List) obj).iterator(); iter.hasNext();) {
			List group = (List) iter.next();
			// element starts here
			context = context.element(nsIndex, "keepAwakeGroup",
					FPGASerializer.serializeChannels(group));
			// element ends
		}
		// all array items processed
		ctx.popObject();
	}

	/**
	 * The elements are written in the order channels, wakeGroup list, keepAwakeGroup list,
	 * baudRates, ttlCompatible. This is the sequence test_1_58 probes on input.
	 */
	public static void JiBX_binding_01_marshal_1_39(SerialConfig objSerial,
			MarshallingContext ctx) throws JiBXException {
		Object obj = objSerial;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		MarshallingContext context = ctx.element(nsIndex, "channels",
				FPGASerializer.serializeChannels(objSerial.getChannels()));
		// element ends

		List wakeGroupList = objSerial.getWakeGroupList();
		// Both group lists are optional and are left out entirely when null.
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_37(wakeGroupList, ctx);
		}

		List keepAwakeGroupList = objSerial.getKeepAwakeGroupList();
		if (keepAwakeGroupList != null) {
			JiBX_binding_01_marshal_1_38(keepAwakeGroupList, ctx);
		}

		// element starts here
		context.element(
				nsIndex,
				"baudRates",
				FPGASerializer.serializeSerialBaudRates(objSerial
						.getBaudRates()));
		// element ends

		// element starts here
		ctx.element(nsIndex, "ttlCompatible",
				Utility.serializeBoolean(objSerial.isTTLCompatible()));
		// element ends

		ctx.popObject();
	}

	/**
	 * For LIN only channels and the optional wake groups are written; the wake group marshaller is
	 * shared with DigitalIn.
	 */
	public static void JiBX_binding_01_marshal_1_40(LinConfig objLin,
			MarshallingContext ctx) throws JiBXException {
		Object obj = objLin;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(nsIndex, "channels",
				FPGASerializer.serializeChannels(objLin.getChannels()));
		// element ends

		List wakeGroupList = objLin.getWakeGroupList();
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_29(wakeGroupList, ctx);
		}
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_41(
			AnalogInSamplingIntervalRange objIRange, MarshallingContext ctx)
			throws JiBXException {
		Object obj = objIRange;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(nsIndex, "min",
				Utility.serializeLong(objIRange.getMin()));
		// element ends

		// element starts here
		ctx.element(nsIndex, "max", Utility.serializeLong(objIRange.getMax()));
		// element ends
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_42(
			AnalogInSamplingIntervalChannelIdList objSIL,
			MarshallingContext ctx) throws JiBXException {
		Object obj = objSIL;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// start of element content
		MarshallingContext context = ctx.startTagNamespaces(nsIndex,
				"samplingInterval", new int[] { 3, 2 }, new String[] { "tmng",
						"xsi" }).closeStartContent();
		// The range is written through ctx and not through the returned context; both refer to the
		// same output, so the children still nest between the open tag and the endTag below.
		JiBX_binding_01_marshal_1_41(objSIL.getSamplingInterval(), ctx);
		context.endTag(nsIndex, "samplingInterval");

		// element starts here
		ctx.element(nsIndex, "channels",
				FPGASerializer.serializeChannels(objSIL.getChannels()));
		// element ends

		ctx.popObject();
	}

	/**
	 * Wraps every group in its own samplingIntervalGroup element. A null list fails here with a
	 * NullPointerException, because AnalogConfig does not check for null before calling.
	 */
	public static void JiBX_binding_01_marshal_1_43(List samplingIntervalGroupList,
			MarshallingContext ctx) throws JiBXException {
		Object obj = samplingIntervalGroupList;
		ctx.pushObject(obj);
		int nsIndex = 0;

		for (Iterator iter = ((List) obj).iterator(); iter.hasNext();) {
			AnalogInSamplingIntervalChannelIdList group = (AnalogInSamplingIntervalChannelIdList) iter
					.next();
			// start of element content
			MarshallingContext context = ctx.startTagNamespaces(nsIndex,
					"samplingIntervalGroup", new int[] { 3, 2 }, new String[] {
							"tmng", "xsi" }).closeStartContent();
			JiBX_binding_01_marshal_1_42(group, ctx);
			context.endTag(nsIndex, "samplingIntervalGroup");
		}
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_44(AnalogConfig objAnalog,
			MarshallingContext ctx) throws JiBXException {
		Object obj = objAnalog;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(nsIndex, "channels",
				FPGASerializer.serializeChannels(objAnalog.getChannels()));
		// element ends

		List samplingIntervalGroupList = objAnalog.getSamplingIntervalGroupList();
		JiBX_binding_01_marshal_1_43(samplingIntervalGroupList, ctx);
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_45(
			DigitalInSamplingIntervalRange objIRange, MarshallingContext ctx)
			throws JiBXException {
		Object obj = objIRange;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(nsIndex, "min",
				Utility.serializeLong(objIRange.getMin()));
		// element ends

		// element starts here
		ctx.element(nsIndex, "max", Utility.serializeLong(objIRange.getMax()));
		// element ends
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_46(
			DigitalInThresholdRange objTRange, MarshallingContext ctx)
			throws JiBXException {
		Object obj = objTRange;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(nsIndex, "min",
				Utility.serializeLong(objTRange.getMin()));
		// element ends

		// element starts here
		ctx.element(nsIndex, "max", Utility.serializeLong(objTRange.getMax()));
		// element ends
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_47(
			AnalogReferencePair objRefPair, MarshallingContext ctx)
			throws JiBXException {
		Object obj = objRefPair;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(
				nsIndex,
				"digitalInChannelId",
				Utility.serializeInt(objRefPair.getDigitalInChannelId()));
		// element ends

		// element starts here
		ctx.element(nsIndex, "analogInChannelId",
				Utility.serializeInt(objRefPair.getAnalogInChannelId()));
		// element ends
		ctx.popObject();
	}

	/**
	 * Writes one analogRef element per pair, with the digital channel id before the analog channel
	 * id.
	 */
	public static void JiBX_binding_01_marshal_1_48(List analogRefList,
			MarshallingContext ctx) throws JiBXException {
		Object obj = analogRefList;
		ctx.pushObject(obj);
		int nsIndex = 0;

		for (Iterator iter = ((List) obj).iterator(); iter.hasNext();) {
			AnalogReferencePair pair = (AnalogReferencePair) iter.next();
			// start of element content
			MarshallingContext context = ctx.startTagNamespaces(nsIndex,
					"analogRef", new int[] { 3, 2 }, new String[] { "tmng",
							"xsi" }).closeStartContent();
			JiBX_binding_01_marshal_1_47(pair, ctx);
			context.endTag(nsIndex, "analogRef");
		}
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_49(DigitalInConfig objDigIn,
			MarshallingContext ctx) throws JiBXException {
		Object obj = objDigIn;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		MarshallingContext channelsCtx = ctx.element(nsIndex, "channels",
				FPGASerializer.serializeChannels(objDigIn.getChannels()));
		// element ends

		List wakeGroupList = objDigIn.getWakeGroupList();
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_29(wakeGroupList, ctx);
		}

		// start of element content
		MarshallingContext samplingCtx = ctx.startTagNamespaces(nsIndex,
				"samplingInterval", new int[] { 3, 2 }, new String[] { "tmng",
						"xsi" }).closeStartContent();
		JiBX_binding_01_marshal_1_45(objDigIn.getSamplingInterval(), ctx);
		samplingCtx.endTag(nsIndex, "samplingInterval");

		// start of element content
		MarshallingContext thresholdCtx = ctx.startTagNamespaces(nsIndex,
				"threshold", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
				.closeStartContent();
		JiBX_binding_01_marshal_1_46(objDigIn.getThreshold(), ctx);
		thresholdCtx.endTag(nsIndex, "threshold");

		List analogRefList = objDigIn.getAnalogRefList();
		if (analogRefList != null) {
			JiBX_binding_01_marshal_1_48(analogRefList, ctx);
		}

		// element starts here
		MarshallingContext protocolsCtx = channelsCtx.element(
				nsIndex,
				"supportedProtocols",
				FPGASerializer.serializeDigitalInProtocols(objDigIn
						.getSupportedProtocols()));
		// element ends

		// element starts here
		MarshallingContext polaritiesCtx = protocolsCtx.element(
				nsIndex,
				"supportedPolarities",
				FPGASerializer.serializeDigitalInPolarities(objDigIn
						.getSupportedPolarities()));
		// element ends

		boolean enhancedWakeUpConfiguration = objDigIn.isEnhancedWakeUpConfiguration();
		// The flag is written only when true; a false value produces no element, so readers must
		// treat a missing enhancedWakeUpConfiguration as false.
		if(enhancedWakeUpConfiguration) {
			// element starts here
			polaritiesCtx.element(nsIndex, "enhancedWakeUpConfiguration",
					Utility.serializeBoolean(enhancedWakeUpConfiguration));
			// element ends
		}

		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_50(DigitalOutConfig objDigOut,
			MarshallingContext ctx) throws JiBXException {
		Object obj = objDigOut;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(nsIndex, "channels",
				FPGASerializer.serializeChannels(objDigOut.getChannels()));
		// element ends

		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_51(
			WakeUpLineConfig objWakeUpLine, MarshallingContext ctx)
			throws JiBXException {
		Object obj = objWakeUpLine;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		ctx.element(nsIndex, "channels",
				FPGASerializer.serializeChannels(objWakeUpLine.getChannels()));
		// element ends

		ctx.popObject();
	}

	/**
	 * The order is configOffset, channels, socket. The socket value is written through
	 * SocketType's own serializer.
	 */
	public static void JiBX_binding_01_marshal_1_52(
			SocketTypeRange objSocketRange, MarshallingContext ctx)
			throws JiBXException {
		Object obj = objSocketRange;
		ctx.pushObject(obj);
		int nsIndex = 0;

		// element starts here
		MarshallingContext context = ctx.element(nsIndex, "configOffset",
				Utility.serializeByte(objSocketRange.getConfigOffset()));
		// element ends

		// element starts here
		context.element(
				nsIndex,
				"channels",
				FPGASerializer.serializeChannels(objSocketRange.getChannels()));
		// element ends

		// element starts here
		ctx.element(nsIndex, "socket",
				SocketType._jibx_serialize(objSocketRange.getSocket()));
		// element ends

		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_53(List socketRangeList,
			MarshallingContext ctx) throws JiBXException {
		Object obj = socketRangeList;
		ctx.pushObject(obj);
		int nsIndex = 0;

		for (Iterator iter = ((List) obj).iterator(); iter.hasNext();) {
			SocketTypeRange range = (SocketTypeRange) iter.next();
			// start of element content
			MarshallingContext context = ctx.startTagNamespaces(nsIndex,
					"socketRange", new int[] { 3, 2 }, new String[] { "tmng",
							"xsi" }).closeStartContent();
			JiBX_binding_01_marshal_1_52(range, ctx);
			context.endTag(nsIndex, "socketRange");
		}
		ctx.popObject();
	}

	/**
	 * Delegates straight to the list writer; a null socket range list would throw, so the getter
	 * has to return a list.
	 */
	public static void JiBX_binding_01_marshal_1_54(
			EthernetSpyConfig objEthernetSpy, MarshallingContext ctx)
			throws JiBXException {
		Object obj = objEthernetSpy;
		ctx.pushObject(obj);

		List socketRangeList = objEthernetSpy.getSocketRangeList();
		JiBX_binding_01_marshal_1_53(socketRangeList, ctx);
		ctx.popObject();
	}

	/**
	 * Each interface section is optional and is written only when non-null, in this fixed order.
	 * Changing the order changes the element sequence that readers expect.
	 */
	public static void JiBX_binding_01_marshal_1_55(FPGA objFPGA,
			MarshallingContext ctx) throws JiBXException {
		Object obj = objFPGA;
		ctx.pushObject(obj);
		int nsIndex = 0;

		if (objFPGA.getHighSpeedCAN() != null) {
			HsCanConfig highSpeedCAN = objFPGA.getHighSpeedCAN();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "HighSpeedCAN");
			JiBX_binding_01_marshal_1_30(highSpeedCAN, ctx);
			// element ends
			context.endTag(nsIndex, "HighSpeedCAN");
		}

		if (objFPGA.getMultiTransceiverCAN() != null) {
			MtCanConfig multiTransceiverCAN = objFPGA.getMultiTransceiverCAN();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex,
					"MultiTransceiverCAN");
			JiBX_binding_01_marshal_1_31(multiTransceiverCAN, ctx);
			// element ends
			context.endTag(nsIndex, "MultiTransceiverCAN");
		}

		if (objFPGA.getLowSpeedCAN() != null) {
			LsCanConfig lowSpeedCAN = objFPGA.getLowSpeedCAN();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "LowSpeedCAN");
			JiBX_binding_01_marshal_1_32(lowSpeedCAN, ctx);
			// element ends
			context.endTag(nsIndex, "LowSpeedCAN");
		}

		if (objFPGA.getMOST25() != null) {
			Most25Config most25 = objFPGA.getMOST25();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "MOST25");
			JiBX_binding_01_marshal_1_33(most25, ctx);
			// element ends
			context.endTag(nsIndex, "MOST25");
		}

		if (objFPGA.getMOST150() != null) {
			Most150Config most150 = objFPGA.getMOST150();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "MOST150");
			JiBX_binding_01_marshal_1_34(most150, ctx);
			// element ends
			context.endTag(nsIndex, "MOST150");
		}

		if (objFPGA.getECL() != null) {
			EclConfig ecl = objFPGA.getECL();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "ECL");
			JiBX_binding_01_marshal_1_35(ecl, ctx);
			// element ends
			context.endTag(nsIndex, "ECL");
		}

		if (objFPGA.getFlexRay() != null) {
			FlexRayConfig flexRay = objFPGA.getFlexRay();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "FlexRay");
			JiBX_binding_01_marshal_1_36(flexRay, ctx);
			// element ends
			context.endTag(nsIndex, "FlexRay");
		}

		if (objFPGA.getSerial() != null) {
			SerialConfig serial = objFPGA.getSerial();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "Serial");
			JiBX_binding_01_marshal_1_39(serial, ctx);
			// element ends
			context.endTag(nsIndex, "Serial");
		}

		if (objFPGA.getLIN() != null) {
			LinConfig lin = objFPGA.getLIN();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "LIN");
			JiBX_binding_01_marshal_1_40(lin, ctx);
			// element ends
			context.endTag(nsIndex, "LIN");
		}

		if (objFPGA.getAnalog() != null) {
			AnalogConfig analog = objFPGA.getAnalog();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "Analog");
			JiBX_binding_01_marshal_1_44(analog, ctx);
			// element ends
			context.endTag(nsIndex, "Analog");
		}

		if (objFPGA.getDigitalIn() != null) {
			DigitalInConfig digitalIn = objFPGA.getDigitalIn();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "DigitalIn");
			JiBX_binding_01_marshal_1_49(digitalIn, ctx);
			// element ends
			context.endTag(nsIndex, "DigitalIn");
		}

		if (objFPGA.getDigitalOut() != null) {
			DigitalOutConfig digitalOut = objFPGA.getDigitalOut();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "DigitalOut");
			JiBX_binding_01_marshal_1_50(digitalOut, ctx);
			// element ends
			context.endTag(nsIndex, "DigitalOut");
		}

		if (objFPGA.getWakeUpLine() != null) {
			WakeUpLineConfig wakeUpLine = objFPGA.getWakeUpLine();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "WakeUpLine");
			JiBX_binding_01_marshal_1_51(wakeUpLine, ctx);
			// element ends
			context.endTag(nsIndex, "WakeUpLine");
		}

		if (objFPGA.getEthernetSpy() != null) {
			EthernetSpyConfig ethernetSpy = objFPGA.getEthernetSpy();
			// start of element content
			MarshallingContext context = ctx.startTag(nsIndex, "EthernetSpy");
			JiBX_binding_01_marshal_1_54(ethernetSpy, ctx);
			// element ends
			context.endTag(nsIndex, "EthernetSpy");
		}

		// internalConfig is written as plain text with no conversion.
		if (objFPGA.getInternalConfig() != null) {
			String internalConfig = objFPGA.getInternalConfig();
			// element starts here
			ctx.element(nsIndex, "internalConfig", internalConfig);
			// element ends
		}

		ctx.popObject();
	}

	/**
	 * The test_1_* methods report whether the reader is at the first possible child of a
	 * structure. They let optional content be detected before it is parsed. Each name listed must
	 * match the order used by the corresponding reader.
	 */
	public static boolean JiBX_binding_01_test_1_55(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "configOffset")
				|| ctx.isAt(null, "channels")
				|| JiBX_binding_01_test_1_1(ctx)
				|| ctx.isAt(null, "canFdChannels")
				|| ctx.isAt(null, "baudRates");
	}

	public static boolean JiBX_binding_01_test_1_56(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "configOffset")
				|| ctx.isAt(null, "channels")
				|| JiBX_binding_01_test_1_1(ctx);
	}

	public static boolean JiBX_binding_01_test_1_57(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "channels")
				|| JiBX_binding_01_test_1_1(ctx);
	}

	public static boolean JiBX_binding_01_test_1_58(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "channels")
				|| JiBX_binding_01_test_1_9(ctx)
				|| JiBX_binding_01_test_1_10(ctx)
				|| ctx.isAt(null, "baudRates")
				|| ctx.isAt(null, "ttlCompatible");
	}
	
	public static boolean JiBX_binding_01_test_1_59(
			UnmarshallingContext ctx) throws JiBXException {
		return ((IUnmarshallingContext)ctx).isAt(null, "samplingIntervalGroup");
	}
	
	public static boolean JiBX_binding_01_test_1_60(
			UnmarshallingContext ctx) throws JiBXException {
		return (ctx.isAt(null, "channels")
				|| JiBX_binding_01_test_1_59(ctx));
	}

	public static boolean JiBX_binding_01_test_1_61(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "channels")
				|| JiBX_binding_01_test_1_1(ctx)
				|| ctx.isAt(null, "samplingInterval")
				|| ctx.isAt(null, "threshold")
				|| JiBX_binding_01_test_1_20(ctx)
				|| ctx.isAt(null, "supportedProtocols")
				|| ctx.isAt(null, "supportedPolarities")
				|| ctx.isAt(null, "enhancedWakeUpConfiguration");
	}

	public static boolean JiBX_binding_01_test_1_62(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "digitalInChannelId")
				|| ctx.isAt(null, "analogInChannelId");
	}

	public static boolean JiBX_binding_01_test_1_63(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "min")
				|| ctx.isAt(null, "max");
	}

	public static boolean JiBX_binding_01_test_1_64(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "channels");
	}

	public static boolean JiBX_binding_01_test_1_65(
			UnmarshallingContext ctx) throws JiBXException {
		return ((IUnmarshallingContext) ctx).isAt(null,
				"socketRange");
	}

	/**
	 * This has the same meaning as test_1_65: an EthernetSpy body starts at its first socketRange.
	 */
	public static boolean JiBX_binding_01_test_1_66(
			UnmarshallingContext ctx) throws JiBXException {
		return JiBX_binding_01_test_1_65(ctx);
	}

	public static boolean JiBX_binding_01_test_1_67(
			UnmarshallingContext ctx) throws JiBXException {
		return ((IUnmarshallingContext) ctx).isAt(null, "samplingInterval") || ctx.isAt(null, "channels");
	}
	
	public static boolean JiBX_binding_01_test_1_68(
			UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt(null, "configOffset")
				|| ctx.isAt(null, "channels")
				|| ctx.isAt(null, "socket");
	}

	public static SocketTypeRange JiBX_binding_02_unmarshal_1_68(
			SocketTypeRange objSocketRange,
			UnmarshallingContext objUnmarshallingContext) throws JiBXException {
		final String ns = null;
		UnmarshallingContext adaptCtx = ((UnmarshallingContext) objUnmarshallingContext);
		adaptCtx.pushTrackedObject(objSocketRange);
		// The children are read strictly in the order configOffset, channels, socket,
		// brrRJ45Switchable; if any one is missing or out of place, parseElementText throws a
		// JiBXException.
		objSocketRange
				.setConfigOffset(Utility.parseByte(WhitespaceConversions
						.trim(((UnmarshallingContext) objUnmarshallingContext)
								.parseElementText(ns, "configOffset"))));

		String str = WhitespaceConversions
				.trim(((UnmarshallingContext) objUnmarshallingContext)
						.parseElementText(ns, "channels"));
		// A null channels text leaves the channel set null instead of building an empty one.
		objSocketRange
				.setChannels((str == null ? null : FPGASerializer.deserializeChannels(str)));

		String strSocket = WhitespaceConversions
				.trim(((UnmarshallingContext) objUnmarshallingContext)
						.parseElementText(ns, "socket"));
		objSocketRange.setSocket(strSocket == null ? null : SocketType._jibx_deserialize(strSocket));

		// brrRJ45Switchable is read here but never written by the matching marshaller, so a
		// document written by this class cannot be read back by this method without adding it.
		String strBrrRJ45Switchable = WhitespaceConversions
				.trim(((UnmarshallingContext) objUnmarshallingContext)
						.parseElementText(ns, "brrRJ45Switchable"));
		objSocketRange.setBrrRJ45Switchable(Utility
				.parseBoolean(strBrrRJ45Switchable));

		adaptCtx.popObject();
		return objSocketRange;
	}
	public static EthernetSpyConfig JiBX_binding_02_unmarshal_1_70(
			EthernetSpyConfig objEthernetSpy,
			UnmarshallingContext objUnmarshallingContext) throws JiBXException {
		UnmarshallingContext adaptCtx = ((UnmarshallingContext) objUnmarshallingContext);
		adaptCtx.pushTrackedObject(objEthernetSpy);
		// The existing list is reused when getSocketRangeList returns one, so repeated
		// unmarshalling into the same object appends to old entries.
		objEthernetSpy.setSocketRangeList(JiBX_binding_02_unmarshal_1_69(
				JiBX_binding_01_newinstance_1_2(objEthernetSpy
						.getSocketRangeList(),
						((UnmarshallingContext) objUnmarshallingContext)),
				((UnmarshallingContext) objUnmarshallingContext)));
		adaptCtx.popObject();
		return objEthernetSpy;
	}
	public static List JiBX_binding_02_unmarshal_1_69(List objSocketRangeList,
			UnmarshallingContext objUnmarshallingContext) throws JiBXException {
		final String ns = null;

		UnmarshallingContext adaptCtx = ((UnmarshallingContext) objUnmarshallingContext);

		adaptCtx.pushTrackedObject(objSocketRangeList);
		// Reads consecutive socketRange elements until the next element has another name; no
		// elements leaves the list empty but not null.
		while (true) {
			if (!((IUnmarshallingContext) adaptCtx).isAt(ns, "socketRange")) {
				break;
			}
			adaptCtx.parsePastStartTag(ns, "socketRange");
			// Each range gets a new instance because null is passed to the factory, so earlier
			// entries are never reused or overwritten.
			SocketTypeRange range = (SocketTypeRange) JiBX_binding_02_unmarshal_1_68(
					JiBX_binding_01_newinstance_1_26(null, ((UnmarshallingContext) objUnmarshallingContext)),
					((UnmarshallingContext) objUnmarshallingContext));
			adaptCtx.parsePastCurrentEndTag(ns, "socketRange");

			// The list is filled in document order, and the new ranges are appended to whatever
			// the list already held.
			objSocketRangeList.add(range);
		}
		adaptCtx.popObject();
		return objSocketRangeList;
	}

	/**
	 * The newinstance_* methods keep an object that already exists and create one only when null
	 * is passed. This lets unmarshalling fill in a preset instance.
	 */
	public static EthernetSocketConfig JiBX_binding_02_newinstance_1_70(
			EthernetSocketConfig objEthernetSocket,
			UnmarshallingContext objUnmarshallingContext) throws JiBXException {
		if (objEthernetSocket == null) {
			objEthernetSocket = new EthernetSocketConfig();
		}
		return objEthernetSocket;
	}

	/**
	 * A TreeSet is used, so the elements must be mutually comparable, and iteration follows their
	 * sorted order, not the order of the document.
	 */
	public static Set JiBX_binding_02_newinstance_1_71(Set objSocketSet,
			UnmarshallingContext objUnmarshallingContext) throws JiBXException {
		if (objSocketSet == null) {
			objSocketSet = new TreeSet();
		}
		return objSocketSet;
	}

    /**
     * Static JiBX binding helpers that convert the FPGA configuration model to and from XML. Each
     * unmarshal method reads child elements in a fixed order, so element order in the XML must match
     * the order of calls here, and each marshal method writes the same order back.
     */

    /**
     * Reads every consecutive allowedSwitchSpeed element into the given set; an empty run leaves
     * the set unchanged. Because the target is a Set, a speed listed twice in the XML is kept
     * once.
     */
    @SuppressWarnings("unchecked")
    public static Set JiBX_binding_02_unmarshal_1_71(final Set obj, final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        // Tracking the object lets the context report it as the current object while its children
        // are parsed; it must be popped before returning so the context stack stays balanced.
        ctx.pushTrackedObject(obj);
        while(ctx.isAt(null, "allowedSwitchSpeed")) {
            String item = ctx.parseElementText(null, "allowedSwitchSpeed");
            item = WhitespaceConversions.trim(item);
            // A text that trims to null adds a null entry rather than being skipped.
            obj.add((item == null ? null : EthernetSpeed._jibx_deserialize(item)));
        }
        ctx.popObject();
        return obj;
    }

    /**
     * Element order expected here is configOffset, channels, instantReconf, the allowedSwitchSpeed
     * run, then brrRJ45Switchable. All except configOffset are required, so a missing one makes
     * the parse fail.
     */
    public static EthernetSocketConfig JiBX_binding_02_unmarshal_1_72(final EthernetSocketConfig obj, final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        ctx.pushTrackedObject(obj);
        // The trailing null argument makes configOffset optional: when the element is absent the
        // text is null and the offset is set to null.
        String text = ctx.parseElementText(null, "configOffset", null);
        text = WhitespaceConversions.trim(text);
        // The offset must fit a signed byte, -128 to 127; text such as "200" or "abc" throws
        // NumberFormatException from the Byte constructor.
        obj.setConfigOffset((text == null ? null : new Byte(text)));
        text = ctx.parseElementText(null, "channels");
        text = WhitespaceConversions.trim(text);
        obj.setChannels((text == null ? null : FPGASerializer.deserializeChannels(text)));
        text = ctx.parseElementText(null, "instantReconf");
        text = WhitespaceConversions.trim(text);
        obj.setInstantReconf(Utility.parseBoolean(text));
        // The existing set, or a new one when the getter returns null, is filled and stored back,
        // so speeds already in the object are kept alongside the parsed ones.
        obj.setAllowedSwitchSpeedList(JiBX_binding_02_unmarshal_1_71(JiBX_binding_02_newinstance_1_71(obj.getAllowedSwitchSpeedList(), ctx), ictx));
        text = ctx.parseElementText(null, "brrRJ45Switchable");
        text = WhitespaceConversions.trim(text);
        // The XML name brrRJ45Switchable maps to the BroadRReachFeatureActive property through a
        // JiBX access method rather than the public setter.
        obj.JiBX_access_store_setBroadRReachFeatureActive_3_0(Utility.parseBoolean(text));
        ctx.popObject();
        return obj;
    }

    /**
     * Each bus section is optional. When its element is absent the property is explicitly set to
     * null, so reusing an object clears any value left from an earlier parse instead of keeping
     * it.
     */
    public static FPGA JiBX_binding_02_unmarshal_1_73(final FPGA obj, final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        // Pushed without tracking, unlike the child configs, which use pushTrackedObject.
        ctx.pushObject(obj);
        // deserialize child element HighSpeedCAN
        if(ctx.isAt(null, "HighSpeedCAN")) {
            ctx.parsePastStartTag(null, "HighSpeedCAN");
            obj.setHighSpeedCAN(JiBX_binding_01_unmarshal_1_3(JiBX_binding_01_newinstance_1_1(obj.getHighSpeedCAN(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "HighSpeedCAN");
        } else {
            obj.setHighSpeedCAN((HsCanConfig)null);
        }
        // deserialize child element MultiTransceiverCAN
        if(ctx.isAt(null, "MultiTransceiverCAN")) {
            ctx.parsePastStartTag(null, "MultiTransceiverCAN");
            obj.setMultiTransceiverCAN(JiBX_binding_01_unmarshal_1_4(JiBX_binding_01_newinstance_1_3(obj.getMultiTransceiverCAN(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "MultiTransceiverCAN");
        } else {
            obj.setMultiTransceiverCAN((MtCanConfig)null);
        }
        // deserialize child element LowSpeedCAN
        if(ctx.isAt(null, "LowSpeedCAN")) {
            ctx.parsePastStartTag(null, "LowSpeedCAN");
            obj.setLowSpeedCAN(JiBX_binding_01_unmarshal_1_5(JiBX_binding_01_newinstance_1_4(obj.getLowSpeedCAN(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "LowSpeedCAN");
        } else {
            obj.setLowSpeedCAN((LsCanConfig)null);
        }
        // deserialize child element MOST25
        if(ctx.isAt(null, "MOST25")) {
            ctx.parsePastStartTag(null, "MOST25");
            obj.setMOST25(JiBX_binding_01_unmarshal_1_6(JiBX_binding_01_newinstance_1_5(obj.getMOST25(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "MOST25");
        } else {
            obj.setMOST25((Most25Config)null);
        }
        // deserialize child element MOST150
        if(ctx.isAt(null, "MOST150")) {
            ctx.parsePastStartTag(null, "MOST150");
            obj.setMOST150(JiBX_binding_01_unmarshal_1_7(JiBX_binding_01_newinstance_1_6(obj.getMOST150(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "MOST150");
        } else {
            obj.setMOST150((Most150Config)null);
        }
        // deserialize child element ECL
        if(ctx.isAt(null, "ECL")) {
            ctx.parsePastStartTag(null, "ECL");
            obj.setECL(JiBX_binding_01_unmarshal_1_8(JiBX_binding_01_newinstance_1_7(obj.getECL(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "ECL");
        } else {
            obj.setECL((EclConfig)null);
        }
        // deserialize child element FlexRay
        if(ctx.isAt(null, "FlexRay")) {
            ctx.parsePastStartTag(null, "FlexRay");
            obj.setFlexRay(JiBX_binding_01_unmarshal_1_9(JiBX_binding_01_newinstance_1_8(obj.getFlexRay(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "FlexRay");
        } else {
            obj.setFlexRay((FlexRayConfig)null);
        }
        // deserialize child element Serial
        if(ctx.isAt(null, "Serial")) {
            ctx.parsePastStartTag(null, "Serial");
            obj.setSerial(JiBX_binding_01_unmarshal_1_12(JiBX_binding_01_newinstance_1_9(obj.getSerial(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "Serial");
        } else {
            obj.setSerial((SerialConfig)null);
        }
        // deserialize child element LIN
        if(ctx.isAt(null, "LIN")) {
            ctx.parsePastStartTag(null, "LIN");
            obj.setLIN(JiBX_binding_01_unmarshal_1_13(JiBX_binding_01_newinstance_1_12(obj.getLIN(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "LIN");
        } else {
            obj.setLIN((LinConfig)null);
        }
        // deserialize child element Analog
        if(ctx.isAt(null, "Analog")) {
            ctx.parsePastStartTag(null, "Analog");
            obj.setAnalog(JiBX_binding_01_unmarshal_1_18(JiBX_binding_01_newinstance_1_13(obj.getAnalog(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "Analog");
        } else {
            obj.setAnalog((AnalogConfig)null);
        }
        // deserialize child element DigitalIn
        if(ctx.isAt(null, "DigitalIn")) {
            ctx.parsePastStartTag(null, "DigitalIn");
            obj.setDigitalIn(JiBX_binding_01_unmarshal_1_23(JiBX_binding_01_newinstance_1_18(obj.getDigitalIn(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "DigitalIn");
        } else {
            obj.setDigitalIn((DigitalInConfig)null);
        }
        // deserialize child element DigitalOut
        if(ctx.isAt(null, "DigitalOut")) {
            ctx.parsePastStartTag(null, "DigitalOut");
            obj.setDigitalOut(JiBX_binding_01_unmarshal_1_24(JiBX_binding_01_newinstance_1_23(obj.getDigitalOut(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "DigitalOut");
        } else {
            obj.setDigitalOut((DigitalOutConfig)null);
        }
        // deserialize child element WakeUpLine
        if(ctx.isAt(null, "WakeUpLine")) {
            ctx.parsePastStartTag(null, "WakeUpLine");
            obj.setWakeUpLine(JiBX_binding_01_unmarshal_1_25(JiBX_binding_01_newinstance_1_24(obj.getWakeUpLine(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "WakeUpLine");
        } else {
            obj.setWakeUpLine((WakeUpLineConfig)null);
        }
        // deserialize child element EthernetSpy
        if(ctx.isAt(null, "EthernetSpy")) {
            ctx.parsePastStartTag(null, "EthernetSpy");
            obj.setEthernetSpy(JiBX_binding_02_unmarshal_1_70(JiBX_binding_01_newinstance_1_25(obj.getEthernetSpy(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "EthernetSpy");
        } else {
            obj.setEthernetSpy((EthernetSpyConfig)null);
        }
        // deserialize child element EthernetSocket
        if(ctx.isAt(null, "EthernetSocket")) {
            ctx.parsePastStartTag(null, "EthernetSocket");
            obj.setEthernetSocket(JiBX_binding_02_unmarshal_1_72(JiBX_binding_02_newinstance_1_70(obj.getEthernetSocket(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "EthernetSocket");
        } else {
            obj.setEthernetSocket((EthernetSocketConfig)null);
        }
        // deserialize simple-valued object
        String text = ctx.parseElementText(null, "internalConfig", null);
        obj.setInternalConfig(text);
        ctx.popObject();
        return obj;
    }

    /**
     * Writes a socket range in the order configOffset, channels, socket, brrRJ45Switchable, which
     * is the same set that JiBX_binding_02_test_1_78 checks for when reading.
     */
    public static void JiBX_binding_02_marshal_1_73(final SocketTypeRange obj, final MarshallingContext ictx) throws JiBXException {
        final MarshallingContext ctx = ictx;
        ctx.pushObject(obj);
        // The offset is passed straight to serializeByte, so a null offset here is not skipped the
        // way it is for EthernetSocketConfig.
        ctx.element(0, "configOffset", Utility.serializeByte(obj.getConfigOffset()));
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        ctx.element(0, "socket", SocketType._jibx_serialize(obj.getSocket()));
        ctx.element(0, "brrRJ45Switchable", Utility.serializeBoolean(obj.isBrrRJ45Switchable()));
        ctx.popObject();
    }

    @SuppressWarnings("unchecked")
    public static void JiBX_binding_02_marshal_1_74(final List obj, final MarshallingContext ictx) throws JiBXException {
        final MarshallingContext ctx = ictx;
        ctx.pushObject(obj);
        for(Iterator iter1 = obj.iterator(); iter1.hasNext();) {
            SocketTypeRange item = (SocketTypeRange)iter1.next();
            // Each socketRange start tag declares the tmng and xsi namespace prefixes, with
            // indexes 3 and 2 in the binding's namespace table, so every range element can stand
            // alone with its prefixes.
            ctx.startTagNamespaces(0, "socketRange", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_02_marshal_1_73(item, ictx);
            ctx.endTag(0, "socketRange");
        }
        ctx.popObject();
    }

    public static void JiBX_binding_02_marshal_1_75(final EthernetSpyConfig obj, final MarshallingContext ictx) throws JiBXException {
        final MarshallingContext ctx = ictx;
        ctx.pushObject(obj);
        JiBX_binding_02_marshal_1_74(obj.getSocketRangeList(), ictx);
        ctx.popObject();
    }

    /**
     * Writes one allowedSwitchSpeed element per set entry. Iteration order, and so the output
     * order, follows the Set implementation in use.
     */
    public static void JiBX_binding_02_marshal_1_76(final Set obj, final MarshallingContext ictx) throws JiBXException {
        final MarshallingContext ctx = ictx;
        ctx.pushObject(obj);
        for(Iterator iter1 = obj.iterator(); iter1.hasNext();) {
            EthernetSpeed item = (EthernetSpeed)iter1.next();
            ctx.element(0, "allowedSwitchSpeed", EthernetSpeed._jibx_serialize(item));
        }
        ctx.popObject();
    }

    /**
     * Mirrors JiBX_binding_02_unmarshal_1_72 so that the output can be read back by it: same
     * element names, same order.
     */
    public static void JiBX_binding_02_marshal_1_77(final EthernetSocketConfig obj, final MarshallingContext ictx) throws JiBXException {
        final MarshallingContext ctx = ictx;
        ctx.pushObject(obj);
        // configOffset is written only when present, matching its optional handling on read;
        // toString gives the decimal form that new Byte accepts.
        if(obj.getConfigOffset() != null) ictx.element(0, "configOffset", obj.getConfigOffset().toString());
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        ctx.element(0, "instantReconf", Utility.serializeBoolean(obj.isInstantReconf()));
        // The set must not be null here, because it is iterated directly.
        JiBX_binding_02_marshal_1_76(obj.getAllowedSwitchSpeedList(), ictx);
        ctx.element(0, "brrRJ45Switchable", Utility.serializeBoolean(obj.isBroadRReachFeatureActive()));
        ctx.popObject();
    }

    /**
     * A section is written only when its config is non-null, so a null value round-trips as an
     * absent element and then back to null on read. The write order has to stay in step with
     * JiBX_binding_02_unmarshal_1_73.
     */
    public static void JiBX_binding_02_marshal_1_78(final FPGA obj, final MarshallingContext ictx) throws JiBXException {
        final MarshallingContext ctx = ictx;
        ctx.pushObject(obj);
        if(obj.getHighSpeedCAN() != null) {
            // serialize child element HighSpeedCAN
            final HsCanConfig item = obj.getHighSpeedCAN();
            ctx.startTag(0, "HighSpeedCAN");
            JiBX_binding_01_marshal_1_30(item, ictx);
            ctx.endTag(0, "HighSpeedCAN");
        }
        if(obj.getMultiTransceiverCAN() != null) {
            // serialize child element MultiTransceiverCAN
            final MtCanConfig item = obj.getMultiTransceiverCAN();
            ctx.startTag(0, "MultiTransceiverCAN");
            JiBX_binding_01_marshal_1_31(item, ictx);
            ctx.endTag(0, "MultiTransceiverCAN");
        }
        if(obj.getLowSpeedCAN() != null) {
            // serialize child element LowSpeedCAN
            final LsCanConfig item = obj.getLowSpeedCAN();
            ctx.startTag(0, "LowSpeedCAN");
            JiBX_binding_01_marshal_1_32(item, ictx);
            ctx.endTag(0, "LowSpeedCAN");
        }
        if(obj.getMOST25() != null) {
            // serialize child element MOST25
            final Most25Config item = obj.getMOST25();
            ctx.startTag(0, "MOST25");
            JiBX_binding_01_marshal_1_33(item, ictx);
            ctx.endTag(0, "MOST25");
        }
        if(obj.getMOST150() != null) {
            // serialize child element MOST150
            final Most150Config item = obj.getMOST150();
            ctx.startTag(0, "MOST150");
            JiBX_binding_01_marshal_1_34(item, ictx);
            ctx.endTag(0, "MOST150");
        }
        if(obj.getECL() != null) {
            // serialize child element ECL
            final EclConfig item = obj.getECL();
            ctx.startTag(0, "ECL");
            JiBX_binding_01_marshal_1_35(item, ictx);
            ctx.endTag(0, "ECL");
        }
        if(obj.getFlexRay() != null) {
            // serialize child element FlexRay
            final FlexRayConfig item = obj.getFlexRay();
            ctx.startTag(0, "FlexRay");
            JiBX_binding_01_marshal_1_36(item, ictx);
            ctx.endTag(0, "FlexRay");
        }
        if(obj.getSerial() != null) {
            // serialize child element Serial
            final SerialConfig item = obj.getSerial();
            ctx.startTag(0, "Serial");
            JiBX_binding_01_marshal_1_39(item, ictx);
            ctx.endTag(0, "Serial");
        }
        if(obj.getLIN() != null) {
            // serialize child element LIN
            final LinConfig item = obj.getLIN();
            ctx.startTag(0, "LIN");
            JiBX_binding_01_marshal_1_40(item, ictx);
            ctx.endTag(0, "LIN");
        }
        if(obj.getAnalog() != null) {
            // serialize child element Analog
            final AnalogConfig item = obj.getAnalog();
            ctx.startTag(0, "Analog");
            JiBX_binding_01_marshal_1_44(item, ictx);
            ctx.endTag(0, "Analog");
        }
        if(obj.getDigitalIn() != null) {
            // serialize child element DigitalIn
            final DigitalInConfig item = obj.getDigitalIn();
            ctx.startTag(0, "DigitalIn");
            JiBX_binding_01_marshal_1_49(item, ictx);
            ctx.endTag(0, "DigitalIn");
        }
        if(obj.getDigitalOut() != null) {
            // serialize child element DigitalOut
            final DigitalOutConfig item = obj.getDigitalOut();
            ctx.startTag(0, "DigitalOut");
            JiBX_binding_01_marshal_1_50(item, ictx);
            ctx.endTag(0, "DigitalOut");
        }
        if(obj.getWakeUpLine() != null) {
            // serialize child element WakeUpLine
            final WakeUpLineConfig item = obj.getWakeUpLine();
            ctx.startTag(0, "WakeUpLine");
            JiBX_binding_01_marshal_1_51(item, ictx);
            ctx.endTag(0, "WakeUpLine");
        }
        if(obj.getEthernetSpy() != null) {
            // serialize child element EthernetSpy
            final EthernetSpyConfig item = obj.getEthernetSpy();
            ctx.startTag(0, "EthernetSpy");
            JiBX_binding_02_marshal_1_75(item, ictx);
            ctx.endTag(0, "EthernetSpy");
        }
        if(obj.getEthernetSocket() != null) {
            // serialize child element EthernetSocket
            final EthernetSocketConfig item = obj.getEthernetSocket();
            ctx.startTag(0, "EthernetSocket");
            JiBX_binding_02_marshal_1_77(item, ictx);
            ctx.endTag(0, "EthernetSocket");
        }
        if(obj.getInternalConfig() != null)
            ctx.element(0, "internalConfig", obj.getInternalConfig());
        ctx.popObject();
    }

    /**
     * Reports whether the reader is positioned at any element that can start a socket range's
     * content, letting optional or repeated content be detected before it is parsed.
     */
    public static boolean JiBX_binding_02_test_1_78(final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        return ctx.isAt(null, "configOffset") || 
            ctx.isAt(null, "channels") || 
            ctx.isAt(null, "socket") || 
            ctx.isAt(null, "brrRJ45Switchable");
    }

    public static boolean JiBX_binding_02_test_1_79(final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        return ctx.isAt(null, "allowedSwitchSpeed");
    }

    /**
     * Start-of-content check for EthernetSocketConfig. It delegates the allowedSwitchSpeed test to
     * JiBX_binding_02_test_1_79 so that both stay on the same element name.
     */
    public static boolean JiBX_binding_02_test_1_80(final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        return ctx.isAt(null, "configOffset") || 
            ctx.isAt(null, "channels") || 
            ctx.isAt(null, "instantReconf") || 
            JiBX_binding_02_test_1_79(ictx) || 
            ctx.isAt(null, "brrRJ45Switchable");
    }

    /**
     * Element order is configOffset (optional), channels, wake groups (optional), canFdChannels
     * (optional), baudRates (optional), then canBaseClock (required).
     */
    public static HsCanConfig JiBX_binding_03_unmarshal_1_80(final HsCanConfig obj, final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        ctx.pushTrackedObject(obj);
        String text = ctx.parseElementText(null, "configOffset", null);
        text = WhitespaceConversions.trim(text);
        obj.setConfigOffset((text == null ? null : new Byte(text)));
        text = ctx.parseElementText(null, "channels");
        text = WhitespaceConversions.trim(text);
        obj.setChannels((text == null ? null : FPGASerializer.deserializeChannels(text)));
        // The wake group list is parsed only when the test helper finds its content; otherwise it
        // is set to null, discarding any existing list.
        obj.setWakeGroupList((!JiBX_binding_01_test_1_1(ictx) ? null : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ictx), ictx)));
        text = ctx.parseElementText(null, "canFdChannels", null);
        text = WhitespaceConversions.trim(text);
        obj.setCanFdChannelList((text == null ? null : FPGASerializer.deserializeChannels(text)));
        text = ctx.parseElementText(null, "baudRates", null);
        text = WhitespaceConversions.trim(text);
        obj.setBaudRates((text == null ? null : FPGASerializer.deserializeBaudRates(text)));
        text = ctx.parseElementText(null, "canBaseClock");
        text = WhitespaceConversions.trim(text);
        // canBaseClock is required and must parse as an int in Hz; missing or non-numeric text
        // throws JiBXException.
        obj.setCanBaseClockInHz(Utility.parseInt(text));
        ctx.popObject();
        return obj;
    }

    /**
     * Same layout as the high-speed CAN reader without canFdChannels and baudRates, so an
     * MtCanConfig element that contains them fails once canBaseClock is expected.
     */
    public static MtCanConfig JiBX_binding_03_unmarshal_1_81(final MtCanConfig obj, final UnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = ictx;
        ctx.pushTrackedObject(obj);
        String text = ctx.parseElementText(null, "configOffset", null);
        text = WhitespaceConversions.trim(text);
        obj.setConfigOffset((text == null ? null : new Byte(text)));
        text = ctx.parseElementText(null, "channels");
        text = WhitespaceConversions.trim(text);
        obj.setChannels((text == null ? null : FPGASerializer.deserializeChannels(text)));
        obj.setWakeGroupList((!JiBX_binding_01_test_1_1(ictx) ? null : JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ictx), ictx)));
        text = ctx.parseElementText(null, "canBaseClock");
        text = WhitespaceConversions.trim(text);
        obj.setCanBaseClockInHz(Utility.parseInt(text));
        ctx.popObject();
        return obj;
    }

    /**
     * JiBX unmarshal, marshal and test helpers that map the FPGA bus configuration
     * elements (CAN, MOST, ECL, FlexRay, serial, LIN, analog, digital and Ethernet)
     * to and from their model objects.
     */
    
    /**
     * Fields are read strictly in document order: configOffset, channels, optional wake groups,
     * then canBaseClock. Reordering these calls breaks parsing of files written by the matching
     * marshaller.
     */
    public static LsCanConfig JiBX_binding_03_unmarshal_1_82( LsCanConfig obj, UnmarshallingContext ictx )
        throws JiBXException {
        // A tracked push records the object for the context while its children are parsed. It must
        // be balanced by the popObject before returning.
        ictx.pushTrackedObject( obj );
        // Passing a null default makes configOffset optional, so a missing element yields null. A
        // non-numeric or out-of-range value (outside -128..127) makes the Byte constructor throw
        // NumberFormatException.
        String offsetText = WhitespaceConversions.trim( ictx.parseElementText( null, "configOffset", null ) );
        obj.setConfigOffset( offsetText == null ? null : new Byte( offsetText ) );
        // The two-argument parseElementText form requires the element and throws JiBXException
        // when it is absent. The null check only covers the text that trim returns.
        String channelsText = WhitespaceConversions.trim( ictx.parseElementText( null, "channels" ) );
        obj.setChannels( channelsText == null ? null : FPGASerializer.deserializeChannels( channelsText ) );
        // The wake group list is read only if the test finds one of its elements at the current
        // position. Otherwise it is set to null rather than kept.
        obj.setWakeGroupList( !JiBX_binding_01_test_1_1( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_2( JiBX_binding_01_newinstance_1_2( obj.getWakeGroupList(), ictx ),
            ictx ) );
        // canBaseClock is required and must parse as an int. There is no default, and the
        // marshaller always writes it.
        obj.setCanBaseClockInHz( Utility.parseInt( WhitespaceConversions.trim(
            ictx.parseElementText( null, "canBaseClock" ) ) ) );
        ictx.popObject();
        return obj;
    }

    /**
     * Each optional child is tested with isAt in the same fixed order the marshaller writes them,
     * so the XML must list them in this order. A child that appears out of order is not matched
     * here and is left for the caller to reject. A missing child sets its property to null, which
     * replaces any value already on a reused instance.
     */
    public static FPGA JiBX_binding_03_unmarshal_1_83( FPGA obj, UnmarshallingContext ictx )
        throws JiBXException {
        // This uses a plain push rather than a tracked one. It must be balanced by the popObject
        // at the end, or the context's object stack is left unbalanced for the caller.
        ictx.pushObject( obj );
        if ( ictx.isAt( null, "HighSpeedCAN" ) ) {
            ictx.parsePastStartTag( null, "HighSpeedCAN" );
            obj.setHighSpeedCAN( JiBX_binding_03_unmarshal_1_80( JiBX_binding_01_newinstance_1_1(
                obj.getHighSpeedCAN(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "HighSpeedCAN" );
        } else {
            obj.setHighSpeedCAN( (HsCanConfig)null );
        }
        if ( ictx.isAt( null, "MultiTransceiverCAN" ) ) {
            ictx.parsePastStartTag( null, "MultiTransceiverCAN" );
            obj.setMultiTransceiverCAN( JiBX_binding_03_unmarshal_1_81( JiBX_binding_01_newinstance_1_3(
                obj.getMultiTransceiverCAN(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "MultiTransceiverCAN" );
        } else {
            obj.setMultiTransceiverCAN( (MtCanConfig)null );
        }
        if ( ictx.isAt( null, "LowSpeedCAN" ) ) {
            ictx.parsePastStartTag( null, "LowSpeedCAN" );
            obj.setLowSpeedCAN( JiBX_binding_03_unmarshal_1_82( JiBX_binding_01_newinstance_1_4(
                obj.getLowSpeedCAN(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "LowSpeedCAN" );
        } else {
            obj.setLowSpeedCAN( (LsCanConfig)null );
        }
        if ( ictx.isAt( null, "MOST25" ) ) {
            ictx.parsePastStartTag( null, "MOST25" );
            obj.setMOST25( JiBX_binding_01_unmarshal_1_6( JiBX_binding_01_newinstance_1_5(
                obj.getMOST25(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "MOST25" );
        } else {
            obj.setMOST25( (Most25Config)null );
        }
        if ( ictx.isAt( null, "MOST150" ) ) {
            ictx.parsePastStartTag( null, "MOST150" );
            obj.setMOST150( JiBX_binding_01_unmarshal_1_7( JiBX_binding_01_newinstance_1_6(
                obj.getMOST150(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "MOST150" );
        } else {
            obj.setMOST150( (Most150Config)null );
        }
        if ( ictx.isAt( null, "ECL" ) ) {
            ictx.parsePastStartTag( null, "ECL" );
            obj.setECL( JiBX_binding_01_unmarshal_1_8( JiBX_binding_01_newinstance_1_7( obj.getECL(),
                ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "ECL" );
        } else {
            obj.setECL( (EclConfig)null );
        }
        if ( ictx.isAt( null, "FlexRay" ) ) {
            ictx.parsePastStartTag( null, "FlexRay" );
            obj.setFlexRay( JiBX_binding_01_unmarshal_1_9( JiBX_binding_01_newinstance_1_8(
                obj.getFlexRay(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "FlexRay" );
        } else {
            obj.setFlexRay( (FlexRayConfig)null );
        }
        if ( ictx.isAt( null, "Serial" ) ) {
            ictx.parsePastStartTag( null, "Serial" );
            obj.setSerial( JiBX_binding_01_unmarshal_1_12( JiBX_binding_01_newinstance_1_9( obj.getSerial(),
                ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "Serial" );
        } else {
            obj.setSerial( (SerialConfig)null );
        }
        if ( ictx.isAt( null, "LIN" ) ) {
            ictx.parsePastStartTag( null, "LIN" );
            obj.setLIN( JiBX_binding_01_unmarshal_1_13( JiBX_binding_01_newinstance_1_12( obj.getLIN(),
                ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "LIN" );
        } else {
            obj.setLIN( (LinConfig)null );
        }
        if ( ictx.isAt( null, "Analog" ) ) {
            ictx.parsePastStartTag( null, "Analog" );
            obj.setAnalog( JiBX_binding_01_unmarshal_1_18( JiBX_binding_01_newinstance_1_13(
                obj.getAnalog(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "Analog" );
        } else {
            obj.setAnalog( (AnalogConfig)null );
        }
        if ( ictx.isAt( null, "DigitalIn" ) ) {
            ictx.parsePastStartTag( null, "DigitalIn" );
            obj.setDigitalIn( JiBX_binding_01_unmarshal_1_23( JiBX_binding_01_newinstance_1_18(
                obj.getDigitalIn(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "DigitalIn" );
        } else {
            obj.setDigitalIn( (DigitalInConfig)null );
        }
        if ( ictx.isAt( null, "DigitalOut" ) ) {
            ictx.parsePastStartTag( null, "DigitalOut" );
            obj.setDigitalOut( JiBX_binding_01_unmarshal_1_24( JiBX_binding_01_newinstance_1_23(
                obj.getDigitalOut(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "DigitalOut" );
        } else {
            obj.setDigitalOut( (DigitalOutConfig)null );
        }
        if ( ictx.isAt( null, "WakeUpLine" ) ) {
            ictx.parsePastStartTag( null, "WakeUpLine" );
            obj.setWakeUpLine( JiBX_binding_01_unmarshal_1_25( JiBX_binding_01_newinstance_1_24(
                obj.getWakeUpLine(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "WakeUpLine" );
        } else {
            obj.setWakeUpLine( (WakeUpLineConfig)null );
        }
        if ( ictx.isAt( null, "EthernetSpy" ) ) {
            ictx.parsePastStartTag( null, "EthernetSpy" );
            obj.setEthernetSpy( JiBX_binding_02_unmarshal_1_70( JiBX_binding_01_newinstance_1_25(
                obj.getEthernetSpy(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "EthernetSpy" );
        } else {
            obj.setEthernetSpy( (EthernetSpyConfig)null );
        }
        if ( ictx.isAt( null, "EthernetSocket" ) ) {
            ictx.parsePastStartTag( null, "EthernetSocket" );
            obj.setEthernetSocket( JiBX_binding_02_unmarshal_1_72( JiBX_binding_02_newinstance_1_70(
                obj.getEthernetSocket(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "EthernetSocket" );
        } else {
            obj.setEthernetSocket( (EthernetSocketConfig)null );
        }
        // internalConfig is optional with a null default. The marshaller omits it when null, so a
        // null value round-trips as an absent element.
        obj.setInternalConfig( ictx.parseElementText( null, "internalConfig", null ) );
        ictx.popObject();
        return obj;
    }

    public static void JiBX_binding_03_marshal_1_83( HsCanConfig obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        // element() returns the context to continue writing with. octx is reassigned each time so
        // later children follow on that returned context.
        MarshallingContext octx = mctx;
        // configOffset is written only when set, matching the optional read on unmarshal.
        if ( obj.getConfigOffset() != null ) {
            octx = octx.element( 0, "configOffset", obj.getConfigOffset().toString() );
        }
        octx = octx.element( 0, "channels", FPGASerializer.serializeChannels( obj.getChannels() ) );
        List tmp = obj.getWakeGroupList();
        if ( tmp != null ) {
            // The wake group list writes its own elements directly, between channels and the CAN
            // FD and baud-rate extras. This matches the read order.
            JiBX_binding_01_marshal_1_29( tmp, mctx );
        }
        // canFdChannels and baudRates exist only for the high-speed variant. They are written only
        // when non-null, so absent lists stay absent.
        if ( obj.getCanFdChannelList() != null ) {
            octx = octx.element( 0, "canFdChannels", FPGASerializer.serializeChannels( obj.getCanFdChannelList() ) );
        }
        if ( obj.getBaudRates() != null ) {
            octx = octx.element( 0, "baudRates", FPGASerializer.serializeBaudRates( obj.getBaudRates() ) );
        }
        // canBaseClock is always written last, even when zero, because the reader treats it as
        // required.
        octx.element( 0, "canBaseClock", Utility.serializeInt( obj.getCanBaseClockInHz() ) );
        mctx.popObject();
    }

    public static void JiBX_binding_03_marshal_1_84( MtCanConfig obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        MarshallingContext octx = mctx;
        if ( obj.getConfigOffset() != null ) {
            octx = octx.element( 0, "configOffset", obj.getConfigOffset().toString() );
        }
        octx = octx.element( 0, "channels", FPGASerializer.serializeChannels( obj.getChannels() ) );
        List tmp = obj.getWakeGroupList();
        if ( tmp != null ) {
            JiBX_binding_01_marshal_1_29( tmp, mctx );
        }
        octx.element( 0, "canBaseClock", Utility.serializeInt( obj.getCanBaseClockInHz() ) );
        mctx.popObject();
    }

    public static void JiBX_binding_03_marshal_1_85( LsCanConfig obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        MarshallingContext octx = mctx;
        if ( obj.getConfigOffset() != null ) {
            octx = octx.element( 0, "configOffset", obj.getConfigOffset().toString() );
        }
        octx = octx.element( 0, "channels", FPGASerializer.serializeChannels( obj.getChannels() ) );
        List tmp = obj.getWakeGroupList();
        if ( tmp != null ) {
            JiBX_binding_01_marshal_1_29( tmp, mctx );
        }
        octx.element( 0, "canBaseClock", Utility.serializeInt( obj.getCanBaseClockInHz() ) );
        mctx.popObject();
    }

    public static void JiBX_binding_03_marshal_1_86( FPGA obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        // Each bus configuration is wrapped in its own named tag and skipped entirely when null.
        // The sequence here must stay aligned with the isAt checks in the unmarshaller.
        if ( obj.getHighSpeedCAN() != null ) {
            HsCanConfig tmp = obj.getHighSpeedCAN();
            mctx.startTag( 0, "HighSpeedCAN" );
            JiBX_binding_03_marshal_1_83( tmp, mctx );
            mctx.endTag( 0, "HighSpeedCAN" );
        }
        if ( obj.getMultiTransceiverCAN() != null ) {
            MtCanConfig tmp = obj.getMultiTransceiverCAN();
            mctx.startTag( 0, "MultiTransceiverCAN" );
            JiBX_binding_03_marshal_1_84( tmp, mctx );
            mctx.endTag( 0, "MultiTransceiverCAN" );
        }
        if ( obj.getLowSpeedCAN() != null ) {
            LsCanConfig tmp = obj.getLowSpeedCAN();
            mctx.startTag( 0, "LowSpeedCAN" );
            JiBX_binding_03_marshal_1_85( tmp, mctx );
            mctx.endTag( 0, "LowSpeedCAN" );
        }
        if ( obj.getMOST25() != null ) {
            Most25Config tmp = obj.getMOST25();
            mctx.startTag( 0, "MOST25" );
            JiBX_binding_01_marshal_1_33( tmp, mctx );
            mctx.endTag( 0, "MOST25" );
        }
        if ( obj.getMOST150() != null ) {
            Most150Config tmp = obj.getMOST150();
            mctx.startTag( 0, "MOST150" );
            JiBX_binding_01_marshal_1_34( tmp, mctx );
            mctx.endTag( 0, "MOST150" );
        }
        if ( obj.getECL() != null ) {
            EclConfig tmp = obj.getECL();
            mctx.startTag( 0, "ECL" );
            JiBX_binding_01_marshal_1_35( tmp, mctx );
            mctx.endTag( 0, "ECL" );
        }
        if ( obj.getFlexRay() != null ) {
            FlexRayConfig tmp = obj.getFlexRay();
            mctx.startTag( 0, "FlexRay" );
            JiBX_binding_01_marshal_1_36( tmp, mctx );
            mctx.endTag( 0, "FlexRay" );
        }
        if ( obj.getSerial() != null ) {
            SerialConfig tmp = obj.getSerial();
            mctx.startTag( 0, "Serial" );
            JiBX_binding_01_marshal_1_39( tmp, mctx );
            mctx.endTag( 0, "Serial" );
        }
        if ( obj.getLIN() != null ) {
            LinConfig tmp = obj.getLIN();
            mctx.startTag( 0, "LIN" );
            JiBX_binding_01_marshal_1_40( tmp, mctx );
            mctx.endTag( 0, "LIN" );
        }
        if ( obj.getAnalog() != null ) {
            AnalogConfig tmp = obj.getAnalog();
            mctx.startTag( 0, "Analog" );
            JiBX_binding_01_marshal_1_44( tmp, mctx );
            mctx.endTag( 0, "Analog" );
        }
        if ( obj.getDigitalIn() != null ) {
            DigitalInConfig tmp = obj.getDigitalIn();
            mctx.startTag( 0, "DigitalIn" );
            JiBX_binding_01_marshal_1_49( tmp, mctx );
            mctx.endTag( 0, "DigitalIn" );
        }
        if ( obj.getDigitalOut() != null ) {
            DigitalOutConfig tmp = obj.getDigitalOut();
            mctx.startTag( 0, "DigitalOut" );
            JiBX_binding_01_marshal_1_50( tmp, mctx );
            mctx.endTag( 0, "DigitalOut" );
        }
        if ( obj.getWakeUpLine() != null ) {
            WakeUpLineConfig tmp = obj.getWakeUpLine();
            mctx.startTag( 0, "WakeUpLine" );
            JiBX_binding_01_marshal_1_51( tmp, mctx );
            mctx.endTag( 0, "WakeUpLine" );
        }
        if ( obj.getEthernetSpy() != null ) {
            EthernetSpyConfig tmp = obj.getEthernetSpy();
            mctx.startTag( 0, "EthernetSpy" );
            JiBX_binding_02_marshal_1_75( tmp, mctx );
            mctx.endTag( 0, "EthernetSpy" );
        }
        if ( obj.getEthernetSocket() != null ) {
            EthernetSocketConfig tmp = obj.getEthernetSocket();
            mctx.startTag( 0, "EthernetSocket" );
            JiBX_binding_02_marshal_1_77( tmp, mctx );
            mctx.endTag( 0, "EthernetSocket" );
        }
        if ( obj.getInternalConfig() != null ) {
            mctx.element( 0, "internalConfig", obj.getInternalConfig() );
        }
        mctx.popObject();
    }

    //  Test method for optional child structure group
    public static boolean JiBX_binding_03_test_1_86( UnmarshallingContext ictx )
        throws JiBXException {
        // Returns true when the current element begins any member of the high-speed CAN group,
        // including the CAN FD and baud-rate extras. The caller uses this to decide whether the
        // optional group is present at all.
        return ictx.isAt( null, "configOffset" ) || ictx.isAt( null, "channels" ) ||
            JiBX_binding_01_test_1_1( ictx ) || ictx.isAt( null, "canFdChannels" ) ||
            ictx.isAt( null, "baudRates" ) || ictx.isAt( null, "canBaseClock" );
    }

    //  Test method for optional child structure group
    public static boolean JiBX_binding_03_test_1_87( UnmarshallingContext ictx )
        throws JiBXException {
        // This is the same presence check as the high-speed variant, but limited to the fields
        // shared by the multi-transceiver and low-speed CAN groups.
        return ictx.isAt( null, "configOffset" ) || ictx.isAt( null, "channels" ) ||
            JiBX_binding_01_test_1_1( ictx ) || ictx.isAt( null, "canBaseClock" );
    }

    public static DigitalInConfig JiBX_binding_04_unmarshal_1_88( DigitalInConfig obj, UnmarshallingContext ictx )
        throws JiBXException {
        ictx.pushTrackedObject( obj );
        // Digital input reads its children in this order: channels, optional wake groups, optional
        // keep-awake groups, the required samplingInterval and threshold wrappers, optional analog
        // refs, then protocols, polarities and the wake-up flag.
        String channelsText = WhitespaceConversions.trim( ictx.parseElementText( null, "channels" ) );
        obj.setChannels( channelsText == null ? null : FPGASerializer.deserializeChannels( channelsText ) );
        obj.setWakeGroupList( !JiBX_binding_01_test_1_9( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_10( JiBX_binding_01_newinstance_1_2( obj.getWakeGroupList(), ictx ),
            ictx ) );
        obj.setKeepAwakeGroupList( !JiBX_binding_01_test_1_10( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_11( JiBX_binding_01_newinstance_1_2( obj.getKeepAwakeGroupList(), ictx ),
            ictx ) );
        // samplingInterval and threshold are mandatory. parsePastStartTag throws JiBXException if
        // the element is not next.
        ictx.parsePastStartTag( null, "samplingInterval" );
        obj.setSamplingInterval( JiBX_binding_01_unmarshal_1_19( JiBX_binding_01_newinstance_1_19(
            obj.getSamplingInterval(), ictx ), ictx ) );
        ictx.parsePastCurrentEndTag( null, "samplingInterval" );
        ictx.parsePastStartTag( null, "threshold" );
        obj.setThreshold( JiBX_binding_01_unmarshal_1_20( JiBX_binding_01_newinstance_1_20(
            obj.getThreshold(), ictx ), ictx ) );
        ictx.parsePastCurrentEndTag( null, "threshold" );
        // The analog reference list is optional. When it is absent, the property is set to null,
        // not to an empty list.
        obj.setAnalogRefList( !JiBX_binding_01_test_1_20( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_22( JiBX_binding_01_newinstance_1_2( obj.getAnalogRefList(),
            ictx ), ictx ) );
        // supportedProtocols and supportedPolarities are both required elements. Their text is
        // converted by FPGASerializer.
        String protocolsText = WhitespaceConversions.trim( ictx.parseElementText( null, "supportedProtocols" ) );
        obj.setSupportedProtocols( protocolsText == null ? null :
            FPGASerializer.deserializeDigitalInProtocols( protocolsText ) );
        String polaritiesText = WhitespaceConversions.trim( ictx.parseElementText( null, "supportedPolarities" ) );
        obj.setSupportedPolarities( polaritiesText == null ? null :
            FPGASerializer.deserializeDigitalInPolarities( polaritiesText ) );
        // When enhancedWakeUpConfiguration is absent, it defaults to "false". This lets older
        // documents without the element still parse.
        obj.setEnhancedWakeUpConfiguration( Utility.parseBoolean(
            WhitespaceConversions.trim( ictx.parseElementText( null, "enhancedWakeUpConfiguration", "false" ) ) )
        );
        ictx.popObject();
        return obj;
    }

    public static SocketTypeRange JiBX_binding_04_unmarshal_1_89( SocketTypeRange obj, UnmarshallingContext ictx )
        throws JiBXException {
        ictx.pushTrackedObject( obj );
        // In this range, configOffset is required and parsed as a primitive byte, unlike the
        // optional Byte used for the CAN configurations. A missing element throws JiBXException.
        obj.setConfigOffset( Utility.parseByte( WhitespaceConversions.trim(
            ictx.parseElementText( null, "configOffset" ) ) ) );
        String channelsText = WhitespaceConversions.trim( ictx.parseElementText( null, "channels" ) );
        obj.setChannels( channelsText == null ? null : FPGASerializer.deserializeChannels( channelsText ) );
        String socketText = WhitespaceConversions.trim( ictx.parseElementText( null, "socket" ) );
        // The socket text is mapped to a SocketType by its own deserializer. A missing element
        // throws JiBXException before this point.
        obj.setSocket( socketText == null ? null : SocketType._jibx_deserialize( socketText ) );
        // brrRJ45Switchable is required. ieeeCompliant falls back to "false" when its element is
        // absent.
        obj.setBrrRJ45Switchable( Utility.parseBoolean( WhitespaceConversions.trim(
            ictx.parseElementText( null, "brrRJ45Switchable" ) ) ) );
        obj.setIeeeCompliant( Utility.parseBoolean( WhitespaceConversions.trim(
            ictx.parseElementText( null, "ieeeCompliant", "false" ) ) ) );
        ictx.popObject();
        return obj;
    }

    /**
     * Binding helpers that map the FPGA configuration model to and from XML; the marshal and unmarshal
     * methods for a type must use the same element names and order, or a document written by one
     * cannot be read back by the other.
     */
  /**
   * Reads consecutive socketRange elements and appends them to the list it is given; zero elements
   * leave the list unchanged, and entries already in it are kept.
   */
  public static List JiBX_binding_04_unmarshal_1_90(List arg0,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(arg0);
		while ((((IUnmarshallingContext) ctx).isAt(null, "socketRange"))) {
			ctx.parsePastStartTag(null, "socketRange");
			SocketTypeRange val = JiBX_binding_01_newinstance_1_26(null, ctx);
			val = JiBX_binding_04_unmarshal_1_89(val, ctx);
			ctx.parsePastCurrentEndTag(null, "socketRange");
			arg0.add(val);
		}
		ctx.popObject();
		return arg0;
	}

	public static EthernetSpyConfig JiBX_binding_04_unmarshal_1_91(
			EthernetSpyConfig arg0, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(arg0);
		// The list is obtained from the current getter, so whether older entries remain depends on
		// what that newinstance helper returns.
		arg0.setSocketRangeList(JiBX_binding_04_unmarshal_1_90(
				JiBX_binding_01_newinstance_1_2(arg0.getSocketRangeList(), ctx),
				ctx));
		ctx.popObject();
		return arg0;
	}

	/**
	 * Each optional child is read only if it is the next element, in this order; a child that is
	 * missing or out of order leaves its field null, so the order must match the marshaller's
	 * order.
	 */
	public static FPGA JiBX_binding_04_unmarshal_1_92(FPGA arg0,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(arg0);
		// Reuses the existing HighSpeedCAN object when one is present; an element that is absent
		// clears the field to null and does not keep the old value.
		if (((IUnmarshallingContext) ctx).isAt(null, "HighSpeedCAN")) {
			ctx.parsePastStartTag(null, "HighSpeedCAN");
			HsCanConfig val = JiBX_binding_01_newinstance_1_1(
					arg0.getHighSpeedCAN(), ctx);
			val = JiBX_binding_03_unmarshal_1_80(val, ctx);
			arg0.setHighSpeedCAN(val);
			ctx.parsePastCurrentEndTag(null, "HighSpeedCAN");
		} else {
			arg0.setHighSpeedCAN((HsCanConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "MultiTransceiverCAN")) {
			ctx.parsePastStartTag(null, "MultiTransceiverCAN");
			MtCanConfig val = JiBX_binding_01_newinstance_1_3(
					arg0.getMultiTransceiverCAN(), ctx);
			val = JiBX_binding_03_unmarshal_1_81(val, ctx);
			arg0.setMultiTransceiverCAN(val);
			ctx.parsePastCurrentEndTag(null, "MultiTransceiverCAN");
		} else {
			arg0.setMultiTransceiverCAN((MtCanConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "LowSpeedCAN")) {
			ctx.parsePastStartTag(null, "LowSpeedCAN");
			LsCanConfig val = JiBX_binding_01_newinstance_1_4(
					arg0.getLowSpeedCAN(), ctx);
			val = JiBX_binding_03_unmarshal_1_82(val, ctx);
			arg0.setLowSpeedCAN(val);
			ctx.parsePastCurrentEndTag(null, "LowSpeedCAN");
		} else {
			arg0.setLowSpeedCAN((LsCanConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "MOST25")) {
			ctx.parsePastStartTag(null, "MOST25");
			Most25Config val = JiBX_binding_01_newinstance_1_5(arg0.getMOST25(),
					ctx);
			val = JiBX_binding_01_unmarshal_1_6(val, ctx);
			arg0.setMOST25(val);
			ctx.parsePastCurrentEndTag(null, "MOST25");
		} else {
			arg0.setMOST25((Most25Config) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "MOST150")) {
			ctx.parsePastStartTag(null, "MOST150");
			Most150Config val = JiBX_binding_01_newinstance_1_6(
					arg0.getMOST150(), ctx);
			val = JiBX_binding_01_unmarshal_1_7(val, ctx);
			arg0.setMOST150(val);
			ctx.parsePastCurrentEndTag(null, "MOST150");
		} else {
			arg0.setMOST150((Most150Config) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "ECL")) {
			ctx.parsePastStartTag(null, "ECL");
			EclConfig val = JiBX_binding_01_newinstance_1_7(arg0.getECL(), ctx);
			val = JiBX_binding_01_unmarshal_1_8(val, ctx);
			arg0.setECL(val);
			ctx.parsePastCurrentEndTag(null, "ECL");
		} else {
			arg0.setECL((EclConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "FlexRay")) {
			ctx.parsePastStartTag(null, "FlexRay");
			FlexRayConfig val = JiBX_binding_01_newinstance_1_8(
					arg0.getFlexRay(), ctx);
			val = JiBX_binding_01_unmarshal_1_9(val, ctx);
			arg0.setFlexRay(val);
			ctx.parsePastCurrentEndTag(null, "FlexRay");
		} else {
			arg0.setFlexRay((FlexRayConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "Serial")) {
			ctx.parsePastStartTag(null, "Serial");
			SerialConfig val = JiBX_binding_01_newinstance_1_9(arg0.getSerial(),
					ctx);
			val = JiBX_binding_01_unmarshal_1_12(val, ctx);
			arg0.setSerial(val);
			ctx.parsePastCurrentEndTag(null, "Serial");
		} else {
			arg0.setSerial((SerialConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "LIN")) {
			ctx.parsePastStartTag(null, "LIN");
			LinConfig val = JiBX_binding_01_newinstance_1_12(arg0.getLIN(), ctx);
			val = JiBX_binding_01_unmarshal_1_13(val, ctx);
			arg0.setLIN(val);
			ctx.parsePastCurrentEndTag(null, "LIN");
		} else {
			arg0.setLIN((LinConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "Analog")) {
			ctx.parsePastStartTag(null, "Analog");
			AnalogConfig val = JiBX_binding_01_newinstance_1_13(
					arg0.getAnalog(), ctx);
			val = JiBX_binding_01_unmarshal_1_18(val, ctx);
			arg0.setAnalog(val);
			ctx.parsePastCurrentEndTag(null, "Analog");
		} else {
			arg0.setAnalog((AnalogConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "DigitalIn")) {
			ctx.parsePastStartTag(null, "DigitalIn");
			DigitalInConfig val = JiBX_binding_01_newinstance_1_18(arg0
					.getDigitalIn(), ctx);
			val = JiBX_binding_04_unmarshal_1_88(val, ctx);
			arg0.setDigitalIn(val);
			ctx.parsePastCurrentEndTag(null, "DigitalIn");
		} else {
			arg0.setDigitalIn((DigitalInConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "DigitalOut")) {
			ctx.parsePastStartTag(null, "DigitalOut");
			DigitalOutConfig val = JiBX_binding_01_newinstance_1_23(arg0
					.getDigitalOut(), ctx);
			val = JiBX_binding_01_unmarshal_1_24(val, ctx);
			arg0.setDigitalOut(val);
			ctx.parsePastCurrentEndTag(null, "DigitalOut");
		} else {
			arg0.setDigitalOut((DigitalOutConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "WakeUpLine")) {
			ctx.parsePastStartTag(null, "WakeUpLine");
			WakeUpLineConfig val = JiBX_binding_01_newinstance_1_24(arg0
					.getWakeUpLine(), ctx);
			val = JiBX_binding_01_unmarshal_1_25(val, ctx);
			arg0.setWakeUpLine(val);
			ctx.parsePastCurrentEndTag(null, "WakeUpLine");
		} else {
			arg0.setWakeUpLine((WakeUpLineConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "EthernetSpy")) {
			ctx.parsePastStartTag(null, "EthernetSpy");
			EthernetSpyConfig val = JiBX_binding_01_newinstance_1_25(arg0
					.getEthernetSpy(), ctx);
			val = JiBX_binding_04_unmarshal_1_91(val, ctx);
			arg0.setEthernetSpy(val);
			ctx.parsePastCurrentEndTag(null, "EthernetSpy");
		} else {
			arg0.setEthernetSpy((EthernetSpyConfig) null);
		}

		if (((IUnmarshallingContext) ctx).isAt(null, "EthernetSocket")) {
			ctx.parsePastStartTag(null, "EthernetSocket");
			EthernetSocketConfig val = JiBX_binding_02_newinstance_1_70(arg0
					.getEthernetSocket(), ctx);
			val = JiBX_binding_02_unmarshal_1_72(val, ctx);
			arg0.setEthernetSocket(val);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
		} else {
			arg0.setEthernetSocket((EthernetSocketConfig) null);
		}

		// Passing null as the default makes internalConfig optional: it is null when absent, and
		// the marshaller writes it only when it is non-null.
		arg0.setInternalConfig(ctx.parseElementText(null, "internalConfig",
				null));
		ctx.popObject();
		return arg0;
	}

	/**
	 * Writes DigitalIn children in the order the unmarshaller expects; the optional group lists
	 * and analog refs are skipped when null.
	 */
	public static void JiBX_binding_04_marshal_1_92(DigitalInConfig arg0,
			MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(arg0);
		// The element call returns a context that is used again later for supportedProtocols; the
		// writes in between still go through ctx, so the output order matches the order of these
		// statements.
		MarshallingContext cstack01 = ctx.element(0, "channels",
				FPGASerializer.serializeChannels(arg0.getChannels()));
		if (arg0.getWakeGroupList() != null) {
			JiBX_binding_01_marshal_1_37(arg0.getWakeGroupList(), ctx);
		}

		if (arg0.getKeepAwakeGroupList() != null) {
			JiBX_binding_01_marshal_1_38(arg0.getKeepAwakeGroupList(), ctx);
		}

		// The indexes 3 and 2 declare the tmng and xsi prefixes on this element so that the nested
		// content can use them.
		MarshallingContext cstack1 = ctx.startTagNamespaces(0,
				"samplingInterval", new int[] { 3, 2 }, new String[] { "tmng",
						"xsi" }).closeStartContent();
		JiBX_binding_01_marshal_1_45(arg0.getSamplingInterval(), ctx);
		cstack1.endTag(0, "samplingInterval");
		MarshallingContext cstack2 = ctx.startTagNamespaces(0, "threshold",
				new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
				.closeStartContent();
		JiBX_binding_01_marshal_1_46(arg0.getThreshold(), ctx);
		cstack2.endTag(0, "threshold");
		if (arg0.getAnalogRefList() != null) {
			JiBX_binding_01_marshal_1_48(arg0.getAnalogRefList(), ctx);
		}

		MarshallingContext cstack3 = cstack01.element(0, "supportedProtocols",
				FPGASerializer.serializeDigitalInProtocols(arg0
						.getSupportedProtocols())).element(0,
				"supportedPolarities",
				FPGASerializer.serializeDigitalInPolarities(arg0
						.getSupportedPolarities()));
		// enhancedWakeUpConfiguration is written only when true; false is left out and reads back
		// as the default.
		boolean val = arg0.isEnhancedWakeUpConfiguration();
		if (val) {
			cstack3.element(0, "enhancedWakeUpConfiguration",
					Utility.serializeBoolean(val));
		}

		ctx.popObject();
	}

	/**
	 * Writes the children of one socket range; configOffset is written as a byte, and
	 * ieeeCompliant is written only when true.
	 */
	public static void JiBX_binding_04_marshal_1_93(SocketTypeRange arg0,
			MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(arg0);
		MarshallingContext cstack01 = ctx.element(0, "configOffset",
				Utility.serializeByte(arg0.getConfigOffset())).element(0,
				"channels",
				FPGASerializer.serializeChannels(arg0.getChannels())).element(
				0, "socket", SocketType._jibx_serialize(arg0.getSocket()))
				.element(0, "brrRJ45Switchable",
						Utility.serializeBoolean(arg0.isBrrRJ45Switchable()));
		boolean val = arg0.isIeeeCompliant();
		if (val) {
			cstack01.element(0, "ieeeCompliant", Utility.serializeBoolean(val));
		}

		ctx.popObject();
	}

	/**
	 * Wraps each list entry in its own socketRange element; an empty list produces no output, and
	 * a null list throws NullPointerException in the iterator call.
	 */
	public static void JiBX_binding_04_marshal_1_94(List arg0,
			MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(arg0);
		for (Iterator iter = arg0.iterator(); iter.hasNext();) {
			SocketTypeRange range = (SocketTypeRange) iter.next();
			MarshallingContext cstack0 = ctx.startTagNamespaces(0,
					"socketRange", new int[] { 3, 2 }, new String[] { "tmng",
							"xsi" }).closeStartContent();
			JiBX_binding_04_marshal_1_93(range, ctx);
			cstack0.endTag(0, "socketRange");
		}

		ctx.popObject();
	}

	/**
	 * The socket range list is written with no wrapper element, so the entries appear directly
	 * inside EthernetSpy.
	 */
	public static void JiBX_binding_04_marshal_1_95(EthernetSpyConfig arg0,
			MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(arg0);
		JiBX_binding_04_marshal_1_94(arg0.getSocketRangeList(), ctx);
		ctx.popObject();
	}

	/**
	 * Writes only the non-null interface configs, in the same order the unmarshaller checks them;
	 * skipping null ones is how absent interfaces are represented.
	 */
	public static void JiBX_binding_04_marshal_1_96(FPGA arg0,
			MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(arg0);
		if (arg0.getHighSpeedCAN() != null) {
			HsCanConfig val = arg0.getHighSpeedCAN();
			ctx.startTag(0, "HighSpeedCAN");
			JiBX_binding_03_marshal_1_83(val, ctx);
			ctx.endTag(0, "HighSpeedCAN");
		}

		if (arg0.getMultiTransceiverCAN() != null) {
			MtCanConfig val = arg0.getMultiTransceiverCAN();
			ctx.startTag(0, "MultiTransceiverCAN");
			JiBX_binding_03_marshal_1_84(val, ctx);
			ctx.endTag(0, "MultiTransceiverCAN");
		}

		if (arg0.getLowSpeedCAN() != null) {
			LsCanConfig val = arg0.getLowSpeedCAN();
			ctx.startTag(0, "LowSpeedCAN");
			JiBX_binding_03_marshal_1_85(val, ctx);
			ctx.endTag(0, "LowSpeedCAN");
		}

		if (arg0.getMOST25() != null) {
			Most25Config val = arg0.getMOST25();
			ctx.startTag(0, "MOST25");
			JiBX_binding_01_marshal_1_33(val, ctx);
			ctx.endTag(0, "MOST25");
		}

		if (arg0.getMOST150() != null) {
			Most150Config val = arg0.getMOST150();
			ctx.startTag(0, "MOST150");
			JiBX_binding_01_marshal_1_34(val, ctx);
			ctx.endTag(0, "MOST150");
		}

		if (arg0.getECL() != null) {
			EclConfig val = arg0.getECL();
			ctx.startTag(0, "ECL");
			JiBX_binding_01_marshal_1_35(val, ctx);
			ctx.endTag(0, "ECL");
		}

		if (arg0.getFlexRay() != null) {
			FlexRayConfig val = arg0.getFlexRay();
			ctx.startTag(0, "FlexRay");
			JiBX_binding_01_marshal_1_36(val, ctx);
			ctx.endTag(0, "FlexRay");
		}

		if (arg0.getSerial() != null) {
			SerialConfig val = arg0.getSerial();
			ctx.startTag(0, "Serial");
			JiBX_binding_01_marshal_1_39(val, ctx);
			ctx.endTag(0, "Serial");
		}

		if (arg0.getLIN() != null) {
			LinConfig val = arg0.getLIN();
			ctx.startTag(0, "LIN");
			JiBX_binding_01_marshal_1_40(val, ctx);
			ctx.endTag(0, "LIN");
		}

		if (arg0.getAnalog() != null) {
			AnalogConfig val = arg0.getAnalog();
			ctx.startTag(0, "Analog");
			JiBX_binding_01_marshal_1_44(val, ctx);
			ctx.endTag(0, "Analog");
		}

		if (arg0.getDigitalIn() != null) {
			DigitalInConfig val = arg0.getDigitalIn();
			ctx.startTag(0, "DigitalIn");
			JiBX_binding_04_marshal_1_92(val, ctx);
			ctx.endTag(0, "DigitalIn");
		}

		if (arg0.getDigitalOut() != null) {
			DigitalOutConfig val = arg0.getDigitalOut();
			ctx.startTag(0, "DigitalOut");
			JiBX_binding_01_marshal_1_50(val, ctx);
			ctx.endTag(0, "DigitalOut");
		}

		if (arg0.getWakeUpLine() != null) {
			WakeUpLineConfig val = arg0.getWakeUpLine();
			ctx.startTag(0, "WakeUpLine");
			JiBX_binding_01_marshal_1_51(val, ctx);
			ctx.endTag(0, "WakeUpLine");
		}

		if (arg0.getEthernetSpy() != null) {
			EthernetSpyConfig val = arg0.getEthernetSpy();
			ctx.startTag(0, "EthernetSpy");
			JiBX_binding_04_marshal_1_95(val, ctx);
			ctx.endTag(0, "EthernetSpy");
		}

		if (arg0.getEthernetSocket() != null) {
			EthernetSocketConfig val = arg0.getEthernetSocket();
			ctx.startTag(0, "EthernetSocket");
			JiBX_binding_02_marshal_1_77(val, ctx);
			ctx.endTag(0, "EthernetSocket");
		}

		if (arg0.getInternalConfig() != null) {
			ctx.element(0, "internalConfig", arg0.getInternalConfig());
		}

		ctx.popObject();
	}

	/**
	 * Returns true when the reader is at any element that can start DigitalIn content; it checks
	 * only the next element and does not validate the rest.
	 */
	public static boolean JiBX_binding_04_test_1_96(UnmarshallingContext ctx)
			throws JiBXException {
		return (((ctx.isAt(null, "channels")))
				|| ((JiBX_binding_01_test_1_9(ctx))
						|| ((JiBX_binding_01_test_1_10(ctx))
								|| ((((IUnmarshallingContext) ctx).isAt(null,
										"samplingInterval"))
										|| ((((IUnmarshallingContext) ctx)
												.isAt(null, "threshold"))
												|| ((JiBX_binding_01_test_1_20(ctx))
														|| ((ctx
																.isAt(
																		null,
																		"supportedProtocols"))
																|| ((ctx
																		.isAt(
																				null,
																				"supportedPolarities"))
																		|| ((ctx
																				.isAt(
																						null,
																						"enhancedWakeUpConfiguration")))))))))));
	}

	/**
	 * Returns true when the next element is one of the socket range children, which lets a caller
	 * detect that range content is present.
	 */
	public static boolean JiBX_binding_04_test_1_97(UnmarshallingContext ctx)
			throws JiBXException {
		return (((ctx.isAt(null, "configOffset")))
				|| ((ctx.isAt(null, "channels"))
						|| ((ctx.isAt(null, "socket"))
								|| ((ctx.isAt(null, "brrRJ45Switchable"))
										|| ((ctx.isAt(null, "ieeeCompliant")))))));
	}

	/**
	 * Reads the children of a HighSpeedCAN element in fixed order; configOffset, nmlChannels,
	 * canFdChannels and baudRates may be absent and become null, while channels and canBaseClock
	 * are required and throw JiBXException when missing.
	 */
	public static HsCanConfig JiBX_binding_05_unmarshal_1_98(HsCanConfig arg0,
			UnmarshallingContext ctx) throws JiBXException {
		Object obj;
		ctx.pushTrackedObject(arg0);
		String arg1 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"configOffset", null));
		if (arg1 == null) {
			arg0.setConfigOffset(null);
		} else {
			// Throws NumberFormatException for text outside -128..127 or not a number, so an
			// offset of "200" fails here instead of being wrapped.
			byte val1 = new Byte(arg1).byteValue();
			arg0.setConfigOffset(new Byte(val1));
		}

		String arg2 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"channels"));
		if (arg2 == null) {
			arg0.setChannels(null);
		} else {
			List<Integer> val2 = FPGASerializer.deserializeChannels(arg2);
			arg0.setChannels(val2);
		}

		// The wake group list is read only when its start element is next; otherwise the field is
		// set to null, so any earlier list on the object is dropped.
		if (JiBX_binding_01_test_1_1(ctx)) {
			obj = JiBX_binding_01_newinstance_1_2(arg0.getWakeGroupList(), ctx);
			obj = JiBX_binding_01_unmarshal_1_2((List) obj, ctx);
			arg0.setWakeGroupList((List) obj);
		} else {
			arg0.setWakeGroupList((List) null);
		}

		String arg3 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"nmlChannels", null));
		if (arg3 == null) {
			arg0.setNoMessageLostChannels(null);
		} else {
			List<Integer> val3 = FPGASerializer.deserializeChannels(arg3);
			arg0.setNoMessageLostChannels(val3);
		}

		String arg4 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"canFdChannels", null));
		if (arg4 == null) {
			arg0.setCanFdChannelList(null);
		} else {
			List<Integer> val4 = FPGASerializer.deserializeChannels(arg4);
			arg0.setCanFdChannelList(val4);
		}

		String arg5 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"baudRates", null));
		if (arg5 == null) {
			arg0.setBaudRates(null);
		} else {
			List<CanBaudRate> val5 = FPGASerializer.deserializeBaudRates(arg5);
			arg0.setBaudRates(val5);
		}

		int val6;
		String arg6 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"canBaseClock"));
		// The trimmed text must parse as an int; "16000000" gives 16000000 Hz, while a non-numeric
		// value makes the parse fail.
		val6 = Utility.parseInt(arg6);
		arg0.setCanBaseClockInHz(val6);
		ctx.popObject();
		return arg0;
	}


    /**
     * Static JiBX binding helpers that read and write the FPGA capability model as XML; each unmarshal
     * method reads child elements in a fixed order, so the element order here must match the order the
     * marshal methods write.
     */

	public static LsCanConfig JiBX_binding_05_unmarshal_1_99(
			LsCanConfig lowSpeedCAN, UnmarshallingContext ctx)
			throws JiBXException {

		ctx.pushTrackedObject(lowSpeedCAN);

		// configOffset is optional on read: a missing element gives a null Byte instead of an
		// exception.
		String tmpstring = WhitespaceConversions.trim(ctx.parseElementText(
				null, "configOffset", null));
		lowSpeedCAN.setConfigOffset(tmpstring == null ? null : new Byte(
				tmpstring));
		String tmpstring2 = WhitespaceConversions.trim(ctx.parseElementText(
				null, "channels"));
		lowSpeedCAN.setChannels(tmpstring2 == null ? null
				: FPGASerializer.deserializeChannels(tmpstring2));
		// The wake group list is read only when the test finds its element; otherwise the field is
		// set to null, so any list the object already held is dropped.
		lowSpeedCAN.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
				: JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(
						lowSpeedCAN.getWakeGroupList(), ctx), ctx));
		String tmpstring3 = WhitespaceConversions.trim(ctx.parseElementText(
				null, "nmlChannels", null));
		lowSpeedCAN.setNoMessageLostChannels(tmpstring3 == null ? null
				: FPGASerializer.deserializeChannels(tmpstring3));
		// canBaseClock is required; Utility.parseInt throws JiBXException on missing or
		// non-numeric text.
		lowSpeedCAN.setCanBaseClockInHz(Utility.parseInt(WhitespaceConversions
				.trim(ctx.parseElementText(null, "canBaseClock"))));

		ctx.popObject();
		return lowSpeedCAN;
	}

	public static FlexRayConfig JiBX_binding_05_unmarshal_1_100(
			FlexRayConfig flexRay, UnmarshallingContext ctx)
			throws JiBXException {

		ctx.pushTrackedObject(flexRay);

		String tmpstring = WhitespaceConversions.trim(ctx.parseElementText(
				null, "channels"));
		flexRay.setChannels(tmpstring == null ? null
				: FPGASerializer.deserializeChannels(tmpstring));
		flexRay.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
				: JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(
						flexRay.getWakeGroupList(), ctx), ctx));
		String tmpstring2 = WhitespaceConversions.trim(ctx.parseElementText(
				null, "nmlChannels", null));
		flexRay.setNoMessageLostChannels(tmpstring2 == null ? null
				: FPGASerializer.deserializeChannels(tmpstring2));

		ctx.popObject();
		return flexRay;
	}

	public static SerialConfig JiBX_binding_05_unmarshal_1_101(
			SerialConfig serial, UnmarshallingContext ctx)
			throws JiBXException {

		ctx.pushTrackedObject(serial);

		String tmpstring = WhitespaceConversions.trim(ctx.parseElementText(
				null, "channels"));
		serial.setChannels(tmpstring == null ? null
				: FPGASerializer.deserializeChannels(tmpstring));
		// Serial uses separate test and unmarshal helpers for wake and keep-awake groups, so these
		// two lists are read in this order: wake groups first, then keep-awake groups.
		serial.setWakeGroupList(!JiBX_binding_01_test_1_9(ctx) ? null
				: JiBX_binding_01_unmarshal_1_10(JiBX_binding_01_newinstance_1_2(
						serial.getWakeGroupList(), ctx), ctx));
		serial.setKeepAwakeGroupList(!JiBX_binding_01_test_1_10(ctx) ? null
				: JiBX_binding_01_unmarshal_1_11(JiBX_binding_01_newinstance_1_2(
						serial.getKeepAwakeGroupList(), ctx), ctx));
		String tmpstring2 = WhitespaceConversions.trim(ctx.parseElementText(
				null, "nmlChannels", null));
		serial.setNoMessageLostChannels(tmpstring2 == null ? null
				: FPGASerializer.deserializeChannels(tmpstring2));
		String tmpstring3 = WhitespaceConversions.trim(ctx.parseElementText(
				null, "baudRates"));
		serial.setBaudRates(tmpstring3 == null ? null
				: FPGASerializer.deserializeSerialBaudRates(tmpstring3));
		// ttlCompatible is required; the text must parse as a boolean or a JiBXException is
		// thrown.
		serial.setTTLCompatible(Utility.parseBoolean(WhitespaceConversions
				.trim(ctx.parseElementText(null, "ttlCompatible"))));

		ctx.popObject();
		return serial;
	}

	public static LinConfig JiBX_binding_05_unmarshal_1_102(LinConfig lin,
			UnmarshallingContext ctx) throws JiBXException {

		ctx.pushTrackedObject(lin);

		String tmpstring = WhitespaceConversions.trim(ctx.parseElementText(
				null, "channels"));
		lin.setChannels(tmpstring == null ? null
				: FPGASerializer.deserializeChannels(tmpstring));
		lin.setWakeGroupList(!JiBX_binding_01_test_1_1(ctx) ? null
				: JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(
						lin.getWakeGroupList(), ctx), ctx));
		String tmpstring2 = WhitespaceConversions.trim(ctx.parseElementText(
				null, "nmlChannels", null));
		lin.setNoMessageLostChannels(tmpstring2 == null ? null
				: FPGASerializer.deserializeChannels(tmpstring2));

		ctx.popObject();
		return lin;
	}

	public static SocketTypeRange JiBX_binding_05_unmarshal_1_103(
			SocketTypeRange socketRange, UnmarshallingContext ctx)
			throws JiBXException {

		ctx.pushTrackedObject(socketRange);

		// Unlike the CAN configs, configOffset here is a required primitive byte, so a missing
		// element or a value outside the byte range fails the parse.
		socketRange.setConfigOffset(Utility.parseByte(WhitespaceConversions
				.trim(ctx.parseElementText(null, "configOffset"))));
		String tmpstring = WhitespaceConversions.trim(ctx.parseElementText(
				null, "channels"));
		socketRange.setChannels(tmpstring == null ? null
				: FPGASerializer.deserializeChannels(tmpstring));
		String tmpstring2 = WhitespaceConversions.trim(ctx.parseElementText(
				null, "nmlChannels", null));
		socketRange.setNoMessageLostChannels(tmpstring2 == null ? null
				: FPGASerializer.deserializeChannels(tmpstring2));
		String tmpstring3 = WhitespaceConversions
				.trim(ctx.parseElementText(null, "socket"));
		socketRange
				.setSocket(tmpstring3 == null ? null : SocketType
						._jibx_deserialize(tmpstring3));
		socketRange.setBrrRJ45Switchable(Utility.parseBoolean(WhitespaceConversions
				.trim(ctx.parseElementText(null, "brrRJ45Switchable"))));
		// ieeeCompliant defaults to "false" when absent, matching the writer, which omits the
		// element for false.
		socketRange.setIeeeCompliant(Utility.parseBoolean(WhitespaceConversions
				.trim(ctx.parseElementText(null, "ieeeCompliant", "false"))));

		ctx.popObject();
		return socketRange;
	}

	/**
	 * Appends one SocketTypeRange per consecutive "socketRange" element and stops at the first
	 * element with any other name; zero matching elements leave the list unchanged, and entries
	 * already in the list are kept.
	 */
	public static List JiBX_binding_05_unmarshal_1_104(List list,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(list);

		while (ctx.isAt(null, "socketRange")) {
			ctx.parsePastStartTag(null, "socketRange");
			SocketTypeRange value$ = JiBX_binding_05_unmarshal_1_103(
					JiBX_binding_01_newinstance_1_26(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "socketRange");

			list.add(value$);
		}

		ctx.popObject();
		return list;
	}

	public static EthernetSpyConfig JiBX_binding_05_unmarshal_1_105(
			EthernetSpyConfig ethernetSpy, UnmarshallingContext ctx)
			throws JiBXException {

		ctx.pushTrackedObject(ethernetSpy);

		// The socket range list is always set, even when there are no socketRange elements, so it
		// ends up non-null; the other list fields are set to null when absent.
		ethernetSpy.setSocketRangeList(JiBX_binding_05_unmarshal_1_104(
				JiBX_binding_01_newinstance_1_2(
						ethernetSpy.getSocketRangeList(), ctx), ctx));

		ctx.popObject();
		return ethernetSpy;
	}

	/**
	 * Every child of the FPGA element is optional and must appear in the order checked here; an
	 * element out of order is not matched by its isAt test, so its field is set to null and the
	 * element is left for a later read.
	 */
	public static FPGA JiBX_binding_05_unmarshal_1_106(FPGA fpga,
			UnmarshallingContext ctx) throws JiBXException {

		// pushObject rather than pushTrackedObject is used only for the root FPGA object.
		ctx.pushObject(fpga);

		if (ctx.isAt(null, "HighSpeedCAN")) {
			ctx.parsePastStartTag(null, "HighSpeedCAN");
			fpga.setHighSpeedCAN(JiBX_binding_05_unmarshal_1_98(
					JiBX_binding_01_newinstance_1_1(fpga.getHighSpeedCAN(), ctx),
					ctx));
			ctx.parsePastCurrentEndTag(null, "HighSpeedCAN");
		} else {
			fpga.setHighSpeedCAN((HsCanConfig) null);
		}
		if (ctx.isAt(null, "MultiTransceiverCAN")) {
			ctx.parsePastStartTag(null, "MultiTransceiverCAN");
			fpga.setMultiTransceiverCAN(JiBX_binding_03_unmarshal_1_81(
					JiBX_binding_01_newinstance_1_3(
							fpga.getMultiTransceiverCAN(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "MultiTransceiverCAN");
		} else {
			fpga.setMultiTransceiverCAN((MtCanConfig) null);
		}
		if (ctx.isAt(null, "LowSpeedCAN")) {
			ctx.parsePastStartTag(null, "LowSpeedCAN");
			fpga.setLowSpeedCAN(JiBX_binding_05_unmarshal_1_99(
					JiBX_binding_01_newinstance_1_4(fpga.getLowSpeedCAN(), ctx),
					ctx));
			ctx.parsePastCurrentEndTag(null, "LowSpeedCAN");
		} else {
			fpga.setLowSpeedCAN((LsCanConfig) null);
		}
		if (ctx.isAt(null, "MOST25")) {
			ctx.parsePastStartTag(null, "MOST25");
			fpga.setMOST25(JiBX_binding_01_unmarshal_1_6(
					JiBX_binding_01_newinstance_1_5(fpga.getMOST25(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "MOST25");
		} else {
			fpga.setMOST25((Most25Config) null);
		}
		if (ctx.isAt(null, "MOST150")) {
			ctx.parsePastStartTag(null, "MOST150");
			fpga.setMOST150(JiBX_binding_01_unmarshal_1_7(
					JiBX_binding_01_newinstance_1_6(fpga.getMOST150(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "MOST150");
		} else {
			fpga.setMOST150((Most150Config) null);
		}
		if (ctx.isAt(null, "ECL")) {
			ctx.parsePastStartTag(null, "ECL");
			fpga.setECL(JiBX_binding_01_unmarshal_1_8(
					JiBX_binding_01_newinstance_1_7(fpga.getECL(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "ECL");
		} else {
			fpga.setECL((EclConfig) null);
		}
		if (ctx.isAt(null, "FlexRay")) {
			ctx.parsePastStartTag(null, "FlexRay");
			fpga.setFlexRay(JiBX_binding_05_unmarshal_1_100(
					JiBX_binding_01_newinstance_1_8(fpga.getFlexRay(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "FlexRay");
		} else {
			fpga.setFlexRay((FlexRayConfig) null);
		}
		if (ctx.isAt(null, "Serial")) {
			ctx.parsePastStartTag(null, "Serial");
			fpga.setSerial(JiBX_binding_05_unmarshal_1_101(
					JiBX_binding_01_newinstance_1_9(fpga.getSerial(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "Serial");
		} else {
			fpga.setSerial((SerialConfig) null);
		}
		if (ctx.isAt(null, "LIN")) {
			ctx.parsePastStartTag(null, "LIN");
			fpga.setLIN(JiBX_binding_05_unmarshal_1_102(
					JiBX_binding_01_newinstance_1_12(fpga.getLIN(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "LIN");
		} else {
			fpga.setLIN((LinConfig) null);
		}
		if (ctx.isAt(null, "Analog")) {
			ctx.parsePastStartTag(null, "Analog");
			fpga.setAnalog(JiBX_binding_01_unmarshal_1_18(
					JiBX_binding_01_newinstance_1_13(fpga.getAnalog(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "Analog");
		} else {
			fpga.setAnalog((AnalogConfig) null);
		}
		if (ctx.isAt(null, "DigitalIn")) {
			ctx.parsePastStartTag(null, "DigitalIn");
			fpga.setDigitalIn(JiBX_binding_04_unmarshal_1_88(
					JiBX_binding_01_newinstance_1_18(fpga.getDigitalIn(), ctx),
					ctx));
			ctx.parsePastCurrentEndTag(null, "DigitalIn");
		} else {
			fpga.setDigitalIn((DigitalInConfig) null);
		}
		if (ctx.isAt(null, "DigitalOut")) {
			ctx.parsePastStartTag(null, "DigitalOut");
			fpga.setDigitalOut(JiBX_binding_01_unmarshal_1_24(
					JiBX_binding_01_newinstance_1_23(fpga.getDigitalOut(), ctx),
					ctx));
			ctx.parsePastCurrentEndTag(null, "DigitalOut");
		} else {
			fpga.setDigitalOut((DigitalOutConfig) null);
		}
		if (ctx.isAt(null, "WakeUpLine")) {
			ctx.parsePastStartTag(null, "WakeUpLine");
			fpga.setWakeUpLine(JiBX_binding_01_unmarshal_1_25(
					JiBX_binding_01_newinstance_1_24(fpga.getWakeUpLine(), ctx),
					ctx));
			ctx.parsePastCurrentEndTag(null, "WakeUpLine");
		} else {
			fpga.setWakeUpLine((WakeUpLineConfig) null);
		}
		if (ctx.isAt(null, "EthernetSpy")) {
			ctx.parsePastStartTag(null, "EthernetSpy");
			fpga.setEthernetSpy(JiBX_binding_05_unmarshal_1_105(
					JiBX_binding_01_newinstance_1_25(fpga.getEthernetSpy(), ctx),
					ctx));
			ctx.parsePastCurrentEndTag(null, "EthernetSpy");
		} else {
			fpga.setEthernetSpy((EthernetSpyConfig) null);
		}
		if (ctx.isAt(null, "EthernetSocket")) {
			ctx.parsePastStartTag(null, "EthernetSocket");
			fpga.setEthernetSocket(JiBX_binding_02_unmarshal_1_72(
					JiBX_binding_02_newinstance_1_70(fpga.getEthernetSocket(),
							ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
		} else {
			fpga.setEthernetSocket((EthernetSocketConfig) null);
		}
		// internalConfig is kept as raw untrimmed text, or null when the element is absent.
		fpga.setInternalConfig(ctx.parseElementText(null, "internalConfig",
				null));

		ctx.popObject();
		return fpga;
	}

	/**
	 * Optional fields are written only when non-null, so a round trip keeps them null. The chained
	 * context is reused after each element, and nested lists are written through ctx itself.
	 */
	public static void JiBX_binding_05_marshal_1_106(HsCanConfig highSpeedCAN,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(highSpeedCAN);

		MarshallingContext context = ctx;
		if (highSpeedCAN.getConfigOffset() != null) {
			context = context.element(0, "configOffset", highSpeedCAN
					.getConfigOffset().toString());
		}
		// channels is written unconditionally, and serializeChannels is called even when
		// getChannels() is null.
		MarshallingContext context1 = context.element(0, "channels",
				FPGASerializer.serializeChannels(highSpeedCAN.getChannels()));
		List wakeGroupList = highSpeedCAN.getWakeGroupList();
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_29(wakeGroupList, ctx);
		}
		if (highSpeedCAN.getNoMessageLostChannels() != null) {
			context1 = context1.element(0, "nmlChannels", FPGASerializer
					.serializeChannels(highSpeedCAN.getNoMessageLostChannels()));
		}
		// canFdChannels and baudRates are written here but are not read back by the low-speed,
		// FlexRay or LIN readers in this class.
		if (highSpeedCAN.getCanFdChannelList() != null) {
			context1 = context1.element(0, "canFdChannels", FPGASerializer
					.serializeChannels(highSpeedCAN.getCanFdChannelList()));
		}
		if (highSpeedCAN.getBaudRates() != null) {
			context1 = context1.element(0, "baudRates", FPGASerializer
					.serializeBaudRates(highSpeedCAN.getBaudRates()));
		}
		// canBaseClock is always written last; the reader expects it after the optional elements.
		context1.element(0, "canBaseClock",
				Utility.serializeInt(highSpeedCAN.getCanBaseClockInHz()));

		ctx.popObject();
	}

	/**
	 * Mirrors JiBX_binding_05_unmarshal_1_99: configOffset, channels, wake groups, nmlChannels,
	 * then canBaseClock.
	 */
	public static void JiBX_binding_05_marshal_1_107(LsCanConfig lowSpeedCAN,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(lowSpeedCAN);

		MarshallingContext context = ctx;
		if (lowSpeedCAN.getConfigOffset() != null) {
			context = context.element(0, "configOffset", lowSpeedCAN
					.getConfigOffset().toString());
		}
		MarshallingContext context1 = context.element(0, "channels",
				FPGASerializer.serializeChannels(lowSpeedCAN.getChannels()));
		List wakeGroupList = lowSpeedCAN.getWakeGroupList();
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_29(wakeGroupList, ctx);
		}
		if (lowSpeedCAN.getNoMessageLostChannels() != null) {
			context1 = context1.element(0, "nmlChannels", FPGASerializer
					.serializeChannels(lowSpeedCAN.getNoMessageLostChannels()));
		}
		context1.element(0, "canBaseClock",
				Utility.serializeInt(lowSpeedCAN.getCanBaseClockInHz()));

		ctx.popObject();
	}

	public static void JiBX_binding_05_marshal_1_108(FlexRayConfig flexRay,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(flexRay);

		MarshallingContext context = ctx.element(0, "channels",
				FPGASerializer.serializeChannels(flexRay.getChannels()));
		List wakeGroupList = flexRay.getWakeGroupList();
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_29(wakeGroupList, ctx);
		}
		if (flexRay.getNoMessageLostChannels() != null) {
			context.element(0, "nmlChannels", FPGASerializer
					.serializeChannels(flexRay.getNoMessageLostChannels()));
		}

		ctx.popObject();
	}

	/**
	 * Wake groups are written before keep-awake groups to match the read order; baudRates and
	 * ttlCompatible are always written.
	 */
	public static void JiBX_binding_05_marshal_1_109(SerialConfig serial,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(serial);

		MarshallingContext context = ctx.element(0, "channels",
				FPGASerializer.serializeChannels(serial.getChannels()));
		List wakeGroupList = serial.getWakeGroupList();
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_37(wakeGroupList, ctx);
		}
		List keepAwakeGroupList = serial.getKeepAwakeGroupList();
		if (keepAwakeGroupList != null) {
			JiBX_binding_01_marshal_1_38(keepAwakeGroupList, ctx);
		}
		if (serial.getNoMessageLostChannels() != null) {
			context = context.element(0, "nmlChannels", FPGASerializer
					.serializeChannels(serial.getNoMessageLostChannels()));
		}
		context.element(0, "baudRates",
				FPGASerializer.serializeSerialBaudRates(serial.getBaudRates()))
				.element(0, "ttlCompatible",
						Utility.serializeBoolean(serial.isTTLCompatible()));

		ctx.popObject();
	}

	public static void JiBX_binding_05_marshal_1_110(LinConfig lin,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(lin);

		MarshallingContext context = ctx.element(0, "channels",
				FPGASerializer.serializeChannels(lin.getChannels()));
		List wakeGroupList = lin.getWakeGroupList();
		if (wakeGroupList != null) {
			JiBX_binding_01_marshal_1_29(wakeGroupList, ctx);
		}
		if (lin.getNoMessageLostChannels() != null) {
			context.element(0, "nmlChannels", FPGASerializer
					.serializeChannels(lin.getNoMessageLostChannels()));
		}

		ctx.popObject();
	}

	public static void JiBX_binding_05_marshal_1_111(
			SocketTypeRange socketRange, MarshallingContext ctx)
			throws JiBXException {

		ctx.pushObject(socketRange);

		// configOffset is always written here because it is a primitive, while in the CAN configs
		// it is a nullable Byte.
		MarshallingContext context = ctx.element(0, "configOffset",
				Utility.serializeByte(socketRange.getConfigOffset())).element(
				0, "channels",
				FPGASerializer.serializeChannels(socketRange.getChannels()));
		if (socketRange.getNoMessageLostChannels() != null) {
			context = context.element(0, "nmlChannels", FPGASerializer
					.serializeChannels(socketRange.getNoMessageLostChannels()));
		}
		// socket and brrRJ45Switchable are always written; the reader has no default for either.
		MarshallingContext context1 = context.element(0, "socket",
				SocketType._jibx_serialize(socketRange.getSocket())).element(0,
				"brrRJ45Switchable",
				Utility.serializeBoolean(socketRange.isBrrRJ45Switchable()));
		// only written when true, false is the default when reading
		boolean ieeeCompliant = socketRange.isIeeeCompliant();
		if (ieeeCompliant) {
			context1.element(0, "ieeeCompliant",
					Utility.serializeBoolean(ieeeCompliant));
		}

		ctx.popObject();
	}


    /**
     * JiBX marshalling and unmarshalling helpers for the FPGA configuration and the socket range and
     * Ethernet spy structures.
     */
	// Marshalling methods
	public static void JiBX_binding_05_marshal_1_112(List obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		for (Iterator list1 = obj.iterator(); list1.hasNext();) {
			SocketTypeRange item1 = (SocketTypeRange)list1.next();
			// Each socketRange start tag declares the tmng and xsi prefixes. The int array and the
			// String array are paired by position and must stay the same length.
			ctx.startTagNamespaces(0, "socketRange", new int[] { 3,2 }, new String[] { "tmng", "xsi" }).closeStartContent();
			JiBX_binding_05_marshal_1_111(item1, ctx);
			ctx.endTag(0, "socketRange");
		}
		ctx.popObject();
	}
	
	public static void JiBX_binding_05_marshal_1_113(EthernetSpyConfig obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		// The socket range entries are written directly inside the EthernetSpy element, with no
		// wrapping list element.
		JiBX_binding_05_marshal_1_112(obj.getSocketRangeList(), ctx);
		ctx.popObject();
	}
	
	/**
	 * Each child is written only when non-null. The tag order here is the order the unmarshaller
	 * requires.
	 */
	public static void JiBX_binding_05_marshal_1_114(FPGA obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		if (obj.getHighSpeedCAN() != null) {
			HsCanConfig highSpeedCAN = obj.getHighSpeedCAN();
			ctx.startTag(0, "HighSpeedCAN");
			JiBX_binding_05_marshal_1_106(highSpeedCAN, ctx);
			ctx.endTag(0, "HighSpeedCAN");
		}
		if (obj.getMultiTransceiverCAN() != null) {
			MtCanConfig multiTransceiverCAN = obj.getMultiTransceiverCAN();
			ctx.startTag(0, "MultiTransceiverCAN");
			JiBX_binding_03_marshal_1_84(multiTransceiverCAN, ctx);
			ctx.endTag(0, "MultiTransceiverCAN");
		}
		if (obj.getLowSpeedCAN() != null) {
			LsCanConfig lowSpeedCAN = obj.getLowSpeedCAN();
			ctx.startTag(0, "LowSpeedCAN");
			JiBX_binding_05_marshal_1_107(lowSpeedCAN, ctx);
			ctx.endTag(0, "LowSpeedCAN");
		}
		if (obj.getMOST25() != null) {
			Most25Config most25 = obj.getMOST25();
			ctx.startTag(0, "MOST25");
			JiBX_binding_01_marshal_1_33(most25, ctx);
			ctx.endTag(0, "MOST25");
		}
		if (obj.getMOST150() != null) {
			Most150Config most150 = obj.getMOST150();
			ctx.startTag(0, "MOST150");
			JiBX_binding_01_marshal_1_34(most150, ctx);
			ctx.endTag(0, "MOST150");
		}
		if (obj.getECL() != null) {
			EclConfig ecl = obj.getECL();
			ctx.startTag(0, "ECL");
			JiBX_binding_01_marshal_1_35(ecl, ctx);
			ctx.endTag(0, "ECL");
		}
		if (obj.getFlexRay() != null) {
			FlexRayConfig flexRay = obj.getFlexRay();
			ctx.startTag(0, "FlexRay");
			JiBX_binding_05_marshal_1_108(flexRay, ctx);
			ctx.endTag(0, "FlexRay");
		}
		if (obj.getSerial() != null) {
			SerialConfig serial = obj.getSerial();
			ctx.startTag(0, "Serial");
			JiBX_binding_05_marshal_1_109(serial, ctx);
			ctx.endTag(0, "Serial");
		}
		if (obj.getLIN() != null) {
			LinConfig lin = obj.getLIN();
			ctx.startTag(0, "LIN");
			JiBX_binding_05_marshal_1_110(lin, ctx);
			ctx.endTag(0, "LIN");
		}
		if (obj.getAnalog() != null) {
			AnalogConfig analog = obj.getAnalog();
			ctx.startTag(0, "Analog");
			JiBX_binding_01_marshal_1_44(analog, ctx);
			ctx.endTag(0, "Analog");
		}
		if (obj.getDigitalIn() != null) {
			DigitalInConfig digitalIn = obj.getDigitalIn();
			ctx.startTag(0, "DigitalIn");
			JiBX_binding_04_marshal_1_92(digitalIn, ctx);
			ctx.endTag(0, "DigitalIn");
		}
		if (obj.getDigitalOut() != null) {
			DigitalOutConfig digitalOut = obj.getDigitalOut();
			ctx.startTag(0, "DigitalOut");
			JiBX_binding_01_marshal_1_50(digitalOut, ctx);
			ctx.endTag(0, "DigitalOut");
		}
		if (obj.getWakeUpLine() != null) {
			WakeUpLineConfig wakeUpLine = obj.getWakeUpLine();
			ctx.startTag(0, "WakeUpLine");
			JiBX_binding_01_marshal_1_51(wakeUpLine, ctx);
			ctx.endTag(0, "WakeUpLine");
		}
		if (obj.getEthernetSpy() != null) {
			EthernetSpyConfig ethernetSpy = obj.getEthernetSpy();
			ctx.startTag(0, "EthernetSpy");
			JiBX_binding_05_marshal_1_113(ethernetSpy, ctx);
			ctx.endTag(0, "EthernetSpy");
		}
		if (obj.getEthernetSocket() != null) {
			EthernetSocketConfig ethernetSocket = obj.getEthernetSocket();
			ctx.startTag(0, "EthernetSocket");
			JiBX_binding_02_marshal_1_77(ethernetSocket, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		// internalConfig is written as plain element text, not as a nested structure.
		if (obj.getInternalConfig() != null) {
			ctx.element(0, "internalConfig", obj.getInternalConfig());
		}
		ctx.popObject();
	}
	
	// Test methods
	public static boolean JiBX_binding_05_test_1_114(UnmarshallingContext ctx) throws JiBXException {
		// This returns true when the context is positioned at any element listed here. Callers can
		// use it to decide whether this structure's content starts at the current position.
		return (ctx.isAt(null, "configOffset") || ctx.isAt(null, "channels") || JiBX_binding_01_test_1_1(ctx) ||
			ctx.isAt(null, "nmlChannels") || ctx.isAt(null, "canFdChannels") || ctx.isAt(null, "baudRates") ||
			ctx.isAt(null, "canBaseClock"));
	}
	
	/**
	 * Same check as the method above, except that canFdChannels and baudRates are not counted as a
	 * start here.
	 */
	public static boolean JiBX_binding_05_test_1_115(UnmarshallingContext ctx) throws JiBXException {
		return (ctx.isAt(null, "configOffset") || ctx.isAt(null, "channels") || JiBX_binding_01_test_1_1(ctx) ||
			ctx.isAt(null, "nmlChannels") || ctx.isAt(null, "canBaseClock"));
	}
	
	/**
	 * This returns true at channels, nmlChannels, or anything matched by JiBX_binding_01_test_1_1.
	 * configOffset is not counted as a start.
	 */
	public static boolean JiBX_binding_05_test_1_116(UnmarshallingContext ctx) throws JiBXException {
		return (ctx.isAt(null, "channels") || JiBX_binding_01_test_1_1(ctx) ||
			ctx.isAt(null, "nmlChannels"));
	}
	
	/**
	 * This variant also accepts baudRates and ttlCompatible, and delegates two more checks to
	 * helper tests.
	 */
	public static boolean JiBX_binding_05_test_1_117(UnmarshallingContext ctx) throws JiBXException {
		return (ctx.isAt(null, "channels") || JiBX_binding_01_test_1_9(ctx) ||
			JiBX_binding_01_test_1_10(ctx) || ctx.isAt(null, "nmlChannels") ||
			ctx.isAt(null, "baudRates") || ctx.isAt(null, "ttlCompatible"));
	}
	
	/**
	 * This matches the first possible elements of a socketRange entry, as read by
	 * JiBX_binding_06_unmarshal_1_119.
	 */
	public static boolean JiBX_binding_05_test_1_118(UnmarshallingContext ctx) throws JiBXException {
		return (ctx.isAt(null, "configOffset") || ctx.isAt(null, "channels") || ctx.isAt(null, "nmlChannels") ||
			ctx.isAt(null, "socket") || ctx.isAt(null, "brrRJ45Switchable") || ctx.isAt(null, "ieeeCompliant"));
	}
	
	// Unmarshalling methods
	public static SocketTypeRange JiBX_binding_06_unmarshal_1_119(SocketTypeRange obj, UnmarshallingContext ctx) throws JiBXException {
		// Elements are read in a fixed sequence: configOffset, channels, nmlChannels,
		// ipPortFilter, socket, brrRJ45Switchable, ieeeCompliant. The document must list them in
		// this order. The writer below emits them in the same order, so keep both sides in step
		// when adding or moving an element.
		ctx.pushTrackedObject(obj);
		String text1;
		// configOffset has no default, so the element must be present.
		text1 = ctx.parseElementText(null, "configOffset");
		// configOffset is required and parsed as a Java byte, so only values from -128 to 127 are
		// accepted. Anything outside that range, or text that is not a number, makes the parse
		// fail.
		obj.setConfigOffset(Utility.parseByte(WhitespaceConversions.trim(text1)));
		text1 = WhitespaceConversions.trim(ctx.parseElementText(null, "channels"));
		obj.setChannels(text1 == null ? null : FPGASerializer.deserializeChannels(text1));
		// nmlChannels is optional with a null default. An absent element leaves
		// NoMessageLostChannels null, which matches the writer skipping the element when that
		// value is null.
		text1 = WhitespaceConversions.trim(ctx.parseElementText(null, "nmlChannels", null));
		obj.setNoMessageLostChannels(text1 == null ? null : FPGASerializer.deserializeChannels(text1));
		// ipPortFilter is optional with a default of "false". This default is what lets the writer
		// omit the element whenever the flag is not set.
		text1 = ctx.parseElementText(null, "ipPortFilter", "false");
		obj.setIpPortFilter(Utility.parseBoolean(WhitespaceConversions.trim(text1)));
		// socket is required and is converted through SocketType._jibx_deserialize.
		text1 = WhitespaceConversions.trim(ctx.parseElementText(null, "socket"));
		obj.setSocket(text1 == null ? null : SocketType._jibx_deserialize(text1));
		// brrRJ45Switchable has no default, so this element must always be present in the input.
		text1 = ctx.parseElementText(null, "brrRJ45Switchable");
		obj.setBrrRJ45Switchable(Utility.parseBoolean(WhitespaceConversions.trim(text1)));
		text1 = ctx.parseElementText(null, "ieeeCompliant", "false");
		obj.setIeeeCompliant(Utility.parseBoolean(WhitespaceConversions.trim(text1)));
		ctx.popObject();
		return obj;
	}
	
	public static List JiBX_binding_06_unmarshal_1_120(List obj, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		// Reads consecutive socketRange elements until a different element follows. Each new entry
		// is appended to the list that was passed in, so existing entries stay in place. With no
		// socketRange elements, the list comes back unchanged.
		while (ctx.isAt(null, "socketRange")) {
			ctx.parsePastStartTag(null, "socketRange");
			SocketTypeRange tmp1;
			// Each socketRange element gets its own instance, so entries never share state.
			tmp1 = JiBX_binding_06_unmarshal_1_119(JiBX_binding_01_newinstance_1_26(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "socketRange");
			obj.add(tmp1);
		}
		ctx.popObject();
		return obj;
	}
	
	public static EthernetSpyConfig JiBX_binding_06_unmarshal_1_121(EthernetSpyConfig obj, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		// The existing socket range list is handed to the instance factory first, and the parsed
		// entries are then added to the list it returns.
		obj.setSocketRangeList(JiBX_binding_06_unmarshal_1_120(JiBX_binding_01_newinstance_1_2(obj.getSocketRangeList(), ctx), ctx));
		ctx.popObject();
		return obj;
	}
	
	public static FPGA JiBX_binding_06_unmarshal_1_122(FPGA obj, UnmarshallingContext ctx) throws JiBXException {
		// Each child element is optional but must appear in the order checked here, which is the
		// same order the writer uses. When an element is absent, its field is set to null, so a
		// reused FPGA object keeps no value from an earlier parse.
		ctx.pushObject(obj);
		if (ctx.isAt(null, "HighSpeedCAN")) {
			ctx.parsePastStartTag(null, "HighSpeedCAN");
			// The current field value is passed to the instance factory before the child content
			// is read into the object it returns.
			obj.setHighSpeedCAN(JiBX_binding_05_unmarshal_1_98(JiBX_binding_01_newinstance_1_1(obj.getHighSpeedCAN(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "HighSpeedCAN");
		} else {
			obj.setHighSpeedCAN((HsCanConfig)null);
		}
		if (ctx.isAt(null, "MultiTransceiverCAN")) {
			ctx.parsePastStartTag(null, "MultiTransceiverCAN");
			obj.setMultiTransceiverCAN(JiBX_binding_03_unmarshal_1_81(JiBX_binding_01_newinstance_1_3(obj.getMultiTransceiverCAN(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "MultiTransceiverCAN");
		} else {
			obj.setMultiTransceiverCAN((MtCanConfig)null);
		}
		if (ctx.isAt(null, "LowSpeedCAN")) {
			ctx.parsePastStartTag(null, "LowSpeedCAN");
			obj.setLowSpeedCAN(JiBX_binding_05_unmarshal_1_99(JiBX_binding_01_newinstance_1_4(obj.getLowSpeedCAN(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "LowSpeedCAN");
		} else {
			obj.setLowSpeedCAN((LsCanConfig)null);
		}
		if (ctx.isAt(null, "MOST25")) {
			ctx.parsePastStartTag(null, "MOST25");
			obj.setMOST25(JiBX_binding_01_unmarshal_1_6(JiBX_binding_01_newinstance_1_5(obj.getMOST25(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "MOST25");
		} else {
			obj.setMOST25((Most25Config)null);
		}
		if (ctx.isAt(null, "MOST150")) {
			ctx.parsePastStartTag(null, "MOST150");
			obj.setMOST150(JiBX_binding_01_unmarshal_1_7(JiBX_binding_01_newinstance_1_6(obj.getMOST150(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "MOST150");
		} else {
			obj.setMOST150((Most150Config)null);
		}
		if (ctx.isAt(null, "ECL")) {
			ctx.parsePastStartTag(null, "ECL");
			obj.setECL(JiBX_binding_01_unmarshal_1_8(JiBX_binding_01_newinstance_1_7(obj.getECL(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "ECL");
		} else {
			obj.setECL((EclConfig)null);
		}
		if (ctx.isAt(null, "FlexRay")) {
			ctx.parsePastStartTag(null, "FlexRay");
			obj.setFlexRay(JiBX_binding_05_unmarshal_1_100(JiBX_binding_01_newinstance_1_8(obj.getFlexRay(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "FlexRay");
		} else {
			obj.setFlexRay((FlexRayConfig)null);
		}
		if (ctx.isAt(null, "Serial")) {
			ctx.parsePastStartTag(null, "Serial");
			obj.setSerial(JiBX_binding_05_unmarshal_1_101(JiBX_binding_01_newinstance_1_9(obj.getSerial(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "Serial");
		} else {
			obj.setSerial((SerialConfig)null);
		}
		if (ctx.isAt(null, "LIN")) {
			ctx.parsePastStartTag(null, "LIN");
			obj.setLIN(JiBX_binding_05_unmarshal_1_102(JiBX_binding_01_newinstance_1_12(obj.getLIN(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "LIN");
		} else {
			obj.setLIN((LinConfig)null);
		}
		if (ctx.isAt(null, "Analog")) {
			ctx.parsePastStartTag(null, "Analog");
			obj.setAnalog(JiBX_binding_01_unmarshal_1_18(JiBX_binding_01_newinstance_1_13(obj.getAnalog(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "Analog");
		} else {
			obj.setAnalog((AnalogConfig)null);
		}
		if (ctx.isAt(null, "DigitalIn")) {
			ctx.parsePastStartTag(null, "DigitalIn");
			obj.setDigitalIn(JiBX_binding_04_unmarshal_1_88(JiBX_binding_01_newinstance_1_18(obj.getDigitalIn(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "DigitalIn");
		} else {
			obj.setDigitalIn((DigitalInConfig)null);
		}
		if (ctx.isAt(null, "DigitalOut")) {
			ctx.parsePastStartTag(null, "DigitalOut");
			obj.setDigitalOut(JiBX_binding_01_unmarshal_1_24(JiBX_binding_01_newinstance_1_23(obj.getDigitalOut(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "DigitalOut");
		} else {
			obj.setDigitalOut((DigitalOutConfig)null);
		}
		if (ctx.isAt(null, "WakeUpLine")) {
			ctx.parsePastStartTag(null, "WakeUpLine");
			obj.setWakeUpLine(JiBX_binding_01_unmarshal_1_25(JiBX_binding_01_newinstance_1_24(obj.getWakeUpLine(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "WakeUpLine");
		} else {
			obj.setWakeUpLine((WakeUpLineConfig)null);
		}
		if (ctx.isAt(null, "EthernetSpy")) {
			ctx.parsePastStartTag(null, "EthernetSpy");
			obj.setEthernetSpy(JiBX_binding_06_unmarshal_1_121(JiBX_binding_01_newinstance_1_25(obj.getEthernetSpy(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "EthernetSpy");
		} else {
			obj.setEthernetSpy((EthernetSpyConfig)null);
		}
		if (ctx.isAt(null, "EthernetSocket")) {
			ctx.parsePastStartTag(null, "EthernetSocket");
			obj.setEthernetSocket(JiBX_binding_02_unmarshal_1_72(JiBX_binding_02_newinstance_1_70(obj.getEthernetSocket(), ctx), ctx));
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
		} else {
			obj.setEthernetSocket((EthernetSocketConfig)null);
		}
		// internalConfig is optional with a null default. This matches the writer, which skips it
		// when the value is null. Because it comes last, it must follow every other child element.
		String text1;
		text1 = ctx.parseElementText(null, "internalConfig", null);
		obj.setInternalConfig(text1);
		ctx.popObject();
		return obj;
	}
	
	// Marshalling methods
	public static void JiBX_binding_06_marshal_1_122(SocketTypeRange obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		MarshallingContext context;
		context = ctx.element(0, "configOffset", Utility.serializeByte(obj.getConfigOffset()));
		context = context.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
		// nmlChannels is left out when null. The reader then restores null through its null
		// default.
		if (obj.getNoMessageLostChannels() != null) { 
			context = context.element(0, "nmlChannels", FPGASerializer.serializeChannels(obj.getNoMessageLostChannels()));
		}
		
		// optional flags are only written when set
		boolean ipPortFilter = obj.isIpPortFilter();
		if (ipPortFilter) { 
			context = context.element(0, "ipPortFilter", Utility.serializeBoolean(ipPortFilter));
		}
		
		context = context.element(0, "socket", SocketType._jibx_serialize(obj.getSocket()));
		context = context.element(0, "brrRJ45Switchable", Utility.serializeBoolean(obj.isBrrRJ45Switchable()));
		// The two optional flags, ipPortFilter and ieeeCompliant, are written only when true. The
		// reader falls back to "false" when either element is absent, so a round trip still gives
		// the same values. brrRJ45Switchable has no such default on the reader side, so it is
		// always written.
		boolean ieeeCompliant = obj.isIeeeCompliant();
		if (ieeeCompliant) { 
			context.element(0, "ieeeCompliant", Utility.serializeBoolean(ieeeCompliant));
		}
		
		ctx.popObject();
	}
	
	public static void JiBX_binding_06_marshal_1_123(List obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		for (Iterator list1 = obj.iterator(); list1.hasNext();) {
			SocketTypeRange item1 = (SocketTypeRange)list1.next();
			// The tmng and xsi prefixes are declared on every socketRange element, with the two
			// arrays paired by position.
			ctx.startTagNamespaces(0, "socketRange", new int[] { 3,2 }, new String[] { "tmng", "xsi" }).closeStartContent();
			JiBX_binding_06_marshal_1_122(item1, ctx);
			ctx.endTag(0, "socketRange");
		}
		ctx.popObject();
	}
	
	public static void JiBX_binding_06_marshal_1_124(EthernetSpyConfig obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		// Same layout as above: socketRange entries appear directly under EthernetSpy.
		JiBX_binding_06_marshal_1_123(obj.getSocketRangeList(), ctx);
		ctx.popObject();
	}
	

    /**
     * Static JiBX marshalling and unmarshalling helpers.
     */
    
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
    

    /**
     * JiBX marshalling and unmarshalling helpers for the binding definitions.
     */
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


    // Static helpers used by the JiBX binding to unmarshal and marshal the
    //  MOST25 and MOST150 configuration classes.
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

    // Generated JiBX binding code that converts ECL, serial and MOST150 configuration and channel objects
    // to and from XML.

    /**
     * Writes one MOST150 channel's child elements in a fixed order: controlChannelActive,
     * StreamingChannel, wakeUp, keepAwake, recordNetworkStatus, optional containerID, then
     * MOST150Filter. The reader consumes elements in sequence, so this order must match the
     * unmarshal side.
     */
    public static void JiBX_binding_01_marshal_1_168( Most150Channel object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx.element( 0, "controlChannelActive", Utility.serializeBoolean( object.isControlChannelActive() ) );
        // Index 3 with prefix tmng and index 2 with prefix xsi are declared on this tag. Attribute
        // and element calls below refer to these same indices, so the two arrays must stay in step
        // with each other.
        context = ctx.startTagNamespaces( 0, "StreamingChannel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
        String value;
        value = object.getStreamingChannelLicenseFeature();
        // The licenseFeature attribute is written only when the value is non-null, so a null
        // license feature produces a StreamingChannel start tag with no attribute.
        if( value != null )
        {
            context.attribute( 3, "licenseFeature", value );
        }
        // The start tag must be closed with closeStartContent before child elements are written.
        // Any attribute has to be added before this call.
        context.closeStartContent().element( 0, "active", Utility.serializeBoolean( object.isStreamingChannelActive() ) ).element( 0, "allocMessagesOnly",
                Utility.serializeBoolean( object.isStreamingChannelAllocMessagesOnly() ) ).endTag( 0, "StreamingChannel" );
        context = context.element( 0, "wakeUp", Utility.serializeBoolean( object.isWakeUp() ) ).element( 0, "keepAwake", Utility.serializeBoolean( object.isKeepAwake() ) )
                .element( 0, "recordNetworkStatus", Utility.serializeBoolean( object.isRecordNetworkStatus() ) );
        long containerID = object.getContainerID();
        // A containerID of 0 is treated as absent and is not written. The readers default a
        // missing containerID to "0", so a zero value survives a round trip without appearing in
        // the XML.
        if( containerID != 0 )
        {
            context.element( 0, "containerID", Utility.serializeLong( containerID ) );
        }
        context = ctx.startTagNamespaces( 0, "MOST150Filter", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
        context.closeStartContent();
        // The filter content is written by a separate method between this start tag and end tag.
        // That method receives ctx, not context, because both refer to the same writer.
        JiBX_binding_01_marshal_1_167( object.getMOST150Filter(), ctx );
        context.endTag( 0, "MOST150Filter" );
        // Every pushObject here is matched by a popObject, so the context's object stack is left
        // as it was found. Keep the two paired if early returns are added.
        ctx.popObject();
    }

    /**
     * Each list entry is wrapped in its own Channel element. An empty list writes nothing. Every
     * entry must be a Most150Channel, or the cast throws ClassCastException.
     */
    public static void JiBX_binding_01_marshal_1_169( List object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        for( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            Most150Channel item = (Most150Channel)iter.next();
            MarshallingContext context = ctx.startTagNamespaces( 0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
            context.closeStartContent();
            JiBX_binding_01_marshal_1_168( item, ctx );
            context.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_170( MOST150Configuration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        List channelList = object.getChannelList();
        // A null channel list writes no Channel elements at all. On read, that is
        // indistinguishable from an empty list.
        if( channelList != null )
        {
            JiBX_binding_01_marshal_1_169( channelList, ctx );
        }
        ctx.popObject();
    }

    /**
     * Returns true when the reader is positioned at any element that can begin MOST150 channel
     * content. The caller uses this to decide whether optional content is present.
     */
    public static boolean JiBX_binding_01_test_1_170( UnmarshallingContext ctx ) throws JiBXException
    {
        return ctx.isAt( null, "controlChannelActive" ) || ctx.isAt( null, "StreamingChannel" ) || ctx.isAt( null, "wakeUp" ) || ctx.isAt( null, "keepAwake" ) || ctx.isAt( null, "recordNetworkStatus" ) || ctx.isAt( null, "containerID" ) || ctx.isAt( null, "MOST150Filter" );
    }

    public static boolean JiBX_binding_01_test_1_171( UnmarshallingContext ctx ) throws JiBXException
    {
        // Same presence check for packet, MDP and MEP channel content. It also delegates to two
        // other test methods for nested groups, so adding an element to those groups changes this
        // result.
        return ctx.isAt( null, "packetChannelActive" ) || ctx.isAt( null, "MDPChannelActive" ) || ctx.isAt( null, "MDPMsgLength" ) || ctx.isAt( null, "MDPFilterActive" ) || JiBX_binding_01_test_1_148( ctx ) || ctx.isAt( null, "MEPChannelActive" ) || ctx.isAt( null, "MEPMsgLength" ) || ctx.isAt( null, "MEPFilterActive" ) || JiBX_binding_01_test_1_162( ctx ) || ctx.isAt( null, "MDPMsgLengthLimitActive" ) || ctx.isAt( null, "MEPMsgLengthLimitActive" );
    }

    /**
     * Reuses the object passed in when there is one, and only creates a new configuration when
     * given null.
     */
    public static EclConfiguration JiBX_binding_01_newinstance_1_171( EclConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new EclConfiguration();
        }
        return object;
    }

    public static EclConfiguration JiBX_binding_01_unmarshalAttr_1_171( EclConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        // The tracked push lets parse errors report this object. It is popped before returning.
        ctx.pushTrackedObject( object );
        // Both attributes are optional and default to null when missing. backupArchive is looked
        // up in the bpng namespace URI, and schemaLocation in the XML Schema instance namespace.
        object.setBackupArchive( ctx.attributeText( "http://www.braveto.de/bpng", "backupArchive", null ) );
        object.setSchemaLocation( ctx.attributeText( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null ) );
        ctx.popObject();
        return object;
    }

    public static EclChannel JiBX_binding_01_newinstance_1_172( EclChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new EclChannel();
        }
        return object;
    }

    public static EclChannel JiBX_binding_01_unmarshal_1_172( EclChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        // Element order is fixed: active, wakeUp, keepAwake, eclNodeClass, then optional
        // containerID. The boolean and int elements have no default, so a missing one raises a
        // JiBXException.
        object.setActive( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "active" ) ) ) );
        object.setWakeUp( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "wakeUp" ) ) ) );
        object.setKeepAwake( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        object.setEclNodeClass( Utility.parseInt( WhitespaceConversions.trim( ctx.parseElementText( null, "eclNodeClass" ) ) ) );
        // The default "0" makes containerID optional and matches the marshal side, which omits a
        // zero value.
        object.setContainerID( Utility.parseLong( WhitespaceConversions.trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        ctx.popObject();
        return object;
    }

    public static List JiBX_binding_01_unmarshal_1_173( List object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        // Reads consecutive Channel elements until the next element is not a Channel. The list
        // passed in is appended to, not cleared.
        while( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            EclChannel item = JiBX_binding_01_newinstance_1_172( null, ctx );
            item = JiBX_binding_01_unmarshal_1_172( item, ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            object.add( item );
        }
        ctx.popObject();
        return object;
    }

    public static EclConfiguration JiBX_binding_01_unmarshal_1_174( EclConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        // When the channel content test fails, the list is set to null rather than left as it was.
        // Otherwise the existing list, or a new one, is filled.
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_01_unmarshal_1_173( JiBX_binding_01_newinstance_1_2( object.getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }

    public static void JiBX_binding_01_marshalAttr_1_174( EclConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx;
        String value;
        value = object.getBackupArchive();
        if( value != null )
        {
            // Index 3 is the tmng prefix and index 2 is xsi, matching the namespaces declared by
            // the enclosing start tag. Null values are skipped, mirroring the optional read.
            context.attribute( 3, "backupArchive", value );
        }
        value = object.getSchemaLocation();
        if( value != null )
        {
            context.attribute( 2, "schemaLocation", value );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_174( EclChannel object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx.element( 0, "active", Utility.serializeBoolean( object.isActive() ) );
        // Written in the same order that unmarshal_1_172 reads them. eclNodeClass is always
        // written, since an int has no absent value.
        context = context.element( 0, "wakeUp", Utility.serializeBoolean( object.isWakeUp() ) ).element( 0, "keepAwake", Utility.serializeBoolean( object.isKeepAwake() ) ).element( 0, "eclNodeClass", Utility.serializeInt( object.getEclNodeClass() ) );
        long containerID = object.getContainerID();
        if( containerID != 0 )
        {
            context.element( 0, "containerID", Utility.serializeLong( containerID ) );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_175( List object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        for( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            EclChannel item = (EclChannel)iter.next();
            MarshallingContext context = ctx.startTagNamespaces( 0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
            context.closeStartContent();
            JiBX_binding_01_marshal_1_174( item, ctx );
            context.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_176( EclConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        List channelList = object.getChannelList();
        if( channelList != null )
        {
            JiBX_binding_01_marshal_1_175( channelList, ctx );
        }
        ctx.popObject();
    }

    public static boolean JiBX_binding_01_test_1_176( UnmarshallingContext ctx ) throws JiBXException
    {
        // True when positioned at any ECL channel child element, so optional ECL channel content
        // can be detected.
        return ctx.isAt( null, "active" ) || ctx.isAt( null, "wakeUp" ) || ctx.isAt( null, "keepAwake" ) || ctx.isAt( null, "eclNodeClass" ) || ctx.isAt( null, "containerID" );
    }

    public static SerialConfiguration JiBX_binding_01_newinstance_1_176( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new SerialConfiguration();
        }
        return object;
    }

    public static SerialConfiguration JiBX_binding_01_unmarshalAttr_1_176( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        object.setBackupArchive( ctx.attributeText( "http://www.braveto.de/bpng", "backupArchive", null ) );
        object.setSchemaLocation( ctx.attributeText( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null ) );
        ctx.popObject();
        return object;
    }

    public static SerialChannel JiBX_binding_01_newinstance_1_177( SerialChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new SerialChannel();
        }
        return object;
    }

    public static SerialChannel JiBX_binding_01_unmarshal_1_177( SerialChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        // Element order here must match marshal_1_179. channelID, the three booleans, name and the
        // six enumerations are required. ECUID and containerID are optional.
        object.setChannelID( Utility.parseInt( WhitespaceConversions.trim( ctx.parseElementText( null, "channelID" ) ) ) );
        object.setActive( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "active" ) ) ) );
        object.setWakeUp( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "wakeUp" ) ) ) );
        object.setKeepAwake( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // name is taken untrimmed, unlike the other fields, so surrounding whitespace is kept.
        object.setName( ctx.parseElementText( null, "name" ) );
        String text;
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        // A null text maps to a null enumeration value. Non-null text goes through the enum's own
        // deserializer, which decides how unknown text is handled.
        object.setBaudrate( text == null ? null : SerialBaudRate._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "dataBits" ) );
        object.setDataBits( text == null ? null : SerialDataBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "stopBits" ) );
        object.setStopBits( text == null ? null : SerialStopBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "parity" ) );
        object.setParity( text == null ? null : SerialParity._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "protocol" ) );
        object.setProtocol( text == null ? null : SerialProtocolType._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "transceiver" ) );
        object.setSerialTranceiver( text == null ? null : SerialTransceiver._jibx_deserialize( text ) );
        // ECUID is optional and becomes null when missing. The marshal side likewise writes it
        // only when non-null.
        object.setEcuId( ctx.parseElementText( null, "ECUID", null ) );
        object.setContainerID( Utility.parseLong( WhitespaceConversions.trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        ctx.popObject();
        return object;
    }

    public static List JiBX_binding_01_unmarshal_1_178( List object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        while( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            SerialChannel item = JiBX_binding_01_newinstance_1_177( null, ctx );
            item = JiBX_binding_01_unmarshal_1_177( item, ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            object.add( item );
        }
        ctx.popObject();
        return object;
    }

    public static SerialConfiguration JiBX_binding_01_unmarshal_1_179( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_01_unmarshal_1_178( JiBX_binding_01_newinstance_1_2( object.getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }

    public static void JiBX_binding_01_marshalAttr_1_179( SerialConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx;
        String value;
        value = object.getBackupArchive();
        if( value != null )
        {
            context.attribute( 3, "backupArchive", value );
        }
        value = object.getSchemaLocation();
        if( value != null )
        {
            context.attribute( 2, "schemaLocation", value );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_179( SerialChannel object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        // Every field except ECUID and containerID is written unconditionally, in the order the
        // readers expect.
        MarshallingContext context = ctx.element( 0, "channelID", Utility.serializeInt( object.getChannelID() ) );
        context = context.element( 0, "active", Utility.serializeBoolean( object.isActive() ) );
        context = context.element( 0, "wakeUp", Utility.serializeBoolean( object.isWakeUp() ) );
        context = context.element( 0, "keepAwake", Utility.serializeBoolean( object.isKeepAwake() ) );
        context = context.element( 0, "name", object.getName() );
        context = context.element( 0, "baudRate", SerialBaudRate._jibx_serialize( object.getBaudrate() ) );
        context = context.element( 0, "dataBits", SerialDataBits._jibx_serialize( object.getDataBits() ) );
        context = context.element( 0, "stopBits", SerialStopBits._jibx_serialize( object.getStopBits() ) );
        context = context.element( 0, "parity", SerialParity._jibx_serialize( object.getParity() ) );
        context = context.element( 0, "protocol", SerialProtocolType._jibx_serialize( object.getProtocol() ) );
        context = context.element( 0, "transceiver", SerialTransceiver._jibx_serialize( object.getSerialTranceiver() ) );
        String value;
        // An empty but non-null ECUID is still written, so it reads back as an empty string, not
        // null.
        value = object.getEcuId();
        if( value != null )
        {
            context.element( 0, "ECUID", value );
        }
        long containerID = object.getContainerID();
        if( containerID != 0 )
        {
            context.element( 0, "containerID", Utility.serializeLong( containerID ) );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_180( List object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        for( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            SerialChannel item = (SerialChannel)iter.next();
            MarshallingContext context = ctx.startTagNamespaces( 0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
            context.closeStartContent();
            JiBX_binding_01_marshal_1_179( item, ctx );
            context.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_181( SerialConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        List channelList = object.getChannelList();
        if( channelList != null )
        {
            JiBX_binding_01_marshal_1_180( channelList, ctx );
        }
        ctx.popObject();
    }

    public static boolean JiBX_binding_01_test_1_181( UnmarshallingContext ctx ) throws JiBXException
    {
        // Presence test for serial channel content. It must list every element that can appear
        // first in a serial channel.
        return ctx.isAt( null, "channelID" ) || ctx.isAt( null, "active" ) || ctx.isAt( null, "wakeUp" ) || ctx.isAt( null, "keepAwake" ) || ctx.isAt( null, "name" ) || ctx.isAt( null, "baudRate" ) || ctx.isAt( null, "dataBits" ) || ctx.isAt( null, "stopBits" ) || ctx.isAt( null, "parity" ) || ctx.isAt( null, "protocol" ) || ctx.isAt( null, "transceiver" ) || ctx.isAt( null, "ECUID" ) || ctx.isAt( null, "containerID" );
    }

    /**
     * Same layout as unmarshal_1_177, with the optional nml element added. XML written with nml
     * present can only be read by this variant, because the other reader expects name right after
     * keepAwake.
     */
    public static SerialChannel JiBX_binding_02_unmarshal_1_181( SerialChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        object.setChannelID( Utility.parseInt( WhitespaceConversions.trim( ctx.parseElementText( null, "channelID" ) ) ) );
        object.setActive( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "active" ) ) ) );
        object.setWakeUp( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "wakeUp" ) ) ) );
        object.setKeepAwake( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // This reader also accepts an optional nml element between keepAwake and name, defaulting
        // to false when missing. The marshal method above writes no nml element, so output from it
        // always reads back as false.
        object.setNoMessageLostMode( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "nml", "false" ) ) ) );
        object.setName( ctx.parseElementText( null, "name" ) );
        String text;
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        object.setBaudrate( text == null ? null : SerialBaudRate._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "dataBits" ) );
        object.setDataBits( text == null ? null : SerialDataBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "stopBits" ) );
        object.setStopBits( text == null ? null : SerialStopBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "parity" ) );
        object.setParity( text == null ? null : SerialParity._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "protocol" ) );
        object.setProtocol( text == null ? null : SerialProtocolType._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "transceiver" ) );
        object.setSerialTranceiver( text == null ? null : SerialTransceiver._jibx_deserialize( text ) );
        object.setEcuId( ctx.parseElementText( null, "ECUID", null ) );
        object.setContainerID( Utility.parseLong( WhitespaceConversions.trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        ctx.popObject();
        return object;
    }

    public static List JiBX_binding_02_unmarshal_1_182( List object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        while( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // The instance factory is shared with the binding_01 path. Only the field reader
            // differs.
            SerialChannel item = JiBX_binding_01_newinstance_1_177( null, ctx );
            item = JiBX_binding_02_unmarshal_1_181( item, ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            object.add( item );
        }
        ctx.popObject();
        return object;
    }

    public static SerialConfiguration JiBX_binding_02_unmarshal_1_183( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        // Like the binding_01 serial reader, this sets the list to null when no channel content is
        // found. Otherwise it fills the existing list, or a new one.
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_02_unmarshal_1_182( JiBX_binding_01_newinstance_1_2( object.getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }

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

	public static List JiBX_binding_01_unmarshal_1_199(List list, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(list);
		// Each Controller element found in a row becomes one new FlexRayCtrlConfig; the loop stops
		// at the first sibling with another name, so an empty run leaves the list unchanged.
		while(((IUnmarshallingContext)ctx).isAt((String)null, "Controller")) {
			ctx.parsePastStartTag((String)null, "Controller");
			// A fresh controller instance is created for every element, so entries added to the
			// list never share state.
			FlexRayCtrlConfig controller = JiBX_binding_01_unmarshal_1_198(JiBX_binding_01_newinstance_1_195((FlexRayCtrlConfig)null, ctx), ctx);
			ctx.parsePastCurrentEndTag((String)null, "Controller");
			list.add(controller);
		}
		ctx.popObject();
		return list;
	}

	public static FlexRayConfiguration JiBX_binding_01_unmarshal_1_200(FlexRayConfiguration configuration, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(configuration);
		// the controller list is only read when a controller element follows, otherwise it is cleared
		configuration.setControllerList(!JiBX_binding_01_test_1_194(ctx) ? null
				: JiBX_binding_01_unmarshal_1_199(JiBX_binding_01_newinstance_1_2(configuration.getControllerList(), ctx), ctx));
		ctx.popObject();
		return configuration;
	}

	public static void JiBX_binding_01_marshalAttr_1_200(FlexRayConfiguration configuration, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(configuration);
		MarshallingContext context = ctx;
		if(configuration.getBackupArchive() != null) {
			// Attributes are written only when non-null, so a configuration without backupArchive
			// or schemaLocation produces no empty attributes.
			context = context.attribute(3, "backupArchive", configuration.getBackupArchive());
		}
		if(configuration.getSchemaLocation() != null) {
			context.attribute(2, "schemaLocation", configuration.getSchemaLocation());
		}
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_200(FlexRayChannelConfig channel, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(channel);
		MarshallingContext context = ctx.element(0, "channelID", Utility.serializeInt(channel.getChannelID()))
				.element(0, "active", Utility.serializeBoolean(channel.isActive()))
				.element(0, "wakeUp", Utility.serializeBoolean(channel.isWakeUp()))
				.element(0, "keepAwake", Utility.serializeBoolean(channel.isKeepAwake()))
				.element(0, "name", channel.getName());
		long containerID = channel.getContainerID();
		// A containerID of 0 is treated as unset and the element is left out; the reader supplies
		// 0 again when it is missing.
		if(containerID != 0L) {
			context = context.element(0, "containerID", Utility.serializeLong(containerID));
		}
		context.element(0, "recordNullFrames", Utility.serializeBoolean(channel.isRecordNullFrames()))
				.element(0, "recordSyncFrames", Utility.serializeBoolean(channel.isRecordSyncFrames()))
				.element(0, "recordStartupFrames", Utility.serializeBoolean(channel.isRecordStartupFrames()))
				.element(0, "recordStaticFrames", Utility.serializeBoolean(channel.isRecordStaticFrames()))
				.element(0, "recordDynamicFrames", Utility.serializeBoolean(channel.isRecordDynamicFrames()))
				.element(0, "recordSymbols", Utility.serializeBoolean(channel.isRecordSymbols()))
				.element(0, "whiteListFiltering", Utility.serializeBoolean(channel.isWhiteListFiltering()));
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_201(List list, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(list);
		Iterator iterator = list.iterator();
		while(iterator.hasNext()) {
			FlexRayChannelConfig channel = (FlexRayChannelConfig)iterator.next();
			// Each Channel start tag declares the same two namespace prefixes, so every element is
			// self-contained when written.
			ctx.startTagNamespaces(0, "Channel", new int[] {3, 2}, new String[] {"tmng", "xsi"}).closeStartContent();
			JiBX_binding_01_marshal_1_200(channel, ctx);
			ctx.endTag(0, "Channel");
		}
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_202(FlexRayCtrlConfig controller, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(controller);
		ctx.element(0, "controllerID", Utility.serializeInt(controller.getControllerID()))
				.element(0, "baudRate", FlexRayBaudRate._jibx_serialize(controller.getBaudrate()));
		List channelList = controller.getChannelList();
		// A null channel list writes nothing, matching the reader, which sets null when no Channel
		// element is present.
		if(channelList != null) {
			JiBX_binding_01_marshal_1_201(channelList, ctx);
		}
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_203(List list, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(list);
		Iterator iterator = list.iterator();
		while(iterator.hasNext()) {
			FlexRayCtrlConfig controller = (FlexRayCtrlConfig)iterator.next();
			ctx.startTagNamespaces(0, "Controller", new int[] {3, 2}, new String[] {"tmng", "xsi"}).closeStartContent();
			JiBX_binding_01_marshal_1_202(controller, ctx);
			ctx.endTag(0, "Controller");
		}
		ctx.popObject();
	}

	public static void JiBX_binding_01_marshal_1_204(FlexRayConfiguration configuration, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(configuration);
		List controllerList = configuration.getControllerList();
		// A null controller list writes no Controller elements; an empty list has the same output,
		// but reads back as null.
		if(controllerList != null) {
			JiBX_binding_01_marshal_1_203(controllerList, ctx);
		}
		ctx.popObject();
	}

	public static boolean JiBX_binding_01_test_1_204(UnmarshallingContext ctx) throws JiBXException {
		// True when the reader is positioned at any element that can start controller content,
		// including the channel test for a controller without leading fields.
		return (ctx.isAt(null, "controllerID") || ctx.isAt(null, "baudRate") || JiBX_binding_01MungeAdapter.JiBX_binding_01_test_1_126(ctx));
	}

	public static boolean JiBX_binding_01_test_1_205(UnmarshallingContext ctx) throws JiBXException {
		// Lists every element name of the first channel layout; this layout has no "nml" entry.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "name") || ctx.isAt(null, "containerID") || ctx.isAt(null, "recordNullFrames") || ctx.isAt(null, "recordSyncFrames") || ctx.isAt(null, "recordStartupFrames") || ctx.isAt(null, "recordStaticFrames") || ctx.isAt(null, "recordDynamicFrames") || ctx.isAt(null, "recordSymbols") || ctx.isAt(null, "whiteListFiltering"));
	}

	public static FlexRayChannelConfig JiBX_binding_02_unmarshal_1_205(FlexRayChannelConfig channel, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(channel);
		// Elements are read in a fixed order; any element out of this sequence makes parsing fail,
		// except the optional ones with defaults.
		channel.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		channel.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		channel.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		channel.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		// optional element, defaults to false when absent
		channel.setNoMessageLostMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "nml", "false"))));
		// The name text is kept untrimmed, unlike the numeric and boolean fields, so surrounding
		// whitespace is preserved.
		channel.setName(ctx.parseElementText(null, "name"));
		// optional element, defaults to 0 when absent
		channel.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID", "0"))));
		channel.setRecordNullFrames(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "recordNullFrames"))));
		channel.setRecordSyncFrames(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "recordSyncFrames"))));
		channel.setRecordStartupFrames(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "recordStartupFrames"))));
		channel.setRecordStaticFrames(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "recordStaticFrames"))));
		channel.setRecordDynamicFrames(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "recordDynamicFrames"))));
		channel.setRecordSymbols(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "recordSymbols"))));
		channel.setWhiteListFiltering(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "whiteListFiltering"))));
		ctx.popObject();
		return channel;
	}

	public static List JiBX_binding_02_unmarshal_1_206(List list, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(list);
		// Reads consecutive Channel elements, creating a new channel for each and appending it to
		// the given list.
		while(((IUnmarshallingContext)ctx).isAt((String)null, "Channel")) {
			ctx.parsePastStartTag((String)null, "Channel");
			FlexRayChannelConfig channel = JiBX_binding_02_unmarshal_1_205(JiBX_binding_01_newinstance_1_196((FlexRayChannelConfig)null, ctx), ctx);
			ctx.parsePastCurrentEndTag((String)null, "Channel");
			list.add(channel);
		}
		ctx.popObject();
		return list;
	}

	public static FlexRayCtrlConfig JiBX_binding_02_unmarshal_1_207(FlexRayCtrlConfig controller, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(controller);
		controller.setControllerID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "controllerID"))));
		String baudRateText = WhitespaceConversions.trim(ctx.parseElementText(null, "baudRate"));
		// A missing baudRate text yields a null baud rate instead of a deserialization call on
		// null.
		controller.setBaudrate(baudRateText == null ? null : FlexRayBaudRate._jibx_deserialize(baudRateText));
		// When no channel element follows, the channel list is set to null rather than to an empty
		// list, and the marshaller then writes no Channel elements at all.
		controller.setChannelList(!JiBX_binding_01_test_1_126(ctx) ? null
				: JiBX_binding_02_unmarshal_1_206(JiBX_binding_01_newinstance_1_2(controller.getChannelList(), ctx), ctx));
		ctx.popObject();
		return controller;
	}

	public static List JiBX_binding_02_unmarshal_1_208(List list, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(list);
		while(((IUnmarshallingContext)ctx).isAt((String)null, "Controller")) {
			ctx.parsePastStartTag((String)null, "Controller");
			FlexRayCtrlConfig controller = JiBX_binding_02_unmarshal_1_207(JiBX_binding_01_newinstance_1_195((FlexRayCtrlConfig)null, ctx), ctx);
			ctx.parsePastCurrentEndTag((String)null, "Controller");
			list.add(controller);
		}
		ctx.popObject();
		return list;
	}

	/**
	 * Second layout of the FlexRay configuration reader; it differs from the first only in the
	 * controller and channel readers it delegates to.
	 */
	public static FlexRayConfiguration JiBX_binding_02_unmarshal_1_209(FlexRayConfiguration configuration, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(configuration);
		configuration.setControllerList(!JiBX_binding_01_test_1_194(ctx) ? null
				: JiBX_binding_02_unmarshal_1_208(JiBX_binding_01_newinstance_1_2(configuration.getControllerList(), ctx), ctx));
		ctx.popObject();
		return configuration;
	}

	public static void JiBX_binding_02_marshal_1_209(FlexRayChannelConfig channel, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(channel);
		// Element order here must match the reader, with "nml" placed between keepAwake and name.
		MarshallingContext context = ctx.element(0, "channelID", Utility.serializeInt(channel.getChannelID()))
				.element(0, "active", Utility.serializeBoolean(channel.isActive()))
				.element(0, "wakeUp", Utility.serializeBoolean(channel.isWakeUp()))
				.element(0, "keepAwake", Utility.serializeBoolean(channel.isKeepAwake()));
		boolean noMessageLostMode = channel.isNoMessageLostMode();
		// Only a true flag produces an "nml" element; false is carried by its absence and the
		// reader's default.
		if(noMessageLostMode) {
			context = context.element(0, "nml", Utility.serializeBoolean(noMessageLostMode));
		}
		MarshallingContext nameContext = context.element(0, "name", channel.getName());
		long containerID = channel.getContainerID();
		// Same rule as the nml flag above: 0 is never written, so the optional read with default
		// "0" restores it.
		if(containerID != 0L) {
			nameContext = nameContext.element(0, "containerID", Utility.serializeLong(containerID));
		}
		nameContext.element(0, "recordNullFrames", Utility.serializeBoolean(channel.isRecordNullFrames()))
				.element(0, "recordSyncFrames", Utility.serializeBoolean(channel.isRecordSyncFrames()))
				.element(0, "recordStartupFrames", Utility.serializeBoolean(channel.isRecordStartupFrames()))
				.element(0, "recordStaticFrames", Utility.serializeBoolean(channel.isRecordStaticFrames()))
				.element(0, "recordDynamicFrames", Utility.serializeBoolean(channel.isRecordDynamicFrames()))
				.element(0, "recordSymbols", Utility.serializeBoolean(channel.isRecordSymbols()))
				.element(0, "whiteListFiltering", Utility.serializeBoolean(channel.isWhiteListFiltering()));
		ctx.popObject();
	}

	public static void JiBX_binding_02_marshal_1_210(List list, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(list);
		Iterator iterator = list.iterator();
		while(iterator.hasNext()) {
			FlexRayChannelConfig channel = (FlexRayChannelConfig)iterator.next();
			ctx.startTagNamespaces(0, "Channel", new int[] {3, 2}, new String[] {"tmng", "xsi"}).closeStartContent();
			JiBX_binding_02_marshal_1_209(channel, ctx);
			ctx.endTag(0, "Channel");
		}
		ctx.popObject();
	}

	public static void JiBX_binding_02_marshal_1_211(FlexRayCtrlConfig controller, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(controller);
		ctx.element(0, "controllerID", Utility.serializeInt(controller.getControllerID()))
				.element(0, "baudRate", FlexRayBaudRate._jibx_serialize(controller.getBaudrate()));
		List channelList = controller.getChannelList();
		if(channelList != null) {
			JiBX_binding_02_marshal_1_210(channelList, ctx);
		}
		ctx.popObject();
	}

	public static void JiBX_binding_02_marshal_1_212(List list, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(list);
		Iterator iterator = list.iterator();
		while(iterator.hasNext()) {
			FlexRayCtrlConfig controller = (FlexRayCtrlConfig)iterator.next();
			ctx.startTagNamespaces(0, "Controller", new int[] {3, 2}, new String[] {"tmng", "xsi"}).closeStartContent();
			JiBX_binding_02_marshal_1_211(controller, ctx);
			ctx.endTag(0, "Controller");
		}
		ctx.popObject();
	}

	public static void JiBX_binding_02_marshal_1_213(FlexRayConfiguration configuration, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(configuration);
		List controllerList = configuration.getControllerList();
		if(controllerList != null) {
			JiBX_binding_02_marshal_1_212(controllerList, ctx);
		}
		ctx.popObject();
	}

	public static boolean JiBX_binding_02_test_1_213(UnmarshallingContext ctx) throws JiBXException {
		// Same check for the second channel layout, which adds the optional "nml" element.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "nml") || ctx.isAt(null, "name") || ctx.isAt(null, "containerID") || ctx.isAt(null, "recordNullFrames") || ctx.isAt(null, "recordSyncFrames") || ctx.isAt(null, "recordStartupFrames") || ctx.isAt(null, "recordStaticFrames") || ctx.isAt(null, "recordDynamicFrames") || ctx.isAt(null, "recordSymbols") || ctx.isAt(null, "whiteListFiltering"));
	}

	public static HsCanConfiguration JiBX_binding_01_newinstance_1_213(HsCanConfiguration configuration, UnmarshallingContext ctx) throws JiBXException {
		// Reuses an existing instance when one is passed and creates a new one only for null.
		if(configuration == null) {
			configuration = new HsCanConfiguration();
		}
		return configuration;
	}

	public static HsCanConfiguration JiBX_binding_01_unmarshalAttr_1_213(HsCanConfiguration configuration, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(configuration);
		// Both attributes are optional; a missing attribute leaves the field null.
		configuration.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		configuration.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
		ctx.popObject();
		return configuration;
	}

	public static HsCanChannel JiBX_binding_01_newinstance_1_214(HsCanChannel channel, UnmarshallingContext ctx) throws JiBXException {
		if(channel == null) {
			channel = new HsCanChannel();
		}
		return channel;
	}

	public static HsCanChannel JiBX_binding_01_unmarshal_1_214(HsCanChannel channel, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(channel);
		channel.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		channel.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		channel.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		channel.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		channel.setName(ctx.parseElementText(null, "name"));
		channel.setBtrModeActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "btrMode"))));
		channel.setBTR0(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "BTR0"))));
		channel.setBTR1(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "BTR1"))));
		// The CANFilter element is required at this position; its content is parsed by the filter
		// reader, which reuses the channel's existing filter when present.
		ctx.parsePastStartTag((String)null, "CANFilter");
		channel.setCANFilter(JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_unmarshal_1_16(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14(channel.getCANFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag((String)null, "CANFilter");
		// optional element, defaults to 0 when absent
		channel.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID", "0"))));
		String baudRateText = WhitespaceConversions.trim(ctx.parseElementText(null, "baudRate"));
		channel.setBaudrate(baudRateText == null ? null : CanBaudRate._jibx_deserialize(baudRateText));
		channel.setAcknowledge(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "acknowledge"))));
		channel.setCanfdActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "canfdActive"))));
		String dataBaudRateText = WhitespaceConversions.trim(ctx.parseElementText(null, "canfdDataBaudrate"));
		// A missing CAN FD data baud rate or version becomes null instead of a deserialization
		// call on null.
		channel.setCanfdDataBaudrate(dataBaudRateText == null ? null : HsCanFdDataBaudRate._jibx_deserialize(dataBaudRateText));
		String versionText = WhitespaceConversions.trim(ctx.parseElementText(null, "canfdVersion"));
		channel.setCanfdVersion(versionText == null ? null : HsCanFdVersion._jibx_deserialize(versionText));
		channel.setTsaActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tsaActive"))));
		ctx.popObject();
		return channel;
	}

	public static List JiBX_binding_01_unmarshal_1_215(List list, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(list);
		while(((IUnmarshallingContext)ctx).isAt((String)null, "Channel")) {
			ctx.parsePastStartTag((String)null, "Channel");
			HsCanChannel channel = JiBX_binding_01_unmarshal_1_214(JiBX_binding_01_newinstance_1_214((HsCanChannel)null, ctx), ctx);
			ctx.parsePastCurrentEndTag((String)null, "Channel");
			list.add(channel);
		}
		ctx.popObject();
		return list;
	}

	public static HsCanConfiguration JiBX_binding_01_unmarshal_1_216(HsCanConfiguration configuration, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(configuration);
		// The HS-CAN channel list is read only if the next element can start a channel; otherwise
		// it is set to null.
		configuration.setChannelList(!JiBX_binding_01_test_1_126(ctx) ? null
				: JiBX_binding_01_unmarshal_1_215(JiBX_binding_01_newinstance_1_2(configuration.getChannelList(), ctx), ctx));
		ctx.popObject();
		return configuration;
	}


    /**
     * JiBX marshalling and unmarshalling helpers for the HS-CAN and LS-CAN channel configurations.
     */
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

    /**
     * Static JiBX binding helpers for LsCanConfiguration and its LsCanChannel list, in three schema
     * revisions: _01 has no maxErrorFrames or nml, _02 adds maxErrorFrames, _03 adds the optional nml
     * element as well. Element order in each unmarshal method must match the marshal method of the
     * same revision, because parseElementText reads elements strictly in sequence.
     */


    /**
     * Reads the backupArchive and xsi:schemaLocation attributes of the root element; both are
     * optional, so a missing attribute leaves the property null.
     */
    public static LsCanConfiguration JiBX_binding_01_unmarshalAttr_1_226( LsCanConfiguration object,
                                                                          UnmarshallingContext ctx ) throws JiBXException
    {

        // Tracked push so that errors raised while reading attributes can be reported against this
        // configuration object.
        ctx.pushTrackedObject( object );
        object.setBackupArchive( ctx.attributeText( "http://www.braveto.de/bpng", "backupArchive", null ) );
        object.setSchemaLocation( ctx.attributeText( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation",
                                                     null ) );
        ctx.popObject();
        return object;
    }


    /**
     * Reuses the given channel when one is supplied and creates a fresh LsCanChannel only for
     * null, so callers that pass null always get a new instance.
     */
    public static LsCanChannel JiBX_binding_01_newinstance_1_227( LsCanChannel a_instance,
                                                                  UnmarshallingContext ctx ) throws JiBXException
    {

        if ( a_instance == null )
        {
            a_instance = new LsCanChannel();
        }
        return a_instance;
    }


    /**
     * Reads one channel of the _01 layout; every element here except containerID is required and
     * must appear in exactly this order, otherwise the parser throws a JiBXException.
     */
    public static LsCanChannel JiBX_binding_01_unmarshal_1_227( LsCanChannel a_instance,
                                                                UnmarshallingContext ctx ) throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        a_instance.setChannelID( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "channelID" ) ) ) );
        a_instance.setActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "active" ) ) ) );
        a_instance.setWakeUp( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "wakeUp" ) ) ) );
        a_instance.setKeepAwake( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // The name text is taken as is, without trimming, so surrounding whitespace inside the
        // element is kept.
        a_instance.setName( ctx.parseElementText( null, "name" ) );
        a_instance.setRcInterface( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "rcInterface" ) ) ) );
        a_instance.setBtrModeActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "btrMode" ) ) ) );
        a_instance.setBTR0( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR0" ) ) ) );
        a_instance.setBTR1( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR1" ) ) ) );
        // CANFilter is a wrapper element whose content is handed to the shared filter binding; the
        // start tag has to be consumed first and the matching end tag afterwards so the cursor
        // lands on containerID.
        ctx.parsePastStartTag( null, "CANFilter" );
        // The existing filter object is passed in for reuse, so a channel that already holds a
        // filter is filled in place rather than replaced.
        a_instance.setCANFilter( JiBX_bindingEthernetFilter_v01MungeAdapter.
                JiBX_globalbinding_v01_unmarshal_1_16( JiBX_bindingEthernetFilter_v01MungeAdapter
                        .JiBX_globalbinding_v01_newinstance_1_14( a_instance.getCANFilter(), ctx ), ctx ) );
        ctx.parsePastCurrentEndTag( null, "CANFilter" );
        // containerID is optional and defaults to "0" when absent, matching the marshal side,
        // which omits the element for 0.
        a_instance.setContainerID( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        String s;
        // A missing baudRate element yields null and leaves the baud rate unset instead of calling
        // the enum deserializer.
        s = org.jibx.runtime.WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        a_instance.setBaudrate( s == null ? null : CanBaudRate._jibx_deserialize( s ) );
        a_instance.setAcknowledge( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "acknowledge" ) ) ) );
        a_instance.setTsaActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "tsaActive" ) ) ) );
        ctx.popObject();
        return a_instance;
    }


    /**
     * Appends every consecutive Channel element to the given list; zero Channel elements leave the
     * list unchanged, and existing entries are kept, not cleared.
     */
    public static List JiBX_binding_01_unmarshal_1_228( List a_instance, UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        while ( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // Passing null forces a new LsCanChannel for each element, so list entries never share
            // an instance.
            LsCanChannel channel = JiBX_binding_01_unmarshal_1_227( JiBX_binding_01_newinstance_1_227( null, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            a_instance.add( channel );
        }
        ctx.popObject();
        return a_instance;
    }


    /**
     * Fills the channel list only if the cursor is at content the test method accepts; otherwise
     * the list is set to null, not to an empty list.
     */
    public static LsCanConfiguration JiBX_binding_01_unmarshal_1_229( LsCanConfiguration object,
                                                                      UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        // The existing list is handed to the newinstance helper so it can be reused, and the
        // channels read are then appended to it.
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_01_unmarshal_1_228( JiBX_binding_01_newinstance_1_2( object
                .getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }


    /**
     * Writes the root attributes, skipping any that are null, so a round trip keeps an absent
     * attribute absent.
     */
    public static void JiBX_binding_01_marshalAttr_1_229( LsCanConfiguration object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        // attribute returns the context to chain on; the schemaLocation call is the last in the
        // chain, so its result is not kept.
        MarshallingContext nictx = ctx;
        if ( object.getBackupArchive() != null )
            nictx = nictx.attribute( 3, "backupArchive", object.getBackupArchive() );
        if ( object.getSchemaLocation() != null )
            nictx.attribute( 2, "schemaLocation", object.getSchemaLocation() );
        ctx.popObject();
    }


    /**
     * Writes one channel in the _01 layout, in the exact order JiBX_binding_01_unmarshal_1_227
     * expects.
     */
    public static void JiBX_binding_01_marshal_1_229( LsCanChannel object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        // The raw channel ID is written rather than the value set through setChannelID on reading.
        ctx.element( 0, "channelID", org.jibx.runtime.Utility.serializeInt( object.getRawChannelID() ) );
        ctx.element( 0, "active", org.jibx.runtime.Utility.serializeBoolean( object.isActive() ) );
        ctx.element( 0, "wakeUp", org.jibx.runtime.Utility.serializeBoolean( object.isWakeUp() ) );
        ctx.element( 0, "keepAwake", org.jibx.runtime.Utility.serializeBoolean( object.isKeepAwake() ) );
        ctx.element( 0, "name", object.getName() );
        ctx.element( 0, "rcInterface", org.jibx.runtime.Utility.serializeBoolean( object.isRcInterface() ) );
        ctx.element( 0, "btrMode", org.jibx.runtime.Utility.serializeBoolean( object.isBtrModeActive() ) );
        ctx.element( 0, "BTR0", org.jibx.runtime.Utility.serializeLong( object.getBTR0() ) );
        ctx.element( 0, "BTR1", org.jibx.runtime.Utility.serializeLong( object.getBTR1() ) );
        // The CANFilter start tag redeclares the tmng and xsi prefixes for namespace indexes 3 and
        // 2, so the filter content written by the shared binding can use them.
        ctx.startTagNamespaces( 0, "CANFilter", new int[]
                {
                        3, 2
                }, new String[]
                {
                        "tmng", "xsi"
                } ).closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17( object.getCANFilter(), ctx );
        ctx.endTag( 0, "CANFilter" );
        long longval;
        longval = object.getContainerID();
        // A containerID of 0 is left out entirely; the reader supplies 0 again, so 0 round-trips
        // while the document stays smaller.
        if ( longval != 0L )
        {
            ctx.element( 0, "containerID", org.jibx.runtime.Utility.serializeLong( longval ) );
        }
        ctx.element( 0, "baudRate", CanBaudRate._jibx_serialize( object.getBaudrate() ) );
        ctx.element( 0, "acknowledge", org.jibx.runtime.Utility.serializeBoolean( object.isAcknowledge() ) );
        ctx.element( 0, "tsaActive", org.jibx.runtime.Utility.serializeBoolean( object.isTsaActive() ) );
        ctx.popObject();
    }


    /**
     * Each list entry is cast to LsCanChannel; a list holding any other type fails with
     * ClassCastException part way through the output.
     */
    public static void JiBX_binding_01_marshal_1_230( List object, MarshallingContext ctx ) throws JiBXException
    {

        ctx.pushObject( object );
        for ( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            LsCanChannel obj = (LsCanChannel) iter.next();
            ctx.startTagNamespaces( 0, "Channel", new int[]
                    {
                            3, 2
                    }, new String[]
                    {
                            "tmng", "xsi"
                    } ).closeStartContent();
            JiBX_binding_01_marshal_1_229( obj, ctx );
            ctx.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }


    /**
     * A null channel list writes nothing; an empty list also writes nothing, so both read back the
     * same way.
     */
    public static void JiBX_binding_01_marshal_1_231( LsCanConfiguration object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        List obj;
        obj = object.getChannelList();
        if ( obj != null )
        {
            JiBX_binding_01_marshal_1_230( obj, ctx );
        }
        ctx.popObject();
    }


    /**
     * True if the cursor is at any element that can begin or appear in an _01 channel body, which
     * lets a caller tell whether optional channel content is present.
     */
    public static boolean JiBX_binding_01_test_1_231( UnmarshallingContext ctx ) throws JiBXException
    {

        return ( ctx.isAt( null, "channelID" ) ) || ( ctx.isAt( null, "active" ) ) || ( ctx.isAt( null, "wakeUp" ) )
               || ( ctx.isAt( null, "keepAwake" ) ) || ( ctx.isAt( null, "name" ) )
               || ( ctx.isAt( null, "rcInterface" ) ) || ( ctx.isAt( null, "btrMode" ) )
               || ( ctx.isAt( null, "BTR0" ) ) || ( ctx.isAt( null, "BTR1" ) )
               || ( (IUnmarshallingContext) ctx ).isAt( null, "CANFilter" ) || ( ctx.isAt( null, "containerID" ) )
               || ( ctx.isAt( null, "baudRate" ) ) || ( ctx.isAt( null, "acknowledge" ) )
               || ( ctx.isAt( null, "tsaActive" ) );
    }


    /**
     * The _02 channel layout: the _01 layout with the required maxErrorFrames element between
     * acknowledge and tsaActive. Reading an _01 document with this method fails at that point.
     */
    public static LsCanChannel JiBX_binding_02_unmarshal_1_231( LsCanChannel a_instance,
                                                                UnmarshallingContext ctx ) throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        a_instance.setChannelID( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "channelID" ) ) ) );
        a_instance.setActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "active" ) ) ) );
        a_instance.setWakeUp( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "wakeUp" ) ) ) );
        a_instance.setKeepAwake( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        a_instance.setName( ctx.parseElementText( null, "name" ) );
        a_instance.setRcInterface( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "rcInterface" ) ) ) );
        a_instance.setBtrModeActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "btrMode" ) ) ) );
        a_instance.setBTR0( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR0" ) ) ) );
        a_instance.setBTR1( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR1" ) ) ) );
        ctx.parsePastStartTag( null, "CANFilter" );
        a_instance.setCANFilter( JiBX_bindingEthernetFilter_v01MungeAdapter.
                JiBX_globalbinding_v01_unmarshal_1_16( JiBX_bindingEthernetFilter_v01MungeAdapter
                        .JiBX_globalbinding_v01_newinstance_1_14( a_instance.getCANFilter(), ctx ), ctx ) );
        ctx.parsePastCurrentEndTag( null, "CANFilter" );
        a_instance.setContainerID( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        String s;
        s = org.jibx.runtime.WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        a_instance.setBaudrate( s == null ? null : CanBaudRate._jibx_deserialize( s ) );
        a_instance.setAcknowledge( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "acknowledge" ) ) ) );
        // maxErrorFrames has no default, so a document without it is rejected here.
        a_instance.setMaxErrorFrames( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "maxErrorFrames" ) ) ) );
        a_instance.setTsaActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "tsaActive" ) ) ) );
        ctx.popObject();
        return a_instance;
    }


    /**
     * Same list handling as the _01 variant, but each Channel is read with the _02 layout.
     */
    public static List JiBX_binding_02_unmarshal_1_232( List a_instance, UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        while ( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // The instance factory is shared across revisions, since creating a channel does not
            // depend on the layout.
            LsCanChannel channel = JiBX_binding_02_unmarshal_1_231( JiBX_binding_01_newinstance_1_227( null, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            a_instance.add( channel );
        }
        ctx.popObject();
        return a_instance;
    }


    /**
     * The presence check is the same for all three revisions, so only the per-channel reader
     * differs.
     */
    public static LsCanConfiguration JiBX_binding_02_unmarshal_1_233( LsCanConfiguration object,
                                                                      UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_02_unmarshal_1_232( JiBX_binding_01_newinstance_1_2( object
                .getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }


    /**
     * Writes one channel in the _02 layout; maxErrorFrames is always written, even when zero.
     */
    public static void JiBX_binding_02_marshal_1_233( LsCanChannel object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        ctx.element( 0, "channelID", org.jibx.runtime.Utility.serializeInt( object.getRawChannelID() ) );
        ctx.element( 0, "active", org.jibx.runtime.Utility.serializeBoolean( object.isActive() ) );
        ctx.element( 0, "wakeUp", org.jibx.runtime.Utility.serializeBoolean( object.isWakeUp() ) );
        ctx.element( 0, "keepAwake", org.jibx.runtime.Utility.serializeBoolean( object.isKeepAwake() ) );
        ctx.element( 0, "name", object.getName() );
        ctx.element( 0, "rcInterface", org.jibx.runtime.Utility.serializeBoolean( object.isRcInterface() ) );
        ctx.element( 0, "btrMode", org.jibx.runtime.Utility.serializeBoolean( object.isBtrModeActive() ) );
        ctx.element( 0, "BTR0", org.jibx.runtime.Utility.serializeLong( object.getBTR0() ) );
        ctx.element( 0, "BTR1", org.jibx.runtime.Utility.serializeLong( object.getBTR1() ) );
        ctx.startTagNamespaces( 0, "CANFilter", new int[]
                {
                        3, 2
                }, new String[]
                {
                        "tmng", "xsi"
                } ).closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17( object.getCANFilter(), ctx );
        ctx.endTag( 0, "CANFilter" );
        long longval;
        longval = object.getContainerID();
        if ( longval != 0L )
        {
            ctx.element( 0, "containerID", org.jibx.runtime.Utility.serializeLong( longval ) );
        }
        ctx.element( 0, "baudRate", CanBaudRate._jibx_serialize( object.getBaudrate() ) );
        ctx.element( 0, "acknowledge", org.jibx.runtime.Utility.serializeBoolean( object.isAcknowledge() ) );
        ctx.element( 0, "maxErrorFrames", org.jibx.runtime.Utility.serializeInt( object.getMaxErrorFrames() ) );
        ctx.element( 0, "tsaActive", org.jibx.runtime.Utility.serializeBoolean( object.isTsaActive() ) );
        ctx.popObject();
    }


    public static void JiBX_binding_02_marshal_1_234( List object, MarshallingContext ctx ) throws JiBXException
    {

        ctx.pushObject( object );
        for ( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            LsCanChannel obj = (LsCanChannel) iter.next();
            ctx.startTagNamespaces( 0, "Channel", new int[]
                    {
                            3, 2
                    }, new String[]
                    {
                            "tmng", "xsi"
                    } ).closeStartContent();
            JiBX_binding_02_marshal_1_233( obj, ctx );
            ctx.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }


    public static void JiBX_binding_02_marshal_1_235( LsCanConfiguration object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        List obj;
        obj = object.getChannelList();
        if ( obj != null )
        {
            JiBX_binding_02_marshal_1_234( obj, ctx );
        }
        ctx.popObject();
    }


    /**
     * Same presence check as the _01 variant, extended with maxErrorFrames.
     */
    public static boolean JiBX_binding_02_test_1_235( UnmarshallingContext ctx ) throws JiBXException
    {

        return ( ctx.isAt( null, "channelID" ) ) || ( ctx.isAt( null, "active" ) ) || ( ctx.isAt( null, "wakeUp" ) )
               || ( ctx.isAt( null, "keepAwake" ) ) || ( ctx.isAt( null, "name" ) )
               || ( ctx.isAt( null, "rcInterface" ) ) || ( ctx.isAt( null, "btrMode" ) )
               || ( ctx.isAt( null, "BTR0" ) ) || ( ctx.isAt( null, "BTR1" ) )
               || ( (IUnmarshallingContext) ctx ).isAt( null, "CANFilter" ) || ( ctx.isAt( null, "containerID" ) )
               || ( ctx.isAt( null, "baudRate" ) ) || ( ctx.isAt( null, "acknowledge" ) )
               || ( ctx.isAt( null, "maxErrorFrames" ) ) || ( ctx.isAt( null, "tsaActive" ) );
    }


    /**
     * The _03 channel layout: the _02 layout plus the optional nml element directly after
     * keepAwake.
     */
    public static LsCanChannel JiBX_binding_03_unmarshal_1_235( LsCanChannel a_instance,
                                                                UnmarshallingContext ctx ) throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        a_instance.setChannelID( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "channelID" ) ) ) );
        a_instance.setActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "active" ) ) ) );
        a_instance.setWakeUp( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "wakeUp" ) ) ) );
        a_instance.setKeepAwake( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // nml defaults to "false" when absent, so documents without it still parse, with the mode
        // switched off.
        a_instance.setNoMessageLostMode( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "nml", "false" ) ) ) );
        a_instance.setName( ctx.parseElementText( null, "name" ) );
        a_instance.setRcInterface( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "rcInterface" ) ) ) );
        a_instance.setBtrModeActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "btrMode" ) ) ) );
        a_instance.setBTR0( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR0" ) ) ) );
        a_instance.setBTR1( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR1" ) ) ) );
        ctx.parsePastStartTag( null, "CANFilter" );
        a_instance.setCANFilter( JiBX_bindingEthernetFilter_v01MungeAdapter.
                JiBX_globalbinding_v01_unmarshal_1_16( JiBX_bindingEthernetFilter_v01MungeAdapter
                        .JiBX_globalbinding_v01_newinstance_1_14( a_instance.getCANFilter(), ctx ), ctx ) );
        ctx.parsePastCurrentEndTag( null, "CANFilter" );
        a_instance.setContainerID( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        String s;
        s = org.jibx.runtime.WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        a_instance.setBaudrate( s == null ? null : CanBaudRate._jibx_deserialize( s ) );
        a_instance.setAcknowledge( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "acknowledge" ) ) ) );
        a_instance.setMaxErrorFrames( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "maxErrorFrames" ) ) ) );
        a_instance.setTsaActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "tsaActive" ) ) ) );
        ctx.popObject();
        return a_instance;
    }


    public static List JiBX_binding_03_unmarshal_1_236( List a_instance, UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        while ( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // Each Channel is read with the _03 layout.
            LsCanChannel channel = JiBX_binding_03_unmarshal_1_235( JiBX_binding_01_newinstance_1_227( null, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            a_instance.add( channel );
        }
        ctx.popObject();
        return a_instance;
    }


    public static LsCanConfiguration JiBX_binding_03_unmarshal_1_237( LsCanConfiguration object,
                                                                      UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_03_unmarshal_1_236( JiBX_binding_01_newinstance_1_2( object
                .getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }


    /**
     * Writes one channel in the _03 layout; nml sits between keepAwake and name, matching the
     * reader's order.
     */
    public static void JiBX_binding_03_marshal_1_237( LsCanChannel object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        ctx.element( 0, "channelID", org.jibx.runtime.Utility.serializeInt( object.getRawChannelID() ) );
        ctx.element( 0, "active", org.jibx.runtime.Utility.serializeBoolean( object.isActive() ) );
        ctx.element( 0, "wakeUp", org.jibx.runtime.Utility.serializeBoolean( object.isWakeUp() ) );
        ctx.element( 0, "keepAwake", org.jibx.runtime.Utility.serializeBoolean( object.isKeepAwake() ) );
        boolean nml;
        nml = object.isNoMessageLostMode();
        // nml is written only when true; false is dropped and restored by the reader's "false"
        // default, so the output matches the _02 shape whenever the mode is off.
        if ( nml )
        {
            ctx.element( 0, "nml", org.jibx.runtime.Utility.serializeBoolean( nml ) );
        }
        ctx.element( 0, "name", object.getName() );
        ctx.element( 0, "rcInterface", org.jibx.runtime.Utility.serializeBoolean( object.isRcInterface() ) );
        ctx.element( 0, "btrMode", org.jibx.runtime.Utility.serializeBoolean( object.isBtrModeActive() ) );
        ctx.element( 0, "BTR0", org.jibx.runtime.Utility.serializeLong( object.getBTR0() ) );
        ctx.element( 0, "BTR1", org.jibx.runtime.Utility.serializeLong( object.getBTR1() ) );
        ctx.startTagNamespaces( 0, "CANFilter", new int[]
                {
                        3, 2
                }, new String[]
                {
                        "tmng", "xsi"
                } ).closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17( object.getCANFilter(), ctx );
        ctx.endTag( 0, "CANFilter" );
        long longval;
        longval = object.getContainerID();
        if ( longval != 0L )
        {
            ctx.element( 0, "containerID", org.jibx.runtime.Utility.serializeLong( longval ) );
        }
        ctx.element( 0, "baudRate", CanBaudRate._jibx_serialize( object.getBaudrate() ) );
        ctx.element( 0, "acknowledge", org.jibx.runtime.Utility.serializeBoolean( object.isAcknowledge() ) );
        ctx.element( 0, "maxErrorFrames", org.jibx.runtime.Utility.serializeInt( object.getMaxErrorFrames() ) );
        ctx.element( 0, "tsaActive", org.jibx.runtime.Utility.serializeBoolean( object.isTsaActive() ) );
        ctx.popObject();
    }



    /**
     * Inner binding support class to map the different internal representations to their respective
     * XML representation.
     */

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
