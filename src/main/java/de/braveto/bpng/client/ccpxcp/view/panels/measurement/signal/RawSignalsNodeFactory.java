/*
 * ChildFactory that turns the device's filtered signals into RawSignalNodes, with the device
 * itself serving as their validator. It subscribes to the device's filter-changed event and
 * rebuilds its keys, so the tree follows each new filter result.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.awt.event.ActionEvent;
import java.beans.IntrospectionException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class RawSignalsNodeFactory extends ChildFactory<RawSignal> {

	private static final Logger LOG = Logger.getLogger(RawSignalsNodeFactory.class.getName());
	private final AbstractDeviceT device;
	/**
	 * Passed on to every node; the one-argument constructor supplies a no-op, so activating a node
	 * does nothing.
	 */
	private Action preferredAction;

	public RawSignalsNodeFactory(AbstractDeviceT device, Action preferredAction) {
		this.device = device;
		this.preferredAction = preferredAction;
		device.addFilterChangedListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// Passing true refreshes in the calling thread, which is whatever thread fired the
				// filter event.
				RawSignalsNodeFactory.this.refresh(true);
			}
		});
	}
	
	public RawSignalsNodeFactory(AbstractDeviceT device) {
		this(device, createEmptyAction());
	}

	@Override
	protected boolean createKeys(List<RawSignal> toPopulate) {
		toPopulate.addAll(device.getFilteredSignal());
		// Returning true reports that all keys were added in this single pass.
		return true;
	}

	@Override
	protected Node createNodeForKey(RawSignal key) {
		try {
			// The device is passed as the node's RawSignalValidator.
			return new RawSignalNode(key, device, preferredAction);
		} catch (IntrospectionException ex) {
			LOG.log(Level.WARNING, String.format("Could not create node for signal \"%s\"", key.getName()), ex);
			// Node.EMPTY stands in for the failed signal, so one bad signal does not stop nodes
			// being created for the others.
			return Node.EMPTY;
		}
	}

	private static AbstractAction createEmptyAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
			}

		};
	}
}
