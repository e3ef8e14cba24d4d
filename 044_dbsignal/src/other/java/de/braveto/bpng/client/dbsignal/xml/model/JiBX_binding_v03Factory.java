/*
 * Registers the "binding_v03" binding with the JiBX runtime, so the signal model classes can be
 * read from and written to elements of one XML namespace. It shares the element list, namespace
 * pairs and class list with the v01 and v02 factories, and differs only in the element handlers
 * its mapping table names. A single instance is created lazily by getInstance. Its private
 * constructor passes every table to BindingFactoryBase at once, and no method changes them later.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

/**
 * JiBX binding factory class for the binding_v03 mapping definitions.
 */
public class JiBX_binding_v03Factory extends org.jibx.runtime.impl.BindingFactoryBase implements org.jibx.runtime.IBindingFactory
{
    //  static instance reference
    private static org.jibx.runtime.IBindingFactory m_inst;
    
    /**
     * Default constructor.
     */
    private JiBX_binding_v03Factory() {
        // Here CanSignal moves to v03 element handlers: JiBX_binding_v03_test_1_17 for the test,
        // and unmarshal and marshal _1_18. FlexRaySignal names v04 handlers (test, unmarshal and
        // marshal _1_16). LinSignal, AnalogInput and DigitalInput keep the v02 handlers that the
        // v02 factory also uses. Signal and ValueDescriptionTable keep their v01 handlers and
        // still have no attribute entries. Creation methods and attribute handlers stay v01 names
        // on every entry, so only the element handling of CanSignal and FlexRaySignal differs from
        // the v02 table.
        super("binding_v03", 0, 0, getClassList(), 
            "{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField", 
            "|||||||||||||||||", 
            "|||||||||||||||||", 
            new String[] { 
                "", "http://www.w3.org/XML/1998/namespace", 
                "http://www.w3.org/2001/XMLSchema-instance" 
            }, 
            new String[] { 
                "", "xml", "xsi" 
            }, 
            "|||||||||||||||||", 
            "\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001", 
            null, 
            "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v03_test_1_17|........JiBX_binding_v03_unmarshal_1_18|........JiBX_binding_v03_marshal_1_18|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v02_test_1_13|........JiBX_binding_v02_unmarshal_1_13|........JiBX_binding_v02_marshal_1_13|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v04_test_1_16|........JiBX_binding_v04_unmarshal_1_16|........JiBX_binding_v04_marshal_1_16|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_15|........JiBX_binding_v02_marshal_1_15|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_16|........JiBX_binding_v02_marshal_1_16|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9", 
            "\001\001\001\001\001\001\001", 
            "", 
            "", 
            "", 
            new String[] {
            });
    }
    
    //  compiler version access
    public int getCompilerVersion() {
        // Matches the value in the v01 and v02 factories; the runtime reads it through
        // IBindingFactory.
        return 196608;
    }
    
    //  compilation distribution access
    public String getCompilerDistribution() {
        // Constant label, the same string in all three factories.
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * The parameter is unused, so every URI, null too, yields -1 and no type index is ever found
     * through this factory.
     */
    public int getTypeIndex(String uri) {
        return -1;
    }
    
    /**
     * Get factory instance.
     * 
     * @return instance
     */
    public static org.jibx.runtime.IBindingFactory getInstance() {
        // The instance is made only when the field is still null, so the first call pays for
        // construction and later calls reuse the stored object.
        if (m_inst == null) {
            m_inst = new JiBX_binding_v03Factory();
        }
        return m_inst;
    }
    
    /**
     * One pipe-separated string, in the same order as the class lists of the other two factories.
     * A run of leading dots repeats that many segments of the previous name. For example,
     * "......RepetitionType" keeps six segments of FlexRayPositionField and so falls in the
     * flexray package. ".....xml.model.AnalogChannelDirection" keeps five and opens the xml.model
     * package for the names that follow.
     */
    private static String getClassList() {
        return
            "de.braveto.bpng.client.dbsignal.can.CanFDPositionField|......CanPositionField|......CanType|"+
            ".....ethernet.EthernetIPDUPositionField|......EthernetPositionField|......EthernetSOMEIPPositionField|"+
            "......EthernetSPDUPositionField|.....flexray.FlexRayPositionField|......RepetitionType|"+
            ".....lin.LinPositionField|.....xml.model.AnalogChannelDirection|.......AnalogInput|.......BusID|"+
            ".......CanSignal|.......DhcpType|.......DigitalInEdgeType|.......DigitalInMode|.......DigitalInput|"+
            ".......EthernetDevice|.......EthernetSignal|.......FlexRaySignal|.......FlexRayType|.......GpsSignal|"+
            ".......GpsSignalNames|.......JiBX_bindingFactory|.......JiBX_binding_v01Factory|"+
            ".......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02Factory|.......JiBX_binding_v03Factory|"+
            ".......JiBX_binding_v04Factory|.......JiBX_binding_v06Factory|.......License|.......LinSignal|"+
            ".......LoggerSignal|.......LoggerSignalNames|.......Position|.......Signal|.......SignalByteOrder|"+
            ".......SignalValueType|.......ValueDescriptionTable|.......ValueDescriptionTableEntry";
    }
}
