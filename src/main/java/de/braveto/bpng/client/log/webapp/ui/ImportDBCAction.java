package de.braveto.bpng.client.log.webapp.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action whose label is the fixed text passed to AbstractAction's constructor.
 */
class ImportDBCAction extends AbstractAction {

	public ImportDBCAction() {
		super("DBC-Database");
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
	}
}
