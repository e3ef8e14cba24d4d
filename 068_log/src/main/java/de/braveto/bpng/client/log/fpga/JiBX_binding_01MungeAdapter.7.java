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
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static JiBX binding helpers that read and write the FPGA capability model as XML; each unmarshal
 * method reads child elements in a fixed order, so the element order here must match the order the
 * marshal methods write.
 */
public abstract class JiBX_binding_01MungeAdapter {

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

}
