/*
 * Converts a TTYConfiguration to and from its root XML element through the JiBX runtime. Reading
 * places the parser on the start tag, takes the attributes, steps inside for the child content and
 * consumes the end tag. Writing opens the tag with its namespace prefixes, writes the attributes,
 * closes the start tag, writes the children and ends the element. Each step goes to a static
 * method of JiBX_bindingMungeAdapter, and the class keeps no fields.
 */
package de.braveto.bpng.client.log.tty;

import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Marshaller and unmarshaller for the root element TTYConfiguration in the tmng namespace under
 * the first mapping ("binding", config versions below 8.12.0), which holds a single optional
 * TTYInterface child.
 */
public class JiBX_bindingTTYConfiguration_access implements IUnmarshaller, IMarshaller {

    /**
     * Checks without consuming anything, so a caller can test for an optional element before
     * reading it.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.braveto.de/bpng", "TTYConfiguration");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        TTYConfiguration instance;
        // Without a target object, a new one comes from the adapter, and otherwise the caller's
        // object is filled in place.
        if (obj == null) {
            instance = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, (UnmarshallingContext) ctx);
        } else {
            instance = (TTYConfiguration) obj;
        }
        ((UnmarshallingContext) ctx).parseToStartTag("http://www.braveto.de/bpng", "TTYConfiguration");
        // Must run before parsePastStartTag, because the attributes can only be read while the
        // parser is on the start tag.
        instance = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(instance, (UnmarshallingContext) ctx);
        ((UnmarshallingContext) ctx).parsePastStartTag("http://www.braveto.de/bpng", "TTYConfiguration");
        instance = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_2(instance, (UnmarshallingContext) ctx);
        ((UnmarshallingContext) ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "TTYConfiguration");
        return instance;
    }

    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        ctx.pushNamespaces("de.braveto.bpng.client.log.tty.JiBX_bindingFactory");
        TTYConfiguration instance = (TTYConfiguration) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "TTYConfiguration", new int[]{3, 2}, new String[]{
                "tmng", "xsi"});
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_2(instance, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();
        // Child content is written only after closeStartContent has finished the start tag.
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_3(instance, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).endTag(3, "TTYConfiguration");
        ctx.popNamespaces();
    }

    /**
     * Only an exact match counts, so the names of subclasses give false.
     */
    public final boolean isExtension(String type) {
        return type.equals("de.braveto.bpng.client.log.tty.model.TTYConfiguration");
    }
}
