/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * Common parts: client handles, strings handed back to Java, last error, the library's log file
 * (writeLogFile / writeLog / log listeners) and the calls of the registered Java listeners.
 */
#define _GNU_SOURCE
#include "standin.h"

#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

/* ---- handles ---- */

#define CLIENT_MAGIC 0x434c4e54u
#define EXT_MAGIC 0x45585430u

Client *cl(void *p)
{
    if (p == NULL) {
        return NULL;
    }
    if (*(uint32_t *)p == CLIENT_MAGIC) {
        return p;
    }
    if (*(uint32_t *)p == EXT_MAGIC) {
        return ((ClientExt *)p)->owner;
    }
    return NULL;
}

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static int g_nextId = 1;
static char g_tempDir[PATH_MAX] = "";

const char *temp_dir(void)
{
    if (g_tempDir[0] == '\0') {
        const char *t = getenv("TMPDIR");
        snprintf(g_tempDir, sizeof g_tempDir, "%s", t != NULL && t[0] != '\0' ? t : "/tmp");
    }
    return g_tempDir;
}

API void setTempDir(const char *str)
{
    if (str != NULL && str[0] != '\0') {
        snprintf(g_tempDir, sizeof g_tempDir, "%s", str);
    }
}

Client *client_new(const char *feature, const char *source)
{
    Client *c = calloc(1, sizeof *c);
    if (c == NULL) {
        return NULL;
    }
    c->magic = CLIENT_MAGIC;
    c->ext.magic = EXT_MAGIC;
    c->ext.owner = c;
    pthread_mutex_init(&c->lock, NULL);
    pthread_mutex_lock(&g_lock);
    c->id = g_nextId++;
    pthread_mutex_unlock(&g_lock);
    snprintf(c->feature, sizeof c->feature, "%s", feature != NULL ? feature : "");
    snprintf(c->source, sizeof c->source, "%s", source != NULL ? source : "");
    snprintf(c->workDir, sizeof c->workDir, "%s/logger-standin-%d-%d", temp_dir(), (int)getpid(), c->id);
    return c;
}

void client_free(Client *c)
{
    if (c == NULL) {
        return;
    }
    rm_tree(c->workDir);
    c->magic = 0;
    c->ext.magic = 0;
    pthread_mutex_destroy(&c->lock);
    free(c);
}

/* ---- strings handed to Java: JNA copies a returned char* at once, so a ring per thread does ---- */

#define RING 64
static _Thread_local char *t_ring[RING];
static _Thread_local int t_pos;

const char *keep(const char *s)
{
    char *d = strdup(s != NULL ? s : "");
    free(t_ring[t_pos]);
    t_ring[t_pos] = d;
    t_pos = (t_pos + 1) % RING;
    return d != NULL ? d : "";
}

const char *keepf(const char *fmt, ...)
{
    char *s = NULL;
    va_list ap;
    va_start(ap, fmt);
    if (vasprintf(&s, fmt, ap) < 0) {
        s = NULL;
    }
    va_end(ap);
    const char *r = keep(s);
    free(s);
    return r;
}

/* ---- errors ---- */

void set_err(Client *c, int code, const char *fmt, ...)
{
    if (c == NULL) {
        return;
    }
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(c->errMsg, sizeof c->errMsg, fmt, ap);
    va_end(ap);
    c->errCode = code;
    logmsg("[ERROR]", "client %d: error %d: %s", c->id, code, c->errMsg);
}

void clear_err(Client *c)
{
    if (c != NULL) {
        c->errCode = BPNG_NOERR;
        c->errMsg[0] = '\0';
    }
}

API BPNGError getLastError(void *clientPtr)
{
    Client *c = cl(clientPtr);
    BPNGError e = { BPNG_NOERR, "" };
    if (c != NULL) {
        e.code = c->errCode;
        e.msg = keep(c->errMsg);
    }
    return e;
}

int64_t now_us(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (int64_t)ts.tv_sec * 1000000 + ts.tv_nsec / 1000;
}

