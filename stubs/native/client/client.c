/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * Client objects and the jobs served from the logger's state folder: detection (scan), connect
 * and login, clock, markers, versions, licences, firmware update, config package, password file,
 * file up- and download, restart and shutdown.
 */
#define _GNU_SOURCE
#include "standin.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

Client *client_new(const char *feature, const char *source);
void client_free(Client *c);

#define PWD_REMOTE "/var/opt/braveto/config/PasswordConfiguration.xml"

static pthread_mutex_t g_conn = PTHREAD_MUTEX_INITIALIZER;
static int g_connections;              /* connected clients: the logger shows as occupied */
static char g_connUser[128];
static int g_language = 1;

/* ---- creation and release ---- */

API BPNGPointers getBPNGClient3(const char *resourceDirPath, const char *configDirPath)
{
    BPNGPointers r = { NULL, NULL };
    Client *c = client_new(resourceDirPath, configDirPath);
    if (c != NULL) {
        r.clientPtr = c;
        r.functionsPtr = &c->ext;
        logmsg("[INFO]", "client %d created (%s, %s)", c->id, c->feature, c->source);
    }
    return r;
}

API void *getBPNGClient(const char *conf, const char *licensePath, const char *rdbPath)
{
    (void)licensePath;
    (void)rdbPath;
    return client_new(conf, "");
}

API void release(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c == NULL) {
        return;
    }
    if (c->connected) {
        pthread_mutex_lock(&g_conn);
        g_connections--;
        pthread_mutex_unlock(&g_conn);
    }
    logmsg("[INFO]", "client %d released", c->id);
    client_free(c);
}

API void setLanguageID(int32_t languageID)
{
    g_language = languageID;
}

API void setTMJavaClientMode(void)
{
    st_dir();   /* creates the logger's state folder on first use */
}

/* ---- working unit ---- */

API void setDevice(void *clientPtr, OnlineLoggerInfo *info)
{
    Client *c = cl(clientPtr);
    if (c == NULL || info == NULL) {
        return;
    }
    c->ndev = 1;
    c->offline = 0;
    snprintf(c->devIp, sizeof c->devIp, "%s", info->ip != NULL ? info->ip : "");
    snprintf(c->devMbnr, sizeof c->devMbnr, "%s", info->mbnr != NULL ? info->mbnr : "");
}

API void setTSLCluster(void *clientPtr, int32_t clusterSize, OnlineLoggerInfo *infos)
{
    Client *c = cl(clientPtr);
    if (c == NULL || infos == NULL || clusterSize <= 0) {
        return;
    }
    setDevice(clientPtr, &infos[0]);
    c->ndev = clusterSize;
}

API void updateDeviceInfos(void *clientPtr, OnlineLoggerInfo *info)
{
    Client *c = cl(clientPtr);
    if (c != NULL && info != NULL && info->ip != NULL) {
        snprintf(c->devIp, sizeof c->devIp, "%s", info->ip);
    }
}

API void setOfflineData(void *clientPtr, const char *path)
{
    Client *c = cl(clientPtr);
    if (c == NULL) {
        return;
    }
    c->offline = 1;
    c->ndev = 0;
    snprintf(c->offlinePath, sizeof c->offlinePath, "%s", path != NULL ? path : "");
}

/* the client addresses this logger: by IP (a cluster string "a;b" counts by its first entry) */
static int targets_logger(Client *c)
{
    if (c->offline) {
        return 0;
    }
    if (c->devIp[0] == '\0') {
        return 1;
    }
    size_t n = strcspn(c->devIp, ";");
    const char *ip = logger_ip();
    return strlen(ip) == n && strncmp(ip, c->devIp, n) == 0;
}

int need_connection(Client *c)
{
    if (c == NULL) {
        return 0;
    }
    if (!c->connected) {
        set_err(c, BPNG_NOT_CONNECTED, "not connected to the logger");
        return 0;
    }
    if (!logger_powered()) {
        set_err(c, BPNG_LOGGER_NOT_FOUND, "logger %s does not answer", logger_ip());
        return 0;
    }
    clear_err(c);
    return 1;
}

/* ---- detection ---- */

static void info_sig(const OnlineLoggerInfo *o, char *out, size_t n)
{
    snprintf(out, n, "%s|%s|%s|%s|%d|%s|%d|%d|%d|%s", o->ip, o->name, o->mbnr, o->deviceSN, o->occupied,
             o->currentUser, o->loggerStatus, o->wlan, o->devType, o->fwVersion);
}

