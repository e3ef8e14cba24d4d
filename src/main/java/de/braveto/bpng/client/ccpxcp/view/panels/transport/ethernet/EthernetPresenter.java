/*
 * Connects an EthernetPanel to its EthernetTransport by running the policy hooks once in the
 * constructor. After that it serves the panel, its validation and its name through the Presenter
 * interface.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet;

import de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;

import java.awt.Component;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;

public class EthernetPresenter implements Presenter {

	private final EthernetPanel view;

	public EthernetPresenter(EthernetTransport model, EthernetPanel view,
			EthernetPolicy policy) {
		this.view = view;

		// The hooks run in a fixed order: adjust the view, bind the fields, then attach
		// validators.
		policy.modifyView(view);
		policy.initBindings(model, view);
		policy.initValidators(model, view);
	}

	@Override
	public Problem validateView() {
		return view.performValidation();
	}

	@Override
	public Component getView() {
		return view;
	}

	@Override
	public void addValidationUI(ValidationUI validationUI) {
		view.addValidationUI(validationUI);
	}

	@Override
	public String getDisplayName() {
		// Returns the panel's current name, which is built from the bundle pattern and the
		// protocol name.
		return getView().getName();
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public ValidationGroup getValidationGroup() {
		return view.getValidationGroup();
	}
}
