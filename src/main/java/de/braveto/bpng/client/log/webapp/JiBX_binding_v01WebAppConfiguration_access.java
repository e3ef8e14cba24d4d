/*
 * Reads and writes a WebAppConfiguration as the WebAppConfiguration element of the bpng namespace,
 * using the JiBX runtime contexts. Unmarshalling finds the start tag, fills attributes, steps
 * inside to fill child content, then consumes the end tag. Marshalling follows the same order:
 * open the tag with namespace declarations, write attributes, close the start tag, write content,
 * end the tag. All per-field work is done by static helpers on JiBX_binding_v01MungeAdapter, and
 * the same object is threaded through each step.
 */
package de.braveto.bpng.client.log.webapp;

import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
   Marshaller and unmarshaller for the WebAppConfiguration mapping of the binding_v01 binding.
 */
public class JiBX_binding_v01WebAppConfiguration_access implements IUnmarshaller, IMarshaller
{
    
    public JiBX_binding_v01WebAppConfiguration_access() {
    }
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        
        return ctx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        
        if (obj == null) {
            // With no target object supplied, the adapter creates one, so callers may pass an
            // existing instance to fill or null.
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        WebAppConfiguration obj0 = (WebAppConfiguration)obj;
        
        // Skips to the start tag, raising JiBXException if another element comes first; attributes
        // must be read before parsePastStartTag moves into the content.
        ctx.parseToStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        obj0 = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(obj0, ctx);
        
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        obj0 = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_12(obj0, ctx);
        
        // Consumes the matching end tag so the caller's context resumes after this element.
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        return obj0;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        // Makes the v01 factory's namespace set current so the indexes below resolve; the
        // popNamespaces call at the end restores the previous set.
        ictx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory");
        
        MarshallingContext ctx = (MarshallingContext)ictx;
        WebAppConfiguration obj0 = (WebAppConfiguration)obj;
        
        // Opens the element in namespace index 3 and declares indexes 3 and 2 with prefixes tmng
        // and xsi; attributes can be written only before closeStartContent.
        ctx.startTagNamespaces(3, "WebAppConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(obj0, ctx);
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_23(obj0, ctx);
        ctx.endTag(3, "WebAppConfiguration");
        
        ictx.popNamespaces();
    }
    
    /**
     * Matches only the exact WebAppConfiguration class name; any other string gives false, and a
     * null uri throws NullPointerException.
     */
    public final boolean isExtension(String uri) {
        if (!uri.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration")) {
            return false;
        }
        
        return true;
    }
}
