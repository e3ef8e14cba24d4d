/*
 * Stand-in for the logger's online streaming library (libonlinestreaming.so), to run and test
 * the client on one machine without a logger. It offers every function of the built JNA
 * interface BPNGStreamingLibInterface.BPNGStreamingInterface and acts as the one logger of this
 * machine:
 *
 *   BPNG_LOGGER_IP   address of that logger (default 127.0.0.1); connectLogger_SL succeeds only
 *                    for units whose ip is this address.
 *   BPNG_LOGGER_DIR  the logger's state folder (default $HOME/.bpngclient/logger-standin), shared
 *                    with the client library stand-in: device.txt ("powered=0" makes the logger
 *                    unreachable, "mbnr" is its mainboard number), the channel list in the file
 *                    "channels" (see read_channels; without it a default set) and the config
 *                    package in config/etc (an OnlineStreaming element with active false switches
 *                    streaming off: onStreamingDisabled is called and nothing is sent).
 *   BPNG_STREAM_PERIOD_MS  pause between two rounds of messages (default 100).
 *
 * After connect and start a thread of its own calls the listeners' onMessage with frames made
 * from the channels (per channel a frame counter in the payload) until stop or disconnect. The
 * channel filters (all channels on after connect) and the content filters (a non-empty list lets
 * only what it names through) decide what is sent. A message is a little-endian record:
 *
 *   0  u32 magic "SLM1"   4 u32 total length     8 i64 time stamp, microseconds since 1970 UTC
 *  16  u64 source channel id ((mbnr << 32) | (bus id << 8) | channel index, as Channel.java)
 *  24  i32 channel type (ChannelType ordinal)   28 i32 channel index   32 i32 mainboard number
 *  36  u32 frame id (CAN/LIN id, FlexRay slot, MOST (src << 16) | dst, else 0)
 *  40  u32 flags (bit 0: FlexRay base cycle in bits 8..15)   44 u32 payload length
 *  48  payload
 *
 * (stream_records.h) or, when the listener's isAscii callback asks for ASCII, one NUL-terminated
 * text line. The channel list returned by getChannelList is a chl_list (stream_records.h), read
 * through the client library's channelList and channel functions.
 */
#define _POSIX_C_SOURCE 200809L
#include <dirent.h>
#include <errno.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>
#include <unistd.h>

#include "stream_records.h"

#define EXPORT __attribute__((visibility("default")))

/* BPNGErrCode ids (BpngClientLibInterface.java) */
enum { ERR_NONE = 0, ERR_LOGGER_NOT_FOUND = 1, ERR_NOT_CONNECTED = 2, ERR_LOCAL_PATH = 21,
       ERR_PARAMETER_MISMATCH = 47, ERR_INDEX_OUT_OF_RANGE = 59 };

/* ---- streaming bridge ---- */
#define MAX_CH 64
#define MAX_FILTERS 64
#define MAX_LISTENERS 8
#define MSG_HEADER SLM_HEADER

typedef void (*on_message_fn)(void *msg, int size, const char *key);
typedef struct bpng_error { int code; const char *msg; } bpng_error;
typedef void (*on_error_fn)(bpng_error err);
typedef void (*on_discard_fn)(int bytes, void *channels);
typedef int (*is_ascii_fn)(void);
typedef void (*on_disabled_fn)(int mbnr);
typedef struct listener_functions {
    on_message_fn onMessage;
    on_error_fn onError;
    on_discard_fn onDiscard;
    is_ascii_fn isAscii;
    on_disabled_fn onStreamingDisabled;
} listener_functions;

typedef struct listener { const void *key; listener_functions fn; } listener;

typedef struct chan_state {
    int enabled;
    int nids; int ids[MAX_FILTERS];                     /* CAN / LIN ids */
    int nfr; int fr[MAX_FILTERS][3];                    /* FlexRay id, base cycle, repetition */
    int ntext; char *text[MAX_FILTERS];                 /* Ethernet / serial / MII text */
    char dbc[512];
    uint32_t counter;
} chan_state;

typedef struct pair_filters { int n; int v[MAX_FILTERS][2]; } pair_filters;

typedef struct bridge {
    int timeout_ms, logger_count;
    pthread_mutex_t lock;      /* state below */
    pthread_mutex_t cb_lock;   /* listener table; held while a callback runs */
    pthread_cond_t wake;
    int connected, streaming, stop_req, thread_live;
    pthread_t thread;
    char ip[64];
    int mbnr;
    chl_list list;
    chl_channel ch[MAX_CH];
    chan_state st[MAX_CH];
    int mii_n; char *mii_text[MAX_FILTERS]; int mii_index[MAX_FILTERS];
    pair_filters most_ctrl, most_data;
    int resolve_ids, logger_tz;
    listener ls[MAX_LISTENERS];
    int err_code; char err_msg[512];
    /* message handed to the running callback */
    const unsigned char *cur_buf; uint64_t cur_source; int64_t cur_ts;
    uint64_t cur_seq, seq;     /* sorting id: running number of the messages sent */
    /* transfer rate: bytes per second over the last 64 seconds */
    int64_t rate_sec[64]; uint64_t rate_bytes[64];
} bridge;

static int g_language = 1; /* 0 German, 1 English (LanguageID ordinal) */
static pthread_mutex_t g_stdout = PTHREAD_MUTEX_INITIALIZER;
static pthread_mutex_t g_log_lock = PTHREAD_MUTEX_INITIALIZER;
static FILE *g_log;
static char g_ascii_version[] = "1.0";

static void slog(const char *fmt, ...)
{
    pthread_mutex_lock(&g_log_lock);
    if (g_log) {
        time_t t = time(NULL);
        struct tm tmv;
        char ts[32];
        gmtime_r(&t, &tmv);
        strftime(ts, sizeof ts, "%Y-%m-%d %H:%M:%S", &tmv);
        fprintf(g_log, "%s ", ts);
        va_list ap;
        va_start(ap, fmt);
        vfprintf(g_log, fmt, ap);
        va_end(ap);
        fputc('\n', g_log);
        fflush(g_log);
    }
    pthread_mutex_unlock(&g_log_lock);
}

