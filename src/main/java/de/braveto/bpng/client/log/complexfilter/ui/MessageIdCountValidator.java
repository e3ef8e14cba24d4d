/*
 * Checks that a filter saved in MDF format stays within 255 distinct message identifiers. When the
 * format combo box shows MDF, it collects the CAN IDs, LIN IDs and FlexRay slots from the position
 * lists of the filter's own signals and of its action's signals. It adds one problem if the three
 * distinct counts together exceed 255. For any other format nothing is checked.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.log.complexfilter.model.FileFormat;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class MessageIdCountValidator implements Validator<TableModel> {

    /**
     * Read on every validation, so the check follows the format selected at that moment.
     */
    private final JComboBox<FileFormat> formatComboBox;
    private final Filter filter;

    public MessageIdCountValidator(JComboBox<FileFormat> formatComboBox, Filter filter) {
        this.formatComboBox = formatComboBox;
        this.filter = filter;
    }

    @Override
    public void validate(Problems problems, String compName, TableModel model) {
        if (formatComboBox.getSelectedItem().equals(FileFormat.MDF)) {
            // A set counts each ID once, so two signals in the same CAN frame, or one signal in
            // both the filter and its action, add a single ID.
            Set<Integer> canIds = new HashSet<>();
            for (DBSignalConfigEntry<CanDBSignal> e : filter.getCanSignals()) {
                for (CanPositionField position : e.getDBSignal().getPositionList()) {
                    canIds.add(position.getCanID());
                }
            }

            for (DBSignalConfigEntry<CanDBSignal> e : filter.getAction().getCanSignals()) {
                for (CanPositionField position : e.getDBSignal().getPositionList()) {
                    canIds.add(position.getCanID());
                }
            }

            Set<Integer> linIds = new HashSet<>();
            for (DBSignalConfigEntry<LinDBSignal> e : filter.getLinSignals()) {
                for (LinPositionField position : e.getDBSignal().getPositionList()) {
                    linIds.add(position.getLinID());
                }
            }

            for (DBSignalConfigEntry<LinDBSignal> e : filter.getAction().getLinSignals()) {
                for (LinPositionField position : e.getDBSignal().getPositionList()) {
                    linIds.add(position.getLinID());
                }
            }

            // FlexRay messages are counted by slot number.
            Set<Integer> flexRayIds = new HashSet<>();
            for (DBSignalConfigEntry<FlexRayDBSignal> e : filter.getFlexRaySignals()) {
                for (FlexRayPositionField position : e.getDBSignal().getPositionList()) {
                    flexRayIds.add(position.getSlot());
                }
            }

            for (DBSignalConfigEntry<FlexRayDBSignal> e : filter.getAction().getFlexRaySignals()) {
                for (FlexRayPositionField position : e.getDBSignal().getPositionList()) {
                    flexRayIds.add(position.getSlot());
                }
            }

            // Example: 200 CAN IDs, 50 LIN IDs and 6 FlexRay slots give 256, which exceeds 255 and
            // adds one problem, while a total of exactly 255 passes. Counts are kept per bus, so
            // CAN ID 5 and LIN ID 5 count as two.
            if (canIds.size() + linIds.size() + flexRayIds.size() > 255) {
                problems.add(NbBundle.getMessage(MessageIdCountValidator.class, "mdfMaxDifferentSignalIdCountReached", canIds.size()));
            }
        }
    }

    @Override
    public Class<TableModel> modelType() {
        return TableModel.class;
    }

}
