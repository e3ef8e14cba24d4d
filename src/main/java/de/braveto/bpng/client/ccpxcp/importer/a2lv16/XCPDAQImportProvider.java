/*
 * Declares the queries an importer answers to supply static XCP DAQ settings, on top of
 * StaticDaqImportProviderXCP. Most methods take a value of their own result type as the fallback,
 * following the defaultVal pattern the other importers use when an entry is missing or unreadable.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.importer.api.StaticDaqImportProviderXCP;
import de.braveto.bpng.client.ccpxcp.model.measurement.AddressExtensionTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.DaqConfigTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.IdentificationFieldTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.OdtEntrySizeGranularityTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.OptimizationTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.OverloadIndicationTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.TimeUnitT;
import de.braveto.bpng.client.ccpxcp.model.measurement.TimestampFieldTypeT;

public interface XCPDAQImportProvider extends StaticDaqImportProviderXCP {

    DaqConfigTypeT importDaqConfigType(DaqConfigTypeT defaultVal);

    Integer importMaxDaq(Integer defaultVal);

    Integer importMaxEventChannel(Integer defaultVal);

    Integer importMinDaq(Integer defaultVal);

    OptimizationTypeT importOptimizationType(OptimizationTypeT defaultVal);

    AddressExtensionTypeT importAddressExtensionType(AddressExtensionTypeT defaultVal);

    IdentificationFieldTypeT importIdentificationFieldType(IdentificationFieldTypeT defaultVal);

    OdtEntrySizeGranularityTypeT importOdtEntrySizeGranularity(OdtEntrySizeGranularityTypeT defaultVal);

    Integer importMaxOdtEntrySizeDaq(Integer defaultVal);

    OverloadIndicationTypeT importOverloadIndication(OverloadIndicationTypeT defaultVal);

    /**
     * This and the other no-argument Boolean queries, six in all, take no fallback, so an
     * implementation has to decide on its own what to report for an absent entry.
     */
    Boolean importDaqAlternatingSupported();

    Boolean importPrescalerSupported();

    Boolean importResumeSupported();

    Boolean importStoreDaq();

    Boolean importTimestampSupported();

    Integer importTimestampTicks(Integer defaultVal);

    TimestampFieldTypeT importTimestampFieldType(TimestampFieldTypeT defaultVal);

    TimeUnitT importTimeUnit(TimeUnitT defaultVal);

    /**
     * Unlike the other flag queries, this one takes a fallback.
     */
    Boolean importTimestampFixed(Boolean defaultVal);

    Boolean importPidOffSupported();

}
