package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.TMPair;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Editable combo box backed by a named history model. Entries committed by Enter or by closing the
 * popup are added to the list, and HISTORY_COMBO_SELECTION_CHANGED is fired with (channelIndex,
 * text) pairs for the old and new value.
 */
public class AutoCompleteHistoryComboBox extends JComboBox {

    private String historyName = "";
    protected String currentSelection = "";
    private int channelIndex = 0;
    public static final String HISTORY_COMBO_SELECTION_CHANGED = "HISTORY_COMBO_SELECTION_CHANGED";
    private final PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);
    private boolean allowEmptyItem = false;
    private String noSelectionString = null;

    /**
     *
     * @param history
     * @param channelIndex
     */
    public AutoCompleteHistoryComboBox(String history, int channelIndex) {
        super();
        historyName = history;
        this.channelIndex = channelIndex;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                initialise();
            }
        };
        // Setup is deferred to the event thread, so right after construction the model, listeners
        // and currentSelection are not yet in place.
        SwingUtilities.invokeLater(runnable);
    }

    public AutoCompleteHistoryComboBox(String history, int channelIndex, String noSelStr) {
        super();
        historyName = history;
        this.channelIndex = channelIndex;
        noSelectionString = noSelStr;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                initialise();
            }
        };
        SwingUtilities.invokeLater(runnable);
    }

    /**
     *
     * @param history
     */
    public AutoCompleteHistoryComboBox(String history) {
        super();
        historyName = history;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                initialise();
            }
        };
        SwingUtilities.invokeLater(runnable);
    }

    public AutoCompleteHistoryComboBox(String history, String noSelStr) {
        super();
        noSelectionString = noSelStr;
        historyName = history;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                initialise();
            }
        };
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Initialise the comboBox and add any decorators required.
     */
    private void initialise() {
        this.setEditable(true);
        this.setModel(new HistoryComboBoxModel(historyName, noSelectionString));
        // Enter in the editor commits the typed text. getSelectedItem is cast to String and
        // isEmpty is called on it, so the model must never report a null or non-String selection.
        this.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                char keyChar = evt.getKeyChar();
                if (keyChar == '\n') {
                    String item = (String) AutoCompleteHistoryComboBox.this.getSelectedItem();
                    if (item.isEmpty() == false) {
                        AutoCompleteHistoryComboBox.this.addItem(item);
                    }
                }
            }
        });

        this.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                //NOOP
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                String item = (String) AutoCompleteHistoryComboBox.this.getSelectedItem();
                // A blank or whitespace-only selection is never added. Instead the box reverts, so
                // history holds only text with at least one visible character.
                if ((item.isEmpty() == false) && isAnyNonWhitespaceCharFound(item)) {
                        AutoCompleteHistoryComboBox.this.addItem(item);
                } else {
                    // Don't allow a blank selection, instead revert to the previous
                    // selection or the no-selection string
                    if (AutoCompleteHistoryComboBox.this.noSelectionString == null) {
                        // With no placeholder string, the box falls back to the last committed
                        // value, which is tracked in currentSelection.
                        AutoCompleteHistoryComboBox.this.setSelectedItem(AutoCompleteHistoryComboBox.this.currentSelection);
                    } else {
                        AutoCompleteHistoryComboBox.this.setSelectedItem(AutoCompleteHistoryComboBox.this.noSelectionString);
                    }
                }
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                //NOOP
            }
        });

        // Decorating after the listeners and model are installed lets auto-completion work on the
        // history model's items.
        AutoCompleteDecorator.decorate(this);
        this.setMaximumRowCount(10);

        // With a placeholder, index 0 holds the placeholder, so the first real history entry at
        // index 1 is preferred when one exists. Index 0 is selected otherwise, which requires a
        // non-empty model.
        if (noSelectionString != null && super.getItemCount() > 1) {
            this.setSelectedIndex(1);
        } else {
            this.setSelectedIndex(0);
        }

        // This seeds the old value for the first change event that addItem fires.
        currentSelection = (String) this.getSelectedItem();
    }

    /**
     * Stores whether an empty string may be selected.
     *
     * @param flag <code>true</code> if empty item can be selected.
     */
    public void allowEmptyItem(boolean flag) {
        // Only stored here; the shown code does not read this flag.
        allowEmptyItem = flag;
    }

    /**
     * Overridden method to fire a property changed event when a new item is
     * added to the combo box.
     *
     * @see javax.swing.JComboBox#addItem(java.lang.Object)
     * @param anObject - the item to add to the list.
     */
    @Override
    public void addItem(Object anObject) {
        // Each commit adds the item again and fires an event even if the text is unchanged.
        // PropertyChangeSupport suppresses the event only when the old and new pairs are equal by
        // equals.
        super.addItem(anObject);
        // Before firing an event, set the old value and new value so these are
        // properly reported.
        String prevSelection = currentSelection;
        TMPair<Integer, String> prevEntry = new TMPair<>(channelIndex, prevSelection);

        // currentSelection is updated before firing, so listeners that query the box already see
        // the new value.
        currentSelection = (String) anObject;
        TMPair<Integer, String> newEntry = new TMPair<>(channelIndex, currentSelection);

        propChangeSender.firePropertyChange(HISTORY_COMBO_SELECTION_CHANGED,
                prevEntry,
                newEntry);
    }

    /**
     * Overridden method to delegate the requests to the underlying JComboBox
     * and to the change support object as well.
     *
     * @param listener PropertyChangeListener instance to be added to the
     * underlying JComboBox and the change support object as well.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        // This null check is needed because JComboBox's constructor can register listeners before
        // this field initializer has run.
        if (propChangeSender != null) {
            propChangeSender.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes a Property Change Listener from the underlying JComboBox and the
     * property change support object.
     *
     * @param listener - to be removed from the list of listeners
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        if (propChangeSender != null) {
            propChangeSender.removePropertyChangeListener(listener);
        }
    }

    private boolean isAnyNonWhitespaceCharFound(String item) {
        // One non-whitespace character is enough. For example, "  a " passes and "   " fails.
        Pattern p = Pattern.compile("\\S");
        Matcher m = p.matcher(item);
        return m.find();
    }
}
