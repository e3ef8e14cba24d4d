package de.braveto.bpng.client.config.model.globals;

/**
 * Class for serialization of digital inputs.
 */

public class DigitalInput {
    /** The id. */
    private int id;


    /** Binding Factory. */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory|";

    /**
     * Gets the id.
     *
     * @return id
     */
    public int getId() {
        // Defaults to 0 until set, because nothing else initialises it.
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id id
     */
    public void setId(int id) {
        // Sets the id, with no check for range or uniqueness.
        this.id = id;
    }

}
