package de.braveto.bpng.client.log.fpga.most150.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * JiBX-generated binding factory.
 */
public class JiBX_binding_01Factory extends BindingFactoryBase implements IBindingFactory
{
    //  Constructor for the factory.
    
    private JiBX_binding_01Factory() {
        super("binding_01", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.fpga.model.FPGA|" + 
            "{http://www.braveto.de/bpng}:hsCanConfig|" + 
            "..de/bpng}:lsCanConfig|" + 
            "..de/bpng}:mtCanConfig|" + 
            "..de/bpng}:most25Config|" + 
            "..de/bpng}:most150Config|" + 
            "..de/bpng}:eclConfig|" + 
            "..de/bpng}:flexRayConfig|" + 
            "..de/bpng}:serialConfig|" + 
            "..de/bpng}:linConfig|" + 
            "..de/bpng}:analogConfig|" + 
            "..de/bpng}:digitalInConfig|" + 
            "..de/bpng}:analogReferencePair|" + 
            "..de/bpng}:digitalInThresholdRange|" + 
            "..de/bpng}:digitalOutConfig|" + 
            "..de/bpng}:wakeUpLineConfig|" + 
            "..de/bpng}:ethernetSpyConfig|" + 
            "..de/bpng}:digitalInSamplingIntervalRange|" + 
            "..de/bpng}:analogInSamplingIntervalChannelIdList|" + 
            "..de/bpng}:analogInSamplingIntervalRange|" + 
            "..de/bpng}:socketTypeRange|" + 
            "..de/bpng}:canFilter|" + 
            "..de/bpng}:ethernetSocketConfig|" + 
            "de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration|" + 
            "{http://www.braveto.de/bpng}:analogChannel|" + 
            "de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration|" + 
            "{http://www.braveto.de/bpng}:digitalInChannel|" + 
            "de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration|" + 
            "{http://www.braveto.de/bpng}:digitalOutChannel|" + 
            "de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration|" + 
            "{http://www.braveto.de/bpng}:most25Channel|" + 
            "..de/bpng}:most25FilterConfig|" + 
            "..de/bpng}:MDPFilterEntry-Group|" + 
            "de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration|" + 
            "{http://www.braveto.de/bpng}:most150Channel|" + 
            "..de/bpng}:most150FilterConfig|" + 
            "de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration|" + 
            "{http://www.braveto.de/bpng}:eclChannel|" + 
            "de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration|" + 
            "{http://www.braveto.de/bpng}:serialChannel|" + 
            "de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration|" + 
            "{http://www.braveto.de/bpng}:linChannel|" + 
            "de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration|" + 
            "{http://www.braveto.de/bpng}:flexRayCtrlConfig|" + 
            "..de/bpng}:flexRayChannelConfig|" + 
            "de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration|" + 
            "{http://www.braveto.de/bpng}:hsCanChannel|" + 
            "de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration|" + 
            "{http://www.braveto.de/bpng}:lsCanChannel|" + 
            "de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration|" + 
            "{http://www.braveto.de/bpng}:mtCanChannel", 
            "|||||||||||||||||||||||||||||||||de.braveto.bpng.client.log.fpga.JiBX_binding_01" + 
            "MOST150Configuration_access|||||||||||||||||",
            "|||||||||||||||||||||||||||||||||de.braveto.bpng.client.log.fpga.JiBX_binding_01" + 
            "MOST150Configuration_access|||||||||||||||||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", 
            "http://www.braveto.de/bpng" }, 
            new String[] { "", "", "", "" }, 
            "|||||||||||||||||||||||||||||||||MOST150Configuration|||||||||||||||||",
            "\u0001".repeat(33) + "\u0005" + "\u0001".repeat(17),  null,
            "{http://www.braveto.de/bpng}:MDPFilterEntry-Group|" + 
                "de.braveto.bpng.client.log.fpga.model.MDPFilterEntry|......" + 
                "JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_148||||||.......JiBX_" + 
                "binding_01_test_1_147|.......JiBX_binding_01_unmarshal_1_148|.......JiBX_binding" + 
                "_01_marshal_1_153|" + 
                "{http://www.braveto.de/bpng}:most150Channel|" + 
                "de.braveto.bpng.client.log.fpga.most150.model.Most150Channel|......" + 
                "JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_160||||||.......JiBX_" + 
                "binding_01_test_1_170|.......JiBX_binding_01_unmarshal_1_164|.......JiBX_binding" + 
                "_01_marshal_1_168|" + 
                "{http://www.braveto.de/bpng}:most150FilterConfig|" + 
                "de.braveto.bpng.client.log.fpga.most150.model.Most150FilterConfig|......" + 
                "JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_161||||||.......JiBX_" + 
                "binding_01_test_1_171|.......JiBX_binding_01_unmarshal_1_163|.......JiBX_binding" + 
                "_01_marshal_1_167",
            "\u0001".repeat(3), "", "", "",
            new String[] {  });
    }
    
    //  Get the JiBX compiler version used to generate the binding.
    
    public int getCompilerVersion() {
        return 196608;
    }
    
    //  Get the name of the JiBX compiler distribution used to generate the binding.
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    //  Get the type index for specified name.
    public int getTypeIndex(String name) {
        return -1;
    }
    
    //  Return static instance of factory.
    
    private static IBindingFactory m_inst;
    
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new de.braveto.bpng.client.log.fpga.most150.model.JiBX_binding_01Factory();
        }
        return m_inst;
    }
    
    //  Get the class list for this factory.
    private static String getClassList() {
        return "de.braveto.bpng.client.log.fpga.JiBX_binding_01AnalogConfiguration_access|......" +
                "JiBX_binding_01DigitalInConfiguration_access|......JiBX_binding_01DigitalOutCon" +
                "figuration_access|......JiBX_binding_01EclConfiguration_access|......JiBX_bindin" +
                "g_01FPGA_access|......JiBX_binding_01Factory|......JiBX_binding_01FlexRayConfig" +
                "uration_access|......JiBX_binding_01HsCanConfiguration_access|......JiBX_binding" +
                "_01LinConfiguration_access|......JiBX_binding_01LsCanConfiguration_access|......" +
                "JiBX_binding_01MOST150Configuration_access|......JiBX_binding_01MOST25Configurat" +
                "ion_access|......JiBX_binding_01MtCanConfiguration_access|......JiBX_binding_01M" +
                "ungeAdapter|......JiBX_binding_01SerialConfiguration_access|......JiBX_binding_0" +
                "2DigitalInConfiguration_access|......JiBX_binding_02FPGA_access|......JiBX_bindi" +
                "ng_02Factory|......JiBX_binding_02FlexRayConfiguration_access|......JiBX_binding" +
                "_02HsCanConfiguration_access|......JiBX_binding_02LinConfiguration_access|......" +
                "JiBX_binding_02LsCanConfiguration_access|......JiBX_binding_02MtCanConfiguration" +
                "_access|......JiBX_binding_02SerialConfiguration_access|......JiBX_binding_03FPGA" +
                "_access|......JiBX_binding_03Factory|......JiBX_binding_03HsCanConfiguration_acce" +
                "ss|......JiBX_binding_03LsCanConfiguration_access|......JiBX_binding_04FPGA_acce" +
                "ss|......JiBX_binding_04Factory|......JiBX_binding_05FPGA_access|......JiBX_bindi" +
                "ng_05Factory|......JiBX_binding_06FPGA_access|......JiBX_binding_06Factory|......" +
                "analog.JiBX_binding_01Factory|.......model.AnalogChannel|........AnalogConfigura" +
                "tion|......digitalin.model.DigitalInChannel|........DigitalInConfiguration|....." +
                "...JiBX_binding_01Factory|........JiBX_binding_02Factory|......digitalout.JiBX_bi" +
                "nding_01Factory|.......model.DigitalOutChannel|........DigitalOutConfiguration|" +
                "......ecl.model.EclChannel|........EclConfiguration|........JiBX_binding_01Facto" +
                "ry|......flexray.model.FlexRayChannelConfig|........FlexRayConfiguration|......" +
                "..FlexRayCtrlConfig|........JiBX_binding_01Factory|........JiBX_binding_02Factor" +
                "y|......hscan.JiBX_binding_01Factory|.......JiBX_binding_02Factory|.......JiBX_b" +
                "inding_03Factory|.......model.HsCanChannel|........HsCanConfiguration|......lin." +
                "JiBX_binding_01Factory|.......JiBX_binding_02Factory|.......model.LinChannel|...." +
                "....LinConfiguration|......lscan.model.JiBX_binding_01Factory|........JiBX_bindi" +
                "ng_02Factory|........JiBX_binding_03Factory|........LsCanChannel|........LsCanCo" +
                "nfiguration|......model.AnalogConfig|.......AnalogInSamplingIntervalChannelIdLis" +
                "t|.......AnalogInSamplingIntervalRange|.......AnalogReferencePair|.......Digital" +
                "InConfig|.......DigitalInSamplingIntervalRange|.......DigitalInThresholdRange|..." +
                "....DigitalOutConfig|.......EclConfig|.......EthernetSocketConfig|.......Ethernet" +
                "SpyConfig|.......FPGA|.......FlexRayConfig|.......HsCanConfig|.......LinConfig|..." +
                "....LsCanConfig|.......MDPFilterEntry|.......Most150Config|.......Most25Config|......." +
                "MtCanConfig|.......SerialConfig|.......SocketType|.......SocketTypeRange|.......Wa" +
                "keUpLineConfig|......most150.model.JiBX_binding_01Factory|........MOST150Configu" +
                "ration|........Most150Channel|........Most150FilterConfig|......most25.JiBX_bindi" +
                "ng_01Factory|.......model.MOST25Configuration|........Most25Channel|........Most" +
                "25FilterConfig|......mtcan.JiBX_binding_01Factory|.......JiBX_binding_02Factory|" +
                ".......model.MtCanChannel|........MtCanConfiguration|......serial.JiBX_binding_01F" +
                "actory|.......JiBX_binding_02Factory|.......model.SerialChannel|........SerialCo" +
                "nfiguration";
    }
}
