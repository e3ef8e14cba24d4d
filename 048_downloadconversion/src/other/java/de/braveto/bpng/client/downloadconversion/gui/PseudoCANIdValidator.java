package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBCParser;
import de.braveto.bpng.client.app.validation.HexRangeValidator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.openide.util.Exceptions;

/* The validator will check if the enterred Id is a hex value in the given range and if it is in the DBC file specified for this channel.
 * Also it will check if at least one signal with a length of at least 16 bits exists for this ID. */
class PseudoCANIdValidator extends HexRangeValidator  {
        
        private static final java.util.ResourceBundle BUNDLE = java.util.ResourceBundle.
	            getBundle(PseudoCANIdValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
        private PseudoCANAnanlogComponents components;
        private ConversionOptionsPanelController controller;

        /* It does not make sense to create a DBCParser every time the ID is changed, therefore we keep the DBC parsers inside a static HashMap
         * into which we add a new Parser if necessary. The key is the path to the DBC file. */
        static HashMap<String, DBCParser> dbcMap = new HashMap<>();
        
        public PseudoCANIdValidator(long min, long max, PseudoCANAnanlogComponents comp, ConversionOptionsPanelController controller) {
            super(min, max);
            this.components = comp;
            this.controller = controller;
        }

        
        @Override
        public void validate(Problems problems, String name, String stringVal) {
            
            /* If there are no entries in the ComboBox or the associated Textfield is disabled no PseudoCAN channel will be generated - there is no need to perform the check. */
            if(components.canChannel.getSelectedIndex() == -1 || !components.canId.isEnabled()) return;
            
            int size = problems.allProblems().size();
            super.validate(problems, name, stringVal);
            int newSize = problems.allProblems().size();
            
            /* If the super.validate() created a problem - we just return it, otherwise we perform our check. */
            if(newSize > size) return;
            
            HashMap<Integer, String> dbcProp = controller.getCurrentDBCProperties();
            // Without DBC data, or without a path for the channel, only the hex range check
            // applies.
            if(dbcProp == null) return;
            String index = (String)components.canChannel.getSelectedItem();
            /* -1 is substracted since the channels are listed from 1 in the ComboBox, but are indexed from zero inside hash map. */
            String path = dbcProp.get(Integer.parseInt(index)-1);
            if(path == null || path.isEmpty()) return;
            
            if( !dbcMap.containsKey(path)){
                try {
                    // The parser is stored only after parsing succeeded, so after an IOException
                    // the file is parsed again on the next validation.
                    DBCParser parser = new DBCParser();
                    parser.parseDBCFile(path);
                    dbcMap.put(path, parser);
                }
                catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                    return;
                }
            }

            DBCParser parser = dbcMap.get(path);
            ArrayList<de.braveto.bpng.client.app.util.CanDBMessage> messages = parser.getMessages();
            
            // Only reached after the hex range check has passed, so the text is treated as valid
            // hexadecimal here.
            int enterredId = Integer.parseInt(stringVal, 16);
            CanDBMessage message = null;
            /* At this pont we check if ID is in DBC file. */
            for(int i = 0; i< messages.size(); i++){
                
                // The first message with a matching CAN ID is used.
                if(messages.get(i).getCanID() == enterredId){
                    message = messages.get(i);
                    break;
                }
                
            }
            
            if(message == null){
                problems.add(new Problem(String.format(BUNDLE.getString("ID_NOT_IN_DBC"),Integer.toHexString(enterredId)) , Severity.FATAL));
                return;
            }
            
            ArrayList<CanDBSignal> signals = message.getSignals();
            boolean minLengthSignalFound = false;
            // 16 bits: the message needs at least one signal two bytes long or longer.
            int minLen = 2*Byte.SIZE;
            for(int i = 0; i < signals.size(); i++){
                
                if( signals.get(i).getLength() >= minLen ){
                    minLengthSignalFound = true;
                    break;
                }
                
            }
            
            if(!minLengthSignalFound)
                problems.add(new Problem(String.format(BUNDLE.getString("SIGNAL_WITH_MIN_LENGTH_NOT_FOUND"),Integer.toHexString(enterredId), minLen), Severity.FATAL));

            }
        
    }
