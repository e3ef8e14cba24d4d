/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * The logger's state folder (BPNG_LOGGER_DIR, default $HOME/.bpngclient/logger-standin), created
 * with defaults on first use:
 *   device.txt     key=value: name, mbnr, serial, product, devType, description, hwVersion,
 *                  fwVersion, pbVersion, pbSerial, clientVersion, tmtVersion, timezone (POSIX), clockOffsetUs,
 *                  markerCounter, powered, loggerStatus, wlan, nextId, and once set: poweredOnAt
 *                  (off until then, after restart/shutdown), tpeMode, ledFlashes
 *   users.txt      one "user/password" per line; no line = the logger is not protected
 *   spans.txt      recorded trace blocks: "id startupId startUs endUs bytes file" (times in us UTC;
 *                  startupId = id of the STARTUP event the block belongs to)
 *   events.txt     events: "id type timeUs typeIndex comment"
 *   data/          the recorded block files named in spans.txt
 *   config/        the config package: versions.txt (show-versions text) and etc/ (Configuration.xsd,
 *                  Globals.xsd, SignalDescription.xsd, FirmwareConfiguration.xml, DeviceConfiguration.xml,
 *                  license.txt, xslts/; etc/default/ holds the default config), copied on first use from
 *                  the defaults folder (BPNG_LOGGER_DEFAULTS, else STANDIN_DEFAULTS given at build time,
 *                  e.g. stubs/logger/config)
 *   files/         the logger's file system for file up- and download (remote path below it)
 *   firmware/      firmware packets received; licenses/ licence packages received
 *   licenses.txt   installed licence packages (none at first: no feature licence is active)
 * and helpers for files and folders.
 */
#define _GNU_SOURCE
#include "standin.h"

#include <dirent.h>
#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

static pthread_mutex_t s_lock = PTHREAD_MUTEX_INITIALIZER;
static char s_dir[PATH_MAX] = "";

/* ---- file helpers ---- */

int is_dir(const char *path)
{
    struct stat st;
    return path != NULL && stat(path, &st) == 0 && S_ISDIR(st.st_mode);
}

int is_file(const char *path)
{
    struct stat st;
    return path != NULL && stat(path, &st) == 0 && S_ISREG(st.st_mode);
}

long long file_size(const char *path)
{
    struct stat st;
    return stat(path, &st) == 0 ? (long long)st.st_size : -1;
}

int mkdirs(const char *path)
{
    char buf[PATH_MAX];
    if (path == NULL || path[0] == '\0') {
        return 0;
    }
    snprintf(buf, sizeof buf, "%s", path);
    for (char *p = buf + 1; *p != '\0'; p++) {
        if (*p == '/') {
            *p = '\0';
            mkdir(buf, 0755);
            *p = '/';
        }
    }
    return mkdir(buf, 0755) == 0 || errno == EEXIST ? 1 : 0;
}

int mkparent(const char *path)
{
    char buf[PATH_MAX];
    snprintf(buf, sizeof buf, "%s", path);
    char *slash = strrchr(buf, '/');
    if (slash == NULL || slash == buf) {
        return 1;
    }
    *slash = '\0';
    return mkdirs(buf);
}

const char *base_name(const char *path)
{
    const char *s = strrchr(path, '/');
    return s != NULL ? s + 1 : path;
}

int copy_file(const char *src, const char *dst)
{
    FILE *in = fopen(src, "rb");
    if (in == NULL) {
        return 0;
    }
    mkparent(dst);
    FILE *out = fopen(dst, "wb");
    if (out == NULL) {
        fclose(in);
        return 0;
    }
    char buf[65536];
    size_t n;
    int ok = 1;
    while ((n = fread(buf, 1, sizeof buf, in)) > 0) {
        if (fwrite(buf, 1, n, out) != n) {
            ok = 0;
            break;
        }
    }
    fclose(in);
    if (fclose(out) != 0) {
        ok = 0;
    }
    return ok;
}

int copy_tree(const char *src, const char *dst)
{
    if (is_file(src)) {
        return copy_file(src, dst);
    }
    DIR *d = opendir(src);
    if (d == NULL) {
        return 0;
    }
    mkdirs(dst);
    int ok = 1;
    struct dirent *e;
    while ((e = readdir(d)) != NULL) {
        if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0) {
            continue;
        }
        char s[PATH_MAX], t[PATH_MAX];
        snprintf(s, sizeof s, "%s/%s", src, e->d_name);
        snprintf(t, sizeof t, "%s/%s", dst, e->d_name);
        ok &= copy_tree(s, t);
    }
    closedir(d);
    return ok;
}

