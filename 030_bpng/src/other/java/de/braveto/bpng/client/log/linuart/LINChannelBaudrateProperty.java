package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.LINChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Sheet property exposing the channel baudrate as a string; reads and writes go straight to the
 * channel with no copy held here.
 */
class LINChannelBaudrateProperty extends PropertySupport.ReadWrite<String> {

  /**
   * LIN channel for which the baudrate can be configured
   */
  private final LINChannel linChannel;
  
  /**
   * Constructor
   * @param linChannel LIN channel for which the baudrate can be configured
   * @param displayName property name
   * @param shortDescription property tooltip
   */
  public LINChannelBaudrateProperty(LINChannel linChannel, String displayName, String shortDescription) {
    super("baudrate", String.class, displayName, shortDescription);
    this.linChannel = linChannel;
  }

  @Override
  public String getValue() throws IllegalAccessException, InvocationTargetException {
    return linChannel.getBaudrate();
  }

  @Override
  public PropertyEditor getPropertyEditor() {

    return new PropertyEditorSupport() {
      @Override
      public boolean supportsCustomEditor() {
        return false;
      }

      @Override
      public String[] getTags() {
        // Offers the channel's allowed baudrates as a drop-down; an empty list gives an empty
        // choice.
        return (String[]) linChannel.getBaudrateListSimple().toArray(new String[linChannel.getBaudrateListSimple().size()]);
      }

      @Override
      public void setAsText(String baudrate) {
        // For non-String values you must parse the text here
        if (linChannel.getBaudrateListSimple().contains(baudrate)) {
          // Only values from the allowed list are stored; any other text is rejected with
          // IllegalArgumentException so the sheet keeps the old value.
          setValue(baudrate);
        }
        else throw new IllegalArgumentException();
      }
    };
  }

  @Override
  public void setValue(String baudrate) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    linChannel.setBaudrate(baudrate);
  }
}
