package de.braveto.bpng.client.log.webapp;

import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v07WebAppConfiguration_access implements IUnmarshaller, IMarshaller
{
    
    // implementation of test for object class
    
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
    }
    
    // implementation of unmarshalling operation, calling managed field access
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        
        // check for reuse or creation of new instance of object, then unmarshal from XML
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0
             (null, (UnmarshallingContext)ictx);
        }
        WebAppConfiguration inst = (WebAppConfiguration)obj;
        
        // process element start and all namespace definitions
        ((UnmarshallingContext)ictx).parseToStartTag(
         "http://www.braveto.de/bpng", "WebAppConfiguration");
        
        // unmarshal element attributes
        inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshalAttr_1_57
         (inst, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag(
         "http://www.braveto.de/bpng", "WebAppConfiguration");
        
        // invoke unmarshalling for nested component objects
        inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshal_1_66
         (inst, (UnmarshallingContext)ictx);
        
        // check for element end tag
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(
         "http://www.braveto.de/bpng", "WebAppConfiguration");
        return inst;
    }
    
    // implementation of marshalling operation, calling managed field access
    
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        // create namespace scope for marshalling
        ictx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory");
        
        // start general element processing
        WebAppConfiguration inst = (WebAppConfiguration)obj;
        ((MarshallingContext)ictx).startTagNamespaces(3, "WebAppConfiguration",
         new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        
        // add element attributes
        JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshalAttr_1_66(inst, (MarshallingContext)ictx);
        
        // output sub-elements for component objects and complete element
        ((MarshallingContext)ictx).closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshal_1_70(inst, (MarshallingContext)ictx);
        ((MarshallingContext)ictx).endTag(3, "WebAppConfiguration");
        
        // clean up marshalling namespace by removing definitions for this factory
        ictx.popNamespaces();
    }
    
    // implementation of test for extending class
    
    public final boolean isExtension(String name) {
        if (!name.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration")) {
            return false;
        } else {
            return true;
        }
    }
}
