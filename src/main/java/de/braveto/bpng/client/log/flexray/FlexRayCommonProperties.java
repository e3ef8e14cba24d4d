/*
 * Holds the shared FlexRay settings: a list of FlexRay controllers, a list of parsed baud rates,
 * wake-up and keep-awake entries, and one TSL offset. The getWakeUpList and getKeepAwakeList
 * methods can filter out entries whose channel-ID string equals the unlicensed-controller key.
 * That key is built from a controller's channels by setNoneLicensedFlexRayControllerKey, so that
 * call must come before a filtered query. Changes to the TSL offset are announced through a
 * PropertyChangeSupport. The mapping accessors return fixed values and ignore their input.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @deprecated WakeUp, KeepAwake, NodeIndex, TSLOffset, Baudrates
 */
@Deprecated
public class FlexRayCommonProperties extends ConfigPropertiesBase implements FlexRayCommon
{
    private static final Logger LOG = Logger.getLogger(FlexRayCommonProperties.class.getName());
        
    /**
     * Filled only by setFlexRayBaudrateList, which replaces the whole content each time;
     * getFlexRayBaudrates hands out this same list object.
     */
    private final List<Double> flexRayBaudrate = new ArrayList<>();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final List<WakeUpEntry> wakeupList = new ArrayList<>();
    private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<>();
    private final List<FlexRayController> flexRayControllerList = new ArrayList<>();
    /**
     * Compared by exact string equality against each entry's getChannelIDs(), so its format has to
     * match that string character for character.
     */
    private String noneLicensedFlexRayControllerKey;
    /**
     * Starts at 1, which makes getNodeIndex return Integer.MAX_VALUE - 99 until setTslOffset
     * changes it.
     */
    private int tslOffset = 1;

    public FlexRayCommonProperties()
    {
        this.noneLicensedFlexRayControllerKey = "";
    }
    
    public void addFlexRayController( FlexRayControllerSettings currentFlexRayController )
    {
        this.flexRayControllerList.add(currentFlexRayController);
    }
    
    /**
     * Joins the channel IDs of the controller's properties in container order with single spaces;
     * for example, channels 0 and 1 give the key "0 1". The key replaces any earlier one and does
     * not add to it.
     */
    public void setNoneLicensedFlexRayControllerKey( FlexRayControllerSettings currentFlexRayController )
    {
        StringBuilder key = new StringBuilder();
        for( FlexRayProperties prop : currentFlexRayController.getFlexRayPropertiesContainer() )
        {
            key.append(prop.getChannelID());
            key.append(' ');
        }
        // drop the trailing separator
        if( key.length() > 0 )
        {
            key.deleteCharAt(key.length() - 1);
        }
        
        this.noneLicensedFlexRayControllerKey = key.toString();
    }
    
    public List<FlexRayController> getFlexRayControllerList()
    {
        return this.flexRayControllerList;
    }

    /**
     * Clears the old values first, so an invalid list still removes the previous baud rates. Each
     * string that cannot be parsed is logged at SEVERE and skipped; for example, ["2.5", "x",
     * "10"] leaves [2.5, 10.0].
     */
    public void setFlexRayBaudrateList(List<String> flexRayBaudrateList)
    {
        this.flexRayBaudrate.clear();
        for(String baudrate : flexRayBaudrateList)
        {
            try
            {
                this.flexRayBaudrate.add(Double.parseDouble(baudrate));
            }
            catch(NumberFormatException ex)
            {
                LOG.log(Level.SEVERE, "Invalid baudrate", ex);
            }
        }
    }

    public List<Double> getFlexRayBaudrates()
    {
        return this.flexRayBaudrate;
    }

