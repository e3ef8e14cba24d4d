/*
 * Looks up the presenter for a log event and returns that presenter's Swing panel, telling the
 * presenter whether its panel was just selected or deselected. Both methods share one container
 * and one properties object, both given to the constructor.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterContainer;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import javax.swing.JPanel;

public class ComplexFilterFilterPanelController {

	private final EventPresenterContainer eventPresenters;
	private final CTProperties ct;
	
	public ComplexFilterFilterPanelController(EventPresenterContainer eventPresenters,
			CTProperties ct) {

		this.eventPresenters = eventPresenters;
		this.ct = ct;
	}

	/**
	 * The presenter is looked up again on every call, and the stored properties are passed with
	 * each lookup.
	 */
	JPanel selectEventPanel(CTEventBase event, CTUIContext context) {
		EventPresenter<CTEventBase> eventPresenter = eventPresenters
				.getEventPresenter(event, context, ct);
		JPanel result = eventPresenter.getEventPanel();
		eventPresenter.onPanelSelected();
		return result;
	}

	/**
	 * Does the same as selectEventPanel, but notifies the presenter of deselection instead.
	 */
	JPanel deselectEventPanel(CTEventBase event, CTUIContext context) {
		EventPresenter<CTEventBase> eventPresenter = eventPresenters
				.getEventPresenter(event, context, ct);
		JPanel result = eventPresenter.getEventPanel();
		eventPresenter.onPanelDeselected();
		return result;
	}
}