int rm_tree(const char *path)
{
    struct stat st;
    if (path == NULL || path[0] == '\0' || lstat(path, &st) != 0) {
        return 0;
    }
    if (S_ISDIR(st.st_mode)) {
        DIR *d = opendir(path);
        if (d != NULL) {
            struct dirent *e;
            while ((e = readdir(d)) != NULL) {
                if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0) {
                    continue;
                }
                char s[PATH_MAX];
                snprintf(s, sizeof s, "%s/%s", path, e->d_name);
                rm_tree(s);
            }
            closedir(d);
        }
        return rmdir(path) == 0;
    }
    return unlink(path) == 0;
}

char *read_text(const char *path)
{
    FILE *f = fopen(path, "rb");
    if (f == NULL) {
        return NULL;
    }
    size_t cap = 4096, len = 0;
    char *buf = malloc(cap);
    size_t n;
    while (buf != NULL && (n = fread(buf + len, 1, cap - len - 1, f)) > 0) {
        len += n;
        if (cap - len - 1 == 0) {
            char *nb = realloc(buf, cap * 2);
            if (nb == NULL) {
                free(buf);
                buf = NULL;
                break;
            }
            buf = nb;
            cap *= 2;
        }
    }
    fclose(f);
    if (buf != NULL) {
        buf[len] = '\0';
    }
    return buf;
}

int write_text(const char *path, const char *text)
{
    char tmp[PATH_MAX];
    mkparent(path);
    snprintf(tmp, sizeof tmp, "%s.tmp%d", path, (int)getpid());
    FILE *f = fopen(tmp, "wb");
    if (f == NULL) {
        return 0;
    }
    size_t len = strlen(text);
    int ok = fwrite(text, 1, len, f) == len;
    ok &= fclose(f) == 0;
    return ok && rename(tmp, path) == 0;
}

int append_text(const char *path, const char *text)
{
    FILE *f = fopen(path, "ab");
    if (f == NULL) {
        return 0;
    }
    fputs(text, f);
    return fclose(f) == 0;
}

/* ---- the state folder ---- */

/* a recorded block in the stand-in's TMT text (see traceviewer.c): CAN 1, CAN 2 and LIN 1 messages over its time span */
static void write_block_file(const char *path, long long bytes, long long id, long long start, long long end)
{
    FILE *f = fopen(path, "wb");
    if (f == NULL) {
        return;
    }
    long long w = fprintf(f, "TMT 1\n# recorded trace block %lld of the logger stand-in\n", id), n = bytes / 36, k = 0;
    for (; w < bytes; k++) {
        long long t = start + (end - start) * k / (n > 0 ? n : 1);
        w += k % 3 == 2 ? fprintf(f, "%lld LIN 1 3 %02llX %02llX\n", t, k & 0xff, id & 0xff)
                        : fprintf(f, "%lld CAN %lld %X %02llX %02llX %02llX %02llX\n", t, k % 3 + 1, k % 3 == 0 ? 0x101 : 0x202,
                                  k & 0xff, (k >> 8) & 0xff, id & 0xff, (t / 1000000) & 0xff);
    }
    fclose(f);
}

/*
 * The folder holding the default config package (versions.txt and etc/ as the logger keeps them):
 * BPNG_LOGGER_DEFAULTS, else the folder given at build time (-DSTANDIN_DEFAULTS='"<repo>/stubs/logger/config"').
 */
#ifndef STANDIN_DEFAULTS
#define STANDIN_DEFAULTS ""
#endif

static void defaults_dir(char *out, size_t n)
{
    const char *e = getenv("BPNG_LOGGER_DEFAULTS");
    snprintf(out, n, "%s", e != NULL && e[0] != '\0' ? e : STANDIN_DEFAULTS);
}

