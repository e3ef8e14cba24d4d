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
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshalling and unmarshalling helpers for the FPGA configuration and the socket range and
 * Ethernet spy structures.
 */
public abstract class JiBX_binding_01MungeAdapter
{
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
	
}
