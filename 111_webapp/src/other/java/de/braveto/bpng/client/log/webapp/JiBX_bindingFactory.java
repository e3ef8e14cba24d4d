/*
 * Describes to the JiBX runtime how the web-app configuration model maps to XML in the bpng
 * namespace. The private constructor builds a single cached instance, reached through getInstance.
 * It hands BindingFactoryBase the bound class names, the element names, the marshaller and
 * unmarshaller classes, the namespace URIs and the abstract mappings, whose test, read and write
 * steps live in JiBX_bindingMungeAdapter. JiBX_bindingWebAppConfiguration_access is the one class
 * placed in the marshaller and unmarshaller slots, and it uses namespace index 3 of this factory's
 * URI table when writing the WebAppConfiguration element.
 */
package de.braveto.bpng.client.log.webapp;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory
{


    /**
     * Get compilation version.
     * 
     * @return version
     */
    
    public int getCompilerVersion() {
        // Returned unchanged on every call; nothing else in this class reads the value.
        return 196608;
    }
    
    /**
     * Get distribution name.
     * 
     * @return name
     */
    
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }
    
    /**
     * Get index for type; no types are indexed, so this is always -1.
     * 
     * @param cls class name
     */
    
    public int getTypeIndex(String cls){
        // The cls argument is never read, so any name, including null, gives the same result.
        return -1;
    }
    
    //  Factory cache.
    
    private static IBindingFactory instance;
    
    /**
     * Get factory instance.
     * 
     * @return factory
     */
    
    public static IBindingFactory getInstance() {
        // The instance is created on the first call and kept in the static field, so every later
        // call returns that same object. Because the constructor is private, this is the only way
        // code outside the class can obtain the factory.
        if (instance == null) {
            instance = new JiBX_bindingFactory();
        }
        return instance;
    }
    
    /**
     * Get list of class names bound by this factory, vertical bar separated.
     * 
     * @return list
     */
    
    private static String getClassList() {
        // This bar-separated string is passed as the class list to the superclass constructor. It
        // names this factory, the adapter holding the per-type read and write methods, the
        // WebAppConfiguration access class, the five list model classes and WebAppConfiguration.
        // Renaming or moving any of these classes means changing this string by hand.
        return "de.braveto.bpng.client.log.webapp.JiBX_bindingFactory|......JiBX_bindingMungeAdapter|......JiBX_bindingWebAppConfiguration_access|......model.AnalogInputList|.......CanSignalList|.......DigitalInputList|.......FlexRaySignalList|.......LinSignalList|.......WebAppConfiguration";
    }
    
    /**
     * Constructor.
     */
    
    private JiBX_bindingFactory() {
        // The string lists have thirteen bar-separated slots each. The element-name list holds the
        // WebAppConfiguration class name in slot 7, between valueDescriptionTable and
        // analogInputList. The marshaller list, the unmarshaller list and the later list holding
        // WebAppConfiguration fill only that same slot 7 and leave every other entry empty. In the
        // namespace URI array, index 3 is the bpng namespace and index 2 is the XML Schema
        // instance namespace; the access class uses both, and all four prefixes are empty. The
        // long mapping string groups, per element, its qualified name, its model class and its
        // adapter methods.
        super("binding", 0, 0, getClassList(),
            "{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|de.braveto.bpng.client.log.webapp.model.WebAppConfiguration|{http://www.braveto.de/bpng}:analogInputList|..de/bpng}:digitalInputList|..de/bpng}:canSignalList|..de/bpng}:linSignalList|..de/bpng}:flexRaySignalList",
            "|||||||de.braveto.bpng.client.log.webapp.JiBX_bindingWebAppConfiguration_access|||||",
            "|||||||de.braveto.bpng.client.log.webapp.JiBX_bindingWebAppConfiguration_access|||||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" }, 
            new String[] { "", "", "", "" }, 
            "|||||||WebAppConfiguration|||||", 
            "", 
            null,
            "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.config.model.globals.Signal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0||||||........JiBX_binding_test_1_0|........JiBX_binding_unmarshal_1_0|........JiBX_binding_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.config.model.globals.CanSignal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_1|........JiBX_binding_marshalAttr_1_1|........JiBX_binding_test_1_1|........JiBX_binding_unmarshal_1_7|........JiBX_binding_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.config.model.globals.LinSignal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_10|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_10|........JiBX_binding_marshalAttr_1_10|........JiBX_binding_test_1_10|........JiBX_binding_unmarshal_1_10|........JiBX_binding_marshal_1_11|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.config.model.globals.FlexRaySignal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_11|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_11|........JiBX_binding_marshalAttr_1_11|........JiBX_binding_test_1_11|........JiBX_binding_unmarshal_1_11|........JiBX_binding_marshal_1_12|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.config.model.globals.AnalogInput|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_12|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_12|........JiBX_binding_marshalAttr_1_12|........JiBX_binding_test_1_12|........JiBX_binding_unmarshal_1_12|........JiBX_binding_marshal_1_13|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.config.model.globals.DigitalInput|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_13|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_13|........JiBX_binding_marshalAttr_1_13||||{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.config.model.globals.ValueDescriptionTable|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||........JiBX_binding_test_1_13|........JiBX_binding_unmarshal_1_6|........JiBX_binding_marshal_1_9|{http://www.braveto.de/bpng}:analogInputList|de.braveto.bpng.client.log.webapp.model.AnalogInputList|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_3|||.......JiBX_binding_attrTest_1_23|.......JiBX_binding_unmarshalAttr_1_3|.......JiBX_binding_marshalAttr_1_14|.......JiBX_binding_test_1_23|.......JiBX_binding_unmarshal_1_5|.......JiBX_binding_marshal_1_16|{http://www.braveto.de/bpng}:digitalInputList|de.braveto.bpng.client.log.webapp.model.DigitalInputList|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1|||.......JiBX_binding_attrTest_1_23|.......JiBX_binding_unmarshalAttr_1_1|.......JiBX_binding_marshalAttr_1_13|.......JiBX_binding_test_1_23|.......JiBX_binding_unmarshal_1_3|.......JiBX_binding_marshal_1_14|{http://www.braveto.de/bpng}:canSignalList|de.braveto.bpng.client.log.webapp.model.CanSignalList|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_5|||.......JiBX_binding_attrTest_1_23|.......JiBX_binding_unmarshalAttr_1_5|.......JiBX_binding_marshalAttr_1_16|.......JiBX_binding_test_1_23|.......JiBX_binding_unmarshal_1_7|.......JiBX_binding_marshal_1_18|{http://www.braveto.de/bpng}:linSignalList|de.braveto.bpng.client.log.webapp.model.LinSignalList|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_7|||.......JiBX_binding_attrTest_1_23|.......JiBX_binding_unmarshalAttr_1_7|.......JiBX_binding_marshalAttr_1_18|.......JiBX_binding_test_1_23|.......JiBX_binding_unmarshal_1_9|.......JiBX_binding_marshal_1_20|{http://www.braveto.de/bpng}:flexRaySignalList|de.braveto.bpng.client.log.webapp.model.FlexRaySignalList|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_9|||.......JiBX_binding_attrTest_1_23|.......JiBX_binding_unmarshalAttr_1_9|.......JiBX_binding_marshalAttr_1_20|.......JiBX_binding_test_1_23|.......JiBX_binding_unmarshal_1_11|.......JiBX_binding_marshal_1_22", 
            "", 
            "binding", 
            "de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory", 
            "", 
            new String[1]);
    }

}
