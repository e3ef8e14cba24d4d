/*
 * Maps a ComplexFilter to and from XML through the JiBX runtime, in several binding generations
 * that differ in which signal wrapper elements the root holds and in which per-signal body layout
 * they use. Reading is a chain: a test method checks the element under the parse cursor, a
 * newinstance method reuses the object it is given or makes one, and an unmarshal method walks the
 * children in a fixed order, handing each signal's attributes and body to the adapter of the same
 * simple name in the signal model package. Writing emits children in the order the matching reader
 * expects, so a generation's reader and writer must change together. v01 knows only CAN signals;
 * v02 adds LIN and FlexRay, v03 digital and analog inputs, v06 Ethernet, while v04 and v07 swap in
 * new CAN and FlexRay body layouts. The Filter and item helpers are called from every generation's
 * root reader and writer.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.xml.model.AnalogInput;
import de.braveto.bpng.client.log.global.BusID;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;
import de.braveto.bpng.client.dbsignal.xml.model.DigitalInput;
import de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal;
import de.braveto.bpng.client.dbsignal.xml.model.LinSignal;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds only static helpers, all taking the JiBX context last. Each unmarshal, unmarshalAttr,
 * marshal and marshalAttr helper brackets its work with a push and a pop of the object it handles,
 * so on a normal return the context's object stack is as it was on entry.
 */
public abstract class JiBX_binding_v01MungeAdapter {

   /**
    * Precondition: the caller must store a ComplexFilter.ComplexFilterBuilder as the context's
    * user context before reading, otherwise the cast throws ClassCastException, or build is called
    * on null when none is set. A non-null existing object is returned unchanged, so reading into
    * an existing ComplexFilter fills that instance in place.
    */
   public static ComplexFilter JiBX_binding_v01_newinstance_1_0(Object existing, UnmarshallingContext ctx) throws JiBXException {
      // A new instance is made by the builder that the reader passes in as user context.
      return existing == null ? ((ComplexFilter.ComplexFilterBuilder)ctx.getUserContext()).build() : (ComplexFilter)existing;
   }

