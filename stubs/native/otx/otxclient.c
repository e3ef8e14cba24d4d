/*
 * Stand-in for the OTX runtime's TCP client library (libOtxTcpClient.so), to run and test the
 * client on one machine. It offers every function of the built JNA interface
 * OtxTcpClienLibInterface.OtxClientInterface.
 *
 * The client side is real: connectServer opens a TCP connection to the OTX server that the
 * caller started with "-port <port>" (host BPNG_OTX_HOST, default 127.0.0.1) and fails while
 * nothing listens there; startServer starts such a server itself and waits for its port;
 * quitServer closes the connection and ends a server started here. What the server would run
 * is kept in this process, a small OTX runtime:
 *
 *  - global variables set by setString/IntegerVariableByName and read back by getVariable*;
 *  - the loaded DTS project is the one given to startServer or, for a server started by the
 *    caller, the "-prj" argument of the local process started with "-port <port>";
 *  - startScriptByProject reads the project file (backslashes taken as '/'), looked up as given,
 *    under $BPNG_OTX_PROJECT_DIR/<DTS project>/ and under $BPNG_OTX_PROJECT_DIR (default: the
 *    working directory), and runs it on a thread of its own, one statement a line:
 *        # comment
 *        set NAME = TEXT      string variable; ${NAME} in TEXT is replaced by a variable or a
 *                             NAME=VALUE pair of the command line arguments
 *        int NAME = NUMBER    integer variable
 *        wait MILLISECONDS
 *        error CODE TEXT      adds a runtime error (with its row) and goes on
 *    A missing file fails the start (-1); an unknown statement ends the run with a runtime error,
 *    so getExecutionStatus reports -1 once and then 0.
 */
#define _POSIX_C_SOURCE 200809L
#include <arpa/inet.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <signal.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <time.h>
#include <unistd.h>

#define EXPORT __attribute__((visibility("default")))

/* structures of the Java side, same field order, natural alignment */
typedef struct get_versions_result { const char *DTSVersion, *ASAMVersion, *OTXRTVersion; } get_versions_result;
typedef struct get_variable_result {
    int8_t valid;
    const char *path, *name, *value, *type;
    int32_t storageType;          /* 0: set by the client, 1: set by a script */
} get_variable_result;
typedef struct otx_rt_error {
    int32_t code;
    const char *message;
    int32_t row, column;
    const char *pack, *actionID, *xPath;
} otx_rt_error;

typedef struct variable { const char *full, *path, *name, *value, *type; int storage; } variable;

#define MAX_ERRORS 64

typedef struct otx_client {
    pthread_mutex_t lock;
    int port;
    int sock;
    pid_t server;
    char project[256];
    char vit[128];
    int log_level;
    char locale[32];
    /* runtime */
    variable *vars; int nvars, cap;
    otx_rt_error errors[MAX_ERRORS]; int nerrors;
    pthread_t thread; int thread_live, running, abort_req, failed;
    char script[2048], pack[256], action[256], cmdline[1024];
    char last_error[1024];
    /* strings handed to Java stay valid until release */
    char **pool; int npool, cappool;
} otx_client;

static const char *keep(otx_client *c, const char *s)
{
    if (!s) return NULL;
    if (c->npool == c->cappool) {
        int cap = c->cappool ? c->cappool * 2 : 64;
        char **p = realloc(c->pool, (size_t)cap * sizeof *p);
        if (!p) return "";
        c->pool = p;
        c->cappool = cap;
    }
    char *d = strdup(s);
    if (!d) return "";
    c->pool[c->npool++] = d;
    return d;
}

static int german(otx_client *c) { return strncmp(c->locale, "de", 2) == 0; }

static void set_error(otx_client *c, const char *en, const char *de, ...)
{
    va_list ap;
    va_start(ap, de);
    vsnprintf(c->last_error, sizeof c->last_error, german(c) ? de : en, ap);
    va_end(ap);
}

static void add_runtime_error(otx_client *c, int code, const char *message, int row, int column)
{
    if (c->nerrors >= MAX_ERRORS) return;
    otx_rt_error *e = &c->errors[c->nerrors++];
    e->code = code;
    e->message = keep(c, message);
    e->row = row;
    e->column = column;
    e->pack = keep(c, c->pack);
    e->actionID = keep(c, c->action);
    e->xPath = keep(c, c->script);
}

/* ---- variables (called with c->lock held) ---- */

static variable *find_var(otx_client *c, const char *full)
{
    for (int i = 0; i < c->nvars; i++)
        if (strcmp(c->vars[i].full, full) == 0) return &c->vars[i];
    return NULL;
}

