/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * Signal filtering of an offline set (filterSignals): the client's offline set (a folder or zip,
 * opened by initialize) is copied to <target>/<name of the set> with only the messages the filter
 * config selects in its blocks (data/.../block_N.tmt, the TMT text of traceviewer.c); rdb,
 * config and abstract.txt are copied as they are.
 * The filter config is a config package (zip or folder, etc/ComplexFilter.xml) or a
 * ComplexFilter.xml. Supported rule, plain: a message is kept when an active <Filter>
 * (<filterIsActive>true</filterIsActive>) holds an <item bus="B" .../> whose B names the
 * message's bus (CAN, LIN, FlexRay, Ethernet, Serial; case ignored). Signal numbers, events,
 * pre/post times, sample rates and formats are not evaluated. No active filter item: an error.
 */
#define _GNU_SOURCE
#include "standin.h"

#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define NB 16

/* the buses of the active filters' items; their number */
static int filter_buses(const char *xml, char bus[NB][32])
{
    int n = 0;
    for (const char *f = strstr(xml, "<Filter>"); f != NULL; f = strstr(f + 1, "<Filter>")) {
        const char *end = strstr(f, "</Filter>");
        const char *act = strstr(f, "<filterIsActive>true</filterIsActive>");
        if (end == NULL || act == NULL || act > end) {
            continue;
        }
        for (const char *i = strstr(f, "<item"); i != NULL && i < end && n < NB; i = strstr(i + 1, "<item")) {
            const char *b = strstr(i, "bus=\"");
            if (b != NULL && b < end && sscanf(b + 5, "%31[^\"]", bus[n]) == 1) {
                n++;
            }
        }
    }
    return n;
}

static int kept(const char *line, char bus[NB][32], int nb)
{
    long long t;
    char name[32];
    int ch;
    if (sscanf(line, "%lld %31s %d", &t, name, &ch) < 3) {
        return 1;       /* header and comment lines */
    }
    for (int i = 0; i < nb; i++) {
        if (strcasecmp(bus[i], name) == 0) {
            return 1;
        }
    }
    return 0;
}

/* filters the block files of a folder and its subfolders in place; 0 when stopped */
static int filter_dir(Client *c, const char *dir, char bus[NB][32], int nb, int *done)
{
    DIR *d = opendir(dir);
    struct dirent *e;
    int go = 1;
    while (go && d != NULL && (e = readdir(d)) != NULL) {
        char p[PATH_MAX];
        size_t len = strlen(e->d_name);
        snprintf(p, sizeof p, "%s/%s", dir, e->d_name);
        if (e->d_name[0] == '.') {
            continue;
        }
        if (is_dir(p)) {
            go = filter_dir(c, p, bus, nb, done);
            continue;
        }
        if (len < 4 || strcmp(e->d_name + len - 4, ".tmt") != 0) {
            continue;
        }
        char *text = read_text(p), *out = NULL, *save = NULL;
        size_t olen = 0;
        FILE *m = open_memstream(&out, &olen);
        for (char *l = text != NULL ? strtok_r(text, "\n", &save) : NULL; l != NULL; l = strtok_r(NULL, "\n", &save)) {
            if (kept(l, bus, nb)) {
                fprintf(m, "%s\n", l);
            }
        }
        fclose(m);
        write_text(p, out);
        free(out);
        free(text);
        ++*done;
        go = cb_conversion(c, *done < 99 ? *done : 99, keepf("%s filtered", e->d_name));
    }
    if (d != NULL) {
        closedir(d);
    }
    return go;
}

API int32_t filterSignals(void *clientPtr, const char *sProperties, const char *sSource)
{
    Client *c = cl(clientPtr);
    char cfg[PATH_MAX], p[PATH_MAX], src[PATH_MAX], out[PATH_MAX], bus[NB][32];
    if (c == NULL || !c->initialised || c->rdbPath[0] == '\0') {
        set_err(c, BPNG_INVALID_OFFLINE_SET, "no offline data set opened");
        return FAIL;
    }
    if (sProperties == NULL || sSource == NULL || sSource[0] == '\0') {
        set_err(c, BPNG_LOCAL_PATH_NOT_FOUND, "no filter config or target folder");
        return FAIL;
    }
    size_t len = strlen(sProperties);
    snprintf(cfg, sizeof cfg, "%s", sProperties);
    if (is_file(sProperties) && !(len > 4 && strcasecmp(sProperties + len - 4, ".xml") == 0)) {
        snprintf(cfg, sizeof cfg, "%s/filterconfig", c->workDir);
        rm_tree(cfg);
        mkdirs(cfg);
        if (zip_extract(sProperties, cfg, NULL) != 1) {
            set_err(c, BPNG_READ_LOCAL_FILE_ERROR, "%s is not a readable filter config", sProperties);
            return FAIL;
        }
    }
    if (is_dir(cfg)) {
        snprintf(p, sizeof p, "%s/etc/ComplexFilter.xml", cfg);
        if (!is_file(p)) {
            snprintf(p, sizeof p, "%s/ComplexFilter.xml", cfg);
        }
    } else {
        snprintf(p, sizeof p, "%s", cfg);
    }
    char *xml = read_text(p);
    int nb = xml != NULL ? filter_buses(xml, bus) : 0;
    free(xml);
    if (nb == 0) {
        set_err(c, BPNG_PARAMETER_MISMATCH, "%s holds no active filter item", p);
        return FAIL;
    }
    /* the set's folder: <dir>/rdb/rdb.sqlite */
    snprintf(src, sizeof src, "%s", c->rdbPath);
    for (int k = 0; k < 2; k++) {
        *strrchr(src, '/') = '\0';
    }
    snprintf(p, sizeof p, "%s", c->offlinePath);
    if (is_file(p) && strrchr(p, '.') != NULL) {
        *strrchr(p, '.') = '\0';
    }
    snprintf(out, sizeof out, "%s/%s", sSource, base_name(p));
    snprintf(p, sizeof p, "%s/rdb/rdb.sqlite", out);
    if (is_file(p) && cb_overwrite(c, out) == -1) {
        set_err(c, BPNG_DIR_EXISTS_ERROR, "%s already holds a data set", out);
        return FAIL;
    }
    rm_tree(out);
    if (!mkdirs(out) || !copy_tree(src, out)) {
        set_err(c, BPNG_FAILED_TO_CREATE_LOCAL_FILE_OR_DIRECTORY, "%s could not be written", out);
        return FAIL;
    }
    cb_status(c, "filtering");
    int done = 0;
    snprintf(p, sizeof p, "%s/data", out);
    if (!filter_dir(c, p, bus, nb, &done)) {
        set_err(c, BPNG_USER_CANCELLED, "filtering canceled");
        return FAIL;
    }
    clear_err(c);
    return OK;
}
