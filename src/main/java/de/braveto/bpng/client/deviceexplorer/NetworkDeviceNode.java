/*
 * Represents one detected logger as a leaf row in the device outline, answering each column's
 * queries from the wrapped OnlineLoggerInfo. Equality and the hash code depend only on the wrapped
 * device, so two nodes for equal devices count as one in sets and maps.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.images.ImageGetter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.Icon;

import org.openide.util.NbBundle;

public class NetworkDeviceNode extends AbstractNetworkDeviceNode {

    /**
     * Stored as given and read on every call, so changes to this object show up in later answers.
     */
    private final OnlineLoggerInfo device;

    public NetworkDeviceNode(OnlineLoggerInfo device) {
        this.device = device;
    }

    @Override
    public boolean getAllowsChildren() {
        return false;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public String toString() {
        return device.getName();
    }

    public OnlineLoggerInfo getDevice() {
        return device;
    }

    @Override
    public int hashCode() {
        // Starts from 7 and mixes in the device hash times 37. Objects.hashCode gives 0 for a null
        // device, which keeps the result consistent with equals.
        int hash = 7;
        hash = 37
                * hash + Objects.hashCode(this.device);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing classes exactly, rather than using instanceof, keeps subclasses from ever
        // equalling this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NetworkDeviceNode other = (NetworkDeviceNode) obj;
        return Objects.equals(this.device, other.device);
    }

    @Override
    public List<String> getMbnr() {
        // The list form comes from AbstractNetworkDeviceNode; a single device yields exactly one
        // element.
        return Collections.singletonList(device.mbnr);
    }

    @Override
    protected boolean isOccupied() {
        return device.getOccupiedState().isOccupied();
    }

    @Override
    protected String getDisplayString() {
        return toString();
    }

    @Override
    public Icon getIcon() {
        // WLAN devices get wlan.png and all others lan.png; getColumn0ToolTipText makes the same
        // choice for the tooltip.
        return device.hasWLAN() ? ImageGetter.getIcon("wlan.png") : ImageGetter.getIcon("lan.png");
    }

    @Override
    protected String getColumn0ToolTipText() {
        return device.hasWLAN()
                ? NbBundle.getMessage(
                        NetworkDeviceNode.class,
                        "NetworkDevicesOutline.wlanIcon.tooltip"
                ) : NbBundle.getMessage(
                        NetworkDeviceNode.class,
                        "NetworkDevicesOutline.ethernetIcon.tooltip"
                );
    }

    @Override
    protected String getCurrentUser() {
        return this.device.currentUser;
    }

    @Override
    protected LoggerStatus getStatus() {
        return this.device.getLoggerStatus();
    }

    @Override
    protected boolean isNotResponding() {
        return this.device.isNotResponding();
    }

    @Override
    protected Set<NetworkDeviceNode> getDeviceNodes() {
        // Holds only this node, so code that handles a group of device nodes also works for a
        // single one.
        return Collections.singleton(this);
    }

    @Override
    protected int getTSLNetworkId() {
        return this.device.tslNetworkId;
    }

    @Override
    protected String getSFPIp() {
        return this.device.sfpIP;
    }
}
