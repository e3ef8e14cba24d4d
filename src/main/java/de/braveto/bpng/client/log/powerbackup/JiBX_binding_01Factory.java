package de.braveto.bpng.client.log.powerbackup;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/** JiBX turbo binding factory (generated automatically by JiBX).
 */
public class JiBX_binding_01Factory extends BindingFactoryBase
    implements IBindingFactory
{
    /** Singleton instance of factory. */
    private static IBindingFactory m_inst;
    
    /**
     * Construct binding factory instance.
     */
    private JiBX_binding_01Factory() {
        super("binding_01", 0, 0, getClassList(), "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration|{http://www.braveto.de/bpng}:messageConfiguration|..de/bpng}:wakeUpConfiguration|..de/bpng}:powerManagementConfiguration|..de/bpng}:powerBackupConfig|..de/bpng}:powerBackupCoolingConfig", "|de.braveto.bpng.client.log.powerbackup.JiBX_binding_01PowerBackupConfiguration_access|||||", "|de.braveto.bpng.client.log.powerbackup.JiBX_binding_01PowerBackupConfiguration_access|||||", new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" }, new String[] { "", "", "", "" }, "|PowerBackupConfiguration|||||", "\u0001\u0005\u0001\u0001\u0001\u0001\u0001", null, "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:messageConfiguration|de.braveto.bpng.client.log.powerbackup.model.MessageConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_2||||||.......JiBX_binding_01_test_1_22|.......JiBX_binding_01_unmarshal_1_2|.......JiBX_binding_01_marshal_1_12|{http://www.braveto.de/bpng}:wakeUpConfiguration|de.braveto.bpng.client.log.powerbackup.model.WakeUp|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_3||||||.......JiBX_binding_01_test_1_23|.......JiBX_binding_01_unmarshal_1_4|.......JiBX_binding_01_marshal_1_14|{http://www.braveto.de/bpng}:powerManagementConfiguration|de.braveto.bpng.client.log.powerbackup.model.PowerManagement|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_5||||||.......JiBX_binding_01_test_1_24|.......JiBX_binding_01_unmarshal_1_6|.......JiBX_binding_01_marshal_1_16|{http://www.braveto.de/bpng}:powerBackupConfig|de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_7||||||.......JiBX_binding_01_test_1_25|.......JiBX_binding_01_unmarshal_1_8|.......JiBX_binding_01_marshal_1_18|{http://www.braveto.de/bpng}:powerBackupCoolingConfig|de.braveto.bpng.client.log.powerbackup.model.PowerBackupCoolingConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_9||||||.......JiBX_binding_01_test_1_26|.......JiBX_binding_01_unmarshal_1_10|.......JiBX_binding_01_marshal_1_20", "\u0001\u0001\u0001\u0001\u0001\u0001", "globalbinding_v01", "de.braveto.bpng.client.log.global.JiBX_globalbinding_v01Factory", "\u1842\u8E12", new String[1]);
    }
    
    //  inherit method javadoc
    public int getCompilerVersion() {
        return 0x00030000;
    }
    
    //  inherit method javadoc
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    //  inherit method javadoc
    public int getTypeIndex(String name) {
        return -1;
    }
    
    /**
     * Get access to factory instance.
     * @return factory
     */
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
             m_inst = new JiBX_binding_01Factory();
        }
        return m_inst;
    }
    
    /**
     * Get list of classes used by the binding, compressed into a single
     * string separated by '|'. Leading dots stand for the package segments
     * shared with the previous class in the list.
     * @return list of class names compressed into single string
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.powerbackup.JiBX_binding_01Factory|......JiBX_binding_01MungeAdapter|......JiBX_binding_01PowerBackupConfiguration_access|......model.MessageConfig|.......PowerBackupConfig|.......PowerBackupConfiguration|.......PowerBackupCoolingConfig|.......PowerManagement|.......WakeUp";
    }
}
