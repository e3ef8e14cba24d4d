/*
 * Models one entry of a terminal group and decides whether a logger device belongs to it. The
 * entry holds a display name, an identifier string and a device count. isMember picks a test from
 * the membership kind and, for name grouping, defers to isMemberByName.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.terminal.TerminalGroupProperties;

public class GroupMember {

    private String name;
    private String identifier;     			//can be a serial number, an IP, a name or a comma-separated list
    private int numberOfDevices;

    public void setNumberOfDevices(int tslNumber) {
        numberOfDevices = tslNumber;
    }

    public int getNumberOfDevices() {
        return numberOfDevices;
    }

    public GroupMember() {
        this("", "");
        numberOfDevices = 1;
    }

    public GroupMember(String identifiers) {
        this("", identifiers);
        numberOfDevices = 1;
    }

    public GroupMember(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
        this.numberOfDevices = 1;
    }

    public GroupMember(String name, int numDev) {
        this.name = name;
        this.numberOfDevices = numDev;
        this.identifier = "";
    }

    /**
     * True when the identifier holds a comma or more than one device is set; for example "a,b"
     * with count 1 and "" with count 3 both give true.
     */
    public boolean isTSL() {
        return identifier.contains(",") || numberOfDevices > 1;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isMember(TerminalGroupProperties.NameConditionType nameCondition, TerminalGroupProperties.MembersId membersId, LoggerUnit device) {
        switch (membersId) {
            case GROUP_BY_SN:
                return identifier.contains(device.getUniqueId());
            case GROUP_BY_NAME:
                return !device.isTSL() && isMemberByName(nameCondition, device.getName());
            case GROUP_BY_IP:
                return identifier.contains(device.getIP());
            default:
                return false;
        }
    }

    /**
     * NC_IS looks for the name inside the identifier, while NC_STARTS and NC_CONTAINS look for the
     * identifier inside the name. An empty identifier therefore matches every name under those
     * two.
     */
    public boolean isMemberByName(TerminalGroupProperties.NameConditionType nameCondition, String name) {
        switch (nameCondition) {
            case NC_IS:
                return identifier.contains(name);
            case NC_STARTS:
                if (name.startsWith(identifier)) {
                    return true;
                }
                break;
            case NC_CONTAINS:
                if (name.contains(identifier)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

}
