package de.braveto.bpng.client.log.extmemdevice;

import de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;
import de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType;
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.model.WlanAuthMode;
import de.braveto.bpng.client.log.wlan.model.WlanChannel;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;
import de.braveto.bpng.client.log.wlan.model.WlanDhcpType;
import de.braveto.bpng.client.log.wlan.model.WlanOpMode;
import de.braveto.bpng.client.log.wlan.model.WlanWPAEAP;
import de.braveto.bpng.client.log.wlan.model.WlanWPAKeyType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAPSK;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthTypeToken;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapCert;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapClientCert;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapModeType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAP;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPLabel;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPVersion;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapRadiusServer;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapServerCert;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapTLS;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapTTLS;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapTunnelAuthType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapUser;

import java.math.BigInteger;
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
 * Support methods for JiBX marshalling and unmarshalling.
 */
public abstract class JiBX_bindingMungeAdapter {
  /**
   * Serialize &lt;ConfigUpdateType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_extmemdevice_model_ConfigUpdateType_jibx_serialize(
      ConfigUpdateType value) {
    // A null enum maps to null text, so optional elements and attributes can test the result or
    // skip output.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;ConfigUpdateType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static ConfigUpdateType _de_braveto_bpng_client_log_extmemdevice_model_ConfigUpdateType_jibx_deserialize(
      String value) throws JiBXException {
    // Null input stays null; callers pass null when an optional element was absent.
    if (value == null) {
      return null;
    }
    ConfigUpdateType[] values = ConfigUpdateType.values();
    // The scan runs from the last constant to the first, so if two constants shared an XML value
    // the later-declared one would win. Matching is exact and case-sensitive, so callers trim
    // whitespace first.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Text that matches no constant is a hard unmarshalling error; an empty string fails too
    // unless some constant has an empty XML value.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType");
  }

  /**
   * Serialize &lt;FwUpdateType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_extmemdevice_model_FwUpdateType_jibx_serialize(
      FwUpdateType value) {
    // Same null rule as the other serializers: no enum, no text.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;FwUpdateType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static FwUpdateType _de_braveto_bpng_client_log_extmemdevice_model_FwUpdateType_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through as null for absent optional content.
    if (value == null) {
      return null;
    }
    FwUpdateType[] values = FwUpdateType.values();
    // Reverse scan; exact, case-sensitive match against each constant's XML value.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown text aborts unmarshalling with the offending value in the message.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType");
  }

  /**
   * Serialize &lt;ExternalLoggingType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_extmemdevice_model_ExternalLoggingType_jibx_serialize(
      ExternalLoggingType value) {
    // Null maps to null so the caller can skip the element.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;ExternalLoggingType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static ExternalLoggingType _de_braveto_bpng_client_log_extmemdevice_model_ExternalLoggingType_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through unchanged.
    if (value == null) {
      return null;
    }
    ExternalLoggingType[] values = ExternalLoggingType.values();
    // Exact match after the caller has trimmed the text; the last matching constant wins.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown values are rejected rather than mapped to a default.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType");
  }

  /**
   * Serialize &lt;WlanChannel&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanChannel_jibx_serialize(
      WlanChannel value) {
    // Channel is optional in the WLAN config, so null is a normal input here.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanChannel&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanChannel _de_braveto_bpng_client_log_wlan_model_WlanChannel_jibx_deserialize(
      String value) throws JiBXException {
    // Null stays null; an absent channel element reaches here as null.
    if (value == null) {
      return null;
    }
    WlanChannel[] values = WlanChannel.values();
    // Exact, case-sensitive match; surrounding whitespace must already be removed.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // An unlisted channel value fails the whole unmarshal.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanChannel");
  }

  /**
   * Serialize &lt;WlanDhcpType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanDhcpType_jibx_serialize(
      WlanDhcpType value) {
    // Null maps to null text.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanDhcpType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanDhcpType _de_braveto_bpng_client_log_wlan_model_WlanDhcpType_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through.
    if (value == null) {
      return null;
    }
    WlanDhcpType[] values = WlanDhcpType.values();
    // Reverse scan over the declared constants; exact match only.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown DHCP text aborts unmarshalling.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanDhcpType");
  }

  /**
   * Serialize &lt;WlanOpMode&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanOpMode_jibx_serialize(
      WlanOpMode value) {
    // Null maps to null text.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanOpMode&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanOpMode _de_braveto_bpng_client_log_wlan_model_WlanOpMode_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through.
    if (value == null) {
      return null;
    }
    WlanOpMode[] values = WlanOpMode.values();
    // Exact match against each constant's XML value, last declared first.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown operating mode text aborts unmarshalling.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanOpMode");
  }

  /**
   * Serialize &lt;WlanWPAeapPEAPLabel&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPLabel_jibx_serialize(
      WlanWPAeapPEAPLabel value) {
    // Null maps to null; the PEAP label element is optional.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanWPAeapPEAPLabel&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanWPAeapPEAPLabel _de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPLabel_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through for an absent label.
    if (value == null) {
      return null;
    }
    WlanWPAeapPEAPLabel[] values = WlanWPAeapPEAPLabel.values();
    // Exact, case-sensitive comparison after trimming by the caller.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown label text aborts unmarshalling.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPLabel");
  }

  /**
   * Serialize &lt;WlanWPAeapPEAPVersion&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPVersion_jibx_serialize(
      WlanWPAeapPEAPVersion value) {
    // Null maps to null; the PEAP version element is optional.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanWPAeapPEAPVersion&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanWPAeapPEAPVersion _de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPVersion_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through for an absent version.
    if (value == null) {
      return null;
    }
    WlanWPAeapPEAPVersion[] values = WlanWPAeapPEAPVersion.values();
    // Exact comparison; the later constant wins on a duplicate XML value.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown version text aborts unmarshalling.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPVersion");
  }

  /**
   * Serialize &lt;WlanAuthMode&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanAuthMode_jibx_serialize(
      WlanAuthMode value) {
    // Null maps to null text.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanAuthMode&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanAuthMode _de_braveto_bpng_client_log_wlan_model_WlanAuthMode_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through.
    if (value == null) {
      return null;
    }
    WlanAuthMode[] values = WlanAuthMode.values();
    // Exact comparison against each constant's XML value.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown authentication mode aborts unmarshalling.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanAuthMode");
  }

  /**
   * Serialize &lt;WlanWPAeapAuthTypeToken&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanWPAeapAuthTypeToken_jibx_serialize(
      WlanWPAeapAuthTypeToken value) {
    // Null maps to null text.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanWPAeapAuthTypeToken&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanWPAeapAuthTypeToken _de_braveto_bpng_client_log_wlan_model_WlanWPAeapAuthTypeToken_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through.
    if (value == null) {
      return null;
    }
    WlanWPAeapAuthTypeToken[] values = WlanWPAeapAuthTypeToken.values();
    // Exact, case-sensitive comparison.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown EAP auth type text aborts unmarshalling.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthTypeToken");
  }

  /**
   * Serialize &lt;WlanWPAKeyType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   */
  public static String _de_braveto_bpng_client_log_wlan_model_WlanWPAKeyType_jibx_serialize(
      WlanWPAKeyType value) {
    // Null maps to null text.
    if (value == null) {
      return null;
    }
    return value.xmlValue();
  }

  /**
   * Deserialize &lt;WlanWPAKeyType&gt; type static value converter.
   * 
   * @param value value
   * @return converted value
   * @throws JiBXException if no enum value matches
   */
  public static WlanWPAKeyType _de_braveto_bpng_client_log_wlan_model_WlanWPAKeyType_jibx_deserialize(
      String value) throws JiBXException {
    // Null passes through.
    if (value == null) {
      return null;
    }
    WlanWPAKeyType[] values = WlanWPAKeyType.values();
    // Shared by every key type element (PSK, client cert, user, radius server), so a change here
    // affects all of them.
    for (int i = values.length - 1; i >= 0; i--) {
      if (value.equals(values[i].xmlValue())) {
        return values[i];
      }
    }
    // Unknown key type text aborts unmarshalling.
    throw new JiBXException("No match found for value '" + value
      + "' in enum class de.braveto.bpng.client.log.wlan.model.WlanWPAKeyType");
  }

