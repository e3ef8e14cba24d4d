/*
 * Exposes a mapping's target channel as an editable string column. The model stores a zero-based
 * mapChannelID. Most buses show it one-based, while FlexRay shows a LoggerChannel label. The
 * editor parses typed text and turns FlexRay labels with an A or B suffix into plain numbers.
 * setValue stores only numbers from 1 to 256 and silently ignores others.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.global.BusID;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class ChannelMappingMappingIDProperty extends PropertySupport.ReadWrite<String> {

  public static final String NAME = "mappingId";
  public static final String DISPLAY_NAME =
      NbBundle.getMessage(
          ChannelMappingMappingIDProperty.class, "ChannelMappingMappingIDProperty.displayColName.text");
  private final Mapping mapping;

  public ChannelMappingMappingIDProperty(Mapping mapping) {

    super(
        "mappingId",
        String.class,
        DISPLAY_NAME,
        DISPLAY_NAME);

    this.mapping = mapping;
    
    // A bus change resets the target to the first channel: "1" parses to 1 and is stored as 0.
    // Failures are swallowed so the listener never throws.
    this.mapping.addPropertyChangeListener(evt -> {
        
        if(evt.getPropertyName().equals("busID")) {

            try {
                
                setValue("1");
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                
            }
        }
    });
  }

  @Override
  public String getValue() throws IllegalAccessException, InvocationTargetException {

    // For example, a stored 4 is shown as "5" on every bus except FlexRay.
    if (this.mapping.getBusID().equals(BusID.FLEX_RAY))
        return LoggerChannel.getFlexRayLabel(this.mapping.getMapChannelID());
    else
        return Integer.toString(this.mapping.getMapChannelID()+1);
  }

  @Override
  public PropertyEditor getPropertyEditor() {

    return new PropertyEditorSupport() {
        
      @Override
      public boolean supportsCustomEditor() {

        return false;
      }

      @Override
      public void setAsText(String channelId) {

        if (mapping.getBusID().equals(BusID.FLEX_RAY)) {
            
            // Rejects text made only of letters, and digits followed by letters from c to z (e.g.
            // "3c"), so only an a or b suffix reaches the parsing below.
            if(channelId.matches("[0-9]*[c-zC-Z]+") || channelId.matches("[a-zA-Z]+"))
                throw new IllegalArgumentException();
            
            try {
                
                Integer.parseInt(channelId);
                // This is PropertyEditorSupport's own setValue, which keeps the text on the
                // editor, not the property's setValue.
                this.setValue(channelId);
            }
            catch(NumberFormatException ex) {
                
                try {
                    
                    // Drops the suffix and doubles the number. "3A" gives 6 minus 1 = 5, and "3B"
                    // gives 6. Empty text fails both parses and ends as IllegalArgumentException.
                    int value = Integer.parseInt(channelId.substring(0, channelId.length()-1))*2;
                    if(channelId.endsWith("a") || channelId.endsWith("A"))
                        value--;
                    
                    this.setValue(Integer.toString(value));
                    return;
                }
                catch(NumberFormatException | StringIndexOutOfBoundsException ex2) {
                    
                    throw new IllegalArgumentException();
                }
            }
        } else {
            
            // Any integer is accepted here; the 1 to 256 range is only enforced in the property's
            // setValue.
            try {
                  
                Integer.parseInt(channelId);
            }
            catch (NumberFormatException ex) {
                
                throw new IllegalArgumentException();
            }
            this.setValue(channelId);
        }
      }
    };
  }
    
  @Override
  public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
      
    // Non-numeric text throws NumberFormatException. An out-of-range value such as "257" leaves
    // the mapping unchanged without an error.
    int val = Integer.parseInt(t);
    if(val >= 1 && val <= 256)
        this.mapping.setMapChannelID(val-1);
  }
}
