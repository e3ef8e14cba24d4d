/*
 * Frames a task's content panel inside a black line border with 5-pixel margins and forwards the
 * task type, the view mode and updates to that panel. setContentPanel must be called before any
 * forwarding method, because those methods dereference contentPanel. On each update the frame
 * compares the content's preferred height before and after, and relayouts only when the height
 * changed. It then colors itself by the task state and gives the placeholder the same background,
 * so the margins and the content area match.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import javax.swing.JPanel;

public class TaskCellFramePanel extends TaskCellPanelBase {

  /**
   * The panel that receives the forwarded calls; null until setContentPanel is called.
   */
  TaskCellPanelBase contentPanel = null;

  public TaskCellFramePanel() {
    initComponents();
  }

  /**
   * Holds one content panel at a time, laid out left to right by a BoxLayout.
   */
  protected JPanel contentPanelPlaceholder;

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.Box.Filler filler1;
  private javax.swing.Box.Filler filler2;
  private javax.swing.Box.Filler filler3;
  // End of variables declaration//GEN-END:variables

  public void setContentPanel(TaskCellPanelBase panel) {
    contentPanel = panel;

    // Removing first keeps the placeholder to a single child when the renderer swaps panels
    // between task types.
    contentPanelPlaceholder.removeAll();
    contentPanelPlaceholder.add(panel);
  }

  @Override
  public TerminalTask.Type getTaskType() {
    return contentPanel.getTaskType();
  }

  @Override
  public void setViewMode(boolean compact) {
    contentPanel.setViewMode(compact);
  }

  @Override
  public void update(TerminalTask task) {
      // Taking the height before and after the content update means a change in shown rows, such
      // as labels appearing, triggers revalidate and repaint, while updates that keep the height
      // skip the relayout.
      int h1 = contentPanel.getPreferredSize().height;

      contentPanel.update(task);
      
      int h2 = contentPanel.getPreferredSize().height;
      
      if(h1!=h2){
          contentPanelPlaceholder.revalidate();
          contentPanelPlaceholder.repaint();
      }
      // Runs after the content update and colors the frame from the task state; the placeholder
      // then takes that color so the area around the content matches the frame.
      super.updateBase(task);
      contentPanelPlaceholder.setBackground(super.getBackground());
  }

  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    contentPanelPlaceholder = new javax.swing.JPanel();
    // The top and bottom fillers keep 5-pixel vertical margins, and filler3 keeps a 5-pixel right
    // margin matching the fixed 5-pixel gap on the left.
    filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 5), new java.awt.Dimension(0, 5), new java.awt.Dimension(0, 32767));
    filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 5), new java.awt.Dimension(0, 5), new java.awt.Dimension(0, 32767));
    filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(5, 0), new java.awt.Dimension(5, 0), new java.awt.Dimension(32767, 0));

    setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

    contentPanelPlaceholder.setLayout(new javax.swing.BoxLayout(contentPanelPlaceholder, javax.swing.BoxLayout.LINE_AXIS));

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(5, 5, 5)
        .addComponent(contentPanelPlaceholder, javax.swing.GroupLayout.DEFAULT_SIZE, 9, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(filler3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addComponent(filler1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(filler2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(filler1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(contentPanelPlaceholder, javax.swing.GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
          .addComponent(filler3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGap(0, 0, 0)
        .addComponent(filler2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );
  }// </editor-fold>//GEN-END:initComponents

}