static void create_defaults(const char *dir)
{
    char p[PATH_MAX];
    mkdirs(dir);
    int64_t t0 = (now_us() / 1000000 - 86400) * 1000000;   /* one day ago, whole seconds */

    snprintf(p, sizeof p, "%s/device.txt", dir);
    if (!is_file(p)) {
        write_text(p,
                   "name=Logger-StandIn\n"
                   "mbnr=1001\n"
                   "serial=1001\n"
                   "product=0000-0001\n"
                   "devType=1\n"
                   "description=bPMini Mainboard\n"
                   "hwVariant=0001\n"
                   "hwVersion=1.0\n"
                   "fwVersion=2.5.0.100\n"
                   "pbVersion=\n"
                   "pbSerial=PB1001\n"
                   "clientVersion=0.0.0.0\n"
                   "tmtVersion=1.4\n"
                   "timezone=UTC0\n"
                   "clockOffsetUs=0\n"
                   "markerCounter=0\n"
                   "powered=1\n"
                   "loggerStatus=0\n"
                   "wlan=0\n"
                   "nextId=100\n");
    }
    snprintf(p, sizeof p, "%s/users.txt", dir);
    if (!is_file(p)) {
        write_text(p, "# one \"user/password\" per line; with no line the logger is not protected\n");
    }
    snprintf(p, sizeof p, "%s/spans.txt", dir);
    if (!is_file(p)) {
        /* two startups (the ids of their STARTUP events): blocks 2 and 3 in 1, block 7 in 6; blocks and
           events share one id space in the order of their times, as the reference database's ids */
        struct { long long id, su, start, len, bytes; } b[3] = {
            { 2, 1, 0, 600, 40960 }, { 3, 1, 600, 600, 81920 }, { 7, 6, 3600, 900, 61440 }
        };
        char text[1024] = "";
        char ev[2048] = "";
        for (int i = 0; i < 3; i++) {
            char f[PATH_MAX], line[256];
            long long s = t0 + b[i].start * 1000000LL, e = s + b[i].len * 1000000LL;
            snprintf(line, sizeof line, "%lld %lld %lld %lld %lld block_%lld.tmt\n", b[i].id, b[i].su, s, e, b[i].bytes, b[i].id);
            strcat(text, line);
            snprintf(f, sizeof f, "%s/data/block_%lld.tmt", dir, b[i].id);
            mkparent(f);
            write_block_file(f, b[i].bytes, b[i].id, s, e);
        }
        write_text(p, text);
        snprintf(ev, sizeof ev,
                 "1 STARTUP %lld 0 \n"
                 "4 MARKER %lld 1 \n"
                 "5 SHUTDOWN %lld 0 \n"
                 "6 STARTUP %lld 0 \n"
                 "8 SHUTDOWN %lld 0 \n",
                 (long long)t0, (long long)(t0 + 700 * 1000000LL), (long long)(t0 + 1200 * 1000000LL),
                 (long long)(t0 + 3600 * 1000000LL), (long long)(t0 + 4500 * 1000000LL));
        snprintf(p, sizeof p, "%s/events.txt", dir);
        write_text(p, ev);
    }
    snprintf(p, sizeof p, "%s/licenses.txt", dir);
    if (!is_file(p)) {
        write_text(p, "");
    }
    snprintf(p, sizeof p, "%s/config/versions.txt", dir);
    if (!is_file(p)) {
        /* the default config package, copied from the defaults folder (see defaults_dir) */
        char src[PATH_MAX];
        defaults_dir(src, sizeof src);
        snprintf(p, sizeof p, "%s/config", dir);
        if (src[0] == '\0' || !is_dir(src) || !copy_tree(src, p)) {
            /* no defaults folder: an empty package (etc, etc/default) with the logger's versions */
            snprintf(p, sizeof p, "%s/config/etc/default", dir);
            mkdirs(p);
            snprintf(p, sizeof p, "%s/config/versions.txt", dir);
            write_text(p,
                       "System SW=2.5.0.100\nSystem HWID=1.0\nmb SN=1001\nDevice SN=1001\nDevice AN=0000-0001\n"
                       "mb Description=bPMini Mainboard\nmb HWVariant=0001\nclient SW=0.0.0.0\nlicense packages=0\n"
                       "PB SW=1.0.0.0|1001\n");
        }
    }
    snprintf(p, sizeof p, "%s/files", dir);
    mkdirs(p);
    snprintf(p, sizeof p, "%s/firmware", dir);
    mkdirs(p);
    snprintf(p, sizeof p, "%s/licenses", dir);
    mkdirs(p);
}

