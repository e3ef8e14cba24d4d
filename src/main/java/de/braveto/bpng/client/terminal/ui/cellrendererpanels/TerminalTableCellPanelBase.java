/*
 * Base panel that sets its background from the task state. Finished, successful or already
 * executed tasks get green. Failed, prevented or aborted tasks get red. OTX tasks in progress with
 * a warning get yellow, and every other case gets the default color.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Color;

import javax.swing.JPanel;

public class TerminalTableCellPanelBase extends JPanel {
  protected int maxWidth = 0;
  protected boolean compactView = false;
  /**
   * Captured at construction, so it is the look-and-feel background in effect when the panel was
   * created.
   */
  protected Color defaultColor = getBackground();
  protected Color okColor = new Color(204, 255, 204);
  protected Color nokColor = new Color(255, 153, 153);
  protected Color warningColor = new Color(0xFFF08B);

  public void updateBase(TerminalTask task){
    switch(task.getState()){
            case TTS_DONE_OK:
            case TTS_DONE_OK_WARNING:
            case TTS_ALREADY_EXECUTED:
                setBackground(okColor);
                break;
            case TTS_IN_PROGRESS_WARNING:
                // Other task types in a warning state keep the default color.
                if (task.getType().equals(TerminalTask.Type.TTT_OTX)) {
                    setBackground(warningColor);
                }
                else {
                    setBackground(defaultColor);
                }
                break;
            case TTS_DONE_NOK:
            case TTS_PREVENTED:
            case TTS_ABORTED:
                setBackground(nokColor);
                break;
            default:
                setBackground(defaultColor);
                break;
        }
  }
}
