package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The channel format selections of a conversion group as they are exported to and imported from an
 * XML file (and kept as recentFormatSettings.xml). This is the JAXB root; the list itself is the
 * data, and each selection is written as a "channelFormatSelection" element.
 */
@XmlRootElement
public class ImportExportConversionSettings extends ArrayList<ChannelFormatSelection> {

    /**
     * Needed by JAXB when loading.
     */
    public ImportExportConversionSettings() {
    }

    /**
     * Only the element references are copied. Later changes to the given list are not seen, but
     * the selections themselves are shared.
     */
    public ImportExportConversionSettings(List<ChannelFormatSelection> selections) {
        addAll(selections);
    }

    /**
     * Returns the list itself, so JAXB writes each entry from it and fills it when loading.
     */
    @XmlElement(name = "channelFormatSelection")
    List<ChannelFormatSelection> getChannelFormatSelections() {
        return this;
    }
}
