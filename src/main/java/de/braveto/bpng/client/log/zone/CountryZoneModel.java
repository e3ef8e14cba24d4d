/*
 * Keeps a combo box of ISO 3166 alpha-2 country entries built from a supplied list and reads back
 * the country name or code of the current selection. Selecting by code searches the list returned
 * by ISO3166Alpha2CSVReader.getList(), not the entries held by this model.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.app.util.ISO3166Alpha2CSVReader;
import de.braveto.bpng.client.app.util.ISO3166Alpha2Entry;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class CountryZoneModel extends DefaultComboBoxModel<ISO3166Alpha2Entry>{
    
    public CountryZoneModel( List<ISO3166Alpha2Entry> list ) {
        for ( ISO3166Alpha2Entry e : list ) {
            this.addElement(e);
        }
    }
    
    public String getCountryOfSelectedItem()
    {
        // Needs a selected item; the selection is cast to an entry before its country is read.
        return ((ISO3166Alpha2Entry)getSelectedItem()).getCountry();
    }
    
    public String getCountryCodeOfSelectedItem()
    {
        return ((ISO3166Alpha2Entry)getSelectedItem()).getIso3166Alpha2EntryString();
    }
    
    /**
     * The first entry whose code equals the argument becomes the selection; if no entry matches,
     * the selection stays as it was.
     */
    public void selectItemByCode( String code ) {
        for ( ISO3166Alpha2Entry e:ISO3166Alpha2CSVReader.getList()) {
            if ( e.getIso3166Alpha2EntryString().equals( code ))
            {
                super.setSelectedItem( e);
                break;
            }
        }
    }
    
}
