/*
 * Stand-in for the logger's streaming library, to run and test the client on one machine: the
 * two records it hands to the Java side that the client library stand-in reads back (the Java
 * code passes them on to BpngClientLibrary):
 *
 *  - the channel list of getChannelList, read through channelListGetSize, channelListGetChannel
 *    and channelGet* (BpngClientLibInterface.makeLoggerChannelArrayList);
 *  - a streamed message, read through getTMLibMsgBase(bytes, size) and the message converter
 *    (getSourceChannelID, getMsgTimeStamp, convertMessage, columnizeMessage, tokenizeMessage).
 *
 * Plain C, natural alignment, little-endian message fields.
 */
#ifndef STREAM_RECORDS_H
#define STREAM_RECORDS_H

#include <stdint.h>

/* ChannelType ordinals (app/util/ChannelType.java) */
enum { CH_CAN = 2, CH_LIN = 3, CH_SERIAL = 4, CH_ETHERNET = 5, CH_FLEXRAY = 6,
       CH_MOST25_CTRL = 7, CH_MOST25_MDP = 8, CH_MOST25_SYNC = 9, CH_MOST150_CTRL = 10,
       CH_MOST150_MDP = 11, CH_MOST150_MEP = 12, CH_MOST150_STREAM = 13, CH_ANALOG_IN = 14,
       CH_DIGITAL_IN = 15, CH_TYPE_COUNT = 25 };

/* channel list: channelListGetChannel(list, i) is &list->channels[i] */
#define CHL_MAGIC 0x314C4843u /* "CHL1" */
typedef struct chl_channel {
    int32_t type;               /* ChannelType ordinal */
    int32_t index;              /* 0-based */
    int32_t mainboardNumber;
    int32_t offset;             /* 1: shown as index + 1 */
    int32_t mappingActive;
    int32_t mappedChannelIndex;
    char name[64];
} chl_channel;
typedef struct chl_list {
    uint32_t magic;
    int32_t count;
    chl_channel *channels;
} chl_list;

/* message record (binary mode); offsets in bytes, integers little-endian */
#define SLM_MAGIC 0x314D4C53u   /* "SLM1" at offset 0 */
#define SLM_OFF_LENGTH 4        /* u32 total length, header included */
#define SLM_OFF_TIME 8          /* i64 time stamp, microseconds since 1970-01-01 UTC */
#define SLM_OFF_SOURCE 16       /* u64 source channel id: (mbnr << 32) | (BusId ordinal << 8) | index */
#define SLM_OFF_TYPE 24         /* i32 ChannelType ordinal */
#define SLM_OFF_INDEX 28        /* i32 channel index, 0-based */
#define SLM_OFF_MBNR 32         /* i32 mainboard number */
#define SLM_OFF_ID 36           /* u32 CAN/LIN id, FlexRay slot, MOST (source << 16) | target */
#define SLM_OFF_FLAGS 40        /* u32 bit 0: FlexRay, base cycle in bits 8..15 */
#define SLM_OFF_PAYLOAD_LEN 44  /* u32 payload length */
#define SLM_HEADER 48           /* payload follows */

#endif
