package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v04CCPXCPConfiguration_access implements IUnmarshaller, IMarshaller
{
    

    /**
     * True only for the exact qualified name of CCPXCPConfiguration; a subclass name gives false,
     * and a null type throws NullPointerException.
     */
    public final boolean isExtension(final String type) {
        boolean match = false;
        if (type.equals("de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration")) {
            match = true;
        }
        return match;
    }

    public final boolean isPresent(final IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "CCPXCPConfiguration");
    }

    public final Object unmarshal(final Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        final UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        CCPXCPConfiguration objx;
        // Without an existing object the adapter makes one; otherwise the passed object is filled
        // in place, and a non-CCPXCPConfiguration fails the cast.
        if (obj == null) {
            objx = (CCPXCPConfiguration)JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, ctx);
        }
        else {
            objx = (CCPXCPConfiguration)obj;
        }
        ctx.parseToStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
        // Attributes must be read before parsePastStartTag, which moves the parser beyond the tag
        // holding them.
        objx = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(objx, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
        objx = JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_40(objx, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
        return objx;
    }

    public final void marshal(final Object obj, final IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory");
        final MarshallingContext ctx = (MarshallingContext)ictx;
        final CCPXCPConfiguration objx = (CCPXCPConfiguration)obj;
        // The index 3 passed here must equal the one given to endTag below, or the element would
        // not close under the same namespace.
        ctx.startTagNamespaces(3, "CCPXCPConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(objx, ctx);
        // Ends the start tag after the attributes, so what follows is written as child content.
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_40(objx, ctx);
        ctx.endTag(3, "CCPXCPConfiguration");
        // Balances the push at the top of marshal; without it the v04 factory namespaces would
        // stay active for later output.
        ictx.popNamespaces();
    }
}
