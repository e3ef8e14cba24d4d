/*
 * Checks the database file chosen in a combo box for one bus channel against the loading state
 * stored in that channel's database entry, and reports the result through the NetBeans validation
 * framework. The configuration and channel index are fixed at construction. Each validate call
 * reads the entry's state and the combo box selection. A missing, invalid or over-limit database
 * adds a localized message that names the channel and bus type.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class DBPathValidator implements Validator<ComboBoxModel> {

    private final int channelIndex;
    private final BusDBConfig dbConfig;

    /**
     * Ctor.
     *
     * @param dbConfig A non-null {@link BusDBConfig}
     * @param channelIndex The channel index
     */
    public DBPathValidator(BusDBConfig dbConfig, int channelIndex) {
        this.dbConfig = dbConfig;
        this.channelIndex = channelIndex;
    }

    /**
     * Tells the validation framework which model type this validator accepts.
     */
    public Class modelType() {
        return ComboBoxModel.class;
    }

    /**
     * Gets the user-visible channel ID.
     *
     * 1-based, descriptive channel ID string, e.g. "#1" or a FlexRay label.
     *
     * @return A String containing the user-visible channel ID
     */
    private String getChannelString() {
        // FlexRay labels are looked up by a zero-based index, so one is subtracted. With offset 2
        // and channel index 1, FlexRay gets the label for index 2 and other buses get "#3".
        if (dbConfig.getBusTypeString().equals(BusId.BUSID_FLEXRAY.toString())) {
            return LoggerChannel.getFlexRayLabel(dbConfig.getTslOffset() + channelIndex - 1);
        } else {
            return "#" + (dbConfig.getTslOffset() + channelIndex);
        }
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {

        BusDBChannelEntry dbcEntry = dbConfig.getDBChannelEntry(channelIndex);

        BusDBChannelEntry.LoadingState state = dbcEntry.getState();

        Object selectedItem = model.getSelectedItem();

        // A null selection or the "don't use" entry, matched case-insensitively, adds no problem
        // whatever the state is.
        if (selectedItem != null && !selectedItem.toString().equalsIgnoreCase(DBChannelEntryBase.getDontUseDBString())) {

            switch (state) {
                // An unloaded or successfully loaded database is not reported.
                case UNLOADED:
                case SUCCESS:
                    break;
                case FAILURE_NOT_FOUND:
                    problems.append(NbBundle.getMessage(DBPathValidator.class,
                            "DBPathValidator.notExisting",
                            getChannelString(), dbConfig.getBusTypeString()),
                            Severity.INFO);
                    break;
                // Only this case adds the entry's detailed error text, and it is raised at warning
                // severity rather than info.
                case FAILURE_INVALID:
                    problems.append(NbBundle.getMessage(DBPathValidator.class,
                            "DBPathValidator.invalid",
                            getChannelString(), dbConfig.getBusTypeString(), dbcEntry.getDetailedErrorMessage()),
                            Severity.WARNING);
                    break;
                case SIGNAL_LIMIT:
                    problems.append(NbBundle.getMessage(DBPathValidator.class,
                            "DBPathValidator.limit",
                            getChannelString(), dbConfig.getBusTypeString()),
                            Severity.INFO);
                    break;
                // Any state not listed here throws, so a new loading state must get its own case.
                default:
                    throw new IllegalStateException("Unknown state: " + state.toString());
            }
        }
    }
}
