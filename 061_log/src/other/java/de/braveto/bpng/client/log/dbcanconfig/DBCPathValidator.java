/*
 * Checks a channel's database selection in a combo box against the loading state that the
 * controller reports for that channel's DBC entry. An empty selection and the no-database entry
 * are skipped. A missing or invalid file adds an informational problem that names the channel by
 * its TSL number.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.util.CanDBControllerEntry;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class DBCPathValidator implements Validator<ComboBoxModel> {
    private final DBCANConfigFile dBCANConfigFile;
    private final int channelIndex;
    
    public DBCPathValidator(DBCANConfigFile dBCANConfigFile, int channelIndex) {
        this.dBCANConfigFile = dBCANConfigFile;
        this.channelIndex = channelIndex;
    }

    @Override
    public Class modelType() {
        return ComboBoxModel.class;
    }

    /**
     * The channel number shown to users is the file's TSL offset plus the index, so offset 4 and
     * index 1 give channel 5.
     */
    private int getTSLChannelID(){
        return dBCANConfigFile.getTslOffset() + channelIndex;
    }
    
    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        // The state comes from the controller's entry, not from the selected item; the model only
        // decides whether the state is checked at all.
        CanDBControllerEntry dbcEntry = dBCANConfigFile.getCanDBController().getDBCEntry(channelIndex);
        CanDBControllerEntry.LoadingState state = dbcEntry.getState();
        // The field may have no value

        // TODO: shouldn't @NbBundle.Messages be used?
        Object selectedItem = model.getSelectedItem();
        // The match uses the localized label, so the skip works only when the combo box was filled
        // from the same bundle key.
        if (selectedItem == null || selectedItem.toString().equals(NbBundle.getMessage(DBCPathValidator.class, "STR_NO_DATABASE"))) { // ignore no-database entry here
            return;
        }
        switch (state) {
        case UNLOADED:
            break; // Do not report anything
        case SUCCESS:
            break;
        case FAILURE_NOT_FOUND:
            problems.add(NbBundle.getMessage(DBCPathValidator.class, "DBCPathValidator.notExisting", getTSLChannelID()), Severity.INFO);
            break;
        case FAILURE_INVALID:
            problems.add(NbBundle.getMessage(DBCPathValidator.class, "DBCPathValidator.invalid", getTSLChannelID()), Severity.INFO);
            break;
        default:
            throw new IllegalStateException("Unknown state: " + state.toString());
        }
    }

}
