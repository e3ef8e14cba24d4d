/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine. It acts as ONE logger whose state lives in a folder of its own (BPNG_LOGGER_DIR,
 * default $HOME/.bpngclient/logger-standin) and whose address is BPNG_LOGGER_IP (default
 * 127.0.0.1). There is no network: the logger is the state folder.
 *
 * Shared declarations of the stand-in. The structures mirror the JNA structures of the Java side
 * (field order = getFieldOrder, natural alignment).
 */
#ifndef STANDIN_H
#define STANDIN_H

#include <stdint.h>
#include <stddef.h>
#include <pthread.h>
#include <limits.h>

#ifndef PATH_MAX
#define PATH_MAX 4096
#endif

#define API __attribute__((visibility("default")))

/* paths and texts are cut at the size of their buffers on purpose */
#pragma GCC diagnostic ignored "-Wformat-truncation"

/* return values the Java side reads as success / failure (it tests "!= 0") */
#define OK 1
#define FAIL 0

/* BPNGErrCode ids used here */
enum {
    BPNG_NOERR = 0, BPNG_LOGGER_NOT_FOUND = 1, BPNG_NOT_CONNECTED = 2,
    BPNG_FTP_READ_REMOTE_FILE_ERROR = 10,
    BPNG_TMPBUS_COPYRDB_ERROR = 17, BPNG_FTP_WRITE_REMOTE_FILE_ERROR = 11,
    BPNG_FAILED_TO_CREATE_LOCAL_FILE_OR_DIRECTORY = 20, BPNG_LOCAL_PATH_NOT_FOUND = 21,
    BPNG_READ_LOCAL_FILE_ERROR = 22, BPNG_WRITE_LOCAL_FILE_ERROR = 23, BPNG_DIR_EXISTS_ERROR = 25,
    BPNG_DOWNLOAD_ERRORS = 44, BPNG_NOTHING_TO_DOWNLOAD = 45, BPNG_INVALID_OFFLINE_SET = 46, BPNG_PARAMETER_MISMATCH = 47,
    BPNG_USER_CANCELLED = 49, BPNG_UNSPECIFIED_ERROR = 53, BPNG_FWUPDATE_FAILED = 58,
    BPNG_LOGIN_CANCELED = 63, BPNG_USER_PWD_WRONG = 64, BPNG_NO_ACCESS_FOR_FUNCTION = 65,
    BPNG_FUNCTION_NOT_AVAILABLE = 94
};

/* app.util.OnlineLoggerInfo */
typedef struct {
    const char *ip;
    const char *name;
    const char *mbnr;
    const char *deviceSN;
    int8_t occupied;
    const char *currentUser;
    int8_t loggerStatus;
    int8_t wlan;
    const char *tslEth0IP;
    const char *tslEth1IP;
    int8_t tslId;
    int32_t tslNetworkId;
    const char *tslName;
    int8_t devType;
    const char *fwVersion;
    int16_t tmpBusPort;
    int16_t udpPort;
    int16_t ftpPort;
    int8_t isNotResponding;
    const char *sfpIP;
    int16_t sfpPort;
} OnlineLoggerInfo;

/* app.util.OnlineLoggerInfoStringPair (key embedded by value) */
typedef struct {
    OnlineLoggerInfo key;
    const char *value;
} OnlineLoggerInfoStringPair;

/* app.util.DataSpan: times in microseconds UTC */
typedef struct {
    int8_t type;
    int64_t start;
    int64_t end;
    int64_t id;
} DataSpan;

/* app.util.MemoryFillLevel */
typedef struct {
    int16_t ringBufferSize;
    int8_t percentageFill;
    int8_t percentageFillProtected;
    int16_t secondRingBufferSize;
    int8_t secondPercentageFill;
    int8_t secondPercentageFillProtected;
    int16_t extRingBufferSize;
    int8_t extPercentageFill;
    int8_t extPercentageFillProtected;
    int64_t mbnr;
} MemoryFillLevel;

typedef struct { int32_t code; const char *msg; } BPNGError;
typedef struct { void *clientPtr; void *functionsPtr; } BPNGPointers;
typedef struct { int8_t groupFound; int8_t portForwardingActive; const char *groupName; } ISpyGroupInfo;

