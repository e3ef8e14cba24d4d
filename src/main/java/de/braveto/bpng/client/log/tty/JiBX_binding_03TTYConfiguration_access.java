package de.braveto.bpng.client.log.tty;

import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_03TTYConfiguration_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.braveto.de/bpng", "TTYConfiguration");
    }

    /**
     * A given obj is filled in place, so a TTYConfiguration passing itself keeps its identity; a
     * null obj gets a fresh instance from the adapter. Attributes are read between parseToStartTag
     * and parsePastStartTag, while the parser sits on the start tag. Child content comes after
     * that, and consuming the end tag last leaves the parser just past the element.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {

        TTYConfiguration instance;
        if (obj == null) {
            instance = (TTYConfiguration) JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null,
                    (UnmarshallingContext) ctx);
        } else {
            instance = (TTYConfiguration) obj;
        }
        ((UnmarshallingContext) ctx).parseToStartTag("http://www.braveto.de/bpng", "TTYConfiguration");
        instance = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(instance, (UnmarshallingContext) ctx);
        ((UnmarshallingContext) ctx).parsePastStartTag("http://www.braveto.de/bpng", "TTYConfiguration");

        instance = JiBX_bindingMungeAdapter.JiBX_binding_03_unmarshal_1_10(instance, (UnmarshallingContext) ctx);

        ((UnmarshallingContext) ctx).parsePastCurrentEndTag(
                "http://www.braveto.de/bpng",
                "TTYConfiguration");
        return instance;
    }

    /**
     * Namespace index 3 and the declared indexes 3 and 2 refer to the binding factory's namespace
     * table, where they are the bpng and XML Schema instance URIs, bound to the prefixes tmng and
     * xsi. Attributes are written before closeStartContent because a closed start tag cannot take
     * more. popNamespaces at the end balances the push at the start.
     */
    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {

        ctx.pushNamespaces("de.braveto.bpng.client.log.tty.model.JiBX_binding_03Factory");
        TTYConfiguration obj_currentElement =
                (TTYConfiguration) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "TTYConfiguration", new int[]{3, 2}, new String[]{
                "tmng", "xsi"});
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_2(obj_currentElement, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();

        JiBX_bindingMungeAdapter.JiBX_binding_03_marshal_1_12(obj_currentElement, (MarshallingContext) ctx);

        ((MarshallingContext) ctx).endTag(3, "TTYConfiguration");
        ctx.popNamespaces();
    }

    /**
     * Answers true only for the exact TTYConfiguration class name, so a subclass name gives false.
     */
    public final boolean isExtension(String type) {
        if (!type.equals("de.braveto.bpng.client.log.tty.model.TTYConfiguration")) {
            return false;
        } else return true;
    }
}
