/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * Recorded data of the logger: the trace blocks of spans.txt (files in data/) and the events of
 * events.txt. The client sees them as a reference database (an SQLite file written here with a
 * small writer of the SQLite file format: one leaf page per few rows, one interior root page per
 * table), downloads them as an offline data set (a folder, or a zip of one: rdb/rdb.sqlite, data/data/,
 * etc/, abstract.txt, aborted.txt) and deletes them.
 */
#define _GNU_SOURCE
#include "standin.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t d_lock = PTHREAD_MUTEX_INITIALIZER;

int load_blocks(Block **out)
{
    char p[PATH_MAX];
    st_path(p, sizeof p, "spans.txt");
    char *text = read_text(p);
    int n = 0, cap = 16;
    Block *b = malloc((size_t)cap * sizeof *b);
    for (char *line = text != NULL ? strtok(text, "\n") : NULL; b != NULL && line != NULL; line = strtok(NULL, "\n")) {
        Block x;
        if (sscanf(line, "%lld %lld %lld %lld %lld %255s", &x.id, &x.su, &x.start, &x.end, &x.bytes, x.file) != 6) {
            continue;
        }
        if (n == cap) {
            cap *= 2;
            Block *nb = realloc(b, (size_t)cap * sizeof *b);
            if (nb == NULL) {
                break;
            }
            b = nb;
        }
        b[n++] = x;
    }
    free(text);
    *out = b;
    return n;
}

static void save_blocks(const Block *b, int n)
{
    char p[PATH_MAX];
    st_path(p, sizeof p, "spans.txt");
    char *out = NULL;
    size_t len = 0;
    FILE *m = open_memstream(&out, &len);
    for (int i = 0; i < n; i++) {
        fprintf(m, "%lld %lld %lld %lld %lld %s\n", b[i].id, b[i].su, b[i].start, b[i].end, b[i].bytes, b[i].file);
    }
    fclose(m);
    write_text(p, out != NULL ? out : "");
    free(out);
}

int load_events(Event **out)
{
    char p[PATH_MAX];
    st_path(p, sizeof p, "events.txt");
    char *text = read_text(p);
    int n = 0, cap = 16;
    Event *e = malloc((size_t)cap * sizeof *e);
    for (char *line = text != NULL ? strtok(text, "\n") : NULL; e != NULL && line != NULL; line = strtok(NULL, "\n")) {
        Event x;
        int used = 0;
        if (sscanf(line, "%lld %31s %lld %lld %n", &x.id, x.type, &x.t, &x.idx, &used) < 4) {
            continue;
        }
        snprintf(x.comment, sizeof x.comment, "%s", used > 0 ? line + used : "");
        if (n == cap) {
            cap *= 2;
            Event *ne = realloc(e, (size_t)cap * sizeof *e);
            if (ne == NULL) {
                break;
            }
            e = ne;
        }
        e[n++] = x;
    }
    free(text);
    *out = e;
    return n;
}

/* ---- a minimal SQLite file writer (format 4, UTF-8, page size 4096, no overflow pages) ---- */

#define PAGE 4096

static void put(Buf *b, const void *p, size_t n)
{
    if (b->n + n > b->cap) {
        size_t cap = b->cap != 0 ? b->cap : 256;
        while (cap < b->n + n) {
            cap *= 2;
        }
        unsigned char *nd = realloc(b->d, cap);
        if (nd == NULL) {
            return;
        }
        b->d = nd;
        b->cap = cap;
    }
    memcpy(b->d + b->n, p, n);
    b->n += n;
}

static int varint(unsigned char *out, uint64_t v)
{
    unsigned char tmp[10];
    int n = 0;
    if (v > 0x00ffffffffffffffULL) {
        out[8] = (unsigned char)v;
        v >>= 8;
        for (int i = 7; i >= 0; i--) {
            out[i] = (unsigned char)((v & 0x7f) | 0x80);
            v >>= 7;
        }
        return 9;
    }
    do {
        tmp[n++] = (unsigned char)((v & 0x7f) | 0x80);
        v >>= 7;
    } while (v != 0);
    tmp[0] &= 0x7f;
    for (int i = 0; i < n; i++) {
        out[i] = tmp[n - 1 - i];
    }
    return n;
}

