/*
 * Reads and writes the FPGA element of the bpng namespace as an FPGA object via the JiBX runtime.
 * Both directions run in the same fixed order. The start tag comes with its attributes, then the
 * nested content, then the end tag. The adapter does the field-level work at each stage.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.model.FPGA;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_01FPGA_access implements IUnmarshaller, IMarshaller {

    public final boolean isExtension(final String mapped) {
        // True only for the exact class name string; otherwise false.
        return mapped.equals("de.braveto.bpng.client.log.fpga.model.FPGA");
    }

    public final boolean isPresent(final IUnmarshallingContext ictx) throws JiBXException {
        // Checks the current element without advancing the parser.
        return ictx.isAt("http://www.braveto.de/bpng", "FPGA");
    }

    public final Object unmarshal(Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A missing target object is replaced by one from the adapter; a given one is reused.
            obj = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null,
                    (UnmarshallingContext) ictx);
        }
        final FPGA inst = (FPGA) obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "FPGA");
        // Attribute reading needs the parser positioned on the start tag, hence this step comes
        // before parsePastStartTag.
        final FPGA coll_inst_ = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(inst,
                (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "FPGA");
        // Reads the nested content; its returned object becomes the result.
        final FPGA coll_inst_1 = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_29(coll_inst_,
                (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng",
                "FPGA");
        // Reached only after the matching end tag has been consumed, so the parser is left just
        // past this element.
        return coll_inst_1;
    }

    public final void marshal(final Object obj, final IMarshallingContext ctx) throws JiBXException {
        // Namespaces pushed here stay active for the nested content and are popped at the end.
        ctx.pushNamespaces("de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory");
        final FPGA inst = (FPGA) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "FPGA", new int[] { 3, 2 }, new String[] {
                "tmng", "xsi" });
        // Written while the start tag is still open, before closeStartContent.
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_29(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();
        // Content is emitted after the start tag closes and before endTag.
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_55(inst, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).endTag(3, "FPGA");
        ctx.popNamespaces();
    }

}
