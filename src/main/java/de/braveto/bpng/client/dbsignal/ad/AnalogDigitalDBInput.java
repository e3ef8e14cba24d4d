package de.braveto.bpng.client.dbsignal.ad;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * This class represents an analog or digital input.
 * Furthermore it implements the {@link DBSignal} interface to provide the advantages
 * of the {@link DBSignal} abstraction.
 *
 */
public abstract class AnalogDigitalDBInput implements ADCommunication, DBSignal
{
    
    /** Supports bean-like property change support */
    private final transient PropertyChangeSupport pcs;

    /**
     * Optional display name; while null, getUserdefinedName falls back to getName.
     */
    private String userdefinedName;
    /** Unit of the signal */
    private String unit;
    /** Name of the signal */
    private String name;

    /**
     * The single position of this signal; its channel doubles as the channel ID, and -1 marks it
     * invalid.
     */
    private final PseudoPositionField positionField;

    /** Cached name of the container cell */
    private String containerName;

    


    /**
     * Creates an undefined object of an analog input
     */
    protected AnalogDigitalDBInput() {
        this.pcs = new PropertyChangeSupport( this );
        this.unit= ""; //$NON-NLS-1$
        this.positionField = new PseudoPositionField();
        // A new input starts with channel -1 until setChannelID is called.
        this.positionField.setChannel( -1 ); // ungültig
        this.userdefinedName = null;
        this.name = null;
    }
   
    /**
     * Creates a copy of the given input
     */
    protected AnalogDigitalDBInput(AnalogDigitalDBInput other) {
        // The copy gets a fresh listener list, so listeners of the original are not carried over.
        this.pcs = new PropertyChangeSupport( this );
        this.unit = other.unit;
        this.userdefinedName = other.userdefinedName;
        this.name = other.name;
        // erzeuge ein neues positionField, damit sich eine Änderung der Position
        // nicht auf das Original auswirkt...
        this.positionField = new PseudoPositionField();
        // Only the channel is copied into the new position field; other position field state
        // starts at its defaults.
        this.positionField.setChannel( other.positionField.getChannel() );
    }
    
    /**
     * Define a name for this signal
     * @param name
     */
    public final void setName( String name )
    {
        this.name = name;
    }

    /** {@inheritDoc} */
    @Override
    public final String getName()
    {
        if( name==null ) {
            // The lazily built name shows the channel one-based: channel 0 becomes "AnalogIn #1".
            // Once set, it does not follow later channel changes. With channel -1 it would read
            // "#0".
            setName( new StringBuilder( getNamePrefix() ).append( getChannelID()+1 ).toString() );
        }
        return name;
    }

    /** {@inheritDoc} Analog and Digital signals are always manually defined */
    @Override
    public final boolean isManuallyDefined() {
        return true;
    }


    
    /** {@inheritDoc} */
    @Override
    public final String getUnit()
    {
        return unit;
    }

    
    /** {@inheritDoc} 
     * Overwrite the value returned by getUnit. */
    @Override
    public final void setUnit( String unit )
    {
        this.unit = unit;
    }

    
    /** {@inheritDoc} */
    @Override
    public final BigInteger getMaxRawValue()
    {
        // Largest raw value for getLength() bits, 2^n - 1; for example 1 for a digital input and
        // 4294967295 for an analog input.
        return BigInteger.valueOf( 2 ).pow( getLength() ).subtract( BigInteger.ONE );
    }

    /** {@inheritDoc}*/
    @Override
    public final void invalidateSignal()
    {
        // Marks the signal invalid by setting the channel to -1. The cached name and container
        // name are not cleared.
        this.positionField.setChannel( -1 ); // ungültig
    }


    /** {@inheritDoc} */
    @Override
    public final void setChannelID( int channelID )
    {
        int oldChannelID = this.positionField.getChannel();
        this.positionField.setChannel( channelID );
        pcs.firePropertyChange( PROP_CHANNEL, oldChannelID, channelID );
    }

