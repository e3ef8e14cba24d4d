/*
 * Groups the online-logger records that make up one logger unit, either a single device or, with
 * more than one entry, a TSL group. The uniqueId holds the comma-separated serial numbers the unit
 * expects, and add and remove recompute the complete flag against it. The accessors either read
 * the first entry or join values from all entries. onStateChange swaps in an updated record and
 * notifies listeners through a PropertyChangeSupport that copies and clones share with the
 * original.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Logger Unit
 */
public class LoggerUnit extends ArrayList<BpngClientLibInterface.OnlineLoggerInfo> implements Cloneable {
    static final String PROP_DEVICE_STATE_CHANGE = "LoggerUnitDeviceStateChange";
    private boolean complete;
    private String uniqueId;
    private final PropertyChangeSupport pcs;

    /**
     * @param uniqueId mandatory member serialnumbers seperated by a comma
     */
    public LoggerUnit(String uniqueId) {
        this.uniqueId = uniqueId;
        complete = false;
        pcs = new PropertyChangeSupport(this);
    }

    /**
     * @param list     OnlineLoggerInfo list
     * @param complete Boolean
     */
    public LoggerUnit(ArrayList<BpngClientLibInterface.OnlineLoggerInfo> list, boolean complete, String uniqueId) {
        this(uniqueId);
        // complete is assigned after addAll, so the flag passed by the caller is what holds here.
        this.addAll(list);
        this.complete = complete;
    }

    /**
     * copies the given unit, sharing its listeners
     *
     * @param lu LoggerUnit
     */
    public LoggerUnit(LoggerUnit lu) {
        // uniqueId is set before the add loop because each add runs checkComplete, which splits
        // uniqueId. So the copied complete value is replaced by a recomputed one unless lu is
        // empty.
        this.complete = lu.complete;
        this.uniqueId = lu.uniqueId;
        this.pcs = lu.pcs;
        for (BpngClientLibInterface.OnlineLoggerInfo oli : lu) {
            this.add(oli);
        }
    }

    /**
     * get logger unit is complete
     *
     * @return Logger Unit is complete
     */
    public boolean isComplete() {
        return complete;
    }

    /**
     * @param b Logger Unit is complete
     */
    public void setComplete(boolean b) {
        complete = b;
    }

    /**
     * gets the name
     *
     * @return name
     */
    public String getName() {
        // get(0) throws IndexOutOfBoundsException on an empty unit, here and in the other
        // single-device branches.
        if (this.isTSL()) {
            return this.get(0).tslName;
        } else {
            return this.get(0).name;
        }
    }

    /**
     * gets if device is tsl
     *
     * @return isTSL
     */
    public boolean isTSL() {
        // Two or more entries count as TSL. getDeviceType uses the same size test.
        return this.size() > 1;
    }

