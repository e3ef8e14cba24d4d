package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.topcomponent.OccupiedState;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.nativelib.ConnectLoggerInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Observer for Network changes
 *
 */
public class ConnectionObserver implements PropertyChangeListener {

    public static final String PROP_TAB_TITLE_CHANGED = "tabTitle";
    public static final String PROP_DEVICE_IP_CHANGED = "deviceIpChanged";
    public static final String PROP_LOGGER_INTERFACE_DISCONNECTED = "LoggerInterfaceDisconnected";

    public enum ConnectionStatus {
        /**
         * Device Connected status
         */
        DEVICE_CONNECTED,
        /**
         * Device Disconnected status
         */
        DEVICE_DISCONNECTED,
        /**
         * Device Not available status
         */
        DEVICE_NOT_AVAILABLE
    };

    private ConnectionStatus status;
    private final TopComponent topComp;
    private String currentTitle;
    private boolean disconnect;
    private final ConnectLoggerInterface bpng;
    private final Map<String, String> deviceIDs;
    private final String username;
    private boolean deviceIsOccupied;
    private boolean deviceIsOccupiedByTemp;
    private final String titlePrefix;
    private final String titleSuffix;
    private final ClientLogForwarder.ClientLogParameters clp;
    private final Logger log;

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Instantiates a new connection observer.
     *
     * @param bpng the bpng
     * @param status the status
     * @param topComp the top comp
     * @param titlePrefix the title prefix
     * @param currentTitle the actual tab title
     * @param clp the clp
     */
    public ConnectionObserver(ConnectLoggerInterface bpng, ConnectionStatus status, TopComponent topComp, String titlePrefix, String currentTitle, ClientLogForwarder.ClientLogParameters clp) {
        this.status = status;
        this.topComp = topComp;
        this.currentTitle = currentTitle;
        disconnect = true;
        this.bpng = bpng;
        deviceIDs = new HashMap<>();
        // Spaces become underscores so the name can be compared with the current user reported by
        // the device in checkOccupiedState.
        username = System.getProperty("user.name").replace(' ', '_');
        deviceIsOccupied = false;
        deviceIsOccupiedByTemp = false;
        this.titlePrefix = titlePrefix;
        titleSuffix = ")";
        this.clp = clp;
        // The hash suffix gives each observer its own logger, so messages from several open tabs
        // can be told apart.
        log = Logger.getLogger(ConnectionObserver.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));

        // Maps each device's unique ID to its connection ID; a group holds more than one entry.
        for (OnlineLoggerInfo oli : this.bpng.getWorkingUnit()) {
            deviceIDs.put(oli.getUniqueID(), oli.getConnectionID());
        }
        
        this.bpng.setCurrentName(this.currentTitle);
        
