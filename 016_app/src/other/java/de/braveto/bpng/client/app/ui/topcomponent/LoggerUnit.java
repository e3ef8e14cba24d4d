/*
 * Groups one or more logger info entries into a unit, split into an active list and an excluded
 * list; the unit counts as a TSL once both lists together hold more than one entry. Summary
 * getters such as name, IP, Mbnr, serial number, status, occupied state and user combine the
 * entries, and many also read the excluded list. Each add or remove reruns checkComplete, which
 * sets the complete flag by matching the serial numbers in uniqueId against all held entries.
 * onStateChange merges new device data into a matching entry and then notifies listeners through
 * the PropertyChangeSupport.
 */
package de.braveto.bpng.client.app.ui.topcomponent;

import de.braveto.bpng.client.app.util.BPDeviceType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a single Logger or a TSL-System.
 *
 */
public final class LoggerUnit implements Cloneable, Iterable<OnlineLoggerInfoInterface>
{
    /**
     * Property name fired by onStateChange with null old and new values, so listeners must re-read
     * the unit's state themselves.
     */
    public static final String PROP_DEVICE_STATE_CHANGE = "LoggerUnitDeviceStateChange";
    
    /**
     * Created with the original unit as event source; the copy constructor shares this instance,
     * so a clone and its source notify the same listeners.
     */
    private final PropertyChangeSupport pcs;
    /**
     * Active entries; iteration, size, isEmpty and contains look only at this list.
     */
    private final List<OnlineLoggerInfoInterface> internal;
    /**
     * Entries kept apart from the active list that still count toward getTotalNum, isTSL,
     * completeness and the "all" getters.
     */
    private final List<OnlineLoggerInfoInterface> excluded;
    private File offlineFile;
    /**
     * Recomputed by every add or remove, but setComplete and the list constructor can set it
     * directly without a check.
     */
    private boolean complete;
    /**
     * Comma-separated device serial numbers that checkComplete splits, so it must be non-null
     * before any entry is added or removed.
     */
    private String uniqueId;

    public LoggerUnit(String uniqueId)
    {
        this.complete = false;
        this.uniqueId = uniqueId;
        pcs = new PropertyChangeSupport(this);
        internal = new ArrayList<OnlineLoggerInfoInterface>();
        excluded = new ArrayList<OnlineLoggerInfoInterface>();
    }

    /**
     * addAll bypasses checkComplete, so the given complete flag is taken as is rather than derived
     * from uniqueId.
     */
    public LoggerUnit(List<OnlineLoggerInfoInterface> list, boolean complete, String uniqueId)
    {
        this(uniqueId);
        internal.addAll(list);
        this.complete = complete;
    }

    /**
     * Rebuilds both lists through add and addExcluded, so checkComplete runs and recomputes the
     * flag copied first; the entry objects themselves are shared by reference.
     */
    public LoggerUnit(LoggerUnit lu)
    {
        complete = lu.complete;
        uniqueId = lu.uniqueId;
        // Shared rather than new, so events fired by the copy still report the original unit as
        // their source.
        pcs = lu.pcs;
        offlineFile = lu.offlineFile;
        internal = new ArrayList<OnlineLoggerInfoInterface>();
        excluded = new ArrayList<OnlineLoggerInfoInterface>();

        for (OnlineLoggerInfoInterface oli : lu)
        {
            add(oli);
        }

        for (OnlineLoggerInfoInterface oli : lu.excluded)
        {
            addExcluded(oli);
        }
    }

    public boolean isComplete()
    {
        return complete;
    }

    public void setComplete(boolean b)
    {
        complete = b;
    }

    public boolean hasExcluded()
    {
        return !excluded.isEmpty();
    }

    /**
     * Reads the first active entry, so this throws IndexOutOfBoundsException when the active list
     * is empty, even for a TSL whose entries are all excluded.
     */
    public String getName()
    {
        if (isTSL())
        {
            return internal.get(0).getTSLName();
        }

        return internal.get(0).getName();
    }

    /**
     * Counts excluded entries too, so one active plus one excluded entry already makes a TSL.
     */
    public boolean isTSL()
    {
        return getTotalNum() > 1;
    }

    public int getNum()
    {
        return internal.size();
    }

    public int getTotalNum()
    {
        return internal.size() + excluded.size();
    }

    public String getIP()
    {
        return getIPInternal(false);
    }

    public String getAllIP()
    {
        return getIPInternal(true);
    }

