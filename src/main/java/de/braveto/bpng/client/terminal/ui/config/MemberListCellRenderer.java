/*
 * Renders a GroupMember in a Swing list as a multi-line HTML label with an icon and an empty
 * titled border. Any other value keeps the default rendering from the superclass call.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.openide.util.NbBundle;

public class MemberListCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setHorizontalAlignment(DefaultListCellRenderer.LEADING);
        if (value instanceof GroupMember) {
            GroupMember group = (GroupMember) value;
            String members = group.getIdentifier();
            int numberOfDevices = group.getNumberOfDevices();

            // Trailing spaces and commas are stripped first so that split yields no empty last
            // token. For "A, B, " this leaves "A, B", which gives the tokens "A" and " B".
            while (members.endsWith(" ") || members.endsWith(",")) {
                members = members.substring(0, members.length() - 1);
            }

            String tokens[] = members.split(",");

            StringBuilder builder = new StringBuilder();
            builder.append("<html>");

            if (!group.getName().equals("")) {
                builder.append("<b>").append(group.getName()).append("</b><br>");
            }
            // With more than one device, only a localized label and the count are shown, not the
            // identifiers.
            if (numberOfDevices > 1) {
                builder.append(NbBundle.getMessage(MemberListCellRenderer.class, "MemberListCellRenderer.numDevices")).append(numberOfDevices).append("<br>");
            } else {
                for (int i = 0; i < tokens.length; i++) {
                    builder.append(tokens[i]).append("<br>");
                }
            }
            builder.append("</html>");
            this.setText(builder.toString());
            // The icon follows isTSL, so a single-device entry with a comma list still gets the
            // TSL icon.
            if (group.isTSL()) {
                setIcon(ImageGetter.getIcon("TSL_Icon_16x16.png"));
            } else {
                setIcon(ImageGetter.getIcon("lan.png"));
            }
            setBorder(BorderFactory.createTitledBorder(""));
            return this;
        } else {
            return this;
        }
    }
}