/* ---- log: writeLogFile names the file, writeLog appends the client's records ---- */

static char g_logFile[PATH_MAX] = "";
static LogListenerFunc g_logListeners[MAX_LISTENERS];
static int g_nLogListeners;

const char *log_file(void)
{
    return g_logFile;
}

static void log_line(const char *line)
{
    if (g_logFile[0] != '\0') {
        append_text(g_logFile, line);
    }
}

API void writeLogFile(const char *str, int32_t sizeSpecial, int32_t number)
{
    (void)sizeSpecial;
    (void)number;
    pthread_mutex_lock(&g_lock);
    snprintf(g_logFile, sizeof g_logFile, "%s", str != NULL ? str : "");
    pthread_mutex_unlock(&g_lock);
    if (g_logFile[0] != '\0') {
        char dir[PATH_MAX];
        snprintf(dir, sizeof dir, "%s", g_logFile);
        char *slash = strrchr(dir, '/');
        if (slash != NULL) {
            *slash = '\0';
            mkdirs(dir);
        }
    }
    logmsg("[INFO]", "log file %s, logger state %s, logger address %s", g_logFile, st_dir(), logger_ip());
}

/* messages of the library itself: into the log file and to the log listeners */
void logmsg(const char *level, const char *fmt, ...)
{
    char msg[2048];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    char stamp[32];
    time_t t = time(NULL);
    struct tm tm;
    localtime_r(&t, &tm);
    strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", &tm);
    char line[2200];
    snprintf(line, sizeof line, "%s %s [client library] %s\n", stamp, level, msg);
    LogListenerFunc ls[MAX_LISTENERS];
    pthread_mutex_lock(&g_lock);
    log_line(line);
    int n = g_nLogListeners;
    memcpy(ls, g_logListeners, sizeof ls);
    pthread_mutex_unlock(&g_lock);
    for (int i = 0; i < n; i++) {
        ls[i](msg);
    }
}

/* records forwarded from the Java loggers (ClientLogForwarder); written, not sent back */
API void writeLog(const char *sourceName, const char *sourceClassName, const char *sourceMethodName,
                  const char *message, const char *type)
{
    char stamp[32];
    time_t t = time(NULL);
    struct tm tm;
    localtime_r(&t, &tm);
    strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", &tm);
    char *line = NULL;
    /* ClientLogForwarder passes: message, severity, feature component, data source, location */
    if (asprintf(&line, "%s %s [%s|%s] %s: %s", stamp, sourceClassName != NULL ? sourceClassName : "",
                 sourceMethodName != NULL ? sourceMethodName : "", message != NULL ? message : "",
                 type != NULL ? type : "", sourceName != NULL ? sourceName : "") < 0) {
        return;
    }
    size_t len = strlen(line);
    pthread_mutex_lock(&g_lock);
    log_line(line);
    if (len == 0 || line[len - 1] != '\n') {
        log_line("\n");
    }
    pthread_mutex_unlock(&g_lock);
    free(line);
}

API void addLogListener(LogListenerFunc f)
{
    pthread_mutex_lock(&g_lock);
    if (f != NULL && g_nLogListeners < MAX_LISTENERS) {
        g_logListeners[g_nLogListeners++] = f;
    }
    pthread_mutex_unlock(&g_lock);
}

API void removeLogListener(LogListenerFunc f)
{
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < g_nLogListeners; i++) {
        if (g_logListeners[i] == f) {
            memmove(&g_logListeners[i], &g_logListeners[i + 1], (size_t)(g_nLogListeners - i - 1) * sizeof f);
            g_nLogListeners--;
            break;
        }
    }
    pthread_mutex_unlock(&g_lock);
}

/* ---- listeners: copied at registration, keyed by the address of the Java structure ---- */

API void addListener(void *clientPtr, void *s)
{
    Client *c = cl(clientPtr);
    if (c == NULL || s == NULL) {
        return;
    }
    pthread_mutex_lock(&c->lock);
    if (c->nl < MAX_LISTENERS) {
        c->lkey[c->nl] = s;
        memcpy(&c->lf[c->nl], s, sizeof(ListenerFunctions));
        c->nl++;
    }
    pthread_mutex_unlock(&c->lock);
}

