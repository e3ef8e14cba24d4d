package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v01Factory
    extends BindingFactoryBase
    implements IBindingFactory
{
    /**
     * Stays null until the first getInstance call stores the factory here.
     */
    private static IBindingFactory m_inst;
    
    private JiBX_binding_v01Factory() {
        // The namespace arrays line up by index: "" goes with prefix "", the XML namespace with
        // xml and XMLSchema-instance with xsi. In the handler string, analogInput and digitalInput
        // list only create and attribute handlers and leave their test, unmarshal and marshal
        // slots empty, while signal-Group and valueDescriptionTable have no attribute handlers.
        super("binding_v01", 0, 0, getClassList(),
                "{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable",
                "||||||", "||||||",
                new String[] {"", "http://www.w3.org/XML/1998/namespace", 
                    "http://www.w3.org/2001/XMLSchema-instance"},
                new String[] {"", "xml", "xsi"}, "||||||",
            "\001\001\001\001\001\001\001", null, "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.config.model.globals.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.config.model.globals.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.config.model.globals.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v01_test_1_10|........JiBX_binding_v01_unmarshal_1_10|........JiBX_binding_v01_marshal_1_11|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.config.model.globals.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v01_test_1_11|........JiBX_binding_v01_unmarshal_1_11|........JiBX_binding_v01_marshal_1_12|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.config.model.globals.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12||||{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.config.model.globals.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13||||{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.config.model.globals.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9",
            "\001\001\001\001\001\001\001", "", "", "", new String[0]);
    }
    
    /**
     * Returns a fixed value that does not depend on any argument or state, and the same value as
     * the v02 and v03 factories.
     */
    public int getCompilerVersion() {
        return 196608;
    }
    
    /**
     * Returns a constant string, identical in all three binding factories of this package.
     */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Returns -1 whatever name is passed, so no type name resolves to an index through this
     * factory.
     */
    public int getTypeIndex(String name) {
        return -1;
    }
    
    /**
     * Builds the factory on the first call and returns that same object on every later call.
     * Because the constructor is private, this is the only way to get an instance.
     */
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v01Factory();
        }
        return m_inst;
    }
    
    /**
     * Pipe-separated list of 24 classes of this package, among them all three binding factories
     * and the munge adapter. The v02 and v03 factories pass the same list.
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.config.model.globals.AnalogChannelDirection|.......AnalogInput|.......BusID|.......CanSignal|.......CanType|.......DhcpType|.......DigitalInEdgeType|.......DigitalInMode|.......DigitalInput|.......EthernetDevice|.......FlexRaySignal|.......FlexRayType|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02Factory|.......JiBX_binding_v03Factory|.......License|.......LinSignal|.......RepetitionType|.......Signal|.......SignalByteOrder|.......SignalValueType|.......ValueDescriptionTable|.......ValueDescriptionTableEntry";
    }
}
