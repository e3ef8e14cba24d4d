/*
 * Draws the channel-filter tree as a checkbox, an optional logger icon and a text label laid out
 * in one white panel, reusing the same components for every cell. Type nodes and channel nodes
 * both take their checkbox state from their ChannelFilter: the box is checked when the filter is
 * not excluded, and it is disabled with grey text while the filter is disabled. Any other node,
 * such as the root, goes to the default renderer with the logger icon as its open and closed icon.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

/**
 * TracerViewerTopComponent Filter Tree CellRenderer
 */
class FilterTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * One set of components is shared by all cells, so each call to getTreeCellRendererComponent
     * must reset every property it uses, or the panel keeps what the previous cell set.
     */
    JPanel panel = null;
    JCheckBox checkBox = null;
    JLabel label = null;
    JLabel iconLabel = null;
    Icon typeIcon = null;
    Font boldFont = null;
    Font slimFont = null;

    public FilterTreeCellRenderer() {
	super();
        panel = new JPanel(new GridBagLayout());
	panel.setBackground(new Color(255, 255, 255));
	panel.setOpaque(true);

	checkBox = new JCheckBox();
	checkBox.setBackground(new Color(255, 255, 255));
	checkBox.setOpaque(true);

        label = new JLabel("DUMMY");
        label.setBackground(new Color(255, 255, 255));
	label.setOpaque(true);

        // The label's default font is kept as the normal weight, and a bold copy with the same
        // name and size is used for a channel row under the pointer.
        slimFont = label.getFont();
	boldFont = new Font(slimFont.getName(), Font.BOLD,
			    slimFont.getSize());

	typeIcon = ImageGetter.getScaledIcon("logger.png", 16, 16);
	iconLabel = new JLabel(" ");
	iconLabel.setIcon(typeIcon);

	// Three columns: checkbox, icon, label; only the label fills its cell, so the checkbox and
	// icon keep their natural size at the left.
	panel.add(checkBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						   GridBagConstraints.WEST,
						   GridBagConstraints.NONE,
						   new Insets(0,0,0,0), 0, 0));
	panel.add(iconLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
						    GridBagConstraints.WEST,
						    GridBagConstraints.NONE,
						    new Insets(0,0,0,0), 0, 0));
	panel.add(label, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST,
						GridBagConstraints.BOTH,
						new Insets(0,0,0,0), 0, 0));
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree,
						  Object value,
						  boolean selected,
						  boolean expanded,
						  boolean leaf,
						  int row,
						  boolean hasFocus) {

        // A value that is not a TreeNode fails the cast below with a ClassCastException; the
        // selected and focus flags are not used for type and channel rows, so those rows show no
        // selection highlight.
        label.setText(value.toString());
	TreeNode node = (TreeNode) value;

        if (node instanceof FilterTreeTypeNode) {

            iconLabel.setVisible(true);

            ChannelFilter filter = ((FilterTreeTypeNode) node).getFilter();
            checkBox.setSelected(!filter.exclude);
            checkBox.setEnabled(!filter.disable);
	    label.setFont(slimFont);

            if (filter.disable) {
                label.setForeground(Color.GRAY);
            } else {
                label.setForeground(Color.BLACK);
            }

            // Rollover is shown only while the pointer is over an enabled filter, so a disabled
            // checkbox never looks active.
            if (((FilterTreeTypeNode)node).getFilter().mouseOver && !filter.disable) {
		checkBox.getModel().setRollover(true);
	    } else {
		checkBox.getModel().setRollover(false);
	    }
	    return panel;
        }

        if (node instanceof FilterTreeChannelNode) {

            iconLabel.setVisible(false);

            ChannelFilter filter = ((FilterTreeChannelNode) node).getFilter();
            checkBox.setSelected(!filter.exclude);
            checkBox.setEnabled(!filter.disable);

            if (filter.disable) {
                label.setForeground(Color.GRAY);
            } else {
                label.setForeground(Color.BLACK);
            }

            // Channel rows also switch to bold while hovered, and back to the normal font
            // otherwise.
            if (((FilterTreeChannelNode)node).getFilter().mouseOver && !filter.disable) {
                checkBox.getModel().setRollover(true);
                label.setFont(boldFont);
            } else {
                checkBox.getModel().setRollover(false);
                label.setFont(slimFont);
		    }
            return panel;
        }
        //Modify default icon (root)
        setClosedIcon(typeIcon);
        setOpenIcon(typeIcon);
	    return super.getTreeCellRendererComponent(tree, value, selected,
						  expanded, leaf, row,
						  hasFocus);
    }
}
