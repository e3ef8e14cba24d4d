package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayChannelConfig;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayCtrlConfig;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanChannel;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_binding_01MungeAdapter {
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

}
