/*
 * Shows one TTT_RESETTRIGGER task as a table cell. Below a row with the reset icon, the task type
 * name and a 16x16 state icon sit a centred progress label and a log button. update hands the task
 * to the base class's updateCommons and then lets setStateLabelText fill the progress label. A
 * click on the log button fires TaskCellPanelBase.logButtonClicked carrying the current task and a
 * screen point beside the cell. setViewMode toggles between the full and the compact cell.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Point;

import org.openide.util.NbBundle;

/**
 * A panel providing the view for a terminal task of type TerminalTask.Type.TTT_RESETTRIGGER.
 *
 */
public class ResetTriggerCellPanel extends TaskCellPanelBase {

    /** Creates new form ResetTriggerCellPanel */
    public ResetTriggerCellPanel() {
        initComponents();
        
        // initComponents has to run first, since before it stateLabel is still null and the base
        // class would get no label for its state icon.
        this.stateLabelRef = stateLabel;
    }

    /**
     * Creates the components. The 2x2 empty icon on the state label and its fixed 16x16 size keep
     * the layout stable when a state icon is set later.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        viewLogButton = new javax.swing.JButton();
        progressLabel = new javax.swing.JLabel();
        stateLabel = new javax.swing.JLabel();

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/resetCounter16x16.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, TerminalTask.Type.TTT_RESETTRIGGER.getName());

        viewLogButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(viewLogButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("ResetTriggerCellPanel.viewLogButton.text")); // NOI18N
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
        org.openide.awt.Mnemonics.setLocalizedText(progressLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("ResetTriggerCellPanel.progressLabel.text")); // NOI18N

        stateLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/emptyIcon2x2.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(stateLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("ResetTriggerCellPanel.stateLabel.text")); // NOI18N
        stateLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        stateLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        stateLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The gap between name and state icon takes all extra width, so the state icon stays at
        // the right edge; the progress label and the button span the whole width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 53, Short.MAX_VALUE)
                .addComponent(stateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(viewLogButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(progressLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The progress label prefers 52 pixels and takes the extra height, while the button is
        // held at 21 pixels with a 1 pixel gap above it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(stateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(progressLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                .addGap(1, 1, 1)
                .addComponent(viewLogButton, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    private void viewLogButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // No task means no log to open, so the click is ignored.
        if (currentTask == null) {
            return;
        }

        // The panel must be showing for getLocationOnScreen. The point is shifted to 8 pixels past
        // the panel's right edge, e.g. panel x=50 and width 180 give x=238.
        Point location = this.getLocationOnScreen();
        location.x += this.getSize().width + 8;
        // Listeners read the task from the old value and the screen point from the new value;
        // since the two values differ, the event always goes out.
        firePropertyChange("TaskCellPanelBase.logButtonClicked", currentTask, location);
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_RESETTRIGGER;
    }

    @Override
    public void setViewMode(boolean compact) {
        // In compact mode only the header row with the name and state icon remains.
        progressLabel.setVisible(!compact);
        viewLogButton.setVisible(!compact);
    }

    @Override
    public void update(TerminalTask task) {
        updateCommons(task);

        // When updateCommons leaves currentTask null, the progress text is not touched.
        if (currentTask == null) {
            return;
        }

        super.setStateLabelText(progressLabel);
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel progressLabel;
    private javax.swing.JLabel stateLabel;
    private javax.swing.JButton viewLogButton;
}
