/*
 * Supplies the JiBX runtime with one binding factory that ties signal, input, value-table and
 * position-field model classes to qualified XML element names and to the static methods that
 * create, test, unmarshal and marshal each of them. All of that mapping data is packed into
 * strings handed once to the BindingFactoryBase constructor. getInstance builds the factory on its
 * first call and returns the same object after that. The class list from getClassList goes to the
 * same constructor. The CAN filter mapping points into a separate global binding, whose name and
 * factory class are passed as the last constructor arguments.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Keeps no state beyond the inherited base data. Callers can only reach it through getInstance,
 * because the constructor is private. Its own methods only supply data to the base class and give
 * fixed answers.
 */
public class JiBX_binding_v06Factory extends BindingFactoryBase implements IBindingFactory
{
    // singleton instance of the class
    private static IBindingFactory m_inst;
    
    // constructor configures base with all information on available mappings
    private JiBX_binding_v06Factory() {
        // Arguments are positional and aligned by index. The first long string holds 20
        // pipe-separated element names. A leading run of dots reuses that many dot-separated parts
        // of the previous name, so "..de/bpng}:signal-Group" keeps the first two parts of the
        // canFilter URI and changes only the local name. Each 19-pipe string has one empty field
        // per name. The URI and prefix arrays pair by index, so "xsi" goes with the
        // XMLSchema-instance URI. The mapping string has 19 entries, each a name, a class and nine
        // method slots. The 20- and 19-character strings match those two counts, so any added name
        // or mapping must extend each of them.
        super("binding_v06", 0, 0, getClassList(), "{http://www.braveto.de/bpng}:canFilter|..de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField|..de/bpng}:flexRayPduPositionField", 
            "|||||||||||||||||||", "|||||||||||||||||||", 
            new String[] {"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance"}, 
            new String[] {"", "xml", "xsi"}, "|||||||||||||||||||", 
            "\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001", null, 
            "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v06_test_1_20|........JiBX_binding_v06_unmarshal_1_20|........JiBX_binding_v06_marshal_1_20|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v06_test_1_21|........JiBX_binding_v06_unmarshal_1_27|........JiBX_binding_v06_marshal_1_31|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v06_test_1_31|........JiBX_binding_v06_unmarshal_1_33|........JiBX_binding_v06_marshal_1_35|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v06_test_1_35|........JiBX_binding_v06_unmarshal_1_37|........JiBX_binding_v06_marshal_1_39|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12|........JiBX_binding_v06_test_1_39|........JiBX_binding_v06_unmarshal_1_39|........JiBX_binding_v06_marshal_1_40|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........JiBX_binding_v06_test_1_39|........JiBX_binding_v06_unmarshal_1_40|........JiBX_binding_v06_marshal_1_41|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:loggerSignal|de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_19|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_19|........JiBX_binding_marshalAttr_1_19|........JiBX_binding_test_1_19|........JiBX_binding_unmarshal_1_19|........JiBX_binding_marshal_1_19|{http://www.braveto.de/bpng}:gpsSignal|de.braveto.bpng.client.dbsignal.xml.model.GpsSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_20|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_20|........JiBX_binding_marshalAttr_1_20|........JiBX_binding_test_1_19|........JiBX_binding_unmarshal_1_20|........JiBX_binding_marshal_1_20|{http://www.braveto.de/bpng}:ethernetSignal|de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_42|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v06_unmarshalAttr_1_42|........JiBX_binding_v06_marshalAttr_1_42|........JiBX_binding_v06_test_1_31|........JiBX_binding_v06_unmarshal_1_49|........JiBX_binding_v06_marshal_1_55|{http://www.braveto.de/bpng}:canPositionField|de.braveto.bpng.client.dbsignal.can.CanPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_23||||||........JiBX_binding_v06_test_1_55|........JiBX_binding_v06_unmarshal_1_23|........JiBX_binding_v06_marshal_1_27|{http://www.braveto.de/bpng}:canFDPositionField|de.braveto.bpng.client.dbsignal.can.CanFDPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_24||||||........JiBX_binding_v06_test_1_56|........JiBX_binding_v06_unmarshal_1_24|........JiBX_binding_v06_marshal_1_28|{http://www.braveto.de/bpng}:linPositionField|de.braveto.bpng.client.dbsignal.lin.LinPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_31||||||........JiBX_binding_v06_test_1_57|........JiBX_binding_v06_unmarshal_1_31|........JiBX_binding_v06_marshal_1_33|{http://www.braveto.de/bpng}:flexRayPositionField|de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_35||||||........JiBX_binding_v06_test_1_58|........JiBX_binding_v06_unmarshal_1_35|........JiBX_binding_v06_marshal_1_37|{http://www.braveto.de/bpng}:ethernetPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_43||||||........JiBX_binding_v06_test_1_59|........JiBX_binding_v06_unmarshal_1_43|........JiBX_binding_v06_marshal_1_49|{http://www.braveto.de/bpng}:ethernetIPDUPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_44||||||........JiBX_binding_v06_test_1_60|........JiBX_binding_v06_unmarshal_1_44|........JiBX_binding_v06_marshal_1_50|{http://www.braveto.de/bpng}:ethernetSPDUPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_45||||||........JiBX_binding_v06_test_1_61|........JiBX_binding_v06_unmarshal_1_45|........JiBX_binding_v06_marshal_1_51|{http://www.braveto.de/bpng}:ethernetSOMEIPPositionField|de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField|.....xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_46||||||........JiBX_binding_v06_test_1_62|........JiBX_binding_v06_unmarshal_1_46|........JiBX_binding_v06_marshal_1_52",
            "\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001\001", "globalbinding_v01", "de.braveto.bpng.client.log.global.JiBX_globalbinding_v01Factory", "\u1842\u8e12", new String[1]);
    }
    
