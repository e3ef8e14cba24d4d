/*
 * Renders one firmware update task as a panel with a title and state label, a progress bar with a
 * percentage, a status message line and a log button. update copies the bound task's status
 * message and percentage into the widgets, but shows live progress only while the task is in
 * progress. setViewMode hides the status line and the log button and leaves the header and
 * progress row. The log button fires a property change that carries the task and a screen point
 * beside the panel.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.FWUpdateTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Implements a JPanel based cellrenderer for Firmware update tasks
 */
@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
public class FWUpdateCellPanel extends TaskCellPanelBase {
    // A 50 pixel wide, vertically stretchable box that keeps at least that much space after the
    // title.
    private javax.swing.Box.Filler filler1;
    private javax.swing.JLabel fwupdateLabel;
    private javax.swing.JLabel percentageLabel;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JLabel stateLabel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JButton viewLogButton;

    /** Creates new form FWUpdateCellPanel */
    public FWUpdateCellPanel() {
        initComponents();
        // Set after initComponents, which creates stateLabel, so that the base class gets the real
        // label.
        stateLabelRef = stateLabel;
        stateLabel.setIcon(ImageGetter.getIcon("information.png"));
        currentTask = null;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        stateLabel = new javax.swing.JLabel();
        fwupdateLabel = new javax.swing.JLabel();
        viewLogButton = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        percentageLabel = new javax.swing.JLabel();
        filler1 = new javax.swing.Box.Filler(new Dimension(50,0), new Dimension(50, 0), new Dimension(50, 32767));
        statusLabel = new javax.swing.JLabel();

        org.openide.awt.Mnemonics.setLocalizedText(stateLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("FWUpdateCellPanel.stateLabel.text")); // NOI18N

        fwupdateLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/firmware16x16.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(fwupdateLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("FWUpdateCellPanel.fwupdateLabel.text")); // NOI18N

        viewLogButton.setFont(new java.awt.Font("Tahoma", 0, 10));
        org.openide.awt.Mnemonics.setLocalizedText(viewLogButton, org.openide.util.NbBundle.getMessage(FWUpdateCellPanel.class, "FWUpdateCellPanel.viewLogButton.text")); // NOI18N
        viewLogButton.setFocusPainted(false);
        viewLogButton.setOpaque(false);
        viewLogButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        viewLogButtonActionPerformed(evt);
                    }
                });

        // Overwritten by update in either state branch once a task is bound.
        progressBar.setValue(55);

        percentageLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(percentageLabel, org.openide.util.NbBundle.getMessage(FWUpdateCellPanel.class, "FWUpdateCellPanel.percentageLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(statusLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("FWUpdateCellPanel.statusLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Rows: the title, the filler, and a stretching gap that pushes the state label to the
        // right edge; a full-width log button; a progress bar filling the width left of the
        // percentage label; and the status message indented by container gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                                           .addComponent(fwupdateLabel)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                           .addComponent(stateLabel))
                .addComponent(viewLogButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                                           .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addComponent(percentageLabel))
                .addGroup(layout.createSequentialGroup()
                                           .addContainerGap()
                                           .addComponent(statusLabel)
                                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Top to bottom: the header (labels aligned on their baseline, filler below a container
        // gap), the progress row and the status line. Then comes a gap that prefers 7 pixels and
        // takes spare height, so the log button sits at the bottom with no gap below.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                      .addComponent(stateLabel)
                                                                      .addComponent(fwupdateLabel))
                                           .addGroup(layout.createSequentialGroup()
                                                                      .addContainerGap()
                                                                      .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                      .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                      .addComponent(percentageLabel))
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addComponent(statusLabel)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                                           .addComponent(viewLogButton)
                                           .addGap(0, 0, 0))
                );
    } // </editor-fold>

    // Fires logButtonClicked with the task as the old value and, as the new value, a screen point
    // 8 pixels past the panel's right edge; does nothing without a task.
    private void viewLogButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (currentTask == null) return;

        Point location = this.getLocationOnScreen();
        location.x += this.getSize().width + 8;
        firePropertyChange("TaskCellPanelBase.logButtonClicked", currentTask, location);
    }


    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_FWUPDATE;
    }

    @Override
    public void setViewMode(boolean viewmode) {
        // True hides the log button and the status message; the progress row stays visible in both
        // modes.
        viewLogButton.setVisible(!viewmode);
        statusLabel.setVisible(!viewmode);
    }

    @Override
    public void update(TerminalTask task) {
        updateCommons(task);

        // Everything below works on the inherited currentTask, not the argument, and stops if none
        // is bound.
        if (currentTask == null) return;

        // The cast requires that only FWUpdateTask instances reach this renderer; any other type
        // throws ClassCastException.
        FWUpdateTask fwTask = (FWUpdateTask) currentTask;
        // The status message is written before the state check, so it is updated in every state.
        statusLabel.setText(fwTask.getStatusMsg());

        int percentage;
        TerminalTask.State state = currentTask.getState();
        percentage = fwTask.getPercentage();
        // Only the two in-progress states show the percentage; otherwise the bar drops to 0 and
        // the label reads "--%".
        if (state.equals(TerminalTask.State.TTS_IN_PROGRESS) ||
            state.equals(TerminalTask.State.TTS_IN_PROGRESS_WARNING)) {
            progressBar.setValue(percentage);
            percentageLabel.setText("" + percentage + "%");
        } else {
            progressBar.setValue(0);
            percentageLabel.setText("--%");
        }
    }

    
}
