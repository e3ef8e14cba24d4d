package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.model.AnalogConfig;
import de.braveto.bpng.client.log.fpga.model.AnalogInSamplingIntervalChannelIdList;
import de.braveto.bpng.client.log.fpga.model.AnalogInSamplingIntervalRange;
import de.braveto.bpng.client.log.fpga.model.AnalogReferencePair;
import de.braveto.bpng.client.log.fpga.model.DigitalInConfig;
import de.braveto.bpng.client.log.fpga.model.DigitalInSamplingIntervalRange;
import de.braveto.bpng.client.log.fpga.model.DigitalInThresholdRange;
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
import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_binding_01MungeAdapter {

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
}
