package de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_rj45Factory extends BindingFactoryBase
 implements org.jibx.runtime.IBindingFactory {
    /**
     * Private constructor; use {@link #getInstance()}.
     */
    private JiBX_rj45Factory() {
        super("", 0, 0, getClassList(),
            "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45SocketConfig|..de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter|..de/bpng}:EthernetSocket|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration|{http://www.braveto.de/bpng}:ethernetSocketConfig|..de/bpng}:portFilter|de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration|{http://www.braveto.de/bpng}:Socket1000BaseT1|de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration|{http://www.braveto.de/bpng}:Socket100BaseT1|de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration|{http://www.braveto.de/bpng}:SocketMini|de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration|{http://www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration|{http://www.braveto.de/bpng}:EthernetSpyGroup|..de/bpng}:EthernetSpyChannel|..de/bpng}:EthernetSpyCommon",
            "||||||||||||||||de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_rj45EthernetRJ45Configuration_access|||||",
            "||||||||||||||||de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_rj45EthernetRJ45Configuration_access|||||",
            new String[] {
                "",
                "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.braveto.de/bpng"},
            new String[] { "", "", "", "", },
            "||||||||||||||||EthernetRJ45Configuration|||||",
            "\u0001".repeat(16) + "\u0005" + "\u0001".repeat(5),
            null,
            "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.SocketRJ45|.......fpgae.model.JiBX_bindingMungeAdapter.JiBX_rj45_newinstance_1_47||||||..........JiBX_rj45_test_1_51|..........JiBX_rj45_unmarshal_1_47|..........JiBX_rj45_marshal_1_49",
            "\u0001\u0001",
            "globalbinding_v01",
            "de.braveto.bpng.client.log.global.JiBX_globalbinding_v01Factory",
            "\u1842\u8e12",
            new String[1]  );
    }
    
    /**
     * Get compiler version.
     * 
     * @return version
     */
    public int getCompilerVersion() {
        return 0x30000;
    }
    
    /**
     * Get compiler distribution code.
     * 
     * @return code
     */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Get map type index (index numbers do not follow pattern for ordinary
     * objects).
     * 
     * @param name
     * @return index
     */
    public int getTypeIndex(String name) {
        return -1;
    }
    
    /** Static singleton instance. */
    private static IBindingFactory m_inst;
    
    /**
     * Get static factory instance.
     * 
     * @return factory
     */
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_rj45Factory();
        }
        return m_inst;
    }
    
    
    /**
     * Get internal class list.
     * 
     * @return classes
     */
    private static String getClassList() {
        return new StringBuilder(1024)
            .append("de.braveto.bpng.client.log.ethernet.ports.common.ui.EthernetSpyCommonProperties|")
            .append(".......fpgae.model.EthSocketConfig|")
            .append(".........EthernetSocketConfiguration|")
            .append(".........FPGAEConfig|")
            .append(".........FPGAEVersion|")
            .append(".........JiBX_bindingFPGAEConfig_access|")
            .append(".........JiBX_bindingFactory|")
            .append(".........JiBX_bindingMungeAdapter|")
            .append(".........JiBX_binding_v2FPGAEConfig_access|")
            .append(".........JiBX_binding_v2Factory|")
            .append(".........JiBX_binding_v3FPGAEConfig_access|")
            .append(".........JiBX_binding_v3Factory|")
            .append(".........JiBX_binding_v4FPGAEConfig_access|")
            .append(".........JiBX_binding_v4Factory|")
            .append(".........JiBX_binding_v5FPGAEConfig_access|")
            .append(".........JiBX_binding_v5Factory|")
            .append(".........JiBX_binding_v6EthernetSocketConfiguration_access|")
            .append(".........JiBX_binding_v6Factory|")
            .append(".........JiBX_binding_v7EthernetSocketConfiguration_access|")
            .append(".........JiBX_binding_v7Factory|")
            .append(".........JiBX_eth1000BaseT1Ethernet1000BaseT1Configuration_access|")
            .append(".........JiBX_eth100BaseT1Ethernet100BaseT1Configuration_access|")
            .append(".........JiBX_miniEthernetMiniPhyConfiguration_access|")
            .append(".........JiBX_rj45EthernetRJ45Configuration_access|")
            .append(".........JiBX_spy_v1EthernetSpyConfiguration_access|")
            .append(".........JiBX_spy_v2EthernetSpyConfiguration_access|")
            .append(".........JiBX_spy_v3EthernetSpyConfiguration_access|")
            .append(".........JiBX_spy_v4EthernetSpyConfiguration_access|")
            .append(".........JiBX_spy_v5EthernetSpyConfiguration_access|")
            .append(".........JiBX_spy_v6EthernetSpyConfiguration_access|")
            .append(".........JiBX_spy_v7EthernetSpyConfiguration_access|")
            .append(".........JiBX_spy_v8EthernetSpyConfiguration_access|")
            .append(".......spy.model.EthernetSpyChannelProperties|")
            .append(".........EthernetSpyConfiguration|")
            .append(".........EthernetSpyGroupProperties|")
            .append(".........JiBX_spy_v1Factory|")
            .append(".........JiBX_spy_v2Factory|")
            .append(".........JiBX_spy_v3Factory|")
            .append(".........JiBX_spy_v4Factory|")
            .append(".........JiBX_spy_v5Factory|")
            .append(".........JiBX_spy_v6Factory|")
            .append(".........JiBX_spy_v7Factory|")
            .append(".........JiBX_spy_v8Factory|")
            .append(".........baset1.CableLengthType|")
            .append("..........Ethernet1000BaseT1Configuration|")
            .append("..........Ethernet100BaseT1Configuration|")
            .append("..........JiBX_eth1000BaseT1Factory|")
            .append("..........JiBX_eth100BaseT1Factory|")
            .append("..........Socket1000BaseT1|")
            .append("..........Socket100BaseT1|")
            .append("..........TxAmplitude|")
            .append(".........mini.EthernetMiniPhyConfiguration|")
            .append("..........JiBX_miniFactory|")
            .append("..........SocketMini|")
            .append(".........rj45.EthernetRJ45Configuration|")
            .append("..........JiBX_rj45Factory|")
            .append("..........SocketRJ45").toString();
    }
    
}
