package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v03TSLConfiguration_access implements IUnmarshaller, IMarshaller {

    @Override
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return (ictx.isAt("http://www.braveto.de/bpng", "TSLConfiguration"));
    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // The v01 factory helper supplies the object here as well, so all three bindings build
            // the same starting instance.
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext) ictx);
        }
        de.braveto.bpng.client.log.tsl.model.TSLConfiguration tslConfiguration = (de.braveto.bpng.client.log.tsl.model.TSLConfiguration) obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        tslConfiguration = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(tslConfiguration, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        // Only this content step differs from the other bindings; it must run after
        // parsePastStartTag so that the parser is already inside the element.
        tslConfiguration = JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_0(tslConfiguration, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSLConfiguration");
        return tslConfiguration;
    }

    @Override
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        // This push must be matched by the popNamespaces call at the end of the method.
        ictx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v03Factory");
        MarshallingContext mctx = (MarshallingContext) ictx;
        de.braveto.bpng.client.log.tsl.model.TSLConfiguration tslConfiguration = (de.braveto.bpng.client.log.tsl.model.TSLConfiguration) obj;
        // The element is opened in namespace index 3, with prefixes "tmng" and "xsi" declared for
        // indexes 3 and 2.
        mctx.startTagNamespaces(3, "TSLConfiguration", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(tslConfiguration, (MarshallingContext) ictx);
        ((MarshallingContext) ictx).closeStartContent();
        // Child content is written with the v03 helper, after attributes written with v01.
        JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_0(tslConfiguration, (MarshallingContext) ictx);
        ((MarshallingContext) ictx).endTag(3, "TSLConfiguration");
        ictx.popNamespaces();
    }

    @Override
    public final boolean isExtension(String uri) {
        // Returns true only when the URI string exactly matches the TSLConfiguration class name.
        if (!uri.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")) {
            return false;
        }
        return true;
    }

}
