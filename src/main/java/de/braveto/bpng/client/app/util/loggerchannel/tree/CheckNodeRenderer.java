/*
 * Renders explorer-tree cells as a transparent horizontal panel holding an optional checkbox
 * followed by a label. The NetBeans NodeRenderer first produces its default component. When that
 * component is a JLabel, a new label is built from the node's HTML or plain display name, the
 * default icon and the selection colours. A checkbox is added in front when the node's lookup
 * offers a checkable CheckableNode. Values that are not tree nodes, or components that are not
 * labels, are returned unchanged.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeNode;

import org.openide.explorer.view.CheckableNode;
import org.openide.explorer.view.NodeRenderer;
import org.openide.explorer.view.Visualizer;
import org.openide.nodes.Node;

public class CheckNodeRenderer extends NodeRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value, boolean sel,
                                                  boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The default component is used only for its icon and as the fallback. A new panel is
        // built on every call.
        Component comp = super.getTreeCellRendererComponent(
                tree, value, sel, expanded, leaf, row, hasFocus);
        Node n = null;

        if (value instanceof TreeNode) {
            n = Visualizer.findNode(((TreeNode) value));
        }

        if (n == null) {
            return comp;
        }

        if (comp instanceof JLabel) {
            // do wrapping of the JComponent.
            JPanel jp = new JPanel();
            BoxLayout bl = new BoxLayout(jp, BoxLayout.X_AXIS);
            jp.setLayout(bl);
            jp.setOpaque(false);

            // An HTML display name is wrapped in html tags so the JLabel renders its markup. A
            // null or empty HTML name falls back to the plain display name.
            String displayText = n.getHtmlDisplayName();
            if (displayText != null && !displayText.isEmpty()) {
                displayText = "<html>" + displayText + "</html>";
            } else {
                displayText = n.getDisplayName();
            }
            JLabel label = new JLabel(displayText);
            // Selected rows get the list selection colours and a black line border. The label is
            // made opaque so its background actually paints.
            if (sel) {
                // we have to tweak the bg colors!
                label.setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
                label.setForeground(UIManager.getDefaults().getColor("List.selectionForeground"));
                label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
                label.setOpaque(true);
            }
            JLabel l = (JLabel) comp;
            Icon icon = l.getIcon();
            if (icon != null) {
                label.setIcon(icon);
            }

            // The label is greyed out whenever the whole tree is disabled.
            label.setEnabled(tree.isEnabled());
            jp.add(label);
            // The checkbox is inserted at index 0 so it sits left of the label, where
            // ChannelTreeView's 18-pixel hit area expects it. It is enabled only if both the node
            // and the tree allow it.
            CheckableNode bn = (CheckableNode) n.getLookup().lookup(CheckableNode.class);
            if (bn != null && bn.isCheckable()) {
                JCheckBox check = new JCheckBox();
                check.setOpaque(false);
                jp.add(check, 0);
                check.setSelected(bn.isSelected());
                check.setEnabled(bn.isCheckEnabled() && tree.isEnabled());
            }
            // The panel is laid out immediately so its children are positioned when the tree
            // paints it.
            jp.doLayout();
            jp.validate();
            return jp;
        }
        return comp;
    }

}
