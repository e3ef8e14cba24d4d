/*
 * Converts TSLConfiguration objects to and from XML element content through JiBX unmarshalling and
 * marshalling contexts. There is one reader and one writer for each layout from v01 to v08. Each
 * reader pushes the target instance on the context's object stack, pulls child elements, passes
 * the parsed text to the instance's setters and pops the instance again; each writer does the same
 * with getters and element output. The v01 to v07 readers accept their elements in any order, each
 * at most once, and check the required ones at the end. The v08 methods wrap the v07 pair and add
 * device codes plus nested Monitoring and Logger entries, which are read in a fixed order.
 */
package de.braveto.bpng.client.log.tsl.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX binding adapter methods for {@link TSLConfiguration}, with one
 * unmarshal/marshal pair per binding version.
 *
 */
public abstract class JiBX_binding_v01MungeAdapter
{
/**
 * Returns the given instance, or a new TSLConfiguration from the no-argument constructor when null
 * is passed. A caller can therefore either fill an existing object or let the reader create one.
 * The context argument is accepted for the shared factory signature but is not used here.
 */
public static TSLConfiguration JiBX_binding_v01_newinstance_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 if (a_instance == null) a_instance = new TSLConfiguration();
 return a_instance;
}
/**
 * Reads the two root attributes into the instance. Both lookups use null as their default, so an
 * absent attribute sets its property to null rather than leaving an earlier value in place.
 */
public static TSLConfiguration JiBX_binding_v01_unmarshalAttr_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 // Uses the tracked variant of the push, which lets the context attach source tracking to the
 // instance while its attributes are read. The popObject below must run before returning so the
 // context's object stack stays balanced.
 ctx.pushTrackedObject(a_instance);
 // backupArchive is matched only in the project namespace. The same local name with no namespace,
 // or in another namespace, is not found, and the property then becomes null.
 a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", 
"backupArchive", null));
 // schemaLocation is taken from the XML Schema instance namespace, so the document's xsi hint ends
 // up as a plain property of the configuration, which the attribute writer can emit again.
 a_instance.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", 
"schemaLocation", null));
 ctx.popObject();
 return a_instance;
}
/**
 * Reads the v01 element content: TSLVersion is the only optional element, and the other twelve are
 * required. The loop inspects child elements only and never passes an end tag, so the caller
 * handles the enclosing start and end tags.
 */
public static TSLConfiguration JiBX_binding_v01_unmarshal_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 // Makes the instance the current object of the context while its children are parsed; every path
 // out of the method that does not throw reaches the matching popObject.
 ctx.pushObject(a_instance);
 
 // One flag per element block below, indexed in block order: 13 blocks, so indexes 0 to 12. A flag
 // records that its element was seen and drives both the duplicate check and the check for missing
 // required elements after the loop.
 boolean[] done = new boolean[13];
 // Each pass tests the current position against every known element name. A match parses that
 // element and starts a fresh pass; a position matching none, such as an end tag or an unknown
 // element, breaks out. For example, the sequence TSLName, TSLActive, CANChannelStart takes three
 // matching passes (hitting the third, first and fourth blocks) and a fourth pass that breaks at
 // the end tag.
 while(true) {
 { // unmarshal required element TSLActive
 if (ctx.isAt(null, "TSLActive")) {
 // A second occurrence throws before its text is parsed, so the whole read fails instead of the
 // later value silently replacing the first.
 if (done[0]) ctx.throwNameException("Duplicate element ", null, "TSLActive");
 done[0] = true;
 // The text is trimmed before boolean parsing, so whitespace or line breaks around the value
 // inside the element do not make it invalid. Text that is not a boolean literal makes the parse
 // throw.
 a_instance.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLActive"))));
 // continue restarts the scan at the first block, which is what allows a later element in the
 // document to match an earlier block.
 continue;
 }
 }
 { // unmarshal optional element TSLVersion
 if (ctx.isAt(null, "TSLVersion")) {
 if (done[1]) ctx.throwNameException("Duplicate element ", null, "TSLVersion");
 done[1] = true;
 // TSLVersion is optional: when it is absent, its setter is never called, and the instance keeps
 // whatever version it already held.
 a_instance.setTslVersion(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLVersion"))));
 // Same restart as for every block: after one element is consumed, the next position is compared
 // against all names again, starting with TSLActive.
 continue;
 }
 }
 { // unmarshal required element TSLName
 if (ctx.isAt(null, "TSLName")) {
 if (done[2]) ctx.throwNameException("Duplicate element ", null, "TSLName");
 done[2] = true;
 // The name is stored as raw text, without the trimming applied to numbers and booleans, so
 // whitespace inside the TSLName element becomes part of the name.
 a_instance.setTslName(ctx.parseElementText(null, "TSLName"));
 continue;
 }
 }
 { // unmarshal required element CANChannelStart
 if (ctx.isAt(null, "CANChannelStart")) {
 if (done[3]) ctx.throwNameException("Duplicate element ", null, "CANChannelStart");
 done[3] = true;
 // Channel start values are trimmed and parsed as int. Text that is not a valid int makes the
 // parse throw, which aborts the whole read with the instance partly filled.
 a_instance.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CANChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element LINChannelStart
 if (ctx.isAt(null, "LINChannelStart")) {
 if (done[4]) ctx.throwNameException("Duplicate element ", null, "LINChannelStart");
 done[4] = true;
 a_instance.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "LINChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element serialChannelStart
 if (ctx.isAt(null, "serialChannelStart")) {
 if (done[5]) ctx.throwNameException("Duplicate element ", null, "serialChannelStart");
 done[5] = true;
 a_instance.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "serialChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element ethernetChannelStart
 if (ctx.isAt(null, "ethernetChannelStart")) {
 if (done[6]) ctx.throwNameException("Duplicate element ", null, "ethernetChannelStart");
 done[6] = true;
 a_instance.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "ethernetChannelStart"))));
 // If the same channel element appears twice, the duplicate check above throws on the second one
 // even when both carry the same number.
 continue;
 }
 }
 { // unmarshal required element analogChannelStart
 if (ctx.isAt(null, "analogChannelStart")) {
 if (done[7]) ctx.throwNameException("Duplicate element ", null, "analogChannelStart");
 done[7] = true;
 a_instance.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "analogChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalInChannelStart
 if (ctx.isAt(null, "digitalInChannelStart")) {
 if (done[8]) ctx.throwNameException("Duplicate element ", null, "digitalInChannelStart");
 done[8] = true;
 a_instance.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalInChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element fpgaEChannelStart
 if (ctx.isAt(null, "fpgaEChannelStart")) {
 if (done[9]) ctx.throwNameException("Duplicate element ", null, "fpgaEChannelStart");
 done[9] = true;
 a_instance.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "fpgaEChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element cameraChannelStart
 if (ctx.isAt(null, "cameraChannelStart")) {
 if (done[10]) ctx.throwNameException("Duplicate element ", null, "cameraChannelStart");
 done[10] = true;
 a_instance.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "cameraChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element FlexRayChannelStart
 if (ctx.isAt(null, "FlexRayChannelStart")) {
 if (done[11]) ctx.throwNameException("Duplicate element ", null, "FlexRayChannelStart");
 done[11] = true;
 a_instance.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "FlexRayChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element CcpXcpChannelStart
 if (ctx.isAt(null, "CcpXcpChannelStart")) {
 if (done[12]) ctx.throwNameException("Duplicate element ", null, "CcpXcpChannelStart");
 done[12] = true;
 a_instance.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CcpXcpChannelStart"))));
 continue;
 }
 }
 // Reached only when no block matched. An element name not listed above also ends the loop here
 // without an error, leaving the parser positioned on it for whatever the caller does next.
 break;
 }
 // Required elements are checked in this fixed order after the loop, so the exception names only
 // the first missing one. Index 1, TSLVersion, has no check because it is optional.
 if (!done[0]) ctx.throwNameException("Missing required element ", null, "TSLActive");
 if (!done[2]) ctx.throwNameException("Missing required element ", null, "TSLName");
 if (!done[3]) ctx.throwNameException("Missing required element ", null, "CANChannelStart");
 if (!done[4]) ctx.throwNameException("Missing required element ", null, "LINChannelStart");
 if (!done[5]) ctx.throwNameException("Missing required element ", null, "serialChannelStart");
 if (!done[6]) ctx.throwNameException("Missing required element ", null, "ethernetChannelStart");
 if (!done[7]) ctx.throwNameException("Missing required element ", null, "analogChannelStart");
 if (!done[8]) ctx.throwNameException("Missing required element ", null, "digitalInChannelStart");
 if (!done[9]) ctx.throwNameException("Missing required element ", null, "fpgaEChannelStart");
 if (!done[10]) ctx.throwNameException("Missing required element ", null, "cameraChannelStart");
 if (!done[11]) ctx.throwNameException("Missing required element ", null, "FlexRayChannelStart");
 if (!done[12]) ctx.throwNameException("Missing required element ", null, "CcpXcpChannelStart");
 
 // Balances the push at the start; the caller gets back the same object it passed in.
 ctx.popObject();
 return a_instance;
}
/**
 * Emits each of the two attributes only when its value is non-null. An attribute that was absent
 * on reading, and therefore set to null, stays absent when the instance is written back.
 */
public static void JiBX_binding_v01_marshalAttr_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal optional attribute backupArchive
 if (a_instance.getBackupArchive() != null) {
 // The first argument of the context's attribute call is a namespace index of the binding. The two
 // attributes pass different indexes, while every element writer in this class passes 0.
 ctx.attribute(3, "backupArchive", a_instance.getBackupArchive());
 }
 }
 { // marshal optional attribute schemaLocation
 if (a_instance.getSchemaLocation() != null) {
 ctx.attribute(2, "schemaLocation", a_instance.getSchemaLocation());
 }
 }
 // Balances the push of the attribute writer; the element writer pushes the instance again for its
 // own part.
 ctx.popObject();
}
/**
 * Writes the v01 elements in the same order as the blocks of the v01 reader. That reader accepts
 * any order, so output from this method can be read back by it.
 */
public static void JiBX_binding_v01_marshal_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal required element TSLActive
 // serializeBoolean produces the literal true or false, which the reader's trimmed boolean parse
 // accepts.
 String s = Utility.serializeBoolean(
 a_instance.isTslActive()
);
 ctx.element(0, "TSLActive", s);
 }
 { // marshal optional element TSLVersion
 // A TSLVersion of 0 counts as unset and is left out. For example, a version of 3 is written as a
 // TSLVersion element with text 3, while a version of 0 writes nothing. Reading the latter back
 // never calls the version setter, so the version comes out as 0 only if the new instance starts
 // at 0.
 int val = a_instance.getTslVersion();
 if (val != 0) {
 ctx.element(0, "TSLVersion",
 Utility.serializeInt(val)
);
 }
 }
 { // marshal required element TSLName
 // The name is passed to the context as it is. The v08 logger writer, by contrast, substitutes an
 // empty string for a null name.
 String s = a_instance.getTslName();
 ctx.element(0, "TSLName", s);
 }
 { // marshal required element CANChannelStart
 // Integer properties are written in decimal. Each of these elements is required, so it is written
 // even when its value is 0, unlike TSLVersion above.
 String s = Utility.serializeInt(a_instance.getCanChannelStart());
 ctx.element(0, "CANChannelStart", s);
 }
 { // marshal required element LINChannelStart
 String s = Utility.serializeInt(a_instance.getLinChannelStart());
 ctx.element(0, "LINChannelStart", s);
 }
 { // marshal required element serialChannelStart
 String s = Utility.serializeInt(a_instance.getSerialChannelStart());
 ctx.element(0, "serialChannelStart", s);
 }
 { // marshal required element ethernetChannelStart
 String s = Utility.serializeInt(a_instance.getEthernetChannelStart());
 ctx.element(0, "ethernetChannelStart", s);
 }
 { // marshal required element analogChannelStart
 String s = Utility.serializeInt(a_instance.getAnalogChannelStart());
 ctx.element(0, "analogChannelStart", s);
 }
 { // marshal required element digitalInChannelStart
 String s = Utility.serializeInt(a_instance.getDigitalInChannelStart());
 ctx.element(0, "digitalInChannelStart", s);
 }
 { // marshal required element fpgaEChannelStart
 String s = Utility.serializeInt(a_instance.getFpgaEChannelStart());
 ctx.element(0, "fpgaEChannelStart", s);
 }
 { // marshal required element cameraChannelStart
 String s = Utility.serializeInt(a_instance.getCameraChannelStart());
 ctx.element(0, "cameraChannelStart", s);
 }
 { // marshal required element FlexRayChannelStart
 String s = Utility.serializeInt(a_instance.getFlexRayChannelStart());
 ctx.element(0, "FlexRayChannelStart", s);
 }
 { // marshal required element CcpXcpChannelStart
 String s = Utility.serializeInt(a_instance.getCcpXcpChannelStart());
 ctx.element(0, "CcpXcpChannelStart", s);
 }
 // Closes the push made at the start of this writer.
 ctx.popObject();
}
/**
 * Reads the v02 layout: the v01 elements without TSLVersion, all twelve of them required. Because
 * TSLVersion has no block here, a TSLVersion element in the input ends the loop just like any
 * unknown element.
 */
