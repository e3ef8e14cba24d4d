/*
 * Converts FPGAEConfig objects, the EthSocketConfig entries they hold and those entries'
 * MACFilter, IPFilter and VLANFilter objects to and from XML through the JiBX runtime contexts, in
 * five element layouts: an unprefixed set of methods plus the v2, v3, v4 and v5 methods. Each
 * layout has an FPGAEConfig entry point that reads or writes the header fields and then calls a
 * list method, which calls a per-socket method, which calls per-filter methods. Every unmarshal
 * and marshal method brackets its work with a push and pop of its object on the context's stack,
 * and reads or writes child elements in a fixed order that the matching method must repeat. The
 * newinstance methods reuse an object already present or create one. The enum helpers map
 * constants to their xmlValue text, and the test methods only probe the parser's current element.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Munge class used by JiBX mapping information.
 */
public abstract class JiBX_bindingMungeAdapter
{
	/**
	 * Returns null for a null constant, so the caller can omit the element or write it empty
	 * instead of failing.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_model_EthernetSpeed_jibx_serialize(EthernetSpeed value)
	{
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Turns XML text back into an EthernetSpeed by an exact, case-sensitive match against each
	 * constant's xmlValue. A null input gives null, and text that matches no constant raises a
	 * JiBXException.
	 */
	public static EthernetSpeed _de_braveto_bpng_client_log_ethernet_ports_model_EthernetSpeed_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		// Linear scan in declaration order, which returns the first constant whose xmlValue equals
		// the text. If two constants shared an xmlValue, the earlier one would always win.
		for (EthernetSpeed val : EthernetSpeed.values())
		{
			if (value.equals(val.xmlValue())) return val;
		}
		// The message quotes the raw text and the fully qualified enum name, so a bad value in a
		// file can be traced to the enum it failed against.
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.model.EthernetSpeed").toString();
		throw new JiBXException(msg);
	}
	
	/**
	 * Same contract as the EthernetSpeed serializer: null maps to null and any other constant maps
	 * to its xmlValue.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_model_FPGAEVersion_jibx_serialize(FPGAEVersion value)
	{
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Same lookup as the EthernetSpeed deserializer, applied to FPGAEVersion. Null maps to null,
	 * and an unknown text raises a JiBXException that names this enum.
	 */
	public static FPGAEVersion _de_braveto_bpng_client_log_ethernet_ports_model_FPGAEVersion_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		for (FPGAEVersion val : FPGAEVersion.values())
		{
			if (value.equals(val.xmlValue())) return val;
		}
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.model.FPGAEVersion").toString();
		throw new JiBXException(msg);
	}
	
	/**
	 * Null-safe SocketType to xmlValue conversion.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_model_SocketType_jibx_serialize(SocketType value)
	{
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Exact-match lookup of SocketType by xmlValue. Null maps to null, and an unmatched text
	 * throws a JiBXException.
	 */
	public static SocketType _de_braveto_bpng_client_log_ethernet_ports_model_SocketType_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		for (SocketType val : SocketType.values())
		{
			if (value.equals(val.xmlValue())) return val;
		}
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.model.SocketType").toString();
		throw new JiBXException(msg);
	}
	
	/**
	 * Null-safe BroadRReachMode to xmlValue conversion.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_model_BroadRReachMode_jibx_serialize(BroadRReachMode value)
	{
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Exact-match lookup of BroadRReachMode by xmlValue. Null maps to null, and an unmatched text
	 * throws a JiBXException.
	 */
	public static BroadRReachMode _de_braveto_bpng_client_log_ethernet_ports_model_BroadRReachMode_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		for (BroadRReachMode val : BroadRReachMode.values())
		{
			if (value.equals(val.xmlValue())) return val;
		}
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode").toString();
		throw new JiBXException(msg);
	}
	
	/**
	 * Null-safe FilterMode to xmlValue conversion.
	 */
	public static String _de_braveto_bpng_client_log_ethernet_ports_model_FilterMode_jibx_serialize(FilterMode value)
	{
		if (value == null) return null;
		return value.xmlValue();
	}
	
	/**
	 * Exact-match lookup of FilterMode by xmlValue. Null maps to null, and an unmatched text
	 * throws a JiBXException.
	 */
	public static FilterMode _de_braveto_bpng_client_log_ethernet_ports_model_FilterMode_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) return null;
		for (FilterMode val : FilterMode.values())
		{
			if (value.equals(val.xmlValue())) return val;
		}
		String msg = new StringBuffer("No match found for value '").append
			(value).append("' in enum class de.braveto.bpng.client.log.ethernet.ports.model.FilterMode").toString();
		throw new JiBXException(msg);
	}
	
	/**
	 * Reuses the FPGAEConfig the caller supplies. Only when it is null does it build a new one
	 * through FPGAEConfig.create, passing the context so the factory can see the unmarshalling
	 * state.
	 */
	public static FPGAEConfig JiBX_binding_newinstance_1_0(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		if (a_instance == null) a_instance = FPGAEConfig.create(ctx);
		return a_instance;
	}
	
	/**
	 * Reads only the backupArchive attribute of the root element in the bpng namespace. It must
	 * run while the parser still sits on the start tag, before any child content is parsed.
	 */
	public static FPGAEConfig JiBX_binding_unmarshalAttr_1_0(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		// The third argument is the default, so a missing attribute sets backupArchive to null
		// instead of throwing.
		a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
		
		// Every push in this file is matched by a pop before returning, which keeps the context's
		// object stack balanced for the caller.
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Supplies the socket list. An existing list is kept as is, so unmarshalling into a populated
	 * FPGAEConfig appends to its entries rather than replacing them. Only a null list is replaced
	 * by a new ArrayList.
	 */
	public static List JiBX_binding_newinstance_1_1(List a_instance, UnmarshallingContext ctx)  throws JiBXException
	{
		if (a_instance == null) a_instance = new ArrayList();
		return a_instance;
	}
	
	/**
	 * Reuses a supplied EthSocketConfig or obtains a fresh one from EthSocketConfig.create. The
	 * list readers always pass null, so each socket element gets a new object.
	 */
	public static EthSocketConfig JiBX_binding_newinstance_1_2(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		if (a_instance == null) a_instance = EthSocketConfig.create(ctx);
		return a_instance;
	}
	
	/**
	 * Fills one socket in the unprefixed layout from eight child elements, from socketID through
	 * speed. Each parseElementText call expects the named element at the current position, so the
	 * file must list them in exactly this order; a missing or reordered element makes the parse
	 * fail.
	 */
	public static EthSocketConfig JiBX_binding_unmarshal_1_2(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		// Text is trimmed before numeric or boolean parsing, so a value such as " 4 " is read as
		// 4. A non-numeric text makes Utility.parseInt throw.
		a_instance.setChannelID(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "socketID"))));
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setKeepAwake(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "keepAwake"))));
		// ethernetChannel is held as a byte, so only values from -128 to 127 fit.
		a_instance.setEthernetChannel(Utility.parseByte(WhitespaceConversions.trim(ctx.parseElementText(null, "ethernetChannel"))));
		a_instance.setMiiLogging(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "miiLogging"))));
		a_instance.setTapMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "tapMode"))));
		a_instance.setSwitchMode(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "switchMode"))));
		{
			// The speed element goes through the enum lookup, while the null check keeps a null
			// text as a null speed instead of passing it to the lookup.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "speed"));
			a_instance.setSpeed((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Collects consecutive RJ45Socket elements into the list. The loop stops at the first sibling
	 * with any other name, so an empty run leaves the list unchanged.
	 */
	public static List JiBX_binding_unmarshal_1_3(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "RJ45Socket"))
		{
			// Steps into the wrapper element so the socket reader sees its children, then leaves
			// through the matching end tag before the next isAt test.
			ctx.parsePastStartTag(null, "RJ45Socket");
			EthSocketConfig item = JiBX_binding_unmarshal_1_2(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "RJ45Socket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Entry point for the unprefixed layout's child content. It only reads the socket list; the
	 * backupArchive attribute is handled separately by JiBX_binding_unmarshalAttr_1_0.
	 */
	public static FPGAEConfig JiBX_binding_unmarshal_1_4(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// The current list is passed through the newinstance method, so existing entries stay and
		// the new ones are appended after them.
		a_instance.setEthernetSocketList(JiBX_binding_unmarshal_1_3(
				JiBX_binding_newinstance_1_1(a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes backupArchive as an attribute using namespace index 3. It has to be called while the
	 * root start tag is still open, that is before JiBX_binding_marshal_1_6 writes child content.
	 */
	public static void JiBX_binding_marshalAttr_1_4(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// A null backupArchive produces no attribute at all, which JiBX_binding_unmarshalAttr_1_0
		// reads back as null through its default.
		if (a_instance.getBackupArchive() != null) ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
		
		ctx.popObject();
	}
	
	/**
	 * Writes one socket in the unprefixed layout. The element order matches
	 * JiBX_binding_unmarshal_1_2, so a file written here reads back with that method.
	 */
	public static void JiBX_binding_marshal_1_4(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		// Index 0 places these elements in no namespace. Each value is turned to text by the JiBX
		// Utility serializers; booleans, for example, become true or false.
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
	 * Writes each list entry as an RJ45Socket element, the element name the unprefixed reader
	 * loops on. Every item must be an EthSocketConfig, or the cast fails.
	 */
	public static void JiBX_binding_marshal_1_5(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			// Opens the wrapper, declares the namespace held at context index 3 under the prefix
			// tmng, and closes the start tag so child elements can follow.
			ctx.startTagNamespaces(0, "RJ45Socket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_binding_marshal_1_4(item, ctx);
			ctx.endTag(0, "RJ45Socket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes the unprefixed layout's child content, which is just the socket list.
	 */
	public static void JiBX_binding_marshal_1_6(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		JiBX_binding_marshal_1_5(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the parser stands on any child of an unprefixed socket, which lets a caller tell
	 * whether socket content is present without consuming it.
	 */
	public static boolean JiBX_binding_test_1_6(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed"));
	}
	
	/**
	 * Supplies the allowed-speed set. When a new set is created, it is a TreeSet, so the speeds
	 * are kept in enum declaration order, duplicates collapse, and marshalling writes them in that
	 * order rather than input order.
	 */
	public static Set JiBX_binding_v2_newinstance_1_6(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		if (a_instance == null) a_instance = new TreeSet();
		return a_instance;
	}
	
	/**
	 * Reads a run of allowedSwitchSpeed elements directly under the config, with no wrapper
	 * element, into the set. It stops at the first element with another name.
	 */
	public static Set JiBX_binding_v2_unmarshal_1_6(Set a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "allowedSwitchSpeed"))
		{
			{
				String value = WhitespaceConversions.trim(ctx.parseElementText(null, "allowedSwitchSpeed"));
				// Each text is trimmed and mapped through the EthernetSpeed lookup, so an unknown
				// speed aborts the whole parse with a JiBXException.
				a_instance.add((value==null) ? null : EthernetSpeed._jibx_deserialize(value));
			}
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reuses an existing MACFilter or creates one with its no-argument constructor.
	 */
	public static MACFilter JiBX_binding_v2_newinstance_1_7(MACFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		if (a_instance == null) a_instance = new MACFilter();
		return a_instance;
	}
	
	/**
	 * Shared by the MAC, IP and VLAN filter readers: an existing filter list is kept and added to,
	 * and only a missing one is replaced by EthSocketConfig.createObservableList.
	 */
	public static ObservableList JiBX_binding_v2_newinstance_1_8(ObservableList a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		if (a_instance == null) a_instance = EthSocketConfig.createObservableList();
		return a_instance;
	}
	
	/**
	 * Adds the text of each consecutive MACADDRESS element to the list. Unlike the scalar fields,
	 * these texts are not trimmed, so surrounding whitespace is kept.
	 */
	public static ObservableList JiBX_binding_v2_unmarshal_1_8(ObservableList a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "MACADDRESS"))
			a_instance.add(ctx.parseElementText(null, "MACADDRESS"));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads a MACFilter in the v2 layout: the active flag first, then the address list. The caller
	 * has already stepped past the wrapper's start tag.
	 */
	public static MACFilter JiBX_binding_v2_unmarshal_1_9(MACFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		// The list goes through the newinstance method first, so addresses already in the filter
		// stay, and the parsed ones are appended.
		a_instance.setFilterList(
				JiBX_binding_v2_unmarshal_1_8(
						JiBX_binding_v2_newinstance_1_8(
								a_instance.getFilterList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reuses an existing IPFilter or creates one with its no-argument constructor.
	 */
	public static IPFilter JiBX_binding_v2_newinstance_1_9(IPFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		if (a_instance == null) a_instance = new IPFilter();
		return a_instance;
	}
	
	/**
	 * Adds the untrimmed text of each consecutive IPADDRESS element to the list, and stops at any
	 * other element name.
	 */
	public static ObservableList JiBX_binding_v2_unmarshal_1_10(ObservableList a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "IPADDRESS"))
			a_instance.add(ctx.parseElementText(null, "IPADDRESS"));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads an IPFilter in the v2 layout: the active flag, then the IPADDRESS list.
	 */
	public static IPFilter JiBX_binding_v2_unmarshal_1_11(IPFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setFilterList(
				JiBX_binding_v2_unmarshal_1_10(
						JiBX_binding_v2_newinstance_1_8(
								a_instance.getFilterList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reuses an existing VLANFilter or creates one with its no-argument constructor.
	 */
	public static VLANFilter JiBX_binding_v2_newinstance_1_11(VLANFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		if (a_instance == null) a_instance = new VLANFilter();
		return a_instance;
	}
	
	/**
	 * Adds the untrimmed text of each consecutive VLANNETWORK element to the list.
	 */
	public static ObservableList JiBX_binding_v2_unmarshal_1_12(ObservableList a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "VLANNETWORK"))
			a_instance.add(ctx.parseElementText(null, "VLANNETWORK"));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads a VLANFilter in the v2 layout: the active flag, then the VLANNETWORK list.
	 */
	public static VLANFilter JiBX_binding_v2_unmarshal_1_13(VLANFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		a_instance.setFilterList(
				JiBX_binding_v2_unmarshal_1_12(
						JiBX_binding_v2_newinstance_1_8(
								a_instance.getFilterList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Fills one socket in the v2 layout. It adds socketName, socketType and BroadR-ReachMode
	 * before the fields of the unprefixed layout, then five wrapped filters and filterMaxLength.
	 * Every element is required and must appear in this order.
	 */
	public static EthSocketConfig JiBX_binding_v2_unmarshal_1_14(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		// socketName is stored untrimmed, unlike the parsed fields that follow.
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
		
		// Each filter sits in its own wrapper element. The source and destination filters of a
		// kind share one reader, and the wrapper name alone decides which setter receives the
		// result.
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(
				JiBX_binding_v2_unmarshal_1_9(
						JiBX_binding_v2_newinstance_1_7(
								a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(
				JiBX_binding_v2_unmarshal_1_9(
						JiBX_binding_v2_newinstance_1_7(
								a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(
				JiBX_binding_v2_unmarshal_1_11(
						JiBX_binding_v2_newinstance_1_9(
								a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(
				JiBX_binding_v2_unmarshal_1_11(
						JiBX_binding_v2_newinstance_1_9(
								a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(
				JiBX_binding_v2_unmarshal_1_13(
						JiBX_binding_v2_newinstance_1_11(
								a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// filterMaxLength comes last in the v2 layout. A trimmed text such as "1500" becomes the
		// int 1500, and a non-numeric text throws.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Collects consecutive EthernetSocket elements, each read with the v2 socket reader into a new
	 * EthSocketConfig, and appends them to the list.
	 */
	public static List JiBX_binding_v2_unmarshal_1_15(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			EthSocketConfig item = JiBX_binding_v2_unmarshal_1_14(
				JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Entry point for the v2 layout. It reads version, the BroadR-Reach and instantReconf flags,
	 * the allowed-speed run and the EthernetSocket run, in that order.
	 */
	public static FPGAEConfig JiBX_binding_v2_unmarshal_1_16(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		
		// BroadR-Reach here is the config-level support flag; the per-socket mode uses the
		// separate BroadR-ReachMode element.
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		// Both collections are passed through their newinstance methods, so any existing set or
		// list on the config is added to rather than replaced.
		a_instance.setAllowedSwitchSpeedList(
				JiBX_binding_v2_unmarshal_1_6(
						JiBX_binding_v2_newinstance_1_6(
								a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		a_instance.setEthernetSocketList(
				JiBX_binding_v2_unmarshal_1_15(
						JiBX_binding_newinstance_1_1(
								a_instance.getEthernetSocketList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes each speed in the set as its own allowedSwitchSpeed element, in the set's iteration
	 * order. The v3, v4 and v5 writers reuse this method.
	 */
	public static void JiBX_binding_v2_marshal_1_16(Set a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = (Iterator)a_instance.iterator();
		while (items.hasNext())
		{
			EthernetSpeed item = (EthernetSpeed)items.next();
			// Every element must be an EthernetSpeed or the cast fails. A null element is passed
			// to the enum's serializer as it stands.
			ctx.element(0, "allowedSwitchSpeed", EthernetSpeed._jibx_serialize(item));
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes each string in the list as a MACADDRESS element, in list order.
	 */
	public static void JiBX_binding_v2_marshal_1_17(ObservableList a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			String item = (String)items.next();
			ctx.element(0, "MACADDRESS", item);
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes a MACFilter in the v2 layout: active, then the addresses, matching
	 * JiBX_binding_v2_unmarshal_1_9.
	 */
	public static void JiBX_binding_v2_marshal_1_18(MACFilter a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "active", Utility.serializeBoolean(a_instance.isActive()));
		JiBX_binding_v2_marshal_1_17(a_instance.getFilterList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Writes each string in the list as an IPADDRESS element, in list order.
	 */
	public static void JiBX_binding_v2_marshal_1_19(ObservableList a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			String item = (String)items.next();
			ctx.element(0, "IPADDRESS", item);
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes an IPFilter in the v2 layout: active, then the IPADDRESS list.
	 */
	public static void JiBX_binding_v2_marshal_1_20(IPFilter a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "active", Utility.serializeBoolean(a_instance.isActive()));
		JiBX_binding_v2_marshal_1_19(a_instance.getFilterList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Writes each string in the list as a VLANNETWORK element, in list order.
	 */
	public static void JiBX_binding_v2_marshal_1_21(ObservableList a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			String item = (String)items.next();
			ctx.element(0, "VLANNETWORK", item);
		}
		
		ctx.popObject();
	}
	
	/**
	 * Writes a VLANFilter in the v2 layout: active, then the VLANNETWORK list.
	 */
	public static void JiBX_binding_v2_marshal_1_22(VLANFilter a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "active", Utility.serializeBoolean(a_instance.isActive()));
		JiBX_binding_v2_marshal_1_21(a_instance.getFilterList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Writes one socket in the v2 layout, mirroring JiBX_binding_v2_unmarshal_1_14 element by
	 * element, so the two must change together.
	 */
	public static void JiBX_binding_v2_marshal_1_23(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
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

		// Each filter is framed by its own wrapper element, which declares the namespace at index
		// 3 under prefix tmng, and is written by the v2 filter writers.
		ctx.startTagNamespaces(0, "MACFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_18(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_18(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_20(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_20(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_22(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
				
		// filterMaxLength closes the v2 socket, after all five filter wrappers.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()));
		
		ctx.popObject();
	}
	
	/**
	 * Writes each socket as an EthernetSocket element with the v2 socket writer. The v2 reader
	 * loops on this name.
	 */
	public static void JiBX_binding_v2_marshal_1_24(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_binding_v2_marshal_1_23(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Entry point for writing the v2 layout. The header fields go first, then the allowed speeds,
	 * then the socket list, which is the order JiBX_binding_v2_unmarshal_1_16 reads.
	 */
	public static void JiBX_binding_v2_marshal_1_25(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		JiBX_binding_v2_marshal_1_16(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v2_marshal_1_24(a_instance.getEthernetSocketList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the parser stands on any child element of a v2 socket. It only looks at the
	 * current element and consumes nothing.
	 */
	public static boolean JiBX_binding_v2_test_1_25(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength"));
	}
	
	/**
	 * True when the parser is positioned on a MACADDRESS element.
	 */
	public static boolean JiBX_binding_v2_test_1_26(UnmarshallingContext ctx) throws JiBXException
	{
		return ctx.isAt(null, "MACADDRESS");
	}
	
	/**
	 * True at the start of v2 MACFilter content, which begins with active or, for the address
	 * list, MACADDRESS.
	 */
	public static boolean JiBX_binding_v2_test_1_27(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "active") || JiBX_binding_v2_test_1_26(ctx));
	}
	
	/**
	 * True when the parser is positioned on an IPADDRESS element.
	 */
	public static boolean JiBX_binding_v2_test_1_28(UnmarshallingContext ctx) throws JiBXException
	{
		return ctx.isAt(null, "IPADDRESS");
	}
	
	/**
	 * True at the start of v2 IPFilter content: active or IPADDRESS.
	 */
	public static boolean JiBX_binding_v2_test_1_29(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "active") || JiBX_binding_v2_test_1_28(ctx));
	}
	
	/**
	 * True when the parser is positioned on a VLANNETWORK element.
	 */
	public static boolean JiBX_binding_v2_test_1_30(UnmarshallingContext ctx) throws JiBXException
	{
		return ctx.isAt(null, "VLANNETWORK");
	}
	
	/**
	 * True at the start of v2 VLANFilter content: active or VLANNETWORK.
	 */
	public static boolean JiBX_binding_v2_test_1_31(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "active") || JiBX_binding_v2_test_1_30(ctx));
	}
	
	/**
	 * Fills one socket in the v3 layout. It is the v2 socket sequence, which still uses the v2
	 * filter readers, followed by two more required elements, filterMode and containerID.
	 */
	public static EthSocketConfig JiBX_binding_v3_unmarshal_1_31(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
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
		a_instance.setMacFilterSource(JiBX_binding_v2_unmarshal_1_9(JiBX_binding_v2_newinstance_1_7(a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(JiBX_binding_v2_unmarshal_1_9(JiBX_binding_v2_newinstance_1_7(a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(JiBX_binding_v2_unmarshal_1_11(JiBX_binding_v2_newinstance_1_9(a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(JiBX_binding_v2_unmarshal_1_11(JiBX_binding_v2_newinstance_1_9(a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(JiBX_binding_v2_unmarshal_1_13(JiBX_binding_v2_newinstance_1_11(a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		{
			// filterMode sits at socket level in this layout and goes through the FilterMode
			// lookup, so an unknown mode throws a JiBXException.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
			a_instance.setFilterMode((value==null) ? null : FilterMode._jibx_deserialize(value));
		}
		
		// containerID is parsed as a long, so a trimmed text such as "42" becomes 42L.
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Collects consecutive EthernetSocket elements with the v3 socket reader.
	 */
	public static List JiBX_binding_v3_unmarshal_1_32(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			EthSocketConfig item = JiBX_binding_v3_unmarshal_1_31(JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Entry point for the v3 layout. The header is the same as in v2; only the socket reader
	 * differs.
	 */
	public static FPGAEConfig JiBX_binding_v3_unmarshal_1_33(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		a_instance.setAllowedSwitchSpeedList(JiBX_binding_v2_unmarshal_1_6(
				JiBX_binding_v2_newinstance_1_6(
						a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		a_instance.setEthernetSocketList(JiBX_binding_v3_unmarshal_1_32(
				JiBX_binding_newinstance_1_1(
						a_instance.getEthernetSocketList(), ctx), ctx));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes one socket in the v3 layout: the v2 sequence, then filterMode and containerID,
	 * mirroring JiBX_binding_v3_unmarshal_1_31.
	 */
	public static void JiBX_binding_v3_marshal_1_33(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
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
		JiBX_binding_v2_marshal_1_18(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_18(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_20(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_20(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_22(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		// The three trailing elements follow the VLANFilter wrapper in the same order the v3
		// reader expects.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "filterMode", FilterMode._jibx_serialize(a_instance.getFilterMode()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * Writes each socket as an EthernetSocket element with the v3 socket writer.
	 */
	public static void JiBX_binding_v3_marshal_1_34(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_binding_v3_marshal_1_33(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Entry point for writing the v3 layout. It shares the header and speed writers with v2.
	 */
	public static void JiBX_binding_v3_marshal_1_35(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		JiBX_binding_v2_marshal_1_16(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v3_marshal_1_34(a_instance.getEthernetSocketList(), ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the parser stands on any child of a v3 socket, which extends the v2 names with
	 * filterMode and containerID.
	 */
	public static boolean JiBX_binding_v3_test_1_35(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "filterMode") || ctx.isAt(null, "containerID"));
	}
	
	/**
	 * Fills one socket in the v4 layout, which is the v3 sequence with an extra name element right
	 * after active.
	 */
	public static EthSocketConfig JiBX_binding_v4_unmarshal_1_36(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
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
		// name is stored as read, without trimming, like socketName.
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
		a_instance.setMacFilterSource(JiBX_binding_v2_unmarshal_1_9(JiBX_binding_v2_newinstance_1_7(a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(JiBX_binding_v2_unmarshal_1_9(JiBX_binding_v2_newinstance_1_7(a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(JiBX_binding_v2_unmarshal_1_11(JiBX_binding_v2_newinstance_1_9(a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(JiBX_binding_v2_unmarshal_1_11(JiBX_binding_v2_newinstance_1_9(a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(JiBX_binding_v2_unmarshal_1_13(JiBX_binding_v2_newinstance_1_11(a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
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
	 * Collects consecutive EthernetSocket elements with the v4 socket reader.
	 */
	public static List JiBX_binding_v4_unmarshal_1_37(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			EthSocketConfig item = JiBX_binding_v4_unmarshal_1_36(JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Entry point for the v4 layout. It reads the same header as v2 and v3, then the v4 socket
	 * list.
	 */
	public static FPGAEConfig JiBX_binding_v4_unmarshal_1_38(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		a_instance.setAllowedSwitchSpeedList(JiBX_binding_v2_unmarshal_1_6(
				JiBX_binding_v2_newinstance_1_6(
						a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		a_instance.setEthernetSocketList(JiBX_binding_v4_unmarshal_1_37(
				JiBX_binding_newinstance_1_1(
						a_instance.getEthernetSocketList(), ctx), ctx));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes one socket in the v4 layout; the name element sits between active and keepAwake, as
	 * JiBX_binding_v4_unmarshal_1_36 expects.
	 */
	public static void JiBX_binding_v4_marshal_1_38(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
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
		JiBX_binding_v2_marshal_1_18(a_instance.getMacFilterSource(), ctx);
		ctx.endTag(0, "MACFilterSource");
		
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_18(a_instance.getMacFilterDest(), ctx);
		ctx.endTag(0, "MACFilterDest");
		
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_20(a_instance.getIpFilterSource(), ctx);
		ctx.endTag(0, "IPFilterSource");
		
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_20(a_instance.getIpFilterDest(), ctx);
		ctx.endTag(0, "IPFilterDest");
		
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v2_marshal_1_22(a_instance.getVlanFilter(), ctx);
		ctx.endTag(0, "VLANFilter");
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "filterMode", FilterMode._jibx_serialize(a_instance.getFilterMode()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * Writes each socket as an EthernetSocket element with the v4 socket writer.
	 */
	public static void JiBX_binding_v4_marshal_1_39(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_binding_v4_marshal_1_38(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Entry point for writing the v4 layout.
	 */
	public static void JiBX_binding_v4_marshal_1_40(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		JiBX_binding_v2_marshal_1_16(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v4_marshal_1_39(a_instance.getEthernetSocketList(), ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the parser stands on any child of a v4 socket, which includes the name element.
	 */
	public static boolean JiBX_binding_v4_test_1_40(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "filterMode") || ctx.isAt(null, "containerID"));
	}
	
	/**
	 * Reads a MACFilter in the v5 layout, where each filter carries its own filterMode between
	 * active and its address list.
	 */
	public static MACFilter JiBX_binding_v5_unmarshal_1_41(MACFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		{
			// A filterMode that matches no FilterMode constant throws and aborts the parse.
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
			a_instance.setFilterMode((value==null) ? null : FilterMode._jibx_deserialize(value));
		}
		
		a_instance.setFilterList(
				JiBX_binding_v2_unmarshal_1_8(
						JiBX_binding_v2_newinstance_1_8(
								a_instance.getFilterList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads an IPFilter in the v5 layout: active, filterMode, then the IPADDRESS list.
	 */
	public static IPFilter JiBX_binding_v5_unmarshal_1_42(IPFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
			a_instance.setFilterMode((value==null) ? null : FilterMode._jibx_deserialize(value));
		}
		
		a_instance.setFilterList(
				JiBX_binding_v2_unmarshal_1_10(
						JiBX_binding_v2_newinstance_1_8(
								a_instance.getFilterList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Reads a VLANFilter in the v5 layout: active, filterMode, then the VLANNETWORK list.
	 */
	public static VLANFilter JiBX_binding_v5_unmarshal_1_43(VLANFilter a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		
		a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
			a_instance.setFilterMode((value==null) ? null : FilterMode._jibx_deserialize(value));
		}
		
		a_instance.setFilterList(
				JiBX_binding_v2_unmarshal_1_12(
						JiBX_binding_v2_newinstance_1_8(
								a_instance.getFilterList(), ctx), ctx));
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Fills one socket in the v5 layout. It follows the v4 sequence but reads the filters with the
	 * v5 readers, and it ends with filterMaxLength and containerID, with no socket-level
	 * filterMode between them.
	 */
	public static EthSocketConfig JiBX_binding_v5_unmarshal_1_44(EthSocketConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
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
		
		// Each wrapper is now read by a v5 filter reader, so every filter's content must include
		// its own filterMode element.
		ctx.parsePastStartTag(null, "MACFilterSource");
		a_instance.setMacFilterSource(JiBX_binding_v5_unmarshal_1_41(JiBX_binding_v2_newinstance_1_7(a_instance.getMacFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterSource");
		ctx.parsePastStartTag(null, "MACFilterDest");
		a_instance.setMacFilterDest(JiBX_binding_v5_unmarshal_1_41(JiBX_binding_v2_newinstance_1_7(a_instance.getMacFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "MACFilterDest");
		ctx.parsePastStartTag(null, "IPFilterSource");
		a_instance.setIpFilterSource(JiBX_binding_v5_unmarshal_1_42(JiBX_binding_v2_newinstance_1_9(a_instance.getIpFilterSource(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterSource");
		ctx.parsePastStartTag(null, "IPFilterDest");
		a_instance.setIpFilterDest(JiBX_binding_v5_unmarshal_1_42(JiBX_binding_v2_newinstance_1_9(a_instance.getIpFilterDest(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "IPFilterDest");
		ctx.parsePastStartTag(null, "VLANFilter");
		a_instance.setVlanFilter(JiBX_binding_v5_unmarshal_1_43(JiBX_binding_v2_newinstance_1_11(a_instance.getVlanFilter(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "VLANFilter");
		// In this layout a filterMode element after filterMaxLength would not match containerID,
		// and the parse would fail.
		a_instance.setFilterMaxLength(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "filterMaxLength"))));
		a_instance.setContainerID(Utility.parseLong(WhitespaceConversions.trim(ctx.parseElementText(null, "containerID"))));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Collects consecutive EthernetSocket elements with the v5 socket reader.
	 */
	public static List JiBX_binding_v5_unmarshal_1_45(List a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(a_instance);
		while (ctx.isAt(null, "EthernetSocket"))
		{
			ctx.parsePastStartTag(null, "EthernetSocket");
			EthSocketConfig item = JiBX_binding_v5_unmarshal_1_44(JiBX_binding_newinstance_1_2(null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "EthernetSocket");
			a_instance.add(item);
		}
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Entry point for the v5 layout. The header and speed set are read as in the earlier layouts,
	 * and the sockets with the v5 reader.
	 */
	public static FPGAEConfig JiBX_binding_v5_unmarshal_1_46(FPGAEConfig a_instance, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		{
			String value = WhitespaceConversions.trim(ctx.parseElementText(null, "version"));
			a_instance.setVersion((value==null) ? null : FPGAEVersion._jibx_deserialize(value));
		}
		
		a_instance.setBroadRReachSupported(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "BroadR-Reach"))));
		a_instance.setInstantReconf(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "instantReconf"))));
		a_instance.setAllowedSwitchSpeedList(JiBX_binding_v2_unmarshal_1_6(
				JiBX_binding_v2_newinstance_1_6(
						a_instance.getAllowedSwitchSpeedList(), ctx), ctx));
		a_instance.setEthernetSocketList(JiBX_binding_v5_unmarshal_1_45(
				JiBX_binding_newinstance_1_1(
						a_instance.getEthernetSocketList(), ctx), ctx));
		
		ctx.popObject();
		return a_instance;
	}
	
	/**
	 * Writes a MACFilter in the v5 layout: active, filterMode, then the MACADDRESS list through
	 * the shared v2 list writer.
	 */
	public static void JiBX_binding_v5_marshal_1_46(MACFilter a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "filterMode", FilterMode._jibx_serialize(a_instance.getFilterMode()));
		JiBX_binding_v2_marshal_1_17(a_instance.getFilterList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Writes an IPFilter in the v5 layout: active, filterMode, then the IPADDRESS list.
	 */
	public static void JiBX_binding_v5_marshal_1_47(IPFilter a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "filterMode", FilterMode._jibx_serialize(a_instance.getFilterMode()));
		JiBX_binding_v2_marshal_1_19(a_instance.getFilterList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Writes a VLANFilter in the v5 layout: active, filterMode, then the VLANNETWORK list.
	 */
	public static void JiBX_binding_v5_marshal_1_48(VLANFilter a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "active", Utility.serializeBoolean(a_instance.isActive()))
			.element(0, "filterMode", FilterMode._jibx_serialize(a_instance.getFilterMode()));
		JiBX_binding_v2_marshal_1_21(a_instance.getFilterList(),ctx);
		
		ctx.popObject();
	}
	
	/**
	 * Writes one socket in the v5 layout, mirroring JiBX_binding_v5_unmarshal_1_44: the v4 leading
	 * elements, the five wrappers written with the v5 filter writers, then filterMaxLength and
	 * containerID.
	 */
	public static void JiBX_binding_v5_marshal_1_49(EthSocketConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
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
		JiBX_binding_v5_marshal_1_46(a_instance.getMacFilterSource(), ctx);
		
		ctx.endTag(0, "MACFilterSource");
		ctx.startTagNamespaces(0, "MACFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v5_marshal_1_46(a_instance.getMacFilterDest(), ctx);
		
		ctx.endTag(0, "MACFilterDest");
		ctx.startTagNamespaces(0, "IPFilterSource", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v5_marshal_1_47(a_instance.getIpFilterSource(), ctx);
		
		ctx.endTag(0, "IPFilterSource");
		ctx.startTagNamespaces(0, "IPFilterDest", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v5_marshal_1_47(a_instance.getIpFilterDest(), ctx);
		
		ctx.endTag(0, "IPFilterDest");
		ctx.startTagNamespaces(0, "VLANFilter", new int[] {3}, new String[] {"tmng"}).closeStartContent();
		JiBX_binding_v5_marshal_1_48(a_instance.getVlanFilter(), ctx);
		
		ctx.endTag(0, "VLANFilter");
		// No socket-level filterMode is written here, because in this layout the mode lives inside
		// each filter.
		ctx.element(0, "filterMaxLength", Utility.serializeInt(a_instance.getFilterMaxLength()))
			.element(0, "containerID", Utility.serializeLong(a_instance.getContainerID()));
		
		ctx.popObject();
	}
	
	/**
	 * Writes each socket as an EthernetSocket element with the v5 socket writer.
	 */
	public static void JiBX_binding_v5_marshal_1_50(List a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		
		Iterator items = a_instance.iterator();
		while (items.hasNext())
		{
			EthSocketConfig item = (EthSocketConfig)items.next();
			ctx.startTagNamespaces(0, "EthernetSocket", new int[] {3}, new String[] {"tmng"}).closeStartContent();
			JiBX_binding_v5_marshal_1_49(item, ctx);
			ctx.endTag(0, "EthernetSocket");
		}
		
		ctx.popObject();
	}
	
	/**
	 * Entry point for writing the v5 layout, in the same order JiBX_binding_v5_unmarshal_1_46
	 * reads.
	 */
	public static void JiBX_binding_v5_marshal_1_51(FPGAEConfig a_instance, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(a_instance);
		ctx.element(0, "version", FPGAEVersion._jibx_serialize(a_instance.getVersion()))
			.element(0, "BroadR-Reach", Utility.serializeBoolean(a_instance.isBroadRReachSupported()))
			.element(0, "instantReconf", Utility.serializeBoolean(a_instance.isInstantReconf()));
		JiBX_binding_v2_marshal_1_16(a_instance.getAllowedSwitchSpeedList(),ctx);
		JiBX_binding_v5_marshal_1_50(a_instance.getEthernetSocketList(), ctx);
		
		ctx.popObject();
	}
	
	/**
	 * True when the parser stands on any child of a v5 socket; filterMode is absent from this list
	 * because it moved into the filters.
	 */
	public static boolean JiBX_binding_v5_test_1_51(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "socketName") || ctx.isAt(null, "socketType") || ctx.isAt(null, "BroadR-ReachMode") || ctx.isAt(null, "socketID") || ctx.isAt(null, "active") || ctx.isAt(null, "name") || ctx.isAt(null, "keepAwake") || ctx.isAt(null, "ethernetChannel") || ctx.isAt(null, "miiLogging") || ctx.isAt(null, "tapMode") || ctx.isAt(null, "switchMode") || ctx.isAt(null, "speed") || ctx.isAt(null, "MACFilterSource") || ctx.isAt(null, "MACFilterDest") || ctx.isAt(null, "IPFilterSource") || ctx.isAt(null, "IPFilterDest") || ctx.isAt(null, "VLANFilter") || ctx.isAt(null, "filterMaxLength") || ctx.isAt(null, "containerID"));
	}
	
	/**
	 * True at the start of v5 MACFilter content: active, filterMode or a MACADDRESS element.
	 */
	public static boolean JiBX_binding_v5_test_1_52(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "active") || ctx.isAt(null, "filterMode") || JiBX_binding_v2_test_1_26(ctx));
	}
	
	/**
	 * True at the start of v5 IPFilter content: active, filterMode or an IPADDRESS element.
	 */
	public static boolean JiBX_binding_v5_test_1_53(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "active") || ctx.isAt(null, "filterMode") || JiBX_binding_v2_test_1_28(ctx));
	}
	
	/**
	 * True at the start of v5 VLANFilter content: active, filterMode or a VLANNETWORK element.
	 */
	public static boolean JiBX_binding_v5_test_1_54(UnmarshallingContext ctx) throws JiBXException
	{
		return (ctx.isAt(null, "active") || ctx.isAt(null, "filterMode") || JiBX_binding_v2_test_1_30(ctx));
	}
	
}
