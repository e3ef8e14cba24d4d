/*
 * Lists the accepted LIN versions as strings that serve as both XML text and display text. convert
 * maps text back to a constant and returns null for unknown or null input. The _jibx hooks pass
 * XML conversion on to the munge adapter.
 */
package de.braveto.bpng.client.log.global;

public enum LinVersion {
    /**
     * DONTCARE is stored as "dontcare", while the other constants hold dotted version numbers: _21
     * holds "2.1".
     */
    DONTCARE("dontcare"), _13("1.3"), _20("2.0"), _21("2.1");

    private final String value;

    LinVersion(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    public static LinVersion convert(String value) {
        LinVersion [] vals = LinVersion.values();

        for(LinVersion inst : vals) {
          if (inst.xmlValue().equals(value)) return inst;
        }

        return null;
    }
    public String toString() {
        return value;
    }
    public static String _jibx_serialize(de.braveto.bpng.client.log.global.LinVersion object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_LinVersion_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.LinVersion _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_LinVersion_jibx_deserialize(text);
    }
}
