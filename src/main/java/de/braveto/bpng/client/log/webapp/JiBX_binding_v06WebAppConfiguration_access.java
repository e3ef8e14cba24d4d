/*
 * Reads and writes the WebAppConfiguration root element in the bpng namespace for the JiBX
 * runtime, passing attributes and child content to static methods of JiBX_binding_v01MungeAdapter.
 * Unmarshalling steps through the start tag, attributes, content and end tag in that order;
 * marshalling does the same in reverse direction and takes its namespace indexes from
 * JiBX_binding_v06Factory.
 */
package de.braveto.bpng.client.log.webapp;

import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;

/**
 * JiBX generated class for access to marshalling/unmarshalling.
 */
@SuppressWarnings("all")
public class JiBX_binding_v06WebAppConfiguration_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller {
    
    /**
     * @see org.jibx.runtime.IUnmarshaller#isPresent(IUnmarshallingContext)
     */
    @Override
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        // True only when the parser sits on a WebAppConfiguration element in the bpng namespace;
        // the same local name in another namespace does not match.
        return ctx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
    }
    
    /**
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(Object, IUnmarshallingContext)
     */
    @Override
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        // With no object supplied, the adapter creates a fresh one; a non-null obj is passed on to
        // be filled.
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.
                    JiBX_binding_v01_newinstance_1_0(null,
                    (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        }
        de.braveto.bpng.client.log.webapp.model.WebAppConfiguration objDescriptor =
                (de.braveto.bpng.
                client.log.webapp.model.WebAppConfiguration)obj;
        ((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                parseToStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        // Attributes are read while the parser is still at the start tag, before parsePastStartTag
        // moves into the child content.
        objDescriptor = JiBX_binding_v01MungeAdapter.
                JiBX_binding_v01_unmarshalAttr_1_0(objDescriptor,
                (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        ((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                parsePastStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        // Child content is read, then the matching end tag is consumed so the caller's parser
        // resumes after this element.
        objDescriptor = JiBX_binding_v01MungeAdapter.
                JiBX_binding_v06_unmarshal_1_53(objDescriptor,
                (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        ((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                parsePastCurrentEndTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        return objDescriptor;
    }
    
    /**
     * @see org.jibx.runtime.IMarshaller#marshal(Object, IMarshallingContext)
     */
    @Override
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        // Loads the namespace table of JiBX_binding_v06Factory, where index 2 is the
        // XMLSchema-instance URI and index 3 the bpng URI; the start tag below declares 3 as tmng
        // and 2 as xsi.
        ctx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory"); // initialize prefix mapping
        de.braveto.bpng.client.log.webapp.model.WebAppConfiguration objDescriptor =
                (de.braveto.bpng.
                client.log.webapp.model.WebAppConfiguration)obj;
        ((org.jibx.runtime.impl.MarshallingContext)ctx).
            startTagNamespaces(3, "WebAppConfiguration", new int[] {3,2}, new String[] {
            "tmng","xsi" });
        // Attributes must be written before closeStartContent ends the start tag; child content
        // follows after it.
        JiBX_binding_v01MungeAdapter.
                JiBX_binding_v01_marshalAttr_1_12(objDescriptor,
                (org.jibx.runtime.impl.MarshallingContext)ctx);
        ((org.jibx.runtime.impl.MarshallingContext)ctx).closeStartContent();
        JiBX_binding_v01MungeAdapter.
                JiBX_binding_v06_marshal_1_57(objDescriptor,
                (org.jibx.runtime.impl.MarshallingContext)ctx);
        ((org.jibx.runtime.impl.MarshallingContext)ctx).endTag(3,"WebAppConfiguration");
        // Matches the earlier pushNamespaces, restoring the caller's prefix mapping once the
        // element is closed under namespace index 3.
        ctx.popNamespaces();
    }
    
    /**
     * @see org.jibx.runtime.IMarshaller#isExtension(String)
     */
    @Override
    public final boolean isExtension(String mapping) {
        // Same result as mapping.equals on the WebAppConfiguration class name; a null mapping
        // throws NullPointerException.
        return !mapping.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration") ? false : true;
    }
}
