/*
 * Reads and writes an FPGAEConfig as one XML element, with isPresent, unmarshal and marshal all
 * using the same fixed namespace and element name. Unmarshal creates the object when none is
 * passed in, then hands the attributes and the content to separate static methods of
 * JiBX_bindingMungeAdapter. Marshal follows the same order between opening and closing the
 * element. The namespace indices that marshal uses refer to the table registered by
 * JiBX_binding_v3Factory.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v3FPGAEConfig_access implements IUnmarshaller, IMarshaller {
   
   // implementation of org.jibx.runtime.IUnmarshaller interface
   
   public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
      return ictx.isAt("http://www.braveto.de/bpng", "");
   }
   
   public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // A null old gets a fresh FPGAEConfig from the adapter, while a non-null one is filled in
      // place; an object of any other type fails the cast below with ClassCastException.
      if (old == null) {
         // create new instance
         old = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, ctx);
      }
      FPGAEConfig obj = (FPGAEConfig)old;
      ctx.parseToStartTag("http://www.braveto.de/bpng", "");
      // Attributes can only be read while the parser still sits on the start tag, so this step has
      // to come before parsePastStartTag.
      obj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(obj, ctx);
      ctx.parsePastStartTag("http://www.braveto.de/bpng", "");
      // Content is read by the v3-specific adapter method, while attribute reading and instance
      // creation are the same methods the v4 access class uses.
      obj = JiBX_bindingMungeAdapter.JiBX_binding_v3_unmarshal_1_14(obj, ctx);
      ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "");
      return obj;
   }
   
   // implementation of org.jibx.runtime.IMarshaller interface
   
   public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
      MarshallingContext ctx = (MarshallingContext)ictx;
      ictx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v3Factory");
      FPGAEConfig mobj = (FPGAEConfig)obj;
      // Opens the element in namespace index 3 and declares indices 3 and 2. These index into the
      // namespace array of JiBX_binding_v3Factory, where 3 is the binding's own namespace and 2 is
      // the XML Schema instance namespace.
      ctx.startTagNamespaces(3, "", new int[] { 3, 2 }, new String[] { "", "" });
      // Attributes must be written before closeStartContent finishes the start tag.
      JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_4(mobj, ctx);
      ctx.closeStartContent();
      JiBX_bindingMungeAdapter.JiBX_binding_v3_marshal_1_16(mobj, ctx);
      ctx.endTag(3, "");
      // Undoes the push above, so the enclosing marshalling goes back to its own namespace table.
      ictx.popNamespaces();
   }
   
   /**
    * Returns true only for the exact fully qualified FPGAEConfig class name; a null name throws
    * NullPointerException from equals.
    */
   public final boolean isExtension(String mapName) {
      if (mapName.equals("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig")) {
         return true;
      } else {
         return false;
      }
   }
}
