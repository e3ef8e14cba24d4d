package de.braveto.bpng.client.log.global;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_globalbinding_v01Factory extends BindingFactoryBase implements IBindingFactory
{

    //
    // Constructor
    //
    private JiBX_globalbinding_v01Factory() {
        super(
            "globalbinding_v01",
            0,
            0,
            getClassList(),
            "{http://www.braveto.de/bpng}:macFilter|..de/bpng}:ipFilter|..de/bpng}:vlanFilter|..de/bpng}:portFilter|..de/bpng}:canFilter",
            "||||",
            "||||",
            new String[] {
                "",
                "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance"
            },
            new String[] {
                "",
                "xml",
                "xsi"
            },
            "||||",
            "\u0001\u0001\u0001\u0001\u0001",
            null,
            "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17",
            "\u0001",
            "",
            "",
            "",
            new String[] {}
        );

    }

    //
    // Methods from org.jibx.runtime.IBindingFactory not defined in the parent class
    //
    public int getCompilerVersion() {

        return 196608;

    }

    public String getCompilerDistribution() {

        return "jibx_1_2_5-SNAPSHOT";

    }

    public int getTypeIndex(String name) {

        return -1;

    }

    //
    // Main instance creation method
    //
    private static IBindingFactory m_inst;
    public static IBindingFactory getInstance() {

        if (m_inst == null) {
            m_inst = new JiBX_globalbinding_v01Factory();
        }
        
        return m_inst;

    }

    //
    // Support method for static list of class names
    //
    private static String getClassList() {

        return "de.braveto.bpng.client.log.global.AnalogChannelDirection|......BroadRReachMode|......BusID|......CanBaudRate|......CanFilter|......CanType|......DhcpType|......DigitalInEdgeType|......DigitalInMode|......DigitalInPolarity|......DigitalInProtocol|......EthernetDevice|......EthernetSpeed|......FlexRayBaudRate|......HsCanFdDataBaudRate|......HsCanFdVersion|......JiBX_globalbinding_v01Factory|......License|......LinBaudRate|......LinSamplePosition|......LinVersion|......SerialBaudRate|......SerialDataBits|......SerialParity|......SerialProtocolType|......SerialStopBits|......SerialTransceiver|......SocketType|......TransceiverType|......filter.EthernetFilter|.......FilterMode|.......JiBX_bindingEthernetFilter_v01Factory|.......JiBX_bindingEthernetFilter_v01MungeAdapter|.......JiBX_bindingEthernetFilter_v02Factory|.......JiBX_bindingEthernetFilter_v03Factory";

    }

}
