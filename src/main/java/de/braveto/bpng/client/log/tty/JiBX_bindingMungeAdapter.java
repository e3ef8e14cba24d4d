/*
 * Converts between XML and the TTY configuration model through static helpers called with a JiBX
 * unmarshalling or marshalling context, each pushing its object onto the context's object stack
 * before working and popping it afterward. Three families exist: the unprefixed helpers read and
 * write at most one TTYInterface element, the _02 helpers a list of them each with an optional
 * ttyKey, and the _03 helpers the same list plus an optional configurationFile. Within each family
 * the reader expects child elements in exactly the order its writer emits them: channelID, active,
 * name, then protocol, with the optional elements in fixed slots.
 */
package de.braveto.bpng.client.log.tty;

import de.braveto.bpng.client.log.tty.model.TTYConfiguration;
import de.braveto.bpng.client.log.tty.model.TtyChannelConfig;
import de.braveto.bpng.client.log.tty.model.TtyProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Utility mapping class for JiBX binding, used by the generated binding
 * classes.
 */
public abstract class JiBX_bindingMungeAdapter {
	/**
	 * Returns the constant's XML text, passing null through so an absent protocol stays absent.
	 */
	public static String _de_braveto_bpng_client_log_tty_model_TtyProtocol_jibx_serialize(
			TtyProtocol object) {
		if (object == null) {
			return null;
		}
		return object.xmlValue();
	}

	/**
	 * Compares the exact string against each constant's XML text, scanning from the last constant
	 * down; nothing is trimmed here, so surrounding spaces must be removed by the caller. A
	 * non-null value matching no constant throws a JiBXException that names the value.
	 */
	public static TtyProtocol _de_braveto_bpng_client_log_tty_model_TtyProtocol_jibx_deserialize(
			String source) throws JiBXException {
		if (source == null) {
			return null;
		}
		TtyProtocol[] values = TtyProtocol.values();
		for (int i = values.length; --i >= 0;) {
			if (source.equals(values[i].xmlValue())) {
				return values[i];
			}
		}
		throw new JiBXException(
				"No match found for value '"
						+ source
						+ "' in enum class de.braveto.bpng.client.log.tty.model.TtyProtocol");
	}

	/**
	 * Reuses a caller-supplied instance so unmarshalling can fill an existing object; only a null
	 * argument produces a new TTYConfiguration.
	 */
	public static TTYConfiguration JiBX_binding_newinstance_1_0(
			TTYConfiguration inst, UnmarshallingContext ctx) throws JiBXException {
		if (inst == null) {
			inst = new TTYConfiguration();
		}
		return inst;
	}

	/**
	 * Must run while the context still sits on the TTYConfiguration start tag, since attributes
	 * are read from the current start tag; an absent attribute sets the field to null, overwriting
	 * any earlier value.
	 */
	public static TTYConfiguration JiBX_binding_unmarshalAttr_1_0(
			TTYConfiguration obj, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(obj);
		obj.setBackupArchive(ctx.attributeText(
				"http://www.braveto.de/bpng", "backupArchive", null));
		obj.setSchemaLocation(ctx.attributeText(
				"http://www.w3.org/2001/XMLSchema-instance", "schemaLocation",
				null));
		ctx.popObject();
		return obj;
	}

	public static TtyChannelConfig JiBX_binding_newinstance_1_1(
			TtyChannelConfig inst, UnmarshallingContext ctx) throws JiBXException {
		if (inst == null) {
			inst = new TtyChannelConfig();
		}
		return inst;
	}

	/**
	 * channelID, active and name are read without a default value, unlike ttyKey in the _02 and
	 * _03 readers; numeric and boolean text is trimmed first, so " 7 " yields 7. The
	 * licenseFeature attribute has to be read after parseToStartTag and before parsePastStartTag,
	 * the only point where the protocol start tag's attributes are available.
	 */
	public static TtyChannelConfig JiBX_binding_unmarshal_1_1(
			TtyChannelConfig obj, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(obj);
		obj.setChannelID(Utility.parseInt(WhitespaceConversions
				.trim(ctx.parseElementText(null, "channelID"))));
		obj.setActive(Utility.parseBoolean(WhitespaceConversions
				.trim(ctx.parseElementText(null, "active"))));
		obj.setName(ctx.parseElementText(null, "name"));
		ctx.parseToStartTag(null, "protocol");
		obj.setProtocolLicenseFeature(ctx.attributeText(
				"http://www.braveto.de/bpng", "licenseFeature", null));
		ctx.parsePastStartTag(null, "protocol");
		String temp;
		// Content is trimmed before the enum lookup; a null result leaves the protocol null
		// instead of attempting a match.
		temp = WhitespaceConversions.trim(ctx.parseContentText());
		obj.setProtocolTtyProtocol((temp == null) ? null : TtyProtocol
				._jibx_deserialize(temp));
		ctx.parsePastCurrentEndTag(null, "protocol");
		ctx.popObject();
		return obj;
	}

