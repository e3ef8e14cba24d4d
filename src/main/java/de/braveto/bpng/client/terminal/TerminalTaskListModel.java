/*
 * Backs a Swing list of terminal task properties kept in display order. moveUp and moveDown shift
 * one entry by a single position, then renumber every entry's order index to match its list
 * position; setActiveState toggles the active flag by task type and notifies listeners.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

public class TerminalTaskListModel extends AbstractListModel {

    private ArrayList<TerminalTaskProperties> allTasks;

    /**
     * Keeps the caller's list itself, so reordering here also reorders that list.
     */
    public TerminalTaskListModel(ArrayList<TerminalTaskProperties> taskProps) {
        allTasks = taskProps;
    }

    @Override
    public int getSize() {
        return allTasks.size();
    }

    @Override
    public Object getElementAt(int index) {
        return allTasks.get(index);
    }

    public List<TerminalTaskProperties> getAll() {
        return allTasks;
    }

    public void setActiveState(TerminalTask.Type type, boolean active) {
        for (int i = 0; i < allTasks.size(); i++) {
            TerminalTaskProperties t = allTasks.get(i);
            if (t.getTaskType().equals(type)) {
                boolean oldVal = t.isActive();
                t.setActive(active);
                // Fires only on a real change, so re-setting an active task active notifies
                // nobody.
                if (oldVal != active) {
                    fireContentsChanged(this, i, i);
                }
            }
        }

    }

    public void moveDown(int index) {
        // The last entry cannot move down; e.g. with 4 entries, index 3 returns unchanged.
        if (index >= allTasks.size() - 1) {
            return;
        }
        TerminalTaskProperties prop = allTasks.remove(index);
        prop.setOrderIndex(index + 1);
        allTasks.add(index + 1, prop);
        // Renumbering overwrites the index set above; moving index 1 of 3 down leaves indices 0,
        // 1, 2 matching positions.
        updateAllOrderIndices();
        fireContentsChanged(this, 0, allTasks.size());
    }

    public void moveUp(int index) {
        if (index == 0) {
            return;
        }
        TerminalTaskProperties prop = allTasks.remove(index);
        prop.setOrderIndex(index - 1);
        allTasks.add(index - 1, prop);
        updateAllOrderIndices();
        fireContentsChanged(this, 0, allTasks.size());
    }

    private void updateAllOrderIndices() {
        for (int i = 0; i < allTasks.size(); i++) {
            TerminalTaskProperties prop = allTasks.get(i);
            prop.setOrderIndex(i);
        }
    }

}
