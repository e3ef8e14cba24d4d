package de.braveto.bpng.client.log.ethernet.ports.model;

/**
 * JiBX binding factory for binding version 4.
 */
public class JiBX_binding_v4Factory extends org.jibx.runtime.impl.BindingFactoryBase implements org.jibx.runtime.IBindingFactory
{
    // singleton instance
    private static org.jibx.runtime.IBindingFactory m_inst;
    
    /**
     * Constructor. Passes the precompiled mapping, marshaller, unmarshaller and namespace data of this binding to the
     * base class.
     */
    private JiBX_binding_v4Factory()
    {
        super("binding_v4", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig|"+
            "{http://www.braveto.de/bpng}:RJ45SocketConfig|"+
            "..de/bpng}:EthernetSocket|"+
            "..de/bpng}:macFilter|"+
            "..de/bpng}:ipFilter|"+
            "..de/bpng}:vlanFilter",
            "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v4FPGAEConfig_access|"+
            "||||",
            "de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v4FPGAEConfig_access|"+
            "||||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
            "http://www.braveto.de/bpng" },
            new String[] { "", "", "", "" }, "", "",
            null,
            "{http://www.braveto.de/bpng}:EthernetSocket|de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig|"+
             "........JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||.........JiBX_binding_v4_test_1_40|.........JiBX_binding_v4_unmarshal_1_36|.........JiBX_binding_v4_marshal_1_38|"+
            "{http://www.braveto.de/bpng}:macFilter|de.braveto.bpng.client.log.ethernet.ports.model.MACFilter|"+
             "........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_7||||||.........JiBX_binding_v2_test_1_27|.........JiBX_binding_v2_unmarshal_1_9|.........JiBX_binding_v2_marshal_1_18|"+
            "{http://www.braveto.de/bpng}:ipFilter|de.braveto.bpng.client.log.ethernet.ports.model.IPFilter|"+
             "........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_9||||||.........JiBX_binding_v2_test_1_29|.........JiBX_binding_v2_unmarshal_1_11|.........JiBX_binding_v2_marshal_1_20|"+
            "{http://www.braveto.de/bpng}:vlanFilter|de.braveto.bpng.client.log.ethernet.ports.model.VLANFilter|"+
             "........JiBX_bindingMungeAdapter.JiBX_binding_v2_newinstance_1_11||||||.........JiBX_binding_v2_test_1_31|.........JiBX_binding_v2_unmarshal_1_13|.........JiBX_binding_v2_marshal_1_22",
            "", "", "", "",
            new String[] {  });
    }

    /**
     * Get version of binding compiler used.
     *
     * @return compiler version
     */
    @Override
    public int getCompilerVersion()
    {
        return 196608;
    }

    /**
     * Get name of compiler distribution used to generate the binding.
     *
     * @return compiler distribution name
     */
    @Override
    public String getCompilerDistribution()
    {
        return "jibx_1_2_5-SNAPSHOT";
    }

    /**
     * Retrieve index corresponding to object type. No types are indexed in this binding.
     *
     * @param cname class name for type to be found
     * @return always -1
     */
    @Override
    public int getTypeIndex(String cname)
    {
        return -1;
    }

    /**
     * Get the singleton instance of this factory, creating it on first use.
     *
     * @return instance of binding factory
     */
    public static org.jibx.runtime.IBindingFactory getInstance()
    {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v4Factory();
        }
        return m_inst;
    }

    /**
     * Get full list of class names used by this binding.
     *
     * @return concatenated string of class names
     */
    private static String getClassList()
    {
        return "de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode|"+
           "........EthSocketConfig|........EthernetSpeed|........FPGAEConfig|........FPGAEVersion|"+
           "........FilterMode|........IPFilter|........JiBX_bindingFPGAEConfig_access|........JiBX_bindingFactory|"+
           "........JiBX_bindingMungeAdapter|........JiBX_binding_v2FPGAEConfig_access|"+
           "........JiBX_binding_v2Factory|........JiBX_binding_v3FPGAEConfig_access|........JiBX_binding_v3Factory|"+
           "........JiBX_binding_v4FPGAEConfig_access|........JiBX_binding_v4Factory|........JiBX_binding_v5FPGAEConfig_access|........JiBX_binding_v5Factory|........MACFilter|"+
           "........SocketType|........VLANFilter";
    }
}
