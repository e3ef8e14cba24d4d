/*
 * Builds a Most150ConfigDefaults by reading default values out of an XML Schema with XPath
 * queries. readDefaults starts from a fresh defaults object. For each setting it passes that
 * object's current value as the fallback to a private read method, which asks SchemaFile for a
 * boolean, an integer or an integer range at one fixed path. Settings come from two complexTypes.
 * most150Channel supplies control channel, wake-up, keep-awake and network status.
 * most150FilterConfig supplies the packet, MDP and MEP channels, message lengths and their ranges,
 * filter switches, maximum entry counts and length-limit switches.
 */
package de.braveto.bpng.client.log.fpga.most150.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.most150.model.Most150ConfigDefaults;

public class Most150ConfigDefaultsReader
{
  private static final String XPATH_CONTROLCHANNELACTIVE =
    "//xs:complexType[@name='most150Channel']/"
      + "xs:sequence/xs:element[@name='controlChannelActive']/@default";
  /**
   * Wake-up and keep-awake share the most150Channel type with the control-channel flag.
   */
  private static final String XPATH_WAKEUP =
    "//xs:complexType[@name='most150Channel']/xs:sequence/xs:element[@name='wakeUp']/@default";
  private static final String XPATH_KEEPAWAKE =
    "//xs:complexType[@name='most150Channel']/xs:sequence/xs:element[@name='keepAwake']/@default";
  private static final String XPATH_RECORDNETWORKSTATUS =
    "//xs:complexType[@name='most150Channel']/xs:sequence/xs:element[@name='recordNetworkStatus']/@default";
  private static final String XPATH_PACKETCHANNELACTIVE =
    "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='packetChannelActive']/@default";
  private static final String XPATH_MDPCHANNELACTIVE =
    "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPChannelActive']/@default";
  private static final String XPATH_MDPMSGLENGTH =
    "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/@default";
  /**
   * Targets the xs:restriction node under the element's inline simpleType rather than an
   * attribute. getIntegerRange derives the allowed length range from that node, not from a single
   * value.
   */
  private static final String XPATH_MDPMSGLENGTH_RANGE =
    "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction";
  private static final String XPATH_MDPFILTERACTIVE =
    "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPFilterActive']/@default";
  /**
   * Reads maxOccurs of a group reference, so the MDP limit is how often the MDPFilterEntry group
   * may repeat. The tmng prefix has to resolve in the schema for this path to match.
   */
  private static final String XPATH_MAX_MDPFILTERENTRIES =
    "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs";
  
  private static final String XPATH_MEPCHANNELACTIVE =
      "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPChannelActive']/@default";
    private static final String XPATH_MEPMSGLENGTH =
        "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/@default";
    /**
     * Same restriction-node lookup as the MDP range, applied to MEPMsgLength.
     */
    private static final String XPATH_MEPMSGLENGTH_RANGE =
        "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/xs:simpleType/xs:restriction";
    private static final String XPATH_MEPFILTERACTIVE =
      "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterActive']/@default";
    /**
     * Unlike the MDP limit, this maxOccurs belongs to the MEPFilterTargetEntry element itself
     * rather than to a group reference.
     */
    private static final String XPATH_MAX_MEPFILTERENTRIES =
      "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterTargetEntry']/@maxOccurs";
  
  /**
   * Both length-limit switches are defaults on most150FilterConfig elements, read as booleans.
   */
  private static final String XPATH_MDPMSGLENGTHLIMITACTIVE =
      "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLengthLimitActive']/@default";
    private static final String XPATH_MEPMSGLENGTHLIMITACTIVE =
      "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLengthLimitActive']/@default";