  /**
   * ExtMemDevice unmarshalling newinstance name creation method.
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static ExtMemDevice JiBX_binding_newinstance_1_0(ExtMemDevice old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the caller's instance when one is given, so unmarshalling can fill an existing object
    // instead of replacing it.
    ExtMemDevice _ExtMemDevice;
    if (old == null) {
      _ExtMemDevice = new ExtMemDevice();
    } else {
      _ExtMemDevice = old;
    }
    return _ExtMemDevice;
  }

  /**
   * ExtMemDevice unmarshalling auxiliary method for xml attributes.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static ExtMemDevice JiBX_binding_unmarshalAttr_1_0(ExtMemDevice obj,
      UnmarshallingContext ctx) throws JiBXException {
    // Attributes are read before any child content is parsed, while the parser still sits on the
    // start tag of the element.
    ctx.pushTrackedObject(obj);

    // Attributes are read by namespace URI and local name; a missing attribute yields null, so the
    // setter also clears any value left on a reused instance.
    obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
    // The schema location attribute lives in the XML Schema instance namespace, not in the
    // document namespace used for backupArchive.
    obj.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance",
      "schemaLocation", null));

    ctx.popObject();
    return obj;
  }

  /**
   * ExtMemDevice unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static ExtMemDevice JiBX_binding_unmarshal_1_0(ExtMemDevice obj, UnmarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // parseElementText with two arguments requires the element to be present; a missing element
    // raises an error rather than returning null. Trimming turns " full " into "full" before the
    // enum lookup.
    String configUpdateMode = WhitespaceConversions.trim(ctx.parseElementText(null,
        "configUpdateMode"));
    // The null branch only matters if the parsed text itself is null; the three elements are read
    // in fixed document order.
    obj.setConfigUpdateMode(configUpdateMode == null ? null : ConfigUpdateType
        ._jibx_deserialize(configUpdateMode));

    // Must follow configUpdateMode: the context reads children strictly in sequence.
    String fwUpdateMode = WhitespaceConversions.trim(ctx.parseElementText(null, "fwUpdateMode"));
    obj.setFwUpdateMode(fwUpdateMode == null ? null : FwUpdateType._jibx_deserialize(fwUpdateMode));

    // Last of the three required children; it must stay in the same order as the marshal method
    // writes them.
    String externalLoggingMode = WhitespaceConversions.trim(ctx.parseElementText(null,
        "externalLoggingMode"));
    obj.setExternalLoggingMode(externalLoggingMode == null ? null : ExternalLoggingType
        ._jibx_deserialize(externalLoggingMode));

    ctx.popObject();
    return obj;
  }

  /**
   * ExtMemDevice marshalling auxiliary method for xml attributes.
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_marshalAttr_1_0(ExtMemDevice obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    if (obj.getBackupArchive() != null) {
      // Index 3 selects the namespace declared with prefix "tmng"; the value is written only when
      // non-null, so null round-trips as an absent attribute.
      ctx.attribute(3, "backupArchive", obj.getBackupArchive());
    }

    if (obj.getSchemaLocation() != null) {
      // Index 2 selects the "xsi" namespace, matching the Schema instance namespace read back
      // during unmarshalling.
      ctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
    }

    ctx.popObject();
  }

  /**
   * ExtMemDevice marshalling auxiliary method.
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_marshal_1_0(ExtMemDevice obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Elements are written in the same order the unmarshal method expects them. Each call with
    // index 0 writes an element in the default namespace, matched on read by the null namespace.
    ctx
        .element(0, "configUpdateMode", ConfigUpdateType._jibx_serialize(obj.getConfigUpdateMode()))
        .element(0, "fwUpdateMode", FwUpdateType._jibx_serialize(obj.getFwUpdateMode())).element(0,
        "externalLoggingMode", ExternalLoggingType._jibx_serialize(obj.getExternalLoggingMode()));

    ctx.popObject();
  }

  /**
   * TAFConfiguration unmarshalling newinstance name creation method.
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static TAFConfiguration JiBX_binding_newinstance_1_1(TAFConfiguration old,
      UnmarshallingContext ctx) throws JiBXException {
    // Returns the existing instance when given, otherwise a fresh one.
    TAFConfiguration _TAFConfiguration;
    if (old == null) {
      _TAFConfiguration = new TAFConfiguration();
    } else {
      _TAFConfiguration = old;
    }
    return _TAFConfiguration;
  }

  /**
   * TAFConfiguration unmarshalling auxiliary method for xml attributes.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static TAFConfiguration JiBX_binding_unmarshalAttr_1_1(TAFConfiguration obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // Missing attributes become null and overwrite any earlier value on a reused object.
    obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
    // Same namespace as backupArchive; absent means null.
    obj.setLicenseFeature(ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null));
    obj.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance",
      "schemaLocation", null));

    ctx.popObject();
    return obj;
  }

  /**
   * TAFConfiguration unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static TAFConfiguration JiBX_binding_unmarshal_1_1(TAFConfiguration obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushObject(obj);

    // "active" is required; parseBoolean turns its trimmed text into a boolean and rejects text it
    // cannot read as one.
    obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null,
        "active"))));

    ctx.popObject();
    return obj;
  }

  /**
   * TAFConfiguration marshalling auxiliary method for xml attributes.
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_marshalAttr_1_1(TAFConfiguration obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    if (obj.getBackupArchive() != null) {
      // Namespace index 3 is the "tmng" prefix; null attributes are left out.
      ctx.attribute(3, "backupArchive", obj.getBackupArchive());
    }

    if (obj.getLicenseFeature() != null) {
      // Written only when set, which round-trips to null on read.
      ctx.attribute(3, "licenseFeature", obj.getLicenseFeature());
    }

    if (obj.getSchemaLocation() != null) {
      // Index 2 is the "xsi" prefix.
      ctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
    }

    ctx.popObject();
  }

  /**
   * TAFConfiguration marshalling auxiliary method.
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_marshal_1_1(TAFConfiguration obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // A primitive boolean is always written, so "active" is always present and the required read
    // in unmarshal succeeds.
    ctx.element(0, "active", Utility.serializeBoolean(obj.isActive()));

    ctx.popObject();
  }

  /**
   * WLAN unmarshalling newinstance name creation method.
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WLAN JiBX_binding_01_newinstance_1_1(WLAN old, UnmarshallingContext ctx)
      throws JiBXException {
    // Reuses the given WLAN instance if present.
    WLAN _WLAN;
    if (old == null) {
      _WLAN = new WLAN();
    } else {
      _WLAN = old;
    }
    return _WLAN;
  }

  /**
   * WLAN unmarshalling auxiliary method for xml attributes.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WLAN JiBX_binding_01_unmarshalAttr_1_1(WLAN obj, UnmarshallingContext ctx)
      throws JiBXException {
    ctx.pushTrackedObject(obj);

    // Absent attributes become null, clearing values on a reused instance.
    obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
    obj.setLicenseFeature(ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null));
    obj.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance",
      "schemaLocation", null));

    ctx.popObject();
    return obj;
  }

  /**
   * WLAN newinstance name creation method for collection &lt;WLANConfig&gt; element of type
   * &lt;WlanConfig&gt;. (child element of WLAN)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static List JiBX_binding_01_newinstance_1_2(List old, UnmarshallingContext ctx)
      throws JiBXException {
    // An existing list is kept, not cleared, so entries read later are appended after whatever it
    // already holds.
    List lst;
    if (old == null) {
      lst = new ArrayList();
    } else {
      lst = old;
    }
    return lst;
  }

  /**
   * WLANConfig unmarshalling newinstance name creation method.
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanConfig JiBX_binding_01_newinstance_1_3(WlanConfig old, UnmarshallingContext ctx)
      throws JiBXException {
    // The collection reader always passes null here, so each WLANConfig element gets its own new
    // WlanConfig.
    WlanConfig _WlanConfig;
    if (old == null) {
      _WlanConfig = new WlanConfig();
    } else {
      _WlanConfig = old;
    }
    return _WlanConfig;
  }

  /**
   * WLANPSK newinstance name creation method for object type &lt;WlanWPAPSK&gt;. (child element of
   * WLANConfig)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAPSK JiBX_binding_01_newinstance_1_4(WlanWPAPSK old, UnmarshallingContext ctx)
      throws JiBXException {
    // Reusing the existing PSK object keeps fields that the unmarshal step does not set, such as
    // the key form not present in the XML.
    WlanWPAPSK _WlanWPAPSK;
    if (old == null) {
      _WlanWPAPSK = new WlanWPAPSK();
    } else {
      _WlanWPAPSK = old;
    }
    return _WlanWPAPSK;
  }

  /**
   * WLANPSK unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAPSK JiBX_binding_01_unmarshal_1_4(WlanWPAPSK obj, UnmarshallingContext ctx)
      throws JiBXException {
    ctx.pushTrackedObject(obj);

    // The key type element is required and comes before the key itself.
    String keyType = WhitespaceConversions.trim(ctx.parseElementText(null, "wpaPSKKeyType"));
    obj.setKeyType(keyType == null ? null : WlanWPAKeyType._jibx_deserialize(keyType));

    // Passphrase and hex key form a choice: only the first one found is read, and the group may be
    // empty. The setter for the other form is not called, so a reused object keeps its old value
    // there.
    if (ctx.isAt(null, "wpaPSKPassphraseKey")) {
      obj.setPassphraseKey(ctx.parseElementText(null, "wpaPSKPassphraseKey"));
    } else if (ctx.isAt(null, "wpaPSKHexKey")) {
      obj.setHexKey(ctx.parseElementText(null, "wpaPSKHexKey"));
    } // end of optional group

    ctx.popObject();
    return obj;
  }

  /**
   * WLANEAP newinstance name creation method for object type &lt;WlanWPAEAP&gt;. (child element of
   * WLANConfig)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAEAP JiBX_binding_01_newinstance_1_5(WlanWPAEAP old, UnmarshallingContext ctx)
      throws JiBXException {
    // Reuses the existing EAP object when present.
    WlanWPAEAP _WlanWPAEAP;
    if (old == null) {
      _WlanWPAEAP = new WlanWPAEAP();
    } else {
      _WlanWPAEAP = old;
    }
    return _WlanWPAEAP;
  }

  /**
   * EAPModeType newinstance name creation method for object type &lt;WlanWPAeapModeType&gt;.
   * (child element of WLANEAP)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapModeType JiBX_binding_01_newinstance_1_6(WlanWPAeapModeType old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing mode type object when present.
    WlanWPAeapModeType _WlanWPAeapModeType;
    if (old == null) {
      _WlanWPAeapModeType = new WlanWPAeapModeType();
    } else {
      _WlanWPAeapModeType = old;
    }
    return _WlanWPAeapModeType;
  }

  /**
   * EAPTypeTunneledAuth newinstance name creation method for object type
   * &lt;WlanWPAeapTunnelAuthType&gt;. (child element of EAPModeType)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapTunnelAuthType JiBX_binding_01_newinstance_1_7(
      WlanWPAeapTunnelAuthType old, UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing tunnel auth object when present.
    WlanWPAeapTunnelAuthType _WlanWPAeapTunnelAuthType;
    if (old == null) {
      _WlanWPAeapTunnelAuthType = new WlanWPAeapTunnelAuthType();
    } else {
      _WlanWPAeapTunnelAuthType = old;
    }
    return _WlanWPAeapTunnelAuthType;
  }

  /**
   * Anonymous newinstance name creation method for object type &lt;WlanWPAeapTTLS&gt;. (child
   * element of EAPTypeTunneledAuth)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapTTLS JiBX_binding_01_newinstance_1_8(WlanWPAeapTTLS old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing TTLS object when present.
    WlanWPAeapTTLS _WlanWPAeapTTLS;
    if (old == null) {
      _WlanWPAeapTTLS = new WlanWPAeapTTLS();
    } else {
      _WlanWPAeapTTLS = old;
    }
    return _WlanWPAeapTTLS;
  }

  /**
   * WPACert newinstance name creation method for object type &lt;WlanWPAeapCert&gt;. (child
   * element of EAPTLS, EAPTTLS and EAPPEAP)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapCert JiBX_binding_01_newinstance_1_9(WlanWPAeapCert old,
      UnmarshallingContext ctx) throws JiBXException {
    // Shared by TLS, TTLS and PEAP certificate elements.
    WlanWPAeapCert _WlanWPAeapCert;
    if (old == null) {
      _WlanWPAeapCert = new WlanWPAeapCert();
    } else {
      _WlanWPAeapCert = old;
    }
    return _WlanWPAeapCert;
  }

  /**
   * Anonymous newinstance name creation method for object type &lt;WlanWPAeapClientCert&gt;. (child
   * element of WPACert)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapClientCert JiBX_binding_01_newinstance_1_10(WlanWPAeapClientCert old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing client cert object when present.
    WlanWPAeapClientCert _WlanWPAeapClientCert;
    if (old == null) {
      _WlanWPAeapClientCert = new WlanWPAeapClientCert();
    } else {
      _WlanWPAeapClientCert = old;
    }
    return _WlanWPAeapClientCert;
  }

  /**
   * Anonymous unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapClientCert JiBX_binding_01_unmarshal_1_10(WlanWPAeapClientCert obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // Client cert, private key and key type are required and must appear in this order.
    obj.setClientCert(ctx.parseElementText(null, "clientCert"));

    obj.setPrivateKey(ctx.parseElementText(null, "privateKey"));

    // Trimmed before the enum lookup, e.g. " pem " becomes "pem".
    String keyType = WhitespaceConversions.trim(ctx.parseElementText(null, "privateKeyType"));
    obj.setKeyType(keyType == null ? null : WlanWPAKeyType._jibx_deserialize(keyType));

    // Choice between password and hex key; at most the first present one is read and neither is
    // required.
    if (ctx.isAt(null, "privateKeyPwd")) {
      obj.setPassphraseKey(ctx.parseElementText(null, "privateKeyPwd"));
    } else if (ctx.isAt(null, "privateKeyHex")) {
      obj.setHexKey(ctx.parseElementText(null, "privateKeyHex"));
    } // end of optional group

    ctx.popObject();
    return obj;
  }

  /**
   * WPACert unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapCert JiBX_binding_01_unmarshal_1_11(WlanWPAeapCert obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // The CA certificate element is required and precedes the optional client cert.
    obj.setWpaCaCert(ctx.parseElementText(null, "wpaCaCert"));

    // The client cert wrapper is optional; when absent the field is set to null explicitly so a
    // reused object does not keep an old value.
    if (((IUnmarshallingContext) ctx).isAt(null, "wpaClientCert")) {

      // The wrapper start tag is consumed here and its end tag after the children, so the nested
      // reader sees only the inner elements.
      ctx.parsePastStartTag(null, "wpaClientCert");
      obj
          .setWpaClientCert(JiBX_binding_01_unmarshal_1_10(
              JiBX_binding_01_newinstance_1_10(obj.getWpaClientCert(), ctx), ctx));

      ctx.parsePastCurrentEndTag(null, "wpaClientCert");
    } else {
      obj.setWpaClientCert((WlanWPAeapClientCert) null);
    } // end of optional element

    ctx.popObject();
    return obj;
  }

  /**
   * WLANEAPAuthType newinstance name creation method for object type &lt;WlanWPAeapAuthType&gt;.
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapAuthType JiBX_binding_01_newinstance_1_11(WlanWPAeapAuthType old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing auth type object when present.
    WlanWPAeapAuthType _WlanWPAeapAuthType;
    if (old == null) {
      _WlanWPAeapAuthType = new WlanWPAeapAuthType();
    } else {
      _WlanWPAeapAuthType = old;
    }
    return _WlanWPAeapAuthType;
  }

  /**
   * EAPTLS newinstance name creation method for object type &lt;WlanWPAeapTLS&gt;. (child element
   * of WLANEAPAuthType)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapTLS JiBX_binding_01_newinstance_1_12(WlanWPAeapTLS old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing TLS object when present.
    WlanWPAeapTLS _WlanWPAeapTLS;
    if (old == null) {
      _WlanWPAeapTLS = new WlanWPAeapTLS();
    } else {
      _WlanWPAeapTLS = old;
    }
    return _WlanWPAeapTLS;
  }

  /**
   * EAPTLS unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapTLS JiBX_binding_01_unmarshal_1_12(WlanWPAeapTLS obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // tlsCert is mandatory; a missing start tag raises an error.
    ctx.parsePastStartTag(null, "tlsCert");
    // Builds or reuses the certificate object and fills it from the children of tlsCert.
    obj.setTlsCert(JiBX_binding_01_unmarshal_1_11(
        JiBX_binding_01_newinstance_1_9(obj.getTlsCert(), ctx), ctx));

    ctx.parsePastCurrentEndTag(null, "tlsCert");

    ctx.popObject();
    return obj;
  }

  /**
   * WLANEAPAuthType unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapAuthType JiBX_binding_01_unmarshal_1_13(WlanWPAeapAuthType obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // Choice group: eapAuthType and eapTLS are alternatives, only the first present one is read,
    // and the group may match nothing.
    if (ctx.isAt(null, "eapAuthType")) {
      String eapAuthType = WhitespaceConversions.trim(ctx.parseElementText(null, "eapAuthType"));
      obj.setEapAuthType(eapAuthType == null ? null : WlanWPAeapAuthTypeToken
          ._jibx_deserialize(eapAuthType));
    } else if (((IUnmarshallingContext) ctx).isAt(null, "eapTLS")) {

      if (((IUnmarshallingContext) ctx).isAt(null, "eapTLS")) {

        // The eapTLS wrapper encloses a required tlsCert child.
        ctx.parsePastStartTag(null, "eapTLS");
        obj
            .setEapTLS(JiBX_binding_01_unmarshal_1_12(
                JiBX_binding_01_newinstance_1_12(obj.getEapTLS(), ctx), ctx));

        ctx.parsePastCurrentEndTag(null, "eapTLS");
      } else {
        obj.setEapTLS((WlanWPAeapTLS) null);
      } // end of optional element
    } // end of optional group

    ctx.popObject();
    return obj;
  }

  /**
   * EAPTTLS unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapTTLS JiBX_binding_01_unmarshal_1_14(WlanWPAeapTTLS obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // ttlsCert is optional and is set to null when absent.
    if (((IUnmarshallingContext) ctx).isAt(null, "ttlsCert")) {

      ctx.parsePastStartTag(null, "ttlsCert");
      obj.setTtlsCert(JiBX_binding_01_unmarshal_1_11(
          JiBX_binding_01_newinstance_1_9(obj.getTtlsCert(), ctx), ctx));

      ctx.parsePastCurrentEndTag(null, "ttlsCert");
    } else {
      obj.setTtlsCert((WlanWPAeapCert) null);
    } // end of optional element

    // ttlsAuthType is required and must follow the optional certificate.
    ctx.parsePastStartTag(null, "ttlsAuthType");
    // The same auth type reader serves TTLS, PEAP and the plain auth branch of the mode type.
    obj.setTtlsAuthType(JiBX_binding_01_unmarshal_1_13(
          JiBX_binding_01_newinstance_1_11(obj.getTtlsAuthType(), ctx), ctx));

    ctx.parsePastCurrentEndTag(null, "ttlsAuthType");

    ctx.popObject();
    return obj;
  }

  /**
   * EAPPEAP newinstance name creation method for object type &lt;WlanWPAeapPEAP&gt;. (child element
   * of EAPTypeTunneledAuth)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapPEAP JiBX_binding_01_newinstance_1_14(WlanWPAeapPEAP old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing PEAP object when present.
    WlanWPAeapPEAP _WlanWPAeapPEAP;
    if (old == null) {
      _WlanWPAeapPEAP = new WlanWPAeapPEAP();
    } else {
      _WlanWPAeapPEAP = old;
    }
    return _WlanWPAeapPEAP;
  }

  /**
   * EAPPEAP unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapPEAP JiBX_binding_01_unmarshal_1_15(WlanWPAeapPEAP obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // The three-argument form with a null default makes peapVersion optional: an absent element
    // yields null and the setter stores null.
    String peapVersion = WhitespaceConversions.trim(ctx.parseElementText(null, "peapVersion",
        null));
    obj.setPeapVersion(peapVersion == null ? null : WlanWPAeapPEAPVersion
        ._jibx_deserialize(peapVersion));

    // Optional in the same way as peapVersion and read after it.
    String peapLabel = WhitespaceConversions.trim(ctx.parseElementText(null, "peapLabel", null));
    obj.setPeapLabel(peapLabel == null ? null : WlanWPAeapPEAPLabel._jibx_deserialize(peapLabel));

    // The certificate is optional and cleared to null when absent.
    if (((IUnmarshallingContext) ctx).isAt(null, "peapCert")) {

      ctx.parsePastStartTag(null, "peapCert");
      obj
          .setPeapCert(JiBX_binding_01_unmarshal_1_11(
              JiBX_binding_01_newinstance_1_9(obj.getPeapCert(), ctx), ctx));

      ctx.parsePastCurrentEndTag(null, "peapCert");
    } else {
      obj.setPeapCert((WlanWPAeapCert) null);
    } // end of optional element

    // peapAuthType is required and must come last.
    ctx.parsePastStartTag(null, "peapAuthType");
    obj.setPeapAuthType(JiBX_binding_01_unmarshal_1_13(
          JiBX_binding_01_newinstance_1_11(obj.getPeapAuthType(), ctx), ctx));

    ctx.parsePastCurrentEndTag(null, "peapAuthType");

    ctx.popObject();
    return obj;
  }

  /**
   * WLANTunneldAuthTokens unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapTunnelAuthType JiBX_binding_01_unmarshal_1_16(
      WlanWPAeapTunnelAuthType obj, UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // Choice group of none, eapTTLS and eapPEAP; only the first present alternative is read, and
    // the group may be empty.
    if (ctx.isAt(null, "none")) {
      obj.setNone(ctx.parseElementText(null, "none"));
    } else if (((IUnmarshallingContext) ctx).isAt(null, "eapTTLS")) {

      if (((IUnmarshallingContext) ctx).isAt(null, "eapTTLS")) {

        // The eapTTLS wrapper is consumed around the nested TTLS reader.
        ctx.parsePastStartTag(null, "eapTTLS");
        obj.setEapTTLS(JiBX_binding_01_unmarshal_1_14(JiBX_binding_01_newinstance_1_8(
            obj.getEapTTLS(), ctx), ctx));

        ctx.parsePastCurrentEndTag(null, "eapTTLS");
      } else {
        obj.setEapTTLS((WlanWPAeapTTLS) null);
      } // end of optional element
    } else if (((IUnmarshallingContext) ctx).isAt(null, "eapPEAP")) {

      if (((IUnmarshallingContext) ctx).isAt(null, "eapPEAP")) {

        // The eapPEAP wrapper is consumed around the nested PEAP reader.
        ctx.parsePastStartTag(null, "eapPEAP");
        obj.setEapPEAP(JiBX_binding_01_unmarshal_1_15(JiBX_binding_01_newinstance_1_14(
            obj.getEapPEAP(), ctx), ctx));

        ctx.parsePastCurrentEndTag(null, "eapPEAP");
      } else {
        obj.setEapPEAP((WlanWPAeapPEAP) null);
      } // end of optional element
    } // end of optional group

    ctx.popObject();
    return obj;
  }

  /**
   * EAPModeType unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapModeType JiBX_binding_01_unmarshal_1_17(WlanWPAeapModeType obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // authTunneld and auth are alternatives; only the first present one is read, and neither is
    // required.
    if (((IUnmarshallingContext) ctx).isAt(null, "authTunneld")) {

      if (((IUnmarshallingContext) ctx).isAt(null, "authTunneld")) {

        // The tunnelled branch nests a further choice among none, TTLS and PEAP.
        ctx.parsePastStartTag(null, "authTunneld");
        obj.setAuthTunneld(JiBX_binding_01_unmarshal_1_16(JiBX_binding_01_newinstance_1_7(
            obj.getAuthTunneld(), ctx), ctx));

        ctx.parsePastCurrentEndTag(null, "authTunneld");
      } else {
        obj.setAuthTunneld((WlanWPAeapTunnelAuthType) null);
      } // end of optional element
    } else if (((IUnmarshallingContext) ctx).isAt(null, "auth")) {

      if (((IUnmarshallingContext) ctx).isAt(null, "auth")) {

        // The plain auth branch uses the same auth type reader as TTLS and PEAP.
        ctx.parsePastStartTag(null, "auth");
        obj.setAuth(JiBX_binding_01_unmarshal_1_13(JiBX_binding_01_newinstance_1_11(
            obj.getAuth(), ctx), ctx));

        ctx.parsePastCurrentEndTag(null, "auth");
      } else {
        obj.setAuth((WlanWPAeapAuthType) null);
      } // end of optional element
    } // end of optional group

    ctx.popObject();
    return obj;
  }

  /**
   * WLANEAPUser newinstance name creation method for object type &lt;WlanWPAeapUser&gt;.
   * (Child-element of WLANEAP)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapUser JiBX_binding_01_newinstance_1_17(WlanWPAeapUser old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing user object when present.
    WlanWPAeapUser _WlanWPAeapUser;
    if (old == null) {
      _WlanWPAeapUser = new WlanWPAeapUser();
    } else {
      _WlanWPAeapUser = old;
    }
    return _WlanWPAeapUser;
  }

  /**
   * WLANEAPUser unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapUser JiBX_binding_01_unmarshal_1_18(WlanWPAeapUser obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // Optional: the null default returns null when the element is missing.
    obj.setAnonymUsername(ctx.parseElementText(null, "anonymUsername", null));

    // Username and key type are required and must follow anonymUsername.
    obj.setUsername(ctx.parseElementText(null, "username"));

    String keyType = WhitespaceConversions.trim(ctx.parseElementText(null, "keyType"));
    obj.setKeyType(keyType == null ? null : WlanWPAKeyType._jibx_deserialize(keyType));

    // Passphrase or hex key; at most the first present one is read.
    if (ctx.isAt(null, "passphraseKey")) {
      obj.setPassphraseKey(ctx.parseElementText(null, "passphraseKey"));
    } else if (ctx.isAt(null, "hexKey")) {
      obj.setHexKey(ctx.parseElementText(null, "hexKey"));
    } // end of optional group

    ctx.popObject();
    return obj;
  }

  /**
   * Anonymous newinstance name creation method for object type &lt;WlanWPAeapRadiusServer&gt;.
   * (child element of WLANEAP)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapRadiusServer JiBX_binding_01_newinstance_1_18(WlanWPAeapRadiusServer old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing radius server object when present.
    WlanWPAeapRadiusServer _WlanWPAeapRadiusServer;
    if (old == null) {
      _WlanWPAeapRadiusServer = new WlanWPAeapRadiusServer();
    } else {
      _WlanWPAeapRadiusServer = old;
    }
    return _WlanWPAeapRadiusServer;
  }

  /**
   * Anonymous newinstance name creation method for object type &lt;WlanWPAeapServerCert&gt;.
   * (child element of RadiusServer)
   * 
   * @param old existing instance to reuse
   * @param ctx unmarshalling context
   * @return newinstance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapServerCert JiBX_binding_01_newinstance_1_19(WlanWPAeapServerCert old,
      UnmarshallingContext ctx) throws JiBXException {
    // Reuses the existing server cert object when present.
    WlanWPAeapServerCert _WlanWPAeapServerCert;
    if (old == null) {
      _WlanWPAeapServerCert = new WlanWPAeapServerCert();
    } else {
      _WlanWPAeapServerCert = old;
    }
    return _WlanWPAeapServerCert;
  }

  /**
   * Anonymous unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapServerCert JiBX_binding_01_unmarshal_1_19(WlanWPAeapServerCert obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // Certificate, private key and key type are required, in this order.
    obj.setRadiusServerCert(ctx.parseElementText(null, "radiusServerCert"));

    obj.setRadiusPrivateKey(ctx.parseElementText(null, "radiusPrivateKey"));

    String keyType = WhitespaceConversions.trim(ctx.parseElementText(null,
        "radiusPrivateKeyType"));
    obj.setKeyType(keyType == null ? null : WlanWPAKeyType._jibx_deserialize(keyType));

    // Password or hex form of the private key; at most the first present one is read.
    if (ctx.isAt(null, "radiusPrivateKeyPwd")) {
      obj.setPassphraseKey(ctx.parseElementText(null, "radiusPrivateKeyPwd"));
    } else if (ctx.isAt(null, "radiusPrivateKeyHex")) {
      obj.setHexKey(ctx.parseElementText(null, "radiusPrivateKeyHex"));
    } // end of optional group

    ctx.popObject();
    return obj;
  }

  /**
   * RadiusServer unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAeapRadiusServer JiBX_binding_01_unmarshal_1_20(WlanWPAeapRadiusServer obj,
      UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject(obj);

    // serverIp, serverPort and serverPwd are required and read in this order.
    obj.setServerIp(ctx.parseElementText(null, "serverIp"));

    // Trimming lets " 1812 " parse as 1812; text that is not an integer makes BigInteger throw
    // NumberFormatException instead of a JiBXException.
    String serverPort = WhitespaceConversions.trim(ctx.parseElementText(null, "serverPort"));
    obj.setServerPort(serverPort == null ? null : new BigInteger(serverPort));

    obj.setServerPwd(ctx.parseElementText(null, "serverPwd"));

    // The server certificate is optional and set to null when absent.
    if (((IUnmarshallingContext) ctx).isAt(null, "serverCert")) {

      ctx.parsePastStartTag(null, "serverCert");
      obj.setServerCert(JiBX_binding_01_unmarshal_1_19(JiBX_binding_01_newinstance_1_19(
          obj.getServerCert(), ctx), ctx));

      ctx.parsePastCurrentEndTag(null, "serverCert");
    } else {
      obj.setServerCert((WlanWPAeapServerCert) null);
    } // end of optional element

    ctx.popObject();
    return obj;
  }

  /**
   * WLANEAP unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanWPAEAP JiBX_binding_01_unmarshal_1_21(WlanWPAEAP obj, UnmarshallingContext ctx)
      throws JiBXException {
    ctx.pushTrackedObject(obj);

    // The mode type wrapper is required and comes first inside WPAEAP.
    ctx.parsePastStartTag(null, "wpaEAPModeType");
    obj.setWpaEAPModeType(JiBX_binding_01_unmarshal_1_17(JiBX_binding_01_newinstance_1_6(obj
        .getWpaEAPModeType(), ctx), ctx));

    ctx.parsePastCurrentEndTag(null, "wpaEAPModeType");

    // The user block is optional; absence clears the field.
    if (((IUnmarshallingContext) ctx).isAt(null, "wpaEAPUser")) {

      ctx.parsePastStartTag(null, "wpaEAPUser");
      obj.setWpaEAPUser(JiBX_binding_01_unmarshal_1_18(JiBX_binding_01_newinstance_1_17(obj
          .getWpaEAPUser(), ctx), ctx));

      ctx.parsePastCurrentEndTag(null, "wpaEAPUser");
    } else {
      obj.setWpaEAPUser((WlanWPAeapUser) null);
    } // end of optional element

    // The radius server block is optional; absence clears the field.
    if (((IUnmarshallingContext) ctx).isAt(null, "wpaRadiusServer")) {

      ctx.parsePastStartTag(null, "wpaRadiusServer");
      obj.setWpaRadiusServer(JiBX_binding_01_unmarshal_1_20(JiBX_binding_01_newinstance_1_18(obj
          .getWpaRadiusServer(), ctx), ctx));

      ctx.parsePastCurrentEndTag(null, "wpaRadiusServer");
    } else {
      obj.setWpaRadiusServer((WlanWPAeapRadiusServer) null);
    } // end of optional element

    ctx.popObject();
    return obj;
  }

  /**
   * &lt;WLANConfig&gt; element of type &lt;WlanConfig&gt; unmarshalling auxiliary method. (child
   * element of WLAN)
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WlanConfig JiBX_binding_01_unmarshal_1_22(WlanConfig obj, UnmarshallingContext ctx)
      throws JiBXException {
    ctx.pushTrackedObject(obj);

    // "enabled" is required and must be text that parseBoolean can read.
    obj.setEnabled(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null,
        "enabled"))));

    // The following elements are required and must keep this exact order, which the marshal method
    // mirrors.
    obj.setConfigName(ctx.parseElementText(null, "configName"));

    // Trimmed before the enum lookup.
    String operatingMode = WhitespaceConversions.trim(ctx.parseElementText(null, "operatingMode"));
    obj.setOperatingMode(operatingMode == null ? null : WlanOpMode._jibx_deserialize(operatingMode));

    obj.setESSID(ctx.parseElementText(null, "ESSID"));

    // The XML element "ip" fills the loggerIP property and "netmask" fills subnetMask.
    obj.setLoggerIP(ctx.parseElementText(null, "ip"));

    obj.setSubnetMask(ctx.parseElementText(null, "netmask"));

    // Trimmed before the enum lookup.
    String dhcp = WhitespaceConversions.trim(ctx.parseElementText(null, "dhcp"));
    obj.setDhcp(dhcp == null ? null : WlanDhcpType._jibx_deserialize(dhcp));

    String authenticationMode = WhitespaceConversions.trim(ctx.parseElementText(null,
        "authenticationMode"));
    obj.setAuthenticationMode(authenticationMode == null ? null : WlanAuthMode
        ._jibx_deserialize(authenticationMode));

    // WPAPSK and WPAEAP are alternatives; only the first present one is read and the group may be
    // empty, so an open network carries neither.
    if (((IUnmarshallingContext) ctx).isAt(null, "WPAPSK")) {

      if (((IUnmarshallingContext) ctx).isAt(null, "WPAPSK")) {

        // The PSK wrapper is consumed around the nested PSK reader.
        ctx.parsePastStartTag(null, "WPAPSK");
        obj.setWPAPSK(JiBX_binding_01_unmarshal_1_4(JiBX_binding_01_newinstance_1_4(obj.getWPAPSK(),
            ctx), ctx));

        ctx.parsePastCurrentEndTag(null, "WPAPSK");
      } else {
        obj.setWPAPSK((WlanWPAPSK) null);
      } // end of optional element
    } else if (((IUnmarshallingContext) ctx).isAt(null, "WPAEAP")) {

      if (((IUnmarshallingContext) ctx).isAt(null, "WPAEAP")) {

        // The EAP wrapper is consumed around the nested EAP reader.
        ctx.parsePastStartTag(null, "WPAEAP");
        obj.setWPAEAP(JiBX_binding_01_unmarshal_1_21(JiBX_binding_01_newinstance_1_5(obj.getWPAEAP(),
            ctx), ctx));

        ctx.parsePastCurrentEndTag(null, "WPAEAP");
      } else {
        obj.setWPAEAP((WlanWPAEAP) null);
      } // end of optional element
    } // end of optional group

    // Channel is optional: the null default leaves the field null when the element is missing.
    String channel = WhitespaceConversions.trim(ctx.parseElementText(null, "channel", null));
    obj.setChannel(channel == null ? null : WlanChannel._jibx_deserialize(channel));

    // Priority is required; trimmed text such as " 2 " becomes BigInteger 2, and non-numeric text
    // throws NumberFormatException.
    String priority = WhitespaceConversions.trim(ctx.parseElementText(null, "priority"));
    obj.setPriority(priority == null ? null : new BigInteger(priority));

    ctx.popObject();
    return obj;
  }

  /**
   * WLAN unmarshalling auxiliary method for collection &lt;WLANConfig&gt; element of type
   * &lt;WlanConfig&gt;. (child elements of WLAN)
   * 
   * @param lst collection being unmarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled collection
   * @throws JiBXException on unmarshalling error
   */
  public static List JiBX_binding_01_unmarshal_1_23(List lst, UnmarshallingContext ctx)
      throws JiBXException {
    // The list is tracked so errors inside an entry can be tied to the collection.
    ctx.pushTrackedObject(lst);

    // Reads consecutive WLANConfig elements until another element appears; zero entries leave the
    // list unchanged.
    while (((IUnmarshallingContext) ctx).isAt(null, "WLANConfig")) {
      ctx.parsePastStartTag(null, "WLANConfig");
      // A fresh object per entry, never a reused one, so entries do not share state.
      Object obj = JiBX_binding_01_newinstance_1_3(null, ctx);
      obj = JiBX_binding_01_unmarshal_1_22((WlanConfig) obj, ctx);
      ctx.parsePastCurrentEndTag(null, "WLANConfig");
      // Appends, so a list passed in from a reused WLAN grows rather than being replaced.
      lst.add(obj);
    }

    ctx.popObject();
    return lst;
  }

