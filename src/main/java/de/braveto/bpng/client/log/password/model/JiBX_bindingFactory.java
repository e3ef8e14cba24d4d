package de.braveto.bpng.client.log.password.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory {
    
    private static IBindingFactory m_inst;
    
    private JiBX_bindingFactory() {
        super("binding", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.password.model.PasswordConfiguration|{http://www.braveto.de/bpng}:user",
            "de.braveto.bpng.client.log.password.model.JiBX_bindingPasswordConfiguration_access|",
            "de.braveto.bpng.client.log.password.model.JiBX_bindingPasswordConfiguration_access|",
            new String[] { "", "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.braveto.de/bpng" }, new String[] { "", "xml", "xsi", "tmng" },
            "PasswordProtection|",
            "\u0005\u0001",
            null,
            "{http://www.braveto.de/bpng}:user|de.braveto.bpng.client.log.password.model.User|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||........JiBX_binding_test_1_9|........JiBX_binding_unmarshal_1_4|........JiBX_binding_marshal_1_7",
            "\u0003\u0004\u0003", "", "",
            "",
            new String[] { });
    }
    
    /**
     * Get highest JiBX version supported by this factory.
     * 
     * @return highest supported version
     */
    
    public int getCompilerVersion() {
        return 196608;
    }
    
    /**
     * Get compiler info for binding.
     * 
     * @return compiler info
     */
    
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Get integer index associated with name for mapped class. This can be used to
     * optimize class mapping lookup when unmarshalling.
     * 
     * @param cname name of mapped class
     * @return unique integer index for mapped class (<code>-1</code> if not found)
     */
    
    public int getTypeIndex(String cname) {
        return -1;
    }
    
    /**
     * Get factory instance, creating it on first use.
     * 
     * @return binding factory instance
     */
    
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_bindingFactory();
        }
        return m_inst;
    }
    
    private static String getClassList() {
        return "de.braveto.bpng.client.log.password.model.JiBX_bindingFactory|.......JiBX_bindingMungeAdapter|.......JiBX_bindingPasswordConfiguration_access|.......PasswordConfiguration|.......User|.......UserPrivilege";
    }
    
}
