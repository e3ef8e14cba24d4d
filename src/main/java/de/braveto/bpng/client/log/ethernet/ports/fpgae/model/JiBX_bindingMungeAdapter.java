/*
 * Converts between XML and the Ethernet port configuration objects through the JiBX runtime, with
 * one block of methods per binding format. Each block has newinstance methods that reuse a given
 * object or create one, unmarshal methods that read attributes or child elements in a strict
 * sequence, marshal methods that write the same sequence back, and test methods that check whether
 * the reader stands at a mapped child. Readers nest from configuration to list to item. Each
 * pushes its object onto the context's object stack and pops it on return, so factories that take
 * the context, such as EthSocketConfig.create, can find the owning objects. Enum values pass
 * through the serialize and deserialize pairs at the top.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.log.ethernet.ports.common.ui.EthernetSpyCommonProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.CableLengthType;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Socket1000BaseT1;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Socket100BaseT1;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.TxAmplitude;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.SocketMini;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.SocketRJ45;
import de.braveto.bpng.client.log.global.BroadRReachMode;
import de.braveto.bpng.client.log.global.EthernetSpeed;
import de.braveto.bpng.client.log.global.SocketType;
import de.braveto.bpng.client.log.global.filter.FilterMode;
import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Munge class used by JiBX mapping information of the Ethernet port bindings: the mainboard FPGA-E
 * configuration (binding, binding_v2 to binding_v5), the Ethernet socket configuration (binding_v6,
 * binding_v7), the Ethernet spy configuration (spy_v1 to spy_v8) and the socket configurations of the
 * spy ports (rj45, mini, eth100BaseT1, eth1000BaseT1). The filters of the sockets and spy channels are
 * read and written by the global filter binding.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class JiBX_bindingMungeAdapter
{
	/**
	 * Returns null for null; otherwise the enum's own XML text, which the matching deserializer
	 * compares against.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_fpgae_model_FPGAEVersion_jibx_serialize(FPGAEVersion value)
	{
		// Null passes through unchanged, so a field that was never set reaches the writer without
		// a separate check.
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Maps XML text back to a FPGAEVersion by an exact, case-sensitive comparison with each
	 * constant's xmlValue(). Null gives null; unknown text throws instead of defaulting.
	 */
	public static FPGAEVersion _de_braveto_bpng_client_log_ethernet_ports_fpgae_model_FPGAEVersion_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		// Constants are tried in declaration order and the first one whose xmlValue() equals the
		// text wins. If two constants shared one XML text, only the earlier could ever be read
		// back.
		for (FPGAEVersion val : FPGAEVersion.values())
		{
			// equals is sensitive to case and to blanks, so text with a surrounding space, or in a
			// different case from xmlValue(), falls through to the error.
			if (value.equals(val.xmlValue())) return val;
		}
		// This is reached only after every constant has failed. The message quotes the rejected
		// text and the full enum class name, for example No match found for value 'x' in enum
		// class ...FPGAEVersion.
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEVersion").toString();
		// The checked JiBXException ends the current unmarshalling call instead of storing null or
		// a guessed constant.
		throw new JiBXException(msg);
	}
	
	/**
	 * Returns null for null; otherwise the enum's own XML text, which the matching deserializer
	 * compares against.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_CableLengthType_jibx_serialize(CableLengthType value)
	{
		// Same null rule as the FPGAEVersion serializer: null in, null out.
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Maps XML text back to a CableLengthType by an exact, case-sensitive comparison with each
	 * constant's xmlValue(). Null gives null; unknown text throws instead of defaulting.
	 */
	public static CableLengthType _de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_CableLengthType_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		// Each call gets a fresh values() array and scans it once; the first constant whose
		// xmlValue() equals the text is returned.
		for (CableLengthType val : CableLengthType.values())
		{
			if (value.equals(val.xmlValue())) return val;
		}
		// The message names CableLengthType, so the error shows which enum rejected the text.
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.CableLengthType").toString();
		// An unknown cable length aborts the load rather than falling back to a default length.
		throw new JiBXException(msg);
	}
	
	/**
	 * Returns null for null; otherwise the enum's own XML text, which the matching deserializer
	 * compares against.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_TxAmplitude_jibx_serialize(TxAmplitude value)
	{
		// TxAmplitude is written through its own xmlValue(), like the two enums above.
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Maps XML text back to a TxAmplitude by an exact, case-sensitive comparison with each
	 * constant's xmlValue(). Null gives null; unknown text throws instead of defaulting.
	 */
	public static TxAmplitude _de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_TxAmplitude_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		// Exact comparison: the text must equal one constant's xmlValue() character for character.
		for (TxAmplitude val : TxAmplitude.values())
		{
			if (value.equals(val.xmlValue())) return val;
		}
		// The message contains the rejected text verbatim, including any blanks that caused the
		// mismatch.
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.TxAmplitude").toString();
		// Unknown amplitude text stops unmarshalling at this element.
		throw new JiBXException(msg);
	}
	
	// ===================================================================== binding
	
	public static FPGAEConfig JiBX_binding_newinstance_1_0(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Only a null argument creates a configuration. FPGAEConfig.create is handed the whole
		// unmarshalling context rather than a parent object.
		if (a_instance == null) a_instance = FPGAEConfig.create(ctx);
		return a_instance;
	}
	
	/**
	 * Reads only the optional backupArchive attribute, in the bpng namespace; an absent attribute gives null.
	 */
	public static FPGAEConfig JiBX_binding_unmarshalAttr_1_0(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// pushTrackedObject puts the object on the object stack and also passes the current source
		// location to objects that can record it.
		ctx.pushTrackedObject(a_instance);
		// Attributes belong to the start tag, so this runs before any child element is read. The
		// text is stored as written, without trimming.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		// Every method in this class matches its one push with one popObject before a normal
		// return, so callers find the stack as they left it.
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Keeps a caller's existing list. The unmarshal methods append to it, so entries already in
	 * the list survive a load.
	 */
	public static List JiBX_binding_newinstance_1_1(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// An ArrayList keeps the sockets in document order: the first socket element becomes index
		// 0.
		if (a_instance == null) a_instance = new ArrayList();
		return a_instance;
	}
	
	/**
	 * Every socket element gets a new EthSocketConfig from EthSocketConfig.create(ctx), which takes
	 * the owning FPGAEConfig from one level below the list on the object stack.
	 */
	public static EthSocketConfig JiBX_binding_newinstance_1_2(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Every list loop in this class passes null here, which forces a fresh socket for each
		// element.
		if (a_instance == null) a_instance = EthSocketConfig.create(ctx);
		return a_instance;
	}
	
	/**
	 * Reads the first-layout socket fields in a fixed order, matching JiBX_binding_marshal_1_4.
	 */
	public static EthSocketConfig JiBX_binding_unmarshal_1_2(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The socket is pushed before any setter runs, so it is on top of the stack while its
		// fields are parsed.
		ctx.pushTrackedObject(a_instance);
		
		// parseElementText without a default requires exactly this element next. A file that lacks
		// socketID, or has another element first, stops with an exception. The trimmed text must
		// be a decimal int, for example ' 3 ' gives 3.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "socketID"))));
		// Utility.parseBoolean accepts true, false, 1 and 0. Other text, such as yes, fails the
		// load.
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		// keepAwake must directly follow active, because the names are checked one by one in this
		// sequence.
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		// Parsed as a byte, so text outside -128 to 127 is rejected rather than wrapped.
		a_instance.setEthernetChannel(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "ethernetChannel"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		// tapMode and switchMode are read as two separate booleans; the reader does not check them
		// against each other.
		a_instance.setTapMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tapMode"))));
		a_instance.setSwitchMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "switchMode"))));
		{
			// Speed is the last field of this layout. Once it is read, the calling loop expects
			// the socket's end tag.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			// The text goes to EthernetSpeed's own converter, not to one of the enum methods at
			// the top of this class.
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		
		// The socket is popped before it is returned, so the list loop finds the list back on top.
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Appends one EthSocketConfig for each consecutive RJ45Socket element; the loop stops at the first other element.
	 */
	public static List JiBX_binding_unmarshal_1_3(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Pushing the list here places it directly above the configuration that the caller pushed,
		// which is the arrangement the socket factory relies on.
		ctx.pushTrackedObject(a_instance);
		// isAt looks ahead without consuming, so the loop ends at the first element with another
		// name or at the parent's end tag. With no RJ45Socket elements, the list is returned
		// unchanged.
		while (ctx.isAt(null, "RJ45Socket"))
		{
			// Steps past the wrapper's start tag, so socketID is the next element the item reader
			// sees.
			ctx.parsePastStartTag(null, "RJ45Socket");
			// The new socket is created while the list is still on top of the stack; the item
			// reader then pushes the socket itself.
			EthSocketConfig item = JiBX_binding_unmarshal_1_2(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			// Requires this RJ45Socket's end tag next, so a child element after speed fails the
			// load instead of being skipped.
			ctx.parsePastCurrentEndTag(null, "RJ45Socket");
			// A socket is added only after it has been read completely; an exception inside the
			// item reader keeps the partial socket out of the list.
			a_instance.add(item);
		}
		
		// Popping the list leaves the configuration on top for the caller.
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Fills the socket list of the first layout; the config's setter then detects the logging mode
	 * and connects the tap partners.
	 */
	public static FPGAEConfig JiBX_binding_unmarshal_1_4(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A plain push here; the tracked push of this configuration happens in
		// JiBX_binding_unmarshalAttr_1_0.
		ctx.pushObject(a_instance);
		
		// The configuration's own list goes in, so the same list object may come back. The setter
		// runs once, after the loop, and sees all sockets together.
		a_instance.setEthernetSocketList(
				JiBX_binding_unmarshal_1_3(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive only when it is non-null, so a null archive reads back as null.
	 */
	public static void JiBX_binding_marshalAttr_1_4(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		// Attributes must be written while the start tag is still open, so this runs separately
		// from the body writer.
		ctx.pushObject(a_instance);
		// Namespace index 3 is the index that each wrapper tag in this class declares with the
		// prefix tmng.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	/**
	 * Writes the first-layout socket fields in the same order JiBX_binding_unmarshal_1_2 reads
	 * them.
	 */
	public static void JiBX_binding_marshal_1_4(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The socket is pushed while its fields are written, as the reader does while reading
		// them.
		ctx.pushObject(a_instance);
		// Index 0 is the empty namespace, matching the null namespace the reader asks for, and
		// each element call returns the context so the calls can be chained. Moving one element
		// here makes the output unreadable for JiBX_binding_unmarshal_1_2.
		ctx.element(0, "socketID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "ethernetChannel", Utility.serializeByte(a_instance.getEthernetChannel()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "tapMode", Utility.serializeBoolean(a_instance.isTapMode()))
			.element(0, "switchMode", Utility.serializeBoolean(a_instance.isSwitchMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each EthSocketConfig in its own RJ45Socket element; an empty collection writes nothing.
	 */
	public static void JiBX_binding_marshal_1_5(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The list is pushed for the length of the loop, like its counterpart on the reading side.
		ctx.pushObject(a_instance);
		
		// Sockets are written in list order and the reader appends them in document order, so
		// saving and loading keeps the order.
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			// Assumes the list holds only EthSocketConfig objects. Any other type throws
			// ClassCastException after the earlier sockets have already been written.
			EthSocketConfig item = (EthSocketConfig)items.next();
			// The start tag declares index 3 with the prefix tmng, and closeStartContent ends the
			// start tag so that child elements can follow.
			ctx.startTagNamespaces(0, "RJ45Socket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_binding_marshal_1_4(item, ctx);
			// Closes the wrapper opened above; each item must close its own wrapper before the
			// next one starts.
			ctx.endTag(0, "RJ45Socket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the FPGAEConfig element in the order it is read.
	 */
	public static void JiBX_binding_marshal_1_6(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// This layout's body holds only the socket list: no version, no speeds and no filters.
		JiBX_binding_marshal_1_5(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_binding_test_1_6(UnmarshallingContext ctx) throws JiBXException
	{
		// Only the name of the current start tag is checked. The wrapper name RJ45Socket is not in
		// the list.
		return (ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed"));
	}
	
	// ===================================================================== binding_v2
	
	/**
	 * A new set is a TreeSet, so allowed speeds come out sorted in enum order.
	 */
	public static Set JiBX_binding_v2_newinstance_1_6(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A set passed in is reused, so speeds already in it remain. Because it is a set, a speed
		// listed twice is kept once.
		if (a_instance == null) a_instance = new TreeSet();
		return a_instance;
	}
	
	/**
	 * Adds one speed for each consecutive allowedSwitchSpeed element.
	 */
	public static Set JiBX_binding_v2_unmarshal_1_6(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The set is pushed tracked, like the other collections read in this class.
		ctx.pushTrackedObject(a_instance);
		// Each speed is a plain text element, so parseElementText consumes it whole; no separate
		// start-tag and end-tag steps are needed.
		while (ctx.isAt(null, "allowedSwitchSpeed"))
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "allowedSwitchSpeed"));
			// Adding an equal speed again leaves the set unchanged, so duplicate elements cost
			// nothing but produce no error either.
			a_instance.add((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the EthSocketConfig elements in the fixed order of this binding version.
	 */
	public static EthSocketConfig JiBX_binding_v2_unmarshal_1_7(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket before its first field is read.
		ctx.pushTrackedObject(a_instance);
		
		// socketName is read without trimming, unlike the numeric and enum fields, so blanks
		// around the name are kept.
		a_instance.setSocketNameRJ45(ctx.parseElementText(null, "socketName"));
		{
			// Enum text is trimmed first, so ' X ' and 'X' convert alike.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "socketType"));
			a_instance.setSocketType((value==null) ? null : SocketType._jibx_deserialize(value));
		}
		{
			// The element name contains a hyphen and must be spelled exactly the same in the
			// writer.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		// The XML name socketID maps to the channel ID setter; the writer uses the same pairing
		// through getChannelID.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "socketID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		// ethernetChannel is still a byte, with the same -128 to 127 limit as in the first layout.
		a_instance.setEthernetChannel(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "ethernetChannel"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setTapMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tapMode"))));
		a_instance.setSwitchMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "switchMode"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		// Filter sections work differently from plain fields: the reader enters the wrapper
		// element, lets the filter adapter read its content, then leaves it.
		ctx.parsePastStartTag(null, "MACFilterSource");
		// The socket's current MAC source filter is passed to the filter newinstance call. Source
		// and destination share the _1_2 content reader.
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_2(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		// Requires the MACFilterSource end tag, so the filter reader must have consumed all of
		// that filter's content.
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		// The destination filter must follow the source filter directly.
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_2(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		// IP filters are read with the _1_5 content reader, not the MAC one.
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_5(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_5(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		// VLAN content is read with the _1_8 reader.
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_8(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// filterMaxLength follows all five filter sections and is the last field of this layout.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		
		// Popping the socket returns control to the EthernetSocket loop with the list on top.
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Appends one EthSocketConfig for each consecutive EthernetSocket element; the loop stops at the first other element.
	 */
	public static List JiBX_binding_v2_unmarshal_1_8(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The list is pushed so that it sits directly above the configuration while sockets are
		// created.
		ctx.pushTrackedObject(a_instance);
		// Sockets of this format use the EthernetSocket wrapper; RJ45Socket elements are not
		// matched here.
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			// Uses the same socket factory as the first layout but reads the fields of this
			// format.
			EthSocketConfig item = JiBX_binding_v2_unmarshal_1_7(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			// Appended in document order, after a complete read.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the FPGAEConfig element.
	 */
	public static FPGAEConfig JiBX_binding_v2_unmarshal_1_9(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration while its body is read.
		ctx.pushObject(a_instance);
		
		{
			// version comes first. Unlike the first layout, this format carries version,
			// BroadR-Reach support, instant reconfiguration and allowed speeds ahead of the
			// sockets.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		// BroadR-Reach here is the configuration-wide support flag, separate from the per-socket
		// BroadR-ReachMode.
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		// All allowedSwitchSpeed elements must come before the first EthernetSocket, because the
		// speed loop stops at the first socket.
		a_instance.setAllowedSwitchSpeedList(
				JiBX_binding_v2_unmarshal_1_6(
						JiBX_binding_v2_newinstance_1_6(
								a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		// Sockets are read last; after them the caller expects the configuration's end tag.
		a_instance.setEthernetSocketList(
				JiBX_binding_v2_unmarshal_1_8(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes one allowedSwitchSpeed element per speed of the set.
	 */
	public static void JiBX_binding_v2_marshal_1_9(Set a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The set is pushed while its speeds are written.
		ctx.pushObject(a_instance);
		
		// The set's iteration order decides the written order. For a TreeSet that order is sorted,
		// so repeated saves produce the same file.
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			// The cast requires the set to contain only EthernetSpeed values.
			EthernetSpeed item = (EthernetSpeed)items.next();
			// One element per speed. An empty set writes none, which reads back as an empty set.
			ctx.element(0, "allowedSwitchSpeed", EthernetSpeed._jibx_serialize(item));
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the EthSocketConfig elements in the same order as they are read.
	 */
	public static void JiBX_binding_v2_marshal_1_10(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The socket is pushed while it is written.
		ctx.pushObject(a_instance);
		// socketName is written exactly as stored, matching the untrimmed read.
		ctx.element(0, "socketName", a_instance.getSocketNameRJ45())
			.element(0, "socketType", SocketType._jibx_serialize(a_instance.getSocketType()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "socketID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "ethernetChannel", Utility.serializeByte(a_instance.getEthernetChannel()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "tapMode", Utility.serializeBoolean(a_instance.isTapMode()))
			.element(0, "switchMode", Utility.serializeBoolean(a_instance.isSwitchMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()));
		// Each filter writer sits inside its own wrapper tags, mirroring the reader's
		// parsePastStartTag and parsePastCurrentEndTag pair.
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		// The _1_3 writer is the counterpart of the _1_2 reader for MAC filter content.
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_3(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_3(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		// The _1_6 writer produces IP filter content for the _1_5 reader.
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_6(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_6(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		// The _1_9 writer produces VLAN content for the _1_8 reader.
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_9(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// Written last, after the VLAN wrapper has been closed.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each EthSocketConfig in its own EthernetSocket element; an empty collection writes nothing.
	 */
	public static void JiBX_binding_v2_marshal_1_11(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The list is pushed for the duration of the loop.
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			// The wrapper name EthernetSocket matches the loop in JiBX_binding_v2_unmarshal_1_8.
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_binding_v2_marshal_1_10(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the FPGAEConfig element in the order it is read.
	 */
	public static void JiBX_binding_v2_marshal_1_12(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The scalars come first, then the speed set, then the sockets, which is the order
		// JiBX_binding_v2_unmarshal_1_9 requires.
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		// The speed writer emits bare elements with no enclosing list element, just as the reader
		// expects.
		JiBX_binding_v2_marshal_1_9(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v2_marshal_1_11(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_binding_v2_test_1_12(UnmarshallingContext ctx) throws JiBXException
	{
		// Covers the socket field names and filter wrapper names, but not version, allowed speeds
		// or EthernetSocket.
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength"));
	}
	
	// ===================================================================== binding_v3
	
	/**
	 * Reads the EthSocketConfig elements in the fixed order of this binding version.
	 */
	public static EthSocketConfig JiBX_binding_v3_unmarshal_1_12(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket before its fields.
		ctx.pushTrackedObject(a_instance);
		
		// This layout begins like the binding_v2 socket; it differs only after filterMaxLength.
		a_instance.setSocketNameRJ45(ctx.parseElementText(null, "socketName"));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "socketType"));
			a_instance.setSocketType((value==null) ? null : SocketType._jibx_deserialize(value));
		}
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "socketID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setEthernetChannel(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "ethernetChannel"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setTapMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tapMode"))));
		a_instance.setSwitchMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "switchMode"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		// The filter sections use the same _v01 readers as binding_v2.
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_2(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_2(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_5(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_5(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_8(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// filterMaxLength is no longer the last field: filterMode and containerID follow it.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		{
			// filterMode is trimmed and converted by the global filter package's FilterMode.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
			a_instance.setFilterMode((value==null) ? null : FilterMode._jibx_deserialize(value));
		}
		// containerID is parsed as a long, so values beyond the int range survive the read.
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Appends one EthSocketConfig for each consecutive EthernetSocket element; the loop stops at the first other element.
	 */
	public static List JiBX_binding_v3_unmarshal_1_13(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The list is pushed above the configuration, as the socket factory expects.
		ctx.pushTrackedObject(a_instance);
		// The loop ends at the first element that is not an EthernetSocket.
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			// Combines the shared socket factory with the v3 field reader.
			EthSocketConfig item = JiBX_binding_v3_unmarshal_1_12(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the FPGAEConfig element.
	 */
	public static FPGAEConfig JiBX_binding_v3_unmarshal_1_14(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration for its body.
		ctx.pushObject(a_instance);
		
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		// The speed set still goes through the binding_v2 methods, so both formats share one speed
		// layout.
		a_instance.setAllowedSwitchSpeedList(
				JiBX_binding_v2_unmarshal_1_6(
						JiBX_binding_v2_newinstance_1_6(
								a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		// The socket list is handed to the setter only once it is complete.
		a_instance.setEthernetSocketList(
				JiBX_binding_v3_unmarshal_1_13(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthSocketConfig elements in the same order as they are read.
	 */
	public static void JiBX_binding_v3_marshal_1_14(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The socket is pushed while it is written.
		ctx.pushObject(a_instance);
		// The order of fields up to speed is the same as in the binding_v2 writer.
		ctx.element(0, "socketName", a_instance.getSocketNameRJ45())
			.element(0, "socketType", SocketType._jibx_serialize(a_instance.getSocketType()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "socketID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "ethernetChannel", Utility.serializeByte(a_instance.getEthernetChannel()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "tapMode", Utility.serializeBoolean(a_instance.isTapMode()))
			.element(0, "switchMode", Utility.serializeBoolean(a_instance.isSwitchMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_3(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_3(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_6(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_6(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_9(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// These three trailing elements must stay in this order to match
		// JiBX_binding_v3_unmarshal_1_12.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "filterMode", FilterMode._jibx_serialize(a_instance.getFilterMode()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each EthSocketConfig in its own EthernetSocket element; an empty collection writes nothing.
	 */
	public static void JiBX_binding_v3_marshal_1_15(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			// The cast assumes the list holds only EthSocketConfig objects.
			EthSocketConfig item = (EthSocketConfig)items.next();
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// Each socket's body is written by the v3 socket writer.
			JiBX_binding_v3_marshal_1_14(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the FPGAEConfig element in the order it is read.
	 */
	public static void JiBX_binding_v3_marshal_1_16(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Same scalar order as the binding_v2 body writer.
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		// The shared binding_v2 speed writer produces the speed elements.
		JiBX_binding_v2_marshal_1_9(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v3_marshal_1_15(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_binding_v3_test_1_16(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds filterMode and containerID to the binding_v2 names.
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "filterMode") || ctx.isAt(null, "containerID"));
	}
	
	// ===================================================================== binding_v4
	
	/**
	 * Reads the EthSocketConfig elements in the fixed order of this binding version.
	 */
	public static EthSocketConfig JiBX_binding_v4_unmarshal_1_16(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setSocketNameRJ45(ctx.parseElementText(null, "socketName"));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "socketType"));
			a_instance.setSocketType((value==null) ? null : SocketType._jibx_deserialize(value));
		}
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "socketID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		// name sits between active and keepAwake and is read untrimmed, like socketName.
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setEthernetChannel(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "ethernetChannel"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setTapMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tapMode"))));
		a_instance.setSwitchMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "switchMode"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		// Filter contents in this layout are still read with the _v01 readers.
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_2(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_2(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_5(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_5(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_unmarshal_1_8(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// The trailing fields match the v3 layout: filterMaxLength, filterMode, containerID.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
			a_instance.setFilterMode((value==null) ? null : FilterMode._jibx_deserialize(value));
		}
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Appends one EthSocketConfig for each consecutive EthernetSocket element; the loop stops at the first other element.
	 */
	public static List JiBX_binding_v4_unmarshal_1_17(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The list is pushed for the item loop.
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			// Each EthernetSocket is read with the v4 field reader.
			EthSocketConfig item = JiBX_binding_v4_unmarshal_1_16(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the FPGAEConfig element.
	 */
	public static FPGAEConfig JiBX_binding_v4_unmarshal_1_18(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration.
		ctx.pushObject(a_instance);
		
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		// Allowed speeds are again read with the binding_v2 set methods.
		a_instance.setAllowedSwitchSpeedList(
				JiBX_binding_v2_unmarshal_1_6(
						JiBX_binding_v2_newinstance_1_6(
								a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		// The sockets follow the speeds, as in binding_v2 and binding_v3.
		a_instance.setEthernetSocketList(
				JiBX_binding_v4_unmarshal_1_17(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthSocketConfig elements in the same order as they are read.
	 */
	public static void JiBX_binding_v4_marshal_1_18(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The name element follows active, the position JiBX_binding_v4_unmarshal_1_16 expects.
		ctx.element(0, "socketName", a_instance.getSocketNameRJ45())
			.element(0, "socketType", SocketType._jibx_serialize(a_instance.getSocketType()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "socketID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "ethernetChannel", Utility.serializeByte(a_instance.getEthernetChannel()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "tapMode", Utility.serializeBoolean(a_instance.isTapMode()))
			.element(0, "switchMode", Utility.serializeBoolean(a_instance.isSwitchMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_3(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_3(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_6(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_6(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_marshal_1_9(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// Written last, in the order the reader expects them.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "filterMode", FilterMode._jibx_serialize(a_instance.getFilterMode()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each EthSocketConfig in its own EthernetSocket element; an empty collection writes nothing.
	 */
	public static void JiBX_binding_v4_marshal_1_19(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			// The wrapper tag declares the tmng prefix, like every wrapper in this class.
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// Each socket's body is written by the v4 socket writer.
			JiBX_binding_v4_marshal_1_18(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the FPGAEConfig element in the order it is read.
	 */
	public static void JiBX_binding_v4_marshal_1_20(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The three scalars precede the speed set and the sockets.
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		// The speed writer is shared with binding_v2 and binding_v3.
		JiBX_binding_v2_marshal_1_9(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v4_marshal_1_19(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_binding_v4_test_1_20(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds name to the binding_v3 names.
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "filterMode") || ctx.isAt(null, "containerID"));
	}
	
	// ===================================================================== binding_v5
	
	/**
	 * Reads the EthSocketConfig elements in the fixed order of this binding version.
	 */
	public static EthSocketConfig JiBX_binding_v5_unmarshal_1_20(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setSocketNameRJ45(ctx.parseElementText(null, "socketName"));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "socketType"));
			a_instance.setSocketType((value==null) ? null : SocketType._jibx_deserialize(value));
		}
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "socketID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		// name is read untrimmed, as in binding_v4.
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setEthernetChannel(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "ethernetChannel"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setTapMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tapMode"))));
		a_instance.setSwitchMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "switchMode"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		ctx.parsePastStartTag(null, "MACFilterSource");
		// This format reads filter contents with the _v02 methods: _1_9 for MAC, _1_10 for IP and
		// _1_11 for VLAN. The newinstance call is still the _v01 one.
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		// IP source content is read with the _v02 _1_10 reader.
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		// VLAN content is read with the _v02 _1_11 reader.
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_11(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		// This format has no filterMode: containerID follows filterMaxLength directly, so a
		// filterMode element here fails the load.
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Appends one EthSocketConfig for each consecutive EthernetSocket element; the loop stops at the first other element.
	 */
	public static List JiBX_binding_v5_unmarshal_1_21(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The list is pushed for the item loop.
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			// Each EthernetSocket is read with the v5 field reader.
			EthSocketConfig item = JiBX_binding_v5_unmarshal_1_20(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the FPGAEConfig element.
	 */
	public static FPGAEConfig JiBX_binding_v5_unmarshal_1_22(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration.
		ctx.pushObject(a_instance);
		
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		// The speed set is still read with the binding_v2 methods.
		a_instance.setAllowedSwitchSpeedList(
				JiBX_binding_v2_unmarshal_1_6(
						JiBX_binding_v2_newinstance_1_6(
								a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		// The socket list comes last in the body.
		a_instance.setEthernetSocketList(
				JiBX_binding_v5_unmarshal_1_21(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthSocketConfig elements in the same order as they are read.
	 */
	public static void JiBX_binding_v5_marshal_1_22(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The socket is pushed while it is written.
		ctx.pushObject(a_instance);
		ctx.element(0, "socketName", a_instance.getSocketNameRJ45())
			.element(0, "socketType", SocketType._jibx_serialize(a_instance.getSocketType()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "socketID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "ethernetChannel", Utility.serializeByte(a_instance.getEthernetChannel()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "tapMode", Utility.serializeBoolean(a_instance.isTapMode()))
			.element(0, "switchMode", Utility.serializeBoolean(a_instance.isSwitchMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		// The _v02 _1_9 writer pairs with the _v02 _1_9 reader used for MAC content.
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		// The _v02 _1_10 writer produces IP content.
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		// The _v02 _1_11 writer produces VLAN content.
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_11(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// No filterMode is written; filterMaxLength and containerID close the socket.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each EthSocketConfig in its own EthernetSocket element; an empty collection writes nothing.
	 */
	public static void JiBX_binding_v5_marshal_1_23(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			// The wrapper tag declares the tmng prefix.
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// Each socket's body is written by the v5 socket writer.
			JiBX_binding_v5_marshal_1_22(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the FPGAEConfig element in the order it is read.
	 */
	public static void JiBX_binding_v5_marshal_1_24(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The scalars come first, as in every body writer of the FPGA-E formats.
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		// The speed set is written with the binding_v2 writer.
		JiBX_binding_v2_marshal_1_9(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v5_marshal_1_23(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_binding_v5_test_1_24(UnmarshallingContext ctx) throws JiBXException
	{
		// The same names as binding_v4 without filterMode, which this format does not have.
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "containerID"));
	}
	
	// ===================================================================== binding_v6, binding_v7
	
	/**
	 * Creates the socket configuration from the EthernetSocketContext handed in as user context.
	 */
	public static EthernetSocketConfiguration JiBX_binding_v6_newinstance_1_24(EthernetSocketConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A given configuration is reused; EthernetSocketConfiguration.create is handed the whole
		// context.
		if (a_instance == null) a_instance = EthernetSocketConfiguration.create(ctx);
		return a_instance;
	}
	
	/**
	 * Reads only the optional backupArchive attribute, in the bpng namespace; an absent attribute gives null.
	 */
	public static EthernetSocketConfiguration JiBX_binding_v6_unmarshalAttr_1_24(EthernetSocketConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push before the attribute is read.
		ctx.pushTrackedObject(a_instance);
		// Read before any child element, because the attribute belongs to the start tag.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Appends one EthSocketConfig for each consecutive EthernetSocket element; the loop stops at the first other element.
	 */
	public static List JiBX_binding_v6_unmarshal_1_25(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The list is pushed for the item loop.
		ctx.pushTrackedObject(a_instance);
		// The loop stops at the first element that is not an EthernetSocket.
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			// Items are read with the binding_v5 field reader, so this format's sockets have
			// exactly the v5 layout; any change there changes this format as well.
			EthSocketConfig item = JiBX_binding_v5_unmarshal_1_20(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			// Appended after a complete read.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads only the sockets; allowed speeds, BroadR-Reach support and instant reconfiguration come
	 * from the FPGA configuration instead of this file.
	 */
	public static EthernetSocketConfiguration JiBX_binding_v6_unmarshal_1_26(EthernetSocketConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration.
		ctx.pushObject(a_instance);
		
		// The body holds only the socket list; there is no version or speed element before it.
		a_instance.setEthernetSocketList(
				JiBX_binding_v6_unmarshal_1_25(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive only when it is non-null, so a null archive reads back as null.
	 */
	public static void JiBX_binding_v6_marshalAttr_1_26(EthernetSocketConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Uses namespace index 3, as the other attribute writers in this class do.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each EthSocketConfig in its own EthernetSocket element; an empty collection writes nothing.
	 */
	public static void JiBX_binding_v6_marshal_1_26(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The list is pushed for the loop.
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// The binding_v5 writer pairs with the binding_v5 reader used above.
			JiBX_binding_v5_marshal_1_22(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSocketConfiguration element in the order it is read.
	 */
	public static void JiBX_binding_v6_marshal_1_27(EthernetSocketConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body contains only the socket list, just as the reader expects.
		JiBX_binding_v6_marshal_1_26(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Reads the EthSocketConfig elements in the fixed order of this binding version.
	 */
	public static EthSocketConfig JiBX_binding_v7_unmarshal_1_27(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setSocketNameRJ45(ctx.parseElementText(null, "socketName"));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "socketType"));
			a_instance.setSocketType((value==null) ? null : SocketType._jibx_deserialize(value));
		}
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "socketID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setEthernetChannel(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "ethernetChannel"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setTapMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tapMode"))));
		a_instance.setSwitchMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "switchMode"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		// MAC and IP filters use the _v02 readers, as in binding_v5.
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		// The port filters come between the IP and VLAN sections and are read with the _v03 _1_13
		// reader.
		ctx.parsePastStartTag(null, "PORTFilterSource");
		a_instance.setPortFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_unmarshal_1_13(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getPortFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "PORTFilterSource");
		// The destination port filter must follow the source port filter directly.
		ctx.parsePastStartTag(null, "PORTFilterDest");
		a_instance.setPortFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_unmarshal_1_13(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getPortFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "PORTFilterDest");
		// VLAN now follows the port filters instead of the IP filters.
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_11(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// The trailing fields match binding_v5: filterMaxLength, then containerID.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Appends one EthSocketConfig for each consecutive EthernetSocket element; the loop stops at the first other element.
	 */
	public static List JiBX_binding_v7_unmarshal_1_28(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The list is pushed for the item loop.
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			// Each EthernetSocket is read with the v7 field reader.
			EthSocketConfig item = JiBX_binding_v7_unmarshal_1_27(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the EthernetSocketConfiguration element.
	 */
	public static EthernetSocketConfiguration JiBX_binding_v7_unmarshal_1_29(EthernetSocketConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration.
		ctx.pushObject(a_instance);
		
		// Only sockets are read; other elements end the body.
		a_instance.setEthernetSocketList(
				JiBX_binding_v7_unmarshal_1_28(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthSocketConfig elements in the same order as they are read.
	 */
	public static void JiBX_binding_v7_marshal_1_29(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The socket is pushed while it is written.
		ctx.pushObject(a_instance);
		// The plain fields are written in the same order as in binding_v5.
		ctx.element(0, "socketName", a_instance.getSocketNameRJ45())
			.element(0, "socketType", SocketType._jibx_serialize(a_instance.getSocketType()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "socketID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "ethernetChannel", Utility.serializeByte(a_instance.getEthernetChannel()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "tapMode", Utility.serializeBoolean(a_instance.isTapMode()))
			.element(0, "switchMode", Utility.serializeBoolean(a_instance.isSwitchMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		// The port filter content is written with the _v03 _1_14 writer, the counterpart of the
		// _1_13 reader.
		ctx.startTagNamespaces(0, "PORTFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_marshal_1_14(a_instance.getPortFilterSource(), ctx);
		ctx.endTag(0, "PORTFilterSource");
		ctx.startTagNamespaces(0, "PORTFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_marshal_1_14(a_instance.getPortFilterDest(), ctx);
		ctx.endTag(0, "PORTFilterDest");
		// The VLAN wrapper follows the two port wrappers, as the reader requires.
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_11(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// No filterMode; the socket ends with filterMaxLength and containerID.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each EthSocketConfig in its own EthernetSocket element; an empty collection writes nothing.
	 */
	public static void JiBX_binding_v7_marshal_1_30(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			// The cast assumes the list holds only EthSocketConfig objects.
			EthSocketConfig item = (EthSocketConfig)items.next();
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// Each socket's body is written by the v7 socket writer.
			JiBX_binding_v7_marshal_1_29(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSocketConfiguration element in the order it is read.
	 */
	public static void JiBX_binding_v7_marshal_1_31(EthernetSocketConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration.
		ctx.pushObject(a_instance);
		// The body holds only the socket list.
		JiBX_binding_v7_marshal_1_30(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_binding_v7_test_1_31(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds PORTFilterSource and PORTFilterDest to the binding_v6 socket names.
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "PORTFilterSource") || ctx.isAt(null, "PORTFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "containerID"));
	}
	
	// ===================================================================== eth1000BaseT1
	
	/**
	 * Creates an empty 1000BASE-T1 configuration when none is given.
	 */
	public static Ethernet1000BaseT1Configuration JiBX_eth1000BaseT1_newinstance_1_31(Ethernet1000BaseT1Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A plain constructor: unlike the FPGA-E and spy configurations, no context is passed.
		if (a_instance == null) a_instance = new Ethernet1000BaseT1Configuration();
		return a_instance;
	}
	
	/**
	 * Reads only the optional backupArchive attribute, in the bpng namespace; an absent attribute gives null.
	 */
	public static Ethernet1000BaseT1Configuration JiBX_eth1000BaseT1_unmarshalAttr_1_31(Ethernet1000BaseT1Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push before the attribute is read.
		ctx.pushTrackedObject(a_instance);
		// Stored untrimmed; an absent attribute leaves null in the configuration.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Every Socket1000BaseT1 element gets a new socket.
	 */
	public static Socket1000BaseT1 JiBX_eth1000BaseT1_newinstance_1_32(Socket1000BaseT1 a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Each call with null yields an independent socket.
		if (a_instance == null) a_instance = new Socket1000BaseT1();
		return a_instance;
	}
	
	/**
	 * Reads the Socket1000BaseT1 elements in the fixed order of this binding version.
	 */
	public static Socket1000BaseT1 JiBX_eth1000BaseT1_unmarshal_1_32(Socket1000BaseT1 a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket.
		ctx.pushTrackedObject(a_instance);
		
		// These spy port layouts name the ID channelID, not socketID.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		{
			// BroadR-ReachMode is trimmed and converted like the socket layouts above.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		{
			// speed follows the mode.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		// autoNegEnabled is the last field; the socket's end tag must come next.
		a_instance.setAutoNegEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "autoNegEnabled"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Sockets are kept sorted by their channel ID.
	 */
	public static Set JiBX_eth1000BaseT1_newinstance_1_33(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A TreeSet requires comparable elements. A socket that compares equal to one already
		// present is not added; the earlier socket is kept.
		if (a_instance == null) a_instance = new TreeSet();
		return a_instance;
	}
	
	/**
	 * Appends one Socket1000BaseT1 for each consecutive Socket1000BaseT1 element; the loop stops at the first other element.
	 */
	public static Set JiBX_eth1000BaseT1_unmarshal_1_33(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The set is pushed for the item loop.
		ctx.pushTrackedObject(a_instance);
		// The loop stops at the first element not named Socket1000BaseT1.
		while (ctx.isAt(null, "Socket1000BaseT1"))
		{
			ctx.parsePastStartTag(null, "Socket1000BaseT1");
			// A new socket is created for each element.
			Socket1000BaseT1 item = JiBX_eth1000BaseT1_unmarshal_1_32(
				JiBX_eth1000BaseT1_newinstance_1_32(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "Socket1000BaseT1");
			// add returns false for a duplicate; the loop ignores the result and continues with
			// the next element.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the Ethernet1000BaseT1Configuration element.
	 */
	public static Ethernet1000BaseT1Configuration JiBX_eth1000BaseT1_unmarshal_1_34(Ethernet1000BaseT1Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the configuration.
		ctx.pushObject(a_instance);
		
		// The set is passed to setSockets after every socket has been added.
		a_instance.setSockets(
				JiBX_eth1000BaseT1_unmarshal_1_33(
						JiBX_eth1000BaseT1_newinstance_1_33(
								a_instance.getSockets(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive only when it is non-null, so a null archive reads back as null.
	 */
	public static void JiBX_eth1000BaseT1_marshalAttr_1_34(Ethernet1000BaseT1Configuration a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The configuration is pushed while its attribute is written.
		ctx.pushObject(a_instance);
		// Uses namespace index 3, like the other attribute writers.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	/**
	 * Writes the Socket1000BaseT1 elements in the same order as they are read.
	 */
	public static void JiBX_eth1000BaseT1_marshal_1_34(Socket1000BaseT1 a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Writes the four fields in the order the reader requires them.
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()))
			.element(0, "autoNegEnabled", Utility.serializeBoolean(a_instance.isAutoNegEnabled()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each Socket1000BaseT1 in its own Socket1000BaseT1 element; an empty collection writes nothing.
	 */
	public static void JiBX_eth1000BaseT1_marshal_1_35(Set a_instance, MarshallingContext ctx) throws JiBXException
	{
		// The set is pushed for the loop.
		ctx.pushObject(a_instance);
		
		// Writes in set order, so the file lists the sockets sorted, whatever order they were
		// added in.
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			// The cast assumes the set holds only Socket1000BaseT1 objects.
			Socket1000BaseT1 item = (Socket1000BaseT1)items.next();
			// The wrapper tag declares the tmng prefix.
			ctx.startTagNamespaces(0, "Socket1000BaseT1", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_eth1000BaseT1_marshal_1_34(item, ctx);
			ctx.endTag(0, "Socket1000BaseT1");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the Ethernet1000BaseT1Configuration element in the order it is read.
	 */
	public static void JiBX_eth1000BaseT1_marshal_1_36(Ethernet1000BaseT1Configuration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the sockets.
		JiBX_eth1000BaseT1_marshal_1_35(a_instance.getSockets(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_eth1000BaseT1_test_1_36(UnmarshallingContext ctx) throws JiBXException
	{
		// Checks only the socket field names, not the wrapper.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "autoNegEnabled"));
	}
	
	// ===================================================================== eth100BaseT1
	
	/**
	 * Creates an empty 100BASE-T1 configuration when none is given.
	 */
	public static Ethernet100BaseT1Configuration JiBX_eth100BaseT1_newinstance_1_36(Ethernet100BaseT1Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A plain constructor with no context, like the 1000BASE-T1 configuration.
		if (a_instance == null) a_instance = new Ethernet100BaseT1Configuration();
		return a_instance;
	}
	
	/**
	 * Reads only the optional backupArchive attribute, in the bpng namespace; an absent attribute gives null.
	 */
	public static Ethernet100BaseT1Configuration JiBX_eth100BaseT1_unmarshalAttr_1_36(Ethernet100BaseT1Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The attribute is read untrimmed before the children.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Every Socket100BaseT1 element gets a new socket.
	 */
	public static Socket100BaseT1 JiBX_eth100BaseT1_newinstance_1_37(Socket100BaseT1 a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A new socket is created for each Socket100BaseT1 element.
		if (a_instance == null) a_instance = new Socket100BaseT1();
		return a_instance;
	}
	
	/**
	 * Reads the Socket100BaseT1 elements in the fixed order of this binding version.
	 */
	public static Socket100BaseT1 JiBX_eth100BaseT1_unmarshal_1_37(Socket100BaseT1 a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket.
		ctx.pushTrackedObject(a_instance);
		
		// channelID comes first in this layout as well.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		{
			// cableLength is trimmed and converted by CableLengthType's own converter.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "cableLength"));
			a_instance.setCableLength((value==null) ? null : CableLengthType._jibx_deserialize(value));
		}
		{
			// txAmplitude is the last field, converted by TxAmplitude's own converter.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "txAmplitude"));
			a_instance.setTxAmplitude((value==null) ? null : TxAmplitude._jibx_deserialize(value));
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Sockets are kept sorted by their channel ID.
	 */
	public static Set JiBX_eth100BaseT1_newinstance_1_38(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Same TreeSet rule as above: equal sockets collapse into the first one.
		if (a_instance == null) a_instance = new TreeSet();
		return a_instance;
	}
	
	/**
	 * Appends one Socket100BaseT1 for each consecutive Socket100BaseT1 element; the loop stops at the first other element.
	 */
	public static Set JiBX_eth100BaseT1_unmarshal_1_38(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The loop ends at the first element not named Socket100BaseT1.
		while (ctx.isAt(null, "Socket100BaseT1"))
		{
			ctx.parsePastStartTag(null, "Socket100BaseT1");
			// Reads one socket's body between its wrapper tags.
			Socket100BaseT1 item = JiBX_eth100BaseT1_unmarshal_1_37(
				JiBX_eth100BaseT1_newinstance_1_37(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "Socket100BaseT1");
			// A duplicate is dropped silently.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the Ethernet100BaseT1Configuration element.
	 */
	public static Ethernet100BaseT1Configuration JiBX_eth100BaseT1_unmarshal_1_39(Ethernet100BaseT1Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The set is handed to the setter once it is complete.
		a_instance.setSockets(
				JiBX_eth100BaseT1_unmarshal_1_38(
						JiBX_eth100BaseT1_newinstance_1_38(
								a_instance.getSockets(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive only when it is non-null, so a null archive reads back as null.
	 */
	public static void JiBX_eth100BaseT1_marshalAttr_1_39(Ethernet100BaseT1Configuration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Uses namespace index 3, like the other attribute writers.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	/**
	 * Writes the Socket100BaseT1 elements in the same order as they are read.
	 */
	public static void JiBX_eth100BaseT1_marshal_1_39(Socket100BaseT1 a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// This order must match JiBX_eth100BaseT1_unmarshal_1_37.
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "cableLength", CableLengthType._jibx_serialize(a_instance.getCableLength()))
			.element(0, "txAmplitude", TxAmplitude._jibx_serialize(a_instance.getTxAmplitude()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each Socket100BaseT1 in its own Socket100BaseT1 element; an empty collection writes nothing.
	 */
	public static void JiBX_eth100BaseT1_marshal_1_40(Set a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// Iterates in the set's sorted order.
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			// The cast assumes the set holds only Socket100BaseT1 objects.
			Socket100BaseT1 item = (Socket100BaseT1)items.next();
			ctx.startTagNamespaces(0, "Socket100BaseT1", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_eth100BaseT1_marshal_1_39(item, ctx);
			ctx.endTag(0, "Socket100BaseT1");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the Ethernet100BaseT1Configuration element in the order it is read.
	 */
	public static void JiBX_eth100BaseT1_marshal_1_41(Ethernet100BaseT1Configuration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the sockets.
		JiBX_eth100BaseT1_marshal_1_40(a_instance.getSockets(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_eth100BaseT1_test_1_41(UnmarshallingContext ctx) throws JiBXException
	{
		// Checks only the socket field names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "cableLength") || ctx.isAt(null, "txAmplitude"));
	}
	
	// ===================================================================== mini
	
	/**
	 * Creates an empty mini PHY configuration when none is given.
	 */
	public static EthernetMiniPhyConfiguration JiBX_mini_newinstance_1_41(EthernetMiniPhyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A plain constructor, with no context.
		if (a_instance == null) a_instance = new EthernetMiniPhyConfiguration();
		return a_instance;
	}
	
	/**
	 * Reads only the optional backupArchive attribute, in the bpng namespace; an absent attribute gives null.
	 */
	public static EthernetMiniPhyConfiguration JiBX_mini_unmarshalAttr_1_41(EthernetMiniPhyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The attribute is read untrimmed before the children.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Every SocketMini element gets a new socket.
	 */
	public static SocketMini JiBX_mini_newinstance_1_42(SocketMini a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Independent socket for each element.
		if (a_instance == null) a_instance = new SocketMini();
		return a_instance;
	}
	
	/**
	 * Reads the SocketMini elements in the fixed order of this binding version.
	 */
	public static SocketMini JiBX_mini_unmarshal_1_42(SocketMini a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket.
		ctx.pushTrackedObject(a_instance);
		
		// channelID first.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		{
			// In this layout socketType follows channelID.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "socketType"));
			a_instance.setSocketType((value==null) ? null : SocketType._jibx_deserialize(value));
		}
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-ReachMode"));
			a_instance.setBroadRReachMode((value==null) ? null : BroadRReachMode._jibx_deserialize(value));
		}
		{
			// speed is the last field.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Sockets are kept sorted by their channel ID.
	 */
	public static Set JiBX_mini_newinstance_1_43(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A TreeSet: sockets comparing equal collapse into the first one.
		if (a_instance == null) a_instance = new TreeSet();
		return a_instance;
	}
	
	/**
	 * Appends one SocketMini for each consecutive SocketMini element; the loop stops at the first other element.
	 */
	public static Set JiBX_mini_unmarshal_1_43(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The loop ends at the first element not named SocketMini.
		while (ctx.isAt(null, "SocketMini"))
		{
			ctx.parsePastStartTag(null, "SocketMini");
			// Reads one socket's body between its wrapper tags.
			SocketMini item = JiBX_mini_unmarshal_1_42(
				JiBX_mini_newinstance_1_42(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "SocketMini");
			// Duplicates are dropped without error.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the EthernetMiniPhyConfiguration element.
	 */
	public static EthernetMiniPhyConfiguration JiBX_mini_unmarshal_1_44(EthernetMiniPhyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The set is handed to the setter once it is complete.
		a_instance.setSockets(
				JiBX_mini_unmarshal_1_43(
						JiBX_mini_newinstance_1_43(
								a_instance.getSockets(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive only when it is non-null, so a null archive reads back as null.
	 */
	public static void JiBX_mini_marshalAttr_1_44(EthernetMiniPhyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Uses namespace index 3.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	/**
	 * Writes the SocketMini elements in the same order as they are read.
	 */
	public static void JiBX_mini_marshal_1_44(SocketMini a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Four fields, in the reader's order.
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "socketType", SocketType._jibx_serialize(a_instance.getSocketType()))
			.element(0, "BroadR-ReachMode", BroadRReachMode._jibx_serialize(a_instance.getBroadRReachMode()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each SocketMini in its own SocketMini element; an empty collection writes nothing.
	 */
	public static void JiBX_mini_marshal_1_45(Set a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// Iterates in the set's sorted order.
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			SocketMini item = (SocketMini)items.next();
			ctx.startTagNamespaces(0, "SocketMini", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_mini_marshal_1_44(item, ctx);
			ctx.endTag(0, "SocketMini");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetMiniPhyConfiguration element in the order it is read.
	 */
	public static void JiBX_mini_marshal_1_46(EthernetMiniPhyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the sockets.
		JiBX_mini_marshal_1_45(a_instance.getSockets(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_mini_test_1_46(UnmarshallingContext ctx) throws JiBXException
	{
		// Checks only the socket field names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "speed"));
	}
	
	// ===================================================================== rj45
	
	/**
	 * Creates an empty RJ-45 configuration when none is given.
	 */
	public static EthernetRJ45Configuration JiBX_rj45_newinstance_1_46(EthernetRJ45Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A plain constructor, with no context.
		if (a_instance == null) a_instance = new EthernetRJ45Configuration();
		return a_instance;
	}
	
	/**
	 * Reads only the optional backupArchive attribute, in the bpng namespace; an absent attribute gives null.
	 */
	public static EthernetRJ45Configuration JiBX_rj45_unmarshalAttr_1_46(EthernetRJ45Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The attribute is read untrimmed.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Every SocketRJ45 element gets a new socket.
	 */
	public static SocketRJ45 JiBX_rj45_newinstance_1_47(SocketRJ45 a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Independent socket for each element.
		if (a_instance == null) a_instance = new SocketRJ45();
		return a_instance;
	}
	
	/**
	 * Reads the SocketRJ45 elements in the fixed order of this binding version.
	 */
	public static SocketRJ45 JiBX_rj45_unmarshal_1_47(SocketRJ45 a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the socket.
		ctx.pushTrackedObject(a_instance);
		
		// channelID first.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		{
			// speed comes second; this layout has no socket type or BroadR-Reach mode.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		// autoNegEnabled is the last field.
		a_instance.setAutoNegEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "autoNegEnabled"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Sockets are kept sorted by their channel ID.
	 */
	public static Set JiBX_rj45_newinstance_1_48(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A TreeSet: equal sockets collapse into the first one.
		if (a_instance == null) a_instance = new TreeSet();
		return a_instance;
	}
	
	/**
	 * Appends one SocketRJ45 for each consecutive SocketRJ45 element; the loop stops at the first other element.
	 */
	public static Set JiBX_rj45_unmarshal_1_48(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The loop ends at the first element not named SocketRJ45.
		while (ctx.isAt(null, "SocketRJ45"))
		{
			ctx.parsePastStartTag(null, "SocketRJ45");
			SocketRJ45 item = JiBX_rj45_unmarshal_1_47(
				JiBX_rj45_newinstance_1_47(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "SocketRJ45");
			// Duplicates are dropped without error.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the body of the EthernetRJ45Configuration element.
	 */
	public static EthernetRJ45Configuration JiBX_rj45_unmarshal_1_49(EthernetRJ45Configuration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The set is handed to the setter once it is complete.
		a_instance.setSockets(
				JiBX_rj45_unmarshal_1_48(
						JiBX_rj45_newinstance_1_48(
								a_instance.getSockets(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive only when it is non-null, so a null archive reads back as null.
	 */
	public static void JiBX_rj45_marshalAttr_1_49(EthernetRJ45Configuration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Uses namespace index 3.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	/**
	 * Writes the SocketRJ45 elements in the same order as they are read.
	 */
	public static void JiBX_rj45_marshal_1_49(SocketRJ45 a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Three fields, in the reader's order.
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "speed", EthernetSpeed._jibx_serialize(a_instance.getSpeed()))
			.element(0, "autoNegEnabled", Utility.serializeBoolean(a_instance.isAutoNegEnabled()));
		
		ctx.popObject();
	}
	
	/**
	 * Wraps each SocketRJ45 in its own SocketRJ45 element; an empty collection writes nothing.
	 */
	public static void JiBX_rj45_marshal_1_50(Set a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		// Iterates in the set's sorted order.
		while (items.hasNext())
		{
			SocketRJ45 item = (SocketRJ45)items.next();
			ctx.startTagNamespaces(0, "SocketRJ45", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_rj45_marshal_1_49(item, ctx);
			ctx.endTag(0, "SocketRJ45");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetRJ45Configuration element in the order it is read.
	 */
	public static void JiBX_rj45_marshal_1_51(EthernetRJ45Configuration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the sockets.
		JiBX_rj45_marshal_1_50(a_instance.getSockets(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_rj45_test_1_51(UnmarshallingContext ctx) throws JiBXException
	{
		// Checks only the three socket field names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "speed") || ctx.isAt(null, "autoNegEnabled"));
	}
	
	// ===================================================================== spy_v1 to spy_v8
	
	/**
	 * Creates the spy configuration from the EthernetSpyContext handed in as user context.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v1_newinstance_1_51(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Only a null argument triggers create, so a configuration passed in is filled in place.
		if (a_instance == null) a_instance = EthernetSpyConfiguration.create(ctx);
		return a_instance;
	}
	
	/**
	 * Reads only the optional backupArchive attribute, in the bpng namespace; an absent attribute gives null.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v1_unmarshalAttr_1_51(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The attribute is read untrimmed before the children.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Every EthernetSpyGroup element starts as an empty group; its channels are read into it.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v1_newinstance_1_52(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A group is created through a factory that receives the context.
		if (a_instance == null) a_instance = EthernetSpyGroupProperties.createEmptyGroup(ctx);
		return a_instance;
	}
	
	/**
	 * Every EthernetSpyChannel element gets a new channel of the spy context.
	 */
	public static EthernetSpyChannelProperties JiBX_spy_v1_newinstance_1_53(EthernetSpyChannelProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Each call with null yields a new channel.
		if (a_instance == null) a_instance = EthernetSpyChannelProperties.create(ctx);
		return a_instance;
	}
	
	/**
	 * A group without channels gets a new channel list.
	 */
	public static List JiBX_spy_v1_newinstance_1_54(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A group's channels stay in document order.
		if (a_instance == null) a_instance = new ArrayList();
		return a_instance;
	}
	
	/**
	 * A configuration without groups gets a new group list.
	 */
	public static List JiBX_spy_v1_newinstance_1_56(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Groups stay in document order.
		if (a_instance == null) a_instance = new ArrayList();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive only when it is non-null, so a null archive reads back as null.
	 */
	public static void JiBX_spy_v1_marshalAttr_1_57(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Uses namespace index 3.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v1
	/**
	 * Reads the EthernetSpyChannelProperties elements in the fixed order of this binding version.
	 */
	public static EthernetSpyChannelProperties JiBX_spy_v1_unmarshal_1_53(EthernetSpyChannelProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the channel.
		ctx.pushTrackedObject(a_instance);
		
		// channelID is the channel's first element.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		// name is read untrimmed.
		a_instance.setName(ctx.parseElementText(null, "name"));
		// wakeUp appears only in these spy channel layouts, not in the socket layouts above.
		a_instance.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		// sendEnabled is a plain boolean.
		a_instance.setSendEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "sendEnabled"))));
		// containerID is a long and is the last field of the spy_v1 channel.
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthernetSpyChannelProperties elements in the same order as they are read.
	 */
	public static void JiBX_spy_v1_marshal_1_57(EthernetSpyChannelProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The order must match JiBX_spy_v1_unmarshal_1_53.
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "wakeUp", Utility.serializeBoolean(a_instance.isWakeUp()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "sendEnabled", Utility.serializeBoolean(a_instance.isSendEnabled()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v1_test_1_63(UnmarshallingContext ctx) throws JiBXException
	{
		// Checks only the channel field names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "sendEnabled") || ctx.isAt(null, "containerID"));
	}
	
	/**
	 * Appends one EthernetSpyChannelProperties for each consecutive EthernetSpyChannel element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v1_unmarshal_1_54(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The channel list is pushed for the item loop.
		ctx.pushTrackedObject(a_instance);
		// The loop stops at the first element not named EthernetSpyChannel.
		while (ctx.isAt(null, "EthernetSpyChannel"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyChannel");
			// The channel factory runs while the group's channel list is on top of the stack.
			EthernetSpyChannelProperties item = JiBX_spy_v1_unmarshal_1_53(
				JiBX_spy_v1_newinstance_1_53(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyChannel");
			// Appended after a complete read.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the settings of one peer port group, then its channels.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v1_unmarshal_1_55(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The group is pushed plainly and stays below the channel list while channels are read.
		ctx.pushObject(a_instance);
		
		// portForwarding comes before the channels.
		a_instance.setPortForwarding(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "portForwarding"))));
		// The setter setEthernetSpyChannels pairs with the getter getPortChannels here, and the
		// writer reads the same getter.
		a_instance.setEthernetSpyChannels(
				JiBX_spy_v1_unmarshal_1_54(
						JiBX_spy_v1_newinstance_1_54(
								a_instance.getPortChannels(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyChannelProperties in its own EthernetSpyChannel element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v1_marshal_1_58(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// Iterates in list order.
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			// The cast assumes the list holds only channel objects.
			EthernetSpyChannelProperties item = (EthernetSpyChannelProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyChannel", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v1_marshal_1_57(item, ctx);
			ctx.endTag(0, "EthernetSpyChannel");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyGroupProperties element in the order it is read.
	 */
	public static void JiBX_spy_v1_marshal_1_59(EthernetSpyGroupProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// portForwarding is written before the channels.
		ctx.element(0, "portForwarding", Utility.serializeBoolean(a_instance.isPortForwarding()));
		// The channel list is written right after portForwarding, with no enclosing element.
		JiBX_spy_v1_marshal_1_58(a_instance.getPortChannels(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v1_test_1_62(UnmarshallingContext ctx) throws JiBXException
	{
		// Unlike the socket tests, this one includes the wrapper EthernetSpyChannel, because
		// channels are direct children of a group.
		return (ctx.isAt(null, "portForwarding") || ctx.isAt(null, "EthernetSpyChannel"));
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v1_unmarshal_1_56(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The group list is pushed for the loop.
		ctx.pushTrackedObject(a_instance);
		// The loop stops at the first element not named EthernetSpyGroup.
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// A new group is created and then filled by the spy_v1 group reader.
			EthernetSpyGroupProperties item = JiBX_spy_v1_unmarshal_1_55(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v1_unmarshal_1_57(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group list is passed to the setter once it holds every group.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v1_unmarshal_1_56(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v1_marshal_1_60(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// Iterates in list order.
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// Each group's body is written by the spy_v1 group writer.
			JiBX_spy_v1_marshal_1_59(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v1_marshal_1_61(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the groups.
		JiBX_spy_v1_marshal_1_60(a_instance.getEthernetSpyGroups(),ctx);
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v2
	/**
	 * Reads the EthernetSpyChannelProperties elements in the fixed order of this binding version.
	 */
	public static EthernetSpyChannelProperties JiBX_spy_v2_unmarshal_1_63(EthernetSpyChannelProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the channel.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setSendEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "sendEnabled"))));
		// containerID is no longer last: filter sections follow it.
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		// Filter content is read with the _v02 readers, as in the binding_v5 sockets.
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_11(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// filterMaxLength is the last field of the spy_v2 channel.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthernetSpyChannelProperties elements in the same order as they are read.
	 */
	public static void JiBX_spy_v2_marshal_1_67(EthernetSpyChannelProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The plain fields are written in the spy_v1 order.
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "wakeUp", Utility.serializeBoolean(a_instance.isWakeUp()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "sendEnabled", Utility.serializeBoolean(a_instance.isSendEnabled()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		// Each filter is written inside its own wrapper tags.
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_11(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// Written last, after the VLAN wrapper.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()));
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v2_test_1_71(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds the filter names and filterMaxLength to the spy_v1 names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "sendEnabled") || ctx.isAt(null, "containerID") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength"));
	}
	
	/**
	 * Appends one EthernetSpyChannelProperties for each consecutive EthernetSpyChannel element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v2_unmarshal_1_64(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The channel list is pushed for the loop.
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyChannel"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyChannel");
			// Reuses the spy_v1 channel factory with the spy_v2 field reader.
			EthernetSpyChannelProperties item = JiBX_spy_v2_unmarshal_1_63(
				JiBX_spy_v1_newinstance_1_53(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyChannel");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the settings of one peer port group, then its channels.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v2_unmarshal_1_65(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the group.
		ctx.pushObject(a_instance);
		
		// portForwarding still comes first in the group.
		a_instance.setPortForwarding(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "portForwarding"))));
		a_instance.setEthernetSpyChannels(
				JiBX_spy_v2_unmarshal_1_64(
						JiBX_spy_v1_newinstance_1_54(
								a_instance.getPortChannels(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyChannelProperties in its own EthernetSpyChannel element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v2_marshal_1_68(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyChannelProperties item = (EthernetSpyChannelProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyChannel", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v2_marshal_1_67(item, ctx);
			ctx.endTag(0, "EthernetSpyChannel");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyGroupProperties element in the order it is read.
	 */
	public static void JiBX_spy_v2_marshal_1_69(EthernetSpyGroupProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Written in the reader's order.
		ctx.element(0, "portForwarding", Utility.serializeBoolean(a_instance.isPortForwarding()));
		JiBX_spy_v2_marshal_1_68(a_instance.getPortChannels(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v2_unmarshal_1_66(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// Reuses the spy_v1 group factory with the spy_v2 group reader.
			EthernetSpyGroupProperties item = JiBX_spy_v2_unmarshal_1_65(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v2_unmarshal_1_67(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group list is handed to the setter once it is complete.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v2_unmarshal_1_66(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v2_marshal_1_70(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v2_marshal_1_69(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v2_marshal_1_71(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the groups.
		JiBX_spy_v2_marshal_1_70(a_instance.getEthernetSpyGroups(),ctx);
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v3
	/**
	 * Appends one EthernetSpyChannelProperties for each consecutive EthernetSpyChannel element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v3_unmarshal_1_70(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The channel list is pushed for the loop.
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyChannel"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyChannel");
			// spy_v3 reads its channels with the spy_v2 field reader, so both formats share one
			// channel layout.
			EthernetSpyChannelProperties item = JiBX_spy_v2_unmarshal_1_63(
				JiBX_spy_v1_newinstance_1_53(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyChannel");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the settings of one peer port group, then its channels.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v3_unmarshal_1_71(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Plain push of the group.
		ctx.pushObject(a_instance);
		
		// Groups now start with a name, read untrimmed, ahead of portForwarding.
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setPortForwarding(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "portForwarding"))));
		a_instance.setEthernetSpyChannels(
				JiBX_spy_v3_unmarshal_1_70(
						JiBX_spy_v1_newinstance_1_54(
								a_instance.getPortChannels(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyChannelProperties in its own EthernetSpyChannel element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v3_marshal_1_72(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyChannelProperties item = (EthernetSpyChannelProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyChannel", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// The spy_v2 channel writer matches the spy_v2 reader used above.
			JiBX_spy_v2_marshal_1_67(item, ctx);
			ctx.endTag(0, "EthernetSpyChannel");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyGroupProperties element in the order it is read.
	 */
	public static void JiBX_spy_v3_marshal_1_73(EthernetSpyGroupProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Group name first, then portForwarding.
		ctx.element(0, "name", a_instance.getName())
			.element(0, "portForwarding", Utility.serializeBoolean(a_instance.isPortForwarding()));
		JiBX_spy_v3_marshal_1_72(a_instance.getPortChannels(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v3_test_1_75(UnmarshallingContext ctx) throws JiBXException
	{
		// Includes the new group name.
		return (ctx.isAt(null, "name") || ctx.isAt(null, "portForwarding") || ctx.isAt(null, "EthernetSpyChannel"));
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v3_unmarshal_1_72(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// Each group is read with the spy_v3 group reader.
			EthernetSpyGroupProperties item = JiBX_spy_v3_unmarshal_1_71(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v3_unmarshal_1_73(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group list is handed to the setter once it is complete.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v3_unmarshal_1_72(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v3_marshal_1_74(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v3_marshal_1_73(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v3_marshal_1_75(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the groups.
		JiBX_spy_v3_marshal_1_74(a_instance.getEthernetSpyGroups(),ctx);
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v4
	/**
	 * Reads the EthernetSpyChannelProperties elements in the fixed order of this binding version.
	 */
	public static EthernetSpyChannelProperties JiBX_spy_v4_unmarshal_1_76(EthernetSpyChannelProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the channel.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setSendEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "sendEnabled"))));
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_11(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		// linkManagement follows filterMaxLength. The element is named linkManagement, while the
		// setter is setLinkManagementEnabled.
		a_instance.setLinkManagementEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "linkManagement"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthernetSpyChannelProperties elements in the same order as they are read.
	 */
	public static void JiBX_spy_v4_marshal_1_80(EthernetSpyChannelProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "wakeUp", Utility.serializeBoolean(a_instance.isWakeUp()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "sendEnabled", Utility.serializeBoolean(a_instance.isSendEnabled()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_11(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// linkManagement is written last, as the reader expects.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "linkManagement", Utility.serializeBoolean(a_instance.isLinkManagementEnabled()));
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v4_test_1_84(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds linkManagement to the spy_v2 names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "sendEnabled") || ctx.isAt(null, "containerID") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "linkManagement"));
	}
	
	/**
	 * Appends one EthernetSpyChannelProperties for each consecutive EthernetSpyChannel element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v4_unmarshal_1_77(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyChannel"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyChannel");
			// Each channel is read with the spy_v4 field reader.
			EthernetSpyChannelProperties item = JiBX_spy_v4_unmarshal_1_76(
				JiBX_spy_v1_newinstance_1_53(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyChannel");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the settings of one peer port group, then its channels.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v4_unmarshal_1_78(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group layout is the same as in spy_v3.
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setPortForwarding(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "portForwarding"))));
		a_instance.setEthernetSpyChannels(
				JiBX_spy_v4_unmarshal_1_77(
						JiBX_spy_v1_newinstance_1_54(
								a_instance.getPortChannels(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyChannelProperties in its own EthernetSpyChannel element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v4_marshal_1_81(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyChannelProperties item = (EthernetSpyChannelProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyChannel", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v4_marshal_1_80(item, ctx);
			ctx.endTag(0, "EthernetSpyChannel");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyGroupProperties element in the order it is read.
	 */
	public static void JiBX_spy_v4_marshal_1_82(EthernetSpyGroupProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "name", a_instance.getName())
			.element(0, "portForwarding", Utility.serializeBoolean(a_instance.isPortForwarding()));
		// The channels follow the group's two scalars.
		JiBX_spy_v4_marshal_1_81(a_instance.getPortChannels(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v4_unmarshal_1_79(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// Each group is read with the spy_v4 group reader.
			EthernetSpyGroupProperties item = JiBX_spy_v4_unmarshal_1_78(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v4_unmarshal_1_80(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group list is handed to the setter once it is complete.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v4_unmarshal_1_79(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v4_marshal_1_83(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v4_marshal_1_82(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v4_marshal_1_84(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the groups.
		JiBX_spy_v4_marshal_1_83(a_instance.getEthernetSpyGroups(),ctx);
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v5
	/**
	 * Reads the EthernetSpyChannelProperties elements in the fixed order of this binding version.
	 */
	public static EthernetSpyChannelProperties JiBX_spy_v5_unmarshal_1_84(EthernetSpyChannelProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the channel.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setSendEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "sendEnabled"))));
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_11(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		a_instance.setLinkManagementEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "linkManagement"))));
		// phyMode is a plain string read untrimmed rather than an enum, so any text is accepted.
		a_instance.setPhyMode(ctx.parseElementText(null, "phyMode"));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthernetSpyChannelProperties elements in the same order as they are read.
	 */
	public static void JiBX_spy_v5_marshal_1_88(EthernetSpyChannelProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "wakeUp", Utility.serializeBoolean(a_instance.isWakeUp()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "sendEnabled", Utility.serializeBoolean(a_instance.isSendEnabled()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_11(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// phyMode is written exactly as stored.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "linkManagement", Utility.serializeBoolean(a_instance.isLinkManagementEnabled()))
			.element(0, "phyMode", a_instance.getPhyMode());
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v5_test_1_92(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds phyMode to the spy_v4 names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "sendEnabled") || ctx.isAt(null, "containerID") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "linkManagement") || ctx.isAt(null, "phyMode"));
	}
	
	/**
	 * Appends one EthernetSpyChannelProperties for each consecutive EthernetSpyChannel element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v5_unmarshal_1_85(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyChannel"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyChannel");
			// Each channel is read with the spy_v5 field reader.
			EthernetSpyChannelProperties item = JiBX_spy_v5_unmarshal_1_84(
				JiBX_spy_v1_newinstance_1_53(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyChannel");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the settings of one peer port group, then its channels.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v5_unmarshal_1_86(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group layout is still name, then portForwarding, then channels.
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setPortForwarding(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "portForwarding"))));
		a_instance.setEthernetSpyChannels(
				JiBX_spy_v5_unmarshal_1_85(
						JiBX_spy_v1_newinstance_1_54(
								a_instance.getPortChannels(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyChannelProperties in its own EthernetSpyChannel element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v5_marshal_1_89(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyChannelProperties item = (EthernetSpyChannelProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyChannel", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v5_marshal_1_88(item, ctx);
			ctx.endTag(0, "EthernetSpyChannel");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyGroupProperties element in the order it is read.
	 */
	public static void JiBX_spy_v5_marshal_1_90(EthernetSpyGroupProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "name", a_instance.getName())
			.element(0, "portForwarding", Utility.serializeBoolean(a_instance.isPortForwarding()));
		// The channels are written after the group scalars.
		JiBX_spy_v5_marshal_1_89(a_instance.getPortChannels(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v5_unmarshal_1_87(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// Each group is read with the spy_v5 group reader.
			EthernetSpyGroupProperties item = JiBX_spy_v5_unmarshal_1_86(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v5_unmarshal_1_88(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group list is handed to the setter once it is complete.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v5_unmarshal_1_87(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v5_marshal_1_91(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v5_marshal_1_90(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v5_marshal_1_92(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the groups.
		JiBX_spy_v5_marshal_1_91(a_instance.getEthernetSpyGroups(),ctx);
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v6
	/**
	 * Reads the EthernetSpyChannelProperties elements in the fixed order of this binding version.
	 */
	public static EthernetSpyChannelProperties JiBX_spy_v6_unmarshal_1_92(EthernetSpyChannelProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the channel.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setSendEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "sendEnabled"))));
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_11(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		a_instance.setLinkManagementEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "linkManagement"))));
		a_instance.setPhyMode(ctx.parseElementText(null, "phyMode"));
		// noMessageLostMode is the last field of the spy_v6 channel.
		a_instance.setNoMessageLostMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "noMessageLostMode"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthernetSpyChannelProperties elements in the same order as they are read.
	 */
	public static void JiBX_spy_v6_marshal_1_96(EthernetSpyChannelProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "wakeUp", Utility.serializeBoolean(a_instance.isWakeUp()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "sendEnabled", Utility.serializeBoolean(a_instance.isSendEnabled()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_11(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// The four trailing elements must keep this order.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "linkManagement", Utility.serializeBoolean(a_instance.isLinkManagementEnabled()))
			.element(0, "phyMode", a_instance.getPhyMode())
			.element(0, "noMessageLostMode", Utility.serializeBoolean(a_instance.isNoMessageLostMode()));
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v6_test_1_100(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds noMessageLostMode to the spy_v5 names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "sendEnabled") || ctx.isAt(null, "containerID") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "linkManagement") || ctx.isAt(null, "phyMode") || ctx.isAt(null, "noMessageLostMode"));
	}
	
	/**
	 * Appends one EthernetSpyChannelProperties for each consecutive EthernetSpyChannel element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v6_unmarshal_1_93(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyChannel"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyChannel");
			// Each channel is read with the spy_v6 field reader.
			EthernetSpyChannelProperties item = JiBX_spy_v6_unmarshal_1_92(
				JiBX_spy_v1_newinstance_1_53(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyChannel");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the settings of one peer port group, then its channels.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v6_unmarshal_1_94(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group layout is unchanged from spy_v3.
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setPortForwarding(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "portForwarding"))));
		a_instance.setEthernetSpyChannels(
				JiBX_spy_v6_unmarshal_1_93(
						JiBX_spy_v1_newinstance_1_54(
								a_instance.getPortChannels(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyChannelProperties in its own EthernetSpyChannel element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v6_marshal_1_97(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyChannelProperties item = (EthernetSpyChannelProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyChannel", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v6_marshal_1_96(item, ctx);
			ctx.endTag(0, "EthernetSpyChannel");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyGroupProperties element in the order it is read.
	 */
	public static void JiBX_spy_v6_marshal_1_98(EthernetSpyGroupProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "name", a_instance.getName())
			.element(0, "portForwarding", Utility.serializeBoolean(a_instance.isPortForwarding()));
		// The channels are written after the group scalars.
		JiBX_spy_v6_marshal_1_97(a_instance.getPortChannels(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v6_unmarshal_1_95(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// Each group is read with the spy_v6 group reader.
			EthernetSpyGroupProperties item = JiBX_spy_v6_unmarshal_1_94(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v6_unmarshal_1_96(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group list is handed to the setter once it is complete.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v6_unmarshal_1_95(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v6_marshal_1_99(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v6_marshal_1_98(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v6_marshal_1_100(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the groups.
		JiBX_spy_v6_marshal_1_99(a_instance.getEthernetSpyGroups(),ctx);
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v7
	/**
	 * Reads the EthernetSpyChannelProperties elements in the fixed order of this binding version.
	 */
	public static EthernetSpyChannelProperties JiBX_spy_v7_unmarshal_1_100(EthernetSpyChannelProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the channel.
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setWakeUp(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUp"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setSendEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "sendEnabled"))));
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_9(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_10(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		// The port filters come between IP and VLAN, as in the binding_v7 sockets, and are read
		// with the _v03 _1_13 reader.
		ctx.parsePastStartTag(null, "PORTFilterSource");
		a_instance.setPortFilterSource(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_unmarshal_1_13(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getPortFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "PORTFilterSource");
		ctx.parsePastStartTag(null, "PORTFilterDest");
		a_instance.setPortFilterDest(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_unmarshal_1_13(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getPortFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "PORTFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_unmarshal_1_11(
						JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// The trailing fields are the same as in spy_v6.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		a_instance.setLinkManagementEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "linkManagement"))));
		a_instance.setPhyMode(ctx.parseElementText(null, "phyMode"));
		a_instance.setNoMessageLostMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "noMessageLostMode"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthernetSpyChannelProperties elements in the same order as they are read.
	 */
	public static void JiBX_spy_v7_marshal_1_104(EthernetSpyChannelProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "channelID", Utility.serializeInt(a_instance.getChannelID()))
			.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "name", a_instance.getName())
			.element(0, "wakeUp", Utility.serializeBoolean(a_instance.isWakeUp()))
			.element(0, "keepAwake", Utility.serializeBoolean(a_instance.isKeepAwake()))
			.element(0, "miiLogging", Utility.serializeBoolean(a_instance.isMiiLogging()))
			.element(0, "sendEnabled", Utility.serializeBoolean(a_instance.isSendEnabled()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_9(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_10(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		// The port filter content is written with the _v03 _1_14 writer.
		ctx.startTagNamespaces(0, "PORTFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_marshal_1_14(a_instance.getPortFilterSource(), ctx);
		ctx.endTag(0, "PORTFilterSource");
		ctx.startTagNamespaces(0, "PORTFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v03_marshal_1_14(a_instance.getPortFilterDest(), ctx);
		ctx.endTag(0, "PORTFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v02_marshal_1_11(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// Four trailing elements, in the reader's order.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "linkManagement", Utility.serializeBoolean(a_instance.isLinkManagementEnabled()))
			.element(0, "phyMode", a_instance.getPhyMode())
			.element(0, "noMessageLostMode", Utility.serializeBoolean(a_instance.isNoMessageLostMode()));
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v7_test_1_108(UnmarshallingContext ctx) throws JiBXException
	{
		// Adds the two port filter wrapper names to the spy_v6 names.
		return (ctx.isAt(null, "channelID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "wakeUp") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "sendEnabled") || ctx.isAt(null, "containerID") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "PORTFilterSource") || ctx.isAt(null, "PORTFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "linkManagement") || ctx.isAt(null, "phyMode") || ctx.isAt(null, "noMessageLostMode"));
	}
	
	/**
	 * Appends one EthernetSpyChannelProperties for each consecutive EthernetSpyChannel element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v7_unmarshal_1_101(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyChannel"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyChannel");
			// Each channel is read with the spy_v7 field reader.
			EthernetSpyChannelProperties item = JiBX_spy_v7_unmarshal_1_100(
				JiBX_spy_v1_newinstance_1_53(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyChannel");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the settings of one peer port group, then its channels.
	 */
	public static EthernetSpyGroupProperties JiBX_spy_v7_unmarshal_1_102(EthernetSpyGroupProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group layout is still name, then portForwarding, then channels.
		a_instance.setName(ctx.parseElementText(null, "name"));
		a_instance.setPortForwarding(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "portForwarding"))));
		a_instance.setEthernetSpyChannels(
				JiBX_spy_v7_unmarshal_1_101(
						JiBX_spy_v1_newinstance_1_54(
								a_instance.getPortChannels(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyChannelProperties in its own EthernetSpyChannel element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v7_marshal_1_105(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyChannelProperties item = (EthernetSpyChannelProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyChannel", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v7_marshal_1_104(item, ctx);
			ctx.endTag(0, "EthernetSpyChannel");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyGroupProperties element in the order it is read.
	 */
	public static void JiBX_spy_v7_marshal_1_106(EthernetSpyGroupProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "name", a_instance.getName())
			.element(0, "portForwarding", Utility.serializeBoolean(a_instance.isPortForwarding()));
		// The channels are written after the group scalars.
		JiBX_spy_v7_marshal_1_105(a_instance.getPortChannels(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v7_unmarshal_1_103(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// Each group is read with the spy_v7 group reader.
			EthernetSpyGroupProperties item = JiBX_spy_v7_unmarshal_1_102(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v7_unmarshal_1_104(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The group list is handed to the setter once it is complete.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v7_unmarshal_1_103(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v7_marshal_1_107(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v7_marshal_1_106(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v7_marshal_1_108(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The body holds only the groups.
		JiBX_spy_v7_marshal_1_107(a_instance.getEthernetSpyGroups(),ctx);
		
		ctx.popObject();
	}
	
	// ---------------------------------------------------------------------- spy_v8
	/**
	 * Every EthernetSpyCommon element gets new common settings of the spy context.
	 */
	public static EthernetSpyCommonProperties JiBX_spy_v8_newinstance_1_108(EthernetSpyCommonProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The common settings are created through a factory that receives the context.
		if (a_instance == null) a_instance = EthernetSpyCommonProperties.createEmptySpyCommonProperties(ctx);
		return a_instance;
	}
	
	/**
	 * Reads the EthernetSpyCommonProperties elements in the fixed order of this binding version.
	 */
	public static EthernetSpyCommonProperties JiBX_spy_v8_unmarshal_1_108(EthernetSpyCommonProperties a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// Tracked push of the common settings.
		ctx.pushTrackedObject(a_instance);
		
		// filterFramesToCpu is the only field of the common block.
		a_instance.setFilterFramesToCpu(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "filterFramesToCpu"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes the EthernetSpyCommonProperties elements in the same order as they are read.
	 */
	public static void JiBX_spy_v8_marshal_1_110(EthernetSpyCommonProperties a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Writes the single field.
		ctx.element(0, "filterFramesToCpu", Utility.serializeBoolean(a_instance.isFilterFramesToCpu()));
		
		ctx.popObject();
	}
	
	/**
	 * True when the reader stands at one of the mapped child elements.
	 */
	public static boolean JiBX_spy_v8_test_1_112(UnmarshallingContext ctx) throws JiBXException
	{
		// Matches only filterFramesToCpu.
		return (ctx.isAt(null, "filterFramesToCpu"));
	}
	
	/**
	 * A configuration without common settings gets a new list.
	 */
	public static List JiBX_spy_v8_newinstance_1_109(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// A null list becomes an empty ArrayList.
		if (a_instance == null) a_instance = new ArrayList();
		return a_instance;
	}
	
	/**
	 * Appends one EthernetSpyCommonProperties for each consecutive EthernetSpyCommon element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v8_unmarshal_1_111(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The loop stops at the first element not named EthernetSpyCommon.
		while (ctx.isAt(null, "EthernetSpyCommon"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyCommon");
			// Each block is read into a new object.
			EthernetSpyCommonProperties item = JiBX_spy_v8_unmarshal_1_108(
				JiBX_spy_v8_newinstance_1_108(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyCommon");
			// Blocks stay in document order.
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyCommonProperties in its own EthernetSpyCommon element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v8_marshal_1_111(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyCommonProperties item = (EthernetSpyCommonProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyCommon", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_spy_v8_marshal_1_110(item, ctx);
			ctx.endTag(0, "EthernetSpyCommon");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Appends one EthernetSpyGroupProperties for each consecutive EthernetSpyGroup element; the loop stops at the first other element.
	 */
	public static List JiBX_spy_v8_unmarshal_1_109(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		// The group list is pushed for the loop.
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSpyGroup"))
		{
			ctx.parsePastStartTag(null, "EthernetSpyGroup");
			// Groups are read with the spy_v7 group reader, so spy_v8 groups and channels share
			// the spy_v7 layout.
			EthernetSpyGroupProperties item = JiBX_spy_v7_unmarshal_1_102(
				JiBX_spy_v1_newinstance_1_52(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSpyGroup");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads the peer port groups of the spy configuration; the configuration then fits their
	 * number to the spy channels of the device.
	 */
	public static EthernetSpyConfiguration JiBX_spy_v8_unmarshal_1_110(EthernetSpyConfiguration a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		// The groups come first; the optional common block can only follow them.
		a_instance.setEthernetSpyGroups(
				JiBX_spy_v8_unmarshal_1_109(
						JiBX_spy_v1_newinstance_1_56(
								a_instance.getEthernetSpyGroups(), ctx), ctx));
		// The common settings are optional; without them the configuration creates default ones.
		if (ctx.isAt(null, "EthernetSpyCommon"))
		{
			// The list reader takes every consecutive EthernetSpyCommon element, so several blocks
			// end up in one list.
			a_instance.setEthernetSpyCommon(
					JiBX_spy_v8_unmarshal_1_111(
							JiBX_spy_v8_newinstance_1_109(
									a_instance.getEthernetSpyCommon(), ctx), ctx));
		}
		else
		{
			// An explicit null replaces any common settings the configuration held before.
			a_instance.setEthernetSpyCommon(null);
		}
		// The configuration is popped on both branches.
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Wraps each EthernetSpyGroupProperties in its own EthernetSpyGroup element; an empty collection writes nothing.
	 */
	public static void JiBX_spy_v8_marshal_1_109(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpyGroupProperties item = (EthernetSpyGroupProperties)items.next();
			ctx.startTagNamespaces(0, "EthernetSpyGroup", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			// The spy_v7 group writer is the counterpart of the reader used above.
			JiBX_spy_v7_marshal_1_106(item, ctx);
			ctx.endTag(0, "EthernetSpyGroup");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the body of the EthernetSpyConfiguration element in the order it is read.
	 */
	public static void JiBX_spy_v8_marshal_1_112(EthernetSpyConfiguration a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The groups are written before the common block, as the reader requires.
		JiBX_spy_v8_marshal_1_109(a_instance.getEthernetSpyGroups(),ctx);
		// An empty common list writes no EthernetSpyCommon element, so the next load takes the
		// null branch of JiBX_spy_v8_unmarshal_1_110.
		JiBX_spy_v8_marshal_1_111(a_instance.getEthernetSpyCommon(),ctx);
		
		ctx.popObject();
	}
	
}
