/*
 * Builds the titled panel for a group of ethernet ports and exposes its controls. The upper part
 * holds a mode combo box, a port label strip, a link name field and a checkbox, with an HTML panel
 * to their right and an outline table below. The panel also acts as the explorer-manager provider
 * for that outline view. The constructor runs initComponents first and then adjusts texts and
 * sizes, so those adjustments win over the defaults set in initComponents. Callers reach the live
 * controls through getters in order to bind and fill them.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.ui.HtmlPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.util.NbBundle;

/**
 * Panel containing the common platform-specific parts for all platforms with ethernet ports.
 */
public class PortConfigGroupPanel extends JPanel implements ExplorerManager.Provider {

    /**
     * Created once per panel and returned by getExplorerManager; NetBeans explorer views such as
     * the outline find their manager through the nearest ExplorerManager.Provider ancestor.
     */
    private final ExplorerManager explorerManager;
    /**
     * Field initializers run before the constructor body, so the renderer already exists when
     * initComponents installs it and reads its preferred size.
     */
    private final LoggingModeComboBoxRenderer loggingModeRenderer = new LoggingModeComboBoxRenderer();

    public PortConfigGroupPanel(final boolean isSimplePortForwardingSystem) {
        explorerManager = new ExplorerManager();
        initComponents();
        if (isSimplePortForwardingSystem) {
            portModeLabel.setText(NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigFolderPanel.portForwarding.label"));
            loggingModeComboBox.setName(NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigFolderPanel.portForwarding.name"));
        }
        // Sets the combo box to the renderer's preferred size after construction, matching the
        // minimum and preferred sizes set in initComponents.
        loggingModeComboBox.setSize(loggingModeRenderer.getPreferredSize());

        final JTableHeader tableHeader = rj45View.getOutline().getTableHeader();
        final Dimension origHeaderSize = tableHeader.getPreferredSize();
        // Doubles only the header height and keeps its width, e.g. a 20 px header becomes 40 px.
        tableHeader.setPreferredSize(new Dimension(origHeaderSize.width, origHeaderSize.height * 2));
    }

    /** This method is called from within the constructor to
         * initialize the form.
         */
    private void initComponents()
    {
        // The bundle string becomes the header of the outline's tree column; property columns are
        // added later through setColumns.
        rj45View = new OutlineView(NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigPanel.table.portColumnName"));
        loggingModeComboBox = new JComboBox();
        loggingModeComboBox.setRenderer(loggingModeRenderer);
        portModeLabel = new JLabel();
        portLabelPanel = new PortLabelPanel();
        filler = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        linkNameLabel = new JLabel();
        linkNameField = new JTextField();
        htmlPanel = new HtmlPanel();
        linkManagementForwardingCheckBox = new JCheckBox();

        this.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigFolderPanel.border.title")));
        // Shows up to 9 entries in the drop-down before it scrolls.
        loggingModeComboBox.setMaximumRowCount(9);
        // Minimum and preferred sizes both come from the renderer, so the combo box is never laid
        // out narrower than its rendered entries.
        loggingModeComboBox.setMinimumSize(loggingModeRenderer.getPreferredSize());
        loggingModeComboBox.setName(NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigPanel.portModeComboBox.name"));
        // NOI18N
        loggingModeComboBox.setPreferredSize(loggingModeRenderer.getPreferredSize());
        // Only a hint against taking focus on mouse clicks; keyboard traversal can still reach the
        // combo box.
        loggingModeComboBox.setRequestFocusEnabled(false);
        // Mnemonics.setLocalizedText removes the mnemonic marker from the bundle text and applies
        // it as the label's mnemonic.
        Mnemonics.setLocalizedText(portModeLabel, NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigGroupPanel.portModeLabel.text"));
        // Gives the label strip a layout without children: minimum 0, nominal 286 x 30, unbounded
        // maximum; PortLabelPanel's explicitly set preferred size still takes precedence.
        GroupLayout portLabelPanelLayout = new GroupLayout(portLabelPanel);
        portLabelPanel.setLayout(portLabelPanelLayout);
        portLabelPanelLayout.setHorizontalGroup(
                portLabelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(
                0, 286, Short.MAX_VALUE));
        portLabelPanelLayout.setVerticalGroup(
                portLabelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(
                0, 30, Short.MAX_VALUE));

        Mnemonics.setLocalizedText(linkNameLabel,
                NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigGroupPanel.linkNameLabel.text")); // NOI18N
        linkNameField.setText(NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigGroupPanel.linkNameField.text"));
        // NOI18N
        linkNameField.setName(NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigGroupPanel.linkNameLabel.name"));
        // NOI18N
        htmlPanel.setBorder(BorderFactory.createEtchedBorder());
        // Keeps the HTML panel at least 500 x 347 px, which also bounds how small the whole panel
        // can shrink.
        htmlPanel.setMinimumSize(new Dimension(500, 347));
        Mnemonics.setLocalizedText(linkManagementForwardingCheckBox,
                NbBundle.getMessage(PortConfigGroupPanel.class, "PortConfigGroupPanel.linkManagementForwardingCheckBox.text"));
        // Zero right inset removes the trailing margin beside the checkbox text.
        linkManagementForwardingCheckBox.setMargin(new Insets(2, 2, 2, 0));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the outline spans the full width, and the row above it places a controls
        // column beside the HTML panel. In that column, the label-and-filler column, an 18 px gap
        // and the combo-and-strip column form one row; the link name row and the checkbox follow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                rj45View, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(
                portModeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                filler, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(18, 18, 18).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                loggingModeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                portLabelPanel, GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE))).addGroup(
                layout.createSequentialGroup().addComponent(
                linkNameLabel).addGap(18, 18, 18).addComponent(
                linkNameField, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)).addComponent(linkManagementForwardingCheckBox)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(
                htmlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()))));
        // Both labels take the wider label's preferred width, so the fields to their right start
        // at the same x position.
        layout.linkSize(
                SwingConstants.HORIZONTAL, new Component[]{linkNameLabel, portModeLabel});
        // The three field widths are linked to the largest preferred width; linkNameField's fixed
        // 286 px means, e.g., a 200 px combo preference still yields 286 px for all three.
        layout.linkSize(
                SwingConstants.HORIZONTAL, new Component[]{linkNameField, loggingModeComboBox, portLabelPanel});
        // Vertically, the filler (fixed 25 px) sits opposite the port label strip, so
        // portModeLabel lines up with the combo box below it. Next come the link name row, a wider
        // gap and the checkbox, with the HTML panel beside this column; the outline below is fixed
        // at 225 px, followed by a 12 px bottom gap.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                filler, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(
                portLabelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                loggingModeComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
                portModeLabel)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                linkNameLabel).addComponent(
                linkNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                linkManagementForwardingCheckBox)).addComponent(
                htmlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(
                rj45View, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE).addGap(12, 12, 12)));
        // All five linked components take the height of the tallest preferred height among them.
        layout.linkSize(
                SwingConstants.VERTICAL, new Component[]{linkNameField, linkNameLabel, loggingModeComboBox, portLabelPanel, portModeLabel});
        }// </editor-fold>//GEN-END:initComponents


    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Shows or hides the outline's root node row.
     */
    public void setRootNodeVisible(final boolean isVisible) {
        rj45View.getOutline().setRootVisible(isVisible);
    }

     /**
      * Returns the live combo box itself so that callers can attach bindings and renderers to it.
      */
     public JComboBox getLoggingModeComboBox() {
        return loggingModeComboBox;
    }

    /**
     * Returns linkManagementForwardingCheckBox.
     */
    public JCheckBox getLinkManagementModeCheckBox() {
        return linkManagementForwardingCheckBox;
    }

    /**
     * OutlineView expects alternating property name and display name pairs, so an odd number of
     * strings does not form valid columns.
     */
    public void setColumns(final String... columnNames) {
        rj45View.setPropertyColumns(columnNames);
    }

    public PortLabelPanel getPortLabelPanel() {
        return portLabelPanel;
    }

    public JTextField getLinkNameField() {
        return linkNameField;
    }

    public JLabel getLinkNameLabel() {
        return linkNameLabel;
    }

    public HtmlPanel getHtmlPanel() {
        return htmlPanel;
    }

     // Variables declaration - do not modify//GEN-BEGIN:variables
    private Box.Filler filler;

    /**
     * Etched, minimum-sized panel to the right of the controls column.
     */
    private HtmlPanel htmlPanel;
    private JCheckBox linkManagementForwardingCheckBox;

    private JTextField linkNameField;
    private JLabel linkNameLabel;
    private JComboBox loggingModeComboBox;

    /**
     * Strip above the combo box; its contents are set through getPortLabelPanel().setPortChannels.
     */
    private PortLabelPanel portLabelPanel;
	private JLabel portModeLabel;

    /**
     * Outline table at the bottom, fixed at 225 px high, with a doubled header height.
     */
    private OutlineView rj45View;
    // End of variables declaration//GEN-END:variables

}
