/*
 * Provides the one factory for binding_v2, which registers JiBX_binding_v2FPGAEConfig_access for
 * FPGAEConfig. The base factory maps only RJ45SocketConfig. This one maps four element names
 * instead: EthernetSocket to EthSocketConfig, and macFilter, ipFilter and vlanFilter to MACFilter,
 * IPFilter and VLANFilter. Each has create, test, unmarshal and marshal routines in
 * JiBX_bindingMungeAdapter. getInstance builds the single instance the first time it is called.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v2Factory extends BindingFactoryBase implements IBindingFactory {
    /**
     * The single instance; null until getInstance first runs.
     */
    private static IBindingFactory m_inst;

    private JiBX_binding_v2Factory() {
        // The access class passes this factory's class name to pushNamespaces, so this namespace
        // array, with bpng at index 3, applies while the element is written. In the mapping
        // string, EthernetSocket reuses the base creation routine newinstance_1_2 but has its own
        // v2 test, unmarshal and marshal routines. The three filter elements use only v2 routines.
        super("binding_v2", 0, 0,
                getClassList(),
                "de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45SocketConfig|..de/bpng}:EthernetSocket|..de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter",
                "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v2FPGAEConfig_access|||||",
                "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v2FPGAEConfig_access|||||",
                new String[]{"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
                        "http://www.braveto.de/bpng"},
                new String[]{"", "", "", ""},
                "", "", null,
                "{http://www.braveto.de/bpng}:EthernetSocket|de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig|........JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||.........JiBX_binding_v2_test_1_25|.........JiBX_binding_v2_unmarshal_1_14|.........JiBX_binding_v2_marshal_1_23|{http://www.braveto.de/bpng}:macFilter|de.braveto.bpng.client.log.ethernet.ports.model.MACFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_7||||||.........JiBX_binding_v2_test_1_27|.........JiBX_binding_v2_unmarshal_1_9|.........JiBX_binding_v2_marshal_1_18|{http://www.braveto.de/bpng}:ipFilter|de.braveto.bpng.client.log.ethernet.ports.model.IPFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_9||||||.........JiBX_binding_v2_test_1_29|.........JiBX_binding_v2_unmarshal_1_11|.........JiBX_binding_v2_marshal_1_20|{http://www.braveto.de/bpng}:vlanFilter|de.braveto.bpng.client.log.ethernet.ports.model.VLANFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_11||||||.........JiBX_binding_v2_test_1_31|.........JiBX_binding_v2_unmarshal_1_13|.........JiBX_binding_v2_marshal_1_22",
                "", "", "", "",
                new String[]{});
    }

    public int getCompilerVersion() {
        return 196608;
    }

    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    public int getTypeIndex(String uri) {
        // Returns -1 for any URI, so no type index is found through this method.
        return -1;
    }

    public static IBindingFactory getInstance() {
        // The private constructor makes this the only way to build the factory; later calls return
        // the instance created on the first call.
        if (m_inst == null) {
            m_inst = new JiBX_binding_v2Factory();
        }

        return m_inst;
    }

    private static String getClassList() {
        // The same class list as in the base and v3 factories.
        return "de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode|........EthSocketConfig|........EthernetSpeed|........FPGAEConfig|........FPGAEVersion|........FilterMode|........IPFilter|........JiBX_bindingFPGAEConfig_access|........JiBX_bindingFactory|........JiBX_bindingMungeAdapter|........JiBX_binding_v2FPGAEConfig_access|........JiBX_binding_v2Factory|........JiBX_binding_v3FPGAEConfig_access|........JiBX_binding_v3Factory|........JiBX_binding_v4FPGAEConfig_access|........JiBX_binding_v4Factory|........JiBX_binding_v5FPGAEConfig_access|........JiBX_binding_v5Factory|........MACFilter|........SocketType|........VLANFilter";
    }
}