static void set_error(bridge *b, int code, const char *en, const char *de, const char *arg)
{
    b->err_code = code;
    snprintf(b->err_msg, sizeof b->err_msg, g_language == 0 ? de : en, arg ? arg : "");
    slog("error %d: %s", code, b->err_msg);
}

static const char *logger_ip(void)
{
    const char *ip = getenv("BPNG_LOGGER_IP");
    return ip && *ip ? ip : "127.0.0.1";
}

static void logger_dir(char *out, size_t n)
{
    const char *d = getenv("BPNG_LOGGER_DIR");
    if (d && *d) {
        snprintf(out, n, "%s", d);
    } else {
        const char *home = getenv("HOME");
        snprintf(out, n, "%s/.bpngclient/logger-standin", home ? home : ".");
    }
}

static int64_t now_us(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (int64_t)ts.tv_sec * 1000000 + ts.tv_nsec / 1000;
}

/* a "key=value" line of the logger's device.txt (written by the client library stand-in) */
static int device_value(const char *key, char *out, size_t n)
{
    char dir[1024], path[1100], line[512];
    size_t kl = strlen(key);
    int found = 0;
    logger_dir(dir, sizeof dir);
    snprintf(path, sizeof path, "%s/device.txt", dir);
    FILE *f = fopen(path, "r");
    while (f && !found && fgets(line, sizeof line, f)) {
        if (strncmp(line, key, kl) == 0 && line[kl] == '=') {
            snprintf(out, n, "%s", line + kl + 1);
            out[strcspn(out, "\r\n")] = '\0';
            found = 1;
        }
    }
    if (f) fclose(f);
    return found;
}

/*
 * Whether the logger's config package (the .xml files in <BPNG_LOGGER_DIR>/config/etc) switches
 * online streaming off: an OnlineStreaming element whose active element is false.
 */
static int streaming_disabled_in_config(void)
{
    char dir[1024], path[1400];
    logger_dir(dir, sizeof dir);
    strncat(dir, "/config/etc", sizeof dir - strlen(dir) - 1);
    DIR *d = opendir(dir);
    int off = 0;
    struct dirent *e;
    size_t cap = 1 << 20;
    char *text = d ? malloc(cap) : NULL;
    while (d && text && !off && (e = readdir(d))) {
        size_t l = strlen(e->d_name);
        if (l < 5 || strcasecmp(e->d_name + l - 4, ".xml") != 0) continue;
        snprintf(path, sizeof path, "%s/%s", dir, e->d_name);
        FILE *f = fopen(path, "r");
        if (!f) continue;
        size_t n = fread(text, 1, cap - 1, f);
        fclose(f);
        text[n] = '\0';
        for (char *p = strstr(text, "OnlineStreaming"); p && !off; p = strstr(p + 1, "OnlineStreaming")) {
            if (p == text || (p[-1] != '<' && p[-1] != ':') || (p[15] != '>' && p[15] != ' ')) continue;
            char *end = strstr(p, "OnlineStreaming>");
            char *a = strstr(p, "active>");
            if (!a || (end && a > end)) continue;
            a += 7;
            a += strspn(a, " \t\r\n");
            off = strncmp(a, "false", 5) == 0 || (a[0] == '0' && a[1] == '<');
        }
    }
    if (d) closedir(d);
    free(text);
    return off;
}

/* ---- channels ---- */

static const struct { const char *name; int type; } type_names[] = {
    {"CAN", CH_CAN}, {"LIN", CH_LIN}, {"SERIAL", CH_SERIAL}, {"ETHERNET", CH_ETHERNET},
    {"FLEXRAY", CH_FLEXRAY}, {"MOST25_CTRL", CH_MOST25_CTRL}, {"MOST25_MDP", CH_MOST25_MDP},
    {"MOST25_SYNC", CH_MOST25_SYNC}, {"MOST150_CTRL", CH_MOST150_CTRL},
    {"MOST150_MDP", CH_MOST150_MDP}, {"MOST150_MEP", CH_MOST150_MEP},
    {"MOST150_STREAM", CH_MOST150_STREAM}, {"ANALOG_IN", CH_ANALOG_IN},
    {"DIGITAL_IN", CH_DIGITAL_IN},
};

static const char *type_name(int type)
{
    for (size_t i = 0; i < sizeof type_names / sizeof type_names[0]; i++)
        if (type_names[i].type == type) return type_names[i].name;
    return "CH";
}

static int parse_type(const char *s)
{
    if (strncasecmp(s, "CH_", 3) == 0) s += 3;
    for (size_t i = 0; i < sizeof type_names / sizeof type_names[0]; i++)
        if (strcasecmp(s, type_names[i].name) == 0) return type_names[i].type;
    char *end;
    long v = strtol(s, &end, 10);
    return (*end == '\0' && v > 0 && v < CH_TYPE_COUNT) ? (int)v : -1;
}

static int add_channel(bridge *b, int type, int index, const char *name)
{
    if (b->list.count >= MAX_CH) return 0;
    chl_channel *c = &b->ch[b->list.count++];
    memset(c, 0, sizeof *c);
    c->type = type;
    c->index = index;
    c->mainboardNumber = b->mbnr;
    c->offset = 1;
    c->mappedChannelIndex = index;
    if (name && *name) snprintf(c->name, sizeof c->name, "%s", name);
    else snprintf(c->name, sizeof c->name, "%s %d", type_name(type), index + 1);
    return 1;
}

