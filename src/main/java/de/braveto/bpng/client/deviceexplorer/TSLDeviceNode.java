/*
 * Groups the network devices that share one TSL under a single tree node, keeps them in a set, and
 * derives the group's name, status, occupancy, icon and logger selection from those members. The
 * constructor puts its first device both into the set and into the tree as a child. addDevice and
 * removeDevice change only the set, and the set is what every derived value reads. getStatus and
 * getLoggerUnitFor both run the duplicate check first: two members with the same IP and TMP bus
 * port make the node report a duplicate status and refuse logger selection. Several methods read
 * "the first" member of a HashSet, so which member supplies the name is not fixed by insertion
 * order.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;

import org.openide.util.NbBundle;

public class TSLDeviceNode extends AbstractNetworkDeviceNode {

    /**
     * The same node object added twice counts once, and iteration order is unspecified.
     */
    private final Set<NetworkDeviceNode> tslDevices = new HashSet<>();
    /**
     * Taken from the constructing device and used by isCompatibleToDevice; getTSLNetworkId instead
     * reads it from a member.
     */
    private final int tslNetworkId;

    public TSLDeviceNode(final OnlineLoggerInfo device) {
        final NetworkDeviceNode networkDeviceNode = new NetworkDeviceNode(device);
        // Both calls are needed: the set feeds every derived value and member count, while
        // super.add makes the device a visible tree child.
        addDevice(networkDeviceNode);
        super.add(networkDeviceNode);
        this.tslNetworkId = device.tslNetworkId;
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public String toString() {
        // Uses whichever member the iterator yields first; an empty set gives the fixed
        // "NoTSLName".
        final Iterator it = tslDevices.iterator();
        if (it.hasNext()) {
            final NetworkDeviceNode n = (NetworkDeviceNode) it.next();
            return n.getDevice().getTSLName();
        }
        return "NoTSLName";
    }

    @Override
    public String getDisplayString() {
        return NbBundle.getMessage(TSLDeviceNode.class, "TSLDeviceNode.displayString.text", toString(), tslDevices.size());
    }

    /**
     * Any child that is not a NetworkDeviceNode is silently ignored; being final, subclasses
     * cannot change what the constructor runs when it calls this.
     */
    public final void addDevice(final MutableTreeNode newChild) {
        if (newChild instanceof NetworkDeviceNode) {
            tslDevices.add((NetworkDeviceNode) newChild);
        }
    }

    public void removeDevice(final MutableTreeNode aChild) {
        if (aChild instanceof NetworkDeviceNode) {
            tslDevices.remove((NetworkDeviceNode) aChild);
        }
    }

    /**
     * Order matters: a duplicate IP/port pair aborts before any device is added to target, then
     * the download-station path is tried, else the normal selection.
     */
    public void getLoggerUnitFor(final OnlineTSLActionCause cause, final LoggerUnit target) throws TSLDeviceNodeException {
        if (isDuplicateIP()) {
            throw new TSLDeviceNodeException();
        }
        // Both conditions are required: the cause must ask for it and some member must be exactly
        // BP_COLLECT_DS.
        if (cause.checkForDownloadStation() && containsDownloadStation()) {
            getLoggerUnitDownloadStation(target);
            return;
        }
        getLoggerUnitForNormalTSL(cause, target);
    }

    private void getLoggerUnitForNormalTSL(final OnlineTSLActionCause cause, final LoggerUnit target) {
        for (final NetworkDeviceNode n : tslDevices) {
            // Data loggers are always added; other types are added only if the cause includes
            // them, otherwise they are recorded as excluded.
            if ((cause.includeNonDataLoggers() || n.getDevice().getDeviceType().isDataLogger())) {
                target.add(n.getDevice());
            } else {
                target.addExcluded(n.getDevice());
            }
        }
    }

    private void getLoggerUnitDownloadStation(final LoggerUnit target) {
        // Adds only the first member whose type reports isDownloadStation; if none does, target
        // receives nothing.
        for (final NetworkDeviceNode n : tslDevices) {
            if (n.getDevice().getDeviceType().isDownloadStation()) {
                target.add(n.getDevice());
                return;
            }
        }
    }

    /**
     * Precedence is duplicate IP, then ERROR (returned at once), then WARNING, then FWUPDATE, then
     * OK. Example: members FWUPDATE, WARNING, FWUPDATE give FWUPDATE, then WARNING, and the third
     * cannot lower it back, so WARNING is returned.
     */
    @Override
    public LoggerStatus getStatus() {
        LoggerStatus status = LoggerStatus.LS_OK;
        if (isDuplicateIP()) {
            return LoggerStatus.LS_TSL_DUPLICATE_IP;
        }
        for (final NetworkDeviceNode n : tslDevices) {
            if (n.getDevice().getLoggerStatus().equals(LoggerStatus.LS_ERROR)) {
                return LoggerStatus.LS_ERROR;
            } else if (n.getDevice().getLoggerStatus().equals(LoggerStatus.LS_FWUPDATE)
                    && status != LoggerStatus.LS_WARNING) {
                status = LoggerStatus.LS_FWUPDATE;
            } else if (n.getDevice().getLoggerStatus().equals(LoggerStatus.LS_WARNING)) {
                status = LoggerStatus.LS_WARNING;
            }
        }

        return status;
    }

    @Override
    public boolean isOccupied() {
        for (final NetworkDeviceNode n : tslDevices) {
            if (n.getDevice().getOccupiedState().isOccupied()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A FWUPDATE group status counts as occupied; a duplicate IP yields LS_TSL_DUPLICATE_IP
     * instead, so that case falls through to the member check.
     */
    public boolean isTSLConnectionOccupiedByOtherClient() {
        if (this.getStatus().equals(LoggerStatus.LS_FWUPDATE)) {
            return true;
        }

        for (final NetworkDeviceNode n : tslDevices) {
            // A member is held by another client when it is occupied but its connection ID is not
            // among this client's connected IDs.
            if (n.getDevice().getOccupiedState().isOccupied()
                    && !BpngClient.getAllConnectedIDs().contains(n.getDevice().getConnectionID())) {
                return true;
            }
        }
        return false;
    }

    public boolean isCompatibleToDevice(final OnlineLoggerInfo oli) {
        // The TSL name must match first; then either the stored network ID matches or any member
        // reports the device as in the same TSL.
        if (this.toString().equals(oli.getTSLName())) {
            if (this.tslNetworkId == oli.getTSLNetworkId()) {
                return true;
            }
            for (final NetworkDeviceNode n : tslDevices) {
                if (n.getDevice().isInSameTSL(oli)) {
                    return true;
                }
            }

        }
        return false;
    }

    private boolean isDuplicateIP() {
        final Map<String, Short> ipToTMPBusPortMap = new HashMap<>();
        for (final NetworkDeviceNode n : tslDevices) {
            // Example: two members both at the same IP and TMP bus port make this true on the
            // second one.
            if (ipToTMPBusPortMap.containsKey(n.getDevice().getIp())
                    && ipToTMPBusPortMap.get(n.getDevice().getIp()) == n.getDevice().getTMPBusPort()) {
                return true;
            } else {
                ipToTMPBusPortMap.put(n.getDevice().getIp(), n.getDevice().getTMPBusPort());
            }
        }
        return false;
    }

    @Override
    public List<String> getMbnr() {
        // One entry per member, in set iteration order.
        final List<String> list = new ArrayList<>();
        for (final NetworkDeviceNode nDN : tslDevices) {
            list.add(nDN.getDevice().mbnr);
        }
        return list;
    }

    @Override
    public Icon getIcon() {
        // The error icon marks a group whose members do not share exactly one firmware version.
        if (hasDifferentFWVersions()) {
            return ImageGetter.getIcon("TSL_error_Icon_16x16.png");
        }
        return ImageGetter.getIcon("TSL_Icon_16x16.png");
    }

    @Override
    protected String getColumn0ToolTipText() {
        if (hasDifferentFWVersions()) {
            return NbBundle.getMessage(TSLDeviceNode.class, "TSLDeviceNode.differnetFWVersion.tooltip");
        }
        return "TSL";
    }

    @Override
    protected String getCurrentUser() {
        // Returns the first non-empty user found among members, or an empty string if none has
        // one.
        for (final NetworkDeviceNode nDN : tslDevices) {
            if (!nDN.getCurrentUser().isEmpty()) {
                return nDN.getCurrentUser();
            }
        }
        return "";
    }

    @Override
    protected boolean isNotResponding() {
        for (final NetworkDeviceNode nDN : tslDevices) {
            if (nDN.isNotResponding()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Set<NetworkDeviceNode> getDeviceNodes() {
        return tslDevices;
    }

    @Override
    protected int getTSLNetworkId() {
        // Reads the ID from the first member; on an empty set the iterator's next() throws
        // NoSuchElementException.
        return tslDevices.iterator().next().getTSLNetworkId();
    }

    @Override
    protected String getSFPIp() {
        return "";
    }

    /**
     * Empty versions are skipped before counting. Examples: "1.2", "1.2", "" gives size 1, so
     * false; "1.2", "1.3" gives true; all empty gives size 0, so also true.
     */
    private boolean hasDifferentFWVersions() {
        final Set<String> fwVersions = new HashSet<>();
        for (final NetworkDeviceNode nDN : tslDevices) {
            if (!nDN.getDevice().fwVersion.isEmpty()) {
                fwVersions.add(nDN.getDevice().fwVersion);
            }
        }
        return fwVersions.size() != 1;
    }

    private boolean containsDownloadStation() {
        for (final NetworkDeviceNode nDN : tslDevices) {
            if (nDN.getDevice().getDeviceType().equals(BPDeviceType.BP_COLLECT_DS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Thrown by getLoggerUnitFor on a duplicate IP/port; as a non-static inner class, creating one
     * needs an enclosing node.
     */
    public class TSLDeviceNodeException extends Exception {

    }
}
