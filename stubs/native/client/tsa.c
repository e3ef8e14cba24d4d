/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * TSA on the logger: a source package (a zip of C/C++ sources, optionally with a "Manifest" of
 * key=value lines: name, version, minFWVersion, architecture) is sent to the logger and compiled
 * there into its TSA development package, which can then be started and stopped. The stand-in
 * keeps it in <state folder>/tsa:
 *   source/        the last package sent, extracted
 *   tsadevel.zip   the development package: "tsadevel/tsadevel" (the built module) and
 *                  "tsadevel/Manifest" (the package's manifest, missing keys filled in)
 *   program.txt    what the module prints when it runs
 *   running        name and start time while the module runs
 *   log.txt        the log of the last start or stop
 * "Compiling" checks the sources: a package without a .c/.cpp/.cc file, or a source with an
 * "#error" line, fails ("E:" lines); "#warning" lines give "W:" lines. The built module is one
 * line naming the module and the size and CRC-32 of its sources; running it prints the string
 * literals of the sources' printf/puts calls, in order.
 */
#define _GNU_SOURCE
#include "standin.h"

#include <dirent.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>

/* ---- compiling ---- */

typedef struct {
    char *log;                  /* C, W, E and L lines */
    char *program;              /* what the module prints */
    int sources, errors;
    uint32_t crc;
    long long bytes;
} Build;

static void add(char **text, const char *fmt, ...) __attribute__((format(printf, 2, 3)));

static void add(char **text, const char *fmt, ...)
{
    char *line = NULL, *joined = NULL;
    va_list ap;
    va_start(ap, fmt);
    if (vasprintf(&line, fmt, ap) < 0) {
        line = NULL;
    }
    va_end(ap);
    if (line != NULL && asprintf(&joined, "%s%s", *text != NULL ? *text : "", line) >= 0) {
        free(*text);
        *text = joined;
    }
    free(line);
}

/* the string literal starting at p (after the quote), unescaped */
static void literal(const char *p, char *out, size_t n)
{
    size_t k = 0;
    for (; *p != '\0' && *p != '"' && k + 1 < n; p++) {
        if (*p == '\\' && p[1] != '\0') {
            p++;
            out[k++] = *p == 'n' ? '\n' : *p == 't' ? '\t' : *p;
        } else {
            out[k++] = *p;
        }
    }
    out[k] = '\0';
}

/* what a source line prints: the string literals of its printf and puts calls */
static void program_output(Build *b, const char *line)
{
    for (const char *p = line; *p != '\0'; p++) {
        int puts_call = strncmp(p, "puts(\"", 6) == 0;
        if (puts_call || strncmp(p, "printf(\"", 8) == 0) {
            char out[512];
            p = strchr(p, '"') + 1;
            literal(p, out, sizeof out);
            add(&b->program, "%s%s", out, puts_call ? "\n" : "");
            while (*p != '\0' && *p != '"') {
                p += *p == '\\' && p[1] != '\0' ? 2 : 1;
            }
            if (*p == '\0') {
                break;
            }
        }
    }
}

static void compile_source(Build *b, const char *path, const char *name)
{
    char *text = read_text(path);
    if (text == NULL) {
        add(&b->log, "E: %s: cannot be read\n", name);
        b->errors++;
        return;
    }
    b->sources++;
    b->bytes += (long long)strlen(text);
    b->crc = crc32_of(b->crc, (const uint8_t *)text, strlen(text));
    add(&b->log, "C: compiling %s\n", name);
    int nr = 1;
    for (char *line = text; *line != '\0'; nr++) {
        char *eol = strchr(line, '\n');
        if (eol != NULL) {
            *eol = '\0';
        }
        char *d = line + strspn(line, " \t");
        if (strncmp(d, "#error", 6) == 0) {
            add(&b->log, "E: %s:%d: error: %s\n", name, nr, d + 6 + strspn(d + 6, " \t"));
            b->errors++;
        } else if (strncmp(d, "#warning", 8) == 0) {
            add(&b->log, "W: %s:%d: warning: %s\n", name, nr, d + 8 + strspn(d + 8, " \t"));
        }
        program_output(b, line);
        line = eol != NULL ? eol + 1 : line + strlen(line);
    }
    free(text);
}

static int is_source(const char *name)
{
    const char *dot = strrchr(name, '.');
    return dot != NULL && (strcasecmp(dot, ".c") == 0 || strcasecmp(dot, ".cpp") == 0 || strcasecmp(dot, ".cc") == 0);
}

static void compile_dir(Build *b, const char *dir, const char *rel)
{
    struct dirent **list;
    int n = scandir(dir, &list, NULL, alphasort);
    for (int i = 0; i < n; i++) {
        char path[PATH_MAX], name[PATH_MAX];
        if (list[i]->d_name[0] != '.') {
            snprintf(path, sizeof path, "%s/%s", dir, list[i]->d_name);
            snprintf(name, sizeof name, "%s%s", rel, list[i]->d_name);
            if (is_dir(path)) {
                strncat(name, "/", sizeof name - strlen(name) - 1);
                compile_dir(b, path, name);
            } else if (is_source(name)) {
                compile_source(b, path, name);
            }
        }
        free(list[i]);
    }
    free(n >= 0 ? list : NULL);
}

/* a manifest value of the package's "Manifest", or the default */
static void manifest_value(const char *manifest, const char *key, const char *def, char *out, size_t n)
{
    snprintf(out, n, "%s", def);
    size_t kl = strlen(key);
    for (const char *p = manifest; p != NULL && *p != '\0'; p = strchr(p, '\n') != NULL ? strchr(p, '\n') + 1 : NULL) {
        p += strspn(p, " \t");
        if (strncmp(p, key, kl) == 0 && p[kl + strspn(p + kl, " \t")] == '=') {
            const char *v = p + kl + strspn(p + kl, " \t") + 1;
            v += strspn(v, " \t");
            snprintf(out, n, "%.*s", (int)strcspn(v, "\r\n"), v);
        }
    }
}

/* the log lines of a successful compile; CTP_NOT_CONNECTED, CTP_SEND_FAIL or CTP_COMPILE_FAIL */
API const char *compileTSAPackage(void *clientPtr, const char *sourcePath)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return keep("CTP_NOT_CONNECTED");
    }
    char src[PATH_MAX], p[PATH_MAX];
    st_path(src, sizeof src, "tsa/source");
    rm_tree(src);
    mkdirs(src);
    if (sourcePath == NULL || zip_extract(sourcePath, src, NULL) != 1) {
        set_err(c, BPNG_FTP_WRITE_REMOTE_FILE_ERROR, "the TSA package %s could not be sent", sourcePath != NULL ? sourcePath : "");
        return keep("CTP_SEND_FAIL");
    }
    Build b = { NULL, NULL, 0, 0, 0, 0 };
    compile_dir(&b, src, "");
    if (b.sources == 0) {
        add(&b.log, "E: no source file (.c, .cpp, .cc) in the package\n");
        b.errors++;
    }
    if (b.errors > 0) {
        set_err(c, BPNG_UNSPECIFIED_ERROR, "%s", b.log);
        logmsg("[INFO]", "TSA: compiling %s failed", sourcePath);
        free(b.log);
        free(b.program);
        return keep("CTP_COMPILE_FAIL");
    }
    snprintf(p, sizeof p, "%s/Manifest", src);
    char *pkg = read_text(p);
    char name[128], version[64], minFw[64], arch[32], fw[64], def[128];
    st_get("fwVersion", "", fw, sizeof fw);
    snprintf(def, sizeof def, "%.*s", (int)(strcspn(base_name(sourcePath), ".")), base_name(sourcePath));
    manifest_value(pkg, "name", def, name, sizeof name);
    manifest_value(pkg, "version", "1.0", version, sizeof version);
    manifest_value(pkg, "minFWVersion", fw, minFw, sizeof minFw);
    manifest_value(pkg, "architecture", "i586", arch, sizeof arch);
    free(pkg);
    char *binary = NULL, *manifest = NULL;
    add(&binary, "TSA module %s %s: %d sources, %lld bytes, CRC-32 %08X", name, version, b.sources, b.bytes, b.crc);
    add(&manifest, "; built on the logger %s\nname=%s\nversion=%s\nminFWVersion=%s\narchitecture=%s\n",
        logger_ip(), name, version, minFw, arch);
    const char *names[] = { "tsadevel/tsadevel", "tsadevel/Manifest" };
    const char *texts[] = { binary, manifest };
    st_path(p, sizeof p, "tsa/tsadevel.zip");
    int ok = binary != NULL && manifest != NULL && zip_texts(p, 2, names, texts);
    st_path(p, sizeof p, "tsa/program.txt");
    ok = ok && write_text(p, b.program != NULL ? b.program : "");
    add(&b.log, "L: linking tsadevel/tsadevel (%s %s)\n", name, version);
    const char *r = keep(ok ? b.log : "CTP_COMPILE_FAIL");
    if (!ok) {
        set_err(c, BPNG_WRITE_LOCAL_FILE_ERROR, "the TSA module could not be written on the logger");
    }
    logmsg("[INFO]", "TSA: %s compiled into %s %s", sourcePath, name, version);
    free(binary);
    free(manifest);
    free(b.log);
    free(b.program);
    return r;
}