/* a record: column values given as a type string ('i' integer, 't' text, 'n' null) */
void rec_int(Rec *r, long long v)
{
    unsigned char t[10], b[8];
    put(&r->head, t, (size_t)varint(t, 6));
    for (int i = 0; i < 8; i++) {
        b[i] = (unsigned char)((unsigned long long)v >> (56 - 8 * i));
    }
    put(&r->body, b, 8);
}

void rec_text(Rec *r, const char *s)
{
    unsigned char t[10];
    size_t l = strlen(s != NULL ? s : "");
    put(&r->head, t, (size_t)varint(t, 13 + 2 * (uint64_t)l));
    put(&r->body, s != NULL ? s : "", l);
}

void rec_null(Rec *r)
{
    unsigned char z = 0;
    put(&r->head, &z, 1);
}

/* cell of a table leaf: payload size, rowid, record */
void rec_cell(Rec *r, long long rowid, Buf *cell)
{
    unsigned char t[10];
    size_t hl = r->head.n + 1;
    if (varint(t, hl) > 1) {
        hl = r->head.n + (size_t)varint(t, r->head.n + 2);
    }
    Buf rec = { 0 };
    put(&rec, t, (size_t)varint(t, hl));
    put(&rec, r->head.d, r->head.n);
    put(&rec, r->body.d, r->body.n);
    cell->n = 0;
    put(cell, t, (size_t)varint(t, rec.n));
    put(cell, t, (size_t)varint(t, (uint64_t)rowid));
    put(cell, rec.d, rec.n);
    free(rec.d);
    free(r->head.d);
    free(r->body.d);
    memset(r, 0, sizeof *r);
}

typedef struct {
    Buf file;             /* all pages, page 1 first */
    int npages;
} Db;

static unsigned char *page_at(Db *db, int pgno)
{
    return db->file.d + (size_t)(pgno - 1) * PAGE;
}

static int new_page(Db *db)
{
    unsigned char z[PAGE];
    memset(z, 0, sizeof z);
    put(&db->file, z, PAGE);
    return ++db->npages;
}

static void be16(unsigned char *p, unsigned v)
{
    p[0] = (unsigned char)(v >> 8);
    p[1] = (unsigned char)v;
}

static void be32(unsigned char *p, uint32_t v)
{
    p[0] = (unsigned char)(v >> 24);
    p[1] = (unsigned char)(v >> 16);
    p[2] = (unsigned char)(v >> 8);
    p[3] = (unsigned char)v;
}

/* writes cells[from..to) into a page as a leaf (0x0d) or interior (0x05) table page */
static void fill_page(Db *db, int pgno, int type, Buf *cells, int from, int to, uint32_t right)
{
    unsigned char *pg = page_at(db, pgno);
    int hdr = pgno == 1 ? 100 : 0;
    int hsize = type == 0x05 ? 12 : 8;
    unsigned content = PAGE;
    for (int i = from; i < to; i++) {
        content -= (unsigned)cells[i].n;
        memcpy(pg + content, cells[i].d, cells[i].n);
        be16(pg + hdr + hsize + 2 * (i - from), content);
    }
    pg[hdr] = (unsigned char)type;
    be16(pg + hdr + 1, 0);
    be16(pg + hdr + 3, (unsigned)(to - from));
    be16(pg + hdr + 5, content);
    pg[hdr + 7] = 0;
    if (type == 0x05) {
        be32(pg + hdr + 8, right);
    }
}