/*
 * Reads <BPNG_LOGGER_DIR>/channels: one channel a line, "TYPE INDEX [NAME...]", TYPE a
 * ChannelType name (CAN or CH_CAN, LIN, SERIAL, ETHERNET, FLEXRAY, MOST25_CTRL, ...) or
 * ordinal, INDEX 0-based; '#' starts a comment. Without the file: CAN 0-3, LIN 0-1, SERIAL 0,
 * ETHERNET 0, FLEXRAY 0, MOST150_CTRL 0.
 */
static void read_channels(bridge *b)
{
    char dir[1024], path[1100], line[256];
    logger_dir(dir, sizeof dir);
    snprintf(path, sizeof path, "%s/channels", dir);
    b->list.count = 0;
    FILE *f = fopen(path, "r");
    if (f) {
        while (fgets(line, sizeof line, f)) {
            char *hash = strchr(line, '#');
            if (hash) *hash = '\0';
            char tname[64], name[128] = "";
            int index, n;
            if (sscanf(line, " %63s %d %n", tname, &index, &n) < 2) continue;
            snprintf(name, sizeof name, "%s", line + n);
            name[strcspn(name, "\r\n")] = '\0';
            int type = parse_type(tname);
            if (type >= 0 && index >= 0) add_channel(b, type, index, name);
        }
        fclose(f);
        slog("channels read from %s: %d", path, b->list.count);
        return;
    }
    for (int i = 0; i < 4; i++) add_channel(b, CH_CAN, i, NULL);
    for (int i = 0; i < 2; i++) add_channel(b, CH_LIN, i, NULL);
    add_channel(b, CH_SERIAL, 0, NULL);
    add_channel(b, CH_ETHERNET, 0, NULL);
    add_channel(b, CH_FLEXRAY, 0, NULL);
    add_channel(b, CH_MOST150_CTRL, 0, NULL);
}

static int streamable(int type)
{
    switch (type) {
    case CH_CAN: case CH_LIN: case CH_SERIAL: case CH_ETHERNET: case CH_FLEXRAY:
    case CH_MOST25_CTRL: case CH_MOST25_MDP: case CH_MOST150_CTRL: case CH_MOST150_MDP:
        return 1;
    default:
        return 0;
    }
}

/* BusId ordinal (app/util/BusId.java) of a channel type, as Channel.getBusId maps it */
static int bus_id(int type)
{
    switch (type) {
    case CH_CAN: return 0;
    case CH_LIN: return 1;
    case CH_SERIAL: return 2;
    case CH_ETHERNET: return 3;
    case CH_FLEXRAY: return 4;
    case CH_ANALOG_IN: return 5;
    case CH_DIGITAL_IN: return 6;
    case CH_MOST25_CTRL: case CH_MOST25_MDP: case CH_MOST25_SYNC: return 7;
    case CH_MOST150_CTRL: case CH_MOST150_MDP: case CH_MOST150_MEP: return 8;
    default: return 14;
    }
}

static int is_most(int type)
{
    return type >= CH_MOST25_CTRL && type <= CH_MOST150_STREAM;
}

static int is_most_ctrl(int type)
{
    return type == CH_MOST25_CTRL || type == CH_MOST150_CTRL;
}

static int find_channel(bridge *b, int type, int index)
{
    for (int i = 0; i < b->list.count; i++)
        if (b->ch[i].type == type && b->ch[i].index == index) return i;
    return -1;
}

/* ---- filters (called with b->lock held) ---- */

static void id_add(int *n, int *ids, int id)
{
    for (int i = 0; i < *n; i++) if (ids[i] == id) return;
    if (*n < MAX_FILTERS) ids[(*n)++] = id;
}

static void id_remove(int *n, int *ids, int id)
{
    for (int i = 0; i < *n; i++)
        if (ids[i] == id) { ids[i] = ids[--*n]; return; }
}

static void text_add(int *n, char **texts, const char *t)
{
    if (!t) return;
    for (int i = 0; i < *n; i++) if (strcmp(texts[i], t) == 0) return;
    if (*n < MAX_FILTERS) texts[(*n)++] = strdup(t);
}

static void text_remove(int *n, char **texts, const char *t)
{
    if (!t) return;
    for (int i = 0; i < *n; i++)
        if (strcmp(texts[i], t) == 0) { free(texts[i]); texts[i] = texts[--*n]; return; }
}

static void text_clear(int *n, char **texts)
{
    for (int i = 0; i < *n; i++) free(texts[i]);
    *n = 0;
}

static void pair_add(pair_filters *p, int a, int c)
{
    for (int i = 0; i < p->n; i++) if (p->v[i][0] == a && p->v[i][1] == c) return;
    if (p->n < MAX_FILTERS) { p->v[p->n][0] = a; p->v[p->n][1] = c; p->n++; }
}

static void pair_remove(pair_filters *p, int a, int c)
{
    for (int i = 0; i < p->n; i++)
        if (p->v[i][0] == a && p->v[i][1] == c) { p->n--; p->v[i][0] = p->v[p->n][0]; p->v[i][1] = p->v[p->n][1]; return; }
}

static chan_state *state_of(bridge *b, int type, int index)
{
    int i = find_channel(b, type, index);
    return i < 0 ? NULL : &b->st[i];
}

/* A content filter list that is not empty lets through only what it names. */
static int passes(bridge *b, int i, uint32_t id, int cycle, const char *text)
{
    chan_state *s = &b->st[i];
    int type = b->ch[i].type;
    if (type == CH_CAN || type == CH_LIN) {
        if (s->nids == 0) return 1;
        for (int k = 0; k < s->nids; k++) if ((uint32_t)s->ids[k] == id) return 1;
        return 0;
    }
    if (type == CH_FLEXRAY) {
        if (s->nfr == 0) return 1;
        for (int k = 0; k < s->nfr; k++) {
            int rep = s->fr[k][2] > 0 ? s->fr[k][2] : 1;
            if ((uint32_t)s->fr[k][0] == id && cycle % rep == s->fr[k][1] % rep) return 1;
        }
        return 0;
    }
    if (type == CH_ETHERNET || type == CH_SERIAL) {
        if (s->ntext == 0) return 1;
        for (int k = 0; k < s->ntext; k++) if (text && strstr(text, s->text[k])) return 1;
        return 0;
    }
    if (is_most(type)) {
        pair_filters *p = is_most_ctrl(type) ? &b->most_ctrl : &b->most_data;
        if (p->n == 0) return 1;
        for (int k = 0; k < p->n; k++)
            if ((uint32_t)p->v[k][0] == (id >> 16) && (uint32_t)p->v[k][1] == (id & 0xFFFF)) return 1;
        return 0;
    }
    return 1;
}

