/*
 * A read-only NetBeans node property that shows a channel's device label. The constructor copies
 * the package ID and channel number, so later changes to the channel are not seen. Each read asks
 * the default Lookup for the current logger list, gets the display name for that package, and
 * appends the channel suffix.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import org.openide.nodes.PropertySupport;
import org.openide.util.Lookup;

public class DeviceNameProperty extends PropertySupport.ReadOnly<String> {

  public static final String DISPLAY_NAME = "value";

  private final int packageId;
  private final String channelId;

  public DeviceNameProperty(Channel channel, String displayName, String shortDescription) {
    super(DISPLAY_NAME, String.class, displayName, shortDescription);
    this.packageId = channel.getPackageId();
    // Channel IDs count from zero but the label counts from one, so channelID 0 becomes "( #1)"
    // and channelID 3 becomes "( #4)".
    channelId = "( #" + (channel.getChannelID() + 1) + ")";
  }

  @Override
  public boolean canWrite() {
    return false;
  }

  @Override
  public String getValue() throws IllegalAccessException {
    // The default Lookup must hold a CurrentTslLoggerListInterface when this is read. The name is
    // fetched on every call, so a renamed logger shows its new name without the property being
    // rebuilt.
    return new StringBuilder(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(packageId)).append(channelId).toString();
  }

  @Override
  public PropertyEditor getPropertyEditor() {
    // The returned editor turns off the custom editor, so the property sheet offers only the plain
    // text view.
    return new PropertyEditorSupport() {

      @Override
      public boolean supportsCustomEditor() {
        return false;
      }
    };
  }
}
