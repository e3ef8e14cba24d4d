/*
 * Reads and writes the CCPXCPConfiguration root element in the bpng namespace for the v03 binding,
 * as both its unmarshaller and marshaller. Both directions handle the start tag and its attributes
 * first, then hand the element content to v03 routines in JiBX_binding_v01MungeAdapter, then close
 * the element.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Unmarshaller and marshaller class for bound type mappings.
 */
public class JiBX_binding_v03CCPXCPConfiguration_access implements IUnmarshaller, IMarshaller
{
    
    /**
     * True only when the parser is positioned at a CCPXCPConfiguration start tag in the bpng
     * namespace.
     */
    public final boolean isPresent(IUnmarshallingContext ictx)
        throws JiBXException {
        
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        return (ctx.isAt("http://www.braveto.de/bpng", "CCPXCPConfiguration"));
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException {
        
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        CCPXCPConfiguration inst = null;
        
        // With no target object passed in, a fresh instance is built; otherwise the given object
        // is filled in place.
        if (obj == null) {
            // explicit instantiation of empty object
            inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(inst, ctx);
        } else {
            inst = (CCPXCPConfiguration)obj;
        }
        ctx.parseToStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
        // Attributes are read while still on the start tag, so this must come before
        // parsePastStartTag.
        inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(inst, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
        
        // content is unmarshalled through the munge adapter wrapper
        
        inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_28(inst, ctx);
        
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
        return inst;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException {
        
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Pairs with popNamespaces below; skipping either would leave the context's namespace
        // stack unbalanced.
        ctx.pushNamespaces("de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory");
        CCPXCPConfiguration inst = (CCPXCPConfiguration)obj;
        // Index 3 is the bpng URI in the v03 factory's namespace table, so the element is written
        // in bpng, declaring indices 3 and 2 (xsi) with prefixes "tmng" and "xsi".
        ctx.startTagNamespaces(3, "CCPXCPConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(inst, ctx);
        // Attributes must be written before the start tag is closed.
        ctx.closeStartContent();
        
        // content is marshalled through the munge adapter wrapper
        
        JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_36(inst, ctx);
        ctx.endTag(3, "CCPXCPConfiguration");
        ctx.popNamespaces();
    }
    
    /**
     * Matches only this exact class name.
     */
    public final boolean isExtension(String name) {
        return name.equals("de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration");
    }
}
