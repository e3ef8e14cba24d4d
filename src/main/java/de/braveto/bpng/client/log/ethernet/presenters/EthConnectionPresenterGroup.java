/*
 * Combines several connection presenters into one and forwards each call to every non-null member
 * in array order. This lets callers treat mixed Ethernet channel kinds as a single presenter. Null
 * entries are allowed and skipped, so callers can pass presenters that may be absent.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Encapsulation of multiple types of {@link EthernetChannel} by combining more than one
 * {@link EthConnectionPresenter}, delegating all the presentation logic to the former specialization.
 *
 */
public class EthConnectionPresenterGroup implements EthConnectionPresenter {

    /**
     * Holds the varargs array as passed, without a copy, so later changes to a caller-supplied
     * array reach the group.
     */
    private final EthConnectionPresenter[] presenters;

    public EthConnectionPresenterGroup(EthConnectionPresenter... presenters) {
        this.presenters = presenters;
    }

    @Override
    public void initBindings(BindingGroup bindingGroup) {
        for (EthConnectionPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.initBindings(bindingGroup);
            }
        }
    }

    @Override
    public void initValidators(ConfigValidatorUnit configValidator) {
        for (EthConnectionPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.initValidators(configValidator);
            }
        }
    }

    @Override
    public void loadPreferences() {
        for (EthConnectionPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.loadPreferences();
            }
        }
    }

    @Override
    public boolean isEthConnectionView() {
        return true;
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        for (EthConnectionPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.setViewEnabled(enabled);
            }
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        for (EthConnectionPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.setViewVisible(visible);
            }
        }
    }

    /**
     * Enables and shows, or disables and hides, the presenters that belong to the connection view;
     * the others keep their state.
     */
    public void setEthConnectionView(boolean viewEnabled) {
        for (EthConnectionPresenter presenter : presenters) {
            if (presenter != null && presenter.isEthConnectionView()) {
                // Enable state and visibility are set to the same value. Members outside the
                // connection view are not touched.
                presenter.setViewEnabled(viewEnabled);
                presenter.setViewVisible(viewEnabled);
            }
        }
    }

    @Override
    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
        for (EthConnectionPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.updateFromBusSpec(ethernetBusDef);
            }
        }
    }
}