    /**
     * Two objects are equal when their wake-up and keep-awake lists have the same length and their
     * entries match pairwise by toString() in the same order; no other field is compared.
     */
    @Override
    public boolean equals(Object obj)
    {

        if(obj == null)
        {
            return false;
        }
        if(getClass() != obj.getClass())
        {
            return false;
        }
        final FlexRayCommonProperties other = (FlexRayCommonProperties) obj;

        if(other.wakeupList.size() != this.wakeupList.size())
        {
            return false;
        }
        for(int i = 0; i < this.wakeupList.size(); i++)
        {
            if(!this.wakeupList.get(i).toString().equals(other.wakeupList.get(i).toString()))
            {
                return false;
            }
        }
        if(other.keepAwakeList.size() != this.keepAwakeList.size())
        {
            return false;
        }
        for(int i = 0; i < this.keepAwakeList.size(); i++)
        {
            if(!this.keepAwakeList.get(i).toString().equals(other.keepAwakeList.get(i).toString()))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        // Mixes the hash codes of the two lists that equals compares, starting from 7 with
        // multiplier 29.
        hash = 29 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 29 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        // Entries are appended with no separator between them, so each entry's own toString()
        // decides how the text is laid out.
        sb.append("FlexRay common details - \n");
        for(int i = 0; i < this.wakeupList.size(); i++)
        {
            sb.append(this.wakeupList.get(i).toString());
        }
        for(int i = 0; i < this.keepAwakeList.size(); i++)
        {
            sb.append(this.keepAwakeList.get(i).toString());
        }
        return sb.toString();
    }

    @Override
    public List<WakeUpEntry> getWakeUpList(boolean checkLicensed)
    {
        // With checkLicensed set, returns a new list that leaves out every entry whose channel-ID
        // string equals the unlicensed key; the stored list is not changed.
        if( checkLicensed )
        {
            List<WakeUpEntry> retVal = new ArrayList<>();
            for( WakeUpEntry entry : this.wakeupList )
            {
                if( entry.getChannelIDs().equals(this.noneLicensedFlexRayControllerKey) )
                {
                    continue;
                }
                retVal.add(entry);
            }
            return retVal;
        }
        // Without filtering, the caller gets the live internal list, so changes made through it
        // alter this object's state.
        return this.wakeupList;
    }

    public void addWakeupConfig(String channelId, boolean isActive)
    {
        this.wakeupList.add(new WakeUpEntry(isActive, channelId));
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList(boolean checkLicensed)
    {
        if( checkLicensed )
        {
            List<KeepAwakeEntry> retVal = new ArrayList<>();
            for( KeepAwakeEntry entry : this.keepAwakeList )
            {
                if( entry.getChannelIDs().equals(this.noneLicensedFlexRayControllerKey) )
                {
                    continue;
                }
                retVal.add(entry);
            }
            return retVal;            
        }
        return this.keepAwakeList;
    }

    public void addKeepAwakeConfig(String channelId, boolean isActive)
    {
        this.keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
    }

    /**
     * Counts down 100 from Integer.MAX_VALUE and then adds the offset; for example, an offset of 1
     * gives 2147483548. An offset above 100 wraps around to a negative number.
     */
    public int getNodeIndex()
    {
        return Integer.MAX_VALUE - 100 + this.tslOffset;
    }

    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelId)
    {
        for(KeepAwakeEntry entry : this.keepAwakeList)
        {
            // Integer.valueOf throws NumberFormatException for a non-numeric channelId. Only the
            // first entry that contains the channel is returned, and null means none does.
            if(entry.containsChannel(Integer.valueOf(channelId)))
            {
                return entry;
            }
        }

        return null;
    }

    public WakeUpEntry getWakeUpEntryContainsChannel(String channelId)
    {
        for(WakeUpEntry entry : this.wakeupList)
        {
            if(entry.containsChannel(Integer.valueOf(channelId)))
            {
                return entry;
            }

        }
        return null;
    }

    @Override
    public int getTslOffset()
    {
        return this.tslOffset;
    }

    public void setTslOffset(int offset)
    {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport sends no event when the old and new values are equal.
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        if(this.pcs != null)
        {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.pcs.removePropertyChangeListener(listener);
    }
        
    @Override
    public int getMappingChannelID()
    {
        return -1;//never
    }
    
    public void setMappingChannelID(int id)
    {
        //never
    }
    
    @Override
    public boolean isMappingActive()
    {
        return false;//never
    }
    
    public void setMappingActive(boolean active, boolean firePC)
    {
        //never
    }
           
    public String getMappingString()
    {
        return "";//never
    }
}
