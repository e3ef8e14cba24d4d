/*
 * Renders one signal-filter task as a table cell with five areas: a filter icon and a state icon,
 * a progress bar with a percentage, a processed/total size line with a status text, and a log
 * button. The owning renderer calls update for each repaint. Update first runs the shared
 * updateCommons, which colors the panel, sets the state icon and accepts the task only if its type
 * is TTT_SIGNALFILTER. It then fills the progress widgets according to the task state. The status
 * and size labels stay hidden until the first in-progress update and are hidden again when a task
 * is waiting, and a log button click fires PROP_LOG_BUTTON_CLICKED with the task and a screen
 * point beside the panel.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.Box;

import org.openide.util.NbBundle;

public class SignalFilterCellPanel extends TaskCellPanelBase {

  /**
   * Set on the first in-progress update and cleared on a waiting update, so the status and size
   * labels are switched visible once per run rather than on every repaint.
   */
  private boolean processStarted;

  public SignalFilterCellPanel() {
    initComponents();
    // Must follow initComponents, which creates stateLabel; updateCommons in the base class writes
    // the state icon through stateLabelRef and needs it to be non-null.
    stateLabelRef = stateLabel;
    // Shown until the first accepted task replaces it with a state icon.
    stateLabel.setIcon(ImageGetter.getIcon("information.png"));
    currentTask = null;
    processStarted = false;
    // Hidden until update sees the task in progress.
    statusMessageLabel.setVisible(false);
    processedBytes.setVisible(false);
  }

  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    filterLabel = new javax.swing.JLabel();
    viewLogButton = new javax.swing.JButton();
    progressBar = new javax.swing.JProgressBar();
    percentageLabel = new javax.swing.JLabel();
    statusMessageLabel = new javax.swing.JLabel();
    processedBytes = new javax.swing.JLabel();
    // Minimum, preferred and maximum are all 180 by 0, so this invisible filler holds the panel at
    // least 180 pixels wide without adding height.
    filler1 = new Box.Filler(new Dimension(180, 0), new Dimension(180, 0), new Dimension(180, 0));
    stateLabel = new javax.swing.JLabel();

    filterLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/filter.png"))); // NOI18N
    org.openide.awt.Mnemonics.setLocalizedText(filterLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("SignalFilterCellPanel.filterLabel.text")); // NOI18N

    viewLogButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
    org.openide.awt.Mnemonics.setLocalizedText(viewLogButton, org.openide.util.NbBundle.getMessage(SignalFilterCellPanel.class, "SignalFilterCellPanel.viewLogButton.text")); // NOI18N
    viewLogButton.setFocusPainted(false);
    viewLogButton.setOpaque(false);
    viewLogButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        viewLogButtonActionPerformed(evt);
      }
    });

    // Every state branch of update overwrites this value, so it shows only before the first
    // accepted task.
    progressBar.setValue(55);

    percentageLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    org.openide.awt.Mnemonics.setLocalizedText(percentageLabel, org.openide.util.NbBundle.getMessage(SignalFilterCellPanel.class, "SignalFilterCellPanel.percentageLabel.text")); // NOI18N

    org.openide.awt.Mnemonics.setLocalizedText(statusMessageLabel, org.openide.util.NbBundle.getMessage(SignalFilterCellPanel.class, "SignalFilterCellPanel.statusMessageLabel.text")); // NOI18N

    org.openide.awt.Mnemonics.setLocalizedText(processedBytes, org.openide.util.NbBundle.getMessage(SignalFilterCellPanel.class, "SignalFilterCellPanel.processedBytes.text")); // NOI18N
    processedBytes.setMaximumSize(new java.awt.Dimension(97, 14));
    processedBytes.setMinimumSize(new java.awt.Dimension(97, 14));
    processedBytes.setPreferredSize(new java.awt.Dimension(97, 14));

    org.openide.awt.Mnemonics.setLocalizedText(stateLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("SignalFilterCellPanel.stateLabel.text")); // NOI18N

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(viewLogButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addComponent(statusMessageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(processedBytes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      .addGroup(layout.createSequentialGroup()
        .addComponent(filler1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE))
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(percentageLabel)
        .addGap(2, 2, 2))
      .addGroup(layout.createSequentialGroup()
        .addComponent(filterLabel)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(stateLabel))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(filterLabel)
          .addComponent(stateLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(percentageLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusMessageLabel)
          .addComponent(processedBytes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(2, 2, 2)
        .addComponent(filler1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE)
        .addComponent(viewLogButton))
    );
  }// </editor-fold>//GEN-END:initComponents

  private void viewLogButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewLogButtonActionPerformed
    // With no accepted task there is no log to point at, so the click does nothing.
    if (currentTask == null) {
      return;
    }

    Point location = getLocationOnScreen();
    // Moves the point 8 pixels past the panel's right edge so a listener can open the log beside
    // the cell rather than over it.
    location.x += getSize().width + 8;
    // The old value carries the task and the new value carries the screen point.
    // TaskCellRendererAndEditor stops cell editing on this event, and the listener given to it
    // receives the same event.
    firePropertyChange(PROP_LOG_BUTTON_CLICKED, currentTask, location);
  }//GEN-LAST:event_viewLogButtonActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.Box.Filler filler1;
  private javax.swing.JLabel filterLabel;
  private javax.swing.JLabel percentageLabel;
  private javax.swing.JLabel processedBytes;
  private javax.swing.JProgressBar progressBar;
  private javax.swing.JLabel stateLabel;
  private javax.swing.JLabel statusMessageLabel;
  private javax.swing.JButton viewLogButton;
  // End of variables declaration//GEN-END:variables


  @Override
  public TerminalTask.Type getTaskType() {
    return TerminalTask.Type.TTT_SIGNALFILTER;
  }

  @Override
  public void setViewMode(boolean compact) {
    // Compact mode hides the status text, the size line and the log button, leaving the header row
    // and the progress row.
    statusMessageLabel.setVisible(!compact);
    processedBytes.setVisible(!compact);
    viewLogButton.setVisible(!compact);
  }

  @Override
  public void update(TerminalTask task) {
    // Colors the panel, sets the state icon and sets currentTask, or nulls currentTask when the
    // task is not of this panel's type.
    updateCommons(task);

    if (currentTask == null) {
      return;
    }

    // The cast relies on updateCommons keeping only tasks whose type is TTT_SIGNALFILTER.
    SignalFilterTask convTask = (SignalFilterTask) currentTask;
    long totalSize = convTask.getTotalDataAmount();
    int percentage = convTask.getPercentage();
    TerminalTask.State state = currentTask.getState();
    if (state.equals(TerminalTask.State.TTS_IN_PROGRESS) || state.equals(TerminalTask.State.TTS_IN_PROGRESS_WARNING)) {
      if (!processStarted) {
        processStarted = true;
        statusMessageLabel.setVisible(true);
        processedBytes.setVisible(true);
      }

      progressBar.setValue(percentage);
      percentageLabel.setText("" + percentage + "%");
      // Without a known total there is no size to show, so the size line is cleared and the
      // default status text is used.
      if (totalSize > 0) {
        // show current info
        long processedSize = (long) ((double) totalSize * percentage / 100);
        // The processed size is estimated from the percentage: a total of 2,000,000 bytes at 37
        // percent gives 740,000, shown as "722 kB / 1 MB".
        String processedSizeString = getSizeString(processedSize);
        String totalSizeString = getSizeString(totalSize);
        processedBytes.setText(processedSizeString + " / " + totalSizeString);
        statusMessageLabel.setText(NbBundle.getMessage(SignalFilterCellPanel.class, "SignalFilterCellPanel.statusMessageLabel.filterredText"));
      }
      else {
        processedBytes.setText("");
        statusMessageLabel.setText(NbBundle.getMessage(SignalFilterCellPanel.class, "SignalFilterCellPanel.statusMessageLabel.text"));
      }
    }
    else if (state.equals(TerminalTask.State.TTS_WAITING)) {
      // set "initial" info
      processStarted = false;
      // Back to the initial look; clearing processStarted makes the next in-progress update show
      // the labels again.
      progressBar.setValue(0);
      percentageLabel.setText("--%");
      statusMessageLabel.setVisible(false);
      processedBytes.setVisible(false);
    }
    else { // done
      // Every other state, such as finished, aborted or prevented, lands here: the bar is emptied
      // and the last processed/total sizes stay on show. This branch does not test totalSize, so a
      // total of 0 reads "0 Byte / 0 Byte".
      progressBar.setValue(0);
      percentageLabel.setText("--%");
      long processedSize = (long) ((double) totalSize * percentage / 100);
      String processedSizeString = getSizeString(processedSize);
      String totalSizeString = getSizeString(totalSize);
      processedBytes.setText(processedSizeString + " / " + totalSizeString);
      statusMessageLabel.setText(NbBundle.getMessage(SignalFilterCellPanel.class, "SignalFilterCellPanel.statusMessageLabel.filterredText"));
    }
  }

  /**
   * Divides by 1024 per step through Byte, kB, MB and GB, moving up only when the value is
   * strictly above 1024, so 1024 bytes stays "1024 Byte". Integer division truncates each step:
   * 5,000,000 bytes becomes 4882 kB and then "4 MB".
   */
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
    if (size > 1024) {
      // Only the GB step keeps decimals, and it divides the already truncated MB count: 1365 MB
      // gives 1.3330078125, written as "1,33 GB", and 3072 MB gives "3,0 GB".
      double floatSize = size;
      floatSize /= (double) 1024;
      sizeString = "" + floatSize;

      // use German decimal separator and cut off after two decimals
      int point = sizeString.indexOf('.');
      if (point != -1) {
        sizeString = sizeString.replace('.', ',');
      }
      point = sizeString.indexOf(',');
      // Keeps at most two digits after the comma, cutting rather than rounding.
      if (point != -1 && sizeString.length() > point + 3) {
        sizeString = sizeString.substring(0, point + 3);
      }
      sizeString = sizeString + " GB";
    }

    return sizeString;
  }
}
