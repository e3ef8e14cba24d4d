/*
 * Provides the one binding factory for the base FPGAEConfig binding. It registers
 * JiBX_bindingFPGAEConfig_access as both marshaller and unmarshaller. All mapping data is fixed
 * strings and arrays, passed once to BindingFactoryBase in the constructor, and getInstance hands
 * out the single instance.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory {
    /**
     * The single instance; it stays null until the first getInstance call.
     */
    private static IBindingFactory m_inst;

    private JiBX_bindingFactory() {
        // The namespace URI array puts the bpng namespace at index 3, the index the access class
        // uses for its tags. The mapping string near the end binds only RJ45SocketConfig, to
        // EthSocketConfig, through adapter routines for creating, testing, unmarshalling and
        // marshalling.
        super("binding", 0, 0,
                getClassList(),
                "de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45SocketConfig|..de/bpng}:EthernetSocket|..de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter",
                "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingFPGAEConfig_access|||||",
                "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingFPGAEConfig_access|||||",
                new String[]{"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
                        "http://www.braveto.de/bpng"},
                new String[]{"", "", "", ""},
                "MainboardFPGAEConfiguration|||||", "", null,
                "{http://www.braveto.de/bpng}:RJ45SocketConfig|de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig|........JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||.........JiBX_binding_test_1_6|.........JiBX_binding_unmarshal_1_2|.........JiBX_binding_marshal_1_4",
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
        // Returns -1 for every URI, so this method never resolves a type index.
        return -1;
    }

    public static IBindingFactory getInstance() {
        // The constructor is private, so this is the only way to get the factory: the first call
        // builds it and every later call returns the same object.
        if (m_inst == null) {
            m_inst = new JiBX_bindingFactory();
        }

        return m_inst;
    }

    private static String getClassList() {
        // The same '|'-separated class list as in the v2 and v3 factories.
        return "de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode|........EthSocketConfig|........EthernetSpeed|........FPGAEConfig|........FPGAEVersion|........FilterMode|........IPFilter|........JiBX_bindingFPGAEConfig_access|........JiBX_bindingFactory|........JiBX_bindingMungeAdapter|........JiBX_binding_v2FPGAEConfig_access|........JiBX_binding_v2Factory|........JiBX_binding_v3FPGAEConfig_access|........JiBX_binding_v3Factory|........JiBX_binding_v4FPGAEConfig_access|........JiBX_binding_v4Factory|........JiBX_binding_v5FPGAEConfig_access|........JiBX_binding_v5Factory|........MACFilter|........SocketType|........VLANFilter";
    }
}