/* ---- message building and sending ---- */

typedef struct frame {
    int ch;            /* index into b->ch */
    uint32_t id;
    int cycle;
    unsigned char data[64];
    int len;
    char text[96];     /* readable payload for Ethernet / serial */
} frame;

static void put32(unsigned char *p, uint32_t v) { for (int i = 0; i < 4; i++) p[i] = (unsigned char)(v >> (8 * i)); }
static void put64(unsigned char *p, uint64_t v) { for (int i = 0; i < 8; i++) p[i] = (unsigned char)(v >> (8 * i)); }
static uint64_t get64(const unsigned char *p) { uint64_t v = 0; for (int i = 7; i >= 0; i--) v = (v << 8) | p[i]; return v; }
static uint32_t get32(const unsigned char *p) { uint32_t v = 0; for (int i = 3; i >= 0; i--) v = (v << 8) | p[i]; return v; }

static uint64_t source_id(const chl_channel *c)
{
    uint64_t id = c->mainboardNumber > 0 ? (uint64_t)c->mainboardNumber : 0;
    return (id << 32) | ((uint64_t)bus_id(c->type) << 8) | (uint64_t)(uint32_t)c->index;
}

/* The frames one channel produces in one round, from its frame counter. */
static int make_frames(bridge *b, int i, frame *out)
{
    const chl_channel *c = &b->ch[i];
    uint32_t n = b->st[i].counter;
    int k = 0;
    switch (c->type) {
    case CH_CAN:
        for (int j = 0; j < 3; j++, k++) {
            frame *f = &out[k];
            memset(f, 0, sizeof *f);
            f->id = 0x100u * (uint32_t)(j + 1) + (uint32_t)c->index;
            put32(f->data, n);
            f->data[4] = (unsigned char)c->index;
            f->data[5] = (unsigned char)j;
            f->data[6] = (unsigned char)(n * (uint32_t)(j + 1));
            f->data[7] = (unsigned char)(0xA0 + j);
            f->len = 8;
        }
        break;
    case CH_LIN:
        for (int j = 0; j < 2; j++, k++) {
            frame *f = &out[k];
            memset(f, 0, sizeof *f);
            f->id = 0x10u + (uint32_t)j;
            put32(f->data, n);
            f->len = 4;
        }
        break;
    case CH_FLEXRAY:
        for (int j = 0; j < 2; j++, k++) {
            frame *f = &out[k];
            memset(f, 0, sizeof *f);
            f->id = 1u + (uint32_t)j;
            f->cycle = (int)(n % 64);
            put32(f->data, n);
            f->len = 8;
        }
        break;
    case CH_ETHERNET:
    case CH_SERIAL: {
        frame *f = &out[k++];
        memset(f, 0, sizeof *f);
        snprintf(f->text, sizeof f->text, c->type == CH_SERIAL ? "serial%d line %u\r\n" : "eth%d frame %u",
                 c->index + 1, n);
        f->len = (int)strlen(f->text);
        memcpy(f->data, f->text, (size_t)f->len);
        break;
    }
    default:
        if (is_most(c->type)) {
            frame *f = &out[k++];
            memset(f, 0, sizeof *f);
            f->id = (0x100u << 16) | (0x180u + (uint32_t)c->index);
            put32(f->data, n);
            f->len = 4;
        }
        break;
    }
    for (int j = 0; j < k; j++) out[j].ch = i;
    return k;
}

static int build_binary(bridge *b, const frame *f, int64_t ts, unsigned char *buf)
{
    const chl_channel *c = &b->ch[f->ch];
    int total = MSG_HEADER + f->len;
    put32(buf, SLM_MAGIC);
    put32(buf + SLM_OFF_LENGTH, (uint32_t)total);
    put64(buf + SLM_OFF_TIME, (uint64_t)ts);
    put64(buf + SLM_OFF_SOURCE, source_id(c));
    put32(buf + SLM_OFF_TYPE, (uint32_t)c->type);
    put32(buf + SLM_OFF_INDEX, (uint32_t)c->index);
    put32(buf + SLM_OFF_MBNR, (uint32_t)c->mainboardNumber);
    put32(buf + SLM_OFF_ID, f->id);
    put32(buf + SLM_OFF_FLAGS, c->type == CH_FLEXRAY ? 1u | ((uint32_t)f->cycle << 8) : 0u);
    put32(buf + SLM_OFF_PAYLOAD_LEN, (uint32_t)f->len);
    memcpy(buf + MSG_HEADER, f->data, (size_t)f->len);
    return total;
}

static int build_ascii(bridge *b, const frame *f, int64_t ts, char *buf, size_t n)
{
    const chl_channel *c = &b->ch[f->ch];
    int64_t sec = ts / 1000000;
    int64_t usec = ts % 1000000;
    int p;
    if (c->type == CH_ETHERNET || c->type == CH_SERIAL) {
        p = snprintf(buf, n, "%lld.%06lld %s %d %s", (long long)sec, (long long)usec,
                     type_name(c->type), c->index + 1, f->text);
        while (p > 0 && (buf[p - 1] == '\n' || buf[p - 1] == '\r')) buf[--p] = '\0';
        return p;
    }
    p = snprintf(buf, n, "%lld.%06lld %s %d %Xx Rx d %d", (long long)sec, (long long)usec,
                 type_name(c->type), c->index + 1, f->id, f->len);
    for (int j = 0; j < f->len && (size_t)p + 4 < n; j++)
        p += snprintf(buf + p, n - (size_t)p, " %02X", f->data[j]);
    return p;
}

