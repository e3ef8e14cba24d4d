/*
 * Binds EclConfiguration objects to the EclConfiguration element of the bpng namespace for the
 * JiBX runtime. Unmarshal either fills a given object or asks the adapter for one. It then reads
 * attributes at the start tag and child content between the tags, returning the content step's
 * result. Marshal writes the open tag with namespace declarations, then attributes, content and
 * the end tag, all inside one namespace push and pop.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_01EclConfiguration_access implements IUnmarshaller, IMarshaller {

    public final boolean isExtension(final String mapped) {
        // Name comparison is exact, so a subclass name or a differently spelled name does not
        // count as handled.
        return mapped.equals("de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration");
    }

    public final boolean isPresent(final IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "EclConfiguration");
    }

    public final Object unmarshal(Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // Supplies the target object only when the caller passed none.
            obj = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_171(null,
                    (UnmarshallingContext) ictx);
        }
        final EclConfiguration inst = (EclConfiguration) obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng",
                "EclConfiguration");
        // The parser must still be on the start tag here, where the attributes live.
        final EclConfiguration coll_inst_ = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_171(
                inst, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng",
                "EclConfiguration");
        // Each adapter step returns the instance passed to the next, and the last one is what
        // unmarshal returns.
        final EclConfiguration coll_inst_1 = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_174(
                coll_inst_, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng",
                "EclConfiguration");
        return coll_inst_1;
    }

    public final void marshal(final Object obj, final IMarshallingContext ctx) throws JiBXException {
        // The namespace table is pushed before the start tag so that the index 3 and 2
        // declarations resolve against it.
        ctx.pushNamespaces("de.braveto.bpng.client.log.fpga.ecl.model.JiBX_binding_01Factory");
        final EclConfiguration inst = (EclConfiguration) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "EclConfiguration", new int[] { 3, 2 },
                new String[] { "tmng", "xsi" });
        // Attributes go into the still-open start tag; closeStartContent then ends it.
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_174(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();
        // Child content is written between the closed start tag and the end tag.
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_176(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).endTag(3, "EclConfiguration");
        // Pops what was pushed at entry, keeping the namespace stack balanced for the caller.
        ctx.popNamespaces();
    }

}
