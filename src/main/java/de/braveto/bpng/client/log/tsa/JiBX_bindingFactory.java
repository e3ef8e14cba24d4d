package de.braveto.bpng.client.log.tsa;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory {
    
    private static IBindingFactory m_inst;
    private JiBX_bindingFactory(){
        super("binding", 0, 0,
              getClassList(),
              "de.braveto.bpng.client.log.tsa.model.TSAConfiguration|{http://www.braveto.de/bpng}:tsaModule",
              "de.braveto.bpng.client.log.tsa.JiBX_bindingTSAConfiguration_access|",
              "de.braveto.bpng.client.log.tsa.JiBX_bindingTSAConfiguration_access|",
              new String[]{"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng"},
              new String[]{"", "xml", "xsi", "tmng"},
              "TSAConfiguration|",
              "\u0005\u0001", null, "{http://www.braveto.de/bpng}:tsaModule|de.braveto.bpng.client.log.tsa.model.TSAModule|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||.......JiBX_binding_test_1_6|.......JiBX_binding_unmarshal_1_2|.......JiBX_binding_marshal_1_4", "\u0002\u0004", "", "", "", new String[0]);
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
    
    public static IBindingFactory getInstance() {
        if (m_inst == null) m_inst = new JiBX_bindingFactory();
        return m_inst;
    }
    
    private static String getClassList() {
        return "de.braveto.bpng.client.log.tsa.JiBX_bindingFactory|......JiBX_bindingMungeAdapter|......JiBX_bindingTSAConfiguration_access|......model.ArchitectureType|.......TSAConfiguration|.......TSAModule";
    }
}
