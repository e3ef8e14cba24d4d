/*
 * Validates one channel's database path combo box using the loading state stored in the config,
 * not the path text. A real path that was not found or was invalid produces an info-level problem.
 * The message names the channel by TSL offset plus channel index, together with the bus type.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.configmanager.api.model.BusDBConfig;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class DBPathValidator implements Validator<ComboBoxModel> {

    private final int channelIndex;
    private final BusDBConfig dbConfig;

    public DBPathValidator(BusDBConfig dbConfig, int channelIndex) {
        this.dbConfig = dbConfig;
        this.channelIndex = channelIndex;
    }

    @Override
    public Class modelType() {
        return ComboBoxModel.class;
    }

    /**
     * Channel number shown to the user; for example, a TSL offset of 4 and channel index 1 give 5.
     */
    private int getTSLChannelID() {
        return dbConfig.getTslOffset() + channelIndex;
    }

    @Override
    public void validate(final Problems problems, final String compName, final ComboBoxModel model) {
        final BusDBChannelEntry dbcEntry = dbConfig.getDBChannelEntry(channelIndex);
        final BusDBChannelEntry.LoadingState state = dbcEntry.getState();
        final Object selectedItem = model.getSelectedItem();
        // Adds no message when nothing is selected or when the selected item equals the
        // no-database text.
        if (selectedItem != null && !selectedItem.toString().equals(NbBundle.getMessage(DBPathValidator.class, "STR_NO_DATABASE"))) {
            // UNLOADED and SUCCESS add nothing, and any other state throws, so each new
            // LoadingState value needs its own case here.
            switch (state) {
                case FAILURE_NOT_FOUND:
                    problems.append(NbBundle.getMessage(DBPathValidator.class, "DBCPathValidator.notExisting", getTSLChannelID(), dbConfig.getBusTypeString()), Severity.INFO);
                    break;
                case FAILURE_INVALID:
                    problems.append(NbBundle.getMessage(DBPathValidator.class, "DBCPathValidator.invalid", getTSLChannelID(), dbConfig.getBusTypeString()), Severity.INFO);
                    break;
                case UNLOADED:
                    break;
                case SUCCESS:
                    break;
                default:
                    throw new IllegalStateException("Unknown state: " + state.toString());
            }
        }
    }
}
