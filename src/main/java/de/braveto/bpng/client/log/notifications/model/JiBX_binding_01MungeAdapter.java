/*
 * Converts notification settings between NotificationConfiguration objects and XML through the
 * JiBX runtime contexts. Each unmarshal helper takes an object from a newinstance helper, which
 * reuses the one passed in or creates a new one. It fills that object from the parser's current
 * position and returns it. The top-level readers walk fixed wrapper elements in order and hand
 * each body to a per-type reader, and the marshal helpers mirror this when writing. The binding_01
 * variant covers NotificationLevel and DiskUsage, and binding_02 adds PowerManagement while
 * reusing the binding_01 readers and writers. Each unmarshal and marshal helper pushes its object
 * on the context first and pops it before returning normally.
 */
package de.braveto.bpng.client.log.notifications.model;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_binding_01MungeAdapter {

	/**
	 * Returns the level's XML text from xmlValue, and null for a null level, so an absent value
	 * stays absent.
	 */
	public static String _de_braveto_bpng_client_log_notifications_model_NotificationLevel_jibx_serialize(NotificationLevel value)
	{
		if (value == null) {
			return null;
		} else {
			return value.xmlValue();
		}
	}

	/**
	 * Finds the enum constant whose xmlValue equals the text exactly, so case and surrounding
	 * whitespace matter and callers trim first. The scan runs from the last constant down, so if
	 * two constants shared a text, the later one would win. Null input gives null. Any other
	 * unmatched text, such as a valid name with a trailing space, exits the loop and throws a
	 * JiBXException that names the value.
	 */
	public static NotificationLevel _de_braveto_bpng_client_log_notifications_model_NotificationLevel_jibx_deserialize(String value) throws JiBXException
	{
		if (value == null) {
			return null;
		} else {
			NotificationLevel[] values = NotificationLevel.values();
			int i = values.length;
			while (--i >= 0) {
				if (value.equals(values[i].xmlValue())) {
					return values[i];
				}
			}
			throw new JiBXException("No match found for value '" + value +
				"' in enum class de.braveto.bpng.client.log.notifications.model.NotificationLevel");
		}
	}
	/**
	 * Reuses the configuration the caller passes, so unmarshalling into an existing object updates
	 * it in place. A new NotificationConfiguration is created only when the argument is null.
	 */
	public static NotificationConfiguration  JiBX_binding_01_newinstance_1_0(NotificationConfiguration a1, UnmarshallingContext ctx) throws JiBXException
	{
		return a1 == null ? new NotificationConfiguration() : a1;
	}


	/**
	 * Reads the two root attributes while the parser still sits on the root start tag. An absent
	 * attribute yields the null default, which also overwrites any earlier value on a reused
	 * instance.
	 */
	public static NotificationConfiguration JiBX_binding_01_unmarshalAttr_1_0(NotificationConfiguration inst, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(inst);
		inst.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null)); // backupArchive
		inst.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null)); // schemaLocation
		ctx.popObject();
		return inst;
	}

	/**
	 * Applies the same reuse-or-create rule to the per-channel level block.
	 */
	public static NotificationLevelConfig  JiBX_binding_01_newinstance_1_1(NotificationLevelConfig a1, UnmarshallingContext ctx) throws JiBXException
	{
		return a1 == null ? new NotificationLevelConfig() : a1;
	}


	/**
	 * Reads the twelve level children of a NotificationLevel element. Children may arrive in any
	 * order, each at most once. The loop stops at the first element it does not recognise or at
	 * the enclosing end tag, and only then are all twelve checked as required.
	 */
	public static NotificationLevelConfig JiBX_binding_01_unmarshal_1_1(NotificationLevelConfig inst, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(inst);

		// Holds one flag per child, indexed in the order of the branches below. A flag that is
		// already set means a duplicate, and a flag still false after the loop means a missing
		// element.
		boolean[] flags = new boolean[12];
		for (;;) {
			if (ctx.isAt(null, "analog")) { // analog
				if (flags[0]) {
					ctx.throwNameException("Duplicate element ", null, "analog");
				}
				flags[0] = true;
				// The text is trimmed before the lookup because the enum match is exact. A null
				// result leaves the property null instead of calling the deserializer.
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "analog"));
				inst.setAnalog((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "can")) { // can
				if (flags[1]) {
					ctx.throwNameException("Duplicate element ", null, "can");
				}
				flags[1] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "can"));
				inst.setCan((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "digitalIn")) { // digitalIn
				if (flags[2]) {
					ctx.throwNameException("Duplicate element ", null, "digitalIn");
				}
				flags[2] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "digitalIn"));
				inst.setDigitalIn((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "digitalOut")) { // digitalOut
				if (flags[3]) {
					ctx.throwNameException("Duplicate element ", null, "digitalOut");
				}
				flags[3] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "digitalOut"));
				inst.setDigitalOut((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "ecl")) { // ecl
				if (flags[4]) {
					ctx.throwNameException("Duplicate element ", null, "ecl");
				}
				flags[4] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "ecl"));
				inst.setEcl((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "ethernet")) { // ethernet
				if (flags[5]) {
					ctx.throwNameException("Duplicate element ", null, "ethernet");
				}
				flags[5] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "ethernet"));
				inst.setEthernet((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "flexRay")) { // flexRay
				if (flags[6]) {
					ctx.throwNameException("Duplicate element ", null, "flexRay");
				}
				flags[6] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "flexRay"));
				inst.setFlexRay((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "lin")) { // lin
				if (flags[7]) {
					ctx.throwNameException("Duplicate element ", null, "lin");
				}
				flags[7] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "lin"));
				inst.setLin((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "most")) { // most
				if (flags[8]) {
					ctx.throwNameException("Duplicate element ", null, "most");
				}
				flags[8] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "most"));
				inst.setMost((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "serial")) { // serial
				if (flags[9]) {
					ctx.throwNameException("Duplicate element ", null, "serial");
				}
				flags[9] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "serial"));
				inst.setSerial((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "wakeUpLine")) { // wakeUpLine
				if (flags[10]) {
					ctx.throwNameException("Duplicate element ", null, "wakeUpLine");
				}
				flags[10] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "wakeUpLine"));
				inst.setWakeUpLine((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else if (ctx.isAt(null, "camera")) { // camera
				if (flags[11]) {
					ctx.throwNameException("Duplicate element ", null, "camera");
				}
				flags[11] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "camera"));
				inst.setCamera((child == null) ? null : NotificationLevel._jibx_deserialize(child));
			} else {
				break;
			}
		}
		// The checks run in declaration order and throwNameException throws, so only the first gap
		// is reported. For example, with can and lin both absent, the error names can.
		if (!flags[0]) {
			ctx.throwNameException("Missing required element ", null, "analog");
		}
		if (!flags[1]) {
			ctx.throwNameException("Missing required element ", null, "can");
		}
		if (!flags[2]) {
			ctx.throwNameException("Missing required element ", null, "digitalIn");
		}
		if (!flags[3]) {
			ctx.throwNameException("Missing required element ", null, "digitalOut");
		}
		if (!flags[4]) {
			ctx.throwNameException("Missing required element ", null, "ecl");
		}
		if (!flags[5]) {
			ctx.throwNameException("Missing required element ", null, "ethernet");
		}
		if (!flags[6]) {
			ctx.throwNameException("Missing required element ", null, "flexRay");
		}
		if (!flags[7]) {
			ctx.throwNameException("Missing required element ", null, "lin");
		}
		if (!flags[8]) {
			ctx.throwNameException("Missing required element ", null, "most");
		}
		if (!flags[9]) {
			ctx.throwNameException("Missing required element ", null, "serial");
		}
		if (!flags[10]) {
			ctx.throwNameException("Missing required element ", null, "wakeUpLine");
		}
		if (!flags[11]) {
			ctx.throwNameException("Missing required element ", null, "camera");
		}
		ctx.popObject();
		return inst;
	}

	public static DiskUsageNotificationConfig  JiBX_binding_01_newinstance_1_2(DiskUsageNotificationConfig a1, UnmarshallingContext ctx) throws JiBXException
	{
		return a1 == null ? new DiskUsageNotificationConfig() : a1;
	}


	/**
	 * Reads the DiskUsage block: a boolean switch and two integer thresholds. It uses the same
	 * scan as the level block: any order, no duplicates, all required.
	 */
	public static DiskUsageNotificationConfig JiBX_binding_01_unmarshal_1_2(DiskUsageNotificationConfig inst, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(inst);

		boolean[] flags = new boolean[3];
		for (;;) {
			if (ctx.isAt(null, "active")) { // active
				if (flags[0]) {
					ctx.throwNameException("Duplicate element ", null, "active");
				}
				flags[0] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "active"));
				// Utility converts the trimmed text, so indentation around a value does not affect
				// the result.
				inst.setActive(Utility.parseBoolean(child));
			} else if (ctx.isAt(null, "warningLevel")) { // warningLevel
				if (flags[1]) {
					ctx.throwNameException("Duplicate element ", null, "warningLevel");
				}
				flags[1] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "warningLevel"));
				inst.setWarningLevel(Utility.parseInt(child));
			} else if (ctx.isAt(null, "errorLevel")) { // errorLevel
				if (flags[2]) {
					ctx.throwNameException("Duplicate element ", null, "errorLevel");
				}
				flags[2] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "errorLevel"));
				inst.setErrorLevel(Utility.parseInt(child));
			} else {
				break;
			}
		}
		if (!flags[0]) {
			ctx.throwNameException("Missing required element ", null, "active");
		}
		if (!flags[1]) {
			ctx.throwNameException("Missing required element ", null, "warningLevel");
		}
		if (!flags[2]) {
			ctx.throwNameException("Missing required element ", null, "errorLevel");
		}
		ctx.popObject();
		return inst;
	}

	/**
	 * Reads the root's children in a fixed order, NotificationLevel first and DiskUsage second,
	 * because parsePastStartTag demands the named element next. Each body goes to its reader with
	 * an object from newinstance, so sub-objects already on a reused configuration are filled in
	 * place rather than replaced.
	 */
	public static NotificationConfiguration JiBX_binding_01_unmarshal_1_3(NotificationConfiguration inst, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);

		ctx.parsePastStartTag(null, "NotificationLevel");
		inst.setNotificationLevel(JiBX_binding_01_unmarshal_1_1(JiBX_binding_01_newinstance_1_1(inst.getNotificationLevel(), ctx), ctx));
		// Consumes the wrapper's end tag, which the level reader stopped just before.
		ctx.parsePastCurrentEndTag(null, "NotificationLevel");
		ctx.parsePastStartTag(null, "DiskUsage");
		inst.setDiskUsage(JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(inst.getDiskUsage(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "DiskUsage");
		ctx.popObject();
		return inst;
	}

	/**
	 * Writes the root attributes and skips any that are null, so the output carries only values
	 * that are set; the reader then turns their absence back into null. Index 3 selects the
	 * namespace the root tag declares with prefix tmng, and index 2 the one declared as xsi. This
	 * must run before the root start tag is closed.
	 */
	public static void JiBX_binding_01_marshalAttr_1_3(NotificationConfiguration inst, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);

		MarshallingContext ictx = ctx;
		if (inst.getBackupArchive() != null) {
			// The reassignment keeps the context that attribute returns, so the next attribute is
			// written through it.
			ictx = ictx.attribute(3, "backupArchive", inst.getBackupArchive());
		}

		if (inst.getSchemaLocation() != null) {
			ictx.attribute(2, "schemaLocation", inst.getSchemaLocation());
		}

		ctx.popObject();
	}

	/**
	 * Writes the twelve level children in the order the reader checks them, each as text from the
	 * enum serializer. Index 0 leaves them unqualified, matching the null namespace the reader
	 * passes to isAt.
	 */
	public static void JiBX_binding_01_marshal_1_3(NotificationLevelConfig inst, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);
		ctx
		   .element(0, "analog", NotificationLevel._jibx_serialize(inst.getAnalog()) )
		   .element(0, "can", NotificationLevel._jibx_serialize(inst.getCan()) )
		   .element(0, "digitalIn", NotificationLevel._jibx_serialize(inst.getDigitalIn()) )
		   .element(0, "digitalOut", NotificationLevel._jibx_serialize(inst.getDigitalOut()) )
		   .element(0, "ecl", NotificationLevel._jibx_serialize(inst.getEcl()) )
		   .element(0, "ethernet", NotificationLevel._jibx_serialize(inst.getEthernet()) )
		   .element(0, "flexRay", NotificationLevel._jibx_serialize(inst.getFlexRay()) )
		   .element(0, "lin", NotificationLevel._jibx_serialize(inst.getLin()) )
		   .element(0, "most", NotificationLevel._jibx_serialize(inst.getMost()) )
		   .element(0, "serial", NotificationLevel._jibx_serialize(inst.getSerial()) )
		   .element(0, "wakeUpLine", NotificationLevel._jibx_serialize(inst.getWakeUpLine()) )
		   .element(0, "camera", NotificationLevel._jibx_serialize(inst.getCamera()) );
        ctx.popObject();
	}

	/**
	 * Writes DiskUsage as three unqualified text children, with the boolean and the integers
	 * converted by Utility.
	 */
	public static void JiBX_binding_01_marshal_1_4(DiskUsageNotificationConfig inst, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);
		ctx
		   .element(0, "active", Utility.serializeBoolean(inst.isActive()) )
		   .element(0, "warningLevel", Utility.serializeInt(inst.getWarningLevel()) )
		   .element(0, "errorLevel", Utility.serializeInt(inst.getErrorLevel()) );
        ctx.popObject();
	}

	/**
	 * Writes the root's two wrapper elements in the order the reader requires. Each wrapper
	 * redeclares the tmng and xsi prefixes on its own start tag and closes that tag before its
	 * children are written.
	 */
	public static void JiBX_binding_01_marshal_1_5(NotificationConfiguration inst, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);

		MarshallingContext ictx1 = ctx.startTagNamespaces(0, "NotificationLevel", new int[] {3,2}, new String[] {  "tmng","xsi"}).closeStartContent();
		JiBX_binding_01_marshal_1_3(inst.getNotificationLevel(), ctx);
		ictx1.endTag(0, "NotificationLevel");

		MarshallingContext ictx2 = ctx.startTagNamespaces(0, "DiskUsage", new int[] {3,2}, new String[] {  "tmng","xsi"}).closeStartContent();
		JiBX_binding_01_marshal_1_4(inst.getDiskUsage(), ctx);
		ictx2.endTag(0, "DiskUsage");
		ctx.popObject();
	}

	/**
	 * Tells whether the parser is positioned at any of the twelve level children. isAt only looks
	 * and does not consume, so a caller can test for the block's content without moving the
	 * parser.
	 */
	public static boolean JiBX_binding_01_test_1_5(UnmarshallingContext ctx) throws JiBXException
	{
		return
			ctx.isAt(null, "analog") ||
			ctx.isAt(null, "can") ||
			ctx.isAt(null, "digitalIn") ||
			ctx.isAt(null, "digitalOut") ||
			ctx.isAt(null, "ecl") ||
			ctx.isAt(null, "ethernet") ||
			ctx.isAt(null, "flexRay") ||
			ctx.isAt(null, "lin") ||
			ctx.isAt(null, "most") ||
			ctx.isAt(null, "serial") ||
			ctx.isAt(null, "wakeUpLine") ||
			ctx.isAt(null, "camera");
	}

	/**
	 * Runs the same presence test for the three DiskUsage children.
	 */
	public static boolean JiBX_binding_01_test_1_6(UnmarshallingContext ctx) throws JiBXException
	{
        return
        ctx.isAt(null, "active") || ctx.isAt(null, "warningLevel") || ctx.isAt(null, "errorLevel");

	}

	/**
	 * Reuses the PowerManagement object passed in, or creates one if it is null, as the binding_01
	 * factories do.
	 */
	public static PowerManagementNotificationConfig  JiBX_binding_02_newinstance_1_6(PowerManagementNotificationConfig a1, UnmarshallingContext ctx) throws JiBXException
	{
		return a1 == null ? new PowerManagementNotificationConfig() : a1;
	}

	/**
	 * Reads the single required twoPowerSources flag and rejects a repeat or an absence, as the
	 * larger blocks do.
	 */
	public static PowerManagementNotificationConfig JiBX_binding_02_unmarshal_1_6(PowerManagementNotificationConfig inst, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(inst);

		boolean[] flags = new boolean[1];
		for (;;) {
			if (ctx.isAt(null, "twoPowerSources")) { // twoPowerSources
				if (flags[0]) {
					ctx.throwNameException("Duplicate element ", null, "twoPowerSources");
				}
				flags[0] = true;
				String child = WhitespaceConversions.trim(ctx.parseElementText(null, "twoPowerSources"));
				inst.setTwoPowerSources(Utility.parseBoolean(child));
			} else {
				break;
			}
		}
		if (!flags[0]) {
			ctx.throwNameException("Missing required element ", null, "twoPowerSources");
		}
		ctx.popObject();
		return inst;
	}

	/**
	 * Reads the binding_02 root content: the same two blocks through the binding_01 readers, then
	 * a required PowerManagement element. A document without PowerManagement fails here at
	 * parsePastStartTag.
	 */
	public static NotificationConfiguration JiBX_binding_02_unmarshal_1_7(NotificationConfiguration inst, UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);

		ctx.parsePastStartTag(null, "NotificationLevel");
		inst.setNotificationLevel(JiBX_binding_01_unmarshal_1_1(JiBX_binding_01_newinstance_1_1(inst.getNotificationLevel(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "NotificationLevel");
		ctx.parsePastStartTag(null, "DiskUsage");
		inst.setDiskUsage(JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(inst.getDiskUsage(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "DiskUsage");
		ctx.parsePastStartTag(null, "PowerManagement");
		inst.setPowerManagement(JiBX_binding_02_unmarshal_1_6(JiBX_binding_02_newinstance_1_6(inst.getPowerManagement(), ctx), ctx));
		ctx.parsePastCurrentEndTag(null, "PowerManagement");
		ctx.popObject();
		return inst;
	}

	/**
	 * Writes twoPowerSources as one unqualified text child.
	 */
	public static void JiBX_binding_02_marshal_1_7(PowerManagementNotificationConfig inst, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);
		ctx
		   .element(0, "twoPowerSources", Utility.serializeBoolean(inst.isTwoPowerSources()) );
        ctx.popObject();
	}

	/**
	 * Writes the binding_02 root content: NotificationLevel, DiskUsage and PowerManagement in that
	 * order, each wrapper redeclaring tmng and xsi.
	 */
	public static void JiBX_binding_02_marshal_1_8(NotificationConfiguration inst, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(inst);

		MarshallingContext ictx1 = ctx.startTagNamespaces(0, "NotificationLevel", new int[] {3,2}, new String[] {  "tmng","xsi"}).closeStartContent();
		JiBX_binding_01_marshal_1_3(inst.getNotificationLevel(), ctx);
		ictx1.endTag(0, "NotificationLevel");

		MarshallingContext ictx2 = ctx.startTagNamespaces(0, "DiskUsage", new int[] {3,2}, new String[] {  "tmng","xsi"}).closeStartContent();
		JiBX_binding_01_marshal_1_4(inst.getDiskUsage(), ctx);
		ictx2.endTag(0, "DiskUsage");

		MarshallingContext ictx3 = ctx.startTagNamespaces(0, "PowerManagement", new int[] {3,2}, new String[] {  "tmng","xsi"}).closeStartContent();
		JiBX_binding_02_marshal_1_7(inst.getPowerManagement(), ctx);
		ictx3.endTag(0, "PowerManagement");
		ctx.popObject();
	}

	/**
	 * Tests for the presence of the PowerManagement content without consuming it.
	 */
	public static boolean JiBX_binding_02_test_1_8(UnmarshallingContext ctx) throws JiBXException
	{
	    return
        ctx.isAt(null, "twoPowerSources");

		}

}
