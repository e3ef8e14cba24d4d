/*
 * Reads and writes a ComplexFilter as the ComplexFilterConfiguration element for the JiBX runtime.
 * The runtime uses isPresent to check for the element before parsing. unmarshal and marshal then
 * follow the same order: start tag, attributes, child content, end tag. The munge adapter fills or
 * writes each part, and isExtension matches only the ComplexFilter type name.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**  
 * Custom marshaller/unmarshaller for the ComplexFilterConfiguration element.
 * 
 * THIS IS A GENERATED CLASS. DO NOT MODIFY IT UNLESS YOU ARE REALLY SURE
 * YOU KNOW WHAT YOU ARE DOING!
 */
public class JiBX_bindingComplexFilter_access implements IUnmarshaller,
    IMarshaller
{       
    //  Type name constants
    private static final String JiBX$$tname0 = "de.braveto.bpng.client.log.complexfilter.model.ComplexFilter";
    
    //  Start tag access test method implementation
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // True only when the parser sits on a start tag with exactly this namespace and local
        // name; it does not move the parser.
        return ictx.isAt("http://www.braveto.de/bpng", // $NON-NLS-1$
            "ComplexFilterConfiguration"); // $NON-NLS-1$
    }
    
    //  Smart unmarshal method implementation
    public final Object unmarshal(Object instance, IUnmarshallingContext ictx) throws JiBXException {
        
        UnmarshallingContext  ctx = (UnmarshallingContext)ictx;
        ComplexFilter value = (ComplexFilter)instance;
        
        // A caller-supplied instance is filled in place; only a null instance gets a new object
        // from the adapter.
        if (value == null) value = (ComplexFilter)JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(value, ctx);
        ctx.parseToStartTag("http://www.braveto.de/bpng", // $NON-NLS-1$
            "ComplexFilterConfiguration"); // $NON-NLS-1$
        // Attributes can only be read while the parser is still on the start tag, so this call
        // must stay between parseToStartTag and parsePastStartTag.
        value = (ComplexFilter)JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(value, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", // $NON-NLS-1$
            "ComplexFilterConfiguration"); // $NON-NLS-1$
        value = (ComplexFilter)JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_7(value, ctx);
        // Content reading must have left the parser at this element's end tag.
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", // $NON-NLS-1$
            "ComplexFilterConfiguration"); // $NON-NLS-1$
        return value;
    }
    
    //  Marshal method implementation
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        // Pushes the factory's namespace table so the numeric indexes below resolve against it; it
        // is popped again at the end of marshal.
        ictx.pushNamespaces("de.braveto.bpng.client.log.complexfilter.model.JiBX_bindingFactory");
        
        MarshallingContext  ctx = (MarshallingContext)ictx;
        ComplexFilter      value = (ComplexFilter)obj;
        
        // Index 3 is the element namespace; indexes 3 and 2 are declared with empty prefixes, as
        // listed in the factory's namespace arrays.
        ctx.startTagNamespaces(3, "ComplexFilterConfiguration",
            new int[] { 3, 2 }, new String[] { "", "" });
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_7(value, ctx);
        // Closes the start tag after all attributes are written, since none can follow child
        // content.
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_12(value, ctx);
        ctx.endTag(3, "ComplexFilterConfiguration");
        ictx.popNamespaces();
    }
    
    public final boolean isExtension(String type) {
        // Uses exact string equality, so only the full ComplexFilter class name counts as an
        // extension.
        if (!type.equals(JiBX$$tname0))
            return false;
        return true;
    }
}