static void scan(Client *c)
{
    if (c == NULL) {
        return;
    }
    OnlineLoggerInfo o;
    char sig[1024];
    if (logger_powered()) {
        pthread_mutex_lock(&g_conn);
        int occupied = g_connections > 0;
        char user[128];
        snprintf(user, sizeof user, "%s", g_connUser);
        pthread_mutex_unlock(&g_conn);
        logger_fill_info(&o, occupied, user);
        info_sig(&o, sig, sizeof sig);
        if (!c->reported) {
            c->reported = 1;
            snprintf(c->reportedSig, sizeof c->reportedSig, "%s", sig);
            logmsg("[INFO]", "logger detected: %s", sig);
            cb_logger(c, 0, &o);
        } else if (strcmp(sig, c->reportedSig) != 0) {
            snprintf(c->reportedSig, sizeof c->reportedSig, "%s", sig);
            cb_logger(c, 2, &o);
        }
    } else if (c->reported) {
        c->reported = 0;
        c->reportedSig[0] = '\0';
        logger_fill_info(&o, 0, "");
        logmsg("[INFO]", "logger disappeared: %s", o.ip);
        cb_logger(c, 1, &o);
    }
}

API void scanNetworkForLogger(void *clientPtr)
{
    scan(cl(clientPtr));
}

API void scanTerminalNetwork(void *clientPtr)
{
    scan(cl(clientPtr));
}

API void activateGatewayLoggerDetection(void *clientPtr)
{
    (void)clientPtr;
}

API OnlineLoggerInfo *getOnlineLoggerInfo(void *clientPtr, const char *path)
{
    (void)clientPtr;
    /* JNA keeps using this memory for the Java object, so it is never freed */
    OnlineLoggerInfo *o = calloc(1, sizeof *o);
    if (o == NULL) {
        return NULL;
    }
    OnlineLoggerInfo t;
    if (path != NULL && strcmp(path, logger_ip()) == 0 && logger_powered()) {
        pthread_mutex_lock(&g_conn);
        int occupied = g_connections > 0;
        pthread_mutex_unlock(&g_conn);
        logger_fill_info(&t, occupied, g_connUser);
    } else {
        logger_fill_info(&t, 0, "");
        t.ip = t.name = t.mbnr = t.deviceSN = t.fwVersion = "";
        t.devType = (int8_t)255;
    }
    *o = t;
    const char **s[] = { &o->ip, &o->name, &o->mbnr, &o->deviceSN, &o->currentUser, &o->tslEth0IP,
                         &o->tslEth1IP, &o->tslName, &o->fwVersion, &o->sfpIP };
    for (size_t i = 0; i < sizeof s / sizeof s[0]; i++) {
        *s[i] = strdup(*s[i]);
    }
    return o;
}

/* ---- connect and login ---- */

static int login(Client *c)
{
    if (!logger_protected()) {
        c->loggedIn = 1;
        c->user[0] = '\0';
        return 1;
    }
    for (int attempt = 0; attempt < 3; attempt++) {
        const char *data = cb_login(c, logger_mbnr());
        if (data == NULL || data[0] == '\0') {
            set_err(c, BPNG_LOGIN_CANCELED, "login canceled");
            return 0;
        }
        char buf[512];
        snprintf(buf, sizeof buf, "%s", data);
        char *slash = strchr(buf, '/');
        if (slash != NULL) {
            *slash = '\0';
            if (logger_check_user(buf, slash + 1)) {
                cb_login_reset(c);
                c->loggedIn = 1;
                snprintf(c->user, sizeof c->user, "%s", buf);
                logmsg("[INFO]", "client %d: user %s logged in", c->id, buf);
                return 1;
            }
        }
        cb_login_failed(c);
    }
    set_err(c, BPNG_USER_PWD_WRONG, "user or password wrong");
    return 0;
}

API int32_t connectLogger(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c == NULL) {
        return FAIL;
    }
    if (c->connected) {
        return OK;
    }
    if (!targets_logger(c) || !logger_powered()) {
        set_err(c, BPNG_LOGGER_NOT_FOUND, "no logger at %s", c->devIp);
        return FAIL;
    }
    clear_err(c);
    if (!login(c)) {
        return FAIL;
    }
    c->connected = 1;
    pthread_mutex_lock(&g_conn);
    g_connections++;
    if (c->user[0] != '\0') {
        snprintf(g_connUser, sizeof g_connUser, "%s", c->user);
    } else {
        snprintf(g_connUser, sizeof g_connUser, "%s", c->feature);
    }
    pthread_mutex_unlock(&g_conn);
    bugreport_access(c, 1);
    logmsg("[INFO]", "client %d connected to %s", c->id, logger_ip());
    cb_connected(c, 1);
    return OK;
}

