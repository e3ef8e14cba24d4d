package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v06TSLConfiguration_access implements IUnmarshaller, IMarshaller {

    public JiBX_binding_v06TSLConfiguration_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "TSLConfiguration");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        // When no target object is passed in, the adapter creates one, and otherwise the given
        // object is filled in place.
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext) ctx);
        }
        TSLConfiguration newobj = (TSLConfiguration)obj;
        UnmarshallingContext ictx = (UnmarshallingContext) ctx;
        ictx.parseToStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        // This must run before parsePastStartTag, because attributes are only readable while the
        // parser sits on the start tag.
        newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(newobj, ictx);
        ictx.parsePastStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_0(newobj, ictx);
        ictx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSLConfiguration");
        return newobj;
    }

    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        mctx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v06Factory");
        TSLConfiguration mapped = (TSLConfiguration)obj;
        MarshallingContext ctx = (MarshallingContext) mctx;
        ctx.startTagNamespaces(3, "TSLConfiguration", new int[] { 3, 2 }, new String[] { "tmng","xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(mapped, ctx);
        // The start tag is closed only after the attributes are written, and child content
        // follows.
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_0(mapped, ctx);
        ctx.endTag(3, "TSLConfiguration");
        mctx.popNamespaces();
    }

    /**
     * Returns true only when the given class name is exactly TSLConfiguration.
     */
    public final boolean isExtension(String mapped) {
        if (!mapped.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")) {
            return false;
        }
        return true;
    }
}
