package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.ValidationInterface;

import java.util.ArrayList;

import javax.swing.JLabel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

/**
 *
 * Validate the terminal group settings.
 *
 * <p>
 * The validation is done using a list of objects implementing a common interface (ValidationInterface).
 */
public class TerminalGroupValidator implements Validator<JLabel>
{
	//-----------------------------------------------
	// class variables declaration
	// ----------------------------------------------
	ArrayList<ValidationInterface> validationInterfaces;

	//-----------------------
	// constructor
	//-----------------------
	public TerminalGroupValidator()
	{
		validationInterfaces = new ArrayList<ValidationInterface>();
	}
	//-----------------------

	public void appendValidationItem(ValidationInterface item)
	{
		validationInterfaces.add(item);
	}

	/**
	 * Validate all ValidationInterfaces which has been added to the TerminalGroupValidator.
	 *
	 * @param problems see NetBeans doc
	 * @param compName see NetBeans doc
	 * @param model see NetBeans doc
	 */
	@Override
	public void validate(Problems problems, String compName, JLabel model)
	{
		// Every failing item appends its own problem, so several errors may be reported at once.
		// An empty list reports none. The label model and compName are ignored.
		for( ValidationInterface v : validationInterfaces )
		{
			if( !v.isValid() )
			{
				problems.append(v.getErrorMessage(), v.getSeverity());
			}
		}
	}

	/**
	 * Returns the Class JLabel.
	 *
	 * @return the Class JLabel.
	 */
	public Class<JLabel> modelType()
	{
		return JLabel.class;
	}
}
