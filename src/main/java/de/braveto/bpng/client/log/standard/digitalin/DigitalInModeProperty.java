/*
 * Exposes a DI channel's mode as a String property. The value is read as the mode's toString form
 * and written back through DigitalInMode.fromString. The editor offers the item's mode types as
 * tags and rejects text that fromString cannot map. The chosen mode decides whether the edge type
 * and sampling interval properties are writable.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.MultiChannelReadWriteProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelCommonInterface;
import de.braveto.bpng.client.log.global.DigitalInMode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Property for the mode settings of the DI channel
 *
 */
public class DigitalInModeProperty extends MultiChannelReadWriteProperty<String> {
    
    /**
     * Matches the "mode" column name used by DIFolderPanelProvider.
     */
    public static final String NAME = "mode";
    public static final String DISPLAY_NAME = NbBundle.getMessage(DigitalInModeProperty.class, "DigitalInModeProperty.name");
    private final DIChannelCommonInterface item;
    
    
    public DigitalInModeProperty(DIChannelCommonInterface item) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME, item);
        this.item = item;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The property type is String, so the enum is shown as text here and turned back into a
        // mode in setValueInternal.
        return item.getMode().toString();
    }

    @Override
    protected boolean isConfigurationProhibited() {
        return false;
    } 

    @Override
    protected void setValueInternal(String t) {
        // The text was already checked by setAsText to map to a mode before it reaches this point.
        item.setMode(DigitalInMode.fromString(t));
    }

    @Override
    protected String getSelectedValueName(String value) {
        return value;
    }
    
    @Override
    protected MultiChannelReadWritePropertyEditor createMultiChannelReadWritePropertyEditor() {
        return new MultiChannelReadWritePropertyEditor() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
            
            @Override
            public String[] getTags() {
                List<String> modeList = getModeList();
                return modeList.toArray(new String[modeList.size()]);
            }
            
            private List<String> getModeList(){
                List<String> result = new ArrayList<>();
                for(DigitalInMode mode : item.getModeTypes()) {
                    result.add(mode.toString());
                }
                return result;
            }
            
            @Override
            public String getAsText(){
                return item.getMode().toString();
            }
            
            @Override
            public void setAsText(String modeStr) {
                // The mode is parsed only to validate the text. Unlike the edge type editor, the
                // original string is passed to setValue and parsed again in setValueInternal.
                DigitalInMode mode = DigitalInMode.fromString(modeStr);
                if(mode != null){
                    setValue(modeStr);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }
}
