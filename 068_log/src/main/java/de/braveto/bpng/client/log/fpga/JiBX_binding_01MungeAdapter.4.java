package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.model.AnalogConfig;
import de.braveto.bpng.client.log.fpga.model.DigitalInConfig;
import de.braveto.bpng.client.log.fpga.model.DigitalOutConfig;
import de.braveto.bpng.client.log.fpga.model.EclConfig;
import de.braveto.bpng.client.log.fpga.model.EthernetSocketConfig;
import de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig;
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
import de.braveto.bpng.client.log.fpga.model.SocketTypeRange;
import de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig;
import de.braveto.bpng.client.log.global.EthernetSpeed;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static JiBX binding helpers that convert the FPGA configuration model to and from XML. Each
 * unmarshal method reads child elements in a fixed order, so element order in the XML must match
 * the order of calls here, and each marshal method writes the same order back.
 */
public abstract class JiBX_binding_01MungeAdapter {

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
}