        // Registers for the lifetime of the observer; cleanup() must be called to unregister it.
        NetworkAdmin.getInstance().addPropertyChangeListener(this);
    }

    /**
     * Sets the status.
     *
     * @param connectionStatus the new status
     */
    public void setStatus(ConnectionStatus connectionStatus) {
        status = connectionStatus;

        //check if all devices in Group are available or still connected
        if(deviceIDs.size() > 1) {
            List<String> currentIDs = NetworkAdmin.getInstance().getCurrentIDs();

            for (String id : deviceIDs.keySet()) {
                if (!currentIDs.contains(id)) {
                    status = ConnectionStatus.DEVICE_NOT_AVAILABLE;
                    break;
                } else if (!BpngClient.getAllConnectedIDs().contains(deviceIDs.get(id))) {
                    status = ConnectionStatus.DEVICE_DISCONNECTED;
                }
            }
        }
        if (status == ConnectionStatus.DEVICE_NOT_AVAILABLE) {
            // Automatic disconnect happens only while disconnectOnLoggerDisappearance has not been
            // switched off.
            if (disconnect) {
                bpng.disconnectLogger();
                pcs.firePropertyChange(PROP_LOGGER_INTERFACE_DISCONNECTED, null, null);
            }
        }

        // The tab name is changed only once the window system is ready, and not at once.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            public void run() {
                topComp.setName(getNewTitle());
            }
        });
    }

    /**
     * Disconnect on logger disappearance.
     *
     * @param b the new diconnet on logger disappearance state.
     */
    public void disconnectOnLoggerDisappearance(boolean b) {
        this.disconnect = b;
    }

    /**
     * Cleanup the neworkAdmin
     */
    public void cleanup() {
        NetworkAdmin.getInstance().removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        OnlineLoggerInfo oli;

        switch (evt.getPropertyName()) {
            // Events for devices outside this observer's group are ignored in every case.
            case "DeviceDisappeared":
                oli = (OnlineLoggerInfo) evt.getNewValue();
                if (deviceIDs.containsKey(oli.getUniqueID())) {
                    log.log(Level.INFO, "ConnectionObserver - Device disappeared: {0}", new Object[]{oli, clp});
                    setStatus(ConnectionStatus.DEVICE_NOT_AVAILABLE);
                }
                break;
            case "DeviceDetected":
                oli = (OnlineLoggerInfo) evt.getNewValue();
                if (deviceIDs.containsKey(oli.getUniqueID())) {
                    checkTabTitleChanged(oli, false);
                    checkConnectionIdChanged(oli);
                    log.log(Level.INFO, "ConnectionObserver - Device detected: {0}", new Object[]{oli, clp});
                    // A device that reappears is marked disconnected when auto-disconnect is on,
                    // because its logger was dropped when it disappeared.
                    if (disconnect) {
                        setStatus(ConnectionStatus.DEVICE_DISCONNECTED);
                    } else {
                        setStatus(ConnectionStatus.DEVICE_CONNECTED);
                    }
                    checkOccupiedState(oli);
                }
                break;
            case "DeviceUserChanged":
                oli = (OnlineLoggerInfo) evt.getNewValue();
                if (deviceIDs.containsKey(oli.getUniqueID())) {
                    checkTabTitleChanged(oli, true);
                    checkConnectionIdChanged(oli);
                    log.log(Level.INFO, "ConnectionObserver - Device state changed: {0}", new Object[]{oli, clp});
                    checkOccupiedState(oli);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Check occupied state of device
     * @param oli {@link OnlineLoggerInfo}
     */
    private void checkOccupiedState(OnlineLoggerInfo oli) {
        // Occupied means another user is logged in; the user name comparison ignores case, and an
        // empty user means the device is free.
        deviceIsOccupied = !oli.getCurrentUser().isEmpty() && !oli.getCurrentUser().equalsIgnoreCase(username);
        deviceIsOccupiedByTemp = oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG);
    }

    /**
     * Check tab title changed
     * @param oli OnlineLoggerInfo
     * @param setStatus whether the status is set to connected on a title change
     */
    private void checkTabTitleChanged(OnlineLoggerInfo oli, boolean setStatus) {
        if ((bpng.getWorkingUnit().isTSL()) && (!oli.getTSLName().equals(currentTitle))) {
            setNewTitle(oli.getTSLName(), setStatus);
        } else if ((!bpng.getWorkingUnit().isTSL()) && (!oli.getName().equals(currentTitle))) {
            setNewTitle(oli.getName(), setStatus);
        }
    }

    private void setNewTitle(String newTitle, boolean setStatus) {
        String oldVal = currentTitle;
        currentTitle = newTitle;
        bpng.setCurrentName(currentTitle);
        if (setStatus) {
            // The status is set before the title event is fired, so the new tab name already
            // carries the status suffix.
            setStatus(ConnectionStatus.DEVICE_CONNECTED);
        }
        pcs.firePropertyChange(PROP_TAB_TITLE_CHANGED, oldVal, currentTitle);
    }

    /**
     * Check if connection id changed
     * @param oli OnlineLoggerInfo
     */
    private void checkConnectionIdChanged(OnlineLoggerInfo oli) {
        // The device must already be in deviceIDs; callers check containsKey first, otherwise
        // get() would return null here.
        if (!deviceIDs.get(oli.getUniqueID()).equals(oli.getConnectionID())) {
            log.log(Level.INFO, "Connection parameters changed on device {0} from {1} to {2}", new Object[]{oli.getName(), deviceIDs.get(oli.getUniqueID()), oli.getConnectionID()});
            bpng.ipAddressChanged(oli);
            deviceIDs.put(oli.getUniqueID(), oli.getConnectionID());
            pcs.firePropertyChange(PROP_DEVICE_IP_CHANGED, oli.getUniqueID(), oli.getIp());
            // An active connection is re-established so it uses the new connection parameters.
            if (status.equals(ConnectionStatus.DEVICE_CONNECTED)) {
                bpng.disconnectLogger();
                bpng.connectLogger();
            }
        }
    }

    /**
     * Shows whether the device is available
     * @return true - device is available, false - device is not available
     */
    public boolean isDeviceAvailable() {
        return !status.equals(ConnectionStatus.DEVICE_NOT_AVAILABLE);
    }

    /**
     * Shows whether the device is disconnected
     * @return true - device is disconnected, false - device is not disconnected
     */
    public boolean isDisconnected() {
        return status.equals(ConnectionStatus.DEVICE_DISCONNECTED);
    }

    /**
     * Prepare connection for configuration
     * @param additionalErrorString String
     * @return true - action is allowed, false - action result is false
     */
    public boolean prepareConnectionForConfiguration(String additionalErrorString) {
        return prepareConnection(additionalErrorString, true);
    }

    /**
     * Prepare connection for FW update
     * @param additionalErrorString String
     * @return true - action is allowed, false - action result is false
     */
    public boolean prepareConnectionForFirmwareUpdate(String additionalErrorString) {
        return prepareConnection(additionalErrorString, true);
    }

    /**
     * Prepare connection for miscellaneous action
     * @param additionalErrorString String
     * @return true - action is allowed, false - action result is false
     */
    public boolean prepareConnectionForMiscellaneous(String additionalErrorString) {
        return prepareConnection(additionalErrorString, false);
    }

    /**
     * Prepare connection
     * @param additionalErrorString String
     * @param checkForTempConfig boolean
     * @return true - action is allowed, false - action result is false
     */
    private boolean prepareConnection(String additionalErrorString, boolean checkForTempConfig) {
        // Temporary config occupation blocks only configuration and firmware update; miscellaneous
        // actions skip this check.
        if (status.equals(ConnectionStatus.DEVICE_CONNECTED)) {
            if (checkForTempConfig && deviceIsOccupiedByTemp) {
                Dialoger.error(NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.deviceOccupiedByTempConfig.text", additionalErrorString));
                return false;
            }
            return true; // Best case: Device is still connected (no disconnect required)
        } else if (status.equals(ConnectionStatus.DEVICE_NOT_AVAILABLE)) {
            Dialoger.error(NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.deviceDisappeared.text", additionalErrorString));
            return false; // Device is not receiving at all
        } else if (status.equals(ConnectionStatus.DEVICE_DISCONNECTED)) {

            if (checkForTempConfig && deviceIsOccupiedByTemp) {
                // Device is occupied by temporary configuration 
                Dialoger.error(NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.deviceOccupiedByTempConfig.text", additionalErrorString));
                return false;
            } else if (deviceIsOccupied) {
                // Device is occupied by other user
                Dialoger.error(NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.deviceOccupied.text", additionalErrorString));
                return false;
            } else {
                // Reconnect is possible
                if (Dialoger.ask(NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.deviceDisconnected.text", ""), NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.reconnect.text")) != Dialoger.YES) {
                    return false;
                }
                log.log(Level.INFO, "ConnectionObserver - Reconnect: {0}", Arrays.toString(deviceIDs.values().toArray(new String[deviceIDs.size()])));
                if (!bpng.connectLogger()) {
                    BpngClientLibInterface.BPNGError err = bpng.getLastError();
                    StringBuilder builder = new StringBuilder(BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.toString());

                    if (!err.msg.isEmpty()) {
                        builder.append("\n");
                        builder.append(err.msg);
                    }

                    ErrorHandler.getDefault().handleCritical(builder.toString());
                    return false;
                }
                setStatus(ConnectionStatus.DEVICE_CONNECTED); // Reconnect successful
            }
        }
        
        // Reached only after a successful reconnect, since every other path returns earlier.
        return true;
    }

    /**
     * Shows new tab title
     * @return String tab title
     */
    private String getNewTitle() {
        StringBuilder builder = new StringBuilder(titlePrefix);
        builder.append(currentTitle).append(titleSuffix);
      
        if (status.equals(ConnectionStatus.DEVICE_DISCONNECTED)) {
            builder.append(NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.deviceDisconnected.additionalTitle"));
        } else if (status.equals(ConnectionStatus.DEVICE_NOT_AVAILABLE)) {
            builder.append(NbBundle.getMessage(ConnectionObserver.class, "ConnectionObserver.deviceNotAvailable.additionalTitle"));
        }

        return builder.toString();
    }

    /**
     * Shows actual tab title
     * @return String actual tab title
     */
    public String getCurrentTitle() {
        return currentTitle;
    }

    /**
     * Add PropertyChanged listener
     *
     * @param listener PropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Remove PropertyChanged listener
     *
     * @param listener PropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

}