static int set_var(otx_client *c, const char *full, const char *value, const char *type, int storage)
{
    variable *v = find_var(c, full);
    if (!v) {
        if (c->nvars == c->cap) {
            int cap = c->cap ? c->cap * 2 : 16;
            variable *p = realloc(c->vars, (size_t)cap * sizeof *p);
            if (!p) return 0;
            c->vars = p;
            c->cap = cap;
        }
        v = &c->vars[c->nvars++];
        v->full = keep(c, full);
        /* "ASAM path|key" or "package.Name": the path is what comes before the last '|' or '.' */
        const char *sep = strrchr(full, '|');
        if (!sep) sep = strrchr(full, '.');
        if (sep) {
            char path[512];
            snprintf(path, sizeof path, "%.*s", (int)(sep - full), full);
            v->path = keep(c, path);
            v->name = keep(c, sep + 1);
        } else {
            v->path = keep(c, "");
            v->name = v->full;
        }
    }
    v->value = keep(c, value);
    v->type = type;
    v->storage = storage;
    return 1;
}

static get_variable_result var_result(const variable *v)
{
    get_variable_result r = { 0, NULL, NULL, NULL, NULL, 0 };
    if (v) {
        r.valid = 1;
        r.path = v->path;
        r.name = v->name;
        r.value = v->value;
        r.type = v->type;
        r.storageType = v->storage;
    }
    return r;
}

/* ---- TCP connection to the server ---- */

static const char *otx_host(void)
{
    const char *h = getenv("BPNG_OTX_HOST");
    return h && *h ? h : "127.0.0.1";
}

static int tcp_connect(const char *host, int port, int timeout_ms, char *err, size_t errlen)
{
    char service[16];
    struct addrinfo hints, *res = NULL, *ai;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof service, "%d", port);
    int rc = getaddrinfo(host, service, &hints, &res);
    if (rc != 0) {
        snprintf(err, errlen, "%s", gai_strerror(rc));
        return -1;
    }
    int fd = -1;
    snprintf(err, errlen, "%s", strerror(ECONNREFUSED));
    for (ai = res; ai && fd < 0; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) continue;
        int flags = fcntl(fd, F_GETFL, 0);
        fcntl(fd, F_SETFL, flags | O_NONBLOCK);
        rc = connect(fd, ai->ai_addr, ai->ai_addrlen);
        if (rc != 0 && errno == EINPROGRESS) {
            struct pollfd pfd = { fd, POLLOUT, 0 };
            int so = ETIMEDOUT;
            socklen_t sl = sizeof so;
            if (poll(&pfd, 1, timeout_ms) == 1) getsockopt(fd, SOL_SOCKET, SO_ERROR, &so, &sl);
            rc = so == 0 ? 0 : -1;
            errno = so;
        }
        if (rc != 0) {
            snprintf(err, errlen, "%s", strerror(errno));
            close(fd);
            fd = -1;
            continue;
        }
        fcntl(fd, F_SETFL, flags);
    }
    freeaddrinfo(res);
    return fd;
}

/*
 * The DTS project of a server that the caller started itself: the "-prj" argument of the local
 * process whose command line holds "-port <port>" (read from /proc).
 */
static void project_of_server(otx_client *c)
{
    DIR *d = opendir("/proc");
    struct dirent *e;
    char path[300], args[4096], port[16];
    snprintf(port, sizeof port, "%d", c->port);
    while (d && (e = readdir(d))) {
        if (e->d_name[0] < '0' || e->d_name[0] > '9') continue;
        snprintf(path, sizeof path, "/proc/%s/cmdline", e->d_name);
        FILE *f = fopen(path, "r");
        if (!f) continue;
        size_t n = fread(args, 1, sizeof args - 1, f);
        fclose(f);
        args[n] = '\0';
        const char *prj = NULL;
        int port_match = 0;
        for (size_t i = 0; i < n; i += strlen(args + i) + 1) {
            const char *next = i + strlen(args + i) + 1 < n ? args + i + strlen(args + i) + 1 : NULL;
            if (next && strcmp(args + i, "-port") == 0 && strcmp(next, port) == 0) port_match = 1;
            if (next && strcmp(args + i, "-prj") == 0) prj = next;
        }
        if (port_match && prj) {
            snprintf(c->project, sizeof c->project, "%s", prj);
            break;
        }
    }
    if (d) closedir(d);
}

/* ---- script runner ---- */

