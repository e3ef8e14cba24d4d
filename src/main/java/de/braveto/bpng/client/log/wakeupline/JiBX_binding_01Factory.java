package de.braveto.bpng.client.log.wakeupline;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
  * JiBX-generated factory implementation.
  */
public class JiBX_binding_01Factory extends BindingFactoryBase implements IBindingFactory
{
    private static IBindingFactory m_inst;
    
    /**
      * Get binding compiler version.
      * @return binding version
      */
    public int getCompilerVersion() {
        return 0x30000;
    }
    
    /**
      * Get binding compiler distribution info.
      * @return info string
      */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
      * Get binding type index for name.
      * @param name type name
      * @return index
      */
    public int getTypeIndex(String name) {
        return -1;
    }
    
    private JiBX_binding_01Factory() {
        super("binding_01", 0, 0, getClassList(), 
            "de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration"+
            "|{http://www.braveto.de/bpng}:wakeImpulseConfig", 
            "de.braveto.bpng.client.log.wakeupline.JiBX_binding_01WakeUpLineConfiguration_access|", 
            "de.braveto.bpng.client.log.wakeupline.JiBX_binding_01WakeUpLineConfiguration_access|", 
            new String[] {
                "",
                "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.braveto.de/bpng"
            },
            new String[] {
                "",
                "xml",
                "xsi",
                "tmng"
            }, "WakeUpLineConfiguration|", "\u0005\u0001", 
            null,  
            "{http://www.braveto.de/bpng}:wakeImpulseConfig"+
            "|de.braveto.bpng.client.log.wakeupline.model.WakeImpulseConfig|"+
            "......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_2|"+
            "|||||"+
            ".......JiBX_binding_01_test_1_6|"+
            ".......JiBX_binding_01_unmarshal_1_2|"+
            ".......JiBX_binding_01_marshal_1_4", 
            "\u0003\u0004\u0003", "", "", "", new String[] {});
    }
    
    /**
      * Get list of all classes with mapping code.
      * @return list
      */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.wakeupline.JiBX_binding_01Factory|"+
            "......JiBX_binding_01MungeAdapter|"+
            "......JiBX_binding_01WakeUpLineConfiguration_access|"+
            "......JiBX_binding_02Factory|"+
            "......JiBX_binding_02WakeUpLineConfiguration_access|"+
            "......model.WakeImpulseConfig|"+
            ".......WakeUpLineConfiguration";
    }
    
    /**
      * Get singleton factory instance.
      * @return instance
      */
    public static IBindingFactory getInstance() {
        if(m_inst == null) {
            m_inst = new JiBX_binding_01Factory();
        }
        return m_inst;
    }
}
