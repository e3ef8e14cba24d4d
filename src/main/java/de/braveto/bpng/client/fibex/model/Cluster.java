/*
 * Base type for bus clusters. It keeps the name, identifier, speed, channel reference and protocol
 * type, and delegates bit order, bit counting policy and start-bit conversion to its own
 * BravetoStartBitConverter. A new cluster starts with bit counting INVALID and protocol
 * NOT_SUPPORTED, so it becomes valid only after both have been set. Subclasses such as CanCluster
 * narrow isValid further through the protected protocolType.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.BitCountingPolicy;
import de.braveto.bpng.client.parser.BravetoStartBitConverter;
import de.braveto.bpng.client.parser.xml.model.Referrable;

public abstract class Cluster implements Referrable {

  private String shortName;
  private String iD;
  private long speed;
  private String channelRef;
  protected ProtocolType protocolType;
  /**
   * Each cluster owns one converter, and the bit order and counting setters write straight into
   * it.
   */
  private final BravetoStartBitConverter converter = new BravetoStartBitConverter();

  public Cluster() {
    converter.setBitCounting(BitCountingPolicy.INVALID);
    protocolType = ProtocolType.NOT_SUPPORTED;
  }

  public enum ProtocolType {
    CAN,
    FLEXRAY,
    LIN,
    NOT_SUPPORTED;

    /**
     * Matching is exact and case-sensitive, so FLEXRAY or can yield NOT_SUPPORTED. A null argument
     * makes the string switch throw a NullPointerException.
     */
    public static ProtocolType getFromXmlValue(String xmlValue) {
      switch (xmlValue) {
        case "CAN":
          return CAN;
        case "FlexRay":
          return FLEXRAY;
        case "LIN":
          return LIN;
        default:
          return NOT_SUPPORTED;
      }
    }
  }

  @Override
  public String getShortName() {
    return shortName;
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }

  @Override
  public String getIdentifier() {
    return iD;
  }

  @Override
  public boolean isValid() {
    // Both conditions are needed; a cluster with a known protocol but unset bit counting is still
    // invalid.
    return !converter.getBitCounting().equals(BitCountingPolicy.INVALID) && !protocolType.equals(ProtocolType.NOT_SUPPORTED);
  }
  public void setIdentifier(String identifier) {
    iD = identifier;
  }

  public long getSpeed() {
    return speed;
  }

  public void setSpeed(long speed) {
    this.speed = speed;
  }

  public String getChannelRef() {
    return channelRef;
  }

  public void setChannelRef(String channelRef) {
    this.channelRef = channelRef;
  }

  public boolean isHighLowBitOrder() {
    return converter.isHighLowBitOrder();
  }

  public void setHighLowBitOrder(boolean highLowBitOrder) {
    converter.setHighLowBitOrder(highLowBitOrder);
  }

  public BitCountingPolicy getBitCountingPolicy() {
    return converter.getBitCounting();
  }

  public void setBitCountingPolicy(BitCountingPolicy bitCountingPolicy) {
    converter.setBitCounting(bitCountingPolicy);
  }
  
   public ProtocolType getProtocolType() {
    return protocolType;
  }

  public void setProtocolType(ProtocolType protocolType) {
    this.protocolType = protocolType;
  }
  
   /**
    * The conversions use whatever bit order and counting policy are set on this cluster, so those
    * setters must run before any start bit is converted.
    */
   public int convertStartBit(int fibexStartBit, int bitLength, boolean byteOrderLE) {
    return converter.convertStartBit(fibexStartBit, bitLength, byteOrderLE);
  }

  public int normalizeStartBit(int tmStartBit, boolean byteOrderLE) {
    return converter.normalizeStartBit(tmStartBit, byteOrderLE);
  }

  public int denormalizeStartBit (int tmStartBit, boolean byteOrderLE){
    return converter.denormalizeStartBit(tmStartBit, byteOrderLE);
  }
}
