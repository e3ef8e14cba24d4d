/*
 * One instance serves one check run. addComputationFailed formats one localized line per failed
 * device, turning the numeric error code into text through errorTypeMap, while successes are only
 * logged. showResult joins the collected lines into an HTML bullet list and shows them in a single
 * error dialog, and it shows nothing when no device failed.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * This class collects seed and key computation errors for multiple devices and
 * shows them via {@link #showResult()} to the user. It also maps error codes to
 * error messages.
 */
public class SeedKeyErrors {

    private static final Logger LOG = Logger.getLogger(SeedKeyErrors.class.getName());

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(SeedKeyErrors.class.getPackage().getName()
			.replace(".", "/").concat("/Bundle"));

	/**
	 * Maps codes 0 to 4 and -1 to bundle texts, and is filled anew for each instance in the
	 * constructor.
	 */
	private final HashMap<Integer, String> errorTypeMap;

	private static final int ERROR_TYPE_UNSPECIFIED = -1;

	private final List<String> errorList = new ArrayList<String>();
	
	public SeedKeyErrors() {
        this.errorTypeMap = new HashMap<Integer, String>();
		this.errorTypeMap.put(ERROR_TYPE_UNSPECIFIED, BUNDLE.getString("SeedKeyErrors.unspecifiedError"));
        this.errorTypeMap.put(0, BUNDLE.getString("SeedKeyErrors.couldNotFindDLL"));
        this.errorTypeMap.put(1, BUNDLE.getString("SeedKeyErrors.couldNotLoadDLL"));
        this.errorTypeMap.put(2, BUNDLE.getString("SeedKeyErrors.invalidFunctionName"));
        this.errorTypeMap.put(3, BUNDLE.getString("SeedKeyErrors.invalidFunctionType"));
        this.errorTypeMap.put(4, BUNDLE.getString("SeedKeyErrors.invalidKey"));
	}

	private String getDetailedErrorMsg(int errorType) {
		String result = this.errorTypeMap.get(errorType);
	    // Unknown codes fall back to the unspecified text, so for example code 7 yields the same
	    // message as -1.
	    return result == null ? this.errorTypeMap.get(ERROR_TYPE_UNSPECIFIED) : result;
	}

	public void addComputationFailed(DeviceConfig device, int errorType) {
        LOG.info(String.format("Computation of key from seed failed with error code '%d'", errorType));
		// The bundle pattern receives the device's calibration protocol, its name and the detail
		// text as arguments 0, 1 and 2.
		String message = MessageFormat.format(BUNDLE.getString("SeedKeyErrors.testKeyFailed"),
				device.getCalibrationProtocol(), device.getName(), getDetailedErrorMsg(errorType));
		errorList.add(message);
	}

	public void addComputationFailed(DeviceConfig device) {
		// Used when the computation threw an exception and no error code exists.
		addComputationFailed(device, ERROR_TYPE_UNSPECIFIED);
	}
	
	public void addComputationSuccessful(DeviceConfig device) {
		LOG.log(Level.INFO, String.format("Successfully computed a test key for %s", device.getName()));
	}
	
	public void showResult() {
		if (!errorList.isEmpty()) {
			// The text is wrapped in html tags so that the dialog renders the list items.
			StringBuilder errorResult = new StringBuilder("<html>");
			errorResult.append(BUNDLE.getString("SeedKeyErrors.testSeedAndKeyFailed"));
			errorResult.append("<ul>");
			for (String errorMessage : errorList) {
				errorResult.append("<li>").append(errorMessage).append("</li>");
			}
			errorResult.append("</ul></html>");
			NotifyDescriptor.Message notification = new NotifyDescriptor.Message(errorResult.toString(), NotifyDescriptor.ERROR_MESSAGE);
			DialogDisplayer.getDefault().notify(notification);
		}
	}
}
