/*
 * Reads and writes an FPGAEConfig as a MainboardFPGAEConfiguration element in the bpng namespace
 * for the JiBX runtime. Unmarshalling follows a fixed order: attributes, then content, then the
 * end tag. Each field step is handed to JiBX_bindingMungeAdapter. Marshalling writes in the same
 * order, under the namespace table of JiBX_bindingFactory.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingFPGAEConfig_access implements IUnmarshaller, IMarshaller {
    public JiBX_bindingFPGAEConfig_access() {
    }

    /**
     * True only when the parser is on a MainboardFPGAEConfiguration start tag in the bpng
     * namespace, so a caller can check this before calling unmarshal.
     */
    public final boolean isPresent(IUnmarshallingContext src) throws JiBXException {
        return src.isAt("http://www.braveto.de/bpng", "MainboardFPGAEConfiguration");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext src) throws JiBXException {
        // A caller may pass an existing FPGAEConfig to fill in place; only null leads to a new
        // instance from the adapter.
        if (obj == null) {
            obj = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0((FPGAEConfig) null,
                    (UnmarshallingContext) src);
        }

        FPGAEConfig objx = (FPGAEConfig) obj;
        ((UnmarshallingContext) src).parseToStartTag("http://www.braveto.de/bpng", "MainboardFPGAEConfiguration");
        // Attributes are read while the parser is still on the start tag; after parsePastStartTag
        // moves into the content they can no longer be reached.
        objx = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(objx, (UnmarshallingContext) src);
        ((UnmarshallingContext) src).parsePastStartTag("http://www.braveto.de/bpng", "MainboardFPGAEConfiguration");
        objx = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_4(objx, (UnmarshallingContext) src);
        ((UnmarshallingContext) src).parsePastCurrentEndTag("http://www.braveto.de/bpng", "MainboardFPGAEConfiguration");
        return objx;
    }

    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        // Selects the namespace table of JiBX_bindingFactory; popNamespaces at the end restores
        // the caller's table, so the two calls stay paired.
        ctx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingFactory");
        FPGAEConfig objx = (FPGAEConfig) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "MainboardFPGAEConfiguration", new int[]{3},
                new String[]{""});
        // Index 3 is the bpng URI in the factory's namespace array, declared with an empty prefix.
        // Attributes go out before closeStartContent, because a closed start tag takes no more
        // attributes.
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_4(objx, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).closeStartContent();
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_6(objx, (MarshallingContext) ctx);
        ((MarshallingContext) ctx).endTag(3, "MainboardFPGAEConfiguration");
        ctx.popNamespaces();
    }

    public final boolean isExtension(String mapType) {
        // True only for the exact FPGAEConfig class name; any other string gives false.
        return (!mapType.equals("de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig")) ? false : true;
    }
}