    /**
     * Joins IPs with ";" in list order, active entries first, adding excluded ones only when all
     * is true; active IPs a and b give "a;b".
     */
    private String getIPInternal(boolean all)
    {
        // Checks only the active list, so a unit with only excluded entries returns "" even when
        // all is true.
        if (isEmpty())
        {
            return "";
        }

        if (isTSL())
        {
            StringBuilder str = new StringBuilder();

            for (OnlineLoggerInfoInterface oli : internal)
            {
                str.append(oli.getIp()).append(";");
            }

            if (all)
            {
                for (OnlineLoggerInfoInterface oli : excluded)
                {
                    str.append(oli.getIp()).append(";");
                }
            }

            // The active list is non-empty here, so at least one value was appended and this
            // removes exactly the trailing separator.
            str.deleteCharAt(str.length() - 1);
            return str.toString();
        }
        else
        {
            return internal.get(0).getIp();
        }
    }

    public String getMbnr()
    {
        return getMbnrInternal(false);
    }

    public String getAllMbnr()
    {
        return getMbnrInternal(true);
    }

    /**
     * Same scheme as getIPInternal, but sorts the numbers as strings and joins them with ","; "3"
     * and "20" give "20,3" because comparison is by character, not value.
     */
    private String getMbnrInternal(boolean all)
    {
        if (isEmpty())
        {
            return "";
        }

        if (isTSL())
        {
            List<String> mbnrs = new ArrayList<String>();

            for (OnlineLoggerInfoInterface oli : internal)
            {
                mbnrs.add(oli.getMbnr());
            }

            if (all)
            {
                for (OnlineLoggerInfoInterface oli : excluded)
                {
                    mbnrs.add(oli.getMbnr());
                }
            }

            Collections.sort(mbnrs);

            StringBuilder str = new StringBuilder();

            for (String mbnr : mbnrs)
            {
                str.append(mbnr).append(",");
            }

            str.deleteCharAt(str.length() - 1);
            return str.toString();
        }
        else
        {
            return internal.get(0).getMbnr();
        }
    }

    public String getDeviceSN()
    {
        return getDeviceSNInternal(false);
    }

    public String getAllDeviceSN()
    {
        return getDeviceSNInternal(true);
    }