/* a local copy of the logger's TSA development package; "" when it has none */
API const char *getTSAPackage(void *clientPtr)
{
    Client *c = cl(clientPtr);
    char src[PATH_MAX], dst[PATH_MAX];
    st_path(src, sizeof src, "tsa/tsadevel.zip");
    if (!need_connection(c) || !is_file(src)) {
        if (c != NULL && c->connected) {
            set_err(c, BPNG_FTP_READ_REMOTE_FILE_ERROR, "the logger holds no TSA package");
        }
        return keep("");
    }
    mkdirs(c->workDir);
    snprintf(dst, sizeof dst, "%s/tsadevel.zip", c->workDir);
    return keep(copy_file(src, dst) ? dst : "");
}

static void time_text(char *out, size_t n)
{
    time_t t = (time_t)(logger_time_us() / 1000000);
    struct tm tmv;
    gmtime_r(&t, &tmv);
    strftime(out, n, "%Y-%m-%d %H:%M:%S", &tmv);
}

/* start (mbnr != 0) or stop the compiled module; the log of it replaces the last one */
API int32_t startStopTSAPackage(void *clientPtr, int32_t mbnr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    char pkg[PATH_MAX], run[PATH_MAX], log[PATH_MAX], prog[PATH_MAX], now[32];
    st_path(pkg, sizeof pkg, "tsa/tsadevel.zip");
    st_path(run, sizeof run, "tsa/running");
    st_path(log, sizeof log, "tsa/log.txt");
    st_path(prog, sizeof prog, "tsa/program.txt");
    time_text(now, sizeof now);
    char *running = read_text(run);
    char *text = NULL;
    int ok = 0;
    if (mbnr != 0 && running != NULL) {
        set_err(c, BPNG_UNSPECIFIED_ERROR, "a TSA module is running already");
    } else if (mbnr != 0 && !is_file(pkg)) {
        set_err(c, BPNG_UNSPECIFIED_ERROR, "the logger holds no compiled TSA module");
    } else if (mbnr == 0 && running == NULL) {
        set_err(c, BPNG_UNSPECIFIED_ERROR, "no TSA module is running");
    } else if (mbnr != 0) {
        char *program = read_text(prog);
        add(&text, "%s TSA module started\n%s", now, program != NULL ? program : "");
        free(program);
        ok = write_text(run, now) && write_text(log, text);
    } else {
        add(&text, "%s TSA module stopped (running since %s)\n", now, running);
        ok = remove(run) == 0 && write_text(log, text);
    }
    logmsg("[INFO]", "TSA: %s %s", mbnr != 0 ? "start" : "stop", ok ? "done" : c->errMsg);
    free(running);
    free(text);
    return ok ? OK : FAIL;
}

/* the log of the last start or stop; GLTLO_NOT_CONNECTED, GLTLO_FAILED when there is none */
API const char *getLastTSALogOutput(void *clientPtr)
{
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return keep("GLTLO_NOT_CONNECTED");
    }
    char log[PATH_MAX];
    st_path(log, sizeof log, "tsa/log.txt");
    char *text = read_text(log);
    const char *r = keep(text != NULL ? text : "GLTLO_FAILED");
    free(text);
    return r;
}
