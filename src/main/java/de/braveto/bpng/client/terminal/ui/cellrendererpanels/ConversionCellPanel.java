/*
 * Shows one conversion task as a row: a title with an optional index and count, a state icon, a
 * progress bar with percentage, processed and total size, a resume-conversion label and a log
 * button. The constructor builds the widgets and hides the detail labels. setViewMode switches
 * between compact and full display by toggling visibility. update reads the task and refreshes
 * texts and the bar, and takes its full-or-compact decision from the log button's visibility, so a
 * prior setViewMode call decides which details update reveals. Clicking the log button fires a
 * property change that carries the task and a screen point.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.ConversionTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Point;
import java.awt.event.ActionEvent;

import org.openide.util.NbBundle;

/**
 * Displays a currently running, waiting or done conversion task.
 * The task can be offline conversion or the conversion after a download.
 *
 */
public class ConversionCellPanel extends TaskCellPanelBase {

    /**
     * True when the panel shows a conversion resumed after a download; it selects the task type
     * reported by getTaskType and is the only condition that lets resumeConvLabel become visible.
     */
    private boolean usedForResume;

    /**
     * Defaults to an ordinary conversion panel, not the resume variant.
     */
    public ConversionCellPanel() {
        this(false);
    }

    public ConversionCellPanel(boolean usedForResume) {
        initComponents();
        // Stores the state label in the base-class reference so code there can work on the same
        // widget this form created.
        stateLabelRef = stateLabel;
        stateLabel.setIcon(
                ImageGetter.getIcon("information.png"));

        // Starts with no task; update and the log button both treat a null currentTask as nothing
        // to show or report.
        currentTask = null;
        // The detail labels start hidden and only appear once setViewMode or update finds a
        // non-compact, non-waiting task.
        statusMessageLabel.setVisible(false);
        processedBytes.setVisible(false);
        resumeConvLabel.setVisible(false);
        this.usedForResume = usedForResume;
    }

    // user action

    private void viewLogButtonActionPerformed(ActionEvent evt) {
        // Without a task there is nothing to hand to a log listener, so the click is ignored.
        if (currentTask == null) {
            return;
        }

        // The point is the panel's top-left corner on screen, shifted to 8 pixels past its right
        // edge, so a listener can place the log view beside the row; getLocationOnScreen requires
        // the panel to be showing.
        Point location = getLocationOnScreen();
        location.x += getSize().width + 8;

        // The old value is the task and the new value is the point, which lets one event carry
        // both to the listener.
        firePropertyChange("TaskCellPanelBase.logButtonClicked", currentTask, location);
    }

    // implementation

    @Override
    public TerminalTask.Type getTaskType() {
        // Resume panels report the resume-online-conversion type, all others plain conversion.
        return usedForResume ? TerminalTask.Type.TTT_RESUME_ONLINE_CONVERSION : TerminalTask.Type.TTT_CONVERSION;
    }

    /**
     * If the row is the terminal context, a more compact display is needed
     * than in other contexts.
     *
     * @param compact true for the compact display
     */
    @Override
    public void setViewMode(boolean compact) {
        statusMessageLabel.setVisible(!compact);
        processedBytes.setVisible(!compact);
        viewLogButton.setVisible(!compact);
        // Detail labels are hidden for a missing or waiting task even in full mode, because such a
        // task has no progress or resume state to show.
        boolean taskNotWaiting =
                currentTask != null && !currentTask.getState().equals(TerminalTask.State.TTS_WAITING);
        resumeConvLabel.setVisible(!compact && usedForResume && taskNotWaiting);
    }