static void trim(char *s)
{
    size_t n = strlen(s);
    while (n && (s[n - 1] == '\n' || s[n - 1] == '\r' || s[n - 1] == ' ' || s[n - 1] == '\t')) s[--n] = '\0';
    size_t k = strspn(s, " \t");
    if (k) memmove(s, s + k, strlen(s + k) + 1);
}

/* the value of NAME in the command line "A=1 B=two" (also ';' separated), or NULL */
static const char *cmdline_arg(const char *cmdline, const char *name, char *out, size_t n)
{
    size_t len = strlen(name);
    const char *p = cmdline;
    while (p && *p) {
        p += strspn(p, " ;\t");
        if (strncmp(p, name, len) == 0 && p[len] == '=') {
            size_t vl = strcspn(p + len + 1, " ;\t");
            snprintf(out, n, "%.*s", (int)vl, p + len + 1);
            return out;
        }
        p += strcspn(p, " ;\t");
    }
    return NULL;
}

static void expand(otx_client *c, const char *in, char *out, size_t n)
{
    size_t o = 0;
    while (*in && o + 1 < n) {
        const char *end;
        if (in[0] == '$' && in[1] == '{' && (end = strchr(in + 2, '}'))) {
            char name[256], arg[512];
            snprintf(name, sizeof name, "%.*s", (int)(end - in - 2), in + 2);
            pthread_mutex_lock(&c->lock);
            variable *v = find_var(c, name);
            const char *val = v ? v->value : cmdline_arg(c->cmdline, name, arg, sizeof arg);
            int w = snprintf(out + o, n - o, "%s", val ? val : "");
            pthread_mutex_unlock(&c->lock);
            o += (size_t)w < n - o ? (size_t)w : n - o - 1;
            in = end + 1;
        } else {
            out[o++] = *in++;
        }
    }
    out[o] = '\0';
}

static int sleep_abortable(otx_client *c, long ms)
{
    while (ms > 0) {
        pthread_mutex_lock(&c->lock);
        int ab = c->abort_req;
        pthread_mutex_unlock(&c->lock);
        if (ab) return 0;
        long step = ms < 20 ? ms : 20;
        struct timespec ts = { 0, step * 1000000L };
        nanosleep(&ts, NULL);
        ms -= step;
    }
    return 1;
}

static void *run_script(void *arg)
{
    otx_client *c = arg;
    FILE *f = fopen(c->script, "r");
    char line[2048], text[2048], name[256], msg[1200];
    int row = 0, failed = 0;
    while (f && fgets(line, sizeof line, f)) {
        row++;
        pthread_mutex_lock(&c->lock);
        int ab = c->abort_req;
        pthread_mutex_unlock(&c->lock);
        if (ab) break;
        trim(line);
        if (!*line || *line == '#') continue;
        int n = 0;
        long num;
        if (sscanf(line, "set %255[^= \t] = %n", name, &n) == 1 && n > 0) {
            expand(c, line + n, text, sizeof text);
            pthread_mutex_lock(&c->lock);
            set_var(c, name, text, "String", 1);
            pthread_mutex_unlock(&c->lock);
        } else if (sscanf(line, "int %255[^= \t] = %n", name, &n) == 1 && n > 0) {
            expand(c, line + n, text, sizeof text);
            char *end;
            num = strtol(text, &end, 0);
            if (end == text || *end) {
                snprintf(msg, sizeof msg, "'%.1000s' is not an integer", text);
                pthread_mutex_lock(&c->lock);
                add_runtime_error(c, 3, msg, row, n + 1);
                pthread_mutex_unlock(&c->lock);
                failed = 1;
                break;
            }
            snprintf(text, sizeof text, "%ld", num);
            pthread_mutex_lock(&c->lock);
            set_var(c, name, text, "Integer", 1);
            pthread_mutex_unlock(&c->lock);
        } else if (sscanf(line, "wait %ld", &num) == 1) {
            if (!sleep_abortable(c, num)) break;
        } else if (sscanf(line, "error %ld %n", &num, &n) == 1) {
            expand(c, line + n, text, sizeof text);
            pthread_mutex_lock(&c->lock);
            add_runtime_error(c, (int)num, text, row, 1);
            pthread_mutex_unlock(&c->lock);
        } else {
            snprintf(msg, sizeof msg, "unsupported statement: %.1000s", line);
            pthread_mutex_lock(&c->lock);
            add_runtime_error(c, 2, msg, row, 1);
            pthread_mutex_unlock(&c->lock);
            failed = 1;
            break;
        }
    }
    if (f) fclose(f);
    pthread_mutex_lock(&c->lock);
    if (failed) {
        c->failed = 1;
        set_error(c, "Script %s stopped at line %d.", "Skript %s in Zeile %d abgebrochen.", c->script, row);
    }
    c->running = 0;
    pthread_mutex_unlock(&c->lock);
    return NULL;
}

