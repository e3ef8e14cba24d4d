/*
 * Gives the JiBX runtime one shared binding factory, named binding_05, for the FPGA configuration
 * model and the sub-configuration classes it maps. The private constructor passes
 * BindingFactoryBase its whole description as packed string tables: the classes it uses, the
 * mapped elements and classes, four namespace URIs, and for each mapped element the methods that
 * create, test, read and write it. Those methods sit in JiBX_binding_01MungeAdapter and in a
 * filter-package adapter, so the element handling itself happens there, not in this class.
 * getInstance builds the factory on its first call and returns that same object afterwards, while
 * the other methods only report fixed values.
 */
package de.braveto.bpng.client.log.fpga;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

// Factory holding bindings for unmarshalling/marshalling

public class JiBX_binding_05Factory extends BindingFactoryBase implements IBindingFactory
{
    /**
     * Single instance of binding factory.
     */
    private static IBindingFactory m_inst;
    /**
     * Hide the constructor for singleton pattern.
     */
    private JiBX_binding_05Factory() {
        super(
            "binding_05", 0, 0,
            "de.braveto.bpng.client.log.fpga.JiBX_binding_01AnalogConfiguration_access|......JiBX_binding_01DigitalInConfiguration_access|......JiBX_binding_01DigitalOutConfiguration_access|......JiBX_binding_01EclConfiguration_access|......JiBX_binding_01FPGA_access|......JiBX_binding_01Factory|......JiBX_binding_01FlexRayConfiguration_access|......JiBX_binding_01HsCanConfiguration_access|......JiBX_binding_01LinConfiguration_access|......JiBX_binding_01LsCanConfiguration_access|......JiBX_binding_01MOST150Configuration_access|......JiBX_binding_01MOST25Configuration_access|......JiBX_binding_01MtCanConfiguration_access|......JiBX_binding_01MungeAdapter|......JiBX_binding_01SerialConfiguration_access|......JiBX_binding_02DigitalInConfiguration_access|......JiBX_binding_02FPGA_access|......JiBX_binding_02Factory|......JiBX_binding_02FlexRayConfiguration_access|......JiBX_binding_02HsCanConfiguration_access|......JiBX_binding_02LinConfiguration_access|......JiBX_binding_02LsCanConfiguration_access|......JiBX_binding_02MtCanConfiguration_access|......JiBX_binding_02SerialConfiguration_access|......JiBX_binding_03FPGA_access|......JiBX_binding_03Factory|......JiBX_binding_03HsCanConfiguration_access|......JiBX_binding_03LsCanConfiguration_access|......JiBX_binding_04FPGA_access|......JiBX_binding_04Factory|......JiBX_binding_05FPGA_access|......JiBX_binding_05Factory|......JiBX_binding_06FPGA_access|......JiBX_binding_06Factory|......analog.JiBX_binding_01Factory|.......model.AnalogChannel|........AnalogConfiguration|......digitalin.model.DigitalInChannel|........DigitalInConfiguration|........JiBX_binding_01Factory|........JiBX_binding_02Factory|......digitalout.JiBX_binding_01Factory|.......model.DigitalOutChannel|........DigitalOutConfiguration|......ecl.model.EclChannel|........EclConfiguration|........JiBX_binding_01Factory|......flexray.model.FlexRayChannelConfig|........FlexRayConfiguration|........FlexRayCtrlConfig|........JiBX_binding_01Factory|........JiBX_binding_02Factory|......hscan.JiBX_binding_01Factory|.......JiBX_binding_02Factory|.......JiBX_binding_03Factory|.......model.HsCanChannel|........HsCanConfiguration|......lin.JiBX_binding_01Factory|.......JiBX_binding_02Factory|.......model.LinChannel|........LinConfiguration|......lscan.model.JiBX_binding_01Factory|........JiBX_binding_02Factory|........JiBX_binding_03Factory|........LsCanChannel|........LsCanConfiguration|......model.AnalogConfig|.......AnalogInSamplingIntervalChannelIdList|.......AnalogInSamplingIntervalRange|.......AnalogReferencePair|.......DigitalInConfig|.......DigitalInSamplingIntervalRange|.......DigitalInThresholdRange|.......DigitalOutConfig|.......EclConfig|.......EthernetSocketConfig|.......EthernetSpyConfig|.......FPGA|.......FlexRayConfig|.......HsCanConfig|.......LinConfig|.......LsCanConfig|.......MDPFilterEntry|.......Most150Config|.......Most25Config|.......MtCanConfig|.......SerialConfig|.......SocketType|.......SocketTypeRange|.......WakeUpLineConfig|......most150.model.JiBX_binding_01Factory|........MOST150Configuration|........Most150Channel|........Most150FilterConfig|......most25.JiBX_binding_01Factory|.......model.MOST25Configuration|........Most25Channel|........Most25FilterConfig|......mtcan.JiBX_binding_01Factory|.......JiBX_binding_02Factory|.......model.MtCanChannel|........MtCanConfiguration|......serial.JiBX_binding_01Factory|.......JiBX_binding_02Factory|.......model.SerialChannel|........SerialConfiguration",
            "de.braveto.bpng.client.log.fpga.model.FPGA|{http://www.braveto.de/bpng}:hsCanConfig|..de/bpng}:lsCanConfig|..de/bpng}:mtCanConfig|..de/bpng}:most25Config|..de/bpng}:most150Config|..de/bpng}:eclConfig|..de/bpng}:flexRayConfig|..de/bpng}:serialConfig|..de/bpng}:linConfig|..de/bpng}:analogConfig|..de/bpng}:digitalInConfig|..de/bpng}:analogReferencePair|..de/bpng}:digitalInThresholdRange|..de/bpng}:digitalOutConfig|..de/bpng}:wakeUpLineConfig|..de/bpng}:ethernetSpyConfig|..de/bpng}:digitalInSamplingIntervalRange|..de/bpng}:analogInSamplingIntervalChannelIdList|..de/bpng}:analogInSamplingIntervalRange|..de/bpng}:socketTypeRange|..de/bpng}:canFilter|..de/bpng}:ethernetSocketConfig|de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration|{http://www.braveto.de/bpng}:analogChannel|de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration|{http://www.braveto.de/bpng}:digitalInChannel|de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration|{http://www.braveto.de/bpng}:digitalOutChannel|de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration|{http://www.braveto.de/bpng}:most25Channel|..de/bpng}:most25FilterConfig|..de/bpng}:MDPFilterEntry-Group|de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration|{http://www.braveto.de/bpng}:most150Channel|..de/bpng}:most150FilterConfig|de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration|{http://www.braveto.de/bpng}:eclChannel|de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration|{http://www.braveto.de/bpng}:serialChannel|de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration|{http://www.braveto.de/bpng}:linChannel|de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration|{http://www.braveto.de/bpng}:flexRayCtrlConfig|..de/bpng}:flexRayChannelConfig|de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration|{http://www.braveto.de/bpng}:hsCanChannel|de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration|{http://www.braveto.de/bpng}:lsCanChannel|de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration|{http://www.braveto.de/bpng}:mtCanChannel",
            "de.braveto.bpng.client.log.fpga.JiBX_binding_05FPGA_access||||||||||||||||||||||||||||||||||||||||||||||||||",
            "de.braveto.bpng.client.log.fpga.JiBX_binding_05FPGA_access||||||||||||||||||||||||||||||||||||||||||||||||||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" },
            new String[] { "", "", "", "" },
            "",
            "",
            null,
            "{http://www.braveto.de/bpng}:hsCanConfig|de.braveto.bpng.client.log.fpga.model.HsCanConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_1||||||.......JiBX_binding_05_test_1_114|.......JiBX_binding_05_unmarshal_1_98|.......JiBX_binding_05_marshal_1_106|{http://www.braveto.de/bpng}:lsCanConfig|de.braveto.bpng.client.log.fpga.model.LsCanConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_4||||||.......JiBX_binding_05_test_1_115|.......JiBX_binding_05_unmarshal_1_99|.......JiBX_binding_05_marshal_1_107|{http://www.braveto.de/bpng}:mtCanConfig|de.braveto.bpng.client.log.fpga.model.MtCanConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_3||||||.......JiBX_binding_03_test_1_87|.......JiBX_binding_03_unmarshal_1_81|.......JiBX_binding_03_marshal_1_84|{http://www.braveto.de/bpng}:most25Config|de.braveto.bpng.client.log.fpga.model.Most25Config|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_5||||||.......JiBX_binding_01_test_1_57|.......JiBX_binding_01_unmarshal_1_6|.......JiBX_binding_01_marshal_1_33|{http://www.braveto.de/bpng}:most150Config|de.braveto.bpng.client.log.fpga.model.Most150Config|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_6||||||.......JiBX_binding_01_test_1_57|.......JiBX_binding_01_unmarshal_1_7|.......JiBX_binding_01_marshal_1_34|{http://www.braveto.de/bpng}:eclConfig|de.braveto.bpng.client.log.fpga.model.EclConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_7||||||.......JiBX_binding_01_test_1_57|.......JiBX_binding_01_unmarshal_1_8|.......JiBX_binding_01_marshal_1_35|{http://www.braveto.de/bpng}:flexRayConfig|de.braveto.bpng.client.log.fpga.model.FlexRayConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_8||||||.......JiBX_binding_05_test_1_116|.......JiBX_binding_05_unmarshal_1_100|.......JiBX_binding_05_marshal_1_108|{http://www.braveto.de/bpng}:serialConfig|de.braveto.bpng.client.log.fpga.model.SerialConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_9||||||.......JiBX_binding_05_test_1_117|.......JiBX_binding_05_unmarshal_1_101|.......JiBX_binding_05_marshal_1_109|{http://www.braveto.de/bpng}:linConfig|de.braveto.bpng.client.log.fpga.model.LinConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_12||||||.......JiBX_binding_05_test_1_116|.......JiBX_binding_05_unmarshal_1_102|.......JiBX_binding_05_marshal_1_110|{http://www.braveto.de/bpng}:analogConfig|de.braveto.bpng.client.log.fpga.model.AnalogConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_13||||||.......JiBX_binding_01_test_1_60|.......JiBX_binding_01_unmarshal_1_18|.......JiBX_binding_01_marshal_1_44|{http://www.braveto.de/bpng}:digitalInConfig|de.braveto.bpng.client.log.fpga.model.DigitalInConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_18||||||.......JiBX_binding_04_test_1_96|.......JiBX_binding_04_unmarshal_1_88|.......JiBX_binding_04_marshal_1_92|{http://www.braveto.de/bpng}:analogReferencePair|de.braveto.bpng.client.log.fpga.model.AnalogReferencePair|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_21||||||.......JiBX_binding_01_test_1_62|.......JiBX_binding_01_unmarshal_1_21|.......JiBX_binding_01_marshal_1_47|{http://www.braveto.de/bpng}:digitalInThresholdRange|de.braveto.bpng.client.log.fpga.model.DigitalInThresholdRange|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_20||||||.......JiBX_binding_01_test_1_63|.......JiBX_binding_01_unmarshal_1_20|.......JiBX_binding_01_marshal_1_46|{http://www.braveto.de/bpng}:digitalOutConfig|de.braveto.bpng.client.log.fpga.model.DigitalOutConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_23||||||.......JiBX_binding_01_test_1_64|.......JiBX_binding_01_unmarshal_1_24|.......JiBX_binding_01_marshal_1_50|{http://www.braveto.de/bpng}:wakeUpLineConfig|de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_24||||||.......JiBX_binding_01_test_1_64|.......JiBX_binding_01_unmarshal_1_25|.......JiBX_binding_01_marshal_1_51|{http://www.braveto.de/bpng}:ethernetSpyConfig|de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_25||||||.......JiBX_binding_01_test_1_66|.......JiBX_binding_05_unmarshal_1_105|.......JiBX_binding_05_marshal_1_113|{http://www.braveto.de/bpng}:digitalInSamplingIntervalRange|de.braveto.bpng.client.log.fpga.model.DigitalInSamplingIntervalRange|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_19||||||.......JiBX_binding_01_test_1_63|.......JiBX_binding_01_unmarshal_1_19|.......JiBX_binding_01_marshal_1_45|{http://www.braveto.de/bpng}:analogInSamplingIntervalChannelIdList|de.braveto.bpng.client.log.fpga.model.AnalogInSamplingIntervalChannelIdList|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_14||||||.......JiBX_binding_01_test_1_67|.......JiBX_binding_01_unmarshal_1_16|.......JiBX_binding_01_marshal_1_42|{http://www.braveto.de/bpng}:analogInSamplingIntervalRange|de.braveto.bpng.client.log.fpga.model.AnalogInSamplingIntervalRange|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_15||||||.......JiBX_binding_01_test_1_63|.......JiBX_binding_01_unmarshal_1_15|.......JiBX_binding_01_marshal_1_41|{http://www.braveto.de/bpng}:socketTypeRange|de.braveto.bpng.client.log.fpga.model.SocketTypeRange|......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_26||||||.......JiBX_binding_05_test_1_118|.......JiBX_binding_05_unmarshal_1_103|.......JiBX_binding_05_marshal_1_111|{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:ethernetSocketConfig|de.braveto.bpng.client.log.fpga.model.EthernetSocketConfig|......JiBX_binding_01MungeAdapter.JiBX_binding_02_newinstance_1_70||||||.......JiBX_binding_02_test_1_80|.......JiBX_binding_02_unmarshal_1_72|.......JiBX_binding_02_marshal_1_77",
            "",
            "globalbinding_v01", "de.braveto.bpng.client.log.global.JiBX_globalbinding_v01Factory",
            "", new String[1]
        );
    }
    
    /**
     * Get compiler version value.
     *
     * @return compiler version
     */
    public int getCompilerVersion() {
        // Reports a constant that depends on no field or argument, so every instance and every
        // call give the same number; editing it changes only what readers of the compiler version
        // see, not the binding tables.
        return 196608;
    }
    
    /**
     * Get JiBX compiler version.  This returns the full JiBX release ID string
     * for the version of JiBX used to generate this binding.
     * 
     * @return JiBX version
     */
    public String getCompilerDistribution() {
        // Returns a fixed release ID literal; like the number above, it is not derived from the
        // tables passed to the constructor.
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Get binding type-based index for access to specific object accessor.
     * 
     * @param cref class name
     * @return index
     */
    public int getTypeIndex(String cref) {
        // The argument is never examined, so every class name, even FPGA or a null reference,
        // yields -1, and no type-based accessor index is available from this factory.
        return -1;
    }
    
    /**
     * Get the static instance of this factory class.
     * 
     * @return factory instance
     */
    public static IBindingFactory getInstance() {
        // Lazy creation: nothing is built until the first call, and once the field is set the null
        // check lets later calls skip the constructor and the large tables it hands on.
        if (m_inst == null) {
            // The constructor is private and this is its only call, so this assignment is the one
            // place an instance of this class is created.
            m_inst = new JiBX_binding_05Factory();
        }
        // After the first call this is always the same object, typed as IBindingFactory so callers
        // depend only on that interface.
        return m_inst;
    }
}
