/*
 * Maps an AnalogConfiguration object to and from an AnalogConfiguration XML element through the
 * JiBX runtime interfaces. Both directions work through start tag, attributes, content and end tag
 * in order, handing the attribute and child-content work to static JiBX_binding_01MungeAdapter
 * methods.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_01AnalogConfiguration_access implements IUnmarshaller, IMarshaller {

    @Override
    public final boolean isPresent(IUnmarshallingContext ixn) throws JiBXException {
        return ixn.isAt("http://www.braveto.de/bpng", "AnalogConfiguration");
    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ixn) throws JiBXException {
        // With no target object a new instance is created; otherwise the supplied object is filled
        // in.
        if (obj == null) {
            obj = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_126(null,(UnmarshallingContext) ixn);
        }
        AnalogConfiguration object = (AnalogConfiguration) obj;
        ((UnmarshallingContext) ixn).parseToStartTag("http://www.braveto.de/bpng","AnalogConfiguration");
        object = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_126(object,
                (UnmarshallingContext) ixn);
        ((UnmarshallingContext) ixn).parsePastStartTag("http://www.braveto.de/bpng", "AnalogConfiguration");
        object = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_129(object,
                (UnmarshallingContext) ixn);
        ((UnmarshallingContext) ixn).parsePastCurrentEndTag("http://www.braveto.de/bpng","AnalogConfiguration");
        // The result may be a different reference from obj, because each adapter call returns the
        // object to continue with.
        return object;
    }

    @Override
    public final void marshal(Object obj, IMarshallingContext ixn) throws JiBXException {
        // The namespaces pushed here are popped after the end tag, which keeps the context's
        // namespace state balanced for the surrounding elements.
        ixn.pushNamespaces("de.braveto.bpng.client.log.fpga.analog.JiBX_binding_01Factory");
        AnalogConfiguration object = (AnalogConfiguration) obj;
        ((MarshallingContext) ixn).startTagNamespaces(
                3, "AnalogConfiguration",
                new int[]{3, 2},
                new String[]{"tmng", "xsi"});
        // Attributes must be written before closeStartContent ends the start tag; after that, only
        // child content can follow.
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_129(object,
                (MarshallingContext) ixn);
        ((MarshallingContext) ixn).closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_131(object,
                (MarshallingContext) ixn);
        ((MarshallingContext) ixn).endTag(3,
                "AnalogConfiguration");
        ixn.popNamespaces();
    }

    @Override
    public final boolean isExtension(String s) {
        // Only the exact AnalogConfiguration class name counts as an extension; any other name,
        // including a subclass name, gives false.
        if (!s
                .equals("de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration"))
            return false;
        return true;
    }
}