public static TSLConfiguration JiBX_binding_v02_unmarshal_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 ctx.pushObject(a_instance);
 
 // Twelve flags for twelve blocks. From TSLName onward, every index is one lower than in v01
 // because TSLVersion is gone, so done[1] means TSLName here but TSLVersion in v01.
 boolean[] done = new boolean[12];
 // Same scan-and-restart loop as v01: any order, each element at most once, and an exit at the
 // first position that no block recognises.
 while(true) {
 { // unmarshal required element TSLActive
 if (ctx.isAt(null, "TSLActive")) {
 if (done[0]) ctx.throwNameException("Duplicate element ", null, "TSLActive");
 done[0] = true;
 a_instance.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLActive"))));
 continue;
 }
 }
 { // unmarshal required element TSLName
 if (ctx.isAt(null, "TSLName")) {
 if (done[1]) ctx.throwNameException("Duplicate element ", null, "TSLName");
 done[1] = true;
 // TSLName is the only text element in this layout that is not trimmed or converted.
 a_instance.setTslName(ctx.parseElementText(null, "TSLName"));
 continue;
 }
 }
 { // unmarshal required element CANChannelStart
 if (ctx.isAt(null, "CANChannelStart")) {
 if (done[2]) ctx.throwNameException("Duplicate element ", null, "CANChannelStart");
 done[2] = true;
 a_instance.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CANChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element LINChannelStart
 if (ctx.isAt(null, "LINChannelStart")) {
 if (done[3]) ctx.throwNameException("Duplicate element ", null, "LINChannelStart");
 done[3] = true;
 a_instance.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "LINChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element serialChannelStart
 if (ctx.isAt(null, "serialChannelStart")) {
 if (done[4]) ctx.throwNameException("Duplicate element ", null, "serialChannelStart");
 done[4] = true;
 a_instance.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "serialChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element ethernetChannelStart
 if (ctx.isAt(null, "ethernetChannelStart")) {
 if (done[5]) ctx.throwNameException("Duplicate element ", null, "ethernetChannelStart");
 done[5] = true;
 a_instance.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "ethernetChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element analogChannelStart
 if (ctx.isAt(null, "analogChannelStart")) {
 if (done[6]) ctx.throwNameException("Duplicate element ", null, "analogChannelStart");
 done[6] = true;
 a_instance.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "analogChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalInChannelStart
 if (ctx.isAt(null, "digitalInChannelStart")) {
 if (done[7]) ctx.throwNameException("Duplicate element ", null, "digitalInChannelStart");
 done[7] = true;
 a_instance.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalInChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element fpgaEChannelStart
 if (ctx.isAt(null, "fpgaEChannelStart")) {
 if (done[8]) ctx.throwNameException("Duplicate element ", null, "fpgaEChannelStart");
 done[8] = true;
 a_instance.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "fpgaEChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element cameraChannelStart
 if (ctx.isAt(null, "cameraChannelStart")) {
 if (done[9]) ctx.throwNameException("Duplicate element ", null, "cameraChannelStart");
 done[9] = true;
 a_instance.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "cameraChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element FlexRayChannelStart
 if (ctx.isAt(null, "FlexRayChannelStart")) {
 if (done[10]) ctx.throwNameException("Duplicate element ", null, "FlexRayChannelStart");
 done[10] = true;
 a_instance.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "FlexRayChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element CcpXcpChannelStart
 if (ctx.isAt(null, "CcpXcpChannelStart")) {
 if (done[11]) ctx.throwNameException("Duplicate element ", null, "CcpXcpChannelStart");
 done[11] = true;
 a_instance.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CcpXcpChannelStart"))));
 continue;
 }
 }
 // Exit point of the scan. The required checks below then run, so a document cut short reports its
 // first missing element in the fixed order that follows.
 break;
 }
 // Every element of this layout is required, so all twelve flags are checked, from TSLActive
 // through CcpXcpChannelStart.
 if (!done[0]) ctx.throwNameException("Missing required element ", null, "TSLActive");
 if (!done[1]) ctx.throwNameException("Missing required element ", null, "TSLName");
 if (!done[2]) ctx.throwNameException("Missing required element ", null, "CANChannelStart");
 if (!done[3]) ctx.throwNameException("Missing required element ", null, "LINChannelStart");
 if (!done[4]) ctx.throwNameException("Missing required element ", null, "serialChannelStart");
 if (!done[5]) ctx.throwNameException("Missing required element ", null, "ethernetChannelStart");
 if (!done[6]) ctx.throwNameException("Missing required element ", null, "analogChannelStart");
 if (!done[7]) ctx.throwNameException("Missing required element ", null, "digitalInChannelStart");
 if (!done[8]) ctx.throwNameException("Missing required element ", null, "fpgaEChannelStart");
 if (!done[9]) ctx.throwNameException("Missing required element ", null, "cameraChannelStart");
 if (!done[10]) ctx.throwNameException("Missing required element ", null, "FlexRayChannelStart");
 if (!done[11]) ctx.throwNameException("Missing required element ", null, "CcpXcpChannelStart");
 
 // Closes the push at the start of this reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes all twelve v02 elements unconditionally, in the reader's block order. With no optional
 * elements, the output always has the same element sequence whatever the values.
 */
public static void JiBX_binding_v02_marshal_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal required element TSLActive
 String s = Utility.serializeBoolean(
 a_instance.isTslActive()
);
 // The flag goes out as true or false, which the v02 reader parses after trimming.
 ctx.element(0, "TSLActive", s);
 }
 { // marshal required element TSLName
 String s = a_instance.getTslName();
 ctx.element(0, "TSLName", s);
 }
 { // marshal required element CANChannelStart
 String s = Utility.serializeInt(a_instance.getCanChannelStart());
 ctx.element(0, "CANChannelStart", s);
 }
 { // marshal required element LINChannelStart
 String s = Utility.serializeInt(a_instance.getLinChannelStart());
 ctx.element(0, "LINChannelStart", s);
 }
 { // marshal required element serialChannelStart
 String s = Utility.serializeInt(a_instance.getSerialChannelStart());
 ctx.element(0, "serialChannelStart", s);
 }
 { // marshal required element ethernetChannelStart
 String s = Utility.serializeInt(a_instance.getEthernetChannelStart());
 ctx.element(0, "ethernetChannelStart", s);
 }
 { // marshal required element analogChannelStart
 String s = Utility.serializeInt(a_instance.getAnalogChannelStart());
 ctx.element(0, "analogChannelStart", s);
 }
 { // marshal required element digitalInChannelStart
 String s = Utility.serializeInt(a_instance.getDigitalInChannelStart());
 ctx.element(0, "digitalInChannelStart", s);
 }
 { // marshal required element fpgaEChannelStart
 String s = Utility.serializeInt(a_instance.getFpgaEChannelStart());
 ctx.element(0, "fpgaEChannelStart", s);
 }
 { // marshal required element cameraChannelStart
 String s = Utility.serializeInt(a_instance.getCameraChannelStart());
 ctx.element(0, "cameraChannelStart", s);
 }
 { // marshal required element FlexRayChannelStart
 String s = Utility.serializeInt(a_instance.getFlexRayChannelStart());
 ctx.element(0, "FlexRayChannelStart", s);
 }
 { // marshal required element CcpXcpChannelStart
 String s = Utility.serializeInt(a_instance.getCcpXcpChannelStart());
 ctx.element(0, "CcpXcpChannelStart", s);
 }
 // Closes the push at the start of this writer.
 ctx.popObject();
}
/**
 * Reads the v03 layout, which adds the required disableFirstIface flag right after TSLActive, for
 * thirteen elements in total, all required.
 */
public static TSLConfiguration JiBX_binding_v03_unmarshal_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 ctx.pushObject(a_instance);
 
 // Thirteen flags. disableFirstIface takes index 1, which moves TSLName and every channel start up
 // by one compared with v02. Adding an element means updating the array size, the index in its
 // block, its duplicate check and its missing check together.
 boolean[] done = new boolean[13];
 while(true) {
 { // unmarshal required element TSLActive
 if (ctx.isAt(null, "TSLActive")) {
 if (done[0]) ctx.throwNameException("Duplicate element ", null, "TSLActive");
 done[0] = true;
 a_instance.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLActive"))));
 continue;
 }
 }
 { // unmarshal required element disableFirstIface
 if (ctx.isAt(null, "disableFirstIface")) {
 if (done[1]) ctx.throwNameException("Duplicate element ", null, "disableFirstIface");
 done[1] = true;
 // Handled like TSLActive: trimmed, then parsed as a boolean. Invalid text throws, and an absent
 // element is caught by the missing check after the loop.
 a_instance.setDisableFirstIface(Utility.parseBoolean(WhitespaceConversions.
trim(ctx.parseElementText(null, "disableFirstIface"))));
 continue;
 }
 }
 { // unmarshal required element TSLName
 if (ctx.isAt(null, "TSLName")) {
 if (done[2]) ctx.throwNameException("Duplicate element ", null, "TSLName");
 done[2] = true;
 a_instance.setTslName(ctx.parseElementText(null, "TSLName"));
 continue;
 }
 }
 { // unmarshal required element CANChannelStart
 if (ctx.isAt(null, "CANChannelStart")) {
 if (done[3]) ctx.throwNameException("Duplicate element ", null, "CANChannelStart");
 done[3] = true;
 a_instance.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CANChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element LINChannelStart
 if (ctx.isAt(null, "LINChannelStart")) {
 if (done[4]) ctx.throwNameException("Duplicate element ", null, "LINChannelStart");
 done[4] = true;
 a_instance.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "LINChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element serialChannelStart
 if (ctx.isAt(null, "serialChannelStart")) {
 if (done[5]) ctx.throwNameException("Duplicate element ", null, "serialChannelStart");
 done[5] = true;
 a_instance.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "serialChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element ethernetChannelStart
 if (ctx.isAt(null, "ethernetChannelStart")) {
 if (done[6]) ctx.throwNameException("Duplicate element ", null, "ethernetChannelStart");
 done[6] = true;
 a_instance.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "ethernetChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element analogChannelStart
 if (ctx.isAt(null, "analogChannelStart")) {
 if (done[7]) ctx.throwNameException("Duplicate element ", null, "analogChannelStart");
 done[7] = true;
 a_instance.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "analogChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalInChannelStart
 if (ctx.isAt(null, "digitalInChannelStart")) {
 if (done[8]) ctx.throwNameException("Duplicate element ", null, "digitalInChannelStart");
 done[8] = true;
 a_instance.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalInChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element fpgaEChannelStart
 if (ctx.isAt(null, "fpgaEChannelStart")) {
 if (done[9]) ctx.throwNameException("Duplicate element ", null, "fpgaEChannelStart");
 done[9] = true;
 a_instance.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "fpgaEChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element cameraChannelStart
 if (ctx.isAt(null, "cameraChannelStart")) {
 if (done[10]) ctx.throwNameException("Duplicate element ", null, "cameraChannelStart");
 done[10] = true;
 a_instance.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "cameraChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element FlexRayChannelStart
 if (ctx.isAt(null, "FlexRayChannelStart")) {
 if (done[11]) ctx.throwNameException("Duplicate element ", null, "FlexRayChannelStart");
 done[11] = true;
 a_instance.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "FlexRayChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element CcpXcpChannelStart
 if (ctx.isAt(null, "CcpXcpChannelStart")) {
 if (done[12]) ctx.throwNameException("Duplicate element ", null, "CcpXcpChannelStart");
 done[12] = true;
 a_instance.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CcpXcpChannelStart"))));
 continue;
 }
 }
 // Any element this layout does not list, including a v04 MIIChannelStart, ends the loop here
 // without being read.
 break;
 }
 if (!done[0]) ctx.throwNameException("Missing required element ", null, "TSLActive");
 // disableFirstIface is required from this layout on, so a v02 document, which lacks it, fails at
 // this check when read with the v03 reader.
 if (!done[1]) ctx.throwNameException("Missing required element ", null, "disableFirstIface");
 if (!done[2]) ctx.throwNameException("Missing required element ", null, "TSLName");
 if (!done[3]) ctx.throwNameException("Missing required element ", null, "CANChannelStart");
 if (!done[4]) ctx.throwNameException("Missing required element ", null, "LINChannelStart");
 if (!done[5]) ctx.throwNameException("Missing required element ", null, "serialChannelStart");
 if (!done[6]) ctx.throwNameException("Missing required element ", null, "ethernetChannelStart");
 if (!done[7]) ctx.throwNameException("Missing required element ", null, "analogChannelStart");
 if (!done[8]) ctx.throwNameException("Missing required element ", null, "digitalInChannelStart");
 if (!done[9]) ctx.throwNameException("Missing required element ", null, "fpgaEChannelStart");
 if (!done[10]) ctx.throwNameException("Missing required element ", null, "cameraChannelStart");
 if (!done[11]) ctx.throwNameException("Missing required element ", null, "FlexRayChannelStart");
 if (!done[12]) ctx.throwNameException("Missing required element ", null, "CcpXcpChannelStart");
 
 // Closes the push at the start of this reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes the thirteen v03 elements in block order, with the new flag directly after TSLActive.
 */
public static void JiBX_binding_v03_marshal_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal required element TSLActive
 String s = Utility.serializeBoolean(
 a_instance.isTslActive()
);
 ctx.element(0, "TSLActive", s);
 }
 { // marshal required element disableFirstIface
 // The flag comes from an is-prefixed getter like TSLActive and is always written, as true or
 // false.
 String s = Utility.serializeBoolean(
 a_instance.isDisableFirstIface()
);
 ctx.element(0, "disableFirstIface", s);
 }
 { // marshal required element TSLName
 String s = a_instance.getTslName();
 ctx.element(0, "TSLName", s);
 }
 { // marshal required element CANChannelStart
 String s = Utility.serializeInt(a_instance.getCanChannelStart());
 ctx.element(0, "CANChannelStart", s);
 }
 { // marshal required element LINChannelStart
 String s = Utility.serializeInt(a_instance.getLinChannelStart());
 ctx.element(0, "LINChannelStart", s);
 }
 { // marshal required element serialChannelStart
 String s = Utility.serializeInt(a_instance.getSerialChannelStart());
 ctx.element(0, "serialChannelStart", s);
 }
 { // marshal required element ethernetChannelStart
 String s = Utility.serializeInt(a_instance.getEthernetChannelStart());
 ctx.element(0, "ethernetChannelStart", s);
 }
 { // marshal required element analogChannelStart
 String s = Utility.serializeInt(a_instance.getAnalogChannelStart());
 ctx.element(0, "analogChannelStart", s);
 }
 { // marshal required element digitalInChannelStart
 String s = Utility.serializeInt(a_instance.getDigitalInChannelStart());
 ctx.element(0, "digitalInChannelStart", s);
 }
 { // marshal required element fpgaEChannelStart
 String s = Utility.serializeInt(a_instance.getFpgaEChannelStart());
 ctx.element(0, "fpgaEChannelStart", s);
 }
 { // marshal required element cameraChannelStart
 String s = Utility.serializeInt(a_instance.getCameraChannelStart());
 ctx.element(0, "cameraChannelStart", s);
 }
 { // marshal required element FlexRayChannelStart
 String s = Utility.serializeInt(a_instance.getFlexRayChannelStart());
 ctx.element(0, "FlexRayChannelStart", s);
 }
 { // marshal required element CcpXcpChannelStart
 String s = Utility.serializeInt(a_instance.getCcpXcpChannelStart());
 ctx.element(0, "CcpXcpChannelStart", s);
 }
 // Closes the push at the start of this writer.
 ctx.popObject();
}
/**
 * Reads the v04 layout: the v03 elements plus a required MIIChannelStart, for fourteen elements in
 * total.
 */
public static TSLConfiguration JiBX_binding_v04_unmarshal_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 ctx.pushObject(a_instance);
 
 // Fourteen flags. MIIChannelStart is appended at index 13, so all v03 indexes stay the same in
 // this version.
 boolean[] done = new boolean[14];
 while(true) {
 { // unmarshal required element TSLActive
 if (ctx.isAt(null, "TSLActive")) {
 if (done[0]) ctx.throwNameException("Duplicate element ", null, "TSLActive");
 done[0] = true;
 a_instance.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLActive"))));
 continue;
 }
 }
 { // unmarshal required element disableFirstIface
 if (ctx.isAt(null, "disableFirstIface")) {
 if (done[1]) ctx.throwNameException("Duplicate element ", null, "disableFirstIface");
 done[1] = true;
 a_instance.setDisableFirstIface(Utility.parseBoolean(WhitespaceConversions.
trim(ctx.parseElementText(null, "disableFirstIface"))));
 continue;
 }
 }
 { // unmarshal required element TSLName
 if (ctx.isAt(null, "TSLName")) {
 if (done[2]) ctx.throwNameException("Duplicate element ", null, "TSLName");
 done[2] = true;
 a_instance.setTslName(ctx.parseElementText(null, "TSLName"));
 continue;
 }
 }
 { // unmarshal required element CANChannelStart
 if (ctx.isAt(null, "CANChannelStart")) {
 if (done[3]) ctx.throwNameException("Duplicate element ", null, "CANChannelStart");
 done[3] = true;
 a_instance.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CANChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element LINChannelStart
 if (ctx.isAt(null, "LINChannelStart")) {
 if (done[4]) ctx.throwNameException("Duplicate element ", null, "LINChannelStart");
 done[4] = true;
 a_instance.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "LINChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element serialChannelStart
 if (ctx.isAt(null, "serialChannelStart")) {
 if (done[5]) ctx.throwNameException("Duplicate element ", null, "serialChannelStart");
 done[5] = true;
 a_instance.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "serialChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element ethernetChannelStart
 if (ctx.isAt(null, "ethernetChannelStart")) {
 if (done[6]) ctx.throwNameException("Duplicate element ", null, "ethernetChannelStart");
 done[6] = true;
 a_instance.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "ethernetChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element analogChannelStart
 if (ctx.isAt(null, "analogChannelStart")) {
 if (done[7]) ctx.throwNameException("Duplicate element ", null, "analogChannelStart");
 done[7] = true;
 a_instance.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "analogChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalInChannelStart
 if (ctx.isAt(null, "digitalInChannelStart")) {
 if (done[8]) ctx.throwNameException("Duplicate element ", null, "digitalInChannelStart");
 done[8] = true;
 a_instance.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalInChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element fpgaEChannelStart
 if (ctx.isAt(null, "fpgaEChannelStart")) {
 if (done[9]) ctx.throwNameException("Duplicate element ", null, "fpgaEChannelStart");
 done[9] = true;
 a_instance.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "fpgaEChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element cameraChannelStart
 if (ctx.isAt(null, "cameraChannelStart")) {
 if (done[10]) ctx.throwNameException("Duplicate element ", null, "cameraChannelStart");
 done[10] = true;
 a_instance.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "cameraChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element FlexRayChannelStart
 if (ctx.isAt(null, "FlexRayChannelStart")) {
 if (done[11]) ctx.throwNameException("Duplicate element ", null, "FlexRayChannelStart");
 done[11] = true;
 a_instance.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "FlexRayChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element CcpXcpChannelStart
 if (ctx.isAt(null, "CcpXcpChannelStart")) {
 if (done[12]) ctx.throwNameException("Duplicate element ", null, "CcpXcpChannelStart");
 done[12] = true;
 a_instance.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CcpXcpChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element MIIChannelStart
 if (ctx.isAt(null, "MIIChannelStart")) {
 if (done[13]) ctx.throwNameException("Duplicate element ", null, "MIIChannelStart");
 done[13] = true;
 // Parsed like the other channel starts: trimmed, then read as an int.
 a_instance.setMiiChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "MIIChannelStart"))));
 continue;
 }
 }
 // Exit point of the scan once no block matches the current position.
 break;
 }
 if (!done[0]) ctx.throwNameException("Missing required element ", null, "TSLActive");
 if (!done[1]) ctx.throwNameException("Missing required element ", null, "disableFirstIface");
 if (!done[2]) ctx.throwNameException("Missing required element ", null, "TSLName");
 if (!done[3]) ctx.throwNameException("Missing required element ", null, "CANChannelStart");
 if (!done[4]) ctx.throwNameException("Missing required element ", null, "LINChannelStart");
 if (!done[5]) ctx.throwNameException("Missing required element ", null, "serialChannelStart");
 if (!done[6]) ctx.throwNameException("Missing required element ", null, "ethernetChannelStart");
 if (!done[7]) ctx.throwNameException("Missing required element ", null, "analogChannelStart");
 if (!done[8]) ctx.throwNameException("Missing required element ", null, "digitalInChannelStart");
 if (!done[9]) ctx.throwNameException("Missing required element ", null, "fpgaEChannelStart");
 if (!done[10]) ctx.throwNameException("Missing required element ", null, "cameraChannelStart");
 if (!done[11]) ctx.throwNameException("Missing required element ", null, "FlexRayChannelStart");
 if (!done[12]) ctx.throwNameException("Missing required element ", null, "CcpXcpChannelStart");
 // A v03 document lacks MIIChannelStart, so it passes every earlier check and fails only on this
 // last one.
 if (!done[13]) ctx.throwNameException("Missing required element ", null, "MIIChannelStart");
 
 // Closes the push at the start of this reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes the fourteen v04 elements, ending with MIIChannelStart.
 */
public static void JiBX_binding_v04_marshal_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal required element TSLActive
 String s = Utility.serializeBoolean(
 a_instance.isTslActive()
);
 ctx.element(0, "TSLActive", s);
 }
 { // marshal required element disableFirstIface
 String s = Utility.serializeBoolean(
 a_instance.isDisableFirstIface()
);
 ctx.element(0, "disableFirstIface", s);
 }
 { // marshal required element TSLName
 String s = a_instance.getTslName();
 ctx.element(0, "TSLName", s);
 }
 { // marshal required element CANChannelStart
 String s = Utility.serializeInt(a_instance.getCanChannelStart());
 ctx.element(0, "CANChannelStart", s);
 }
 { // marshal required element LINChannelStart
 String s = Utility.serializeInt(a_instance.getLinChannelStart());
 ctx.element(0, "LINChannelStart", s);
 }
 { // marshal required element serialChannelStart
 String s = Utility.serializeInt(a_instance.getSerialChannelStart());
 ctx.element(0, "serialChannelStart", s);
 }
 { // marshal required element ethernetChannelStart
 String s = Utility.serializeInt(a_instance.getEthernetChannelStart());
 ctx.element(0, "ethernetChannelStart", s);
 }
 { // marshal required element analogChannelStart
 String s = Utility.serializeInt(a_instance.getAnalogChannelStart());
 ctx.element(0, "analogChannelStart", s);
 }
 { // marshal required element digitalInChannelStart
 String s = Utility.serializeInt(a_instance.getDigitalInChannelStart());
 ctx.element(0, "digitalInChannelStart", s);
 }
 { // marshal required element fpgaEChannelStart
 String s = Utility.serializeInt(a_instance.getFpgaEChannelStart());
 ctx.element(0, "fpgaEChannelStart", s);
 }
 { // marshal required element cameraChannelStart
 String s = Utility.serializeInt(a_instance.getCameraChannelStart());
 ctx.element(0, "cameraChannelStart", s);
 }
 { // marshal required element FlexRayChannelStart
 String s = Utility.serializeInt(a_instance.getFlexRayChannelStart());
 ctx.element(0, "FlexRayChannelStart", s);
 }
 { // marshal required element CcpXcpChannelStart
 String s = Utility.serializeInt(a_instance.getCcpXcpChannelStart());
 ctx.element(0, "CcpXcpChannelStart", s);
 }
 { // marshal required element MIIChannelStart
 // Written even when 0, because the reader treats MIIChannelStart as required.
 String s = Utility.serializeInt(a_instance.getMiiChannelStart());
 ctx.element(0, "MIIChannelStart", s);
 }
 // Closes the push at the start of this writer.
 ctx.popObject();
}
/**
 * Reads the v05 layout, which inserts a required numeric TSLId right after TSLName, for fifteen
 * elements in total.
 */
public static TSLConfiguration JiBX_binding_v05_unmarshal_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 ctx.pushObject(a_instance);
 
 // Fifteen flags. TSLId takes index 3, which moves every channel start from CANChannelStart onward
 // up by one relative to v04, so done[3] means TSLId here but CANChannelStart in v04.
 boolean[] done = new boolean[15];
 while(true) {
 { // unmarshal required element TSLActive
 if (ctx.isAt(null, "TSLActive")) {
 if (done[0]) ctx.throwNameException("Duplicate element ", null, "TSLActive");
 done[0] = true;
 a_instance.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLActive"))));
 continue;
 }
 }
 { // unmarshal required element disableFirstIface
 if (ctx.isAt(null, "disableFirstIface")) {
 if (done[1]) ctx.throwNameException("Duplicate element ", null, "disableFirstIface");
 done[1] = true;
 a_instance.setDisableFirstIface(Utility.parseBoolean(WhitespaceConversions.
trim(ctx.parseElementText(null, "disableFirstIface"))));
 continue;
 }
 }
 { // unmarshal required element TSLName
 if (ctx.isAt(null, "TSLName")) {
 if (done[2]) ctx.throwNameException("Duplicate element ", null, "TSLName");
 done[2] = true;
 a_instance.setTslName(ctx.parseElementText(null, "TSLName"));
 continue;
 }
 }
 { // unmarshal required element TSLId
 if (ctx.isAt(null, "TSLId")) {
 if (done[3]) ctx.throwNameException("Duplicate element ", null, "TSLId");
 done[3] = true;
 // TSLId is numeric, so it is trimmed and parsed as an int, whereas TSLName beside it is kept as
 // raw text.
 a_instance.setTslId(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLId"))));
 continue;
 }
 }
 { // unmarshal required element CANChannelStart
 if (ctx.isAt(null, "CANChannelStart")) {
 if (done[4]) ctx.throwNameException("Duplicate element ", null, "CANChannelStart");
 done[4] = true;
 a_instance.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CANChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element LINChannelStart
 if (ctx.isAt(null, "LINChannelStart")) {
 if (done[5]) ctx.throwNameException("Duplicate element ", null, "LINChannelStart");
 done[5] = true;
 a_instance.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "LINChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element serialChannelStart
 if (ctx.isAt(null, "serialChannelStart")) {
 if (done[6]) ctx.throwNameException("Duplicate element ", null, "serialChannelStart");
 done[6] = true;
 a_instance.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "serialChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element ethernetChannelStart
 if (ctx.isAt(null, "ethernetChannelStart")) {
 if (done[7]) ctx.throwNameException("Duplicate element ", null, "ethernetChannelStart");
 done[7] = true;
 a_instance.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "ethernetChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element analogChannelStart
 if (ctx.isAt(null, "analogChannelStart")) {
 if (done[8]) ctx.throwNameException("Duplicate element ", null, "analogChannelStart");
 done[8] = true;
 a_instance.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "analogChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalInChannelStart
 if (ctx.isAt(null, "digitalInChannelStart")) {
 if (done[9]) ctx.throwNameException("Duplicate element ", null, "digitalInChannelStart");
 done[9] = true;
 a_instance.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalInChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element fpgaEChannelStart
 if (ctx.isAt(null, "fpgaEChannelStart")) {
 if (done[10]) ctx.throwNameException("Duplicate element ", null, "fpgaEChannelStart");
 done[10] = true;
 a_instance.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "fpgaEChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element cameraChannelStart
 if (ctx.isAt(null, "cameraChannelStart")) {
 if (done[11]) ctx.throwNameException("Duplicate element ", null, "cameraChannelStart");
 done[11] = true;
 a_instance.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "cameraChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element FlexRayChannelStart
 if (ctx.isAt(null, "FlexRayChannelStart")) {
 if (done[12]) ctx.throwNameException("Duplicate element ", null, "FlexRayChannelStart");
 done[12] = true;
 a_instance.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "FlexRayChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element CcpXcpChannelStart
 if (ctx.isAt(null, "CcpXcpChannelStart")) {
 if (done[13]) ctx.throwNameException("Duplicate element ", null, "CcpXcpChannelStart");
 done[13] = true;
 a_instance.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CcpXcpChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element MIIChannelStart
 if (ctx.isAt(null, "MIIChannelStart")) {
 if (done[14]) ctx.throwNameException("Duplicate element ", null, "MIIChannelStart");
 done[14] = true;
 a_instance.setMiiChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "MIIChannelStart"))));
 continue;
 }
 }
 // Exit point of the scan once no block matches the current position.
 break;
 }
 if (!done[0]) ctx.throwNameException("Missing required element ", null, "TSLActive");
 if (!done[1]) ctx.throwNameException("Missing required element ", null, "disableFirstIface");
 if (!done[2]) ctx.throwNameException("Missing required element ", null, "TSLName");
 // Checked right after TSLName, so a v04 document that has everything but TSLId fails here and
 // names TSLId as missing.
 if (!done[3]) ctx.throwNameException("Missing required element ", null, "TSLId");
 if (!done[4]) ctx.throwNameException("Missing required element ", null, "CANChannelStart");
 if (!done[5]) ctx.throwNameException("Missing required element ", null, "LINChannelStart");
 if (!done[6]) ctx.throwNameException("Missing required element ", null, "serialChannelStart");
 if (!done[7]) ctx.throwNameException("Missing required element ", null, "ethernetChannelStart");
 if (!done[8]) ctx.throwNameException("Missing required element ", null, "analogChannelStart");
 if (!done[9]) ctx.throwNameException("Missing required element ", null, "digitalInChannelStart");
 if (!done[10]) ctx.throwNameException("Missing required element ", null, "fpgaEChannelStart");
 if (!done[11]) ctx.throwNameException("Missing required element ", null, "cameraChannelStart");
 if (!done[12]) ctx.throwNameException("Missing required element ", null, "FlexRayChannelStart");
 if (!done[13]) ctx.throwNameException("Missing required element ", null, "CcpXcpChannelStart");
 if (!done[14]) ctx.throwNameException("Missing required element ", null, "MIIChannelStart");
 
 // Closes the push at the start of this reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes the fifteen v05 elements in block order.
 */
public static void JiBX_binding_v05_marshal_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal required element TSLActive
 String s = Utility.serializeBoolean(
 a_instance.isTslActive()
);
 ctx.element(0, "TSLActive", s);
 }
 { // marshal required element disableFirstIface
 String s = Utility.serializeBoolean(
 a_instance.isDisableFirstIface()
);
 ctx.element(0, "disableFirstIface", s);
 }
 { // marshal required element TSLName
 String s = a_instance.getTslName();
 ctx.element(0, "TSLName", s);
 }
 { // marshal required element TSLId
 // TSLId is written as a decimal int even when 0, because the reader requires it.
 String s = Utility.serializeInt(a_instance.getTslId());
 ctx.element(0, "TSLId", s);
 }
 { // marshal required element CANChannelStart
 String s = Utility.serializeInt(a_instance.getCanChannelStart());
 ctx.element(0, "CANChannelStart", s);
 }
 { // marshal required element LINChannelStart
 String s = Utility.serializeInt(a_instance.getLinChannelStart());
 ctx.element(0, "LINChannelStart", s);
 }
 { // marshal required element serialChannelStart
 String s = Utility.serializeInt(a_instance.getSerialChannelStart());
 ctx.element(0, "serialChannelStart", s);
 }
 { // marshal required element ethernetChannelStart
 String s = Utility.serializeInt(a_instance.getEthernetChannelStart());
 ctx.element(0, "ethernetChannelStart", s);
 }
 { // marshal required element analogChannelStart
 String s = Utility.serializeInt(a_instance.getAnalogChannelStart());
 ctx.element(0, "analogChannelStart", s);
 }
 { // marshal required element digitalInChannelStart
 String s = Utility.serializeInt(a_instance.getDigitalInChannelStart());
 ctx.element(0, "digitalInChannelStart", s);
 }
 { // marshal required element fpgaEChannelStart
 String s = Utility.serializeInt(a_instance.getFpgaEChannelStart());
 ctx.element(0, "fpgaEChannelStart", s);
 }
 { // marshal required element cameraChannelStart
 String s = Utility.serializeInt(a_instance.getCameraChannelStart());
 ctx.element(0, "cameraChannelStart", s);
 }
 { // marshal required element FlexRayChannelStart
 String s = Utility.serializeInt(a_instance.getFlexRayChannelStart());
 ctx.element(0, "FlexRayChannelStart", s);
 }
 { // marshal required element CcpXcpChannelStart
 String s = Utility.serializeInt(a_instance.getCcpXcpChannelStart());
 ctx.element(0, "CcpXcpChannelStart", s);
 }
 { // marshal required element MIIChannelStart
 String s = Utility.serializeInt(a_instance.getMiiChannelStart());
 ctx.element(0, "MIIChannelStart", s);
 }
 // Closes the push at the start of this writer.
 ctx.popObject();
}
/**
 * Reads the v06 layout, which adds a required keepOthersAwake flag after disableFirstIface, for
 * sixteen elements in total.
 */
public static TSLConfiguration JiBX_binding_v06_unmarshal_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 ctx.pushObject(a_instance);
 
 // Sixteen flags. keepOthersAwake at index 2 moves TSLName to 3, TSLId to 4 and the channel starts
 // to indexes 5 through 15.
 boolean[] done = new boolean[16];
 while(true) {
 { // unmarshal required element TSLActive
 if (ctx.isAt(null, "TSLActive")) {
 if (done[0]) ctx.throwNameException("Duplicate element ", null, "TSLActive");
 done[0] = true;
 a_instance.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLActive"))));
 continue;
 }
 }
 { // unmarshal required element disableFirstIface
 if (ctx.isAt(null, "disableFirstIface")) {
 if (done[1]) ctx.throwNameException("Duplicate element ", null, "disableFirstIface");
 done[1] = true;
 a_instance.setDisableFirstIface(Utility.parseBoolean(WhitespaceConversions.
trim(ctx.parseElementText(null, "disableFirstIface"))));
 continue;
 }
 }
 { // unmarshal required element keepOthersAwake
 if (ctx.isAt(null, "keepOthersAwake")) {
 if (done[2]) ctx.throwNameException("Duplicate element ", null, "keepOthersAwake");
 done[2] = true;
 // The third boolean of the layout; it is trimmed and parsed the same way as TSLActive and
 // disableFirstIface.
 a_instance.setKeepOthersAwake(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "keepOthersAwake"))));
 continue;
 }
 }
 { // unmarshal required element TSLName
 if (ctx.isAt(null, "TSLName")) {
 if (done[3]) ctx.throwNameException("Duplicate element ", null, "TSLName");
 done[3] = true;
 a_instance.setTslName(ctx.parseElementText(null, "TSLName"));
 continue;
 }
 }
 { // unmarshal required element TSLId
 if (ctx.isAt(null, "TSLId")) {
 if (done[4]) ctx.throwNameException("Duplicate element ", null, "TSLId");
 done[4] = true;
 a_instance.setTslId(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLId"))));
 continue;
 }
 }
 { // unmarshal required element CANChannelStart
 if (ctx.isAt(null, "CANChannelStart")) {
 if (done[5]) ctx.throwNameException("Duplicate element ", null, "CANChannelStart");
 done[5] = true;
 a_instance.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CANChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element LINChannelStart
 if (ctx.isAt(null, "LINChannelStart")) {
 if (done[6]) ctx.throwNameException("Duplicate element ", null, "LINChannelStart");
 done[6] = true;
 a_instance.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "LINChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element serialChannelStart
 if (ctx.isAt(null, "serialChannelStart")) {
 if (done[7]) ctx.throwNameException("Duplicate element ", null, "serialChannelStart");
 done[7] = true;
 a_instance.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "serialChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element ethernetChannelStart
 if (ctx.isAt(null, "ethernetChannelStart")) {
 if (done[8]) ctx.throwNameException("Duplicate element ", null, "ethernetChannelStart");
 done[8] = true;
 a_instance.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "ethernetChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element analogChannelStart
 if (ctx.isAt(null, "analogChannelStart")) {
 if (done[9]) ctx.throwNameException("Duplicate element ", null, "analogChannelStart");
 done[9] = true;
 a_instance.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "analogChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalInChannelStart
 if (ctx.isAt(null, "digitalInChannelStart")) {
 if (done[10]) ctx.throwNameException("Duplicate element ", null, "digitalInChannelStart");
 done[10] = true;
 a_instance.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalInChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element fpgaEChannelStart
 if (ctx.isAt(null, "fpgaEChannelStart")) {
 if (done[11]) ctx.throwNameException("Duplicate element ", null, "fpgaEChannelStart");
 done[11] = true;
 a_instance.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "fpgaEChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element cameraChannelStart
 if (ctx.isAt(null, "cameraChannelStart")) {
 if (done[12]) ctx.throwNameException("Duplicate element ", null, "cameraChannelStart");
 done[12] = true;
 a_instance.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "cameraChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element FlexRayChannelStart
 if (ctx.isAt(null, "FlexRayChannelStart")) {
 if (done[13]) ctx.throwNameException("Duplicate element ", null, "FlexRayChannelStart");
 done[13] = true;
 a_instance.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "FlexRayChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element CcpXcpChannelStart
 if (ctx.isAt(null, "CcpXcpChannelStart")) {
 if (done[14]) ctx.throwNameException("Duplicate element ", null, "CcpXcpChannelStart");
 done[14] = true;
 a_instance.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CcpXcpChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element MIIChannelStart
 if (ctx.isAt(null, "MIIChannelStart")) {
 if (done[15]) ctx.throwNameException("Duplicate element ", null, "MIIChannelStart");
 done[15] = true;
 a_instance.setMiiChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "MIIChannelStart"))));
 continue;
 }
 }
 // Exit point of the scan once no block matches the current position.
 break;
 }
 if (!done[0]) ctx.throwNameException("Missing required element ", null, "TSLActive");
 if (!done[1]) ctx.throwNameException("Missing required element ", null, "disableFirstIface");
 // A v05 document has no keepOthersAwake, so reading it with this method fails here, after
 // TSLActive and disableFirstIface have passed.
 if (!done[2]) ctx.throwNameException("Missing required element ", null, "keepOthersAwake");
 if (!done[3]) ctx.throwNameException("Missing required element ", null, "TSLName");
 if (!done[4]) ctx.throwNameException("Missing required element ", null, "TSLId");
 if (!done[5]) ctx.throwNameException("Missing required element ", null, "CANChannelStart");
 if (!done[6]) ctx.throwNameException("Missing required element ", null, "LINChannelStart");
 if (!done[7]) ctx.throwNameException("Missing required element ", null, "serialChannelStart");
 if (!done[8]) ctx.throwNameException("Missing required element ", null, "ethernetChannelStart");
 if (!done[9]) ctx.throwNameException("Missing required element ", null, "analogChannelStart");
 if (!done[10]) ctx.throwNameException("Missing required element ", null, "digitalInChannelStart");
 if (!done[11]) ctx.throwNameException("Missing required element ", null, "fpgaEChannelStart");
 if (!done[12]) ctx.throwNameException("Missing required element ", null, "cameraChannelStart");
 if (!done[13]) ctx.throwNameException("Missing required element ", null, "FlexRayChannelStart");
 if (!done[14]) ctx.throwNameException("Missing required element ", null, "CcpXcpChannelStart");
 if (!done[15]) ctx.throwNameException("Missing required element ", null, "MIIChannelStart");
 
 // Closes the push at the start of this reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes the sixteen v06 elements in block order.
 */
public static void JiBX_binding_v06_marshal_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal required element TSLActive
 String s = Utility.serializeBoolean(
 a_instance.isTslActive()
);
 ctx.element(0, "TSLActive", s);
 }
 { // marshal required element disableFirstIface
 String s = Utility.serializeBoolean(
 a_instance.isDisableFirstIface()
);
 ctx.element(0, "disableFirstIface", s);
 }
 { // marshal required element keepOthersAwake
 // This flag is fetched through a get-prefixed getter, while the other two booleans use
 // is-prefixed ones. In every case the written text is true or false.
 String s = Utility.serializeBoolean(
 a_instance.getKeepOthersAwake()
);
 ctx.element(0, "keepOthersAwake", s);
 }
 { // marshal required element TSLName
 String s = a_instance.getTslName();
 ctx.element(0, "TSLName", s);
 }
 { // marshal required element TSLId
 String s = Utility.serializeInt(a_instance.getTslId());
 ctx.element(0, "TSLId", s);
 }
 { // marshal required element CANChannelStart
 String s = Utility.serializeInt(a_instance.getCanChannelStart());
 ctx.element(0, "CANChannelStart", s);
 }
 { // marshal required element LINChannelStart
 String s = Utility.serializeInt(a_instance.getLinChannelStart());
 ctx.element(0, "LINChannelStart", s);
 }
 { // marshal required element serialChannelStart
 String s = Utility.serializeInt(a_instance.getSerialChannelStart());
 ctx.element(0, "serialChannelStart", s);
 }
 { // marshal required element ethernetChannelStart
 String s = Utility.serializeInt(a_instance.getEthernetChannelStart());
 ctx.element(0, "ethernetChannelStart", s);
 }
 { // marshal required element analogChannelStart
 String s = Utility.serializeInt(a_instance.getAnalogChannelStart());
 ctx.element(0, "analogChannelStart", s);
 }
 { // marshal required element digitalInChannelStart
 String s = Utility.serializeInt(a_instance.getDigitalInChannelStart());
 ctx.element(0, "digitalInChannelStart", s);
 }
 { // marshal required element fpgaEChannelStart
 String s = Utility.serializeInt(a_instance.getFpgaEChannelStart());
 ctx.element(0, "fpgaEChannelStart", s);
 }
 { // marshal required element cameraChannelStart
 String s = Utility.serializeInt(a_instance.getCameraChannelStart());
 ctx.element(0, "cameraChannelStart", s);
 }
 { // marshal required element FlexRayChannelStart
 String s = Utility.serializeInt(a_instance.getFlexRayChannelStart());
 ctx.element(0, "FlexRayChannelStart", s);
 }
 { // marshal required element CcpXcpChannelStart
 String s = Utility.serializeInt(a_instance.getCcpXcpChannelStart());
 ctx.element(0, "CcpXcpChannelStart", s);
 }
 { // marshal required element MIIChannelStart
 String s = Utility.serializeInt(a_instance.getMiiChannelStart());
 ctx.element(0, "MIIChannelStart", s);
 }
 // Closes the push at the start of this writer.
 ctx.popObject();
}
/**
 * Reads the v07 layout, which adds a required digitalOutChannelStart after digitalInChannelStart,
 * for seventeen elements in total. The v08 reader calls this method first, so any change here also
 * changes what v08 accepts.
 */
public static TSLConfiguration JiBX_binding_v07_unmarshal_1_0(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 ctx.pushObject(a_instance);
 
 // Seventeen flags. digitalOutChannelStart at index 11 moves fpgaEChannelStart,
 // cameraChannelStart, FlexRayChannelStart, CcpXcpChannelStart and MIIChannelStart to indexes 12
 // through 16.
 boolean[] done = new boolean[17];
 while(true) {
 { // unmarshal required element TSLActive
 if (ctx.isAt(null, "TSLActive")) {
 if (done[0]) ctx.throwNameException("Duplicate element ", null, "TSLActive");
 done[0] = true;
 a_instance.setTslActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLActive"))));
 continue;
 }
 }
 { // unmarshal required element disableFirstIface
 if (ctx.isAt(null, "disableFirstIface")) {
 if (done[1]) ctx.throwNameException("Duplicate element ", null, "disableFirstIface");
 done[1] = true;
 a_instance.setDisableFirstIface(Utility.parseBoolean(WhitespaceConversions.
trim(ctx.parseElementText(null, "disableFirstIface"))));
 continue;
 }
 }
 { // unmarshal required element keepOthersAwake
 if (ctx.isAt(null, "keepOthersAwake")) {
 if (done[2]) ctx.throwNameException("Duplicate element ", null, "keepOthersAwake");
 done[2] = true;
 a_instance.setKeepOthersAwake(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "keepOthersAwake"))));
 continue;
 }
 }
 { // unmarshal required element TSLName
 if (ctx.isAt(null, "TSLName")) {
 if (done[3]) ctx.throwNameException("Duplicate element ", null, "TSLName");
 done[3] = true;
 a_instance.setTslName(ctx.parseElementText(null, "TSLName"));
 continue;
 }
 }
 { // unmarshal required element TSLId
 if (ctx.isAt(null, "TSLId")) {
 if (done[4]) ctx.throwNameException("Duplicate element ", null, "TSLId");
 done[4] = true;
 a_instance.setTslId(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLId"))));
 continue;
 }
 }
 { // unmarshal required element CANChannelStart
 if (ctx.isAt(null, "CANChannelStart")) {
 if (done[5]) ctx.throwNameException("Duplicate element ", null, "CANChannelStart");
 done[5] = true;
 a_instance.setCanChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CANChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element LINChannelStart
 if (ctx.isAt(null, "LINChannelStart")) {
 if (done[6]) ctx.throwNameException("Duplicate element ", null, "LINChannelStart");
 done[6] = true;
 a_instance.setLinChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "LINChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element serialChannelStart
 if (ctx.isAt(null, "serialChannelStart")) {
 if (done[7]) ctx.throwNameException("Duplicate element ", null, "serialChannelStart");
 done[7] = true;
 a_instance.setSerialChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "serialChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element ethernetChannelStart
 if (ctx.isAt(null, "ethernetChannelStart")) {
 if (done[8]) ctx.throwNameException("Duplicate element ", null, "ethernetChannelStart");
 done[8] = true;
 a_instance.setEthernetChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "ethernetChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element analogChannelStart
 if (ctx.isAt(null, "analogChannelStart")) {
 if (done[9]) ctx.throwNameException("Duplicate element ", null, "analogChannelStart");
 done[9] = true;
 a_instance.setAnalogChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "analogChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalInChannelStart
 if (ctx.isAt(null, "digitalInChannelStart")) {
 if (done[10]) ctx.throwNameException("Duplicate element ", null, "digitalInChannelStart");
 done[10] = true;
 a_instance.setDigitalInChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalInChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element digitalOutChannelStart
 if (ctx.isAt(null, "digitalOutChannelStart")) {
 if (done[11]) ctx.throwNameException("Duplicate element ", null, "digitalOutChannelStart");
 done[11] = true;
 // Parsed like the other channel starts: trimmed, then read as an int, throwing on text that is
 // not a valid int.
 a_instance.setDigitalOutChannelStart(Utility.parseInt(WhitespaceConversions.
trim(ctx.parseElementText(null, "digitalOutChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element fpgaEChannelStart
 if (ctx.isAt(null, "fpgaEChannelStart")) {
 if (done[12]) ctx.throwNameException("Duplicate element ", null, "fpgaEChannelStart");
 done[12] = true;
 a_instance.setFpgaEChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "fpgaEChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element cameraChannelStart
 if (ctx.isAt(null, "cameraChannelStart")) {
 if (done[13]) ctx.throwNameException("Duplicate element ", null, "cameraChannelStart");
 done[13] = true;
 a_instance.setCameraChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "cameraChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element FlexRayChannelStart
 if (ctx.isAt(null, "FlexRayChannelStart")) {
 if (done[14]) ctx.throwNameException("Duplicate element ", null, "FlexRayChannelStart");
 done[14] = true;
 a_instance.setFlexRayChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "FlexRayChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element CcpXcpChannelStart
 if (ctx.isAt(null, "CcpXcpChannelStart")) {
 if (done[15]) ctx.throwNameException("Duplicate element ", null, "CcpXcpChannelStart");
 done[15] = true;
 a_instance.setCcpXcpChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "CcpXcpChannelStart"))));
 continue;
 }
 }
 { // unmarshal required element MIIChannelStart
 if (ctx.isAt(null, "MIIChannelStart")) {
 if (done[16]) ctx.throwNameException("Duplicate element ", null, "MIIChannelStart");
 done[16] = true;
 a_instance.setMiiChannelStart(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "MIIChannelStart"))));
 continue;
 }
 }
 // This exit matters for the v08 reader. The first v08-only element, such as MBDeviceCode or
 // Monitoring, matches no block, ends the loop and is left unread for the v08 code. A v07 element
 // that appears after such an element is therefore never reached by this loop.
 break;
 }
 if (!done[0]) ctx.throwNameException("Missing required element ", null, "TSLActive");
 if (!done[1]) ctx.throwNameException("Missing required element ", null, "disableFirstIface");
 if (!done[2]) ctx.throwNameException("Missing required element ", null, "keepOthersAwake");
 if (!done[3]) ctx.throwNameException("Missing required element ", null, "TSLName");
 if (!done[4]) ctx.throwNameException("Missing required element ", null, "TSLId");
 if (!done[5]) ctx.throwNameException("Missing required element ", null, "CANChannelStart");
 if (!done[6]) ctx.throwNameException("Missing required element ", null, "LINChannelStart");
 if (!done[7]) ctx.throwNameException("Missing required element ", null, "serialChannelStart");
 if (!done[8]) ctx.throwNameException("Missing required element ", null, "ethernetChannelStart");
 if (!done[9]) ctx.throwNameException("Missing required element ", null, "analogChannelStart");
 if (!done[10]) ctx.throwNameException("Missing required element ", null, "digitalInChannelStart");
 // A v06 document lacks digitalOutChannelStart and fails here, once the eleven earlier checks have
 // passed.
 if (!done[11]) ctx.throwNameException("Missing required element ", null, "digitalOutChannelStart");
 if (!done[12]) ctx.throwNameException("Missing required element ", null, "fpgaEChannelStart");
 if (!done[13]) ctx.throwNameException("Missing required element ", null, "cameraChannelStart");
 if (!done[14]) ctx.throwNameException("Missing required element ", null, "FlexRayChannelStart");
 if (!done[15]) ctx.throwNameException("Missing required element ", null, "CcpXcpChannelStart");
 if (!done[16]) ctx.throwNameException("Missing required element ", null, "MIIChannelStart");
 
 // The instance is popped before returning, so the v08 reader has to push it again for its own
 // part.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes the seventeen v07 elements in block order. The v08 writer calls this first and appends
 * its own elements afterwards, so v07 elements always come before the v08 additions in the output.
 */
public static void JiBX_binding_v07_marshal_1_0(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // mark current object on the stack
 ctx.pushObject(a_instance);
 { // marshal required element TSLActive
 String s = Utility.serializeBoolean(
 a_instance.isTslActive()
);
 ctx.element(0, "TSLActive", s);
 }
 { // marshal required element disableFirstIface
 String s = Utility.serializeBoolean(
 a_instance.isDisableFirstIface()
);
 ctx.element(0, "disableFirstIface", s);
 }
 { // marshal required element keepOthersAwake
 String s = Utility.serializeBoolean(
 a_instance.getKeepOthersAwake()
);
 ctx.element(0, "keepOthersAwake", s);
 }
 { // marshal required element TSLName
 String s = a_instance.getTslName();
 ctx.element(0, "TSLName", s);
 }
 { // marshal required element TSLId
 String s = Utility.serializeInt(a_instance.getTslId());
 ctx.element(0, "TSLId", s);
 }
 { // marshal required element CANChannelStart
 String s = Utility.serializeInt(a_instance.getCanChannelStart());
 ctx.element(0, "CANChannelStart", s);
 }
 { // marshal required element LINChannelStart
 String s = Utility.serializeInt(a_instance.getLinChannelStart());
 ctx.element(0, "LINChannelStart", s);
 }
 { // marshal required element serialChannelStart
 String s = Utility.serializeInt(a_instance.getSerialChannelStart());
 ctx.element(0, "serialChannelStart", s);
 }
 { // marshal required element ethernetChannelStart
 String s = Utility.serializeInt(a_instance.getEthernetChannelStart());
 ctx.element(0, "ethernetChannelStart", s);
 }
 { // marshal required element analogChannelStart
 String s = Utility.serializeInt(a_instance.getAnalogChannelStart());
 ctx.element(0, "analogChannelStart", s);
 }
 { // marshal required element digitalInChannelStart
 String s = Utility.serializeInt(a_instance.getDigitalInChannelStart());
 ctx.element(0, "digitalInChannelStart", s);
 }
 { // marshal required element digitalOutChannelStart
 // Written as a decimal int even when 0, because the reader requires it.
 String s = Utility.serializeInt(a_instance.getDigitalOutChannelStart());
 ctx.element(0, "digitalOutChannelStart", s);
 }
 { // marshal required element fpgaEChannelStart
 String s = Utility.serializeInt(a_instance.getFpgaEChannelStart());
 ctx.element(0, "fpgaEChannelStart", s);
 }
 { // marshal required element cameraChannelStart
 String s = Utility.serializeInt(a_instance.getCameraChannelStart());
 ctx.element(0, "cameraChannelStart", s);
 }
 { // marshal required element FlexRayChannelStart
 String s = Utility.serializeInt(a_instance.getFlexRayChannelStart());
 ctx.element(0, "FlexRayChannelStart", s);
 }
 { // marshal required element CcpXcpChannelStart
 String s = Utility.serializeInt(a_instance.getCcpXcpChannelStart());
 ctx.element(0, "CcpXcpChannelStart", s);
 }
 { // marshal required element MIIChannelStart
 String s = Utility.serializeInt(a_instance.getMiiChannelStart());
 ctx.element(0, "MIIChannelStart", s);
 }
 // Closes the push at the start of this writer; the v08 writer pushes again after calling this.
 ctx.popObject();
}
/**
 * Creates the Monitoring of a tslMonitoringConfig entry through its factory method, unless an
 * instance is given.
 */
public static Monitoring JiBX_binding_v08_newinstance_1_1(Monitoring a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 // The factory receives the unmarshalling context. When an instance is passed in, the factory is
 // not called at all and the instance comes back unchanged.
 if (a_instance == null) a_instance = Monitoring.createEmptyMonitoring(ctx);
 return a_instance;
}
/**
 * Creates the Logger of a tslMonitoringLogger entry through its factory method, unless an instance
 * is given.
 */
public static Logger JiBX_binding_v08_newinstance_1_2(Logger a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 // As with the Monitoring factory, a non-null argument skips Logger.create and is returned as is.
 if (a_instance == null) a_instance = Logger.create(ctx);
 return a_instance;
}
/**
 * True when the parser stands on an element of the tslMonitoringConfig content.
 */
public static boolean JiBX_binding_v08_test_1_10(UnmarshallingContext ctx)
 throws JiBXException
{
 // A short-circuit test that is true as soon as the current element is active, TSLStamp or Logger,
 // checked in that order; it is false at an end tag or at any other name.
 return ctx.isAt(null, "active") || ctx.isAt(null, "TSLStamp") || ctx.isAt(null, "Logger");
}
/**
 * True when the parser stands on an element of the tslMonitoringLogger content.
 */
public static boolean JiBX_binding_v08_test_1_11(UnmarshallingContext ctx)
 throws JiBXException
{
 // True for any of the four Logger child names. The optional device codes count too, so a position
 // on MBDeviceCode or ExtDeviceCode alone also yields true.
 return ctx.isAt(null, "TSLId") || ctx.isAt(null, "name") || ctx.isAt(null, "MBDeviceCode")
 || ctx.isAt(null, "ExtDeviceCode");
}
/**
 * Reads the tslMonitoringLogger content: the required TSLId and name, then the optional device
 * codes, in this order.
 */
public static Logger JiBX_binding_v08_unmarshal_1_2(Logger a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 // Makes the logger the current object while its children are read; popped before returning.
 ctx.pushObject(a_instance);
 // TSLId and name are read without an isAt guard. parseElementText expects the named element at
 // the current position, so a Logger whose content starts with anything else makes this read
 // throw.
 a_instance.setTSLId(Utility.parseInt(WhitespaceConversions.trim(
ctx.parseElementText(null, "TSLId"))));
 // name is taken as raw text with no trimming, unlike the numeric TSLId before it.
 a_instance.setName(ctx.parseElementText(null, "name"));
 // Each optional code is tested only once, in this order. If ExtDeviceCode came first, the
 // MBDeviceCode test would fail, ExtDeviceCode would be read, and a following MBDeviceCode would
 // be left unread where the caller expects the Logger end tag.
 if (ctx.isAt(null, "MBDeviceCode")) {
 a_instance.setMBDeviceCode(ctx.parseElementText(null, "MBDeviceCode"));
 }
 if (ctx.isAt(null, "ExtDeviceCode")) {
 a_instance.setExtDeviceCode(ctx.parseElementText(null, "ExtDeviceCode"));
 }
 // Balances the push at the start of the Logger reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Reads the tslMonitoringConfig content: the required active flag, the optional TSLStamp and any
 * number of Logger elements, in this order.
 */
public static Monitoring JiBX_binding_v08_unmarshal_1_4(Monitoring a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 ctx.pushObject(a_instance);
 // active is required and read first: it is trimmed and parsed as a boolean, so an entry whose
 // first child is not active throws here.
 a_instance.setActive(Utility.parseBoolean(WhitespaceConversions.trim(
ctx.parseElementText(null, "active"))));
 // TSLStamp is optional, must come directly after active, and is stored as untrimmed text.
 if (ctx.isAt(null, "TSLStamp")) {
 a_instance.setTSLStamp(ctx.parseElementText(null, "TSLStamp"));
 }
 // A fresh list is built for every Monitoring entry and always handed to setLogger, even when
 // empty. After reading an entry with no Logger children, the logger list is therefore an empty
 // list rather than null.
 List<Logger> loggers = new ArrayList<Logger>();
 // Consumes consecutive Logger elements. For each one, the start tag is passed, a new Logger is
 // obtained, its content is read and its end tag is passed before it is added. For example, three
 // Logger children give three passes and a list of size three in document order.
 while (ctx.isAt(null, "Logger")) {
 ctx.parsePastStartTag(null, "Logger");
 // Passing null forces the factory path, so each Logger element gets its own new object.
 Logger logger = JiBX_binding_v08_newinstance_1_2(null, ctx);
 logger = JiBX_binding_v08_unmarshal_1_2(logger, ctx);
 // The end tag is passed after the content read, so the parser stands after this Logger before the
 // loop tests for the next one.
 ctx.parsePastCurrentEndTag(null, "Logger");
 loggers.add(logger);
 }
 a_instance.setLogger(loggers);
 // Closes the push at the start of the Monitoring reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes the tslMonitoringLogger content; device codes that are not set are left out.
 */
public static void JiBX_binding_v08_marshal_1_6(Logger a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // Makes the logger the current object while its children are written.
 ctx.pushObject(a_instance);
 { // marshal required element TSLId
 // TSLId is written as a decimal int and always emitted, because the Logger reader requires it.
 String s = Utility.serializeInt(a_instance.getTSLId());
 ctx.element(0, "TSLId", s);
 }
 { // marshal required element name
 // A null name is written as an empty name element, so the required name element is always
 // present; reading such output back gives an empty name rather than null.
 String s = a_instance.getName() == null ? "" : a_instance.getName();
 ctx.element(0, "name", s);
 }
 // Device codes are written only when non-null, and in the order the reader tests them:
 // MBDeviceCode before ExtDeviceCode.
 if (a_instance.getMBDeviceCode() != null) { // marshal optional element MBDeviceCode
 ctx.element(0, "MBDeviceCode", a_instance.getMBDeviceCode());
 }
 if (a_instance.getExtDeviceCode() != null) { // marshal optional element ExtDeviceCode
 ctx.element(0, "ExtDeviceCode", a_instance.getExtDeviceCode());
 }
 // Closes the push at the start of the Logger writer.
 ctx.popObject();
}
/**
 * Writes the tslMonitoringConfig content with one Logger element per logger of the list.
 */
public static void JiBX_binding_v08_marshal_1_8(Monitoring a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // Makes the entry the current object while its children are written.
 ctx.pushObject(a_instance);
 { // marshal required element active
 // active is always written, as true or false, because the reader requires it first.
 String s = Utility.serializeBoolean(a_instance.isActive());
 ctx.element(0, "active", s);
 }
 // TSLStamp is written only when set, directly after active, matching where the reader looks for
 // it.
 if (a_instance.getTSLStamp() != null) { // marshal optional element TSLStamp
 ctx.element(0, "TSLStamp", a_instance.getTSLStamp());
 }
 // A null logger list writes no Logger elements, and so does an empty list; both read back as an
 // empty list.
 if (a_instance.getLogger() != null) {
 Iterator<Logger> it = a_instance.getLogger().iterator();
 while (it.hasNext()) {
 Logger logger = it.next();
 // Each logger is wrapped in its own Logger start and end tag around the content writer. This
 // matches the reader, which passes those tags itself around its content read.
 ctx.startTag(0, "Logger");
 JiBX_binding_v08_marshal_1_6(logger, ctx);
 ctx.endTag(0, "Logger");
 }
 }
 // Closes the push at the start of the Monitoring writer.
 ctx.popObject();
}
/**
 * Version 08 reads the version 07 content, then the optional device codes of the logger and any
 * number of Monitoring elements (type tslMonitoringConfig).
 */
public static TSLConfiguration JiBX_binding_v08_unmarshal_1_6(TSLConfiguration a_instance, UnmarshallingContext ctx)
 throws JiBXException
{
 // The v07 reader runs first and pushes and pops the instance itself. It stops at the first
 // element it does not know, which is where the v08 additions begin, and it returns the same
 // instance it was given.
 a_instance = JiBX_binding_v07_unmarshal_1_0(a_instance, ctx);
 // Pushed again because the v07 reader has already popped it.
 ctx.pushObject(a_instance);
 // The optional device codes follow the v07 elements in a fixed order, MBDeviceCode before
 // ExtDeviceCode, and each is tested once.
 if (ctx.isAt(null, "MBDeviceCode")) {
 a_instance.setMBDeviceCode(ctx.parseElementText(null, "MBDeviceCode"));
 }
 if (ctx.isAt(null, "ExtDeviceCode")) {
 a_instance.setExtDeviceCode(ctx.parseElementText(null, "ExtDeviceCode"));
 }
 // Unlike the Logger list, the Monitoring list is created and set only when at least one
 // Monitoring element is present. With none, setMonitoring is not called and the instance keeps
 // its previous list.
 if (ctx.isAt(null, "Monitoring")) {
 List<Monitoring<Logger>> monitoring = new ArrayList<Monitoring<Logger>>();
 while (ctx.isAt(null, "Monitoring")) {
 // Passes the Monitoring start tag so the entry reader starts at the first child, which must be
 // active.
 ctx.parsePastStartTag(null, "Monitoring");
 // Null forces a fresh entry from the Monitoring factory; the raw Monitoring it returns is used as
 // a Monitoring of Logger.
 Monitoring<Logger> entry = JiBX_binding_v08_newinstance_1_1(null, ctx);
 entry = JiBX_binding_v08_unmarshal_1_4(entry, ctx);
 // Each entry receives the configuration's package id as it stands at this point. None of the
 // setters called in these readers sets that id, so the entries get whatever the instance already
 // holds.
 entry.setPackageId(a_instance.getPackageId());
 // Passes the Monitoring end tag so the loop can test for the next entry.
 ctx.parsePastCurrentEndTag(null, "Monitoring");
 monitoring.add(entry);
 }
 // Entries are stored in document order.
 a_instance.setMonitoring(monitoring);
 }
 // Balances the second push of this reader.
 ctx.popObject();
 return a_instance;
}
/**
 * Writes the version 07 content, then the device codes and the Monitoring entries that are set.
 */
public static void JiBX_binding_v08_marshal_1_10(TSLConfiguration a_instance, MarshallingContext ctx)
 throws JiBXException
{
 // The v07 writer pushes and pops on its own, so its elements are complete before the device codes
 // and entries are appended, which is the order the v08 reader expects.
 JiBX_binding_v07_marshal_1_0(a_instance, ctx);
 // Pushed again because the v07 writer has already popped the instance.
 ctx.pushObject(a_instance);
 // Device codes are written only when non-null, MBDeviceCode before ExtDeviceCode, matching the
 // single ordered tests of the reader.
 if (a_instance.getMBDeviceCode() != null) { // marshal optional element MBDeviceCode
 ctx.element(0, "MBDeviceCode", a_instance.getMBDeviceCode());
 }
 if (a_instance.getExtDeviceCode() != null) { // marshal optional element ExtDeviceCode
 ctx.element(0, "ExtDeviceCode", a_instance.getExtDeviceCode());
 }
 // Entries are written only for a non-null list, and an empty list writes nothing. Reading either
 // back leaves setMonitoring uncalled, so the read instance keeps its own initial list.
 if (a_instance.getMonitoring() != null) {
 Iterator<Monitoring<Logger>> it = a_instance.getMonitoring().iterator();
 while (it.hasNext()) {
 Monitoring<Logger> entry = it.next();
 // Each entry is wrapped in Monitoring start and end tags, which the reader passes itself around
 // its call to the entry reader.
 ctx.startTag(0, "Monitoring");
 JiBX_binding_v08_marshal_1_8(entry, ctx);
 ctx.endTag(0, "Monitoring");
 }
 }
 // Balances the second push of this writer.
 ctx.popObject();
}
}