API void removeListener(void *clientPtr, void *s)
{
    Client *c = cl(clientPtr);
    if (c == NULL) {
        return;
    }
    pthread_mutex_lock(&c->lock);
    for (int i = 0; i < c->nl; i++) {
        if (c->lkey[i] == s) {
            memmove(&c->lkey[i], &c->lkey[i + 1], (size_t)(c->nl - i - 1) * sizeof(void *));
            memmove(&c->lf[i], &c->lf[i + 1], (size_t)(c->nl - i - 1) * sizeof(ListenerFunctions));
            c->nl--;
            break;
        }
    }
    pthread_mutex_unlock(&c->lock);
}

API void addPrivateListener(void *clientPtr, PrivateListenerFunctions *s)
{
    Client *c = cl(clientPtr);
    if (c == NULL || s == NULL) {
        return;
    }
    pthread_mutex_lock(&c->lock);
    if (c->npl < MAX_LISTENERS) {
        c->plkey[c->npl] = s;
        c->plf[c->npl] = *s;
        c->npl++;
    }
    pthread_mutex_unlock(&c->lock);
}

API void removePrivateListener(void *clientPtr, PrivateListenerFunctions *s)
{
    Client *c = cl(clientPtr);
    if (c == NULL) {
        return;
    }
    pthread_mutex_lock(&c->lock);
    for (int i = 0; i < c->npl; i++) {
        if (c->plkey[i] == s) {
            memmove(&c->plkey[i], &c->plkey[i + 1], (size_t)(c->npl - i - 1) * sizeof(void *));
            memmove(&c->plf[i], &c->plf[i + 1], (size_t)(c->npl - i - 1) * sizeof(PrivateListenerFunctions));
            c->npl--;
            break;
        }
    }
    pthread_mutex_unlock(&c->lock);
}

/* snapshot so that a callback may add or remove listeners */
static int snap(Client *c, ListenerFunctions *out)
{
    pthread_mutex_lock(&c->lock);
    int n = c->nl;
    memcpy(out, c->lf, (size_t)n * sizeof *out);
    pthread_mutex_unlock(&c->lock);
    return n;
}

static int psnap(Client *c, PrivateListenerFunctions *out)
{
    pthread_mutex_lock(&c->lock);
    int n = c->npl;
    memcpy(out, c->plf, (size_t)n * sizeof *out);
    pthread_mutex_unlock(&c->lock);
    return n;
}

/* returns 0 when a listener asks to stop */
int cb_progress(Client *c, int percent, int64_t done, int64_t total)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l), go = 1;
    for (int i = 0; i < n; i++) {
        if (l[i].progressDataDownload != NULL && l[i].progressDataDownload(percent) == 0) {
            go = 0;
        }
        if (l[i].progressDataDownload2 != NULL && l[i].progressDataDownload2(percent, done, total) == 0) {
            go = 0;
        }
    }
    return go;
}

int cb_deletion(Client *c, int percent)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l), go = 1;
    for (int i = 0; i < n; i++) {
        if (l[i].progressDeletion != NULL && l[i].progressDeletion(percent) == 0) {
            go = 0;
        }
    }
    return go;
}

/* returns 0 when a listener asks to stop */
int cb_conversion(Client *c, int percent, const char *text)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l), go = 1;
    for (int i = 0; i < n; i++) {
        if (l[i].progressConversion != NULL && l[i].progressConversion(percent, text) == 0) {
            go = 0;
        }
    }
    return go;
}

/* returns 0 when a listener asks to stop */
int cb_log_report(Client *c, int percent, const char *text)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l), go = 1;
    for (int i = 0; i < n; i++) {
        if (l[i].progressLogReport != NULL && l[i].progressLogReport(percent, text) == 0) {
            go = 0;
        }
    }
    return go;
}

