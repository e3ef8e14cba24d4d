/*
 * Holds the settings of one terminal group: its name, an active flag, how members are identified,
 * the member strings, a name-match condition, a time schedule and one task-properties entry per
 * task type, all read and written through JAXB. The no-argument constructor fills the task list
 * from the active task factories. The package-level check methods let a loader bring a stored
 * group in line with the current factory list before sortTaskProperties orders it. The isMember
 * overloads switch on membersId and compare a device's name, IP or serial number against members,
 * and nameCondition decides how names match.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.terminal.factories.TaskRegistry;
import de.braveto.bpng.client.terminal.factories.TerminalTaskFactoryInterface;
import de.braveto.bpng.client.terminal.tasks.BugreportTaskProperties;
import de.braveto.bpng.client.terminal.tasks.ConfigurationTaskProperties;
import de.braveto.bpng.client.terminal.tasks.ConversionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.DeletionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.DownloadTaskProperties;
import de.braveto.bpng.client.terminal.tasks.FWUpdateTaskProperties;
import de.braveto.bpng.client.terminal.tasks.LicenseTaskProperties;
import de.braveto.bpng.client.terminal.tasks.OTXTaskProperties;
import de.braveto.bpng.client.terminal.tasks.ResetTriggerTaskProperties;
import de.braveto.bpng.client.terminal.tasks.SetTimeTaskProperties;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Represents one terminal group.
 */
@XmlRootElement
public class TerminalGroupProperties implements Cloneable {

    /**
     * Chooses which device attribute the isMember methods compare against the members list;
     * GROUP_DEFAULT falls to the default branch in both overloads and so matches no device.
     */
    public enum MembersId {
        GROUP_BY_NAME, 
        GROUP_DEFAULT, 
        GROUP_BY_SN, 
        GROUP_BY_IP;

