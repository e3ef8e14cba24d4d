/*
 * Supplies the JiBX binding factory that links the complex filter model classes and the signal
 * classes to their XML element names. getInstance creates one shared instance on first use, and
 * its private constructor hands the base class a set of parallel, pipe-separated tables. These
 * tables are a class list, element names, marshaller and unmarshaller class names, namespace URIs
 * and prefixes, and a per-element method table. The access class resolves its namespace indexes
 * through this factory's namespace arrays.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**  
 * Binding factory subclass.
 * 
 * THIS IS A GENERATED CLASS. DO NOT MODIFY IT UNLESS YOU ARE REALLY SURE
 * YOU KNOW WHAT YOU ARE DOING!
 */
public class JiBX_bindingFactory extends BindingFactoryBase implements
    IBindingFactory
{       
    //  Binding factory singleton instance
    private static IBindingFactory m_inst;
    
    //  Get singleton factory instance
    public static IBindingFactory getInstance() {
        // The first call builds the instance; every later call returns that same object.
        if (m_inst == null) m_inst = new JiBX_bindingFactory();
        return m_inst;
    }
    
    //  Get class list for binding
    private static String getClassList() {
        
        // Flat string with names of classes handled by binding
        return "de.braveto.bpng.client.log.complexfilter.model.CanSignalList|" + // $NON-NLS-1$
            ".......ComplexFilter|" + // $NON-NLS-1$
            ".......Filter|" + // $NON-NLS-1$
            ".......JiBX_bindingComplexFilter_access|" + // $NON-NLS-1$
            ".......JiBX_bindingFactory|" + // $NON-NLS-1$
            ".......JiBX_bindingMungeAdapter|" + // $NON-NLS-1$
            ".......SignalItem"; // $NON-NLS-1$
    }
    
    //  Constructor
    private JiBX_bindingFactory() {
        // The element-name string has eleven entries, and the marshaller, unmarshaller and
        // element-name strings each have eleven pipe-separated fields in the same order. In all
        // three, only the eighth field, the ComplexFilter entry, is filled, so the access class
        // handles only ComplexFilter, as ComplexFilterConfiguration. The namespace array puts the
        // no-namespace entry at index 0, the XML namespace at 1, XML Schema instance at 2 and the
        // bpng namespace at 3, and the prefix array gives all four an empty prefix. In the method
        // table, each element lists its class, its creation method, then attribute test, read and
        // write slots and content test, read and write slots, with empty slots left blank. For
        // example, signalItem has only attribute methods, while filter, canSignalList and
        // valueDescriptionTable have only content methods. The factory named near the end is in
        // the globals package that holds the signal classes listed in the method table.
        super("binding",  // $NON-NLS-1$
            0, 
            0,
            getClassList(),
            
            // String with schema and namespace references
            "{http://www.braveto.de/bpng}:signal-Group|" + // $NON-NLS-1$
                "..de/bpng}:canSignal|" + // $NON-NLS-1$
                "..de/bpng}:linSignal|" + // $NON-NLS-1$
                "..de/bpng}:flexRaySignal|" + // $NON-NLS-1$
                "..de/bpng}:analogInput|" + // $NON-NLS-1$
                "..de/bpng}:digitalInput|" + // $NON-NLS-1$
                "..de/bpng}:valueDescriptionTable|" + // $NON-NLS-1$
                "de.braveto.bpng.client.log.complexfilter.model.ComplexFilter|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:canSignalList|" + // $NON-NLS-1$
                "..de/bpng}:signalItem|" + // $NON-NLS-1$
                "..de/bpng}:filter", // $NON-NLS-1$
            
            "|||||||de.braveto.bpng.client.log.complexfilter.model.JiBX_bindingComplexFilter_access|||", // $NON-NLS-1$
            
            "|||||||de.braveto.bpng.client.log.complexfilter.model.JiBX_bindingComplexFilter_access|||", // $NON-NLS-1$
            
            // Namespace arrays
            new String[] {
                "",
                "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.braveto.de/bpng" }, 
            new String[] {
                "",
                "",
                "",
                "" }, 
            
            "|||||||ComplexFilterConfiguration|||", // $NON-NLS-1$
            
            "", // $NON-NLS-1$
            
            null,
            
            // Marshaller/unmarshaller table
            "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.config.model.globals.Signal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0||||||........JiBX_binding_test_1_0|........JiBX_binding_unmarshal_1_0|........JiBX_binding_marshal_1_0|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.config.model.globals.CanSignal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_1|........JiBX_binding_marshalAttr_1_1|........JiBX_binding_test_1_1|........JiBX_binding_unmarshal_1_7|........JiBX_binding_marshal_1_10|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.config.model.globals.LinSignal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_10|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_10|........JiBX_binding_marshalAttr_1_10|........JiBX_binding_test_1_10|........JiBX_binding_unmarshal_1_10|........JiBX_binding_marshal_1_11|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.config.model.globals.FlexRaySignal|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_11|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_11|........JiBX_binding_marshalAttr_1_11|........JiBX_binding_test_1_11|........JiBX_binding_unmarshal_1_11|........JiBX_binding_marshal_1_12|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.config.model.globals.AnalogInput|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_12|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_12|........JiBX_binding_marshalAttr_1_12|........JiBX_binding_test_1_12|........JiBX_binding_unmarshal_1_12|........JiBX_binding_marshal_1_13|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.config.model.globals.DigitalInput|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_13|||........JiBX_binding_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_13|........JiBX_binding_marshalAttr_1_13||||" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.config.model.globals.ValueDescriptionTable|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||........JiBX_binding_test_1_13|........JiBX_binding_unmarshal_1_6|........JiBX_binding_marshal_1_9|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:canSignalList|de.braveto.bpng.client.log.complexfilter.model.CanSignalList|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1||||||........JiBX_binding_test_1_12|........JiBX_binding_unmarshal_1_3|........JiBX_binding_marshal_1_8|" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:signalItem|de.braveto.bpng.client.log.complexfilter.model.SignalItem|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_4|||........JiBX_binding_attrTest_1_12|........JiBX_binding_unmarshalAttr_1_4|........JiBX_binding_marshalAttr_1_8||||" + // $NON-NLS-1$
                "{http://www.braveto.de/bpng}:filter|de.braveto.bpng.client.log.complexfilter.model.Filter|.......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_3||||||........JiBX_binding_test_1_13|........JiBX_binding_unmarshal_1_5|........JiBX_binding_marshal_1_10", // $NON-NLS-1$
            
            "", // $NON-NLS-1$
            
            "binding", // $NON-NLS-1$
            
            "de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory",  // $NON-NLS-1$
            
            "",  // $NON-NLS-1$
            
            new String[1]);
    }
    
    //  Get compiler version
    public int getCompilerVersion() {
        // A fixed number reported to the runtime; nothing in this class computes or checks it.
        return 196608;
    }
    
    //  Get compiler distribution
    public String getCompilerDistribution() {
        // A fixed distribution label paired with the version number above.
        return "jibx_1_2_5-SNAPSHOT";  // $NON-NLS-1$
    }
    
    //  Get index for type
    public int getTypeIndex(String type) {
        // Returns -1 for every type name, so this factory assigns no index to any type through
        // this method.
        return -1;
    }
}
