/*
 * Checks one bus's signals in a filter against the signal databases assigned to their channels,
 * and sets each entry's status. For CAN, FlexRay or LIN it resets every entry to OK and looks up
 * the database entry for the entry's channel. A missing one adds a fatal problem and sets ERROR
 * status. Otherwise, for signals taken from a database, each position's message must still contain
 * the signal name; each miss adds an INFO problem and sets INFO status.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.global.BusID;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class SignalToDataBaseValidator implements Validator<TableModel> {

    private final Filter filter;
    private final DBConfigFile dbCANConfigFile;
    /**
     * Selects which of the filter's signal lists is checked; one validator instance covers a
     * single bus.
     */
    private final BusID busId;

    public SignalToDataBaseValidator(Filter filter, DBConfigFile dbCANConfigFile, BusID busId) {
        this.filter = filter;
        this.dbCANConfigFile = dbCANConfigFile;
        this.busId = busId;
    }

    @Override
    public void validate(Problems problems, String compName, TableModel model) {
        List<DBSignalConfigEntry> signals = new ArrayList<>();
        switch (busId) {
            case CAN:
                signals.addAll(filter.getCanSignals());
                break;
            case FLEX_RAY:
                signals.addAll(filter.getFlexRaySignals());
                break;
            case LIN:
                signals.addAll(filter.getLinSignals());
                break;
            default:
                return;    // for analog and digital in msgs there is no related DB, so simply return
        }

        for (DBSignalConfigEntry entry : signals) {
            entry.setStatus(DBSignalConfigEntry.EntryStatus.OK);    // all error states etc. must be reset before all checks
            DBChannelEntryBase dbEntry = null;
            // The database controller is chosen by the entry's own bus; any other bus leaves
            // dbEntry null and is reported as a missing channel.
            switch (entry.getBus()) {
                case BUSID_CAN:
                    dbEntry = dbCANConfigFile.getCanDBController().getDBChannelEntry(entry.getChannel());
                    break;
                case BUSID_FLEXRAY:
                    dbEntry = dbCANConfigFile.getFlexRayDBController().getDBChannelEntry(entry.getChannel());
                    break;
                case BUSID_LIN:
                    dbEntry = dbCANConfigFile.getLinDBController().getDBChannelEntry(entry.getChannel());
                    break;
                default:
                    break;
            }

            if (dbEntry == null) {
                // The message shows channel + 1, so an entry on channel 0 is reported as channel
                // 1.
                problems.append(msgChannelNotFound(entry.getChannel() + 1, entry.getBus().toString()), Severity.FATAL);
                entry.setStatus(DBSignalConfigEntry.EntryStatus.ERROR);
                // Without a database entry the name lookup is skipped, so ERROR is never replaced
                // by INFO.
                continue;
            }

            // Manually defined signals have no database origin and are not looked up.
            if (entry.getDBSignal().isManuallyDefined() == false) {
                DBSignal<PositionField> signal = entry.getDBSignal();
                for (PositionField position : signal.getPositionList()) {
                    // Checked per position, so a signal spread over two messages that both lack it
                    // adds two INFO problems.
                    if (dbEntry.containsSignal(position.getMessage(), entry.getDBSignal().getName()) == false) {
                        problems.append(msgSignalNotFound(entry.getDBSignal().getName(), entry.getBus().toString()), Severity.INFO);
                        entry.setStatus(DBSignalConfigEntry.EntryStatus.INFO);
                    }
                }
            }
        }
    }

    private static String msgChannelNotFound(int channelId, String bus) {
        return NbBundle.getMessage(SignalToDataBaseValidator.class, "SignalToDataBaseValidator.channelNotFound", channelId, bus);
    }

    private static String msgSignalNotFound(String signalName, String bus) {
        return NbBundle.getMessage(SignalToDataBaseValidator.class, "SignalToDataBaseValidator.notFoundInDBSuffix", signalName, bus);
    }

    @Override
    public Class<TableModel> modelType() {
        return TableModel.class;
    }

}