static void count_rate(bridge *b, int64_t ts, int bytes)
{
    int64_t sec = ts / 1000000;
    int slot = (int)(sec % 64);
    if (b->rate_sec[slot] != sec) { b->rate_sec[slot] = sec; b->rate_bytes[slot] = 0; }
    b->rate_bytes[slot] += (uint64_t)bytes;
}

static void *stream_thread(void *arg)
{
    bridge *b = arg;
    int ascii = 0;
    long period = 100;
    const char *p = getenv("BPNG_STREAM_PERIOD_MS");
    if (p && atol(p) > 0) period = atol(p);

    pthread_mutex_lock(&b->cb_lock);
    for (int l = 0; l < MAX_LISTENERS; l++)
        if (b->ls[l].key && b->ls[l].fn.isAscii && b->ls[l].fn.isAscii()) ascii = 1;
    pthread_mutex_unlock(&b->cb_lock);
    slog("streaming started (%s messages, every %ld ms)", ascii ? "ASCII" : "binary", period);
    if (streaming_disabled_in_config()) {
        /* the logger's config switches streaming off: say so once and send nothing */
        slog("online streaming is switched off in the logger's config");
        pthread_mutex_lock(&b->cb_lock);
        for (int l = 0; l < MAX_LISTENERS; l++)
            if (b->ls[l].key && b->ls[l].fn.onStreamingDisabled) b->ls[l].fn.onStreamingDisabled(b->mbnr);
        pthread_mutex_unlock(&b->cb_lock);
        pthread_mutex_lock(&b->lock);
        while (!b->stop_req) pthread_cond_wait(&b->wake, &b->lock);
        pthread_mutex_unlock(&b->lock);
        return NULL;
    }

    frame frames[4];
    unsigned char buf[MSG_HEADER + 256];
    char key[160];
    for (;;) {
        pthread_mutex_lock(&b->lock);
        if (b->stop_req) { pthread_mutex_unlock(&b->lock); break; }
        int count = b->list.count;
        pthread_mutex_unlock(&b->lock);

        for (int i = 0; i < count; i++) {
            pthread_mutex_lock(&b->lock);
            int n = 0;
            if (b->st[i].enabled && streamable(b->ch[i].type)) {
                n = make_frames(b, i, frames);
                b->st[i].counter++;
                int kept = 0;
                for (int j = 0; j < n; j++)
                    if (passes(b, i, frames[j].id, frames[j].cycle, frames[j].text)) frames[kept++] = frames[j];
                n = kept;
            }
            pthread_mutex_unlock(&b->lock);

            for (int j = 0; j < n; j++) {
                const chl_channel *c = &b->ch[i];
                int64_t ts = now_us();
                int len = ascii ? build_ascii(b, &frames[j], ts, (char *)buf, sizeof buf)
                                : build_binary(b, &frames[j], ts, buf);
                snprintf(key, sizeof key, "%s;%s %d;0x%X", b->ip, type_name(c->type), c->index + 1, frames[j].id);
                pthread_mutex_lock(&b->cb_lock);
                b->cur_buf = buf;
                b->cur_source = source_id(c);
                b->cur_ts = ts;
                b->cur_seq = ++b->seq;
                for (int l = 0; l < MAX_LISTENERS; l++)
                    if (b->ls[l].key && b->ls[l].fn.onMessage) b->ls[l].fn.onMessage(buf, len, key);
                b->cur_buf = NULL;
                count_rate(b, ts, len);
                pthread_mutex_unlock(&b->cb_lock);
            }
        }

        pthread_mutex_lock(&b->lock);
        if (!b->stop_req) {
            struct timespec until;
            clock_gettime(CLOCK_REALTIME, &until);
            until.tv_nsec += (period % 1000) * 1000000L;
            until.tv_sec += period / 1000 + until.tv_nsec / 1000000000L;
            until.tv_nsec %= 1000000000L;
            while (!b->stop_req && pthread_cond_timedwait(&b->wake, &b->lock, &until) != ETIMEDOUT) {}
        }
        pthread_mutex_unlock(&b->lock);
    }
    slog("streaming stopped");
    return NULL;
}

static void stop_thread(bridge *b)
{
    pthread_mutex_lock(&b->lock);
    int live = b->thread_live;
    b->stop_req = 1;
    b->streaming = 0;
    pthread_cond_broadcast(&b->wake);
    pthread_mutex_unlock(&b->lock);
    if (live && !pthread_equal(pthread_self(), b->thread)) pthread_join(b->thread, NULL);
    else if (live) pthread_detach(b->thread);
    pthread_mutex_lock(&b->lock);
    b->thread_live = 0;
    pthread_mutex_unlock(&b->lock);
}

/* ---- exported functions ---- */

EXPORT void *getBPNGStreamingInterface(int timeoutInMilliseconds, int loggerCount)
{
    bridge *b = calloc(1, sizeof *b);
    if (!b) return NULL;
    b->timeout_ms = timeoutInMilliseconds;
    b->logger_count = loggerCount;
    pthread_mutex_init(&b->lock, NULL);
    pthread_mutex_init(&b->cb_lock, NULL);
    pthread_cond_init(&b->wake, NULL);
    b->list.magic = CHL_MAGIC;
    b->list.channels = b->ch;
    return b;
}

EXPORT void releaseBPNGStreamingInterface(void *p)
{
    bridge *b = p;
    if (!b) return;
    stop_thread(b);
    for (int i = 0; i < MAX_CH; i++) text_clear(&b->st[i].ntext, b->st[i].text);
    text_clear(&b->mii_n, b->mii_text);
    pthread_mutex_destroy(&b->lock);
    pthread_mutex_destroy(&b->cb_lock);
    pthread_cond_destroy(&b->wake);
    b->list.magic = 0;
    free(b);
}

