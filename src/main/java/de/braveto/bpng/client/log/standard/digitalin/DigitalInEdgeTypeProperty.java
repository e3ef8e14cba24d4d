/*
 * Exposes the edge type of a DI channel's common settings as an editable table property. It can be
 * edited only while the channel's mode is edge detection. The editor offers the item's edge types
 * as a fixed list of tags, and text is converted back through DigitalInEdgeType.fromString.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.MultiChannelReadWriteProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelCommonInterface;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Property class for the edge type setting
 *
 */
public class DigitalInEdgeTypeProperty extends MultiChannelReadWriteProperty<DigitalInEdgeType> {
    
    /**
     * Matches the "edgeType" column name that DIFolderPanelProvider adds when mode is active.
     */
    public static final String NAME = "edgeType";
    public static final String DISPLAY_NAME = NbBundle.getMessage(DigitalInModeProperty.class, "DigitalInEdgeTypeProperty.name");
    private final DIChannelCommonInterface item;
    
    
    public DigitalInEdgeTypeProperty(DIChannelCommonInterface item) {
        super(NAME, DigitalInEdgeType.class, DISPLAY_NAME, DISPLAY_NAME, item);
        this.item = item;
    }
    
    @Override
    public boolean canWrite(){
        // Gives true only in EDGEDETECTION mode. Changing the mode through DigitalInModeProperty
        // therefore switches this cell between editable and read-only.
        return item.getMode().equals(DigitalInMode.EDGEDETECTION);
    }
    
    @Override
    public DigitalInEdgeType getValue() throws IllegalAccessException, InvocationTargetException {
        return item.getEdgeType();
    }
    
    @Override
    protected boolean isConfigurationProhibited() {
        return false;
    } 

    @Override
    protected void setValueInternal(DigitalInEdgeType t) {
        item.setEdgeType(t);
    }

    @Override
    protected String getSelectedValueName(DigitalInEdgeType value) {
        return value.toString();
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
                for(DigitalInEdgeType edgeType : item.getEdgeTypes()) {
                    result.add(edgeType.toString());
                }
                return result;
            }
            
            @Override
            public String getAsText(){
                return item.getEdgeType().toString();
            }
            
            @Override
            public void setAsText(String modeStr) {
                // Text that fromString cannot map gives IllegalArgumentException, the standard
                // PropertyEditor way to reject input. A known type is passed to setValue as the
                // enum itself.
                DigitalInEdgeType edgeType = DigitalInEdgeType.fromString(modeStr);
                if(edgeType != null){
                    setValue(edgeType);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }
}