/* writes a table from its leaf cells; returns the root page */
static int write_table(Db *db, Buf *cells, long long *rowids, int n)
{
    int leaves[1024], nl = 0, from = 0;
    long long lastRow[1024];
    while (nl < 1024) {
        int to = from;
        size_t used = 8;
        while (to < n && used + cells[to].n + 2 <= PAGE) {
            used += cells[to].n + 2;
            to++;
        }
        int pg = new_page(db);
        fill_page(db, pg, 0x0d, cells, from, to, 0);
        leaves[nl] = pg;
        lastRow[nl] = to > 0 ? rowids[to - 1] : 0;
        nl++;
        from = to;
        if (from >= n) {
            break;
        }
    }
    if (nl == 1) {
        return leaves[0];
    }
    Buf *ic = calloc((size_t)nl, sizeof *ic);
    for (int i = 0; i < nl - 1; i++) {
        unsigned char t[14];
        be32(t, (uint32_t)leaves[i]);
        int k = varint(t + 4, (uint64_t)lastRow[i]);
        put(&ic[i], t, (size_t)(4 + k));
    }
    int root = new_page(db);
    fill_page(db, root, 0x05, ic, 0, nl - 1, (uint32_t)leaves[nl - 1]);
    for (int i = 0; i < nl; i++) {
        free(ic[i].d);
    }
    free(ic);
    return root;
}

static const char *SQL_BLOCK =
    "CREATE TABLE TraceBlockTbl (TraceEntryId integer, DataBaseEntryId integer, LoggerModuleName varchar, FilePath varchar, "
    "FileName varchar, DataFileSize integer, DataSize integer, DataStartTimeUTC integer, DataEndTimeUTC integer, "
    "DataStartGPS varchar, DataEndGPS varchar, BlockNumber integer, TimeZone varchar, CfgBackupFile varchar, "
    "CAN_CANextData varchar, MOST25Data varchar, SerialData varchar, EthernetData varchar, FlexRayData varchar, "
    "LINData varchar, ApixData varchar, MOST150Data varchar, CameraData varchar, AnalogData varchar, GpioData varchar, "
    "AudioData varchar, CCPXCPData varchar, DiagData varchar, GPSData varchar, ECLData varchar, CLASSData varchar, "
    "ComplexFilterData varchar, TTYData varchar, MIIData varchar, Comment varchar)";
static const char *SQL_EVENT =
    "CREATE TABLE EventTbl (EventEntryId INTEGER, DataBaseEntryId INTEGER, Type VARCHAR, EventTimeUTC INTEGER, "
    "EventTimeZone VARCHAR, GPSPos VARCHAR, TypeIndex INTEGER, Comment VARCHAR)";
static const char *SQL_SUMMARY =
    "CREATE TABLE TraceSummaryTbl (EntryId INTEGER, DataBaseEntryId INTEGER, StartUpDbIdLink INTEGER, "
    "AllDataFileSize INTEGER, AllDataSize INTEGER, CAN_CANextData VARCHAR, MOST25Data VARCHAR, SerialData VARCHAR, "
    "EthernetData VARCHAR, FlexRayData VARCHAR, LINData VARCHAR, ApixData VARCHAR, MOST150Data VARCHAR, "
    "CameraData VARCHAR, AnalogData VARCHAR, GpioData VARCHAR, AudioData VARCHAR, CCPXCPData VARCHAR, "
    "DiagData VARCHAR, GPSData varchar, ECLData varchar, Valid INTEGER, CLASSData VARCHAR, ComplexFilterData VARCHAR, TTYData VARCHAR)";
static const char *SQL_VERSION = "CREATE TABLE VersionTbl (VersionEntryId INTEGER, Component VARCHAR, Version VARCHAR )";

int write_sqlite(const char *path, Table *t, int nt)
{
    Db db = { { 0 }, 0 };
    new_page(&db);                                   /* page 1: schema */
    for (int i = 0; i < nt; i++) {
        t[i].root = write_table(&db, t[i].cells, t[i].rowids, t[i].n);
    }
    Buf sc[8];
    for (int i = 0; i < nt; i++) {
        Rec r = { { 0 }, { 0 } };
        rec_text(&r, "table");
        rec_text(&r, t[i].name);
        rec_text(&r, t[i].name);
        rec_int(&r, t[i].root);
        rec_text(&r, t[i].sql);
        memset(&sc[i], 0, sizeof sc[i]);
        rec_cell(&r, i + 1, &sc[i]);
    }
    fill_page(&db, 1, 0x0d, sc, 0, nt, 0);
    for (int i = 0; i < nt; i++) {
        free(sc[i].d);
    }
    unsigned char *h = db.file.d;
    memcpy(h, "SQLite format 3", 16);
    be16(h + 16, PAGE);
    h[18] = 1;
    h[19] = 1;
    h[20] = 0;
    h[21] = 64;
    h[22] = 32;
    h[23] = 32;
    be32(h + 24, 1);                                 /* change counter */
    be32(h + 28, (uint32_t)db.npages);
    be32(h + 40, 1);                                 /* schema cookie */
    be32(h + 44, 4);                                 /* schema format */
    be32(h + 56, 1);                                 /* UTF-8 */
    be32(h + 92, 1);                                 /* version-valid-for */
    be32(h + 96, 3045000);
    char tmp[PATH_MAX];
    snprintf(tmp, sizeof tmp, "%s.part", path);
    FILE *f = fopen(tmp, "wb");
    int ok = f != NULL && fwrite(db.file.d, 1, db.file.n, f) == db.file.n;
    if (f != NULL && fclose(f) != 0) {
        ok = 0;
    }
    ok = ok && rename(tmp, path) == 0;
    free(db.file.d);
    return ok;
}

