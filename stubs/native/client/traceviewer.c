/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * The trace viewer: opens a TMT trace file, reports its channels, shows its messages (as the
 * message converter's text line, or as hex bytes) and filters them by channel.
 *
 * The stand-in's TMT format is its own plain text (not the product's binary format):
 *
 *   TMT 1
 *   # comment
 *   <time, microseconds since 1970 UTC> <BUS> <channel, 1-based> <id, hex> <data bytes, hex ...>
 *   <time> SERIAL|ETHERNET <channel> <text ...>
 *
 * BUS is CAN, LIN, FLEXRAY (id = slot), MOST25_CTRL, MOST150_CTRL, ... (id = (source << 16) |
 * target), as the streaming library names them; e.g. "1700000000000000 CAN 1 101 01 02 03".
 * Each message becomes a record of ../onlinestreaming/stream_records.h (mainboard number 0), each
 * distinct bus channel a channel of the file. A file without the "TMT 1" line is of a version the
 * viewer cannot read (openTMTraceFile returns -2; -1 when out of memory).
 */
#define _GNU_SOURCE
#include "standin.h"
#include "../onlinestreaming/stream_records.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

/* monitor.c */
const char *msg_text(const uint8_t *r, int len, long tzOffset, int64_t start);
const char *msg_hex(const uint8_t *r, int len);
const char *bus_name(int type);

#define TV_MAGIC 0x31565254u   /* "TRV1" */
#define TV_CHANNELS 64
#define TV_LISTENERS 8

typedef struct {
    uint32_t magic;
    pthread_mutex_t lock;
    int n, cap;                 /* messages */
    uint8_t **rec;
    int *len;
    int *chOf;
    int64_t start;              /* time of the first message */
    int nch;
    chl_channel ch[TV_CHANNELS];
    char filterId[TV_CHANNELS][32];
    int excluded[TV_CHANNELS];
    int count[TV_CHANNELS];
    int nshow;
    int *shown;                 /* filtered index -> message index */
    int *pos;                   /* message index -> filtered index or -1 */
    const void *lkey[TV_LISTENERS];
    TraceViewerListenerFunctions lf[TV_LISTENERS];
} TraceViewer;

static TraceViewer *tv(void *p)
{
    return p != NULL && ((TraceViewer *)p)->magic == TV_MAGIC ? p : NULL;
}

static void clear_messages(TraceViewer *t)
{
    for (int i = 0; i < t->n; i++) {
        free(t->rec[i]);
    }
    free(t->rec);
    free(t->len);
    free(t->chOf);
    free(t->shown);
    free(t->pos);
    t->rec = NULL;
    t->len = t->chOf = t->shown = t->pos = NULL;
    t->n = t->cap = t->nch = t->nshow = 0;
}

API void *getTraceViewer(void)
{
    TraceViewer *t = calloc(1, sizeof *t);
    if (t != NULL) {
        t->magic = TV_MAGIC;
        pthread_mutex_init(&t->lock, NULL);
    }
    return t;
}

API void releaseTraceViewer(void *traceViewerPtr)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL) {
        return;
    }
    clear_messages(t);
    t->magic = 0;
    pthread_mutex_destroy(&t->lock);
    free(t);
}

API void addTraceViewerListener(void *traceViewerPtr, TraceViewerListenerFunctions *traceViewerListenerFunctions)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL || traceViewerListenerFunctions == NULL) {
        return;
    }
    pthread_mutex_lock(&t->lock);
    for (int i = 0; i < TV_LISTENERS; i++) {
        if (t->lkey[i] == NULL || t->lkey[i] == traceViewerListenerFunctions) {
            t->lkey[i] = traceViewerListenerFunctions;
            t->lf[i] = *traceViewerListenerFunctions;
            break;
        }
    }
    pthread_mutex_unlock(&t->lock);
}

API void removeTraceViewerListener(void *traceViewerPtr, TraceViewerListenerFunctions *traceViewerListenerFunctions)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL) {
        return;
    }
    pthread_mutex_lock(&t->lock);
    for (int i = 0; i < TV_LISTENERS; i++) {
        if (t->lkey[i] == traceViewerListenerFunctions) {
            t->lkey[i] = NULL;
        }
    }
    pthread_mutex_unlock(&t->lock);
}

/* ---- reading the file ---- */

/* BusId ordinal of a channel type, as the streaming library builds source channel ids */
static int bus_id(int type)
{
    static const int ids[] = { 0, 1, 2, 3, 4, 7, 7, 7, 8, 8, 8, 8 };
    return ids[type - CH_CAN];
}

static void put32(uint8_t *p, uint32_t v)
{
    for (int i = 0; i < 4; i++) {
        p[i] = (uint8_t)(v >> (8 * i));
    }
}

static void put64(uint8_t *p, uint64_t v)
{
    put32(p, (uint32_t)v);
    put32(p + 4, (uint32_t)(v >> 32));
}

