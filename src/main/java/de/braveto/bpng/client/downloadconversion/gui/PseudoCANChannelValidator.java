/*
 * Checks the CAN channel chosen for an analogue pseudo message. Beyond the non-empty check of the
 * base class, the selected channel must have a CAN database file assigned in the controller's
 * current database properties. If it has none, a fatal problem naming the channel is added.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * Validator for CAN channel in pseudo message generation configuration.
 */
class PseudoCANChannelValidator extends ComboBoxNotEmptyValidator {

    /**
     * Pseudo signal configuration controller.
     */
    final private ConversionOptionsPanelController controller;

    public PseudoCANChannelValidator(final ConversionOptionsPanelController controller) {
        this.controller = controller;
    }

    @Override
    public void validate(final Problems problems, final String name, final ComboBoxModel model) {
        // Comparing the problem count before and after the base check shows whether the base check
        // added a problem.
        final int size = problems.allProblems().size();
        super.validate(problems, name, model);
        final int newSize = problems.allProblems().size();
        if (newSize > size) {
            // Already failed, so no further checks are needed.
            return;
        }
        final String selection = (String) model.getSelectedItem();
        // The combo box shows one-based channel numbers while assignments use zero-based indexes,
        // so the selection "2" gives index 1. The item must be a String holding an integer, or the
        // cast or the parse throws.
        final int index = Integer.parseInt(selection) - 1;
        final long count = controller
                .getCurrentDatabaseProperties()
                .stream()
                .filter(assignement -> assignement.getChannelType().equals(ChannelType.CH_CAN)
                        && assignement.getChannelIndex() == index && assignement.getDatabasePath() != null
                        && !assignement.getDatabasePath().isEmpty()).count();
        // A count of zero means no CAN assignment for this index has a non-null, non-empty
        // database path.
        if (count <= 0) {
            StringBuilder elementPath = new StringBuilder();
            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class,
                    "ConversionOptionsPanel.pseudoMessagePanel.TabConstraints.tabTitle"));
            elementPath.append("/");
            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoMessagePanel.settingsPathAnalogue"));
            elementPath.append(": ");
            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoCANChannelValidator.noDBCSpecified"));
            // The joined resource text serves as a format string, with the selected channel number
            // as its argument.
            problems.add(String.format(elementPath.toString(), selection), Severity.FATAL);
        }
    }
}