/* BpngClientLibInterface.ListenerFunctions (JNA callbacks, boolean -> int) */
typedef struct {
    void (*detected)(OnlineLoggerInfo *);
    void (*disappeared)(OnlineLoggerInfo *);
    void (*stateChange)(OnlineLoggerInfo *);
    int32_t (*progressDataDownload)(int32_t progress);
    int32_t (*progressConversion)(int32_t progress, const char *text);
    void (*statusMessage)(const char *text);
    int32_t (*dataRecoverProgress)(const char *wineUser, int32_t loggerNr);
    void (*warning)(int32_t code, const char *info);
    int32_t (*targetPathTooLong)(const char *path, int32_t len);
    int32_t (*overwritingPermission)(const char *path);
    const char *(*onLoginDataRequired)(int32_t mbnr);
    void (*onInvalidPwConfigFound)(int32_t mbnr);
    void (*onLoginDataFailed)(void);
    void (*onResetLoginDataFailed)(void);
    void (*onFuncAccessDenied)(void);
    int32_t (*diskSpace)(int64_t missing, int64_t freeSpace, const char *path, const char *usedFor);
    void (*progressFirmwareupdate)(int32_t progress, int32_t step, int32_t mbnr, const char *text);
    void (*errorFirmwareupdate)(int32_t code);
    int32_t (*progressLogReport)(int32_t progress, const char *text);
    void (*downloadStart)(int64_t targetSize);
    void (*conversionStart)(int64_t targetSize);
    const char *(*extractionPasswordRequired)(int32_t errorCode);
    int32_t (*progressDeletion)(int32_t progress);
    int32_t (*finishLiveDownloadRequest)(void);
    int32_t (*progressDataDownload2)(int32_t progress, int64_t done, int64_t total);
} ListenerFunctions;

/* BpngClientLibInterface.PrivateListenerFunctions */
typedef struct {
    void (*seedAndKeyRequest)(const char *seed);
    void (*isLoggerConnected)(int connected);
    void (*progressFirmwareupdate)(int32_t progress, int32_t step, int32_t mbnr, const char *text, int32_t type);
    void (*errorFirmwareupdate)(int32_t code, int32_t progress);
    int32_t (*progressLogReport)(int32_t progress, const char *text, int32_t mbnr);
    void (*isLoggerConnectedTSL)(int connected, int32_t mbnr);
    void (*xcpDeviceAnalysisProgress)(int32_t progress, const char *text);
    void (*offlineZipSplitted)(const char *zipName);
    void (*offlineDataSetRenamed)(const char *oldName, const char *newName);
    void (*conversionAborted)(void **conversionSet, int32_t errorCode);
    const char *(*dataFromDifferentFWVersionsFound)(const char *oldName, const char *newName);
    void (*invalidTSLCascading)(const char *where);
} PrivateListenerFunctions;

typedef struct {
    void (*traceViewerUpdate)(int32_t count);
    void (*traceViewerWorking)(int working);
    void (*traceViewerStatistics)(const char *channel, int32_t id);
    void (*traceViewerAvailableChannel)(void *channel, const char *info);
} TraceViewerListenerFunctions;

typedef void (*LogListenerFunc)(const char *message);

#define MAX_LISTENERS 32

/* one client object of the library ("customPointer"); "extendedPointer" points at ext */
typedef struct Client Client;
typedef struct { uint32_t magic; Client *owner; } ClientExt;

struct Client {
    uint32_t magic;
    ClientExt ext;
    int id;
    pthread_mutex_t lock;
    char feature[128];
    char source[256];
    /* working unit */
    int ndev;                       /* devices passed by setDevice / setTSLCluster */
    char devIp[64];
    char devMbnr[32];
    int offline;
    char offlinePath[PATH_MAX];
    /* session */
    int connected;
    int loggedIn;
    char user[128];
    int initialised;
    char workDir[PATH_MAX];         /* local folder of this client (rdb, config copy) */
    char rdbPath[PATH_MAX];
    char configPath[PATH_MAX];
    char lastOfflinePath[PATH_MAX];
    /* scan */
    int reported;                   /* logger reported as detected to this client */
    char reportedSig[1024];
    /* listeners */
    int nl;
    void *lkey[MAX_LISTENERS];
    ListenerFunctions lf[MAX_LISTENERS];
    int npl;
    void *plkey[MAX_LISTENERS];
    PrivateListenerFunctions plf[MAX_LISTENERS];
    /* errors */
    int errCode;
    char errMsg[1024];
};

