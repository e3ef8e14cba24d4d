/*
 * Reads and writes a WebAppConfiguration as XML through JiBX contexts, for several document
 * layouts told apart by the v01 to v09 tag in the method names. Reading runs top down: a root body
 * reader takes the section elements (digital and analog inputs, CAN, LIN and FlexRay signals, and
 * in later layouts logger, GPS and Ethernet signals) in a fixed order. For each section it reuses
 * or creates the section object and hands the section's signal elements to a list reader, which
 * builds one signal per element through the adapter in the dbsignal model package. Writing mirrors
 * this: a body writer emits each non-null section and a list writer emits one signal element per
 * list entry. Later layouts call earlier helpers wherever a section is handled the same way, so
 * changing one helper affects every layout that calls it; each unmarshal and marshal helper pushes
 * its object on the context stack and pops it before returning.
 */
package de.braveto.bpng.client.log.webapp;

import de.braveto.bpng.client.app.util.HexBinarySerializer;
import de.braveto.bpng.client.log.webapp.model.AnalogInputList;
import de.braveto.bpng.client.log.webapp.model.CanSignalList;
import de.braveto.bpng.client.log.webapp.model.DigitalInputList;
import de.braveto.bpng.client.log.webapp.model.EthernetSignalList;
import de.braveto.bpng.client.log.webapp.model.FlexRaySignalList;
import de.braveto.bpng.client.log.webapp.model.GpsSignalList;
import de.braveto.bpng.client.log.webapp.model.LinSignalList;
import de.braveto.bpng.client.log.webapp.model.LoggerSignalList;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Abstract and made only of static methods, so it cannot be instantiated directly and keeps no
 * state of its own; the parse or write position and the object stack all live in the context
 * passed into every call.
 */
public abstract class JiBX_binding_v01MungeAdapter {


