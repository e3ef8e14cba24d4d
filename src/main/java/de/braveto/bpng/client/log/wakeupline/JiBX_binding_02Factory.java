package de.braveto.bpng.client.log.wakeupline;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_02Factory extends org.jibx.runtime.impl.BindingFactoryBase implements IBindingFactory
{
    //  Private constructor (accessed via getInstance() method)
    
    private JiBX_binding_02Factory() {
        super("binding_02", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration|{http://www.braveto.de/bpng}:wakeImpulseConfig",
            "de.braveto.bpng.client.log.wakeupline.JiBX_binding_02WakeUpLineConfiguration_access|",
            "de.braveto.bpng.client.log.wakeupline.JiBX_binding_02WakeUpLineConfiguration_access|",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" },
            new String[] { "", "xml", "xsi", "tmng" },
            "WakeUpLineConfiguration|", "\u0005\u0001",
            null,
            "{http://www.braveto.de/bpng}:wakeImpulseConfig|de.braveto.bpng.client.log.wakeupline.model.WakeImpulseConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_2||||||.......JiBX_binding_02_test_1_10|.......JiBX_binding_02_unmarshal_1_6|.......JiBX_binding_02_marshal_1_8",
            "\u0003\u0004\u0003",
            "",
            		"",
            		"",
            		new String[] {});
    }
    public int getCompilerVersion() {
        return 196608;
    }
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    public int getTypeIndex(String name) {
        return -1;
    }

    //  Static get-factory method

    private static IBindingFactory m_inst;
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_02Factory();
        }
        return m_inst;
    }

    //  Method returning string describing target classes for binding
    
    private static String getClassList() {
        return "de.braveto.bpng.client.log.wakeupline.JiBX_binding_01Factory|......JiBX_binding_01MungeAdapter|......JiBX_binding_01WakeUpLineConfiguration_access|......JiBX_binding_02Factory|......JiBX_binding_02WakeUpLineConfiguration_access|......model.WakeImpulseConfig|.......WakeUpLineConfiguration";
    }
}
