/*
 * Converts Ethernet100BaseT1Configuration objects to and from the Ethernet100BaseT1Configuration
 * XML element. Reading steps the parser to the start tag, reads its attributes, moves into the
 * content, reads the content and consumes the end tag. Each data step goes through a method on
 * JiBX_bindingMungeAdapter that does the field work. Writing mirrors this order under the
 * namespaces pushed for JiBX_eth100BaseT1Factory, and the class itself keeps no state between
 * calls.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

@SuppressWarnings("all")
public class JiBX_eth100BaseT1Ethernet100BaseT1Configuration_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller {
    // implementation of org.jibx.runtime.IUnmarshaller interface
    
    /**
     * Check if is at start tag.
     * 
     * @return <code>true</code> if at start tag of mapped element, <code>false</code> if not
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        // Matches only the Ethernet100BaseT1Configuration element in the binding's namespace, so a
        // caller can test for it before calling unmarshal.
        return ictx.isAt("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
    }

    /**
     * Unmarshal element, creating a new instance if none is given.
     * 
     * @return mapped object
     */
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
            throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            // A null obj gets a fresh instance from the adapter, while a non-null obj is filled in
            // place.
            obj = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                    .JiBX_eth100BaseT1_newinstance_1_54(null, (org.jibx.runtime.impl.UnmarshallingContext) ictx);
        }
        // Throws ClassCastException if the caller passes an object of another class.
        de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration newobj = (de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration) obj;
        ((org.jibx.runtime.impl.UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
        // Attributes belong to the start tag, so they are read after parseToStartTag and before
        // parsePastStartTag moves into the element's content.
        newobj = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                .JiBX_eth100BaseT1_unmarshalAttr_1_54(newobj, (org.jibx.runtime.impl.UnmarshallingContext) ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
        // The adapter's return value replaces newobj, and that object is the one returned to the
        // caller.
        newobj = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                .JiBX_eth100BaseT1_unmarshal_1_57(newobj, (org.jibx.runtime.impl.UnmarshallingContext) ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
        return newobj;
    }

    // implementation of org.jibx.runtime.IMarshaller interface
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
            throws org.jibx.runtime.JiBXException {
        ictx.pushNamespaces("de.braveto.bpng.client.log.ethernetspy.model.baset1.JiBX_eth100BaseT1Factory");
        de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration mapobj = (de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration) obj;
        ((org.jibx.runtime.impl.MarshallingContext) ictx).startTagNamespaces(3, "Ethernet100BaseT1Configuration",
                new int[] { 3, 2 }, new String[] { "", "" });
        // Attributes must be written before closeStartContent finishes the start tag. Written
        // afterwards, they would fall outside the tag.
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter
                .JiBX_eth100BaseT1_marshalAttr_1_57(mapobj, (org.jibx.runtime.impl.MarshallingContext) ictx);
        ((org.jibx.runtime.impl.MarshallingContext) ictx).closeStartContent();
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_eth100BaseT1_marshal_1_59(
                mapobj, (org.jibx.runtime.impl.MarshallingContext) ictx);
        ((org.jibx.runtime.impl.MarshallingContext) ictx).endTag(3, "Ethernet100BaseT1Configuration");
        // Undoes the pushNamespaces call at the start of marshal, restoring the namespaces that
        // were in effect before it.
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapclass) {
        // Only the exact Ethernet100BaseT1Configuration class name returns true. A null mapclass
        // throws NullPointerException.
        if (!mapclass.equals("de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration"))
            return false;
        return true;
    }
}