  /**
   * For each field, the getter runs before the matching setter, so the fallback handed to
   * SchemaFile is the value the fresh object already holds. For example, if isWakeUp returns false
   * and the schema yields nothing for XPATH_WAKEUP, setWakeUp receives false again. No read uses
   * another read's result, so the order of these steps does not change the outcome.
   */
  public Most150ConfigDefaults readDefaults(SchemaFile file)
  {
    Most150ConfigDefaults result = new Most150ConfigDefaults();

    result.setControlChannelActive(readControlChannelActive(file, result
      .isControlChannelActive()));
    result.setWakeUp(readWakeUp(file, result.isWakeUp()));
    result.setKeepAwake(readKeepAwake(file, result.isKeepAwake()));
    result.setRecordNetworkStatus(readRecordNetworkStatus(file, result
      .isRecordNetworkStatus()));
    result.setPacketChannelActive(readPacketChannelActive(file, result
      .isPacketChannelActive()));
    result.setMDPChannelActive(readMDPChannelActive(file, result
      .isMDPChannelActive()));
    // The length and its allowed range are read separately. Nothing here checks that the length
    // lies inside the range.
    result.setMDPMsgLength(readMDPMsgLength(file, result.getMDPMsgLength()));
    result.setMDPMsgLengthRange(readMDPMsgLengthRange(file, result
      .getMDPMsgLengthRange()));
    result.setMDPFilterActive(readMDPFilterActive(file, result
      .isMDPFilterActive()));
    // The maximum entry count comes from the maxOccurs path, not from a default attribute.
    result.setMaxMDPFilterEntries(readMaxMDPFilterEntries(file, result
      .getMaxMDPFilterEntries()));
    
    // The MEP block mirrors the MDP block: channel flag, length, length range, filter switch and
    // entry limit.
    result.setMEPChannelActive(readMEPChannelActive(file, result
        .isMEPChannelActive()));
      result.setMEPMsgLength(readMEPMsgLength(file, result.getMEPMsgLength()));
      result.setMEPMsgLengthRange(readMEPMsgLengthRange(file, result
        .getMEPMsgLengthRange()));
      result.setMEPFilterActive(readMEPFilterActive(file, result
        .isMEPFilterActive()));
      // The MEP maximum is stored as a target-entry count, matching the element used in
      // XPATH_MAX_MEPFILTERENTRIES.
      result.setMaxMEPFilterTargetEntries(readMaxMEPFilterEntries(file, result
        .getMaxMEPFilterTargetEntries()));
    
    // The length-limit switches for both protocols are read last.
    result.setMDPMsgLengthLimitActive(readMDPMsgLengthLimitActive(file, result
        .isMDPMsgLengthLimitActive()));
      result.setMEPMsgLengthLimitActive(readMEPMsgLengthLimitActive(file, result
        .isMEPMsgLengthLimitActive()));
    
    return result;
  }

  /**
   * Every boolean reader below follows this pattern: one fixed path, with the caller's value
   * passed through as the fallback.
   */
  private boolean readControlChannelActive(SchemaFile file,
    boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_CONTROLCHANNELACTIVE, defaultValue);
  }

  private boolean readWakeUp(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_WAKEUP, defaultValue);
  }

  private boolean readKeepAwake(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_KEEPAWAKE, defaultValue);
  }

  private boolean readRecordNetworkStatus(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_RECORDNETWORKSTATUS, defaultValue);
  }

  private boolean readPacketChannelActive(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_PACKETCHANNELACTIVE, defaultValue);
  }

  private boolean readMDPChannelActive(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_MDPCHANNELACTIVE, defaultValue);
  }

  /**
   * Integer reader: the fallback is the MDP length held by the fresh defaults object.
   */
  private int readMDPMsgLength(SchemaFile file, int defaultValue)
  {
    return file.getIntegerValue(XPATH_MDPMSGLENGTH, defaultValue);
  }

  /**
   * Range reader: both bounds come from one restriction node, with the object's current range as
   * the fallback.
   */
  private TMRange<Integer> readMDPMsgLengthRange(SchemaFile file,
    TMRange<Integer> defaultValue)
  {
    return file.getIntegerRange(XPATH_MDPMSGLENGTH_RANGE, defaultValue);
  }

  private boolean readMDPFilterActive(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_MDPFILTERACTIVE, defaultValue);
  }

  /**
   * Reads the maxOccurs value as an integer, with the object's current limit as the fallback.
   */
  private int readMaxMDPFilterEntries(SchemaFile file, int defaultValue)
  {
    return file.getIntegerValue(XPATH_MAX_MDPFILTERENTRIES, defaultValue);
  }
  
  private boolean readMEPChannelActive(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_MEPCHANNELACTIVE, defaultValue);
  }

  private int readMEPMsgLength(SchemaFile file, int defaultValue)
  {
    return file.getIntegerValue(XPATH_MEPMSGLENGTH, defaultValue);
  }

  /**
   * Uses the MEP restriction path, with the object's current MEP range as the fallback.
   */
  private TMRange<Integer> readMEPMsgLengthRange(SchemaFile file,
    TMRange<Integer> defaultValue)
  {
    return file.getIntegerRange(XPATH_MEPMSGLENGTH_RANGE, defaultValue);
  }

  private boolean readMEPFilterActive(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_MEPFILTERACTIVE, defaultValue);
  }

  private int readMaxMEPFilterEntries(SchemaFile file, int defaultValue)
  {
    return file.getIntegerValue(XPATH_MAX_MEPFILTERENTRIES, defaultValue);
  }
  
  private boolean readMDPMsgLengthLimitActive(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_MDPMSGLENGTHLIMITACTIVE, defaultValue);
  }
  
  private boolean readMEPMsgLengthLimitActive(SchemaFile file, boolean defaultValue)
  {
    return file.getBooleanValue(XPATH_MEPMSGLENGTHLIMITACTIVE, defaultValue);
  }
}
