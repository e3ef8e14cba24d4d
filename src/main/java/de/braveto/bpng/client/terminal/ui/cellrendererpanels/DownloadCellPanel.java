/*
 * Renders one download or resume-download task as a panel with these parts: a numbered title and a
 * state label, an optional resume note, a progress bar with a percentage, a status caption with a
 * downloaded/total size text, and a log button. update reads the task's state, index, count, total
 * size and percentage into these widgets, and setViewMode hides the detail widgets. update treats
 * the log button's visibility as the record of the current view mode, so a setViewMode choice
 * survives later updates. Clicking the log button fires a property change that carries the task
 * and a screen point beside the panel.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.DownloadTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * Implements a JPanel based cellrenderer for download tasks 
 */
@SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration"})
public class DownloadCellPanel extends TaskCellPanelBase {
    // Assigned only in the constructor; it picks the type returned by getTaskType and is one of
    // the conditions for showing resumeDLLabel.
    private boolean usedForResumeDownload;
    private javax.swing.JLabel downloadLabel;
    private javax.swing.JLabel downloadedBytes;
    // Both fillers are 180 by 5 pixel boxes. filler4 holds the panel to at least 180 pixels wide
    // and stretches vertically to push the log button down; filler5 puts a 5 pixel gap under the
    // header.
    private javax.swing.Box.Filler filler4;
    private javax.swing.Box.Filler filler5;
    private javax.swing.JLabel percentageLabel;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JLabel resumeDLLabel;
    private javax.swing.JLabel stateLabel;
    private javax.swing.JLabel statusMessageLabel;
    private javax.swing.JButton viewLogButton;

    /** Creates new form DownloadCellPanel */
    public DownloadCellPanel() {
        // The no-argument form builds a plain download renderer.
        this(false);
    }