	/**
	 * Handles one optional TTYInterface: an existing child object is refilled in place, and when
	 * the element is absent the child is reset to null rather than kept.
	 */
	public static TTYConfiguration JiBX_binding_unmarshal_1_2(
			TTYConfiguration obj, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(obj);
		if (((IUnmarshallingContext) ctx).isAt(null, "TTYInterface")) {
			ctx.parsePastStartTag(null, "TTYInterface");
			obj.setTTYInterface(JiBX_binding_unmarshal_1_1(
					JiBX_binding_newinstance_1_1(obj.getTTYInterface(), ctx),
					ctx));
			ctx.parsePastCurrentEndTag(null, "TTYInterface");
		} else {
			obj.setTTYInterface((TtyChannelConfig) null);
		}
		ctx.popObject();
		return obj;
	}

	/**
	 * Each attribute is written only when non-null, so a null field leaves no attribute, which
	 * unmarshalAttr_1_0 turns back into null.
	 */
	public static void JiBX_binding_marshalAttr_1_2(TTYConfiguration obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		MarshallingContext mctx = ctx;
		if (obj.getBackupArchive() != null) {
			mctx = mctx.attribute(3, "backupArchive", obj.getBackupArchive());
		}
		if (obj.getSchemaLocation() != null) {
			mctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
		}
		ctx.popObject();
	}