API void disconnectLogger(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c == NULL || !c->connected) {
        return;
    }
    c->connected = 0;
    c->loggedIn = 0;
    pthread_mutex_lock(&g_conn);
    g_connections--;
    pthread_mutex_unlock(&g_conn);
    bugreport_access(c, 0);
    cb_connected(c, 0);
}

API int32_t isConnected(void *clientPtr)
{
    Client *c = cl(clientPtr);
    return c != NULL && c->connected && logger_powered() ? 1 : 0;
}

API int32_t isUserAuthentificated(void *clientPtr, int32_t privileges)
{
    (void)privileges;
    Client *c = cl(clientPtr);
    return c != NULL && (!logger_protected() || c->loggedIn) ? 1 : 0;
}

API int isPasswordProtectionSupported(void *clientPtr, int32_t num)
{
    (void)clientPtr;
    (void)num;
    return 1;
}

API void keepLoggerAlive(void *clientPtr, const char *sessionToken)
{
    (void)clientPtr;
    (void)sessionToken;
}

API void stopKeepLoggerAlive(void *clientPtr, const char *sessionToken)
{
    (void)clientPtr;
    (void)sessionToken;
}

/* ---- initialisation: local copies of the logger's reference database and config package ---- */

static int init_online(Client *c, int withRdb)
{
    if (!need_connection(c)) {
        return FAIL;
    }
    char src[PATH_MAX], dst[PATH_MAX];
    mkdirs(c->workDir);
    st_path(src, sizeof src, "config");
    snprintf(dst, sizeof dst, "%s/config", c->workDir);
    rm_tree(dst);
    if (!copy_tree(src, dst)) {
        set_err(c, BPNG_FTP_READ_REMOTE_FILE_ERROR, "config package could not be read");
        return FAIL;
    }
    snprintf(c->configPath, sizeof c->configPath, "%s/config/etc", c->workDir);
    if (withRdb) {
        snprintf(c->rdbPath, sizeof c->rdbPath, "%s/rdb/rdb.sqlite", c->workDir);
        if (!data_write_rdb(c->rdbPath, NULL, 0)) {
            set_err(c, BPNG_TMPBUS_COPYRDB_ERROR, "reference database could not be written");
            return FAIL;
        }
    }
    c->initialised = 1;
    return OK;
}

/* an offline set is a folder (rdb/rdb.sqlite, etc/) or a zip of one; a config package (etc/) is read the same way */
static int init_offline(Client *c)
{
    char dir[PATH_MAX], p[PATH_MAX], etc[PATH_MAX];
    snprintf(dir, sizeof dir, "%s", c->offlinePath);
    if (is_file(c->offlinePath)) {
        snprintf(dir, sizeof dir, "%s/offline", c->workDir);
        rm_tree(dir);
        mkdirs(dir);
        int rc = zip_extract(c->offlinePath, dir, NULL);
        for (int attempt = 0; rc == -2; attempt++) {
            const char *pw = cb_extraction_password(c, attempt);
            if (pw == NULL) {
                set_err(c, BPNG_USER_CANCELLED, "no password for %s", c->offlinePath);
                return FAIL;
            }
            rc = zip_extract(c->offlinePath, dir, pw);
        }
        if (rc != 1) {
            set_err(c, BPNG_INVALID_OFFLINE_SET, "%s is not a readable offline data set", c->offlinePath);
            return FAIL;
        }
        /* a zip may hold the set in one top folder */
        snprintf(p, sizeof p, "%s/rdb/rdb.sqlite", dir);
        snprintf(etc, sizeof etc, "%s/etc", dir);
        if (!is_file(p) && !is_dir(etc)) {
            char only[PATH_MAX];
            snprintf(only, sizeof only, "%s/%s", dir, base_name(c->offlinePath));
            char *dot = strrchr(only, '.');
            if (dot != NULL) {
                *dot = '\0';
            }
            if (is_dir(only)) {
                snprintf(dir, sizeof dir, "%s", only);
            }
        }
    }
    snprintf(p, sizeof p, "%s/rdb/rdb.sqlite", dir);
    snprintf(etc, sizeof etc, "%s/etc", dir);
    if (!is_file(p) && is_dir(etc)) {
        /* a config package (versions.txt, etc/): no reference database */
        c->rdbPath[0] = '\0';
        snprintf(c->configPath, sizeof c->configPath, "%s", etc);
        c->initialised = 1;
        clear_err(c);
        return OK;
    }
    if (!is_file(p)) {
        set_err(c, BPNG_INVALID_OFFLINE_SET, "%s holds no rdb/rdb.sqlite", c->offlinePath);
        return FAIL;
    }
    snprintf(c->rdbPath, sizeof c->rdbPath, "%s", p);
    snprintf(c->configPath, sizeof c->configPath, "%s/etc", dir);
    c->initialised = 1;
    clear_err(c);
    return OK;
}

