package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.MinMaxValidator;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

import org.netbeans.swing.etable.ETable;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

/**
 * Validates if VLAN ID value is valid (is in the specified range).
 * 
 */
public class VlanIdValidator implements Validator<String> {

    private final TMRange<Integer> bounds;
    private boolean isHexActive = false;
    /**
     * Package-private, so classes in this package can also change it directly besides through the
     * setter.
     */
    boolean isEmptyAllowed = false;
    
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( VlanIdValidator.class.getPackage().getName().replace( ".", "/" ).concat( "/Bundle" ) );

    /**
     * Constructor with input parameter for allowed range
     * 
     * @param bounds allowed range
     */
    public VlanIdValidator( TMPair<Integer, Integer> bounds ) {
        this( new TMRange<Integer>( bounds.getFirst(), bounds.getSecond() ) );
    }


    /**
     * Constructor with input parameter for allowed range
     * 
     * @param bounds allowed range
     */    
    public VlanIdValidator( final TMRange<Integer> bounds ) {
        this.bounds = bounds;
    }

    /**
     * Sets if empty strings are allowed
     * 
     * @param setAllowed - <code>true</code> if empty strings are allowed, <code>false</code> otherwise
     */
    public void setEmptyAllowed( boolean setAllowed ) {
        this.isEmptyAllowed = setAllowed;
    }
    
    /**
     * Setter to specify if hex values are activated or not.
     * 
     * @param flag - specifies if hex values are activated or not. If set to
     *             <code>true</code>, hex values are allowed, if set to
     *             <code>false</code>, hex values are not allowed.
     * 
     */
    public void setHexActive( boolean flag ) {
        this.isHexActive = flag;
    }

    /**
     * Performs validation.
     */
    @Override
    public void validate( Problems problems, String name, String text ) {
        // The name is substituted into messages, so null becomes an empty string.
        String compName = name == null ? "" : name;
        // An empty value never reaches the range or character checks; it is either fatal or
        // accepted as it stands.
        if ( text == null || text.isEmpty() ) {
            if ( !isEmptyAllowed ) {
                problems.add( new Problem( String.format( BUNDLE.getString( "VlanIdValidator.isEmpty" ), compName ), Severity.FATAL ) );
            }            
        } else {
            if ( this.isHexActive ) {
                // A new range validator is built on every call, so changes made through
                // setHexActive take effect on the next validation.
                HexRangeValidator hexRangeVal = new HexRangeValidator( this.bounds.getLowerBound(), this.bounds.getUpperBound() );
                hexRangeVal.validate( problems, name, text );
            } else {
                MinMaxValidator minMaxValidator = new MinMaxValidator( this.bounds );
                minMaxValidator.validate( problems, name, text );
            }
            // Runs after the range check, so invalid text can report both a range problem and a
            // character problem.
            if ( !this.isHexActive && !text.matches( "[0-9]+" ) ) {
                problems.add( new Problem( String.format( BUNDLE.getString( "VlanIdValidator.noValidDecimalCharacters" ), compName, text ), Severity.FATAL ) );
            } else if ( this.isHexActive && !text.matches( "[A-Fa-f0-9]+" ) ) {
                problems.add( new Problem( String.format( BUNDLE.getString( "VlanIdValidator.noValidHexCharacters" ), compName, text ), Severity.FATAL ) );
            }
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    /**
     * Syncs hex mode with the radio button before adding an empty row, and assumes the table's
     * model is a DefaultTableModel.
     */
    void newVlanFilterEntry( ETable vlanFilterList, boolean isHexVlanFilterRadioActive ) {
        this.isHexActive = isHexVlanFilterRadioActive;
        ( (DefaultTableModel)vlanFilterList.getModel() ).addRow( new Object[] { "" } );
    }
}
