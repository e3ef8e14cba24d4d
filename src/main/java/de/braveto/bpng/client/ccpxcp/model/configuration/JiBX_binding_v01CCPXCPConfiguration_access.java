/*
 * Reads and writes the CCPXCPConfiguration root element in the bpng namespace for binding v01.
 * unmarshal goes to the start tag, reads attributes, moves past the start tag, reads child content
 * and moves past the end tag, with each data step done by JiBX_binding_v01MungeAdapter. marshal
 * mirrors this inside the namespaces pushed for the v01 factory.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v01CCPXCPConfiguration_access implements IUnmarshaller,IMarshaller
{
   
   public JiBX_binding_v01CCPXCPConfiguration_access() {
      super();
   }
   
   /**
    * True only when the parser is at this element, so JiBX can check before calling unmarshal.
    */
   public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
      return ictx.isAt
         (
          "http://www.braveto.de/bpng",
          "CCPXCPConfiguration"
          );
      
   }
   
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
      // A null obj gets a new instance; otherwise the given configuration is filled in.
      if (obj == null) {
         obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext)ictx);
      }
      CCPXCPConfiguration conf = (CCPXCPConfiguration)obj;
      ((UnmarshallingContext)ictx).parseToStartTag(
      "http://www.braveto.de/bpng",
      "CCPXCPConfiguration"
      );
      // Attributes must be read before parsePastStartTag, since after it the parser has left the
      // start tag.
      conf = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(conf
            , (UnmarshallingContext)ictx);
      ((UnmarshallingContext)ictx).parsePastStartTag(
      "http://www.braveto.de/bpng",
      "CCPXCPConfiguration"
      );
      // The adapter returns the object to continue with, so its result replaces conf.
      conf = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_0(conf
            , (UnmarshallingContext)ictx);
      ((UnmarshallingContext)ictx)
      .parsePastCurrentEndTag(
      "http://www.braveto.de/bpng",
      "CCPXCPConfiguration"
      );
      return conf;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
      ictx.pushNamespaces(
      "de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v01Factory"
      );
      
      // In the v01 factory's namespace table, index 3 is the bpng URI and 2 the schema-instance
      // URI, declared here with prefixes "tmng" and "xsi".
      CCPXCPConfiguration conf = (CCPXCPConfiguration)obj;
      ((MarshallingContext)ictx).startTagNamespaces(3, "CCPXCPConfiguration", new int [] {
      3,
      2,
}, new String[]{"tmng",
      "xsi"})
      ; 
      // Attributes must be written before closeStartContent ends the start tag.
      JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(conf, (MarshallingContext)ictx
            )
      ; 
      ((MarshallingContext)ictx).closeStartContent(); 
      JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_0(conf, (MarshallingContext)ictx
            )
      ; 
      ((MarshallingContext)ictx).endTag(3, "CCPXCPConfiguration"
      );
      ictx.popNamespaces();
   }
   
   public final boolean isExtension(String uri) {
      // Matches only this exact class name.
      if (!uri.equals(
      "de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration"
      )) {
         return false; 
      } else {
         return true;
      } 
   } 
}
