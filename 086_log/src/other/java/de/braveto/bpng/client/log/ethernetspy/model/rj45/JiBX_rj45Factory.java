/*
 * Supplies the JiBX binding factory for the RJ45 configuration. It hands BindingFactoryBase the
 * class list, the mapped type names, the XML namespaces, the access class, and the hooks that
 * create, test, unmarshal and marshal SocketRJ45. Callers get the shared instance through
 * getInstance, which builds it on first use. The constructor is private, so no other path creates
 * one. The pipe-separated strings are passed unchanged to the base class, which interprets them.
 */
package de.braveto.bpng.client.log.ethernetspy.model.rj45;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_rj45Factory extends BindingFactoryBase implements IBindingFactory {

    /**
     * Holds the shared factory, and stays null until the first getInstance call.
     */
    private static IBindingFactory instance;

    private JiBX_rj45Factory() {
        // These are positional arguments to BindingFactoryBase, so their order must not change.
        // The namespace URI array and the prefix array that follows it both hold four entries, one
        // prefix per URI position.
        super("", 0, 0,
                getClassList(),
                "de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig|{http://www.braveto.de/bpng}:RJ45SocketConfig|..de/bpng}:EthernetSocket|..de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter|de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration|{http://www.braveto.de/bpng}:Socket100BaseT1|de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration|{http://www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyConfiguration|{http://www.braveto.de/bpng}:EthernetSpyGroup|..de/bpng}:EthernetSpyChannel",
                "||||||||de.braveto.bpng.client.log.ethernet.ports.model.JiBX_rj45EthernetRJ45Configuration_access||||",
                "||||||||de.braveto.bpng.client.log.ethernet.ports.model.JiBX_rj45EthernetRJ45Configuration_access||||",
                new String[]{"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng"},
                new String[]{"", "", "", ""},
                "||||||||EthernetRJ45Configuration||||",
                "",
                null,
                "{http://www.braveto.de/bpng}:SocketRJ45|de.braveto.bpng.client.log.ethernetspy.model.rj45.SocketRJ45|.....ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_rj45_newinstance_1_60||||||.........JiBX_rj45_test_1_64|.........JiBX_rj45_unmarshal_1_60|.........JiBX_rj45_marshal_1_62",
                "",
                "",
                "",
                "",
                new String[]{});
    }

    /**
     * Returns a fixed value that the JiBX runtime reads through IBindingFactory.
     */
    public int getCompilerVersion() {
        return 196608;
    }

    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    /**
     * Returns -1 for every name, so no lookup by type name succeeds through this factory.
     */
    @Override
    public int getTypeIndex(String name) {
        return -1;
    }

    /**
     * Builds the factory on the first call, and later calls return the same object.
     */
    public static IBindingFactory getInstance() {
        if (instance == null) {
            instance = new JiBX_rj45Factory();
        }
        return instance;
    }

    /**
     * Supplies the class list to the constructor. It must be static, because it is called inside
     * the super(...) argument list, before the instance exists.
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode|........EthSocketConfig|........EthernetSpeed|........FPGAEConfig|........FPGAEVersion|........FilterMode|........IPFilter|........JiBX_bindingFPGAEConfig_access|........JiBX_bindingFactory|........JiBX_bindingMungeAdapter|........JiBX_binding_v2FPGAEConfig_access|........JiBX_binding_v2Factory|........JiBX_binding_v3FPGAEConfig_access|........JiBX_binding_v3Factory|........JiBX_binding_v4FPGAEConfig_access|........JiBX_binding_v4Factory|........JiBX_binding_v5FPGAEConfig_access|........JiBX_binding_v5Factory|........JiBX_eth100BaseT1Ethernet100BaseT1Configuration_access|........JiBX_rj45EthernetRJ45Configuration_access|........JiBX_spyEthernetSpyConfiguration_access|........MACFilter|........SocketType|........VLANFilter|.....ethernetspy.model.EthernetSpyChannelProperties|.......EthernetSpyConfiguration|.......EthernetSpyGroupProperties|.......JiBX_spyFactory|.......baset1.CableLengthType|........Ethernet100BaseT1Configuration|........JiBX_eth100BaseT1Factory|........Socket100BaseT1|........TxAmplitude|.......rj45.EthRJ45Speed|........EthernetRJ45Configuration|........JiBX_rj45Factory|........SocketRJ45";
    }
}
