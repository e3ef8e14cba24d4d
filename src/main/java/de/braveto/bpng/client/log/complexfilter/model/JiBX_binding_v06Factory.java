package de.braveto.bpng.client.log.complexfilter.model;

/**
 * Object-oriented wrapping factory for binding definition.
 */
public class JiBX_binding_v06Factory extends org.jibx.runtime.impl.BindingFactoryBase
	implements org.jibx.runtime.IBindingFactory
{
	// singleton instance for binding
	private static org.jibx.runtime.IBindingFactory instance;
    
    // private constructor, used by getInstance()
    private JiBX_binding_v06Factory() {
        super("binding_v06", 0, 0, getClassList(), "{http://www.braveto.de/bpng}:canFilter|..de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|de.braveto.bpng.client.log.complexfilter.model.ComplexFilter|{http://www.braveto.de/bpng}:canSignalList|..de/bpng}:signalItem|..de/bpng}:filter|..de/bpng}:linSignalList|..de/bpng}:flexRaySignalList|..de/bpng}:digitalInputList|..de/bpng}:analogInputList|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField|..de/bpng}:ethernetSignalList|..de/bpng}:flexRayPduPositionField", "||||||||de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06ComplexFilter_access||||||||||||||||||||", "||||||||de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06ComplexFilter_access||||||||||||||||||||", new String[] {
            "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", 
            "http://www.braveto.de/bpng"
        }, new String[] {
            "", "", "", "", 
        }, "||||||||ComplexFilterConfiguration||||||||||||||||||||", "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", null, "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v06_test_1_20|........JiBX_binding_v06_unmarshal_1_20|........JiBX_binding_v06_marshal_1_20|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v06_test_1_21|........JiBX_binding_v06_unmarshal_1_27|........JiBX_binding_v06_marshal_1_31|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v06_test_1_31|........JiBX_binding_v06_unmarshal_1_33|........JiBX_binding_v06_marshal_1_35|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v06_test_1_35|........JiBX_binding_v06_unmarshal_1_37|........JiBX_binding_v06_marshal_1_39|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12|........JiBX_binding_v06_test_1_39|........JiBX_binding_v06_unmarshal_1_39|........JiBX_binding_v06_marshal_1_40|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........JiBX_binding_v06_test_1_39|........JiBX_binding_v06_unmarshal_1_40|........JiBX_binding_v06_marshal_1_41|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:canSignalList|de.braveto.bpng.client.log.complexfilter.model.CanSignalList|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1||||||........JiBX_binding_v01_test_1_12|........JiBX_binding_v06_unmarshal_1_39|........JiBX_binding_v06_marshal_1_51|{http://www.braveto.de/bpng}:signalItem|de.braveto.bpng.client.log.complexfilter.model.SignalItem|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_4|||........JiBX_binding_v01_attrTest_1_12|........JiBX_binding_v01_unmarshalAttr_1_4|........JiBX_binding_v01_marshalAttr_1_8||||{http://www.braveto.de/bpng}:filter|de.braveto.bpng.client.log.complexfilter.model.Filter|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_3||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_5|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignalList|de.braveto.bpng.client.log.complexfilter.model.LinSignalList|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_13||||||........JiBX_binding_v01_test_1_12|........JiBX_binding_v06_unmarshal_1_41|........JiBX_binding_v06_marshal_1_53|{http://www.braveto.de/bpng}:flexRaySignalList|de.braveto.bpng.client.log.complexfilter.model.FlexRaySignalList|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_15||||||........JiBX_binding_v01_test_1_12|........JiBX_binding_v06_unmarshal_1_43|........JiBX_binding_v06_marshal_1_55|{http://www.braveto.de/bpng}:digitalInputList|de.braveto.bpng.client.log.complexfilter.model.DigitalInputList|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_23||||||........JiBX_binding_v01_test_1_12|........JiBX_binding_v06_unmarshal_1_45|........JiBX_binding_v06_marshal_1_57|{http://www.braveto.de/bpng}:analogInputList|de.braveto.bpng.client.log.complexfilter.model.AnalogInputList|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_25||||||........JiBX_binding_v01_test_1_12|........JiBX_binding_v06_unmarshal_1_47|........JiBX_binding_v06_marshal_1_59|{http://www.braveto.de/bpng}:loggerSignal|de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_19|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_19|........JiBX_binding_marshalAttr_1_19|........JiBX_binding_test_1_19|........JiBX_binding_unmarshal_1_19|........JiBX_binding_marshal_1_19|{http://www.braveto.de/bpng}:gpsSignal|de.braveto.bpng.client.dbsignal.xml.model.GpsSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_20|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_20|........JiBX_binding_marshalAttr_1_20|........JiBX_binding_test_1_19|........JiBX_binding_unmarshal_1_20|........JiBX_binding_marshal_1_20|{http://www.braveto.de/bpng}:ethernetSignal|de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_42|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v06_unmarshalAttr_1_42|........JiBX_binding_v06_marshalAttr_1_42|........JiBX_binding_v06_test_1_31|........JiBX_binding_v06_unmarshal_1_49|........JiBX_binding_v06_marshal_1_55|{http://www.braveto.de/bpng}:canPositionField|de.braveto.bpng.client.dbsignal.can.CanPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_23||||||........JiBX_binding_v06_test_1_55|........JiBX_binding_v06_unmarshal_1_23|........JiBX_binding_v06_marshal_1_27|{http://www.braveto.de/bpng}:canFDPositionField|de.braveto.bpng.client.dbsignal.can.CanFDPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_24||||||........JiBX_binding_v06_test_1_56|........JiBX_binding_v06_unmarshal_1_24|........JiBX_binding_v06_marshal_1_28|{http://www.braveto.de/bpng}:linPositionField|de.braveto.bpng.client.dbsignal.lin.LinPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_31||||||........JiBX_binding_v06_test_1_57|........JiBX_binding_v06_unmarshal_1_31|........JiBX_binding_v06_marshal_1_33|{http://www.braveto.de/bpng}:flexRayPositionField|de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_35||||||........JiBX_binding_v06_test_1_58|........JiBX_binding_v06_unmarshal_1_35|........JiBX_binding_v06_marshal_1_37|{http://www.braveto.de/bpng}:ethernetPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_43||||||........JiBX_binding_v06_test_1_59|........JiBX_binding_v06_unmarshal_1_43|........JiBX_binding_v06_marshal_1_49|{http://www.braveto.de/bpng}:ethernetIPDUPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_44||||||........JiBX_binding_v06_test_1_60|........JiBX_binding_v06_unmarshal_1_44|........JiBX_binding_v06_marshal_1_50|{http://www.braveto.de/bpng}:ethernetSPDUPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_45||||||........JiBX_binding_v06_test_1_61|........JiBX_binding_v06_unmarshal_1_45|........JiBX_binding_v06_marshal_1_51|{http://www.braveto.de/bpng}:ethernetSOMEIPPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_46||||||........JiBX_binding_v06_test_1_62|........JiBX_binding_v06_unmarshal_1_46|........JiBX_binding_v06_marshal_1_52|{http://www.braveto.de/bpng}:ethernetSignalList|de.braveto.bpng.client.log.complexfilter.model.EthernetSignalList|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_47||||||........JiBX_binding_v01_test_1_12|........JiBX_binding_v06_unmarshal_1_49|........JiBX_binding_v06_marshal_1_61", "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", "binding_v06|globalbinding_v01", "de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|....log.global.JiBX_globalbinding_v01Factory", "\u842e\u08b1\u1842\u8e12", new String[2]);
    }
    
    /**
     * Get compiler version for code generated by binding compiler.
     * 
     * @return compiler version as int
     */
    public int getCompilerVersion() {
        return 0x30000;
    }
    
    /**
     * Get compiler distribution for code generated by binding compiler.
     * 
     * @return compiler distribution as String
     */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Get index for type if defined in this binding.
     * 
     * @param name
     *            binding type name
     * @return index for type (-1 if not present)
     */
    public int getTypeIndex(String name) {
        return -1;
    }
    
    /**
     * Get singleton instance of this factory.
     * 
     * @return singleton instance
     */
    public static org.jibx.runtime.IBindingFactory getInstance() {
        if (instance == null) {
            instance = new JiBX_binding_v06Factory();
        }
        return instance;
    }
    
    /**
     * Get list of all classes used by the bindings.
     * 
     * @return class list as a string
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.complexfilter.model.AnalogInputList|"
          +     ".......CanSignalList|"
          +     ".......ComplexFilter|"
          +     ".......DigitalInputList|"
          +     ".......EthernetSignalList|"
          +     ".......Filter|"
          +     ".......FlexRaySignalList|"
          +     ".......JiBX_binding_v01ComplexFilter_access|"
          +     ".......JiBX_binding_v01Factory|"
          +     ".......JiBX_binding_v01MungeAdapter|"
          +     ".......JiBX_binding_v02ComplexFilter_access|"
          +     ".......JiBX_binding_v02Factory|"
          +     ".......JiBX_binding_v03ComplexFilter_access|"
          +     ".......JiBX_binding_v03Factory|"
          +     ".......JiBX_binding_v04ComplexFilter_access|"
          +     ".......JiBX_binding_v04Factory|"
          +     ".......JiBX_binding_v05ComplexFilter_access|"
          +     ".......JiBX_binding_v05Factory|"
          +     ".......JiBX_binding_v06ComplexFilter_access|"
          +     ".......JiBX_binding_v06Factory|"
          +     ".......JiBX_binding_v07ComplexFilter_access|"
          +     ".......JiBX_binding_v07Factory|"
          +     ".......LinSignalList|"
          +     ".......SignalItem";
    }
}
