package de.braveto.bpng.client.dbsignal.ad;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.app.util.ValueType;

/**
 * This class represents a digital input.
 * Furthermore it implements the {@link DBSignal} interface to provide the advantages
 * of the {@link DBSignal} abstraction.
 *
 */
public class DigitalDBInput extends AnalogDigitalDBInput
{

    /**
     * Creates an undefined object of a digital input
     */
    public DigitalDBInput() {
    }
    
    
    /**
     * Copy constructor; all state lives in the base class.
     */
    public DigitalDBInput(DigitalDBInput other)
    {
        super(other);
    }
    
    @Override
    public DBSignal getCopy() {
        return new DigitalDBInput(this);
    }


    /** {@inheritDoc} */
    @Override
    public BusId getBusId() {
        return BusId.BUSID_GPIO;
    }

    
    @Override
    public int getLength()
    {        
        // A single bit, so the maximum raw value is 1.
        return 1;
    }
 
    /** {@inheritDoc} */
    @Override
    public String getEventElementString() {
        return "DI";
    }

    /** {@inheritDoc} */
    @Override
    protected String generateContainerName(boolean forHTML) {
        // Digital container names show only name and unit, because the transform is fixed.
        return forHTML ? 
            createHTMLContainerName(getName(), getUnit()) :
            createContainerName(getUnit());    
    }

    /** {@inheritDoc} */
    @Override
    protected String getNamePrefix() {
        return "DigitalIn #";
    }

    
    /** {@inheritDoc}*/
    @Override
    public ValueType getValueType()
    {
        return ValueType.UNSIGNED;
    }
    
    
    /**
     * Constant scale (1) and offset (0):
     * Digital signals are always interpreted binary!
     */
    @Override
    public double getScale()
    {
        // Scale and offset are fixed because a digital value is taken as a plain 0 or 1.
        return 1;
    }

    @Override
    public double getOffset()
    {
        return 0;
    }




    /** Returns the container cell name for HTML */
    public static String createHTMLContainerName(String signalName, String unit)
    {
            StringBuilder sb = new StringBuilder("<html>");
            sb.append("<h1>Digital-Input</h1><table><tr>");
            sb.append("<td>Name</td><td>").append(signalName); //$NON-NLS-1$
            sb.append("</td></tr>");
            if( unit!=null && !unit.isEmpty() ) {
                    sb.append("<tr><td>Unit</td><td>").append(unit).append("</td></tr>"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            sb.append("</table></html>"); //$NON-NLS-1$
            return sb.toString();
    }
    
    
    /** Returns the container cell name for normal text */
    public static String createContainerName(String unit)
    {
            // Example: unit "on" gives Digital-Input; "on". Without a unit the text is just
            // Digital-Input.
            StringBuilder sb = new StringBuilder("Digital-Input"); //$NON-NLS-1$
            if( unit!=null && !unit.isEmpty() ) {
                    sb.append("; \"").append(unit).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return sb.toString();
    }
    
}
