/*
 * Read-only table property that shows which bus a signal belongs to, using the text form of its
 * bus type. The same localized NAME serves as property name, display name and description.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

class BusProperty extends PropertySupport.ReadOnly<String>
{

	public static final String NAME = NbBundle.getMessage(BusProperty.class, "BusProperty.BusCol.text");
	private final BusSignal busSignal;

	BusProperty(BusSignal busSignal)
	{
		super(NAME, String.class, NAME, NAME);
		this.busSignal = busSignal;
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException
	{
		return busSignal.getBusType().toString();
	}

	@Override
	public PropertyEditor getPropertyEditor()
	{
		// Returns a plain editor with custom editing turned off, so the cell offers no editor
		// dialog.
		return new PropertyEditorSupport()
		{
			@Override
			public boolean supportsCustomEditor()
			{
				return false;
			}
		};
	}
}
