/*
 * Describes to the JiBX runtime how the WLAN configuration classes map to XML. It does this by
 * handing fixed pipe-delimited tables of class names, element names, namespaces and helper methods
 * to BindingFactoryBase in the private constructor. Callers obtain the single factory through
 * getInstance, which builds it on first use. The per-mapping tables run in parallel, so slot n of
 * one table describes the same mapping as slot n of the others. WLAN names this factory in its
 * JiBX_bindingList constant.
 */
package de.braveto.bpng.client.log.wlan.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Binding definition class for JiBX binding "binding_01".
 */
@SuppressWarnings({"rawtypes","unchecked","PMD"})
public class JiBX_binding_01Factory extends BindingFactoryBase
    implements IBindingFactory
{
    /**
     * Constructor.
     */
    private JiBX_binding_01Factory() {
        // Hands the base class parallel tables with one slot per mapping: seventeen mapped names
        // (three classes, then fourteen namespaced type names), their marshaller and unmarshaller
        // classes and their element names. Only the third slot, WLAN, is filled, with access
        // classes from the extmemdevice package and the element name WLAN. Four namespace URIs
        // follow, each paired with an empty prefix. The later long string gives each of the
        // fourteen types its class and the create, test, unmarshal and marshal helpers in
        // JiBX_bindingMungeAdapter that handle it.
        super("binding_01", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice|.....taf.model.TAFConfiguration|.....wlan.model.WLAN|{http://www.braveto.de/bpng}:wlanConfig|..de/bpng}:wlanWPAPSK|..de/bpng}:wlanWPAEAP|..de/bpng}:wlanWPAeapRadiusServer|..de/bpng}:wlanWPAeapServerCert|..de/bpng}:wlanWPAeapCert|..de/bpng}:wlanWPAeapClientCert|..de/bpng}:wlanWPAeapModeType|..de/bpng}:wlanWPAeapUser|..de/bpng}:wlanWPAeapTunnelAuthType|..de/bpng}:wlanWPAeapTTLS|..de/bpng}:wlanWPAeapPEAP|..de/bpng}:wlanWPAeapAuthType|..de/bpng}:wlanWPAeapTLS",
            "||de.braveto.bpng.client.log.extmemdevice.JiBX_binding_01WLAN_access||||||||||||||",
            "||de.braveto.bpng.client.log.extmemdevice.JiBX_binding_01WLAN_access||||||||||||||",
            new String[] {"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng"},
            new String[] {"", "", "", ""},
            "||WLAN||||||||||||||", "\01\01\05\01\01\01\01\01\01\01\01\01\01\01\01\01\01", null,
            "{http://www.braveto.de/bpng}:wlanConfig|de.braveto.bpng.client.log.wlan.model.WlanConfig|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_3||||||.......JiBX_binding_01_test_1_39|.......JiBX_binding_01_unmarshal_1_22|.......JiBX_binding_01_marshal_1_37|"+
            "{http://www.braveto.de/bpng}:wlanWPAPSK|de.braveto.bpng.client.log.wlan.model.WlanWPAPSK|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_4||||||.......JiBX_binding_01_test_1_40|.......JiBX_binding_01_unmarshal_1_4|.......JiBX_binding_01_marshal_1_24|"+
            "{http://www.braveto.de/bpng}:wlanWPAEAP|de.braveto.bpng.client.log.wlan.model.WlanWPAEAP|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_5||||||.......JiBX_binding_01_test_1_41|.......JiBX_binding_01_unmarshal_1_21|.......JiBX_binding_01_marshal_1_36|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapRadiusServer|de.braveto.bpng.client.log.wlan.model.WlanWPAeapRadiusServer|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_18||||||.......JiBX_binding_01_test_1_42|.......JiBX_binding_01_unmarshal_1_20|.......JiBX_binding_01_marshal_1_35|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapServerCert|de.braveto.bpng.client.log.wlan.model.WlanWPAeapServerCert|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_19||||||.......JiBX_binding_01_test_1_43|.......JiBX_binding_01_unmarshal_1_19|.......JiBX_binding_01_marshal_1_34|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapCert|de.braveto.bpng.client.log.wlan.model.WlanWPAeapCert|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_9||||||.......JiBX_binding_01_test_1_44|.......JiBX_binding_01_unmarshal_1_11|.......JiBX_binding_01_marshal_1_26|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapClientCert|de.braveto.bpng.client.log.wlan.model.WlanWPAeapClientCert|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_10||||||.......JiBX_binding_01_test_1_45|.......JiBX_binding_01_unmarshal_1_10|.......JiBX_binding_01_marshal_1_25|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapModeType|de.braveto.bpng.client.log.wlan.model.WlanWPAeapModeType|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_6||||||.......JiBX_binding_01_test_1_46|.......JiBX_binding_01_unmarshal_1_17|.......JiBX_binding_01_marshal_1_32|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapUser|de.braveto.bpng.client.log.wlan.model.WlanWPAeapUser|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_17||||||.......JiBX_binding_01_test_1_47|.......JiBX_binding_01_unmarshal_1_18|.......JiBX_binding_01_marshal_1_33|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapTunnelAuthType|de.braveto.bpng.client.log.wlan.model.WlanWPAeapTunnelAuthType|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_7||||||.......JiBX_binding_01_test_1_48|.......JiBX_binding_01_unmarshal_1_16|.......JiBX_binding_01_marshal_1_31|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapTTLS|de.braveto.bpng.client.log.wlan.model.WlanWPAeapTTLS|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_8||||||.......JiBX_binding_01_test_1_49|.......JiBX_binding_01_unmarshal_1_14|.......JiBX_binding_01_marshal_1_29|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapPEAP|de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAP|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_14||||||.......JiBX_binding_01_test_1_50|.......JiBX_binding_01_unmarshal_1_15|.......JiBX_binding_01_marshal_1_30|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapAuthType|de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthType|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_11||||||.......JiBX_binding_01_test_1_51|.......JiBX_binding_01_unmarshal_1_13|.......JiBX_binding_01_marshal_1_28|"+
            "{http://www.braveto.de/bpng}:wlanWPAeapTLS|de.braveto.bpng.client.log.wlan.model.WlanWPAeapTLS|.....extmemdevice.JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_12||||||.......JiBX_binding_01_test_1_52|.......JiBX_binding_01_unmarshal_1_12|.......JiBX_binding_01_marshal_1_27",
            "\01\01\01\01\01\01\01\01\01\01\01\01\01\01",
            "", "", "", new String[] {});
    }
    
    /**
     * Get compilation version for this factory.
     * 
     * @return compilation version
     */
    public int getCompilerVersion() {
        // Fixed value the JiBX runtime reads back from the factory; it is not derived from any
        // table in this class.
        return 196608;
    }
    
    /**
     * Get compilation distribution for this factory.
     * 
     * @return compilation distribution
     */
    public String getCompilerDistribution() {
        // Fixed distribution name, reported alongside the value from getCompilerVersion.
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Get binding index for object class type lookup.
     * 
     * @param name
     * @return index (<code>-1</code> if not found)
     */
    public int getTypeIndex(String name) {
        // Answers -1 for every name, null included, so no class can be located through this
        // factory's type index.
        return -1;
    }
    
    //
    // Static methods.
    //
    
    /**
     * Get instance of binding factory.
     * @return factory
     */
    public static org.jibx.runtime.IBindingFactory getInstance() {
        // Builds the factory on the first call, and later calls return that same instance; since
        // the constructor is private, this is the only way to get one.
        if (m_inst == null) m_inst = new JiBX_binding_01Factory();
        return m_inst;
    }
    // Shared instance, null until getInstance first runs.
    private static IBindingFactory m_inst;
    
    /**
     * Get list of classes handled by factory bindings.
     * @return class list (<code>|</code> delimited)
     */
    private static String getClassList() {
        // Lists every class the bindings touch, in pipe-delimited form, including this factory,
        // the taf factory and the access and adapter classes. A leading run of dots copies that
        // many dot-separated parts from the entry before it. For example, after
        // de.braveto.bpng.client.log.extmemdevice.JiBX_binding_01WLAN_access, the entry
        // ......model.ConfigUpdateType keeps six parts and becomes
        // de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType. The seven dots of the
        // next entry then place .......ExtMemDevice in that same model package.
        return "de.braveto.bpng.client.log.extmemdevice.JiBX_bindingExtMemDevice_access|......JiBX_bindingFactory|......JiBX_bindingMungeAdapter|......JiBX_bindingTAFConfiguration_access|......JiBX_binding_01WLAN_access|......model.ConfigUpdateType|.......ExtMemDevice|.......ExternalLoggingType|.......FwUpdateType|.....taf.JiBX_bindingFactory|......model.TAFConfiguration|.....wlan.model.JiBX_binding_01Factory|.......WLAN|.......WlanAuthMode|.......WlanChannel|.......WlanConfig|.......WlanDhcpType|.......WlanOpMode|.......WlanWPAEAP|.......WlanWPAKeyType|.......WlanWPAPSK|.......WlanWPAeapAuthType|.......WlanWPAeapAuthTypeToken|.......WlanWPAeapCert|.......WlanWPAeapClientCert|.......WlanWPAeapModeType|.......WlanWPAeapPEAP|.......WlanWPAeapPEAPLabel|.......WlanWPAeapPEAPVersion|.......WlanWPAeapRadiusServer|.......WlanWPAeapServerCert|.......WlanWPAeapTLS|.......WlanWPAeapTTLS|.......WlanWPAeapTunnelAuthType|.......WlanWPAeapUser";
    }
}
