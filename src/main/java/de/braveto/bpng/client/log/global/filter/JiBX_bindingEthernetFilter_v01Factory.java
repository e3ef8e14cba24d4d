package de.braveto.bpng.client.log.global.filter;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingEthernetFilter_v01Factory
            extends BindingFactoryBase
            implements IBindingFactory {
    
    private static IBindingFactory m_inst;
    
    private JiBX_bindingEthernetFilter_v01Factory() {
        super("bindingEthernetFilter_v01", 0, 0,
                getClassList(),
                "{http://www.braveto.de/bpng}:macFilter|..de/bpng}:ipFilter"
                        + "|..de/bpng}:vlanFilter|..de/bpng}:portFilter|..de/bpng}:canFilter",
                "||||", "||||",
                new String[] {"", "http://www.w3.org/XML/1998/namespace",
                    "http://www.w3.org/2001/XMLSchema-instance"},
                new String[] {"", "xml", "xsi"},
                "||||",
                "\u0001\u0001\u0001\u0001\u0001",
                null,
                "{http://www.braveto.de/bpng}:macFilter|de.braveto.bpng.client.log.global"
                        + ".filter.EthernetFilter|.......JiBX_bindingEthernetFilter_v01MungeAdapter"
                        + ".JiBX_bindingEthernetFilter_v01_newinstance_1_0||||||........JiBX_bindin"
                        + "gEthernetFilter_v01_test_1_1|........JiBX_bindingEthernetFilter_v01_unma"
                        + "rshal_1_2|........JiBX_bindingEthernetFilter_v01_marshal_1_3|{http://ww"
                        + "w.braveto.de/bpng}:ipFilter|de.braveto.bpng.client.log.global.filt"
                        + "er.EthernetFilter|.......JiBX_bindingEthernetFilter_v01MungeAdapter.JiB"
                        + "X_bindingEthernetFilter_v01_newinstance_1_0||||||........JiBX_binding"
                        + "EthernetFilter_v01_test_1_4|........JiBX_bindingEthernetFilter_v01_unma"
                        + "rshal_1_5|........JiBX_bindingEthernetFilter_v01_marshal_1_6|{http://ww"
                        + "w.braveto.de/bpng}:vlanFilter|de.braveto.bpng.client.log.global.fi"
                        + "lter.EthernetFilter|.......JiBX_bindingEthernetFilter_v01MungeAdapter.J"
                        + "iBX_bindingEthernetFilter_v01_newinstance_1_0||||||........JiBX_bindi"
                        + "ngEthernetFilter_v01_test_1_7|........JiBX_bindingEthernetFilter_v01_unm"
                        + "arshal_1_8|........JiBX_bindingEthernetFilter_v01_marshal_1_9",
                "\u0001\u0001\u0001",
                "", "", "", new String[0]);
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
        if (m_inst == null) {
            m_inst = new JiBX_bindingEthernetFilter_v01Factory();
        }
        return m_inst;
    }
    
    private static String getClassList() {
        return "de.braveto.bpng.client.log.global.AnalogChannelDirection|......BroadRReachMode"
                + "|......BusID|......CanBaudRate|......CanFilter|......CanType|......DhcpType"
                + "|......DigitalInEdgeType|......DigitalInMode|......DigitalInPolarity|......Digi"
                + "talInProtocol|......EthernetDevice|......EthernetSpeed|......FlexRayBaudRate|.."
                + "....HsCanFdDataBaudRate|......HsCanFdVersion|......JiBX_globalbinding_v01Factory"
                + "|......License|......LinBaudRate|......LinSamplePosition|......LinVersion|......"
                + "SerialBaudRate|......SerialDataBits|......SerialParity|......SerialProtocolType"
                + "|......SerialStopBits|......SerialTransceiver|......SocketType|......TransceiverType"
                + "|......filter.EthernetFilter|.......FilterMode|.......JiBX_bindingEthernetFilter_v01"
                + "Factory|.......JiBX_bindingEthernetFilter_v01MungeAdapter|.......JiBX_bindingEthe"
                + "rnetFilter_v02Factory|.......JiBX_bindingEthernetFilter_v03Factory";
    }
}
