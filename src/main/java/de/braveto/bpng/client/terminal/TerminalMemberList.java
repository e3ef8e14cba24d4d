/*
 * A list of member/field pairs that splits comma-separated ids, so each stored pair holds a single
 * id together with the text field it came from.
 */
package de.braveto.bpng.client.terminal;

import java.util.ArrayList;

import javax.swing.JTextField;

public class TerminalMemberList extends ArrayList<MemberGroupPair> {
    @Override
    public boolean add(MemberGroupPair e) {
        // "A,B" becomes two pairs that share the same field.
        if (e.getId().contains(",")) {
            String[] members = e.getId().split(",");
            for (String member : members) {
                add(member, e.getGroup());
            }
            return true;
        }
        return super.add(e);
    }
    
    public void add(String member, JTextField field) {
        String[] members = member.split(",");
        for (String mem : members) {
            add(new MemberGroupPair(mem, field));
        }
    }
    
    /**
     * Removes only the first pair that matches both id and field for each split id; the break ends
     * the scan right after removal, so the list is not modified while the loop still iterates it.
     */
    public void remove(String member, JTextField field) {
        String[] members = member.split(",");
        for (String mem : members) {
            for(MemberGroupPair p : this) {
                if(p.getId().equals(mem) && p.getGroup().equals(field)) {
                    remove(p);
                    break;
                }
            }
        }
    }
        
}
