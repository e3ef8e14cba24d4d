package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Marshaller and unmarshaller for the <code>CCPXCPMeasurement</code> root element.
 */
public class JiBX_binding_v00CCPXCPMeasurement_access implements IUnmarshaller, IMarshaller {

    @Override
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ((IUnmarshallingContext) ictx).isAt("http://www.braveto.de/bpng", "CCPXCPMeasurement");
    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        CCPXCPMeasurement inst;
        // Check existing object and create instance if needed.
        if (obj == null) {
            // A null obj means a new CCPXCPMeasurement is created; otherwise the given instance is
            // filled in place.
            inst = (CCPXCPMeasurement) JiBX_binding_v00MungeAdapter.JiBX_binding_v00_newinstance_1_0(null, (UnmarshallingContext) ictx);
        } else {
            inst = (CCPXCPMeasurement) obj;
        }
        // Start tag and attributes.
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");
        // Attributes must be read while the parser is still at the start tag, before
        // parsePastStartTag moves on.
        inst = JiBX_binding_v00MungeAdapter.JiBX_binding_v00_unmarshalAttr_1_0((CCPXCPMeasurement) inst, (UnmarshallingContext) ictx);
        // Direct content.
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");
        // Finish element.
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");
        return inst;
    }

    @Override
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ((MarshallingContext) ictx).pushNamespaces("de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v00Factory");
        CCPXCPMeasurement inst = (CCPXCPMeasurement) obj;
        // Start tag.
        ((MarshallingContext) ictx).startTagNamespaces(3, "CCPXCPMeasurement", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // Attributes.
        JiBX_binding_v00MungeAdapter.JiBX_binding_v00_marshalAttr_1_0((CCPXCPMeasurement) inst, (MarshallingContext) ictx);
        // Finish element.
        ((MarshallingContext) ictx).closeStartEmpty();
        // Pairs with pushNamespaces at the start and restores the namespace set of the enclosing
        // context.
        ictx.popNamespaces();
    }

    public final boolean isExtension(String clas) {
        // True only for the exact class name of CCPXCPMeasurement.
        if (!clas.equals("de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement")) {
            return false;
        }
        return true;
    }
}