    /**
     * Root factory step: returns the configuration it is given, or a new WebAppConfiguration when
     * given null. Unmarshalling into an existing configuration therefore updates that object in
     * place. The context argument is not used.
     */
    public static WebAppConfiguration JiBX_binding_v01_newinstance_1_0
            (WebAppConfiguration a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new WebAppConfiguration();
        }
        return (WebAppConfiguration) a;
    }


    /**
     * Reads the three root attributes into the configuration. The parser must still be on the root
     * start tag, because attributes can only be read there. Each attributeText call passes null as
     * its default, so a missing attribute sets the field to null and overwrites any value the
     * object already held.
     */
    public static WebAppConfiguration
    JiBX_binding_v01_unmarshalAttr_1_0(WebAppConfiguration obj, UnmarshallingContext ctx)
            throws JiBXException {


        // The tracked push puts the configuration on the context's object stack while its
        // attributes are read; the popObject below must stay paired with it or later pops would
        // remove the wrong object.
        ctx.pushTrackedObject(obj);
        String value;
        // schemaLocation is looked up in the XML Schema instance namespace, while backupArchive
        // and licenseFeature are looked up in the application's own namespace; an attribute with
        // the same local name in another namespace is not picked up.
        value = ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null);
        obj.setSchemaLocation(value);
        value = ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null);
        obj.setBackupArchive(value);
        // licenseFeature is read here, but the v07 root attribute reader further down reads only
        // schemaLocation and backupArchive and leaves this field untouched.
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Returns the digital input section object passed in, or a new DigitalInputList when it is
     * null. The section readers pass the configuration's current section, so an existing object is
     * kept rather than replaced.
     */
    public static DigitalInputList JiBX_binding_v01_newinstance_1_1
            (DigitalInputList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new DigitalInputList();
        }
        return (DigitalInputList) a;
    }


    /**
     * Reads the licenseFeature attribute of a digital input section start tag; a missing attribute
     * yields null. Callers run it after parseToStartTag and before parsePastStartTag, the only
     * window in which the section's attributes are available.
     */
    public static DigitalInputList
    JiBX_binding_v01_unmarshalAttr_1_1(DigitalInputList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (DigitalInputList) obj;
    }


    /**
     * True only when the parser is at a signal start tag. Every section content reader uses this
     * to choose between building a signal list and storing null. A section element with no signal
     * child therefore ends with a null list rather than an empty one.
     */
    public static boolean JiBX_binding_v01_test_1_1(UnmarshallingContext ctx) throws JiBXException {

        return ctx.isAt(null, "signal");
    }


    /**
     * Supplies the digital signal list: the list passed in when it is non-null, otherwise a fresh
     * one from DigitalInputList.createSignalList. Because an existing list comes back as is, the
     * reader appends to it; a list that already held 2 signals ends with 5 after a section with 3
     * signal elements.
     */
    public static ObservableList JiBX_binding_v01_newinstance_1_2
            (ObservableList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = DigitalInputList.<de.braveto.bpng.client.dbsignal.xml.model.DigitalInput>createSignalList();
        }
        return (ObservableList) a;
    }


    /**
     * Adds one DigitalInput per consecutive signal element and returns the same list object. Only
     * each signal's attributes are bound: the parser moves past the start tag and then straight
     * past the end tag, so no child content of a signal is read.
     */
    public static ObservableList
    JiBX_binding_v01_unmarshal_1_2(ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        // The loop stops at the first element not named signal or at the enclosing end tag. When
        // no signal follows, the body never runs and the list is returned unchanged.
        while (ctx.isAt(null, "signal")) {

            // Positioning on the start tag comes first so the adapter can read the signal's
            // attributes before parsePastStartTag moves on.
            ctx.parseToStartTag(null, "signal");
            // member starts as null, so the adapter's newinstance call supplies a new instance;
            // the object added to the list is whatever the attribute reader returns.
            de.braveto.bpng.client.dbsignal.xml.model.DigitalInput member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_13(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // Consumes the signal's end tag immediately after its start tag, which matches the
            // empty signal elements written by marshal_1_13.
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.DigitalInput) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * Reads the content of a digital input section whose start tag the caller has already passed.
     * It either fills the list chosen by newinstance_1_2 through unmarshal_1_2 or stores null.
     * This helper is called by the v01 and v02 body readers.
     */
    public static DigitalInputList
    JiBX_binding_v01_unmarshal_1_3(DigitalInputList obj, UnmarshallingContext ctx) throws JiBXException {

        // A plain push is used for the content pass, unlike the tracked push in the attribute
        // readers; either way the popObject below must balance it before the method returns.
        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v01_unmarshal_1_2(
                            JiBX_binding_v01_newinstance_1_2(obj.getSignalList(), ctx), ctx));
        } else {

            // Reached for a DigitalInput element with no signal children; any list the section
            // object held before is dropped, not cleared in place.
            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.DigitalInput>) null);
        }
        ctx.popObject();
        return (DigitalInputList) obj;
    }


    /**
     * Analog input section factory with the same rule as newinstance_1_1: an object passed in is
     * kept, and null yields a new AnalogInputList.
     */
    public static AnalogInputList JiBX_binding_v01_newinstance_1_3
            (AnalogInputList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new AnalogInputList();
        }
        return (AnalogInputList) a;
    }


    /**
     * Reads the analog section's licenseFeature attribute; absent yields null. As with the digital
     * section, the caller must still be on the section start tag.
     */
    public static AnalogInputList
    JiBX_binding_v01_unmarshalAttr_1_3(AnalogInputList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (AnalogInputList) obj;
    }


    /**
     * Analog signal list supplier. It keeps a non-null list so that new signals are appended;
     * otherwise it creates one through AnalogInputList.createSignalList.
     */
    public static ObservableList JiBX_binding_v01_newinstance_1_4
            (ObservableList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = AnalogInputList.<de.braveto.bpng.client.dbsignal.xml.model.AnalogInput>createSignalList();
        }
        return (ObservableList) a;
    }


    /**
     * Reads attribute-only analog signals in document order, using the adapter's _1_12 newinstance
     * and attribute readers, and appends them to the given list.
     */
    public static ObservableList
    JiBX_binding_v01_unmarshal_1_4(ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            // A new member is built for every element, because the variable is reset to null
            // before the adapter's factory call.
            de.braveto.bpng.client.dbsignal.xml.model.AnalogInput member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_12(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // No content between the signal's start and end tags is read, which mirrors the empty
            // elements that marshal_1_15 writes.
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.AnalogInput) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * Content reader for an analog input section, used by the v01 and v02 body readers. A first
     * signal child leads to a filled list, and anything else leads to null.
     */
    public static AnalogInputList
    JiBX_binding_v01_unmarshal_1_5(AnalogInputList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v01_unmarshal_1_4(
                            JiBX_binding_v01_newinstance_1_4(obj.getSignalList(), ctx), ctx));
        } else {

            // An AnalogInput element with no signal children clears the section's list reference.
            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.AnalogInput>) null);
        }
        ctx.popObject();
        return (AnalogInputList) obj;
    }


    /**
     * CAN section factory: it returns the given CanSignalList, or a new one when null.
     */
    public static CanSignalList JiBX_binding_v01_newinstance_1_5
            (CanSignalList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new CanSignalList();
        }
        return (CanSignalList) a;
    }


    /**
     * Reads licenseFeature from a CAN section start tag. The value is null when the attribute is
     * missing, so a re-read can erase an earlier value.
     */
    public static CanSignalList
    JiBX_binding_v01_unmarshalAttr_1_5(CanSignalList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (CanSignalList) obj;
    }


    /**
     * Supplies the list behind a CAN section. CAN signals are kept in a plain ArrayList rather
     * than an ObservableList, and one is created only when none is passed.
     */
    public static ArrayList JiBX_binding_v01_newinstance_1_6
            (ArrayList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new ArrayList();
        }
        return (ArrayList) a;
    }


    /**
     * Reads CAN signals that, unlike the digital and analog ones, have a body. After the start tag
     * is passed, the adapter's unmarshal_1_7 reads the signal's children before the end tag is
     * consumed.
     */
    public static ArrayList
    JiBX_binding_v01_unmarshal_1_6(ArrayList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.CanSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_1(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // This call has to sit between parsePastStartTag and parsePastCurrentEndTag, because
            // that is where the signal's child elements are. Moving it would leave the children
            // unread, and the end tag check would meet them instead.
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_7(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.CanSignal) member);
        }
        ctx.popObject();
        return (ArrayList) obj;
    }


    /**
     * Stores CAN signals through setSignalListWithMux. The getter result is cast to ArrayList, so
     * the section must hold an ArrayList or null there; any other List implementation fails the
     * cast with ClassCastException.
     */
    public static CanSignalList
    JiBX_binding_v01_unmarshal_1_7(CanSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v01_unmarshal_1_6(
                            JiBX_binding_v01_newinstance_1_6((ArrayList) obj.getSignalListWithMux(), ctx), ctx));
        } else {

            // A CANSignals element without signal children leaves the section with a null list.
            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.CanSignal>) null);
        }
        ctx.popObject();
        return (CanSignalList) obj;
    }


    /**
     * LIN section factory: it keeps the object passed in and creates a LinSignalList only for
     * null.
     */
    public static LinSignalList JiBX_binding_v01_newinstance_1_7
            (LinSignalList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new LinSignalList();
        }
        return (LinSignalList) a;
    }


    /**
     * Reads licenseFeature from a LIN section start tag, with null when the attribute is absent.
     */
    public static LinSignalList
    JiBX_binding_v01_unmarshalAttr_1_7(LinSignalList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (LinSignalList) obj;
    }


    /**
     * LIN signal list supplier. An existing ObservableList is returned for appending; otherwise
     * LinSignalList.createSignalList provides a new one.
     */
    public static ObservableList JiBX_binding_v01_newinstance_1_8
            (ObservableList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = LinSignalList.<de.braveto.bpng.client.dbsignal.xml.model.LinSignal>createSignalList();
        }
        return (ObservableList) a;
    }


    /**
     * Reads LIN signals with attributes and a body through the adapter's _1_10 factory, attribute
     * and content readers, and appends them in document order.
     */
    public static ObservableList
    JiBX_binding_v01_unmarshal_1_8(ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.LinSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_10(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // The signal body is read while the parser is inside the signal element, between
            // passing its start tag and consuming its end tag.
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_10(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.LinSignal) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * LIN section content reader for the v01 and v02 bodies. It stores through setSignalList,
     * unlike the v07 and v08 LIN readers, which use setSignalListWithMux.
     */
    public static LinSignalList
    JiBX_binding_v01_unmarshal_1_9(LinSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v01_unmarshal_1_8(
                            JiBX_binding_v01_newinstance_1_8(obj.getSignalList(), ctx), ctx));
        } else {

            // An empty LINSignals element results in a null LIN signal list.
            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.LinSignal>) null);
        }
        ctx.popObject();
        return (LinSignalList) obj;
    }


    /**
     * FlexRay section factory: a FlexRaySignalList passed in is reused, and a new one is made only
     * when it is null.
     */
    public static FlexRaySignalList JiBX_binding_v01_newinstance_1_9
            (FlexRaySignalList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new FlexRaySignalList();
        }
        return (FlexRaySignalList) a;
    }


    /**
     * Reads the FlexRay section's licenseFeature attribute while its start tag is current; absent
     * yields null.
     */
    public static FlexRaySignalList
    JiBX_binding_v01_unmarshalAttr_1_9(FlexRaySignalList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (FlexRaySignalList) obj;
    }


    /**
     * FlexRay signal list supplier. A non-null list is returned untouched, so new signals are
     * appended after any it already holds.
     */
    public static ObservableList JiBX_binding_v01_newinstance_1_10
            (ObservableList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = FlexRaySignalList.<de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal>createSignalList();
        }
        return (ObservableList) a;
    }


    /**
     * Reads FlexRay signals, each with attributes and a body, through the adapter's _1_11 readers.
     */
    public static ObservableList
    JiBX_binding_v01_unmarshal_1_10(ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_11(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * FlexRay section content reader used by the v01 and v02 body readers. It stores the filled
     * list through setSignalList, or null when no signal follows.
     */
    public static FlexRaySignalList
    JiBX_binding_v01_unmarshal_1_11(FlexRaySignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v01_unmarshal_1_10(
                            JiBX_binding_v01_newinstance_1_10(obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal>) null);
        }
        ctx.popObject();
        return (FlexRaySignalList) obj;
    }


    /**
     * v01 body reader. It reads the root's child sections strictly in the order DigitalInput,
     * AnalogInput, CANSignals, LINSignals, FlexRaySignals. A present section goes through
     * positioning on its start tag, reuse or creation of its object, its licenseFeature attribute,
     * then its signals and its end tag. An absent section sets the matching field to null.
     */
    public static WebAppConfiguration
    JiBX_binding_v01_unmarshal_1_12(WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        // isAt only looks at the current element, so sections out of order are not found. If
        // AnalogInput comes before DigitalInput, the digital field becomes null, the analog
        // section is read, the remaining checks fail, and the method returns with the parser left
        // at DigitalInput.
        if (ctx.isAt(null, "DigitalInput")) {

            ctx.parseToStartTag(null, "DigitalInput");
            // The section object currently held by the configuration is fetched first, so
            // newinstance_1_1 reuses it instead of discarding it.
            de.braveto.bpng.client.log.webapp.model.DigitalInputList member = obj.getDigitalInput();
            member = JiBX_binding_v01_newinstance_1_1(member, ctx);
            member = JiBX_binding_v01_unmarshalAttr_1_1(member, ctx);
            // The section is stored on the configuration before its signals are read, so the
            // configuration already refers to it during the content pass; the second set after the
            // end tag stores whatever the content reader returned.
            obj.setDigitalInput(member);
            // Once past the start tag, the section's attributes can no longer be read, which is
            // why unmarshalAttr_1_1 has to run before this line.
            ctx.parsePastStartTag(null, "DigitalInput");
            member = JiBX_binding_v01_unmarshal_1_3(member, ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInput");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member);
        } else {

            // When no DigitalInput element comes next, any digital section the configuration held
            // is dropped.
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        // Same four-step pattern for the analog section, with the _1_3 factory and attribute
        // reader and unmarshal_1_5 for its signals.
        if (ctx.isAt(null, "AnalogInput")) {

            ctx.parseToStartTag(null, "AnalogInput");
            de.braveto.bpng.client.log.webapp.model.AnalogInputList member = obj.getAnalogInput();
            member = JiBX_binding_v01_newinstance_1_3(member, ctx);
            member = JiBX_binding_v01_unmarshalAttr_1_3(member, ctx);
            obj.setAnalogInput(member);
            ctx.parsePastStartTag(null, "AnalogInput");
            member = JiBX_binding_v01_unmarshal_1_5(member, ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInput");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        // The CAN section's signals go through unmarshal_1_7, so the configuration's CAN section
        // must hold an ArrayList or null in its signal list with mux.
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parseToStartTag(null, "CANSignals");
            de.braveto.bpng.client.log.webapp.model.CanSignalList member = obj.getCANSignals();
            member = JiBX_binding_v01_newinstance_1_5(member, ctx);
            member = JiBX_binding_v01_unmarshalAttr_1_5(member, ctx);
            obj.setCANSignals(member);
            ctx.parsePastStartTag(null, "CANSignals");
            member = JiBX_binding_v01_unmarshal_1_7(member, ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        // LIN section read with newinstance_1_7, unmarshalAttr_1_7 and unmarshal_1_9.
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parseToStartTag(null, "LINSignals");
            de.braveto.bpng.client.log.webapp.model.LinSignalList member = obj.getLINSignals();
            member = JiBX_binding_v01_newinstance_1_7(member, ctx);
            member = JiBX_binding_v01_unmarshalAttr_1_7(member, ctx);
            obj.setLINSignals(member);
            ctx.parsePastStartTag(null, "LINSignals");
            member = JiBX_binding_v01_unmarshal_1_9(member, ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        // The FlexRay section is the last one this layout recognises; anything after it is left
        // for the caller.
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parseToStartTag(null, "FlexRaySignals");
            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member = obj.getFlexRaySignals();
            member = JiBX_binding_v01_newinstance_1_9(member, ctx);
            member = JiBX_binding_v01_unmarshalAttr_1_9(member, ctx);
            obj.setFlexRaySignals(member);
            ctx.parsePastStartTag(null, "FlexRaySignals");
            member = JiBX_binding_v01_unmarshal_1_11(member, ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Writes the root attributes, each only when its field is non-null, so a null field read from
     * a missing attribute stays absent on output. The root start tag must still be open for
     * attributes when this is called.
     */
    public static void JiBX_binding_v01_marshalAttr_1_12(WebAppConfiguration obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getSchemaLocation()) != null) {
            ctx.attribute(2, "schemaLocation", value);
        }
        if ((value = obj.getBackupArchive()) != null) {
            ctx.attribute(3, "backupArchive", value);
        }
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes the digital section's licenseFeature when it is set. The body writers call it between
     * startTagAttributes and closeStartContent, the only point where the section tag still takes
     * attributes.
     */
    public static void JiBX_binding_v01_marshalAttr_1_13(DigitalInputList obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes one empty signal element per DigitalInput in iteration order. Each signal gets its
     * attributes from the adapter's marshalAttr_1_13 and is closed at once, which matches
     * unmarshal_1_2, a reader that binds attributes only.
     */
    public static void JiBX_binding_v01_marshal_1_13(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.DigitalInput dataValue;
        while (iter.hasNext()) {
            // Each entry must be a DigitalInput; an entry of any other type fails this cast with
            // ClassCastException and stops the write partway through.
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.DigitalInput) iter.next();

            // The two arrays pair namespace indexes with prefixes by position, and the
            // declarations are repeated on every signal element rather than made once on the
            // section.
            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_13(dataValue, ctx);
            // closeStartEmpty ends the element right after its attributes, so no endTag call
            // follows for these signals.
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }


    /**
     * Writes the digital section's signals. A null list writes nothing, and so does an empty list,
     * so both produce an empty section element, which the reader turns back into a null list.
     */
    public static void JiBX_binding_v01_marshal_1_14(DigitalInputList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v01_marshal_1_13(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * Writes the analog section's licenseFeature attribute when it is not null; the section start
     * tag must still be open.
     */
    public static void JiBX_binding_v01_marshalAttr_1_14(AnalogInputList obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes each AnalogInput as an empty signal element whose attributes come from the adapter's
     * marshalAttr_1_12, which matches the attribute-only analog reader.
     */
    public static void JiBX_binding_v01_marshal_1_15(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.AnalogInput dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.AnalogInput) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(dataValue, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }


    /**
     * Writes the analog section's signal list. A null list means no signal elements, and reading
     * back gives a null list.
     */
    public static void JiBX_binding_v01_marshal_1_16(AnalogInputList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v01_marshal_1_15(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * Writes licenseFeature for the CAN section when set, before the section tag is closed for
     * content.
     */
    public static void JiBX_binding_v01_marshalAttr_1_16(CanSignalList obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes CAN signals by index. Each signal opens with its attributes, is closed for content,
     * gets its body from the adapter's marshal_1_10 and is then ended. Unlike the digital and
     * analog writers, the element therefore has content and needs an explicit end tag.
     */
    public static void JiBX_binding_v01_marshal_1_17(ArrayList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        // iter starts at -1 and is incremented before each test. With a count of 3, the body runs
        // for indexes 0, 1 and 2 and stops when 3 - 3 is no longer negative; a count of 0 never
        // enters the body.
        int iter = -1;
        de.braveto.bpng.client.dbsignal.xml.model.CanSignal a;
        // The size is read once before the loop, so the list must not change length while it is
        // being written; a shorter list would make get throw IndexOutOfBoundsException.
        final int count = obj.size();
        while (++iter - count < 0) {
            a = (de.braveto.bpng.client.dbsignal.xml.model.CanSignal) obj.get(iter);

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_1(a, ctx);
            // closeStartContent leaves the signal element open for the body written next, which is
            // why the matching endTag below is required.
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_10(a, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the CAN section's signals. The list is cast to ArrayList, so a section holding
     * another List type fails here; a null list writes no signals.
     */
    public static void JiBX_binding_v01_marshal_1_18(CanSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ArrayList dataValue;
        dataValue = (ArrayList) obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v01_marshal_1_17(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * Writes the LIN section's licenseFeature when it is non-null.
     */
    public static void JiBX_binding_v01_marshalAttr_1_18(LinSignalList obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes each LinSignal as a signal element with attributes from the adapter's
     * marshalAttr_1_10 and a body from its marshal_1_11, closed by an explicit end tag.
     */
    public static void JiBX_binding_v01_marshal_1_19(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.LinSignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.LinSignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_10(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_11(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the LIN signals held through getSignalList; the v01 and v02 body writers use this
     * helper.
     */
    public static void JiBX_binding_v01_marshal_1_20(LinSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v01_marshal_1_19(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * Writes the FlexRay section's licenseFeature when it is set, while the section start tag is
     * open.
     */
    public static void JiBX_binding_v01_marshalAttr_1_20(FlexRaySignalList obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes FlexRay signals with attributes from the adapter's marshalAttr_1_11 and bodies from
     * its marshal_1_12.
     */
    public static void JiBX_binding_v01_marshal_1_21(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_12(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the FlexRay section's signals taken from getSignalList; a null list leaves the
     * section element empty.
     */
    public static void JiBX_binding_v01_marshal_1_22(FlexRaySignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v01_marshal_1_21(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * v01 body writer. It emits each non-null section in the order unmarshal_1_12 expects. Each
     * section tag is opened for attributes, given its licenseFeature, closed for content, filled
     * by the section's list writer and ended. A null section writes no element, which the reader
     * maps back to null.
     */
    public static void JiBX_binding_v01_marshal_1_23(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        // Each getter is called once for the test and once for the value, so the two calls should
        // return the same object.
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue;
            dataValue = obj.getDigitalInput();
            // startTagAttributes leaves the tag open, so attributes must be written before
            // closeStartContent; after that no attribute can be added to this element.
            ctx.startTagAttributes(0, "DigitalInput");
            JiBX_binding_v01_marshalAttr_1_13(
                    (de.braveto.bpng.client.log.webapp.model.DigitalInputList) dataValue, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_14(dataValue, ctx);
            ctx.endTag(0, "DigitalInput");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue;
            dataValue = obj.getAnalogInput();
            ctx.startTagAttributes(0, "AnalogInput");
            JiBX_binding_v01_marshalAttr_1_14(
                    (de.braveto.bpng.client.log.webapp.model.AnalogInputList) dataValue, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_16(dataValue, ctx);
            ctx.endTag(0, "AnalogInput");
        }
        // The CAN section goes through marshal_1_18, which needs the section's signal list with
        // mux to be an ArrayList or null.
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue;
            dataValue = obj.getCANSignals();
            ctx.startTagAttributes(0, "CANSignals");
            JiBX_binding_v01_marshalAttr_1_16(
                    (de.braveto.bpng.client.log.webapp.model.CanSignalList) dataValue, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_18(dataValue, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue;
            dataValue = obj.getLINSignals();
            ctx.startTagAttributes(0, "LINSignals");
            JiBX_binding_v01_marshalAttr_1_18(
                    (de.braveto.bpng.client.log.webapp.model.LinSignalList) dataValue, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_20(dataValue, ctx);
            ctx.endTag(0, "LINSignals");
        }
        // The FlexRay section is written last, matching its position in the reader.
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue;
            dataValue = obj.getFlexRaySignals();
            ctx.startTagAttributes(0, "FlexRaySignals");
            JiBX_binding_v01_marshalAttr_1_20(
                    (de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) dataValue, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_22(dataValue, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        ctx.popObject();
    }


    /**
     * True when the current start tag has a licenseFeature attribute in the application namespace.
     * Or-ing into a false start gives exactly that single check's result.
     */
    public static boolean JiBX_binding_v01_attrTest_1_23(UnmarshallingContext ctx) throws JiBXException {
        boolean test = false;
        test |= ctx.hasAttribute("http://www.braveto.de/bpng", "licenseFeature");
        return test;
    }


    /**
     * Gives the same answer as test_1_1: true only when positioned at a signal start tag.
     */
    public static boolean JiBX_binding_v01_test_1_23(UnmarshallingContext ctx) throws JiBXException {

        return (JiBX_binding_v01_test_1_1(ctx));
    }


    /**
     * v02 body reader. Before the five v01 sections, it reads an optional passwordHash element and
     * then an optional passwordSalt element. The sections themselves are read with the v01
     * helpers, so apart from the two new elements the section format is unchanged. Every section
     * object is fetched up front so each factory call can reuse the one already held.
     */
    public static WebAppConfiguration JiBX_binding_v02_unmarshal_1_24
            (WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();

        // With a null default, a missing passwordHash element yields null and clears any earlier
        // hash. The hash has to come before the salt, because the parse only moves forward.
        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        // The salt text is trimmed before hex decoding, so whitespace or line breaks around it in
        // the document do not reach HexBinarySerializer.
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        // A missing salt stays null instead of being passed to the hex decoder.
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        // From here on, the section handling is the same as unmarshal_1_12, except that the
        // section objects come from the locals captured above.
        if (ctx.isAt(null, "DigitalInput")) {

            ctx.parseToStartTag(null, "DigitalInput");
            member_digitalInput = JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx);
            member_digitalInput = JiBX_binding_v01_unmarshalAttr_1_1(member_digitalInput, ctx);
            obj.setDigitalInput(member_digitalInput);
            ctx.parsePastStartTag(null, "DigitalInput");
            member_digitalInput = JiBX_binding_v01_unmarshal_1_3(member_digitalInput, ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInput");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        if (ctx.isAt(null, "AnalogInput")) {

            ctx.parseToStartTag(null, "AnalogInput");
            member_analogInput = JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx);
            member_analogInput = JiBX_binding_v01_unmarshalAttr_1_3(member_analogInput, ctx);
            obj.setAnalogInput(member_analogInput);
            ctx.parsePastStartTag(null, "AnalogInput");
            member_analogInput = JiBX_binding_v01_unmarshal_1_5(member_analogInput, ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInput");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        // The CAN section still uses unmarshal_1_7 in this layout, so its signal list with mux
        // must be an ArrayList or null.
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parseToStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx);
            member_cANSignals = JiBX_binding_v01_unmarshalAttr_1_5(member_cANSignals, ctx);
            obj.setCANSignals(member_cANSignals);
            ctx.parsePastStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v01_unmarshal_1_7(member_cANSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parseToStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx);
            member_lINSignals = JiBX_binding_v01_unmarshalAttr_1_7(member_lINSignals, ctx);
            obj.setLINSignals(member_lINSignals);
            ctx.parsePastStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v01_unmarshal_1_9(member_lINSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parseToStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx);
            member_flexRaySignals = JiBX_binding_v01_unmarshalAttr_1_9(member_flexRaySignals, ctx);
            obj.setFlexRaySignals(member_flexRaySignals);
            ctx.parsePastStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v01_unmarshal_1_11(member_flexRaySignals, ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * v02 body writer. It writes passwordHash and passwordSalt first, each only when set, then the
     * five sections exactly as marshal_1_23 does. This order matches
     * JiBX_binding_v02_unmarshal_1_24.
     */
    public static void JiBX_binding_v02_marshal_1_24(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            // The salt bytes become text through HexBinarySerializer.serializeHexBinary, the
            // reverse of the reader's deserializeHexBinary step.
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            ctx.startTagAttributes(0, "DigitalInput");
            JiBX_binding_v01_marshalAttr_1_13(
                    (de.braveto.bpng.client.log.webapp.model.DigitalInputList) dataValue0, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_14(dataValue0, ctx);
            ctx.endTag(0, "DigitalInput");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTagAttributes(0, "AnalogInput");
            JiBX_binding_v01_marshalAttr_1_14(
                    (de.braveto.bpng.client.log.webapp.model.AnalogInputList) dataValue1, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_16(dataValue1, ctx);
            ctx.endTag(0, "AnalogInput");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTagAttributes(0, "CANSignals");
            JiBX_binding_v01_marshalAttr_1_16(
                    (de.braveto.bpng.client.log.webapp.model.CanSignalList) dataValue2, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_18(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTagAttributes(0, "LINSignals");
            JiBX_binding_v01_marshalAttr_1_18(
                    (de.braveto.bpng.client.log.webapp.model.LinSignalList) dataValue3, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_20(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            ctx.startTagAttributes(0, "FlexRaySignals");
            JiBX_binding_v01_marshalAttr_1_20(
                    (de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) dataValue4, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_22(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        ctx.popObject();
    }


    /**
     * Reads digital signals that have a body. Unlike unmarshal_1_2, it reads each signal's
     * children through the adapter's v02_unmarshal_1_16 between the start and end tags. Both
     * v03_unmarshal_1_25 and v07_unmarshal_1_57 use it.
     */
    public static ObservableList JiBX_binding_v03_unmarshal_1_24
            (ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.DigitalInput member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_13(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // Reading the body here means a signal element must contain what v02_unmarshal_1_16
            // expects; signals written by marshal_1_13 as empty elements are a different shape.
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_16(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.DigitalInput) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * Digital section content reader used by the v03, v04, v05 and v06 body readers. The list
     * still comes from newinstance_1_2, so existing signals are kept and new ones appended.
     */
    public static DigitalInputList
    JiBX_binding_v03_unmarshal_1_25(DigitalInputList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v03_unmarshal_1_24(
                            JiBX_binding_v01_newinstance_1_2(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            // Without a signal child, the digital section ends with a null list.
            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.DigitalInput>) null);
        }
        ctx.popObject();
        return (DigitalInputList) obj;
    }


    /**
     * Reads analog signals with a body, taken from the adapter's v02_unmarshal_1_15, and appends
     * them in order. Both v03_unmarshal_1_27 and v07_unmarshal_1_58 use it.
     */
    public static ObservableList JiBX_binding_v03_unmarshal_1_26
            (ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.AnalogInput member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_12(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_15(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.AnalogInput) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * Analog section content reader for the v03 to v06 bodies, built on v03_unmarshal_1_26.
     */
    public static AnalogInputList
    JiBX_binding_v03_unmarshal_1_27(AnalogInputList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v03_unmarshal_1_26(
                            JiBX_binding_v01_newinstance_1_4(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.AnalogInput>) null);
        }
        ctx.popObject();
        return (AnalogInputList) obj;
    }


    /**
     * Reads LIN signals whose body is read by the adapter's v02_unmarshal_1_13 instead of
     * unmarshal_1_10.
     */
    public static ObservableList JiBX_binding_v03_unmarshal_1_28
            (ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.LinSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_10(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_13(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.LinSignal) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * LIN section content reader for the v03 to v06 bodies. It still stores through setSignalList.
     */
    public static LinSignalList
    JiBX_binding_v03_unmarshal_1_29(LinSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v03_unmarshal_1_28(
                            JiBX_binding_v01_newinstance_1_8(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.LinSignal>) null);
        }
        ctx.popObject();
        return (LinSignalList) obj;
    }


    /**
     * Reads FlexRay signals whose bodies are read by the adapter's v02_unmarshal_1_14.
     */
    public static ObservableList JiBX_binding_v03_unmarshal_1_30
            (ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_14(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * FlexRay section content reader used only by the v03 body; later bodies switch to the v04 and
     * v08 FlexRay readers.
     */
    public static FlexRaySignalList
    JiBX_binding_v03_unmarshal_1_31(FlexRaySignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v03_unmarshal_1_30(
                            JiBX_binding_v01_newinstance_1_10(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal>) null);
        }
        ctx.popObject();
        return (FlexRaySignalList) obj;
    }


    /**
     * v03 body reader. The element order and the password steps match the v02 reader; the digital,
     * analog, LIN and FlexRay sections now read their content with the v03 helpers, while the CAN
     * section still uses unmarshal_1_7.
     */
    public static WebAppConfiguration JiBX_binding_v03_unmarshal_1_32
            (WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();

        // The password elements are read before the sections in every body reader from v02 on, so
        // they must precede DigitalInput in the document.
        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        if (ctx.isAt(null, "DigitalInput")) {

            ctx.parseToStartTag(null, "DigitalInput");
            member_digitalInput = JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx);
            member_digitalInput = JiBX_binding_v01_unmarshalAttr_1_1(member_digitalInput, ctx);
            obj.setDigitalInput(member_digitalInput);
            ctx.parsePastStartTag(null, "DigitalInput");
            // The digital section content goes through v03_unmarshal_1_25, whose signals carry a
            // body.
            member_digitalInput = JiBX_binding_v03_unmarshal_1_25(member_digitalInput, ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInput");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        if (ctx.isAt(null, "AnalogInput")) {

            ctx.parseToStartTag(null, "AnalogInput");
            member_analogInput = JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx);
            member_analogInput = JiBX_binding_v01_unmarshalAttr_1_3(member_analogInput, ctx);
            obj.setAnalogInput(member_analogInput);
            ctx.parsePastStartTag(null, "AnalogInput");
            member_analogInput = JiBX_binding_v03_unmarshal_1_27(member_analogInput, ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInput");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parseToStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx);
            member_cANSignals = JiBX_binding_v01_unmarshalAttr_1_5(member_cANSignals, ctx);
            obj.setCANSignals(member_cANSignals);
            ctx.parsePastStartTag(null, "CANSignals");
            // The CAN content reader is the v01 one, so the CAN signal body here is still read by
            // the adapter's unmarshal_1_7.
            member_cANSignals = JiBX_binding_v01_unmarshal_1_7(member_cANSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parseToStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx);
            member_lINSignals = JiBX_binding_v01_unmarshalAttr_1_7(member_lINSignals, ctx);
            obj.setLINSignals(member_lINSignals);
            ctx.parsePastStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v03_unmarshal_1_29(member_lINSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parseToStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx);
            member_flexRaySignals = JiBX_binding_v01_unmarshalAttr_1_9(member_flexRaySignals, ctx);
            obj.setFlexRaySignals(member_flexRaySignals);
            ctx.parsePastStartTag(null, "FlexRaySignals");
            // The FlexRay section uses v03_unmarshal_1_31 only in this layout.
            member_flexRaySignals = JiBX_binding_v03_unmarshal_1_31(member_flexRaySignals, ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Writes digital signals with a body: each start tag takes attributes from the adapter's
     * marshalAttr_1_13, is closed for content, receives the adapter's v02_marshal_1_16 output and
     * is ended. This is the shape v03_unmarshal_1_24 reads.
     */
    public static void JiBX_binding_v03_marshal_1_32(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.DigitalInput dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.DigitalInput) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_13(dataValue, ctx);
            // closeStartContent is used here instead of closeStartEmpty, so the endTag below is
            // needed.
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_16(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the digital section's signals with bodies; the v03 to v07 body writers call it, and a
     * null list writes nothing.
     */
    public static void JiBX_binding_v03_marshal_1_33(DigitalInputList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v03_marshal_1_32(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes analog signals with attributes from the adapter's marshalAttr_1_12 and bodies from
     * its v02_marshal_1_15.
     */
    public static void JiBX_binding_v03_marshal_1_34(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.AnalogInput dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.AnalogInput) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_15(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the analog section's list for the v03 to v07 body writers; a null list leaves the
     * section empty.
     */
    public static void JiBX_binding_v03_marshal_1_35(AnalogInputList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v03_marshal_1_34(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes LIN signals whose bodies come from the adapter's v02_marshal_1_13, the shape read by
     * v03_unmarshal_1_28 and v07_unmarshal_1_60.
     */
    public static void JiBX_binding_v03_marshal_1_36(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.LinSignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.LinSignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_10(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_13(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the LIN section's list from getSignalList; the v03 to v06 body writers use it.
     */
    public static void JiBX_binding_v03_marshal_1_37(LinSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v03_marshal_1_36(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes FlexRay signals with bodies from the adapter's v02_marshal_1_14, matching
     * v03_unmarshal_1_30.
     */
    public static void JiBX_binding_v03_marshal_1_38(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_14(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the FlexRay section's list; only the v03 body writer uses it.
     */
    public static void JiBX_binding_v03_marshal_1_39(FlexRaySignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v03_marshal_1_38(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * v03 body writer. It writes the password elements first and then the sections in reader
     * order. Sections still open with startTagAttributes for licenseFeature, and the CAN section
     * still goes through marshal_1_18.
     */
    public static void JiBX_binding_v03_marshal_1_40(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            ctx.startTagAttributes(0, "DigitalInput");
            JiBX_binding_v01_marshalAttr_1_13(
                    (de.braveto.bpng.client.log.webapp.model.DigitalInputList) dataValue0, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_33(dataValue0, ctx);
            ctx.endTag(0, "DigitalInput");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTagAttributes(0, "AnalogInput");
            JiBX_binding_v01_marshalAttr_1_14(
                    (de.braveto.bpng.client.log.webapp.model.AnalogInputList) dataValue1, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_35(dataValue1, ctx);
            ctx.endTag(0, "AnalogInput");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTagAttributes(0, "CANSignals");
            JiBX_binding_v01_marshalAttr_1_16(
                    (de.braveto.bpng.client.log.webapp.model.CanSignalList) dataValue2, ctx);
            ctx.closeStartContent();
            // The CAN section is written with the v01 list writer, which matches the CAN reader
            // used by the v03 body.
            JiBX_binding_v01_marshal_1_18(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTagAttributes(0, "LINSignals");
            JiBX_binding_v01_marshalAttr_1_18(
                    (de.braveto.bpng.client.log.webapp.model.LinSignalList) dataValue3, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_37(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            ctx.startTagAttributes(0, "FlexRaySignals");
            JiBX_binding_v01_marshalAttr_1_20(
                    (de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) dataValue4, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_39(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        ctx.popObject();
    }


    /**
     * Reads FlexRay signals whose bodies are read by the adapter's v04_unmarshal_1_16.
     */
    public static ObservableList JiBX_binding_v04_unmarshal_1_40
            (ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // Only the body reader differs from v03_unmarshal_1_30; the factory and attribute
            // steps for each signal are the same.
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_16(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * FlexRay section content reader used by the v04, v05 and v06 body readers.
     */
    public static FlexRaySignalList
    JiBX_binding_v04_unmarshal_1_41(FlexRaySignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v04_unmarshal_1_40(
                            JiBX_binding_v01_newinstance_1_10(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal>) null);
        }
        ctx.popObject();
        return (FlexRaySignalList) obj;
    }


    /**
     * v04 body reader. It expects the digital and analog sections under the plural names
     * DigitalInputs and AnalogInputs, and it reads FlexRay content with the v04 helper. A document
     * that still uses the singular names fails both isAt checks, so those fields become null and
     * the parser stops at that element.
     */
    public static WebAppConfiguration JiBX_binding_v04_unmarshal_1_42
            (WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();

        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        // The name checked here is DigitalInputs; an element named DigitalInput is not matched by
        // this reader.
        if (ctx.isAt(null, "DigitalInputs")) {

            ctx.parseToStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx);
            member_digitalInput = JiBX_binding_v01_unmarshalAttr_1_1(member_digitalInput, ctx);
            obj.setDigitalInput(member_digitalInput);
            ctx.parsePastStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v03_unmarshal_1_25(member_digitalInput, ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInputs");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        // The analog section is likewise matched only as AnalogInputs.
        if (ctx.isAt(null, "AnalogInputs")) {

            ctx.parseToStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx);
            member_analogInput = JiBX_binding_v01_unmarshalAttr_1_3(member_analogInput, ctx);
            obj.setAnalogInput(member_analogInput);
            ctx.parsePastStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v03_unmarshal_1_27(member_analogInput, ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInputs");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        // The CAN section keeps its name and its v01 content reader in this layout.
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parseToStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx);
            member_cANSignals = JiBX_binding_v01_unmarshalAttr_1_5(member_cANSignals, ctx);
            obj.setCANSignals(member_cANSignals);
            ctx.parsePastStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v01_unmarshal_1_7(member_cANSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parseToStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx);
            member_lINSignals = JiBX_binding_v01_unmarshalAttr_1_7(member_lINSignals, ctx);
            obj.setLINSignals(member_lINSignals);
            ctx.parsePastStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v03_unmarshal_1_29(member_lINSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parseToStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx);
            member_flexRaySignals = JiBX_binding_v01_unmarshalAttr_1_9(member_flexRaySignals, ctx);
            obj.setFlexRaySignals(member_flexRaySignals);
            ctx.parsePastStartTag(null, "FlexRaySignals");
            // The FlexRay content goes through the v04 reader, whose signal bodies use the
            // adapter's v04_unmarshal_1_16.
            member_flexRaySignals = JiBX_binding_v04_unmarshal_1_41(member_flexRaySignals, ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Writes FlexRay signals with bodies from the adapter's v04_marshal_1_16, the shape read by
     * v04_unmarshal_1_40 and v07_unmarshal_1_62.
     */
    public static void JiBX_binding_v04_marshal_1_42(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_16(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the FlexRay section's list for the v04, v05 and v06 body writers.
     */
    public static void JiBX_binding_v04_marshal_1_43(FlexRaySignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v04_marshal_1_42(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * v04 body writer. It uses the plural digital and analog element names, so its output is read
     * by the v04 reader and not by the v01 to v03 readers.
     */
    public static void JiBX_binding_v04_marshal_1_44(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            // The tag name written here has to match the reader's DigitalInputs check; changing
            // one without the other would make that section read back as null.
            ctx.startTagAttributes(0, "DigitalInputs");
            JiBX_binding_v01_marshalAttr_1_13(
                    (de.braveto.bpng.client.log.webapp.model.DigitalInputList) dataValue0, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_33(dataValue0, ctx);
            ctx.endTag(0, "DigitalInputs");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTagAttributes(0, "AnalogInputs");
            JiBX_binding_v01_marshalAttr_1_14(
                    (de.braveto.bpng.client.log.webapp.model.AnalogInputList) dataValue1, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_35(dataValue1, ctx);
            ctx.endTag(0, "AnalogInputs");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTagAttributes(0, "CANSignals");
            JiBX_binding_v01_marshalAttr_1_16(
                    (de.braveto.bpng.client.log.webapp.model.CanSignalList) dataValue2, ctx);
            ctx.closeStartContent();
            JiBX_binding_v01_marshal_1_18(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTagAttributes(0, "LINSignals");
            JiBX_binding_v01_marshalAttr_1_18(
                    (de.braveto.bpng.client.log.webapp.model.LinSignalList) dataValue3, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_37(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            ctx.startTagAttributes(0, "FlexRaySignals");
            JiBX_binding_v01_marshalAttr_1_20(
                    (de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) dataValue4, ctx);
            ctx.closeStartContent();
            // FlexRay content goes through the v04 list writer, which pairs with
            // v04_unmarshal_1_41.
            JiBX_binding_v04_marshal_1_43(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        ctx.popObject();
    }


    /**
     * Reads CAN signals whose bodies are read by the adapter's v03_unmarshal_1_18 and appends them
     * to the ArrayList. Both v05_unmarshal_1_45 and v07_unmarshal_1_59 use it.
     */
    public static ArrayList JiBX_binding_v05_unmarshal_1_44
            (ArrayList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.CanSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_1(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // The signal body reader is the only step that differs from unmarshal_1_6.
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_18(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.CanSignal) member);
        }
        ctx.popObject();
        return (ArrayList) obj;
    }


    /**
     * CAN section content reader for the v05 and v06 bodies. It stores through
     * setSignalListWithMux, and the getter result must be an ArrayList or null because of the
     * cast.
     */
    public static CanSignalList
    JiBX_binding_v05_unmarshal_1_45(CanSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v05_unmarshal_1_44(
                            JiBX_binding_v01_newinstance_1_6(
                                    (ArrayList) obj.getSignalListWithMux(), ctx), ctx));
        } else {

            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.CanSignal>) null);
        }
        ctx.popObject();
        return (CanSignalList) obj;
    }


    /**
     * v05 body reader. It has the same element names and order as the v04 reader; only the CAN
     * section switches to the v05 content reader.
     */
    public static WebAppConfiguration JiBX_binding_v05_unmarshal_1_46
            (WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();

        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        if (ctx.isAt(null, "DigitalInputs")) {

            ctx.parseToStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx);
            member_digitalInput = JiBX_binding_v01_unmarshalAttr_1_1(member_digitalInput, ctx);
            obj.setDigitalInput(member_digitalInput);
            ctx.parsePastStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v03_unmarshal_1_25(member_digitalInput, ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInputs");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        if (ctx.isAt(null, "AnalogInputs")) {

            ctx.parseToStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx);
            member_analogInput = JiBX_binding_v01_unmarshalAttr_1_3(member_analogInput, ctx);
            obj.setAnalogInput(member_analogInput);
            ctx.parsePastStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v03_unmarshal_1_27(member_analogInput, ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInputs");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parseToStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx);
            member_cANSignals = JiBX_binding_v01_unmarshalAttr_1_5(member_cANSignals, ctx);
            obj.setCANSignals(member_cANSignals);
            ctx.parsePastStartTag(null, "CANSignals");
            // The CAN section now reads its signal bodies through the adapter's
            // v03_unmarshal_1_18.
            member_cANSignals = JiBX_binding_v05_unmarshal_1_45(member_cANSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parseToStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx);
            member_lINSignals = JiBX_binding_v01_unmarshalAttr_1_7(member_lINSignals, ctx);
            obj.setLINSignals(member_lINSignals);
            ctx.parsePastStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v03_unmarshal_1_29(member_lINSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parseToStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx);
            member_flexRaySignals = JiBX_binding_v01_unmarshalAttr_1_9(member_flexRaySignals, ctx);
            obj.setFlexRaySignals(member_flexRaySignals);
            ctx.parsePastStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v04_unmarshal_1_41(member_flexRaySignals, ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Writes CAN signals by index with bodies from the adapter's v03_marshal_1_18. With count 2,
     * indexes 0 and 1 are written and the test 2 - 2 < 0 ends the loop.
     */
    public static void JiBX_binding_v05_marshal_1_46(ArrayList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        int iter = -1;
        de.braveto.bpng.client.dbsignal.xml.model.CanSignal a;
        final int count = obj.size();
        while (++iter - count < 0) {
            a = (de.braveto.bpng.client.dbsignal.xml.model.CanSignal) obj.get(iter);

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_1(a, ctx);
            ctx.closeStartContent();
            // The body writer used here decides the CAN signal shape, and it must stay in step
            // with the adapter's v03_unmarshal_1_18 on the reading side.
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_18(a, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the CAN section's ArrayList for the v05, v06 and v07 body writers; a null list writes
     * no signals.
     */
    public static void JiBX_binding_v05_marshal_1_47(CanSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ArrayList dataValue;
        dataValue = (ArrayList) obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v05_marshal_1_46(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * v05 body writer. It has the v04 element names and order; the CAN section is written through
     * the v05 list writer.
     */
    public static void JiBX_binding_v05_marshal_1_48(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            ctx.startTagAttributes(0, "DigitalInputs");
            JiBX_binding_v01_marshalAttr_1_13(
                    (de.braveto.bpng.client.log.webapp.model.DigitalInputList) dataValue0, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_33(dataValue0, ctx);
            ctx.endTag(0, "DigitalInputs");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTagAttributes(0, "AnalogInputs");
            JiBX_binding_v01_marshalAttr_1_14(
                    (de.braveto.bpng.client.log.webapp.model.AnalogInputList) dataValue1, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_35(dataValue1, ctx);
            ctx.endTag(0, "AnalogInputs");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTagAttributes(0, "CANSignals");
            JiBX_binding_v01_marshalAttr_1_16(
                    (de.braveto.bpng.client.log.webapp.model.CanSignalList) dataValue2, ctx);
            ctx.closeStartContent();
            // Uses the v05 CAN list writer so the output matches the v05 and v06 CAN readers.
            JiBX_binding_v05_marshal_1_47(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTagAttributes(0, "LINSignals");
            JiBX_binding_v01_marshalAttr_1_18(
                    (de.braveto.bpng.client.log.webapp.model.LinSignalList) dataValue3, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_37(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            ctx.startTagAttributes(0, "FlexRaySignals");
            JiBX_binding_v01_marshalAttr_1_20(
                    (de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) dataValue4, ctx);
            ctx.closeStartContent();
            JiBX_binding_v04_marshal_1_43(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        ctx.popObject();
    }


    /**
     * Logger section factory: it returns the given LoggerSignalList, or a new one when it is null.
     */
    public static LoggerSignalList JiBX_binding_v06_newinstance_1_48
            (LoggerSignalList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new LoggerSignalList();
        }
        return (LoggerSignalList) a;
    }


    /**
     * Reads licenseFeature from a LoggerSignals start tag, null when absent.
     */
    public static LoggerSignalList
    JiBX_binding_v06_unmarshalAttr_1_48(LoggerSignalList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (LoggerSignalList) obj;
    }


    /**
     * Logger signal list supplier. An existing list is reused so that read signals are appended,
     * and otherwise LoggerSignalList.createSignalList makes one.
     */
    public static ObservableList JiBX_binding_v06_newinstance_1_49
            (ObservableList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = LoggerSignalList.<de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal>createSignalList();
        }
        return (ObservableList) a;
    }


    /**
     * Reads logger signals with attributes and bodies through the adapter's _1_19 readers, whose
     * names carry no layout tag. Both v06_unmarshal_1_50 and v07_unmarshal_1_64 use it.
     */
    public static ObservableList
    JiBX_binding_v06_unmarshal_1_49(ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_19(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_unmarshalAttr_1_19(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // The body of each logger signal is read while the parser is inside the element,
            // before its end tag is consumed.
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_unmarshal_1_19(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * Logger section content reader used by the v06 body. A first signal child leads to a filled
     * list; otherwise the list is set to null.
     */
    public static LoggerSignalList
    JiBX_binding_v06_unmarshal_1_50(LoggerSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v06_unmarshal_1_49(
                            JiBX_binding_v06_newinstance_1_49(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal>) null);
        }
        ctx.popObject();
        return (LoggerSignalList) obj;
    }


    /**
     * GPS section factory: it keeps an existing GpsSignalList and creates one only for null.
     */
    public static GpsSignalList JiBX_binding_v06_newinstance_1_50
            (GpsSignalList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new GpsSignalList();
        }
        return (GpsSignalList) a;
    }


    /**
     * Reads the GPS section's licenseFeature while its start tag is current; absent yields null.
     */
    public static GpsSignalList
    JiBX_binding_v06_unmarshalAttr_1_50(GpsSignalList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", null);
        obj.setLicenseFeature(value);
        ctx.popObject();
        return (GpsSignalList) obj;
    }


    /**
     * GPS signal list supplier. It returns a non-null list unchanged, otherwise one from
     * GpsSignalList.createSignalList.
     */
    public static ObservableList JiBX_binding_v06_newinstance_1_51
            (ObservableList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = GpsSignalList.<de.braveto.bpng.client.dbsignal.xml.model.GpsSignal>createSignalList();
        }
        return (ObservableList) a;
    }


    /**
     * Reads GPS signals through the adapter's _1_20 factory, attribute and body readers.
     */
    public static ObservableList
    JiBX_binding_v06_unmarshal_1_51(ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.GpsSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_20(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_unmarshalAttr_1_20(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_unmarshal_1_20(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.GpsSignal) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * GPS section content reader for the v06 body.
     */
    public static GpsSignalList
    JiBX_binding_v06_unmarshal_1_52(GpsSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v06_unmarshal_1_51(
                            JiBX_binding_v06_newinstance_1_51(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.GpsSignal>) null);
        }
        ctx.popObject();
        return (GpsSignalList) obj;
    }


    /**
     * v06 body reader. It reads the v05 sections in the same order, then optional LoggerSignals
     * and GPSSignals sections, each with the four-step pattern. A document without the two new
     * sections still reads, and both fields are set to null.
     */
    public static WebAppConfiguration JiBX_binding_v06_unmarshal_1_53
            (WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();
        // The logger and GPS sections are fetched with the others so their factories can reuse any
        // instances the configuration already holds.
        de.braveto.bpng.client.log.webapp.model.LoggerSignalList member_loggerSignals = (obj).getLoggerSignals();
        de.braveto.bpng.client.log.webapp.model.GpsSignalList member_gPSSignals = (obj).getGPSSignals();

        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        if (ctx.isAt(null, "DigitalInputs")) {

            ctx.parseToStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx);
            member_digitalInput = JiBX_binding_v01_unmarshalAttr_1_1(member_digitalInput, ctx);
            obj.setDigitalInput(member_digitalInput);
            ctx.parsePastStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v03_unmarshal_1_25(member_digitalInput, ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInputs");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        if (ctx.isAt(null, "AnalogInputs")) {

            ctx.parseToStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx);
            member_analogInput = JiBX_binding_v01_unmarshalAttr_1_3(member_analogInput, ctx);
            obj.setAnalogInput(member_analogInput);
            ctx.parsePastStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v03_unmarshal_1_27(member_analogInput, ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInputs");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parseToStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx);
            member_cANSignals = JiBX_binding_v01_unmarshalAttr_1_5(member_cANSignals, ctx);
            obj.setCANSignals(member_cANSignals);
            ctx.parsePastStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v05_unmarshal_1_45(member_cANSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parseToStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx);
            member_lINSignals = JiBX_binding_v01_unmarshalAttr_1_7(member_lINSignals, ctx);
            obj.setLINSignals(member_lINSignals);
            ctx.parsePastStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v03_unmarshal_1_29(member_lINSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parseToStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx);
            member_flexRaySignals = JiBX_binding_v01_unmarshalAttr_1_9(member_flexRaySignals, ctx);
            obj.setFlexRaySignals(member_flexRaySignals);
            ctx.parsePastStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v04_unmarshal_1_41(member_flexRaySignals, ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        // LoggerSignals is checked only after FlexRaySignals, so it must follow the FlexRay
        // section in the document.
        if (ctx.isAt(null, "LoggerSignals")) {

            ctx.parseToStartTag(null, "LoggerSignals");
            member_loggerSignals = JiBX_binding_v06_newinstance_1_48(member_loggerSignals, ctx);
            member_loggerSignals = JiBX_binding_v06_unmarshalAttr_1_48(member_loggerSignals, ctx);
            obj.setLoggerSignals(member_loggerSignals);
            ctx.parsePastStartTag(null, "LoggerSignals");
            member_loggerSignals = JiBX_binding_v06_unmarshal_1_50(member_loggerSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "LoggerSignals");
            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) member_loggerSignals);
        } else {

            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) null);
        }
        // GPSSignals is the last section this layout recognises.
        if (ctx.isAt(null, "GPSSignals")) {

            ctx.parseToStartTag(null, "GPSSignals");
            member_gPSSignals = JiBX_binding_v06_newinstance_1_50(member_gPSSignals, ctx);
            member_gPSSignals = JiBX_binding_v06_unmarshalAttr_1_50(member_gPSSignals, ctx);
            obj.setGPSSignals(member_gPSSignals);
            ctx.parsePastStartTag(null, "GPSSignals");
            member_gPSSignals = JiBX_binding_v06_unmarshal_1_52(member_gPSSignals, ctx);
            ctx.parsePastCurrentEndTag(null, "GPSSignals");
            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) member_gPSSignals);
        } else {

            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Writes licenseFeature on the LoggerSignals start tag when it is set.
     */
    public static void JiBX_binding_v06_marshalAttr_1_53(LoggerSignalList obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes logger signals with attributes from the adapter's marshalAttr_1_19 and bodies from
     * its marshal_1_19.
     */
    public static void JiBX_binding_v06_marshal_1_53(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_marshalAttr_1_19(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_marshal_1_19(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the logger section's list; the v06, v07, v08 and v09 body writers all use it, so
     * changes here reach all four.
     */
    public static void JiBX_binding_v06_marshal_1_54(LoggerSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v06_marshal_1_53(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * Writes licenseFeature on the GPSSignals start tag when it is set.
     */
    public static void JiBX_binding_v06_marshalAttr_1_54(GpsSignalList obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getLicenseFeature()) != null) {
            ctx.attribute(3, "licenseFeature", value);
        }
        ctx.popObject();
    }

    /**
     * Writes GPS signals with attributes and bodies from the adapter's _1_20 writers.
     */
    public static void JiBX_binding_v06_marshal_1_55(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.GpsSignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.GpsSignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_marshalAttr_1_20(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_marshal_1_20(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the GPS section's list for the v06 to v09 body writers; a null list writes no
     * signals.
     */
    public static void JiBX_binding_v06_marshal_1_56(GpsSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v06_marshal_1_55(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * v06 body writer. It emits the v05 sections and then LoggerSignals and GPSSignals, in reader
     * order. Each section still opens with startTagAttributes to carry licenseFeature.
     */
    public static void JiBX_binding_v06_marshal_1_57(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            ctx.startTagAttributes(0, "DigitalInputs");
            JiBX_binding_v01_marshalAttr_1_13(
                    (de.braveto.bpng.client.log.webapp.model.DigitalInputList) dataValue0, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_33(dataValue0, ctx);
            ctx.endTag(0, "DigitalInputs");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTagAttributes(0, "AnalogInputs");
            JiBX_binding_v01_marshalAttr_1_14(
                    (de.braveto.bpng.client.log.webapp.model.AnalogInputList) dataValue1, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_35(dataValue1, ctx);
            ctx.endTag(0, "AnalogInputs");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTagAttributes(0, "CANSignals");
            JiBX_binding_v01_marshalAttr_1_16(
                    (de.braveto.bpng.client.log.webapp.model.CanSignalList) dataValue2, ctx);
            ctx.closeStartContent();
            JiBX_binding_v05_marshal_1_47(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTagAttributes(0, "LINSignals");
            JiBX_binding_v01_marshalAttr_1_18(
                    (de.braveto.bpng.client.log.webapp.model.LinSignalList) dataValue3, ctx);
            ctx.closeStartContent();
            JiBX_binding_v03_marshal_1_37(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            ctx.startTagAttributes(0, "FlexRaySignals");
            JiBX_binding_v01_marshalAttr_1_20(
                    (de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) dataValue4, ctx);
            ctx.closeStartContent();
            JiBX_binding_v04_marshal_1_43(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        // Logger and GPS sections follow FlexRay here, which matches the order the v06 reader
        // checks.
        if (obj.getLoggerSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LoggerSignalList dataValue5;
            dataValue5 = obj.getLoggerSignals();
            ctx.startTagAttributes(0, "LoggerSignals");
            JiBX_binding_v06_marshalAttr_1_53(
                    (de.braveto.bpng.client.log.webapp.model.LoggerSignalList) dataValue5, ctx);
            ctx.closeStartContent();
            JiBX_binding_v06_marshal_1_54(dataValue5, ctx);
            ctx.endTag(0, "LoggerSignals");
        }
        if (obj.getGPSSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.GpsSignalList dataValue6;
            dataValue6 = obj.getGPSSignals();
            ctx.startTagAttributes(0, "GPSSignals");
            JiBX_binding_v06_marshalAttr_1_54(
                    (de.braveto.bpng.client.log.webapp.model.GpsSignalList) dataValue6, ctx);
            ctx.closeStartContent();
            JiBX_binding_v06_marshal_1_56(dataValue6, ctx);
            ctx.endTag(0, "GPSSignals");
        }
        ctx.popObject();
    }


    /**
     * Reads the root attributes without licenseFeature. Unlike unmarshalAttr_1_0, this leaves the
     * configuration's licenseFeature exactly as it was, while a missing schemaLocation or
     * backupArchive still becomes null.
     */
    public static WebAppConfiguration JiBX_binding_v07_unmarshalAttr_1_57
            (WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {


        ctx.pushTrackedObject(obj);
        String value;
        value = ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null);
        obj.setSchemaLocation(value);
        value = ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null);
        obj.setBackupArchive(value);
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Reads a digital section's content when the caller has already passed its start tag without
     * reading attributes. It reuses v03_unmarshal_1_24 for the signals, so the signal format is
     * the same as in the v03 to v06 layouts.
     */
    public static DigitalInputList JiBX_binding_v07_unmarshal_1_57
            (DigitalInputList obj, UnmarshallingContext ctx) throws JiBXException {

        // This content pass uses the tracked push, where the v03 reader used the plain push; the
        // popObject below still balances it.
        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v03_unmarshal_1_24(
                            JiBX_binding_v01_newinstance_1_2(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.DigitalInput>) null);
        }
        ctx.popObject();
        return (DigitalInputList) obj;
    }


    /**
     * Reads analog section content without attributes, reusing v03_unmarshal_1_26 for the signals.
     */
    public static AnalogInputList JiBX_binding_v07_unmarshal_1_58
            (AnalogInputList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v03_unmarshal_1_26(
                            JiBX_binding_v01_newinstance_1_4(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.AnalogInput>) null);
        }
        ctx.popObject();
        return (AnalogInputList) obj;
    }


    /**
     * Reads CAN section content without attributes, reusing v05_unmarshal_1_44; the ArrayList cast
     * on the getter result still applies.
     */
    public static CanSignalList
    JiBX_binding_v07_unmarshal_1_59(CanSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v05_unmarshal_1_44(
                            JiBX_binding_v01_newinstance_1_6(
                                    (ArrayList) obj.getSignalListWithMux(), ctx), ctx));
        } else {

            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.CanSignal>) null);
        }
        ctx.popObject();
        return (CanSignalList) obj;
    }


    /**
     * Supplies the LIN list held through setSignalListWithMux. It is typed as a plain List, so
     * whatever createSignalList returns is used as is, and an existing list is reused for
     * appending.
     */
    public static List
    JiBX_binding_v07_newinstance_1_59(List a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = LinSignalList.createSignalList();
        }
        return (List) a;
    }


    /**
     * Reads LIN signals into a List. Each signal's body is read by the adapter's
     * v02_unmarshal_1_13, the same shape as v03_unmarshal_1_28 uses.
     */
    public static List
    JiBX_binding_v07_unmarshal_1_60(List obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.LinSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_10(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_13(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.LinSignal) member);
        }
        ctx.popObject();
        return (List) obj;
    }


    /**
     * Stores LIN signals through setSignalListWithMux instead of setSignalList, so from this
     * layout on the LIN signals go through that pair of accessors.
     */
    public static LinSignalList
    JiBX_binding_v07_unmarshal_1_61(LinSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v07_unmarshal_1_60(
                            JiBX_binding_v07_newinstance_1_59(
                                    obj.getSignalListWithMux(), ctx), ctx));
        } else {

            // A LINSignals element without signal children sets the signal list with mux to null.
            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.LinSignal>) null);
        }
        ctx.popObject();
        return (LinSignalList) obj;
    }


    /**
     * Supplies the FlexRay list held through setSignalListWithMux; a non-null list is returned for
     * appending. The v07, v08 and v09 FlexRay readers share it.
     */
    public static List
    JiBX_binding_v07_newinstance_1_61(List a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = FlexRaySignalList.createSignalList();
        }
        return (List) a;
    }


    /**
     * Reads FlexRay signals into a List, with bodies read by the adapter's v04_unmarshal_1_16, the
     * same signal shape as v04_unmarshal_1_40.
     */
    public static List
    JiBX_binding_v07_unmarshal_1_62(List obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_16(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) member);
        }
        ctx.popObject();
        return (List) obj;
    }


    /**
     * Stores FlexRay signals through setSignalListWithMux; used only by the v07 body reader.
     */
    public static FlexRaySignalList
    JiBX_binding_v07_unmarshal_1_63(FlexRaySignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v07_unmarshal_1_62(
                            JiBX_binding_v07_newinstance_1_61(
                                    obj.getSignalListWithMux(), ctx), ctx));
        } else {

            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal>) null);
        }
        ctx.popObject();
        return (FlexRaySignalList) obj;
    }


    /**
     * Reads logger section content without attributes, reusing v06_unmarshal_1_49. The v07, v08
     * and v09 body readers share it.
     */
    public static LoggerSignalList
    JiBX_binding_v07_unmarshal_1_64(LoggerSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v06_unmarshal_1_49(
                            JiBX_binding_v06_newinstance_1_49(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal>) null);
        }
        ctx.popObject();
        return (LoggerSignalList) obj;
    }


    /**
     * Reads GPS section content without attributes, reusing v06_unmarshal_1_51; shared by the v07,
     * v08 and v09 body readers.
     */
    public static GpsSignalList
    JiBX_binding_v07_unmarshal_1_65(GpsSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v06_unmarshal_1_51(
                            JiBX_binding_v06_newinstance_1_51(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.GpsSignal>) null);
        }
        ctx.popObject();
        return (GpsSignalList) obj;
    }


    /**
     * v07 body reader. The element names and order follow the v06 reader, but no section
     * attributes are read: each present section passes its start tag at once, then its reused or
     * new object goes through a v07 content reader. The section is stored on the configuration
     * only after its content has been read.
     */
    public static WebAppConfiguration
    JiBX_binding_v07_unmarshal_1_66(WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();
        de.braveto.bpng.client.log.webapp.model.LoggerSignalList member_loggerSignals = (obj).getLoggerSignals();
        de.braveto.bpng.client.log.webapp.model.GpsSignalList member_gPSSignals = (obj).getGPSSignals();

        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        if (ctx.isAt(null, "DigitalInputs")) {

            // parsePastStartTag directly after isAt skips the attribute step, so the section's
            // licenseFeature keeps whatever value the reused or new object already has.
            ctx.parsePastStartTag(null, "DigitalInputs");
            // The factory runs inline, so the existing section object is reused when the
            // configuration already had one.
            member_digitalInput = JiBX_binding_v07_unmarshal_1_57(
                    JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInputs");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        if (ctx.isAt(null, "AnalogInputs")) {

            ctx.parsePastStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v07_unmarshal_1_58(
                    JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInputs");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parsePastStartTag(null, "CANSignals");
            // The CAN content reader here is the v07 one, whose signals use the v05 list reader.
            member_cANSignals = JiBX_binding_v07_unmarshal_1_59(
                    JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parsePastStartTag(null, "LINSignals");
            // LIN content now lands in the signal list with mux, not in getSignalList, so code
            // reading LIN signals from a v07 configuration must use that accessor.
            member_lINSignals = JiBX_binding_v07_unmarshal_1_61(
                    JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parsePastStartTag(null, "FlexRaySignals");
            // FlexRay content also lands in the signal list with mux from this layout on.
            member_flexRaySignals = JiBX_binding_v07_unmarshal_1_63(
                    JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        if (ctx.isAt(null, "LoggerSignals")) {

            ctx.parsePastStartTag(null, "LoggerSignals");
            member_loggerSignals = JiBX_binding_v07_unmarshal_1_64(
                    JiBX_binding_v06_newinstance_1_48(member_loggerSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "LoggerSignals");
            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) member_loggerSignals);
        } else {

            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) null);
        }
        if (ctx.isAt(null, "GPSSignals")) {

            ctx.parsePastStartTag(null, "GPSSignals");
            member_gPSSignals = JiBX_binding_v07_unmarshal_1_65(
                    JiBX_binding_v06_newinstance_1_50(member_gPSSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "GPSSignals");
            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) member_gPSSignals);
        } else {

            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Writes schemaLocation and backupArchive when set, without licenseFeature; this matches
     * v07_unmarshalAttr_1_57.
     */
    public static void JiBX_binding_v07_marshalAttr_1_66(WebAppConfiguration obj, MarshallingContext ctx)
            throws JiBXException {

        ctx.pushObject(obj);
        String value;
        if ((value = obj.getSchemaLocation()) != null) {
            ctx.attribute(2, "schemaLocation", value);
        }
        if ((value = obj.getBackupArchive()) != null) {
            ctx.attribute(3, "backupArchive", value);
        }
        ctx.popObject();
    }

    /**
     * Writes LIN signals from a plain List, with attributes from the adapter's marshalAttr_1_10
     * and bodies from its v02_marshal_1_13; this pairs with v07_unmarshal_1_60.
     */
    public static void JiBX_binding_v07_marshal_1_66(List obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.LinSignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.LinSignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_10(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_13(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the LIN section from getSignalListWithMux, the list the v07 reader fills.
     */
    public static void JiBX_binding_v07_marshal_1_67(LinSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.List dataValue;
        dataValue = obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v07_marshal_1_66(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes FlexRay signals from a plain List with bodies from the adapter's v04_marshal_1_16,
     * matching v07_unmarshal_1_62.
     */
    public static void JiBX_binding_v07_marshal_1_68(List obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_16(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the FlexRay section from getSignalListWithMux; a null list writes nothing.
     */
    public static void JiBX_binding_v07_marshal_1_69(FlexRaySignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.List dataValue;
        dataValue = obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v07_marshal_1_68(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * v07 body writer. It writes the password elements, then every non-null section in reader
     * order. Section tags are complete start tags without attributes, so no section licenseFeature
     * appears in the output, which matches the v07 reader.
     */
    public static void JiBX_binding_v07_marshal_1_70(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            // startTag writes a finished start tag with no slot for attributes, so the attribute
            // writers are not called for any section in this layout.
            ctx.startTag(0, "DigitalInputs");
            JiBX_binding_v03_marshal_1_33(dataValue0, ctx);
            ctx.endTag(0, "DigitalInputs");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTag(0, "AnalogInputs");
            JiBX_binding_v03_marshal_1_35(dataValue1, ctx);
            ctx.endTag(0, "AnalogInputs");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTag(0, "CANSignals");
            JiBX_binding_v05_marshal_1_47(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTag(0, "LINSignals");
            // The LIN and FlexRay writers used here read getSignalListWithMux, so a configuration
            // filled only through setSignalList writes those sections empty.
            JiBX_binding_v07_marshal_1_67(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            ctx.startTag(0, "FlexRaySignals");
            JiBX_binding_v07_marshal_1_69(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        if (obj.getLoggerSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LoggerSignalList dataValue5;
            dataValue5 = obj.getLoggerSignals();
            ctx.startTag(0, "LoggerSignals");
            JiBX_binding_v06_marshal_1_54(dataValue5, ctx);
            ctx.endTag(0, "LoggerSignals");
        }
        if (obj.getGPSSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.GpsSignalList dataValue6;
            dataValue6 = obj.getGPSSignals();
            ctx.startTag(0, "GPSSignals");
            JiBX_binding_v06_marshal_1_56(dataValue6, ctx);
            ctx.endTag(0, "GPSSignals");
        }
        ctx.popObject();
    }


    /**
     * Reads digital signals with bodies read by the adapter's v06_unmarshal_1_40; the v08 and v09
     * body readers use it through v08_unmarshal_1_71.
     */
    public static ObservableList JiBX_binding_v08_unmarshal_1_70
            (ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.DigitalInput member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_13(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_40(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.DigitalInput) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * Reads digital section content without attributes, using the v08 signal reader.
     */
    public static DigitalInputList JiBX_binding_v08_unmarshal_1_71
            (DigitalInputList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v08_unmarshal_1_70(
                            JiBX_binding_v01_newinstance_1_2(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.DigitalInput>) null);
        }
        ctx.popObject();
        return (DigitalInputList) obj;
    }


    /**
     * Reads analog signals with bodies read by the adapter's v06_unmarshal_1_39.
     */
    public static ObservableList JiBX_binding_v08_unmarshal_1_72
            (ObservableList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.AnalogInput member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_12(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_39(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.AnalogInput) member);
        }
        ctx.popObject();
        return (ObservableList) obj;
    }


    /**
     * Reads analog section content without attributes; shared by the v08 and v09 body readers.
     */
    public static AnalogInputList
    JiBX_binding_v08_unmarshal_1_73(AnalogInputList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalList(
                    JiBX_binding_v08_unmarshal_1_72(
                            JiBX_binding_v01_newinstance_1_4(
                                    obj.getSignalList(), ctx), ctx));
        } else {

            obj.setSignalList((ObservableList<de.braveto.bpng.client.dbsignal.xml.model.AnalogInput>) null);
        }
        ctx.popObject();
        return (AnalogInputList) obj;
    }


    /**
     * Reads CAN signals into the ArrayList with bodies read by the adapter's v06_unmarshal_1_27.
     */
    public static ArrayList JiBX_binding_v08_unmarshal_1_74
            (ArrayList obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.CanSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_1(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_27(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.CanSignal) member);
        }
        ctx.popObject();
        return (ArrayList) obj;
    }


    /**
     * Reads CAN section content through setSignalListWithMux. The getter result must be an
     * ArrayList or null for the cast.
     */
    public static CanSignalList
    JiBX_binding_v08_unmarshal_1_75(CanSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v08_unmarshal_1_74(
                            JiBX_binding_v01_newinstance_1_6(
                                    (ArrayList) obj.getSignalListWithMux(), ctx), ctx));
        } else {

            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.CanSignal>) null);
        }
        ctx.popObject();
        return (CanSignalList) obj;
    }


    /**
     * Reads LIN signals into a List with bodies read by the adapter's v06_unmarshal_1_33.
     */
    public static List JiBX_binding_v08_unmarshal_1_76
            (List obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.LinSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_10(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_33(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.LinSignal) member);
        }
        ctx.popObject();
        return (List) obj;
    }


    /**
     * Reads LIN section content into the signal list with mux, reusing the List supplier
     * v07_newinstance_1_59.
     */
    public static LinSignalList
    JiBX_binding_v08_unmarshal_1_77(LinSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v08_unmarshal_1_76(
                            JiBX_binding_v07_newinstance_1_59(
                                    obj.getSignalListWithMux(), ctx), ctx));
        } else {

            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.LinSignal>) null);
        }
        ctx.popObject();
        return (LinSignalList) obj;
    }


    /**
     * Reads FlexRay signals into a List with bodies read by the adapter's v06_unmarshal_1_37.
     */
    public static List JiBX_binding_v08_unmarshal_1_78
            (List obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_37(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) member);
        }
        ctx.popObject();
        return (List) obj;
    }


    /**
     * FlexRay section content reader used only by the v08 body; the v09 body uses its own FlexRay
     * reader.
     */
    public static FlexRaySignalList
    JiBX_binding_v08_unmarshal_1_79(FlexRaySignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v08_unmarshal_1_78(
                            JiBX_binding_v07_newinstance_1_61(
                                    obj.getSignalListWithMux(), ctx), ctx));
        } else {

            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal>) null);
        }
        ctx.popObject();
        return (FlexRaySignalList) obj;
    }


    /**
     * Ethernet section factory: it returns the given EthernetSignalList, or a new one when it is
     * null.
     */
    public static EthernetSignalList JiBX_binding_v08_newinstance_1_80
            (EthernetSignalList a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = new EthernetSignalList();
        }
        return (EthernetSignalList) a;
    }


    /**
     * Supplies the Ethernet signal List: an existing one is kept for appending, otherwise
     * EthernetSignalList.createSignalList provides it.
     */
    public static List
    JiBX_binding_v08_newinstance_1_81(List a, UnmarshallingContext ctx) throws JiBXException {
        if (a == null) {
            a = EthernetSignalList.createSignalList();
        }
        return (List) a;
    }


    /**
     * Reads Ethernet signals through the adapter's v06 factory and attribute readers for _1_42 and
     * its v06_unmarshal_1_49 body reader.
     */
    public static List
    JiBX_binding_v08_unmarshal_1_81(List obj, UnmarshallingContext ctx)
            throws JiBXException {


        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_42(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshalAttr_1_42(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_49(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal) member);
        }
        ctx.popObject();
        return (List) obj;
    }


    /**
     * Reads Ethernet section content into the signal list with mux. No section attributes are
     * read, which matches the v08 writer.
     */
    public static EthernetSignalList
    JiBX_binding_v08_unmarshal_1_82(EthernetSignalList obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v08_unmarshal_1_81(
                            JiBX_binding_v08_newinstance_1_81(
                                    obj.getSignalListWithMux(), ctx), ctx));
        } else {

            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal>) null);
        }
        ctx.popObject();
        return (EthernetSignalList) obj;
    }


    /**
     * v08 body reader. It follows the v07 element order and adds an optional EthernetSignals
     * section after GPSSignals. Digital, analog, CAN, LIN and FlexRay content now use the v08
     * readers; logger and GPS keep the v07 ones.
     */
    public static WebAppConfiguration
    JiBX_binding_v08_unmarshal_1_83(WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();
        de.braveto.bpng.client.log.webapp.model.LoggerSignalList member_loggerSignals = (obj).getLoggerSignals();
        de.braveto.bpng.client.log.webapp.model.GpsSignalList member_gPSSignals = (obj).getGPSSignals();
        de.braveto.bpng.client.log.webapp.model.EthernetSignalList member_ethernetSignals = (obj).getEthernetSignals();

        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        // As in the v07 reader, the section start tag is passed without reading attributes.
        if (ctx.isAt(null, "DigitalInputs")) {

            ctx.parsePastStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v08_unmarshal_1_71(
                    JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInputs");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        if (ctx.isAt(null, "AnalogInputs")) {

            ctx.parsePastStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v08_unmarshal_1_73(
                    JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInputs");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parsePastStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v08_unmarshal_1_75(
                    JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parsePastStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v08_unmarshal_1_77(
                    JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parsePastStartTag(null, "FlexRaySignals");
            member_flexRaySignals = JiBX_binding_v08_unmarshal_1_79(
                    JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        // The logger and GPS sections reuse the v07 content readers, so their signal format is the
        // same as in the v07 layout.
        if (ctx.isAt(null, "LoggerSignals")) {

            ctx.parsePastStartTag(null, "LoggerSignals");
            member_loggerSignals = JiBX_binding_v07_unmarshal_1_64(
                    JiBX_binding_v06_newinstance_1_48(member_loggerSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "LoggerSignals");
            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) member_loggerSignals);
        } else {

            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) null);
        }
        if (ctx.isAt(null, "GPSSignals")) {

            ctx.parsePastStartTag(null, "GPSSignals");
            member_gPSSignals = JiBX_binding_v07_unmarshal_1_65(
                    JiBX_binding_v06_newinstance_1_50(member_gPSSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "GPSSignals");
            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) member_gPSSignals);
        } else {

            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) null);
        }
        // EthernetSignals must come last; a document without it still reads, with the Ethernet
        // field set to null.
        if (ctx.isAt(null, "EthernetSignals")) {

            ctx.parsePastStartTag(null, "EthernetSignals");
            member_ethernetSignals = JiBX_binding_v08_unmarshal_1_82(
                    JiBX_binding_v08_newinstance_1_80(member_ethernetSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "EthernetSignals");
            obj.setEthernetSignals((de.braveto.bpng.client.log.webapp.model.EthernetSignalList) member_ethernetSignals);
        } else {

            obj.setEthernetSignals((de.braveto.bpng.client.log.webapp.model.EthernetSignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }


    /**
     * Writes digital signals with attributes from the adapter's marshalAttr_1_13 and bodies from
     * its v06_marshal_1_41, matching v08_unmarshal_1_70.
     */
    public static void JiBX_binding_v08_marshal_1_83(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.DigitalInput dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.DigitalInput) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_13(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_41(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the digital section's list for the v08 and v09 body writers; a null list writes no
     * signals.
     */
    public static void JiBX_binding_v08_marshal_1_84(DigitalInputList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v08_marshal_1_83(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes analog signals with bodies from the adapter's v06_marshal_1_40.
     */
    public static void JiBX_binding_v08_marshal_1_85(ObservableList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.AnalogInput dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.AnalogInput) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_40(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the analog section's list for the v08 and v09 body writers.
     */
    public static void JiBX_binding_v08_marshal_1_86(AnalogInputList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ObservableList dataValue;
        dataValue = obj.getSignalList();
        if (dataValue != null) {
            JiBX_binding_v08_marshal_1_85(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes CAN signals by index with bodies from the adapter's v06_marshal_1_31. With an empty
     * list, the first test 0 - 0 < 0 fails and nothing is written.
     */
    public static void JiBX_binding_v08_marshal_1_87(ArrayList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        int iter = -1;
        de.braveto.bpng.client.dbsignal.xml.model.CanSignal a;
        final int count = obj.size();
        while (++iter - count < 0) {
            a = (de.braveto.bpng.client.dbsignal.xml.model.CanSignal) obj.get(iter);

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_1(a, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_31(a, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the CAN section from getSignalListWithMux cast to ArrayList; a null list writes no
     * signals.
     */
    public static void JiBX_binding_v08_marshal_1_88(CanSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        ArrayList dataValue;
        dataValue = (ArrayList) obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v08_marshal_1_87(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes LIN signals from a plain List with bodies from the adapter's v06_marshal_1_35,
     * matching v08_unmarshal_1_76.
     */
    public static void JiBX_binding_v08_marshal_1_89(List obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.LinSignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.LinSignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_10(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_35(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the LIN section from getSignalListWithMux for the v08 and v09 body writers.
     */
    public static void JiBX_binding_v08_marshal_1_90(LinSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.List dataValue;
        dataValue = obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v08_marshal_1_89(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes FlexRay signals with bodies from the adapter's v06_marshal_1_39, matching
     * v08_unmarshal_1_78.
     */
    public static void JiBX_binding_v08_marshal_1_91(List obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_39(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the FlexRay section from getSignalListWithMux; only the v08 body writer uses it.
     */
    public static void JiBX_binding_v08_marshal_1_92(FlexRaySignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.List dataValue;
        dataValue = obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v08_marshal_1_91(
                    dataValue, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes Ethernet signals with attributes from the adapter's v06_marshalAttr_1_42 and bodies
     * from its v06_marshal_1_55.
     */
    public static void JiBX_binding_v08_marshal_1_93(List obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshalAttr_1_42(dataValue, ctx);
            ctx.closeStartContent();
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_55(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the Ethernet section from getSignalListWithMux for the v08 and v09 body writers.
     */
    public static void JiBX_binding_v08_marshal_1_94(EthernetSignalList obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.util.List dataValue;
        dataValue = obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v08_marshal_1_93(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * v08 body writer. It writes the password elements, then each non-null section in reader order
     * with plain start tags, ending with EthernetSignals.
     */
    public static void JiBX_binding_v08_marshal_1_95(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            ctx.startTag(0, "DigitalInputs");
            JiBX_binding_v08_marshal_1_84(dataValue0, ctx);
            ctx.endTag(0, "DigitalInputs");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTag(0, "AnalogInputs");
            JiBX_binding_v08_marshal_1_86(dataValue1, ctx);
            ctx.endTag(0, "AnalogInputs");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTag(0, "CANSignals");
            JiBX_binding_v08_marshal_1_88(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTag(0, "LINSignals");
            JiBX_binding_v08_marshal_1_90(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            ctx.startTag(0, "FlexRaySignals");
            JiBX_binding_v08_marshal_1_92(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        if (obj.getLoggerSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LoggerSignalList dataValue5;
            dataValue5 = obj.getLoggerSignals();
            ctx.startTag(0, "LoggerSignals");
            JiBX_binding_v06_marshal_1_54(dataValue5, ctx);
            ctx.endTag(0, "LoggerSignals");
        }
        if (obj.getGPSSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.GpsSignalList dataValue6;
            dataValue6 = obj.getGPSSignals();
            ctx.startTag(0, "GPSSignals");
            JiBX_binding_v06_marshal_1_56(dataValue6, ctx);
            ctx.endTag(0, "GPSSignals");
        }
        if (obj.getEthernetSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.EthernetSignalList dataValue7;
            dataValue7 = obj.getEthernetSignals();
            // EthernetSignals is written last, which matches the position the v08 and v09 readers
            // check.
            ctx.startTag(0, "EthernetSignals");
            JiBX_binding_v08_marshal_1_94(dataValue7, ctx);
            ctx.endTag(0, "EthernetSignals");
        }
        ctx.popObject();
    }

    /**
     * The v09 FlexRay signal reader. Unlike v08, each signal carries PDU positions, so the body is
     * read with the v07 FlexRay signal layout of the signal binding.
     */
    public static List JiBX_binding_v09_unmarshal_1_95
            (List obj, UnmarshallingContext ctx)
            throws JiBXException {


        // The list comes from v07_newinstance_1_61, so it already holds any signals the FlexRay
        // section had, and new ones are appended after them.
        ctx.pushTrackedObject(obj);
        while (ctx.isAt(null, "signal")) {

            ctx.parseToStartTag(null, "signal");
            de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal member = null;
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11(member, ctx);
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(member, ctx);
            ctx.parsePastStartTag(null, "signal");
            // Only this body reader differs from v08_unmarshal_1_78; the factory and attribute
            // steps for each signal are the same.
            member = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshal_1_65(member, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");

            obj.add((de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) member);
        }
        ctx.popObject();
        return (List) obj;
    }


    /**
     * Fills a v09 FlexRay section through setSignalListWithMux.
     */
    public static FlexRaySignalList
    JiBX_binding_v09_unmarshal_1_96(FlexRaySignalList obj, UnmarshallingContext ctx) throws JiBXException {

        // The tracked push here is paired with the popObject below, as in the other v07 and v08
        // section readers.
        ctx.pushTrackedObject(obj);
        if (JiBX_binding_v01_test_1_1(ctx)) {
            obj.setSignalListWithMux(
                    JiBX_binding_v09_unmarshal_1_95(
                            JiBX_binding_v07_newinstance_1_61(
                                    obj.getSignalListWithMux(), ctx), ctx));
        } else {

            // A FlexRaySignals element without signal children leaves the signal list with mux
            // null.
            obj.setSignalListWithMux((List<de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal>) null);
        }
        ctx.popObject();
        return (FlexRaySignalList) obj;
    }


    /**
     * Reads the v09 body. It has the v08 sections in the same order; only the FlexRay section is
     * read with the v09 FlexRay reader.
     */
    public static WebAppConfiguration
    JiBX_binding_v09_unmarshal_1_97(WebAppConfiguration obj, UnmarshallingContext ctx) throws JiBXException {

        // All eight section objects are captured before any parsing so their factories can reuse
        // existing instances.
        ctx.pushObject(obj);
        String value;
        de.braveto.bpng.client.log.webapp.model.DigitalInputList member_digitalInput = (obj).getDigitalInput();
        de.braveto.bpng.client.log.webapp.model.AnalogInputList member_analogInput = (obj).getAnalogInput();
        de.braveto.bpng.client.log.webapp.model.CanSignalList member_cANSignals = (obj).getCANSignals();
        de.braveto.bpng.client.log.webapp.model.LinSignalList member_lINSignals = (obj).getLINSignals();
        de.braveto.bpng.client.log.webapp.model.FlexRaySignalList member_flexRaySignals = (obj).getFlexRaySignals();
        de.braveto.bpng.client.log.webapp.model.LoggerSignalList member_loggerSignals = (obj).getLoggerSignals();
        de.braveto.bpng.client.log.webapp.model.GpsSignalList member_gPSSignals = (obj).getGPSSignals();
        de.braveto.bpng.client.log.webapp.model.EthernetSignalList member_ethernetSignals = (obj).getEthernetSignals();

        // The password elements precede every section, as in the v02 to v08 layouts.
        obj.setPasswordHash(ctx.parseElementText(null, "passwordHash", null));
        value = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt", null));
        obj.setPasswordSalt(value == null ? null : HexBinarySerializer.deserializeHexBinary(value));
        if (ctx.isAt(null, "DigitalInputs")) {

            // The section start tag is passed without reading attributes, as in the v07 and v08
            // readers.
            ctx.parsePastStartTag(null, "DigitalInputs");
            member_digitalInput = JiBX_binding_v08_unmarshal_1_71(
                    JiBX_binding_v01_newinstance_1_1(member_digitalInput, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "DigitalInputs");
            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) member_digitalInput);
        } else {

            obj.setDigitalInput((de.braveto.bpng.client.log.webapp.model.DigitalInputList) null);
        }
        if (ctx.isAt(null, "AnalogInputs")) {

            ctx.parsePastStartTag(null, "AnalogInputs");
            member_analogInput = JiBX_binding_v08_unmarshal_1_73(
                    JiBX_binding_v01_newinstance_1_3(member_analogInput, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "AnalogInputs");
            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) member_analogInput);
        } else {

            obj.setAnalogInput((de.braveto.bpng.client.log.webapp.model.AnalogInputList) null);
        }
        if (ctx.isAt(null, "CANSignals")) {

            ctx.parsePastStartTag(null, "CANSignals");
            member_cANSignals = JiBX_binding_v08_unmarshal_1_75(
                    JiBX_binding_v01_newinstance_1_5(member_cANSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "CANSignals");
            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) member_cANSignals);
        } else {

            obj.setCANSignals((de.braveto.bpng.client.log.webapp.model.CanSignalList) null);
        }
        if (ctx.isAt(null, "LINSignals")) {

            ctx.parsePastStartTag(null, "LINSignals");
            member_lINSignals = JiBX_binding_v08_unmarshal_1_77(
                    JiBX_binding_v01_newinstance_1_7(member_lINSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "LINSignals");
            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) member_lINSignals);
        } else {

            obj.setLINSignals((de.braveto.bpng.client.log.webapp.model.LinSignalList) null);
        }
        if (ctx.isAt(null, "FlexRaySignals")) {

            ctx.parsePastStartTag(null, "FlexRaySignals");
            // A FlexRay section written by the v08 writer has signal bodies in the shape of the
            // adapter's v06_marshal_1_39, while this reader expects the adapter's v07 body shape.
            member_flexRaySignals = JiBX_binding_v09_unmarshal_1_96(
                    JiBX_binding_v01_newinstance_1_9(member_flexRaySignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "FlexRaySignals");
            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) member_flexRaySignals);
        } else {

            obj.setFlexRaySignals((de.braveto.bpng.client.log.webapp.model.FlexRaySignalList) null);
        }
        // Logger and GPS use the v07 content readers and Ethernet uses the v08 one, so those
        // sections read the same as in the v08 layout.
        if (ctx.isAt(null, "LoggerSignals")) {

            ctx.parsePastStartTag(null, "LoggerSignals");
            member_loggerSignals = JiBX_binding_v07_unmarshal_1_64(
                    JiBX_binding_v06_newinstance_1_48(member_loggerSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "LoggerSignals");
            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) member_loggerSignals);
        } else {

            obj.setLoggerSignals((de.braveto.bpng.client.log.webapp.model.LoggerSignalList) null);
        }
        if (ctx.isAt(null, "GPSSignals")) {

            ctx.parsePastStartTag(null, "GPSSignals");
            member_gPSSignals = JiBX_binding_v07_unmarshal_1_65(
                    JiBX_binding_v06_newinstance_1_50(member_gPSSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "GPSSignals");
            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) member_gPSSignals);
        } else {

            obj.setGPSSignals((de.braveto.bpng.client.log.webapp.model.GpsSignalList) null);
        }
        if (ctx.isAt(null, "EthernetSignals")) {

            ctx.parsePastStartTag(null, "EthernetSignals");
            member_ethernetSignals = JiBX_binding_v08_unmarshal_1_82(
                    JiBX_binding_v08_newinstance_1_80(member_ethernetSignals, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "EthernetSignals");
            obj.setEthernetSignals((de.braveto.bpng.client.log.webapp.model.EthernetSignalList) member_ethernetSignals);
        } else {

            obj.setEthernetSignals((de.braveto.bpng.client.log.webapp.model.EthernetSignalList) null);
        }
        ctx.popObject();
        return (WebAppConfiguration) obj;
    }

    /**
     * Writes v09 FlexRay signals, each with its PDU positions in the v07 FlexRay signal layout.
     */
    public static void JiBX_binding_v09_marshal_1_97(List obj, MarshallingContext ctx) throws JiBXException {
        // The namespace prefixes are declared again on every FlexRay signal element, as in the
        // other list writers.
        ctx.pushObject(obj);

        java.util.Iterator iter = obj.iterator();
        de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal dataValue;
        while (iter.hasNext()) {
            dataValue = (de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal) iter.next();

            ctx.startTagNamespaces(0, "signal", new int[]{3, 2},
                    new String[]{"tmng", "xsi"});
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(dataValue, ctx);
            ctx.closeStartContent();
            // The body comes from the adapter's v07_marshal_1_68, the writing side of the
            // v07_unmarshal_1_65 step in the v09 reader.
            de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshal_1_68(dataValue, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }


    /**
     * Writes the v09 FlexRay list from getSignalListWithMux when it is not null.
     */
    public static void JiBX_binding_v09_marshal_1_98(FlexRaySignalList obj, MarshallingContext ctx) throws JiBXException {
        // A null list writes no signals, and the v09 reader turns the resulting empty
        // FlexRaySignals element back into a null list.
        ctx.pushObject(obj);

        java.util.List dataValue;
        dataValue = obj.getSignalListWithMux();
        if (dataValue != null) {
            JiBX_binding_v09_marshal_1_97(
                    dataValue, ctx);
        }
        ctx.popObject();
    }


    /**
     * Writes the v09 body in reader order; only the FlexRay section differs from v08.
     */
    public static void JiBX_binding_v09_marshal_1_99(WebAppConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // The password elements come first, only when non-null, with the salt turned to hex text
        // by HexBinarySerializer.
        ctx.pushObject(obj);

        java.lang.String value;
        if ((value = obj.getPasswordHash()) != null) {
            ctx.element(0, "passwordHash", value);
        }
        if (obj.getPasswordSalt() != null) {
            ctx.element(0, "passwordSalt", HexBinarySerializer.serializeHexBinary(obj.getPasswordSalt()));
        }
        if (obj.getDigitalInput() != null) {

            de.braveto.bpng.client.log.webapp.model.DigitalInputList dataValue0;
            dataValue0 = obj.getDigitalInput();
            ctx.startTag(0, "DigitalInputs");
            JiBX_binding_v08_marshal_1_84(dataValue0, ctx);
            ctx.endTag(0, "DigitalInputs");
        }
        if (obj.getAnalogInput() != null) {

            de.braveto.bpng.client.log.webapp.model.AnalogInputList dataValue1;
            dataValue1 = obj.getAnalogInput();
            ctx.startTag(0, "AnalogInputs");
            JiBX_binding_v08_marshal_1_86(dataValue1, ctx);
            ctx.endTag(0, "AnalogInputs");
        }
        if (obj.getCANSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.CanSignalList dataValue2;
            dataValue2 = obj.getCANSignals();
            ctx.startTag(0, "CANSignals");
            JiBX_binding_v08_marshal_1_88(dataValue2, ctx);
            ctx.endTag(0, "CANSignals");
        }
        if (obj.getLINSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LinSignalList dataValue3;
            dataValue3 = obj.getLINSignals();
            ctx.startTag(0, "LINSignals");
            JiBX_binding_v08_marshal_1_90(dataValue3, ctx);
            ctx.endTag(0, "LINSignals");
        }
        if (obj.getFlexRaySignals() != null) {

            de.braveto.bpng.client.log.webapp.model.FlexRaySignalList dataValue4;
            dataValue4 = obj.getFlexRaySignals();
            // The FlexRay section is the only one written with a v09 list writer; the other
            // sections reuse the v06 and v08 writers.
            ctx.startTag(0, "FlexRaySignals");
            JiBX_binding_v09_marshal_1_98(dataValue4, ctx);
            ctx.endTag(0, "FlexRaySignals");
        }
        if (obj.getLoggerSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.LoggerSignalList dataValue5;
            dataValue5 = obj.getLoggerSignals();
            ctx.startTag(0, "LoggerSignals");
            JiBX_binding_v06_marshal_1_54(dataValue5, ctx);
            ctx.endTag(0, "LoggerSignals");
        }
        if (obj.getGPSSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.GpsSignalList dataValue6;
            dataValue6 = obj.getGPSSignals();
            ctx.startTag(0, "GPSSignals");
            JiBX_binding_v06_marshal_1_56(dataValue6, ctx);
            ctx.endTag(0, "GPSSignals");
        }
        if (obj.getEthernetSignals() != null) {

            de.braveto.bpng.client.log.webapp.model.EthernetSignalList dataValue7;
            dataValue7 = obj.getEthernetSignals();
            ctx.startTag(0, "EthernetSignals");
            JiBX_binding_v08_marshal_1_94(dataValue7, ctx);
            ctx.endTag(0, "EthernetSignals");
        }
        ctx.popObject();
    }
}
