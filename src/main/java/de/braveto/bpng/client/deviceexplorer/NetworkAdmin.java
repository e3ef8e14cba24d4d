/*
 * Keeps the list of loggers seen on the network and turns the detection callbacks into
 * property-change events for listeners. startScanning launches a thread that runs a scan through a
 * BpngClient, waits about five seconds, and repeats until stopped. deviceDetected, deviceRemoved
 * and deviceStateChange update the sorted device list, per-connection counts and detection times
 * under one lock, then notify listeners. The lookups by IP or mbnr read a locked copy of the list
 * and fall back to NOT_FOUND, -1 or null. stopScanning waits for the thread, then removes each
 * remaining device so listeners see every disappearance.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.nativelib.LoggerDetectorListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class NetworkAdmin {

    /**
     * Returned by the string lookups when no current device matches; callers compare against it
     * rather than against null.
     */
    public static final String NOT_FOUND = "NOT FOUND";

    /**
     * Created on first use; stays null after a failed construction, so getInstance tries again on
     * the next call.
     */
    private static NetworkAdmin admin;

    /**
     * Orders by TSL id when both devices have a TSL network id other than -1, otherwise by name
     * ignoring case, with the device whose id is -1 compared as a run of z's. Example: "Logger7"
     * with network id 4 against "Alpha" with id -1 compares "Logger7" to "zzz...", so the TSL
     * device comes first although "Alpha" would sort earlier.
     */
    public static class LoggerInfoCompare implements Comparator<OnlineLoggerInfo> {

        @Override
        public int compare(OnlineLoggerInfo o1, OnlineLoggerInfo o2) {
            if (o1.getTSLNetworkId() == -1 || o2.getTSLNetworkId() == -1) {
                String name1 = o1.getName();
                String name2 = o2.getName();
                if (o1.getTSLNetworkId() != -1) {
                    name2 = "zzzzzzzzzzzzzzzzzzzzzzzzz";
                }
                if (o2.getTSLNetworkId() != -1) {
                    name1 = "zzzzzzzzzzzzzzzzzzzzzzzzz";
                }
                return name1.compareToIgnoreCase(name2);
            } else {
                return Integer.compare(o1.getTSLId(), o2.getTSLId());
            }
        }
    }

    /**
     * Listeners are called on the thread that reported the change, while the lock is still held.
     */
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
            this
    );

    /**
     * Set by startScanning and cleared by stopScanning after join; isScanning tests only this
     * field, not scanFlag.
     */
    private Thread scanThread;
    /**
     * Loop condition for the scan thread, read and written only through the synchronized accessors
     * so the thread sees the change made by stopScanning.
     */
    private boolean scanFlag;

    private final LoggerDetectorListener loggerDetectorListener;

    /**
     * Devices currently seen, kept in LoggerInfoCompare order and guarded by lock.
     */
    private final List<OnlineLoggerInfo> currentDevices;

    /**
     * Count of current devices per connection ID; a key is removed when its count reaches zero, so
     * any stored count is at least one.
     */
    private final Map<String, Integer> ambiguousIPs;

    private final LoggerInfoCompare compare;
    /**
     * Reentrant, so a listener running inside a callback can call the lookups on the same thread
     * without blocking.
     */
    private final ReentrantLock lock;

    private final Logger log;

    /**
     * Created at the start of doScanning and released when its loop ends.
     */
    private BpngClient bpngClient;

    private final ClientLogForwarder.ClientLogParameters clp = new ClientLogForwarder.ClientLogParameters("NetworkAdmin", "");

    /**
     * Milliseconds of the first new device since the last startScanning, or -1 until one arrives.
     */
    private long firstDeviceDetectionTime;

    /**
     * Milliseconds at which each mbnr was added; the entry is dropped when that device is removed.
     */
    private final Map<String, Long> deviceDetectionTimeMap;

    /**
     * Returns null when the constructor throws BpngClientLibOutOfMemoryException.
     */
    public static NetworkAdmin getInstance() {
        if (admin == null) {
            try {
                admin = new NetworkAdmin();
            } catch (BpngClientLibOutOfMemoryException ex) {
                admin = null;
            }
        }
        return admin;
    }

    public NetworkAdmin() throws BpngClientLibOutOfMemoryException {
        lock = new ReentrantLock();
        compare = new LoggerInfoCompare();
        ambiguousIPs = new HashMap<>();
        currentDevices = new ArrayList<>();
        loggerDetectorListener = new LoggerDetectorListener();
        scanFlag = false;
        scanThread = null;
        deviceDetectionTimeMap = new HashMap<>();

        // The hex hash code in the logger name keeps messages from separate instances apart.
        log = Logger.getLogger(NetworkAdmin.class.getSimpleName() + "_" + Integer.toHexString(
                hashCode()
        ));
    }

    /**
     * Returns the list itself rather than a snapshot, so the caller sees later changes made by the
     * callbacks.
     */
    public List<OnlineLoggerInfo> getCurrentDevices() {
        return currentDevices;
    }

    /**
     * A copy of the list taken under the lock, so lookups from other threads never iterate the
     * list while the scan thread changes it.
     */
    private List<OnlineLoggerInfo> devicesSnapshot() {
        lock.lock();
        try {
            return new ArrayList<>(currentDevices);
        } finally {
            lock.unlock();
        }
    }

    public List<String> getCurrentIPs() {
        List<String> retVal = new ArrayList<>();
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            retVal.add(oli.getIp());
        }
        return retVal;
    }

    public List<String> getCurrentIDs() {
        List<String> retVal = new ArrayList<>();
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            retVal.add(oli.getUniqueID());
        }
        return retVal;
    }

    /**
     * Each lookup below walks a snapshot in sort order and answers from the first matching device,
     * or returns NOT_FOUND.
     */
    public String getNameForIp(String ip) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getIp().equals(ip)) {
                return oli.getName();
            }
        }
        return NOT_FOUND;
    }

    public String getNameForMbnr(long mbnr) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getLongMbnr() == mbnr) {
                return oli.getName();
            }
        }
        return NOT_FOUND;
    }

    /**
     * Only devices with a TSL network id other than -1 count, so a plain device at this IP gives
     * NOT_FOUND.
     */
    public String getTSLNameForIp(String ip) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getIp().equals(ip) && oli.getTSLNetworkId() != -1) {
                return oli.getTSLName();
            }
        }
        return NOT_FOUND;
    }

    public String getTSLNameForMbnr(String mbnr) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getMbnr().equals(mbnr) && oli.getTSLNetworkId() != -1) {
                return oli.getTSLName();
            }
        }
        return NOT_FOUND;
    }

    public String getMbnrForIp(String ip) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getIp().equals(ip)) {
                return oli.getMbnr();
            }
        }
        return NOT_FOUND;
    }

    /**
     * Returns -1 rather than NOT_FOUND when no device has this IP.
     */
    public long getMbnrAsLongForIp(String ip) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getIp().equals(ip)) {
                return oli.getLongMbnr();
            }
        }
        return -1;
    }

    public String getIpForMbnr(String mbnr) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getMbnr().equals(mbnr)) {
                return oli.getIp();
            }
        }
        return NOT_FOUND;
    }

    /**
     * A device is a chain start when exactly one of its two TSL port IPs is 0.0.0.0. The int is
     * matched in decimal against the string mbnr, so 42 matches "42" but not "042".
     */
    public boolean isTSLChainStart(int mbnr) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getMbnr().equals(Integer.toString(mbnr))) {
                return oli.getTSLEth0IP().equals("0.0.0.0") && (!oli.getTSLEth1IP()
                        .equals("0.0.0.0"))
                        || !oli.getTSLEth0IP().equals("0.0.0.0") && oli.getTSLEth1IP()
                        .equals("0.0.0.0");
            }
        }
        return false;
    }

    /**
     * Gives false both when the name differs and when no device has this mbnr.
     */
    public boolean tslNameFit(int mbnr, String tslName) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.getMbnr().equals(Integer.toString(mbnr))) {
                return oli.getTSLName().equals(tslName);
            }
        }
        return false;
    }

    /**
     * Replays one DeviceDetected event per current device to this listener only, so a listener
     * added late can build its view at once.
     */
    public void notifyListenerAboutCurrentDevices(PropertyChangeListener listener) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            listener.propertyChange(
                    new PropertyChangeEvent(this, "DeviceDetected", null, oli)
            );
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Terminal mode selects a different native scan call and a different client name and thread
     * name.
     */
    private boolean isTerminalMode() {
        return Lookup.getDefault().lookup(ClientModeAccessInterface.class).getClientMode().equals(
                ClientModeAccessInterface.ClientMode.CM_TERMINAL
        );
    }

    /**
     * Does nothing while a scan thread exists. The flag must be set before start so that the first
     * loop check passes.
     */
    public void startScanning() {
        if (!isScanning()) {
            firstDeviceDetectionTime = -1;

            setScanFlag(true);

            String threadName = "LoggerDetectorThread" + (isTerminalMode() ? "-Terminal" : "-Client");

            scanThread = new Thread(() -> {
                try {
                    doScanning();
                } catch (Exception ex) {
                }
            }, threadName);

            scanThread.start();
        }
    }

    private void doScanning() throws BpngClientLibOutOfMemoryException {

        bpngClient = new BpngClient("NetworkAdmin", isTerminalMode() ? "Terminal" : "");
        bpngClient.addListener(loggerDetectorListener);
        // Each pass runs one scan, then waits up to 100 × 50 ms = 5 s in small steps so that a
        // cleared flag is noticed within one step; the remaining steps then skip the sleep and the
        // while condition ends the loop. An interrupt also ends it.
        while (isScanFlag() && !Thread.interrupted()) {

            if (isTerminalMode()) {
                bpngClient.scanTerminalNetwork();
            } else {
                bpngClient.scanNetworkForLogger();
            }
            try {
                for (int i = 0;
                        i < 100;
                        i++) {
                    if (isScanFlag()) {
                        Thread.sleep(50);
                    }
                }
            } catch (InterruptedException ex) {
                break;
            }
        }
        bpngClient.release();
    }

    /**
     * Clears the flag and waits for the thread to finish its current scan and wait step. Each
     * device is then removed through deviceRemoved, so each one gets its own DeviceDisappeared
     * event and loses its counts and time entry.
     */
    public void stopScanning() {
        if (isScanning()) {
            if (scanThread != null) {
                setScanFlag(false);
            }

            try {
                scanThread.join();
                scanThread = null;
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }

            // Element 0 is taken each time because every deviceRemoved call shrinks the list.
            while (!currentDevices.isEmpty()) {
                OnlineLoggerInfo oli = currentDevices.get(0);
                deviceRemoved(oli);
            }
        }
    }

    boolean isScanning() {
        return scanThread != null;
    }

    private synchronized boolean isScanFlag() {
        return scanFlag;
    }

    private synchronized void setScanFlag(boolean flag) {
        this.scanFlag = flag;
    }

    /**
     * Adds the device unless an equal one is already listed, recording its times and connection
     * count, then re-sorts. The log line and the DeviceDetected event happen for repeats too, and
     * the null old value makes PropertyChangeSupport deliver the event every time.
     */
    void deviceDetected(OnlineLoggerInfo info) {
        try {
            lock.lock();
            boolean included = false;
            for (int i = 0;
                    i < currentDevices.size();
                    i++) {
                OnlineLoggerInfo oli = currentDevices.get(i);
                if (oli.equals(info)) {
                    included = true;
                    break;
                }
            }
            if (!included) {
                if (firstDeviceDetectionTime == -1) {
                    firstDeviceDetectionTime = System.currentTimeMillis();
                }
                deviceDetectionTimeMap.put(info.mbnr, System.currentTimeMillis());

                currentDevices.add(OnlineLoggerInfo.getOnlineLoggerInfoCopy(info));
                addAmbiguousIP(info);

                // Sorting after each insert keeps the first-match lookups in LoggerInfoCompare
                // order.
                Collections.sort(currentDevices, compare);
            }

            log.log(Level.INFO, "Device detected: {0}", new Object[]{ info.toString(), clp });
            propertyChangeSupport.firePropertyChange("DeviceDetected", null, info);
        } catch (Exception e) {
            ErrorHandler.getDefault().logStacktrace("OnBPNGDeviceDetectedFunction", e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removes the first listed device equal to info, along with its time entry and connection
     * count. The log line and the DeviceDisappeared event happen even when nothing matched.
     */
    void deviceRemoved(OnlineLoggerInfo info) {
        try {
            lock.lock();
            for (int i = 0;
                    i < currentDevices.size();
                    i++) {
                OnlineLoggerInfo oli = currentDevices.get(i);
                if (oli.equals(info)) {
                    // The loop is left right after the removal rather than continuing an index
                    // walk over the shortened list.
                    currentDevices.remove(oli);
                    deviceDetectionTimeMap.remove(oli.mbnr);
                    removeAmbiguousIP(oli);
                    break;
                }
            }
            log.log(Level.INFO, "Device disappeared: {0}", new Object[]{ info.toString(), clp });
            propertyChangeSupport.firePropertyChange("DeviceDisappeared", null, info);
        } catch (Exception e) {
            ErrorHandler.getDefault().logStacktrace("OnBPNGDeviceDisappearedFunction", e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Adds one device to this connection ID, starting a new key from zero; a second device on the
     * same ID raises the count to 2, which isAmbiguousIP reports.
     */
    private void addAmbiguousIP(OnlineLoggerInfo oli) {
        if (!ambiguousIPs.containsKey(oli.getConnectionID())) {
            ambiguousIPs.put(oli.getConnectionID(), 0);
        }
        ambiguousIPs.put(oli.getConnectionID(), ambiguousIPs.get(oli.getConnectionID()) + 1);
    }

    /**
     * Undoes addAmbiguousIP: a count of 2 becomes 1 and stays, while a count of 1 becomes 0 and
     * the key is removed. An unknown ID is ignored.
     */
    private void removeAmbiguousIP(OnlineLoggerInfo oli) {
        if (ambiguousIPs.containsKey(oli.getConnectionID())) {
            int curCnt = ambiguousIPs.get(oli.getConnectionID()) - 1;
            ambiguousIPs.put(oli.getConnectionID(), curCnt);
            if (curCnt == 0) {
                ambiguousIPs.remove(oli.getConnectionID());
            }
        }
    }

    /**
     * Updates every listed device equal to info in place. A changed name is pushed to the TSL
     * logger list by mbnr, or by IP when the mbnr is 0 or fails to parse. A changed connection ID
     * moves one count from the old ID to the new one.
     */
    void deviceStateChange(OnlineLoggerInfo info) {
        try {
            lock.lock();
            boolean userChanged = false;
            OnlineLoggerInfo old = null;
            for (int i = 0;
                    i < currentDevices.size();
                    i++) {
                OnlineLoggerInfo oli = currentDevices.get(i);
                if (oli.equals(info)) {
                    if (!oli.getName().equals(info.getName())) {
                        long mbnr = 0;
                        try {
                            mbnr = info.getLongMbnr();
                        } catch (NumberFormatException e) {
                            ErrorHandler.getDefault().logStacktrace("OnBPNGDeviceStateChangeFunction", e);
                        }
                        if (mbnr != 0) {
                            Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).setNameForMbnr(
                                    info.getName(),
                                    mbnr
                            );
                        } else {
                            Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).setNameForIP(
                                    info.getName(),
                                    info.getIp()
                            );
                        }
                    }
                    if (!oli.getConnectionID().equals(info.getConnectionID())) {
                        removeAmbiguousIP(oli);
                        addAmbiguousIP(info);
                    }

                    // Compared before update overwrites the stored entry.
                    userChanged = !oli.getCurrentUser().equals(info.getCurrentUser());

                    // Taken before update so the log line can show what changed.
                    old = OnlineLoggerInfo.getOnlineLoggerInfoCopy(oli);
                    oli.update(info);
                }
            }
            log.log(Level.INFO, "Device state change: {0}", new Object[]{ info.toStringWithDiff(old), clp });
            // The old value is the Boolean userChanged, not the previous device, so listeners read
            // getOldValue to learn whether the user changed. Because a Boolean never equals info,
            // the event is always delivered.
            propertyChangeSupport.firePropertyChange("DeviceUserChanged", userChanged, info);
        } finally {
            lock.unlock();
        }
    }

    /**
     * True when more than one current device shares this connection ID.
     */
    public boolean isAmbiguousIP(String connectionID) {
        return ambiguousIPs.containsKey(connectionID) && ambiguousIPs.get(connectionID) > 1;
    }

    long getFirstDeviceDetectionTime() {
        return firstDeviceDetectionTime;
    }

    /**
     * Returns -1 for an mbnr that is not currently listed.
     */
    long getDetectionTime(String mbnr) {
        if (deviceDetectionTimeMap.containsKey(mbnr)) {
            return deviceDetectionTimeMap.get(mbnr);
        }

        return -1;
    }

    /**
     * Queries one device through a short-lived client instead of the scanned list. An empty IP in
     * the answer means no device was found: the user sees an error dialog and null is returned, as
     * it also is when the client cannot be created.
     */
    public OnlineLoggerInfo getOnlineLoggerInfoForIpSelection(String ipSelection) {
        try {
            BpngClient bpng = new BpngClient(
                    "getOnlineLoggerInfoForIpSelection",
                    ipSelection
            );
            OnlineLoggerInfo oli = bpng.getOnlineLoggerInfo(ipSelection);
            bpng.release();
            if (!oli.getIp().isEmpty()) {
                return oli;
            } else {
                JOptionPane.showMessageDialog(
                        WindowManager.getDefault().getMainWindow(), NbBundle.getMessage(
                                NetworkAdmin.class,
                                "NetworkAdmin.deviceNotFound.text"
                        ), NbBundle.getMessage(
                                NetworkAdmin.class,
                                "NetworkAdmin.notFoundTitle.text"
                        ), JOptionPane.ERROR_MESSAGE
                );
            }
        } catch (BpngClientLibOutOfMemoryException ex) {
            Exceptions.printStackTrace(ex);
        }

        return null;
    }

    /**
     * Returns null, not NOT_FOUND, when no device has this mbnr.
     */
    public OnlineLoggerInfo getOnlineLoggerInfoWithMbnr(String mbnr) {
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (oli.mbnr.equals(mbnr)) {
                return oli;
            }
        }
        return null;
    }

    public List<OnlineLoggerInfo> getTSLChain(Set<String> mbnrSet) {
        List<OnlineLoggerInfo> tslDevices = new ArrayList<>();
        OnlineLoggerInfo chainStart = null;
        Set<Integer> tslNetworkIDs = new HashSet<>();
        for (OnlineLoggerInfo oli : devicesSnapshot()) {
            if (mbnrSet.contains(oli.getMbnr())) {
                tslDevices.add(oli);
                tslNetworkIDs.add(oli.getTSLNetworkId());
                if (chainStart == null && (oli.tslEth0IP.equals("0.0.0.0") || oli.tslEth1IP.equals(
                        "0.0.0.0")
                )) {
                    chainStart = oli;
                }
            }
        }
        if (tslNetworkIDs.size() > 1) {
            return new ArrayList<>();
        }

        List<OnlineLoggerInfo> sortedList = new ArrayList<>();
        if (chainStart != null) {
            sortedList.add(chainStart);
            tslDevices.remove(chainStart);

            String nextNeighbour = !chainStart.tslEth0IP.isEmpty() && !chainStart.tslEth0IP.equals(
                    "0.0.0.0"
            ) ? chainStart.tslEth0IP : chainStart.tslEth1IP;

            String currentIP = chainStart.ip;
            int i = 0;
            while (i < tslDevices.size()) {

                OnlineLoggerInfo oli = tslDevices.get(i);

                if (oli.ip.equals(nextNeighbour)) {
                    sortedList.add(oli);

                    nextNeighbour = oli.tslEth0IP.equals(currentIP) ? oli.tslEth1IP : oli.tslEth0IP;
                    currentIP = oli.ip;

                    tslDevices.remove(oli);
                    i = 0;
                } else {
                    i++;
                }
            }
        }
        // When the start device reports isTouchDevice, the order is reversed so that the chain
        // ends at that device.
        if (!sortedList.isEmpty() && sortedList.get(0).isTouchDevice()) {
            Collections.reverse(sortedList);
        }
        return sortedList;
    }
}