API int32_t initialize(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c == NULL) {
        return FAIL;
    }
    return c->offline ? init_offline(c) : init_online(c, 1);
}

API int32_t initOnlineForConfig(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c == NULL) {
        return FAIL;
    }
    c->offline = 0;
    return init_online(c, 0);
}

API int32_t initFromInstance(void *clientPtr, void *pointer)
{
    Client *c = cl(clientPtr), *o = cl(pointer);
    if (c == NULL || o == NULL) {
        return FAIL;
    }
    c->ndev = o->ndev;
    c->offline = o->offline;
    snprintf(c->devIp, sizeof c->devIp, "%s", o->devIp);
    snprintf(c->devMbnr, sizeof c->devMbnr, "%s", o->devMbnr);
    snprintf(c->offlinePath, sizeof c->offlinePath, "%s", o->offlinePath);
    mkdirs(c->workDir);
    if (o->rdbPath[0] != '\0') {
        snprintf(c->rdbPath, sizeof c->rdbPath, "%s/rdb/rdb.sqlite", c->workDir);
        copy_file(o->rdbPath, c->rdbPath);
    }
    snprintf(c->configPath, sizeof c->configPath, "%s", o->configPath);
    c->initialised = o->initialised;
    return OK;
}

API const char *getReferenceDataBasePath(void *clientPtr)
{
    Client *c = cl(clientPtr);
    return keep(c != NULL ? c->rdbPath : "");
}

API const char *getConfigPath(void *clientPtr)
{
    Client *c = cl(clientPtr);
    return keep(c != NULL ? c->configPath : "");
}

API const char *getInstanceName(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c != NULL && c->offline) {
        return keep(base_name(c->offlinePath));
    }
    char v[256];
    st_get("name", "", v, sizeof v);
    return keep(v);
}

API int32_t getInstanceId(void *clientPtr)
{
    Client *c = cl(clientPtr);
    return c != NULL ? c->id : 0;
}

API const char *getDeviceName(void *clientPtr)
{
    return getInstanceName(clientPtr);
}

API const char *getTSLName(void *clientPtr)
{
    (void)clientPtr;
    return keep("");
}

API int32_t readMainboardNr(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c == NULL || c->offline) {
        return 0;
    }
    return logger_mbnr();
}

/* ---- clock and events ---- */

API int64_t getCurrentLoggerTime(void *clientPtr)
{
    (void)clientPtr;
    return logger_time_us() * 1000;
}

API const char *getCurrentLoggerTimeString(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c == NULL || c->offline || !logger_powered()) {
        return keep("");
    }
    return keepf("%d|%lld MASTER\n", logger_mbnr(), (long long)(logger_time_us() / 1000000));
}

/* timeMode: the UTC seconds at which the logger's clock shall stand now */
API int32_t setTime(void *clientPtr, int32_t timeMode)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    int64_t target = (int64_t)(uint32_t)timeMode * 1000000;
    st_seti("clockOffsetUs", (long long)(target - now_us()));
    logger_add_event("TIME_SET", target, "");
    return OK;
}

API const char *readCurrentTimeZone(void *clientPtr)
{
    (void)clientPtr;
    char v[128];
    st_get("timezone", "UTC0", v, sizeof v);
    return keep(v);
}

API const char *getCurrentLoggerTimeZone(void *clientPtr)
{
    return readCurrentTimeZone(clientPtr);
}

API int32_t setMarker(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    logger_add_event("MARKER", logger_time_us(), "");
    return OK;
}

API int32_t setInfoEvent(void *clientPtr, const char *info)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    logger_add_event("INFO", logger_time_us(), info);
    return OK;
}

API int32_t resetMarkerCounter(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    st_seti("markerCounter", 0);
    logger_add_event("MARKER_CLEAR", logger_time_us(), "");
    return OK;
}

/* TPE mode is kept as tpeMode in device.txt (0 off, 1 on); the TPE licence is checked by the client */
API int32_t getTPEMode(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    return st_geti("tpeMode", 0) != 0 ? 1 : 0;
}

API int32_t setTPEMode(void *clientPtr, int32_t active)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    st_seti("tpeMode", active != 0 ? 1 : 0);
    return OK;
}

/* each blink of the status LED is counted as ledFlashes in device.txt */
API void flashDeviceLED(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return;
    }
    st_seti("ledFlashes", st_geti("ledFlashes", 0) + 1);
}

API int32_t broadcastRCTextToTSL(void *clientPtr, const char *comment)
{
    return setInfoEvent(clientPtr, comment);
}

