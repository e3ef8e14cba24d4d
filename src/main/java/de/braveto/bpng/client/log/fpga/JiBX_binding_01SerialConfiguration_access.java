/*
 * Converts between a SerialConfiguration object and a SerialConfiguration element in the bpng
 * namespace with the JiBX runtime. The tag framing is written out here, and attribute and content
 * handling go to paired static methods on JiBX_binding_01MungeAdapter. Reading and writing follow
 * the same sequence: start tag and attributes, then content, then end tag. Marshal keeps its
 * namespace push and pop balanced.
 */
package de.braveto.bpng.client.log.fpga;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IUnmarshaller;

public class JiBX_binding_01SerialConfiguration_access implements
                IUnmarshaller, IMarshaller
{
        /**
         * Answers whether the parser is at a SerialConfiguration start tag in the bpng namespace,
         * without advancing it.
         */
        public final boolean isPresent
            ( org.jibx.runtime.IUnmarshallingContext ictx ) throws org.jibx.runtime.JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", 
            "SerialConfiguration");
    }

    public final Object unmarshal
        ( Object obj, org.jibx.runtime.IUnmarshallingContext ictx )
        throws org.jibx.runtime.JiBXException {
        de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration inst;
        
        // When obj is null, the adapter supplies a new instance. Otherwise obj is used as is and
        // must be a SerialConfiguration, or a ClassCastException follows.
        if (obj == null) {
            inst = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)
                de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_176(null, 
                    (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        } else {
            inst = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)obj;
        }
        
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parseToStartTag("http://www.braveto.de/bpng", 
            "SerialConfiguration");
        // Attributes are only reachable while the parser is positioned on the start tag, so they
        // are read before parsePastStartTag. The returned object becomes inst.
        inst = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration) de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_176(inst, 
            (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastStartTag("http://www.braveto.de/bpng", 
            "SerialConfiguration");
        
        // After the content is read, the closing tag is consumed so the next read starts after
        // this element.
        inst = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration) de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_179(inst, 
            (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", 
            "SerialConfiguration");
        return inst;
    }

    public final void marshal
        ( Object obj, org.jibx.runtime.IMarshallingContext octx )
        throws org.jibx.runtime.JiBXException {
        octx.pushNamespaces("de.braveto.bpng.client.log.fpga.serial.JiBX_binding_01Factory");
        de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration inst
         = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)obj;
        
        ((org.jibx.runtime.impl.MarshallingContext)octx).startTagNamespaces(3, 
            "SerialConfiguration", new int[] {3, 2},
             new String[] {"tmng", "xsi"});
        // Attributes are written before the start tag is closed; after closeStartContent only
        // child content may be written.
        de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_179(inst, 
            (org.jibx.runtime.impl.MarshallingContext)octx);
        
        ((org.jibx.runtime.impl.MarshallingContext)octx).closeStartContent();
        
        de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_181(inst, 
            (org.jibx.runtime.impl.MarshallingContext)octx);
        
        ((org.jibx.runtime.impl.MarshallingContext)octx).endTag(3,"SerialConfiguration");
        // Pops what pushNamespaces added, returning the context to its earlier namespace state.
        octx.popNamespaces();
    }


    public final boolean isExtension( String uri ) {
        boolean done = true;
        // Returns true only for the exact SerialConfiguration class name.
        if (!uri.equals("de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration")) {
            return false;
        }
        return done;
    }

}
