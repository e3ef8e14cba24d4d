package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Binding factory implementation class.
 */
public class JiBX_binding_v03Factory extends BindingFactoryBase implements IBindingFactory
{
    // static reference to singleton instance
    private static IBindingFactory m_inst;
    
    /**
     * Constructor for binding factory class.
     */
    private JiBX_binding_v03Factory() {
        super(
            "binding_v03",
            0, 0,
            getClassList(),
            "de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration|{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:ccpConfig|..de/bpng}:ccpDeviceConfig|..de/bpng}:ccpTransport|..de/bpng}:a2lInfoType|..de/bpng}:xcpConfig|..de/bpng}:xcpDeviceConfig|..de/bpng}:canTransport|..de/bpng}:ethernetTransport|..de/bpng}:blockSupportType",
            "de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03CCPXCPConfiguration_access||||||||||||||||",
            "de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03CCPXCPConfiguration_access||||||||||||||||",
            new String[] {
                "", // default namespace
                "http://www.w3.org/XML/1998/namespace", // xml namespace
                "http://www.w3.org/2001/XMLSchema-instance", // xsi namespace
                "http://www.braveto.de/bpng", // bpng namespace
            },
            new String[] {
                "", "", "", ""
            },
            "CCPXCPConfiguration||||||||||||||||",
            "\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
            null,
            "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v01_test_1_10|........JiBX_binding_v01_unmarshal_1_10|........JiBX_binding_v01_marshal_1_11|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v01_test_1_11|........JiBX_binding_v01_unmarshal_1_11|........JiBX_binding_v01_marshal_1_12|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12||||{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13||||{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:ccpConfig|de.braveto.bpng.client.ccpxcp.model.configuration.CcpConfig|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_14|||........JiBX_binding_v02_attrTest_1_14|........JiBX_binding_v02_unmarshalAttr_1_14|........JiBX_binding_v02_marshalAttr_1_14|........JiBX_binding_v02_test_1_14|........JiBX_binding_v03_unmarshal_1_18|........JiBX_binding_v02_marshal_1_15|{http://www.braveto.de/bpng}:ccpDeviceConfig|de.braveto.bpng.client.ccpxcp.model.configuration.CCPDeviceConfig|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_1||||||........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_4|........JiBX_binding_v02_marshal_1_10|{http://www.braveto.de/bpng}:ccpTransport|de.braveto.bpng.client.ccpxcp.model.configuration.CCPTransport|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_17||||||........JiBX_binding_v02_test_1_16|........JiBX_binding_v02_unmarshal_1_6|........JiBX_binding_v02_marshal_1_12|{http://www.braveto.de/bpng}:a2lInfoType|de.braveto.bpng.client.ccpxcp.model.configuration.A2lInfoType|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_2||||||........JiBX_binding_v02_test_1_17|........JiBX_binding_v02_unmarshal_1_2|........JiBX_binding_v02_marshal_1_8|{http://www.braveto.de/bpng}:xcpConfig|de.braveto.bpng.client.ccpxcp.model.configuration.XcpConfig|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_18|||........JiBX_binding_v02_attrTest_1_14|........JiBX_binding_v03_unmarshalAttr_1_18|........JiBX_binding_v03_marshalAttr_1_28|........JiBX_binding_v03_test_1_36|........JiBX_binding_v03_unmarshal_1_27|........JiBX_binding_v03_marshal_1_35|{http://www.braveto.de/bpng}:xcpDeviceConfig|de.braveto.bpng.client.ccpxcp.model.configuration.XCPDeviceConfig|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_19||||||........JiBX_binding_v03_test_1_37|........JiBX_binding_v03_unmarshal_1_21|........JiBX_binding_v03_marshal_1_29|{http://www.braveto.de/bpng}:canTransport|de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_22||||||........JiBX_binding_v03_test_1_38|........JiBX_binding_v03_unmarshal_1_23|........JiBX_binding_v03_marshal_1_31|{http://www.braveto.de/bpng}:ethernetTransport|de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_24||||||........JiBX_binding_v03_test_1_39|........JiBX_binding_v03_unmarshal_1_25|........JiBX_binding_v03_marshal_1_33|{http://www.braveto.de/bpng}:blockSupportType|de.braveto.bpng.client.ccpxcp.model.configuration.BlockSupportType|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_20||||||........JiBX_binding_v03_test_1_40|........JiBX_binding_v03_unmarshal_1_20|........JiBX_binding_v03_marshal_1_28",
            "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
            "binding_v01",
            "de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory",
            "\u8224\ufb6d",
            new String[1]
        );
    }
    
    /**
     * Get binding compiler version.
     * 
     * @return binding compiler version
     */
    public int getCompilerVersion() {
        return 196608;
    }
    
    /**
     * Get binding compiler distribution information.
     * 
     * @return distribution information
     */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Get type index for specified name.
     * 
     * @param name
     * @return always -1
     */
    public int getTypeIndex(String name) {
        return -1;
    }
    
    /**
     * Get singleton instance.
     * 
     * @return instance
     */
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v03Factory();
        }
        return m_inst;
    }
    
    /**
     * Get list of supported model classes for bound mappings.
     * 
     * @return pipe-separated list of classes
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.ccpxcp.model.configuration.A2lInfoType|" +
            ".......BlockSupportType|" +
            ".......CANTransport|" +
            ".......CCPDeviceConfig|" +
            ".......CCPTransport|" +
            ".......CCPXCPConfiguration|" +
            ".......CcpConfig|" +
            ".......EcuByteOrderType|" +
            ".......EthernetTransport|" +
            ".......JiBX_binding_v01CCPXCPConfiguration_access|" +
            ".......JiBX_binding_v01Factory|" +
            ".......JiBX_binding_v01MungeAdapter|" +
            ".......JiBX_binding_v02CCPXCPConfiguration_access|" +
            ".......JiBX_binding_v02Factory|" +
            ".......JiBX_binding_v03CCPXCPConfiguration_access|" +
            ".......JiBX_binding_v03Factory|" +
            ".......JiBX_binding_v04CCPXCPConfiguration_access|" +
            ".......JiBX_binding_v04Factory|" +
            ".......JiBX_binding_v05CCPXCPConfiguration_access|" +
            ".......JiBX_binding_v05Factory|" +
            ".......JiBX_binding_v06CCPXCPConfiguration_access|" +
            ".......JiBX_binding_v06Factory|" +
            ".......JiBX_binding_v07CCPXCPConfiguration_access|" +
            ".......JiBX_binding_v07Factory|" +
            ".......ProtocolVersionType|" +
            ".......TransportVersionType|" +
            ".......XCPDeviceConfig|" +
            ".......XcpConfig";
    }
}
