/*
 * Lists the allowed serial baud rates as decimal strings, which are used both as XML text and as
 * display text through toString. convert maps text back to a constant and returns null for unknown
 * or null input. The _jibx hooks pass XML conversion on to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

/**
 * defines allowed serial baud rates.
 *
 */
public enum SerialBaudRate {
  /**
   * Declared in ascending order from 1200 to 921600, with 125000 between 115200 and 230400, so
   * values() comes back sorted by rate.
   */
  _1200 ("1200"),
  _2400 ("2400"),
  _4800 ("4800"),
  _9600 ("9600"),
  _19200 ("19200"),
  _38400 ("38400"),
  _57600 ("57600"),
  _115200 ("115200"),
  _125000 ("125000"),
  _230400 ("230400"),
  _460800 ("460800"),
  _921600 ("921600");

  public String xmlValue() {
    return value;
  }

  public static SerialBaudRate convert(String value) {
    SerialBaudRate [] vals = SerialBaudRate.values();

    for(SerialBaudRate inst : vals) {
      // Exact match only: "9600" gives _9600, but " 9600" with a leading space gives null.
      if (inst.xmlValue().equals(value)) return inst;
    }

    return null;
  }

  @Override
  public String toString() {
    return value;
  }

  private SerialBaudRate(String value) {
    this.value = value;
  }

  private final String  value;
  public static String _jibx_serialize(de.braveto.bpng.client.log.global.SerialBaudRate object) {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialBaudRate_jibx_serialize(object);
  }

  public static de.braveto.bpng.client.log.global.SerialBaudRate _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialBaudRate_jibx_deserialize(text);
  }
}