    @Override
    public void update(TerminalTask task) {
        // Shared row updates run first; everything below reads currentTask afterwards and stops if
        // it is still null.
        updateCommons(task);

        if (currentTask == null) {
            return;
        }

        // viewLogButton's visibility, set by setViewMode, tells whether the panel is in full mode,
        // so compact rows keep their details hidden here too.
        boolean taskNotWaiting = !currentTask.getState().equals(TerminalTask.State.TTS_WAITING);
        resumeConvLabel.setVisible(viewLogButton.isVisible() && usedForResume && taskNotWaiting);
        statusMessageLabel.setVisible(taskNotWaiting && viewLogButton.isVisible());
        processedBytes.setVisible(taskNotWaiting && viewLogButton.isVisible());

        // A finished resume conversion switches its label to the finished text; other states keep
        // whatever text the label already has.
        if (currentTask.getState().equals(TerminalTask.State.TTS_DONE_OK)) {
            resumeConvLabel.setText(
                    NbBundle.getMessage(DownloadCellPanel.class, "ConversionCellPanel.resumeConvLabel.finished"));
        }

        // The cast requires that this panel only receives ConversionTask instances and throws
        // ClassCastException otherwise.
        ConversionTask convTask = (ConversionTask)currentTask;

        boolean isOffline = convTask.isOfflineTask();

        String labelText = isOffline ?
                NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.conversionLabel.text.offline")
                : NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.conversionLabel.text");

        int index = convTask.getTaskIndex();
        int numTasks = convTask.getNumTasksOfThisType();
        // The counter only appears when several tasks of this type exist, e.g. index 2 of 3 gives
        // the title followed by " 2/3".
        if (numTasks > 1) {
            labelText += " " + index + "/" + numTasks;
        }

        conversionLabel.setText(labelText);

        // A total of zero or less means the size is unknown, and the in-progress branch then shows
        // no byte figures.
        long totalSize = convTask.getTotalDataAmount(); // in Byte
        int percentage = convTask.getPercentage();

        TerminalTask.State state = currentTask.getState();
        if (state.equals(TerminalTask.State.TTS_IN_PROGRESS) ||
                state.equals(TerminalTask.State.TTS_IN_PROGRESS_WARNING)) {
            // Only running tasks, with or without a warning, drive the bar from the task's
            // percentage.
            progressBar.setValue(percentage);
            percentageLabel.setText("" + percentage + "%");
            if (totalSize > 0) {
                // The processed amount is derived from the percentage, not reported directly: a
                // total of 2,000,000 bytes at 37% gives 740,000 bytes, shown as "722 kB / 1953
                // kB".
                long processedSize = (long)((double)totalSize * percentage / 100);
                String processedSizeString = getSizeString(processedSize);
                String totalSizeString = getSizeString(totalSize);
                processedBytes.setText(processedSizeString + " / " + totalSizeString);
                statusMessageLabel
                        .setText(NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.statusMessageLabel.convertedText"));
            }
            else {
                processedBytes.setText("");
                statusMessageLabel
                        .setText(NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.statusMessageLabel.text"));
            }
        }
        else {
            // Tasks that are not running show an empty bar and "--%", but still display the sizes
            // derived from total and percentage.
            progressBar.setValue(0);
            percentageLabel.setText("--%");
            long processedSize = (long)((double)totalSize * percentage / 100);
            String processedSizeString = getSizeString(processedSize);
            String totalSizeString = getSizeString(totalSize);
            processedBytes.setText(processedSizeString + " / " + totalSizeString);
            statusMessageLabel
                    .setText(NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.statusMessageLabel.convertedText"));
        }
    }

    // helpers

    private String getSizeString(long size) {
        // Each step divides by 1024 with integer truncation and only when the value is strictly
        // above 1024, so 1024 stays "1024 Byte" and 5,000,000 becomes 4882 kB and then "4 MB".
        String sizeString = size + " Byte";

        if (size > 1024) {
            size /= 1024;
            sizeString = size + " kB";
        }

        if (size > 1024) {
            size /= 1024;
            sizeString = size + " MB";
        }

        // Gigabytes keep a fraction: 3000 MB divided by 1024 is 2.9296875, the point becomes a
        // comma and the text is cut to two decimals, giving "2,92 GB".
        if (size > 1024) {
            double floatSize = size;
            floatSize /= 1024;
            sizeString = "" + floatSize;
            int point = sizeString.indexOf('.');
            if (point != -1) {
                sizeString = sizeString.replace('.', ',');
            }
            // The comma is searched again because the replace above may have produced it; the cut
            // only happens when more than two digits follow it.
            point = sizeString.indexOf(',');
            if (point != -1 && sizeString.length() > point + 3) {
                sizeString = sizeString.substring(0, point + 3);
            }
            sizeString = sizeString + " GB";
        }

        return sizeString;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        stateLabel = new javax.swing.JLabel();
        conversionLabel = new javax.swing.JLabel();
        // Fixed 180 by 5 pixel fillers keep a minimum row width and a small vertical gap below the
        // title.
        filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(180, 5), new java.awt.Dimension(180, 5), new java.awt.Dimension(180, 5));
        viewLogButton = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        percentageLabel = new javax.swing.JLabel();
        statusMessageLabel = new javax.swing.JLabel();
        processedBytes = new javax.swing.JLabel();
        resumeConvLabel = new javax.swing.JLabel();
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(180, 5), new java.awt.Dimension(180, 5), new java.awt.Dimension(180, 5));

        org.openide.awt.Mnemonics.setLocalizedText(stateLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("ConversionCellPanel.stateLabel.text")); // NOI18N

        conversionLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/umwandlung16x16.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(conversionLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("ConversionCellPanel.conversionLabel.text")); // NOI18N

        // A small font keeps the log button from dominating a row.
        viewLogButton.setFont(new java.awt.Font("Tahoma", 0, 10));
        org.openide.awt.Mnemonics.setLocalizedText(viewLogButton, org.openide.util.NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.viewLogButton.text")); // NOI18N
        viewLogButton.setFocusPainted(false);
        viewLogButton.setOpaque(false);
        viewLogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewLogButtonActionPerformed(evt);
            }
        });

