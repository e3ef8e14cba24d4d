/*
 * Menu or toolbar action that asks the SignalService registered in the default Lookup to add
 * signals to a device, optionally for a given Daq, and then selects the nodes of the returned
 * signals. Selecting only happens if setExplorerManager was called before the action fires.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.app.ui.TMExplorerManager;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.ccpxcp.view.common.SignalService;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

import org.openide.util.Lookup;

public final class AddSignalWizardAction extends AbstractAction {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AddSignalWizardAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
	private final CCPXCPModel model;
	private final AbstractDeviceT deviceT;
	private final Daq daq;
	/**
	 * Optional and settable after construction; while null, the action still adds signals but
	 * selects nothing.
	 */
	private TMExplorerManager explorerManager;

	public AddSignalWizardAction(CCPXCPModel model, AbstractDeviceT deviceT) {
		// Without a Daq the service receives null for that argument.
		this(model, deviceT, null);
	}
	
	public AddSignalWizardAction(CCPXCPModel model, AbstractDeviceT deviceT, Daq daq) {
		super(BUNDLE.getString("AddSignalWizardAction.name"));
		this.model = model;
		this.deviceT = deviceT;
		this.daq = daq;
	}

	public void setExplorerManager(TMExplorerManager explorerManager) {
		this.explorerManager = explorerManager;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The service is looked up on each invocation rather than cached, so whichever
		// SignalService is registered at that moment does the work; its returned list is what gets
		// selected below.
		List<SignalT> newSignals = Lookup.getDefault().lookup(SignalService.class).addSignals(deviceT, model, daq);
		if (explorerManager != null) {
			explorerManager.selectNodesByLookupContent(newSignals);
		}
	}
}
