/*
 * Pairs a member id with the text field that holds its group.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.util.pair.Pair;

import javax.swing.JTextField;

public class MemberGroupPair extends Pair<String, JTextField> {
    
    public MemberGroupPair(String id, JTextField group) {
        super(id, group);
    }
    
    public String getId() {
        return getL();
    }
    
    public JTextField getGroup() {
        return getR();
    }
}
