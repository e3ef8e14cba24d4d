/*
 * Gives the JiBX runtime one shared factory for the binding named "binding_v4", with the same
 * class list as the other factories. For EthernetSocket it uses v4 test, unmarshal and marshal
 * methods, but the first binding's create method. macFilter, ipFilter and vlanFilter fall back on
 * v2 methods, as they do in v3. getInstance constructs the factory once and returns it on each
 * later call. The remaining instance methods report fixed values.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v4Factory extends BindingFactoryBase implements IBindingFactory
{
    /**
     * Empty until the first getInstance call, after which it keeps the single factory.
     */
    private static IBindingFactory m_inst;

    // constructor
    private JiBX_binding_v4Factory() {
        // Matches the v3 arguments except for the access class JiBX_binding_v4FPGAEConfig_access
        // and the EthernetSocket group. That group names v4 test, unmarshal and marshal methods
        // but keeps newinstance_1_2 from the first binding. The three filter groups repeat the v2
        // entries unchanged, so they depend on the v2 methods as well.
        super("binding_v4", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45SocketConfig|..de/bpng}:EthernetSocket|..de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter|de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration|{http://www.braveto.de/bpng}:Socket100BaseT1|de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration|{http://www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyConfiguration|{http://www.braveto.de/bpng}:EthernetSpyGroup|..de/bpng}:EthernetSpyChannel",
            "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v4FPGAEConfig_access||||||||||||",
            "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v4FPGAEConfig_access||||||||||||", new String[] { "", "http://www.w3.org/XML/1998/namespace",
            "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" }, new String[] { "", "", "", "" }, "", "", null,
            "{http://www.braveto.de/bpng}:EthernetSocket|de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig|........JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||.........JiBX_binding_v4_test_1_40|.........JiBX_binding_v4_unmarshal_1_36|.........JiBX_binding_v4_marshal_1_38|{http://www.braveto.de/bpng}:macFilter|de.braveto.bpng.client.log.ethernet.ports.model.MACFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_7||||||.........JiBX_binding_v2_test_1_27|.........JiBX_binding_v2_unmarshal_1_9|.........JiBX_binding_v2_marshal_1_18|{http://www.braveto.de/bpng}:ipFilter|de.braveto.bpng.client.log.ethernet.ports.model.IPFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_9||||||.........JiBX_binding_v2_test_1_29|.........JiBX_binding_v2_unmarshal_1_11|.........JiBX_binding_v2_marshal_1_20|{http://www.braveto.de/bpng}:vlanFilter|de.braveto.bpng.client.log.ethernet.ports.model.VLANFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_11||||||.........JiBX_binding_v2_test_1_31|.........JiBX_binding_v2_unmarshal_1_13|.........JiBX_binding_v2_marshal_1_22",
            "", "", "", "", new String[] {  });
    }

    // compiler version method
    public int getCompilerVersion() {
        // Fixed number, the same across these factories.
        return 196608;
    }

    // compiler distribution method
    public String getCompilerDistribution() {
        // Fixed string, the same across these factories.
        return "jibx_1_2_5-SNAPSHOT";
    }

    // type name index lookup method
    public int getTypeIndex(String name) {
        // Returns -1 whatever name is passed, so lookup by type name never succeeds here.
        return -1;
        
    }

    // default instance factory method
    public static IBindingFactory getInstance() {
        // The private constructor is reached only through this check, which keeps the factory to
        // one instance.
        if (m_inst == null) m_inst = new JiBX_binding_v4Factory();
        return m_inst;
    }

    // get list of binding classes including structure extensions
    private static String getClassList() {
        // The list matches the other factories, joined by '|'. Each dot reuses one leading package
        // segment from the previous entry: for example, the eight dots before FPGAEConfig give the
        // full package of BroadRReachMode.
        StringBuilder buff = new StringBuilder();
        buff.append("de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode|");
        buff.append("........EthSocketConfig|");
        buff.append("........EthernetSpeed|");
        buff.append("........FPGAEConfig|");
        buff.append("........FPGAEVersion|");
        buff.append("........FilterMode|");
        buff.append("........IPFilter|");
        buff.append("........JiBX_bindingFPGAEConfig_access|");
        buff.append("........JiBX_bindingFactory|");
        buff.append("........JiBX_bindingMungeAdapter|");
        buff.append("........JiBX_binding_v2FPGAEConfig_access|");
        buff.append("........JiBX_binding_v2Factory|");
        buff.append("........JiBX_binding_v3FPGAEConfig_access|");
        buff.append("........JiBX_binding_v3Factory|");
        buff.append("........JiBX_binding_v4FPGAEConfig_access|");
        buff.append("........JiBX_binding_v4Factory|");
        buff.append("........JiBX_binding_v5FPGAEConfig_access|");
        buff.append("........JiBX_binding_v5Factory|");
        buff.append("........JiBX_eth100BaseT1Ethernet100BaseT1Configuration_access|");
        buff.append("........JiBX_rj45EthernetRJ45Configuration_access|");
        buff.append("........JiBX_spyEthernetSpyConfiguration_access|");
        buff.append("........MACFilter|");
        buff.append("........SocketType|");
        buff.append("........VLANFilter|");
        // Five dots keep only the first five segments, which places this entry in
        // ethernetspy.model. The seven-dot entries after it keep that package, and eight dots add
        // the subpackage named just before.
        buff.append(".....ethernetspy.model.EthernetSpyChannelProperties|");
        buff.append(".......EthernetSpyConfiguration|");
        buff.append(".......EthernetSpyGroupProperties|");
        buff.append(".......JiBX_spyFactory|");
        buff.append(".......baset1.CableLengthType|");
        buff.append("........Ethernet100BaseT1Configuration|");
        buff.append("........JiBX_eth100BaseT1Factory|");
        buff.append("........Socket100BaseT1|");
        buff.append("........TxAmplitude|");
        buff.append(".......rj45.EthRJ45Speed|");
        buff.append("........EthernetRJ45Configuration|");
        buff.append("........JiBX_rj45Factory|");
        // The list ends here with no trailing separator.
        buff.append("........SocketRJ45");
        return buff.toString();
    }
}
