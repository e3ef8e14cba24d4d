package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_03HsCanConfiguration_access implements IUnmarshaller, IMarshaller {
    
    /**
     * True only when the parser is at an HsCanConfiguration start tag in that namespace, so
     * callers can test for the element before unmarshalling.
     */
    public final boolean isPresent(final IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.braveto.de/bpng", "HsCanConfiguration");
    }
    
    public final Object unmarshal(final Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        // A supplied object is filled in place; when obj is null the adapter creates a new
        // instance.
        final HsCanConfiguration objx = obj != null ? (HsCanConfiguration)obj : JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_213(null, (UnmarshallingContext)ictx);
        final UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "HsCanConfiguration");
        // Attributes belong to the start tag, so they are read before parsePastStartTag; from here
        // on the returned object is used.
        final HsCanConfiguration attrx = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_213(objx, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "HsCanConfiguration");
        final HsCanConfiguration result = JiBX_binding_01MungeAdapter.JiBX_binding_03_unmarshal_1_224(attrx, ctx);
        // Consumes the matching end tag, leaving the parser just after this element for the
        // caller.
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "HsCanConfiguration");
        return result;
    }
    
    public final void marshal(final Object obj, final IMarshallingContext mctx) throws JiBXException {
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_03Factory");
        final HsCanConfiguration objx = (HsCanConfiguration)obj;
        final MarshallingContext ctx = (MarshallingContext)mctx;
        // Index 3 is the element's namespace; indexes 3 and 2 are declared on it with the prefixes
        // tmng and xsi.
        ctx.startTagNamespaces(3, "HsCanConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_216(objx, ctx);
        // Ends the start tag, so every attribute must be written before this call.
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_03_marshal_1_226(objx, ctx);
        ctx.endTag(3, "HsCanConfiguration");
        // Restores the namespaces that were active before the push at the start of marshal.
        mctx.popNamespaces();
    }
    
    public final boolean isExtension(final String uri) {
        // Exact, case-sensitive comparison against the fully qualified class name.
        return uri.equals("de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration");
    }
}
