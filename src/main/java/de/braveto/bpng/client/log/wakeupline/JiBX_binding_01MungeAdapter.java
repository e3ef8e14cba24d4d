/*
 * Converts a WakeUpLineConfiguration and its list of WakeImpulseConfig entries to and from XML
 * through a JiBX marshalling or unmarshalling context. Reading goes from the root's attributes, to
 * a run of WakeImpulse elements, to the named child elements inside each one, which fill one
 * WakeImpulseConfig per element. Writing follows the same path in reverse. There are two parallel
 * sets of methods. The binding_01 methods handle seven child fields, and the binding_02 methods
 * add a required recordOwnPulse field. Both sets share the object constructors and the WakeImpulse
 * lookahead test. Every method pushes its object onto the context stack and pops it before
 * returning, so nested calls stay balanced.
 */
package de.braveto.bpng.client.log.wakeupline;

import de.braveto.bpng.client.log.wakeupline.model.WakeImpulseConfig;
import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
  * Fake class with "munged" methods, supporting JiBX marshalling and
  * unmarshalling of classes without source modification.
  */
public abstract class JiBX_binding_01MungeAdapter
{
    /**
      * JiBX munged version of default constructor and initializer.
      */
    public static WakeUpLineConfiguration JiBX_binding_01_newinstance_1_0(WakeUpLineConfiguration obj,
    	UnmarshallingContext ictx) throws JiBXException {
        // A caller may pass an existing object to be filled. Only when none is given is a fresh
        // WakeUpLineConfiguration built with its no-argument constructor.
        if (obj == null) {
            obj = new WakeUpLineConfiguration();
        }
        return obj;
    }
    
