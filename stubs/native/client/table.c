/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * The functions of the library that no job of the stand-in reaches (conversion, trace viewer,
 * XCP analysis, conversion properties, TSA, plugins, ...). Generated once from the Java interface
 * BpngClientLibInterface.BpngClientLibrary and kept as plain C. Each one does nothing and answers
 * the library's success value: actions 1, queries "nothing" (0, "", NULL), errors BPNG_NOERR;
 * objects the client creates are plain handles that the matching release call frees.
 */
#include "standin.h"

#include <stdlib.h>

static void *handle_new(const char *what)
{
    (void)what;
    return calloc(1, 64);
}

API void *createNewClientProperties(void)
{
    return handle_new("client properties");
}

API void freeClientPropertiesMemory(void *clientProperties)
{
    free(clientProperties);
}

API void crashTest(void *clientPtr)
{
    (void)clientPtr;
}

API void checkMinClientVersion(void *clientPtr, int b)
{
    (void)clientPtr;
    (void)b;
}

API int32_t startLiveDownload(void *clientPtr, int64_t lMaxFileTimeSecs, const char *userPart)
{
    (void)clientPtr;
    (void)lMaxFileTimeSecs;
    (void)userPart;
    return OK;
}

API int32_t resumeConversion(void *clientPtr, void *convSet, const char *tmtBasePath, const int8_t *pStates, int32_t stateSize)
{
    (void)clientPtr;
    (void)convSet;
    (void)tmtBasePath;
    (void)pStates;
    (void)stateSize;
    return OK;
}

API void setLogClassifier(void *clientPtr, const char *key, const char *value)
{
    (void)clientPtr;
    (void)key;
    (void)value;
}

API void complexFilterFDA(void *clientPtr, int32_t filterIdx)
{
    (void)clientPtr;
    (void)filterIdx;
}

API void interruptInit(void *clientPtr)
{
    (void)clientPtr;
}

