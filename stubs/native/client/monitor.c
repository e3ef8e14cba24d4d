/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * What the online monitor reads through the client library from the streaming library's records
 * (../onlinestreaming/stream_records.h):
 *  - the channel list (channelListGetSize, channelListGetChannel, channelGet*);
 *  - the message buffer: getTMLibMsgBase copies a streamed message record, which the converter
 *    functions then decode;
 *  - the message converter: source channel id and time stamp of a message, the message as one
 *    text line ("TMASC", see msg_text) or as hex bytes ("HEX_TMT"), its columns as a key/value
 *    list (columnizeMessage; keys as the online monitor's ColumnKey ids plus MsgId, FilterId,
 *    PayloadLength and PayloadOffset) and its PDUs (tokenizeMessage: a record carries none, so
 *    the list holds the message itself).
 * Times are shown in the converter's time zone (the fixed offset of a POSIX TZ string such as
 * "UTC0" or "CET-1CEST,..."; daylight saving is not applied); the text line starts with the
 * seconds since the measurement start once one is set.
 */
#define _GNU_SOURCE
#include "standin.h"
#include "../onlinestreaming/stream_records.h"

#include <ctype.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define CONV_MAGIC 0x564e4f43u  /* "CONV" */
#define MSG_MAGIC 0x3142544du   /* "MTB1" */
#define KVL_MAGIC 0x314c564bu   /* "KVL1" */
#define IML_MAGIC 0x314c4d49u   /* "IML1" */

typedef struct {
    uint32_t magic;
    char tz[128];
    long tzOffset;              /* seconds east of UTC */
    int64_t start;              /* measurement start, microseconds UTC; 0: none */
    void *props;
    int mbnr;
} Converter;

typedef struct {
    uint32_t magic;
    int32_t size;
    uint8_t data[];
} MsgBase;

typedef struct { char *key; char *val; } KeyValue;
typedef struct {
    uint32_t magic;
    int n, cap;
    KeyValue *e;
} KeyValueList;

typedef struct {
    uint32_t magic;
    int n;
    MsgBase *m[1];
} MessageList;

/* ---- channel list of the streaming library ---- */

static chl_list *chl(void *p)
{
    return p != NULL && ((chl_list *)p)->magic == CHL_MAGIC ? p : NULL;
}

API int32_t channelListGetSize(void *channelListPtr)
{
    chl_list *l = chl(channelListPtr);
    return l != NULL ? l->count : 0;
}

API void *channelListGetChannel(void *channelListPtr, int32_t i)
{
    chl_list *l = chl(channelListPtr);
    return l != NULL && i >= 0 && i < l->count ? &l->channels[i] : NULL;
}

API int32_t channelGetType(void *channelPtr)
{
    return channelPtr != NULL ? ((chl_channel *)channelPtr)->type : 0;
}

API int32_t channelGetIndex(void *channelPtr)
{
    return channelPtr != NULL ? ((chl_channel *)channelPtr)->index : 0;
}

API int32_t channelGetMainboardNumber(void *channelPtr)
{
    return channelPtr != NULL ? ((chl_channel *)channelPtr)->mainboardNumber : 0;
}

API int32_t channelGetOffset(void *channelPtr)
{
    return channelPtr != NULL ? ((chl_channel *)channelPtr)->offset : 0;
}

API int channelGetMappingActive(void *channelPtr)
{
    return channelPtr != NULL && ((chl_channel *)channelPtr)->mappingActive != 0;
}

API int32_t channelGetMappedChannelIndex(void *channelPtr)
{
    return channelPtr != NULL ? ((chl_channel *)channelPtr)->mappedChannelIndex : 0;
}

API const char *channelGetName(void *channelPtr)
{
    return keep(channelPtr != NULL ? ((chl_channel *)channelPtr)->name : "");
}

/* ---- message records ---- */

static uint32_t rd32(const uint8_t *p)
{
    return (uint32_t)p[0] | (uint32_t)p[1] << 8 | (uint32_t)p[2] << 16 | (uint32_t)p[3] << 24;
}

static uint64_t rd64(const uint8_t *p)
{
    return (uint64_t)rd32(p) | (uint64_t)rd32(p + 4) << 32;
}

