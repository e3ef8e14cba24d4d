/*
 * Exposes the shared NetworkAdmin through NetworkAdminAccessInterface so that code outside this
 * package can query names and mbnrs, control scanning, subscribe to device events and feed in
 * detection callbacks. Each method fetches NetworkAdmin.getInstance() on every call and forwards
 * its arguments unchanged, keeping no state of its own.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Set;

public class NetworkAdminAccess implements NetworkAdminAccessInterface {

    @Override
    public String getNameForIp(String ipAddress) {
        return NetworkAdmin.getInstance().getNameForIp(ipAddress);
    }

    @Override
    public String getNameForMbnr(long mbnr) {
        return NetworkAdmin.getInstance().getNameForMbnr(mbnr);
    }

    @Override
    public String getTSLNameForIp(String ipAddress) {
        return NetworkAdmin.getInstance().getTSLNameForIp(ipAddress);
    }

    @Override
    public void startScanning() {
        NetworkAdmin.getInstance().startScanning();
    }

    @Override
    public void stopScanning() {
        NetworkAdmin.getInstance().stopScanning();
    }

    @Override
    public boolean isScanning() {
        // Reaches the package-private isScanning, which is true while a scan thread exists.
        return NetworkAdmin.getInstance().isScanning();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        NetworkAdmin.getInstance().addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        NetworkAdmin.getInstance().removePropertyChangeListener(listener);
    }

    @Override
    public String getMbnrForIP(String ipAddress) {
        return NetworkAdmin.getInstance().getMbnrForIp(ipAddress);
    }

    @Override
    public void deviceDetected(OnlineLoggerInfo info) {
        // These three forwards give outside callers the package-private callbacks that update the
        // shared device list and fire DeviceDetected, DeviceDisappeared and DeviceUserChanged.
        NetworkAdmin.getInstance().deviceDetected(info);
    }

    @Override
    public void deviceRemoved(OnlineLoggerInfo info) {
        NetworkAdmin.getInstance().deviceRemoved(info);
    }

    @Override
    public void deviceStateChange(OnlineLoggerInfo info) {
        NetworkAdmin.getInstance().deviceStateChange(info);
    }

    @Override
    public List<OnlineLoggerInfo> getTSLChain(Set<String> mbnrSet) {
        return NetworkAdmin.getInstance().getTSLChain(mbnrSet);
    }
}
