/*
 * Runs a test key computation for the configured devices on a SwingWorker, so the connection calls
 * stay off the event thread. checkSeedKeyConfig starts a worker only when the configuration
 * reports all active. The worker sends a fixed test seed through the logger connection for each
 * device that is both active and seed-and-key enabled, and it collects the outcomes in one
 * SeedKeyErrors. done() then shows any failures from the event thread. waitForWorkerFinished lets
 * package code block until the most recently started worker ends.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.spi.SeedKeyChecker;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public class SeedKeyCheckerImpl implements SeedKeyChecker {
    
    private static final Logger LOG = Logger.getLogger(SeedKeyCheckerImpl.class.getName());
    
    /**
     * The same seed goes to every device; only whether a non-empty key comes back is checked,
     * never the key's value.
     */
    protected static final String TEST_SEED = "68696984";

    /**
     * Holds only the most recent worker; each new check replaces the reference.
     */
    private SwingWorker<SeedKeyErrors, String> worker;
    
    public void checkSeedKeyConfig(LoggerConnectionCCPXCP connection, CCPXCPConfiguration configuration, int packageId) {
        // If not everything is active, no worker starts and the field keeps its previous worker,
        // or null.
        if (configuration.isAllActive()) {
            worker = new ComputeKeyWorker(connection, configuration.getDevice(), packageId);
            worker.execute();
        }        
    }
    
    void waitForWorkerFinished() throws InterruptedException, ExecutionException {
        if (worker != null) {
            // get() blocks until doInBackground ends and rethrows its exception wrapped in an
            // ExecutionException.
            worker.get();
        }
    }
    
    private class ComputeKeyWorker extends SwingWorker<SeedKeyErrors, String> {

        private final LoggerConnectionCCPXCP connection;
        private final List<DeviceConfig> devices;
        private final int packageId;
        
        public ComputeKeyWorker(LoggerConnectionCCPXCP connection, List<DeviceConfig> devices, int packageId) {
            this.connection = connection;
            this.devices = devices;
            this.packageId = packageId;
        }
        
        @Override
        protected SeedKeyErrors doInBackground() throws Exception {
            SeedKeyErrors result = new SeedKeyErrors();
            // Devices are filtered here: of three devices, one inactive and one with seed-and-key
            // off, only one request is sent.
            for (DeviceConfig device : devices) {
                if (device.isActive() && device.isSeedAndKey()) {
                    computeKeyFromSeed(device, result);
                }
            }
            return result;
        }

        @Override
        protected void done() {
            try {
                // done() runs after the background work has finished, so get() returns at once
                // with the collected result.
                SeedKeyErrors seedKeyErrors = get();
                // show the result in a dialog
                seedKeyErrors.showResult();
            } catch (InterruptedException ex) {
                // Both failure kinds are only logged, and no dialog is shown in these cases.
                keyComputationFailed(ex);
            } catch (ExecutionException ex) {
                keyComputationFailed(ex);
            }
        }

        private void keyComputationFailed(Exception ex) {
            LOG.log(Level.SEVERE, "Computation of key for seed failed", ex);
        }
        
        private void computeKeyFromSeed(DeviceConfig device, SeedKeyErrors result) {
            try {
                LOG.info(String.format("Sending CCP/XCP test key for device \"%s\" with ID \"%d\"...", device.getName(), device.getDeviceID()));
                
                String computedKey = connection.computeKeyFromSeed(device.getName(), device.getDeviceID(), device.getSeedKeyPrivilege(), TEST_SEED, packageId);
                // A null or empty key is a failure reported with the connection's own error type
                // code, which SeedKeyErrors turns into a message.
                if (computedKey == null || "".equals(computedKey)) {
                    result.addComputationFailed(device, connection.getSeedKeyErrorType());
                } else {
                    result.addComputationSuccessful(device);
                }
            } catch (Exception ex) {
                // Catching per device keeps the loop going, so one failing device does not stop
                // the others; these are recorded with the unspecified error type.
                LOG.log(Level.SEVERE, "Computation of key for seed failed", ex);
                result.addComputationFailed(device);
            }
        }
    }

}
