/*
 * Renders one license update task as a compact panel with a title, a 16 pixel state label, a
 * centred progress text and a log button. Once a task is bound, update passes the progress label
 * to the base class's setStateLabelText. setViewMode hides the progress text and the button, which
 * leaves only the header. The log button fires the same logButtonClicked property change as the
 * other cell panels, carrying the task and a screen point beside the panel.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Point;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Implements a JPanel based cellrenderer for LicenseUpdate tasks
 */
public class LicenseUpdateCellPanel extends TaskCellPanelBase {
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel progressLabel;
    private javax.swing.JLabel stateLabel;
    private javax.swing.JButton viewLogButton;

    /** Creates new form LicenseUpdateCellPanel */
    public LicenseUpdateCellPanel() {
        initComponents();
        // Set after initComponents so that the base class gets the label that initComponents
        // created.
        stateLabelRef = stateLabel;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        stateLabel = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        viewLogButton = new javax.swing.JButton();
        progressLabel = new javax.swing.JLabel();

        // The state label is fixed at 16 by 16 pixels and starts with a small empty icon.
        stateLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/emptyIcon2x2.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(stateLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("LicenseUpdateCellPanel.stateLabel.text")); // NOI18N
        stateLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        stateLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        stateLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/license16x16.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("LicenseUpdateCellPanel.jLabel1.text")); // NOI18N

        viewLogButton.setFont(new java.awt.Font("Tahoma", 0, 10));
        org.openide.awt.Mnemonics.setLocalizedText(viewLogButton, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("LicenseUpdateCellPanel.viewLogButton.text")); // NOI18N
        // These sizes fix the button's height at 21. Horizontally the layout overrides them: it
        // keeps 73 as the minimum but prefers 173 and lets the button grow without limit.
        viewLogButton.setMaximumSize(new java.awt.Dimension(73, 21));
        viewLogButton.setMinimumSize(new java.awt.Dimension(73, 21));
        viewLogButton.setOpaque(false);
        viewLogButton.setPreferredSize(new java.awt.Dimension(73, 21));
        viewLogButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        viewLogButtonActionPerformed(evt);
                    }
                });

        progressLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(progressLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("LicenseUpdateCellPanel.progressLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // A header row with the title at the left and the state label pushed right by a stretching
        // gap; the progress text and the log button each fill the full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                                           .addComponent(jLabel1)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                           .addComponent(stateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(viewLogButton, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                .addComponent(progressLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        // The progress text prefers 41 pixels and takes all spare height between the header and
        // the button, with no gaps.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                      .addComponent(stateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                      .addComponent(jLabel1))
                                           .addGap(0, 0, 0)
                                           .addComponent(progressLabel, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                                           .addGap(0, 0, 0)
                                           .addComponent(viewLogButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                );
    } // </editor-fold>

    /**
     * Fires logButtonClicked with the task as the old value and, as the new value, a screen point
     * 8 pixels right of the panel's right edge; ignored without a task.
     */
    private void viewLogButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (currentTask == null) return;

        Point location = this.getLocationOnScreen();
        location.x += this.getSize().width + 8;
        firePropertyChange("TaskCellPanelBase.logButtonClicked", currentTask, location);
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_LICUPDATE;
    }


    @Override
    public void setViewMode(boolean viewmode) {
        // True leaves only the title and the state label visible.
        progressLabel.setVisible(!viewmode);
        viewLogButton.setVisible(!viewmode);
    }

    @Override
    public void update(TerminalTask task) {
        updateCommons(task);
        // Returns before touching progressLabel when no task is bound after updateCommons.
        if (currentTask == null) return;

        // Passing progressLabel to the base class's setStateLabelText is the only per-update
        // change this class makes beyond updateCommons.
        super.setStateLabelText(progressLabel);
    }
}