    // returns compiler version for verification
    public int getCompilerVersion() {
        // Returns a fixed literal, so every call and every instance gives the same value, whatever
        // mappings were loaded.
        return 196608;
    }
    
    // returns compiler distribution string for reference
    public String getCompilerDistribution() {
        // A fixed literal like getCompilerVersion; none of the constructor strings or other
        // methods here read it.
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    // returns index of class-specific context
    public int getTypeIndex(String uri) {
        // Every argument, null included, yields -1, because idx is never reassigned between its
        // declaration and the return.
        int idx = -1;
        return idx;
    }
    
    // returns instance of factory class
    public static IBindingFactory getInstance() {
        // Builds the factory only when m_inst is still null. Later calls find it set and skip
        // construction, so the base constructor runs once and every caller shares one object.
        if (m_inst == null) m_inst = new JiBX_binding_v06Factory();
        // Never null here, since the line above assigns m_inst whenever it was null.
        return m_inst;
    }
    
    // string containing pipe-separated list of available binding classes
    private static String getClassList() {
        // Pipe-separated class list given to the base constructor, ordered by full class name.
        // Dotted entries abbreviate a leading part of the entry before them, as in the mapping
        // list. For example, "......CanPositionField" follows
        // "de.braveto.bpng.client.dbsignal.can.CanFDPositionField". Inserting a class in the
        // middle can therefore change how the following entries expand. The list also names the
        // other binding factories and the munge adapter, besides the model types.
        return "de.braveto.bpng.client.dbsignal.can.CanFDPositionField|......CanPositionField|.....ethernet.EthernetIPDUPositionField|......EthernetPositionField|......EthernetSOMEIPPositionField|......EthernetSPDUPositionField|.....flexray.FlexRayPduPositionField|......FlexRayPositionField|......RepetitionType|.....lin.LinPositionField|.....xml.model.AnalogInput|.......CanSignal|.......DigitalInput|.......EthernetSignal|.......FlexRaySignal|.......FlexRayType|.......GpsSignal|.......GpsSignalNames|.......JiBX_bindingFactory|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02Factory|.......JiBX_binding_v03Factory|.......JiBX_binding_v04Factory|.......JiBX_binding_v06Factory|.......JiBX_binding_v07Factory|.......LinSignal|.......LoggerSignal|.......LoggerSignalNames|.......Position|.......Signal|.......SignalByteOrder|.......SignalValueType|.......ValueDescriptionTable|.......ValueDescriptionTableEntry";
    }
}