        /**
         * Looks up the localized combo-box label in the bundle registered for
         * TerminalGroupProperties; the default branch returns the fixed text "Unknown" for any
         * constant without its own case.
         */
        public String getLabel() {
            switch (this) {
                case GROUP_BY_NAME: 
                    return NbBundle.getMessage(TerminalGroupProperties.class, "TerminalGroupProperties.cbItemName");
                case GROUP_DEFAULT: 
                    return NbBundle.getMessage(TerminalGroupProperties.class, "TerminalGroupProperties.cbItemDefault");
                case GROUP_BY_IP:   
                    return NbBundle.getMessage(TerminalGroupProperties.class, "TerminalGroupProperties.cbItemIP");
                case GROUP_BY_SN:   
                    return NbBundle.getMessage(TerminalGroupProperties.class, "TerminalGroupProperties.cbItemSN");
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * Decides how isMemberByName compares a device name with each member string: as a prefix, as a
     * substring or by exact equality.
     */
    public enum NameConditionType {
        NC_STARTS, 
        NC_CONTAINS, 
        NC_IS
    }
    private String groupName;
    private boolean groupActive;
    /**
     * Selects the branch taken in both isMember methods and guards the two serial-number checks,
     * which return false unless this is GROUP_BY_SN.
     */
    private TerminalGroupProperties.MembersId membersId;
    /**
     * Strings compared with a device's name, IP or serial number, depending on membersId; under
     * GROUP_BY_SN one entry may hold several serials separated by commas.
     */
    private ArrayList<String> members;
    /**
     * Consulted only when membersId is GROUP_BY_NAME.
     */
    private NameConditionType nameCondition;
    private TimeScheduleProperties timeSetUpProperties;
    
    /**
     * Each listed task-properties subtype is written under its own element name inside a
     * TaskProperties wrapper, which lets JAXB rebuild the right subtype when reading the list
     * back.
     */
    @XmlElementWrapper(name="TaskProperties")
    @XmlElements( value = {
        @XmlElement(type = BugreportTaskProperties.class, name = "BugreportTaskProperties"),
        @XmlElement(type = LicenseTaskProperties.class, name = "LicenseTaskProperties"),
        @XmlElement(type = ConversionTaskProperties.class, name = "ConversionTaskProperties"),
        @XmlElement(type = ConfigurationTaskProperties.class, name = "ConfigurationTaskProperties"),
        @XmlElement(type = DownloadTaskProperties.class, name = "DownloadTaskProperties"),
        @XmlElement(type = ResetTriggerTaskProperties.class, name = "ResetTriggerTaskProperties"),
        @XmlElement(type = FWUpdateTaskProperties.class, name = "FWUpdateTaskProperties"),
        @XmlElement(type = DeletionTaskProperties.class, name = "DeletionTaskProperties"),
        @XmlElement(type = SetTimeTaskProperties.class, name = "SetTimeTaskProperties"),
        @XmlElement(type = SignalFilterTaskProperties.class, name = "SignalFilterTaskProperties"),
        @XmlElement(type = OTXTaskProperties.class, name = "OTXTaskProperties")
        })
    private ArrayList<TerminalTaskProperties> taskProperties;

    /**
     * Defaults are an empty name, an active group, GROUP_DEFAULT membership, exact name matching,
     * and one fresh task-properties entry for each factory currently active in TaskRegistry, in
     * the registry's order.
     */
    public TerminalGroupProperties() {
        groupName = "";
        groupActive = true;
        membersId = MembersId.GROUP_DEFAULT;
        members = new ArrayList<String>();
        nameCondition = NameConditionType.NC_IS;
        taskProperties = new ArrayList<TerminalTaskProperties>();
        timeSetUpProperties = new TimeScheduleProperties();

        //Create all Task Properties
        for (TerminalTaskFactoryInterface p : TaskRegistry.getActiveTaskFactoryList()) {
            taskProperties.add(p.createTaskProperties());
        }
    }

    /**
     * Copy constructor used by clone: the members list is copied, each task-properties entry is
     * cloned, and the time schedule object is shared with the source instead of being copied.
     */
    public TerminalGroupProperties(TerminalGroupProperties prop) {
        this.groupName = prop.groupName;
        this.groupActive = prop.groupActive;
        this.taskProperties = new ArrayList<>();
        this.membersId = prop.membersId;
        this.members = new ArrayList<>(prop.members);
        this.nameCondition = prop.nameCondition;
        this.timeSetUpProperties = prop.timeSetUpProperties;
        for(TerminalTaskProperties ttp : prop.taskProperties) {
            try {
                this.taskProperties.add((TerminalTaskProperties) ttp.clone());    
            } catch (CloneNotSupportedException ex) {
                // A task entry that cannot be cloned is only logged, so the copy ends up without
                // that task type.
                Exceptions.printStackTrace(ex);
            }
            
            
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String gn) {
        this.groupName = gn;
    }
    
    public boolean isGroupActive() {
        return groupActive;
    }
    
    public void setGroupActive(boolean groupActive) {
        this.groupActive = groupActive;
    }
    
    /**
     * Replaces the first entry whose task type equals that of prop; if no entry matches, the list
     * is left unchanged and prop is not added.
     */
    public void setTaskProperties(TerminalTask.Type type, TerminalTaskProperties prop) {
        for(int i = 0; i < taskProperties.size(); i++) {
            if (taskProperties.get(i).getTaskType().equals(prop.getTaskType())) {
                taskProperties.set(i, prop);
                break;
            }
        }
    }

    public ArrayList<TerminalTaskProperties> getTaskProperties() {
        return taskProperties;
    }

    /**
     * Linear search by task type that returns null when no entry has that type, for example when
     * the type's factory was inactive when the group was built or checked.
     */
    public TerminalTaskProperties getTaskProperties(TerminalTask.Type type) {
        for (int i = 0; i < taskProperties.size(); i++) {
            if (taskProperties.get(i).getTaskType().equals(type)) {
                return taskProperties.get(i);
            }
        }
        return null;
    }
    
    /**
     * Builds a new list of only the entries whose isActive is true, in their current order; the
     * list is new but the entries are the same objects.
     */
    public ArrayList<TerminalTaskProperties> getActiveTaskProperties() {
        ArrayList<TerminalTaskProperties> properties = new ArrayList<>();

        for (TerminalTaskProperties prop : taskProperties) {
            if (prop.isActive()) {
                properties.add(prop);
            }
        }

        return properties;
    }

    public MembersId getMembersId() {
        return membersId;
    }

    public void setMembersId(MembersId membersId) {
        this.membersId = membersId;
    }

    /**
     * Returns the live list, so changes made by the caller change this group directly.
     */
    public ArrayList<String> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<String> members) {
        this.members = members;
    }

    public NameConditionType getNameCondition() {
        return nameCondition;
    }

    public void setNameCondition(NameConditionType nameCondition) {
        this.nameCondition = nameCondition;
    }

    
    /**
     * Delegates to the copy constructor, which handles failing task clones itself, so no
     * CloneNotSupportedException reaches the caller from here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (Object) new TerminalGroupProperties(this);
    }
    
    /**
     * Orders the task entries by ascending getOrderIndex, which is the order in which callers
     * iterate them afterwards.
     */
    public void sortTaskProperties() {
        Collections.sort(taskProperties, new Comparator<TerminalTaskProperties>() {
            @Override
            public int compare(TerminalTaskProperties first, TerminalTaskProperties second) {
                return first.getOrderIndex() <= second.getOrderIndex() ? -1 : 1;
            }
        });
    }

    /**
     * Check if all Task Factories have their properties mirrored in this instance
     * and add the properties of those which have not.
     */
    void checkForUninitialisedProperties() {
        // Each active factory whose task type has no entry gets a new one appended at the end, so
        // sortTaskProperties must run afterwards to move it to its place;
        // TerminalProperties.readFromXML calls them in that order.
        for (TerminalTaskFactoryInterface ttfi : TaskRegistry.getActiveTaskFactoryList()) {
            boolean found = false;
            for(TerminalTaskProperties prop : taskProperties) {
                if (prop.getTaskType().equals(ttfi.getTaskType())) {
                    found = true;
                    break;
                }
            }
            if (!found)
                taskProperties.add(ttfi.createTaskProperties());
        }
    }
    
    /**
     * Removes TaskProperties if there is no TaskFactory anymore
     */
    void checkForObsoleteProperties(){
        // Obsolete entries are collected first and removed in a second loop, because removing from
        // taskProperties while iterating over it would throw ConcurrentModificationException.
        ArrayList<TerminalTaskProperties> propsToRemove = new ArrayList<>();
        for (TerminalTaskProperties prop : taskProperties) {
            boolean found = false;
            for (TerminalTaskFactoryInterface ttfi : TaskRegistry.getActiveTaskFactoryList()) {
                if (ttfi.getTaskType().equals(prop.getTaskType()))
                    found = true;
            }
            if (!found) 
                propsToRemove.add(prop);
        }
        for(TerminalTaskProperties prop : propsToRemove) {
            taskProperties.remove(prop);
        }
    }

    /**
     * True only under GROUP_BY_SN when SN equals a whole member entry, so an entry holding a comma
     * list does not match here.
     */
    boolean isDeviceSNIncludedAsSingleDevice(String SN) {
        if (!membersId.equals(MembersId.GROUP_BY_SN)) {
            return false; 
        }
        
        return members.contains(SN);
    }

    boolean isDeviceSNIncludedAsTSL(String SN) {
        if (!membersId.equals(MembersId.GROUP_BY_SN)) {
            return false; 
        }
        if (SN.isEmpty())
            return false;
        for (String member : members) {
            // A member holding a comma-separated list matches when SN equals one of its entries,
            // e.g. "A1,B2" matches "A1" and "B2". Only whole entries match, so "1" does not
            // match within "A1,B2".
            if (member.contains(",") && Arrays.asList(member.split(",")).contains(SN)) {
                return true;
            }
        }
        return false;
    }

    public TimeScheduleProperties getTimeScheduleProperties() {
        return timeSetUpProperties;
    }

    public void setTimeScheduleProperties(TimeScheduleProperties timeSetUpProperties) {
        this.timeSetUpProperties = timeSetUpProperties;
    }

    /**
     * For online logger info: names go through nameCondition, IPs must equal a member exactly, and
     * a serial matches either a single entry or one item of a comma-separated entry.
     */
    boolean isMember(OnlineLoggerInfo oli) {
        switch (membersId) {
            case GROUP_BY_NAME: 
                return isMemberByName(oli.getName());
            case GROUP_BY_IP:   
                return members.contains(oli.getIp());
            case GROUP_BY_SN:   
                return isDeviceSNIncludedAsSingleDevice(oli.getDeviceSN()) ||
                       isDeviceSNIncludedAsTSL(oli.getDeviceSN());
            default:
                return false;
        }
    }

    /**
     * For a LoggerUnit: name matching always rejects TSL devices, and the unique id must equal a
     * whole member entry, so an id matches a comma-separated entry only when it equals the full
     * entry string.
     */
    boolean isMember(LoggerUnit device) {
        switch (membersId) {
            case GROUP_BY_NAME: 
                return !device.isTSL() && isMemberByName(device.getName());
            case GROUP_BY_IP:   
                return members.contains(device.getIP());
            case GROUP_BY_SN:   
                return members.contains(device.getUniqueId());
            default:
                return false;
        }
    }
    
    /**
     * With members ["Log"]: NC_STARTS matches "Logger1", NC_CONTAINS matches "MyLog", and NC_IS
     * matches only "Log"; when no loop returns, break leads to the final false.
     */
    private boolean isMemberByName(String name) {
        switch (nameCondition) {
            case NC_IS: 
                return this.members.contains(name);
            case NC_STARTS:
                for (String member : members) {
                    if (name.startsWith(member)) {
                        return true;
                    }
                }
                break;
            case NC_CONTAINS:
                for (String member : members) {
                    if (name.contains(member)) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }
        
}
