/*
 * Bean holding a country name and country code, with defaults. Each setter notifies registered
 * listeners of the change. equals and hashCode compare both strings, so two instances with the
 * same values count as one element in hash-based collections.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Model holding country general details for <code>GeneralConfig</code>
 */
public class CountryProperties extends ConfigPropertiesBase {

    public static final String PROP_COUNTRY = "country"; // NOI18N
    public static final String PROP_COUNTRY_CODE = "countryCode"; // NOI18N

    private final PropertyChangeSupport pcs = new PropertyChangeSupport( this );

    /**
     * New instances start with these values until a setter is called.
     */
    private String country = "Deutschland";
    private String countryCode = "DE";

    @Override
    public boolean equals( Object obj ) {
        if ( obj == null ) {
            return false;
        }

        boolean isEqual = false;
        // The exact runtime class must match, so an instance of a subclass is never equal to one
        // of this class.
        if ( getClass() == obj.getClass() ) {
            CountryProperties cProp = ( CountryProperties ) obj;
            if ( cProp.country.equals( country ) && cProp.countryCode.equals( countryCode ) ) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Built consistently with equals from the same two fields. Example: with both fields null,
        // hash is 37*5 = 185, then 37*185 = 6845.
        int hash = 5;
        hash = 37 * hash + ( this.country != null ? this.country.hashCode() : 0 );
        hash = 37 * hash + ( this.countryCode != null ? this.countryCode.hashCode() : 0 );
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder( 32 );
        sb.append( "General details -  Zone name: " ).append( this.country ).append( " - Code: " ).append( this.countryCode );
        return sb.toString();
    }

    /**
     * Returns the country name
     */
    public String getCountry() {
        return country;
    }

    /**
     * Set the country name
     */
    public void setCountry( String country ) {
        String oldCountry = this.country;
        this.country = country;
        // PropertyChangeSupport sends no event when old and new values are equal and non-null, so
        // setting the same country again notifies nobody.
        pcs.firePropertyChange( PROP_COUNTRY, oldCountry, this.country );
    }

    /**
     * Returns the country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Set the country code
     */
    public void setCountryCode( String countryCode ) {
        String oldCountryCode = this.countryCode;
        this.countryCode = countryCode;
        pcs.firePropertyChange( PROP_COUNTRY_CODE, oldCountryCode, this.countryCode );
    }

    public void addPropertyChangeListener( PropertyChangeListener listener ) {
        if ( pcs != null ) {
            pcs.addPropertyChangeListener( listener );
        }
    }

    public void removePropertyChangeListener( PropertyChangeListener listener ) {
        // Listeners are held by pcs, so a listener added here must be removed through this method
        // to stop receiving events.
        pcs.removePropertyChangeListener( listener );
    }

}
