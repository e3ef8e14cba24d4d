/*
 * Editable combo box whose drop-down items come from a history stored per key by HistoryFile. The
 * history is loaded and filtered on a SwingWorker; until its done() runs the box stays disabled,
 * then it is decorated for autocompletion, bound to the history list, and the optional item
 * listener is attached. historyFuture holds that load, and every later access to the History goes
 * through it, waiting in another worker when the load is still running. Each addition to or
 * removal from the bound list writes the whole history back to the file.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;

import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.swing.JComboBox;
import javax.swing.SwingWorker;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public final class AutoCompleteHistoryComboBox2 extends JComboBox {

    /**
     * Decides for each loaded history item whether it is offered; rejected items are removed from
     * the loaded History before binding.
     */
    public interface Filter {

        boolean addToModel(final String historyItem);
    }
    /**
     * Result of the load worker; set in the constructor before the worker starts, so methods
     * called right after construction find it.
     */
    private Future<History> historyFuture;
    private final HistoryFile historyFile;
    private String emptyItemText;
    private ItemListener historyItemChangedListener;

    /**
     * Uses the empty key, accepts all items, and has no empty item and no listener.
     */
    public AutoCompleteHistoryComboBox2() {
        this("");
    }

    public AutoCompleteHistoryComboBox2(final String historyKey) {
        this(historyKey, null, new Filter() {
            @Override
            public boolean addToModel(final String historyItem) {
                return true;
            }
        }, null);
    }

    public AutoCompleteHistoryComboBox2(final String historyKey, final String emptyItemText) {
        this(historyKey, emptyItemText, new Filter() {
            @Override
            public boolean addToModel(final String historyItem) {
                return true;
            }
        }, null);
    }

    /**
     * Creates this JComboBox as an autocomplete combo box with dropdown history
     * items for the given key. <p> The underlying history file and keys are
     * handled by a {@link HistoryFile} instance.
     *
     * @param historyKey The key for the history items for this combo box.
     * @param emptyItemText The text for the empty item. If empty item text is
     * null, no empty item will be offered.
     * @param filter This filter is used to filter the loaded items. Only the
     * items the filter allows to be added to the combo box model will be added
     * to this combo box.
     * @param historyItemChangedListener listener for the event when the user
     * selects an item.
     */
    public AutoCompleteHistoryComboBox2(final String historyKey, final String emptyItemText, final Filter filter, final ItemListener historyItemChangedListener) {
        historyFile = new HistoryFile(historyKey);
        this.emptyItemText = emptyItemText;
        this.historyItemChangedListener = historyItemChangedListener;
        // Disabled until LoadHistoryWorker.done() enables it, so the user can't type or pick
        // before the items exist.
        setEditable(true);
        setEnabled(false);
        final SwingWorker<History, Void> worker = new LoadHistoryWorker(filter, emptyItemText);
        historyFuture = worker;
        worker.execute();
    }

    /**
     * If the load has finished, the item is added and selected at once on the calling thread;
     * otherwise a worker waits for the load in the background and does it in done() on the event
     * thread.
     */
    public void addAndSelect(final String item) {
        // nothing to add, do nothing
        if (item == null) {
            return;
        }

        if (historyFuture.isDone()) {
            addAndSelectNow(item, historyFuture);
        } else {
            final SwingWorker<History, Void> worker = new SwingWorker<History, Void>() {
                @Override
                protected History doInBackground() throws Exception {
                    return historyFuture.get();
                }

                @Override
                protected void done() {
                    addAndSelectNow(item, this);
                }
            };
            worker.execute();
        }
    }

    /**
     * Inserts the item only when missing, directly after the empty item if there is one: with an
     * empty item the new entry lands at index 1 and the empty item stays first. The item is
     * selected either way; load failures are printed and nothing is selected.
     */
    private void addAndSelectNow(final String item, final Future<History> historyFuture) {
        try {
            final History history = historyFuture.get();
            if (!history.contains(item)) {
                history.add(emptyItemText == null ? 0 : 1, item);
            }
            setSelectedItem(item);
        } catch (InterruptedException | ExecutionException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Adds the item to the history, once it is loaded, unless it is there already. The selection
     * is left as it is.
     */
    public void addIfMissing(final String item) {
        if (item == null) {
            return;
        }
        // Unlike addAndSelect, this always goes through a worker, even when the load is done, so
        // the insertion happens later on the event thread.
        final SwingWorker<History, Void> worker = new SwingWorker<History, Void>() {
            @Override
            protected History doInBackground() throws Exception {
                return historyFuture.get();
            }

            @Override
            protected void done() {
                try {
                    final History history = get();
                    if (!history.contains(item)) {
                        history.add(emptyItemText == null ? 0 : 1, item);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        };
        worker.execute();
    }

    public void setMaxHistoryEntries(final int maxHistoryEntries) {
        historyFile.setMaxHistoryEntries(maxHistoryEntries);
    }

    /**
     * Called once, from LoadHistoryWorker.done(), after the history is loaded.
     */
    private void initBindings(final History history) {
        // remember the item selected before binding
        final String selectedItem = (String) getSelectedItem();

        final BindingGroup binding = new BindingGroup();
        // Fills this box's items from the history list; the second binding keeps the tooltip equal
        // to the selected item.
        binding.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, history.getHistory(), this));

        binding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, AutoCompleteHistoryComboBox2.this, BeanProperty.create("selectedItem"),
                AutoCompleteHistoryComboBox2.this, BeanProperty.create("toolTipText")));

        binding.bind();

        // re-select the previously selected item
        if (selectedItem != null) {
            setSelectedItem(selectedItem);
        }

        // Every insertion or removal saves the file at once, including those made by addAndSelect
        // and addIfMissing.
        history.getHistory().addObservableListListener(new ObservableListAdapter<String>() {
            @Override
            protected void elementAdded(final String addedElement) {
                save();
            }

            @Override
            protected void elementRemoved(final String removedElement) {
                save();
            }
        });
    }

    /**
     * I/O and load failures are only printed, so the in-memory list and the file can differ
     * afterwards.
     */
    private void save() {
        try {
            historyFile.save(historyFuture.get());
        } catch (IOException | InterruptedException | ExecutionException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public int getMaxHistoryEntries() {
        return historyFile.getMaxHistoryEntries();
    }

    /**
     * A failed load is printed and replaced by an empty History, so the box still becomes usable,
     * just with no loaded items.
     */
    private History createHistory(final Filter filter) {
        try {
            final History result = historyFile.load();

            for (Iterator<String> iter = result.getHistory().iterator(); iter.hasNext();) {
                if (!filter.addToModel(iter.next())) {
                    iter.remove();
                }
            }
            return result;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return new History();
        }
    }

    public String getEmptyItem() {
        return emptyItemText;
    }

    private class LoadHistoryWorker extends SwingWorker<History, Void> {

        private final Filter filter;
        /**
         * Holds the same value as the outer emptyItemText, passed in by the constructor.
         */
        private final String emptyItemText;

        public LoadHistoryWorker(final Filter filter, final String nullItemText) {
            this.filter = filter;
            this.emptyItemText = nullItemText;
            // Shown while loading; once loaded, the tooltip binding replaces it with the selected
            // item.
            setToolTipText(NbBundle.getMessage(LoadHistoryWorker.class, "AutoCompleteHistoryComboBox2.loadingHistory"));
        }

        @Override
        protected History doInBackground() throws Exception {
            final History history = createHistory(filter);

            if (emptyItemText != null) {
                // Registered with the history file before the empty item is put at index 0.
                historyFile.addIgnoreValue(emptyItemText);
                // offer the empty item as first entry
                history.add(0, emptyItemText);
            }
            return history;
        }

        /**
         * Runs on the event thread. The item listener is added last, so selection changes made
         * while binding and re-selecting do not reach it. If the load failed, get() throws, the
         * error is printed and the box stays disabled.
         */
        @Override
        protected void done() {
            try {
                final History history = get();
                setEnabled(true);
                putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
                AutoCompleteDecorator.decorate(AutoCompleteHistoryComboBox2.this);
                initBindings(history);
                if (historyItemChangedListener != null) {
                    addItemListener(historyItemChangedListener);
                }
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