  /**
   * WLAN unmarshalling auxiliary method.
   * 
   * @param obj instance being umarshalled
   * @param ctx unmarshalling context
   * @return unmarshalled instance
   * @throws JiBXException on unmarshalling error
   */
  public static WLAN JiBX_binding_01_unmarshal_1_24(WLAN obj, UnmarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // "active" is required and comes before the config entries.
    obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null,
        "active"))));

    // Reuses the existing list when the WLAN object already has one.
    obj.setWLANConfigList(JiBX_binding_01_unmarshal_1_23(JiBX_binding_01_newinstance_1_2(
        obj.getWLANConfigList(), ctx), ctx));

    ctx.popObject();
    return obj;
  }

  /**
   * WLAN marshalling auxiliary method for xml attributes.
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshalAttr_1_24(WLAN obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    if (obj.getBackupArchive() != null) {
      // Index 3 is the "tmng" prefix; null attributes are omitted.
      ctx.attribute(3, "backupArchive", obj.getBackupArchive());
    }

    if (obj.getLicenseFeature() != null) {
      ctx.attribute(3, "licenseFeature", obj.getLicenseFeature());
    }

    if (obj.getSchemaLocation() != null) {
      // Index 2 is the "xsi" prefix.
      ctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
    }

    ctx.popObject();
  }

  /**
   * WLANPSK marshalling auxiliary method for object type &lt;WlanWPAPSK&gt;. (child element of
   * WLANConfig)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_24(WlanWPAPSK obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Always written, since the reader requires wpaPSKKeyType.
    ctx
        .element(0, "wpaPSKKeyType", WlanWPAKeyType._jibx_serialize(obj.getKeyType()));

    // Each key form is written only when its presence test holds; the reader accepts at most the
    // first of the two.
    if (obj.ifPassphraseKey()) {
      ctx.element(0, "wpaPSKPassphraseKey", obj.getPassphraseKey());
    }

    if (obj.ifHexKey()) {
      ctx.element(0, "wpaPSKHexKey", obj.getHexKey());
    }

    ctx.popObject();
  }

  /**
   * Anonymous marshalling auxiliary method for object type &lt;WlanWPAeapClientCert&gt;. (child
   * element of WPACert)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_25(WlanWPAeapClientCert obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // These three are always written and in the order the reader expects them.
    ctx.element(0, "clientCert", obj.getClientCert()).element(0, "privateKey", obj.getPrivateKey())
        .element(0, "privateKeyType", WlanWPAKeyType._jibx_serialize(obj.getKeyType()));

    // Optional key forms, passphrase before hex, matching the reader's choice order.
    if (obj.ifPassphraseKey()) {
      ctx.element(0, "privateKeyPwd", obj.getPassphraseKey());
    }

    if (obj.ifHexKey()) {
      ctx.element(0, "privateKeyHex", obj.getHexKey());
    }

    ctx.popObject();
  }

  /**
   * WPACert marshalling auxiliary method for object type &lt;WlanWPAeapCert&gt;. (child element of
   * EAPTLS, EAPTTLS and EAPPEAP)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_26(WlanWPAeapCert obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Always written, since the reader requires wpaCaCert.
    ctx.element(0, "wpaCaCert", obj.getWpaCaCert());

    // The client cert wrapper is emitted only when the field is set, matching its optional read.
    if (obj.getWpaClientCert() != null) {
      ctx.startTag(0, "wpaClientCert");
      JiBX_binding_01_marshal_1_25(obj.getWpaClientCert(), ctx);
      ctx.endTag(0, "wpaClientCert");
    } // end of optional element

    ctx.popObject();
  }

  /**
   * EAPTLS marshalling auxiliary method for object type &lt;WlanWPAeapTLS&gt;. (child element of
   * WLANEAPAuthType)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_27(WlanWPAeapTLS obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Declares the "tmng" (index 3) and "xsi" (index 2) prefixes on this element, then closes the
    // start tag since it carries no attributes. tlsCert is always written because the reader
    // requires it.
    ctx.startTagNamespaces(0, "tlsCert", new int[] {3, 2}, new String[] {"tmng", "xsi"})
        .closeStartContent();

    // getTlsCert() must be non-null here, since the required element has to have content.
    JiBX_binding_01_marshal_1_26(obj.getTlsCert(), ctx);
    ctx.endTag(0, "tlsCert");

    ctx.popObject();
  }

  /**
   * WLANEAPAuthType marshalling auxiliary method for object type &lt;WlanWPAeapAuthType&gt;.
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_28(WlanWPAeapAuthType obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Each branch is written only when its presence test holds; the reader consumes only the first
    // present one, so at most one branch should be set.
    if (obj.ifEapAuthType()) {
      ctx.element(0, "eapAuthType", WlanWPAeapAuthTypeToken._jibx_serialize(obj.getEapAuthType()));
    }

    if (obj.ifEapTLS()) {
      ctx.startTag(0, "eapTLS");
      JiBX_binding_01_marshal_1_27(obj.getEapTLS(), ctx);
      ctx.endTag(0, "eapTLS");
    }

    ctx.popObject();
  }

  /**
   * EAPTTLS marshalling auxiliary method for object type &lt;WlanWPAeapTTLS&gt;. (child element of
   * EAPTypeTunneledAuth)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_29(WlanWPAeapTTLS obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Optional certificate, written only when set.
    if (obj.getTtlsCert() != null) {
      ctx.startTag(0, "ttlsCert");
      JiBX_binding_01_marshal_1_26(obj.getTtlsCert(), ctx);
      ctx.endTag(0, "ttlsCert");
    } // end of optional element

    // The required auth type wrapper, declaring the "tmng" and "xsi" prefixes.
    ctx.startTagNamespaces(0, "ttlsAuthType", new int[] {3, 2}, new String[] {"tmng", "xsi"})
        .closeStartContent();

    JiBX_binding_01_marshal_1_28(obj.getTtlsAuthType(), ctx);
    ctx.endTag(0, "ttlsAuthType");

    ctx.popObject();
  }

  /**
   * EAPPEAP marshalling auxiliary method for object type &lt;WlanWPAeapPEAP&gt;. (child element of
   * EAPTypeTunneledAuth)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_30(WlanWPAeapPEAP obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Optional PEAP elements are skipped when null, which reads back as null through the defaulted
    // parse calls.
    if (obj.getPeapVersion() != null) {
      ctx.element(0, "peapVersion", WlanWPAeapPEAPVersion._jibx_serialize(obj.getPeapVersion()));
    }

    if (obj.getPeapLabel() != null) {
      ctx.element(0, "peapLabel", WlanWPAeapPEAPLabel._jibx_serialize(obj.getPeapLabel()));
    }

    if (obj.getPeapCert() != null) {
      ctx.startTag(0, "peapCert");
      JiBX_binding_01_marshal_1_26(obj.getPeapCert(), ctx);
      ctx.endTag(0, "peapCert");
    } // end of optional element

    // The required PEAP auth type wrapper; it must follow the optional elements, as the reader
    // expects.
    ctx.startTagNamespaces(0, "peapAuthType", new int[] {3, 2}, new String[] {"tmng", "xsi"})
        .closeStartContent();

    JiBX_binding_01_marshal_1_28(obj.getPeapAuthType(), ctx);
    ctx.endTag(0, "peapAuthType");

    ctx.popObject();
  }

  /**
   * WLANTunneldAuthTokens marshalling auxiliary method for object type
   * &lt;WlanWPAeapTunnelAuthType&gt;. (child element of EAPModeType)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_31(WlanWPAeapTunnelAuthType obj,
      MarshallingContext ctx) throws JiBXException {
    ctx.pushObject(obj);

    // Alternatives in reader order: none, eapTTLS, eapPEAP. The reader takes only the first
    // present one.
    if (obj.ifNone()) {
      ctx.element(0, "none", obj.getNone());
    }

    if (obj.ifEapTTLS()) {
      ctx.startTag(0, "eapTTLS");
      JiBX_binding_01_marshal_1_29(obj.getEapTTLS(), ctx);
      ctx.endTag(0, "eapTTLS");
    }

    if (obj.ifEapPEAP()) {
      ctx.startTag(0, "eapPEAP");
      JiBX_binding_01_marshal_1_30(obj.getEapPEAP(), ctx);
      ctx.endTag(0, "eapPEAP");
    }

    ctx.popObject();
  }

  /**
   * EAPModeType marshalling auxiliary method for object type &lt;WlanWPAeapModeType&gt;. (child
   * element of WLANEAP)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_32(WlanWPAeapModeType obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // authTunneld is tested before auth, in the same order the reader checks them.
    if (obj.ifAuthTunneld()) {
      ctx.startTag(0, "authTunneld");
      JiBX_binding_01_marshal_1_31(obj.getAuthTunneld(), ctx);
      ctx.endTag(0, "authTunneld");
    }

    if (obj.ifAuth()) {
      ctx.startTag(0, "auth");
      JiBX_binding_01_marshal_1_28(obj.getAuth(), ctx);
      ctx.endTag(0, "auth");
    }

    ctx.popObject();
  }

  /**
   * WLANEAPUser marshalling auxiliary method for object type &lt;WlanWPAeapUser&gt;.
   * (Child-element of WLANEAP)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_33(WlanWPAeapUser obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // anonymUsername is optional and omitted when null.
    if (obj.getAnonymUsername() != null) {
      ctx.element(0, "anonymUsername", obj.getAnonymUsername());
    }

    // Username and key type are always written, since the reader requires both.
    ctx.element(0, "username", obj.getUsername());

    ctx
        .element(0, "keyType", WlanWPAKeyType._jibx_serialize(obj.getKeyType()));

    // Optional key forms, passphrase before hex.
    if (obj.ifPassphraseKey()) {
      ctx.element(0, "passphraseKey", obj.getPassphraseKey());
    }

    if (obj.ifHexKey()) {
      ctx.element(0, "hexKey", obj.getHexKey());
    }

    ctx.popObject();
  }

  /**
   * Anonymous marshalling auxiliary method for object type &lt;WlanWPAeapServerCert&gt;. (child
   * element of RadiusServer)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_34(WlanWPAeapServerCert obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Required elements, always written and in reader order.
    ctx.element(0, "radiusServerCert", obj.getRadiusServerCert())
        .element(0, "radiusPrivateKey", obj.getRadiusPrivateKey())
        .element(0, "radiusPrivateKeyType",
            WlanWPAKeyType._jibx_serialize(obj.getKeyType()));

    // Optional private key forms, password before hex.
    if (obj.ifPassphraseKey()) {
      ctx.element(0, "radiusPrivateKeyPwd", obj.getPassphraseKey());
    }

    if (obj.ifHexKey()) {
      ctx.element(0, "radiusPrivateKeyHex", obj.getHexKey());
    }

    ctx.popObject();
  }

  /**
   * RadiusServer marshalling auxiliary method for object type &lt;WlanWPAeapRadiusServer&gt;.
   * (child element of WLANEAP)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_35(WlanWPAeapRadiusServer obj,
      MarshallingContext ctx) throws JiBXException {
    ctx.pushObject(obj);

    ctx.element(0, "serverIp", obj.getServerIp());

    // toString() needs a non-null port; the reader always requires serverPort.
    ctx.element(0, "serverPort", obj.getServerPort().toString());

    ctx.element(0, "serverPwd", obj.getServerPwd());

    if (obj.getServerCert() != null) {
      ctx.startTag(0, "serverCert");
      JiBX_binding_01_marshal_1_34(obj.getServerCert(), ctx);
      ctx.endTag(0, "serverCert");
    } // end of optional element

    ctx.popObject();
  }

  /**
   * WLANEAP marshalling auxiliary method for object type &lt;WlanWPAEAP&gt;. (child element of
   * WLANConfig)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_36(WlanWPAEAP obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // The required mode type wrapper comes first and declares the "tmng" and "xsi" prefixes.
    ctx.startTagNamespaces(0, "wpaEAPModeType", new int[] {3, 2}, new String[] {"tmng", "xsi"})
        .closeStartContent();

    JiBX_binding_01_marshal_1_32(obj.getWpaEAPModeType(), ctx);
    ctx.endTag(0, "wpaEAPModeType");

    // User and radius server blocks are optional and written only when set.
    if (obj.getWpaEAPUser() != null) {
      ctx.startTag(0, "wpaEAPUser");
      JiBX_binding_01_marshal_1_33(obj.getWpaEAPUser(), ctx);
      ctx.endTag(0, "wpaEAPUser");
    } // end of optional element

    if (obj.getWpaRadiusServer() != null) {
      ctx.startTag(0, "wpaRadiusServer");
      JiBX_binding_01_marshal_1_35(obj.getWpaRadiusServer(), ctx);
      ctx.endTag(0, "wpaRadiusServer");
    } // end of optional element

    ctx.popObject();
  }

  /**
   * &lt;WLANConfig&gt; element of type &lt;WlanConfig&gt; marshalling auxiliary method.
   * (child element of WLAN)
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_37(WlanConfig obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // Elements are written in the exact order the reader consumes them; reordering breaks
    // round-tripping.
    ctx.element(0, "enabled", Utility.serializeBoolean(obj.isEnabled()));

    ctx.element(0, "configName", obj.getConfigName());

    ctx.element(0, "operatingMode",
            WlanOpMode._jibx_serialize(obj.getOperatingMode()));

    ctx.element(0, "ESSID", obj.getESSID());

    ctx.element(0, "ip", obj.getLoggerIP());

    ctx.element(0, "netmask", obj.getSubnetMask());

    ctx.element(0, "dhcp", WlanDhcpType._jibx_serialize(obj.getDhcp()));

    ctx.element(0, "authenticationMode",
            WlanAuthMode._jibx_serialize(obj.getAuthenticationMode()));

    // PSK and EAP are alternatives; the reader picks only the first present one, so at most one
    // should be set.
    if (obj.ifWPAPSK()) {

      ctx.startTag(0, "WPAPSK");
      JiBX_binding_01_marshal_1_24(obj.getWPAPSK(), ctx);
      ctx.endTag(0, "WPAPSK");

    } // end of optional element

    if (obj.ifWPAEAP()) {

      ctx.startTag(0, "WPAEAP");
      JiBX_binding_01_marshal_1_36(obj.getWPAEAP(), ctx);
      ctx.endTag(0, "WPAEAP");

    } // end of optional element

    // Channel is optional and omitted when null.
    if (obj.getChannel() != null) {
      ctx.element(0, "channel", WlanChannel._jibx_serialize(obj.getChannel()));
    }

    // toString() needs a non-null priority; the reader requires this element.
    ctx.element(0, "priority", obj.getPriority().toString());

    ctx.popObject();
  }

  /**
   * WLAN marshalling auxiliary method for collection &lt;WLANConfig&gt; of type &lt;WlanConfig&gt;.
   * (child element of WLAN)
   * 
   * @param lst collection being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_38(List lst, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(lst);

    Iterator it = lst.iterator();
    while (it.hasNext()) {
      WlanConfig obj = (WlanConfig) it.next();
      // Each entry gets its own WLANConfig element that declares the namespace prefixes; an empty
      // list writes nothing.
      ctx.startTagNamespaces(0, "WLANConfig", new int[] {3, 2}, new String[] {"tmng", "xsi"})
          .closeStartContent();
      JiBX_binding_01_marshal_1_37(obj, ctx);
      ctx.endTag(0, "WLANConfig");
    }

    ctx.popObject();
  }

  /**
   * WLAN marshalling auxiliary method.
   * 
   * @param obj instance being marshalled
   * @param ctx marshalling context
   * @throws JiBXException on marshalling error
   */
  public static void JiBX_binding_01_marshal_1_39(WLAN obj, MarshallingContext ctx)
      throws JiBXException {
    ctx.pushObject(obj);

    // "active" is written before the entries, matching the reader.
    ctx.element(0, "active", Utility.serializeBoolean(obj.isActive()));

    JiBX_binding_01_marshal_1_38(obj.getWLANConfigList(), ctx);

    ctx.popObject();
  }

  /**
   * WLANConfig test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_39(UnmarshallingContext ctx) throws JiBXException {
    // True when the context sits at any child of WlanConfig, so an empty or foreign element counts
    // as not present.
    return ctx.isAt(null, "enabled") || ctx.isAt(null, "configName") || ctx
        .isAt(null, "operatingMode") || ctx.isAt(null, "ESSID") || ctx.isAt(null, "ip") || ctx
        .isAt(null, "netmask") || ctx.isAt(null, "dhcp") || ctx
        .isAt(null, "authenticationMode") || ((IUnmarshallingContext) ctx)
        .isAt(null, "WPAPSK") || ((IUnmarshallingContext) ctx)
        .isAt(null, "WPAEAP") || ctx.isAt(null, "channel") || ctx.isAt(null, "priority");
  }

  /**
   * WLANPSK test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_40(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any PSK child element.
    return ctx.isAt(null, "wpaPSKKeyType") || ctx
        .isAt(null, "wpaPSKPassphraseKey") || ctx.isAt(null, "wpaPSKHexKey");
  }

  /**
   * WLANEAP test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_41(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any EAP child element.
    return ((IUnmarshallingContext) ctx).isAt(null, "wpaEAPModeType") || ((IUnmarshallingContext) ctx)
        .isAt(null, "wpaEAPUser") || ((IUnmarshallingContext) ctx)
        .isAt(null, "wpaRadiusServer");
  }

  /**
   * Anonymous test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_42(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any radius server child element.
    return ctx.isAt(null, "serverIp") || ctx.isAt(null, "serverPort") || ctx
        .isAt(null, "serverPwd") || ((IUnmarshallingContext) ctx).isAt(null, "serverCert");
  }

  /**
   * Anonymous test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_43(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any server cert child element.
    return ctx.isAt(null, "radiusServerCert") || ctx.isAt(null, "radiusPrivateKey") || ctx
        .isAt(null, "radiusPrivateKeyType") || ctx.isAt(null, "radiusPrivateKeyPwd") || ctx
        .isAt(null, "radiusPrivateKeyHex");
  }

  /**
   * WPACert test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_44(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at wpaCaCert or wpaClientCert.
    return ctx.isAt(null, "wpaCaCert") || ((IUnmarshallingContext) ctx).isAt(null, "wpaClientCert");
  }

  /**
   * Anonymous test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_45(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any client cert child element.
    return ctx.isAt(null, "clientCert") || ctx.isAt(null, "privateKey") || ctx
        .isAt(null, "privateKeyType") || ctx.isAt(null, "privateKeyPwd") || ctx
        .isAt(null, "privateKeyHex");
  }

  /**
   * EAPModeType test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_46(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at either mode type alternative.
    return ((IUnmarshallingContext) ctx).isAt(null, "authTunneld") || ((IUnmarshallingContext) ctx)
        .isAt(null, "auth");
  }

  /**
   * WLANEAPUser test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_47(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any user child element, including the optional anonymUsername.
    return ctx.isAt(null, "anonymUsername") || ctx.isAt(null, "username") || ctx
        .isAt(null, "keyType") || ctx.isAt(null, "passphraseKey") || ctx.isAt(null, "hexKey");
  }

  /**
   * WLANTunneldAuthTokens test for presence of all tag names in mapping complex structure
   * definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_48(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any tunnelled auth alternative.
    return ctx.isAt(null, "none") || ((IUnmarshallingContext) ctx)
        .isAt(null, "eapTTLS") || ((IUnmarshallingContext) ctx).isAt(null, "eapPEAP");
  }

  /**
   * EAPTTLS test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_49(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at either TTLS child element.
    return ((IUnmarshallingContext) ctx).isAt(null, "ttlsCert") || ((IUnmarshallingContext) ctx)
        .isAt(null, "ttlsAuthType");
  }

  /**
   * EAPPEAP test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_50(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at any PEAP child element.
    return ctx.isAt(null, "peapVersion") || ctx.isAt(null, "peapLabel") || ((IUnmarshallingContext) ctx)
        .isAt(null, "peapCert") || ((IUnmarshallingContext) ctx).isAt(null, "peapAuthType");
  }

  /**
   * WLANEAPAuthType test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_51(UnmarshallingContext ctx) throws JiBXException {
    // True if positioned at either auth type alternative.
    return ctx.isAt(null, "eapAuthType") || ((IUnmarshallingContext) ctx).isAt(null, "eapTLS");
  }

  /**
   * EAPTLS test for presence of all tag names in mapping complex structure definition.
   * 
   * @param ctx unmarshalling context
   * @return true if at childnames found, otherwise false
   * @throws JiBXException on unmarshalling error
   */
  public static boolean JiBX_binding_01_test_1_52(UnmarshallingContext ctx) throws JiBXException {
    // EAPTLS has a single child, so presence depends on tlsCert alone.
    return ((IUnmarshallingContext) ctx).isAt(null, "tlsCert");
  }
}
