package de.braveto.bpng.client.dbsignal.ad;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.app.util.ValueType;

/**
 * Analog input signal whose raw value maps to a physical value as factor * x + offset, delivered
 * as an IEEE double.
 */
public class AnalogDBInput extends AnalogDigitalDBInput
{

    
    /** Format type (decimal/hex-decimal) */
    private FormatType formatType;
    /** Desired number of decimals, after point, to display */
    private short numPrecision;
    /** Factor for transforming the raw value into physical value (default = 1) */
    private double factor;
    /** Offset for transforming the raw value into physical value (default = 0) */
    private double offset;


    /**
     * Defaults give an identity transform: factor 1 and offset 0, so a raw value of 5 stays 5.
     */
    public AnalogDBInput()
    {
        this.formatType = FormatType.DECIMAL;
        this.numPrecision = 0;
        this.factor = 1.0;
        this.offset = 0.0;
    }

    
    /**
     * Copies the transform and format settings; the base copy constructor gives the copy its own
     * position field.
     */
    public AnalogDBInput(AnalogDBInput other)
    {
        super(other);
        this.formatType = other.formatType;
        this.numPrecision = other.numPrecision;
        this.factor = other.factor;
        this.offset = other.offset;
    }
    
    @Override
    public DBSignal getCopy() {
        return new AnalogDBInput(this);
    }

    @Override
    public BusId getBusId() {
        return BusId.BUSID_ANALOG;
    }

    @Override
    public void setFormatType( FormatType formatType )
    {
        this.formatType = formatType;
    }

    
    /** {@inheritDoc} */
    @Override
    public FormatType getFormatType()
    {
        return this.formatType;
    }

    
    /** {@inheritDoc} */
    @Override
    public void setNumPrecision(short numPrecision)
    {
        this.numPrecision = numPrecision;
    }

    
    /** {@inheritDoc} */
    @Override
    public short getNumPrecision()
    {
        return numPrecision;
    }

    /** {@inheritDoc} */
    @Override
    public String getEventElementString() {
        return "AI";
    }

    @Override
    public int getLength()
    {        
        // Raw values are 32 bits wide, so getMaxRawValue yields 2^32 - 1 = 4294967295.
        return 32;
    }
    
    
    
    /** @return The scale factor used to transform the raw-value to phys-value. 
     * Default is 1.0.
     */
    @Override
    public double getScale()
    {
        return this.factor;
    }

    /**
     * Set the scale factor used to transform the raw-value to phys-value.
     * Default is 1.0.
     */
    public void setScale(double factor)
    {
        // Changing the factor does not refresh the cached plain-text container name if it was
        // already built.
        this.factor = factor;
    }


    /** @return The offset used to transform the raw-value to phys-value. 
     * Default is 0.0.
     */
    @Override
    public double getOffset()
    {
        return this.offset;
    }

    /**
     * Set the offset used to transform the raw-value to phys-value. 
     * Default is 0.0.
     */
    public void setOffset(double offset)
    {
        // Same as setScale: a cached plain-text container name keeps the old offset.
        this.offset = offset;
    }

    @Override
    public ValueType getValueType()
    {
        return ValueType.IEEE_DOUBLE;
    }

    /** {@inheritDoc } */
    @Override
    protected String generateContainerName(boolean forHTML ) {
        // The HTML variant includes the signal name; the plain variant omits it and is cached by
        // the base class.
        return forHTML ? 
            createHTMLContainerName(getName(), factor, offset, getUnit()) :
            createContainerName(factor, offset, getUnit());   
    }

    /** {@inheritDoc } */
    @Override
    protected String getNamePrefix() {
        return "AnalogIn #";
    }

    
    
    
    
    /** Returns the container cell name for HTML */
    public static String createHTMLContainerName(String signalName, double factor, double offset, String unit)
    {
            // Name and unit are appended without escaping, so markup characters in them end up in
            // the HTML as is.
            StringBuilder sb = new StringBuilder("<html>");
            sb.append("<h1>Analog-Input</h1>");
            sb.append("<table><tr><td>Name</td><td>").append(signalName); //$NON-NLS-1$
            sb.append("</td></tr><tr><td>Function</td><td>").append("f(x) = ").append(factor) //$NON-NLS-1$ //$NON-NLS-2$
                            .append(" * x + ").append(offset).append("</td></tr>"); //$NON-NLS-1$ //$NON-NLS-2$
            // A null or empty unit leaves out the whole unit row.
            if( unit!=null && !unit.isEmpty() ) {
                    sb.append("<tr><td>Unit</td><td>").append(unit).append("</td></tr>"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            sb.append("</table></html>"); //$NON-NLS-1$
            return sb.toString();
    }
    
    
    /** Returns the container cell name for normal text */
    public static String createContainerName(double factor, double offset, String unit)
    {
            // Example: factor 0.5, offset 2.0 and unit "V" give Analog-Input f(x) = 0.5 * x + 2.0;
            // "V".
            StringBuilder sb = new StringBuilder("Analog-Input ").append("f(x) = ").append(factor); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append(" * x + ").append(offset); //$NON-NLS-1$
            if( unit!=null && !unit.isEmpty() ) {
                    sb.append("; \"").append(unit).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return sb.toString();
    }
    
    
    
}