/* ---- versions and licences ---- */

static const char *dev_value(const char *key)
{
    char v[256];
    st_get(key, "", v, sizeof v);
    return keep(v);
}

API const char *getFWVersion(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (c != NULL && c->offline) {
        return keep("");
    }
    return dev_value("fwVersion");
}

API const char *getVersionString(void *clientPtr)
{
    (void)clientPtr;
    return logger_versions();
}

API int getVersions(void *clientPtr, OnlineLoggerInfoStringPair *infos)
{
    Client *c = cl(clientPtr);
    if (c == NULL || infos == NULL) {
        return 0;
    }
    int n = c->ndev > 0 ? c->ndev : 1;
    for (int i = 0; i < n; i++) {
        logger_fill_info(&infos[i].key, c->connected, c->user);
        infos[i].value = logger_versions();
    }
    return 1;
}

API const char *getTMTVersion(void *clientPtr)
{
    (void)clientPtr;
    return dev_value("tmtVersion");
}

API const char *getInternalPBVersion(void *clientPtr, OnlineLoggerInfoStringPair *pair)
{
    (void)clientPtr;
    (void)pair;
    return dev_value("pbVersion");
}

API const char *getLibVersion(void)
{
    return keep("1.0.0.0");
}

API const char *getRequiredVersions(void *clientPtr)
{
    (void)clientPtr;
    return keepf("fwVersion=%s\n", dev_value("fwVersion"));
}

/* the installed licence packages are listed, but no feature is active: the packages are opaque */
API const char *getLicenses(void *clientPtr, int32_t mbnr)
{
    Client *c = cl(clientPtr);
    if (c == NULL || (mbnr != 0 && mbnr != logger_mbnr())) {
        set_err(c, BPNG_LOGGER_NOT_FOUND, "no logger with mainboard number %d", mbnr);
        return keep("");
    }
    char p[PATH_MAX];
    st_path(p, sizeof p, "licenses.txt");
    char *text = read_text(p);
    char *out = NULL;
    size_t len = 0;
    FILE *m = open_memstream(&out, &len);
    fputs("[Packages];", m);
    for (char *line = text != NULL ? strtok(text, "\n") : NULL; line != NULL; line = strtok(NULL, "\n")) {
        fprintf(m, "%s;", line);
    }
    fputs("[Features];[FeatureDescriptions];", m);
    fclose(m);
    free(text);
    const char *r = keep(out);
    free(out);
    return r;
}

API int32_t updateLicenses(void *clientPtr, OnlineLoggerInfoStringPair *pair)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    if (pair == NULL || pair->value == NULL || !is_file(pair->value)) {
        set_err(c, BPNG_READ_LOCAL_FILE_ERROR, "licence file %s not found", pair != NULL && pair->value != NULL ? pair->value : "");
        return FAIL;
    }
    char dst[PATH_MAX], rel[PATH_MAX];
    snprintf(rel, sizeof rel, "licenses/%s", base_name(pair->value));
    st_path(dst, sizeof dst, rel);
    if (!copy_file(pair->value, dst)) {
        set_err(c, BPNG_FTP_WRITE_REMOTE_FILE_ERROR, "licence file could not be stored");
        return FAIL;
    }
    /* one line per package name: a package sent again replaces the earlier one */
    st_path(dst, sizeof dst, "licenses.txt");
    char *text = read_text(dst);
    char *out = NULL;
    size_t len = 0, nl = strlen(base_name(pair->value));
    FILE *m = open_memstream(&out, &len);
    for (char *l = text != NULL ? strtok(text, "\n") : NULL; l != NULL; l = strtok(NULL, "\n")) {
        if (strncmp(l, base_name(pair->value), nl) != 0 || l[nl] != '=') {
            fprintf(m, "%s\n", l);
        }
    }
    fprintf(m, "%s=%lld bytes\n", base_name(pair->value), file_size(pair->value));
    fclose(m);
    write_text(dst, out != NULL ? out : "");
    free(out);
    free(text);
    logger_add_event("INFO", logger_time_us(), "licences updated");
    return OK;
}

static int remove_licenses(Client *c)
{
    if (!need_connection(c)) {
        return FAIL;
    }
    char p[PATH_MAX];
    st_path(p, sizeof p, "licenses.txt");
    long long had = file_size(p);
    write_text(p, "");
    st_path(p, sizeof p, "licenses");
    rm_tree(p);
    mkdirs(p);
    return had > 0 ? OK : FAIL;
}

API int32_t removeAllLicenses(void *clientPtr)
{
    return remove_licenses(cl(clientPtr));
}

