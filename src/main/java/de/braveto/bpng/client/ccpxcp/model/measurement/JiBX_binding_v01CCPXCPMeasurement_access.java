/*
 * Reads and writes the CCPXCPMeasurement element in the bpng namespace as an attribute-only
 * element, mapping it to and from a CCPXCPMeasurement object. Unmarshalling puts the parser on the
 * start tag, lets the munge adapter fill the attributes, then steps past the start and end tags.
 * Marshalling pushes the v01 factory's namespaces, writes the start tag with its attributes as an
 * empty element, and pops the namespaces again.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v01CCPXCPMeasurement_access implements IUnmarshaller, IMarshaller {

    /**
     * True only when the parser is at a CCPXCPMeasurement start tag in the bpng namespace, so a
     * caller can test before calling unmarshal.
     */
    public final boolean isPresent(IUnmarshallingContext ictx)
            throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "CCPXCPMeasurement");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
            throws JiBXException {

        UnmarshallingContext ctx = (UnmarshallingContext) ictx;

        // A caller-supplied object is filled in place; only null gets a fresh instance from the
        // adapter.
        if (obj == null) {
            obj = JiBX_binding_v00MungeAdapter.JiBX_binding_v00_newinstance_1_0(null, ctx);
        }

        // trying to unmarshal a de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement
        CCPXCPMeasurement objctx = (CCPXCPMeasurement) obj;

        //element start
        ctx.parseToStartTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");

        // process attributes
        objctx = JiBX_binding_v00MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(objctx, ctx);

        ctx.parsePastStartTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");

        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");

        return objctx;
    }

    public final boolean isExtension(String type) {
        // Matches only this exact class name; any other type string, including a subclass name,
        // yields false.
        if (!type.equals("de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement")) {
            return false;
        }
        return true;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {

        MarshallingContext ctx = (MarshallingContext) ictx;
        ctx.pushNamespaces("de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v01Factory");
        CCPXCPMeasurement objctx = (CCPXCPMeasurement) obj;

        // Index 3 and the declared indices 3 and 2 point into the factory's namespace table, where
        // 3 is the bpng URI and 2 is the XML Schema instance URI, bound here to the prefixes tmng
        // and xsi.
        ctx.startTagNamespaces(3, "CCPXCPMeasurement", new int[]{3, 2}, new String[]{"tmng", "xsi"});

        // marshal attributes
        JiBX_binding_v00MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(objctx, ctx);

        // close start tag as an empty element
        ctx.closeStartEmpty();

        // Pairs with the push at the start, so the namespace stack is back to its earlier depth
        // once marshal returns.
        ictx.popNamespaces();
    }
}
