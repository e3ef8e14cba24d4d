/*
 * Names the two HS CAN FD modes, each with an XML value and a display text. ISOCANFD shows its XML
 * value as it is, while NON_ISOCANFD loads its display text from the NetBeans resource bundle when
 * the class initializes. convert matches XML values only, and the _jibx hooks pass XML conversion
 * on to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

import org.openide.util.NbBundle;

/**
 * defines allowed HSCAN(FD) modes
 */
public enum HsCanFdVersion {
  ISOCANFD ("ISO CAN FD"),
  NON_ISOCANFD ("Non-ISO CAN FD", NbBundle.getMessage(HsCanFdVersion.class, "HsCanFdVersion.displayText.nonIso"));

  public String xmlValue() {
    return value;
  }

  public static HsCanFdVersion convert(String value) {
    HsCanFdVersion [] vals = HsCanFdVersion.values();

    for(HsCanFdVersion inst : vals) {
      // Compares against the XML value only. The toString output for NON_ISOCANFD is bundle text,
      // so passing it back in returns null unless it happens to equal "Non-ISO CAN FD".
      if (inst.xmlValue().equals(value)) return inst;
    }

    return null;
  }

  @Override
  public String toString() {
    return displayValue;
  }

  private HsCanFdVersion(String xmlValue) {
    // The one-argument form reuses the XML value as the display text.
    this(xmlValue, xmlValue);
  }

  private HsCanFdVersion(String value, String displayValue) {
    this.value = value;
    this.displayValue = displayValue;
  }

  private final String  value;
  private String displayValue;
  public static String _jibx_serialize(de.braveto.bpng.client.log.global.HsCanFdVersion object) {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_HsCanFdVersion_jibx_serialize(object);
  }

  public static de.braveto.bpng.client.log.global.HsCanFdVersion _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_HsCanFdVersion_jibx_deserialize(text);
  }
}
