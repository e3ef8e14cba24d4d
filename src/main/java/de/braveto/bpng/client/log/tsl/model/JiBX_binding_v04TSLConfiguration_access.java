/*
 * Maps one TSLConfiguration object to and from the root TSLConfiguration element, implementing
 * both JiBX runtime interfaces so one class serves reading and writing. Unmarshalling walks the
 * element in document order (start tag, attributes, child content, end tag) and hands each part to
 * static methods of JiBX_binding_v01MungeAdapter. Marshalling follows the same order on the output
 * side. The class keeps no fields of its own.
 */
package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the root TSLConfiguration element in the tmng namespace for binding_v04;
 * attribute handling comes from the v01 adapter, only child content is v04-specific.
 */
public class JiBX_binding_v04TSLConfiguration_access implements IUnmarshaller, IMarshaller {

    public JiBX_binding_v04TSLConfiguration_access() {
    }

    /**
     * Peeks at the current element without consuming it, and is true only when both the namespace
     * and the local name match.
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "TSLConfiguration");
    }

    /**
     * A null obj makes a fresh instance, and a given object is filled in place. A non-null obj of
     * another type fails the cast with ClassCastException.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext) ctx);
        }
        TSLConfiguration newobj = (TSLConfiguration)obj;
        UnmarshallingContext ictx = (UnmarshallingContext) ctx;
        ictx.parseToStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        // Attributes must be read here, while the parser still sits on the start tag, because they
        // can no longer be read after parsePastStartTag.
        newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(newobj, ictx);
        ictx.parsePastStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_0(newobj, ictx);
        ictx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSLConfiguration");
        return newobj;
    }

    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        // Namespaces are pushed from the v04 factory and popped at the end, so every exit must
        // keep the push and pop paired.
        mctx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v04Factory");
        TSLConfiguration mapped = (TSLConfiguration)obj;
        MarshallingContext ctx = (MarshallingContext) mctx;
        ctx.startTagNamespaces(3, "TSLConfiguration", new int[] { 3, 2 }, new String[] { "tmng","xsi" });
        // Attributes go out before closeStartContent, since nothing more can be added to the start
        // tag once it is closed.
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(mapped, ctx);
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_0(mapped, ctx);
        // Uses the same index and name as the start tag, so the element is closed with a matching
        // end tag.
        ctx.endTag(3, "TSLConfiguration");
        mctx.popNamespaces();
    }

    /**
     * Matches only the exact class name, so the name of a subclass is refused.
     */
    public final boolean isExtension(String mapped) {
        if (!mapped.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")) {
            return false;
        }
        return true;
    }
}