/* the record of a message base, or NULL when it is none */
static const uint8_t *record(void *msgBase, int *len)
{
    MsgBase *m = msgBase;
    if (m == NULL || m->magic != MSG_MAGIC || m->size < SLM_HEADER || rd32(m->data) != SLM_MAGIC) {
        return NULL;
    }
    uint32_t payload = rd32(m->data + SLM_OFF_PAYLOAD_LEN);
    *len = SLM_HEADER + (int)(payload < (uint32_t)(m->size - SLM_HEADER) ? payload : (uint32_t)(m->size - SLM_HEADER));
    return m->data;
}

const char *bus_name(int type)
{
    static const char *names[] = { "CAN", "LIN", "SERIAL", "ETHERNET", "FLEXRAY", "MOST25_CTRL", "MOST25_MDP",
                                   "MOST25_SYNC", "MOST150_CTRL", "MOST150_MDP", "MOST150_MEP", "MOST150_STREAM" };
    return type >= CH_CAN && type <= CH_MOST150_STREAM ? names[type - CH_CAN] : "CH";
}

/* BpngClientLibInterface.MsgId of a record's channel type */
static int msg_id(int type, uint32_t id)
{
    switch (type) {
    case CH_CAN: return id > 0x7ff ? 0x0b : 0x01;
    case CH_LIN: return 0x06;
    case CH_SERIAL: return 0x03;
    case CH_ETHERNET: return 0x04;
    case CH_FLEXRAY: return 0x05;
    default: return type >= CH_MOST25_CTRL && type <= CH_MOST25_SYNC ? 0x14 : type >= CH_MOST150_CTRL && type <= CH_MOST150_STREAM ? 0x10 : -1;
    }
}

static int is_text(int type)
{
    return type == CH_SERIAL || type == CH_ETHERNET;
}

/* channel as shown: 1-based, FlexRay channel A */
static void channel_text(const uint8_t *r, char *out, size_t n)
{
    int type = (int)rd32(r + SLM_OFF_TYPE);
    snprintf(out, n, "%d%s", (int)rd32(r + SLM_OFF_INDEX) + 1, type == CH_FLEXRAY ? "A" : "");
}

static void payload_text(const uint8_t *r, int len, char *out, size_t n)
{
    int type = (int)rd32(r + SLM_OFF_TYPE);
    size_t p = 0;
    out[0] = '\0';
    for (int i = SLM_HEADER; i < len && p + 4 < n; i++) {
        uint8_t b = r[i];
        if (is_text(type)) {
            if (b != '\r' && b != '\n') {
                out[p++] = isprint(b) ? (char)b : '.';
            }
            out[p] = '\0';
        } else {
            p += (size_t)snprintf(out + p, n - p, i == SLM_HEADER ? "%02X" : " %02X", b);
        }
    }
}

/* seconds east of UTC of a POSIX TZ string: "UTC0" 0, "CET-1CEST,..." 3600, "<+0530>-5:30" 19800 */
static long tz_offset(const char *tz)
{
    const char *p = tz;
    if (p == NULL) {
        return 0;
    }
    if (*p == '<') {
        p = strchr(p, '>');
        p = p != NULL ? p + 1 : tz + strlen(tz);
    } else {
        while (isalpha((unsigned char)*p)) {
            p++;
        }
    }
    int sign = 1;
    if (*p == '+' || *p == '-') {
        sign = *p == '-' ? -1 : 1;
        p++;
    }
    int h = 0, m = 0, s = 0;
    if (sscanf(p, "%d:%d:%d", &h, &m, &s) < 1) {
        return 0;
    }
    return -sign * (h * 3600L + m * 60L + s);
}

static void local_time_text(long tzOffset, int64_t us, char *out, size_t n)
{
    time_t t = (time_t)(us / 1000000 + tzOffset);
    struct tm tmv;
    gmtime_r(&t, &tmv);
    size_t p = strftime(out, n, "%Y-%m-%d %H:%M:%S", &tmv);
    snprintf(out + p, n - p, ".%06lld", (long long)(us % 1000000));
}

