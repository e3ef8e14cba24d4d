/*
 * Converts a TSLConfiguration to and from XML through JiBX contexts, and maps the two TSL enum
 * types to and from their XML text. Unmarshalling runs in this order: create or reuse the
 * instance, read the backupArchive attribute while the parser is on the start tag, then read the
 * child elements. The child elements may come in any order, but each must appear exactly once.
 * Marshalling mirrors this: it writes the attribute before the start tag is closed, then writes
 * every element in a fixed order. Each attribute and content method pushes the object onto the
 * context's object stack and pops it before returning.
 */
package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX munge adapter class. Holds the static methods that unmarshal and
 * marshal {@link TSLConfiguration} and convert the TSL enum types to and from
 * their XML values.
 */
public abstract class JiBX_bindingMungeAdapter {

	/*
	 * Custom serializer method for TslDeviceType.
	 */
	public static String _de_braveto_bpng_client_log_tsl_model_TslDeviceType_jibx_serialize(
			TslDeviceType obj) {
		// A null value gives null; otherwise the result is the enum constant's own xmlValue()
		// text.
		return obj == null ? null : obj.xmlValue();
	}

	/*
	 * Custom deserializer method for TslDeviceType.
	 */
	public static TslDeviceType _de_braveto_bpng_client_log_tsl_model_TslDeviceType_jibx_deserialize(
			String value) throws JiBXException {
		// Null text yields a null constant instead of an error, so an absent value stays absent.
		if (value == null) {
			return null;
		}
		// Linear scan comparing the text exactly and case-sensitively with each xmlValue(),
		// returning the first match. The text is not trimmed here, so a value with surrounding
		// spaces will not match.
		for (TslDeviceType candidate : TslDeviceType.values()) {
			if (value.equals(candidate.xmlValue())) {
				return candidate;
			}
		}
		// Reached only when no constant matched; the message names the rejected value and the enum
		// class.
		throw new JiBXException("No match found for value '" + value
				+ "' in enum class "
				+ "de.braveto.bpng.client.log.tsl.model.TslDeviceType");
	}

	/*
	 * Custom serializer method for TslCascadeType.
	 */
	public static String _de_braveto_bpng_client_log_tsl_model_TslCascadeType_jibx_serialize(
			TslCascadeType obj) {
		// Same null-safe mapping as for the device type, using the cascade enum's xmlValue().
		return obj == null ? null : obj.xmlValue();
	}

	/*
	 * Custom deserializer method for TslCascadeType.
	 */
	public static TslCascadeType _de_braveto_bpng_client_log_tsl_model_TslCascadeType_jibx_deserialize(
			String value) throws JiBXException {
		// As for the device type, null text maps to null.
		if (value == null) {
			return null;
		}
		// Exact-match scan over the cascade constants; the first equal xmlValue() wins.
		for (TslCascadeType candidate : TslCascadeType.values()) {
			if (value.equals(candidate.xmlValue())) {
				return candidate;
			}
		}
		// No cascade constant matched the text.
		throw new JiBXException("No match found for value '" + value
				+ "' in enum class "
				+ "de.braveto.bpng.client.log.tsl.model.TslCascadeType");
	}

	/*
	 * mapping of class de.braveto.bpng.client.log.tsl.model.TSLConfiguration
	 * (name = TSLConfiguration, ns = http://www.braveto.de/bpng)
	 */

	/**
	 * Create instance of class. This will create a new instance of the object
	 * being unmarshalled if not already set.
	 * 
	 * @param obj
	 *            (null if not set before call)
	 * @param ictx
	 * @return object instance
	 * @throws JiBXException
	 */
	public static TSLConfiguration JiBX_binding_newinstance_1_0(
			TSLConfiguration obj, UnmarshallingContext ictx)
			throws JiBXException {

		// An existing instance is reused and filled in place, so fields the XML does not set keep
		// their old values.
		if (obj == null) {
			obj = new TSLConfiguration();
		}
		return obj;
	}

