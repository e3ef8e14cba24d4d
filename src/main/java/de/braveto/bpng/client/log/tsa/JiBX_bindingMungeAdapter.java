/*
 * Converts a TSAConfiguration and its TSAModule entries to and from XML through static helpers
 * used by the JiBX marshaller and unmarshaller. Reading goes through the root's attributes
 * (unmarshalAttr_1_0), then its content (unmarshal_1_4): an "active" element, then, if a TSAModule
 * element follows, a list filled by unmarshal_1_3, which calls unmarshal_1_2 once per module.
 * Writing runs the same path backwards, from marshalAttr_1_4 through marshal_1_6 and marshal_1_5
 * to marshal_1_4. Each helper pushes its object on the context's object stack and pops it before
 * returning, so the calls must stay nested.
 */
package de.braveto.bpng.client.log.tsa;

import de.braveto.bpng.client.log.tsa.model.ArchitectureType;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_bindingMungeAdapter {
    
    
    /**
     * A null enum gives null without calling xmlValue; otherwise the constant's XML text is
     * returned.
     */
    public static String _de_braveto_bpng_client_log_tsa_model_ArchitectureType_jibx_serialize(ArchitectureType value) {
        if (value == null) return null;
        return value.xmlValue();
    }
    
    /**
     * The match uses equals, so it is exact and case-sensitive with no trimming. A null input
     * gives null, and text that no constant has makes a JiBXException that quotes the value.
     */
    public static ArchitectureType _de_braveto_bpng_client_log_tsa_model_ArchitectureType_jibx_deserialize(String val)
            throws JiBXException {
        if (val == null) return null;
        // searched from the last constant to the first
        final ArchitectureType[] values = ArchitectureType.values();
        // If two constants had the same xmlValue, the one declared later would win because of this
        // loop order.
        for (int i = values.length - 1; i >= 0; i--) {
            if (val.equals(values[i].xmlValue())) return values[i];
        }
        throw new JiBXException("No match found for value '" + val +
                                "' in enum class de.braveto.bpng.client.log.tsa.model.ArchitectureType");
    }
    
    
    
    /**
     * A passed-in object is reused so that unmarshalling can fill an existing instance; a new one
     * is made only for null.
     */
    public static TSAConfiguration JiBX_binding_newinstance_1_0(TSAConfiguration obj,
                                                                UnmarshallingContext ctx) throws JiBXException {
        if (obj == null) obj = new TSAConfiguration();
        return obj;
    }
    
    
    /**
     * The parser must still be on the start tag here, before parsePastStartTag. Each attribute is
     * read in the braveto namespace with a null default, so a missing attribute writes null over
     * any earlier value.
     */
    public static TSAConfiguration JiBX_binding_unmarshalAttr_1_0(TSAConfiguration obj,
                                                                  UnmarshallingContext ctx) throws JiBXException {
        
        ctx.pushTrackedObject(obj);
        
        obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng",
                                               "backupArchive", null));
        obj.setLicenseFeature(ctx.attributeText("http://www.braveto.de/bpng",
                                                "licenseFeature", null));
        
        ctx.popObject();
        return obj;
    }
    
    
    /**
     * Looks for a TSAModule element with no namespace and does not consume it; the result decides
     * whether a module list is read at all.
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "TSAModule");
    }
    
    
    /**
     * Reusing the caller's list keeps the modules it already holds, and new ones are appended
     * after them.
     */
    public static List JiBX_binding_newinstance_1_1(List obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null) obj = new ArrayList();
        return obj;
    }
    
    
    public static TSAModule JiBX_binding_newinstance_1_2(TSAModule obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null) obj = new TSAModule();
        return obj;
    }
    
    
    /**
     * The four child elements must appear in this order (name, version, minFWVersion,
     * architecture), since each parseElementText expects its element next. The architecture text
     * is trimmed before the enum lookup, so "  x  " is looked up as "x".
     */
    public static TSAModule JiBX_binding_unmarshal_1_2(TSAModule obj, UnmarshallingContext ctx) throws JiBXException {
        
        String ns = null;
        
        ctx.pushTrackedObject(obj);
        
        obj.setName(ctx.parseElementText(ns, "name"));
        obj.setVersion(ctx.parseElementText(ns, "version"));
        obj.setMinFWVersion(ctx.parseElementText(ns, "minFWVersion"));
        String architecture = WhitespaceConversions.trim(ctx.parseElementText(ns, "architecture"));
        obj.setArchitecture(architecture == null ? null : ArchitectureType._jibx_deserialize(architecture));
        
        ctx.popObject();
        return obj;
    }
    
    
    /**
     * Each pass consumes one TSAModule start tag, its children and its end tag. The loop stops at
     * the first element with another name, and with no modules the list comes back unchanged.
     */
    public static List JiBX_binding_unmarshal_1_3(List obj, UnmarshallingContext ctx) throws JiBXException {
        
        String ns = null;
        
        ctx.pushTrackedObject(obj);
        
        while (((IUnmarshallingContext)ctx).isAt(null, "TSAModule")) {
            ctx.parsePastStartTag(ns, "TSAModule");
            TSAModule newobj = JiBX_binding_unmarshal_1_2(JiBX_binding_newinstance_1_2(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(ns, "TSAModule");
            obj.add(newobj);
        }
        
        ctx.popObject();
        return obj;
    }
    
    
    /**
     * The "active" element is required and is trimmed before boolean parsing. If no TSAModule
     * follows it, the list is set to null, which drops any list the object held before.
     */
    public static TSAConfiguration JiBX_binding_unmarshal_1_4(TSAConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        
        String ns = null;
        
        ctx.pushObject(obj);
        
        obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(ns, "active"))));
        obj.setTSAModuleList(!JiBX_binding_test_1_0(ctx) ? null :
                             JiBX_binding_unmarshal_1_3(JiBX_binding_newinstance_1_1(obj.getTSAModuleList(), ctx), ctx));
        
        ctx.popObject();
        return obj;
    }
    
    
    /**
     * Attributes go out only when they are non-null, so a null value is left out of the XML rather
     * than written empty. This must run before closeStartContent.
     */
    public static void JiBX_binding_marshalAttr_1_4(TSAConfiguration obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        
        MarshallingContext mctx = ctx;
        if (obj.getBackupArchive() != null) mctx = mctx.attribute(3, "backupArchive", obj.getBackupArchive());
        if (obj.getLicenseFeature() != null) mctx.attribute(3, "licenseFeature", obj.getLicenseFeature());
        
        ctx.popObject();
    }
    
    
    /**
     * Writes the four elements in the order that unmarshal_1_2 reads them, so the output reads
     * back the same way.
     */
    public static void JiBX_binding_marshal_1_4(TSAModule obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        
        ctx.element(0, "name", obj.getName()).element(0, "version", obj.getVersion()).element(0, "minFWVersion",
                                                                                              obj.getMinFWVersion()).element(0,
                                                                                                                             "architecture",
                                                                                                                             ArchitectureType._jibx_serialize(obj.getArchitecture()));
        ctx.popObject();
    }
    
    
    /**
     * Each item is cast to TSAModule, so any other element type makes a ClassCastException. Every
     * module gets its own start tag declaring the tmng prefix, and an empty list writes nothing.
     */
    public static void JiBX_binding_marshal_1_5(List obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        
        Iterator list = obj.iterator();
        while (list.hasNext()) {
            TSAModule item = (TSAModule)list.next();
            ctx.startTagNamespaces(0, "TSAModule", new int [] {3},
                                   new String [] {"tmng"}).closeStartContent();
            JiBX_binding_marshal_1_4(item, ctx);
            ctx.endTag(0, "TSAModule");
        }
        
        ctx.popObject();
    }
    
    
    /**
     * A null module list writes no TSAModule elements, and reading that output back gives a null
     * list again.
     */
    public static void JiBX_binding_marshal_1_6(TSAConfiguration obj, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(obj);
        
        ctx.element(0, "active", Utility.serializeBoolean(obj.isActive()));
        List works = obj.getTSAModuleList();
        if (works != null) JiBX_binding_marshal_1_5(works, ctx);
        
        ctx.popObject();
    }
    
    
    /**
     * True when the parser is at any one of the four module child elements.
     */
    public static boolean JiBX_binding_test_1_6(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "name") || ctx.isAt(null, "version") || ctx.isAt(null, "minFWVersion") || ctx.isAt(null,
                                                                                                                  "architecture");
    }
    
}
