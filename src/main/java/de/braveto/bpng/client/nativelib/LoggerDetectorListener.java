/*
 * Passes the native library's device-detected, device-disappeared and state-change callbacks to
 * the NetworkAdminAccessInterface found through Lookup. Each callback hands the admin a copy made
 * by OnlineLoggerInfo.getOnlineLoggerInfoCopy. All three handlers share one lock, so notifications
 * reach the admin one at a time and the lazy lookup of the admin is serialized. Any exception is
 * logged with the callback's name and does not propagate back to the native caller.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.util.concurrent.locks.ReentrantLock;

import org.openide.util.Lookup;

public class LoggerDetectorListener extends BPNGClientListener {

    private NetworkAdminAccessInterface admin;
    private final ReentrantLock lock = new ReentrantLock();

    public LoggerDetectorListener() {
        super();
        super.detected = info -> {
            try {
                lock.lock();
                // Returning here still runs the finally block and releases the lock. The event is
                // dropped while no admin is registered.
                if (getAdmin() == null || info == null) {
                    return;
                }
                OnlineLoggerInfo info2 = OnlineLoggerInfo.getOnlineLoggerInfoCopy(info);
                getAdmin().deviceDetected(info2);
            } catch (Exception ex) {
                ErrorHandler.getDefault().logStacktrace("OnBPNGDeviceDetectedFunction", ex);
            } finally {
                lock.unlock();
            }
        };
        // Same pattern as detected, reporting removal through deviceRemoved.
        super.disappeared = info -> {
            try {
                lock.lock();
                if (getAdmin() == null || info == null) {
                    return;
                }
                OnlineLoggerInfo info2 = OnlineLoggerInfo.getOnlineLoggerInfoCopy(info);
                getAdmin().deviceRemoved(info2);
            } catch (Exception ex) {
                ErrorHandler.getDefault().logStacktrace("OnBPNGDeviceDisappearedFunction", ex);
            } finally {
                lock.unlock();
            }
        };
        // Same pattern again, reporting through deviceStateChange.
        super.stateChange = info -> {
            try {
                lock.lock();
                if (getAdmin() == null || info == null) {
                    return;
                }
                OnlineLoggerInfo info2 = OnlineLoggerInfo.getOnlineLoggerInfoCopy(info);
                getAdmin().deviceStateChange(info2);
            } catch (Exception ex) {
                ErrorHandler.getDefault().logStacktrace("OnBPNGDeviceStateChangeFunction", ex);
            } finally {
                lock.unlock();
            }
        };

    }

    /**
     * Caches the admin once Lookup finds one. While the lookup returns null, it is repeated on
     * every callback, so an implementation registered later is still picked up.
     */
    private NetworkAdminAccessInterface getAdmin() {
        if (admin == null) {
            admin = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class);
        }
        return admin;
    }

}