/*
 * A record as one text line: "<time> <BUS> <channel> <id> Rx d <length> <data bytes>" (FlexRay
 * adds "cycle <n>"; serial and Ethernet: "<time> <BUS> <channel> Rx <text>"). The time is the
 * seconds since the measurement start, or the local time before there is one.
 */
const char *msg_text(const uint8_t *r, int len, long tzOffset, int64_t start)
{
    int type = (int)rd32(r + SLM_OFF_TYPE);
    int64_t ts = (int64_t)rd64(r + SLM_OFF_TIME);
    uint32_t id = rd32(r + SLM_OFF_ID);
    char time[64], ch[16], data[1024];
    if (start > 0 && ts >= start) {
        snprintf(time, sizeof time, "%lld.%06lld", (long long)((ts - start) / 1000000), (long long)((ts - start) % 1000000));
    } else {
        local_time_text(tzOffset, ts, time, sizeof time);
    }
    channel_text(r, ch, sizeof ch);
    payload_text(r, len, data, sizeof data);
    if (is_text(type)) {
        return keepf("%s %s %s Rx %s", time, bus_name(type), ch, data);
    }
    if (type >= CH_MOST25_CTRL && type <= CH_MOST150_STREAM) {
        return keepf("%s %s %s %X->%X Rx d %d %s", time, bus_name(type), ch, id >> 16, id & 0xffff, len - SLM_HEADER, data);
    }
    if (type == CH_FLEXRAY) {
        return keepf("%s %s %s %u Rx d %d %s cycle %u", time, bus_name(type), ch, id, len - SLM_HEADER, data,
                     (rd32(r + SLM_OFF_FLAGS) >> 8) & 0xff);
    }
    return keepf("%s %s %s %X%s Rx d %d %s", time, bus_name(type), ch, id, id > 0x7ff ? "x" : "", len - SLM_HEADER, data);
}

/* a record as hex bytes */
const char *msg_hex(const uint8_t *r, int len)
{
    char *s = malloc((size_t)len * 3 + 1);
    if (s == NULL) {
        return keep("");
    }
    size_t p = 0;
    s[0] = '\0';
    for (int i = 0; i < len; i++) {
        p += (size_t)sprintf(s + p, i == 0 ? "%02X" : " %02X", r[i]);
    }
    const char *k = keep(s);
    free(s);
    return k;
}

API void *getTMLibMsgBase(const int8_t *data, int32_t size)
{
    if (data == NULL || size <= 0) {
        return NULL;
    }
    MsgBase *m = malloc(sizeof *m + (size_t)size);
    if (m == NULL) {
        return NULL;
    }
    m->magic = MSG_MAGIC;
    m->size = size;
    memcpy(m->data, data, (size_t)size);
    return m;
}

API int32_t getTMLibMsgRawDataSize(void *tmlibMsgPtr)
{
    MsgBase *m = tmlibMsgPtr;
    return m != NULL && m->magic == MSG_MAGIC ? m->size : 0;
}

/* the message's bytes, valid until the message is released */
API void *createTMLibMsgByteArray(void *tmlibMsgBasePtr)
{
    MsgBase *m = tmlibMsgBasePtr;
    return m != NULL && m->magic == MSG_MAGIC ? m->data : NULL;
}

API void releaseTMLibMsgBase(void *tmlibMsgBasePtr)
{
    MsgBase *m = tmlibMsgBasePtr;
    if (m != NULL && m->magic == MSG_MAGIC) {
        m->magic = 0;
        free(m);
    }
}

/* ---- message converter ---- */

static Converter *conv(void *p)
{
    return p != NULL && ((Converter *)p)->magic == CONV_MAGIC ? p : NULL;
}

API void *getMessageConverter(void)
{
    Converter *c = calloc(1, sizeof *c);
    if (c != NULL) {
        c->magic = CONV_MAGIC;
        snprintf(c->tz, sizeof c->tz, "UTC0");
    }
    return c;
}

/* the logger's time zone and mainboard number */
API void gatherConversionInformationFromClient(void *messageConverterPointer, void *clientPtr)
{
    Converter *c = conv(messageConverterPointer);
    if (c == NULL || cl(clientPtr) == NULL) {
        return;
    }
    st_get("timezone", "UTC0", c->tz, sizeof c->tz);
    c->tzOffset = tz_offset(c->tz);
    c->mbnr = logger_mbnr();
}

