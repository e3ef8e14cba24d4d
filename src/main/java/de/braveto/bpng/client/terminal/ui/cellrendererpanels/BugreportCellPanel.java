/*
 * A table-cell panel for a bug-report task. It shows an icon label, a state label, a progress bar
 * with a percentage label and a button for viewing the log. update() passes the task to
 * updateCommons in the base class. When a current task results, it shows that task's percentage or
 * a placeholder, depending on the task's state. The log button fires a
 * "TaskCellPanelBase.logButtonClicked" property change carrying the current task and a screen
 * point just to the right of the panel. setViewMode hides the button in compact mode.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.BugreportTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class BugreportCellPanel extends TaskCellPanelBase {

    public BugreportCellPanel() {
        initComponents();
        // The base class receives the state label here, after initComponents() has created it;
        // before that call, stateLabel is still null.
        stateLabelRef = stateLabel;
        stateLabel.setIcon(ImageGetter.getIcon("information.png"));
        // Until update() sets a task, the log button does nothing.
        currentTask = null;
    }

    private void initComponents() {
        BugreportCellPanel bugreportCellPanel = this;

        processLabel = new JLabel();
        stateLabel = new JLabel();
        viewLogButton = new JButton();
        progressBar = new JProgressBar();
        percentageLabel = new JLabel();

        processLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/fehlerreport16x16.png"))); // NOI18N
        // Mnemonics.setLocalizedText reads an '&' in the bundle text as the mnemonic marker
        // instead of showing it.
        Mnemonics.setLocalizedText(processLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("BugreportCellPanel.processLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(stateLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("BugreportCellPanel.stateLabel.text")); // NOI18N

        viewLogButton.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        Mnemonics.setLocalizedText(viewLogButton, NbBundle.getMessage(BugreportCellPanel.class, "BugreportCellPanel.viewLogButton.text")); // NOI18N
        viewLogButton.setFocusPainted(false);
        viewLogButton.setOpaque(false);
        viewLogButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BugreportCellPanel.this.viewLogButtonActionPerformed(evt);
            }
        });

        // This initial value is replaced on the first update() that has a task, either with the
        // task's percentage or with 0.
        progressBar.setValue(55);

        percentageLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(percentageLabel, NbBundle.getMessage(BugreportCellPanel.class, "BugreportCellPanel.percentageLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(bugreportCellPanel);
        bugreportCellPanel.setLayout(layout);
        // Horizontally, the process label and the state label share one row and are pushed apart
        // by a stretchable gap; the button and the progress row both span the full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(processLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(stateLabel))
                .addComponent(viewLogButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(percentageLabel))
                );
        // Vertically, the order is labels, then progress bar with percentage, then a flexible gap,
        // then the button, which therefore sits at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(processLabel)
                .addComponent(stateLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(percentageLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(viewLogButton))
                );
    }

    private void viewLogButtonActionPerformed(ActionEvent evt) {
        if (null == currentTask) {
            return;
        }
        // getLocationOnScreen needs the panel to be showing on screen. A panel at x = 100 with a
        // width of 200 gives a point at x = 308.
        Point location = getLocationOnScreen();
        location.x = location.x + getSize().width + 8;
        // The old value is the task and the new value is the point, which are different objects,
        // so the change event is always delivered.
        firePropertyChange("TaskCellPanelBase.logButtonClicked", currentTask, location);
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_BUGREPORT;
    }

    @Override
    public void setViewMode(boolean compact) {
        viewLogButton.setVisible(!compact);
    }

    @Override
    public void update(TerminalTask task) {
        updateCommons(task);
        // When updateCommons leaves no current task, the progress bar and the percentage label
        // keep their previous contents.
        if (null == currentTask) {
            return;
        }
        // The cast requires the current task to be a BugreportTask; any other type throws a
        // ClassCastException.
        BugreportTask brTask = (BugreportTask) currentTask;
        int percentage = brTask.getPercentage();
        TerminalTask.State state = currentTask.getState();
        // The percentage is shown only in the two in-progress states, so 42 sets the bar to 42 and
        // the label to "42%". Every other state shows 0 and "--%".
        if (state.equals(TerminalTask.State.TTS_IN_PROGRESS) || state.equals(TerminalTask.State.TTS_IN_PROGRESS_WARNING)) {
            progressBar.setValue(percentage);
            percentageLabel.setText("" + percentage + "%");
        } else {
            progressBar.setValue(0);
            percentageLabel.setText("--%");
        }
    }

    // Variables declaration - do not modify
    private JLabel percentageLabel;

    private JLabel processLabel;

    private JProgressBar progressBar;

    private JLabel stateLabel;

    private JButton viewLogButton;

    // End of variables declaration
}