API int32_t isSplittedOfflineZip(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API const char *getConsideredZipPaths(void *clientPtr)
{
    (void)clientPtr;
    return "";
}

API int32_t createCCPXCPSeqFile(void *clientPtr, const char *outputDir, const char *a2lPath, int bCreateTimeSeq)
{
    (void)clientPtr;
    (void)outputDir;
    (void)a2lPath;
    (void)bCreateTimeSeq;
    return OK;
}

API int32_t createCCPXCPDbcFiles(void *clientPtr, const char *outputDir, const char *a2lPath, const char *dbcPath)
{
    (void)clientPtr;
    (void)outputDir;
    (void)a2lPath;
    (void)dbcPath;
    return OK;
}

API void setClientProperties(void *clientPtr, void *clientPropPtr)
{
    (void)clientPtr;
    (void)clientPropPtr;
}

API void *getClientProperties(void *clientPtr)
{
    (void)clientPtr;
    return NULL;
}

API void saveProperties(void *clientPtr, const char *saveIniPath)
{
    (void)clientPtr;
    (void)saveIniPath;
}

API void assignDatabaseFile(void *clientPtr, int32_t enable, int32_t idx, const char *path)
{
    (void)clientPtr;
    (void)enable;
    (void)idx;
    (void)path;
}

API int32_t getNumConversionErrors(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API BPNGError getConversionError(void *clientPtr, int32_t i)
{
    (void)clientPtr;
    (void)i;
    BPNGError e = { BPNG_NOERR, "" };
    return e;
}

API int32_t getNumDownloadErrors(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API BPNGError getDownloadError(void *clientPtr, int32_t i)
{
    (void)clientPtr;
    (void)i;
    BPNGError e = { BPNG_NOERR, "" };
    return e;
}

API int loadFormats(void *clientPtr, const char *info)
{
    (void)clientPtr;
    (void)info;
    return 1;
}

API int saveFormats(void *clientPtr, const char *data)
{
    (void)clientPtr;
    (void)data;
    return 1;
}

API void setCommonProperties(void *clientPropPtr, const char *workingDirectory, int32_t convertUnusedInstances, int32_t fillupGaps, int32_t replaceErrorValue, const char *errorValueReplacement, int32_t useOriginalNames, int32_t correctOffset, int32_t dataInterpretation, int32_t roundMode, int32_t roundDigits, int32_t smartExport, int32_t exportCounterChannel, int32_t fillUpPeriodic, int32_t reuseFileSpan, const char *loggingPath, int32_t fullSubType, const char *userSampleRate, int32_t saveLocation, int32_t removeRawDataAfterExport, int32_t copyFormatTemplates, int32_t addMDFSourceRef)
{
    (void)clientPropPtr;
    (void)workingDirectory;
    (void)convertUnusedInstances;
    (void)fillupGaps;
    (void)replaceErrorValue;
    (void)errorValueReplacement;
    (void)useOriginalNames;
    (void)correctOffset;
    (void)dataInterpretation;
    (void)roundMode;
    (void)roundDigits;
    (void)smartExport;
    (void)exportCounterChannel;
    (void)fillUpPeriodic;
    (void)reuseFileSpan;
    (void)loggingPath;
    (void)fullSubType;
    (void)userSampleRate;
    (void)saveLocation;
    (void)removeRawDataAfterExport;
    (void)copyFormatTemplates;
    (void)addMDFSourceRef;
}

API void setUse10GLinkSpeed(void *clientPtr, int32_t use10GLinkSpeed)
{
    (void)clientPtr;
    (void)use10GLinkSpeed;
}

API const char *getNameOfTester(void *clientPtr)
{
    (void)clientPtr;
    return "";
}

API int32_t getMaxOutputSize(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getMaxOutputSizeSortedDownload(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isSeparatedTimeFormat(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isSeparatedTimeFormatInOfflineSet(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API const char *getAlternativeLoggerName(void *clientPtr)
{
    (void)clientPtr;
    return "";
}

API int32_t isAlternativeLoggerNameActive(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isConvertedFilesInSubDirsActive(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isMidnightSplittingActive(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isFileTimeSpansLikeSelection(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isMarkerNumbersInFileNames(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isSubfolderWithLoggerName(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API void setCANPseudoMsgTimeStampProperties(void *clientPropPtr, int32_t isActive, int32_t channelIndexTimeStamp, int32_t dlcTimeStamp, int32_t canIDTimeStamp, int32_t hourBitPos, int32_t minBitPos, int32_t secBitPos, int32_t dayBitPos, int32_t monthBitPos, int32_t yearBitPos)
{
    (void)clientPropPtr;
    (void)isActive;
    (void)channelIndexTimeStamp;
    (void)dlcTimeStamp;
    (void)canIDTimeStamp;
    (void)hourBitPos;
    (void)minBitPos;
    (void)secBitPos;
    (void)dayBitPos;
    (void)monthBitPos;
    (void)yearBitPos;
}

API int32_t isCANPseudoMsgTimeStampActive(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgChannelIndexTimeStamp(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgDlcTimeStamp(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgCanIDTimeStamp(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgHourBitPos(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgMinBitPos(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgSecBitPos(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgDayBitPos(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgMonthBitPos(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgYearBitPos(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API void setCANPseudoMsgTriggerProperties(void *clientPropPtr, int32_t isActive, int32_t channelIndexTrigger, int32_t dlcTrigger, int32_t canIDTrigger, int32_t numBitPos)
{
    (void)clientPropPtr;
    (void)isActive;
    (void)channelIndexTrigger;
    (void)dlcTrigger;
    (void)canIDTrigger;
    (void)numBitPos;
}

API int32_t isCANPseudoMsgTriggerActive(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgChannelIndexTrigger(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgDlcTrigger(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgCanIDTrigger(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getCANPseudoMsgTriggerNumBitPos(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API void setMOSTPseudoMsgProperties(void *clientPtrPointer, int32_t isActive, int32_t mostSourceAddress, int32_t mostTargetAddress, int32_t functionBlockID, int32_t functionID)
{
    (void)clientPtrPointer;
    (void)isActive;
    (void)mostSourceAddress;
    (void)mostTargetAddress;
    (void)functionBlockID;
    (void)functionID;
}

API int32_t isMOSTPseudoMsgActive(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getMOSTPseudoMsgSourceAddr(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getMOSTPseudoMsgTargetAddr(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getMOSTPseudoMsgFktBlockID(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getMOSTPseudoMsgFktID(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API void setFlexRayPseudoMsgProperties(void *clientPtr, int32_t isActive, int32_t channelIndex, int32_t slotID, int32_t cycleCount, int32_t isDynSegment)
{
    (void)clientPtr;
    (void)isActive;
    (void)channelIndex;
    (void)slotID;
    (void)cycleCount;
    (void)isDynSegment;
}

API int32_t isFlexRayPseudoMsgActive(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getFlexRayPseudoMsgChannel(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getFlexRayPseudoSlotID(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t getFlexRayPseudoCycleCount(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API int32_t isFlexRayPseudoMsgDynamicType(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API void useSatelliteTimeForGPSFormats(void *clientPtrPointer, int32_t val)
{
    (void)clientPtrPointer;
    (void)val;
}

API int32_t isSatelliteTimeForGPSFormats(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

API void setIsochronousMost150Channels(void *clientPtr, const char *channelList)
{
    (void)clientPtr;
    (void)channelList;
}

API const char *getIsochronousMost150Channels(void *clientPtr)
{
    (void)clientPtr;
    return "";
}

API void setAnalogToCANPseudoActive(void *clientPtrPointer, int32_t isActive)
{
    (void)clientPtrPointer;
    (void)isActive;
}

API void addAnalogPortSettings(void *clientPtr, int32_t mbnr, int32_t gpioIdx, int32_t canID, int32_t CANMessageIndex, const char *formula)
{
    (void)clientPtr;
    (void)mbnr;
    (void)gpioIdx;
    (void)canID;
    (void)CANMessageIndex;
    (void)formula;
}

API void clearAnalogPortSettings(void *clientPtr)
{
    (void)clientPtr;
}

API void setDigitalToCANPseudoActive(void *clientPtr, int32_t isActive)
{
    (void)clientPtr;
    (void)isActive;
}

API void addDigitalPortSettings(void *clientPtr, int32_t mainboardNumber, int32_t portIDx, int32_t CANIDActiv, int32_t CANIdinactiv, int32_t VectorInactiv)
{
    (void)clientPtr;
    (void)mainboardNumber;
    (void)portIDx;
    (void)CANIDActiv;
    (void)CANIdinactiv;
    (void)VectorInactiv;
}

API void clearDigitalPortSettings(void *clientPtr)
{
    (void)clientPtr;
}

API const char *getBusspecInstallationDir(void)
{
    return "";
}

API const char *getTSLTmpDir(void *clientPtr)
{
    (void)clientPtr;
    return "";
}

API int64_t getTSLOffsetForMbnr(void *clientPtr, int32_t mbnr)
{
    (void)clientPtr;
    (void)mbnr;
    return 0;
}

API int32_t createTestReport(void *clientPtr, void *convSetPtr, const char *exportPath)
{
    (void)clientPtr;
    (void)convSetPtr;
    (void)exportPath;
    return OK;
}

API void *getXCPDeviceAnalyzer(const char *workingDirectory, int32_t useTcpOverCan)
{
    (void)workingDirectory;
    (void)useTcpOverCan;
    return handle_new("XCP device analyzer");
}

API void releaseXCPDeviceAnalyzer(void *xcpDeviceAnalyzerPtr)
{
    free(xcpDeviceAnalyzerPtr);
}

API void setXCPDeviceInfoToAnalyzer(void *xcpDeviceAnalyzerPtr, void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    (void)xcpDeviceInfoPtr;
}

API void getXCPDeviceInfoFromAnalyzer(void *xcpDeviceAnalyzerPtr, void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    (void)xcpDeviceInfoPtr;
}

API void setOutputLevelToAnalyzer(void *xcpDeviceAnalyzerPtr, int32_t NBlockDisabled)
{
    (void)xcpDeviceAnalyzerPtr;
    (void)NBlockDisabled;
}

API int hasErrors(void *xcpDeviceAnalyzerPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    return 0;
}

API const char *getErrorMessages(void *xcpDeviceAnalyzerPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    return "";
}

API int hasWarnings(void *xcpDeviceAnalyzerPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    return 0;
}

API const char *getWarningMessages(void *xcpDeviceAnalyzerPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    return "";
}

API void *createXCPDeviceInfos(void)
{
    return handle_new("XCP device infos");
}

API void freeXCPDeviceInfosMemory(void *xcpDeviceInfosPtr)
{
    free(xcpDeviceInfosPtr);
}

API void setXCPDeviceInfos(void *xcpDeviceInfosPtr, int32_t addressGranularity, int32_t maxCto, int32_t maxDto, int32_t protocolVersion, int32_t transportVersion, int32_t daqConfigType, int32_t overloadIndicationType, int32_t maxDaq, int32_t maxEventChannel, int32_t minDaq, int32_t optimisationType, int32_t addressExtensionType, int32_t identificationFieldType, int32_t slaveBlockMode, int32_t isLittleEndian, int32_t prescalerSupported, int32_t resumeSupported, int32_t bitStuffingCounterSupported, int32_t pidAndDltSupported)
{
    (void)xcpDeviceInfosPtr;
    (void)addressGranularity;
    (void)maxCto;
    (void)maxDto;
    (void)protocolVersion;
    (void)transportVersion;
    (void)daqConfigType;
    (void)overloadIndicationType;
    (void)maxDaq;
    (void)maxEventChannel;
    (void)minDaq;
    (void)optimisationType;
    (void)addressExtensionType;
    (void)identificationFieldType;
    (void)slaveBlockMode;
    (void)isLittleEndian;
    (void)prescalerSupported;
    (void)resumeSupported;
    (void)bitStuffingCounterSupported;
    (void)pidAndDltSupported;
}

API void setXCPonCanDeviceInfos(void *xcpDeviceInfosPtr, int32_t baudrate, int32_t samplePoint, int64_t fdDataBaudrate, int64_t fdDataSamplePoint, int32_t transceiver, int32_t statusFrameInterval, int32_t errorFrameToStatusFrameRatio)
{
    (void)xcpDeviceInfosPtr;
    (void)baudrate;
    (void)samplePoint;
    (void)fdDataBaudrate;
    (void)fdDataSamplePoint;
    (void)transceiver;
    (void)statusFrameInterval;
    (void)errorFrameToStatusFrameRatio;
}

API int analyzeXCPDevice(void *xcpDeviceAnalyzerPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    return 1;
}

API int makeXcpOnCanDeviceAnalysis(void *xcpDeviceAnalyzerPtr, void *xcpDeviceInfosPtr)
{
    (void)xcpDeviceAnalyzerPtr;
    (void)xcpDeviceInfosPtr;
    return 1;
}

API void *getXCPEventChannels(void *xcpDeviceInfosPtr)
{
    (void)xcpDeviceInfosPtr;
    return NULL;
}

API void *getXCPEventChannelsFromLogger(void *clientPtr)
{
    (void)clientPtr;
    return NULL;
}

API int32_t xcpChannelListGetSize(void *xcpChannelListPtr)
{
    (void)xcpChannelListPtr;
    return 0;
}

API void *xcpChannelListGetEventChannel(void *xcpChannelListPtr, int32_t i)
{
    (void)xcpChannelListPtr;
    (void)i;
    return NULL;
}

API int32_t xcpChannelGetChannelNumber(void *xcpChannelPtr)
{
    (void)xcpChannelPtr;
    return 0;
}

API int32_t xcpChannelGetMaxDAQList(void *xcpChannelPtr)
{
    (void)xcpChannelPtr;
    return 0;
}

API int32_t xcpChannelGetTimeCycle(void *xcpChannelPtr)
{
    (void)xcpChannelPtr;
    return 0;
}

API int32_t xcpChannelGetTimeUnit(void *xcpChannelPtr)
{
    (void)xcpChannelPtr;
    return 0;
}

API int32_t xcpChannelGetPriority(void *xcpChannelPtr)
{
    (void)xcpChannelPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetAddressGranularity(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetMaxCto(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetMaxDto(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetProtocolVersion(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetTransportVersion(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetDaqConfigType(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetOverloadIndicationType(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetMaxDaq(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetMaxEventChannel(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetMinDaq(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetOptimasationType(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetAddressExtensionType(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int32_t xcpDeviceInfoGetIdentificationFieldType(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int xcpDeviceInfoGetSlaveBlockMode(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int xcpDeviceInfoGetIsByteOrderLE(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int xcpDeviceInfoGetPrescalerSupported(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int xcpDeviceInfoGetResumeSupported(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int xcpDeviceInfoGetTimeStampSupported(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API int xcpDeviceInfoGetPidOffSupported(void *xcpDeviceInfoPtr)
{
    (void)xcpDeviceInfoPtr;
    return 0;
}

API void convertMessageToBLF(void *messageConverterPointer, void *iMessagePtr)
{
    (void)messageConverterPointer;
    (void)iMessagePtr;
}

API void openBLFFile(void *messageConverterPointer, const char *filename)
{
    (void)messageConverterPointer;
    (void)filename;
}

API int64_t getBLFFileSize(void *messageConverterPointer)
{
    (void)messageConverterPointer;
    return 0;
}

API void closeBLFFile(void *messageConverterPointer)
{
    (void)messageConverterPointer;
}

API void openXTMTFile(void *messageConverterPointer, const char *filename)
{
    (void)messageConverterPointer;
    (void)filename;
}

API void convertMessageToXTMT(void *messageConverterPointer, void *iMessagePtr)
{
    (void)messageConverterPointer;
    (void)iMessagePtr;
}

API int64_t getXTMTFileSize(void *messageConverterPointer)
{
    (void)messageConverterPointer;
    return 0;
}

API void closeXTMTFile(void *messageConverterPointer)
{
    (void)messageConverterPointer;
}

API void setTmtVersion(void *messageConverterPointer, const char *string)
{
    (void)messageConverterPointer;
    (void)string;
}

API int32_t loadSystemClientListenerPlugins(const char *str)
{
    (void)str;
    return OK;
}

API int32_t getNumLoadPluginErrors(void)
{
    return 0;
}

API BPNGError getLoadPluginError(int32_t i)
{
    (void)i;
    BPNGError e = { BPNG_NOERR, "" };
    return e;
}

API void onLoggerDetectedByTerminal(const char *address, const char *canaddress, const char *loggername)
{
    (void)address;
    (void)canaddress;
    (void)loggername;
}

API int32_t uploadEAPFile(void *clientPtr, int32_t loggerNumber, const char *filePath)
{
    (void)clientPtr;
    (void)loggerNumber;
    (void)filePath;
    return OK;
}

API int32_t deleteEAPFile(void *clientPtr, int32_t loggerNumber, const char *filePath)
{
    (void)clientPtr;
    (void)loggerNumber;
    (void)filePath;
    return OK;
}

API const char *getEAPFileList(void *clientPtr, int32_t slot)
{
    (void)clientPtr;
    (void)slot;
    return "";
}

API ISpyGroupInfo getSpyGroupInfosOfChannel(void *clientPtr, int32_t loggerSlot, int32_t idx, int32_t portForwardingPort)
{
    (void)clientPtr;
    (void)loggerSlot;
    (void)idx;
    (void)portForwardingPort;
    ISpyGroupInfo g = { 0, 0, "" };
    return g;
}

API void setSingleSourceForTraceCollector(void *clientPtr, int32_t singleSrc)
{
    (void)clientPtr;
    (void)singleSrc;
}

API int32_t updateTSLCascadingForTraceCollector(void *clientPtr, const char *clientIP)
{
    (void)clientPtr;
    (void)clientIP;
    return OK;
}

API void unlockInterfaceMutex(void *clientPtr)
{
    (void)clientPtr;
}

API const char *mergeRDBs(void *clientPtr, const char *offlineSetPaths)
{
    (void)clientPtr;
    (void)offlineSetPaths;
    return "";
}

API void enableClientLogOutput(void *clientPtr)
{
    (void)clientPtr;
}

API void setNextOfflineInitializationForConfig(void *clientPtr)
{
    (void)clientPtr;
}
