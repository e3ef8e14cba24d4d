package de.braveto.bpng.client.log.channelmapping;

import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingChannelMapping_access implements IUnmarshaller, IMarshaller
{
    @Override
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Only checks that the parser sits on a ChannelMapping start tag in the bpng namespace;
        // nothing is consumed.
        return ctx.isAt("http://www.braveto.de/bpng", "ChannelMapping");

    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
            throws JiBXException {
        // A null obj means the caller supplied no target, so a new ChannelMapping is made;
        // otherwise the given instance is filled in place.
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, ((UnmarshallingContext) ctx));

        }

        ChannelMapping obj0 = (ChannelMapping) obj;
        ((UnmarshallingContext) ctx).parseToStartTag("http://www.braveto.de/bpng", "ChannelMapping");

        ChannelMapping newobj0 = obj0;
        // Attributes must be read while the parser is still on the start tag, before
        // parsePastStartTag moves into the element content.
        newobj0 = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(newobj0, ((UnmarshallingContext) ctx));
        ((UnmarshallingContext) ctx).parsePastStartTag("http://www.braveto.de/bpng", "ChannelMapping");

        ChannelMapping newobj1 = newobj0;
        newobj1 = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_4(newobj1, ((UnmarshallingContext) ctx));
        ((UnmarshallingContext) ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "ChannelMapping");

        return newobj1;

    }

    @Override
    public final void marshal(Object obj, IMarshallingContext ctx)
            throws JiBXException {
        // This push must be paired with popNamespaces at the end, or later elements would see the
        // wrong namespace table.
        ctx.pushNamespaces( "de.braveto.bpng.client.log.channelmapping.JiBX_bindingFactory");

        ChannelMapping o = (ChannelMapping) obj;
        ((MarshallingContext) ctx).startTagNamespaces(3, "ChannelMapping", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_4(o, ((MarshallingContext) ctx));
        ((MarshallingContext) ctx).closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_6(o, ((MarshallingContext) ctx));
        ((MarshallingContext) ctx).endTag(3, "ChannelMapping");

        ctx.popNamespaces();

    }

    @Override
    public final  boolean isExtension(String mapping) {
        // The match is exact, and a null mapping makes equals throw NullPointerException.
        if (!mapping.equals("de.braveto.bpng.client.log.channelmapping.model.ChannelMapping")) {
            return false;
        }
        return true;

    }
}
