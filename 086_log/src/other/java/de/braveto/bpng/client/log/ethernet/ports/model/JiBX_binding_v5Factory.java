/*
 * Supplies the JiBX runtime with its description of the binding named binding_v5. This covers the
 * model classes the binding uses, which XML element names map to which classes, the namespaces,
 * and the adapter methods that read and write each mapped element. Callers get the single factory
 * through getInstance. The private constructor passes all of this to BindingFactoryBase as packed
 * strings and arrays. The accessor classes in this package then read and write each element for
 * the classes listed here.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

@SuppressWarnings("all")
public class JiBX_binding_v5Factory extends org.jibx.runtime.impl.BindingFactoryBase implements org.jibx.runtime.IBindingFactory
{
    /**
     * Holds the one factory instance and stays null until getInstance is first called.
     */
    private static org.jibx.runtime.IBindingFactory m_inst;
    
    private JiBX_binding_v5Factory() {
        // The '|'-separated strings pair each class with its qualified element name. For the
        // EthernetSocket, macFilter, ipFilter and vlanFilter elements they also name the
        // new-instance, test, unmarshal and marshal methods to use. The namespace array keeps
        // index 0 as the empty namespace and lists the xml and XML Schema instance namespaces
        // before the binding's own. The prefix array gives every one of the four namespaces an
        // empty prefix.
        super("binding_v5", 0, 0, getClassList(), "de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45SocketConfig|..de/bpng}:EthernetSocket|..de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter|de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration|{http://www.braveto.de/bpng}:Socket100BaseT1|de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration|{http://www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyConfiguration|{http://www.braveto.de/bpng}:EthernetSpyGroup|..de/bpng}:EthernetSpyChannel", "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v5FPGAEConfig_access||||||||||||", "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v5FPGAEConfig_access||||||||||||", new String[] {
        "",
        "http://www.w3.org/XML/1998/namespace",
        "http://www.w3.org/2001/XMLSchema-instance",
        "http://www.braveto.de/bpng"
    }, new String[] {
        "",
        "",
        "",
        ""
    }, "", "", null,
"{http://www.braveto.de/bpng}:EthernetSocket|de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig|........JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||.........JiBX_binding_v5_test_1_51|.........JiBX_binding_v5_unmarshal_1_44|.........JiBX_binding_v5_marshal_1_49|{http://www.braveto.de/bpng}:macFilter|de.braveto.bpng.client.log.ethernet.ports.model.MACFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_7||||||.........JiBX_binding_v5_test_1_52|.........JiBX_binding_v5_unmarshal_1_41|.........JiBX_binding_v5_marshal_1_46|{http://www.braveto.de/bpng}:ipFilter|de.braveto.bpng.client.log.ethernet.ports.model.IPFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_9||||||.........JiBX_binding_v5_test_1_53|.........JiBX_binding_v5_unmarshal_1_42|.........JiBX_binding_v5_marshal_1_47|{http://www.braveto.de/bpng}:vlanFilter|de.braveto.bpng.client.log.ethernet.ports.model.VLANFilter|........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_11||||||.........JiBX_binding_v5_test_1_54|.........JiBX_binding_v5_unmarshal_1_43|.........JiBX_binding_v5_marshal_1_48", "", "", "", "", new String[] {});
    }
    
    public int getCompilerVersion() {
        return 196608;
    }
    
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Returns -1 for every type name, whatever string is passed.
     */
    public int getTypeIndex(String type) {
        return -1;
    }
    
    public static org.jibx.runtime.IBindingFactory getInstance() {
        // Builds the factory only while m_inst is still null, so later calls return the stored
        // instance instead of constructing another.
        if (m_inst == null) {
            m_inst = new JiBX_binding_v5Factory();
        }
        return m_inst;
    }
    
    /**
     * Lists the classes the binding knows, separated by '|'. Entries that begin with dots are
     * shortened relative to the names before them and are not full class names on their own.
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode|........EthSocketConfig|........EthernetSpeed|........FPGAEConfig|........FPGAEVersion|........FilterMode|........IPFilter|........JiBX_bindingFPGAEConfig_access|........JiBX_bindingFactory|........JiBX_bindingMungeAdapter|........JiBX_binding_v2FPGAEConfig_access|........JiBX_binding_v2Factory|........JiBX_binding_v3FPGAEConfig_access|........JiBX_binding_v3Factory|........JiBX_binding_v4FPGAEConfig_access|........JiBX_binding_v4Factory|........JiBX_binding_v5FPGAEConfig_access|........JiBX_binding_v5Factory|........JiBX_eth100BaseT1Ethernet100BaseT1Configuration_access|........JiBX_rj45EthernetRJ45Configuration_access|........JiBX_spyEthernetSpyConfiguration_access|........MACFilter|........SocketType|........VLANFilter|.....ethernetspy.model.EthernetSpyChannelProperties|.......EthernetSpyConfiguration|.......EthernetSpyGroupProperties|.......JiBX_spyFactory|.......baset1.CableLengthType|........Ethernet100BaseT1Configuration|........JiBX_eth100BaseT1Factory|........Socket100BaseT1|........TxAmplitude|.......rj45.EthRJ45Speed|........EthernetRJ45Configuration|........JiBX_rj45Factory|........SocketRJ45";
    }
}
