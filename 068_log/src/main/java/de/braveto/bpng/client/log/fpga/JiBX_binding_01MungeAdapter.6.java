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

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Binding helpers that map the FPGA configuration model to and from XML; the marshal and unmarshal
 * methods for a type must use the same element names and order, or a document written by one
 * cannot be read back by the other.
 */
public abstract class JiBX_binding_01MungeAdapter
{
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
			int[] val2 = FPGASerializer.deserializeChannels(arg2);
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
			int[] val3 = FPGASerializer.deserializeChannels(arg3);
			arg0.setNoMessageLostChannels(val3);
		}

		String arg4 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"canFdChannels", null));
		if (arg4 == null) {
			arg0.setCanFdChannelList(null);
		} else {
			int[] val4 = FPGASerializer.deserializeChannels(arg4);
			arg0.setCanFdChannelList(val4);
		}

		String arg5 = WhitespaceConversions.trim(ctx.parseElementText(null,
				"baudRates", null));
		if (arg5 == null) {
			arg0.setBaudRates(null);
		} else {
			int[] val5 = FPGASerializer.deserializeBaudRates(arg5);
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

}
