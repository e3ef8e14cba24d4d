/*
 * Lists the three FlexRay baud rates. Each is tied to one string that serves as both XML text and
 * display text, so toString and xmlValue return the same value. convert maps that text back to a
 * constant, and the _jibx hooks pass XML conversion on to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

/**
 * defines allowed FlexRay baud rates.
 *
 */
public enum FlexRayBaudRate {
  _25  ("2.5"),
  _5  ("5"),
  _10  ("10");


  public String xmlValue() {
    return value;
  }

  public static FlexRayBaudRate convert(String value) {
    FlexRayBaudRate [] vals = FlexRayBaudRate.values();

    for (FlexRayBaudRate inst : vals) {
      // Exact string match, so "2.5" yields _25, but "2.50" or null yields null.
      if (inst.xmlValue().equals(value)) return inst;
    }

    return null;
  }

  @Override
  public String toString() {
    return value;
  }

  private FlexRayBaudRate(String value) {
    this.value = value;
  }

  private final String  value;
  public static String _jibx_serialize(de.braveto.bpng.client.log.global.FlexRayBaudRate object) {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_FlexRayBaudRate_jibx_serialize(object);
  }

  public static de.braveto.bpng.client.log.global.FlexRayBaudRate _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_FlexRayBaudRate_jibx_deserialize(text);
  }
}
