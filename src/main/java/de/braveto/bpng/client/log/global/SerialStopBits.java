/*
 * Lists the serial stop bit settings as strings, which are used both as XML text and as display
 * text. convert maps text back to a constant and returns null for unknown or null input. The _jibx
 * hooks pass XML conversion on to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

/**
 * defines allowed serial stop bits.
 *
 */
public enum SerialStopBits {
  _1 ("1"),
  /**
   * _15 holds "1.5". The constant name drops the dot, but convert must still be given the dotted
   * text.
   */
  _15 ("1.5"),
  _2 ("2");

  public String xmlValue() {
    return value;
  }

  public static SerialStopBits convert(String value) {
    SerialStopBits [] vals = SerialStopBits.values();

    for(SerialStopBits inst : vals) {
      if (inst.xmlValue().equals(value)) return inst;
    }

    return null;
  }

  @Override
  public String toString() {
    return value;
  }

  private SerialStopBits(String value) {
    this.value = value;
  }

  private final String  value;
  public static String _jibx_serialize(de.braveto.bpng.client.log.global.SerialStopBits object) {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialStopBits_jibx_serialize(object);
  }

  public static de.braveto.bpng.client.log.global.SerialStopBits _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialStopBits_jibx_deserialize(text);
  }
}