API void releaseMessageConverter(void *messageConverterPointer)
{
    Converter *c = conv(messageConverterPointer);
    if (c != NULL) {
        c->magic = 0;
        free(c);
    }
}

API void setTimeZoneToConverter(void *messageConverterPointer, const char *timeZone)
{
    Converter *c = conv(messageConverterPointer);
    if (c != NULL && timeZone != NULL && timeZone[0] != '\0') {
        snprintf(c->tz, sizeof c->tz, "%s", timeZone);
        c->tzOffset = tz_offset(timeZone);
    }
}

API void setMeasurementStart(void *messageConverterPointer, int64_t measurementStart)
{
    Converter *c = conv(messageConverterPointer);
    if (c != NULL) {
        c->start = measurementStart;
    }
}

API void setClientPropertiesToConverter(void *messageConverterPointer, void *clientPropPtr)
{
    Converter *c = conv(messageConverterPointer);
    if (c != NULL) {
        c->props = clientPropPtr;
    }
}

API int64_t getSourceChannelID(void *messageConverterPointer, void *iMessagePtr)
{
    int len;
    const uint8_t *r = record(iMessagePtr, &len);
    return conv(messageConverterPointer) != NULL && r != NULL ? (int64_t)rd64(r + SLM_OFF_SOURCE) : 0;
}

API int64_t getMsgTimeStamp(void *messageConverterPointer, void *iMessagePtr)
{
    int len;
    const uint8_t *r = record(iMessagePtr, &len);
    return conv(messageConverterPointer) != NULL && r != NULL ? (int64_t)rd64(r + SLM_OFF_TIME) : 0;
}

/* "TMASC": the text line; "HEX_TMT": the record's bytes; other formats: nothing */
API const char *convertMessage(void *messageConverterPointer, void *iMessagePtr, const char *format)
{
    Converter *c = conv(messageConverterPointer);
    int len;
    const uint8_t *r = record(iMessagePtr, &len);
    if (c == NULL || r == NULL || format == NULL) {
        return keep("");
    }
    if (strcmp(format, "TMASC") == 0) {
        return msg_text(r, len, c->tzOffset, c->start);
    }
    if (strcmp(format, "HEX_TMT") == 0) {
        return msg_hex(r, len);
    }
    return keep("");
}

static void kv_add(KeyValueList *l, const char *key, const char *fmt, ...) __attribute__((format(printf, 3, 4)));

static void kv_add(KeyValueList *l, const char *key, const char *fmt, ...)
{
    if (l->n == l->cap) {
        KeyValue *e = realloc(l->e, sizeof *e * (size_t)(l->cap + 16));
        if (e == NULL) {
            return;
        }
        l->e = e;
        l->cap += 16;
    }
    va_list ap;
    va_start(ap, fmt);
    char *v = NULL;
    if (vasprintf(&v, fmt, ap) < 0) {
        v = NULL;
    }
    va_end(ap);
    l->e[l->n].key = strdup(key);
    l->e[l->n].val = v != NULL ? v : strdup("");
    l->n++;
}

