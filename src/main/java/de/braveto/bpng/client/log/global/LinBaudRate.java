/*
 * Lists the LIN baud rates as strings that serve as both XML text and display text. convert maps
 * text back to a constant and returns null for unknown or null input. The _jibx hooks pass XML
 * conversion on to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

public enum LinBaudRate {
    /**
     * Each constant stores its rate as a decimal string: _19200 holds "19200" and _10400 holds
     * "10400". toString returns that same text.
     */
    _1200("1200"), _2400("2400"), _4800("4800"), _9600("9600"), _10400("10400"), _19200("19200"), _20000("20000");

    private final String value;

    LinBaudRate(String value) {
    	this.value = value;
	}

    public String xmlValue() {
        return value;
    }

    public static LinBaudRate convert(String value) {
      LinBaudRate [] vals = LinBaudRate.values();

      for(LinBaudRate inst : vals) {
        if (inst.xmlValue().equals(value)) return inst;
      }

      return null;
    }

    public String toString() {
        return value;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.LinBaudRate object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_LinBaudRate_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.LinBaudRate _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_LinBaudRate_jibx_deserialize(text);
    }
}