    /** {@inheritDoc} */
    @Override
    public final int getChannelID()
    {
        return this.positionField.getChannel();
    }

    /**
     * Format and precision are fixed here. Subclasses that support them override these methods.
     */
    @Override
    public void setFormatType( FormatType type )
    {
    }

    @Override
    public FormatType getFormatType()
    {
        return FormatType.DECIMAL;
    }

    @Override
    public void setNumPrecision( short numPrecision )
    {
    }

    @Override
    public short getNumPrecision()
    {
        return 0;
    }

    public final String getUserdefinedName()
    {
        if( userdefinedName==null ) {
            return getName(); // return canonical name
        } else {
            return userdefinedName;
        }
    }

    public final void setUserdefinedName( String userdefinedName )
    {
        this.userdefinedName = userdefinedName;
    }

    @Override
    public List getPositionList()
    {
        // The list is immutable and holds the live position field, so changes through it affect
        // this signal.
        return Collections.singletonList( this.positionField );
    }
        
    /** {@inheritDoc} */
    @Override
    public String getContainerName( boolean forHTML )
    {
        // HTML text is built fresh on each call. The plain text is built once and cached, so later
        // changes to unit, name, factor or offset do not show up in it.
        if( forHTML ) {
            return generateContainerName( true );
        } else {
            if( this.containerName==null ) {
                this.containerName = generateContainerName( false );
            }
            return this.containerName;
        }
    }

    /** Implementierung durch spezialisierte Klasse */
    protected abstract String generateContainerName( boolean b );
    
    /**
     * Add a PropertyChangeListener to the listener list.
     * The listener is registered for all properties.
     *
     * @param listener
     */
    @Override
    public final void addPropertyChangeListener(
            PropertyChangeListener listener) {
        // pcs is final and set in every constructor, so this check only matters while a subclass
        // constructor is still running.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Remove a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered
     * for all properties.
     *
     * @param listener
     */
    @Override
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
            pcs.removePropertyChangeListener(listener);
    }

    /** @return Prefix für den Namen des Signals */
    protected abstract String getNamePrefix();

    @Override
    public Long[] getIdentifiers()
    {
        Long[] retVal = new Long[ 1 ];
        // The single identifier comes from the one position field.
        retVal[ 0 ] = this.positionField.getIdentifier();
        return retVal;
    }

    @Override
    public String getSenderNames()
    {
        return ""; //$NON-NLS-1$
    }

    @Override
    public String getMessageNames()
    {
        return ""; //$NON-NLS-1$
    }

    @Override
    public PositionField getFirstPositionField()
    {
        return this.positionField;
    }

    @Override
    public PositionField getLastPositionField()
    {
        return this.positionField;
    }

    @Override
    public long getMultiplexValue()
    {
        return 0;
    }

    @Override
    public boolean isMultiplexer()
    {
        return false;
    }

    @Override
    public boolean isMultiplexed()
    {
        return false;
    }

    @Override
    public DBValueDescTable getValueTable()
    {        
        return null;
    }

    @Override
    public boolean isByteOrderLE()
    {
        return false;
    }
    
    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // Only unit and position field take part, consistent with equals; name, the user-defined
        // name and, in AnalogDBInput, factor and offset are ignored.
        int hash = 7;
        hash = 43 * hash + Objects.hashCode( this.unit );
        hash = 43 * hash + Objects.hashCode( this.positionField );
        return hash;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals( Object obj )
    {
        if( obj==null ) {
            return false;
        }
        // The exact class must match, so an analog and a digital input with the same unit and
        // channel are never equal.
        if( getClass() != obj.getClass() ) {
            return false;
        }
        final AnalogDigitalDBInput other = (AnalogDigitalDBInput)obj;
        if( !Objects.equals( this.unit, other.unit ) ) {
            return false;
        }
        if( !Objects.equals( this.positionField, other.positionField ) ) {
            return false;
        }
        return true;
    }
    
}
