package de.braveto.bpng.client.log.wakeupline;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_02WakeUpLineConfiguration_access implements IUnmarshaller, IMarshaller
{
    //  Convenience method for use within object unmarshal methods
    
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Both the namespace URI and the local name must match, so an element with the same name
        // in another namespace does not count as present.
        return ictx.isAt("http://www.braveto.de/bpng", "WakeUpLineConfiguration");
    }
    
    //  Unmarshalling method to handle extensions and simple variants
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
    {
        // A null target means there is no object to fill, so a new instance is created. A
        // passed-in object is filled in place instead.
        if (obj == null) {
            obj = de.braveto.bpng.client.log.wakeupline.JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration typedObj = (de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration)obj;
        
        ((UnmarshallingContext)ictx).parseToStartTag("http://www.braveto.de/bpng", "WakeUpLineConfiguration");
        // Attributes must be read while the parser is still on the start tag, before
        // parsePastStartTag moves it into the element content.
        typedObj = de.braveto.bpng.client.log.wakeupline.JiBX_binding_01MungeAdapter.
            JiBX_binding_01_unmarshalAttr_1_0(typedObj, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag("http://www.braveto.de/bpng", "WakeUpLineConfiguration");
        
        // Child elements are read between the start and end tags, and the adapter returns the
        // object to use from here on.
        typedObj = de.braveto.bpng.client.log.wakeupline.JiBX_binding_01MungeAdapter.
            JiBX_binding_02_unmarshal_1_8(typedObj, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "WakeUpLineConfiguration");
        return typedObj;
    }
    
    //  Marshalling method to handle extensions and simple variants
    
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException
    {
        // This push is paired with popNamespaces at the end, which restores the enclosing
        // namespace context for any output that follows.
        ictx.pushNamespaces("de.braveto.bpng.client.log.wakeupline.JiBX_binding_02Factory");
        de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration typedObj = (de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration)obj;
        
        // start tag and attributes
        ((MarshallingContext)ictx).startTagNamespaces(3, "WakeUpLineConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        de.braveto.bpng.client.log.wakeupline.JiBX_binding_01MungeAdapter.
            JiBX_binding_01_marshalAttr_1_4(typedObj, (MarshallingContext)ictx);
        ((MarshallingContext)ictx).closeStartContent();
        
        // elements
        de.braveto.bpng.client.log.wakeupline.JiBX_binding_01MungeAdapter.
            JiBX_binding_02_marshal_1_10(typedObj, (MarshallingContext)ictx);
        
        // end tag
        ((MarshallingContext)ictx).endTag(3, "WakeUpLineConfiguration");
        ictx.popNamespaces();
    }
    
    //  Method to test if object is present as instance or extension
    
    public final boolean isExtension(String mapping) {
        // The match is on the exact string, so only the WakeUpLineConfiguration class name counts
        // as an extension.
        if (!mapping.equals("de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration")) {
            return false;
        }
        return true;
    }
}
