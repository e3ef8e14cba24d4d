package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v08Factory extends BindingFactoryBase implements IBindingFactory
{

    //  Internal constructor for factory.

    private JiBX_binding_v08Factory() {
        super("binding_v08", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.tsl.model.TSLConfiguration|{http://www.braveto.de/bpng}:tslMonitoringConfig|..de/bpng}:tslMonitoringLogger",
            "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v08TSLConfiguration_access||",
            "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v08TSLConfiguration_access||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng", },
            new String[] { "", "xml", "xsi", "tmng", },
            "TSLConfiguration||",
            "\u0005\u0001\u0001", null,
            "{http://www.braveto.de/bpng}:tslMonitoringConfig|de.braveto.bpng.client.log.tsl.model.Monitoring|" +
                ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v08_newinstance_1_1||||||........JiBX_binding_v08_test_1_10|" +
                "........JiBX_binding_v08_unmarshal_1_4|........JiBX_binding_v08_marshal_1_8|" +
                "{http://www.braveto.de/bpng}:tslMonitoringLogger|de.braveto.bpng.client.log.tsl.model.Logger|" +
                ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v08_newinstance_1_2||||||........JiBX_binding_v08_test_1_11|" +
                "........JiBX_binding_v08_unmarshal_1_2|........JiBX_binding_v08_marshal_1_6",
            "\u0001\u0001",
            "",
            "",
            "",
            new String[] {  });
    }

    //  Get the JiBX code generation version for the binding.

    public int getCompilerVersion() {
        return 196608;
    }

    //  Get the code generation distribution version for the binding.

    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    //  Get the index of an object type value given the name of a custom type converter.

    public int getTypeIndex(String name) {
        return -1;
    }

    //  Get instance of binding factory.

    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v08Factory();
        }
        return m_inst;
    }

    //  Lazy-loaded reference to factory instance.

    private static IBindingFactory m_inst;

    //  Get list of factory classes used for any required extension mappings.

    private static String getClassList() {
        return
            "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|" +
            ".......JiBX_binding_v01TSLConfiguration_access|.......JiBX_binding_v02Factory|" +
            ".......JiBX_binding_v02TSLConfiguration_access|.......JiBX_binding_v03Factory|" +
            ".......JiBX_binding_v03TSLConfiguration_access|.......JiBX_binding_v04Factory|" +
            ".......JiBX_binding_v04TSLConfiguration_access|.......JiBX_binding_v05Factory|" +
            ".......JiBX_binding_v05TSLConfiguration_access|.......JiBX_binding_v06Factory|" +
            ".......JiBX_binding_v06TSLConfiguration_access|.......JiBX_binding_v07Factory|" +
            ".......JiBX_binding_v07TSLConfiguration_access|.......JiBX_binding_v08Factory|" +
            ".......JiBX_binding_v08TSLConfiguration_access|.......Logger|" +
            ".......Monitoring|.......TSLConfiguration";
    }
}