	/**
	 * Writes children in the order unmarshal_1_1 reads them; the protocol start tag declares the
	 * tmng and xsi prefixes, and licenseFeature must be added before closeStartContent ends that
	 * tag.
	 */
	public static void JiBX_binding_marshal_1_2(TtyChannelConfig obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		ctx.element(0, "channelID", Utility.serializeInt(obj.getChannelID()))
				.element(0, "active", Utility.serializeBoolean(obj.isActive()))
				.element(0, "name", obj.getName());
		MarshallingContext mctx = ctx.startTagNamespaces(0, "protocol",
				new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
		if (obj.getProtocolLicenseFeature() != null) {
			mctx = mctx.attribute(3, "licenseFeature",
					obj.getProtocolLicenseFeature());
		}
		mctx.closeStartContent()
				.content(
						TtyProtocol._jibx_serialize(obj.getProtocolTtyProtocol()))
				.endTag(0, "protocol");
		ctx.popObject();
	}

	/**
	 * Writes no TTYInterface element for a null child, matching unmarshal_1_2, which resets the
	 * child to null when the element is missing.
	 */
	public static void JiBX_binding_marshal_1_3(TTYConfiguration obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		if (obj.getTTYInterface() != null) {
			TtyChannelConfig tempval;
			tempval = obj.getTTYInterface();
			ctx.startTag(0, "TTYInterface");
			JiBX_binding_marshal_1_2(tempval, ctx);
			ctx.endTag(0, "TTYInterface");
		}
		ctx.popObject();
	}

	/**
	 * True when the current element is any of the four child elements a base-family channel
	 * configuration contains.
	 */
	public static boolean JiBX_binding_test_1_3(UnmarshallingContext ctx)
			throws JiBXException {
		return ctx.isAt(null, "channelID") || ctx.isAt(null, "active")
				|| ctx.isAt(null, "name")
				|| ((IUnmarshallingContext) ctx).isAt(null, "protocol");
	}

	/**
	 * Decides in the _02 and _03 readers whether a list is built at all.
	 */
	public static boolean JiBX_binding_02_test_1_3(UnmarshallingContext ctx)
			throws JiBXException {
		return ((IUnmarshallingContext) ctx).isAt(null, "TTYInterface");
	}

	/**
	 * Reuses an existing list, so entries already in it stay and new ones are appended after them.
	 */
	public static List JiBX_binding_02_newinstance_1_3(List inst,
			UnmarshallingContext ctx) throws JiBXException {
		if (inst == null) {
			inst = new ArrayList();
		}
		return inst;
	}

	/**
	 * Same reading steps as unmarshal_1_1, followed by an optional trailing ttyKey read with null
	 * as the value used when it is missing.
	 */
	public static TtyChannelConfig JiBX_binding_02_unmarshal_1_4(
			TtyChannelConfig obj, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(obj);
		obj.setChannelID(Utility.parseInt(WhitespaceConversions
				.trim(ctx.parseElementText(null, "channelID"))));
		obj.setActive(Utility.parseBoolean(WhitespaceConversions
				.trim(ctx.parseElementText(null, "active"))));
		obj.setName(ctx.parseElementText(null, "name"));
		ctx.parseToStartTag(null, "protocol");
		obj.setProtocolLicenseFeature(ctx.attributeText(
				"http://www.braveto.de/bpng", "licenseFeature", null));
		ctx.parsePastStartTag(null, "protocol");
		String temp;
		temp = WhitespaceConversions.trim(ctx.parseContentText());
		obj.setProtocolTtyProtocol((temp == null) ? null : TtyProtocol
				._jibx_deserialize(temp));
		ctx.parsePastCurrentEndTag(null, "protocol");
		obj.setTtyKey(ctx.parseElementText(null, "ttyKey", null));
		ctx.popObject();
		return obj;
	}

	/**
	 * Consumes consecutive TTYInterface elements and stops at the first other element; each entry
	 * is a fresh TtyChannelConfig because null is passed to newinstance_1_1. Example: a reused
	 * list holding 1 entry, with 2 elements in the input, ends with 3 entries.
	 */
	public static List JiBX_binding_02_unmarshal_1_5(List list,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext) ctx).isAt(null, "TTYInterface")) {
			ctx.parsePastStartTag(null, "TTYInterface");
			TtyChannelConfig obj = JiBX_binding_02_unmarshal_1_4(JiBX_binding_newinstance_1_1(
					null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "TTYInterface");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	public static TTYConfiguration JiBX_binding_02_unmarshal_1_6(
			TTYConfiguration obj, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(obj);
		// The list becomes null when no TTYInterface follows, so an empty list, which is written
		// as no elements at all, reads back as null rather than empty.
		obj.setTTYInterfaceList(JiBX_binding_02_test_1_3(ctx) ? JiBX_binding_02_unmarshal_1_5(
				JiBX_binding_02_newinstance_1_3(obj.getTTYInterfaceList(), ctx),
				ctx) : null);
		ctx.popObject();
		return obj;
	}

	/**
	 * Mirrors unmarshal_1_4 in element order; ttyKey is written only when non-null, matching its
	 * optional read.
	 */
	public static void JiBX_binding_02_marshal_1_6(TtyChannelConfig obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		ctx.element(0, "channelID", Utility.serializeInt(obj.getChannelID()))
				.element(0, "active", Utility.serializeBoolean(obj.isActive()))
				.element(0, "name", obj.getName());
		MarshallingContext mctx = ctx.startTagNamespaces(0, "protocol",
				new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
		if (obj.getProtocolLicenseFeature() != null) {
			mctx = mctx.attribute(3, "licenseFeature",
					obj.getProtocolLicenseFeature());
		}
		mctx.closeStartContent()
				.content(
						TtyProtocol._jibx_serialize(obj.getProtocolTtyProtocol()))
				.endTag(0, "protocol");
		if (obj.getTtyKey() != null) {
			ctx.element(0, "ttyKey", obj.getTtyKey());
		}
		ctx.popObject();
	}

	/**
	 * Each entry must be a TtyChannelConfig or the cast throws ClassCastException; the wrapper
	 * start tag is closed before the child elements are written into it.
	 */
	public static void JiBX_binding_02_marshal_1_7(List list,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(list);
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			TtyChannelConfig tempval;
			tempval = (TtyChannelConfig) iter.next();
			MarshallingContext mctx = ctx.startTagNamespaces(0, "TTYInterface",
					new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
			mctx.closeStartContent();
			JiBX_binding_02_marshal_1_6(tempval, ctx);
			ctx.endTag(0, "TTYInterface");
		}
		ctx.popObject();
	}

	/**
	 * A null list writes nothing, and so does an empty one, since the loop then has no entries.
	 */
	public static void JiBX_binding_02_marshal_1_8(TTYConfiguration obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		List tempval;
		tempval = obj.getTTYInterfaceList();
		if (tempval != null) {
			JiBX_binding_02_marshal_1_7(tempval, ctx);
		}
		ctx.popObject();
	}

	/**
	 * Extends the child-element check of test_1_3 with ttyKey.
	 */
	public static boolean JiBX_binding_02_test_1_8(UnmarshallingContext ctx)
			throws JiBXException {
		return ctx.isAt(null, "channelID") || ctx.isAt(null, "active")
				|| ctx.isAt(null, "name")
				|| ((IUnmarshallingContext) ctx).isAt(null, "protocol")
				|| ctx.isAt(null, "ttyKey");
	}

	/**
	 * configurationFile sits between name and protocol and is optional; marshal_1_10 writes it in
	 * that same slot, so moving it in only one of the two methods breaks round trips.
	 */
	public static TtyChannelConfig JiBX_binding_03_unmarshal_1_8(
			TtyChannelConfig obj, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(obj);
		obj.setChannelID(Utility.parseInt(WhitespaceConversions
				.trim(ctx.parseElementText(null, "channelID"))));
		obj.setActive(Utility.parseBoolean(WhitespaceConversions
				.trim(ctx.parseElementText(null, "active"))));
		obj.setName(ctx.parseElementText(null, "name"));
		obj.setConfigurationFile(ctx.parseElementText(null,
				"configurationFile", null));
		ctx.parseToStartTag(null, "protocol");
		obj.setProtocolLicenseFeature(ctx.attributeText(
				"http://www.braveto.de/bpng", "licenseFeature", null));
		ctx.parsePastStartTag(null, "protocol");
		String temp;
		temp = WhitespaceConversions.trim(ctx.parseContentText());
		obj.setProtocolTtyProtocol((temp == null) ? null : TtyProtocol
				._jibx_deserialize(temp));
		ctx.parsePastCurrentEndTag(null, "protocol");
		obj.setTtyKey(ctx.parseElementText(null, "ttyKey", null));
		ctx.popObject();
		return obj;
	}

	/**
	 * Same loop as unmarshal_1_5, but each entry is read with the configurationFile-aware reader.
	 */
	public static List JiBX_binding_03_unmarshal_1_9(List list,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(list);
		while (((IUnmarshallingContext) ctx).isAt(null, "TTYInterface")) {
			ctx.parsePastStartTag(null, "TTYInterface");
			TtyChannelConfig obj = JiBX_binding_03_unmarshal_1_8(JiBX_binding_newinstance_1_1(
					null, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "TTYInterface");
			list.add(obj);
		}
		ctx.popObject();
		return list;
	}

	/**
	 * Shares the presence test and list reuse of the _02 family; absent TTYInterface elements
	 * yield a null list.
	 */
	public static TTYConfiguration JiBX_binding_03_unmarshal_1_10(
			TTYConfiguration obj, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(obj);
		obj.setTTYInterfaceList(JiBX_binding_02_test_1_3(ctx) ? JiBX_binding_03_unmarshal_1_9(
				JiBX_binding_02_newinstance_1_3(obj.getTTYInterfaceList(), ctx),
				ctx) : null);
		ctx.popObject();
		return obj;
	}

	/**
	 * mctx chains the simple elements; the protocol start tag is opened on ctx and its result
	 * replaces mctx, so the chain continues from the protocol element.
	 */
	public static void JiBX_binding_03_marshal_1_10(TtyChannelConfig obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		MarshallingContext mctx = ctx.element(0, "channelID",
				Utility.serializeInt(obj.getChannelID()));
		mctx = mctx.element(0, "active",
				Utility.serializeBoolean(obj.isActive()));
		mctx = mctx.element(0, "name", obj.getName());
		if (obj.getConfigurationFile() != null) {
			mctx = mctx.element(0, "configurationFile",
					obj.getConfigurationFile());
		}
		mctx = ctx.startTagNamespaces(0, "protocol", new int[] { 3, 2 },
				new String[] { "tmng", "xsi" });
		if (obj.getProtocolLicenseFeature() != null) {
			mctx = mctx.attribute(3, "licenseFeature",
					obj.getProtocolLicenseFeature());
		}
		mctx.closeStartContent()
				.content(
						TtyProtocol._jibx_serialize(obj.getProtocolTtyProtocol()))
				.endTag(0, "protocol");
		if (obj.getTtyKey() != null) {
			ctx.element(0, "ttyKey", obj.getTtyKey());
		}
		ctx.popObject();
	}

	/**
	 * Same wrapping as marshal_1_7, but each entry goes to the configurationFile-aware writer.
	 */
	public static void JiBX_binding_03_marshal_1_11(List list,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(list);
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			TtyChannelConfig tempval;
			tempval = (TtyChannelConfig) iter.next();
			MarshallingContext mctx = ctx.startTagNamespaces(0, "TTYInterface",
					new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
			mctx.closeStartContent();
			JiBX_binding_03_marshal_1_10(tempval, ctx);
			ctx.endTag(0, "TTYInterface");
		}
		ctx.popObject();
	}

	public static void JiBX_binding_03_marshal_1_12(TTYConfiguration obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		List tempval;
		tempval = obj.getTTYInterfaceList();
		if (tempval != null) {
			JiBX_binding_03_marshal_1_11(tempval, ctx);
		}
		ctx.popObject();
	}

	/**
	 * Covers every child element the _03 reader accepts, including configurationFile and ttyKey.
	 */
	public static boolean JiBX_binding_03_test_1_12(UnmarshallingContext ctx)
			throws JiBXException {
		return ctx.isAt(null, "channelID") || ctx.isAt(null, "active")
				|| ctx.isAt(null, "name")
				|| ctx.isAt(null, "configurationFile")
				|| ((IUnmarshallingContext) ctx).isAt(null, "protocol")
				|| ctx.isAt(null, "ttyKey");
	}
}