static void join_script(otx_client *c, int abort)
{
    pthread_mutex_lock(&c->lock);
    int live = c->thread_live;
    if (abort) c->abort_req = 1;
    pthread_mutex_unlock(&c->lock);
    if (live) pthread_join(c->thread, NULL);
    pthread_mutex_lock(&c->lock);
    c->thread_live = 0;
    pthread_mutex_unlock(&c->lock);
}

static int resolve_project_file(otx_client *c, const char *rel, char *out, size_t n)
{
    char file[1024];
    struct stat st;
    snprintf(file, sizeof file, "%s", rel ? rel : "");
    for (char *p = file; *p; p++) if (*p == '\\') *p = '/';
    const char *dir = getenv("BPNG_OTX_PROJECT_DIR");
    if (!dir || !*dir) dir = ".";
    const char *tries[3] = { file, NULL, NULL };
    char a[2048], b[2048];
    if (c->project[0]) { snprintf(a, sizeof a, "%s/%s/%s", dir, c->project, file); tries[1] = a; }
    snprintf(b, sizeof b, "%s/%s", dir, file);
    tries[2] = b;
    for (int i = 0; i < 3; i++) {
        if (!tries[i] || !*file) continue;
        if (stat(tries[i], &st) == 0 && S_ISREG(st.st_mode)) {
            snprintf(out, n, "%s", tries[i]);
            return 1;
        }
    }
    snprintf(out, n, "%s", file);
    return 0;
}

/* ---- exported functions ---- */

EXPORT void *createIOtxTcpClient(int port)
{
    otx_client *c = calloc(1, sizeof *c);
    if (!c) return NULL;
    pthread_mutex_init(&c->lock, NULL);
    c->port = port;
    c->sock = -1;
    c->server = -1;
    c->log_level = 2;
    return c;
}

EXPORT int quitServer(void *p);

EXPORT void releaseIOtxTcpClient(void *p)
{
    otx_client *c = p;
    if (!c) return;
    join_script(c, 1);
    quitServer(c);
    for (int i = 0; i < c->npool; i++) free(c->pool[i]);
    free(c->pool);
    free(c->vars);
    pthread_mutex_destroy(&c->lock);
    free(c);
}

EXPORT int connectServer(void *p)
{
    otx_client *c = p;
    char err[256];
    if (!c) return 0;
    if (c->sock >= 0) return 1;
    int fd = tcp_connect(otx_host(), c->port, 2000, err, sizeof err);
    if (fd < 0) {
        set_error(c, "No OTX server at %s:%d (%s).", "Kein OTX-Server unter %s:%d (%s).", otx_host(), c->port, err);
        return 0;
    }
    c->sock = fd;
    c->last_error[0] = '\0';
    if (c->server < 0) project_of_server(c);
    return 1;
}

EXPORT int startServer(void *p, const char *exe, const char *dtsPrjName, const char *dtsVIT,
                       int showConsoleWindow, const char *logfile)
{
    otx_client *c = p;
    if (!c) return 0;
    if (!exe || access(exe, X_OK) != 0) {
        set_error(c, "OTX server %s cannot be run.", "OTX-Server %s kann nicht gestartet werden.", exe ? exe : "");
        return 0;
    }
    snprintf(c->project, sizeof c->project, "%s", dtsPrjName ? dtsPrjName : "");
    snprintf(c->vit, sizeof c->vit, "%s", dtsVIT ? dtsVIT : "");
    char port[16], level[16];
    snprintf(port, sizeof port, "%d", c->port);
    snprintf(level, sizeof level, "%d", c->log_level);
    char *argv[12];
    int a = 0;
    argv[a++] = (char *)exe;
    argv[a++] = "-port"; argv[a++] = port;
    argv[a++] = "-prj"; argv[a++] = c->project;
    if (logfile && *logfile) { argv[a++] = "-lgf"; argv[a++] = (char *)logfile; }
    argv[a++] = "-log"; argv[a++] = level;
    if (showConsoleWindow) argv[a++] = "-pval";
    argv[a] = NULL;
    pid_t pid = fork();
    if (pid < 0) {
        set_error(c, "fork failed: %s", "fork fehlgeschlagen: %s", strerror(errno));
        return 0;
    }
    if (pid == 0) {
        execv(exe, argv);
        _exit(127);
    }
    c->server = pid;
    /* wait until the server listens on its port, at most 30 s */
    char err[256];
    for (int i = 0; i < 300; i++) {
        int status;
        if (waitpid(pid, &status, WNOHANG) == pid) {
            c->server = -1;
            set_error(c, "OTX server ended at start (status %d).", "OTX-Server beim Start beendet (Status %d).",
                      WIFEXITED(status) ? WEXITSTATUS(status) : -1);
            return 0;
        }
        int fd = tcp_connect(otx_host(), c->port, 100, err, sizeof err);
        if (fd >= 0) { close(fd); return 1; }
        struct timespec ts = { 0, 100000000L };
        nanosleep(&ts, NULL);
    }
    set_error(c, "OTX server does not listen on port %d.", "OTX-Server lauscht nicht auf Port %d.", c->port);
    return 0;
}