   /**
    * Must run while the cursor sits on the root start tag, before the tag is passed. All three
    * attributes are read with a null default, so an absent attribute sets its field to null
    * instead of failing. schemaLocation comes from the XML Schema instance namespace; the other
    * two share a second namespace URI.
    */
   public static ComplexFilter JiBX_binding_v01_unmarshalAttr_1_0(ComplexFilter complexFilter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(complexFilter);
      complexFilter.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", (String)null));
      complexFilter.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", (String)null));
      complexFilter.setLicenseFeature(ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature", (String)null));
      ctx.popObject();
      return complexFilter;
   }

   /**
    * True only when the next element is an unqualified signal element; the wrapper readers use it
    * to choose between a null signal list and reading a list.
    */
   public static boolean JiBX_binding_v01_test_1_1(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt((String)null, "signal");
   }

   /**
    * Reuses the CanSignalList already on the ComplexFilter, so a re-read fills the same wrapper
    * object rather than replacing it.
    */
   public static CanSignalList JiBX_binding_v01_newinstance_1_1(CanSignalList existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new CanSignalList() : existing;
   }

   /**
    * One list factory serves every list in this class: signals of each bus, inputs, items and
    * Filters. Because an existing list is returned as is, the readers append to it; a list already
    * holding 2 signals that reads 3 more ends with 5.
    */
   public static List JiBX_binding_v01_newinstance_1_2(List existing, UnmarshallingContext ctx) throws JiBXException {
      return (List)(existing == null ? new ArrayList() : existing);
   }

   /**
    * Reads consecutive signal elements and stops at the first element with another name, so all
    * signals must be contiguous. parseToStartTag leaves the cursor on the start tag so attributes
    * can still be read, parsePastStartTag then moves into the content, and parsePastCurrentEndTag
    * consumes the closing tag before the next round.
    */
   public static List JiBX_binding_v01_unmarshal_1_2(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         // The package has to be written out because that adapter has the same simple name as this
         // class; an unqualified call would resolve to this class instead.
         CanSignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1((CanSignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_1(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // The v01 CAN body layout is read by that adapter's unmarshal_1_7, which is unrelated to
         // this class's method of the same name.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_7(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Expects the cursor inside a CANSignals element. When no signal child follows, the signal list
    * is set to null, discarding any existing list, so an empty wrapper element reads back as a
    * CanSignalList whose list is null rather than empty.
    */
   public static CanSignalList JiBX_binding_v01_unmarshal_1_3(CanSignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_2(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Element names are case sensitive: the list is made of Filter elements with a capital F,
    * unlike the lower-case child names.
    */
   public static boolean JiBX_binding_v01_test_1_3(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt((String)null, "Filter");
   }

   /**
    * unmarshal_1_6 always passes null here, so each Filter element gets a fresh Filter.
    */
   public static Filter JiBX_binding_v01_newinstance_1_3(Filter existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new Filter() : existing;
   }

   /**
    * Detects the start of a Filter's item run; unmarshal_1_5 and test_1_13 both rely on it.
    */
   public static boolean JiBX_binding_v01_test_1_4(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt((String)null, "item");
   }

   /**
    * Called with null for every item element, so items are never merged into existing SignalItem
    * objects.
    */
   public static SignalItem JiBX_binding_v01_newinstance_1_4(SignalItem existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new SignalItem() : existing;
   }

   /**
    * Both attributes use the two-argument attributeText form, which requires them, so a start tag
    * lacking either one fails the read. Whitespace is trimmed before parsing: a signal attribute
    * of " 42 " becomes BigInteger 42, while text that is not a decimal integer makes the
    * BigInteger constructor throw NumberFormatException.
    */
   public static SignalItem JiBX_binding_v01_unmarshalAttr_1_4(SignalItem item, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(item);
      String attr_text = WhitespaceConversions.trim(ctx.attributeText((String)null, "bus"));
      // BusID supplies its own text conversion; marshalAttr_1_8 writes the attribute with the
      // matching _jibx_serialize.
      item.setBus(attr_text == null ? null : BusID._jibx_deserialize(attr_text));
      attr_text = WhitespaceConversions.trim(ctx.attributeText((String)null, "signal"));
      item.setSignal(attr_text == null ? null : new BigInteger(attr_text));
      ctx.popObject();
      return item;
   }

   /**
    * Items carry all their data in attributes, so after the start tag is passed the end tag is
    * consumed at once; the loop stops at the first element that is not an item.
    */
   public static List JiBX_binding_v01_unmarshal_1_4(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "item")) {
         ctx.parseToStartTag((String)null, "item");
         SignalItem item = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_4((SignalItem)null, ctx);
         item = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_4(item, ctx);
         ctx.parsePastStartTag((String)null, "item");
         ctx.parsePastCurrentEndTag((String)null, "item");
         list.add(item);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Filter children must appear exactly in this order. The two-argument parseElementText form
    * makes index, filterIsActive, name, sampleRate, filenameInfix, format, type, pre, post and
    * event required; only edgeTriggering and the item run may be left out.
    */
   public static Filter JiBX_binding_v01_unmarshal_1_5(Filter filter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(filter);
      // Numbers are trimmed first, so " 5 " reads as 5; text that is not an int makes
      // Utility.parseInt throw JiBXException.
      filter.setIndex(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "index"))));
      filter.setFilterIsActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText((String)null, "filterIsActive"))));
      // name and filenameInfix are stored without trimming, so surrounding whitespace in those
      // elements is kept.
      filter.setName(ctx.parseElementText((String)null, "name"));
      filter.setSampleRate(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "sampleRate"))));
      // The null default makes edgeTriggering optional; an absent element gives a null Boolean,
      // which is distinct from false and makes marshal_1_10 leave the element out again.
      String attr_text = ctx.parseElementText((String)null, "edgeTriggering", (String)null);
      filter.setEdgeTriggering(attr_text == null ? null : Utility.deserializeBoolean(WhitespaceConversions.trim(attr_text)));
      filter.setFilenameInfix(ctx.parseElementText((String)null, "filenameInfix"));
      attr_text = ctx.parseElementText((String)null, "format");
      // Enum valueOf needs the exact constant name including case after trimming; an unknown name
      // throws IllegalArgumentException rather than JiBXException.
      filter.setFormat(attr_text == null ? null : FileFormat.valueOf(WhitespaceConversions.trim(attr_text)));
      attr_text = ctx.parseElementText((String)null, "type");
      filter.setType(attr_text == null ? null : EventType.valueOf(WhitespaceConversions.trim(attr_text)));
      // The item run has no wrapper element; it sits directly between type and pre. Items are
      // appended to the list returned by getItemList and the result is stored with
      // setInitialItemList, and when no item follows the value set is null.
      filter.setInitialItemList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_4(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_4(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(filter.getItemList(), ctx), ctx));
      filter.setPre(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "pre"))));
      filter.setPost(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "post"))));
      // The event text is read as plain content; the CDATA section that marshal_1_10 writes comes
      // back here as ordinary text.
      ctx.parsePastStartTag((String)null, "event");
      filter.setEventString(ctx.parseContentText());
      ctx.parsePastCurrentEndTag((String)null, "event");
      ctx.popObject();
      return filter;
   }

   /**
    * Filter elements have no attributes, so unlike the signal loops the start tag is passed at
    * once without a parseToStartTag step.
    */
   public static List JiBX_binding_v01_unmarshal_1_6(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "Filter")) {
         ctx.parsePastStartTag((String)null, "Filter");
         Filter filter = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_3((Filter)null, ctx);
         filter = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_5(filter, ctx);
         ctx.parsePastCurrentEndTag((String)null, "Filter");
         list.add(filter);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Body reader of the v01 root, run after the root start tag has been passed. Order: isActive,
    * version and ringBufferSize, all optional, then the optional CANSignals wrapper, then the
    * optional run of Filter elements.
    */
   public static ComplexFilter JiBX_binding_v01_unmarshal_1_7(ComplexFilter complexFilter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      // Absent isActive leaves a null Boolean, which the writer treats as "omit".
      String attr_text = ctx.parseElementText((String)null, "isActive", (String)null);
      complexFilter.setIsActive(attr_text == null ? null : Utility.deserializeBoolean(WhitespaceConversions.trim(attr_text)));
      complexFilter.setVersion(ctx.parseElementText((String)null, "version", (String)null));
      // The "0" default makes ringBufferSize optional: an absent element yields 0, and " 64 "
      // yields 64. The writer leaves the element out for 0, so a size of 0 survives the round
      // trip.
      complexFilter.setRingBufferSize(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "ringBufferSize", "0"))));
      // The wrapper is entered only when present; its content fills the existing or a new
      // CanSignalList, and its end tag is consumed afterwards. When absent, the field is set to
      // null, dropping any earlier value.
      if (ctx.isAt((String)null, "CANSignals")) {
         ctx.parsePastStartTag((String)null, "CANSignals");
         complexFilter.setCANSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_3(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(complexFilter.getCANSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "CANSignals");
      } else {
         complexFilter.setCANSignals((CanSignalList)null);
      }

      // Filters follow directly after the wrappers; a root with none gets a null filter list.
      complexFilter.setFilterList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_3(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(complexFilter.getFilterList(), ctx), ctx));
      ctx.popObject();
      return complexFilter;
   }

   /**
    * Must run while the root start tag is still open, before its start content is closed. Only
    * non-null attributes are written. Index 2 is the namespace the child elements declare with
    * prefix "xsi" and index 3 the one declared with "tmng", matching the two namespaces
    * unmarshalAttr_1_0 reads.
    */
   public static void JiBX_binding_v01_marshalAttr_1_7(ComplexFilter complexFilter, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      // xmlOut starts as ctx so the later calls can chain even when the first attribute is
      // skipped.
      MarshallingContext xmlOut = ctx;
      if (complexFilter.getSchemaLocation() != null) {
         xmlOut = ctx.attribute(2, "schemaLocation", complexFilter.getSchemaLocation());
      }

      if (complexFilter.getBackupArchive() != null) {
         xmlOut = xmlOut.attribute(3, "backupArchive", complexFilter.getBackupArchive());
      }

      if (complexFilter.getLicenseFeature() != null) {
         xmlOut.attribute(3, "licenseFeature", complexFilter.getLicenseFeature());
      }

      ctx.popObject();
   }

   /**
    * Writes each CanSignal as a signal element: namespace declarations first, then attributes from
    * the signal model adapter, then closeStartContent, then the body and the end tag. Every entry
    * must be a CanSignal or the cast throws ClassCastException; an empty list writes nothing.
    */
   public static void JiBX_binding_v01_marshal_1_7(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         CanSignal signal = (CanSignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_1(signal, ctx);
         ctx.closeStartContent();
         // This is the signal model adapter's marshal_1_10, the v01 CAN body writer, not this
         // class's Filter writer of the same name.
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_10(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null signal list writes no signal elements, leaving the CANSignals wrapper empty. An empty
    * list does the same, so it reads back through unmarshal_1_3 as a null list, not an empty one.
    */
   public static void JiBX_binding_v01_marshal_1_8(CanSignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_7(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Both attributes are always written; bus goes through BusID._jibx_serialize and signal as
    * BigInteger's decimal text, the form unmarshalAttr_1_4 parses back. Runs after the start tag
    * is opened and before it is closed.
    */
   public static void JiBX_binding_v01_marshalAttr_1_8(SignalItem item, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(item);
      ctx.attribute(0, "bus", BusID._jibx_serialize(item.getBus())).attribute(0, "signal", item.getSignal().toString());
      ctx.popObject();
   }

   /**
    * closeStartEmpty ends each item element in its start tag, so no endTag call follows, and the
    * reader sees start and end with nothing between.
    */
   public static void JiBX_binding_v01_marshal_1_9(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         SignalItem item = (SignalItem)it.next();
         ctx.startTagNamespaces(0, "item", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_8(item, ctx);
         ctx.closeStartEmpty();
      }

      ctx.popObject();
   }

   /**
    * Writes Filter children in the order unmarshal_1_5 reads them. Unconditional elements here are
    * the required ones on the reading side; edgeTriggering is written only when non-null and the
    * item run only when the list is non-null.
    */
   public static void JiBX_binding_v01_marshal_1_10(Filter filter, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(filter);
      // serializeInt writes plain decimal text that Utility.parseInt reads back.
      MarshallingContext xmlOut = ctx.element(0, "index", Utility.serializeInt(filter.getIndex()));
      xmlOut = xmlOut.element(0, "filterIsActive", Utility.serializeBoolean(filter.isFilterIsActive()));
      xmlOut = xmlOut.element(0, "name", filter.getName());
      xmlOut = xmlOut.element(0, "sampleRate", Utility.serializeInt(filter.getSampleRate()));
      if (filter.getEdgeTriggering() != null) {
         xmlOut = xmlOut.element(0, "edgeTriggering", Utility.serializeBoolean(filter.getEdgeTriggering()));
      }

      xmlOut = xmlOut.element(0, "filenameInfix", filter.getFilenameInfix());
      // Enum constants are written by name, the form valueOf expects when reading.
      xmlOut = xmlOut.element(0, "format", filter.getFormat().name());
      xmlOut = xmlOut.element(0, "type", filter.getType().name());
      // Items are written straight into the Filter without a wrapper, between type and pre, which
      // is where unmarshal_1_5 looks for them.
      List list = filter.getItemList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_9(list, ctx);
      }

      xmlOut = xmlOut.element(0, "pre", Utility.serializeInt(filter.getPre()));
      xmlOut.element(0, "post", Utility.serializeInt(filter.getPost()));
      // The event element is opened with its namespace declarations and its start tag closed
      // before the CDATA content goes in.
      ctx.startTagNamespaces(0, "event", new int[]{3, 2}, new String[]{"tmng", "xsi"});
      ctx.closeStartContent();
      // writeCData can throw IOException; it is wrapped so that callers only ever see
      // JiBXException from this writer.
      try {
         ctx.writeCData(filter.getEventString());
      } catch (java.io.IOException e) {
         throw new JiBXException("Error writing to document", e);
      }
      ctx.endTag(0, "event");
      ctx.popObject();
   }

   /**
    * Each Filter is written as a Filter element with no attributes, so its start tag is closed
    * right away and marshal_1_10 fills the content. Entries must all be Filter objects.
    */
   public static void JiBX_binding_v01_marshal_1_11(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         Filter filter = (Filter)it.next();
         ctx.startTagNamespaces(0, "Filter", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         ctx.closeStartContent();
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_10(filter, ctx);
         ctx.endTag(0, "Filter");
      }

      ctx.popObject();
   }

   /**
    * Writer for the v01 root body, the counterpart of unmarshal_1_7. Optional scalars are written
    * only when set: a null isActive or version and a ringBufferSize of 0 produce no element, and
    * the reader turns each absence back into null or 0. A size of 128 is written as the text 128.
    */
   public static void JiBX_binding_v01_marshal_1_12(ComplexFilter complexFilter, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      MarshallingContext xmlOut = ctx;
      if (complexFilter.getIsActive() != null) {
         xmlOut = ctx.element(0, "isActive", Utility.serializeBoolean(complexFilter.getIsActive()));
      }

      if (complexFilter.getVersion() != null) {
         xmlOut = xmlOut.element(0, "version", complexFilter.getVersion());
      }

      int ringBufferSize = complexFilter.getRingBufferSize();
      if (ringBufferSize != 0) {
         xmlOut.element(0, "ringBufferSize", Utility.serializeInt(ringBufferSize));
      }

      if (complexFilter.getCANSignals() != null) {
         CanSignalList canSignals = complexFilter.getCANSignals();
         // startTag closes the start tag at once, as the wrapper has no attributes; endTag must
         // follow after the content.
         ctx.startTag(0, "CANSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_8(canSignals, ctx);
         ctx.endTag(0, "CANSignals");
      }

      // A null filter list writes no Filter elements, which unmarshal_1_7 reads back as null.
      List filterList = complexFilter.getFilterList();
      if (filterList != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_11(filterList, ctx);
      }

      ctx.popObject();
   }

   /**
    * Same check as test_1_1: true when the next element is a signal element.
    */
   public static boolean JiBX_binding_v01_test_1_12(UnmarshallingContext ctx) throws JiBXException {
      return JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx);
   }

   /**
    * True when the current start tag has either the bus or the signal attribute; the two names are
    * those unmarshalAttr_1_4 reads.
    */
   public static boolean JiBX_binding_v01_attrTest_1_12(UnmarshallingContext ctx) throws JiBXException {
      return ctx.hasAttribute((String)null, "bus") || ctx.hasAttribute((String)null, "signal");
   }

   /**
    * True when the cursor is at any element a Filter body can start with or contain, in the order
    * unmarshal_1_5 reads them; the item case goes through test_1_4.
    */
   public static boolean JiBX_binding_v01_test_1_13(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt((String)null, "index") || ctx.isAt((String)null, "filterIsActive") || ctx.isAt((String)null, "name") || ctx.isAt((String)null, "sampleRate") || ctx.isAt((String)null, "edgeTriggering") || ctx.isAt((String)null, "filenameInfix") || ctx.isAt((String)null, "format") || ctx.isAt((String)null, "type") || JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_4(ctx) || ctx.isAt((String)null, "pre") || ctx.isAt((String)null, "post") || ctx.isAt((String)null, "event");
   }

   /**
    * Reuses an existing LinSignalList, otherwise creates one, as for CAN.
    */
   public static LinSignalList JiBX_binding_v02_newinstance_1_13(LinSignalList existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new LinSignalList() : existing;
   }

   /**
    * v02 LIN signal loop. The signal model adapter creates each LinSignal and reads its attributes
    * and, through its v02_unmarshal_1_13, its body; the tag handling around it is the same as for
    * CAN.
    */
   public static List JiBX_binding_v02_unmarshal_1_14(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         LinSignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10((LinSignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_10(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_13(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a LINSignals wrapper; no signal child leaves a null signal list.
    */
   public static LinSignalList JiBX_binding_v02_unmarshal_1_15(LinSignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_14(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Reuses an existing FlexRaySignalList, otherwise creates one.
    */
   public static FlexRaySignalList JiBX_binding_v02_newinstance_1_15(FlexRaySignalList existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new FlexRaySignalList() : existing;
   }

   /**
    * v02 FlexRay signal loop; the body layout is read by the signal model adapter's
    * v02_unmarshal_1_14.
    */
   public static List JiBX_binding_v02_unmarshal_1_16(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         FlexRaySignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11((FlexRaySignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_14(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a FlexRaySignals wrapper with the v02 FlexRay loop; no signal child
    * leaves a null list.
    */
   public static FlexRaySignalList JiBX_binding_v02_unmarshal_1_17(FlexRaySignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_16(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * v02 root body reader: the v01 order with LINSignals and FlexRaySignals placed after
    * CANSignals and before the Filters. CAN content is still read by the v01 helpers.
    */
   public static ComplexFilter JiBX_binding_v02_unmarshal_1_18(ComplexFilter complexFilter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      String attr_text = ctx.parseElementText((String)null, "isActive", (String)null);
      complexFilter.setIsActive(attr_text == null ? null : Utility.deserializeBoolean(WhitespaceConversions.trim(attr_text)));
      complexFilter.setVersion(ctx.parseElementText((String)null, "version", (String)null));
      complexFilter.setRingBufferSize(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "ringBufferSize", "0"))));
      if (ctx.isAt((String)null, "CANSignals")) {
         ctx.parsePastStartTag((String)null, "CANSignals");
         complexFilter.setCANSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_3(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(complexFilter.getCANSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "CANSignals");
      } else {
         complexFilter.setCANSignals((CanSignalList)null);
      }

      // An absent LINSignals wrapper sets the LIN field to null.
      if (ctx.isAt((String)null, "LINSignals")) {
         ctx.parsePastStartTag((String)null, "LINSignals");
         complexFilter.setLINSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_15(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_13(complexFilter.getLINSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "LINSignals");
      } else {
         complexFilter.setLINSignals((LinSignalList)null);
      }

      // An absent FlexRaySignals wrapper sets the FlexRay field to null.
      if (ctx.isAt((String)null, "FlexRaySignals")) {
         ctx.parsePastStartTag((String)null, "FlexRaySignals");
         complexFilter.setFlexRaySignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_17(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_15(complexFilter.getFlexRaySignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "FlexRaySignals");
      } else {
         complexFilter.setFlexRaySignals((FlexRaySignalList)null);
      }

      complexFilter.setFilterList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_3(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(complexFilter.getFilterList(), ctx), ctx));
      ctx.popObject();
      return complexFilter;
   }

   /**
    * v02 LIN writer, the counterpart of v02_unmarshal_1_14; the body comes from the signal model
    * adapter's v02_marshal_1_13. Entries must all be LinSignal objects.
    */
   public static void JiBX_binding_v02_marshal_1_18(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         LinSignal signal = (LinSignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_10(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_13(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null LIN signal list leaves the LINSignals wrapper empty.
    */
   public static void JiBX_binding_v02_marshal_1_19(LinSignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_18(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * v02 FlexRay writer; the body comes from the signal model adapter's v02_marshal_1_14, matching
    * the reader's layout.
    */
   public static void JiBX_binding_v02_marshal_1_20(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         FlexRaySignal signal = (FlexRaySignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_14(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null FlexRay signal list leaves the FlexRaySignals wrapper empty.
    */
   public static void JiBX_binding_v02_marshal_1_21(FlexRaySignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_20(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * v02 root writer, the counterpart of v02_unmarshal_1_18: scalars, then CAN, LIN and FlexRay
    * wrappers, each only when its field is non-null, then the Filters.
    */
   public static void JiBX_binding_v02_marshal_1_22(ComplexFilter complexFilter, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      MarshallingContext xmlOut = ctx;
      if (complexFilter.getIsActive() != null) {
         xmlOut = ctx.element(0, "isActive", Utility.serializeBoolean(complexFilter.getIsActive()));
      }

      if (complexFilter.getVersion() != null) {
         xmlOut = xmlOut.element(0, "version", complexFilter.getVersion());
      }

      int ringBufferSize = complexFilter.getRingBufferSize();
      if (ringBufferSize != 0) {
         xmlOut.element(0, "ringBufferSize", Utility.serializeInt(ringBufferSize));
      }

      if (complexFilter.getCANSignals() != null) {
         CanSignalList canSignals = complexFilter.getCANSignals();
         ctx.startTag(0, "CANSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_8(canSignals, ctx);
         ctx.endTag(0, "CANSignals");
      }

      if (complexFilter.getLINSignals() != null) {
         LinSignalList linSignals = complexFilter.getLINSignals();
         ctx.startTag(0, "LINSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_19(linSignals, ctx);
         ctx.endTag(0, "LINSignals");
      }

      if (complexFilter.getFlexRaySignals() != null) {
         FlexRaySignalList flexRaySignals = complexFilter.getFlexRaySignals();
         ctx.startTag(0, "FlexRaySignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_21(flexRaySignals, ctx);
         ctx.endTag(0, "FlexRaySignals");
      }

      List filterList = complexFilter.getFilterList();
      if (filterList != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_11(filterList, ctx);
      }

      ctx.popObject();
   }

   /**
    * v03 FlexRay loop; the body is read by the signal model adapter's v04_unmarshal_1_16, the same
    * layout the v03 writer emits through that adapter's v04_marshal_1_16.
    */
   public static List JiBX_binding_v03_unmarshal_1_22(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         FlexRaySignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11((FlexRaySignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_16(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a FlexRaySignals wrapper with the v03 loop; no signal child leaves a
    * null list.
    */
   public static FlexRaySignalList JiBX_binding_v03_unmarshal_1_23(FlexRaySignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_22(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Reuses an existing DigitalInputList, otherwise creates one.
    */
   public static DigitalInputList JiBX_binding_v03_newinstance_1_23(DigitalInputList existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new DigitalInputList() : existing;
   }

   /**
    * Digital inputs also appear as signal elements; each DigitalInput body is read by the signal
    * model adapter's v02_unmarshal_1_16.
    */
   public static List JiBX_binding_v03_unmarshal_1_24(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         DigitalInput input = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13((DigitalInput)null, ctx);
         input = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_13(input, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         input = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_16(input, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(input);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a DigitalInputs wrapper; no signal child leaves a null list.
    */
   public static DigitalInputList JiBX_binding_v03_unmarshal_1_25(DigitalInputList inputs, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(inputs);
      inputs.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_24(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(inputs.getSignalList(), ctx), ctx));
      ctx.popObject();
      return inputs;
   }

   /**
    * Reuses an existing AnalogInputList, otherwise creates one.
    */
   public static AnalogInputList JiBX_binding_v03_newinstance_1_25(AnalogInputList existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new AnalogInputList() : existing;
   }

   /**
    * Analog inputs also appear as signal elements; each body is read by the signal model adapter's
    * v02_unmarshal_1_15.
    */
   public static List JiBX_binding_v03_unmarshal_1_26(List list, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         AnalogInput input = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12((AnalogInput)null, ctx);
         input = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_12(input, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         input = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_15(input, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(input);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of an AnalogInputs wrapper; no signal child leaves a null list.
    */
   public static AnalogInputList JiBX_binding_v03_unmarshal_1_27(AnalogInputList inputs, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(inputs);
      inputs.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_26(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(inputs.getSignalList(), ctx), ctx));
      ctx.popObject();
      return inputs;
   }

   /**
    * v03 root body reader: scalars, then CANSignals (v01 content), LINSignals (v02),
    * FlexRaySignals (v03), DigitalInputs and AnalogInputs, then the Filters. Each wrapper is
    * optional and a wrapper out of this order is not recognised.
    */
   public static ComplexFilter JiBX_binding_v03_unmarshal_1_28(ComplexFilter complexFilter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      String attr_text = ctx.parseElementText((String)null, "isActive", (String)null);
      complexFilter.setIsActive(attr_text == null ? null : Utility.deserializeBoolean(WhitespaceConversions.trim(attr_text)));
      complexFilter.setVersion(ctx.parseElementText((String)null, "version", (String)null));
      complexFilter.setRingBufferSize(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "ringBufferSize", "0"))));
      if (ctx.isAt((String)null, "CANSignals")) {
         ctx.parsePastStartTag((String)null, "CANSignals");
         complexFilter.setCANSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_3(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(complexFilter.getCANSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "CANSignals");
      } else {
         complexFilter.setCANSignals((CanSignalList)null);
      }

      if (ctx.isAt((String)null, "LINSignals")) {
         ctx.parsePastStartTag((String)null, "LINSignals");
         complexFilter.setLINSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_15(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_13(complexFilter.getLINSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "LINSignals");
      } else {
         complexFilter.setLINSignals((LinSignalList)null);
      }

      if (ctx.isAt((String)null, "FlexRaySignals")) {
         ctx.parsePastStartTag((String)null, "FlexRaySignals");
         complexFilter.setFlexRaySignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_23(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_15(complexFilter.getFlexRaySignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "FlexRaySignals");
      } else {
         complexFilter.setFlexRaySignals((FlexRaySignalList)null);
      }

      // DigitalInputs is checked only after FlexRaySignals; when absent the field becomes null.
      if (ctx.isAt((String)null, "DigitalInputs")) {
         ctx.parsePastStartTag((String)null, "DigitalInputs");
         complexFilter.setDigitalInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_25(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_23(complexFilter.getDigitalInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "DigitalInputs");
      } else {
         complexFilter.setDigitalInputs((DigitalInputList)null);
      }

      // AnalogInputs comes last before the Filters; when absent the field becomes null.
      if (ctx.isAt((String)null, "AnalogInputs")) {
         ctx.parsePastStartTag((String)null, "AnalogInputs");
         complexFilter.setAnalogInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_27(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_25(complexFilter.getAnalogInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "AnalogInputs");
      } else {
         complexFilter.setAnalogInputs((AnalogInputList)null);
      }

      complexFilter.setFilterList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_3(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(complexFilter.getFilterList(), ctx), ctx));
      ctx.popObject();
      return complexFilter;
   }

   /**
    * v03 FlexRay writer; it writes the body with the signal model adapter's v04_marshal_1_16,
    * matching v03_unmarshal_1_22.
    */
   public static void JiBX_binding_v03_marshal_1_28(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         FlexRaySignal signal = (FlexRaySignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_16(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null FlexRay signal list leaves the wrapper empty.
    */
   public static void JiBX_binding_v03_marshal_1_29(FlexRaySignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_28(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Writes each DigitalInput as a signal element, with attributes from marshalAttr_1_13 and body
    * from v02_marshal_1_16 of the signal model adapter.
    */
   public static void JiBX_binding_v03_marshal_1_30(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         DigitalInput input = (DigitalInput)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_13(input, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_16(input, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null digital input list leaves the DigitalInputs wrapper empty.
    */
   public static void JiBX_binding_v03_marshal_1_31(DigitalInputList inputs, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(inputs);
      List list = inputs.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_30(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Writes each AnalogInput as a signal element, with attributes from marshalAttr_1_12 and body
    * from v02_marshal_1_15 of the signal model adapter.
    */
   public static void JiBX_binding_v03_marshal_1_32(List list, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         AnalogInput input = (AnalogInput)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(input, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_15(input, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null analog input list leaves the AnalogInputs wrapper empty.
    */
   public static void JiBX_binding_v03_marshal_1_33(AnalogInputList inputs, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(inputs);
      List list = inputs.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_32(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * v03 root writer, the counterpart of v03_unmarshal_1_28; wrappers are written in the reader's
    * order and only for non-null fields.
    */
   public static void JiBX_binding_v03_marshal_1_34(ComplexFilter complexFilter, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      MarshallingContext xmlOut = ctx;
      if (complexFilter.getIsActive() != null) {
         xmlOut = ctx.element(0, "isActive", Utility.serializeBoolean(complexFilter.getIsActive()));
      }

      if (complexFilter.getVersion() != null) {
         xmlOut = xmlOut.element(0, "version", complexFilter.getVersion());
      }

      int ringBufferSize = complexFilter.getRingBufferSize();
      if (ringBufferSize != 0) {
         xmlOut.element(0, "ringBufferSize", Utility.serializeInt(ringBufferSize));
      }

      if (complexFilter.getCANSignals() != null) {
         CanSignalList canSignals = complexFilter.getCANSignals();
         ctx.startTag(0, "CANSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_8(canSignals, ctx);
         ctx.endTag(0, "CANSignals");
      }

      if (complexFilter.getLINSignals() != null) {
         LinSignalList linSignals = complexFilter.getLINSignals();
         ctx.startTag(0, "LINSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_19(linSignals, ctx);
         ctx.endTag(0, "LINSignals");
      }

      if (complexFilter.getFlexRaySignals() != null) {
         FlexRaySignalList flexRaySignals = complexFilter.getFlexRaySignals();
         ctx.startTag(0, "FlexRaySignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_29(flexRaySignals, ctx);
         ctx.endTag(0, "FlexRaySignals");
      }

      if (complexFilter.getDigitalInputs() != null) {
         DigitalInputList digitalInputs = complexFilter.getDigitalInputs();
         ctx.startTag(0, "DigitalInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_31(digitalInputs, ctx);
         ctx.endTag(0, "DigitalInputs");
      }

      if (complexFilter.getAnalogInputs() != null) {
         AnalogInputList analogInputs = complexFilter.getAnalogInputs();
         ctx.startTag(0, "AnalogInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_33(analogInputs, ctx);
         ctx.endTag(0, "AnalogInputs");
      }

      List filterList = complexFilter.getFilterList();
      if (filterList != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_11(filterList, ctx);
      }

      ctx.popObject();
   }

   /**
    * CAN signal reader of binding v04; the signal body has the v03 CAN layout of the signal binding.
    */
   public static List JiBX_binding_v04_unmarshal_1_34(List list, UnmarshallingContext ctx) throws JiBXException {
      // Apart from the body reader, the per-signal steps match the v01 CAN loop, including reading
      // attributes before the start tag is passed.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         CanSignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1((CanSignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_1(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // The body goes to the signal model adapter's v03_unmarshal_1_18; v04_marshal_1_36 writes
         // the same layout through that adapter's v03_marshal_1_18.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_18(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a CANSignals wrapper with the v04 loop; no signal child leaves a null
    * list.
    */
   public static CanSignalList JiBX_binding_v04_unmarshal_1_35(CanSignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_34(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Same order as unmarshal_1_28; only the CAN signals are read with the v04 reader.
    */
   public static ComplexFilter JiBX_binding_v04_unmarshal_1_36(ComplexFilter complexFilter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      String attr_text = ctx.parseElementText((String)null, "isActive", (String)null);
      complexFilter.setIsActive(attr_text == null ? null : Utility.deserializeBoolean(WhitespaceConversions.trim(attr_text)));
      complexFilter.setVersion(ctx.parseElementText((String)null, "version", (String)null));
      complexFilter.setRingBufferSize(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "ringBufferSize", "0"))));
      if (ctx.isAt((String)null, "CANSignals")) {
         ctx.parsePastStartTag((String)null, "CANSignals");
         // CAN content goes through v04_unmarshal_1_35, but the wrapper object is still made by
         // the shared v01 factory.
         complexFilter.setCANSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_35(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(complexFilter.getCANSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "CANSignals");
      } else {
         complexFilter.setCANSignals((CanSignalList)null);
      }

      if (ctx.isAt((String)null, "LINSignals")) {
         ctx.parsePastStartTag((String)null, "LINSignals");
         // LIN still uses the v02 content reader, so its layout is unchanged from v02 and v03.
         complexFilter.setLINSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_15(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_13(complexFilter.getLINSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "LINSignals");
      } else {
         complexFilter.setLINSignals((LinSignalList)null);
      }

      if (ctx.isAt((String)null, "FlexRaySignals")) {
         ctx.parsePastStartTag((String)null, "FlexRaySignals");
         // FlexRay still uses the v03 content reader.
         complexFilter.setFlexRaySignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_23(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_15(complexFilter.getFlexRaySignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "FlexRaySignals");
      } else {
         complexFilter.setFlexRaySignals((FlexRaySignalList)null);
      }

      if (ctx.isAt((String)null, "DigitalInputs")) {
         ctx.parsePastStartTag((String)null, "DigitalInputs");
         // Digital and analog inputs still use the v03 content readers.
         complexFilter.setDigitalInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_25(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_23(complexFilter.getDigitalInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "DigitalInputs");
      } else {
         complexFilter.setDigitalInputs((DigitalInputList)null);
      }

      if (ctx.isAt((String)null, "AnalogInputs")) {
         ctx.parsePastStartTag((String)null, "AnalogInputs");
         complexFilter.setAnalogInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_27(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_25(complexFilter.getAnalogInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "AnalogInputs");
      } else {
         complexFilter.setAnalogInputs((AnalogInputList)null);
      }

      complexFilter.setFilterList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_3(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(complexFilter.getFilterList(), ctx), ctx));
      ctx.popObject();
      return complexFilter;
   }

   /**
    * CAN signal writer of binding v04, the counterpart of unmarshal_1_34.
    */
   public static void JiBX_binding_v04_marshal_1_36(List list, MarshallingContext ctx) throws JiBXException {
      // Entries must all be CanSignal objects; attributes still come from the v01 attribute
      // writer, only the body layout changes.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         CanSignal signal = (CanSignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_1(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_18(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null CAN signal list leaves the CANSignals wrapper empty.
    */
   public static void JiBX_binding_v04_marshal_1_37(CanSignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_36(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Writes in the order unmarshal_1_36 reads.
    */
   public static void JiBX_binding_v04_marshal_1_38(ComplexFilter complexFilter, MarshallingContext ctx) throws JiBXException {
      // CAN content uses the v04 writer while LIN uses v02 and FlexRay, digital and analog inputs
      // use v03, the same mix unmarshal_1_36 reads.
      ctx.pushObject(complexFilter);
      MarshallingContext xmlOut = ctx;
      if (complexFilter.getIsActive() != null) {
         xmlOut = ctx.element(0, "isActive", Utility.serializeBoolean(complexFilter.getIsActive()));
      }

      if (complexFilter.getVersion() != null) {
         xmlOut = xmlOut.element(0, "version", complexFilter.getVersion());
      }

      int ringBufferSize = complexFilter.getRingBufferSize();
      if (ringBufferSize != 0) {
         xmlOut.element(0, "ringBufferSize", Utility.serializeInt(ringBufferSize));
      }

      if (complexFilter.getCANSignals() != null) {
         CanSignalList cANSignals = complexFilter.getCANSignals();
         ctx.startTag(0, "CANSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_37(cANSignals, ctx);
         ctx.endTag(0, "CANSignals");
      }

      if (complexFilter.getLINSignals() != null) {
         LinSignalList lINSignals = complexFilter.getLINSignals();
         ctx.startTag(0, "LINSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_19(lINSignals, ctx);
         ctx.endTag(0, "LINSignals");
      }

      if (complexFilter.getFlexRaySignals() != null) {
         FlexRaySignalList flexRaySignals = complexFilter.getFlexRaySignals();
         ctx.startTag(0, "FlexRaySignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_29(flexRaySignals, ctx);
         ctx.endTag(0, "FlexRaySignals");
      }

      if (complexFilter.getDigitalInputs() != null) {
         DigitalInputList digitalInputs = complexFilter.getDigitalInputs();
         ctx.startTag(0, "DigitalInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_31(digitalInputs, ctx);
         ctx.endTag(0, "DigitalInputs");
      }

      if (complexFilter.getAnalogInputs() != null) {
         AnalogInputList analogInputs = complexFilter.getAnalogInputs();
         ctx.startTag(0, "AnalogInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_33(analogInputs, ctx);
         ctx.endTag(0, "AnalogInputs");
      }

      List filterList = complexFilter.getFilterList();
      if (filterList != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_11(filterList, ctx);
      }

      ctx.popObject();
   }

   /**
    * CAN signal reader of binding v06.
    */
   public static List JiBX_binding_v06_unmarshal_1_38(List list, UnmarshallingContext ctx) throws JiBXException {
      // Apart from the body reader, the steps match the earlier CAN loops.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         CanSignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1((CanSignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_1(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // The signal model adapter's v06_unmarshal_1_27 reads the CAN body; v06_marshal_1_50
         // writes it with that adapter's v06_marshal_1_31.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_27(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a CANSignals wrapper with the v06 loop; no signal child leaves a null
    * list.
    */
   public static CanSignalList JiBX_binding_v06_unmarshal_1_39(CanSignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_38(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * LIN signal reader of binding v06.
    */
   public static List JiBX_binding_v06_unmarshal_1_40(List list, UnmarshallingContext ctx) throws JiBXException {
      // Apart from the body reader, the steps match the v02 LIN loop.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         LinSignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10((LinSignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_10(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // The LIN body is read by the signal model adapter's v06_unmarshal_1_33 and written by
         // its v06_marshal_1_35.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_33(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a LINSignals wrapper with the v06 loop; no signal child leaves a null
    * list.
    */
   public static LinSignalList JiBX_binding_v06_unmarshal_1_41(LinSignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_40(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * FlexRay signal reader of binding v06.
    */
   public static List JiBX_binding_v06_unmarshal_1_42(List list, UnmarshallingContext ctx) throws JiBXException {
      // Apart from the body reader, the steps match the earlier FlexRay loops.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         FlexRaySignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11((FlexRaySignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // The FlexRay body is read by the signal model adapter's v06_unmarshal_1_37 and written
         // by its v06_marshal_1_39.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_37(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a FlexRaySignals wrapper with the v06 loop; no signal child leaves a
    * null list.
    */
   public static FlexRaySignalList JiBX_binding_v06_unmarshal_1_43(FlexRaySignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_42(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Digital input reader of binding v06.
    */
   public static List JiBX_binding_v06_unmarshal_1_44(List list, UnmarshallingContext ctx) throws JiBXException {
      // Apart from the body reader, the steps match the v03 digital input loop.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         DigitalInput signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13((DigitalInput)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_13(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // This call reaches the signal model adapter's v06_unmarshal_1_40, not this class's LIN
         // list reader of the same name, because the package is written out.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_40(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a DigitalInputs wrapper with the v06 loop; no signal child leaves a null
    * list.
    */
   public static DigitalInputList JiBX_binding_v06_unmarshal_1_45(DigitalInputList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_44(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Analog input reader of binding v06.
    */
   public static List JiBX_binding_v06_unmarshal_1_46(List list, UnmarshallingContext ctx) throws JiBXException {
      // Apart from the body reader, the steps match the v03 analog input loop.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         AnalogInput signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12((AnalogInput)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_12(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // Reaches the signal model adapter's v06_unmarshal_1_39, not this class's CanSignalList
         // reader of that name; the writer pairs it with that adapter's v06_marshal_1_40.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_39(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of an AnalogInputs wrapper with the v06 loop; no signal child leaves a null
    * list.
    */
   public static AnalogInputList JiBX_binding_v06_unmarshal_1_47(AnalogInputList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_46(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Reuses an existing EthernetSignalList, otherwise creates one.
    */
   public static EthernetSignalList JiBX_binding_v06_newinstance_1_47(EthernetSignalList existing, UnmarshallingContext ctx) throws JiBXException {
      return existing == null ? new EthernetSignalList() : existing;
   }

   /**
    * Ethernet signal reader; Ethernet signals carry their own attributes.
    */
   public static List JiBX_binding_v06_unmarshal_1_48(List list, UnmarshallingContext ctx) throws JiBXException {
      // Ethernet signals use their own v06 factory and attribute reader in the signal model
      // adapter instead of the v01 ones the other buses share.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         EthernetSignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_42((EthernetSignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshalAttr_1_42(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // Reaches the signal model adapter's v06_unmarshal_1_49 for the signal body, not this
         // class's EthernetSignalList reader of the same name.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_49(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of an EthernetSignals wrapper; no signal child leaves a null list.
    */
   public static EthernetSignalList JiBX_binding_v06_unmarshal_1_49(EthernetSignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_48(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Order: scalars, CAN, LIN, FlexRay, digital, analog and Ethernet wrappers, then the Filter list. Any wrapper may be absent and then becomes null.
    */
   public static ComplexFilter JiBX_binding_v06_unmarshal_1_50(ComplexFilter complexFilter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      String attr_text = ctx.parseElementText((String)null, "isActive", (String)null);
      complexFilter.setIsActive(attr_text == null ? null : Utility.deserializeBoolean(WhitespaceConversions.trim(attr_text)));
      complexFilter.setVersion(ctx.parseElementText((String)null, "version", (String)null));
      complexFilter.setRingBufferSize(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "ringBufferSize", "0"))));
      // CAN, LIN, FlexRay, digital and analog contents are all read with the v06 loops here, while
      // the wrapper objects still come from the earlier factories.
      if (ctx.isAt((String)null, "CANSignals")) {
         ctx.parsePastStartTag((String)null, "CANSignals");
         complexFilter.setCANSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_39(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(complexFilter.getCANSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "CANSignals");
      } else {
         complexFilter.setCANSignals((CanSignalList)null);
      }

      if (ctx.isAt((String)null, "LINSignals")) {
         ctx.parsePastStartTag((String)null, "LINSignals");
         complexFilter.setLINSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_41(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_13(complexFilter.getLINSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "LINSignals");
      } else {
         complexFilter.setLINSignals((LinSignalList)null);
      }

      if (ctx.isAt((String)null, "FlexRaySignals")) {
         ctx.parsePastStartTag((String)null, "FlexRaySignals");
         complexFilter.setFlexRaySignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_43(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_15(complexFilter.getFlexRaySignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "FlexRaySignals");
      } else {
         complexFilter.setFlexRaySignals((FlexRaySignalList)null);
      }

      if (ctx.isAt((String)null, "DigitalInputs")) {
         ctx.parsePastStartTag((String)null, "DigitalInputs");
         complexFilter.setDigitalInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_45(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_23(complexFilter.getDigitalInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "DigitalInputs");
      } else {
         complexFilter.setDigitalInputs((DigitalInputList)null);
      }

      if (ctx.isAt((String)null, "AnalogInputs")) {
         ctx.parsePastStartTag((String)null, "AnalogInputs");
         complexFilter.setAnalogInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_47(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_25(complexFilter.getAnalogInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "AnalogInputs");
      } else {
         complexFilter.setAnalogInputs((AnalogInputList)null);
      }

      // EthernetSignals is checked after AnalogInputs and before the Filters; when absent the
      // field becomes null.
      if (ctx.isAt((String)null, "EthernetSignals")) {
         ctx.parsePastStartTag((String)null, "EthernetSignals");
         complexFilter.setEthernetSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_49(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_47(complexFilter.getEthernetSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "EthernetSignals");
      } else {
         complexFilter.setEthernetSignals((EthernetSignalList)null);
      }

      complexFilter.setFilterList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_3(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(complexFilter.getFilterList(), ctx), ctx));
      ctx.popObject();
      return complexFilter;
   }

   /**
    * CAN signal writer of binding v06.
    */
   public static void JiBX_binding_v06_marshal_1_50(List list, MarshallingContext ctx) throws JiBXException {
      // Entries must all be CanSignal objects; attributes come from the v01 writer, the body from
      // the v06 layout.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         CanSignal signal = (CanSignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_1(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_31(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null CAN signal list leaves the CANSignals wrapper empty.
    */
   public static void JiBX_binding_v06_marshal_1_51(CanSignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_50(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * LIN signal writer of binding v06.
    */
   public static void JiBX_binding_v06_marshal_1_52(List list, MarshallingContext ctx) throws JiBXException {
      // Entries must all be LinSignal objects; attributes come from marshalAttr_1_10 of the signal
      // model adapter.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         LinSignal signal = (LinSignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_10(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_35(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null LIN signal list leaves the LINSignals wrapper empty.
    */
   public static void JiBX_binding_v06_marshal_1_53(LinSignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_52(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * FlexRay signal writer of binding v06.
    */
   public static void JiBX_binding_v06_marshal_1_54(List list, MarshallingContext ctx) throws JiBXException {
      // Entries must all be FlexRaySignal objects; attributes come from marshalAttr_1_11 of the
      // signal model adapter.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         FlexRaySignal signal = (FlexRaySignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_39(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null FlexRay signal list leaves the FlexRaySignals wrapper empty.
    */
   public static void JiBX_binding_v06_marshal_1_55(FlexRaySignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_54(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Digital input writer of binding v06.
    */
   public static void JiBX_binding_v06_marshal_1_56(List list, MarshallingContext ctx) throws JiBXException {
      // Entries must all be DigitalInput objects; attributes come from marshalAttr_1_13 of the
      // signal model adapter.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         DigitalInput signal = (DigitalInput)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_13(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_41(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null digital input list leaves the DigitalInputs wrapper empty.
    */
   public static void JiBX_binding_v06_marshal_1_57(DigitalInputList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_56(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Analog input writer of binding v06.
    */
   public static void JiBX_binding_v06_marshal_1_58(List list, MarshallingContext ctx) throws JiBXException {
      // Entries must all be AnalogInput objects; attributes come from marshalAttr_1_12 of the
      // signal model adapter.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         AnalogInput signal = (AnalogInput)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_40(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null analog input list leaves the AnalogInputs wrapper empty.
    */
   public static void JiBX_binding_v06_marshal_1_59(AnalogInputList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_58(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Ethernet signal writer of binding v06.
    */
   public static void JiBX_binding_v06_marshal_1_60(List list, MarshallingContext ctx) throws JiBXException {
      // Ethernet attributes are written by the signal model adapter's v06_marshalAttr_1_42, the
      // counterpart of the v06 attribute reader.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         EthernetSignal signal = (EthernetSignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshalAttr_1_42(signal, ctx);
         ctx.closeStartContent();
         // Reaches the signal model adapter's v06_marshal_1_55, not this class's FlexRaySignalList
         // writer of the same name.
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_55(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null Ethernet signal list leaves the EthernetSignals wrapper empty.
    */
   public static void JiBX_binding_v06_marshal_1_61(EthernetSignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_60(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Writes in the order unmarshal_1_50 reads.
    */
   public static void JiBX_binding_v06_marshal_1_62(ComplexFilter complexFilter, MarshallingContext ctx) throws JiBXException {
      // Every wrapper uses the v06 content writer, matching the v06 readers used by
      // unmarshal_1_50; each is written only when its field is non-null.
      ctx.pushObject(complexFilter);
      MarshallingContext xmlOut = ctx;
      if (complexFilter.getIsActive() != null) {
         xmlOut = ctx.element(0, "isActive", Utility.serializeBoolean(complexFilter.getIsActive()));
      }

      if (complexFilter.getVersion() != null) {
         xmlOut = xmlOut.element(0, "version", complexFilter.getVersion());
      }

      int ringBufferSize = complexFilter.getRingBufferSize();
      if (ringBufferSize != 0) {
         xmlOut.element(0, "ringBufferSize", Utility.serializeInt(ringBufferSize));
      }

      if (complexFilter.getCANSignals() != null) {
         CanSignalList cANSignals = complexFilter.getCANSignals();
         ctx.startTag(0, "CANSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_51(cANSignals, ctx);
         ctx.endTag(0, "CANSignals");
      }

      if (complexFilter.getLINSignals() != null) {
         LinSignalList lINSignals = complexFilter.getLINSignals();
         ctx.startTag(0, "LINSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_53(lINSignals, ctx);
         ctx.endTag(0, "LINSignals");
      }

      if (complexFilter.getFlexRaySignals() != null) {
         FlexRaySignalList flexRaySignals = complexFilter.getFlexRaySignals();
         ctx.startTag(0, "FlexRaySignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_55(flexRaySignals, ctx);
         ctx.endTag(0, "FlexRaySignals");
      }

      if (complexFilter.getDigitalInputs() != null) {
         DigitalInputList digitalInputs = complexFilter.getDigitalInputs();
         ctx.startTag(0, "DigitalInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_57(digitalInputs, ctx);
         ctx.endTag(0, "DigitalInputs");
      }

      if (complexFilter.getAnalogInputs() != null) {
         AnalogInputList analogInputs = complexFilter.getAnalogInputs();
         ctx.startTag(0, "AnalogInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_59(analogInputs, ctx);
         ctx.endTag(0, "AnalogInputs");
      }

      // The Ethernet wrapper is written after the analog inputs and before the Filters, where the
      // reader expects it.
      if (complexFilter.getEthernetSignals() != null) {
         EthernetSignalList ethernetSignals = complexFilter.getEthernetSignals();
         ctx.startTag(0, "EthernetSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_61(ethernetSignals, ctx);
         ctx.endTag(0, "EthernetSignals");
      }

      List filterList = complexFilter.getFilterList();
      if (filterList != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_11(filterList, ctx);
      }

      ctx.popObject();
   }

   /**
    * FlexRay signal reader of binding v07; the signals carry PDU positions.
    */
   public static List JiBX_binding_v07_unmarshal_1_62(List list, UnmarshallingContext ctx) throws JiBXException {
      // Apart from the body reader, the steps match the earlier FlexRay loops.
      ctx.pushTrackedObject(list);

      while(ctx.isAt((String)null, "signal")) {
         ctx.parseToStartTag((String)null, "signal");
         FlexRaySignal signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11((FlexRaySignal)null, ctx);
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_11(signal, ctx);
         ctx.parsePastStartTag((String)null, "signal");
         // The FlexRay body is read by the signal model adapter's v07_unmarshal_1_65 and written
         // by its v07_marshal_1_68.
         signal = de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshal_1_65(signal, ctx);
         ctx.parsePastCurrentEndTag((String)null, "signal");
         list.add(signal);
      }

      ctx.popObject();
      return list;
   }

   /**
    * Reads the content of a FlexRaySignals wrapper with the v07 loop; no signal child leaves a
    * null list.
    */
   public static FlexRaySignalList JiBX_binding_v07_unmarshal_1_63(FlexRaySignalList signals, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(signals);
      signals.setSignalList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_1(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshal_1_62(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(signals.getSignalList(), ctx), ctx));
      ctx.popObject();
      return signals;
   }

   /**
    * Same order as unmarshal_1_50; only the FlexRay signals are read with the v07 reader.
    */
   public static ComplexFilter JiBX_binding_v07_unmarshal_1_64(ComplexFilter complexFilter, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(complexFilter);
      String attr_text = ctx.parseElementText((String)null, "isActive", (String)null);
      complexFilter.setIsActive(attr_text == null ? null : Utility.deserializeBoolean(WhitespaceConversions.trim(attr_text)));
      complexFilter.setVersion(ctx.parseElementText((String)null, "version", (String)null));
      complexFilter.setRingBufferSize(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText((String)null, "ringBufferSize", "0"))));
      if (ctx.isAt((String)null, "CANSignals")) {
         ctx.parsePastStartTag((String)null, "CANSignals");
         // CAN, LIN, digital, analog and Ethernet contents keep their v06 readers; only FlexRay
         // changes in this generation.
         complexFilter.setCANSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_39(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1(complexFilter.getCANSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "CANSignals");
      } else {
         complexFilter.setCANSignals((CanSignalList)null);
      }

      if (ctx.isAt((String)null, "LINSignals")) {
         ctx.parsePastStartTag((String)null, "LINSignals");
         complexFilter.setLINSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_41(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_13(complexFilter.getLINSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "LINSignals");
      } else {
         complexFilter.setLINSignals((LinSignalList)null);
      }

      if (ctx.isAt((String)null, "FlexRaySignals")) {
         ctx.parsePastStartTag((String)null, "FlexRaySignals");
         // FlexRay content goes through the v07 reader, while the wrapper object still comes from
         // the v02 factory.
         complexFilter.setFlexRaySignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshal_1_63(JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_15(complexFilter.getFlexRaySignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "FlexRaySignals");
      } else {
         complexFilter.setFlexRaySignals((FlexRaySignalList)null);
      }

      if (ctx.isAt((String)null, "DigitalInputs")) {
         ctx.parsePastStartTag((String)null, "DigitalInputs");
         complexFilter.setDigitalInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_45(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_23(complexFilter.getDigitalInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "DigitalInputs");
      } else {
         complexFilter.setDigitalInputs((DigitalInputList)null);
      }

      if (ctx.isAt((String)null, "AnalogInputs")) {
         ctx.parsePastStartTag((String)null, "AnalogInputs");
         complexFilter.setAnalogInputs(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_47(JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_25(complexFilter.getAnalogInputs(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "AnalogInputs");
      } else {
         complexFilter.setAnalogInputs((AnalogInputList)null);
      }

      if (ctx.isAt((String)null, "EthernetSignals")) {
         ctx.parsePastStartTag((String)null, "EthernetSignals");
         complexFilter.setEthernetSignals(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_49(JiBX_binding_v01MungeAdapter.JiBX_binding_v06_newinstance_1_47(complexFilter.getEthernetSignals(), ctx), ctx));
         ctx.parsePastCurrentEndTag((String)null, "EthernetSignals");
      } else {
         complexFilter.setEthernetSignals((EthernetSignalList)null);
      }

      complexFilter.setFilterList(!JiBX_binding_v01MungeAdapter.JiBX_binding_v01_test_1_3(ctx) ? null : JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2(complexFilter.getFilterList(), ctx), ctx));
      ctx.popObject();
      return complexFilter;
   }

   /**
    * FlexRay signal writer of binding v07, the counterpart of unmarshal_1_62.
    */
   public static void JiBX_binding_v07_marshal_1_64(List list, MarshallingContext ctx) throws JiBXException {
      // Entries must all be FlexRaySignal objects; attributes still come from the shared FlexRay
      // attribute writer.
      ctx.pushObject(list);
      Iterator it = list.iterator();

      while(it.hasNext()) {
         FlexRaySignal signal = (FlexRaySignal)it.next();
         ctx.startTagNamespaces(0, "signal", new int[]{3, 2}, new String[]{"tmng", "xsi"});
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_11(signal, ctx);
         ctx.closeStartContent();
         de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshal_1_68(signal, ctx);
         ctx.endTag(0, "signal");
      }

      ctx.popObject();
   }

   /**
    * A null FlexRay signal list leaves the FlexRaySignals wrapper empty.
    */
   public static void JiBX_binding_v07_marshal_1_65(FlexRaySignalList signals, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(signals);
      List list = signals.getSignalList();
      if (list != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshal_1_64(list, ctx);
      }

      ctx.popObject();
   }

   /**
    * Writes in the order unmarshal_1_64 reads.
    */
   public static void JiBX_binding_v07_marshal_1_66(ComplexFilter complexFilter, MarshallingContext ctx) throws JiBXException {
      // Every wrapper except FlexRay is written with the v06 writers; FlexRay uses
      // v07_marshal_1_65, the same mix unmarshal_1_64 reads.
      ctx.pushObject(complexFilter);
      MarshallingContext xmlOut = ctx;
      if (complexFilter.getIsActive() != null) {
         xmlOut = ctx.element(0, "isActive", Utility.serializeBoolean(complexFilter.getIsActive()));
      }

      if (complexFilter.getVersion() != null) {
         xmlOut = xmlOut.element(0, "version", complexFilter.getVersion());
      }

      int ringBufferSize = complexFilter.getRingBufferSize();
      if (ringBufferSize != 0) {
         xmlOut.element(0, "ringBufferSize", Utility.serializeInt(ringBufferSize));
      }

      if (complexFilter.getCANSignals() != null) {
         CanSignalList cANSignals = complexFilter.getCANSignals();
         ctx.startTag(0, "CANSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_51(cANSignals, ctx);
         ctx.endTag(0, "CANSignals");
      }

      if (complexFilter.getLINSignals() != null) {
         LinSignalList lINSignals = complexFilter.getLINSignals();
         ctx.startTag(0, "LINSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_53(lINSignals, ctx);
         ctx.endTag(0, "LINSignals");
      }

      if (complexFilter.getFlexRaySignals() != null) {
         FlexRaySignalList flexRaySignals = complexFilter.getFlexRaySignals();
         ctx.startTag(0, "FlexRaySignals");
         // The v07 FlexRay writer must stay paired with v07_unmarshal_1_63 on the reading side so
         // both use the same body layout.
         JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshal_1_65(flexRaySignals, ctx);
         ctx.endTag(0, "FlexRaySignals");
      }

      if (complexFilter.getDigitalInputs() != null) {
         DigitalInputList digitalInputs = complexFilter.getDigitalInputs();
         ctx.startTag(0, "DigitalInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_57(digitalInputs, ctx);
         ctx.endTag(0, "DigitalInputs");
      }

      if (complexFilter.getAnalogInputs() != null) {
         AnalogInputList analogInputs = complexFilter.getAnalogInputs();
         ctx.startTag(0, "AnalogInputs");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_59(analogInputs, ctx);
         ctx.endTag(0, "AnalogInputs");
      }

      if (complexFilter.getEthernetSignals() != null) {
         EthernetSignalList ethernetSignals = complexFilter.getEthernetSignals();
         ctx.startTag(0, "EthernetSignals");
         JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_61(ethernetSignals, ctx);
         ctx.endTag(0, "EthernetSignals");
      }

      List filterList = complexFilter.getFilterList();
      if (filterList != null) {
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_11(filterList, ctx);
      }

      ctx.popObject();
   }
}
