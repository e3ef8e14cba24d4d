/*
 * Receives device detection, disappearance and state change callbacks and forwards each to a
 * NetworkAdmin as a copy of the reported logger info. The constructor assigns the three callback
 * objects to fields inherited from BPNGClientListener. All three share one ReentrantLock, so only
 * one callback body runs at a time. Events are dropped until setAdmin supplies an admin, and
 * exceptions thrown inside a callback go to the critical error handler instead of leaving the
 * callback.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>
 * Listen for device detection, disappearance and state change events and
 * forward copies of the device infos to the network admin.
 * </p>
 */
class LoggerDetectorListener extends BPNGClientListener
{

    /**
     * Stays null until setAdmin is called. Each callback checks it under the lock and returns
     * without forwarding while it is null.
     */
    private NetworkAdmin admin = null;
    /**
     * Shared by the three callbacks so the admin handles one device event at a time, never two
     * concurrently.
     */
    private ReentrantLock lock = new ReentrantLock();

    public LoggerDetectorListener()
    {
        detected = new BpngClientLibInterface.ListenerFunctions.OnBPNGDeviceDetectedFunction()
            {

                public void callback(BpngClientLibInterface.OnlineLoggerInfo info)
                {
                    try
                    {
                        // The finally block releases the lock on every exit path, including the
                        // early return for a missing admin or info.
                        LoggerDetectorListener.this.lock.lock();
                        if (admin == null || info == null)
                        {
                            return;
                        }
                        // The admin receives the result of getOnlineLoggerInfoCopy rather than the
                        // object passed into the callback.
                        BpngClientLibInterface.OnlineLoggerInfo info2 = BpngClientLibInterface.getOnlineLoggerInfoCopy(info);
                        admin.deviceDetected(info2);
                    } catch (Exception ex)
                    {
                        // The label names the failing callback type so that the three handlers can
                        // be told apart in error reports.
                        ErrorHandler.getDefault().handleCritical("OnBPNGDeviceDetectedFunction", ex);
                    } finally
                    {
                        LoggerDetectorListener.this.lock.unlock();
                    }
                }
            };

        disappeared = new BpngClientLibInterface.ListenerFunctions.OnBPNGDeviceDisappearedFunction()
            {

                public void callback(BpngClientLibInterface.OnlineLoggerInfo info)
                {
                    try
                    {
                        LoggerDetectorListener.this.lock.lock();
                        if (admin == null || info == null)
                        {
                            return;
                        }
                        BpngClientLibInterface.OnlineLoggerInfo info2 = BpngClientLibInterface.getOnlineLoggerInfoCopy(info);
                        // A disappearance is reported to the admin as a removal.
                        admin.deviceRemoved(info2);
                    } catch (Exception ex)
                    {
                        ErrorHandler.getDefault().handleCritical("OnBPNGDeviceDisappearedFunction", ex);
                    } finally
                    {
                        LoggerDetectorListener.this.lock.unlock();
                    }
                }
            };

        stateChange = new BpngClientLibInterface.ListenerFunctions.OnBPNGDeviceStateChangeFunction()
            {

                public void callback(BpngClientLibInterface.OnlineLoggerInfo info)
                {
                    try
                    {
                        LoggerDetectorListener.this.lock.lock();
                        if (admin == null || info == null)
                        {
                            return;
                        }
                        BpngClientLibInterface.OnlineLoggerInfo info2 = BpngClientLibInterface.getOnlineLoggerInfoCopy(info);
                        // Same guard, copy and unlock pattern as the detection callback, routed to
                        // deviceStateChange.
                        admin.deviceStateChange(info2);
                    } catch (Exception ex)
                    {
                        ErrorHandler.getDefault().handleCritical("OnBPNGDeviceStateChangeFunction", ex);
                    } finally
                    {
                        LoggerDetectorListener.this.lock.unlock();
                    }
                }
            };
    }

    /**
     * Callbacks that arrive before this call are discarded, not queued for later delivery.
     */
    void setAdmin(NetworkAdmin networkAdmin)
    {
        this.admin = networkAdmin;
    }
}
