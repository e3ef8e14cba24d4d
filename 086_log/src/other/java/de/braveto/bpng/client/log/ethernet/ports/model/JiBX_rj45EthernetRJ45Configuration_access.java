/*
 * Reads and writes EthernetRJ45Configuration objects as the EthernetRJ45Configuration XML element.
 * Unmarshalling positions at the start tag, takes its attributes, steps into the body, fills the
 * object from the content and then consumes the end tag. Marshalling follows the same order under
 * the namespaces of JiBX_rj45Factory. Every field-level step is delegated to
 * JiBX_bindingMungeAdapter, and the class holds no fields.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

@SuppressWarnings("all")
public class JiBX_rj45EthernetRJ45Configuration_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller {
    // implementation of org.jibx.runtime.IUnmarshaller interface
    
    /**
     * Check if is at start tag.
     * 
     * @return <code>true</code> if at start tag of mapped element, <code>false</code> if not
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // Checks for the EthernetRJ45Configuration element name in the binding's namespace without
        // consuming anything.
        return ictx.isAt("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
    }

    /**
     * Unmarshal element, creating a new instance if none is given.
     * 
     * @return mapped object
     */
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
            throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            // Creates the target through the adapter only when no object was supplied. A given
            // object is reused and overwritten from the XML.
            obj = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                    .JiBX_rj45_newinstance_1_59(null, (org.jibx.runtime.impl.UnmarshallingContext) ictx);
        }
        de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration newobj = (de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration) obj;
        ((org.jibx.runtime.impl.UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
        // Must run between parseToStartTag and parsePastStartTag, because attributes are only
        // readable while the parser sits on the start tag.
        newobj = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                .JiBX_rj45_unmarshalAttr_1_59(newobj, (org.jibx.runtime.impl.UnmarshallingContext) ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
        newobj = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                .JiBX_rj45_unmarshal_1_62(newobj, (org.jibx.runtime.impl.UnmarshallingContext) ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
        // Returns whatever the adapter handed back, which is the supplied object or the fresh
        // instance.
        return newobj;
    }

    // implementation of org.jibx.runtime.IMarshaller interface
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
            throws org.jibx.runtime.JiBXException {
        ictx.pushNamespaces("de.braveto.bpng.client.log.ethernetspy.model.rj45.JiBX_rj45Factory");
        de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration mapobj = (de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration) obj;
        ((org.jibx.runtime.impl.MarshallingContext) ictx).startTagNamespaces(3, "EthernetRJ45Configuration", new int[] { 3,
                2 }, new String[] { "", "" });
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                .JiBX_rj45_marshalAttr_1_62(mapobj, (org.jibx.runtime.impl.MarshallingContext) ictx);
        ((org.jibx.runtime.impl.MarshallingContext) ictx).closeStartContent();
        // Child content is written only after closeStartContent, so it lands inside the element
        // and not in its start tag.
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_rj45_marshal_1_64(mapobj,
                (org.jibx.runtime.impl.MarshallingContext) ictx);
        ((org.jibx.runtime.impl.MarshallingContext) ictx).endTag(3, "EthernetRJ45Configuration");
        // Pops the namespaces pushed at the top of marshal so that enclosing output keeps its own
        // mappings.
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapclass) {
        // Any name other than the exact EthernetRJ45Configuration class name returns false, and a
        // null name throws NullPointerException.
        if (!mapclass.equals("de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration"))
            return false;
        return true;
    }
}
