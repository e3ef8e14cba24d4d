/*
 * Converts between the ChannelMapping and Mapping model objects and XML through static helpers
 * that the root-element handler calls. On input, unmarshalAttr_1_0 reads the root attributes and
 * unmarshal_1_4 fills the mapping list, using unmarshal_1_3 to loop over Mapping elements and
 * unmarshal_1_2 for each element's busID, channelID and mapChannelID. On output, marshalAttr_1_4
 * writes the attributes and marshal_1_6 hands the list to marshal_1_5, which uses marshal_1_4 for
 * each entry. Every helper pushes its object onto the context and pops it before returning, so
 * pushes and pops stay balanced.
 */
package de.braveto.bpng.client.log.channelmapping;

import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.global.BusID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_bindingMungeAdapter
{

    /**
     * An existing instance is returned unchanged, so a reused ChannelMapping keeps any state that
     * is not overwritten later.
     */
    public static ChannelMapping JiBX_binding_newinstance_1_0(ChannelMapping existing, UnmarshallingContext ctx) throws JiBXException {
        ChannelMapping obj = existing;
        if (obj == null) {
            obj = new ChannelMapping();
        }
        return obj;

    }
    
    public static ChannelMapping JiBX_binding_unmarshalAttr_1_0(ChannelMapping existing, UnmarshallingContext ctx) throws JiBXException {
            ChannelMapping obj = existing;
            ctx.pushTrackedObject(obj);
            String v;
            // The null default makes a missing attribute store null, which clears any earlier
            // value on a reused object.
            v = ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null);
            obj.setBackupArchive(v);

    		v = ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null);
            obj.setSchemaLocation(v);
            ctx.popObject();
            return obj;
        }

	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
	    // Mapping children are matched with no namespace, unlike the root, which is matched in the
	    // bpng namespace.
	    return ((IUnmarshallingContext) ctx).isAt(null, "Mapping");

	}

    public static List JiBX_binding_newinstance_1_1(List existing, UnmarshallingContext ctx) throws JiBXException {
        List obj = existing;
        if (obj == null) {
            obj = new ArrayList();
        }
        return obj;

    }

    public static Mapping JiBX_binding_newinstance_1_2(Mapping existing, UnmarshallingContext ctx) throws JiBXException {
        Mapping obj = existing;
        if (obj == null) {
            obj = new Mapping();
        }
        return obj;

    }

	public static Mapping JiBX_binding_unmarshal_1_2(Mapping existing, UnmarshallingContext ctx) throws JiBXException {
        String v;
        Mapping obj = existing;
        ctx.pushTrackedObject(obj);
            // The three child elements are read in a fixed order, so the input must list busID,
            // then channelID, then mapChannelID.
            v = WhitespaceConversions.trim(ctx.parseElementText(null, "busID"));
            // The null check avoids deserializing when there is no text.
            BusID obj0 = (v == null ? null : BusID._jibx_deserialize(v));
            obj.setBusID(obj0);
            v = WhitespaceConversions.trim(ctx.parseElementText(null, "channelID"));
            // The text is trimmed before parsing, so " 7 " is stored as 7.
            obj.setChannelID(Utility.parseInt(v));
            v = WhitespaceConversions.trim(ctx.parseElementText(null, "mapChannelID"));
            obj.setMapChannelID(Utility.parseInt(v));
        ctx.popObject();
        return obj;
    }

	public static List JiBX_binding_unmarshal_1_3(List existing, UnmarshallingContext ctx) throws JiBXException {
        List obj = existing;
        ctx.pushTrackedObject(obj);
	    // The loop stops at the first element that is not Mapping. For example, three adjacent
	    // Mapping elements add three entries in document order.
	    while (((IUnmarshallingContext) ctx).isAt(null, "Mapping")) {
	        ctx.parsePastStartTag(null, "Mapping");
	        // Each element gets its own new Mapping, so entries never share one instance.
	        Mapping unmarshalledObj = JiBX_binding_unmarshal_1_2(JiBX_binding_newinstance_1_2(null, ctx), ctx);
	        ctx.parsePastCurrentEndTag(null, "Mapping");
	        // Entries are appended, so a reused list keeps its earlier items ahead of the new
	        // ones.
	        obj.add(unmarshalledObj);
	    }
	    ctx.popObject();
	    return obj;
	}
	
/* Method for unmarshalling root element*/

    public static ChannelMapping JiBX_binding_unmarshal_1_4(ChannelMapping existing, UnmarshallingContext ctx) throws JiBXException {
            ChannelMapping obj = existing;
            ctx.pushObject(obj);
            boolean isAt = JiBX_binding_test_1_0(ctx);
            // If no Mapping child is present, v stays null and setMappingList(null) replaces any
            // existing list. Empty content therefore gives null, not an empty list.
            List v = null;
            if (isAt) {
                // The object's current list is reused when it is non-null; newinstance_1_1 creates
                // an ArrayList only when it is null.
                List v0 = obj.getMappingList();
                v0 = JiBX_binding_newinstance_1_1(v0, ctx);
                v0 = JiBX_binding_unmarshal_1_3(v0, ctx);
                v = v0;
            }
            obj.setMappingList(v);
            ctx.popObject();
            return obj;
    }
    
    public static void JiBX_binding_marshalAttr_1_4(ChannelMapping obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        MarshallingContext newctx = ctx;

        // A null attribute is left out, so on reading it back the null default restores it as
        // null.
        String attVal = obj.getBackupArchive();
        if (attVal != null) {
            newctx = newctx.attribute(3, "backupArchive", obj.getBackupArchive());
        }

        attVal = obj.getSchemaLocation();
        if (attVal != null) {
            // Namespace index 2 places schemaLocation under the xsi prefix declared on the root.
            newctx = newctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
        }
        ctx.popObject();
    }
    
    public static void JiBX_binding_marshal_1_4(Mapping obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        MarshallingContext newctx = ctx;
        // Index 0 is the empty namespace, which matches the unqualified names that unmarshal_1_2
        // reads.
        newctx = newctx.element(0, "busID", BusID._jibx_serialize(obj.getBusID()));
        newctx = newctx.element(0, "channelID", Utility.serializeInt(obj.getChannelID()));
        newctx = newctx.element(0, "mapChannelID", Utility.serializeInt(obj.getMapChannelID()));
        ctx.popObject();
    }

    public static void JiBX_binding_marshal_1_5(List list, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Object item = iter.next();
            // The cast to Mapping at the marshal call below fails for any item of another type.
            // Each item's start tag repeats the tmng and xsi declarations.
            ctx.startTagNamespaces(0, "Mapping", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
            ctx.closeStartContent();
            JiBX_binding_marshal_1_4((Mapping) item, ctx);
            ctx.endTag(0, "Mapping");

        }
        ctx.popObject();
    }


    public static void JiBX_binding_marshal_1_6(ChannelMapping obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        List listData = obj.getMappingList();
        // A null list writes no children, so it reads back as null.
        if (listData != null) {
          JiBX_binding_marshal_1_5(listData, ctx);
        }
        ctx.popObject();
     }

	public static boolean JiBX_binding_test_1_6(UnmarshallingContext ctx) throws JiBXException {
	    // Returns true when the parser is on any one of the three child elements of a Mapping.
	    return ctx.isAt(null, "busID") || ctx.isAt(null, "channelID") || ctx.isAt(null, "mapChannelID");
	}
}
