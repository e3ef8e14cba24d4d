/*
 * Builds one shared JiBX binding factory that maps the Ethernet spy configuration, together with
 * its socket, filter and PHY configuration classes, to XML elements. getInstance creates the
 * object on its first call and returns that same object on every later call. All binding tables
 * are fixed pipe-separated strings, passed once to the BindingFactoryBase constructor. Several of
 * these lists are parallel by position, so they must keep the same number of slots. The remaining
 * methods return constant values and read none of the tables.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Binding factory.
 */
public class JiBX_spy_v2Factory extends BindingFactoryBase implements IBindingFactory
{
    //
    // Static instance
    private static IBindingFactory m_inst;

    /**
     * The constructor is private, so instances come only from getInstance. The element/class list
     * has 22 slots, and the two access-class lists and the element-name list line up with it: each
     * has 18 empty slots, then slot 19, then three more. Only slot 19, EthernetSpyConfiguration,
     * gets the spy_v2 access class and the element name EthernetSpyConfiguration, and adding a
     * slot to one list means adding it to all of them. The mapping data holds five entries of
     * eleven fields each: element, class, creation method, five empty fields, then test, unmarshal
     * and marshal methods.
     */
    private JiBX_spy_v2Factory() {
        //
        // Initialize binding factory
        super("", 0, 0, getClassList(), 
            "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45SocketConfig|..de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter|..de/bpng}:EthernetSocket|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration|{http://www.braveto.de/bpng}:ethernetSocketConfig|..de/bpng}:portFilter|de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration|{http://www.braveto.de/bpng}:Socket1000BaseT1|de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration|{http://www.braveto.de/bpng}:Socket100BaseT1|de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration|{http://www.braveto.de/bpng}:SocketMini|de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration|{http://www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration|{http://www.braveto.de/bpng}:EthernetSpyGroup|..de/bpng}:EthernetSpyChannel|..de/bpng}:EthernetSpyCommon",
            "||||||||||||||||||de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_spy_v2EthernetSpyConfiguration_access|||",
            "||||||||||||||||||de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_spy_v2EthernetSpyConfiguration_access|||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" },
            new String[] { "", "", "", "" },
            "||||||||||||||||||EthernetSpyConfiguration|||",
            "",
            null,
            
        // Start of mapping data
            "{http://www.braveto.de/bpng}:macFilter|de.braveto.bpng.client.log.global.filter.EthernetFilter|.......JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0||||||........JiBX_bindingEthernetFilter_v02_test_1_9|........JiBX_bindingEthernetFilter_v02_unmarshal_1_9|........JiBX_bindingEthernetFilter_v02_marshal_1_9|{http://www.braveto.de/bpng}:ipFilter|de.braveto.bpng.client.log.global.filter.EthernetFilter|.......JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0||||||........JiBX_bindingEthernetFilter_v02_test_1_10|........JiBX_bindingEthernetFilter_v02_unmarshal_1_10|........JiBX_bindingEthernetFilter_v02_marshal_1_10|{http://www.braveto.de/bpng}:vlanFilter|de.braveto.bpng.client.log.global.filter.EthernetFilter|.......JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0||||||........JiBX_bindingEthernetFilter_v02_test_1_11|........JiBX_bindingEthernetFilter_v02_unmarshal_1_11|........JiBX_bindingEthernetFilter_v02_marshal_1_11|{http://www.braveto.de/bpng}:EthernetSpyGroup|de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties|.......fpgae.model.JiBX_bindingMungeAdapter.JiBX_spy_v1_newinstance_1_52||||||..........JiBX_spy_v1_test_1_62|..........JiBX_spy_v2_unmarshal_1_65|..........JiBX_spy_v2_marshal_1_69|{http://www.braveto.de/bpng}:EthernetSpyChannel|de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties|.......fpgae.model.JiBX_bindingMungeAdapter.JiBX_spy_v1_newinstance_1_53||||||..........JiBX_spy_v2_test_1_71|..........JiBX_spy_v2_unmarshal_1_63|..........JiBX_spy_v2_marshal_1_67",
            "",
            "bindingEthernetFilter_v02",
            "de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v02Factory",
            "",
            new String[1] 
        );
    }

    /**
     * Returns a fixed number on every call; it is not derived from the tables above.
     */
    public int getCompilerVersion() {
        return 196608;
    }

    /**
     * Returns a fixed label on every call, with no dependence on any state of this factory.
     */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    /**
     * Returns -1 for every name, null included, so a caller that checks for -1 always gets the
     * not-found result from this factory.
     */
    public int getTypeIndex(String name) {
        return -1;   
    }

    //
    // Factory method for getting instance
    //
    public static IBindingFactory getInstance() {
        // Lazy creation: the first call builds the factory and keeps it in m_inst, so the
        // constructor's tables are built only once.
        if (m_inst == null) {
            m_inst = new JiBX_spy_v2Factory();
        }
        // Once the branch above has run, this is the same non-null object on every call.
        return m_inst;
    }

    //
    // Method returning class list string
    //
    private static String getClassList() {
        // Names every class the binding uses, this factory included, in one pipe-separated string.
        // A run of leading dots reuses that many leading dot-separated segments of the entry
        // before it. For example, .......fpgae.model.EthSocketConfig keeps seven segments, up to
        // ports, from the first entry, and .........EthernetSocketConfiguration then keeps nine,
        // up to model, from EthSocketConfig.
        return "de.braveto.bpng.client.log.ethernet.ports.common.ui.EthernetSpyCommonProperties|.......fpgae.model.EthSocketConfig|.........EthernetSocketConfiguration|.........FPGAEConfig|.........FPGAEVersion|.........JiBX_bindingFPGAEConfig_access|.........JiBX_bindingFactory|.........JiBX_bindingMungeAdapter|.........JiBX_binding_v2FPGAEConfig_access|.........JiBX_binding_v2Factory|.........JiBX_binding_v3FPGAEConfig_access|.........JiBX_binding_v3Factory|.........JiBX_binding_v4FPGAEConfig_access|.........JiBX_binding_v4Factory|.........JiBX_binding_v5FPGAEConfig_access|.........JiBX_binding_v5Factory|.........JiBX_binding_v6EthernetSocketConfiguration_access|.........JiBX_binding_v6Factory|.........JiBX_binding_v7EthernetSocketConfiguration_access|.........JiBX_binding_v7Factory|.........JiBX_eth1000BaseT1Ethernet1000BaseT1Configuration_access|.........JiBX_eth100BaseT1Ethernet100BaseT1Configuration_access|.........JiBX_miniEthernetMiniPhyConfiguration_access|.........JiBX_rj45EthernetRJ45Configuration_access|.........JiBX_spy_v1EthernetSpyConfiguration_access|.........JiBX_spy_v2EthernetSpyConfiguration_access|.........JiBX_spy_v3EthernetSpyConfiguration_access|.........JiBX_spy_v4EthernetSpyConfiguration_access|.........JiBX_spy_v5EthernetSpyConfiguration_access|.........JiBX_spy_v6EthernetSpyConfiguration_access|.........JiBX_spy_v7EthernetSpyConfiguration_access|.........JiBX_spy_v8EthernetSpyConfiguration_access|.......spy.model.EthernetSpyChannelProperties|.........EthernetSpyConfiguration|.........EthernetSpyGroupProperties|.........JiBX_spy_v1Factory|.........JiBX_spy_v2Factory|.........JiBX_spy_v3Factory|.........JiBX_spy_v4Factory|.........JiBX_spy_v5Factory|.........JiBX_spy_v6Factory|.........JiBX_spy_v7Factory|.........JiBX_spy_v8Factory|.........baset1.CableLengthType|..........Ethernet1000BaseT1Configuration|..........Ethernet100BaseT1Configuration|..........JiBX_eth1000BaseT1Factory|..........JiBX_eth100BaseT1Factory|..........Socket1000BaseT1|..........Socket100BaseT1|..........TxAmplitude|.........mini.EthernetMiniPhyConfiguration|..........JiBX_miniFactory|..........SocketMini|.........rj45.EthernetRJ45Configuration|..........JiBX_rj45Factory|..........SocketRJ45";
    }

}
