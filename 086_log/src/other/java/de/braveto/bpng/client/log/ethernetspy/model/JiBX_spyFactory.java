/*
 * Supplies the JiBX runtime with the binding tables for the spy configuration mapping through one
 * shared factory instance. The private constructor passes the class list, mapped types, element
 * names, namespaces and accessor class names to BindingFactoryBase. Callers get the instance from
 * getInstance, and the bound model types name this class in their JiBX_bindingList constants so
 * the runtime can locate it. The remaining methods return fixed values the runtime reads.
 */
package de.braveto.bpng.client.log.ethernetspy.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_spyFactory extends BindingFactoryBase implements IBindingFactory {
    /**
     * Private, so instances come only from getInstance. The bar-separated strings are parallel
     * tables: each slot in one lines up with the same slot in the others. The accessor and name
     * slots are filled only at the position tied to EthernetSpyConfiguration, so that class is the
     * only one given marshaller and unmarshaller entries here. The string array of four namespace
     * URIs matches by index the array of four prefixes, all of them empty. The later table lists
     * the group and channel elements with their classes and the adapter methods that create, test,
     * read and write them.
     */
    private JiBX_spyFactory() {
        super("", 0, 0, getClassList(), "de.braveto.bpng.client.log.ethern" +
            "et.ports.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45" +
            "SocketConfig|..de/bpng}:EthernetSocket|..de/bpng}:macFilter|..de" +
            "/bpng}:ipFilter|..de/bpng}:vlanFilter|de.braveto.bpng.client.l" +
            "og.ethernetspy.model.baset1.Ethernet100BaseT1Configuration|{http" +
            "://www.braveto.de/bpng}:Socket100BaseT1|de.braveto.bpng.cli" +
            "ent.log.ethernetspy.model.rj45.EthernetRJ45Configuration|{http:/" +
            "/www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.lo" +
            "g.ethernetspy.model.EthernetSpyConfiguration|{http://www.telemot" +
            "ive.de/bpng}:EthernetSpyGroup|..de/bpng}:EthernetSpyChannel", "||" +
            "||||||||de.braveto.bpng.client.log.ethernet.ports.model.JiB" +
            "X_spyEthernetSpyConfiguration_access||", "||||||||||de.telemotiv" +
            "e.bpng.client.log.ethernet.ports.model.JiBX_spyEthernetSpyConfig" +
            "uration_access||", new String[] {
                "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/" +
                "2001/XMLSchema-instance", "http://www.braveto.de/bpng" },
                new String[] { "", "", "", "" },
                "||||||||||EthernetSpyConfiguration||", "",
                null, "{http://www.braveto.de/bpng}:EthernetSpyGroup|de.telem" +
                "otive.bpng.client.log.ethernetspy.model.EthernetSpyGroupProper" +
                "ties|.....ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_" +
                "spy_newinstance_1_65||||||.........JiBX_spy_test_1_75|........." +
                "JiBX_spy_unmarshal_1_68|.........JiBX_spy_marshal_1_72|{http:" +
                "//www.braveto.de/bpng}:EthernetSpyChannel|de.braveto.bpn" +
                "g.client.log.ethernetspy.model.EthernetSpyChannelProperties|..." +
                "..ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_spy_newin" +
                "stance_1_66||||||.........JiBX_spy_test_1_76|.........JiBX_spy" +
                "_unmarshal_1_66|.........JiBX_spy_marshal_1_70", "", "", "", "",
                new String[] {  } );
    }
    
    public int getCompilerVersion() {
        // This constant is handed to the JiBX runtime through IBindingFactory; nothing in this
        // class computes it.
        return 196608;
    }
    
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    public int getTypeIndex(String name) {
        // Every name gives -1, so the runtime finds no type by name in this binding.
        return -1;
    }
    
    public static IBindingFactory getInstance() {
        // Creates the factory on the first call and returns that same object on every later call.
        if (m_inst == null) m_inst = new JiBX_spyFactory();
        return m_inst;
    }
    
    private static String getClassList() {
        // This class list is the same text as the one in the 100BASE-T1 factory. It covers the
        // port, spy, 100BASE-T1 and RJ45 model classes.
        return "de.braveto.bpng.client.log.ethernet.ports.model.BroadRR" +
            "eachMode|........EthSocketConfig|........EthernetSpeed|........FP" +
            "GAEConfig|........FPGAEVersion|........FilterMode|........IPFilte" +
            "r|........JiBX_bindingFPGAEConfig_access|........JiBX_bindingFa" +
            "ctory|........JiBX_bindingMungeAdapter|........JiBX_binding_v2FP" +
            "GAEConfig_access|........JiBX_binding_v2Factory|........JiBX_bi" +
            "nding_v3FPGAEConfig_access|........JiBX_binding_v3Factory|......" +
            "..JiBX_binding_v4FPGAEConfig_access|........JiBX_binding_v4Facto" +
            "ry|........JiBX_binding_v5FPGAEConfig_access|........JiBX_bindi" +
            "ng_v5Factory|........JiBX_eth100BaseT1Ethernet100BaseT1Configur" +
            "ation_access|........JiBX_rj45EthernetRJ45Configuration_access|" +
            "........JiBX_spyEthernetSpyConfiguration_access|........MACFilte" +
            "r|........SocketType|........VLANFilter|.....ethernetspy.model." +
            "EthernetSpyChannelProperties|.......EthernetSpyConfiguration|....." +
            "..EthernetSpyGroupProperties|.......JiBX_spyFactory|.......baset" +
            "1.CableLengthType|........Ethernet100BaseT1Configuration|........" +
            "JiBX_eth100BaseT1Factory|........Socket100BaseT1|........TxAmpli" +
            "tude|.......rj45.EthRJ45Speed|........EthernetRJ45Configuration" +
            "|........JiBX_rj45Factory|........SocketRJ45";
    }
    
    /**
     * Null until getInstance first runs.
     */
    private static IBindingFactory m_inst;
    
}