EXPORT void setLanguageID_SL(int langID) { g_language = langID == 0 ? 0 : 1; }

EXPORT void writeStreamingLogFile(const char *filename, int overwrite, int errorrecovery)
{
    (void)errorrecovery;
    pthread_mutex_lock(&g_log_lock);
    if (g_log) fclose(g_log);
    g_log = filename && *filename ? fopen(filename, overwrite ? "w" : "a") : NULL;
    pthread_mutex_unlock(&g_log_lock);
}

EXPORT void lockStdOut(void) { pthread_mutex_lock(&g_stdout); }
EXPORT void unlockStdOut(void) { pthread_mutex_unlock(&g_stdout); }

/* OnlineLoggerInfo (app/util/OnlineLoggerInfo.java), default JNA alignment */
typedef struct online_logger_info {
    const char *ip, *name, *mbnr, *deviceSN;
    int8_t occupied;
    const char *currentUser;
    int8_t loggerStatus, wlan;
    const char *tslEth0IP, *tslEth1IP;
    int8_t tslId;
    int32_t tslNetworkId;
    const char *tslName;
    int8_t devType;
    const char *fwVersion;
    int16_t tmpBusPort, udpPort, ftpPort;
    int8_t isNotResponding;
    const char *sfpIP;
    int16_t sfpPort;
} online_logger_info;

EXPORT int connectLogger_SL(void *p, int unitNum, const online_logger_info *units)
{
    bridge *b = p;
    if (!b) return 0;
    if (unitNum < 1 || !units) {
        set_error(b, ERR_PARAMETER_MISMATCH, "No logger given.", "Kein Logger angegeben.", NULL);
        return 0;
    }
    const char *ip = logger_ip();
    char v[64];
    if (device_value("powered", v, sizeof v) && atoi(v) == 0) {
        set_error(b, ERR_LOGGER_NOT_FOUND, "Logger %s not found.", "Logger %s nicht gefunden.", ip);
        return 0;
    }
    for (int i = 0; i < unitNum; i++) {
        if (!units[i].ip || strcmp(units[i].ip, ip) != 0) {
            set_error(b, ERR_LOGGER_NOT_FOUND, "Logger %s not found.", "Logger %s nicht gefunden.",
                      units[i].ip ? units[i].ip : "?");
            return 0;
        }
    }
    stop_thread(b);
    pthread_mutex_lock(&b->lock);
    snprintf(b->ip, sizeof b->ip, "%s", ip);
    b->mbnr = units[0].mbnr ? atoi(units[0].mbnr) : 0;
    if (b->mbnr <= 0 && device_value("mbnr", v, sizeof v)) b->mbnr = atoi(v);
    read_channels(b);
    for (int i = 0; i < MAX_CH; i++) { b->st[i].enabled = 1; b->st[i].counter = 0; }
    b->connected = 1;
    b->err_code = ERR_NONE;
    b->err_msg[0] = '\0';
    pthread_mutex_unlock(&b->lock);
    slog("connected to %s (%d channels)", ip, b->list.count);
    return 1;
}

EXPORT void disconnectLogger_SL(void *p)
{
    bridge *b = p;
    if (!b) return;
    stop_thread(b);
    pthread_mutex_lock(&b->lock);
    if (b->connected) slog("disconnected from %s", b->ip);
    b->connected = 0;
    pthread_mutex_unlock(&b->lock);
}

EXPORT void *getChannelList(void *p)
{
    bridge *b = p;
    if (!b) return NULL;
    pthread_mutex_lock(&b->lock);
    int ok = b->connected;
    if (!ok) set_error(b, ERR_NOT_CONNECTED, "Not connected.", "Nicht verbunden.", NULL);
    pthread_mutex_unlock(&b->lock);
    return ok ? &b->list : NULL;
}

EXPORT int isChannelStreamable(void *p, int channelType, int channelIndex, int mbnr)
{
    bridge *b = p;
    (void)mbnr;
    if (!b) return 0;
    pthread_mutex_lock(&b->lock);
    int ok = b->connected && find_channel(b, channelType, channelIndex) >= 0 && streamable(channelType);
    pthread_mutex_unlock(&b->lock);
    return ok;
}

EXPORT int setChannelFilter(void *p, int channelType, int channelIndex, int set, int mbnr)
{
    bridge *b = p;
    (void)mbnr;
    if (!b) return 0;
    pthread_mutex_lock(&b->lock);
    int i = find_channel(b, channelType, channelIndex);
    if (i >= 0) b->st[i].enabled = set != 0;
    else set_error(b, ERR_INDEX_OUT_OF_RANGE, "No channel %s.", "Kein Kanal %s.", type_name(channelType));
    pthread_mutex_unlock(&b->lock);
    return i >= 0;
}

#define WITH_STATE(type, idx, stmt) do { bridge *b = p; if (!b) return; pthread_mutex_lock(&b->lock); \
    chan_state *s = state_of(b, type, idx); if (s) { stmt; } pthread_mutex_unlock(&b->lock); } while (0)

EXPORT void addCANIdFilter(void *p, int i, int id) { WITH_STATE(CH_CAN, i, id_add(&s->nids, s->ids, id)); }
EXPORT void removeCANIdFilter(void *p, int i, int id) { WITH_STATE(CH_CAN, i, id_remove(&s->nids, s->ids, id)); }
EXPORT void clearCANIdFilters(void *p, int i) { WITH_STATE(CH_CAN, i, s->nids = 0); }
EXPORT void addLINIdFilter(void *p, int i, int id) { WITH_STATE(CH_LIN, i, id_add(&s->nids, s->ids, id)); }
EXPORT void removeLINIdFilter(void *p, int i, int id) { WITH_STATE(CH_LIN, i, id_remove(&s->nids, s->ids, id)); }
EXPORT void clearLINIdFilters(void *p, int i) { WITH_STATE(CH_LIN, i, s->nids = 0); }

