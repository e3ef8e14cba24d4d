/*
 * Flags a fatal problem when the combo box's selected item is judged an invalid network path by
 * CommonFunctions.isInvalidNetworkPath, with false passed as its second argument, and takes the
 * message text from the class's resource bundle.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ValidNetworkPathValidator implements Validator<ComboBoxModel> {


    public Class modelType() {
        return ComboBoxModel.class;
    }

    
    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
            
            Object selectedItem = model.getSelectedItem();
            // An empty selection (null) adds no problem.
            if(selectedItem != null && CommonFunctions.isInvalidNetworkPath( ((String)selectedItem), false)) {
                problems.append(NbBundle.getMessage(ValidNetworkPathValidator.class, "ValidNetworkPathValidator.invalidNetworkPath.text"), Severity.FATAL);
            }
        
    }


    
}