API void *columnizeMessage(void *messageConverterPointer, void *tmlibMsgBasePtr)
{
    Converter *c = conv(messageConverterPointer);
    int len;
    const uint8_t *r = record(tmlibMsgBasePtr, &len);
    if (c == NULL || r == NULL) {
        return NULL;
    }
    KeyValueList *l = calloc(1, sizeof *l);
    if (l == NULL) {
        return NULL;
    }
    l->magic = KVL_MAGIC;
    int type = (int)rd32(r + SLM_OFF_TYPE);
    uint32_t id = rd32(r + SLM_OFF_ID);
    char text[1024];
    kv_add(l, "MsgId", "%d", msg_id(type, id));
    kv_add(l, "FilterId", "%u", is_text(type) ? 0u : id);
    kv_add(l, "PayloadLength", "%d", len - SLM_HEADER);
    kv_add(l, "PayloadOffset", "%d", SLM_HEADER);
    local_time_text(c->tzOffset, (int64_t)rd64(r + SLM_OFF_TIME), text, sizeof text);
    kv_add(l, "TimeStamp", "%s", text);
    kv_add(l, "MsgType", "%s", bus_name(type));
    channel_text(r, text, sizeof text);
    kv_add(l, "ChannelIndex", "%s", text);
    kv_add(l, "Direction", "Rx");
    if (type == CH_CAN) {
        kv_add(l, "CanId", "%X", id);
        kv_add(l, "FrameType", id > 0x7ff ? "Extended" : "Standard");
        kv_add(l, "DLC", "%d", len - SLM_HEADER);
    } else if (type == CH_LIN) {
        kv_add(l, "LinId", "%X", id);
        kv_add(l, "DLC", "%d", len - SLM_HEADER);
    } else if (type == CH_FLEXRAY) {
        kv_add(l, "Slot", "%u", id);
        kv_add(l, "CycleCount", "%u", (rd32(r + SLM_OFF_FLAGS) >> 8) & 0x3f);
    } else if (type >= CH_MOST25_CTRL && type <= CH_MOST150_STREAM) {
        kv_add(l, "MOSTType", "%s", bus_name(type));
    }
    payload_text(r, len, text, sizeof text);
    kv_add(l, "Data", "%s", text);
    return l;
}

/* a record carries no PDUs: the list holds a copy of the message itself (the original, index 0) */
API void *tokenizeMessage(void *messageConverterPointer, void *tmlibMsgBasePtr)
{
    MsgBase *m = tmlibMsgBasePtr;
    int len;
    if (conv(messageConverterPointer) == NULL || record(m, &len) == NULL) {
        return NULL;
    }
    MessageList *l = calloc(1, sizeof *l);
    if (l == NULL) {
        return NULL;
    }
    l->magic = IML_MAGIC;
    l->m[0] = getTMLibMsgBase((const int8_t *)m->data, m->size);
    l->n = l->m[0] != NULL ? 1 : 0;
    return l;
}

static MessageList *iml(void *p)
{
    return p != NULL && ((MessageList *)p)->magic == IML_MAGIC ? p : NULL;
}

API int32_t messageListGetSize(void *iMessageListPtr)
{
    MessageList *l = iml(iMessageListPtr);
    return l != NULL ? l->n : 0;
}

API void *messageListGetMessage(void *iMessageListPtr, int32_t i)
{
    MessageList *l = iml(iMessageListPtr);
    return l != NULL && i >= 0 && i < l->n ? l->m[i] : NULL;
}

API void releaseIMessageList(void *iMessageListPtr)
{
    MessageList *l = iml(iMessageListPtr);
    if (l == NULL) {
        return;
    }
    for (int i = 0; i < l->n; i++) {
        releaseTMLibMsgBase(l->m[i]);
    }
    l->magic = 0;
    free(l);
}

/* ---- key/value lists ---- */

static KeyValueList *kvl(void *p)
{
    return p != NULL && ((KeyValueList *)p)->magic == KVL_MAGIC ? p : NULL;
}

API int32_t keyValueListGetSize(void *pointerKeyValueList)
{
    KeyValueList *l = kvl(pointerKeyValueList);
    return l != NULL ? l->n : 0;
}

API void *keyValueListGetEntry(void *pointerKeyValueList, int32_t idx)
{
    KeyValueList *l = kvl(pointerKeyValueList);
    return l != NULL && idx >= 0 && idx < l->n ? &l->e[idx] : NULL;
}

API void keyValueListRelease(void *pointerKeyValueList)
{
    KeyValueList *l = kvl(pointerKeyValueList);
    if (l == NULL) {
        return;
    }
    for (int i = 0; i < l->n; i++) {
        free(l->e[i].key);
        free(l->e[i].val);
    }
    free(l->e);
    l->magic = 0;
    free(l);
}

API const char *keyValueGetKey(void *pointerKeyValueListEntry)
{
    return keep(pointerKeyValueListEntry != NULL ? ((KeyValue *)pointerKeyValueListEntry)->key : "");
}

API const char *keyValueGetVal(void *pointerKeyValueListEntry)
{
    return keep(pointerKeyValueListEntry != NULL ? ((KeyValue *)pointerKeyValueListEntry)->val : "");
}
