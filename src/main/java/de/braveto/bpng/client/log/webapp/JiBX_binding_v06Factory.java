package de.braveto.bpng.client.log.webapp;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v06Factory extends BindingFactoryBase implements IBindingFactory
{
    
    // static method for instantiating factory
    private static IBindingFactory m_inst;
    public int getCompilerVersion() { return 196608; }
    public String getCompilerDistribution() { return "jibx_1_2_5-SNAPSHOT"; }
    public int getTypeIndex(String name) { return -1; }
    public static IBindingFactory getInstance() {
        if (m_inst == null) m_inst = new JiBX_binding_v06Factory();
        return m_inst;
    }
    
    // utility method to get classes by name
    private static String getClassList() {
        return
            "de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|"+
            "......JiBX_binding_v01MungeAdapter|"+
            "......JiBX_binding_v01WebAppConfiguration_access|"+
            "......JiBX_binding_v02Factory|"+
            "......JiBX_binding_v02WebAppConfiguration_access|"+
            "......JiBX_binding_v03Factory|"+
            "......JiBX_binding_v03WebAppConfiguration_access|"+
            "......JiBX_binding_v04Factory|"+
            "......JiBX_binding_v04WebAppConfiguration_access|"+
            "......JiBX_binding_v05Factory|"+
            "......JiBX_binding_v05WebAppConfiguration_access|"+
            "......JiBX_binding_v06Factory|"+
            "......JiBX_binding_v06WebAppConfiguration_access|"+
            "......JiBX_binding_v07Factory|"+
            "......JiBX_binding_v07WebAppConfiguration_access|"+
            "......JiBX_binding_v08Factory|"+
            "......JiBX_binding_v08WebAppConfiguration_access|"+
            "......model.AnalogInputList|"+
            ".......CanSignalList|"+
            ".......DigitalInputList|"+
            ".......EthernetSignalList|"+
            ".......FlexRaySignalList|"+
            ".......GpsSignalList|"+
            ".......LinSignalList|"+
            ".......LoggerSignalList|"+
            ".......WebAppConfiguration";
    }
    
    // construction with parameters for base factory
    private JiBX_binding_v06Factory() {
        super("binding_v06", 0, 0, getClassList(), 
            "{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|"+
            "..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|"+
            "..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|"+
            "de.braveto.bpng.client.log.webapp.model.WebAppConfiguration|{http://www.braveto.de/bpng}:analogInputList|"+
            "..de/bpng}:digitalInputList|..de/bpng}:canSignalList|..de/bpng}:linSignalList|"+
            "..de/bpng}:flexRaySignalList|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|"+
            "..de/bpng}:loggerSignalList|..de/bpng}:gpsSignalList|..de/bpng}:ethernetSignal|"+
            "..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|"+
            "..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|"+
            "..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|"+
            "..de/bpng}:ethernetSOMEIPPositionField|..de/bpng}:ethernetSignalList", 
            "|||||||de.braveto.bpng.client.log.webapp.JiBX_binding_v06WebAppConfiguration_access|||||||||||||||||||", 
            "|||||||de.braveto.bpng.client.log.webapp.JiBX_binding_v06WebAppConfiguration_access|||||||||||||||||||", 
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" }, 
            new String[] { "", "", "", "" }, 
            "|||||||WebAppConfiguration|||||||||||||||||||", 
            "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", null, 
            "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng."+
            "client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAda"+
            "pter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_"+
            "v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX"+
            "_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSign"+
            "al|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......J"+
            "iBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||.."+
            "......JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unma"+
            "rshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........Ji"+
            "BX_binding_v03_test_1_17|........JiBX_binding_v03_unmarshal_1_18"+
            "|........JiBX_binding_v03_marshal_1_18|{http://www.braveto.de"+
            "/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.Lin"+
            "Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newin"+
            "stance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_"+
            "binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalA"+
            "ttr_1_10|........JiBX_binding_v02_test_1_13|........JiBX_binding"+
            "_v02_unmarshal_1_13|........JiBX_binding_v02_marshal_1_13|{http:"+
            "//www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client"+
            ".dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAda"+
            "pter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v"+
            "01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|...."+
            "....JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v04_t"+
            "est_1_16|........JiBX_binding_v04_unmarshal_1_16|........JiBX_bi"+
            "nding_v04_marshal_1_16|{http://www.braveto.de/bpng}:analogInp"+
            "ut|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|...."+
            "...JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1"+
            "2|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v"+
            "01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12"+
            "|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unm"+
            "arshal_1_15|........JiBX_binding_v02_marshal_1_15|{http://www.te"+
            "lemotive.de/bpng}:digitalInput|de.braveto.bpng.client.dbsigna"+
            "l.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.Ji"+
            "BX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrT"+
            "est_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX"+
            "_binding_v01_marshalAttr_1_13|........JiBX_binding_v02_test_1_15"+
            "|........JiBX_binding_v02_unmarshal_1_16|........JiBX_binding_v"+
            "02_marshal_1_16|{http://www.braveto.de/bpng}:valueDescription"+
            "Table|de.braveto.bpng.client.dbsignal.xml.model.ValueDescript"+
            "ionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_ne"+
            "winstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiB"+
            "X_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_"+
            "9|{http://www.braveto.de/bpng}:analogInputList|de.braveto."+
            "bpng.client.log.webapp.model.AnalogInputList|......JiBX_binding_"+
            "v01MungeAdapter.JiBX_binding_v01_newinstance_1_3|||.......JiBX_b"+
            "inding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAttr_"+
            "1_3|.......JiBX_binding_v01_marshalAttr_1_14|.......JiBX_binding"+
            "_v01_test_1_23|.......JiBX_binding_v03_unmarshal_1_27|.......JiB"+
            "X_binding_v03_marshal_1_35|{http://www.braveto.de/bpng}:digit"+
            "alInputList|de.braveto.bpng.client.log.webapp.model.DigitalIn"+
            "putList|......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newins"+
            "tance_1_1|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_bi"+
            "nding_v01_unmarshalAttr_1_1|.......JiBX_binding_v01_marshalAttr"+
            "_1_13|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_v03"+
            "_unmarshal_1_25|.......JiBX_binding_v03_marshal_1_33|{http://www"+
            ".braveto.de/bpng}:canSignalList|de.braveto.bpng.client.log"+
            ".webapp.model.CanSignalList|......JiBX_binding_v01MungeAdapter.J"+
            "iBX_binding_v01_newinstance_1_5|||.......JiBX_binding_v01_attrTe"+
            "st_1_23|.......JiBX_binding_v01_unmarshalAttr_1_5|.......JiBX_bi"+
            "nding_v01_marshalAttr_1_16|.......JiBX_binding_v01_test_1_23|..."+
            "....JiBX_binding_v05_unmarshal_1_45|.......JiBX_binding_v05_mars"+
            "hal_1_47|{http://www.braveto.de/bpng}:linSignalList|de.braveto"+
            ".bpng.client.log.webapp.model.LinSignalList|......JiBX_bindi"+
            "ng_v01MungeAdapter.JiBX_binding_v01_newinstance_1_7|||.......JiB"+
            "X_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAtt"+
            "r_1_7|.......JiBX_binding_v01_marshalAttr_1_18|.......JiBX_bindi"+
            "ng_v01_test_1_23|.......JiBX_binding_v03_unmarshal_1_29|.......J"+
            "iBX_binding_v03_marshal_1_37|{http://www.braveto.de/bpng}:fle"+
            "xRaySignalList|de.braveto.bpng.client.log.webapp.model.FlexRa"+
            "ySignalList|......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_"+
            "newinstance_1_9|||.......JiBX_binding_v01_attrTest_1_23|.......Ji"+
            "BX_binding_v01_unmarshalAttr_1_9|.......JiBX_binding_v01_marshal"+
            "Attr_1_20|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_"+
            "v04_unmarshal_1_41|.......JiBX_binding_v04_marshal_1_43|{http://"+
            "www.braveto.de/bpng}:loggerSignal|de.braveto.bpng.client.d"+
            "bsignal.xml.model.LoggerSignal|.......JiBX_binding_v01MungeAdapt"+
            "er.JiBX_binding_newinstance_1_19|||........JiBX_binding_v01_attr"+
            "Test_1_1|........JiBX_binding_unmarshalAttr_1_19|........JiBX_bi"+
            "nding_marshalAttr_1_19|........JiBX_binding_test_1_19|........Ji"+
            "BX_binding_unmarshal_1_19|........JiBX_binding_marshal_1_19|{htt"+
            "p://www.braveto.de/bpng}:gpsSignal|de.braveto.bpng.client."+
            "dbsignal.xml.model.GpsSignal|.......JiBX_binding_v01MungeAdapter"+
            ".JiBX_binding_newinstance_1_20|||........JiBX_binding_v01_attrTe"+
            "st_1_1|........JiBX_binding_unmarshalAttr_1_20|........JiBX_bind"+
            "ing_marshalAttr_1_20|........JiBX_binding_test_1_19|........JiBX"+
            "_binding_unmarshal_1_20|........JiBX_binding_marshal_1_20|{http"+
            "://www.braveto.de/bpng}:loggerSignalList|de.braveto.bpng.c"+
            "lient.log.webapp.model.LoggerSignalList|......JiBX_binding_v01Mu"+
            "ngeAdapter.JiBX_binding_v06_newinstance_1_48|||.......JiBX_bindin"+
            "g_v01_attrTest_1_23|.......JiBX_binding_v06_unmarshalAttr_1_48|"+
            ".......JiBX_binding_v06_marshalAttr_1_53|.......JiBX_binding_v01"+
            "_test_1_23|.......JiBX_binding_v06_unmarshal_1_50|.......JiBX_bi"+
            "nding_v06_marshal_1_54|{http://www.braveto.de/bpng}:gpsSignal"+
            "List|de.braveto.bpng.client.log.webapp.model.GpsSignalList|.."+
            "....JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_"+
            "50|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v"+
            "06_unmarshalAttr_1_50|.......JiBX_binding_v06_marshalAttr_1_54|"+
            ".......JiBX_binding_v01_test_1_23|.......JiBX_binding_v06_unmars"+
            "hal_1_52|.......JiBX_binding_v06_marshal_1_56", 
            "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", "binding", "de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory", 
            "\ub641\u9518", new String[1]);
    }
}
