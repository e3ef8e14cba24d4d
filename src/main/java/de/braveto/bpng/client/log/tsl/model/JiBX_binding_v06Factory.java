package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v06Factory extends BindingFactoryBase implements IBindingFactory {

    private JiBX_binding_v06Factory() {
        super("binding_v06", 0, 0, getClassList(), "de.braveto.bpng.client.log.tsl.model.TSLConfiguration", "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v06TSLConfiguration_access", "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v06TSLConfiguration_access", new String[] {"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance","http://www.braveto.de/bpng"}, new String[] { "", "xml", "xsi","tmng" }, "TSLConfiguration", "\u0005", null,"", "","", "", "",new String[] {});
    }

    public int getCompilerVersion() {
        return 0x30000;
    }

    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    public int getTypeIndex(String type) {
        return -1;
    }

    private static IBindingFactory m_inst = null;

    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v06Factory();
        }
        return m_inst;
    }

    private static String getClassList() {
        return "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v01TSLConfiguration_access|.......JiBX_binding_v02Factory|.......JiBX_binding_v02TSLConfiguration_access|.......JiBX_binding_v03Factory|.......JiBX_binding_v03TSLConfiguration_access|.......JiBX_binding_v04Factory|.......JiBX_binding_v04TSLConfiguration_access|.......JiBX_binding_v05Factory|.......JiBX_binding_v05TSLConfiguration_access|.......JiBX_binding_v06Factory|.......JiBX_binding_v06TSLConfiguration_access|.......JiBX_binding_v07Factory|.......JiBX_binding_v07TSLConfiguration_access|.......TSLConfiguration";
    }
}
