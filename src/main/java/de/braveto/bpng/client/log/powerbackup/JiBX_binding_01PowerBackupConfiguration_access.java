package de.braveto.bpng.client.log.powerbackup;

import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/** JiBX generated class.
 *
 * 
 * This class handles marshalling and unmarshalling for class
 * &apos;de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration&apos;.
 */
public class JiBX_binding_01PowerBackupConfiguration_access implements IUnmarshaller,
 IMarshaller
{
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Recognizes only a PowerBackupConfiguration element in the bpng namespace; any other name
        // or namespace is not claimed by this unmarshaller.
        return ictx.isAt("http://www.braveto.de/bpng", "PowerBackupConfiguration");
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object, org.jibx.runtime.IUnmarshallingContext)
     */
    public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
        
        // create the resulting object
        PowerBackupConfiguration newobj = (PowerBackupConfiguration)
         (old == null ? JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null, (UnmarshallingContext)ictx) : old);
         
        // A caller-supplied instance is filled in place instead of a new one being created, so
        // reuse of an existing configuration keeps its identity.
        PowerBackupConfiguration iobj = newobj;
        
        // advance to start tag
        ((UnmarshallingContext)ictx).parseToStartTag("http://www.braveto.de/bpng",
         "PowerBackupConfiguration");
        
        // unmarshal attribute content (objects & collections only)
        iobj = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(iobj, (UnmarshallingContext)ictx);
        
        ((UnmarshallingContext)ictx).parsePastStartTag("http://www.braveto.de/bpng",
         "PowerBackupConfiguration");
            
        // unmarshal content objects & collections
        iobj = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_12(iobj, (UnmarshallingContext)ictx);
            
        // end tag processing
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng",
         "PowerBackupConfiguration");
        
        // return the completed object
        return iobj;
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshaller#isExtension(java.lang.String)
     */
    public final boolean isExtension(String mapped) {
        // Matches only the exact fully qualified class name; subclasses or other mapped names are
        // not treated as extensions.
        return mapped.equals("de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration");
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshaller#marshal(java.lang.Object, org.jibx.runtime.IMarshallingContext)
     */
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        // set up the NS prefix map for context
        ictx.pushNamespaces("de.braveto.bpng.client.log.powerbackup.JiBX_binding_01Factory");
        
        // The cast fails with ClassCastException for any object that is not a
        // PowerBackupConfiguration.
        PowerBackupConfiguration iobj = (PowerBackupConfiguration)obj;
        
        // start output of element
        ((MarshallingContext)ictx).startTagNamespaces(3, "PowerBackupConfiguration",
         new int[] { 3, 2 }, new String[] { "tmng",
         "xsi" });
        
        // marshal attributes and close the start tag
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_12(iobj, (MarshallingContext)ictx);
        ((MarshallingContext)ictx).closeStartContent();
        
        // marshal external content
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_22(iobj, (MarshallingContext)ictx);
        
        // close the element
        ((MarshallingContext)ictx).endTag(3, "PowerBackupConfiguration");
        // Must pair with pushNamespaces above; marshal exceptions thrown before this line leave
        // the namespace stack pushed.
        ictx.popNamespaces();
    }
}
