/*
 * Second wizard step in which the user picks raw signals of a device from a searchable explorer
 * tree. The tree's children come from RawSignalsNodeFactory over the device's filtered signals.
 * The search field and search button filter the device's raw signals on a SwingWorker, and the
 * device's filter-changed event updates the filtered/total counter. A selection change fills the
 * detail fields from the first selected node, drops nodes whose signal fails validation and fires
 * a change so isValid is rechecked. validate caps selected plus already measured signals at 1000,
 * and storeSettings hands the selection to the wizard descriptor.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Problem;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;

class AddSignalWizardPanel2 implements WizardDescriptor.ValidatingPanel {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AddSignalWizardPanel2.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
	private static final Logger LOG = Logger.getLogger(AddSignalWizardPanel2.class.getName());
	private final ChangeSupport changeSup = new ChangeSupport(this);
	/**
	 * Key under which storeSettings puts the selected Node array into the WizardDescriptor.
	 */
	public static final String PROP_SELECTED_SIGNAL_NODES = "selectedSignalNodes";
	private final AbstractDeviceT deviceT;
	private final ImportWizardAddSignalsPanel component;
	private final RawSignalsNodeFactory factory;

	public AddSignalWizardPanel2(final AbstractDeviceT deviceT, Action finishAction) {
		this.deviceT = deviceT;

		// Visual component implements ExplorerManager.Provider
		component = new ImportWizardAddSignalsPanel();
		// The listeners only touch component and deviceT, so they can be attached before the
		// factory exists.
		initBindings();

		// Keep the explorer context up to date
		factory = new RawSignalsNodeFactory(deviceT, finishAction);
		// Shows the counts once up front, filtered count first and total second, before any filter
		// event arrives.
		component.updateFilteredSignals(deviceT.getFilteredSignal().size(), deviceT.getRawSignal().size());
		// Passing true makes the children compute asynchronously, so the tree may be briefly empty
		// while keys are built.
		component.getExplorerManager().setRootContext(new AbstractNode(Children.create(factory, true)));
		deviceT.addFilterChangedListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// The filter event can fire on the SwingWorker's background thread, because
				// filterRawSignals runs there, so the label update is posted to the event thread.
				EventQueue.invokeLater(new Runnable() {

					@Override
					public void run() {
						component.updateFilteredSignals(deviceT.getFilteredSignal().size(), deviceT.getRawSignal().size());
					}
				});
			}
		});
	}

	@Override
	public final Component getComponent() {
		return component;
	}

	@Override
	public HelpCtx getHelp() {
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	public boolean isValid() {
		// Next or Finish is enabled as soon as one node is selected; the 1000 limit is only
		// enforced in validate, when the user tries to move on.
		return isANodeSelected();
	}

	@Override
	public final void addChangeListener(ChangeListener l) {
		changeSup.addChangeListener(l);
	}

	@Override
	public final void removeChangeListener(ChangeListener l) {
		changeSup.removeChangeListener(l);
	}

	@Override
	public void readSettings(Object settings) {
	}

	/**
	 * The settings object is cast to WizardDescriptor, so this panel only works inside a
	 * WizardDescriptor-driven wizard.
	 */
	@Override
	public void storeSettings(Object settings) {
		((WizardDescriptor) settings).putProperty(PROP_SELECTED_SIGNAL_NODES,
				((ExplorerManager.Provider) component).getExplorerManager().getSelectedNodes());
	}

	@Override
	public void validate() throws WizardValidationException {
		if (tooManyNodesSelected()) {
			// The first text is a fixed English message; the localized text from msgTooManySignals
			// is what the wizard shows.
			throw new WizardValidationException(component, "Too many nodes selected", msgTooManySignals());
		}
	}
	
	/**
	 * Gives an error message which shows the two numbers of signals, the number of the limit and the ones that are currently selected. 
	 * 
	 * @return errortext 
	 */
	private String msgTooManySignals() {
		// Example: with 950 signals already in the measurement and 60 nodes selected, the text is
		// filled with 1000 and 1010.
		return MessageFormat.format(BUNDLE.getString("AddSignalWizardPanel2.tooManySignals"), 1000, signalsSelected());
	}

	private boolean isANodeSelected() {
		return ((ExplorerManager.Provider) component).getExplorerManager().getSelectedNodes().length > 0;
	}

	private boolean tooManyNodesSelected() {
		// Strictly greater: a total of exactly 1000 passes, while 1001 fails.
		return signalsSelected() > 1000;
	}

	/**
	 * 
	 * @return number of currently selected nodes plus the signals already in the measurement.
	 */
	private int signalsSelected() {
		return ((ExplorerManager.Provider) component).getExplorerManager().getSelectedNodes().length 
				+ deviceT.getMeasurement().getSignal().size();
	}

	private void initBindings() {
		component.getExplorerManager().addPropertyChangeListener(new NodeSelectionListener());
		component.getSearchField().addActionListener(new SearchActionListener());
		component.getSearchButton().addActionListener(new SearchActionListener());
	}

	/**
	 * Cursor and progress are switched on before the worker starts; setCursor goes through
	 * invokeLater, so the cursor change lands after the current event finishes.
	 */
	private void filterAsync() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		component.startProgress();
		final SwingWorker worker = new SwingWorker() {

			@Override
			protected Object doInBackground() {
				// The whole search text is the filter; the device then fires its filter-changed
				// listeners, which refresh the tree and the counter.
				deviceT.filterRawSignals(component.getSearchField().getText());
				return Boolean.TRUE;
			}

			@Override
			protected void done() {
				// get rethrows any exception from the filter wrapped in ExecutionException.
				// Failures are only logged, and the finally restores the cursor and stops progress
				// in every case.
				try {
					get();
				} catch (InterruptedException ex) {
					LOG.log(Level.SEVERE, "Filter action failed.", ex);
				} catch (ExecutionException ex) {
					LOG.log(Level.SEVERE, "Filter action failed.", ex);
				} finally {
					setCursor(Cursor.getDefaultCursor());
					component.stopProgress();
				}

			}
		};
		worker.execute();
	}

	void readUserSettings() {
		component.readUserSettings();
	}
	
	void writeUserSettings() {
		component.writeUserSettings();
	}

	/**
	 * Changes the cursor on the Event Dispatch Thread.
	 *
	 * @param cursor
	 */
	private void setCursor(final Cursor cursor) {
		EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				component.setCursor(cursor);
			}
		});
	}

	/**
	 * Can be used to force the panels nodes to revalidate their validity.
	 */
	void updateNodes() {
		// Only direct children of the root that are RawSignalNodes are revalidated; Node.EMPTY
		// placeholders from the factory are skipped.
		for (Node node : component.getExplorerManager().getRootContext().getChildren().getNodes()) {
			if (node instanceof RawSignalNode) {
				((RawSignalNode) node).revalidate();
			}
		}
	}
	
	private class NodeSelectionListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Detail fields and selection filtering react only to selection changes, while the
			// fireChange below runs for every property change of the manager.
			if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
				ExplorerManager expManager = (ExplorerManager) evt.getSource();
				if (expManager.getSelectedNodes().length > 0) {
					// Only the first selected node is shown in the details; the cast relies on
					// each node carrying a RawSignal in its lookup, as RawSignalNode does.
					RawSignal signal = (RawSignal) expManager.getSelectedNodes()[0].getLookup().lookup(RawSignal.class);
					Problem problem = deviceT.validateRawSignal(signal);
					component.getNameField().setText(signal.getName());
					component.getDataType().setText(signal.getDataType().toString());
					component.getLowerBound().setText(Double.toString(signal.getLowerLimit()));
					component.getUpperBound().setText(Double.toString(signal.getUpperLimit()));
					component.getBitMask().setText(signal.getBitMaskString());
					component.getDescriptionArea().setText(signal.getComment());
					component.getUnit().setText(deviceT.getCompuMethodUnit(signal));
					component.getCompuMethod().setText(deviceT.getCompuMethodString(signal));
					component.getMemoryAddress().setText(signal.getEcuAddressHex());
					// The validation label is visible only while the shown signal has a problem,
					// and it takes that problem's severity colour and icon.
					component.getValidationPanel().setVisible(problem != null);
					if (problem != null) {
						component.getValidationPanel().setText(problem.getMessage());
						component.getValidationPanel().setForeground(problem.severity().color());
						component.getValidationPanel().setIcon(problem.severity().icon());
					}
					component.getAddressExt().setText(signal.getEcuAddressExtensionHex());
				}
				// When nodes are dropped, setting the reduced selection triggers this listener
				// again, and that pass finds no invalid node left to remove.
				checkSelectedNodes((Node[]) evt.getNewValue());
			}
			changeSup.fireChange();
		}
	}

	/**
	 * Keeps only nodes whose signal validates without a problem; for example, selecting three
	 * signals with one invalid leaves two selected.
	 */
	void checkSelectedNodes(Node[] newSelectedNodes) {
		List<Node> selectedNodes = new ArrayList<Node>(newSelectedNodes.length);
		for (Node node : newSelectedNodes) {
			RawSignal rawSignal = node.getLookup().lookup(RawSignal.class);
			if (deviceT.validateRawSignal(rawSignal) == null) {
				selectedNodes.add(node);
			}
		}
		try {
			component.getExplorerManager().setSelectedNodes(selectedNodes.toArray(new Node[selectedNodes.size()]));
		} catch (PropertyVetoException ex) {
			LOG.log(Level.FINE, "Selection of nodes was forbidden.", ex);
		}
	}
	
	/**
	 * Reapplies the filter to the current selection, for example after signal validity has
	 * changed.
	 */
	void checkSelectedNodes() {
		checkSelectedNodes(component.getExplorerManager().getSelectedNodes());
	}

	private class SearchActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			filterAsync();
		}
	}
}
