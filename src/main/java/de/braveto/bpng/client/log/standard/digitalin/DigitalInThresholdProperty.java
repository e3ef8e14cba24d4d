/*
 * Exposes a DI channel's threshold as a decimal string property. It is editable only when the
 * allowed threshold interval spans more than one value. The editor checks typed text against the
 * interval bounds. If the text cannot be parsed or lies outside the interval, an error dialog
 * naming both bounds appears instead of an exception.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.MultiChannelReadWriteProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelCommonInterface;

import java.lang.reflect.InvocationTargetException;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Property for the threshold settings
 *
 */
public class DigitalInThresholdProperty extends MultiChannelReadWriteProperty<String> {
    
    /**
     * Matches the "threshold" column name used by DIFolderPanelProvider.
     */
    public static final String NAME = "threshold";
    public static final String DISPLAY_NAME = NbBundle.getMessage(DigitalInModeProperty.class, "DigitalInThresholdProperty.name");
    private final DIChannelCommonInterface item;
    
    
    public DigitalInThresholdProperty(DIChannelCommonInterface item) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME, item);
        this.item = item;
    }
    
    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return Integer.toString(item.getThreshold());
    }
    
    @Override
    public boolean canWrite(){
        // Both bounds are cast to Long. Equal bounds, for example 5 and 5, leave exactly one
        // allowed value, so writing is refused.
        return ((Long) item.getThresholdInterval().getLowerBound())
                .compareTo((Long) item.getThresholdInterval().getUpperBound()) != 0;
    }
    
    @Override
    protected boolean isConfigurationProhibited() {
        return false;
    } 

    @Override
    protected void setValueInternal(String t) {
        // Integer.decode also accepts hex and octal forms, so "0x10" is stored as 16.
        item.setThreshold(Integer.decode(t));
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
            public void setAsText(String offset) {
                try {
                    // The comparison is textual. "0x10" against a shown "16" is not equal, so it
                    // continues to the range check.
                    if(offset.equals(getValue())) {
                        return;
                    }
                    
                    // An out-of-range value is raised as NumberFormatException so it shares the
                    // catch below with unparsable text. For example, with bounds 0 to 100, "150"
                    // shows the range dialog and leaves the value unchanged.
                    if((Integer.decode(offset) < (Long) item.getThresholdInterval().getLowerBound()) || 
                       (Long.decode(offset) > (Long) item.getThresholdInterval().getUpperBound())) {
                        throw new NumberFormatException();
                    }
                    setValue(offset);
                } catch (NumberFormatException nEx) {
                    NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(
                            NbBundle.getMessage(
                                    DigitalInThresholdProperty.class, 
                                    "DigitalInThresholdProperty.range.error",
                                    item.getThresholdInterval().getLowerBound(),
                                    item.getThresholdInterval().getUpperBound())
                            , NotifyDescriptor.ERROR_MESSAGE);
                    DialogDisplayer.getDefault().notify(errorMessage);
                }
            }
        };
    }
}
