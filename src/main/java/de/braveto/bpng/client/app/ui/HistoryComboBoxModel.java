/*
 * Combo box model for a most-recent-first history of strings, read from and written to an XML file
 * in the config root through JAXB and History. The constructor loads the file. Every addElement
 * moves the item to the front, trims the list, selects the item and saves the file. An optional
 * fixed entry stays at index 0 and is never saved.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.ErrorHandler;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.DefaultComboBoxModel;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

class HistoryComboBoxModel extends DefaultComboBoxModel {

    private String historyName = "";
    private JAXBContext jaxbContext = null;
    /**
     * Set while load runs, so that save, reached through the overriding addElement, returns
     * without writing.
     */
    boolean loading = false;
    /**
     * Set around setSelectedItem, so that any addElement call reached while selecting returns at
     * once.
     */
    boolean internSetSelection = false;
    /**
     * Counts saved entries only; the fixed entry at index 0 comes on top of this limit.
     */
    int maxHistoryEntries = 100;
    private String noSelectionString = null;

    /**
     * Loads the history stored in the config root under the given name.
     *
     * @param historyName file name of the history
     * @param noSelString entry kept at the top of the list, or null
     */
    public HistoryComboBoxModel(String historyName, String noSelString) {
        // The fields must be set before load, which reads them; if the JAXB context cannot be
        // built, the trace is printed and nothing is loaded.
        try {
            this.noSelectionString = noSelString;
            this.historyName = historyName;
            this.jaxbContext = JAXBContext.newInstance(History.class);
            load();
        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public HistoryComboBoxModel(String historyName) {
        this(historyName, null);
    }

    /**
     * Moves the entry to the top of the history, selects it and saves the history.
     */
    @Override
    public void addElement(Object anObject) {
        if (internSetSelection) {
            return;
        }

        // Removing an existing copy first keeps each string in the list only once.
        int i = super.getIndexOf(anObject);
        if (i != -1) {
            super.removeElementAt(i);
        }

        // With a fixed entry, new items go below it at index 1; that index exists because load
        // adds the fixed entry first.
        if (noSelectionString != null && !anObject.equals(noSelectionString)) {
            super.insertElementAt(anObject, 1);
        } else {
            super.insertElementAt(anObject, 0);
        }

        // Example: a limit of 100 with a fixed entry keeps 101 items; at size 102 the item at
        // index 101 is dropped.
        int max = maxHistoryEntries;
        if (noSelectionString != null) {
            max++;
        }
        while (getSize() > max) {
            super.removeElementAt(max);
        }

        internSetSelection = true;
        super.setSelectedItem(anObject);
        internSetSelection = false;

        save();
    }

    /**
     * The new limit takes effect at the next addElement; the current list is not trimmed here.
     */
    public void setMaxHistoryEntries(int maxHistoryEntries) {
        this.maxHistoryEntries = maxHistoryEntries;
    }

    public void save() {
        try {
            if (loading) {
                return;
            }
            // Index 0 holds the fixed entry when one is set, so it is left out of the file.
            int startIndex = 0;
            if (noSelectionString != null) {
                startIndex = 1;
            }
            History history = new History();
            for (int i = startIndex; i < getSize(); i++) {
                String element = (String) getElementAt(i);
                if (!element.equals("")) {
                    history.add((String) getElementAt(i));
                }
            }
            // When no non-empty entry remains, the file on disk is left as it is.
            if (!history.isEmpty()) {
                final FileObject rootF = FileUtil.getConfigRoot();
                File historyFile = new File(FileUtil.toFile(rootF).getPath() + File.separator + historyName);
                // Creates the file only when it is absent; the marshaller then writes the whole
                // list into it.
                historyFile.createNewFile();
                Marshaller marshaller = jaxbContext.createMarshaller();
                marshaller.marshal(history, historyFile);
            }
        } catch (JAXBException ex) {
            ErrorHandler.getDefault().handle("saveHistory: " + this.historyName, ex);
        } catch (IOException ex) {
            ErrorHandler.getDefault().handle("saveHistory: " + this.historyName, ex);
        }
    }

    private void load() {
        loading = true;
        try {
            // Calls to super skip the overriding addElement, which would reorder entries and save.
            super.removeAllElements();
            if (noSelectionString != null) {
                super.addElement(noSelectionString);
            }
            final FileObject rootF = FileUtil.getConfigRoot();
            File historyFile = new File(FileUtil.toFile(rootF).getPath() + File.separator + historyName);
            if (historyFile.exists()) {
                Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
                History history = (History) unmarshaller.unmarshal(historyFile.toURI().toURL());
                for (String element : history) {
                    if (!element.equals("")) {
                        super.addElement(element);
                    }
                }
            } else if (noSelectionString == null) {
                // Goes through the overriding addElement; its save returns early because loading
                // is still true.
                addElement("");
            }
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            loading = false;
        }
    }
}