static int channel_of(TraceViewer *t, int type, int index)
{
    for (int i = 0; i < t->nch; i++) {
        if (t->ch[i].type == type && t->ch[i].index == index) {
            return i;
        }
    }
    if (t->nch == TV_CHANNELS) {
        return -1;
    }
    chl_channel *c = &t->ch[t->nch];
    memset(c, 0, sizeof *c);
    c->type = type;
    c->index = index;
    c->offset = 1;
    c->mappedChannelIndex = index;
    snprintf(c->name, sizeof c->name, "%s %d", bus_name(type), index + 1);
    snprintf(t->filterId[t->nch], sizeof t->filterId[0], "%llu",
             (unsigned long long)((uint64_t)bus_id(type) << 8 | (uint32_t)index));
    t->excluded[t->nch] = 0;
    return t->nch++;
}

/* one message line; 0 when it is none, -1 when out of memory */
static int add_line(TraceViewer *t, char *line)
{
    long long time;
    char bus[32];
    int chan, n;
    if (sscanf(line, "%lld %31s %d %n", &time, bus, &chan, &n) < 3 || chan < 1) {
        return 0;
    }
    int type = -1;
    for (int ty = CH_CAN; ty <= CH_MOST150_STREAM; ty++) {
        if (strcasecmp(bus, bus_name(ty)) == 0) {
            type = ty;
        }
    }
    if (type < 0) {
        return 0;
    }
    uint8_t data[1024];
    int len = 0;
    uint32_t id = 0;
    char *p = line + n;
    p[strcspn(p, "\r\n")] = '\0';
    if (strcasecmp(bus, "SERIAL") == 0 || strcasecmp(bus, "ETHERNET") == 0) {
        len = (int)strlen(p) < (int)sizeof data ? (int)strlen(p) : (int)sizeof data;
        memcpy(data, p, (size_t)len);
    } else {
        char *end;
        id = (uint32_t)strtoul(p, &end, 16);
        if (end == p) {
            return 0;
        }
        for (p = end; len < (int)sizeof data; p = end) {
            unsigned long b = strtoul(p, &end, 16);
            if (end == p) {
                break;
            }
            data[len++] = (uint8_t)b;
        }
    }
    int c = channel_of(t, type, chan - 1);
    if (c < 0) {
        return 0;
    }
    if (t->n == t->cap) {
        int cap = t->cap + 1024;
        uint8_t **rec = realloc(t->rec, sizeof *rec * (size_t)cap);
        if (rec != NULL) {
            t->rec = rec;
        }
        int *l = rec != NULL ? realloc(t->len, sizeof *l * (size_t)cap) : NULL;
        if (l != NULL) {
            t->len = l;
        }
        int *co = l != NULL ? realloc(t->chOf, sizeof *co * (size_t)cap) : NULL;
        if (co == NULL) {
            return -1;
        }
        t->chOf = co;
        t->cap = cap;
    }
    uint8_t *r = malloc((size_t)(SLM_HEADER + len));
    if (r == NULL) {
        return -1;
    }
    put32(r, SLM_MAGIC);
    put32(r + SLM_OFF_LENGTH, (uint32_t)(SLM_HEADER + len));
    put64(r + SLM_OFF_TIME, (uint64_t)time);
    put64(r + SLM_OFF_SOURCE, (uint64_t)bus_id(type) << 8 | (uint32_t)(chan - 1));
    put32(r + SLM_OFF_TYPE, (uint32_t)type);
    put32(r + SLM_OFF_INDEX, (uint32_t)(chan - 1));
    put32(r + SLM_OFF_MBNR, 0);
    put32(r + SLM_OFF_ID, id);
    put32(r + SLM_OFF_FLAGS, strcasecmp(bus, "FLEXRAY") == 0 ? 1u : 0u);
    put32(r + SLM_OFF_PAYLOAD_LEN, (uint32_t)len);
    memcpy(r + SLM_HEADER, data, (size_t)len);
    if (t->n == 0 || time < t->start) {
        t->start = time;
    }
    t->rec[t->n] = r;
    t->len[t->n] = SLM_HEADER + len;
    t->chOf[t->n] = c;
    t->n++;
    return 1;
}

/* the shown messages from the channel filter; called with the lock held */
static int apply_filter(TraceViewer *t)
{
    free(t->shown);
    free(t->pos);
    t->shown = malloc(sizeof(int) * (size_t)(t->n + 1));
    t->pos = malloc(sizeof(int) * (size_t)(t->n + 1));
    t->nshow = 0;
    memset(t->count, 0, sizeof t->count);
    if (t->shown == NULL || t->pos == NULL) {
        return 0;
    }
    for (int i = 0; i < t->n; i++) {
        t->count[t->chOf[i]]++;
        t->pos[i] = t->excluded[t->chOf[i]] ? -1 : t->nshow;
        if (!t->excluded[t->chOf[i]]) {
            t->shown[t->nshow++] = i;
        }
    }
    return 1;
}

