package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;

import java.util.HashMap;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;

/* The validator will check if at least one option is selected in the ComboBox and if a DBC file is specified for the selected channel. */
class PseudoCANChannelValidator extends ComboBoxNotEmptyValidator{
	
	private static final java.util.ResourceBundle BUNDLE = java.util.ResourceBundle.
	            getBundle(PseudoCANChannelValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
        PseudoCANAnanlogComponents components;
        private final ConversionOptionsPanelController controller;
        
        /**
         * The components reference is stored but not read by validate.
         */
        public PseudoCANChannelValidator(PseudoCANAnanlogComponents comp,ConversionOptionsPanelController controller){
            this.components = comp;
            this.controller = controller;
        }

        @Override
        public void validate(Problems problems, String name, ComboBoxModel model) {
           
            // Counts problems before and after the base check to find out whether the base check
            // reported anything new.
            int size = problems.allProblems().size();
            super.validate(problems, name, model);
            int newSize = problems.allProblems().size();
            
            /* If the super.validate() created a problem - we just return it, otherwise we perform our check. */
            if(newSize > size) return;
            
            // Assumes the selected item is a decimal number string; any other item throws
            // NumberFormatException.
            String selection = (String)model.getSelectedItem();
            /* -1 is substracted since the channels are listed from 1 in the ComboBox, but are indexed from zero inside hash map. */
            int index = Integer.parseInt(selection)-1;
            HashMap<Integer, String> dbcProp = controller.getCurrentDBCProperties();
            // When no DBC properties are loaded the channel is accepted as is.
            if(dbcProp != null){
                
                String dbcFilePath = dbcProp.get(index);
                // A channel with no entry, or with an empty path, is reported as fatal.
                if(!dbcProp.containsKey(index) || dbcFilePath.isEmpty()){
                    problems.add(String.format(BUNDLE.getString("PseudoCANChannelValidator.noDBCSpecified"), selection), Severity.FATAL);
                }
            }            
        }
        
    }
