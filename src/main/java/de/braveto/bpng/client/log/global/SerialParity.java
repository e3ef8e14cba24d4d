/*
 * Lists the serial parity modes as lowercase strings, which are used both as XML text and as
 * display text. convert maps text back to a constant, and the _jibx hooks pass XML conversion on
 * to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

/**
 * defines allowed serial parity modes.
 *
 */
public enum SerialParity {
  NONE ("none"),
  ODD ("odd"),
  EVEN ("even");

  public String xmlValue() {
    return value;
  }

  public static SerialParity convert(String value) {
    SerialParity [] vals = SerialParity.values();

    for(SerialParity inst : vals) {
      // The match is case-sensitive, so "odd" gives ODD, but "ODD" or null gives null.
      if (inst.xmlValue().equals(value)) return inst;
    }

    return null;
  }

  @Override
  public String toString() {
    return value;
  }

  private SerialParity(String value) {
    this.value = value;
  }

  private final String  value;
  public static String _jibx_serialize(de.braveto.bpng.client.log.global.SerialParity object) {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialParity_jibx_serialize(object);
  }

  public static de.braveto.bpng.client.log.global.SerialParity _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialParity_jibx_deserialize(text);
  }
}
