/*
 * Copies an OnlineStreaming object to and from its XML form through static steps called by the
 * access class, with attributes and child elements handled separately in each direction. The
 * attributes backupArchive and licenseFeature sit in the element's namespace and are optional. The
 * child elements active and writeToDisk have no namespace and are required, in that order.
 */
package de.braveto.bpng.client.log.onlinestreaming.model;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_bindingMungeAdapter {
    
    public static OnlineStreaming JiBX_binding_newinstance_1_0(OnlineStreaming onlineStreaming, UnmarshallingContext ctx) throws JiBXException {
        
        if (onlineStreaming == null) {
            onlineStreaming = new OnlineStreaming();
        }
        return onlineStreaming;
    }
    
    public static OnlineStreaming JiBX_binding_unmarshalAttr_1_0(OnlineStreaming onlineStreaming, UnmarshallingContext ctx) throws JiBXException {
        
        ctx.pushTrackedObject(onlineStreaming);
        // An absent attribute yields the null default passed here, so backupArchive becomes null.
        onlineStreaming.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
        String licenseFeatureText = WhitespaceConversions.trim(ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null));
        // A missing licenseFeature attribute sets the list to null, replacing the empty list the
        // object starts with. A present attribute is split into items by
        // deserializeLicenseFeatures.
        onlineStreaming.setLicenseFeatures(licenseFeatureText == null ? null : OnlineStreaming.deserializeLicenseFeatures(licenseFeatureText));
        ctx.popObject();
        return onlineStreaming;
    }
    
    public static OnlineStreaming JiBX_binding_unmarshal_1_0(OnlineStreaming onlineStreaming, UnmarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(onlineStreaming);
        // The elements are read in sequence, so active must come before writeToDisk. The
        // writeToDisk value is parsed, but the setter discards it.
        onlineStreaming.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        onlineStreaming.setWriteToDisk(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "writeToDisk"))));
        ctx.popObject();
        return onlineStreaming;
    }
    
    public static void JiBX_binding_marshalAttr_1_0(OnlineStreaming onlineStreaming, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(onlineStreaming);
        MarshallingContext attrCtx = ctx;
        if (onlineStreaming.getBackupArchive() != null) attrCtx = attrCtx.attribute(3, "backupArchive", onlineStreaming.getBackupArchive());
        // Namespace index 3 is the fourth entry in the factory's namespace table, the one given
        // the tmng prefix. A null list writes no attribute, and an empty list writes the attribute
        // with no text.
        if (onlineStreaming.getLicenseFeatures() != null) attrCtx.attribute(3, "licenseFeature", OnlineStreaming.serializeLicenseFeatures(onlineStreaming.getLicenseFeatures()));
        ctx.popObject();
    }
    
    public static void JiBX_binding_marshal_1_0(OnlineStreaming onlineStreaming, MarshallingContext ctx) throws JiBXException {
        
        ctx.pushObject(onlineStreaming);
        ctx.element(0, "active", Utility.serializeBoolean(onlineStreaming.isActive()));
        // isWriteToDisk always returns true, so this element is always written as true.
        ctx.element(0, "writeToDisk", Utility.serializeBoolean(onlineStreaming.isWriteToDisk()));
        ctx.popObject();
    }
    
}
