/*
 * Converts a DigitalOutConfiguration to and from the DigitalOutConfiguration element in the bpng
 * namespace through the JiBX runtime. Unmarshal walks the parser through three positions in order:
 * to the start tag, past it, and past the matching end tag. Adapter calls fill attributes and then
 * content between those moves. Marshal mirrors that order when writing, inside a pushed namespace
 * table.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_01DigitalOutConfiguration_access implements IUnmarshaller, IMarshaller {

    public final boolean isExtension(final String mapped) {
        // Returns true only for this exact class name; any other mapping name yields false.
        return mapped.equals("de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration");
    }

    public final boolean isPresent(final IUnmarshallingContext ictx) throws JiBXException {
        // Lets a caller decide whether to unmarshal by peeking at the current element name and
        // namespace.
        return ictx.isAt("http://www.braveto.de/bpng", "DigitalOutConfiguration");
    }

    public final Object unmarshal(Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A null target makes the adapter provide the object to populate.
            obj = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_140(null,
                    (UnmarshallingContext) ictx);
        }
        // A non-null target of another type fails here with ClassCastException before any input is
        // read.
        final DigitalOutConfiguration inst = (DigitalOutConfiguration) obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng",
                "DigitalOutConfiguration");
        // Attributes are taken before parsePastStartTag, because once the parser moves past the
        // tag they can no longer be read.
        final DigitalOutConfiguration coll_inst_ = JiBX_binding_01MungeAdapter
                .JiBX_binding_01_unmarshalAttr_1_140(inst, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng",
                "DigitalOutConfiguration");
        // Child content is read after the start tag is consumed and before the end tag is
        // required.
        final DigitalOutConfiguration coll_inst_1 = JiBX_binding_01MungeAdapter
                .JiBX_binding_01_unmarshal_1_143(coll_inst_, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng",
                "DigitalOutConfiguration");
        return coll_inst_1;
    }

    public final void marshal(final Object obj, final IMarshallingContext ctx) throws JiBXException {
        // The pushed factory's namespaces apply until popNamespaces at the end of this method.
        ctx.pushNamespaces("de.braveto.bpng.client.log.fpga.digitalout.JiBX_binding_01Factory");
        final DigitalOutConfiguration inst = (DigitalOutConfiguration) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "DigitalOutConfiguration", new int[] { 3, 2 },
                new String[] { "tmng", "xsi" });
        // Must come before closeStartContent; after that the start tag is finished and no
        // attributes can be added.
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_143(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_145(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).endTag(3, "DigitalOutConfiguration");
        ctx.popNamespaces();
    }

}