EXPORT get_versions_result getVersions(void *p)
{
    otx_client *c = p;
    get_versions_result r = { NULL, NULL, NULL };
    if (!c) return r;
    if (c->sock < 0) {
        set_error(c, "Not connected to the OTX server.", "Nicht mit dem OTX-Server verbunden.");
        return r;
    }
    r.DTSVersion = "stand-in 1.0";
    r.ASAMVersion = "stand-in 1.0";
    r.OTXRTVersion = "stand-in 1.0";
    return r;
}

EXPORT int setLogLevel(void *p, int level)
{
    otx_client *c = p;
    if (!c) return 0;
    if (level < 1 || level > 5) {
        set_error(c, "Log level %d out of range 1..5.", "Log-Level %d nicht in 1..5.", level);
        return 0;
    }
    c->log_level = level;
    return 1;
}

EXPORT int startScriptByProject(void *p, const char *projectNameRelPath, const char *starter,
                                const char *proc, const char *cmdLine, const char *locale)
{
    otx_client *c = p;
    if (!c) return -1;
    snprintf(c->locale, sizeof c->locale, "%s", locale ? locale : "");
    if (c->sock < 0) {
        set_error(c, "Not connected to the OTX server.", "Nicht mit dem OTX-Server verbunden.");
        return -1;
    }
    pthread_mutex_lock(&c->lock);
    int running = c->running;
    pthread_mutex_unlock(&c->lock);
    if (running) {
        set_error(c, "A script is running.", "Ein Skript läuft bereits.");
        return -1;
    }
    join_script(c, 0);
    pthread_mutex_lock(&c->lock);
    c->nerrors = 0;
    c->failed = 0;
    c->abort_req = 0;
    snprintf(c->pack, sizeof c->pack, "%s", starter ? starter : "");
    snprintf(c->action, sizeof c->action, "%s", proc ? proc : "");
    snprintf(c->cmdline, sizeof c->cmdline, "%s", cmdLine ? cmdLine : "");
    int found = resolve_project_file(c, projectNameRelPath, c->script, sizeof c->script);
    if (!found) {
        char msg[1200];
        snprintf(msg, sizeof msg, german(c) ? "Projektdatei %s nicht gefunden" : "project file %s not found", c->script);
        add_runtime_error(c, 1, msg, 0, 0);
        set_error(c, "Project file %s not found.", "Projektdatei %s nicht gefunden.", c->script);
        pthread_mutex_unlock(&c->lock);
        return -1;
    }
    c->running = 1;
    c->last_error[0] = '\0';
    int rc = pthread_create(&c->thread, NULL, run_script, c);
    c->thread_live = rc == 0;
    if (rc != 0) {
        c->running = 0;
        set_error(c, "Script could not be started.", "Skript konnte nicht gestartet werden.");
    }
    pthread_mutex_unlock(&c->lock);
    return rc == 0 ? 0 : -1;
}

EXPORT int getExecutionStatus(void *p)
{
    otx_client *c = p;
    if (!c) return -1;
    pthread_mutex_lock(&c->lock);
    int status = c->running ? 1 : c->failed ? -1 : 0;
    c->failed = 0; /* an error is reported once */
    pthread_mutex_unlock(&c->lock);
    return status;
}

EXPORT int abortScript(void *p)
{
    otx_client *c = p;
    if (!c) return 0;
    if (c->sock < 0) {
        set_error(c, "Not connected to the OTX server.", "Nicht mit dem OTX-Server verbunden.");
        return 0;
    }
    join_script(c, 1);
    return 1;
}

