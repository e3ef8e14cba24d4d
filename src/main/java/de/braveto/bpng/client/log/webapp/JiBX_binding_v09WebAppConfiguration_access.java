/*
 * Reads and writes the WebAppConfiguration element in the bpng namespace, handing object creation,
 * attributes and child content to static helpers on JiBX_binding_v01MungeAdapter. Unmarshalling
 * finds the start tag, reads attributes, steps inside, reads content, then consumes the end tag;
 * marshalling follows the same order between a namespace push and pop.
 */
package de.braveto.bpng.client.log.webapp;

import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

public class JiBX_binding_v09WebAppConfiguration_access implements
        org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller {

    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return ctx.isAt(
                "http://www.braveto.de/bpng", "WebAppConfiguration");
    }

    public final Object unmarshal(Object obj,
            org.jibx.runtime.IUnmarshallingContext ictx)
            throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx =
                (org.jibx.runtime.impl.UnmarshallingContext) ictx;
        // With no target object, the adapter creates a new one; a passed object is filled in
        // place.
        if (obj == null)
            obj = JiBX_binding_v01MungeAdapter
                    .JiBX_binding_v01_newinstance_1_0(null, ctx);
        WebAppConfiguration objx = (WebAppConfiguration) obj;
        // Attributes must be read while positioned on the start tag, so they come before
        // parsePastStartTag moves into the content.
        ctx.parseToStartTag("http://www.braveto.de/bpng",
                "WebAppConfiguration");
        objx =
                JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshalAttr_1_57(
                        objx,
                        (org.jibx.runtime.impl.UnmarshallingContext) ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng",
                "WebAppConfiguration");
        objx =
                JiBX_binding_v01MungeAdapter.JiBX_binding_v09_unmarshal_1_97(
                        objx,
                        (org.jibx.runtime.impl.UnmarshallingContext) ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng",
                "WebAppConfiguration");
        return objx;
    }

    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
            throws org.jibx.runtime.JiBXException {
        ictx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v09Factory");
        org.jibx.runtime.impl.MarshallingContext ctx =
                (org.jibx.runtime.impl.MarshallingContext) ictx;
        WebAppConfiguration objx = (WebAppConfiguration) obj;
        // Index 3 is the bpng URI and index 2 the XMLSchema-instance URI in the factory's
        // namespace array; both are declared here with the prefixes tmng and xsi.
        ctx.startTagNamespaces(3, "WebAppConfiguration", new int[] {3, 2},
                new String[] {"tmng", "xsi"});
        JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshalAttr_1_66(objx,
                (org.jibx.runtime.impl.MarshallingContext) ctx);
        // All attributes must be written before this call closes the start tag and child content
        // begins.
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v09_marshal_1_99(objx,
                (org.jibx.runtime.impl.MarshallingContext) ctx);
        ctx.endTag(3, "WebAppConfiguration");
        // Restores the namespace set that was in effect before the push at the start of this
        // method.
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration");
    }
}
