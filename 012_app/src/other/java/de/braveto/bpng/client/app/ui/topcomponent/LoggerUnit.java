/*
 * Groups one or more logger devices into a unit that the UI treats as a single device, either
 * online members or placeholder members for an offline file. Each member sits in one of two lists:
 * the included list, which iteration and size use, and the excluded list, which still counts
 * toward the total, the TSL check, status and occupancy. The add and remove methods recompute
 * completeness by matching the comma-separated uniqueId against member serial numbers.
 * onStateChange updates a matching member in place and fires a change event to listeners, and
 * copies share those listeners. Most getters expect at least one included member.
 */
package de.braveto.bpng.client.app.ui.topcomponent;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LoggerUnit implements Cloneable, Iterable<OnlineLoggerInfo> {
    public static final String PROP_DEVICE_STATE_CHANGE = "LoggerUnitDeviceStateChange";
    /**
     * Completeness flag: true only when every serial listed in uniqueId belongs to some member;
     * recomputed by checkComplete and also settable directly.
     */
    private boolean complete = false;
    /**
     * For online units, checkComplete reads this as a comma-separated list of device serial
     * numbers; for offline units it is the file's absolute path.
     */
    private String uniqueId;
    /**
     * Listener support; copies made by the copy constructor reuse this same instance.
     */
    private final PropertyChangeSupport pcs;
    /**
     * Included members: iteration, size(), getNum() and the non-"All" getters use only these.
     */
    private final List <OnlineLoggerInfo> internal;
    /**
     * Members kept out of iteration but still counted by getTotalNum(), isTSL(), status, occupancy
     * and the "All" getters.
     */
    private final List <OnlineLoggerInfo> excluded;
    private File offlineFile;

    public static LoggerUnit getEmpty (String uniqueId) {
        return new LoggerUnit (uniqueId);
    }

    public static LoggerUnit getForDevices (List<OnlineLoggerInfo> list, boolean complete, String uniqueId) {
        return new LoggerUnit (list, complete, uniqueId);
    }

    public static LoggerUnit getForOfflineFile (String offlinePath, int numMembers) {
        return getForOfflineFile (new File (offlinePath), numMembers);
    }

    /**
     * Builds an offline unit keyed by the absolute path, with numMembers placeholder members so
     * that size and TSL checks reflect the file's device count; for example, numMembers 3 makes
     * isTSL() true.
     */
    public static LoggerUnit getForOfflineFile (File offlineFile, int numMembers) {
        LoggerUnit unit = new LoggerUnit (offlineFile.getAbsolutePath ());
        unit.setOfflineFile (offlineFile);
        for (int i = 0; i < numMembers; ++i)
            unit.internal.add (new DummyOfflineLogger ());
        return unit;
    }

    /**
     * With includeAll true, the excluded members of other become ordinary members of the copy;
     * with false, they stay excluded.
     */
    public static LoggerUnit getCopy (LoggerUnit other, boolean includeAll) {
        return new LoggerUnit (other, includeAll);
    }

    private LoggerUnit (String uniqueId) {
        this.uniqueId = uniqueId;
        pcs = new PropertyChangeSupport (this);
        internal = new ArrayList<> ();
        excluded = new ArrayList<> ();
    }

    private LoggerUnit (List<OnlineLoggerInfo> list, boolean complete, String uniqueId) {
        this (uniqueId);
        internal.addAll (list);
        this.complete = complete;
    }

    /**
     * The listener support is shared, not copied, so listeners on the original also receive events
     * fired through the copy. The offline file is copied, so a copy of an offline unit stays
     * offline; for a non-empty online unit completeness is recomputed from uniqueId.
     */
    private LoggerUnit (LoggerUnit lu, boolean includeAll) {
        complete = lu.complete;
        uniqueId = lu.uniqueId;
        pcs = lu.pcs;
        internal = new ArrayList<> ();
        excluded = new ArrayList<> ();
        offlineFile = lu.offlineFile;
        // Iterating the unit itself walks only the included list, so excluded members are handled
        // separately below.
        for (OnlineLoggerInfo oli : lu) {
            internal.add (oli);
        }
        for (OnlineLoggerInfo oli : lu.excluded) {
            if (includeAll) {
                internal.add (oli);
            } else {
                excluded.add (oli);
            }
        }
        // Offline units skip recomputation because their placeholder members throw from
        // getDeviceSN when no serial is set; empty units keep the copied flag.
        if (offlineFile == null && getTotalNum () > 0) {
            checkComplete ();
        }
    }

    public boolean isComplete () {
        return complete;
    }

    public void setComplete (boolean value) {
        complete = value;
    }

    public boolean hasExcluded () {
        return !excluded.isEmpty ();
    }

    /**
     * Chooses the display name in priority order: the offline file name, then uniqueId when there
     * are no included members, then the first member's TSL name for multi-device units, and
     * otherwise that member's own name.
     */
    public String getName () {
        if (offlineFile != null) {
            return offlineFile.getName ();
        } else if (isEmpty ()) {
            return uniqueId;
        } else if (isTSL ()) {
            return internal.get (0).getTSLName ();
        } else {
            return internal.get (0).getName ();
        }
    }

    /**
     * Counts excluded members too, so one included plus one excluded member already makes a TSL
     * unit.
     */
    public boolean isTSL () {
        return getTotalNum () > 1;
    }

    public int getNum () {
        return internal.size ();
    }

    public int getTotalNum () {
        return internal.size () + excluded.size ();
    }

    public String getIP () {
        return getIPInternal (false);
    }

    public String getAllIP () {
        return getIPInternal (true);
    }

    /**
     * Joins member IPs with ";" in list order (included first, then excluded if all is true) and
     * drops the trailing separator; a single-device unit returns its one IP unjoined.
     */
    private String getIPInternal (boolean all) {
        if (isEmpty ()) {
            return "";
        } else if (isTSL ()) {
            StringBuilder builder = new StringBuilder ();
            for (OnlineLoggerInfo oli : internal) {
                builder.append (oli.getIp ()).append (";");
            }
            if (all) {
                for (OnlineLoggerInfo oli : excluded) {
                    builder.append (oli.getIp ()).append (";");
                }
            }
            builder.deleteCharAt (builder.length () - 1);
            return builder.toString ();
        } else {
            return internal.get (0).getIp ();
        }
    }

    public String getMbnr () {
        return getMbnrInternal (false);
    }

    public String getAllMbnr () {
        return getMbnrInternal (true);
    }

    /**
     * Unlike the IP join, these values are sorted and comma-separated: mbnrs "30" and "12" give
     * "12,30".
     */
    private String getMbnrInternal (boolean all) {
        if (isEmpty ()) {
            return "";
        } else if (isTSL ()) {
            List<String> mbnrs = new ArrayList<> ();
            for (OnlineLoggerInfo oli : internal) {
                mbnrs.add (oli.getMbnr ());
            }
            if (all) {
                for (OnlineLoggerInfo oli : excluded) {
                    mbnrs.add (oli.getMbnr ());
                }
            }
            Collections.sort (mbnrs);
            StringBuilder builder = new StringBuilder ();
            for (String mbnr : mbnrs) {
                builder.append (mbnr).append (",");
            }
            builder.deleteCharAt (builder.length () - 1);
            return builder.toString ();
        } else {
            return internal.get (0).getMbnr ();
        }
    }

    public String getDeviceSN () {
        return getDeviceSNInternal (false);
    }

    public String getAllDeviceSN () {
        return getDeviceSNInternal (true);
    }

    /**
     * Builds the same sorted, comma-joined list as getMbnrInternal, but puts the separator in
     * front of each value and strips the leading one, guarded against an empty builder.
     */
    private String getDeviceSNInternal (boolean all) {
        if (isEmpty ()) {
            return "";
        } else if (isTSL ()) {
            List<String> sns = new ArrayList<> ();
            for (OnlineLoggerInfo oli : internal) {
                sns.add (oli.getDeviceSN ());
            }
            if (all) {
                for (OnlineLoggerInfo oli : excluded) {
                    sns.add (oli.getDeviceSN ());
                }
            }
            Collections.sort (sns);
            StringBuilder builder = new StringBuilder ();
            for (String sn : sns) {
                builder.append (",").append (sn);
            }
            if (builder.length () > 0) {
                builder.deleteCharAt (0);
            }
            return builder.toString ();
        } else {
            return internal.get (0).getDeviceSN ();
        }
    }

    public String getUniqueId () {
        return uniqueId;
    }

    public void setUniqueId (String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /*List like*/
    public boolean add (OnlineLoggerInfo e) {
        boolean ret = internal.add (e);
        checkComplete ();
        return ret;
    }

    public boolean addExcluded (OnlineLoggerInfo e) {
        boolean ret = excluded.add (e);
        checkComplete ();
        return ret;
    }

    public boolean remove (OnlineLoggerInfo o) {
        boolean ret = internal.remove (o);
        checkComplete ();
        return ret;
    }

    public boolean removeExcluded (OnlineLoggerInfo e) {
        boolean ret = excluded.remove (e);
        checkComplete ();
        return ret;
    }

    public Iterator<OnlineLoggerInfo> iterator () {
        return internal.iterator ();
    }

    public List <OnlineLoggerInfo> getTotalList () {
        List <OnlineLoggerInfo> all = new ArrayList<> (internal);
        all.addAll (excluded);
        return all;
    }

    public boolean isEmpty () {
        return internal.isEmpty ();
    }

    public boolean contains (OnlineLoggerInfo oli) {
        if (internal.contains (oli)) {
            return true;
        }
        return excluded.contains (oli);
    }

    public int size () {
        return internal.size ();
    }

    /**
     * Counts how many trimmed tokens of uniqueId match the serial of some member, included or
     * excluded. Example: uniqueId "A, B" with members A and B gives 2 of 2, so complete; with only
     * A it gives 1 of 2, so incomplete.
     */
    private void checkComplete () {
        String[] tokens = uniqueId.split (",");
        int count = 0;
        for (int i = 0; i < tokens.length; i++) {
            String sn = tokens [i].trim ();
            // break stops counting one token more than once when two members share a serial.
            for (OnlineLoggerInfo oli: getTotalList ()) {
                if (sn.equals (oli.getDeviceSN ())) {
                    count += 1;
                    break;
                }
            }
        }
        complete = (count == tokens.length);
    }

    /**
     * Locates the first stored member equal to oli, searching included members before excluded
     * ones, and merges the new state into that object in place. The event is fired only on a
     * match; PropertyChangeSupport still delivers it although both old and new values are null.
     */
    public void onStateChange (OnlineLoggerInfo oli) {
        boolean found = false;
        for (int i = 0; i < internal.size (); i++) {
            OnlineLoggerInfo o = internal.get (i);
            if (oli.equals (o)) {
                internal.get (i).update (oli);
                found = true;
                break;
            }
        }
        if (!found) {
            for (int i = 0; i < excluded.size (); i++) {
                OnlineLoggerInfo o = excluded.get (i);
                if (oli.equals (o)) {
                    excluded.get (i).update (oli);
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            pcs.firePropertyChange (PROP_DEVICE_STATE_CHANGE, null, null);
        }
    }

    /**
     * Any multi-device unit reports the TSL type; otherwise the type comes from the first included
     * member, which must exist.
     */
    public BPDeviceType getDeviceType () {
        if (isTSL ()) {
            return BPDeviceType.BP_TSL;
        } else {
            return internal.get (0).getDeviceType ();
        }
    }

    /**
     * Returns the first non-OK status found, scanning included members before excluded ones; OK
     * only if every member is OK.
     */
    public LoggerStatus getStatus () {
        for (OnlineLoggerInfo oli : internal) {
            if (!oli.getLoggerStatus ().equals (LoggerStatus.LS_OK)) {
                return oli.getLoggerStatus (); /*first error*/
            }
        }
        for (OnlineLoggerInfo oli : excluded) {
            if (!oli.getLoggerStatus ().equals (LoggerStatus.LS_OK)) {
                return oli.getLoggerStatus (); /*first error*/
            }
        }
        return LoggerStatus.LS_OK;
    }

    /**
     * For a TSL, any member occupied by a client makes the result true; otherwise the first
     * included member's occupied state decides.
     */
    public boolean isOccupied () {
        if (isTSL ()) {
            for (OnlineLoggerInfo oli : internal) {
                if (oli.getOccupiedState ().equals (OccupiedState.OCCUPIED_BY_CLIENT)) {
                    return true;
                }
            }
            for (OnlineLoggerInfo oli : excluded) {
                if (oli.getOccupiedState ().equals (OccupiedState.OCCUPIED_BY_CLIENT)) {
                    return true;
                }
            }
        }
        return iterator ().next ().getOccupiedState ().isOccupied ();
    }

    /**
     * For a TSL, the states are combined by precedence: any client occupation wins at once,
     * otherwise any temp-config occupation, otherwise NOT_OCCUPIED. A single-device unit returns
     * its only included member's state.
     */
    public OccupiedState getOccupiedState () {
        if (isTSL ()) {
            OccupiedState retVal = OccupiedState.NOT_OCCUPIED;
            for (OnlineLoggerInfo oli : internal) {
                if (oli.getOccupiedState ().equals (OccupiedState.OCCUPIED_BY_CLIENT)) {
                    return OccupiedState.OCCUPIED_BY_CLIENT;
                }
                if (oli.getOccupiedState ().equals (OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
                    retVal = OccupiedState.OCCUPIED_BY_TEMP_CONFIG;
                }
            }

            for (OnlineLoggerInfo oli : excluded) {
                if (oli.getOccupiedState ().equals (OccupiedState.OCCUPIED_BY_CLIENT)) {
                    return OccupiedState.OCCUPIED_BY_CLIENT;
                }
                if (oli.getOccupiedState ().equals (OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
                    retVal = OccupiedState.OCCUPIED_BY_TEMP_CONFIG;
                }
            }
            return retVal;
        }
        return iterator ().next ().getOccupiedState ();
    }

    public void addPropertyChangeListener (PropertyChangeListener listener) {
        pcs.addPropertyChangeListener (listener);
    }

    public void removePropertyChangeListener (PropertyChangeListener listener) {
        pcs.removePropertyChangeListener (listener);
    }

    /**
     * Clones keep excluded members excluded and share this unit's listeners.
     */
    public Object clone () {
        return new LoggerUnit (this, false);
    }

    /**
     * Returns the first non-empty current user, scanning included then excluded members, or ""
     * when nobody is connected.
     */
    public String getConnectedUser () {
        for (OnlineLoggerInfo oli : internal) {
            if (!oli.getCurrentUser ().isEmpty ()) {
                return oli.getCurrentUser ();
            }
        }
        for (OnlineLoggerInfo oli : excluded) {
            if (!oli.getCurrentUser ().isEmpty ()) {
                return oli.getCurrentUser ();
            }
        }
        return "";
    }

    public void setOfflineFile (File offlineFile) {
        this.offlineFile = offlineFile;
    }

    public File getOfflineFile () {
        return offlineFile;
    }

    /**
     * Sets the IP on the first member whose unique ID equals id, included members first; an
     * unknown id changes nothing.
     */
    public void updateDeviceWithIp (String id, String newIp) {
        for (OnlineLoggerInfo oli : internal) {
            if (oli.getUniqueID ().equals (id)) {
                oli.setIp (newIp);
                return;
            }
        }
        for (OnlineLoggerInfo oli : excluded) {
            if (oli.getUniqueID ().equals (id)) {
                oli.setIp (newIp);
                return;
            }
        }
    }

    /**
     * Key precedence: offline file path, then the included-member mbnr string, then uniqueId when
     * getMbnr throws UnsupportedOperationException, as the placeholder members do when no mbnr is
     * set.
     */
    public String getIdKey () {
        if (offlineFile != null) {
            return offlineFile.getAbsolutePath ();
        }

        try {
            return getMbnr ();
        } catch (UnsupportedOperationException e) {
            //no mbnr available -> fall back to the unique id
        }
        return uniqueId;
    }

    /**
     * Takes an array from the factory instance sized by getNum(), then fills slot i from the i-th
     * included member with fillCopy; excluded members are left out.
     */
    public OnlineLoggerInfo [] getAsArray () {
        OnlineLoggerInfo[] retVal = (OnlineLoggerInfo[]) OnlineLoggerInfo.getOnlineLoggerInfo ("")
                                                                         .toArray (getNum ());
        int i = 0;
        for (OnlineLoggerInfo oli : this) {
            OnlineLoggerInfo.fillCopy (retVal [i++], oli);
        }
        return retVal;
    }

    public PropertyChangeListener[] getPropertyChangeListeners () {
        return pcs.getPropertyChangeListeners ();
    }

    public String getAllConnectionIDs () {
        return getConnectionIDInternal (true);
    }

    /**
     * Joins connection IDs the same way getIPInternal joins IPs: ";" separators, list order, no
     * trailing separator.
     */
    private String getConnectionIDInternal (boolean all) {
        if (isEmpty ()) {
            return "";
        } else if (isTSL ()) {
            StringBuilder builder = new StringBuilder ();
            for (OnlineLoggerInfo oli : internal) {
                builder.append (oli.getConnectionID ()).append (";");
            }
            if (all) {
                for (OnlineLoggerInfo oli : excluded) {
                    builder.append (oli.getConnectionID ()).append (";");
                }
            }
            builder.deleteCharAt (builder.length () - 1);
            return builder.toString ();
        } else {
            return internal.get (0).getConnectionID ();
        }
    }

    /**
     * Placeholder member for offline units: the getters for IP, name, mbnr and serial return the
     * value if one was set and otherwise throw UnsupportedOperationException, while every other
     * overridden getter always throws. Code that reaches live state such as occupancy or status
     * must not run on offline units.
     */
    private static class DummyOfflineLogger extends OnlineLoggerInfo {
        @Override
        public String getIp () {
            if (super.ip == null) {
                throw new UnsupportedOperationException ("call on DummyLogger!");
            }
            return super.ip;
        }

        @Override
        public String getName () {
            if (super.name == null) {
                throw new UnsupportedOperationException ("call on DummyLogger!");
            }
            return super.name;
        }

        @Override
        public String getMbnr () {
            if (super.mbnr == null) {
                throw new UnsupportedOperationException ("call on DummyLogger!");
            }
            return super.mbnr;
        }

        @Override
        public String getDeviceSN () {
            if (super.deviceSN == null) {
                throw new UnsupportedOperationException ("call on DummyLogger!");
            }
            return super.deviceSN;
        }

        @Override
        public OccupiedState getOccupiedState () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public String getCurrentUser () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public LoggerStatus getLoggerStatus () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public boolean hasWLAN () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public String getTSLEth0IP () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public String getTSLEth1IP () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public byte getTSLId () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public int getTSLNetworkId () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public String getTSLName () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public String getFWVersionNumber () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public short getTMPBusPort () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public short getUdpPort () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public short getFtpPort () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public BPDeviceType getDeviceType () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }

        @Override
        public TMVersionNumber getFWVersion () {
            throw new UnsupportedOperationException ("call on DummyLogger!");
        }
    }

    /**
     * True only for a TSL whose members, included and excluded, all report the same TSL network id
     * other than -1. Examples: ids 5,5 give true, 5,7 give false, and any -1 gives false.
     */
    public boolean isPhysicalTSL () {
        if (!isTSL ()) {
            return false;
        }

        int tslNetworkId = -1;
        for (OnlineLoggerInfo oli : getTotalList ()) {
            if (oli.getTSLNetworkId () == -1) {
                return false;
            }
            if (tslNetworkId == -1) {
                tslNetworkId = oli.getTSLNetworkId ();
            } else if (tslNetworkId != oli.getTSLNetworkId ()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString () {
        StringBuilder builder = new StringBuilder ();
        builder.append (getName ()).append (", ").append (getIP ());

        return builder.toString ();
    }
}