        // This value is only a designer placeholder; update overwrites it with the percentage
        // while running and with 0 otherwise.
        progressBar.setValue(55);

        percentageLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(percentageLabel, org.openide.util.NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.percentageLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(statusMessageLabel, org.openide.util.NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.statusMessageLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(processedBytes, org.openide.util.NbBundle.getMessage(ConversionCellPanel.class, "ConversionCellPanel.processedBytes.text")); // NOI18N
        // Fixed size, 97 by 14 pixels, so changing byte text does not resize the row between
        // updates.
        processedBytes.setMaximumSize(new java.awt.Dimension(97, 14));
        processedBytes.setMinimumSize(new java.awt.Dimension(97, 14));
        processedBytes.setPreferredSize(new java.awt.Dimension(97, 14));

        org.openide.awt.Mnemonics.setLocalizedText(resumeConvLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("ConversionCellPanel.resumeConvLabel.text")); // NOI18N

        // Horizontally, the title and state icon share the top line with the icon pushed right,
        // while the other rows stretch across the full width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(conversionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(stateLabel))
            .addComponent(viewLogButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(statusMessageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(processedBytes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(percentageLabel)
                .addGap(2, 2, 2))
            .addComponent(filler5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(resumeConvLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(filler4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // Vertically the order is title line, gap filler, resume label, progress bar with
        // percentage, status and byte figures, a stretching filler, then the log button at the
        // bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(stateLabel)
                    .addComponent(conversionLabel))
                .addComponent(filler5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(resumeConvLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentageLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusMessageLabel)
                    .addComponent(processedBytes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(filler4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(viewLogButton))
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel conversionLabel;
    private javax.swing.Box.Filler filler4;
    private javax.swing.Box.Filler filler5;
    private javax.swing.JLabel percentageLabel;
    /**
     * Holds the "processed / total" size text built with getSizeString, or stays empty when the
     * total is unknown.
     */
    private javax.swing.JLabel processedBytes;
    private javax.swing.JProgressBar progressBar;
    /**
     * Visible only on resume panels in full mode with a task that is not waiting.
     */
    private javax.swing.JLabel resumeConvLabel;
    private javax.swing.JLabel stateLabel;
    private javax.swing.JLabel statusMessageLabel;
    private javax.swing.JButton viewLogButton;
    // End of variables declaration//GEN-END:variables
}