/* ---- selection ---- */

static int span_hits(const DataSpan *s, const Block *b)
{
    if (s->start == 0 && s->end == 0) {
        return s->id != 0 && s->id == b->su;
    }
    if (s->type == 0) {     /* a range of reference database ids */
        return b->id >= s->start && b->id <= s->end;
    }
    return b->start < s->end && b->end > s->start;
}

static int selected(const Block *b, const DataSpan *sel, int nsel)
{
    if (sel == NULL) {
        return 1;
    }
    for (int i = 0; i < nsel; i++) {
        if (span_hits(&sel[i], b)) {
            return 1;
        }
    }
    return 0;
}

/* writes the reference database of the recorded data (all of it, or the blocks in sel) */
int data_write_rdb(const char *rdbPath, const DataSpan *sel, int nsel)
{
    char dir[PATH_MAX], tz[128];
    snprintf(dir, sizeof dir, "%s", rdbPath);
    char *slash = strrchr(dir, '/');
    if (slash != NULL) {
        *slash = '\0';
        mkdirs(dir);
    }
    st_get("timezone", "UTC0", tz, sizeof tz);
    char module[128];
    st_get("name", "Logger", module, sizeof module);
    pthread_mutex_lock(&d_lock);
    Block *b;
    Event *e;
    int nb = load_blocks(&b), ne = load_events(&e);
    pthread_mutex_unlock(&d_lock);

    Buf *bc = calloc((size_t)nb + 1, sizeof *bc), *ec = calloc((size_t)ne + 1, sizeof *ec);
    Buf *sc = calloc((size_t)nb + 1, sizeof *sc), vc[1];
    long long *br = calloc((size_t)nb + 1, sizeof *br), *er = calloc((size_t)ne + 1, sizeof *er);
    long long *sr = calloc((size_t)nb + 1, sizeof *sr), vr[1] = { 1 };
    int nbc = 0, nec = 0, nsc = 0;
    int64_t lo = INT64_MAX, hi = INT64_MIN;
    for (int i = 0; i < nb; i++) {
        if (!selected(&b[i], sel, nsel)) {
            continue;
        }
        lo = b[i].start < lo ? b[i].start : lo;
        hi = b[i].end > hi ? b[i].end : hi;
        Rec r = { { 0 }, { 0 } };
        rec_int(&r, b[i].id);
        rec_int(&r, b[i].id);
        rec_text(&r, module);
        rec_text(&r, "data");
        rec_text(&r, b[i].file);
        rec_int(&r, b[i].bytes);
        rec_int(&r, b[i].bytes);
        rec_int(&r, b[i].start);
        rec_int(&r, b[i].end);
        rec_text(&r, "");
        rec_text(&r, "");
        rec_int(&r, b[i].id);
        rec_text(&r, tz);
        rec_text(&r, "");
        char cols[20][64] = { { 0 } }, bp[PATH_MAX], rel[PATH_MAX];
        snprintf(rel, sizeof rel, "data/%s", b[i].file);
        st_path(bp, sizeof bp, rel);
        data_block_channels(bp, cols);
        for (int k = 0; k < 20; k++) {
            rec_text(&r, cols[k]);
        }
        rec_null(&r);
        br[nbc] = nbc + 1;
        rec_cell(&r, br[nbc], &bc[nbc]);
        nbc++;
        /* one summary row per startup */
        int seen = 0;
        for (int k = 0; k < i; k++) {
            seen |= b[k].su == b[i].su && selected(&b[k], sel, nsel);
        }
        if (!seen) {
            long long files = 0;
            char scols[20][64] = { { 0 } };
            for (int k = 0; k < nb; k++) {
                if (b[k].su == b[i].su && selected(&b[k], sel, nsel)) {
                    files += b[k].bytes;
                    snprintf(rel, sizeof rel, "data/%s", b[k].file);
                    st_path(bp, sizeof bp, rel);
                    data_block_channels(bp, scols);
                }
            }
            Rec s = { { 0 }, { 0 } };
            rec_int(&s, nsc + 1);
            rec_int(&s, b[i].su);
            rec_int(&s, b[i].su);
            rec_int(&s, files);
            rec_int(&s, files);
            for (int k = 0; k < 16; k++) {
                rec_text(&s, scols[k][0] != '\0' ? scols[k] : "n/a");
            }
            rec_int(&s, 1);
            for (int k = 0; k < 3; k++) {
                rec_text(&s, "");
            }
            sr[nsc] = nsc + 1;
            rec_cell(&s, sr[nsc], &sc[nsc]);
            nsc++;
        }
    }
    for (int i = 0; i < ne; i++) {
        if (sel != NULL && (nbc == 0 || e[i].t < lo || e[i].t > hi)) {
            continue;
        }
        Rec r = { { 0 }, { 0 } };
        rec_int(&r, e[i].id);
        rec_int(&r, e[i].id);
        rec_text(&r, e[i].type);
        rec_int(&r, e[i].t);
        rec_text(&r, tz);
        rec_text(&r, "");
        rec_int(&r, e[i].idx);
        rec_text(&r, e[i].comment);
        er[nec] = nec + 1;
        rec_cell(&r, er[nec], &ec[nec]);
        nec++;
    }
    Rec v = { { 0 }, { 0 } };
    rec_int(&v, 1);
    rec_text(&v, "FormatVersion");
    rec_text(&v, "1.1.0");
    memset(vc, 0, sizeof vc);
    rec_cell(&v, 1, &vc[0]);

    Table t[4] = {
        { "TraceBlockTbl", SQL_BLOCK, bc, br, nbc, 0 },
        { "EventTbl", SQL_EVENT, ec, er, nec, 0 },
        { "TraceSummaryTbl", SQL_SUMMARY, sc, sr, nsc, 0 },
        { "VersionTbl", SQL_VERSION, vc, vr, 1, 0 },
    };
    int ok = write_sqlite(rdbPath, t, 4);
    for (int i = 0; i < nbc; i++) {
        free(bc[i].d);
    }
    for (int i = 0; i < nec; i++) {
        free(ec[i].d);
    }
    for (int i = 0; i < nsc; i++) {
        free(sc[i].d);
    }
    free(vc[0].d);
    free(bc);
    free(ec);
    free(sc);
    free(br);
    free(er);
    free(sr);
    free(b);
    free(e);
    return ok;
}

