/*
 * Converts the signal model to and from XML through the JiBX runtime, in versioned families of
 * static methods (v01, v02, v03, v04, v06, v07) plus an unversioned family for logger and GPS
 * signals. Each enum has a pair of methods that map a constant to its xmlValue text and back. For
 * each type, a newinstance method reuses or creates the object, a test method reports whether the
 * parser sits on an element that can start its content, an unmarshal method reads child elements
 * in a fixed order, and a marshal method writes them back in that same order. Every reader and
 * writer pushes its object on the context and pops it before returning. Nested content is handed
 * to the helper for the child type.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.log.global.DhcpType;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.EthernetDevice;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;

import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.IpProtocolType;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

// Helpers for the JiBX bindings: enum text conversions and the per-version
// (un)marshalling of the signal model classes.
public abstract class JiBX_binding_v01MungeAdapter {
   /**
    * Gives the text written for a SignalValueType constant, which is its xmlValue. A null constant
    * returns null instead of failing.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_SignalValueType_jibx_serialize(SignalValueType value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Reverse of the serializer: finds the constant whose xmlValue equals the text. Null text gives
    * null, and any other text without a match throws JiBXException.
    */
   public static SignalValueType
      _de_braveto_bpng_client_dbsignal_xml_model_SignalValueType_jibx_deserialize(String text)
   throws JiBXException {
      SignalValueType ret;
      if (text == null) {
         ret = null;
      } else {
         SignalValueType[] values = SignalValueType.values();
         // Starts one past the last index. The pre-decrement below means the last declared
         // constant is compared first, so if two constants shared an xmlValue the later-declared
         // one would win.
         int i = values.length;
         for (;;) {
            // Reaching index -1 means every constant was compared without a match. For example,
            // with three constants i takes the values 2, 1 and 0, and the next decrement gives -1,
            // which builds an error naming both the text and the enum class.
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.SignalValueType");
               throw new JiBXException(buff.toString());
            }
            // The match is exact String.equals, so case and inner whitespace must agree; callers
            // trim the outer whitespace first. Calling equals on the input means a constant whose
            // xmlValue is null just fails to match and does not throw.
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Same null-in, null-out rule as the value-type serializer, applied to SignalByteOrder.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_SignalByteOrder_jibx_serialize(SignalByteOrder value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Walks SignalByteOrder.values() from the end, as the value-type lookup does. Unknown non-null
    * text throws, so one bad byte order aborts the enclosing unmarshal call.
    */
   public static SignalByteOrder
      _de_braveto_bpng_client_dbsignal_xml_model_SignalByteOrder_jibx_deserialize(String text)
   throws JiBXException {
      SignalByteOrder ret;
      if (text == null) {
         ret = null;
      } else {
         SignalByteOrder[] values = SignalByteOrder.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.SignalByteOrder");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Writes a CanType as its xmlValue. The CAN signal writers and the CAN position writer in this
    * class call this helper for their cantype element.
    */
   public static String _de_braveto_bpng_client_dbsignal_can_CanType_jibx_serialize(CanType value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * The CAN readers in this class call this lookup for cantype after trimming the text, so " X "
    * and "X" resolve the same way. Text that matches no constant's xmlValue throws JiBXException.
    */
   public static CanType _de_braveto_bpng_client_dbsignal_can_CanType_jibx_deserialize(String text)
   throws JiBXException {
      CanType ret;
      if (text == null) {
         ret = null;
      } else {
         CanType[] values = CanType.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.can.CanType");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives FlexRayType text for output, passing null through as null.
    */
   public static String _de_braveto_bpng_client_dbsignal_xml_model_FlexRayType_jibx_serialize(FlexRayType value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a FlexRayType by xmlValue, scanning from the last constant. Null text gives null,
    * and text with no match throws with the enum class named in the message.
    */
   public static FlexRayType _de_braveto_bpng_client_dbsignal_xml_model_FlexRayType_jibx_deserialize(String text)
   throws JiBXException {
      FlexRayType ret;
      if (text == null) {
         ret = null;
      } else {
         FlexRayType[] values = FlexRayType.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.FlexRayType");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives RepetitionType text for output, with null mapped to null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_flexray_RepetitionType_jibx_serialize(RepetitionType value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a RepetitionType by exact xmlValue. An empty or mistyped value throws, and only null
    * is let through as null.
    */
   public static RepetitionType
      _de_braveto_bpng_client_dbsignal_flexray_RepetitionType_jibx_deserialize(String text)
   throws JiBXException {
      RepetitionType ret;
      if (text == null) {
         ret = null;
      } else {
         RepetitionType[] values = RepetitionType.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.flexray.RepetitionType");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives EthernetDevice text, using its xmlValue, with null kept as null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_EthernetDevice_jibx_serialize(EthernetDevice value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up an EthernetDevice by xmlValue. The scan order and the failure rule are the same as
    * for the other enum lookups here.
    */
   public static EthernetDevice
      _de_braveto_bpng_client_dbsignal_xml_model_EthernetDevice_jibx_deserialize(String text)
   throws JiBXException {
      EthernetDevice ret;
      if (text == null) {
         ret = null;
      } else {
         EthernetDevice[] values = EthernetDevice.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.EthernetDevice");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives DhcpType text via xmlValue, with null kept as null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_DhcpType_jibx_serialize(DhcpType value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a DhcpType by exact xmlValue. Text with no match throws JiBXException.
    */
   public static DhcpType
      _de_braveto_bpng_client_dbsignal_xml_model_DhcpType_jibx_deserialize(String text)
   throws JiBXException {
      DhcpType ret;
      if (text == null) {
         ret = null;
      } else {
         DhcpType[] values = DhcpType.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.DhcpType");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives License text via xmlValue, with null kept as null.
    */
   public static String _de_braveto_bpng_client_dbsignal_xml_model_License_jibx_serialize(License value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a License by exact xmlValue. Null gives null, and text with no match throws.
    */
   public static License _de_braveto_bpng_client_dbsignal_xml_model_License_jibx_deserialize(String text)
   throws JiBXException {
      License ret;
      if (text == null) {
         ret = null;
      } else {
         License[] values = License.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.License");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives BusID text via xmlValue, with null kept as null.
    */
   public static String _de_braveto_bpng_client_dbsignal_xml_model_BusID_jibx_serialize(BusID value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a BusID by exact xmlValue, scanning from the last constant to the first.
    */
   public static BusID _de_braveto_bpng_client_dbsignal_xml_model_BusID_jibx_deserialize(String text)
   throws JiBXException {
      BusID ret;
      if (text == null) {
         ret = null;
      } else {
         BusID[] values = BusID.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.BusID");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives AnalogChannelDirection text via xmlValue, with null kept as null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_AnalogChannelDirection_jibx_serialize(AnalogChannelDirection value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up an AnalogChannelDirection by exact xmlValue. Text with no match throws with the
    * class name in the message.
    */
   public static AnalogChannelDirection
      _de_braveto_bpng_client_dbsignal_xml_model_AnalogChannelDirection_jibx_deserialize(String text)
   throws JiBXException {
      AnalogChannelDirection ret;
      if (text == null) {
         ret = null;
      } else {
         AnalogChannelDirection[] values = AnalogChannelDirection.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.AnalogChannelDirection");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives DigitalInMode text via xmlValue, with null kept as null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_DigitalInMode_jibx_serialize(DigitalInMode value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a DigitalInMode by exact xmlValue. Null passes through, and text with no match
    * throws.
    */
   public static DigitalInMode
      _de_braveto_bpng_client_dbsignal_xml_model_DigitalInMode_jibx_deserialize(String text)
   throws JiBXException {
      DigitalInMode ret;
      if (text == null) {
         ret = null;
      } else {
         DigitalInMode[] values = DigitalInMode.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.DigitalInMode");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives DigitalInEdgeType text via xmlValue, with null kept as null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_DigitalInEdgeType_jibx_serialize(DigitalInEdgeType value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a DigitalInEdgeType by exact xmlValue, with the same failure rule as the other
    * lookups.
    */
   public static DigitalInEdgeType
      _de_braveto_bpng_client_dbsignal_xml_model_DigitalInEdgeType_jibx_deserialize(String text)
   throws JiBXException {
      DigitalInEdgeType ret;
      if (text == null) {
         ret = null;
      } else {
         DigitalInEdgeType[] values = DigitalInEdgeType.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.DigitalInEdgeType");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives LoggerSignalNames text via xmlValue, with null kept as null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_LoggerSignalNames_jibx_serialize(LoggerSignalNames value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a LoggerSignalNames constant by exact xmlValue. Text with no match throws
    * JiBXException.
    */
   public static LoggerSignalNames
      _de_braveto_bpng_client_dbsignal_xml_model_LoggerSignalNames_jibx_deserialize(String text)
   throws JiBXException {
      LoggerSignalNames ret;
      if (text == null) {
         ret = null;
      } else {
         LoggerSignalNames[] values = LoggerSignalNames.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Gives GpsSignalNames text via xmlValue, with null kept as null.
    */
   public static String
      _de_braveto_bpng_client_dbsignal_xml_model_GpsSignalNames_jibx_serialize(GpsSignalNames value) {
      String ret;
      if (value == null) {
         ret = null;
      } else {
         ret = value.xmlValue();
      }
      return ret;
   }
   /**
    * Looks up a GpsSignalNames constant by exact xmlValue. Text with no match throws
    * JiBXException.
    */
   public static GpsSignalNames
      _de_braveto_bpng_client_dbsignal_xml_model_GpsSignalNames_jibx_deserialize(String text)
   throws JiBXException {
      GpsSignalNames ret;
      if (text == null) {
         ret = null;
      } else {
         GpsSignalNames[] values = GpsSignalNames.values();
         int i = values.length;
         for (;;) {
            if (--i < 0) {
               StringBuffer buff = new StringBuffer();
               buff.append("No match found for value '").append(text);
               buff.append("' in enum class ");
               buff.append("de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames");
               throw new JiBXException(buff.toString());
            }
            if (text.equals(values[i].xmlValue())) {
               ret = values[i];
               break;
            }
         }
      }
      return ret;
   }
   /**
    * Returns the caller's Signal when there is one, so reading into an object that already has a
    * Signal overwrites that Signal's fields in place. Only a null argument creates a new Signal.
    */
   public static Signal JiBX_binding_v01_newinstance_1_0(Signal obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new Signal() : obj;
   }
   /**
    * True when the current start tag is any of the ten elements a v01 Signal body can hold. Signal
    * content has no wrapper element, so the owning readers use this test to decide whether a
    * Signal is present. For example, a body that opens with msgID gives false.
    */
   public static boolean JiBX_binding_v01_test_1_0(UnmarshallingContext ctx)
   throws JiBXException {
      return ctx.isAt(null, "name") || ctx.isAt(null, "channel") || ctx.isAt(null, "valueType") ||
         ctx.isAt(null, "startBit") || ctx.isAt(null, "bits") || ctx.isAt(null, "unit") || ctx.isAt(null,
         "scale") || ctx.isAt(null, "offset") || ctx.isAt(null, "byteOrder") || ctx.isAt(null,
         "userDefinedName");
   }
   /**
    * Reads the v01 Signal elements in a fixed order. Every element except userDefinedName is
    * required, so a missing or out-of-order element makes parseElementText throw. The object is
    * pushed for the whole read and popped at the end, keeping the context stack balanced.
    */
   public static Signal JiBX_binding_v01_unmarshal_1_0(Signal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      obj.setName(ctx.parseElementText(null, "name"));
      
      // Numeric text is trimmed before parsing, so " 3 " reads as 3. The channel must fit in a
      // byte, so a value such as 200 is rejected by Utility.parseByte.
      val = ctx.parseElementText(null, "channel");
      val = WhitespaceConversions.trim(val);
      obj.setChannel(Utility.parseByte(val));
      
      // After trimming, the text goes to the enum's own lookup; the null check only matters if the
      // text comes back null.
      val = ctx.parseElementText(null, "valueType");
      val = WhitespaceConversions.trim(val);
      obj.setValueType(val == null ? null : SignalValueType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "startBit");
      val = WhitespaceConversions.trim(val);
      // startBit is parsed as an int, while channel and bits above and below are parsed as bytes.
      obj.setStartBit(Utility.parseInt(val));
      
      val = ctx.parseElementText(null, "bits");
      val = WhitespaceConversions.trim(val);
      // bits is also limited to the byte range -128 to 127 by Utility.parseByte.
      obj.setBits(Utility.parseByte(val));
      
      // unit, like name, is stored untrimmed, so any whitespace around it in the XML is kept.
      obj.setUnit(ctx.parseElementText(null, "unit"));
      
      // scale and offset become boxed Doubles through the Double constructor. For example, "0.5"
      // gives 0.5, while non-numeric text raises NumberFormatException rather than JiBXException.
      val = ctx.parseElementText(null, "scale");
      val = WhitespaceConversions.trim(val);
      obj.setScale(val == null ? null : new Double(val));
      
      val = ctx.parseElementText(null, "offset");
      val = WhitespaceConversions.trim(val);
      obj.setOffset(val == null ? null : new Double(val));
      
      val = ctx.parseElementText(null, "byteOrder");
      val = WhitespaceConversions.trim(val);
      obj.setByteOrder(val == null ? null : SignalByteOrder._jibx_deserialize(val));
      
      // The three-argument form makes userDefinedName optional: if the next element has a
      // different name, the default null is returned and nothing is consumed.
      obj.setUserDefinedName(ctx.parseElementText(null, "userDefinedName", null));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the same elements in the same order that unmarshal_1_0 reads them, so the output reads
    * back with the v01 reader. scale and offset are written with Double.toString, so they must be
    * non-null; for example, 1.0 is written as "1.0".
    */
   public static void JiBX_binding_v01_marshal_1_0(Signal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "name", obj.getName()).element(0, "channel",
         Utility.serializeByte(obj.getChannel())).element(0, "valueType",
         SignalValueType._jibx_serialize(obj.getValueType())).element(0,
         "startBit", Utility.serializeInt(obj.getStartBit())).element(0, "bits",
         Utility.serializeByte(obj.getBits())).element(0, "unit", obj.getUnit()).element(0,
         "scale", obj.getScale().toString()).element(0, "offset", obj.getOffset().toString()).element(0,
         "byteOrder", SignalByteOrder._jibx_serialize(obj.getByteOrder()));
      // userDefinedName is written only when set. Its optional read then brings null back for an
      // absent element.
      if (obj.getUserDefinedName() != null) {
         ctx.element(0, "userDefinedName", obj.getUserDefinedName());
      }
      ctx.popObject();
   }
   /**
    * Returns the given CanSignal or a new one, so attribute and body readers can share a single
    * instance.
    */
   public static CanSignal JiBX_binding_v01_newinstance_1_1(CanSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new CanSignal() : obj;
   }
   /**
    * Only checks that an id attribute is present on the current start tag; its value is not
    * checked here.
    */
   public static boolean JiBX_binding_v01_attrTest_1_1(UnmarshallingContext ctx)
   throws JiBXException {
      return ctx.hasAttribute(null, "id");
   }
   /**
    * Reads the required id attribute, trims it and parses it as an int. A missing or non-numeric
    * id makes the read throw.
    */
   public static CanSignal JiBX_binding_v01_unmarshalAttr_1_1(CanSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Attributes belong to the start tag, so this writer is separate from the body writer and must
    * run before any child element is written.
    */
   public static void JiBX_binding_v01_marshalAttr_1_1(CanSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * Extends the Signal test with the v01 CAN elements. It is true when the body opens either with
    * Signal content or, when the Signal is absent, at msgID or any later CAN element.
    */
   public static boolean JiBX_binding_v01_test_1_1(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx) || ctx.isAt(null, "msgID") || ctx.isAt(null, "message") || ctx.isAt(null, "cantype") || ctx.isAt(null, "senderName") || ctx.isAt(null, "multiplexer") || ctx.isAt(null, "multiplexed") || ctx.isAt(null, "mux") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
   }
   /**
    * Returns the given table, or a new one if none is given.
    */
   public static ValueDescriptionTable JiBX_binding_v01_newinstance_1_2(ValueDescriptionTable obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new ValueDescriptionTable() : obj;
   }
   /**
    * True only at an entry element. An empty table, or one whose first child has a different name,
    * reads as having no entries.
    */
   public static boolean JiBX_binding_v01_test_1_2(UnmarshallingContext ctx)
   throws JiBXException {
      return ((IUnmarshallingContext)ctx).isAt(null, "entry");
   }
   /**
    * Reuses an existing list, so entries read afterwards are appended after any it already holds.
    * A null list is replaced with a new ArrayList.
    */
   public static List JiBX_binding_v01_newinstance_1_3(List obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new ArrayList() : obj;
   }
   /**
    * Returns the given entry, or a new one; the list reader passes null, so each entry starts
    * fresh.
    */
   public static ValueDescriptionTableEntry JiBX_binding_v01_newinstance_1_4(ValueDescriptionTableEntry obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new ValueDescriptionTableEntry() : obj;
   }
   /**
    * An entry is a required numeric value followed by a required valueDescription that is taken
    * verbatim.
    */
   public static ValueDescriptionTableEntry JiBX_binding_v01_unmarshal_1_4(ValueDescriptionTableEntry obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      // The value is trimmed and parsed as a double, so "<value> 2 </value>" gives 2.0. Text that
      // is not a number throws JiBXException.
      val = ctx.parseElementText(null, "value");
      val = WhitespaceConversions.trim(val);
      obj.setValue(Utility.parseDouble(val));
      
      obj.setValueDescription(ctx.parseElementText(null, "valueDescription"));
      ctx.popObject();
      return obj;
   }
   /**
    * Reads consecutive entry elements until the next sibling has a different name, adding each one
    * to the list in document order.
    */
   public static List JiBX_binding_v01_unmarshal_1_5(List obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      // The entry start and end tags are stepped over here, not in the entry reader, which only
      // sees the value and valueDescription children.
      while (((IUnmarshallingContext)ctx).isAt(null, "entry")) {
         ctx.parsePastStartTag(null, "entry");
         // newinstance is called with null on every pass, so each entry is a separate object even
         // when the list is reused.
         ValueDescriptionTableEntry entry = JiBX_binding_v01_newinstance_1_4(null, ctx);
         entry = JiBX_binding_v01_unmarshal_1_4(entry, ctx);
         // Moves past the closing entry tag, so the next loop test sees the following sibling.
         ctx.parsePastCurrentEndTag(null, "entry");
         obj.add(entry);
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Looks for a first entry before touching the list. With one or more entries the existing list
    * is reused and filled; with none, the entry list is set to null.
    */
   public static ValueDescriptionTable JiBX_binding_v01_unmarshal_1_6(ValueDescriptionTable obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      {
         // This test decides between filling the list and clearing it, so it must run before any
         // entry is consumed.
         boolean test = JiBX_binding_v01_test_1_2(ctx);
         List entries;
         if (test) {
            entries = JiBX_binding_v01_newinstance_1_3(obj.getEntryList(), ctx);
            entries = JiBX_binding_v01_unmarshal_1_5(entries, ctx);
            obj.setEntryList(entries);
         } else {
            // An empty <valueDescriptionTable/> therefore gives a table with a null entry list.
            // marshal_1_9 writes nothing inside it, so the same empty element comes back out.
            obj.setEntryList((List)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Reads a v01 CanSignal body: optional Signal content, required msgID, message and cantype,
    * then optional senderName, multiplexer, multiplexed, mux and value description table, in that
    * order.
    */
   public static CanSignal JiBX_binding_v01_unmarshal_1_7(CanSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         // Signal content has no wrapper element, so its presence is inferred from the current
         // tag. When it is absent, the Signal field is set to null rather than left as it was.
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      // msgID is required: a missing element throws, and its trimmed text must parse as an int.
      val = ctx.parseElementText(null, "msgID");
      val = WhitespaceConversions.trim(val);
      obj.setMsgID(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      
      // cantype is required and resolved through this class's own CanType lookup; an unknown value
      // throws with the text in the message.
      val = ctx.parseElementText(null, "cantype");
      val = WhitespaceConversions.trim(val);
      obj.setCanType(val == null ? null : _de_braveto_bpng_client_dbsignal_can_CanType_jibx_deserialize(val));
      
      obj.setSenderName(ctx.parseElementText(null, "senderName", null));
      
      // multiplexer and multiplexed use deserializeBoolean, which yields a Boolean. An absent
      // element gives null, so "not given" stays separate from false.
      val = ctx.parseElementText(null, "multiplexer", null);
      val = WhitespaceConversions.trim(val);
      obj.setMultiplexer(val == null ? null : Utility.deserializeBoolean(val));
      
      val = ctx.parseElementText(null, "multiplexed", null);
      val = WhitespaceConversions.trim(val);
      obj.setMultiplexed(val == null ? null : Utility.deserializeBoolean(val));
      
      // mux becomes a Long through the Long constructor. An absent element gives null, and
      // non-numeric text raises NumberFormatException.
      val = ctx.parseElementText(null, "mux", null);
      val = WhitespaceConversions.trim(val);
      obj.setMux(val == null ? null : new Long(val));
      
      {
         // Unlike the Signal, the table has its own wrapper element, so it is found by name and
         // its start and end tags are stepped over around the table reader.
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            // Moves past the wrapper start tag so that unmarshal_1_6 starts at the first entry, or
            // at the end tag when the table is empty.
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes value with serializeDouble, then valueDescription, in the order the entry reader
    * expects.
    */
   public static void JiBX_binding_v01_marshal_1_7(ValueDescriptionTableEntry obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "value", Utility.serializeDouble(obj.getValue())).element(0, "valueDescription",
         obj.getValueDescription());
      ctx.popObject();
   }
   /**
    * Wraps each list item in an entry element, and an empty list writes nothing.
    */
   public static void JiBX_binding_v01_marshal_1_8(List obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Iterator iter = obj.iterator();
      while (iter.hasNext()) {
         // Every item must be a ValueDescriptionTableEntry, or the cast throws ClassCastException.
         ValueDescriptionTableEntry item = (ValueDescriptionTableEntry)iter.next();
         ctx.startTag(0, "entry");
         JiBX_binding_v01_marshal_1_7(item, ctx);
         ctx.endTag(0, "entry");
      }
      ctx.popObject();
   }
   /**
    * Writes only the entries; the caller writes the valueDescriptionTable tags around them.
    */
   public static void JiBX_binding_v01_marshal_1_9(ValueDescriptionTable obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      List entries = obj.getEntryList();
      // A null entry list writes nothing, which matches the reader setting null for a table
      // without entries.
      if (entries != null) {
         JiBX_binding_v01_marshal_1_8(entries, ctx);
      }
      ctx.popObject();
   }
   /**
    * Mirror of unmarshal_1_7: it writes the same elements in the same order, so the output can be
    * read back by the v01 CAN reader.
    */
   public static void JiBX_binding_v01_marshal_1_10(CanSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      // The Signal is written flat, with no wrapper, and only when present. Leaving it out makes
      // the reader see msgID first and set the Signal to null.
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      // msgID, message and cantype are written unconditionally because the reader requires all
      // three.
      ctx.element(0, "msgID", Utility.serializeInt(obj.getMsgID())).element(0, "message",
         obj.getMessage()).element(0, "cantype", _de_braveto_bpng_client_dbsignal_can_CanType_jibx_serialize(obj.getCanType()));
      if (obj.getSenderName() != null) {
         ctx.element(0, "senderName", obj.getSenderName());
      }
      // Each optional Boolean is written only when non-null, so an unset value reads back as null
      // and is not turned into false.
      if (obj.getMultiplexer() != null) {
         ctx.element(0, "multiplexer", Utility.serializeBoolean(obj.getMultiplexer()));
      }
      if (obj.getMultiplexed() != null) {
         ctx.element(0, "multiplexed", Utility.serializeBoolean(obj.getMultiplexed()));
      }
      // mux is written with Long.toString, so 5 becomes "5", which the Long constructor reads
      // back.
      if (obj.getMux() != null) {
         ctx.element(0, "mux", obj.getMux().toString());
      }
      // The table is written inside its own wrapper element, as the reader expects.
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      ctx.popObject();
   }
   /**
    * Returns the given LinSignal, or a new one.
    */
   public static LinSignal JiBX_binding_v01_newinstance_1_10(LinSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new LinSignal() : obj;
   }
   /**
    * Reads the required int id attribute of a LIN signal, trimmed, with the same rules as the CAN
    * id.
    */
   public static LinSignal JiBX_binding_v01_unmarshalAttr_1_10(LinSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the LIN id attribute as decimal text before any child content.
    */
   public static void JiBX_binding_v01_marshalAttr_1_10(LinSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * A v01 LIN body begins with Signal content, msgID or message.
    */
   public static boolean JiBX_binding_v01_test_1_10(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx) || ctx.isAt(null, "msgID") || ctx.isAt(null, "message");
   }
   /**
    * A v01 LIN body is the optional Signal followed by required msgID and message. It has no value
    * description table, which the v02 LIN reader adds.
    */
   public static LinSignal JiBX_binding_v01_unmarshal_1_10(LinSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      val = ctx.parseElementText(null, "msgID");
      val = WhitespaceConversions.trim(val);
      obj.setMsgID(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the optional Signal, then msgID and message, in reader order.
    */
   public static void JiBX_binding_v01_marshal_1_11(LinSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      ctx.element(0, "msgID", Utility.serializeInt(obj.getMsgID())).element(0, "message",
         obj.getMessage());
      ctx.popObject();
   }
   /**
    * Returns the given FlexRaySignal, or a new one.
    */
   public static FlexRaySignal JiBX_binding_v01_newinstance_1_11(FlexRaySignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new FlexRaySignal() : obj;
   }
   /**
    * Reads the FlexRay id attribute as a trimmed, required int.
    */
   public static FlexRaySignal JiBX_binding_v01_unmarshalAttr_1_11(FlexRaySignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   public static void JiBX_binding_v01_marshalAttr_1_11(FlexRaySignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * A v01 FlexRay body begins with Signal content or any of the four FlexRay elements.
    */
   public static boolean JiBX_binding_v01_test_1_11(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx) || ctx.isAt(null, "flexRayType") || ctx.isAt(null, "baseCycle") || ctx.isAt(null, "cycleRepetition") || ctx.isAt(null, "slot");
   }
   /**
    * v01 FlexRay body: optional Signal, then required flexRayType, baseCycle, cycleRepetition and
    * slot, in that order.
    */
   public static FlexRaySignal JiBX_binding_v01_unmarshal_1_11(FlexRaySignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      val = ctx.parseElementText(null, "flexRayType");
      val = WhitespaceConversions.trim(val);
      obj.setFlexRayType(val == null ? null : FlexRayType._jibx_deserialize(val));
      
      // baseCycle is parsed as a byte, so values outside -128 to 127 are rejected.
      val = ctx.parseElementText(null, "baseCycle");
      val = WhitespaceConversions.trim(val);
      obj.setBaseCycle(Utility.parseByte(val));
      
      // cycleRepetition goes to RepetitionType's own lookup after trimming.
      val = ctx.parseElementText(null, "cycleRepetition");
      val = WhitespaceConversions.trim(val);
      obj.setCycleRepetition(val == null ? null : RepetitionType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "slot");
      val = WhitespaceConversions.trim(val);
      obj.setSlot(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the optional Signal and then the four FlexRay elements, all unconditionally.
    */
   public static void JiBX_binding_v01_marshal_1_12(FlexRaySignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      ctx.element(0, "flexRayType", FlexRayType._jibx_serialize(obj.getFlexRayType())).element(0, "baseCycle",
         Utility.serializeByte(obj.getBaseCycle())).element(0, "cycleRepetition",
         RepetitionType._jibx_serialize(obj.getCycleRepetition())).element(0,
         "slot", Utility.serializeInt(obj.getSlot()));
      ctx.popObject();
   }
   /**
    * Returns the given AnalogInput, or a new one.
    */
   public static AnalogInput JiBX_binding_v01_newinstance_1_12(AnalogInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new AnalogInput() : obj;
   }
   /**
    * Reads the required int id attribute of an analog input.
    */
   public static AnalogInput JiBX_binding_v01_unmarshalAttr_1_12(AnalogInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   public static void JiBX_binding_v01_marshalAttr_1_12(AnalogInput obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * Returns the given DigitalInput, or a new one.
    */
   public static DigitalInput JiBX_binding_v01_newinstance_1_13(DigitalInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new DigitalInput() : obj;
   }
   public static DigitalInput JiBX_binding_v01_unmarshalAttr_1_13(DigitalInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   public static void JiBX_binding_v01_marshalAttr_1_13(DigitalInput obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * Delegates to the entry test, so it is true exactly when the parser is at an entry element.
    */
   public static boolean JiBX_binding_v01_test_1_13(UnmarshallingContext ctx) throws JiBXException {
      return JiBX_binding_v01_test_1_2(ctx);
   }
   /**
    * A v02 LIN body can open like a v01 one or directly at a valueDescriptionTable.
    */
   public static boolean JiBX_binding_v02_test_1_13(UnmarshallingContext ctx) throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx) || ctx.isAt(null, "msgID") || ctx.isAt(null, "message") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
   }
   /**
    * Same as the v01 LIN reader, followed by an optional value description table.
    */
   public static LinSignal JiBX_binding_v02_unmarshal_1_13(LinSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      val = ctx.parseElementText(null, "msgID");
      val = WhitespaceConversions.trim(val);
      obj.setMsgID(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      
      {
         // Absence of the table sets the field to null, so reading an existing object drops any
         // table it had.
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v02 LIN layout; the table is written only when present.
    */
   public static void JiBX_binding_v02_marshal_1_13(LinSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      ctx.element(0, "msgID", Utility.serializeInt(obj.getMsgID())).element(0, "message",
         obj.getMessage());
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      ctx.popObject();
   }
   /**
    * Content test for a v02 FlexRay body, which adds valueDescriptionTable to the v01 elements.
    */
   public static boolean JiBX_binding_v02_test_1_14(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx) || ctx.isAt(null, "flexRayType") || ctx.isAt(null, "baseCycle") || ctx.isAt(null, "cycleRepetition") || ctx.isAt(null, "slot") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
   }
   /**
    * Same as the v01 FlexRay reader, followed by an optional value description table.
    */
   public static FlexRaySignal JiBX_binding_v02_unmarshal_1_14(FlexRaySignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      val = ctx.parseElementText(null, "flexRayType");
      val = WhitespaceConversions.trim(val);
      obj.setFlexRayType(val == null ? null : FlexRayType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "baseCycle");
      val = WhitespaceConversions.trim(val);
      obj.setBaseCycle(Utility.parseByte(val));
      
      val = ctx.parseElementText(null, "cycleRepetition");
      val = WhitespaceConversions.trim(val);
      obj.setCycleRepetition(val == null ? null : RepetitionType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "slot");
      val = WhitespaceConversions.trim(val);
      obj.setSlot(Utility.parseInt(val));
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v02 FlexRay layout, adding the wrapped table when it is present.
    */
   public static void JiBX_binding_v02_marshal_1_14(FlexRaySignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      ctx.element(0, "flexRayType", FlexRayType._jibx_serialize(obj.getFlexRayType())).element(0, "baseCycle",
         Utility.serializeByte(obj.getBaseCycle())).element(0, "cycleRepetition",
         RepetitionType._jibx_serialize(obj.getCycleRepetition())).element(0,
         "slot", Utility.serializeInt(obj.getSlot()));
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      ctx.popObject();
   }
   /**
    * In v02, analog and digital inputs hold only a Signal, so their content test is the Signal
    * test.
    */
   public static boolean JiBX_binding_v02_test_1_15(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx);
   }
   /**
    * An AnalogInput body holds nothing but the optional Signal. If the first child is not a Signal
    * element, nothing is consumed and the Signal is set to null.
    */
   public static AnalogInput JiBX_binding_v02_unmarshal_1_15(AnalogInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            // Clearing here means a v02 input with no Signal children ends up with a null Signal.
            obj.setSignal((Signal)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes only the Signal elements when a Signal is set; otherwise the body is empty.
    */
   public static void JiBX_binding_v02_marshal_1_15(AnalogInput obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      ctx.popObject();
   }
   /**
    * The digital input reader follows the same Signal-only layout as the analog one.
    */
   public static DigitalInput JiBX_binding_v02_unmarshal_1_16(DigitalInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes only the Signal elements of a digital input when a Signal is present.
    */
   public static void JiBX_binding_v02_marshal_1_16(DigitalInput obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      ctx.popObject();
   }
   /**
    * Content test for a v04 FlexRay body: the v02 elements plus updateBitAvailable and updateBit.
    */
   public static boolean JiBX_binding_v04_test_1_16(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx) || ctx.isAt(null, "flexRayType") || ctx.isAt(null, "baseCycle") || ctx.isAt(null, "cycleRepetition") || ctx.isAt(null, "slot") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable") || ctx.isAt(null, "updateBitAvailable") || ctx.isAt(null, "updateBit");
   }
   /**
    * Reads the v02 FlexRay layout followed by two optional trailing elements.
    */
   public static FlexRaySignal JiBX_binding_v04_unmarshal_1_16(FlexRaySignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      val = ctx.parseElementText(null, "flexRayType");
      val = WhitespaceConversions.trim(val);
      obj.setFlexRayType(val == null ? null : FlexRayType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "baseCycle");
      val = WhitespaceConversions.trim(val);
      obj.setBaseCycle(Utility.parseByte(val));
      
      val = ctx.parseElementText(null, "cycleRepetition");
      val = WhitespaceConversions.trim(val);
      obj.setCycleRepetition(val == null ? null : RepetitionType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "slot");
      val = WhitespaceConversions.trim(val);
      obj.setSlot(Utility.parseInt(val));
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      
      // updateBitAvailable falls back to the text "false" when absent, so a document without it
      // reads as false instead of failing.
      val = ctx.parseElementText(null, "updateBitAvailable", "false");
      val = WhitespaceConversions.trim(val);
      obj.setUpdateBitAvailable(Utility.parseBoolean(val));
      
      // updateBit is a nullable Integer: absence leaves it null, and <updateBit>7</updateBit>
      // gives 7.
      val = ctx.parseElementText(null, "updateBit", null);
      val = WhitespaceConversions.trim(val);
      obj.setUpdateBit(val == null ? null : new Integer(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v04 FlexRay layout; the two trailing elements are written only when they carry
    * information.
    */
   public static void JiBX_binding_v04_marshal_1_16(FlexRaySignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      ctx.element(0, "flexRayType", FlexRayType._jibx_serialize(obj.getFlexRayType())).element(0, "baseCycle",
         Utility.serializeByte(obj.getBaseCycle())).element(0, "cycleRepetition",
         RepetitionType._jibx_serialize(obj.getCycleRepetition())).element(0,
         "slot", Utility.serializeInt(obj.getSlot()));
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      // Written only when true. Since absence reads back as false, the value survives the round
      // trip without writing false.
      boolean updateBitAvailable = obj.isUpdateBitAvailable();
      if (updateBitAvailable) {
         ctx.element(0, "updateBitAvailable", Utility.serializeBoolean(updateBitAvailable));
      }
      if (obj.getUpdateBit() != null) {
         ctx.element(0, "updateBit", obj.getUpdateBit().toString());
      }
      ctx.popObject();
   }
   /**
    * Content test for a v03 CAN body, which adds canFD to the v01 CAN elements.
    */
   public static boolean JiBX_binding_v03_test_1_17(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v01_test_1_0(ctx) || ctx.isAt(null, "msgID") || ctx.isAt(null, "message") || ctx.isAt(null, "cantype") || ctx.isAt(null, "canFD") || ctx.isAt(null, "senderName") || ctx.isAt(null, "multiplexer") || ctx.isAt(null, "multiplexed") || ctx.isAt(null, "mux") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
   }
   /**
    * The v01 CAN layout with a required canFD element inserted directly after cantype.
    */
   public static CanSignal JiBX_binding_v03_unmarshal_1_18(CanSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v01_test_1_0(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v01_unmarshal_1_0(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      val = ctx.parseElementText(null, "msgID");
      val = WhitespaceConversions.trim(val);
      obj.setMsgID(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      
      val = ctx.parseElementText(null, "cantype");
      val = WhitespaceConversions.trim(val);
      obj.setCanType(val == null ? null : _de_braveto_bpng_client_dbsignal_can_CanType_jibx_deserialize(val));
      
      // canFD is required and read with parseBoolean into a primitive, so unlike multiplexer it
      // has no null state.
      val = ctx.parseElementText(null, "canFD");
      val = WhitespaceConversions.trim(val);
      obj.setCanfd(Utility.parseBoolean(val));
      
      obj.setSenderName(ctx.parseElementText(null, "senderName", null));
      
      val = ctx.parseElementText(null, "multiplexer", null);
      val = WhitespaceConversions.trim(val);
      obj.setMultiplexer(val == null ? null : Utility.deserializeBoolean(val));
      
      val = ctx.parseElementText(null, "multiplexed", null);
      val = WhitespaceConversions.trim(val);
      obj.setMultiplexed(val == null ? null : Utility.deserializeBoolean(val));
      
      val = ctx.parseElementText(null, "mux", null);
      val = WhitespaceConversions.trim(val);
      obj.setMux(val == null ? null : new Long(val));
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v03 CAN layout in reader order.
    */
   public static void JiBX_binding_v03_marshal_1_18(CanSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v01_marshal_1_0(signal, ctx);
      }
      // canFD is always written, matching its required read.
      ctx.element(0, "msgID", Utility.serializeInt(obj.getMsgID())).element(0, "message",
         obj.getMessage()).element(0, "cantype", _de_braveto_bpng_client_dbsignal_can_CanType_jibx_serialize(obj.getCanType())).element(0, "canFD",
         Utility.serializeBoolean(obj.isCanfd()));
      if (obj.getSenderName() != null) {
         ctx.element(0, "senderName", obj.getSenderName());
      }
      if (obj.getMultiplexer() != null) {
         ctx.element(0, "multiplexer", Utility.serializeBoolean(obj.getMultiplexer()));
      }
      if (obj.getMultiplexed() != null) {
         ctx.element(0, "multiplexed", Utility.serializeBoolean(obj.getMultiplexed()));
      }
      if (obj.getMux() != null) {
         ctx.element(0, "mux", obj.getMux().toString());
      }
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      ctx.popObject();
   }
   /**
    * Returns the given LoggerSignal, or a new one.
    */
   public static LoggerSignal JiBX_binding_newinstance_1_19(LoggerSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new LoggerSignal() : obj;
   }
   /**
    * Reads the required int id attribute of a logger signal.
    */
   public static LoggerSignal JiBX_binding_unmarshalAttr_1_19(LoggerSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   public static void JiBX_binding_marshalAttr_1_19(LoggerSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * Logger and GPS bodies begin with name or userDefinedName.
    */
   public static boolean JiBX_binding_test_1_19(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "name") || ctx.isAt(null, "userDefinedName");
   }
   /**
    * A logger body is a required name followed by an optional userDefinedName.
    */
   public static LoggerSignal JiBX_binding_unmarshal_1_19(LoggerSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      // Here name is not free text: it is trimmed and mapped to a LoggerSignalNames constant, and
      // text that names no constant throws.
      val = ctx.parseElementText(null, "name");
      val = WhitespaceConversions.trim(val);
      obj.setName(val == null ? null : LoggerSignalNames._jibx_deserialize(val));
      
      obj.setUserDefinedName(ctx.parseElementText(null, "userDefinedName", null));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the name through the enum serializer, then userDefinedName only when set.
    */
   public static void JiBX_binding_marshal_1_19(LoggerSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "name", LoggerSignalNames._jibx_serialize(obj.getName()));
      if (obj.getUserDefinedName() != null) {
         ctx.element(0, "userDefinedName", obj.getUserDefinedName());
      }
      ctx.popObject();
   }
   /**
    * Returns the given GpsSignal, or a new one.
    */
   public static GpsSignal JiBX_binding_newinstance_1_20(GpsSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new GpsSignal() : obj;
   }
   /**
    * Reads the required int id attribute of a GPS signal.
    */
   public static GpsSignal JiBX_binding_unmarshalAttr_1_20(GpsSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   public static void JiBX_binding_marshalAttr_1_20(GpsSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * Same layout as the logger body, with name resolved to a GpsSignalNames constant.
    */
   public static GpsSignal JiBX_binding_unmarshal_1_20(GpsSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      val = ctx.parseElementText(null, "name");
      val = WhitespaceConversions.trim(val);
      obj.setName(val == null ? null : GpsSignalNames._jibx_deserialize(val));
      
      obj.setUserDefinedName(ctx.parseElementText(null, "userDefinedName", null));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the GPS name, then userDefinedName only when set.
    */
   public static void JiBX_binding_marshal_1_20(GpsSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "name", GpsSignalNames._jibx_serialize(obj.getName()));
      if (obj.getUserDefinedName() != null) {
         ctx.element(0, "userDefinedName", obj.getUserDefinedName());
      }
      ctx.popObject();
   }
   /**
    * v06 Signal content test: startBit is gone from the Signal, and multiplexer, multiplexed and
    * mux are added.
    */
   public static boolean JiBX_binding_v06_test_1_20(UnmarshallingContext ctx)
   throws JiBXException {
      return ctx.isAt(null, "name") || ctx.isAt(null, "channel") || ctx.isAt(null, "valueType") || ctx.isAt(null, "bits") || ctx.isAt(null, "unit") || ctx.isAt(null, "scale") || ctx.isAt(null, "offset") || ctx.isAt(null, "byteOrder") || ctx.isAt(null, "multiplexer") || ctx.isAt(null, "multiplexed") || ctx.isAt(null, "mux") || ctx.isAt(null, "userDefinedName");
   }
   /**
    * Same as the v01 Signal reader without startBit, with the optional multiplexer elements placed
    * before userDefinedName.
    */
   public static Signal JiBX_binding_v06_unmarshal_1_20(Signal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      obj.setName(ctx.parseElementText(null, "name"));
      
      val = ctx.parseElementText(null, "channel");
      val = WhitespaceConversions.trim(val);
      obj.setChannel(Utility.parseByte(val));
      
      val = ctx.parseElementText(null, "valueType");
      val = WhitespaceConversions.trim(val);
      obj.setValueType(val == null ? null : SignalValueType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "bits");
      val = WhitespaceConversions.trim(val);
      obj.setBits(Utility.parseByte(val));
      
      obj.setUnit(ctx.parseElementText(null, "unit"));
      
      val = ctx.parseElementText(null, "scale");
      val = WhitespaceConversions.trim(val);
      obj.setScale(val == null ? null : new Double(val));
      
      val = ctx.parseElementText(null, "offset");
      val = WhitespaceConversions.trim(val);
      obj.setOffset(val == null ? null : new Double(val));
      
      val = ctx.parseElementText(null, "byteOrder");
      val = WhitespaceConversions.trim(val);
      obj.setByteOrder(val == null ? null : SignalByteOrder._jibx_deserialize(val));
      
      // The multiplexer elements are optional and read as nullable Boolean and Long, as in the v01
      // CAN body.
      val = ctx.parseElementText(null, "multiplexer", null);
      val = WhitespaceConversions.trim(val);
      obj.setMultiplexer(val == null ? null : Utility.deserializeBoolean(val));
      
      val = ctx.parseElementText(null, "multiplexed", null);
      val = WhitespaceConversions.trim(val);
      obj.setMultiplexed(val == null ? null : Utility.deserializeBoolean(val));
      
      val = ctx.parseElementText(null, "mux", null);
      val = WhitespaceConversions.trim(val);
      obj.setMux(val == null ? null : new Long(val));
      
      obj.setUserDefinedName(ctx.parseElementText(null, "userDefinedName", null));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v06 Signal in reader order; scale and offset must be non-null because toString is
    * called on them.
    */
   public static void JiBX_binding_v06_marshal_1_20(Signal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "name", obj.getName()).element(0, "channel",
         Utility.serializeByte(obj.getChannel())).element(0, "valueType",
         SignalValueType._jibx_serialize(obj.getValueType())).element(0,
         "bits", Utility.serializeByte(obj.getBits())).element(0, "unit", obj.getUnit()).element(0,
         "scale", obj.getScale().toString()).element(0, "offset", obj.getOffset().toString()).element(0,
         "byteOrder", SignalByteOrder._jibx_serialize(obj.getByteOrder()));
      if (obj.getMultiplexer() != null) {
         ctx.element(0, "multiplexer", Utility.serializeBoolean(obj.getMultiplexer()));
      }
      if (obj.getMultiplexed() != null) {
         ctx.element(0, "multiplexed", Utility.serializeBoolean(obj.getMultiplexed()));
      }
      if (obj.getMux() != null) {
         ctx.element(0, "mux", obj.getMux().toString());
      }
      if (obj.getUserDefinedName() != null) {
         ctx.element(0, "userDefinedName", obj.getUserDefinedName());
      }
      ctx.popObject();
   }
   /**
    * Content test for a v06 CAN body: Signal content, positions, canFD or table.
    */
   public static boolean JiBX_binding_v06_test_1_21(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_20(ctx) || ((IUnmarshallingContext)ctx).isAt(null, "positions") || ctx.isAt(null, "canFD") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
   }
   /**
    * True at either kind of CAN position element; this test drives the CAN positions loop.
    */
   public static boolean JiBX_binding_v06_test_1_22(UnmarshallingContext ctx)
   throws JiBXException {
      return ((IUnmarshallingContext)ctx).isAt(null, "position") || ((IUnmarshallingContext)ctx).isAt(null, "FDposition");
   }
   /**
    * Returns the given Position, or a new one; the list readers always pass null.
    */
   public static Position JiBX_binding_v06_newinstance_1_22(Position obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new Position() : obj;
   }
   public static CanPositionField JiBX_binding_v06_newinstance_1_23(CanPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new CanPositionField() : obj;
   }
   /**
    * A CAN position holds startBit, message, optional senderName, canID and cantype. All are
    * required except senderName.
    */
   public static CanPositionField JiBX_binding_v06_unmarshal_1_23(CanPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      // startBit lives in each position from v06 on, so one signal can have a different start bit
      // per message.
      val = ctx.parseElementText(null, "startBit");
      val = WhitespaceConversions.trim(val);
      obj.setStartBit(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      
      // senderName is optional, and an absent element gives null.
      obj.setSenderName(ctx.parseElementText(null, "senderName", null));
      
      // canID is a required, trimmed int.
      val = ctx.parseElementText(null, "canID");
      val = WhitespaceConversions.trim(val);
      obj.setCanID(Utility.parseInt(val));
      
      val = ctx.parseElementText(null, "cantype");
      val = WhitespaceConversions.trim(val);
      obj.setCantype(val == null ? null : _de_braveto_bpng_client_dbsignal_can_CanType_jibx_deserialize(val));
      ctx.popObject();
      return obj;
   }
   public static CanFDPositionField JiBX_binding_v06_newinstance_1_24(CanFDPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new CanFDPositionField() : obj;
   }
   /**
    * Reads an FDposition body as a CAN position followed by a required pduID.
    */
   public static CanFDPositionField JiBX_binding_v06_unmarshal_1_24(CanFDPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      // Runs the CAN position reader on the same object first, so an FDposition must list the five
      // CAN position elements before pduID.
      JiBX_binding_v06_unmarshal_1_23(obj, ctx);
      
      // pduID is parsed as an int here, although it is written with serializeLong.
      val = ctx.parseElementText(null, "pduID");
      val = WhitespaceConversions.trim(val);
      obj.setPduID(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Fills one Position from the current CAN position element. A position element fills the CAN
    * field and an FDposition fills the FD field, and the other field keeps the value it had. If
    * the parser is at neither tag, nothing is read.
    */
   public static Position JiBX_binding_v06_unmarshal_1_25(Position obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      
      // each call reads only one of the alternative position elements
      if (((IUnmarshallingContext)ctx).isAt(null, "position")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "position");
         CanPositionField canPosition;
         if (test) {
            ctx.parsePastStartTag(null, "position");
            canPosition = JiBX_binding_v06_newinstance_1_23(obj.getCanPosition(), ctx);
            canPosition = JiBX_binding_v06_unmarshal_1_23(canPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "position");
            obj.setCanPosition(canPosition);
         } else {
            obj.setCanPosition((CanPositionField)null);
         }
      } else if (((IUnmarshallingContext)ctx).isAt(null, "FDposition")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "FDposition");
         CanFDPositionField canFDPosition;
         if (test) {
            ctx.parsePastStartTag(null, "FDposition");
            canFDPosition = JiBX_binding_v06_newinstance_1_24(obj.getCanFDPosition(), ctx);
            canFDPosition = JiBX_binding_v06_unmarshal_1_24(canFDPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "FDposition");
            obj.setCanFDPosition(canFDPosition);
         } else {
            obj.setCanFDPosition((CanFDPositionField)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Each pass builds a fresh Position and lets unmarshal_1_25 consume one position or FDposition
    * element.
    */
   public static List JiBX_binding_v06_unmarshal_1_26(List obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      // The loop stops at the first child that is neither kind of position, for example at the
      // positions end tag.
      while (JiBX_binding_v06_test_1_22(ctx)) {
         Position position = JiBX_binding_v06_newinstance_1_22(null, ctx);
         position = JiBX_binding_v06_unmarshal_1_25(position, ctx);
         obj.add(position);
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Reads a v06 CAN body: optional Signal, a required positions wrapper, a required canFD element
    * and an optional table.
    */
   public static CanSignal JiBX_binding_v06_unmarshal_1_27(CanSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v06_test_1_20(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v06_unmarshal_1_20(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      // positions is required: parsePastStartTag throws if the next element is not positions. An
      // empty <positions/> gives an empty list, not null.
      ctx.parsePastStartTag(null, "positions");
      List positions = JiBX_binding_v01_newinstance_1_3(obj.getRawPositionList(), ctx);
      positions = JiBX_binding_v06_unmarshal_1_26(positions, ctx);
      obj.setRawPositionList(positions);
      ctx.parsePastCurrentEndTag(null, "positions");
      
      // canFD is required and parsed as a primitive boolean.
      val = ctx.parseElementText(null, "canFD");
      val = WhitespaceConversions.trim(val);
      obj.setCanfd(Utility.parseBoolean(val));
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes a CAN position body in the order the CAN position reader reads it, with senderName
    * only when set.
    */
   public static void JiBX_binding_v06_marshal_1_27(CanPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "startBit", Utility.serializeInt(obj.getStartBit())).element(0, "message",
         obj.getMessage());
      if (obj.getSenderName() != null) {
         ctx.element(0, "senderName", obj.getSenderName());
      }
      ctx.element(0, "canID", Utility.serializeInt(obj.getCanID())).element(0, "cantype",
         _de_braveto_bpng_client_dbsignal_can_CanType_jibx_serialize(obj.getCantype()));
      ctx.popObject();
   }
   /**
    * Writes the CAN position children followed by pduID.
    */
   public static void JiBX_binding_v06_marshal_1_28(CanFDPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      JiBX_binding_v06_marshal_1_27(obj, ctx);
      // pduID goes through serializeLong, so the value is written as plain decimal text.
      ctx.element(0, "pduID", Utility.serializeLong(obj.getPduID()));
      ctx.popObject();
   }
   /**
    * Writes a tag for each alternative that the Position reports as set, position first and then
    * FDposition.
    */
   public static void JiBX_binding_v06_marshal_1_29(Position obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = obj.ifCanPosition();
         if (test) {
            CanPositionField canPosition = obj.getCanPosition();
            ctx.startTag(0, "position");
            JiBX_binding_v06_marshal_1_27(canPosition, ctx);
            ctx.endTag(0, "position");
         }
      }
      
      {
         // A Position filled by unmarshal_1_25 has only one alternative read, so normally one
         // element comes out per Position.
         boolean test = obj.ifCanFDPosition();
         if (test) {
            CanFDPositionField canFDPosition = obj.getCanFDPosition();
            ctx.startTag(0, "FDposition");
            JiBX_binding_v06_marshal_1_28(canFDPosition, ctx);
            ctx.endTag(0, "FDposition");
         }
      }
      ctx.popObject();
   }
   /**
    * Items get no extra wrapper because marshal_1_29 writes the position or FDposition tag itself.
    */
   public static void JiBX_binding_v06_marshal_1_30(List obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Iterator iter = obj.iterator();
      while (iter.hasNext()) {
         Position item = (Position)iter.next();
         JiBX_binding_v06_marshal_1_29(item, ctx);
      }
      ctx.popObject();
   }
   /**
    * Writes a v06 CAN body in reader order.
    */
   public static void JiBX_binding_v06_marshal_1_31(CanSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v06_marshal_1_20(signal, ctx);
      }
      // positions is written unconditionally, so the raw position list must be non-null; an empty
      // list gives an empty positions element.
      ctx.startTag(0, "positions");
      List positions = obj.getRawPositionList();
      JiBX_binding_v06_marshal_1_30(positions, ctx);
      ctx.endTag(0, "positions");
      ctx.element(0, "canFD", Utility.serializeBoolean(obj.isCanfd()));
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      ctx.popObject();
   }
   /**
    * Content test for a v06 LIN body: Signal content, positions or table.
    */
   public static boolean JiBX_binding_v06_test_1_31(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_20(ctx) || ((IUnmarshallingContext)ctx).isAt(null, "positions") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
   }
   /**
    * Returns the given LinPositionField, or a new one.
    */
   public static LinPositionField JiBX_binding_v06_newinstance_1_31(LinPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new LinPositionField() : obj;
   }
   /**
    * A LIN position holds startBit, message, optional senderName and a required linID.
    */
   public static LinPositionField JiBX_binding_v06_unmarshal_1_31(LinPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.parseElementText(null, "startBit");
      val = WhitespaceConversions.trim(val);
      obj.setStartBit(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      
      obj.setSenderName(ctx.parseElementText(null, "senderName", null));
      
      // linID is a required, trimmed int.
      val = ctx.parseElementText(null, "linID");
      val = WhitespaceConversions.trim(val);
      obj.setLinID(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   /**
    * LIN positions use only the plain position tag. Each one becomes a LinPositionField directly
    * in the list, with no Position wrapper, unlike the CAN positions.
    */
   public static List JiBX_binding_v06_unmarshal_1_32(List obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      while (((IUnmarshallingContext)ctx).isAt(null, "position")) {
         ctx.parsePastStartTag(null, "position");
         LinPositionField field = JiBX_binding_v06_newinstance_1_31(null, ctx);
         field = JiBX_binding_v06_unmarshal_1_31(field, ctx);
         ctx.parsePastCurrentEndTag(null, "position");
         obj.add(field);
      }
      ctx.popObject();
      return obj;
   }
   /**
    * v06 LIN body: optional Signal, required positions and an optional table. It has no canFD
    * element.
    */
   public static LinSignal JiBX_binding_v06_unmarshal_1_33(LinSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v06_test_1_20(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v06_unmarshal_1_20(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      // Positions go into the plain position list, not a raw list, and a missing positions element
      // throws.
      ctx.parsePastStartTag(null, "positions");
      List positions = JiBX_binding_v01_newinstance_1_3(obj.getPositionList(), ctx);
      positions = JiBX_binding_v06_unmarshal_1_32(positions, ctx);
      obj.setPositionList(positions);
      ctx.parsePastCurrentEndTag(null, "positions");
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes a LIN position in reader order, with senderName only when set.
    */
   public static void JiBX_binding_v06_marshal_1_33(LinPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "startBit", Utility.serializeInt(obj.getStartBit())).element(0, "message",
         obj.getMessage());
      if (obj.getSenderName() != null) {
         ctx.element(0, "senderName", obj.getSenderName());
      }
      ctx.element(0, "linID", Utility.serializeInt(obj.getLinID()));
      ctx.popObject();
   }
   /**
    * Each item is cast to LinPositionField and wrapped in a position element; any other item type
    * throws ClassCastException.
    */
   public static void JiBX_binding_v06_marshal_1_34(List obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Iterator iter = obj.iterator();
      while (iter.hasNext()) {
         LinPositionField item = (LinPositionField)iter.next();
         ctx.startTag(0, "position");
         JiBX_binding_v06_marshal_1_33(item, ctx);
         ctx.endTag(0, "position");
      }
      ctx.popObject();
   }
   /**
    * Writes the v06 LIN body; the position list must be non-null because positions is always
    * written.
    */
   public static void JiBX_binding_v06_marshal_1_35(LinSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v06_marshal_1_20(signal, ctx);
      }
      ctx.startTag(0, "positions");
      List positions = obj.getPositionList();
      JiBX_binding_v06_marshal_1_34(positions, ctx);
      ctx.endTag(0, "positions");
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      ctx.popObject();
   }
   /**
    * Content test for a v06 FlexRay body, which adds updateBitAvailable.
    */
   public static boolean JiBX_binding_v06_test_1_35(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_20(ctx) || ((IUnmarshallingContext)ctx).isAt(null, "positions") || ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable") || ctx.isAt(null, "updateBitAvailable");
   }
   /**
    * Returns the given FlexRayPositionField, or a new one.
    */
   public static FlexRayPositionField JiBX_binding_v06_newinstance_1_35(FlexRayPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new FlexRayPositionField() : obj;
   }
   /**
    * A FlexRay position holds startBit, message, optional senderName, baseCycle, cycleRepetition,
    * slot, flexRayType and an optional updateBit.
    */
   public static FlexRayPositionField JiBX_binding_v06_unmarshal_1_35(FlexRayPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.parseElementText(null, "startBit");
      val = WhitespaceConversions.trim(val);
      obj.setStartBit(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      
      obj.setSenderName(ctx.parseElementText(null, "senderName", null));
      
      val = ctx.parseElementText(null, "baseCycle");
      val = WhitespaceConversions.trim(val);
      obj.setBaseCycle(Utility.parseByte(val));
      
      val = ctx.parseElementText(null, "cycleRepetition");
      val = WhitespaceConversions.trim(val);
      obj.setCycleRepetition(val == null ? null : RepetitionType._jibx_deserialize(val));
      
      val = ctx.parseElementText(null, "slot");
      val = WhitespaceConversions.trim(val);
      obj.setSlot(Utility.parseInt(val));
      
      // flexRayType comes last among the required fields here, whereas the v01 FlexRay body puts
      // it first; the writer keeps this position order.
      val = ctx.parseElementText(null, "flexRayType");
      val = WhitespaceConversions.trim(val);
      obj.setFlexRayType(val == null ? null : FlexRayType._jibx_deserialize(val));
      
      // updateBit moved into the position in v06. It is a nullable Integer, so absence gives null.
      val = ctx.parseElementText(null, "updateBit", null);
      val = WhitespaceConversions.trim(val);
      obj.setUpdateBit(val == null ? null : new Integer(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Reads position elements as FlexRayPositionField items until a different tag is reached.
    */
   public static List JiBX_binding_v06_unmarshal_1_36(List obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      while (((IUnmarshallingContext)ctx).isAt(null, "position")) {
         ctx.parsePastStartTag(null, "position");
         FlexRayPositionField field = JiBX_binding_v06_newinstance_1_35(null, ctx);
         field = JiBX_binding_v06_unmarshal_1_35(field, ctx);
         ctx.parsePastCurrentEndTag(null, "position");
         obj.add(field);
      }
      ctx.popObject();
      return obj;
   }
   /**
    * v06 FlexRay body: optional Signal, required positions, optional table, then the optional
    * updateBitAvailable flag.
    */
   public static FlexRaySignal JiBX_binding_v06_unmarshal_1_37(FlexRaySignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v06_test_1_20(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v06_unmarshal_1_20(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      // v06 stores bare FlexRayPositionField items in the plain position list; the v07 reader uses
      // Position wrappers instead.
      ctx.parsePastStartTag(null, "positions");
      List positions = JiBX_binding_v01_newinstance_1_3(obj.getPositionList(), ctx);
      positions = JiBX_binding_v06_unmarshal_1_36(positions, ctx);
      obj.setPositionList(positions);
      ctx.parsePastCurrentEndTag(null, "positions");
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      
      // updateBitAvailable defaults to false when absent, as in v04.
      val = ctx.parseElementText(null, "updateBitAvailable", "false");
      val = WhitespaceConversions.trim(val);
      obj.setUpdateBitAvailable(Utility.parseBoolean(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes a FlexRay position in reader order, with senderName and updateBit only when set.
    */
   public static void JiBX_binding_v06_marshal_1_37(FlexRayPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "startBit", Utility.serializeInt(obj.getStartBit())).element(0, "message",
         obj.getMessage());
      if (obj.getSenderName() != null) {
         ctx.element(0, "senderName", obj.getSenderName());
      }
      // baseCycle, cycleRepetition, slot and flexRayType are always written, matching their
      // required reads.
      ctx.element(0, "baseCycle", Utility.serializeByte(obj.getBaseCycle())).element(0,
         "cycleRepetition", RepetitionType._jibx_serialize(obj.getCycleRepetition())).element(0, "slot",
         Utility.serializeInt(obj.getSlot())).element(0, "flexRayType",
         FlexRayType._jibx_serialize(obj.getFlexRayType()));
      if (obj.getUpdateBit() != null) {
         ctx.element(0, "updateBit", obj.getUpdateBit().toString());
      }
      ctx.popObject();
   }
   /**
    * Wraps each FlexRayPositionField in a position element; any other item type throws
    * ClassCastException.
    */
   public static void JiBX_binding_v06_marshal_1_38(List obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Iterator iter = obj.iterator();
      while (iter.hasNext()) {
         FlexRayPositionField item = (FlexRayPositionField)iter.next();
         ctx.startTag(0, "position");
         JiBX_binding_v06_marshal_1_37(item, ctx);
         ctx.endTag(0, "position");
      }
      ctx.popObject();
   }
   /**
    * Writes the v06 FlexRay body; the position list must be non-null, and the flag is written only
    * when true.
    */
   public static void JiBX_binding_v06_marshal_1_39(FlexRaySignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v06_marshal_1_20(signal, ctx);
      }
      ctx.startTag(0, "positions");
      List positions = obj.getPositionList();
      JiBX_binding_v06_marshal_1_38(positions, ctx);
      ctx.endTag(0, "positions");
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      boolean updateBitAvailable = obj.isUpdateBitAvailable();
      if (updateBitAvailable) {
         ctx.element(0, "updateBitAvailable", Utility.serializeBoolean(updateBitAvailable));
      }
      ctx.popObject();
   }
   /**
    * A v06 input body holds only a Signal, so the content test is the v06 Signal test.
    */
   public static boolean JiBX_binding_v06_test_1_39(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_20(ctx);
   }
   /**
    * An AnalogInput in v06 carries only the v06 Signal, which has no startBit.
    */
   public static AnalogInput JiBX_binding_v06_unmarshal_1_39(AnalogInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v06_test_1_20(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v06_unmarshal_1_20(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v06 Signal of an analog input when present.
    */
   public static void JiBX_binding_v06_marshal_1_40(AnalogInput obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v06_marshal_1_20(signal, ctx);
      }
      ctx.popObject();
   }
   /**
    * A DigitalInput in v06 carries only the v06 Signal.
    */
   public static DigitalInput JiBX_binding_v06_unmarshal_1_40(DigitalInput obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v06_test_1_20(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v06_unmarshal_1_20(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v06 Signal of a digital input when present.
    */
   public static void JiBX_binding_v06_marshal_1_41(DigitalInput obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v06_marshal_1_20(signal, ctx);
      }
      ctx.popObject();
   }
   /**
    * Returns the given EthernetSignal, or a new one.
    */
   public static EthernetSignal JiBX_binding_v06_newinstance_1_42(EthernetSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new EthernetSignal() : obj;
   }
   /**
    * Reads the required int id attribute of an Ethernet signal.
    */
   public static EthernetSignal JiBX_binding_v06_unmarshalAttr_1_42(EthernetSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.attributeText(null, "id");
      val = WhitespaceConversions.trim(val);
      obj.setId(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the Ethernet signal's id attribute before any child content.
    */
   public static void JiBX_binding_v06_marshalAttr_1_42(EthernetSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.attribute(0, "id", Utility.serializeInt(obj.getId()));
      ctx.popObject();
   }
   /**
    * True at any of the four Ethernet position tags; this test drives the Ethernet positions loop.
    */
   public static boolean JiBX_binding_v06_test_1_43(UnmarshallingContext ctx)
   throws JiBXException {
      return ((IUnmarshallingContext)ctx).isAt(null, "position") || ((IUnmarshallingContext)ctx).isAt(null, "IPDUposition") || ((IUnmarshallingContext)ctx).isAt(null, "SPDUposition") || ((IUnmarshallingContext)ctx).isAt(null, "SOMEIPposition");
   }
   /**
    * Returns the given EthernetPositionField, or a new one.
    */
   public static EthernetPositionField JiBX_binding_v06_newinstance_1_43(EthernetPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new EthernetPositionField() : obj;
   }
   /**
    * Reads the shared Ethernet position elements in a fixed order. The IPDU, SPDU and SOME/IP
    * readers reuse it before reading their own trailing elements.
    */
   public static EthernetPositionField JiBX_binding_v06_unmarshal_1_43(EthernetPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      val = ctx.parseElementText(null, "startBit");
      val = WhitespaceConversions.trim(val);
      obj.setStartBit(Utility.parseInt(val));
      
      obj.setMessage(ctx.parseElementText(null, "message"));
      
      obj.setSenderName(ctx.parseElementText(null, "senderName", null));
      
      // Source MAC and IP are required and kept untrimmed, while the destination addresses are
      // optional and null when absent.
      obj.setSourceMac(ctx.parseElementText(null, "sourceMac"));
      
      obj.setDestinationMac(ctx.parseElementText(null, "destinationMac", null));
      
      obj.setSourceIp(ctx.parseElementText(null, "sourceIp"));
      
      obj.setDestinationIp(ctx.parseElementText(null, "destinationIp", null));
      
      // sourcePort is a required int.
      val = ctx.parseElementText(null, "sourcePort");
      val = WhitespaceConversions.trim(val);
      obj.setSourcePort(Utility.parseInt(val));
      
      // destinationPort falls back to "0" when absent, and the writer leaves out 0. So a missing
      // port reads as 0 and is left out again on output.
      val = ctx.parseElementText(null, "destinationPort", "0");
      val = WhitespaceConversions.trim(val);
      obj.setDestinationPort(Utility.parseInt(val));
      
      // ipProtocol is resolved with valueOf, so the text must be a constant's exact Java name.
      // Unknown text raises IllegalArgumentException.
      val = ctx.parseElementText(null, "ipProtocol");
      val = WhitespaceConversions.trim(val);
      obj.setIpProtocol(val == null ? null : IpProtocolType.valueOf(val));
      
      // hasVlanID is required even when false.
      val = ctx.parseElementText(null, "hasVlanID");
      val = WhitespaceConversions.trim(val);
      obj.setHasVlanID(Utility.parseBoolean(val));
      
      // vlanID is required and parsed as a short. For example, 4095 fits, while 40000 is rejected
      // by Utility.parseShort.
      val = ctx.parseElementText(null, "vlanID");
      val = WhitespaceConversions.trim(val);
      obj.setVlanID(Utility.parseShort(val));
      ctx.popObject();
      return obj;
   }
   public static EthernetIPDUPositionField JiBX_binding_v06_newinstance_1_44(EthernetIPDUPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new EthernetIPDUPositionField() : obj;
   }
   /**
    * An IPDUposition is the shared Ethernet position read on the same object, followed by a
    * required int pduID.
    */
   public static EthernetIPDUPositionField JiBX_binding_v06_unmarshal_1_44(EthernetIPDUPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      JiBX_binding_v06_unmarshal_1_43(obj, ctx);
      
      // pduID is trimmed and parsed as an int, although the writer uses serializeLong.
      val = ctx.parseElementText(null, "pduID");
      val = WhitespaceConversions.trim(val);
      obj.setPduID(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   public static EthernetSPDUPositionField JiBX_binding_v06_newinstance_1_45(EthernetSPDUPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new EthernetSPDUPositionField() : obj;
   }
   /**
    * An SPDUposition is the shared Ethernet position followed by a required int messageID.
    */
   public static EthernetSPDUPositionField JiBX_binding_v06_unmarshal_1_45(EthernetSPDUPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      JiBX_binding_v06_unmarshal_1_43(obj, ctx);
      
      val = ctx.parseElementText(null, "messageID");
      val = WhitespaceConversions.trim(val);
      obj.setMessageID(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   public static EthernetSOMEIPPositionField JiBX_binding_v06_newinstance_1_46(EthernetSOMEIPPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new EthernetSOMEIPPositionField() : obj;
   }
   /**
    * A SOMEIPposition is the shared Ethernet position followed by a required serviceID and
    * methodEventID, both ints.
    */
   public static EthernetSOMEIPPositionField JiBX_binding_v06_unmarshal_1_46(EthernetSOMEIPPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      JiBX_binding_v06_unmarshal_1_43(obj, ctx);
      
      val = ctx.parseElementText(null, "serviceID");
      val = WhitespaceConversions.trim(val);
      obj.setServiceID(Utility.parseInt(val));
      
      val = ctx.parseElementText(null, "methodEventID");
      val = WhitespaceConversions.trim(val);
      obj.setMethodEventID(Utility.parseInt(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Fills one Position from the current Ethernet position element. The tags are tried in the
    * order position, IPDUposition, SPDUposition, SOMEIPposition, and only the matching field is
    * set.
    */
   public static Position JiBX_binding_v06_unmarshal_1_47(Position obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      
      // each call reads only one of the alternative position elements
      if (((IUnmarshallingContext)ctx).isAt(null, "position")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "position");
         EthernetPositionField ethPosition;
         if (test) {
            ctx.parsePastStartTag(null, "position");
            ethPosition = JiBX_binding_v06_newinstance_1_43(obj.getEthPosition(), ctx);
            ethPosition = JiBX_binding_v06_unmarshal_1_43(ethPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "position");
            obj.setEthPosition(ethPosition);
         } else {
            obj.setEthPosition((EthernetPositionField)null);
         }
      } else if (((IUnmarshallingContext)ctx).isAt(null, "IPDUposition")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "IPDUposition");
         EthernetIPDUPositionField ethIPDUPosition;
         if (test) {
            ctx.parsePastStartTag(null, "IPDUposition");
            ethIPDUPosition = JiBX_binding_v06_newinstance_1_44(obj.getEthIPDUPosition(), ctx);
            ethIPDUPosition = JiBX_binding_v06_unmarshal_1_44(ethIPDUPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "IPDUposition");
            obj.setEthIPDUPosition(ethIPDUPosition);
         } else {
            obj.setEthIPDUPosition((EthernetIPDUPositionField)null);
         }
      } else if (((IUnmarshallingContext)ctx).isAt(null, "SPDUposition")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "SPDUposition");
         EthernetSPDUPositionField ethSPDUPosition;
         if (test) {
            ctx.parsePastStartTag(null, "SPDUposition");
            ethSPDUPosition = JiBX_binding_v06_newinstance_1_45(obj.getEthSPDUPosition(), ctx);
            ethSPDUPosition = JiBX_binding_v06_unmarshal_1_45(ethSPDUPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "SPDUposition");
            obj.setEthSPDUPosition(ethSPDUPosition);
         } else {
            obj.setEthSPDUPosition((EthernetSPDUPositionField)null);
         }
      } else if (((IUnmarshallingContext)ctx).isAt(null, "SOMEIPposition")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "SOMEIPposition");
         EthernetSOMEIPPositionField ethSomeIPPosition;
         if (test) {
            ctx.parsePastStartTag(null, "SOMEIPposition");
            ethSomeIPPosition = JiBX_binding_v06_newinstance_1_46(obj.getEthSomeIPPosition(), ctx);
            ethSomeIPPosition = JiBX_binding_v06_unmarshal_1_46(ethSomeIPPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "SOMEIPposition");
            obj.setEthSomeIPPosition(ethSomeIPPosition);
         } else {
            obj.setEthSomeIPPosition((EthernetSOMEIPPositionField)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Each pass creates a fresh Position and reads one Ethernet position element into it.
    */
   public static List JiBX_binding_v06_unmarshal_1_48(List obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      // The loop ends at the first child that is none of the four Ethernet position tags.
      while (JiBX_binding_v06_test_1_43(ctx)) {
         Position position = JiBX_binding_v06_newinstance_1_22(null, ctx);
         position = JiBX_binding_v06_unmarshal_1_47(position, ctx);
         obj.add(position);
      }
      ctx.popObject();
      return obj;
   }
   /**
    * v06 Ethernet body: optional Signal, required positions and an optional table.
    */
   public static EthernetSignal JiBX_binding_v06_unmarshal_1_49(EthernetSignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = JiBX_binding_v06_test_1_20(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v06_unmarshal_1_20(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      // Positions are stored as Position wrappers in the raw position list, and a missing
      // positions element throws.
      ctx.parsePastStartTag(null, "positions");
      List positions = JiBX_binding_v01_newinstance_1_3(obj.getRawPositionList(), ctx);
      positions = JiBX_binding_v06_unmarshal_1_48(positions, ctx);
      obj.setRawPositionList(positions);
      ctx.parsePastCurrentEndTag(null, "positions");
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the shared Ethernet position elements in the order the reader expects.
    */
   public static void JiBX_binding_v06_marshal_1_49(EthernetPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      ctx.element(0, "startBit", Utility.serializeInt(obj.getStartBit())).element(0, "message",
         obj.getMessage());
      if (obj.getSenderName() != null) {
         ctx.element(0, "senderName", obj.getSenderName());
      }
      ctx.element(0, "sourceMac", obj.getSourceMac());
      if (obj.getDestinationMac() != null) {
         ctx.element(0, "destinationMac", obj.getDestinationMac());
      }
      ctx.element(0, "sourceIp", obj.getSourceIp());
      if (obj.getDestinationIp() != null) {
         ctx.element(0, "destinationIp", obj.getDestinationIp());
      }
      // sourcePort is always written, matching its required read.
      ctx.element(0, "sourcePort", Utility.serializeInt(obj.getSourcePort()));
      {
         // A destinationPort of 0 is left out; the reader's "0" default restores it.
         int destinationPort = obj.getDestinationPort();
         if (destinationPort != 0) {
            ctx.element(0, "destinationPort", Utility.serializeInt(destinationPort));
         }
      }
      // ipProtocol must be non-null and is written as the constant's Java name, which the reader's
      // valueOf turns back into the constant.
      ctx.element(0, "ipProtocol", obj.getIpProtocol().name()).element(0, "hasVlanID",
         Utility.serializeBoolean(obj.isHasVlanID())).element(0, "vlanID",
         Utility.serializeShort(obj.getVlanID()));
      ctx.popObject();
   }
   /**
    * Writes the shared Ethernet position elements, then pduID.
    */
   public static void JiBX_binding_v06_marshal_1_50(EthernetIPDUPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      JiBX_binding_v06_marshal_1_49(obj, ctx);
      ctx.element(0, "pduID", Utility.serializeLong(obj.getPduID()));
      ctx.popObject();
   }
   /**
    * Writes the shared Ethernet position elements, then messageID.
    */
   public static void JiBX_binding_v06_marshal_1_51(EthernetSPDUPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      JiBX_binding_v06_marshal_1_49(obj, ctx);
      ctx.element(0, "messageID", Utility.serializeInt(obj.getMessageID()));
      ctx.popObject();
   }
   /**
    * Writes the shared Ethernet position elements, then serviceID and methodEventID.
    */
   public static void JiBX_binding_v06_marshal_1_52(EthernetSOMEIPPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      JiBX_binding_v06_marshal_1_49(obj, ctx);
      ctx.element(0, "serviceID", Utility.serializeInt(obj.getServiceID())).element(0,
         "methodEventID", Utility.serializeInt(obj.getMethodEventID()));
      ctx.popObject();
   }
   /**
    * Writes a tag for each Ethernet alternative that the Position reports as set, in the same
    * order in which the reader tries them.
    */
   public static void JiBX_binding_v06_marshal_1_53(Position obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = obj.ifEthPosition();
         if (test) {
            EthernetPositionField ethPosition = obj.getEthPosition();
            ctx.startTag(0, "position");
            JiBX_binding_v06_marshal_1_49(ethPosition, ctx);
            ctx.endTag(0, "position");
         }
      }
      
      {
         boolean test = obj.ifEthIPDUPosition();
         if (test) {
            EthernetIPDUPositionField ethIPDUPosition = obj.getEthIPDUPosition();
            ctx.startTag(0, "IPDUposition");
            JiBX_binding_v06_marshal_1_50(ethIPDUPosition, ctx);
            ctx.endTag(0, "IPDUposition");
         }
      }
      
      {
         boolean test = obj.ifEthSPDUPosition();
         if (test) {
            EthernetSPDUPositionField ethSPDUPosition = obj.getEthSPDUPosition();
            ctx.startTag(0, "SPDUposition");
            JiBX_binding_v06_marshal_1_51(ethSPDUPosition, ctx);
            ctx.endTag(0, "SPDUposition");
         }
      }
      
      {
         boolean test = obj.ifEthSomeIPPosition();
         if (test) {
            EthernetSOMEIPPositionField ethSomeIPPosition = obj.getEthSomeIPPosition();
            ctx.startTag(0, "SOMEIPposition");
            JiBX_binding_v06_marshal_1_52(ethSomeIPPosition, ctx);
            ctx.endTag(0, "SOMEIPposition");
         }
      }
      ctx.popObject();
   }
   /**
    * Positions get no extra wrapper because marshal_1_53 writes each alternative's tag.
    */
   public static void JiBX_binding_v06_marshal_1_54(List obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Iterator iter = obj.iterator();
      while (iter.hasNext()) {
         Position item = (Position)iter.next();
         JiBX_binding_v06_marshal_1_53(item, ctx);
      }
      ctx.popObject();
   }
   /**
    * Writes the v06 Ethernet body; the raw position list must be non-null because positions is
    * always written.
    */
   public static void JiBX_binding_v06_marshal_1_55(EthernetSignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v06_marshal_1_20(signal, ctx);
      }
      ctx.startTag(0, "positions");
      List positions = obj.getRawPositionList();
      JiBX_binding_v06_marshal_1_54(positions, ctx);
      ctx.endTag(0, "positions");
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      ctx.popObject();
   }
   /**
    * Content test for a CAN position: true at any of its five child elements.
    */
   public static boolean JiBX_binding_v06_test_1_55(UnmarshallingContext ctx)
   throws JiBXException {
      return ctx.isAt(null, "startBit") || ctx.isAt(null, "message") || ctx.isAt(null, "senderName") || ctx.isAt(null, "canID") || ctx.isAt(null, "cantype");
   }
   /**
    * Content test for an FDposition: the CAN position elements plus pduID.
    */
   public static boolean JiBX_binding_v06_test_1_56(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_55(ctx) || ctx.isAt(null, "pduID");
   }
   /**
    * Content test for a LIN position: its four child elements.
    */
   public static boolean JiBX_binding_v06_test_1_57(UnmarshallingContext ctx)
   throws JiBXException {
      return ctx.isAt(null, "startBit") || ctx.isAt(null, "message") || ctx.isAt(null, "senderName") || ctx.isAt(null, "linID");
   }
   /**
    * Content test for a FlexRay position: all eight of its child elements, including the optional
    * ones.
    */
   public static boolean JiBX_binding_v06_test_1_58(UnmarshallingContext ctx)
   throws JiBXException {
      return ctx.isAt(null, "startBit") || ctx.isAt(null, "message") || ctx.isAt(null, "senderName") || ctx.isAt(null, "baseCycle") || ctx.isAt(null, "cycleRepetition") || ctx.isAt(null, "slot") || ctx.isAt(null, "flexRayType") || ctx.isAt(null, "updateBit");
   }
   /**
    * Content test for an Ethernet position: true at any of its twelve child elements.
    */
   public static boolean JiBX_binding_v06_test_1_59(UnmarshallingContext ctx)
   throws JiBXException {
      return ctx.isAt(null, "startBit") || ctx.isAt(null, "message") || ctx.isAt(null, "senderName") || ctx.isAt(null, "sourceMac") || ctx.isAt(null, "destinationMac") || ctx.isAt(null, "sourceIp") || ctx.isAt(null, "destinationIp") || ctx.isAt(null, "sourcePort") || ctx.isAt(null, "destinationPort") || ctx.isAt(null, "ipProtocol") || ctx.isAt(null, "hasVlanID") || ctx.isAt(null, "vlanID");
   }
   /**
    * IPDU content test: the Ethernet position elements plus pduID.
    */
   public static boolean JiBX_binding_v06_test_1_60(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_59(ctx) || ctx.isAt(null, "pduID");
   }
   /**
    * SPDU content test: the Ethernet position elements plus messageID.
    */
   public static boolean JiBX_binding_v06_test_1_61(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_59(ctx) || ctx.isAt(null, "messageID");
   }
   /**
    * SOME/IP content test: the Ethernet position elements plus serviceID and methodEventID.
    */
   public static boolean JiBX_binding_v06_test_1_62(UnmarshallingContext ctx)
   throws JiBXException {
      return JiBX_binding_v06_test_1_59(ctx) || ctx.isAt(null, "serviceID") || ctx.isAt(null, "methodEventID");
   }
   /**
    * Returns the given FlexRayPduPositionField, or a new one.
    */
   public static FlexRayPduPositionField JiBX_binding_v07_newinstance_1_62(FlexRayPduPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      return obj == null ? new FlexRayPduPositionField() : obj;
   }
   /**
    * A FlexRay PDU position is the FlexRay position element set followed by the required pduID.
    */
   public static FlexRayPduPositionField JiBX_binding_v07_unmarshal_1_62(FlexRayPduPositionField obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushTrackedObject(obj);
      // The v06 FlexRay position reader runs on the same object, so the PDU field type is read
      // through the FlexRayPositionField reader.
      JiBX_binding_v06_unmarshal_1_35(obj, ctx);
      
      val = ctx.parseElementText(null, "pduID");
      val = WhitespaceConversions.trim(val);
      // pduID is parsed as a long here, while the CAN and Ethernet PDU readers parse it as an int.
      // For example, 4294967296 is accepted only by this reader.
      obj.setPduID(Utility.parseLong(val));
      ctx.popObject();
      return obj;
   }
   /**
    * True at either a plain FlexRay position or a PduPosition; this test drives the v07 positions
    * loop.
    */
   public static boolean JiBX_binding_v07_test_1_63(UnmarshallingContext ctx)
   throws JiBXException {
      return ((IUnmarshallingContext)ctx).isAt(null, "position") || ((IUnmarshallingContext)ctx).isAt(null, "PduPosition");
   }
   /**
    * Fills one Position from the current FlexRay element: position fills the plain field and
    * PduPosition fills the PDU field.
    */
   public static Position JiBX_binding_v07_unmarshal_1_63(Position obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      
      // each call reads only one of the alternative position elements
      if (((IUnmarshallingContext)ctx).isAt(null, "position")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "position");
         FlexRayPositionField flexRayPosition;
         if (test) {
            ctx.parsePastStartTag(null, "position");
            flexRayPosition = JiBX_binding_v06_newinstance_1_35(obj.getFlexRayPosition(), ctx);
            flexRayPosition = JiBX_binding_v06_unmarshal_1_35(flexRayPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "position");
            obj.setFlexRayPosition(flexRayPosition);
         } else {
            obj.setFlexRayPosition((FlexRayPositionField)null);
         }
      } else if (((IUnmarshallingContext)ctx).isAt(null, "PduPosition")) {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "PduPosition");
         FlexRayPduPositionField flexRayPduPosition;
         if (test) {
            ctx.parsePastStartTag(null, "PduPosition");
            flexRayPduPosition = JiBX_binding_v07_newinstance_1_62(obj.getFlexRayPduPosition(), ctx);
            flexRayPduPosition = JiBX_binding_v07_unmarshal_1_62(flexRayPduPosition, ctx);
            ctx.parsePastCurrentEndTag(null, "PduPosition");
            obj.setFlexRayPduPosition(flexRayPduPosition);
         } else {
            obj.setFlexRayPduPosition((FlexRayPduPositionField)null);
         }
      }
      ctx.popObject();
      return obj;
   }
   /**
    * Each pass creates a fresh Position and reads one position or PduPosition element into it.
    */
   public static List JiBX_binding_v07_unmarshal_1_64(List obj, UnmarshallingContext ctx)
   throws JiBXException {
      ctx.pushTrackedObject(obj);
      // The loop stops at the first child with neither tag, normally the positions end tag.
      while (JiBX_binding_v07_test_1_63(ctx)) {
         Position position = JiBX_binding_v06_newinstance_1_22(null, ctx);
         position = JiBX_binding_v07_unmarshal_1_63(position, ctx);
         obj.add(position);
      }
      ctx.popObject();
      return obj;
   }
   /**
    * v07 FlexRay body: as v06, but positions may hold plain and PDU FlexRay positions.
    */
   public static FlexRaySignal JiBX_binding_v07_unmarshal_1_65(FlexRaySignal obj, UnmarshallingContext ctx)
   throws JiBXException {
      String val;
      ctx.pushObject(obj);
      {
         // The v07 FlexRay body uses the v06 Signal layout, so startBit is read per position, not
         // per signal.
         boolean test = JiBX_binding_v06_test_1_20(ctx);
         Signal signal;
         if (test) {
            signal = JiBX_binding_v01_newinstance_1_0(obj.getSignal(), ctx);
            signal = JiBX_binding_v06_unmarshal_1_20(signal, ctx);
            obj.setSignal(signal);
         } else {
            obj.setSignal((Signal)null);
         }
      }
      
      ctx.parsePastStartTag(null, "positions");
      // v06 keeps bare FlexRayPositionField items in the plain position list, while v07 keeps
      // Position wrappers in the raw position list.
      List positions = JiBX_binding_v01_newinstance_1_3(obj.getRawPositionList(), ctx);
      positions = JiBX_binding_v07_unmarshal_1_64(positions, ctx);
      obj.setRawPositionList(positions);
      ctx.parsePastCurrentEndTag(null, "positions");
      
      {
         boolean test = ((IUnmarshallingContext)ctx).isAt(null, "valueDescriptionTable");
         ValueDescriptionTable table;
         if (test) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            table = JiBX_binding_v01_newinstance_1_2(obj.getValueDescriptionTable(), ctx);
            table = JiBX_binding_v01_unmarshal_1_6(table, ctx);
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
            obj.setValueDescriptionTable(table);
         } else {
            obj.setValueDescriptionTable((ValueDescriptionTable)null);
         }
      }
      
      // updateBitAvailable is optional and defaults to false, as in v04 and v06.
      val = ctx.parseElementText(null, "updateBitAvailable", "false");
      val = WhitespaceConversions.trim(val);
      obj.setUpdateBitAvailable(Utility.parseBoolean(val));
      ctx.popObject();
      return obj;
   }
   /**
    * Writes the v06 FlexRay position elements, then pduID as decimal text.
    */
   public static void JiBX_binding_v07_marshal_1_65(FlexRayPduPositionField obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      JiBX_binding_v06_marshal_1_37(obj, ctx);
      ctx.element(0, "pduID", Utility.serializeLong(obj.getPduID()));
      ctx.popObject();
   }
   /**
    * Writes a position element for a set plain field and a PduPosition element for a set PDU
    * field, in that order.
    */
   public static void JiBX_binding_v07_marshal_1_66(Position obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      {
         boolean test = obj.ifFlexRayPosition();
         if (test) {
            FlexRayPositionField flexRayPosition = obj.getFlexRayPosition();
            ctx.startTag(0, "position");
            JiBX_binding_v06_marshal_1_37(flexRayPosition, ctx);
            ctx.endTag(0, "position");
         }
      }
      
      {
         boolean test = obj.ifFlexRayPduPosition();
         if (test) {
            FlexRayPduPositionField flexRayPduPosition = obj.getFlexRayPduPosition();
            ctx.startTag(0, "PduPosition");
            JiBX_binding_v07_marshal_1_65(flexRayPduPosition, ctx);
            ctx.endTag(0, "PduPosition");
         }
      }
      ctx.popObject();
   }
   /**
    * Positions get no extra wrapper because marshal_1_66 writes each alternative's tag.
    */
   public static void JiBX_binding_v07_marshal_1_67(List obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Iterator iter = obj.iterator();
      while (iter.hasNext()) {
         Position item = (Position)iter.next();
         JiBX_binding_v07_marshal_1_66(item, ctx);
      }
      ctx.popObject();
   }
   /**
    * Writes the v07 FlexRay body; the raw position list must be non-null, and the flag is written
    * only when true.
    */
   public static void JiBX_binding_v07_marshal_1_68(FlexRaySignal obj, MarshallingContext ctx)
   throws JiBXException {
      ctx.pushObject(obj);
      Signal signal = obj.getSignal();
      if (signal != null) {
         JiBX_binding_v06_marshal_1_20(signal, ctx);
      }
      ctx.startTag(0, "positions");
      List positions = obj.getRawPositionList();
      JiBX_binding_v07_marshal_1_67(positions, ctx);
      ctx.endTag(0, "positions");
      if (obj.getValueDescriptionTable() != null) {
         ValueDescriptionTable table = obj.getValueDescriptionTable();
         ctx.startTag(0, "valueDescriptionTable");
         JiBX_binding_v01_marshal_1_9(table, ctx);
         ctx.endTag(0, "valueDescriptionTable");
      }
      boolean updateBitAvailable = obj.isUpdateBitAvailable();
      if (updateBitAvailable) {
         ctx.element(0, "updateBitAvailable", Utility.serializeBoolean(updateBitAvailable));
      }
      ctx.popObject();
   }
   /**
    * FlexRay PDU position is the FlexRay position element set plus pduID.
    */
   public static boolean JiBX_binding_v07_test_1_69(UnmarshallingContext ctx)
   throws JiBXException {
      // Delegates to the FlexRay position test first, so it is true at any FlexRay position child
      // as well as at pduID.
      return JiBX_binding_v06_test_1_58(ctx) || ctx.isAt(null, "pduID");
   }
}
