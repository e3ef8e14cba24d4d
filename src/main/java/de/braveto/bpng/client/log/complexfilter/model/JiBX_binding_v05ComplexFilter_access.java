package de.braveto.bpng.client.log.complexfilter.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v05ComplexFilter_access implements IUnmarshaller, IMarshaller {
    public JiBX_binding_v05ComplexFilter_access() {
    }

    public final boolean isExtension(String mapping) {
        // Only the exact ComplexFilter class name matches. A null mapping throws
        // NullPointerException.
        if (!mapping.equals("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter")) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isPresent(IUnmarshallingContext context) throws JiBXException {
        return context.isAt("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
    }

    public final Object unmarshal(Object target, IUnmarshallingContext context) throws JiBXException {
        // When the target is null, the adapter supplies a new instance, so callers may pass null.
        if (target == null) {
            target = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0((Object)null, (UnmarshallingContext)context);
        }

        ComplexFilter filter = (ComplexFilter)target;
        ((UnmarshallingContext)context).parseToStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        // Attributes have to be read before parsePastStartTag moves past the start tag. From here
        // on, the steps use the returned object, not filter.
        ComplexFilter result = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(filter, (UnmarshallingContext)context);
        ((UnmarshallingContext)context).parsePastStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        // Reads the child content between the start and end tags. parsePastCurrentEndTag then
        // leaves the context positioned after the element.
        result = JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_36(result, (UnmarshallingContext)context);
        ((UnmarshallingContext)context).parsePastCurrentEndTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        return result;
    }

    public final void marshal(Object source, IMarshallingContext context) throws JiBXException {
        context.pushNamespaces("de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory");
        ComplexFilter filter = (ComplexFilter)source;
        ((MarshallingContext)context).startTagNamespaces(3, "ComplexFilterConfiguration", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_7(filter, (MarshallingContext)context);
        ((MarshallingContext)context).closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_38(filter, (MarshallingContext)context);
        ((MarshallingContext)context).endTag(3, "ComplexFilterConfiguration");
        // Matches the earlier pushNamespaces call, restoring the caller's namespace context.
        context.popNamespaces();
    }
}
