/*
 * Supplies terminal group members as lists keyed by serial number, name and IP, plus member ids.
 */
package de.braveto.bpng.client.terminal;

import java.util.ArrayList;

public interface TerminalMembersMaster {
    public TerminalMemberList getMembersBySN();
    public TerminalMemberList getMembersByName();
    public ArrayList<String> getGroupMemberIDs();
    public TerminalMemberList getMembersByIP();
}