	/**
	 * Unmarshal attributes for class. Sets the backup archive from the
	 * attribute of the same name, or null if the attribute is missing.
	 * 
	 * @param obj
	 * @param ictx
	 * @return object instance
	 * @throws JiBXException
	 */
	public static TSLConfiguration JiBX_binding_unmarshalAttr_1_0(
			TSLConfiguration obj, UnmarshallingContext ictx)
			throws JiBXException {

		// Pushes the object for the attribute read; the popObject call below must stay paired with
		// this push.
		ictx.pushTrackedObject(obj);
		// The default of null means a missing attribute sets backupArchive to null, which
		// overwrites any earlier value on a reused instance.
		obj.setBackupArchive(ictx.attributeText("http://www.braveto.de/bpng",
				"backupArchive", null));
		ictx.popObject();
		return obj;
	}

	/**
	 * Unmarshal element content for class. The elements may appear in any
	 * order; each one is required and may appear only once.
	 * 
	 * @param obj
	 * @param ictx
	 * @return object instance
	 * @throws JiBXException
	 */
	public static TSLConfiguration JiBX_binding_unmarshal_1_0(
			TSLConfiguration obj, UnmarshallingContext ictx)
			throws JiBXException {

		// Pushes the object for the content parse; it is popped just before the method returns.
		ictx.pushObject(obj);
		// One flag per child element, in branch order: index 0 is TSLActive and index 14 is
		// CcpXcpChannelStart. Adding an element needs a new index, a larger array and a matching
		// missing-element check after the loop.
		boolean[] flags = new boolean[15];
		// Each pass tests the current element name against every branch. The loop ends at the
		// first element it does not recognise, such as the parent's end tag, and leaves the parser
		// positioned there for the caller.
		while (true) {
			String item;

			if (ictx.isAt(null, "TSLActive")) {
				// A second occurrence of the same element is rejected through throwNameException
				// instead of silently overwriting the first value.
				if (flags[0]) {
					ictx.throwNameException("Duplicate element ", null,
							"TSLActive");
				}
				flags[0] = true;
				// The text is trimmed before boolean parsing, so whitespace around the value is
				// tolerated.
				obj.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(ictx
						.parseElementText(null, "TSLActive"))));
			}

			else if (ictx.isAt(null, "TSLId")) {
				if (flags[1]) {
					ictx.throwNameException("Duplicate element ", null,
							"TSLId");
				}
				flags[1] = true;
				// TSLId is stored exactly as written, without the trimming the other elements get.
				obj.setTslId(ictx.parseElementText(null, "TSLId"));
			}

