/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * Bug reports. The logger keeps in its state folder (see state.c):
 *   faults.txt     its fault memory: "id code timeUs status module|parameter|description", status
 *                  ErrorActive or ErrorPassive; noted on first use for the recorded startups,
 *                  emptied by clearFaultMem
 *   access.txt     the clients' accesses: "id clientId connectS disconnectS user|ip|device"
 *                  (disconnectS 0 while connected)
 *   requests.txt   requests made in an access: "id accessId timeS tmpId result|parameter"
 * downloadBugReport writes a report zip from its state: fdb/fdb.sqlite (FdbFaultTbl,
 * FdbFaultStatisticTbl), fdb/BPNG_Firmware_faultCode.sqlite (the firmware's fault types),
 * fdb/faultStorage-statistic.txt, sdb/sdb.sqlite (events as system messages, diagnostic values),
 * adb/adb.sqlite (accesses and requests), rdb/rdb.sqlite and sysinfo.txt; other modes add the
 * client's logs (log/), the config (etc/), the user's description and the recorded blocks (data/).
 * A client-only report holds the client's logs and settings. The databases are written with the
 * SQLite writer of data.c from the CREATE TABLE statements below.
 */
#define _GNU_SOURCE
#include "standin.h"

#include <dirent.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

/* BugReporterController.BugReportMode ordinals */
enum { BR_FULL_WO_TRACES, BR_ONLY_LOGS, BR_FDB_RDB, BR_ONLY_CLIENT, BR_FULL_ALL_TRACES, BR_FULL_TIMESPAN_TRACES };

/* request ids of the access database (TMPMessageID) */
#define TMPID_GETLOGREPORT 0x0d
#define TMPID_CLEAR_FAULTMEM 0x24

static pthread_mutex_t b_lock = PTHREAD_MUTEX_INITIALIZER;

/* the firmware's fault types: code, type, and per language (1 English, 2 German) name, short
   description, description and remedy */
static const struct { int code; const char *type; const char *text[2][4]; } FAULT_TYPES[] = {
    { 0x0101, "Power", {
        { "Undervoltage", "Supply voltage too low", "The supply voltage of the logger fell below 9 V.",
          "Check the power supply and the wiring of the logger." },
        { "Unterspannung", "Versorgungsspannung zu niedrig", "Die Versorgungsspannung des Loggers fiel unter 9 V.",
          "Spannungsversorgung und Verkabelung des Loggers pruefen." } } },
    { 0x0204, "Recording", {
        { "Recording interrupted", "A recording ended without shutdown", "The logger lost its supply while recording.",
          "Shut the logger down before its supply is switched off." },
        { "Aufzeichnung unterbrochen", "Aufzeichnung ohne Herunterfahren beendet", "Der Logger verlor beim Aufzeichnen seine Versorgung.",
          "Den Logger herunterfahren, bevor seine Versorgung abgeschaltet wird." } } },
    { 0x0f01, "Internal", {
        { "Watchdog reset", "A process was restarted", "An internal process stopped answering and was restarted by the watchdog.",
          "Send the bug report to the support." },
        { "Watchdog-Reset", "Ein Prozess wurde neu gestartet", "Ein interner Prozess antwortete nicht mehr und wurde vom Watchdog neu gestartet.",
          "Den Fehlerbericht an den Support senden." } } },
};
#define NTYPES ((int)(sizeof FAULT_TYPES / sizeof FAULT_TYPES[0]))

static const char *SQL_FAULT =
    "CREATE TABLE FdbFaultTbl (EntryId INTEGER, FaultCode INTEGER, FaultCodeName VARCHAR, ModuleName VARCHAR, "
    "Parameter VARCHAR, TimeStampUTC INTEGER, TimeZone VARCHAR, Status VARCHAR, Description VARCHAR, "
    "DiagSignalsDumpFileName VARCHAR, LoggerUpTime INTEGER, LoggerLifeTime INTEGER, CfgBackupFile VARCHAR)";
static const char *SQL_FAULT_STAT =
    "CREATE TABLE FdbFaultStatisticTbl (EntryId INTEGER, FaultCode INTEGER, FaultCodeName VARCHAR, "
    "TimeFirstOccurredUTC INTEGER, TimeLastOccurredUTC INTEGER, TimeZoneFirstOccurred VARCHAR, "
    "TimeZoneLastOccurred VARCHAR, OccurenceCnt INTEGER, FaultActive VARCHAR, FaultActiveCycleCnt INTEGER, FaultEntryId INTEGER)";
static const char *SQL_TYPE = "CREATE TABLE fault_type_definition (code INTEGER, type VARCHAR)";
static const char *SQL_DESC =
    "CREATE TABLE descriptions (id INTEGER, id_fault_type INTEGER, id_language INTEGER, name VARCHAR, "
    "short_description VARCHAR, description VARCHAR, comment VARCHAR, remedy VARCHAR)";
static const char *SQL_SYS =
    "CREATE TABLE SdbSqlSysMsgTbl (EntryId INTEGER, TimeStampUTC INTEGER, TimeZone VARCHAR, Type INTEGER, "
    "TypeString VARCHAR, Description VARCHAR)";
static const char *SQL_DIAG =
    "CREATE TABLE SdbSqlDiagTbl (EntryId INTEGER, TimeStampUTC INTEGER, TimeZone VARCHAR, Name VARCHAR, Value VARCHAR, Unit VARCHAR)";
static const char *SQL_BUS =
    "CREATE TABLE SdbSqlBusMsgTbl (EntryId INTEGER, TimeStampUTC INTEGER, TimeZone VARCHAR, BusIDString VARCHAR, "
    "Channel INTEGER, Value VARCHAR, BusloadExtMessage VARCHAR)";
static const char *SQL_GPS =
    "CREATE TABLE SdbSqlGpsMsgTbl (EntryId INTEGER, TimeStampUTC INTEGER, TimeZone VARCHAR, Status VARCHAR, Active INTEGER, Message VARCHAR)";
static const char *SQL_ACC =
    "CREATE TABLE AdbSqlAccTbl (AccessId INTEGER, TimeStampUTCConn INTEGER, TimeStampUTCDis INTEGER, MACAddress VARCHAR, "
    "IpAddress VARCHAR, UserName VARCHAR, DeviceName VARCHAR, ConnState INTEGER, TimeZone VARCHAR)";
static const char *SQL_REQ =
    "CREATE TABLE AdbSqlTmpMsgTbl (EntryId INTEGER, AccessId INTEGER, Source VARCHAR, RequestTimeUTC INTEGER, "
    "TMPID INTEGER, Result VARCHAR, Parameter VARCHAR, TimeZone VARCHAR)";

/* ---- tables: rows given as a type string ('i' long long, 't' text) and their values ---- */

typedef struct { Buf *cells; long long *rowids; int n, cap; } Rows;

static void add_row(Rows *t, const char *types, ...)
{
    if (t->n == t->cap) {
        t->cap = t->cap != 0 ? t->cap * 2 : 16;
        t->cells = realloc(t->cells, (size_t)t->cap * sizeof *t->cells);
        t->rowids = realloc(t->rowids, (size_t)t->cap * sizeof *t->rowids);
    }
    Rec r = { { 0 }, { 0 } };
    va_list ap;
    va_start(ap, types);
    for (const char *ty = types; *ty != '\0'; ty++) {
        if (*ty == 'i') {
            rec_int(&r, va_arg(ap, long long));
        } else {
            rec_text(&r, va_arg(ap, const char *));
        }
    }
    va_end(ap);
    memset(&t->cells[t->n], 0, sizeof t->cells[t->n]);
    t->rowids[t->n] = t->n + 1;
    rec_cell(&r, t->rowids[t->n], &t->cells[t->n]);
    t->n++;
}

/* writes the database at path from nt tables and frees their rows */
static int write_db(const char *path, int nt, const char *const *names, const char *const *sqls, Rows *rows)
{
    mkparent(path);
    Table t[8];
    for (int i = 0; i < nt; i++) {
        t[i] = (Table){ names[i], sqls[i], rows[i].cells, rows[i].rowids, rows[i].n, 0 };
    }
    int ok = write_sqlite(path, t, nt);
    for (int i = 0; i < nt; i++) {
        for (int k = 0; k < rows[i].n; k++) {
            free(rows[i].cells[k].d);
        }
        free(rows[i].cells);
        free(rows[i].rowids);
    }
    return ok;
}

/* ---- the logger's records ---- */

/* lines of a state file, each handed to f; returns how many */
static int each_line(const char *rel, void (*f)(char *line, void *arg), void *arg)
{
    char p[PATH_MAX];
    st_path(p, sizeof p, rel);
    char *text = read_text(p), *save = NULL;
    int n = 0;
    for (char *line = text != NULL ? strtok_r(text, "\n", &save) : NULL; line != NULL; line = strtok_r(NULL, "\n", &save)) {
        if (f != NULL) {
            f(line, arg);
        }
        n++;
    }
    free(text);
    return n;
}

typedef struct { Event *e; int n; } Evs;

static Evs load_ev(void)
{
    Evs v;
    v.n = load_events(&v.e);
    return v;
}

/* the time of the first STARTUP event before t (or the first one at all when t is 0), else -1 */
static long long startup_before(const Evs *v, long long t)
{
    long long found = -1;
    for (int i = 0; i < v->n; i++) {
        if (strcmp(v->e[i].type, "STARTUP") == 0 && (t == 0 ? found < 0 || v->e[i].t < found : v->e[i].t <= t && v->e[i].t > found)) {
            found = v->e[i].t;
        }
    }
    return found;
}

/* the fault memory on first use: what the logger noted in its first recorded startups */
static void seed_faults(void)
{
    char p[PATH_MAX], text[1024];
    st_path(p, sizeof p, "faults.txt");
    if (is_file(p)) {
        return;
    }
    Evs v = load_ev();
    long long t0 = startup_before(&v, 0);
    free(v.e);
    if (t0 < 0) {
        t0 = logger_time_us() - 86400LL * 1000000;
    }
    snprintf(text, sizeof text,
             "1 257 %lld ErrorActive PowerManager|U=8.7 V|Supply voltage below 9 V\n"
             "2 257 %lld ErrorPassive PowerManager|U=12.1 V|Supply voltage back in range\n"
             "3 3841 %lld ErrorActive Watchdog|process 412|Process restarted by the watchdog\n"
             "4 257 %lld ErrorActive PowerManager|U=8.9 V|Supply voltage below 9 V\n",
             t0 + 300000000LL, t0 + 320000000LL, t0 + 900000000LL, t0 + 3700000000LL);
    write_text(p, text);
}

typedef struct { long long id, t; int code; char status[32]; char rest[512]; } Fault;
typedef struct { Fault *f; int n; } Faults;

static void fault_line(char *line, void *arg)
{
    Faults *v = arg;
    Fault x = { 0 };
    int used = 0;
    if (sscanf(line, "%lld %d %lld %31s %n", &x.id, &x.code, &x.t, x.status, &used) >= 4 && used > 0) {
        snprintf(x.rest, sizeof x.rest, "%s", line + used);
        v->f = realloc(v->f, (size_t)(v->n + 1) * sizeof *v->f);
        v->f[v->n++] = x;
    }
}

static int type_of(int code)
{
    for (int i = 0; i < NTYPES; i++) {
        if (FAULT_TYPES[i].code == code) {
            return i;
        }
    }
    return -1;
}

static const char *fault_name(int code)
{
    int k = type_of(code);
    return k >= 0 ? FAULT_TYPES[k].text[0][0] : "";
}

/* ---- accesses and requests ---- */

typedef struct { int clientId; long long id; } Open;

static void open_line(char *line, void *arg)
{
    Open *o = arg;
    long long id, dis;
    int client;
    if (sscanf(line, "%lld %d %*d %lld", &id, &client, &dis) == 3 && client == o->clientId && dis == 0) {
        o->id = id;
    }
}

/* the access of a connected client (its last open one), 0 when there is none */
static long long access_of(Client *c)
{
    Open o = { c->id, 0 };
    each_line("access.txt", open_line, &o);
    return o.id;
}

void bugreport_access(Client *c, int connected)
{
    char p[PATH_MAX], line[1024], host[256] = "";
    long long now = logger_time_us() / 1000000;
    st_path(p, sizeof p, "access.txt");
    pthread_mutex_lock(&b_lock);
    if (connected) {
        gethostname(host, sizeof host - 1);
        /* the client runs on this machine, so it reaches the logger from the logger's address */
        snprintf(line, sizeof line, "%d %d %lld 0 %s|%s|%s\n", each_line("access.txt", NULL, NULL) + 1, c->id, now,
                 c->user[0] != '\0' ? c->user : "-", logger_ip(), host);
        append_text(p, line);
    } else {
        long long id = access_of(c);
        char *text = read_text(p), *out = NULL, *save = NULL;
        size_t len = 0;
        FILE *m = open_memstream(&out, &len);
        for (char *l = text != NULL ? strtok_r(text, "\n", &save) : NULL; l != NULL; l = strtok_r(NULL, "\n", &save)) {
            long long lid, conn;
            int client, used = 0;
            if (sscanf(l, "%lld %d %lld %*d %n", &lid, &client, &conn, &used) >= 3 && lid == id && used > 0) {
                fprintf(m, "%lld %d %lld %lld %s\n", lid, client, conn, now, l + used);
            } else {
                fprintf(m, "%s\n", l);
            }
        }
        fclose(m);
        if (id != 0) {
            write_text(p, out);
        }
        free(out);
        free(text);
    }
    pthread_mutex_unlock(&b_lock);
}

static void note_request(Client *c, int tmpId, const char *result, const char *parameter)
{
    char p[PATH_MAX], line[512];
    st_path(p, sizeof p, "requests.txt");
    pthread_mutex_lock(&b_lock);
    snprintf(line, sizeof line, "%d %lld %lld %d %s|%s\n", each_line("requests.txt", NULL, NULL) + 1, access_of(c),
             (long long)(logger_time_us() / 1000000), tmpId, result, parameter);
    append_text(p, line);
    pthread_mutex_unlock(&b_lock);
}

/* "a|b|c" split in place into up to n fields */
static void fields(char *s, char **out, int n)
{
    for (int i = 0; i < n; i++) {
        out[i] = s != NULL ? s : "";
        char *bar = s != NULL ? strchr(s, '|') : NULL;
        if (bar != NULL) {
            *bar = '\0';
        }
        s = bar != NULL ? bar + 1 : NULL;
    }
}

typedef struct { Rows *rows; const char *tz; } Ctx;

static void acc_row(char *line, void *arg)
{
    Ctx *x = arg;
    long long id, conn, dis;
    int client, used = 0;
    char *f[3];
    if (sscanf(line, "%lld %d %lld %lld %n", &id, &client, &conn, &dis, &used) >= 4 && used > 0) {
        fields(line + used, f, 3);
        add_row(x->rows, "iiitttti" "t", id, conn, dis, "", f[1], f[0], f[2], (long long)(dis == 0), x->tz);
    }
}

static void req_row(char *line, void *arg)
{
    Ctx *x = arg;
    long long id, acc, t;
    int tmp, used = 0;
    char *f[2];
    if (sscanf(line, "%lld %lld %lld %d %n", &id, &acc, &t, &tmp, &used) >= 4 && used > 0) {
        fields(line + used, f, 2);
        add_row(x->rows, "iitiittt", id, acc, "client", t, (long long)tmp, f[0], f[1], x->tz);
    }
}

/* ---- the report's parts ---- */

static int write_fdb(const char *dir, const char *tz)
{
    char p[PATH_MAX], *statText = NULL;
    Faults v = { NULL, 0 };
    each_line("faults.txt", fault_line, &v);
    Evs ev = load_ev();
    long long first = startup_before(&ev, 0);
    Rows r[2] = { { 0 }, { 0 } };
    for (int i = 0; i < v.n; i++) {
        char *f[3];
        fields(v.f[i].rest, f, 3);
        long long up = startup_before(&ev, v.f[i].t);
        add_row(&r[0], "iitttittttiit", v.f[i].id, (long long)v.f[i].code, fault_name(v.f[i].code), f[0], f[1], v.f[i].t, tz,
                v.f[i].status, f[2], "", up >= 0 ? (v.f[i].t - up) / 1000000 : 0LL,
                first >= 0 ? (v.f[i].t - first) / 1000000 : 0LL, "");
    }
    /* one statistic row per fault code, from its entries in the order of their times */
    size_t len = 0;
    FILE *m = open_memstream(&statText, &len);
    fprintf(m, "Fault storage statistic of logger %d\n", logger_mbnr());
    for (int i = 0; i < v.n; i++) {
        int seen = 0;
        for (int k = 0; k < i; k++) {
            seen |= v.f[k].code == v.f[i].code;
        }
        if (seen) {
            continue;
        }
        const Fault *lo = &v.f[i], *hi = &v.f[i];
        long long count = 0, active = 0;
        for (int k = 0; k < v.n; k++) {
            if (v.f[k].code == v.f[i].code) {
                count++;
                active += strcmp(v.f[k].status, "ErrorActive") == 0;
                lo = v.f[k].t < lo->t ? &v.f[k] : lo;
                hi = v.f[k].t >= hi->t ? &v.f[k] : hi;
            }
        }
        int isActive = strcmp(hi->status, "ErrorActive") == 0;
        add_row(&r[1], "iitiittitii", (long long)r[1].n + 1, (long long)v.f[i].code, fault_name(v.f[i].code), lo->t, hi->t, tz, tz,
                count, isActive ? "active" : "inactive", active, hi->id);
        fprintf(m, "0x%04x %s: %lld occurrences (%lld active), first %lld, last %lld, %s\n", v.f[i].code,
                fault_name(v.f[i].code), count, active, lo->t, hi->t, isActive ? "active" : "inactive");
    }
    fclose(m);
    free(v.f);
    free(ev.e);
    const char *names[2] = { "FdbFaultTbl", "FdbFaultStatisticTbl" }, *sqls[2] = { SQL_FAULT, SQL_FAULT_STAT };
    snprintf(p, sizeof p, "%s/fdb/fdb.sqlite", dir);
    int ok = write_db(p, 2, names, sqls, r);

    Rows t[2] = { { 0 }, { 0 } };
    for (int i = 0; i < NTYPES; i++) {
        add_row(&t[0], "it", (long long)FAULT_TYPES[i].code, FAULT_TYPES[i].type);
        for (int lang = 0; lang < 2; lang++) {
            const char *const *s = FAULT_TYPES[i].text[lang];
            add_row(&t[1], "iiitttt" "t", (long long)t[1].n + 1, (long long)FAULT_TYPES[i].code, (long long)lang + 1,
                    s[0], s[1], s[2], "", s[3]);
        }
    }
    const char *tnames[2] = { "fault_type_definition", "descriptions" }, *tsqls[2] = { SQL_TYPE, SQL_DESC };
    snprintf(p, sizeof p, "%s/fdb/BPNG_Firmware_faultCode.sqlite", dir);
    ok &= write_db(p, 2, tnames, tsqls, t);
    snprintf(p, sizeof p, "%s/fdb/faultStorage-statistic.txt", dir);
    ok &= write_text(p, statText);
    free(statText);
    return ok;
}

/* the logger's events as system messages, and its diagnostic values now */
static int write_sdb(const char *dir, const char *tz)
{
    static const char *const TYPES[] = { "", "STARTUP", "SHUTDOWN", "MARKER", "TIME_SET", "INFO" };
    Rows r[4] = { { 0 }, { 0 }, { 0 }, { 0 } };
    Evs ev = load_ev();
    for (int i = 0; i < ev.n; i++) {
        long long type = 0;
        for (int k = 1; k < (int)(sizeof TYPES / sizeof TYPES[0]); k++) {
            type = strcmp(ev.e[i].type, TYPES[k]) == 0 ? k : type;
        }
        add_row(&r[0], "iitit" "t", ev.e[i].id, ev.e[i].t / 1000000, tz, type, ev.e[i].type,
                ev.e[i].comment[0] != '\0' ? ev.e[i].comment : ev.e[i].type);
    }
    free(ev.e);
    MemoryFillLevel mem;
    data_fill_memory(&mem);
    long long now = logger_time_us() / 1000000;
    char fill[32], blocks[32], faults[32], offset[32];
    snprintf(fill, sizeof fill, "%d", mem.percentageFill);
    snprintf(blocks, sizeof blocks, "%d", each_line("spans.txt", NULL, NULL));
    snprintf(faults, sizeof faults, "%d", each_line("faults.txt", NULL, NULL));
    snprintf(offset, sizeof offset, "%lld", st_geti("clockOffsetUs", 0) / 1000000);
    add_row(&r[1], "iitttt", 1LL, now, tz, "MemoryFillLevel", fill, "[%]");
    add_row(&r[1], "iitttt", 2LL, now, tz, "RecordedBlocks", blocks, "[NR]");
    add_row(&r[1], "iitttt", 3LL, now, tz, "FaultMemoryEntries", faults, "[NR]");
    add_row(&r[1], "iitttt", 4LL, now, tz, "ClockOffset", offset, "[s]");
    const char *names[4] = { "SdbSqlSysMsgTbl", "SdbSqlDiagTbl", "SdbSqlBusMsgTbl", "SdbSqlGpsMsgTbl" };
    const char *sqls[4] = { SQL_SYS, SQL_DIAG, SQL_BUS, SQL_GPS };
    char p[PATH_MAX];
    snprintf(p, sizeof p, "%s/sdb/sdb.sqlite", dir);
    return write_db(p, 4, names, sqls, r);
}

static int write_adb(const char *dir, const char *tz)
{
    Rows r[2] = { { 0 }, { 0 } };
    Ctx a = { &r[0], tz }, q = { &r[1], tz };
    pthread_mutex_lock(&b_lock);
    each_line("access.txt", acc_row, &a);
    each_line("requests.txt", req_row, &q);
    pthread_mutex_unlock(&b_lock);
    const char *names[2] = { "AdbSqlAccTbl", "AdbSqlTmpMsgTbl" }, *sqls[2] = { SQL_ACC, SQL_REQ };
    char p[PATH_MAX];
    snprintf(p, sizeof p, "%s/adb/adb.sqlite", dir);
    return write_db(p, 2, names, sqls, r);
}

/* the files of a folder whose names contain part (all when NULL), copied into dst */
static int copy_matching(const char *src, const char *part, const char *dst)
{
    DIR *d = opendir(src);
    if (d == NULL) {
        return 1;
    }
    int ok = 1;
    struct dirent *e;
    while ((e = readdir(d)) != NULL) {
        char s[PATH_MAX], t[PATH_MAX];
        snprintf(s, sizeof s, "%s/%s", src, e->d_name);
        snprintf(t, sizeof t, "%s/%s", dst, e->d_name);
        if (is_file(s) && (part == NULL || strstr(e->d_name, part) != NULL)) {
            ok &= copy_file(s, t);
        }
    }
    closedir(d);
    return ok;
}

/* the recorded blocks within start..end (all when both are 0), copied into dir/data */
static int copy_blocks(const char *dir, int64_t start, int64_t end)
{
    Block *b;
    int n = load_blocks(&b), ok = 1;
    for (int i = 0; i < n; i++) {
        char s[PATH_MAX], rel[PATH_MAX + 8], t[PATH_MAX];
        if (start == 0 && end == 0 ? 1 : b[i].start < end && b[i].end > start) {
            snprintf(rel, sizeof rel, "data/%s", b[i].file);
            st_path(s, sizeof s, rel);
            snprintf(t, sizeof t, "%s/data/%s", dir, b[i].file);
            ok &= copy_file(s, t);
        }
    }
    free(b);
    return ok;
}

/* ---- library functions ---- */

API int32_t downloadBugReport(void *clientPtr, const char *sPath, int32_t flags, int64_t lStartTime, int64_t lEndTime)
{
    Client *c = cl(clientPtr);
    if (c == NULL || sPath == NULL || sPath[0] == '\0' || flags < BR_FULL_WO_TRACES || flags > BR_FULL_TIMESPAN_TRACES) {
        set_err(c, BPNG_PARAMETER_MISMATCH, "no bug report target or mode");
        return FAIL;
    }
    if (flags != BR_ONLY_CLIENT && !c->connected) {
        set_err(c, BPNG_NOT_CONNECTED, "not connected to the logger");
        return FAIL;
    }
    clear_err(c);
    char dir[PATH_MAX], p[PATH_MAX], tz[128], logDir[PATH_MAX], mode[32];
    snprintf(dir, sizeof dir, "%s/bugreport-%d-%d", temp_dir(), (int)getpid(), c->id);
    rm_tree(dir);
    mkdirs(dir);
    st_get("timezone", "UTC0", tz, sizeof tz);
    snprintf(logDir, sizeof logDir, "%s", log_file());
    if (strrchr(logDir, '/') != NULL) {
        *strrchr(logDir, '/') = '\0';
    }
    int ok = 1;
    if (flags != BR_ONLY_CLIENT) {
        snprintf(mode, sizeof mode, "mode %d", flags);
        note_request(c, TMPID_GETLOGREPORT, "OK", mode);
        if (!cb_log_report(c, 10, "Reading the fault memory")) {
            goto cancelled;
        }
        seed_faults();
        ok &= write_fdb(dir, tz);
        ok &= write_sdb(dir, tz);
        ok &= write_adb(dir, tz);
        snprintf(p, sizeof p, "%s/rdb/rdb.sqlite", dir);
        ok &= data_write_rdb(p, NULL, 0);
        snprintf(p, sizeof p, "%s/sysinfo.txt", dir);
        ok &= write_text(p, logger_versions());
    }
    if (flags != BR_FDB_RDB) {
        if (!cb_log_report(c, 40, "Collecting the logs")) {
            goto cancelled;
        }
        snprintf(p, sizeof p, "%s/log", dir);
        mkdirs(p);
        ok &= copy_matching(logDir, ".log", p);
    }
    if (flags == BR_ONLY_CLIENT) {
        /* the client's settings: the files of its config folder and its preferences (<user dir>/var/log) */
        char user[PATH_MAX], src[PATH_MAX + 32];
        snprintf(user, sizeof user, "%s", logDir);
        for (int up = 0; up < 2 && strrchr(user, '/') != NULL; up++) {
            *strrchr(user, '/') = '\0';
        }
        snprintf(src, sizeof src, "%s/config", user);
        snprintf(p, sizeof p, "%s/settings", dir);
        mkdirs(p);
        ok &= copy_matching(src, NULL, p);
        snprintf(src, sizeof src, "%s/config/Preferences", user);
        snprintf(p, sizeof p, "%s/settings/Preferences", dir);
        copy_tree(src, p);
    } else if (flags != BR_FDB_RDB && flags != BR_ONLY_LOGS) {
        char src[PATH_MAX + 32];
        st_path(src, sizeof src, "config/etc");
        snprintf(p, sizeof p, "%s/etc", dir);
        ok &= copy_tree(src, p);
        /* the user's description of the fault, written by the client for this logger */
        snprintf(src, sizeof src, "%s/BrDescFile%s", temp_dir(), c->devIp);
        snprintf(p, sizeof p, "%s/description.txt", dir);
        if (is_file(src)) {
            ok &= copy_file(src, p);
        }
        if (flags != BR_FULL_WO_TRACES) {
            if (!cb_log_report(c, 60, "Collecting the recorded data")) {
                goto cancelled;
            }
            ok &= copy_blocks(dir, flags == BR_FULL_ALL_TRACES ? 0 : lStartTime, flags == BR_FULL_ALL_TRACES ? 0 : lEndTime);
        }
    }
    if (!cb_log_report(c, 80, "Packing the bug report")) {
        goto cancelled;
    }
    ok = ok && zip_dir(dir, sPath);
    rm_tree(dir);
    if (!ok) {
        set_err(c, BPNG_WRITE_LOCAL_FILE_ERROR, "cannot write the bug report %s", sPath);
        return FAIL;
    }
    cb_log_report(c, 100, "Bug report written");
    logmsg("[INFO]", "client %d: bug report (mode %d) written to %s", c->id, flags, sPath);
    return OK;

cancelled:
    rm_tree(dir);
    set_err(c, BPNG_USER_CANCELLED, "bug report cancelled");
    return -1;
}

API int32_t clearFaultMem(void *clientPtr, int32_t mbnr)
{
    (void)mbnr;
    Client *c = cl(clientPtr);
    if (c == NULL || !c->connected) {
        set_err(c, BPNG_NOT_CONNECTED, "not connected to the logger");
        return FAIL;
    }
    char p[PATH_MAX];
    st_path(p, sizeof p, "faults.txt");
    int ok = write_text(p, "");
    note_request(c, TMPID_CLEAR_FAULTMEM, ok ? "OK" : "FAILED", "");
    return ok ? OK : FAIL;
}
