/*
 * Adapts a row-based FilterValidator to the NetBeans Validator interface so that the text typed
 * into a filter's input field is checked before it is added to that filter's list. The static
 * factories pair a filter with a MAC, IP or port list validator, sizing the MAC and IP checks from
 * the variant's wildcard counts. On each validation the filter's current list length is passed as
 * the row index, and any reported problem is copied into the shared Problems collection.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;
import de.braveto.bpng.client.log.global.filter.EthernetFilter;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

/**
 * Validates a text field value as the next entry to be added to the filter list.
 */
public class FilterNextValidator implements Validator<String> {

    private final EthernetFilter ethFilter;

    private final FilterValidator validator;

    /**
     * The source and destination MAC factories differ only in which wildcard count they read from
     * the variant.
     */
    public static Validator<String> createMacSourceValidator(EthernetFilter macFilter, FPGAEVariantInterface fpgaeVariant) {
        return new FilterNextValidator(macFilter,
                new MacAddressListValidator(fpgaeVariant.getNumWildcardFiltersSourceMAC()));
    }

    public static Validator<String> createMacDestinationValidator(EthernetFilter macFilter, FPGAEVariantInterface fpgaeVariant) {
        return new FilterNextValidator(macFilter,
                new MacAddressListValidator(fpgaeVariant.getNumWildcardFiltersDestinationMAC()));
    }

    public static Validator<String> createIPValidator(EthernetFilter ipFilter, FPGAEVariantInterface fpgaeVariant) {
        return new FilterNextValidator(ipFilter, new IPAddressListValidator(fpgaeVariant.getNumWildcardFiltersIP()));
    }

    public static Validator<String> createPortValidator(EthernetFilter portFilter, FPGAEVariantInterface fpgaeVariant) {
        return new FilterNextValidator(portFilter, new PortListValidator());
    }

    public FilterNextValidator(EthernetFilter ethFilter, FilterValidator validator) {
        this.ethFilter = ethFilter;
        this.validator = validator;
    }

    /**
     * Declares String as the model type, matching the Validator<String> contract of this class.
     */
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // the current list size is the row index the new value would get
        Problem problem = validator.validateRow(ethFilter.getFilterList().size(), model);
        // A null result from validateRow means the value passed, so nothing is appended; otherwise
        // only the message and severity are carried over.
        if (problem != null) {
            problems.append(problem.getMessage(), problem.severity());
        }
    }
}