    /**
     * gets the one or more ip
     *
     * @return ip
     */
    public String getIP() {
        if (this.isTSL()) {
            StringBuilder str = new StringBuilder();
            for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
                str.append(oli.ip).append(";");
            }

            // Drops the trailing separator, e.g. ips a and b build "a;b;" and return "a;b".
            if (!str.toString().isEmpty()) {
                str.deleteCharAt(str.lastIndexOf(";"));
            }

            return str.toString();
        } else {
            return this.get(0).ip;
        }
    }

    /**
     * gets the one or more mbnr
     *
     * @return mbnr
     */
    public String getMbnr() {
        if (this.isTSL()) {
            ArrayList<String> mbnrs = new ArrayList<>();
            for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
                mbnrs.add(oli.mbnr);
            }
            // Sorting makes the result independent of entry order. Each value keeps a trailing
            // comma, e.g. "2,7,", while a single device returns its bare mbnr.
            Collections.sort(mbnrs);

            StringBuilder str = new StringBuilder();
            for (String mbnr : mbnrs) {
                str.append(mbnr).append(",");
            }

            return str.toString();
        } else {
            return this.get(0).mbnr;
        }
    }

    String getDeviceSN() {
        if (this.isTSL()) {
            ArrayList<String> sns = new ArrayList<>();
            for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
                sns.add(oli.deviceSN);
            }
            Collections.sort(sns);

            StringBuilder str = new StringBuilder();
            for (String sn : sns) {
                // The separator is prepended and the first character removed, so sorted B and A
                // give "A,B", the same form as a comma list.
                str.append(",").append(sn);
            }
            if (str.length() > 0) {
                str.deleteCharAt(0);
            }

            return str.toString();
        } else {
            return this.get(0).deviceSN;
        }
    }

    /**
     * gets the unique id
     *
     * @return uniqueId
     */
    public String getUniqueId() {
        return uniqueId;
    }



    /**
     * add OnlineLoggerInfo
     *
     * @param e OnlineLoggerInfo
     */
    @Override
    public boolean add(BpngClientLibInterface.OnlineLoggerInfo e) {
        boolean ret = super.add(e);
        checkComplete();
        return ret;
    }

    /**
     * remove OnlineLoggerInfo
     *
     * @param o OnlineLoggerInfo
     */
    @Override
    public boolean remove(Object o) {
        boolean ret = super.remove(o);
        checkComplete();
        return ret;
    }

    private void checkComplete() {
        // Counts the tokens, trimmed of spaces, that match some entry's deviceSN. With uniqueId
        // "A, B" and only A present, cnt is 1 of 2, so the unit is incomplete. Entries not named
        // in uniqueId do not affect the result.
        String[] tokens = this.uniqueId.split(",");
        int cnt = 0;
        for (int i = 0; i < tokens.length; i++) {
            String sn = tokens[i].trim();
            for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
                if (sn.equals(oli.deviceSN)) {
                    cnt++;
                    break;
                }
            }
        }
        complete = cnt == tokens.length;

    }

    /**
     * replaces the matching entry and notifies the listeners
     *
     * @param oli OnlineLoggerInfo to set
     */
    void onStateChange(BpngClientLibInterface.OnlineLoggerInfo oli) {
        boolean found = false;
        // index loop needed to replace
        for (int i = 0; i < this.size(); i++) {
            BpngClientLibInterface.OnlineLoggerInfo o = this.get(i);
            if (oli.equals(o)) {
                this.set(i, oli);
                found = true;
                break;
            }
        }
        if (found) {
            // PropertyChangeSupport delivers the event even though old and new values are both
            // null, so listeners only learn that something changed.
            pcs.firePropertyChange(PROP_DEVICE_STATE_CHANGE, null, null);
        }
    }

    /**
     * gets the type of the device BPDeviceType
     *
     * @return BPDeviceType
     */
    public BPDeviceType getDeviceType() {
        if (this.size() > 1) {
            return BPDeviceType.BP_TSL;
        } else {
            return BPDeviceType.fromInteger(this.get(0).devType);
        }
    }

    /**
     * gets the LoggerStatus
     *
     * @return LoggerStaus
     */
    public BpngClientLibInterface.LoggerStatus getStatus() {
        for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
            // Returns the status of the first entry that is not LS_OK, so entry order decides
            // which problem is reported when several differ.
            if (oli.loggerStatus != BpngClientLibInterface.LoggerStatus.LS_OK.ordinal()) {
                return BpngClientLibInterface.LoggerStatus.getFromId(oli.loggerStatus);
            }
        }
        return BpngClientLibInterface.LoggerStatus.LS_OK;
    }

    /**
     * is the logger occupied right now?
     *
     * @return is occupied
     */
    public boolean isOccupied() {
        for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
            // A single entry with a nonzero connected value marks the whole unit as occupied.
            if (oli.connected != 0) {
                return true;
            }
        }
        return false;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public Object clone() {
        // Cloning goes through the copy constructor rather than super.clone, so the clone shares
        // this unit's listeners.
        return new LoggerUnit(this);
    }

    public Object getConnectedUser() {
        for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
            // Gives the first non-empty currentUser in entry order, or "" when none is set.
            if( !oli.currentUser.isEmpty() )
                return oli.currentUser;
        }
        return "";
    }

    public String getIPExcludingRCTouch() {
        StringBuilder str = new StringBuilder();
        if (this.isTSL()) {
            for (BpngClientLibInterface.OnlineLoggerInfo oli : this) {
                // Same joining as getIP, but BP_TOUCH entries are skipped. When every entry is
                // skipped, the builder stays empty and the guard below avoids lastIndexOf.
                if( !oli.getDeviceType().equals(BPDeviceType.BP_TOUCH) )
                    str.append(oli.ip).append(";");
            }

            if (!str.toString().isEmpty()) {
                str.deleteCharAt(str.lastIndexOf(";"));
            }
        } else {
            // A single BP_TOUCH device yields an empty string.
            if( !this.get(0).getDeviceType().equals(BPDeviceType.BP_TOUCH) )
                str.append(this.get(0).ip);
        }
        return str.toString();
    }
}
