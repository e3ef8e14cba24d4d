/*
 * Converts a ComplexFilter to and from a ComplexFilterConfiguration element in the bpng namespace
 * through the JiBX runtime contexts, leaving attributes and child content to static helpers on
 * JiBX_binding_v01MungeAdapter. Unmarshalling goes start tag, attributes, past start tag, content,
 * then past end tag. Marshalling mirrors that order, with namespaces pushed before the start tag
 * and popped after the end tag.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v03ComplexFilter_access implements IUnmarshaller, IMarshaller
{
    //  Pre-set namespace index values
    private static final int XSI_NS_INDEX = 2;
    /**
     * Indexes into the namespace table of the pushed factory; start and end tags reuse the same
     * index, so they must agree.
     */
    private static final int BPNG_NS_INDEX = 3;

    //  Constructor
    public JiBX_binding_v03ComplexFilter_access() {
    }

    //  Type-based factory
    public final boolean isExtension(String class_name) {
        boolean done = false;
        // Only the exact ComplexFilter class name returns true; any other name, including a
        // subclass's, returns false.
        if (!class_name.equals("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter")) {
            done = false;
        } else {
            done = true;
        }
        return done;
    }

    //  Start tag presence check method
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = ictx;
        boolean test = ctx.isAt("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        return test;
    }

    //  Start tag unmarshalling method
    public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = ictx;
        ComplexFilter obj = null;
        if (old == null) {
            // With no existing object, the helper supplies a new ComplexFilter.
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(obj, (UnmarshallingContext)ctx);
        } else {
            // A passed-in object is filled in place, so values not overwritten keep their previous
            // state.
            obj = (ComplexFilter)old;
        }
        ((UnmarshallingContext)ctx).parseToStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        ComplexFilter new_obj = obj;
        // Attributes must be read while the parser still sits on the start tag, before
        // parsePastStartTag moves on.
        obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(new_obj, (UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        new_obj = obj;
        // Reads the child content, after which the parser is expected at this element's end tag.
        obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_28(new_obj, (UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        return obj;
    }

    //  Main marshalling method
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        IMarshallingContext ctx = ictx;
        ctx.pushNamespaces("de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory");
        ComplexFilter mcsr = (ComplexFilter)obj;
        ((MarshallingContext)ctx).startTagNamespaces(BPNG_NS_INDEX, "ComplexFilterConfiguration", new int[] { BPNG_NS_INDEX, XSI_NS_INDEX }, new String[] { "tmng", "xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_7(mcsr, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_34(mcsr, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(BPNG_NS_INDEX, "ComplexFilterConfiguration");
        // Pops the namespace context pushed at the start, keeping pushes and pops balanced.
        ctx.popNamespaces();
    }
}
