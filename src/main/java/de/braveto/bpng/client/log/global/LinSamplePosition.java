/*
 * Lists the allowed LIN sample positions as strings that serve as both XML text and display text.
 * convert maps text back to a constant, and the _jibx hooks pass XML conversion on to the munge
 * adapter.
 */
package de.braveto.bpng.client.log.global;

public enum LinSamplePosition {
    /**
     * Only the four values 7 to 10 exist, so convert returns null for any other text, such as "6",
     * and also for null.
     */
    _7("7"), _8("8"), _9("9"), _10("10");

    private final String value;

    LinSamplePosition(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    public static LinSamplePosition convert(String value) {
      LinSamplePosition [] vals = LinSamplePosition.values();

      for(LinSamplePosition inst : vals) {
        if (inst.xmlValue().equals(value)) return inst;
      }

      return null;
    }

    public String toString() {
        return value;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.LinSamplePosition object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_LinSamplePosition_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.LinSamplePosition _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_LinSamplePosition_jibx_deserialize(text);
    }
}