/* ---- download: an offline data set in the target folder ---- */

/* aborted.txt of a set: the spans asked for and whether the download finished (Status=OK) */
static void write_aborted(const char *target, const DataSpan *sel, int nsel, int sorted, const char *status)
{
    char p[PATH_MAX], *out = NULL;
    size_t len = 0;
    FILE *m = open_memstream(&out, &len);
    fprintf(m, "device_mbnr=%d\nStatus=%s\nsorted=%s\n", logger_mbnr(), status, sorted ? "true" : "false");
    for (int i = 0; sel != NULL && i < nsel; i++) {
        fprintf(m, "[DataSpan%d]\ndtype=%d\nstart=%lld\nend=%lld\n", i + 1, sel[i].type, (long long)sel[i].start, (long long)sel[i].end);
    }
    fclose(m);
    snprintf(p, sizeof p, "%s/aborted.txt", target);
    write_text(p, out != NULL ? out : "");
    free(out);
}

int data_download(Client *c, const DataSpan *sel, int nsel, const char *set, int sorted)
{
    char p[PATH_MAX], src[PATH_MAX], rel[PATH_MAX], target[PATH_MAX];
    if (set == NULL || set[0] == '\0') {
        set_err(c, BPNG_LOCAL_PATH_NOT_FOUND, "no target folder");
        return FAIL;
    }
    int zip = strlen(set) > 4 && strcmp(set + strlen(set) - 4, ".zip") == 0;   /* a zip is made from a folder beside it */
    snprintf(target, sizeof target, zip ? "%s.d" : "%s", set);
    snprintf(p, sizeof p, "%s/aborted.txt", target);
    char *ab = read_text(p);
    int resume = ab != NULL && strstr(ab, "Status=OK") == NULL;     /* a download broken off goes on */
    free(ab);
    snprintf(p, sizeof p, "%s/rdb/rdb.sqlite", target);
    if (!resume && is_file(p) && cb_overwrite(c, target) == -1) {
        set_err(c, BPNG_DIR_EXISTS_ERROR, "%s already holds a data set", target);
        return FAIL;
    }
    if (!mkdirs(target)) {
        set_err(c, BPNG_FAILED_TO_CREATE_LOCAL_FILE_OR_DIRECTORY, "%s could not be created", target);
        return FAIL;
    }
    pthread_mutex_lock(&d_lock);
    Block *b;
    int nb = load_blocks(&b);
    pthread_mutex_unlock(&d_lock);
    long long total = 0, done = 0;
    int count = 0;
    for (int i = 0; i < nb; i++) {
        if (selected(&b[i], sel, nsel)) {
            total += b[i].bytes;
            count++;
        }
    }
    if (count == 0) {
        free(b);
        set_err(c, BPNG_NOTHING_TO_DOWNLOAD, "no recorded data in the selected spans");
        return FAIL;
    }
    snprintf(p, sizeof p, "%s/abstract.txt", target);
    write_text(p, "type=DATA\n");
    write_aborted(target, sel, nsel, sorted, "ABORTED");
    snprintf(p, sizeof p, "%s/rdb/rdb.sqlite", target);
    if (!data_write_rdb(p, sel, nsel)) {
        free(b);
        set_err(c, BPNG_WRITE_LOCAL_FILE_ERROR, "%s could not be written", p);
        return FAIL;
    }
    cb_download_start(c, total);
    cb_status(c, "download");
    for (int i = 0; i < nb; i++) {
        if (!selected(&b[i], sel, nsel)) {
            continue;
        }
        snprintf(rel, sizeof rel, "data/%s", b[i].file);
        st_path(src, sizeof src, rel);
        snprintf(p, sizeof p, "%s/data/data/%s", target, b[i].file);    /* data/<FilePath of the rdb>/ */
        if (!copy_file(src, p)) {
            free(b);
            set_err(c, BPNG_DOWNLOAD_ERRORS, "block %s could not be downloaded", b[i].file);
            return FAIL;
        }
        done += b[i].bytes;
        if (!cb_progress(c, (int)(done * 100 / (total > 0 ? total : 1)), done, total)) {
            free(b);
            set_err(c, BPNG_USER_CANCELLED, "download canceled");
            return -1;      /* the client tells a cancel from an error by -1 */
        }
    }
    free(b);
    st_path(src, sizeof src, "config");
    copy_tree(src, target);
    write_aborted(target, sel, nsel, sorted, "OK");
    if (zip && !(zip_dir(target, set) && rm_tree(target))) {
        set_err(c, BPNG_WRITE_LOCAL_FILE_ERROR, "%s could not be written", set);
        return FAIL;
    }
    snprintf(c->lastOfflinePath, sizeof c->lastOfflinePath, "%s", set);
    clear_err(c);
    return OK;
}