EXPORT void addFlexRayFrameIdFilter(void *p, int i, int id, int baseCycle, int repetition)
{
    WITH_STATE(CH_FLEXRAY, i, {
        int k;
        for (k = 0; k < s->nfr; k++)
            if (s->fr[k][0] == id && s->fr[k][1] == baseCycle && s->fr[k][2] == repetition) break;
        if (k == s->nfr && s->nfr < MAX_FILTERS) {
            s->fr[k][0] = id; s->fr[k][1] = baseCycle; s->fr[k][2] = repetition; s->nfr++;
        }
    });
}

EXPORT void removeFlexRayFrameIdFilter(void *p, int i, int id, int baseCycle, int repetition)
{
    WITH_STATE(CH_FLEXRAY, i, {
        for (int k = 0; k < s->nfr; k++)
            if (s->fr[k][0] == id && s->fr[k][1] == baseCycle && s->fr[k][2] == repetition) {
                s->nfr--;
                memcpy(s->fr[k], s->fr[s->nfr], sizeof s->fr[k]);
                break;
            }
    });
}

EXPORT void clearFlexRayFrameIdFilters(void *p, int i) { WITH_STATE(CH_FLEXRAY, i, s->nfr = 0); }

#define WITH_MOST(field, stmt) do { bridge *b = p; if (!b) return; pthread_mutex_lock(&b->lock); \
    pair_filters *f = &b->field; stmt; pthread_mutex_unlock(&b->lock); } while (0)

EXPORT void addMOSTCtrlFilter(void *p, int src, int dst) { WITH_MOST(most_ctrl, pair_add(f, src, dst)); }
EXPORT void removeMOSTCtrlFilter(void *p, int src, int dst) { WITH_MOST(most_ctrl, pair_remove(f, src, dst)); }
EXPORT void clearMOSTCtrlFilters(void *p) { WITH_MOST(most_ctrl, f->n = 0); }
EXPORT void addMOSTDataFilter(void *p, int src, int dst) { WITH_MOST(most_data, pair_add(f, src, dst)); }
EXPORT void removeMOSTDataFilter(void *p, int src, int dst) { WITH_MOST(most_data, pair_remove(f, src, dst)); }
EXPORT void clearMOSTDataFilters(void *p) { WITH_MOST(most_data, f->n = 0); }

EXPORT void addEthernetTextFilter(void *p, int i, const char *t) { WITH_STATE(CH_ETHERNET, i, text_add(&s->ntext, s->text, t)); }
EXPORT void removeEthernetTextFilter(void *p, int i, const char *t) { WITH_STATE(CH_ETHERNET, i, text_remove(&s->ntext, s->text, t)); }
EXPORT void clearEthernetFilters(void *p, int i) { WITH_STATE(CH_ETHERNET, i, text_clear(&s->ntext, s->text)); }
EXPORT void addSerialTextFilter(void *p, int i, const char *t) { WITH_STATE(CH_SERIAL, i, text_add(&s->ntext, s->text, t)); }
EXPORT void removeSerialTextFilter(void *p, int i, const char *t) { WITH_STATE(CH_SERIAL, i, text_remove(&s->ntext, s->text, t)); }
EXPORT void clearSerialFilters(void *p, int i) { WITH_STATE(CH_SERIAL, i, text_clear(&s->ntext, s->text)); }

/* This logger has no MII channel: the MII text filters are kept, per channel index, and apply
 * to nothing it sends. */
EXPORT void addMIITextFilter(void *p, int i, const char *t)
{
    bridge *b = p;
    if (!b || !t) return;
    pthread_mutex_lock(&b->lock);
    int k;
    for (k = 0; k < b->mii_n; k++) if (b->mii_index[k] == i && strcmp(b->mii_text[k], t) == 0) break;
    if (k == b->mii_n && b->mii_n < MAX_FILTERS) { b->mii_index[k] = i; b->mii_text[k] = strdup(t); b->mii_n++; }
    pthread_mutex_unlock(&b->lock);
}

EXPORT void removeMIITextFilter(void *p, int i, const char *t)
{
    bridge *b = p;
    if (!b || !t) return;
    pthread_mutex_lock(&b->lock);
    for (int k = 0; k < b->mii_n; k++)
        if (b->mii_index[k] == i && strcmp(b->mii_text[k], t) == 0) {
            free(b->mii_text[k]);
            b->mii_n--;
            b->mii_text[k] = b->mii_text[b->mii_n];
            b->mii_index[k] = b->mii_index[b->mii_n];
            break;
        }
    pthread_mutex_unlock(&b->lock);
}

EXPORT void clearMIIFilters(void *p, int i)
{
    bridge *b = p;
    if (!b) return;
    pthread_mutex_lock(&b->lock);
    for (int k = 0; k < b->mii_n;)
        if (b->mii_index[k] == i) {
            free(b->mii_text[k]);
            b->mii_n--;
            b->mii_text[k] = b->mii_text[b->mii_n];
            b->mii_index[k] = b->mii_index[b->mii_n];
        } else {
            k++;
        }
    pthread_mutex_unlock(&b->lock);
}

EXPORT int startDataStreaming(void *p)
{
    bridge *b = p;
    if (!b) return 0;
    pthread_mutex_lock(&b->lock);
    if (!b->connected) {
        set_error(b, ERR_NOT_CONNECTED, "Not connected to a logger.", "Nicht mit einem Logger verbunden.", NULL);
        pthread_mutex_unlock(&b->lock);
        return 0;
    }
    if (b->thread_live) { pthread_mutex_unlock(&b->lock); return 1; }
    b->stop_req = 0;
    int rc = pthread_create(&b->thread, NULL, stream_thread, b);
    b->thread_live = rc == 0;
    b->streaming = rc == 0;
    if (rc != 0) set_error(b, 53, "Could not start streaming.", "Streaming konnte nicht gestartet werden.", NULL);
    pthread_mutex_unlock(&b->lock);
    return rc == 0;
}