API int32_t removeAllLicensesFromDeviceWithMbnr(void *clientPtr, int32_t mbnr)
{
    Client *c = cl(clientPtr);
    if (mbnr != logger_mbnr()) {
        set_err(c, BPNG_LOGGER_NOT_FOUND, "no logger with mainboard number %d", mbnr);
        return FAIL;
    }
    return remove_licenses(c);
}

/* the stand-in holds no licence, so no licence file is accepted as valid */
API int32_t checkLicense(void *clientPtr, const char *license)
{
    (void)clientPtr;
    (void)license;
    return 0;
}

API int32_t checkUpdateLicense(void *clientPtr, int32_t mbnr, const char *path)
{
    set_err(cl(clientPtr), BPNG_FWUPDATE_FAILED, "The logger %d holds no update licence for %s.", mbnr, base_name(path != NULL ? path : ""));
    return 0;
}

/* ---- firmware ---- */

/* version from a packet name like "bPMini_SW2-6-0-100.dat", "bPMini_SW_02_06_00_100.dat" or "..._2.6.0.100..." */
static int version_from_name(const char *name, char *out, size_t n)
{
    for (const char *s = name; *s != '\0'; s++) {
        if (*s < '0' || *s > '9' || (s > name && s[-1] >= '0' && s[-1] <= '9')) {
            continue;
        }
        long v[4];
        char *e = (char *)s;
        int k = 0;
        for (; k < 4; k++) {
            if (*e < '0' || *e > '9') {
                break;
            }
            v[k] = strtol(e, &e, 10);
            if (k < 3) {
                if (*e != '.' && *e != '_' && *e != '-') {
                    k++;
                    break;
                }
                e++;
            }
        }
        if (k == 4) {
            snprintf(out, n, "%ld.%ld.%ld.%ld", v[0], v[1], v[2], v[3]);
            return 1;
        }
    }
    return 0;
}

static int fw_update(Client *c, OnlineLoggerInfoStringPair *pair, const char *key)
{
    if (!need_connection(c)) {
        cb_fw_error(c, BPNG_NOT_CONNECTED);
        return FAIL;
    }
    const char *pkt = pair != NULL ? pair->value : NULL;
    if (pkt == NULL || !is_file(pkt)) {
        set_err(c, BPNG_FWUPDATE_FAILED, "firmware packet %s not found", pkt != NULL ? pkt : "");
        cb_fw_error(c, BPNG_FWUPDATE_FAILED);
        return FAIL;
    }
    char version[64];
    if (!version_from_name(base_name(pkt), version, sizeof version)) {
        set_err(c, BPNG_FWUPDATE_FAILED, "no version in the packet name %s", base_name(pkt));
        cb_fw_error(c, BPNG_FWUPDATE_FAILED);
        return FAIL;
    }
    char rel[PATH_MAX], dst[PATH_MAX];
    snprintf(rel, sizeof rel, "firmware/%s", base_name(pkt));
    st_path(dst, sizeof dst, rel);
    cb_fw_progress(c, 0, 0, "transfer");
    if (!copy_file(pkt, dst)) {
        set_err(c, BPNG_FTP_WRITE_REMOTE_FILE_ERROR, "firmware packet could not be stored");
        cb_fw_error(c, BPNG_FWUPDATE_FAILED);
        return FAIL;
    }
    cb_fw_progress(c, 50, 1, "install");
    st_set(key, version);
    cb_fw_progress(c, 100, 2, "done");
    logmsg("[INFO]", "%s updated to %s from %s", key, version, pkt);
    logger_add_event("INFO", logger_time_us(), key);
    return OK;
}

API int32_t updateFirmware(void *clientPtr, OnlineLoggerInfoStringPair *pair, int32_t debugFlag)
{
    (void)debugFlag;
    return fw_update(cl(clientPtr), pair, "fwVersion");
}

API int32_t updatePBFirmware(void *clientPtr, OnlineLoggerInfoStringPair *pair, int32_t userCloseFlags)
{
    (void)userCloseFlags;
    return fw_update(cl(clientPtr), pair, "pbVersion");
}

API int32_t isNewClientAvailableOnDevice(void *clientPtr)
{
    (void)clientPtr;
    return 0;
}

/* ---- restart / shutdown: the logger is away for a while ---- */

API int32_t restartDevice(void *clientPtr, int force)
{
    (void)force;
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    st_seti("poweredOnAt", (long long)(now_us() / 1000000 + 5));
    logger_add_event("SHUTDOWN", logger_time_us(), "restart");
    logger_add_event("STARTUP", logger_time_us() + 5000000, "");
    return OK;
}