const char *st_dir(void)
{
    pthread_mutex_lock(&s_lock);
    if (s_dir[0] == '\0') {
        const char *e = getenv("BPNG_LOGGER_DIR");
        if (e != NULL && e[0] != '\0') {
            snprintf(s_dir, sizeof s_dir, "%s", e);
        } else {
            const char *h = getenv("HOME");
            snprintf(s_dir, sizeof s_dir, "%s/.bpngclient/logger-standin", h != NULL ? h : "/tmp");
        }
    }
    char p[PATH_MAX];
    char q[PATH_MAX];
    snprintf(p, sizeof p, "%s/device.txt", s_dir);
    snprintf(q, sizeof q, "%s/config/versions.txt", s_dir);
    if (!is_file(p) || !is_file(q)) {
        create_defaults(s_dir);
    }
    pthread_mutex_unlock(&s_lock);
    return s_dir;
}

void st_path(char *out, size_t n, const char *rel)
{
    snprintf(out, n, "%s/%s", st_dir(), rel);
}

void st_get(const char *key, const char *def, char *out, size_t n)
{
    char p[PATH_MAX];
    st_path(p, sizeof p, "device.txt");
    snprintf(out, n, "%s", def);
    pthread_mutex_lock(&s_lock);
    char *text = read_text(p);
    pthread_mutex_unlock(&s_lock);
    if (text == NULL) {
        return;
    }
    size_t kl = strlen(key);
    for (char *line = strtok(text, "\n"); line != NULL; line = strtok(NULL, "\n")) {
        if (strncmp(line, key, kl) == 0 && line[kl] == '=') {
            snprintf(out, n, "%s", line + kl + 1);
            break;
        }
    }
    free(text);
}

long long st_geti(const char *key, long long def)
{
    char v[64];
    st_get(key, "", v, sizeof v);
    return v[0] != '\0' ? strtoll(v, NULL, 10) : def;
}

void st_set(const char *key, const char *value)
{
    char p[PATH_MAX];
    st_path(p, sizeof p, "device.txt");
    pthread_mutex_lock(&s_lock);
    char *text = read_text(p);
    size_t kl = strlen(key);
    size_t cap = (text != NULL ? strlen(text) : 0) + strlen(key) + strlen(value) + 4;
    char *out = malloc(cap);
    if (out != NULL) {
        out[0] = '\0';
        int found = 0;
        for (char *line = text != NULL ? strtok(text, "\n") : NULL; line != NULL; line = strtok(NULL, "\n")) {
            if (strncmp(line, key, kl) == 0 && line[kl] == '=') {
                if (found) {
                    continue;
                }
                found = 1;
                strcat(out, key);
                strcat(out, "=");
                strcat(out, value);
            } else {
                strcat(out, line);
            }
            strcat(out, "\n");
        }
        if (!found) {
            strcat(out, key);
            strcat(out, "=");
            strcat(out, value);
            strcat(out, "\n");
        }
        write_text(p, out);
        free(out);
    }
    free(text);
    pthread_mutex_unlock(&s_lock);
}

void st_seti(const char *key, long long value)
{
    char v[32];
    snprintf(v, sizeof v, "%lld", value);
    st_set(key, v);
}

/* ---- the logger ---- */

const char *logger_ip(void)
{
    const char *ip = getenv("BPNG_LOGGER_IP");
    return ip != NULL && ip[0] != '\0' ? ip : "127.0.0.1";
}

int logger_mbnr(void)
{
    return (int)st_geti("mbnr", 0);
}

/* off when "powered=0", and for a while after a restart or shutdown (until poweredOnAt) */
int logger_powered(void)
{
    return st_geti("powered", 1) != 0 && now_us() / 1000000 >= st_geti("poweredOnAt", 0);
}

int logger_protected(void)
{
    char p[PATH_MAX];
    st_path(p, sizeof p, "users.txt");
    char *text = read_text(p);
    int prot = 0;
    for (char *line = text != NULL ? strtok(text, "\n") : NULL; line != NULL; line = strtok(NULL, "\n")) {
        if (line[0] != '#' && strchr(line, '/') != NULL) {
            prot = 1;
        }
    }
    free(text);
    return prot;
}