/* ---- common.c ---- */
Client *cl(void *p);                    /* customPointer or extendedPointer -> client */
const char *keep(const char *s);        /* string that stays valid for JNA to read */
const char *keepf(const char *fmt, ...) __attribute__((format(printf, 1, 2)));
void set_err(Client *c, int code, const char *fmt, ...) __attribute__((format(printf, 3, 4)));
void clear_err(Client *c);
void logmsg(const char *level, const char *fmt, ...) __attribute__((format(printf, 2, 3)));
int64_t now_us(void);
const char *temp_dir(void);
/* listeners */
int cb_progress(Client *c, int percent, int64_t done, int64_t total);
int cb_deletion(Client *c, int percent);
int cb_conversion(Client *c, int percent, const char *text);
int cb_log_report(Client *c, int percent, const char *text);
void cb_status(Client *c, const char *text);
void cb_fw_progress(Client *c, int percent, int step, const char *text);
void cb_fw_error(Client *c, int code);
void cb_connected(Client *c, int connected);
const char *cb_login(Client *c, int mbnr);
void cb_login_failed(Client *c);
void cb_login_reset(Client *c);
const char *cb_extraction_password(Client *c, int attempt);
int cb_overwrite(Client *c, const char *path);
void cb_download_start(Client *c, int64_t size);
void cb_logger(Client *c, int what, OnlineLoggerInfo *oli);  /* 0 detected 1 disappeared 2 state */
const char *log_file(void);             /* the library's log file (writeLogFile), "" until named */

/* ---- client.c ---- */
int need_connection(Client *c);         /* connected to a logger that answers, else 0 and the error set */

/* ---- state.c: the logger's state folder ---- */
const char *st_dir(void);
void st_path(char *out, size_t n, const char *rel);
void st_get(const char *key, const char *def, char *out, size_t n);
long long st_geti(const char *key, long long def);
void st_set(const char *key, const char *value);
void st_seti(const char *key, long long value);
const char *logger_ip(void);
int logger_mbnr(void);
int logger_powered(void);
int logger_protected(void);
int logger_check_user(const char *user, const char *pwd);
void logger_fill_info(OnlineLoggerInfo *o, int occupied, const char *user);
const char *logger_versions(void);
int64_t logger_time_us(void);
void logger_add_event(const char *type, int64_t t_us, const char *comment);
/* files */
int mkdirs(const char *path);
int mkparent(const char *path);          /* the folder a file goes into */
int copy_file(const char *src, const char *dst);
int copy_tree(const char *src, const char *dst);
int rm_tree(const char *path);
int is_dir(const char *path);
int is_file(const char *path);
long long file_size(const char *path);
char *read_text(const char *path);
int write_text(const char *path, const char *text);
int append_text(const char *path, const char *text);
const char *base_name(const char *path);

/* ---- data.c: recorded data spans and the reference database ---- */
typedef struct { long long id, su, start, end, bytes; char file[256]; } Block;     /* a line of spans.txt */
typedef struct { long long id, t, idx; char type[32]; char comment[512]; } Event;  /* a line of events.txt */
int load_blocks(Block **out);           /* the recorded blocks (*out to be freed); their number */
int load_events(Event **out);           /* the events (*out to be freed); their number */
int data_write_rdb(const char *rdbPath, const DataSpan *sel, int nsel);
int data_download(Client *c, const DataSpan *sel, int nsel, const char *set, int sorted);   /* a folder, or a .zip */
int data_delete(Client *c, const DataSpan *sel, int nsel, const int64_t *startups, int nstartups, int all);
int64_t data_max_block_id(void);
int64_t data_max_end_time(void);
int data_fill_memory(MemoryFillLevel *m);

/* ---- data.c: a minimal SQLite file writer (one table = its leaf cells, one record per row) ---- */
typedef struct { unsigned char *d; size_t n, cap; } Buf;
typedef struct { Buf head, body; } Rec;
typedef struct { const char *name; const char *sql; Buf *cells; long long *rowids; int n; int root; } Table;
void rec_int(Rec *r, long long v);
void rec_text(Rec *r, const char *s);
void rec_null(Rec *r);
void rec_cell(Rec *r, long long rowid, Buf *cell);
int write_sqlite(const char *path, Table *t, int nt);

/* ---- bugreport.c ---- */
void bugreport_access(Client *c, int connected);   /* a client (dis)connects: the logger's access log */

/* ---- downloadconversion.c ---- */
void data_block_channels(const char *blockFile, char cols[20][64]);   /* adds a block's channels to the rdb's channel columns */

/* ---- zip.c ---- */
int zip_extract(const char *zipPath, const char *targetDir, const char *password);
int zip_is_encrypted(const char *zipPath);
int zip_dir(const char *dir, const char *zipPath);
int zip_texts(const char *zipPath, int n, const char *const *names, const char *const *texts);
uint32_t crc32_of(uint32_t crc, const uint8_t *p, size_t n);   /* CRC-32 of p, going on from crc (0 to start) */

#endif
