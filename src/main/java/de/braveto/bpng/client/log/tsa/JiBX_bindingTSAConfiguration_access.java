/*
 * Reads and writes the TSAConfiguration root element in the braveto namespace, handing the field
 * work to JiBX_bindingMungeAdapter. Both directions go through the start tag, attributes, content
 * and end tag in a fixed order, because the adapter's attribute helpers only work while the start
 * tag is still open.
 */
package de.braveto.bpng.client.log.tsa;

import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingTSAConfiguration_access implements IUnmarshaller, IMarshaller {
    
    
    /**
     * Checks the current element without consuming it, so a caller can test for the element before
     * unmarshalling it.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt("http://www.braveto.de/bpng", "TSAConfiguration");
    }
    
    /**
     * An object passed in is filled rather than replaced; an object of another type fails on the
     * cast. parseToStartTag leaves the attributes readable, and only then does parsePastStartTag
     * move on to the child elements.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        
        if (obj == null) obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, (UnmarshallingContext)ctx);
        TSAConfiguration tsaconfiguration = (TSAConfiguration)obj;
        ((UnmarshallingContext)ctx).parseToStartTag("http://www.braveto.de/bpng", "TSAConfiguration");
        obj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(tsaconfiguration, (UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag("http://www.braveto.de/bpng", "TSAConfiguration");
        tsaconfiguration = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_4((TSAConfiguration)obj, (UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSAConfiguration");
        
        return tsaconfiguration;
    }
    
    
    /**
     * The factory's namespaces are pushed first and popped last, bracketing the whole element. The
     * attributes are written between startTagNamespaces and closeStartContent.
     */
    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        
        ctx.pushNamespaces("de.braveto.bpng.client.log.tsa.JiBX_bindingFactory");
        TSAConfiguration tsaconfiguration = (TSAConfiguration)obj;
        ((MarshallingContext)ctx).startTagNamespaces(3, "TSAConfiguration", new int [] {3},
                                                     new String [] {"tmng"});
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_4(tsaconfiguration, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_6(tsaconfiguration, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(3, "TSAConfiguration");
        ctx.popNamespaces();
    }
    
    /**
     * Returns true only for the exact TSAConfiguration class name; a null uri throws a
     * NullPointerException.
     */
    public final boolean isExtension(String uri) {
        if (!uri.equals("de.braveto.bpng.client.log.tsa.model.TSAConfiguration")) return false;
        return true;
    }
}