API int32_t shutdownDevice(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    st_seti("poweredOnAt", (long long)(now_us() / 1000000 + 60));
    logger_add_event("SHUTDOWN", logger_time_us(), "");
    return OK;
}

/* ---- config package ---- */

API int32_t getConfig(void *clientPtr, const char *sPath)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    char src[PATH_MAX];
    st_path(src, sizeof src, "config");
    if (sPath == NULL || !copy_tree(src, sPath)) {
        set_err(c, BPNG_FAILED_TO_CREATE_LOCAL_FILE_OR_DIRECTORY, "config could not be written to %s", sPath != NULL ? sPath : "");
        return FAIL;
    }
    return OK;
}

static int take_config(Client *c, const char *path)
{
    char dst[PATH_MAX];
    st_path(dst, sizeof dst, "config");
    if (is_dir(path)) {
        return copy_tree(path, dst);
    }
    int rc = zip_extract(path, dst, NULL);
    if (rc == 1) {
        return 1;
    }
    if (rc == 0) {
        /* a single config file goes into etc */
        char f[PATH_MAX];
        snprintf(f, sizeof f, "%s/etc/%s", dst, base_name(path));
        return copy_file(path, f);
    }
    set_err(c, BPNG_READ_LOCAL_FILE_ERROR, "config %s could not be read", path);
    return 0;
}

API int32_t reconfigLogger(void *clientPtr, int32_t numNetworks, OnlineLoggerInfoStringPair *config, const char *comment)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    if (logger_protected() && !c->loggedIn) {
        set_err(c, BPNG_NO_ACCESS_FOR_FUNCTION, "login required");
        return FAIL;
    }
    int done = 0;
    for (int i = 0; config != NULL && i < numNetworks; i++) {
        const char *mb = config[i].key.mbnr;
        if (numNetworks > 1 && mb != NULL && atoi(mb) != logger_mbnr()) {
            continue;
        }
        if (config[i].value == NULL || !take_config(c, config[i].value)) {
            if (c->errCode == BPNG_NOERR) {
                set_err(c, BPNG_READ_LOCAL_FILE_ERROR, "config %s could not be read", config[i].value != NULL ? config[i].value : "");
            }
            return FAIL;
        }
        done++;
    }
    if (done == 0) {
        set_err(c, BPNG_PARAMETER_MISMATCH, "no config for this logger");
        return FAIL;
    }
    logger_add_event("CONFIGURATION", logger_time_us(), comment != NULL ? comment : "");
    return OK;
}

API int32_t setDefaultConfig(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    char src[PATH_MAX], dst[PATH_MAX];
    st_path(src, sizeof src, "config/etc/default");
    st_path(dst, sizeof dst, "config/etc");
    if (!copy_tree(src, dst)) {
        set_err(c, BPNG_FTP_WRITE_REMOTE_FILE_ERROR, "default config could not be applied");
        return FAIL;
    }
    logger_add_event("CONFIGURATION", logger_time_us(), "default config");
    return OK;
}

/* ---- files on the logger: below <state>/files ---- */

static void remote_path(char *out, size_t n, const char *remote)
{
    char rel[PATH_MAX];
    snprintf(rel, sizeof rel, "files/%s", remote != NULL ? remote + (remote[0] == '/') : "");
    st_path(out, n, rel);
}

API int32_t downloadFile(void *clientPtr, const char *remoteFile, const char *localDir, int32_t fs)
{
    (void)fs;
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    char src[PATH_MAX], dst[PATH_MAX];
    remote_path(src, sizeof src, remoteFile);
    if (!is_file(src)) {
        set_err(c, BPNG_FTP_READ_REMOTE_FILE_ERROR, "%s not found on the logger", remoteFile);
        return FAIL;
    }
    if (is_dir(localDir)) {
        snprintf(dst, sizeof dst, "%s/%s", localDir, base_name(src));
    } else {
        snprintf(dst, sizeof dst, "%s", localDir);
    }
    if (!copy_file(src, dst)) {
        set_err(c, BPNG_WRITE_LOCAL_FILE_ERROR, "%s could not be written", dst);
        return FAIL;
    }
    return OK;
}

API int32_t uploadFile(void *clientPtr, const char *sLocalPath, const char *sTargetDir, int32_t fs)
{
    (void)fs;
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    if (!is_file(sLocalPath)) {
        set_err(c, BPNG_READ_LOCAL_FILE_ERROR, "%s not found", sLocalPath != NULL ? sLocalPath : "");
        return FAIL;
    }
    char dst[PATH_MAX];
    remote_path(dst, sizeof dst, sTargetDir);
    size_t l = strlen(sTargetDir);
    if (is_dir(dst) || (l > 0 && sTargetDir[l - 1] == '/')) {
        size_t d = strlen(dst);
        snprintf(dst + d, sizeof dst - d, "%s%s", dst[d - 1] == '/' ? "" : "/", base_name(sLocalPath));
    }
    if (!copy_file(sLocalPath, dst)) {
        set_err(c, BPNG_FTP_WRITE_REMOTE_FILE_ERROR, "%s could not be stored", sTargetDir);
        return FAIL;
    }
    return OK;
}

