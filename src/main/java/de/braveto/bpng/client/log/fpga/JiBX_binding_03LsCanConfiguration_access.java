package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_03LsCanConfiguration_access implements IUnmarshaller, IMarshaller {
    
    /**
     * Tests without consuming input whether the parser is at an LsCanConfiguration start tag in
     * that namespace.
     */
    public final boolean isPresent(final IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.braveto.de/bpng", "LsCanConfiguration");
    }
    
    public final Object unmarshal(final Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        // Reuses a non-null obj; otherwise the adapter supplies a fresh instance.
        final LsCanConfiguration objx = obj != null ? (LsCanConfiguration)obj : JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_226(null, (UnmarshallingContext)ictx);
        final UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "LsCanConfiguration");
        // Must run between parseToStartTag and parsePastStartTag, while the start tag's attributes
        // are still available.
        final LsCanConfiguration attrx = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_226(objx, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "LsCanConfiguration");
        final LsCanConfiguration result = JiBX_binding_01MungeAdapter.JiBX_binding_03_unmarshal_1_237(attrx, ctx);
        // Leaves the parser after the closing tag, so the next sibling can be read.
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "LsCanConfiguration");
        return result;
    }
    
    public final void marshal(final Object obj, final IMarshallingContext mctx) throws JiBXException {
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_03Factory");
        final LsCanConfiguration objx = (LsCanConfiguration)obj;
        final MarshallingContext ctx = (MarshallingContext)mctx;
        // Declares namespace indexes 3 and 2 on the element with empty strings in the prefix
        // array.
        ctx.startTagNamespaces(3, "LsCanConfiguration", new int[] { 3, 2 }, new String[] { "", "" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_229(objx, ctx);
        // After this call only child content can follow, not more attributes.
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_03_marshal_1_239(objx, ctx);
        ctx.endTag(3, "LsCanConfiguration");
        // Pairs with the push at the start of marshal.
        mctx.popNamespaces();
    }
    
    public final boolean isExtension(final String uri) {
        // Returns true only for the exact LsCanConfiguration class name.
        return uri.equals("de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration");
    }
}
