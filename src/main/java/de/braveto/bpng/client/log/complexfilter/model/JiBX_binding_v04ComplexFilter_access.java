/*
 * Reads and writes a ComplexFilter as a ComplexFilterConfiguration element through JiBX.
 * Unmarshalling creates the instance if none is passed, then reads the start tag's attributes, the
 * content and the end tag in that order. Marshalling mirrors this order, handing attribute and
 * content work to static methods of JiBX_binding_v01MungeAdapter.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v04ComplexFilter_access implements IUnmarshaller, IMarshaller 
{
    /**
     * Constructor.
     */
    
    
    public JiBX_binding_v04ComplexFilter_access() {
    }
    
    /**
     * Only the exact ComplexFilter class name returns true, so a subclass name gives false, and a
     * null argument throws.
     */
    public final boolean isExtension(String mapped) {
        boolean success = false;
        if (mapped.equals("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter")) {
            success = true;
        } else {
            success = false;
        }
        return success;
    }
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Checks the current element's name and namespace without consuming it.
        return ctx.isAt("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ComplexFilter inst = (ComplexFilter)obj;
        // A null target gets a fresh ComplexFilter, while a passed instance is filled in place.
        if (inst == null) {
            inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(inst, ctx);
        }
        ctx.parseToStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        // Attributes must be read while positioned on the start tag, before parsing past it into
        // the child content.
        inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(inst, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_36(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        return inst;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        // This push is paired with the pop at the end, so the outer context's namespaces are
        // restored.
        ictx.pushNamespaces("de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        ComplexFilter inst = (ComplexFilter)obj;
        // Opens the element under namespace index 3 and declares prefixes tmng and xsi for indexes
        // 3 and 2.
        ctx.startTagNamespaces(3, "ComplexFilterConfiguration", new int[] { 3, 2 }, 
            new String[] { "tmng", "xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_7(inst, ctx);
        // Ends the start tag, so all attributes must already be written.
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_38(inst, ctx);
        ctx.endTag(3, "ComplexFilterConfiguration");
        ictx.popNamespaces();
    }
    
}
