/*
 * Keeps a component's titled border in step with a device's number and name. bindDeviceName
 * registers a listener on the device, which sets the title once on creation and again when the
 * name, deviceID or tslOffset changes.
 */
package de.braveto.bpng.client.ccpxcp.view.panels;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

/**
 * Contains bindings for config panels related to {@link AbstractConfigPanelCcpXcp}
 */
@SuppressWarnings("all")
class DevicePanelBindings
{
  private static final Logger LOG = Logger.getLogger(DevicePanelBindings.class.getName());

  /**
   * The bundle path comes from the package, here
   * "de/braveto/bpng/client/ccpxcp/view/panels/Bundle".
   */
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DevicePanelBindings.class.getPackage().getName().replace(".", "/").concat("/Bundle"));


  void bindDeviceName(DeviceConfig device, JComponent component)
  {
    // Only a TitledBorder has a title to update; otherwise no listener is added.
    if (component.getBorder() instanceof TitledBorder) {
      device.addPropertyChangeListener(new DeviceTitleListener(device, component));
    } else {
      LOG.log(Level.WARNING, "component does not have a titled border");
    }
  }

  private static class DeviceTitleListener
      implements PropertyChangeListener
  {
    private final DeviceConfig device;
    private final JComponent component;

    public DeviceTitleListener(DeviceConfig device, JComponent component) {
      this.device = device;
      this.component = component;
      setTitle(device.getDeviceID() + device.getTslOffset(), device.getName());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // Changes to any other property leave the title unchanged.
      switch (evt.getPropertyName()) {
        case "name":
        case "deviceID":
        case "tslOffset":
          setTitle(device.getDeviceID() + device.getTslOffset(), device.getName());
            break;
      }
    }

    /**
     * The shown number is one-based: deviceID 2 with tslOffset 4 gives ecuID 6, and the template
     * receives 7 and the name. The repaint redraws the component with the changed border title.
     */
    private void setTitle(int ecuID, String ecuName)
    {
      ((TitledBorder) component.getBorder()).setTitle(String.format(BUNDLE.getString("ConfigPanelCcpXcpDevice.border.titleTmpl"),
                                                                    ecuID + 1, ecuName));
      component.repaint();
    }
  }
}