    public DownloadCellPanel(boolean usedForResumeDownload) {
        initComponents();
        // Must follow initComponents, which creates stateLabel; the base class reaches the label
        // through stateLabelRef.
        stateLabelRef = stateLabel;
        stateLabel.setIcon(ImageGetter.getIcon("information.png"));
        currentTask = null;
        this.usedForResumeDownload = usedForResumeDownload;

        // These stay hidden until update finds a task that is not waiting (and, for the resume
        // note, until this is a resume renderer).
        statusMessageLabel.setVisible(false);
        downloadedBytes.setVisible(false);
        resumeDLLabel.setVisible(false);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        downloadLabel = new javax.swing.JLabel();
        stateLabel = new javax.swing.JLabel();
        filler5 = new javax.swing.Box.Filler(new Dimension(180,5), new Dimension(180, 5), new Dimension(180, 5));
        resumeDLLabel = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        percentageLabel = new javax.swing.JLabel();
        statusMessageLabel = new javax.swing.JLabel();
        downloadedBytes = new javax.swing.JLabel();
        filler4 = new javax.swing.Box.Filler(new Dimension(180,5), new Dimension(180, 5), new Dimension(180, 5));
        viewLogButton = new javax.swing.JButton();

        downloadLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/download16x16.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(downloadLabel, org.openide.util.NbBundle.getMessage(DownloadCellPanel.class, "DownloadCellPanel.downloadLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(stateLabel, org.openide.util.NbBundle.getMessage(DownloadCellPanel.class, "DownloadCellPanel.stateLabel.text")); // NOI18N
        stateLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        org.openide.awt.Mnemonics.setLocalizedText(resumeDLLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("DownloadCellPanel.resumeDLLabel.text")); // NOI18N

        // Replaced by update, which sets the bar in both of its state branches once a task is
        // bound.
        progressBar.setValue(55);

        percentageLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(percentageLabel, org.openide.util.NbBundle.getMessage(DownloadCellPanel.class, "DownloadCellPanel.percentageLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(statusMessageLabel, org.openide.util.NbBundle.getMessage(DownloadCellPanel.class, "DownloadCellPanel.statusMessageLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(downloadedBytes, org.openide.util.NbBundle.getMessage(DownloadCellPanel.class, "DownloadCellPanel.downloadedBytes.text")); // NOI18N
        // With all three sizes fixed the size text is 14 pixels high in the vertical layout;
        // horizontally it starts at 97 pixels but may grow, because the layout gives it an
        // unbounded maximum.
        downloadedBytes.setMaximumSize(new java.awt.Dimension(97, 14));
        downloadedBytes.setMinimumSize(new java.awt.Dimension(97, 14));
        downloadedBytes.setPreferredSize(new java.awt.Dimension(97, 14));

        viewLogButton.setFont(new java.awt.Font("Tahoma", 0, 10));
        org.openide.awt.Mnemonics.setLocalizedText(viewLogButton, org.openide.util.NbBundle.getMessage(DownloadCellPanel.class, "DownloadCellPanel.viewLogButton.text")); // NOI18N
        viewLogButton.setFocusPainted(false);
        viewLogButton.setOpaque(false);
        viewLogButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        viewLogButtonActionPerformed(evt);
                    }
                });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The rows are stacked in one parallel group: an 85 pixel status caption followed by the
        // size text filling the rest; the title at the left, with the state label pushed right by
        // a stretching gap; a full-width log button; a progress bar taking the width left of the
        // percentage label, which keeps 2 pixels from the edge; the two fillers; and the resume
        // note indented by container gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                           .addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addComponent(downloadedBytes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                           .addComponent(downloadLabel)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                           .addComponent(stateLabel))
                .addComponent(viewLogButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                                           .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addComponent(percentageLabel)
                                           .addGap(2, 2, 2))
                .addGroup(layout.createSequentialGroup()
                                           .addComponent(filler4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                           .addGap(0, 0, Short.MAX_VALUE)) // <-- this adds the padding
                .addComponent(filler5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                                           .addContainerGap()
                                           .addComponent(resumeDLLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                           .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        // Top to bottom: header row, 5 pixel filler, resume note, progress row, status row, then
        // filler4, which takes all spare height so the log button sits at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                      .addComponent(downloadLabel)
                                                                      .addComponent(stateLabel))
                                           .addGap(0, 0, 0)
                                           .addComponent(filler5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                           .addGap(0, 0, 0)
                                           .addComponent(resumeDLLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                      .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                      .addComponent(percentageLabel))
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                      .addComponent(statusMessageLabel)
                                                                      .addComponent(downloadedBytes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                           .addComponent(filler4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                           .addGap(0, 0, 0)
                                           .addComponent(viewLogButton))
                );
    } // </editor-fold>

    // Fires a property change whose old value is the task and whose new value is a screen point 8
    // pixels right of the panel's right edge, so a listener can place the log view beside the
    // cell. Does nothing when no task is bound.
    private void viewLogButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (currentTask == null) return;

        Point location = this.getLocationOnScreen();
        location.x += this.getSize().width + 8;
        firePropertyChange("TaskCellPanelBase.logButtonClicked", currentTask, location);
    }
    
    // True leaves only the header and the progress row. The resume note needs three things: view
    // mode off, a resume renderer, and a bound task whose state is not TTS_WAITING. A null task
    // counts as waiting, so the note stays hidden.
    @Override
    public void setViewMode(boolean viewmode) {
        statusMessageLabel.setVisible(!viewmode);
        downloadedBytes.setVisible(!viewmode);
        viewLogButton.setVisible(!viewmode);

        boolean taskNotWaiting = ((currentTask != null) && (!currentTask.getState().equals(TerminalTask.State.TTS_WAITING)));
        resumeDLLabel.setVisible((!viewmode) && (usedForResumeDownload) && (taskNotWaiting));
    }

    @Override
    public void update(TerminalTask task) {
        // From here on the method works on the inherited currentTask rather than the argument, and
        // returns if none is bound.
        updateCommons(task);

        if (currentTask == null) return;

        boolean taskNotWaiting = (!currentTask.getState().equals(TerminalTask.State.TTS_WAITING));
        // viewLogButton starts visible and its visibility follows the last setViewMode call. This
        // line therefore keeps the view-mode choice while also following the task state.
        resumeDLLabel.setVisible((viewLogButton.isVisible()) && (usedForResumeDownload) && (taskNotWaiting));
        // A successfully finished task switches the note to its finished text; no other line in
        // the class sets this label's text.
        if (currentTask.getState().equals(TerminalTask.State.TTS_DONE_OK)) {
            resumeDLLabel.setText(org.openide.util.NbBundle.getMessage(DownloadCellPanel.class,
                                                                       "DownloadCellPanel.resumeDLLabel.finished"));
        }

        statusMessageLabel.setVisible(taskNotWaiting && viewLogButton.isVisible());
        downloadedBytes.setVisible(taskNotWaiting && viewLogButton.isVisible());

        // The cast requires that this renderer only receives DownloadTask instances; any other
        // type throws ClassCastException.
        DownloadTask dlTask = (DownloadTask) currentTask;
        int dlIndex = dlTask.getTaskIndex();
        int numDownloads = dlTask.getNumTasksOfThisType();
        String labelText = NbBundle.getMessage(DownloadCellPanel.class, "DownloadCellPanel.downloadLabel.text");
        // The position is appended only when there are several downloads: index 2 of 3 gives the
        // title followed by " 2/3". The '/' is a char appended to a String, so it is added as text
        // and not as a number.
        if (numDownloads > 1) {
            labelText = labelText + " " + dlIndex + '/' + numDownloads;
        }
        downloadLabel.setText(labelText);
       
        long totalSize = dlTask.getTotalDataAmount();
        int percentage = dlTask.getPercentage();
        TerminalTask.State state = currentTask.getState();
        // Only the two in-progress states show live progress; every other state resets the bar to
        // 0 and shows "--%".
        if (state.equals(TerminalTask.State.TTS_IN_PROGRESS) ||
            state.equals(TerminalTask.State.TTS_IN_PROGRESS_WARNING)) {
            progressBar.setValue(percentage);
            percentageLabel.setText("" + percentage + "%");
            // With a known total, the downloaded amount is estimated from the percentage. For
            // example, a total of 2,000,000 bytes at 37% gives 740,000, which getSizeString shows
            // as "722 kB / 1 MB".
            if (totalSize > 0) {
                long processedSize = (long) ((((double) totalSize) * (double) percentage / 100d));
                String processedSizeString = getSizeString(processedSize);
                String totalSizeString = getSizeString(totalSize);
                downloadedBytes.setText(processedSizeString + " / " + totalSizeString);

                statusMessageLabel.setText(org.openide.util.NbBundle.getMessage(DownloadCellPanel.class,
                                                                               "DownloadCellPanel.statusMessageLabel.downloadedText"));
            }
            else {
                // Without a total size the byte text is cleared and the caption falls back to its
                // default text.
                downloadedBytes.setText("");
                statusMessageLabel.setText(org.openide.util.NbBundle.getMessage(DownloadCellPanel.class,
                                                                               "DownloadCellPanel.statusMessageLabel.text"));
            }
        } else {
            progressBar.setValue(0);
            percentageLabel.setText("--%");
            // Outside the in-progress states the size text is written even when the total is zero,
            // which gives "0 Byte / 0 Byte".
            long processedSize = (long) ((((double) totalSize) * (double) percentage / 100d));
            String processedSizeString = getSizeString(processedSize);
            String totalSizeString = getSizeString(totalSize);
            downloadedBytes.setText(processedSizeString + " / " + totalSizeString);
            statusMessageLabel.setText(org.openide.util.NbBundle.getMessage(DownloadCellPanel.class,
                                                                           "DownloadCellPanel.statusMessageLabel.downloadedText"));
        }
    }


    @Override
    public TerminalTask.Type getTaskType() {
        // A resume renderer answers TTT_RESUMEDOWNLOAD; any other answers TTT_DOWNLOAD.
        return usedForResumeDownload ? TerminalTask.Type.TTT_RESUMEDOWNLOAD : TerminalTask.Type.TTT_DOWNLOAD;
    }

    
    // Scales by 1024 with integer division at each step, so the result is truncated: 5,000,000
    // bytes become 4882 kB and then 4 MB. A value is scaled only when it is strictly above 1024,
    // so 1024 stays "1024 Byte".
    private String getSizeString(long size) {
        String sizeString = size + " Byte";
        if (size > 1024) {
            size = size / 1024;
            sizeString = size + " kB";
        }
        if (size > 1024) {
            size = size / 1024;
            sizeString = size + " MB";
        }
        // Only gigabytes get a decimal part. The MB count is divided by 1024 and turned into text,
        // the point is replaced by a comma, and the text is cut after two decimal digits. So 3000
        // MB gives 2.9296875 and then "2,92 GB", while 2048 MB gives "2,0 GB".
        if (size > 1024) {
            double floatSize = size;
            floatSize = floatSize / 1024d;
            sizeString = "" + floatSize;
            int point = sizeString.indexOf('.');
            if (point != -1) {
                sizeString = sizeString.replace('.', ',');
            }
            point = sizeString.indexOf(',');
            if (point != -1) {
                if (sizeString.length() > (point + 3)) {
                    sizeString = sizeString.substring(0, point + 3);
                }
            }
            sizeString = sizeString + " GB";
        }
        return sizeString;
    }
}
