/*
 * Converts a power-backup configuration tree to and from XML through the JiBX runtime contexts.
 * Reading starts by creating or reusing the root object and reading its two attributes;
 * JiBX_binding_01_unmarshal_1_12 then reads five runs of repeated elements in a fixed order, and
 * each run goes through a presence test, a list factory and a loop that builds one model object
 * per element. Writing mirrors this: the attribute writer runs first, then
 * JiBX_binding_01_marshal_1_22 writes the five lists in the same order, one start tag, child
 * elements and end tag per item. Every method pushes its object onto the context before working
 * and pops it afterwards, so calls must nest and stay balanced. Readers and writers use the same
 * element order, which is what lets written output be read back.
 */
package de.braveto.bpng.client.log.powerbackup;

import de.braveto.bpng.client.log.powerbackup.model.MessageConfig;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfig;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupCoolingConfig;
import de.braveto.bpng.client.log.powerbackup.model.PowerManagement;
import de.braveto.bpng.client.log.powerbackup.model.WakeUp;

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
 * Holds only static helpers that take the object and the context as arguments, so no state is kept
 * between calls; the class is abstract and is never instantiated here.
 */
public abstract class JiBX_binding_01MungeAdapter
{
    
    /**
     * Returns the caller's object when one is given, so the reader can fill an existing root
     * instead of replacing it; only a null argument creates a new PowerBackupConfiguration.
     */
    public static PowerBackupConfiguration JiBX_binding_01_newinstance_1_0(PowerBackupConfiguration obj, UnmarshallingContext ictx) throws JiBXException {
        return ((obj != null) ? obj : new PowerBackupConfiguration());
    }
    
