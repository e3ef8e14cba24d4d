package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Toggles the selection state of the event in the lead selected row
 * whenever the table selection changes.
 */
public class EventSelectionListener implements ListSelectionListener{

    EventTableModel model;

    public EventSelectionListener(EventTableModel eventTableModel) {
        this.model = eventTableModel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e){
        if(e.getValueIsAdjusting()){
            return;
        }

        // Only the lead selected index is toggled; a range change affecting several rows flips
        // just that one.
        int row = e.getFirstIndex();
        if(e.getSource() instanceof ListSelectionModel){
            row = ((ListSelectionModel) e.getSource()).getLeadSelectionIndex();
        }
        if(row < 0){
            return;
        }
        // Column 1 must hold an EventListEntry, otherwise the cast fails.
        EventListEntry event = (EventListEntry) model.getValueAt(row, 1);
        model.setSelected(row, !event.isSelected());
    }

}