    /**
      * JiBX munged version of attribute unmarshaller method.
      */
    public static WakeUpLineConfiguration JiBX_binding_01_unmarshalAttr_1_0(WakeUpLineConfiguration obj,
    	UnmarshallingContext ictx) throws JiBXException {
        // The object is pushed before any attribute is read and popped after the last one, so the
        // context stack is back at its starting depth when the method returns.
        ictx.pushTrackedObject(obj);
        
        // start processing attributes for element
        obj.setBackupArchive(ictx.attributeText("http://www.braveto.de/bpng",
            "backupArchive", null));
        // backupArchive is read from the bpng namespace and schemaLocation from the XML Schema
        // instance namespace. attributeText returns the supplied null default when an attribute is
        // absent, so a missing attribute sets the property to null instead of failing.
        obj.setSchemaLocation(ictx.attributeText(
            "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        ictx.popObject();
        return obj;
    }

    /**
      * JiBX munged version of test method.
      */
    public static boolean JiBX_binding_01_test_1_0(UnmarshallingContext ictx) throws JiBXException {
        
        // for element WakeUpLineConfiguration
        return ((IUnmarshallingContext)ictx).isAt(null, "WakeImpulse");
    }
    
    /**
      * JiBX munged version of default collection constructor.
      */
    public static List JiBX_binding_01_newinstance_1_1(List list, UnmarshallingContext ictx)
         throws JiBXException {
        // A non-null list is reused, so parsed items are appended after any entries it already
        // holds. Only a null list is replaced by a new ArrayList.
        if(list == null) {
            list = new ArrayList();
        }
        return list;
    }
    
    /**
      * JiBX munged version of default constructor and initializer.
      */
    public static WakeImpulseConfig JiBX_binding_01_newinstance_1_2(WakeImpulseConfig obj,
    	UnmarshallingContext ictx) throws JiBXException {
        // The list readers always pass null here, so every WakeImpulse element gets its own new
        // WakeImpulseConfig.
        if (obj == null) {
            obj = new WakeImpulseConfig();
        }
        return obj;
    }
    
    /**
      * JiBX munged version of construction and unmarshalling method.
      */
    public static WakeImpulseConfig JiBX_binding_01_unmarshal_1_2(WakeImpulseConfig obj,
    	UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        // Each flag records whether its child element has been seen. The same flags drive both the
        // duplicate check inside the loop and the required-element check after it.
        boolean done_channelID = false;
        boolean done_active = false;
        boolean done_name = false;
        boolean done_amplitude = false;
        boolean done_duration = false;
        boolean done_pauseDuration = false;
        boolean done_count = false;
        
        // start processing content for type
        while(true) {
            // Children may arrive in any order. Each pass matches the current element against the
            // seven names, and a second occurrence of any name throws.
            if (ictx.isAt(null, "channelID")) {
                if (done_channelID) {
                    ictx.throwNameException("Duplicate element ", null, "channelID");
                }
                done_channelID = true;
                // Text is trimmed before numeric parsing, so "<channelID> 12 </channelID>" yields
                // 12.
                obj.setChannelID(Utility.parseInt(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "channelID"))));
            } else if (ictx.isAt(null, "active")) {
                if (done_active) {
                    ictx.throwNameException("Duplicate element ", null, "active");
                }
                done_active = true;
                obj.setActive(Utility.parseBoolean(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "active"))));
            } else if (ictx.isAt(null, "name")) {
                if (done_name) {
                    ictx.throwNameException("Duplicate element ", null, "name");
                }
                done_name = true;
                // Unlike the other fields, name is stored exactly as parsed, with any surrounding
                // whitespace kept.
                obj.setName(ictx.parseElementText(null, "name"));
            } else if (ictx.isAt(null, "amplitude")) {
                if (done_amplitude) {
                    ictx.throwNameException("Duplicate element ", null, "amplitude");
                }
                done_amplitude = true;
                // amplitude, duration and pauseDuration are parsed as shorts, so their text must
                // fit a short.
                obj.setAmplitude(Utility.parseShort(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "amplitude"))));
            } else if (ictx.isAt(null, "duration")) {
                if (done_duration) {
                    ictx.throwNameException("Duplicate element ", null, "duration");
                }
                done_duration = true;
                obj.setDuration(Utility.parseShort(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "duration"))));
            } else if (ictx.isAt(null, "pauseDuration")) {
                if (done_pauseDuration) {
                    ictx.throwNameException("Duplicate element ", null, "pauseDuration");
                }
                done_pauseDuration = true;
                obj.setPauseDuration(Utility.parseShort(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "pauseDuration"))));
            } else if (ictx.isAt(null, "count")) {
                if (done_count) {
                    ictx.throwNameException("Duplicate element ", null, "count");
                }
                done_count = true;
                // count is parsed as a byte. For example, 200 would fit the short fields above but
                // not this one.
                obj.setCount(Utility.parseByte(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "count"))));
            } else {
                // Any other element, or the closing WakeImpulse tag, ends the loop without being
                // consumed, leaving the parser positioned on it.
                break;
            }
        }

        // check for missing elements
        if (!done_channelID) {
            // All seven children are required. throwNameException throws, so only the first
            // missing name in this fixed order is reported; a block lacking both active and count
            // reports active.
            ictx.throwNameException("Missing required element ", null, "channelID");
        }
        if (!done_active) {
            ictx.throwNameException("Missing required element ", null, "active");
        }
        if (!done_name) {
            ictx.throwNameException("Missing required element ", null, "name");
        }
        if (!done_amplitude) {
            ictx.throwNameException("Missing required element ", null, "amplitude");
        }
        if (!done_duration) {
            ictx.throwNameException("Missing required element ", null, "duration");
        }
        if (!done_pauseDuration) {
            ictx.throwNameException("Missing required element ", null, "pauseDuration");
        }
        if (!done_count) {
            ictx.throwNameException("Missing required element ", null, "count");
        }
        ictx.popObject();
        return obj;
    }
    
    /**
      * JiBX munged version of collection item unmarshaller method.
      */
    public static List JiBX_binding_01_unmarshal_1_3(List list, UnmarshallingContext ictx)
         throws JiBXException {
        ictx.pushTrackedObject(list);
        
        // start processing item content
        while(((IUnmarshallingContext)ictx).isAt(null, "WakeImpulse")) {
            // The WakeImpulse start tag is stepped over so unmarshal_1_2 sees only the children.
            // The end tag is consumed afterwards so the while test looks at the next sibling.
            ictx.parsePastStartTag(null, "WakeImpulse");
            
            // unmarshal item content
            WakeImpulseConfig val = JiBX_binding_01_unmarshal_1_2(
                JiBX_binding_01_newinstance_1_2(null, ictx), ictx);
            ictx.parsePastCurrentEndTag(null, "WakeImpulse");
            // Items are added in document order. With no WakeImpulse elements the loop never runs
            // and the list is returned unchanged.
            list.add(val);
        }
        ictx.popObject();
        return list;
    }
    
    /**
      * JiBX munged version of construction and unmarshalling method.
      */
    public static WakeUpLineConfiguration JiBX_binding_01_unmarshal_1_4(WakeUpLineConfiguration obj,
    	UnmarshallingContext ictx) throws JiBXException {
        // The list is read only when the first child is a WakeImpulse element. Otherwise the
        // property is set to null, which also discards any list the object held, so a
        // configuration without impulses reads back with a null list rather than an empty one.
        ictx.pushObject(obj);
        
        // unmarshal property content from collection
        obj.setWakeImpulseList(JiBX_binding_01_test_1_0(ictx) ?
            JiBX_binding_01_unmarshal_1_3(
            JiBX_binding_01_newinstance_1_1(obj.getWakeImpulseList(), ictx), ictx) : null);
        ictx.popObject();
        return obj;
    }

    /**
      * JiBX munged version of attribute marshaller method.
      */
    public static void JiBX_binding_01_marshalAttr_1_4(WakeUpLineConfiguration obj,
    	MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        
        // start processing attributes for element
        if (obj.getBackupArchive() != null) {
            // Namespace indexes point into the factory's URI table: 3 is the bpng namespace
            // (prefix tmng) and 2 is the XML Schema instance namespace, matching where
            // unmarshalAttr_1_0 reads them. Null properties are skipped, so they read back as
            // null.
            ictx.attribute(3, "backupArchive", obj.getBackupArchive());
        }
        if (obj.getSchemaLocation() != null) {
            ictx.attribute(2, "schemaLocation", obj.getSchemaLocation());
        }
        ictx.popObject();
    }

    /**
      * JiBX munged version of marshaller method.
      */
    public static void JiBX_binding_01_marshal_1_4(WakeImpulseConfig obj, MarshallingContext ictx)
         throws JiBXException {
        // Each field is written as a child element with namespace index 0, meaning no namespace.
        // The fixed order here matches the order of the reader's missing-element checks. The
        // reader accepts the elements in any order.
        ictx.pushObject(obj);
        
        // start processing content
        ictx.element(0, "channelID", Utility.serializeInt(obj.getChannelID()));
        ictx.element(0, "active", Utility.serializeBoolean(obj.isActive()));
        ictx.element(0, "name", obj.getName());
        ictx.element(0, "amplitude", Utility.serializeShort(obj.getAmplitude()));
        ictx.element(0, "duration", Utility.serializeShort(obj.getDuration()));
        ictx.element(0, "pauseDuration", Utility.serializeShort(obj.getPauseDuration()));
        ictx.element(0, "count", Utility.serializeByte(obj.getCount()));
        ictx.popObject();
    }
    
    /**
      * JiBX munged version of collection item marshaller method.
      */
    public static void JiBX_binding_01_marshal_1_5(List list, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(list);
        
        // start processing item content
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            // A list entry that is not a WakeImpulseConfig makes this cast throw
            // ClassCastException.
            WakeImpulseConfig obj = (WakeImpulseConfig)iter.next();
            // Each item gets its own WakeImpulse start tag, with no namespace, that declares the
            // tmng and xsi prefixes for indexes 3 and 2. closeStartContent ends the start tag
            // before the child elements are written.
            ictx.startTagNamespaces(0, "WakeImpulse", new int[] {
                3, 2
            }, new String[] {
                "tmng", "xsi"
            }).closeStartContent();
            JiBX_binding_01_marshal_1_4(obj, ictx);
            ictx.endTag(0, "WakeImpulse");
        }
        ictx.popObject();
    }
    
    /**
      * JiBX munged version of marshaller method.
      */
    public static void JiBX_binding_01_marshal_1_6(WakeUpLineConfiguration obj,
    	MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        
        // start processing content
        List val = obj.getWakeImpulseList();
        // A null list writes no WakeImpulse elements, and so does an empty one. Both read back as
        // null through unmarshal_1_4.
        if(val != null) {
            JiBX_binding_01_marshal_1_5(val, ictx);
        }
        ictx.popObject();
    }

    /**
      * JiBX munged version of test method.
      */
    public static boolean JiBX_binding_01_test_1_6(UnmarshallingContext ictx) throws JiBXException {
        
        // for type WakeImpulseConfig
        return ictx.isAt(null, "channelID") || ictx.isAt(null, "active") ||
            ictx.isAt(null, "name") || ictx.isAt(null, "amplitude") ||
            ictx.isAt(null, "duration") || ictx.isAt(null, "pauseDuration") ||
            ictx.isAt(null, "count");
    }

    /**
      * JiBX munged version of construction and unmarshalling method.
      */
    public static WakeImpulseConfig JiBX_binding_02_unmarshal_1_6(WakeImpulseConfig obj,
    	UnmarshallingContext ictx) throws JiBXException {
        // Works like unmarshal_1_2, plus an eighth required element, recordOwnPulse, stored
        // through setRecord. The unmarshal_1_2 loop would instead treat recordOwnPulse as unknown
        // and stop at it.
        ictx.pushTrackedObject(obj);
        boolean done_channelID = false;
        boolean done_active = false;
        boolean done_name = false;
        boolean done_amplitude = false;
        boolean done_duration = false;
        boolean done_pauseDuration = false;
        boolean done_count = false;
        boolean done_record = false;
        
        // start processing content for type
        while(true) {
            if (ictx.isAt(null, "channelID")) {
                if (done_channelID) {
                    ictx.throwNameException("Duplicate element ", null, "channelID");
                }
                done_channelID = true;
                obj.setChannelID(Utility.parseInt(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "channelID"))));
            } else if (ictx.isAt(null, "active")) {
                if (done_active) {
                    ictx.throwNameException("Duplicate element ", null, "active");
                }
                done_active = true;
                obj.setActive(Utility.parseBoolean(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "active"))));
            } else if (ictx.isAt(null, "name")) {
                if (done_name) {
                    ictx.throwNameException("Duplicate element ", null, "name");
                }
                done_name = true;
                obj.setName(ictx.parseElementText(null, "name"));
            } else if (ictx.isAt(null, "amplitude")) {
                if (done_amplitude) {
                    ictx.throwNameException("Duplicate element ", null, "amplitude");
                }
                done_amplitude = true;
                obj.setAmplitude(Utility.parseShort(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "amplitude"))));
            } else if (ictx.isAt(null, "duration")) {
                if (done_duration) {
                    ictx.throwNameException("Duplicate element ", null, "duration");
                }
                done_duration = true;
                obj.setDuration(Utility.parseShort(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "duration"))));
            } else if (ictx.isAt(null, "pauseDuration")) {
                if (done_pauseDuration) {
                    ictx.throwNameException("Duplicate element ", null, "pauseDuration");
                }
                done_pauseDuration = true;
                obj.setPauseDuration(Utility.parseShort(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "pauseDuration"))));
            } else if (ictx.isAt(null, "count")) {
                if (done_count) {
                    ictx.throwNameException("Duplicate element ", null, "count");
                }
                done_count = true;
                obj.setCount(Utility.parseByte(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "count"))));
            } else if (ictx.isAt(null, "recordOwnPulse")) {
                if (done_record) {
                    ictx.throwNameException("Duplicate element ", null, "recordOwnPulse");
                }
                done_record = true;
                // recordOwnPulse is parsed the same way as active, as a trimmed boolean.
                obj.setRecord(Utility.parseBoolean(
                    WhitespaceConversions.trim(ictx.parseElementText(null, "recordOwnPulse"))));
            } else {
                break;
            }
        }

        // check for missing elements
        if (!done_channelID) {
            ictx.throwNameException("Missing required element ", null, "channelID");
        }
        if (!done_active) {
            ictx.throwNameException("Missing required element ", null, "active");
        }
        if (!done_name) {
            ictx.throwNameException("Missing required element ", null, "name");
        }
        if (!done_amplitude) {
            ictx.throwNameException("Missing required element ", null, "amplitude");
        }
        if (!done_duration) {
            ictx.throwNameException("Missing required element ", null, "duration");
        }
        if (!done_pauseDuration) {
            ictx.throwNameException("Missing required element ", null, "pauseDuration");
        }
        if (!done_count) {
            ictx.throwNameException("Missing required element ", null, "count");
        }
        // This check runs last, so a block missing only recordOwnPulse passes every other check
        // and fails here.
        if (!done_record) {
            ictx.throwNameException("Missing required element ", null, "recordOwnPulse");
        }
        ictx.popObject();
        return obj;
    }

    /**
      * JiBX munged version of collection item unmarshaller method.
      */
    public static List JiBX_binding_02_unmarshal_1_7(List list, UnmarshallingContext ictx)
         throws JiBXException {
        ictx.pushTrackedObject(list);
        
        // start processing item content
        while(((IUnmarshallingContext)ictx).isAt(null, "WakeImpulse")) {
            // Each item is built with the shared WakeImpulseConfig constructor helper but filled
            // by the eight-field reader.
            ictx.parsePastStartTag(null, "WakeImpulse");
            
            // unmarshal item content
            WakeImpulseConfig val = JiBX_binding_02_unmarshal_1_6(
                JiBX_binding_01_newinstance_1_2(null, ictx), ictx);
            ictx.parsePastCurrentEndTag(null, "WakeImpulse");
            list.add(val);
        }
        ictx.popObject();
        return list;
    }

    /**
      * JiBX munged version of construction and unmarshalling method.
      */
    public static WakeUpLineConfiguration JiBX_binding_02_unmarshal_1_8(WakeUpLineConfiguration obj,
    	UnmarshallingContext ictx) throws JiBXException {
        // This uses the same WakeImpulse lookahead test as the binding_01 path, so a configuration
        // without impulses again ends up with a null list.
        ictx.pushObject(obj);
        
        // unmarshal property content from collection
        obj.setWakeImpulseList(JiBX_binding_01_test_1_0(ictx) ?
            JiBX_binding_02_unmarshal_1_7(
            JiBX_binding_01_newinstance_1_1(obj.getWakeImpulseList(), ictx), ictx) : null);
        ictx.popObject();
        return obj;
    }

    /**
      * JiBX munged version of marshaller method.
      */
    public static void JiBX_binding_02_marshal_1_8(WakeImpulseConfig obj, MarshallingContext ictx)
         throws JiBXException {
        ictx.pushObject(obj);
        
        // start processing content
        ictx.element(0, "channelID", Utility.serializeInt(obj.getChannelID()));
        ictx.element(0, "active", Utility.serializeBoolean(obj.isActive()));
        ictx.element(0, "name", obj.getName());
        ictx.element(0, "amplitude", Utility.serializeShort(obj.getAmplitude()));
        ictx.element(0, "duration", Utility.serializeShort(obj.getDuration()));
        ictx.element(0, "pauseDuration", Utility.serializeShort(obj.getPauseDuration()));
        ictx.element(0, "count", Utility.serializeByte(obj.getCount()));
        // recordOwnPulse is written last, after count, from getRecord.
        ictx.element(0, "recordOwnPulse", Utility.serializeBoolean(obj.getRecord()));
        ictx.popObject();
    }
    
    /**
      * JiBX munged version of collection item marshaller method.
      */
    public static void JiBX_binding_02_marshal_1_9(List list, MarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(list);
        
        // start processing item content
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            WakeImpulseConfig obj = (WakeImpulseConfig)iter.next();
            // Each item's start tag is written the same way as in marshal_1_5, but its content
            // comes from the eight-field writer.
            ictx.startTagNamespaces(0, "WakeImpulse", new int[] {
                3, 2
            }, new String[] {
                "tmng", "xsi"
            }).closeStartContent();
            JiBX_binding_02_marshal_1_8(obj, ictx);
            ictx.endTag(0, "WakeImpulse");
        }
        ictx.popObject();
    }
    
    /**
      * JiBX munged version of marshaller method.
      */
    public static void JiBX_binding_02_marshal_1_10(WakeUpLineConfiguration obj,
    	MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        
        // start processing content
        List val = obj.getWakeImpulseList();
        // A null list is skipped here and writes no WakeImpulse elements.
        if(val != null) {
            JiBX_binding_02_marshal_1_9(val, ictx);
        }
        ictx.popObject();
    }

    /**
      * JiBX munged version of test method.
      */
    public static boolean JiBX_binding_02_test_1_10(UnmarshallingContext ictx) throws JiBXException {
        
        // for type WakeImpulseConfig
        return ictx.isAt(null, "channelID") || ictx.isAt(null, "active") ||
            ictx.isAt(null, "name") || ictx.isAt(null, "amplitude") ||
            ictx.isAt(null, "duration") || ictx.isAt(null, "pauseDuration") ||
            ictx.isAt(null, "count") || ictx.isAt(null, "recordOwnPulse");
    }
}
