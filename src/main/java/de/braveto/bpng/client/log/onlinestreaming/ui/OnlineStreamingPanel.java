/*
 * Swing panel with two check boxes, "active" above "write to disk", laid out in one left-aligned
 * column with GroupLayout. The constructor builds and lays out both boxes and then hides the
 * write-to-disk box. The getters pass the boxes to the bindings, which connect them to the config
 * model.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;

@SuppressWarnings("serial")
class OnlineStreamingPanel extends JPanel {

    /**
     * Finds Bundle.properties in this class's package by turning the package name into a resource
     * path.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(OnlineStreamingPanel.class.getPackage().getName().replace(".","/").concat("/Bundle"));

    /**
     * Both boxes are created in initComponents and are null until the constructor calls it.
     */
    private JCheckBox activeBox;
    private JCheckBox writeToDiskBox;

    public OnlineStreamingPanel() {
        // Must run before the next line, because the box fields are still null until
        // initComponents sets them.
        initComponents();
        // GroupLayout honours visibility by default, so the hidden box stays in the layout groups
        // but takes up no space.
        writeToDiskBox.setVisible(false);
    }

    private void initComponents() {
        activeBox = new JCheckBox();
        writeToDiskBox = new JCheckBox();

        // Mnemonics treats an ampersand in the bundle text as the mnemonic marker and removes it
        // from the visible label.
        Mnemonics.setLocalizedText(activeBox, BUNDLE.getString("OnlineStreamingPanel.activeBox.text"));
        activeBox.setToolTipText(BUNDLE.getString("OnlineStreamingPanel.activeBox.toolTipText"));

        Mnemonics.setLocalizedText(writeToDiskBox, BUNDLE.getString("OnlineStreamingPanel.writeToDiskBox.text"));
        writeToDiskBox.setToolTipText(BUNDLE.getString("OnlineStreamingPanel.writeToDiskBox.toolTipText"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, both boxes share one leading-aligned column. The trailing gap can grow up
        // to Short.MAX_VALUE, so any extra width goes to the right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(activeBox)
                                        .addComponent(writeToDiskBox))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the boxes are stacked with a related gap. The bottom gap takes any extra
        // height, so the boxes stay at the top.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(activeBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(writeToDiskBox)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Returns the panel's own box object, which the bindings attach to.
     */
    public JCheckBox getActiveBox() {
        return activeBox;
    }

    public JCheckBox getWriteToDiskBox() {
        return writeToDiskBox;
    }
}
