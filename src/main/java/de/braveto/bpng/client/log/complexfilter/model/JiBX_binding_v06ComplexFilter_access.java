package de.braveto.bpng.client.log.complexfilter.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Binding class for element ComplexFilterConfiguration.
 */
public class JiBX_binding_v06ComplexFilter_access implements IUnmarshaller,IMarshaller {
    
    /**
     * Check if located at correct field for unmarshalling object.
     * 
     * @param ictx 
     * @return true if at the element
     * @throws JiBXException
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
    }
    
    /**
     * Unmarshal object data.
     * 
     * @param obj 
     * @param ictx 
     * @return same object
     * @throws JiBXException
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        ComplexFilter obj_ = (ComplexFilter)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        ctx.parseToStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        obj_ = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(obj_, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        
        obj_ = JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_50(obj_, ctx);
        
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        return obj_;
    }
    
    /**
     * Check if mapped class has an extension mapping.
     * 
     * @param clsName 
     * @return true if extended
     */
    public final boolean isExtension(String clsName) {
        if (!clsName.equals("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter")) {
            return false;
        }
        return true;
    }
    
    /**
     * Marshal object data.
     * 
     * @param obj 
     * @param octx 
     * @throws JiBXException
     */
    public final void marshal(Object obj, IMarshallingContext octx) throws JiBXException {
        octx.pushNamespaces("de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory");
        ComplexFilter obj_ = (ComplexFilter)obj;
        MarshallingContext ctx = (MarshallingContext)octx;
        
        // namespace indexes: 3 = bpng namespace, 2 = XMLSchema-instance
        ctx.startTagNamespaces(
            3,
            "ComplexFilterConfiguration",
            new int[] {
                3,
                2},
            new String[] {
                "tmng",
                "xsi"});
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_7(obj_, ctx);
        ctx.closeStartContent();
        
        JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_62(obj_, ctx);
        
        ctx.endTag(
            3,
            "ComplexFilterConfiguration");
        octx.popNamespaces();
    }
    
}