EXPORT int getVariableCount(void *p, int callStackLevel)
{
    otx_client *c = p;
    (void)callStackLevel;
    if (!c) return 0;
    pthread_mutex_lock(&c->lock);
    int n = c->nvars;
    pthread_mutex_unlock(&c->lock);
    return n;
}

EXPORT get_variable_result getVariableByIndex(void *p, int callStackLevel, int index)
{
    otx_client *c = p;
    (void)callStackLevel;
    get_variable_result r = var_result(NULL);
    if (!c) return r;
    pthread_mutex_lock(&c->lock);
    if (index >= 0 && index < c->nvars) r = var_result(&c->vars[index]);
    else set_error(c, "No variable with index %d.", "Keine Variable mit Index %d.", index);
    pthread_mutex_unlock(&c->lock);
    return r;
}

EXPORT get_variable_result getVariableByName(void *p, int callStackLevel, const char *name)
{
    otx_client *c = p;
    (void)callStackLevel;
    get_variable_result r = var_result(NULL);
    if (!c || !name) return r;
    pthread_mutex_lock(&c->lock);
    variable *v = find_var(c, name);
    r = var_result(v);
    if (!v) set_error(c, "Variable %s not found.", "Variable %s nicht gefunden.", name);
    pthread_mutex_unlock(&c->lock);
    return r;
}

EXPORT int setStringVariableByName(void *p, const char *name, const char *value)
{
    otx_client *c = p;
    if (!c || !name || !*name) return 0;
    if (c->sock < 0) {
        set_error(c, "Not connected to the OTX server.", "Nicht mit dem OTX-Server verbunden.");
        return 0;
    }
    pthread_mutex_lock(&c->lock);
    int ok = set_var(c, name, value ? value : "", "String", 0);
    pthread_mutex_unlock(&c->lock);
    return ok;
}

EXPORT int setIntegerVariableByName(void *p, const char *name, int value)
{
    otx_client *c = p;
    char text[32];
    if (!c || !name || !*name) return 0;
    if (c->sock < 0) {
        set_error(c, "Not connected to the OTX server.", "Nicht mit dem OTX-Server verbunden.");
        return 0;
    }
    snprintf(text, sizeof text, "%u", (unsigned)value);
    pthread_mutex_lock(&c->lock);
    int ok = set_var(c, name, text, "Integer", 0);
    pthread_mutex_unlock(&c->lock);
    return ok;
}

EXPORT otx_rt_error *getRuntimeErrors(void *p, uint32_t *count)
{
    otx_client *c = p;
    if (count) *count = 0;
    if (!c) return NULL;
    pthread_mutex_lock(&c->lock);
    int n = c->nerrors;
    pthread_mutex_unlock(&c->lock);
    if (count) *count = (uint32_t)n;
    return n ? c->errors : NULL;
}

EXPORT int quitServer(void *p)
{
    otx_client *c = p;
    if (!c) return 0;
    int had = c->sock >= 0 || c->server > 0;
    if (c->sock >= 0) {
        shutdown(c->sock, SHUT_RDWR);
        close(c->sock);
        c->sock = -1;
    }
    if (c->server > 0) {
        kill(c->server, SIGTERM);
        int i;
        for (i = 0; i < 50 && waitpid(c->server, NULL, WNOHANG) == 0; i++) {
            struct timespec ts = { 0, 100000000L };
            nanosleep(&ts, NULL);
        }
        if (i == 50) {
            kill(c->server, SIGKILL);
            waitpid(c->server, NULL, 0);
        }
        c->server = -1;
    }
    if (!had) set_error(c, "The OTX server is not ready.", "Der OTX-Server ist nicht bereit.");
    return had;
}

/* Waits for a server started here to end; for one started elsewhere, until it closes the
 * connection (at most 10 s). */
EXPORT void waitForFinish(void *p)
{
    otx_client *c = p;
    if (!c) return;
    if (c->server > 0) {
        waitpid(c->server, NULL, 0);
        c->server = -1;
        return;
    }
    if (c->sock >= 0) {
        char buf[256];
        struct pollfd pfd = { c->sock, POLLIN, 0 };
        for (int i = 0; i < 100; i++) {
            if (poll(&pfd, 1, 100) == 1 && recv(c->sock, buf, sizeof buf, 0) <= 0) break;
        }
    }
}

EXPORT const char *getLastErrorMsg(void *p)
{
    otx_client *c = p;
    return c ? c->last_error : "";
}