EXPORT int stopDataStreaming(void *p)
{
    bridge *b = p;
    if (!b) return 0;
    stop_thread(b);
    return 1;
}

EXPORT void useLoggerTimeZone(void *p, int flag)
{
    bridge *b = p;
    if (b) { pthread_mutex_lock(&b->lock); b->logger_tz = flag; pthread_mutex_unlock(&b->lock); }
}

EXPORT int assignDBCFile(void *p, int canChannelIndex, const char *dbcFile)
{
    bridge *b = p;
    if (!b) return 0;
    FILE *f = dbcFile ? fopen(dbcFile, "r") : NULL;
    pthread_mutex_lock(&b->lock);
    chan_state *s = state_of(b, CH_CAN, canChannelIndex);
    int ok = f && s;
    if (ok) snprintf(s->dbc, sizeof s->dbc, "%s", dbcFile);
    else if (!f) set_error(b, ERR_LOCAL_PATH, "File %s not found.", "Datei %s nicht gefunden.", dbcFile);
    else set_error(b, ERR_INDEX_OUT_OF_RANGE, "No CAN channel.", "Kein CAN-Kanal.", NULL);
    pthread_mutex_unlock(&b->lock);
    if (f) fclose(f);
    return ok;
}

EXPORT void resolveCANIDs(void *p, int flag)
{
    bridge *b = p;
    if (b) { pthread_mutex_lock(&b->lock); b->resolve_ids = flag; pthread_mutex_unlock(&b->lock); }
}

EXPORT bpng_error getLastError_SL(void *p)
{
    bridge *b = p;
    bpng_error e = { ERR_NOT_CONNECTED, "" };
    if (b) { e.code = b->err_code; e.msg = b->err_msg; }
    return e;
}

EXPORT const char *getLoggerIp(void *p)
{
    bridge *b = p;
    return b && b->connected ? b->ip : "";
}

EXPORT const char *getTMAsciiVersion(void *p)
{
    (void)p;
    return g_ascii_version;
}

EXPORT long long getSourceChannelIDOfMessage(void *p, const void *message)
{
    bridge *b = p;
    const unsigned char *m = message;
    if (!m) return 0;
    if (b && m == b->cur_buf) return (long long)b->cur_source;
    if (get32(m) == SLM_MAGIC) return (long long)get64(m + SLM_OFF_SOURCE);
    return 0;
}

EXPORT long long getTimeStampOfMessage(void *p, const void *message)
{
    bridge *b = p;
    const unsigned char *m = message;
    if (!m) return 0;
    if (b && m == b->cur_buf) return b->cur_ts;
    if (get32(m) == SLM_MAGIC) return (long long)get64(m + SLM_OFF_TIME);
    return 0;
}

/* The running number of the message handed to the running callback (0 for any other pointer). */
EXPORT long long getSortingIDOfMessage(void *p, const void *message)
{
    bridge *b = p;
    return b && message && message == b->cur_buf ? (long long)b->cur_seq : 0;
}

typedef struct transfer_rate_info { int8_t success; int32_t maxRate; int32_t averageRate; } transfer_rate_info;

/* Bytes per second sent to the listeners over the last checkTimeInSec seconds (at most 63). */
EXPORT transfer_rate_info checkTransferRate(void *p, int checkTimeInSec)
{
    bridge *b = p;
    transfer_rate_info r = { 0, 0, 0 };
    if (!b || checkTimeInSec <= 0) return r;
    int secs = checkTimeInSec > 63 ? 63 : checkTimeInSec;
    int64_t now = now_us() / 1000000;
    uint64_t sum = 0, max = 0;
    pthread_mutex_lock(&b->cb_lock);
    for (int k = 1; k <= secs; k++) {
        int64_t sec = now - k;
        int slot = (int)(sec % 64);
        uint64_t v = b->rate_sec[slot] == sec ? b->rate_bytes[slot] : 0;
        sum += v;
        if (v > max) max = v;
    }
    pthread_mutex_unlock(&b->cb_lock);
    pthread_mutex_lock(&b->lock);
    r.success = (int8_t)(b->connected != 0);
    if (!b->connected) set_error(b, ERR_NOT_CONNECTED, "Not connected.", "Nicht verbunden.", NULL);
    pthread_mutex_unlock(&b->lock);
    r.maxRate = (int32_t)max;
    r.averageRate = (int32_t)(sum / (uint64_t)secs);
    return r;
}

EXPORT void addPureCStreamingListener(void *p, const listener_functions *fn)
{
    bridge *b = p;
    if (!b || !fn) return;
    pthread_mutex_lock(&b->cb_lock);
    int free_slot = -1;
    for (int l = 0; l < MAX_LISTENERS; l++) {
        if (b->ls[l].key == fn) { b->ls[l].fn = *fn; free_slot = -2; break; }
        if (!b->ls[l].key && free_slot == -1) free_slot = l;
    }
    if (free_slot >= 0) { b->ls[free_slot].key = fn; b->ls[free_slot].fn = *fn; }
    pthread_mutex_unlock(&b->cb_lock);
}

/* Waits for a running callback, so none is called after this returns. */
EXPORT void removePureCStreamingListener(void *p, const listener_functions *fn)
{
    bridge *b = p;
    if (!b || !fn) return;
    pthread_mutex_lock(&b->cb_lock);
    for (int l = 0; l < MAX_LISTENERS; l++)
        if (b->ls[l].key == fn) memset(&b->ls[l], 0, sizeof b->ls[l]);
    pthread_mutex_unlock(&b->cb_lock);
}
