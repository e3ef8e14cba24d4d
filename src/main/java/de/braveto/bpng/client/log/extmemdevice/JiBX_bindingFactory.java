/*
 * Supplies the JiBX binding factory for the binding named "binding", which maps the external
 * memory device configuration along with the WLAN and TAF classes it contains. getInstance creates
 * one instance on first use and then keeps returning it. The private constructor gives the base
 * class the binding name, the mapped names, the marshaller and unmarshaller class names, and the
 * namespace table. getClassList supplies the classes the binding covers. ExtMemDevice's
 * JiBX_bindingList field names this class.
 */
package de.braveto.bpng.client.log.extmemdevice;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory
{

    public int getCompilerVersion() {
        return 196608;
    }

    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    /**
     * Returns -1 for every id, so no type name resolves to an index in this factory.
     */
    public int getTypeIndex(String id) {
        return -1;
    }

    /**
     * Holds the shared instance; it stays null until the first getInstance call creates it.
     */
    private static IBindingFactory m_inst;

    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_bindingFactory();
        }
        return m_inst;
    }

    private JiBX_bindingFactory() {
        // The name "binding" is the one ExtMemDeviceFeature.getBindingName returns. The
        // mapped-name, marshaller, unmarshaller and element-name lists are pipe-separated with 17
        // entries each, lined up by position. Only the first entry has a marshaller, an
        // unmarshaller and an element name; the other sixteen slots are empty. The four namespace
        // URIs are paired with four empty prefixes.
        super(

            "binding", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice|"
                + ".....taf.model.TAFConfiguration|.....wlan.model.WLAN|"
                + "{http://www.braveto.de/bpng}:wlanConfig|..de/bpng}:wlanWPAPSK|..de/bpng}:wlanWPAEAP|..de/bpng}:wlanWPAeapRadiusServer|..de/bpng}:wlanWPAeapServerCert|..de/bpng}:wlanWPAeapCert|..de/bpng}:wlanWPAeapClientCert|..de/bpng}:wlanWPAeapModeType|..de/bpng}:wlanWPAeapUser|..de/bpng}:wlanWPAeapTunnelAuthType|..de/bpng}:wlanWPAeapTTLS|..de/bpng}:wlanWPAeapPEAP|..de/bpng}:wlanWPAeapAuthType|..de/bpng}:wlanWPAeapTLS"
            
            , "de.braveto.bpng.client.log.extmemdevice.JiBX_bindingExtMemDevice_access||||||||||||||||", 
            
            "de.braveto.bpng.client.log.extmemdevice.JiBX_bindingExtMemDevice_access||||||||||||||||", 
            
            new String[] { "", 
"http://www.w3.org/XML/1998/namespace", 
"http://www.w3.org/2001/XMLSchema-instance", 
"http://www.braveto.de/bpng" }, new String[] { "", 
"", 
"", 
"" }, 
            "ExtMemDevice||||||||||||||||", 
            "\05\01\01\01\01\01\01\01\01\01\01\01\01\01\01\01\01", 
            null, 
            "", 
            "", 
            "", 
            "", 
            "", 
             new String[0]);
    }

    /**
     * Must be static because it is called inside the super(...) arguments, before the instance
     * exists. It lists this factory, the access classes, the model enums and the WLAN and TAF
     * classes.
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.extmemdevice.JiBX_bindingExtMemDevice_access|......JiBX_bindingFactory|......JiBX_bindingMungeAdapter|......JiBX_bindingTAFConfiguration_access|......JiBX_binding_01WLAN_access|......model.ConfigUpdateType|.......ExtMemDevice|.......ExternalLoggingType|.......FwUpdateType|.....taf.JiBX_bindingFactory|......model.TAFConfiguration|.....wlan.model.JiBX_binding_01Factory|.......WLAN|.......WlanAuthMode|.......WlanChannel|.......WlanConfig|.......WlanDhcpType|.......WlanOpMode|.......WlanWPAEAP|.......WlanWPAKeyType|.......WlanWPAPSK|.......WlanWPAeapAuthType|.......WlanWPAeapAuthTypeToken|.......WlanWPAeapCert|.......WlanWPAeapClientCert|.......WlanWPAeapModeType|.......WlanWPAeapPEAP|.......WlanWPAeapPEAPLabel|.......WlanWPAeapPEAPVersion|.......WlanWPAeapRadiusServer|.......WlanWPAeapServerCert|.......WlanWPAeapTLS|.......WlanWPAeapTTLS|.......WlanWPAeapTunnelAuthType|.......WlanWPAeapUser";
    }
}
