/*
 * Lists the CAN FD data baud rates as decimal strings, which are used unchanged as XML text and
 * display text. convert turns text back into a constant and returns null for unknown or null
 * input. toInteger gives the numeric rate, and the _jibx hooks pass XML conversion on to the munge
 * adapter.
 */
package de.braveto.bpng.client.log.global;

/**
 * defines allowed CANFD data baud rates.
 *
 */
public enum HsCanFdDataBaudRate {
  _50000  ("50000"),
  _83333  ("83333"),
  _100000  ("100000"),
  _125000 ("125000"),
  _250000 ("250000"),
  _500000 ("500000"),
  _800000 ("800000"),
  _1000000 ("1000000"),
  _2000000 ("2000000"),
  _5000000 ("5000000");


  public String xmlValue() {
    return value;
  }

  public static HsCanFdDataBaudRate convert(String value) {
    HsCanFdDataBaudRate [] vals = HsCanFdDataBaudRate.values();

    for(HsCanFdDataBaudRate inst : vals) {
      if (inst.xmlValue().equals(value)) return inst;
    }

    return null;
  }

  @Override
  public String toString() {
    return value;
  }

  public int toInteger() {
   // Integer.decode parses the stored decimal string, so _83333 gives 83333. None of the values
   // starts with a zero or a sign, and the largest, 5000000, fits easily in an int.
   return Integer.decode(value);
  }

  private HsCanFdDataBaudRate(String value) {
    this.value = value;
  }

  private final String  value;

  public static String _jibx_serialize(de.braveto.bpng.client.log.global.HsCanFdDataBaudRate object) {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_HsCanFdDataBaudRate_jibx_serialize(object);
  }

  public static de.braveto.bpng.client.log.global.HsCanFdDataBaudRate _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
          return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_HsCanFdDataBaudRate_jibx_deserialize(text);
  }

}
