/*
 * Lists the serial data bit counts 5 to 8 as strings, which are used both as XML text and as
 * display text. convert maps text back to a constant, and the _jibx hooks pass XML conversion on
 * to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

/**
 * defines allowed serial data bits.
 *
 */
public enum SerialDataBits {
  _5 ("5"),
  _6 ("6"),
  _7 ("7"),
  _8 ("8");

  public String xmlValue() {
    return value;
  }

  public static SerialDataBits convert(String value) {
    SerialDataBits [] vals = SerialDataBits.values();
    for(SerialDataBits inst : vals) {
      // Any count outside 5 to 8, such as "9", and also null, falls through the loop and returns
      // null.
      if (inst.xmlValue().equals(value)) return inst;
    }

    return null;
  }

  @Override
  public String toString() {
    return value;
  }

  private SerialDataBits(String value) {
    this.value = value;
  }

  private final String  value;
  public static String _jibx_serialize(de.braveto.bpng.client.log.global.SerialDataBits object) {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialDataBits_jibx_serialize(object);
  }

  public static de.braveto.bpng.client.log.global.SerialDataBits _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialDataBits_jibx_deserialize(text);
  }
}
