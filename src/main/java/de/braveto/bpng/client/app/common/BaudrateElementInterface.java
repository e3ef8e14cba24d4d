package de.braveto.bpng.client.app.common;

import java.util.ArrayList;

/**
 * Schema element for a baud rate: besides the default it reads the unit and the list of allowed
 * rates from the schema.
 */
public interface BaudrateElementInterface extends SchemaElementInterface {

    /**
     * Each XPath getter goes with the unit or list accessors that follow it.
     */
    String getXPathToReadUnit();

    String getUnit();

    void setUnit(String unit);

    String getXPathToGetBaudrateList();

    ArrayList<String> getBaudrateList();

    void setBaudrateList(ArrayList<String> baudrateList);
}
