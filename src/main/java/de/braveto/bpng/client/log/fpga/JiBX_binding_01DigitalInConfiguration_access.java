/*
 * Converts a DigitalInConfiguration to and from the DigitalInConfiguration element in the bpng
 * namespace using the JiBX runtime. Reading and writing follow the same order. First the start tag
 * and its attributes are handled, then the child content, then the end tag.
 * JiBX_binding_01MungeAdapter does the per-field work at each step.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_01DigitalInConfiguration_access implements IUnmarshaller, IMarshaller {

    public final boolean isExtension(final String mapped) {
        // Exact, case-sensitive match on the fully qualified class name. A null argument throws
        // NullPointerException because equals is called on it.
        return mapped.equals("de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration");
    }

    public final boolean isPresent(final IUnmarshallingContext ictx) throws JiBXException {
        // Only checks whether the parser's current start tag is this element; nothing is consumed.
        return ictx.isAt("http://www.braveto.de/bpng", "DigitalInConfiguration");
    }

    public final Object unmarshal(Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // With no target object given, the adapter supplies the instance; a caller-supplied
            // object is filled in place instead.
            obj = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_131(null,
                    (UnmarshallingContext) ictx);
        }
        final DigitalInConfiguration inst = (DigitalInConfiguration) obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "DigitalInConfiguration");
        // Runs while the parser still sits on the start tag, the only point where its attributes
        // can be read.
        final DigitalInConfiguration coll_inst_ = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_131(
                inst, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng",
                "DigitalInConfiguration");
        // The caller gets the reference returned by this content step, which need not be the
        // object passed in.
        final DigitalInConfiguration coll_inst_1 = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_134(
                coll_inst_, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng",
                "DigitalInConfiguration");
        return coll_inst_1;
    }

    public final void marshal(final Object obj, final IMarshallingContext ctx) throws JiBXException {
        ctx.pushNamespaces("de.braveto.bpng.client.log.fpga.digitalin.model.JiBX_binding_01Factory");
        // The start tag uses namespace index 3 and declares indexes 3 and 2 as tmng and xsi. It
        // stays open so attributes can still be added.
        final DigitalInConfiguration inst = (DigitalInConfiguration) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "DigitalInConfiguration", new int[] { 3, 2 },
                new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_134(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_136(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).endTag(3, "DigitalInConfiguration");
        // Balances the push at the top, so later siblings do not see this factory's namespace
        // table.
        ctx.popNamespaces();
    }

}