/* tells the listeners (without the lock) what the viewer holds now */
static void report(TraceViewer *t, int channels)
{
    const void *keys[TV_LISTENERS];
    TraceViewerListenerFunctions lf[TV_LISTENERS];
    pthread_mutex_lock(&t->lock);
    memcpy(keys, t->lkey, sizeof keys);
    memcpy(lf, t->lf, sizeof lf);
    int nch = t->nch, nshow = t->nshow;
    pthread_mutex_unlock(&t->lock);
    for (int i = 0; i < TV_LISTENERS; i++) {
        if (keys[i] != NULL && lf[i].traceViewerWorking != NULL) {
            lf[i].traceViewerWorking(1);
        }
    }
    for (int c = 0; c < nch; c++) {
        for (int i = 0; i < TV_LISTENERS; i++) {
            if (keys[i] != NULL && channels && lf[i].traceViewerAvailableChannel != NULL) {
                lf[i].traceViewerAvailableChannel(&t->ch[c], t->filterId[c]);
            }
            if (keys[i] != NULL && lf[i].traceViewerStatistics != NULL) {
                lf[i].traceViewerStatistics(t->filterId[c], t->count[c]);
            }
        }
    }
    for (int i = 0; i < TV_LISTENERS; i++) {
        if (keys[i] != NULL && lf[i].traceViewerUpdate != NULL) {
            lf[i].traceViewerUpdate(nshow);
        }
        if (keys[i] != NULL && lf[i].traceViewerWorking != NULL) {
            lf[i].traceViewerWorking(0);
        }
    }
}

/* the number of messages of the file; -1 out of memory, -2 no TMT file of a readable version */
API int32_t openTMTraceFile(void *traceViewerPtr, const char *tmtFilePath)
{
    TraceViewer *t = tv(traceViewerPtr);
    FILE *f = t != NULL && tmtFilePath != NULL ? fopen(tmtFilePath, "r") : NULL;
    if (f == NULL) {
        return -2;
    }
    char line[4096];
    int header = 0, rc = 0;
    pthread_mutex_lock(&t->lock);
    clear_messages(t);
    while (rc >= 0 && fgets(line, sizeof line, f) != NULL) {
        char *p = line + strspn(line, " \t");
        if (*p == '#' || *p == '\r' || *p == '\n' || *p == '\0') {
            continue;
        }
        if (!header) {
            header = strncmp(p, "TMT 1", 5) == 0 && (p[5] == '\0' || strchr(" \t\r\n", p[5]) != NULL);
            if (!header) {
                break;
            }
            continue;
        }
        rc = add_line(t, p);
    }
    fclose(f);
    if (rc < 0 || !apply_filter(t)) {
        clear_messages(t);
        pthread_mutex_unlock(&t->lock);
        return -1;
    }
    int n = t->n;
    pthread_mutex_unlock(&t->lock);
    logmsg("[INFO]", "trace viewer: %s: %d messages, %d channels", tmtFilePath, n, t->nch);
    if (!header) {
        return -2;
    }
    report(t, 1);
    return n;
}

/* the message at a place of the filtered list, as text line or hex bytes */
API const char *getMessage(void *traceViewerPtr, int32_t index, int isHistoryMessage)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL) {
        return keep("");
    }
    pthread_mutex_lock(&t->lock);
    const char *s = "";
    if (index >= 0 && index < t->nshow) {
        int i = t->shown[index];
        s = isHistoryMessage ? msg_hex(t->rec[i], t->len[i]) : msg_text(t->rec[i], t->len[i], 0, t->start);
    }
    pthread_mutex_unlock(&t->lock);
    return s[0] != '\0' ? s : keep("");
}

/* filter: a channel's id as reported by traceViewerAvailableChannel; onlyStatistics: leave it out */
API void updateTVFilter(void *traceViewerPtr, const char *filter, int onlyStatistics)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL || filter == NULL) {
        return;
    }
    pthread_mutex_lock(&t->lock);
    for (int c = 0; c < t->nch; c++) {
        if (strcmp(t->filterId[c], filter) == 0) {
            t->excluded[c] = onlyStatistics != 0;
        }
    }
    pthread_mutex_unlock(&t->lock);
}

/* applies the channel filter; the number of messages shown */
API int32_t refreshTraceViewer(void *traceViewerPtr)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL) {
        return -1;
    }
    pthread_mutex_lock(&t->lock);
    int ok = apply_filter(t);
    int n = t->nshow;
    pthread_mutex_unlock(&t->lock);
    if (!ok) {
        return -1;
    }
    report(t, 0);
    return n;
}

API int32_t getOrigMessageIndex(void *traceViewerPtr, int32_t user_index)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL) {
        return -1;
    }
    pthread_mutex_lock(&t->lock);
    int i = user_index >= 0 && user_index < t->nshow ? t->shown[user_index] : -1;
    pthread_mutex_unlock(&t->lock);
    return i;
}

API int32_t getFilteredMessageIndex(void *traceViewerPtr, int32_t tm_index)
{
    TraceViewer *t = tv(traceViewerPtr);
    if (t == NULL) {
        return -1;
    }
    pthread_mutex_lock(&t->lock);
    int i = tm_index >= 0 && tm_index < t->n ? t->pos[tm_index] : -1;
    pthread_mutex_unlock(&t->lock);
    return i;
}
