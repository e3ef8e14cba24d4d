/*
 * Flags a logger ID that belongs to more than one group. Each String in the list model is split on
 * commas, and every piece is looked up among the member/group pairs of the TerminalMemberList
 * given to the constructor. At most one FATAL problem is appended per validation.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.MemberGroupPair;
import de.braveto.bpng.client.terminal.TerminalMemberList;

import java.util.ArrayList;

import javax.swing.ListModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class MemberDuplicatesValidator implements Validator<ListModel> {

	private final TerminalMemberList allMembers;

	public MemberDuplicatesValidator(TerminalMemberList all) {
		this.allMembers = all;
	}
	
    public void validate(Problems problems, String compName, ListModel model) {
		for (int i=0;i<model.getSize(); i++) {
			Object obj = model.getElementAt(i);
			if (obj instanceof String) {
				// Pieces are compared exactly as split, without trimming, so " L1" does not match
				// "L1". Elements that are not Strings are skipped.
				String[] members = ((String)obj).split(",");
				for (String member : members) {
					ArrayList<String> groups = new ArrayList<String>();
					boolean twiceInSameGroup = false;
					// Stopping at the first repeat leaves the repeated group as the last list
					// element, and errorMessage2 names that group; for example, groups A, A name
					// A.
					bailout:
					for (MemberGroupPair tmp : this.allMembers) {
						if (tmp.getId().equals(member)) {
							String groupName = tmp.getGroup().getText();
							if (groups.contains(groupName)) {
								twiceInSameGroup = true;
							}
							groups.add(groupName);
							if (twiceInSameGroup) {
								break bailout;
                                                        }
						}
					}
					// A single match is allowed; a member found in A and in B produces the list
					// "A, B".
					if (groups.size() > 1) {
						StringBuilder emsg = new StringBuilder();
						emsg.append("Logger ");
						emsg.append(member);
						emsg.append(" ");
						if (twiceInSameGroup) {
							emsg.append(NbBundle.getMessage(MemberDuplicatesValidator.class, "MemberDuplicatesValidator.errorMessage2", groups.get(groups.size()-1)));
						} else {
							emsg.append(NbBundle.getMessage(MemberDuplicatesValidator.class, "MemberDuplicatesValidator.errorMessage"));
							emsg.append(" ");
							for (int j=0;j<groups.size();j++) {
								emsg.append(groups.get(j));
								if (j != groups.size()-1) {
								emsg.append(", ");
								}
							}
						}
						problems.append(emsg.toString(),Severity.FATAL);
						return;
					}
				}
			}
		}

    }

    public Class<ListModel> modelType() {
        return ListModel.class;
    }
}
