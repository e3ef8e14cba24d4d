/*
 * Turns device detection events into notifications to TerminalAdmin. Devices are grouped either as
 * single devices or, for serial number groups whose member entry lists several serial numbers, as
 * TSL units. Both kinds are tracked in two maps shared by all handlers. A TSL unit is reported
 * only after all its members are present and they form a physical TSL. Detection, disappearance
 * and state change events all first find the tracked unit through findDevice, and then update it
 * and tell the admin.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.terminal.TerminalGroupProperties.MembersId;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoggerDetectorListener implements PropertyChangeListener {

    private final TerminalAdmin admin;
    /**
     * Single-device units keyed by their unique id.
     */
    private final Map<String, LoggerUnit> singleDevices;
    /**
     * TSL units keyed by their unique id; each collects the infos of the TSL's member devices.
     */
    private final Map<String, LoggerUnit> tslDevices;
    
    public LoggerDetectorListener(TerminalAdmin admin) {
        this.admin = admin;
        tslDevices = new HashMap<String, LoggerUnit>();
        singleDevices = new HashMap<String, LoggerUnit>();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Any other property name is ignored.
        switch (propName) {
            case "DeviceDetected":
                onDeviceDetected((OnlineLoggerInfo) evt.getNewValue());
                break;
            case "DeviceDisappeared":
                onDeviceDisappeared((OnlineLoggerInfo) evt.getNewValue());
                break;
            case "DeviceUserChanged":
                onDeviceStateChange((OnlineLoggerInfo) evt.getNewValue());
                break;
        }
    }
    
    /**
     * A device that is already tracked is skipped, so repeated detections do not report it twice.
     */
    private void onDeviceDetected(OnlineLoggerInfo oli) {
        
        LoggerUnit device = findDevice(oli);
        if (device != null)             // skip known devices
            return;

        TerminalGroupProperties groupProp = getDeviceGroupProperties(oli);
        
        // devices of a serial number group that are not listed as single device
        if (groupProp != null &&
                groupProp.getMembersId().equals(MembersId.GROUP_BY_SN) &&
                !groupProp.isDeviceSNIncludedAsSingleDevice(oli.getDeviceSN())) {
            
            // only devices that are members of a TSL are handled
            if (groupProp.isDeviceSNIncludedAsTSL(oli.getDeviceSN())) {
                // Stays empty when no comma-separated member entry contains the serial number.
                String tslId = "";
                for (String member : groupProp.getMembers()) {
                    // The member entry is a comma-separated SN list; only a whole entry matches.
                    if (member.contains(",") && Arrays.asList(member.split(",")).contains(oli.getDeviceSN())) {
                        tslId = member;
                        break;
                    }
                }
                
                LoggerUnit tslDev = tslDevices.get(tslId);
                
                // The first member seen creates the unit; later members are added to it.
                if (tslDev == null) {
                    tslDev = LoggerUnit.getEmpty(tslId);
                    tslDevices.put(tslDev.getUniqueId(), tslDev);
                }
                
                // skip management devices (e.g. BP RC Touch)
                if (oli.getDeviceType().equals(BPDeviceType.RC_TOUCH)) {
                    tslDev.addExcluded(oli);
                } else {
                    tslDev.add(oli);
                }
                
                // The admin is notified only once the unit holds all its members and they share
                // one TSL network id; until then the members just accumulate.
                if (tslDev.isComplete() &&
                        tslDev.isPhysicalTSL()) {
                    admin.onDeviceDetected((LoggerUnit)tslDev.clone());
                }
            }
            // Devices of a serial number group that are neither single devices nor TSL members are
            // not tracked at all.
            return;
        }
        
        // single device
        LoggerUnit lu = LoggerUnit.getEmpty(oli.getDeviceSN());
        lu.add(oli);
        // An RC Touch device seen alone is neither stored nor reported.
        if (!oli.getDeviceType().equals(BPDeviceType.RC_TOUCH)) {
            singleDevices.put(lu.getUniqueId(), lu);
            admin.onDeviceDetected((LoggerUnit)lu.clone());
        }
    }
    
    private void onDeviceDisappeared(OnlineLoggerInfo oli) {
        LoggerUnit device = findDevice(oli);
        if (device == null)
            return;
        
        // The admin hears of a disappearance only if the unit was complete, which matches the
        // point at which it was reported as detected.
        if (device.isComplete()) {
            admin.onDeviceDisappeared(device);
        }
        // remove
        device.remove(oli);
        // A unit is forgotten only after its last member has gone; the unique id is removed from
        // both maps because the unit may be in either.
        if (device.isEmpty()) {
            singleDevices.remove(device.getUniqueId());
            tslDevices.remove(device.getUniqueId());
        }
    }
    
    private void onDeviceStateChange(OnlineLoggerInfo oli) {
        LoggerUnit device = findDevice(oli);
        if (device != null) {
            
            // Both flags are taken before onStateChange, because that call changes the unit's name
            // and TSL state.
            boolean singleDeviceNameChanged = !device.isTSL() && !device.getName().equals(oli.getName());
            boolean wasNoPhysicalTSL = device.isTSL() && !device.isPhysicalTSL();
            
            device.onStateChange(oli);
            
            if (singleDeviceNameChanged) {
                admin.onDeviceNameChanged((LoggerUnit)device.clone());
            }
            
            // notify in case TSL unit became physical from non-physical
            if (wasNoPhysicalTSL && device.isPhysicalTSL() && device.isComplete()) {
                admin.onDeviceDetected((LoggerUnit)device.clone());
            }
        }
    }
    
    private TerminalGroupProperties getDeviceGroupProperties(OnlineLoggerInfo oli) {
        
        TerminalProperties terminalProperties = TerminalProperties.getDefault();
        
        // The rules are sorted in a copy, so the list held by TerminalProperties keeps its order.
        List<TerminalGroupProperties> groupProperties = new ArrayList<TerminalGroupProperties>(terminalProperties.getGroupProperties());
        
        // sort by MembersId (serial number groups first)
        Collections.sort(groupProperties, new Comparator<TerminalGroupProperties>(){
            @Override
            public int compare(TerminalGroupProperties o1, TerminalGroupProperties o2) {
                if (o1.getMembersId().equals(o2.getMembersId()))
                    return 0;
                if (o1.getMembersId().equals(MembersId.GROUP_BY_SN))
                    return -1;
                if (o2.getMembersId().equals(MembersId.GROUP_BY_SN))
                    return 1;
                
                return 0;
            }
        });
        
        TerminalGroupProperties defaultGroupProp = null;
        // Inactive groups are skipped. The first active non-default group that counts the device
        // as a member wins. An active default group is returned only when no other group matches,
        // and if there are several, the last one seen is used. The result is null when nothing
        // matches.
        for (TerminalGroupProperties prop : groupProperties) { // default group is only used as fallback
            if (!prop.isGroupActive())
                continue;
            
            if (prop.getMembersId().equals(MembersId.GROUP_DEFAULT)) {
                defaultGroupProp = prop;
            } else if (prop.isMember(oli)) {
                return prop;
            }
        }
        
        if (defaultGroupProp != null) {
            return defaultGroupProp;
        }
        
        return null;
    }
    
    /**
     * Single devices are looked up with the serial number as key; otherwise each TSL unit is
     * scanned for one containing the info.
     */
    private LoggerUnit findDevice(OnlineLoggerInfo oli) {
        
        if (singleDevices.containsKey(oli.getDeviceSN()))
            return singleDevices.get(oli.getDeviceSN());
        
        // search also in TSLs
        Iterator<String> iter = tslDevices.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            LoggerUnit tslDev = tslDevices.get(key);
            if (tslDev.contains(oli)) {
                return tslDev;
            }
        }
        
        return null;
    }
    
    /**
     * Returns true in case all units of a TSL share the same valid TSL network id
     * @param tslDev device unit to be checked
     * @return true if defined devices are physical part of one single TSL
     */
    private boolean isPhysicalTSL(LoggerUnit tslDev) {
        
        // -1 means no network id has been taken yet. For ids 3, 3, 3 the result is true, while 3,
        // 4 or any -1 gives false. A unit with no members gives true.
        int tslNetworkId = -1;
        
        for (OnlineLoggerInfo oli : tslDev.getTotalList()) {
            
            if (oli.getTSLNetworkId() == -1)
                return false;
            
            if (tslNetworkId == -1) {
                tslNetworkId = oli.getTSLNetworkId();
                continue;
            }
            
            if (tslNetworkId != oli.getTSLNetworkId())
                return false;
            
        }
        
        return true;
    }

    /**
     * True if the id is tracked as either a single device or a TSL unit.
     */
    public boolean isDeviceAvailable(String uniqueId) {
        return (singleDevices.containsKey(uniqueId) ||
                tslDevices.containsKey(uniqueId));
    }
}
