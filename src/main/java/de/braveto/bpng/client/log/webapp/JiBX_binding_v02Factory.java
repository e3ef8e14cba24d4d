package de.braveto.bpng.client.log.webapp;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

@SuppressWarnings("all")
public class JiBX_binding_v02Factory extends BindingFactoryBase implements IBindingFactory
{



    private static IBindingFactory m_inst;

    private JiBX_binding_v02Factory() {
        super("binding_v02", 0, 0, getClassList(), "{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|de.braveto.bpng.client.log.webapp.model.WebAppConfiguration|{http://www.braveto.de/bpng}:analogInputList|..de/bpng}:digitalInputList|..de/bpng}:canSignalList|..de/bpng}:linSignalList|..de/bpng}:flexRaySignalList|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:loggerSignalList|..de/bpng}:gpsSignalList|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField|..de/bpng}:ethernetSignalList", "|||||||de.braveto.bpng.client.log.webapp.JiBX_binding_v02WebAppConfiguration_access|||||||||||||||||||", "|||||||de.braveto.bpng.client.log.webapp.JiBX_binding_v02WebAppConfiguration_access|||||||||||||||||||", new String[] {
                "", "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.braveto.de/bpng"
        }, new String[] {
                "", "",
                "",
                ""
        }, "|||||||WebAppConfiguration|||||||||||||||||||", "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", null, "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v01_test_1_10|........JiBX_binding_v01_unmarshal_1_10|........JiBX_binding_v01_marshal_1_11|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v01_test_1_11|........JiBX_binding_v01_unmarshal_1_11|........JiBX_binding_v01_marshal_1_12|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12||||{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13||||{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:analogInputList|de.braveto.bpng.client.log.webapp.model.AnalogInputList|......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_3|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAttr_1_3|.......JiBX_binding_v01_marshalAttr_1_14|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_v01_unmarshal_1_5|.......JiBX_binding_v01_marshal_1_16|{http://www.braveto.de/bpng}:digitalInputList|de.braveto.bpng.client.log.webapp.model.DigitalInputList|......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAttr_1_1|.......JiBX_binding_v01_marshalAttr_1_13|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_v01_unmarshal_1_3|.......JiBX_binding_v01_marshal_1_14|{http://www.braveto.de/bpng}:canSignalList|de.braveto.bpng.client.log.webapp.model.CanSignalList|......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_5|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAttr_1_5|.......JiBX_binding_v01_marshalAttr_1_16|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_v01_unmarshal_1_7|.......JiBX_binding_v01_marshal_1_18|{http://www.braveto.de/bpng}:linSignalList|de.braveto.bpng.client.log.webapp.model.LinSignalList|......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_7|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAttr_1_7|.......JiBX_binding_v01_marshalAttr_1_18|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_v01_unmarshal_1_9|.......JiBX_binding_v01_marshal_1_20|{http://www.braveto.de/bpng}:flexRaySignalList|de.braveto.bpng.client.log.webapp.model.FlexRaySignalList|......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_9|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAttr_1_9|.......JiBX_binding_v01_marshalAttr_1_20|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_v01_unmarshal_1_11|.......JiBX_binding_v01_marshal_1_22", "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", "binding_v01", "de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory", "\u8224\ufb6d", new String[1]);
    }

    public int getCompilerVersion() {
        return 0x00030000;
    }

    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    public int getTypeIndex(String uri) {
        return -1;
    }

    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v02Factory();
        }
        return m_inst;
    }

    private static String getClassList() {
        return "de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|......JiBX_binding_v01MungeAdapter|......JiBX_binding_v01WebAppConfiguration_access|......JiBX_binding_v02Factory|......JiBX_binding_v02WebAppConfiguration_access|......JiBX_binding_v03Factory|......JiBX_binding_v03WebAppConfiguration_access|......JiBX_binding_v04Factory|......JiBX_binding_v04WebAppConfiguration_access|......JiBX_binding_v05Factory|......JiBX_binding_v05WebAppConfiguration_access|......JiBX_binding_v06Factory|......JiBX_binding_v06WebAppConfiguration_access|......JiBX_binding_v07Factory|......JiBX_binding_v07WebAppConfiguration_access|......JiBX_binding_v08Factory|......JiBX_binding_v08WebAppConfiguration_access|......model.AnalogInputList|.......CanSignalList|.......DigitalInputList|.......EthernetSignalList|.......FlexRaySignalList|.......GpsSignalList|.......LinSignalList|.......LoggerSignalList|.......WebAppConfiguration";
    }
}
