/*
 * Table model for TMP request entries, with action, local timestamp, result and parameter columns;
 * the action is the display label of the request's message ID. When there are no entries it shows
 * a single placeholder row whose first cell holds a localized no-actions text.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.accessdatabase.TMPRequestEntry;

import java.util.List;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

public class TMPRequestTableModel extends DefaultBugReporterTableModel<TMPRequestEntry> {

    @FunctionalInterface
    private interface TMPRequestValueGetter extends ValueGetter<TMPRequestEntry> {
    }

    public TMPRequestTableModel(List<TMPRequestEntry> tmpRequestList) {
        super(tmpRequestList);
    }

    @Override
    protected void initializeColumns() throws MissingResourceException {
        // getTMPMessageID must not return null, or this getter throws on getDisplayLabel.
        addColumn(new Tuple<>(NbBundle.getMessage(TMPRequestTableModel.class, "TMPRequestTableModel.column.action"), 
                (TMPRequestValueGetter) request -> request.getTMPMessageID().getDisplayLabel()));
        addColumn(new Tuple<>(NbBundle.getMessage(TMPRequestTableModel.class, "TMPRequestTableModel.column.timestamp"), 
                (TMPRequestValueGetter) request -> getLocalTimeStamp(request.getTimeZone(), request.getTimeStamp())));
        addColumn(new Tuple<>(NbBundle.getMessage(TMPRequestTableModel.class, "TMPRequestTableModel.column.result"), 
                (TMPRequestValueGetter) request -> request.getResult()));
        addColumn(new Tuple<>(NbBundle.getMessage(TMPRequestTableModel.class, "TMPRequestTableModel.column.parameter"), 
                (TMPRequestValueGetter) request -> request.getParameter()));
    }

    @Override
    public int getRowCount() {
        // show at least the "no actions" row
        return ((null != getCurrentEntries()) && (!getCurrentEntries().isEmpty())) ? super.getRowCount() : 1;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Trace for an empty list: row 0, column 0 returns the placeholder text. Columns 1 to 3
        // fall through to the base, whose row-less-than-size check (0 < 0) fails, so they return
        // null.
        if (getCurrentEntries().isEmpty() && (column == 0)) {
            return NbBundle.getMessage(TMPRequestTableModel.class, "TMPRequestTableModel.noActions");
        }
        return super.getValueAt(row, column);
    }
}