    /**
     * Reads the root's two attributes from the current start tag; passing null as the default
     * means a missing attribute sets the property to null rather than failing.
     */
    public static PowerBackupConfiguration JiBX_binding_01_unmarshalAttr_1_0(PowerBackupConfiguration obj, UnmarshallingContext ictx)
            throws JiBXException {
        // Registers the object on the context's stack while its attributes are read; the matching
        // popObject below keeps the stack balanced for the caller.
        ictx.pushTrackedObject(obj);
        
        // extract content for attribute 'backupArchive'
        obj.setBackupArchive(ictx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
        
        // extract content for attribute 'schemaLocation', namespace 'http://www.w3.org/2001/XMLSchema-instance'
        obj.setSchemaLocation(ictx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        // Must pair with the push above, or later pops would remove the wrong object.
        ictx.popObject();
        return obj;
    }
    
    /**
     * Reports whether the reader is positioned on a MessageConfig element, which decides whether
     * that list is read or set to null.
     */
    public static boolean JiBX_binding_01_test_1_0(UnmarshallingContext ictx) throws JiBXException {
        // The cast only narrows to the interface type; the isAt check behaves the same through
        // either type.
        IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
        
        // test component 'MessageConfig', no namespace
        if (ctx.isAt(null, "MessageConfig")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Shared list factory for all five collections: an existing list is reused and new items are
     * appended to it, and only a null list is replaced by a fresh ArrayList.
     */
    public static List JiBX_binding_01_newinstance_1_1(List list, UnmarshallingContext ictx) throws JiBXException {
        return ((list != null) ? list : new ArrayList());
    }
    
    /**
     * Returns the given object, or a new MessageConfig when it is null; the loop below always
     * passes null, so each element gets its own new object.
     */
    public static MessageConfig JiBX_binding_01_newinstance_1_2(MessageConfig obj, UnmarshallingContext ictx) throws JiBXException {
        return ((obj != null) ? obj : new MessageConfig());
    }
    
    /**
     * Fills one MessageConfig from three child elements read in sequence; each text is trimmed
     * before parsing, so " true " and "true" give the same value, and parse failures surface as
     * the declared JiBXException.
     */
    public static MessageConfig JiBX_binding_01_unmarshal_1_2(MessageConfig obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        // within element 'MessageConfig', expect child element 'transmitVoltages1', no namespace
        obj.setTransmitVoltages1(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "transmitVoltages1"))));
        
        // within element 'MessageConfig', expect child element 'transmitVoltages2', no namespace
        obj.setTransmitVoltages2(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "transmitVoltages2"))));
        
        // within element 'MessageConfig', expect child element 'transmitTemperatures', no namespace
        obj.setTransmitTemperatures(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "transmitTemperatures"))));
        // Pops the object pushed at the start of this method, leaving the stack as the caller
        // found it.
        ictx.popObject();
        return obj;
    }
    
    /**
     * Reads consecutive MessageConfig elements into the list; the run ends at the first element
     * with any other name, so an element of this name that appears later in the document is not
     * collected here.
     */
    public static List JiBX_binding_01_unmarshal_1_3(List list, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(list);
        // Checks the element name before consuming anything, so an empty run leaves the reader
        // position unchanged; for example three MessageConfig elements followed by WakeUp add
        // three items and stop with the reader on WakeUp.
        for (; ictx.isAt(null, "MessageConfig");) {
            // Moves past the start tag so the child reads that follow begin at its first child
            // element.
            ictx.parsePastStartTag(null, "MessageConfig");
            // A fresh object per element, since the factory always receives null here.
            MessageConfig obj = JiBX_binding_01_unmarshal_1_2(JiBX_binding_01_newinstance_1_2(null, ictx), ictx);
            // Consumes the end tag so the next loop check looks at the following sibling.
            ictx.parsePastCurrentEndTag(null, "MessageConfig");
            // The item is added only after it has been read completely, so a parse failure partway
            // through leaves that element out of the list.
            list.add(obj);
        }
        // Pops the list pushed at the start of this method.
        ictx.popObject();
        return list;
    }
    
    /**
     * Reports whether the reader is on a WakeUp element, which selects between reading that list
     * and storing null.
     */
    public static boolean JiBX_binding_01_test_1_3(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
        
        // test component 'WakeUp', no namespace
        if (ctx.isAt(null, "WakeUp")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the given WakeUp, or a new one when it is null; the list loop always passes null.
     */
    public static WakeUp JiBX_binding_01_newinstance_1_3(WakeUp obj, UnmarshallingContext ictx) throws JiBXException {
        return ((obj != null) ? obj : new WakeUp());
    }
    
    /**
     * Reads cl15Wake and then canWake as trimmed boolean text, in that order, into one WakeUp.
     */
    public static WakeUp JiBX_binding_01_unmarshal_1_4(WakeUp obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        // within element 'WakeUp', expect child element 'cl15Wake', no namespace
        obj.setCl15Wake(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "cl15Wake"))));
        
        // within element 'WakeUp', expect child element 'canWake', no namespace
        obj.setCanWake(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "canWake"))));
        ictx.popObject();
        return obj;
    }
    
    /**
     * Appends each consecutive WakeUp element to the list and stops at the first element with
     * another name.
     */
    public static List JiBX_binding_01_unmarshal_1_5(List list, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(list);
        // Same loop shape as the MessageConfig run: test the name, pass the start tag, read the
        // children, pass the end tag, then add the item.
        for (; ictx.isAt(null, "WakeUp");) {
            ictx.parsePastStartTag(null, "WakeUp");
            WakeUp obj = JiBX_binding_01_unmarshal_1_4(JiBX_binding_01_newinstance_1_3(null, ictx), ictx);
            ictx.parsePastCurrentEndTag(null, "WakeUp");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }
    
    /**
     * Reports whether the reader is on a PowerManagement element.
     */
    public static boolean JiBX_binding_01_test_1_5(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
        
        // test component 'PowerManagement', no namespace
        if (ctx.isAt(null, "PowerManagement")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the given PowerManagement, or a new one when it is null.
     */
    public static PowerManagement JiBX_binding_01_newinstance_1_5(PowerManagement obj, UnmarshallingContext ictx) throws JiBXException {
        return ((obj != null) ? obj : new PowerManagement());
    }
    
    /**
     * Reads three boolean children and then standbyDelay, the last parsed as an int from trimmed
     * text, so non-numeric text fails the whole read.
     */
    public static PowerManagement JiBX_binding_01_unmarshal_1_6(PowerManagement obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        // within element 'PowerManagement', expect child element 'clamp15keepAlive', no namespace
        obj.setClamp15keepAlive(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "clamp15keepAlive"))));
        
        // within element 'PowerManagement', expect child element 'tmtpKeepAlive', no namespace
        obj.setTmtpKeepAlive(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "tmtpKeepAlive"))));
        
        // within element 'PowerManagement', expect child element 'disableSleep', no namespace
        obj.setDisableSleep(Utility.parseBoolean(WhitespaceConversions.trim(ictx.parseElementText(null, "disableSleep"))));
        
        // within element 'PowerManagement', expect child element 'standbyDelay', no namespace
        obj.setStandbyDelay(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(null, "standbyDelay"))));
        ictx.popObject();
        return obj;
    }
    
    /**
     * Collects consecutive PowerManagement elements into the list, one new object per element.
     */
    public static List JiBX_binding_01_unmarshal_1_7(List list, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(list);
        for (; ictx.isAt(null, "PowerManagement");) {
            ictx.parsePastStartTag(null, "PowerManagement");
            PowerManagement obj = JiBX_binding_01_unmarshal_1_6(JiBX_binding_01_newinstance_1_5(null, ictx), ictx);
            ictx.parsePastCurrentEndTag(null, "PowerManagement");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }
    
    /**
     * Reports whether the reader is on a PowerBackupConfig element.
     */
    public static boolean JiBX_binding_01_test_1_7(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
        
        // test component 'PowerBackupConfig', no namespace
        if (ctx.isAt(null, "PowerBackupConfig")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the given PowerBackupConfig, or a new one when it is null.
     */
    public static PowerBackupConfig JiBX_binding_01_newinstance_1_7(PowerBackupConfig obj, UnmarshallingContext ictx) throws JiBXException {
        return ((obj != null) ? obj : new PowerBackupConfig());
    }
    
    /**
     * Reads four int children in fixed order: the two backup thresholds, then the shutdown
     * threshold and the shutdown delay; each is trimmed and parsed with Utility.parseInt.
     */
    public static PowerBackupConfig JiBX_binding_01_unmarshal_1_8(PowerBackupConfig obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        // within element 'PowerBackupConfig', expect child element 'backupOnThreshold', no namespace
        obj.setBackupOnThreshold(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(null, "backupOnThreshold"))));
        
        // within element 'PowerBackupConfig', expect child element 'backupOffThreshold', no namespace
        obj.setBackupOffThreshold(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(null, "backupOffThreshold"))));
        
        // within element 'PowerBackupConfig', expect child element 'shutdownStartThreshold', no namespace
        obj.setShutdownStartThreshold(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(null, "shutdownStartThreshold"))));
        
        // within element 'PowerBackupConfig', expect child element 'shutdownStartDelay', no namespace
        obj.setShutdownStartDelay(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(null, "shutdownStartDelay"))));
        ictx.popObject();
        return obj;
    }
    
    /**
     * Collects consecutive PowerBackupConfig elements into the list, one new object per element.
     */
    public static List JiBX_binding_01_unmarshal_1_9(List list, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(list);
        for (; ictx.isAt(null, "PowerBackupConfig");) {
            ictx.parsePastStartTag(null, "PowerBackupConfig");
            PowerBackupConfig obj = JiBX_binding_01_unmarshal_1_8(JiBX_binding_01_newinstance_1_7(null, ictx), ictx);
            ictx.parsePastCurrentEndTag(null, "PowerBackupConfig");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }
    
    /**
     * Reports whether the reader is on a PowerBackupCoolingConfig element.
     */
    public static boolean JiBX_binding_01_test_1_9(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
        
        // test component 'PowerBackupCoolingConfig', no namespace
        if (ctx.isAt(null, "PowerBackupCoolingConfig")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the given PowerBackupCoolingConfig, or a new one when it is null.
     */
    public static PowerBackupCoolingConfig JiBX_binding_01_newinstance_1_9(PowerBackupCoolingConfig obj, UnmarshallingContext ictx) throws JiBXException {
        return ((obj != null) ? obj : new PowerBackupCoolingConfig());
    }
    
    /**
     * Reads coolingStrategy and then fans as trimmed int text into one cooling object.
     */
    public static PowerBackupCoolingConfig JiBX_binding_01_unmarshal_1_10(PowerBackupCoolingConfig obj, UnmarshallingContext ictx)
            throws JiBXException {
        ictx.pushTrackedObject(obj);
        
        // within element 'PowerBackupCoolingConfig', expect child element 'coolingStrategy', no namespace
        obj.setCoolingStrategy(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(null, "coolingStrategy"))));
        
        // within element 'PowerBackupCoolingConfig', expect child element 'fans', no namespace
        obj.setFans(Utility.parseInt(WhitespaceConversions.trim(ictx.parseElementText(null, "fans"))));
        ictx.popObject();
        return obj;
    }
    
    /**
     * Collects consecutive PowerBackupCoolingConfig elements into the list; this is the last of
     * the five runs the root reader walks.
     */
    public static List JiBX_binding_01_unmarshal_1_11(List list, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(list);
        for (; ictx.isAt(null, "PowerBackupCoolingConfig");) {
            ictx.parsePastStartTag(null, "PowerBackupCoolingConfig");
            PowerBackupCoolingConfig obj = JiBX_binding_01_unmarshal_1_10(JiBX_binding_01_newinstance_1_9(null, ictx), ictx);
            ictx.parsePastCurrentEndTag(null, "PowerBackupCoolingConfig");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }
    
    /**
     * Reads the root's content as five element runs in fixed order; a run whose first element is
     * absent stores null, replacing any list the object already held, while a present run appends
     * to the existing list. For example, with no WakeUp element the wake-up list becomes null even
     * if the object arrived with items.
     */
    public static PowerBackupConfiguration JiBX_binding_01_unmarshal_1_12(PowerBackupConfiguration obj, UnmarshallingContext ictx)
            throws JiBXException {
        // Uses pushObject rather than the tracked push the other readers use; it still has to pair
        // with the pop at the end.
        ictx.pushObject(obj);
        
        // expecting repeating element at 'null:MessageConfig'
        obj.setMessageConfiguration(JiBX_binding_01_test_1_0(ictx) ? JiBX_binding_01_unmarshal_1_3(
                JiBX_binding_01_newinstance_1_1(obj.getMessageConfiguration(), ictx), ictx) : null);
        
        // expecting repeating element at 'null:WakeUp'
        obj.setWakeUpConfiguration(JiBX_binding_01_test_1_3(ictx) ? JiBX_binding_01_unmarshal_1_5(
                JiBX_binding_01_newinstance_1_1(obj.getWakeUpConfiguration(), ictx), ictx) : null);
        
        // expecting repeating element at 'null:PowerManagement'
        obj.setPowerManagementConfiguration(JiBX_binding_01_test_1_5(ictx) ? JiBX_binding_01_unmarshal_1_7(
                JiBX_binding_01_newinstance_1_1(obj.getPowerManagementConfiguration(), ictx), ictx) : null);
        
        // expecting repeating element at 'null:PowerBackupConfig'
        obj.setPowerBackupConfig(JiBX_binding_01_test_1_7(ictx) ? JiBX_binding_01_unmarshal_1_9(
                JiBX_binding_01_newinstance_1_1(obj.getPowerBackupConfig(), ictx), ictx) : null);
        
        // expecting repeating element at 'null:PowerBackupCoolingConfig'
        obj.setPowerBackupCoolingConfig(JiBX_binding_01_test_1_9(ictx) ? JiBX_binding_01_unmarshal_1_11(
                JiBX_binding_01_newinstance_1_1(obj.getPowerBackupCoolingConfig(), ictx), ictx) : null);
        // Balances the push above once all five runs have been read.
        ictx.popObject();
        return obj;
    }
    
    /**
     * Writes the root's two attributes and skips any attribute whose value is null, so a null read
     * from a missing attribute round-trips as a missing attribute.
     */
    public static void JiBX_binding_01_marshalAttr_1_12(PowerBackupConfiguration obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        
        // check for and transmit content for attribute 'backupArchive'
        if (obj.getBackupArchive() != null)
        mctx.attribute(3, "backupArchive", obj.getBackupArchive());
        
        // check for and transmit content for attribute 'schemaLocation', namespace 'http://www.w3.org/2001/XMLSchema-instance'
        if (obj.getSchemaLocation() != null)
        mctx.attribute(2, "schemaLocation", obj.getSchemaLocation());
        // Pops the root pushed for attribute writing.
        mctx.popObject();
    }
    
    /**
     * Writes the three boolean children in the same order the reader expects; the surrounding
     * start and end tags come from the list writer.
     */
    public static void JiBX_binding_01_marshal_1_12(MessageConfig obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        
        // no attributes to transmit
        
        // transmit child element 'transmitVoltages1' within element 'MessageConfig', no namespace
        mctx.element(0, "transmitVoltages1", Utility.serializeBoolean(obj.isTransmitVoltages1()));
        
        // transmit child element 'transmitVoltages2' within element 'MessageConfig', no namespace
        mctx.element(0, "transmitVoltages2", Utility.serializeBoolean(obj.isTransmitVoltages2()));
        
        // transmit child element 'transmitTemperatures' within element 'MessageConfig', no namespace
        mctx.element(0, "transmitTemperatures", Utility.serializeBoolean(obj.isTransmitTemperatures()));
        mctx.popObject();
    }
    
    /**
     * Writes one MessageConfig element per list item; an empty list writes nothing, which reads
     * back as a null list because the presence test then fails.
     */
    public static void JiBX_binding_01_marshal_1_13(List list, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(list);
        // Items come from a raw List and are cast to MessageConfig, so an item of another type
        // raises ClassCastException.
        for (Iterator iter1 = ((List)list).iterator(); iter1.hasNext(); ) {
            Object item = iter1.next();
            // Each repeated start tag declares namespace indices 3 and 2 with the prefixes tmng
            // and xsi, so every element carries those declarations itself.
            mctx.startTagNamespaces(0, "MessageConfig", new int[] { 3, 2 }, new String[]{ "tmng", "xsi" }).closeStartContent();
            // Child elements are written between this item's start and end tags.
            JiBX_binding_01_marshal_1_12((MessageConfig)item, mctx);
            mctx.endTag(0, "MessageConfig");
        }
        mctx.popObject();
    }
    
    /**
     * Writes cl15Wake and then canWake, the order WakeUp reading requires.
     */
    public static void JiBX_binding_01_marshal_1_14(WakeUp obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        
        // no attributes to transmit
        
        // transmit child element 'cl15Wake' within element 'WakeUp', no namespace
        mctx.element(0, "cl15Wake", Utility.serializeBoolean(obj.isCl15Wake()));
        
        // transmit child element 'canWake' within element 'WakeUp', no namespace
        mctx.element(0, "canWake", Utility.serializeBoolean(obj.isCanWake()));
        mctx.popObject();
    }
    
    /**
     * Writes one WakeUp element per list item, with the same namespace declarations as the other
     * list writers.
     */
    public static void JiBX_binding_01_marshal_1_15(List list, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(list);
        for (Iterator iter1 = ((List)list).iterator(); iter1.hasNext(); ) {
            Object item = iter1.next();
            mctx.startTagNamespaces(0, "WakeUp", new int[] { 3, 2 }, new String[]{ "tmng", "xsi" }).closeStartContent();
            JiBX_binding_01_marshal_1_14((WakeUp)item, mctx);
            mctx.endTag(0, "WakeUp");
        }
        mctx.popObject();
    }
    
    /**
     * Writes three booleans and then standbyDelay as an int, matching the read order.
     */
    public static void JiBX_binding_01_marshal_1_16(PowerManagement obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        
        // no attributes to transmit
        
        // transmit child element 'clamp15keepAlive' within element 'PowerManagement', no namespace
        mctx.element(0, "clamp15keepAlive", Utility.serializeBoolean(obj.isClamp15keepAlive()));
        
        // transmit child element 'tmtpKeepAlive' within element 'PowerManagement', no namespace
        mctx.element(0, "tmtpKeepAlive", Utility.serializeBoolean(obj.isTmtpKeepAlive()));
        
        // transmit child element 'disableSleep' within element 'PowerManagement', no namespace
        mctx.element(0, "disableSleep", Utility.serializeBoolean(obj.isDisableSleep()));
        
        // transmit child element 'standbyDelay' within element 'PowerManagement', no namespace
        mctx.element(0, "standbyDelay", Utility.serializeInt(obj.getStandbyDelay()));
        mctx.popObject();
    }
    
    /**
     * Writes one PowerManagement element per list item.
     */
    public static void JiBX_binding_01_marshal_1_17(List list, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(list);
        for (Iterator iter1 = ((List)list).iterator(); iter1.hasNext(); ) {
            Object item = iter1.next();
            mctx.startTagNamespaces(0, "PowerManagement", new int[] { 3, 2 }, new String[]{ "tmng", "xsi" }).closeStartContent();
            JiBX_binding_01_marshal_1_16((PowerManagement)item, mctx);
            mctx.endTag(0, "PowerManagement");
        }
        mctx.popObject();
    }
    
    /**
     * Writes the four int values in the order the reader consumes them.
     */
    public static void JiBX_binding_01_marshal_1_18(PowerBackupConfig obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        
        // no attributes to transmit
        
        // transmit child element 'backupOnThreshold' within element 'PowerBackupConfig', no namespace
        mctx.element(0, "backupOnThreshold", Utility.serializeInt(obj.getBackupOnThreshold()));
        
        // transmit child element 'backupOffThreshold' within element 'PowerBackupConfig', no namespace
        mctx.element(0, "backupOffThreshold", Utility.serializeInt(obj.getBackupOffThreshold()));
        
        // transmit child element 'shutdownStartThreshold' within element 'PowerBackupConfig', no namespace
        mctx.element(0, "shutdownStartThreshold", Utility.serializeInt(obj.getShutdownStartThreshold()));
        
        // transmit child element 'shutdownStartDelay' within element 'PowerBackupConfig', no namespace
        mctx.element(0, "shutdownStartDelay", Utility.serializeInt(obj.getShutdownStartDelay()));
        mctx.popObject();
    }
    
    /**
     * Writes one PowerBackupConfig element per list item.
     */
    public static void JiBX_binding_01_marshal_1_19(List list, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(list);
        for (Iterator iter1 = ((List)list).iterator(); iter1.hasNext(); ) {
            Object item = iter1.next();
            mctx.startTagNamespaces(0, "PowerBackupConfig", new int[] { 3, 2 }, new String[]{ "tmng", "xsi" }).closeStartContent();
            JiBX_binding_01_marshal_1_18((PowerBackupConfig)item, mctx);
            mctx.endTag(0, "PowerBackupConfig");
        }
        mctx.popObject();
    }
    
    /**
     * Writes coolingStrategy and then fans.
     */
    public static void JiBX_binding_01_marshal_1_20(PowerBackupCoolingConfig obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        
        // no attributes to transmit
        
        // transmit child element 'coolingStrategy' within element 'PowerBackupCoolingConfig', no namespace
        mctx.element(0, "coolingStrategy", Utility.serializeInt(obj.getCoolingStrategy()));
        
        // transmit child element 'fans' within element 'PowerBackupCoolingConfig', no namespace
        mctx.element(0, "fans", Utility.serializeInt(obj.getFans()));
        mctx.popObject();
    }
    
    /**
     * Writes one PowerBackupCoolingConfig element per list item.
     */
    public static void JiBX_binding_01_marshal_1_21(List list, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(list);
        for (Iterator iter1 = ((List)list).iterator(); iter1.hasNext(); ) {
            Object item = iter1.next();
            mctx.startTagNamespaces(0, "PowerBackupCoolingConfig", new int[] { 3, 2 }, new String[]{ "tmng", "xsi" }).closeStartContent();
            JiBX_binding_01_marshal_1_20((PowerBackupCoolingConfig)item, mctx);
            mctx.endTag(0, "PowerBackupCoolingConfig");
        }
        mctx.popObject();
    }
    
    /**
     * Writes the root's five lists in the order the root reader reads them; reordering these
     * blocks would produce XML that the reader stops reading partway.
     */
    public static void JiBX_binding_01_marshal_1_22(PowerBackupConfiguration obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        // A null list writes nothing; an empty list also writes nothing, so both read back as
        // null.
        List col1 = obj.getMessageConfiguration();
        // Each list is written only when non-null, because the list writers dereference their
        // argument.
        if (col1 != null) {
            JiBX_binding_01_marshal_1_13(col1, mctx);
        }
        // Same null check and order as the message list, for the wake-up list.
        List col2 = obj.getWakeUpConfiguration();
        if (col2 != null) {
            JiBX_binding_01_marshal_1_15(col2, mctx);
        }
        List col3 = obj.getPowerManagementConfiguration();
        if (col3 != null) {
            JiBX_binding_01_marshal_1_17(col3, mctx);
        }
        List col4 = obj.getPowerBackupConfig();
        if (col4 != null) {
            JiBX_binding_01_marshal_1_19(col4, mctx);
        }
        // Cooling settings are written last, matching the final run in the reader.
        List col5 = obj.getPowerBackupCoolingConfig();
        if (col5 != null) {
            JiBX_binding_01_marshal_1_21(col5, mctx);
        }
        // Pops the root pushed at the start of this method.
        mctx.popObject();
    }
    
    /**
     * True when the reader is on any of the three MessageConfig child names, whichever of them
     * comes first; for example, at transmitTemperatures it returns true.
     */
    public static boolean JiBX_binding_01_test_1_22(UnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "transmitVoltages1") || ictx.isAt(null, "transmitVoltages2") || ictx.isAt(null, "transmitTemperatures");
    }
    
    /**
     * True when the reader is on cl15Wake or canWake.
     */
    public static boolean JiBX_binding_01_test_1_23(UnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "cl15Wake") || ictx.isAt(null, "canWake");
    }
    
    /**
     * True when the reader is on any of the four PowerManagement child names.
     */
    public static boolean JiBX_binding_01_test_1_24(UnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "clamp15keepAlive") || ictx.isAt(null, "tmtpKeepAlive") || ictx.isAt(null, "disableSleep") || ictx
                .isAt(null, "standbyDelay");
    }
    
    /**
     * True when the reader is on any of the four PowerBackupConfig child names.
     */
    public static boolean JiBX_binding_01_test_1_25(UnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "backupOnThreshold") || ictx.isAt(null, "backupOffThreshold") || ictx.isAt(null, "shutdownStartThreshold") || ictx
                .isAt(null, "shutdownStartDelay");
    }
    
    /**
     * True when the reader is on coolingStrategy or fans.
     */
    public static boolean JiBX_binding_01_test_1_26(UnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "coolingStrategy") || ictx.isAt(null, "fans");
    }
    
}
