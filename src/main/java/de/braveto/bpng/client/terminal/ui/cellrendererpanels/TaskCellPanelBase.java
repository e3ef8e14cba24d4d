/*
 * Shared base for task cell panels: each subclass names the task type it renders, switches between
 * compact and full layouts and refreshes itself from a task. updateCommons is the common first
 * step of a subclass's update. It colors the panel via updateBase, keeps the task in currentTask
 * only if its type matches getTaskType, and sets a state icon on the label the subclass put into
 * stateLabelRef. setStateLabelText maps the current task's state to a localized progress text and
 * needs currentTask to be set.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import javax.swing.JLabel;

import org.openide.util.NbBundle;

public abstract class TaskCellPanelBase extends TerminalTableCellPanelBase {

  public abstract TerminalTask.Type getTaskType();

  public abstract void setViewMode(boolean compact);

  public abstract void update(TerminalTask task);

  /**
   * Each subclass assigns its own state label here; updateCommons writes to it, so it must be set
   * before the first update.
   */
  protected JLabel stateLabelRef = null;
  /**
   * The last accepted task, or null after a task of another type was offered.
   */
  protected TerminalTask currentTask = null;
  /**
   * Property name fired by panels when their log button is clicked; the renderer stops cell
   * editing on it.
   */
  public static final String PROP_LOG_BUTTON_CLICKED = "TaskCellPanelBase.logButtonClicked";

    protected void updateCommons(TerminalTask task) {
        updateBase(task);
        
        // A task of another type leaves the state icon untouched, and the null currentTask tells
        // subclasses to skip their own refresh.
        if (!task.getType().equals(getTaskType())) {
            currentTask = null;
            return;
        }
        currentTask = task;
        TerminalTask.State state = currentTask.getState();
        stateLabelRef.setText("");

        // Prevented and aborted tasks have no case here and get the blank icon from the default
        // branch.
        switch (state) {
            case TTS_DONE_NOK:
                stateLabelRef.setIcon(ImageGetter.getIcon("error.png"));
                break;

            case TTS_DONE_OK:
                stateLabelRef.setIcon(ImageGetter.getIcon("checkmark_green.png"));
                break;

            case TTS_DONE_OK_WARNING:
                stateLabelRef.setIcon(ImageGetter.getIcon("checkmark_green_warning.png"));
                break;

            case TTS_IN_PROGRESS:
                stateLabelRef.setIcon(ImageGetter.getIcon("in_progress.png"));
                break;

            case TTS_IN_PROGRESS_WARNING:
                stateLabelRef.setIcon(ImageGetter.getIcon("in_progress_warning.png"));
                break;

            case TTS_WAITING:
                stateLabelRef.setIcon(ImageGetter.getScaledIcon("emptyIcon2x2.png", 16, 16));
                break;
                
            case TTS_ALREADY_EXECUTED:
                stateLabelRef.setIcon(ImageGetter.getScaledIcon("checkmark_green_clock.png", 16, 16));
                break; 

            default:
                stateLabelRef.setIcon(ImageGetter.getIcon("emptyIcon2x2.png"));
                break;

        }        
    }
    
    /**
     * currentTask is read without a check, so callers must have an accepted task first.
     */
    void setStateLabelText(JLabel progressLabel){
        TerminalTask.State state = currentTask.getState();
        switch(state){
              case TTS_DONE_NOK:
                progressLabel.setText(NbBundle.getMessage(TaskCellPanelBase.class, "TaskCellPanelBase.onProgress.doneNOK"));
                break;
                
              // A finish with warnings gets the same text as a plain successful finish.
              case TTS_DONE_OK:
              case TTS_DONE_OK_WARNING:
                progressLabel.setText(NbBundle.getMessage(TaskCellPanelBase.class, "TaskCellPanelBase.onProgress.doneOK"));
                break;
                
              case TTS_IN_PROGRESS:
              case TTS_IN_PROGRESS_WARNING:
                progressLabel.setText(NbBundle.getMessage(TaskCellPanelBase.class, "TaskCellPanelBase.onProgress.running"));
                break;
                
              case TTS_PREVENTED:
                progressLabel.setText(NbBundle.getMessage(TaskCellPanelBase.class, "TaskCellPanelBase.onProgress.prevented"));
                break;
                
              case TTS_ABORTED:
                progressLabel.setText(NbBundle.getMessage(TaskCellPanelBase.class, "TaskCellPanelBase.onProgress.aborted"));
                break;                            
                
              default:
                progressLabel.setText(" "); // space keeps the label's height when empty
                break;
            }
    }
}