void cb_status(Client *c, const char *text)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l);
    for (int i = 0; i < n; i++) {
        if (l[i].statusMessage != NULL) {
            l[i].statusMessage(text);
        }
    }
}

void cb_download_start(Client *c, int64_t size)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l);
    for (int i = 0; i < n; i++) {
        if (l[i].downloadStart != NULL) {
            l[i].downloadStart(size);
        }
    }
}

void cb_fw_progress(Client *c, int percent, int step, const char *text)
{
    ListenerFunctions l[MAX_LISTENERS];
    PrivateListenerFunctions p[MAX_LISTENERS];
    int n = snap(c, l), np = psnap(c, p), mbnr = logger_mbnr();
    for (int i = 0; i < n; i++) {
        if (l[i].progressFirmwareupdate != NULL) {
            l[i].progressFirmwareupdate(percent, step, mbnr, text);
        }
    }
    for (int i = 0; i < np; i++) {
        if (p[i].progressFirmwareupdate != NULL) {
            p[i].progressFirmwareupdate(percent, step, mbnr, text, 0);
        }
    }
}

void cb_fw_error(Client *c, int code)
{
    ListenerFunctions l[MAX_LISTENERS];
    PrivateListenerFunctions p[MAX_LISTENERS];
    int n = snap(c, l), np = psnap(c, p);
    for (int i = 0; i < n; i++) {
        if (l[i].errorFirmwareupdate != NULL) {
            l[i].errorFirmwareupdate(code);
        }
    }
    for (int i = 0; i < np; i++) {
        if (p[i].errorFirmwareupdate != NULL) {
            p[i].errorFirmwareupdate(code, 0);
        }
    }
}

void cb_connected(Client *c, int connected)
{
    PrivateListenerFunctions p[MAX_LISTENERS];
    int np = psnap(c, p);
    for (int i = 0; i < np; i++) {
        if (p[i].isLoggerConnected != NULL) {
            p[i].isLoggerConnected(connected);
        }
    }
}

/* the first listener that answers gives the login data ("user/password", "" = cancel) */
const char *cb_login(Client *c, int mbnr)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l);
    for (int i = 0; i < n; i++) {
        if (l[i].onLoginDataRequired != NULL) {
            const char *r = l[i].onLoginDataRequired(mbnr);
            if (r != NULL) {
                return keep(r);
            }
        }
    }
    return NULL;
}

void cb_login_failed(Client *c)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l);
    for (int i = 0; i < n; i++) {
        if (l[i].onLoginDataFailed != NULL) {
            l[i].onLoginDataFailed();
        }
    }
}

void cb_login_reset(Client *c)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l);
    for (int i = 0; i < n; i++) {
        if (l[i].onResetLoginDataFailed != NULL) {
            l[i].onResetLoginDataFailed();
        }
    }
}

const char *cb_extraction_password(Client *c, int attempt)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l);
    for (int i = 0; i < n; i++) {
        if (l[i].extractionPasswordRequired != NULL) {
            const char *r = l[i].extractionPasswordRequired(attempt);
            if (r != NULL) {
                return keep(r);
            }
        }
    }
    return NULL;
}

/* -1 no change, else bits 2 (files) / 4 (folders) or 0 = overwrite everything */
int cb_overwrite(Client *c, const char *path)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l), r = -1;
    for (int i = 0; i < n && r == -1; i++) {
        if (l[i].overwritingPermission != NULL) {
            r = l[i].overwritingPermission(path);
        }
    }
    return r;
}

void cb_logger(Client *c, int what, OnlineLoggerInfo *oli)
{
    ListenerFunctions l[MAX_LISTENERS];
    int n = snap(c, l);
    for (int i = 0; i < n; i++) {
        void (*f)(OnlineLoggerInfo *) = what == 0 ? l[i].detected : what == 1 ? l[i].disappeared : l[i].stateChange;
        if (f != NULL) {
            OnlineLoggerInfo copy = *oli;   /* JNA writes the structure back after the call */
            f(&copy);
        }
    }
}