/* login is "user/password" as the login dialog returns it */
int logger_check_user(const char *user, const char *pwd)
{
    char p[PATH_MAX], want[512];
    st_path(p, sizeof p, "users.txt");
    snprintf(want, sizeof want, "%s/%s", user, pwd);
    char *text = read_text(p);
    int ok = 0;
    for (char *line = text != NULL ? strtok(text, "\n") : NULL; line != NULL; line = strtok(NULL, "\n")) {
        size_t l = strlen(line);
        if (l > 0 && line[l - 1] == '\r') {
            line[l - 1] = '\0';
        }
        if (line[0] != '#' && strcmp(line, want) == 0) {
            ok = 1;
        }
    }
    free(text);
    return ok;
}

/* strings come from keep(): valid until the calling thread has made RING more of them */
void logger_fill_info(OnlineLoggerInfo *o, int occupied, const char *user)
{
    char v[256];
    memset(o, 0, sizeof *o);
    o->ip = keep(logger_ip());
    st_get("name", "", v, sizeof v);
    o->name = keep(v);
    st_get("mbnr", "0", v, sizeof v);
    o->mbnr = keep(v);
    st_get("serial", "", v, sizeof v);
    o->deviceSN = keep(v);
    o->occupied = (int8_t)(occupied ? 1 : 0);
    o->currentUser = keep(occupied && user != NULL ? user : "");
    o->loggerStatus = (int8_t)st_geti("loggerStatus", 0);
    o->wlan = (int8_t)st_geti("wlan", 0);
    o->tslEth0IP = keep("0.0.0.0");
    o->tslEth1IP = keep("0.0.0.0");
    o->tslId = -1;
    o->tslNetworkId = -1;
    o->tslName = keep("");
    o->devType = (int8_t)st_geti("devType", 1);
    st_get("fwVersion", "", v, sizeof v);
    o->fwVersion = keep(v);
    o->tmpBusPort = 20010;
    o->udpPort = 11001;
    o->ftpPort = 21;
    o->isNotResponding = 0;
    o->sfpIP = keep("");
    o->sfpPort = 0;
}

/* "key=value" lines, the last one ending in "|<mbnr>" (see ShowVersionsContainer) */
const char *logger_versions(void)
{
    char fw[64], pb[64], psn[64], hw[64], mb[32], sn[64], an[64], desc[128], var[64], cv[64], lic[16];
    st_get("fwVersion", "", fw, sizeof fw);
    st_get("pbVersion", "", pb, sizeof pb);
    st_get("pbSerial", "", psn, sizeof psn);
    st_get("hwVersion", "", hw, sizeof hw);
    st_get("mbnr", "0", mb, sizeof mb);
    st_get("serial", "", sn, sizeof sn);
    st_get("product", "", an, sizeof an);
    st_get("description", "", desc, sizeof desc);
    st_get("hwVariant", "", var, sizeof var);
    st_get("clientVersion", "", cv, sizeof cv);
    char p[PATH_MAX];
    st_path(p, sizeof p, "licenses.txt");
    char *l = read_text(p);
    int n = 0;
    for (char *s = l; s != NULL && *s != '\0'; s++) {
        n += *s == '\n';
    }
    free(l);
    snprintf(lic, sizeof lic, "%d", n);
    return keepf("System SW=%s\nSystem HWID=%s\nmb SN=%s\nDevice SN=%s\nDevice AN=%s\nmb Description=%s\n"
                 "mb HWVariant=%s\nclient SW=%s\nlicense packages=%s\nPB SN=%s\nPB SW=%s|%s\n",
                 fw, hw, mb, sn, an, desc, var, cv, lic, psn, pb, mb);
}

int64_t logger_time_us(void)
{
    return now_us() + st_geti("clockOffsetUs", 0);
}

void logger_add_event(const char *type, int64_t t_us, const char *comment)
{
    char p[PATH_MAX], line[1024];
    long long id = st_geti("nextId", 100);
    st_seti("nextId", id + 1);
    long long idx = 0;
    if (strcmp(type, "MARKER") == 0) {
        idx = st_geti("markerCounter", 0) + 1;
        st_seti("markerCounter", idx);
    }
    st_path(p, sizeof p, "events.txt");
    snprintf(line, sizeof line, "%lld %s %lld %lld %s\n", id, type, (long long)t_us, idx, comment != NULL ? comment : "");
    for (char *s = line; *s != '\0' && s[1] != '\0'; s++) {
        if (*s == '\n' || *s == '\r') {
            *s = ' ';
        }
    }
    pthread_mutex_lock(&s_lock);
    append_text(p, line);
    pthread_mutex_unlock(&s_lock);
}
