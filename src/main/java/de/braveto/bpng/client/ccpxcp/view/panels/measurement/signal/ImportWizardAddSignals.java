/*
 * Wizard step where the user picks raw signals of a device from a node tree, can filter the list
 * by search text in the background, and sees the details of the first selected signal.
 * readSettings takes the device, loader strategy and finish action from the descriptor and builds
 * the tree. storeSettings writes back the device and the current explorer selection. Each
 * selection change drops nodes whose signal the device rejects and fires a change event, so the
 * wizard re-checks isValid. validate rejects the step when the already measured signals plus the
 * selection exceed 1000.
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
import org.openide.util.NbBundle;

class ImportWizardAddSignals implements WizardDescriptor.ValidatingPanel<WizardDescriptor> {

	private static final Logger LOG = Logger.getLogger(ImportWizardAddSignals.class.getName());

	private final ChangeSupport changeSup = new ChangeSupport(this);

	private AbstractDeviceT deviceT;

	/**
	 * The visual component that displays this panel. If you need to access the
	 * component from this class, just use getComponent().
	 */
	private final ImportWizardAddSignalsPanel component = new ImportWizardAddSignalsPanel();

	/**
	 * Built in readSettings from the device and the finish action; it supplies the children of the
	 * root node.
	 */
	private RawSignalsNodeFactory factory;

	private A2LLoaderStrategy loader;

	public ImportWizardAddSignals() {
		
	}

	/**
	 * Get the visual component for the panel.
	 *
	 * @return component the UI component of this wizard panel
	 */
	@Override
	public final Component getComponent() {
		return this.component;
	}

	@Override
	public HelpCtx getHelp() {
		return HelpCtx.DEFAULT_HELP;
	}

	/**
	 * When the loader does not require a selection, the step is valid even with nothing selected.
	 */
	@Override
	public boolean isValid() {
		// The user has to pick at least one signal if the loader asks for a selection
		if (loader.userShouldSelectSignals()) {
			return isANodeSelected();
		}
		return true;
	}

	@Override
	public final void addChangeListener(final ChangeListener listener) {
		this.changeSup.addChangeListener(listener);
	}

	@Override
	public final void removeChangeListener(final ChangeListener listener) {
		this.changeSup.removeChangeListener(listener);
	}

	// You can use a settings object to keep track of state. Normally the
	// settings object will be the WizardDescriptor, so you can use
	// WizardDescriptor.getProperty & putProperty to store information
	// entered by the user.
	// Sets up the wizard based on user choices
	@Override
	public void readSettings(final WizardDescriptor settings) {
		this.deviceT = AddSignalWizardSettings.getDevice(settings);
		this.loader = AddSignalWizardSettings.getA2LLoaderStrategy(settings);
		final Action finishAction = AddSignalWizardSettings.getFinishAction(settings);
		// Everything below needs a device; without one, the tree, bindings and filter listener are
		// left as they were.
		if (this.deviceT != null) {
			initBindings();
			this.factory = new RawSignalsNodeFactory(this.deviceT, finishAction);
			component.updateFilteredSignals(this.deviceT.getFilteredSignal().size(), this.deviceT.getRawSignal().size());
			// Passing true to Children.create builds the child nodes in the background, so the
			// tree fills in after this returns.
			this.component.getExplorerManager().setRootContext(new AbstractNode(Children.create(this.factory, true)));
			this.deviceT.addFilterChangedListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					// The filtered/total count label is always updated on the event dispatch
					// thread, whichever thread reports the filter change.
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							component.updateFilteredSignals(deviceT.getFilteredSignal().size(), deviceT.getRawSignal().size());
						}
					});
				}
			});
		}
	}

	// you are about to hop to the next panel; store the settings
	@Override
	public void storeSettings(final WizardDescriptor settings) {
		AddSignalWizardSettings.setDevice(settings, this.deviceT);
		// The stored selection is the explorer's current one, which checkSelectedNodes has already
		// pruned of nodes the device rejects.
		AddSignalWizardSettings.setSelectedSignalNodes(settings, ((ExplorerManager.Provider) this.component).getExplorerManager().getSelectedNodes());
	}

	@Override
	public void validate() throws WizardValidationException {
		if (tooManyNodesSelected()) {
			throw new WizardValidationException(this.component, "Too many nodes selected", msgTooManySignals());
		}
	}

	private String msgTooManySignals() {
		return MessageFormat.format(NbBundle.getMessage(ImportWizardAddSignals.class, "ImportWizardAddSignals.tooManySignals"), 1000, signalsSelected());
	}

	private boolean isANodeSelected() {
		return ((ExplorerManager.Provider) this.component).getExplorerManager().getSelectedNodes().length > 0;
	}

	private boolean tooManyNodesSelected() {
		return signalsSelected() > 1000;
	}

	/**
	 * Each selected node counts as one, whatever its type, on top of the signals already in the
	 * measurement; for example, 990 existing and 11 selected gives 1001, and validate fails.
	 */
	private int signalsSelected() {
		return ((ExplorerManager.Provider) this.component).getExplorerManager().getSelectedNodes().length + deviceT.getMeasurement().getSignal().size();
	}

	private void initBindings() {
		component.getExplorerManager().addPropertyChangeListener(new NodeSelectionListener());
		component.getSearchField().addActionListener(new SearchActionListener());
		component.getSearchButton().addActionListener(new SearchActionListener());
	}

	/**
	 * Shows the wait cursor and progress indicator, runs the device's filter with the search text
	 * on a worker thread, and restores both in done whether the filter succeeded or failed.
	 */
	private void filterAsync() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		component.startProgress();
		final SwingWorker worker = new SwingWorker() {
			@Override
			protected Object doInBackground() {
				deviceT.filterRawSignals(component.getSearchField().getText());
				return Boolean.TRUE;
			}

			@Override
			protected void done() {
				// get rethrows any exception from doInBackground wrapped in ExecutionException; it
				// is logged here instead of propagating, and the finally block still resets the
				// UI.
				try {
					get();
				}
				catch (InterruptedException | ExecutionException ex) {
					LOG.log(Level.SEVERE, "Filter action failed.", ex);
				}
				finally {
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

	private class SearchActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent event) {
			filterAsync();
		}
	}

	private class NodeSelectionListener implements PropertyChangeListener {

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			if ("selectedNodes".equals(evt.getPropertyName())) {
				final ExplorerManager expManager = (ExplorerManager) evt.getSource();
				if (expManager.getSelectedNodes().length > 0) {
					// Fields are filled only when the first node carries a RawSignal; otherwise
					// they keep their previous text.
					final RawSignal signal = ((RawSignal) expManager.getSelectedNodes()[0].getLookup().lookup(RawSignal.class));
					final Problem problem = deviceT.validateRawSignal(signal);
					if (signal != null) {
						component.getNameField().setText(signal.getName());
						component.getDataType().setText(signal.getDataType().toString());
						component.getLowerBound().setText(Double.toString(signal.getLowerLimit()));
						component.getUpperBound().setText(Double.toString(signal.getUpperLimit()));
						component.getBitMask().setText(signal.getBitMaskString());
						component.getDescriptionArea().setText(signal.getComment());

						component.getUnit().setText(deviceT.getCompuMethodUnit(signal));

						component.getCompuMethod().setText(deviceT.getCompuMethodString(signal));
						component.getMemoryAddress().setText(signal.getEcuAddressHex());

						component.getValidationPanel().setVisible(problem != null);
						if (problem != null) {
							component.getValidationPanel().setText(problem.getMessage());
							component.getValidationPanel().setForeground(problem.severity().color());
							component.getValidationPanel().setIcon(problem.severity().icon());
						}
						component.getAddressExt().setText(signal.getEcuAddressExtensionHex());
					}
				}
				// Prunes the new selection down to nodes whose signal the device accepts.
				checkSelectedNodes((Node[]) evt.getNewValue());
			}

			// Fired for every property change of the explorer manager, not only selection changes,
			// so the wizard re-runs isValid.
			changeSup.fireChange();
		}
	}

	/**
	 * A node is kept only when validateRawSignal returns no problem; for example, selecting three
	 * nodes where one is rejected leaves two selected. If the new selection is vetoed, that is
	 * logged at FINE and the explorer's selection is left unchanged.
	 */
	void checkSelectedNodes(final Node[] nodes) {
		final List<Node> selectedNodes = new ArrayList<>(nodes.length);
		for (final Node node : nodes) {
			final RawSignal rawSignal = (RawSignal) node.getLookup().lookup(RawSignal.class);
			if (this.deviceT.validateRawSignal(rawSignal) == null) {
				selectedNodes.add(node);
			}
		}
		try {
			this.component.getExplorerManager().setSelectedNodes(selectedNodes.toArray(new Node[selectedNodes.size()]));
		} catch (PropertyVetoException ex) {
			LOG.log(Level.FINE, "Selection of nodes was forbidden.", ex);
		}
	}

	void checkSelectedNodes() {
		this.checkSelectedNodes(this.component.getExplorerManager().getSelectedNodes());
	}

	/**
	 * Posts the cursor change to the event dispatch thread instead of applying it directly.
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
	 * Only the top-level children of the root that are RawSignalNode instances are revalidated;
	 * other node types are skipped.
	 */
	void updateNodes() {
		Node[] nodes = component.getExplorerManager().getRootContext().getChildren().getNodes();
		for (Node node : nodes) {
			if (node instanceof RawSignalNode) {
				((RawSignalNode)node).revalidate();
			}
		}
	}

}