/* ---- deletion ---- */

int data_delete(Client *c, const DataSpan *sel, int nsel, const int64_t *startups, int nstartups, int all)
{
    pthread_mutex_lock(&d_lock);
    Block *b;
    int nb = load_blocks(&b), kept = 0, removed = 0;
    for (int i = 0; i < nb; i++) {
        int del = all || (sel != NULL && selected(&b[i], sel, nsel));
        for (int k = 0; !del && startups != NULL && k < nstartups; k++) {
            del = startups[k] == b[i].su;
        }
        if (del) {
            char rel[PATH_MAX], p[PATH_MAX];
            snprintf(rel, sizeof rel, "data/%s", b[i].file);
            st_path(p, sizeof p, rel);
            rm_tree(p);
            removed++;
            cb_deletion(c, removed * 100 / nb);
        } else {
            b[kept++] = b[i];
        }
    }
    save_blocks(b, kept);
    if (all) {
        char p[PATH_MAX];
        st_path(p, sizeof p, "events.txt");
        write_text(p, "");
    }
    pthread_mutex_unlock(&d_lock);
    free(b);
    if (removed > 0) {
        logger_add_event("DATA_DELETED", logger_time_us(), "");
    }
    cb_deletion(c, 100);
    return OK;
}

int64_t data_max_block_id(void)
{
    Block *b;
    int n = load_blocks(&b);
    int64_t m = 0;
    for (int i = 0; i < n; i++) {
        m = b[i].id > m ? b[i].id : m;
    }
    free(b);
    return m;
}