API int32_t fileExists(void *clientPtr, const char *sPath, int32_t fs)
{
    (void)fs;
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return -1;
    }
    char p[PATH_MAX];
    remote_path(p, sizeof p, sPath);
    return is_file(p) || is_dir(p) ? 1 : 0;
}

/* password configuration: stored where getPwdFile points, read back with downloadFile */
API int32_t setPwdFile(void *clientPtr, const char *pwdFile, int32_t isInternal)
{
    (void)isInternal;
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    char dst[PATH_MAX];
    remote_path(dst, sizeof dst, PWD_REMOTE);
    if (pwdFile == NULL || !copy_file(pwdFile, dst)) {
        set_err(c, BPNG_FTP_WRITE_REMOTE_FILE_ERROR, "password file could not be stored");
        return FAIL;
    }
    return OK;
}

API const char *getPwdFile(void *clientPtr, int32_t number)
{
    (void)number;
    Client *c = cl(clientPtr);
    char p[PATH_MAX];
    remote_path(p, sizeof p, PWD_REMOTE);
    char def[PATH_MAX];
    st_path(def, sizeof def, "config/etc/PasswordConfiguration.xml");
    if (!is_file(p) && !copy_file(def, p)) {   /* until one is set: the package's own password file */
        set_err(c, BPNG_FTP_READ_REMOTE_FILE_ERROR, "the logger has no password file");
        return keep("");
    }
    return keep(PWD_REMOTE);
}

API const char *getLastDownloadedOfflinePath(void *clientPtr)
{
    Client *c = cl(clientPtr);
    return keep(c != NULL ? c->lastOfflinePath : "");
}

/* key 0 leaves the text as it is (what the client passes); another key gives hex of text ^ key */
API const char *encryptData(const char *text, int64_t key)
{
    if (text == NULL || key == 0) {
        return keep(text);
    }
    size_t n = strlen(text);
    char *out = malloc(n * 2 + 1);
    if (out == NULL) {
        return keep("");
    }
    for (size_t i = 0; i < n; i++) {
        sprintf(out + 2 * i, "%02x", (unsigned char)(text[i] ^ (char)(key >> (8 * (i % 8)))));
    }
    out[2 * n] = '\0';
    const char *r = keep(out);
    free(out);
    return r;
}

API const char *decryptData(const char *text, int64_t key)
{
    if (text == NULL || key == 0) {
        return keep(text);
    }
    size_t n = strlen(text);
    if (n % 2 != 0 || strspn(text, "0123456789abcdef") != n) {
        return keep(text);
    }
    char *out = malloc(n / 2 + 1);
    if (out == NULL) {
        return keep("");
    }
    for (size_t i = 0; i < n / 2; i++) {
        unsigned v;
        sscanf(text + 2 * i, "%2x", &v);
        out[i] = (char)(v ^ (unsigned char)(key >> (8 * (i % 8))));
    }
    out[n / 2] = '\0';
    const char *r = keep(out);
    free(out);
    return r;
}

/* ---- archives ---- */

API int32_t extractArchive(void *clientPtr, const char *location, const char *target)
{
    Client *c = cl(clientPtr);
    if (c == NULL || location == NULL || target == NULL) {
        return FAIL;
    }
    mkdirs(target);
    int rc = zip_extract(location, target, NULL);
    for (int attempt = 0; rc == -2; attempt++) {
        const char *pw = cb_extraction_password(c, attempt);
        if (pw == NULL) {
            set_err(c, BPNG_USER_CANCELLED, "extraction of %s canceled", location);
            return FAIL;
        }
        rc = zip_extract(location, target, pw);
    }
    if (rc != 1) {
        set_err(c, BPNG_READ_LOCAL_FILE_ERROR, "%s could not be extracted", location);
        return FAIL;
    }
    clear_err(c);
    return OK;
}

API int32_t getNumTSLMemberFromOfflineDataSet(const char *directory, int32_t *cnt)
{
    if (cnt != NULL) {
        *cnt = 1;
    }
    return directory != NULL && (is_dir(directory) || is_file(directory)) ? 0 : 1;
}

/* the online monitor session starts at the logger's current time (microseconds UTC) */
API int64_t startOnlineMonitorSession(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return 0;
    }
    return logger_time_us();
}
