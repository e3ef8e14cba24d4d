/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * Download and conversion:
 *  - resumeDownload: a download broken off goes on with the spans of the set's aborted.txt;
 *  - the logger's channels (getLoggerChannels, read through monitor.c's channelList functions):
 *    CAN 1-4, LIN 1-2, serial 1, Ethernet 1, FlexRay 1 (the streaming stand-in's default set);
 *  - the channel columns of the reference database (data_block_channels, 0-based "00,01");
 *  - the conversion formats, offered once the conversion plugins are loaded (the library's own:
 *    TMASC and CSV, no licence needed);
 *  - the conversion set and convertData: the recorded messages of the source's blocks (the
 *    stand-in's TMT text, see traceviewer.c; the logger's data/ or an offline set's data/<path>/)
 *    that lie in the set's spans (rdb id ranges or time spans) and channels are written, per
 *    output file id, into <target>/<source>_File<id>.<ext> (a channel without file id: into
 *    <target>/<source>_<BUS><channel>.<ext>) in the format of the file's channels:
 *      TMASC  "<seconds since the first message converted> <BUS> <channel> <id> Rx d <n> <bytes>"
 *      CSV    "Time;Bus;Channel;Id;Data", the time in microseconds UTC.
 */
#define _GNU_SOURCE
#include "standin.h"
#include "../onlinestreaming/stream_records.h"

#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* bus name in the TMT text, ChannelType ordinal, column of the channel data in the rdb's TraceBlockTbl */
static const struct { const char *name; int type, col; } BUS[] = {
    { "CAN", CH_CAN, 0 }, { "SERIAL", CH_SERIAL, 2 }, { "ETHERNET", CH_ETHERNET, 3 }, { "FLEXRAY", CH_FLEXRAY, 4 }, { "LIN", CH_LIN, 5 },
};
#define NBUS 5
#define MAXCH 64

/* a message line "<time> <BUS> <channel> <rest>" of a block file; the bus as index into BUS */
static int parse_msg(char *line, long long *t, int *bus, int *ch, char **rest)
{
    char name[32];
    int n = 0;
    line[strcspn(line, "\r\n")] = '\0';
    if (sscanf(line, "%lld %31s %d %n", t, name, ch, &n) < 3 || n == 0 || *ch < 1 || *ch > MAXCH) {
        return 0;
    }
    for (*bus = 0; *bus < NBUS && strcmp(BUS[*bus].name, name) != 0; (*bus)++) {
    }
    *rest = line + n;
    return *bus < NBUS;
}

void data_block_channels(const char *blockFile, char cols[20][64])
{
    char used[NBUS][MAXCH] = { { 0 } }, *line = NULL, *rest;
    size_t cap = 0;
    long long t;
    int bus, ch;
    for (bus = 0; bus < NBUS; bus++) {     /* the channels already in cols */
        for (char *p = cols[BUS[bus].col]; sscanf(p, "%d", &ch) == 1 && ch >= 0 && ch < MAXCH; p += strcspn(p, ",") + (p[strcspn(p, ",")] != '\0')) {
            used[bus][ch] = 1;
        }
        cols[BUS[bus].col][0] = '\0';
    }
    FILE *f = fopen(blockFile, "r");
    while (f != NULL && getline(&line, &cap, f) > 0) {
        if (parse_msg(line, &t, &bus, &ch, &rest)) {
            used[bus][ch - 1] = 1;
        }
    }
    for (bus = 0; bus < NBUS; bus++) {
        for (ch = 0; ch < MAXCH; ch++) {
            char *col = cols[BUS[bus].col];
            if (used[bus][ch] && strlen(col) < 60) {
                sprintf(col + strlen(col), "%s%02d", col[0] != '\0' ? "," : "", ch);   /* 0-based, as the rdb has them */
            }
        }
    }
    free(line);
    if (f != NULL) {
        fclose(f);
    }
}

/* ---- resume ---- */

API int32_t resumeDownload(void *clientPtr, const char *userPart)
{
    Client *c = cl(clientPtr);
    char p[PATH_MAX], *text, *line, *save = NULL;
    DataSpan sp[64];
    int n = 0, sorted = 0;
    if (c == NULL || !c->connected) {
        set_err(c, BPNG_NOT_CONNECTED, "not connected to the logger");
        return FAIL;
    }
    snprintf(p, sizeof p, "%s/aborted.txt", userPart != NULL ? userPart : "");
    if ((text = read_text(p)) == NULL) {
        set_err(c, BPNG_INVALID_OFFLINE_SET, "%s holds no aborted download", userPart);
        return FAIL;
    }
    for (line = strtok_r(text, "\n", &save); line != NULL; line = strtok_r(NULL, "\n", &save)) {
        long long v;
        if (line[0] == '[' && n < 64) {
            memset(&sp[n++], 0, sizeof sp[0]);
        } else if (strcmp(line, "sorted=true") == 0) {
            sorted = 1;
        } else if (n > 0 && sscanf(line, "dtype=%lld", &v) == 1) {
            sp[n - 1].type = (int8_t)v;
        } else if (n > 0 && sscanf(line, "start=%lld", &v) == 1) {
            sp[n - 1].start = v;
        } else if (n > 0 && sscanf(line, "end=%lld", &v) == 1) {
            sp[n - 1].end = v;
        }
    }
    free(text);
    return data_download(c, sp, n, userPart, sorted);
}

/* ---- the logger's channels ---- */

static chl_channel LCH[] = {
    { CH_CAN, 0, 0, 1, 0, 0, "CAN 1" }, { CH_CAN, 1, 0, 1, 0, 1, "CAN 2" }, { CH_CAN, 2, 0, 1, 0, 2, "CAN 3" },
    { CH_CAN, 3, 0, 1, 0, 3, "CAN 4" }, { CH_LIN, 0, 0, 1, 0, 0, "LIN 1" }, { CH_LIN, 1, 0, 1, 0, 1, "LIN 2" },
    { CH_SERIAL, 0, 0, 1, 0, 0, "Serial 1" }, { CH_ETHERNET, 0, 0, 1, 0, 0, "Ethernet 1" }, { CH_FLEXRAY, 0, 0, 1, 0, 0, "FlexRay 1" },
};
static chl_list LCL = { CHL_MAGIC, sizeof LCH / sizeof LCH[0], LCH };

/* mainboard number 0: a single logger, not a member of a TSL */
API void *getLoggerChannels(void *clientPtr)
{
    (void)clientPtr;
    return &LCL;
}

/* ---- conversion formats ---- */

typedef struct { const char *id, *de, *en, *ext; } Format;
static const Format FORMATS[] = {
    { "TMASC", "ASCII-Text", "ASCII text", ".txt" },
    { "CSV", "CSV (Semikolon-getrennt)", "CSV (semicolon separated)", ".csv" },
};
static struct { int n; const Format *f; } formatList;

/* the library's own conversion plugins; plugins in the folder given would come on top */
API int32_t loadConversionPlugins(const char *str)
{
    logmsg("INFO", "conversion plugins loaded (built in: TMASC, CSV; plugin folder %s)", str != NULL ? str : "");
    formatList.f = FORMATS;
    formatList.n = sizeof FORMATS / sizeof FORMATS[0];
    return OK;
}

API void *getAvailableFormats(void *clientPtr)
{
    (void)clientPtr;
    return &formatList;
}

API int32_t formatsListGetSize(void *formatsListPtr)
{
    return formatsListPtr == &formatList ? formatList.n : 0;
}

API void *formatListGetFormat(void *formatsListPtr, int32_t i)
{
    return formatsListPtr == &formatList && i >= 0 && i < formatList.n ? (void *)&formatList.f[i] : NULL;
}

API const char *formatGetId(void *formatPtr)
{
    return formatPtr != NULL ? ((Format *)formatPtr)->id : "INVALID";
}

API const char *formatGetName(void *formatPtr, const char *language)
{
    return formatPtr == NULL ? "" : language != NULL && strcmp(language, "de") == 0 ? ((Format *)formatPtr)->de : ((Format *)formatPtr)->en;
}

API int32_t formatIsMultiChannelSupport(void *formatPtr)
{
    return formatPtr != NULL;
}

API int32_t formatIsBinary(void *formatPtr)
{
    (void)formatPtr;
    return 0;
}

API const char *formatGetExtension(void *formatPtr)
{
    return formatPtr != NULL ? ((Format *)formatPtr)->ext : "";
}

API const char *formatGetLicense(void *formatPtr)
{
    (void)formatPtr;
    return "";
}

API int32_t formatGetNumSupportedChannelTypes(void *formatPtr)
{
    return formatPtr != NULL ? NBUS : 0;
}

API int32_t formatGetChannelType(void *formatPtr, int32_t i)
{
    return formatPtr != NULL && i >= 0 && i < NBUS ? BUS[i].type : 0;
}

/* ---- conversion set ---- */

#define CS_MAGIC 0x31535643u   /* "CVS1" */
typedef struct { int type, ch, fileId; char format[32]; } CsChannel;
typedef struct { int type; long long a, b; } CsSpan;
typedef struct {
    uint32_t magic;
    int nch, nsp;
    CsChannel ch[MAXCH];
    CsSpan sp[MAXCH];
} ConvSet;

static ConvSet *cset(void *p)
{
    return p != NULL && ((ConvSet *)p)->magic == CS_MAGIC ? p : NULL;
}

API void *createNewConversionSet(void)
{
    ConvSet *s = calloc(1, sizeof *s);
    if (s != NULL) {
        s->magic = CS_MAGIC;
    }
    return s;
}

API void freeConversionSetMemory(void *conversionSet)
{
    ConvSet *s = cset(conversionSet);
    if (s != NULL) {
        s->magic = 0;
        free(s);
    }
}

static void add_channel(void *p, int type, int ch, const char *format, int fileId)
{
    ConvSet *s = cset(p);
    if (s != NULL && s->nch < MAXCH) {
        CsChannel *c = &s->ch[s->nch++];
        c->type = type;
        c->ch = ch;
        c->fileId = fileId;
        snprintf(c->format, sizeof c->format, "%s", format != NULL ? format : "");
    }
}

/* ConversionSet.addChannel: type, index (0-based), format, file id, offset, mainboard, mapping active, mapped index */
API void addChannelByType(void *conversionSetPtr, int32_t channelType, int32_t index, const char *format, int32_t fileId,
                          int32_t offset, int32_t mainboardNumber, int mappingActive, int32_t mappedChannelId)
{
    (void)mainboardNumber;
    add_channel(conversionSetPtr, channelType, mappingActive ? mappedChannelId + 1 : index + offset, format, fileId);
}

API void iConversionSetAddChannel(void *conversionSetPtr, int32_t channelType, int32_t finalChannelIndex, const char *format, int32_t fileId)
{
    add_channel(conversionSetPtr, channelType, finalChannelIndex + 1, format, fileId);
}

static void add_span(void *p, int type, int64_t a, int64_t b)
{
    ConvSet *s = cset(p);
    if (s != NULL && s->nsp < MAXCH) {
        s->sp[s->nsp++] = (CsSpan){ type, a, b };
    }
}

API void addTimeSpan(void *conversionSetPtr, int64_t lStartTime, int64_t lEndTime, int64_t logTime)
{
    (void)logTime;
    add_span(conversionSetPtr, 1, lStartTime, lEndTime);
}

API void addRdbIdRange(void *conversionSetPtr, int64_t lIdStart, int64_t lIdEnd)
{
    add_span(conversionSetPtr, 0, lIdStart, lIdEnd);
}

/* ---- conversion ---- */

typedef struct {
    const ConvSet *cs;
    const char *target, *stem;
    FILE *out[MAXCH];           /* per entry of cs->ch: the file of its id (shared by entries of one id) */
    long long first, messages;
} Conv;

static int in_spans(const ConvSet *cs, long long blockId, long long t)
{
    for (int i = 0; i < cs->nsp; i++) {
        if (cs->sp[i].type == 0 ? blockId >= cs->sp[i].a && blockId <= cs->sp[i].b : t >= cs->sp[i].a && t <= cs->sp[i].b) {
            return 1;
        }
    }
    return cs->nsp == 0;
}

static FILE *out_file(Conv *v, int k)
{
    for (int i = 0; v->out[k] == NULL && v->cs->ch[k].fileId >= 0 && i < v->cs->nch; i++) {
        if (v->cs->ch[i].fileId == v->cs->ch[k].fileId && v->out[i] != NULL) {
            v->out[k] = v->out[i];
        }
    }
    if (v->out[k] == NULL) {
        const char *ext = ".txt";
        for (size_t i = 0; i < sizeof FORMATS / sizeof FORMATS[0]; i++) {
            ext = strcmp(FORMATS[i].id, v->cs->ch[k].format) == 0 ? FORMATS[i].ext : ext;
        }
        char p[PATH_MAX], name[64];
        snprintf(name, sizeof name, "File%d", v->cs->ch[k].fileId);
        for (int i = 0; v->cs->ch[k].fileId < 0 && i < NBUS; i++) {
            if (BUS[i].type == v->cs->ch[k].type) {
                snprintf(name, sizeof name, "%s%d", BUS[i].name, v->cs->ch[k].ch);
            }
        }
        snprintf(p, sizeof p, "%s/%s_%s%s", v->target, v->stem, name, ext);
        v->out[k] = fopen(p, "w");
        if (v->out[k] != NULL && strcmp(v->cs->ch[k].format, "CSV") == 0) {
            fputs("Time;Bus;Channel;Id;Data\n", v->out[k]);
        }
    }
    return v->out[k];
}

static void convert_block(Conv *v, const char *path, long long blockId)
{
    char *line = NULL, *rest;
    size_t cap = 0;
    long long t;
    int bus, ch;
    FILE *f = fopen(path, "r");
    while (f != NULL && getline(&line, &cap, f) > 0) {
        if (!parse_msg(line, &t, &bus, &ch, &rest) || !in_spans(v->cs, blockId, t)) {
            continue;
        }
        for (int k = 0; k < v->cs->nch; k++) {
            const CsChannel *c = &v->cs->ch[k];
            FILE *o = c->type == BUS[bus].type && c->ch == ch ? out_file(v, k) : NULL;
            if (o == NULL) {
                continue;
            }
            char id[32] = "", data[512] = "";
            int n = 0, nb = 0;
            sscanf(rest, "%31s %n", id, &n);
            snprintf(data, sizeof data, "%s", rest + n);
            for (const char *q = data; *q != '\0'; nb += *q != ' ' && (q[1] == ' ' || q[1] == '\0'), q++) {
            }
            v->first = v->messages == 0 ? t : v->first;
            if (strcmp(c->format, "CSV") == 0) {
                fprintf(o, "%lld;%s;%d;%s;%s\n", t, BUS[bus].name, ch, id, data);
            } else {
                fprintf(o, "%lld.%06lld %s %d %s Rx d %d %s\n", (t - v->first) / 1000000, (t - v->first) % 1000000,
                        BUS[bus].name, ch, id, nb, data);
            }
            v->messages++;
        }
    }
    free(line);
    if (f != NULL) {
        fclose(f);
    }
}

static int tmt_or_dir(const struct dirent *d)
{
    return d->d_name[0] != '.';
}

/* the block files of a data folder and its subfolders, in the order of their names (block_<id>.tmt) */
static int convert_dir(Conv *v, Client *c, const char *dir, int depth, int *done, int total)
{
    struct dirent **list;
    int n = scandir(dir, &list, tmt_or_dir, versionsort), go = 1;
    for (int i = 0; i < n; i++) {
        char p[PATH_MAX];
        long long id = 0;
        snprintf(p, sizeof p, "%s/%s", dir, list[i]->d_name);
        if (go && is_dir(p) && depth > 0) {
            go = convert_dir(v, c, p, depth - 1, done, total);
        } else if (go && sscanf(list[i]->d_name, "block_%lld.tmt", &id) == 1) {
            convert_block(v, p, id);
            ++*done;
            go = cb_conversion(c, total > 0 ? *done * 99 / total : 99, keepf("%s converted", list[i]->d_name));
        }
        free(list[i]);
    }
    free(n >= 0 ? list : NULL);
    return go;
}

static int count_blocks(const char *dir, int depth)
{
    struct dirent **list;
    int n = scandir(dir, &list, tmt_or_dir, versionsort), count = 0;
    for (int i = 0; i < n; i++) {
        char p[PATH_MAX];
        long long id;
        snprintf(p, sizeof p, "%s/%s", dir, list[i]->d_name);
        count += is_dir(p) && depth > 0 ? count_blocks(p, depth - 1) : sscanf(list[i]->d_name, "block_%lld.tmt", &id) == 1;
        free(list[i]);
    }
    free(n >= 0 ? list : NULL);
    return count;
}

API int32_t convertData(void *clientPtr, void *convSet, const char *tmtBasePath)
{
    Client *c = cl(clientPtr);
    ConvSet *cs = cset(convSet);
    char src[PATH_MAX], stem[256];
    if (c == NULL || cs == NULL || cs->nch == 0) {
        set_err(c, BPNG_PARAMETER_MISMATCH, "no channels to convert");
        return FAIL;
    }
    if (tmtBasePath == NULL || !mkdirs(tmtBasePath)) {
        set_err(c, BPNG_FAILED_TO_CREATE_LOCAL_FILE_OR_DIRECTORY, "%s could not be created", tmtBasePath != NULL ? tmtBasePath : "");
        return FAIL;
    }
    if (!c->offline) {
        st_path(src, sizeof src, "data");
        st_get("name", "Logger", stem, sizeof stem);
    } else {
        snprintf(src, sizeof src, "%s", c->offlinePath);
        if (is_file(c->offlinePath)) {          /* a zipped set: its own copy */
            snprintf(src, sizeof src, "%s/conversion", c->workDir);
            rm_tree(src);
            mkdirs(src);
            if (zip_extract(c->offlinePath, src, NULL) != 1) {
                set_err(c, BPNG_INVALID_OFFLINE_SET, "%s is not a readable offline data set", c->offlinePath);
                return FAIL;
            }
        }
        strncat(src, "/data", sizeof src - strlen(src) - 1);
        snprintf(stem, sizeof stem, "%s", base_name(c->offlinePath));
        stem[strcspn(stem, ".")] = '\0';
    }
    Conv v = { cs, tmtBasePath, stem, { 0 }, 0, 0 };
    int done = 0, go = convert_dir(&v, c, src, 2, &done, count_blocks(src, 2));
    for (int k = 0; k < cs->nch; k++) {
        for (int i = k + 1; i < cs->nch; i++) {
            v.out[i] = v.out[i] == v.out[k] ? NULL : v.out[i];
        }
        if (v.out[k] != NULL) {
            fclose(v.out[k]);
        }
    }
    if (!go) {
        set_err(c, BPNG_USER_CANCELLED, "conversion canceled");
        return -1;
    }
    logmsg("INFO", "conversion of %s: %lld messages of %d blocks written to %s", src, v.messages, done, tmtBasePath);
    clear_err(c);
    return OK;
}
