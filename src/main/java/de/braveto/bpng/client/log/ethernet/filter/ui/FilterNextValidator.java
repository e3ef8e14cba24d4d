/*
 * Adapts a row-level FilterValidator to the Validator interface by giving it the current size of
 * the filter's list along with the text entered. The factory methods pair a filter with a MAC, IP
 * or port list validator whose wildcard limit comes from the variant. A Problem returned by
 * validateRow is copied into Problems with its message and severity, and null means valid.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;
import de.braveto.bpng.client.log.global.filter.EthernetFilter;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

public class FilterNextValidator implements Validator<String> {

    private final EthernetFilter ethFilter;
    private final FilterValidator validator;

    public static Validator<String> createMacValidator(EthernetFilter macFilter, FPGAEVariantInterface fpgaeVariant) {
        // Each factory call creates a new row validator, reading the variant's wildcard filter
        // count at that moment.
        return new FilterNextValidator(macFilter, new MacAddressListValidator(fpgaeVariant.getNumWildcardFilters()));
    }

    public static Validator<String> createIPValidator(EthernetFilter ipFilter, FPGAEVariantInterface fpgaeVariant) {
        return new FilterNextValidator(ipFilter, new IPAddressListValidator(fpgaeVariant.getNumWildcardFilters()));
    }

    public static Validator<String> createPortValidator(EthernetFilter portFilter, FPGAEVariantInterface fpgaeVariant) {
        return new FilterNextValidator(portFilter, new PortListValidator(fpgaeVariant.getNumWildcardFilters()));
    }
    
    public FilterNextValidator(EthernetFilter ethFilter, FilterValidator validator) {
        this.ethFilter = ethFilter;
        this.validator = validator;
    }

    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // The list size is read on every call, so the result reflects the entries currently stored
        // in the filter.
        final Problem problem = validator.validateRow(ethFilter.getFilterList().size(), model);
        if (problem != null) {
            problems.append(problem.getMessage(), problem.severity());
        }
    }

}
