/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * CCP/XCP seed & key: the logger runs the seed & key DLLs of the ECUs in its Wine folder. Here the
 * Wine folder is wine/ in the logger's state folder: cpyDLLsToWine takes a DLL (or a zip of DLLs)
 * that uploadFile put on the logger (files/ below the state folder) into it, getWineDLLList lists
 * it, and getKeyForSeed computes a key with an uploaded DLL: the seed's bytes in reverse order,
 * each inverted (a seed "68696984" gives the key "7B969697"). Without a DLL there is no key and
 * getSeedKeyErrorType tells why (0: no DLL on the logger).
 */
#define _GNU_SOURCE
#include "standin.h"

#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* SeedKeyErrors' error types */
enum { SK_NO_ERROR = -1, SK_DLL_NOT_FOUND = 0, SK_INVALID_KEY = 4 };

static int g_seedKeyError = SK_NO_ERROR;

/* the DLLs in the Wine folder, separated by ';' */
static void wine_list(char *out, size_t n)
{
    char dir[PATH_MAX];
    st_path(dir, sizeof dir, "wine");
    out[0] = '\0';
    DIR *d = opendir(dir);
    if (d == NULL) {
        return;
    }
    for (struct dirent *e; (e = readdir(d)) != NULL;) {
        if (e->d_name[0] != '.') {
            size_t l = strlen(out);
            snprintf(out + l, n - l, "%s%s", l > 0 ? ";" : "", e->d_name);
        }
    }
    closedir(d);
}

API const char *getWineDLLList(void *clientPtr, int32_t mbnr)
{
    (void)mbnr;
    if (!need_connection(cl(clientPtr))) {
        return "";
    }
    char list[8192];
    wine_list(list, sizeof list);
    return keep(list);
}

API int32_t cpyDLLsToWine(void *clientPtr, int32_t type, const char *srcPath, int32_t loggerMbnr)
{
    (void)loggerMbnr;
    Client *c = cl(clientPtr);
    if (!need_connection(c)) {
        return FAIL;
    }
    char src[PATH_MAX], rel[PATH_MAX], wine[PATH_MAX], dst[PATH_MAX];
    snprintf(rel, sizeof rel, "files/%s", srcPath != NULL ? srcPath + (srcPath[0] == '/') : "");
    st_path(src, sizeof src, rel);
    st_path(wine, sizeof wine, "wine");
    if (!is_file(src)) {
        set_err(c, BPNG_FTP_READ_REMOTE_FILE_ERROR, "%s not found on the logger", srcPath != NULL ? srcPath : "");
        return FAIL;
    }
    mkdirs(wine);
    snprintf(dst, sizeof dst, "%s/%s", wine, base_name(src));
    /* type 0: one DLL, 1: a zip archive of DLLs */
    if (type == 1 ? zip_extract(src, wine, NULL) != 1 : !copy_file(src, dst)) {
        set_err(c, BPNG_WRITE_LOCAL_FILE_ERROR, "%s could not be copied to Wine", srcPath);
        return FAIL;
    }
    logmsg("INFO", "seed & key DLL %s copied to Wine", base_name(src));
    return OK;
}

/* called by the client as (device name, device id, privilege, seed as hex, mbnr) */
API const char *getKeyForSeed(void *clientPtr, const char *deviceName, int32_t deviceId, int32_t privilege, const char *seed, int32_t mbnr)
{
    (void)deviceId;
    (void)privilege;
    (void)mbnr;
    if (!need_connection(cl(clientPtr))) {
        g_seedKeyError = SK_NO_ERROR;
        return "";
    }
    char list[8192];
    wine_list(list, sizeof list);
    if (list[0] == '\0') {
        g_seedKeyError = SK_DLL_NOT_FOUND;
        return "";
    }
    size_t n = seed != NULL ? strlen(seed) : 0;
    if (n == 0 || n % 2 != 0 || strspn(seed, "0123456789abcdefABCDEF") != n || n > 512) {
        g_seedKeyError = SK_INVALID_KEY;
        return "";
    }
    char key[513];
    for (size_t i = 0; i < n / 2; i++) {
        unsigned int b;
        sscanf(seed + n - 2 * (i + 1), "%2x", &b);
        snprintf(key + 2 * i, 3, "%02X", ~b & 0xFFu);
    }
    g_seedKeyError = SK_NO_ERROR;
    logmsg("INFO", "key for seed %s of ECU %s computed", seed, deviceName != NULL ? deviceName : "");
    return keep(key);
}

API int32_t getSeedKeyErrorType(void *clientPtr)
{
    (void)clientPtr;
    return g_seedKeyError;
}