			else if (ictx.isAt(null, "TSLDeviceId")) {
				if (flags[2]) {
					ictx.throwNameException("Duplicate element ", null,
							"TSLDeviceId");
				}
				flags[2] = true;
				// The text is trimmed and parsed as an int; text that does not parse makes
				// Utility.parseInt raise a JiBXException.
				obj.setTslDeviceId(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(
						null, "TSLDeviceId"))));
			}

			else if (ictx.isAt(null, "TSLDeviceType")) {
				if (flags[3]) {
					ictx.throwNameException("Duplicate element ", null,
							"TSLDeviceType");
				}
				flags[3] = true;
				// item is shared by the two enum branches. The null guard on the next line skips
				// the lookup when there is no text.
				item = WhitespaceConversions.trim(ictx.parseElementText(null, "TSLDeviceType"));
				// Conversion uses the enum's own _jibx_deserialize method, not the adapter's
				// converter above.
				obj.setTslDeviceType(item == null ? null : TslDeviceType
						._jibx_deserialize(item));
			}

			else if (ictx.isAt(null, "TSLCascade")) {
				if (flags[4]) {
					ictx.throwNameException("Duplicate element ", null,
							"TSLCascade");
				}
				flags[4] = true;
				item = WhitespaceConversions.trim(ictx.parseElementText(null, "TSLCascade"));
				obj.setTslCascade(item == null ? null : TslCascadeType
						._jibx_deserialize(item));
			}

			else if (ictx.isAt(null, "CANChannelStart")) {
				if (flags[5]) {
					ictx.throwNameException("Duplicate element ", null,
							"CANChannelStart");
				}
				flags[5] = true;
				// The channel-start elements from here through CcpXcpChannelStart all follow the
				// same pattern: trim, parse as int, then call the setter.
				obj.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "CANChannelStart"))));
			}

			else if (ictx.isAt(null, "LINChannelStart")) {
				if (flags[6]) {
					ictx.throwNameException("Duplicate element ", null,
							"LINChannelStart");
				}
				flags[6] = true;
				obj.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "LINChannelStart"))));
			}

			else if (ictx.isAt(null, "serialChannelStart")) {
				if (flags[7]) {
					ictx.throwNameException("Duplicate element ", null,
							"serialChannelStart");
				}
				flags[7] = true;
				obj.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "serialChannelStart"))));
			}

			else if (ictx.isAt(null, "ethernetChannelStart")) {
				if (flags[8]) {
					ictx.throwNameException("Duplicate element ", null,
							"ethernetChannelStart");
				}
				flags[8] = true;
				obj.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "ethernetChannelStart"))));
			}

			else if (ictx.isAt(null, "analogChannelStart")) {
				if (flags[9]) {
					ictx.throwNameException("Duplicate element ", null,
							"analogChannelStart");
				}
				flags[9] = true;
				obj.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "analogChannelStart"))));
			}

			else if (ictx.isAt(null, "digitalInChannelStart")) {
				if (flags[10]) {
					ictx.throwNameException("Duplicate element ", null,
							"digitalInChannelStart");
				}
				flags[10] = true;
				obj.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "digitalInChannelStart"))));
			}

			else if (ictx.isAt(null, "fpgaEChannelStart")) {
				if (flags[11]) {
					ictx.throwNameException("Duplicate element ", null,
							"fpgaEChannelStart");
				}
				flags[11] = true;
				obj.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "fpgaEChannelStart"))));
			}

			else if (ictx.isAt(null, "cameraChannelStart")) {
				if (flags[12]) {
					ictx.throwNameException("Duplicate element ", null,
							"cameraChannelStart");
				}
				flags[12] = true;
				obj.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "cameraChannelStart"))));
			}

			else if (ictx.isAt(null, "FlexRayChannelStart")) {
				if (flags[13]) {
					ictx.throwNameException("Duplicate element ", null,
							"FlexRayChannelStart");
				}
				flags[13] = true;
				obj.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "FlexRayChannelStart"))));
			}

			else if (ictx.isAt(null, "CcpXcpChannelStart")) {
				if (flags[14]) {
					ictx.throwNameException("Duplicate element ", null,
							"CcpXcpChannelStart");
				}
				flags[14] = true;
				obj.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(ictx
						.parseElementText(null, "CcpXcpChannelStart"))));
			}

			else {
				// An unrecognised element ends the loop without consuming it.
				break;
			}
		}
		// The required-element checks run in flag order, so only the first missing element is
		// reported. For example, if both TSLId and LINChannelStart are absent, the error names
		// TSLId.
		if (!flags[0]) {
			ictx.throwNameException("Missing required element ", null,
					"TSLActive");
		}
		if (!flags[1]) {
			ictx.throwNameException("Missing required element ", null, "TSLId");
		}
		if (!flags[2]) {
			ictx.throwNameException("Missing required element ", null,
					"TSLDeviceId");
		}
		if (!flags[3]) {
			ictx.throwNameException("Missing required element ", null,
					"TSLDeviceType");
		}
		if (!flags[4]) {
			ictx.throwNameException("Missing required element ", null,
					"TSLCascade");
		}
		if (!flags[5]) {
			ictx.throwNameException("Missing required element ", null,
					"CANChannelStart");
		}
		if (!flags[6]) {
			ictx.throwNameException("Missing required element ", null,
					"LINChannelStart");
		}
		if (!flags[7]) {
			ictx.throwNameException("Missing required element ", null,
					"serialChannelStart");
		}
		if (!flags[8]) {
			ictx.throwNameException("Missing required element ", null,
					"ethernetChannelStart");
		}
		if (!flags[9]) {
			ictx.throwNameException("Missing required element ", null,
					"analogChannelStart");
		}
		if (!flags[10]) {
			ictx.throwNameException("Missing required element ", null,
					"digitalInChannelStart");
		}
		if (!flags[11]) {
			ictx.throwNameException("Missing required element ", null,
					"fpgaEChannelStart");
		}
		if (!flags[12]) {
			ictx.throwNameException("Missing required element ", null,
					"cameraChannelStart");
		}
		if (!flags[13]) {
			ictx.throwNameException("Missing required element ", null,
					"FlexRayChannelStart");
		}
		if (!flags[14]) {
			ictx.throwNameException("Missing required element ", null,
					"CcpXcpChannelStart");
		}
		// Reached only after every check has passed; it balances the push at the start of the
		// method.
		ictx.popObject();
		return obj;
	}

	/**
	 * Marshal attributes for class. Writes the backup archive attribute if it
	 * is set.
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public static void JiBX_binding_marshalAttr_1_0(TSLConfiguration obj,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);
		// The attribute is written only when set, so a null backupArchive becomes no attribute.
		// The attribute reader turns that absence back into null.
		if (obj.getBackupArchive() != null) {
			// Namespace index 3 matches the namespace that the start tag declares with index 3.
			ctx.attribute(3, "backupArchive", obj.getBackupArchive());
		}
		ctx.popObject();
	}

	/**
	 * Marshal element content for class. This marshals all of the element data
	 * for the class using the context information.
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public static void JiBX_binding_marshal_1_0(TSLConfiguration obj,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(obj);
		// Elements use namespace index 0, matching the null-namespace isAt checks on read. The
		// fixed write order satisfies the reader, which accepts any order.
		ctx.element(0, "TSLActive", Utility.serializeBoolean(obj.isTslActive()));
		ctx.element(0, "TSLId", obj.getTslId());
		ctx.element(0, "TSLDeviceId",
				Utility.serializeInt(obj.getTslDeviceId()));
		// Enum values go through each enum's own serialize method.
		ctx.element(0, "TSLDeviceType",
				TslDeviceType._jibx_serialize(obj.getTslDeviceType()));
		ctx.element(0, "TSLCascade",
				TslCascadeType._jibx_serialize(obj.getTslCascade()));
		ctx.element(0, "CANChannelStart",
				Utility.serializeInt(obj.getCanChannelStart()));
		ctx.element(0, "LINChannelStart",
				Utility.serializeInt(obj.getLinChannelStart()));
		ctx.element(0, "serialChannelStart",
				Utility.serializeInt(obj.getSerialChannelStart()));
		ctx.element(0, "ethernetChannelStart",
				Utility.serializeInt(obj.getEthernetChannelStart()));
		ctx.element(0, "analogChannelStart",
				Utility.serializeInt(obj.getAnalogChannelStart()));
		ctx.element(0, "digitalInChannelStart",
				Utility.serializeInt(obj.getDigitalInChannelStart()));
		ctx.element(0, "fpgaEChannelStart",
				Utility.serializeInt(obj.getFpgaEChannelStart()));
		ctx.element(0, "cameraChannelStart",
				Utility.serializeInt(obj.getCameraChannelStart()));
		ctx.element(0, "FlexRayChannelStart",
				Utility.serializeInt(obj.getFlexRayChannelStart()));
		ctx.element(0, "CcpXcpChannelStart",
				Utility.serializeInt(obj.getCcpXcpChannelStart()));
		ctx.popObject();
	}

}
