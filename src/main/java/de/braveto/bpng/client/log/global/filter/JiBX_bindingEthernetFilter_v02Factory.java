package de.braveto.bpng.client.log.global.filter;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingEthernetFilter_v02Factory
            extends BindingFactoryBase
            implements IBindingFactory {
    
    private static IBindingFactory m_inst;
    
    private JiBX_bindingEthernetFilter_v02Factory() {
        super("bindingEthernetFilter_v02", 0, 0,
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
                        + ".JiBX_bindingEthernetFilter_v01_newinstance_1_0||||||........JiBX_bin"
                        + "dingEthernetFilter_v02_test_1_9|........JiBX_bindingEthernetFilter_v02"
                        + "_unmarshal_1_9|........JiBX_bindingEthernetFilter_v02_marshal_1_9|{ht"
                        + "tp://www.braveto.de/bpng}:ipFilter|de.braveto.bpng.client.log.gl"
                        + "obal.filter.EthernetFilter|.......JiBX_bindingEthernetFilter_v01Munge"
                        + "Adapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0||||||........Ji"
                        + "BX_bindingEthernetFilter_v02_test_1_10|........JiBX_bindingEthernetFi"
                        + "lter_v02_unmarshal_1_10|........JiBX_bindingEthernetFilter_v02_marsha"
                        + "l_1_10|{http://www.braveto.de/bpng}:vlanFilter|de.braveto.bpng.cl"
                        + "ient.log.global.filter.EthernetFilter|.......JiBX_bindingEthernetFilte"
                        + "r_v01MungeAdapter.JiBX_bindingEthernetFilter_v01_newinstance_1_0|||||"
                        + "|........JiBX_bindingEthernetFilter_v02_test_1_11|........JiBX_binding"
                        + "EthernetFilter_v02_unmarshal_1_11|........JiBX_bindingEthernetFilter_v"
                        + "02_marshal_1_11",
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
            m_inst = new JiBX_bindingEthernetFilter_v02Factory();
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
