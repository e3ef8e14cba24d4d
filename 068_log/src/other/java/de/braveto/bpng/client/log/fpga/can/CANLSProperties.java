/*
 * Holds the settings of one low-speed CAN channel as bean state, and reports changes to some of
 * them to listeners through one shared PropertyChangeSupport. Only the setters for filterActive,
 * active, name, baudrate, acknowledge and tslOffset fire events; every other setter changes state
 * silently. The channel number shown to users, in toString and getNodeIndex, is channelID plus
 * tslOffset. equals compares most fields, while hashCode folds in a subset of them.
 */
package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.util.TMPair;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CANLSProperties extends CANProperties
{
  //CANLS real Port properties

  private boolean speed = false;
  private boolean filterActive;  // Flag indicates whether a filter is active at this channel
  private boolean active;            // indicates whether the channel is active
  private int channelID;            // port index number
  private final ArrayList<TMPair<Long, String>> canIDs = new ArrayList<>(); // ID-offset and ID-offset name pairs
  private String name;                    // custom name of the CAN interface
  private boolean btrModeActive;     // statemachine configured for normal or btr
  private int BTR0;      // BusTiming Register 0
  private int BTR1;      // BusTiming Register 1
  private String baudrate;                // Baudrate in kBit/s
  private String baudrateUnit;            // unit of the baudrate
  private boolean acknowledge;           // 0: Silent, 1: Acknowledge
  private long containerID;               // 0xFFFFFFFF marks a channel without bus spec

  /**
   * Stored and returned by reference, so a caller that changes the list it passed in or got back
   * changes this object's list too.
   */
  private List<String> baudrateListSimple = new ArrayList<>();

  /**
   * Uses this object as the event source, so every listener receives this instance in each event
   * it gets.
   */
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  /**
   * With the default of 1, channelID 0 is shown as "CAN-LS #1" and has node index 1.
   */
  private int tslOffset = 1;            // starting index for the Schema notation of channels

  @Override
  public boolean equals(Object obj)
  {

    if ( obj == null ) {
      return false;
    }

    boolean isEqual = false;

    // Requires the exact same class, so an instance of a subclass is never equal to a
    // CANLSProperties.
    if ( getClass() == obj.getClass() )
    {
      CANLSProperties canLSProp = (CANLSProperties) obj;

      // baudrateUnit and baudrateListSimple take no part in equality, so two channels that differ
      // only in those fields compare equal.
      if ( (canLSProp.speed == speed) && (canLSProp.filterActive == filterActive) && (canLSProp.active == active)
        && (canLSProp.channelID == channelID) && Objects.equals(canLSProp.baudrate, baudrate)
        && compareArrayListLongString(canLSProp.canIDs, canIDs) && Objects.equals(canLSProp.name, name)
        && (canLSProp.btrModeActive == btrModeActive) && (canLSProp.BTR0 == BTR0) && (canLSProp.BTR1 == BTR1)
        && (canLSProp.acknowledge == acknowledge) && canLSProp.containerID == containerID
        && canLSProp.tslOffset == tslOffset )
      {
        isEqual = true;
      }
    }
    return isEqual;
  }

  @Override
  public int hashCode()
  {
    // Uses a subset of the fields that equals compares, with containerID left out, so objects that
    // equals treats as equal get the same hash.
    int hash = 7;
    hash = 97 * hash + (speed ? 1 : 0);
    hash = 97 * hash + (filterActive ? 1 : 0);
    hash = 97 * hash + (active ? 1 : 0);
    hash = 97 * hash + channelID;
    hash = 97 * hash + (canIDs != null ? canIDs.hashCode() : 0);
    hash = 97 * hash + (name != null ? name.hashCode() : 0);
    hash = 97 * hash + (btrModeActive ? 1 : 0);
    hash = 97 * hash + BTR0;
    hash = 97 * hash + BTR1;
    hash = 97 * hash + (acknowledge ? 1 : 0);
    hash = 97 * hash + (baudrate != null ? baudrate.hashCode() : 0);
    hash = 97 * hash + tslOffset;
    return hash;
  }

  /*
   * Getter/Setter
   */
      /**
   * Get the value of baudrateListSimple
   *
   * @return the value of baudrateListSimple
   */
  public List<String> getBaudrateListSimple()
  {
    return baudrateListSimple;
  }

  /**
   * Set the value of baudrateListSimple
   *
   * @param baudrateListSimple new value of baudrateListSimple
   */
  public void setBaudrateListSimple( List<String> baudrateListSimple )
  {
    this.baudrateListSimple = baudrateListSimple;
  }


  @Override
  public String toString()
  {
    return createName();
  }

  /**
   * Return some description of all properties
   *
   * @return the description string
   */
  public String getDetails()
  {
      // Leaves out canIDs, baudrateUnit and tslOffset, so two channels can print the same details
      // and still not be equal.
      StringBuilder sb = new StringBuilder();
      sb.append( "CAN details - " );
      sb.append( " name: " ).append( getName() ).append( ", " );
      sb.append( " active: " ).append( isActive() ).append( ", " );
      sb.append( " btrMode: " ).append( isBtrModeActive() ).append( ", " );
      sb.append( " btr0: " ).append( getBTR0() ).append( ", " );
      sb.append( " btr1: " ).append( getBTR1() ).append( ", " );
      sb.append( " acknowledge: " ).append( isAcknowledge() ).append( ", " );
      sb.append( " channelID: " ).append( getChannelID() ).append( ", " );
      sb.append( " speed: " ).append( isHighSpeed() ).append( ", " );
      sb.append( " baudrate: " ).append( getBaudrate() ).append( ", " );
      sb.append( " containerID: " ).append( getContainerID() ).append( ", " );
      sb.append( " isFilterActive:" ).append( isFilterActive() ).append( "." );

      return sb.toString();
  }

  @Override
  public boolean isHighSpeed()
  {
    return speed;
  }

  /**
   * Fires no property change, unlike setActive and setFilterActive, so listeners never hear about
   * speed changes.
   */
  public void setSpeed( boolean speed )
  {
    this.speed = speed;
  }

  @Override
  public boolean isFilterActive()
  {
    return this.filterActive;
  }

  public void setFilterActive( boolean filterActive )
  {
    // PropertyChangeSupport sends no event when the old and new values are equal, so setting the
    // same flag again notifies no one.
    final boolean oldValue = this.filterActive;
    this.filterActive = filterActive;
    pcs.firePropertyChange("filterActive", oldValue, this.filterActive);
  }

  @Override
  public boolean isActive()
  {
    return active;
  }

  public void setActive( boolean active )
  {
    final boolean oldValue = this.active;
    this.active = active;
    pcs.firePropertyChange("active", oldValue, this.active);
  }

  @Override
  public int getChannelID()
  {
    return channelID;
  }

  public void setChannelID( int channelID )
  {
    this.channelID = channelID;
  }

  @Override
  public String getName()
  {
    return name;
  }

  public void setName( String name )
  {
    // When the old and new names are both null, PropertyChangeSupport still fires an event.
    final String oldValue = this.name;
    this.name = name;
    pcs.firePropertyChange("name", oldValue, this.name);
  }

  @Override
  public boolean isBtrModeActive()
  {
    return btrModeActive;
  }

  public void setBtrModeActive( boolean btrModeActive )
  {
    this.btrModeActive = btrModeActive;
  }

  @Override
  public int getBTR0()
  {
    return BTR0;
  }

  public void setBTR0( int BTR0 )
  {
    this.BTR0 = BTR0;
  }

  @Override
  public int getBTR1()
  {
    return BTR1;
  }

  public void setBTR1( int BTR1 )
  {
    this.BTR1 = BTR1;
  }

  @Override
  public String getBaudrate()
  {
    return baudrate;
  }

  public void setBaudrate( String baudrate )
  {
    final String oldValue = this.baudrate;
    this.baudrate = baudrate;
    pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
  }

  @Override
  public boolean isAcknowledge()
  {
    return acknowledge;
  }

  public void setAcknowledge( boolean acknowledge )
  {
    final boolean oldValue = this.acknowledge;
    this.acknowledge = acknowledge;
    pcs.firePropertyChange("acknowledge", oldValue, acknowledge);
  }

  @Override
  public long getContainerID()
  {
    return containerID;
  }

  public void setContainerID( long containerID )
  {
    this.containerID = containerID;
  }

  @Override
  public ArrayList<TMPair<Long, String>> getCanIDs()
  {
    // Returns the live list, so changes a caller makes to it go straight into this object's state
    // and into equals and hashCode.
    return canIDs;
  }

  public void setCanIDs( ArrayList<TMPair<Long, String>> canIDs )
  {
    // Without this identity check, clear() would first empty the caller's list, which is this same
    // list, and nothing would be copied back.
    if ( canIDs == this.canIDs )
      return;
    // Copies the entries into the existing final list instead of replacing it, so references that
    // were handed out through getCanIDs stay current. A null argument first clears the list and
    // then throws a NullPointerException at size().
    this.canIDs.clear();
    for (int i = 0; i < canIDs.size(); i++)
    {
      this.canIDs.add( canIDs.get( i ) );
    }
  }

  public void appendCanID( TMPair<Long, String> canID )
  {
    this.canIDs.add( canID );
  }

  public void resetCANIDs()
  {
    if ( canIDs != null )
      canIDs.clear();
  }


  /**
   * Add the given property change listener.
   *
   * @param listener the listener to add
   */
  public void addPropertyChangeListener( PropertyChangeListener listener )
  {
    pcs.addPropertyChangeListener( listener );
  }

  /**
   * Remove the given property change listener.
   *
   * @param listener the listener to remove
   */
  public void removePropertyChangeListener( PropertyChangeListener listener )
  {
    pcs.removePropertyChangeListener( listener );
  }

  public String getBaudrateUnit()
  {
    return baudrateUnit;
  }

  public void setBaudrateUnit( String baudrateUnit )
  {
    this.baudrateUnit = baudrateUnit;
  }

  public int getNodeIndex()
  {
    // Uses the same sum as the display name: channelID 2 with tslOffset 1 gives node index 3,
    // shown as "CAN-LS #3".
    return ( channelID + tslOffset );
  }

  /**
   * Returns the name of the CAN-LS
   *
   * @return name string
   */
  private String createName()
  {
    StringBuilder result = new StringBuilder();

    result.append( "CAN-LS #" ).append( getChannelID() + tslOffset );
    // StringBuilder appends the text "null" when no name has been set.
    result.append( " (").append( getName() ).append( ")" );

    return result.toString();
  }

  public boolean isBusSpecChannel()
  {
    // Only the exact value 0xFFFFFFFFL counts as a channel without a bus spec, so an unset
    // containerID of 0 is reported as a bus-spec channel.
    return containerID!=0xFFFFFFFFL;
  }

  public int getTslOffset()
  {
    return tslOffset;
  }

  public void setTslOffset( int offset )
  {
    // Listeners are told when the offset changes but not when channelID changes, even though
    // getNodeIndex and the display name depend on both.
    int oldValue = this.tslOffset;
    this.tslOffset = offset;
    this.pcs.firePropertyChange("tslOffset",oldValue,this.tslOffset);
  }

}
