/*
 * Supplies the JiBX runtime with binding_v03, built from the same class list, element names and
 * namespace tables as binding_v01 and binding_v02. Its handler string matches binding_v02 except
 * for flexRaySignal, whose test, unmarshal and marshal steps go to JiBX_binding_v03_ methods.
 * linSignal, analogInput and digitalInput keep the v02 handlers, signal-Group, canSignal and
 * valueDescriptionTable keep the v01 ones, and the attribute and create handlers of every element
 * are the v01 ones. getInstance builds the object on first use and always hands out that single
 * object afterwards.
 */
package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v03Factory
    extends BindingFactoryBase
    implements IBindingFactory
{
    /**
     * Null until the first getInstance call creates and stores the factory.
     */
    private static IBindingFactory m_inst;
    
    private JiBX_binding_v03Factory() {
        // Namespace URIs and prefixes pair by position: "" with "", the XML namespace with xml,
        // XMLSchema-instance with xsi. Compared with binding_v02, only the three content handlers
        // of the flexRaySignal entry change; its create and attribute handlers still come from
        // v01.
        super("binding_v03", 0, 0, getClassList(),
                "{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable",
                "||||||", "||||||",
                new String[] {"", "http://www.w3.org/XML/1998/namespace", 
                    "http://www.w3.org/2001/XMLSchema-instance"},
                new String[] {"", "xml", "xsi"}, "||||||",
            "\001\001\001\001\001\001\001", null, "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.config.model.globals.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.config.model.globals.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.config.model.globals.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v02_test_1_13|........JiBX_binding_v02_unmarshal_1_13|........JiBX_binding_v02_marshal_1_13|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.config.model.globals.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v03_test_1_16|........JiBX_binding_v03_unmarshal_1_16|........JiBX_binding_v03_marshal_1_16|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.config.model.globals.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_15|........JiBX_binding_v02_marshal_1_15|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.config.model.globals.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_16|........JiBX_binding_v02_marshal_1_16|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.config.model.globals.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9",
            "\001\001\001\001\001\001\001", "", "", "", new String[0]);
    }
    
    /**
     * Returns a fixed value, the same one the v01 and v02 factories report.
     */
    public int getCompilerVersion() {
        return 196608;
    }
    
    /**
     * Returns a constant string shared by all three binding factories.
     */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Returns -1 regardless of the name, so no type is found by name through this factory.
     */
    public int getTypeIndex(String name) {
        return -1;
    }
    
    /**
     * Creates the factory the first time it is called and returns that same object on every later
     * call. The private constructor makes this the only way to obtain it.
     */
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v03Factory();
        }
        return m_inst;
    }
    
    /**
     * Same 24 pipe-separated class names as in v01 and v02, so a change to the class set has to be
     * made in all three factories.
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.config.model.globals.AnalogChannelDirection|.......AnalogInput|.......BusID|.......CanSignal|.......CanType|.......DhcpType|.......DigitalInEdgeType|.......DigitalInMode|.......DigitalInput|.......EthernetDevice|.......FlexRaySignal|.......FlexRayType|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02Factory|.......JiBX_binding_v03Factory|.......License|.......LinSignal|.......RepetitionType|.......Signal|.......SignalByteOrder|.......SignalValueType|.......ValueDescriptionTable|.......ValueDescriptionTableEntry";
    }
}