int64_t data_max_end_time(void)
{
    Block *b;
    int n = load_blocks(&b);
    int64_t m = 0;
    for (int i = 0; i < n; i++) {
        m = b[i].end > m ? b[i].end : m;
    }
    free(b);
    return m;
}

/* one memory of 32 GB, filled by the recorded blocks */
int data_fill_memory(MemoryFillLevel *m)
{
    Block *b;
    int n = load_blocks(&b);
    long long bytes = 0;
    for (int i = 0; i < n; i++) {
        bytes += b[i].bytes;
    }
    free(b);
    memset(m, 0, sizeof *m);
    m->ringBufferSize = 32;
    long long pct = bytes * 100 / (32LL << 30);
    m->percentageFill = (int8_t)(pct > 0 ? pct : (bytes > 0 ? 1 : 0));
    m->mbnr = logger_mbnr();
    return 1;
}

/* ---- library functions ---- */

API int32_t downloadDataSpans(void *clientPtr, int32_t iId, DataSpan *dataSpans, const char *userPart, int32_t dataSelection)
{
    Client *c = cl(clientPtr);
    if (c == NULL || !c->connected) {
        set_err(c, BPNG_NOT_CONNECTED, "not connected to the logger");
        return FAIL;
    }
    return data_download(c, dataSpans, dataSpans != NULL ? iId : 0, userPart, dataSelection);
}

static int may_delete(Client *c)
{
    if (c == NULL || !c->connected) {
        set_err(c, BPNG_NOT_CONNECTED, "not connected to the logger");
        return 0;
    }
    if (logger_protected() && !c->loggedIn) {
        set_err(c, BPNG_NO_ACCESS_FOR_FUNCTION, "login required");
        return 0;
    }
    return 1;
}

API int32_t deleteData(void *clientPtr, int32_t iId, DataSpan *dataSpans)
{
    Client *c = cl(clientPtr);
    if (!may_delete(c)) {
        return FAIL;
    }
    return data_delete(c, dataSpans, dataSpans != NULL ? iId : 0, NULL, 0, 0);
}

API int32_t deleteSectionsByStartUpIds(void *clientPtr, int32_t iId, const int64_t *startUpIDs)
{
    Client *c = cl(clientPtr);
    if (!may_delete(c)) {
        return FAIL;
    }
    return data_delete(c, NULL, 0, startUpIDs, startUpIDs != NULL ? iId : 0, 0);
}

API int32_t deleteAllData(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!may_delete(c)) {
        return FAIL;
    }
    return data_delete(c, NULL, 0, NULL, 0, 1);
}

API int getMemoryFillLevel(void *clientPtr, MemoryFillLevel *psStatus)
{
    Client *c = cl(clientPtr);
    if (c == NULL || c->offline || psStatus == NULL) {
        return 0;
    }
    return data_fill_memory(psStatus);
}

API int64_t getLiveDownloadMaxBlockId(void *clientPtr)
{
    (void)clientPtr;
    return data_max_block_id();
}

API int64_t getLiveDownloadMaxBlockEndTime(void *clientPtr)
{
    (void)clientPtr;
    return data_max_end_time();
}