    /**
     * Sorted and comma-joined like getMbnrInternal, but each value is prefixed with "," and the
     * first character is then stripped.
     */
    private String getDeviceSNInternal(boolean all)
    {
        if (isEmpty())
        {
            return "";
        }

        if (isTSL())
        {
            List<String> sns = new ArrayList<String>();

            for (OnlineLoggerInfoInterface oli : internal)
            {
                sns.add(oli.getDeviceSN());
            }

            if (all)
            {
                for (OnlineLoggerInfoInterface oli : excluded)
                {
                    sns.add(oli.getDeviceSN());
                }
            }

            Collections.sort(sns);

            StringBuilder str = new StringBuilder();

            for (String sn : sns)
            {
                str.append(",").append(sn);
            }

            if (str.length() > 0)
            {
                str.deleteCharAt(0);
            }
            return str.toString();
        }
        else
        {
            return internal.get(0).getDeviceSN();
        }
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    /**
     * Each mutator reruns checkComplete after changing a list, so the complete flag follows the
     * current entries.
     */
    public boolean add(OnlineLoggerInfoInterface e)
    {
        boolean ret = internal.add(e);
        checkComplete();
        return ret;
    }

    public boolean addExcluded(OnlineLoggerInfoInterface e)
    {
        boolean ret = excluded.add(e);
        checkComplete();
        return ret;
    }

    public boolean remove(OnlineLoggerInfoInterface o)
    {
        boolean ret = internal.remove(o);
        checkComplete();
        return ret;
    }

    public boolean removeExcluded(OnlineLoggerInfoInterface e)
    {
        boolean ret = excluded.remove(e);
        checkComplete();
        return ret;
    }

    @Override
    public Iterator<OnlineLoggerInfoInterface> iterator()
    {
        return internal.iterator();
    }

    /**
     * Returns a fresh list, active entries first, then excluded; changing it does not affect the
     * unit.
     */
    public List<OnlineLoggerInfoInterface> getTotalList()
    {
        List<OnlineLoggerInfoInterface> all = new ArrayList<OnlineLoggerInfoInterface>(internal);
        all.addAll(excluded);
        return all;
    }

    public boolean isEmpty()
    {
        return internal.isEmpty();
    }

    public boolean contains(OnlineLoggerInfoInterface oli)
    {
        return internal.contains(oli);
    }

    public int size()
    {
        return internal.size();
    }

    /**
     * For each trimmed token of uniqueId, counts one hit if any entry in either list has that
     * serial number; e.g. uniqueId "A, B" with entries A and C gives 1 of 2, so incomplete, and
     * duplicate entries A, A still count A only once.
     */
    private void checkComplete()
    {
        // now check for complete list
        String[] tokens = uniqueId.split(",");
        int cnt = 0;
        
        for (int i = 0; i < tokens.length; i++)
        {
            String sn = tokens[i].trim();
            
            for(OnlineLoggerInfoInterface oli : getTotalList())
            {
                if(sn.equals(oli.getDeviceSN()))
                {
                    cnt++;
                    break;
                }
            }
        }
        
        complete = (cnt == tokens.length);
    }
    
    /**
     * Searches the active list first, then the excluded one, for the first entry equal to oli and
     * merges it via update; the event fires only on a match, so unknown devices are ignored.
     */
    public void onStateChange(OnlineLoggerInfoInterface oli)
    {
        // might contain device in excluded list now!
        boolean found = false;
        for (int i = 0; i < internal.size(); i++)
        {
            OnlineLoggerInfoInterface o = internal.get(i);

            if (oli.equals(o))
            {
                internal.get(i).update(oli);
                found = true;
                break;
            }
        }

        if (!found)
        {
            for (int i = 0; i < excluded.size(); i++)
            {
                OnlineLoggerInfoInterface o = excluded.get(i);

                if (oli.equals(o))
                {
                    excluded.get(i).update(oli);
                    found = true;
                    break;
                }
            }
        }

        if (found)
        {
            pcs.firePropertyChange(PROP_DEVICE_STATE_CHANGE, null, null);
        }
    }

    /**
     * More than one entry in total always reports BP_TSL; otherwise the first active entry's type,
     * which throws when the active list is empty.
     */
    public BPDeviceType getDeviceType()
    {
        if (isTSL())
        {
            return BPDeviceType.BP_TSL;
        }

        return internal.get(0).getDeviceType();
    }

    /**
     * Returns the first status other than LS_OK, active entries before excluded, so list order
     * decides which of several faults is shown; LS_OK when no entry has a fault.
     */
    public LoggerStatus getStatus()
    {
        for (OnlineLoggerInfoInterface oli : internal)
        {
            if (!oli.getLoggerStatus().equals(LoggerStatus.LS_OK))
            {
                return oli.getLoggerStatus();
            }
        }

        for (OnlineLoggerInfoInterface oli : excluded)
        {
            if (!oli.getLoggerStatus().equals(LoggerStatus.LS_OK))
            {
                return oli.getLoggerStatus();
            }
        }


        return LoggerStatus.LS_OK;
    }

    /**
     * For a TSL the result is true exactly when some entry is OCCUPIED_BY_CLIENT, because the
     * fallback below then reads a non-client state; the fallback throws NoSuchElementException
     * when the active list is empty.
     */
    public boolean isOccupied()
    {
        if (isTSL())
        {
            for (OnlineLoggerInfoInterface oli : internal)
            {
                if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT))
                {
                    return true;
                }
            }
            
            for (OnlineLoggerInfoInterface oli : excluded)
            {
                if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT))
                {
                    return true;
                }
            }
        }

        return iterator().next().getOccupiedState().isOccupied();
    }
    
    /**
     * For a TSL, OCCUPIED_BY_CLIENT wins at once, otherwise OCCUPIED_BY_TEMP_CONFIG if any entry
     * has it; states NOT, TEMP, NOT give TEMP.
     */
    public OccupiedState getOccupiedState()
    {
        if (isTSL())
        {
            OccupiedState retVal = OccupiedState.NOT_OCCUPIED;
            
            for (OnlineLoggerInfoInterface oli : internal)
            {
                if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT))
                {
                    return OccupiedState.OCCUPIED_BY_CLIENT;
                }
                else if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG))
                {
                    retVal = OccupiedState.OCCUPIED_BY_TEMP_CONFIG;
                }
            }
            
            for (OnlineLoggerInfoInterface oli : excluded)
            {
                if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT))
                {
                    return OccupiedState.OCCUPIED_BY_CLIENT;
                }
                else if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG))
                {
                    retVal = OccupiedState.OCCUPIED_BY_TEMP_CONFIG;
                }
            }

            return retVal;
        }

        return iterator().next().getOccupiedState();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Builds the copy through the copy constructor, so the clone gets its own lists but shares the
     * listeners and the entry objects.
     */
    @Override
    public Object clone()
    {
        return new LoggerUnit(this);
    }
    
    /**
     * Returns the first non-empty current user, active entries before excluded, or "" when none is
     * set.
     */
    public Object getConnectedUser()
    {
        for(OnlineLoggerInfoInterface oli : internal)
        {
            if(!oli.getCurrentUser().isEmpty())
            {
                return oli.getCurrentUser();
            }
        }
        
        for(OnlineLoggerInfoInterface oli : excluded)
        {
            if(!oli.getCurrentUser().isEmpty())
            {
                return oli.getCurrentUser();
            }
        }
        
        return "";
    }
    
    public void setOfflineFile(File offlineFile)
    {
        this.offlineFile = offlineFile;
    }

    public File getOfflineFile()
    {
        return offlineFile;
    }
}
