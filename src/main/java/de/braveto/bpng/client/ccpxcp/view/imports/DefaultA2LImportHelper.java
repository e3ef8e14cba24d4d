/*
 * Imports devices from an A2L file into the CCP/XCP model and reports the result. importA2L reads
 * the file through the import provider, gives each device its first available transport, and adds
 * each valid device to the model and to the provider's list of currently added devices.
 * importFinished reads that same list to show a no-device notice or an added-devices notice.
 */
package de.braveto.bpng.client.ccpxcp.view.imports;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.io.CcpXcpImportProvider;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceAlreadyExistsException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.ImportValidator;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.openide.util.Lookup;

@SuppressWarnings("all")
class DefaultA2LImportHelper
    extends AbstractA2LImportHelper
{
  private final ConfigurationUIService uiService;

  public DefaultA2LImportHelper(File a2lFile, CCPXCPModel model, ConfigurationUIService uiService) {
    super(a2lFile, model);
    this.uiService = uiService;
  }

  @Override
  protected void importFinished() {
    CcpXcpImportProvider importProvider = Lookup.getDefault().lookup(CcpXcpImportProvider.class);
    List<AbstractDeviceT> newDevices = importProvider.getCurrentlyAddedDevices();

    if (newDevices.isEmpty()) {
      notifications().showNoDeviceFound(a2lFile.getName());
    }
    else {
      // The node of the first added device is the one selected in the configuration UI.
      DeviceConfig device = newDevices.get(0).getDeviceConfig();
      notifications().showNewDeviceAdded(a2lFile.getName(), newDevicesString(newDevices));
      uiService.selectNodeByLookupContent(device);
    }
  }

  /**
   * Builds a comma-separated list of one-based ECU numbers, so devices with IDs 0 and 2 give "ECU
   * #1, ECU #3". No separator follows the entry at index size-1.
   */
  private String newDevicesString(List<AbstractDeviceT> devices) {
    int last = devices.size() - 1, index = 0;
    StringBuilder result = new StringBuilder();
    for (AbstractDeviceT deviceConfig : devices) {
      result.append(String.format("ECU #%d", deviceConfig.getDeviceID() + 1));
      if (index != last)
        result.append(", ");
      ++index;
    }
    return result.toString();
  }

  @Override
  protected ImportInfo importA2L(CcpXcpImportProvider importService) throws DeviceLimitException, IOException {
    ImportInfo info = importService.importA2L(a2lFile, model);
    // the devices read are added with the A2L's first transport (the one the import wizard preselects)
    for (AbstractDeviceT device : info.getImportDevices()) {
      device.setTransport(device.getAvailableTransports().get(0));
      // A new validator built with the model's config version checks each device; a device that
      // fails is neither added to the model nor listed as added.
      if (new ImportValidator(model.getConfigVersion()).validate(device, info)) {
        try {
          model.addDevice(device);
        } catch (DeviceAlreadyExistsException ex) {
          // A duplicate stops the loop as an IOException, so later devices are skipped while
          // earlier ones stay in the model.
          throw new IOException(ex);
        }
        importService.getCurrentlyAddedDevices().add(device);
      }
    }
    return info;
  }

}
