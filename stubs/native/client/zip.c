/*
 * Stand-in for the logger's client library (a device), used to run and test the client on one
 * machine.
 *
 * Zip archives as the client hands them over (config packages, offline data sets): stored and
 * deflated entries, optionally with the traditional zip password (asked for through the
 * extraction password callback by the caller).
 * zip_extract returns 1 when done, 0 when the file is no zip, -1 on an error and -2 when an entry
 * is encrypted and the password is missing or wrong. zip_dir (a folder) and zip_texts (texts given
 * by name) write zips of stored entries.
 */
#include "standin.h"

#include <dirent.h>
#include <setjmp.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- crc32 ---- */

static uint32_t crc_table[256];
static pthread_once_t crc_once = PTHREAD_ONCE_INIT;

static void crc_fill(void)
{
    for (uint32_t n = 0; n < 256; n++) {
        uint32_t c = n;
        for (int k = 0; k < 8; k++) {
            c = (c & 1) != 0 ? 0xedb88320u ^ (c >> 1) : c >> 1;
        }
        crc_table[n] = c;
    }
}

static void crc_init(void)
{
    pthread_once(&crc_once, crc_fill);
}

static uint32_t crc_byte(uint32_t crc, uint8_t b)
{
    return crc_table[(crc ^ b) & 0xff] ^ (crc >> 8);
}

uint32_t crc32_of(uint32_t crc, const uint8_t *p, size_t n)
{
    crc_init();
    uint32_t c = crc ^ 0xffffffffu;
    for (size_t i = 0; i < n; i++) {
        c = crc_byte(c, p[i]);
    }
    return c ^ 0xffffffffu;
}

/* ---- inflate (RFC 1951) ---- */

typedef struct {
    const uint8_t *in;
    size_t inlen, inpos;
    uint32_t bitbuf;
    int bitcnt;
    uint8_t *out;
    size_t outlen, outpos;
    jmp_buf fail;
} Inf;

typedef struct { short count[16]; short symbol[288]; } Huff;

static int bits(Inf *s, int need)
{
    uint32_t val = s->bitbuf;
    while (s->bitcnt < need) {
        if (s->inpos == s->inlen) {
            longjmp(s->fail, 1);
        }
        val |= (uint32_t)s->in[s->inpos++] << s->bitcnt;
        s->bitcnt += 8;
    }
    s->bitbuf = val >> need;
    s->bitcnt -= need;
    return (int)(val & ((1u << need) - 1));
}

static void emit(Inf *s, uint8_t b)
{
    if (s->outpos == s->outlen) {
        longjmp(s->fail, 1);
    }
    s->out[s->outpos++] = b;
}

static void stored(Inf *s)
{
    s->bitbuf = 0;
    s->bitcnt = 0;
    if (s->inpos + 4 > s->inlen) {
        longjmp(s->fail, 1);
    }
    unsigned len = s->in[s->inpos] | (unsigned)s->in[s->inpos + 1] << 8;
    unsigned nlen = s->in[s->inpos + 2] | (unsigned)s->in[s->inpos + 3] << 8;
    s->inpos += 4;
    if (len != (~nlen & 0xffff) || s->inpos + len > s->inlen) {
        longjmp(s->fail, 1);
    }
    while (len-- > 0) {
        emit(s, s->in[s->inpos++]);
    }
}

static int decode(Inf *s, const Huff *h)
{
    int code = 0, first = 0, index = 0;
    for (int len = 1; len < 16; len++) {
        code |= bits(s, 1);
        int count = h->count[len];
        if (code - count < first) {
            return h->symbol[index + (code - first)];
        }
        index += count;
        first += count;
        first <<= 1;
        code <<= 1;
    }
    longjmp(s->fail, 1);
}

static void construct(Huff *h, const short *length, int n)
{
    short offs[16];
    memset(h->count, 0, sizeof h->count);
    for (int i = 0; i < n; i++) {
        h->count[length[i]]++;
    }
    offs[1] = 0;
    for (int len = 1; len < 15; len++) {
        offs[len + 1] = (short)(offs[len] + h->count[len]);
    }
    for (int i = 0; i < n; i++) {
        if (length[i] != 0) {
            h->symbol[offs[length[i]]++] = (short)i;
        }
    }
}

static const short lbase[29] = { 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 15, 17, 19, 23, 27, 31, 35, 43, 51, 59,
                                 67, 83, 99, 115, 131, 163, 195, 227, 258 };
static const short lext[29] = { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 0 };
static const short dbase[30] = { 1, 2, 3, 4, 5, 7, 9, 13, 17, 25, 33, 49, 65, 97, 129, 193, 257, 385, 513, 769,
                                 1025, 1537, 2049, 3073, 4097, 6145, 8193, 12289, 16385, 24577 };
static const short dext[30] = { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11,
                                12, 12, 13, 13 };

static void codes(Inf *s, const Huff *lencode, const Huff *distcode)
{
    for (;;) {
        int sym = decode(s, lencode);
        if (sym < 256) {
            emit(s, (uint8_t)sym);
        } else if (sym == 256) {
            return;
        } else {
            sym -= 257;
            if (sym >= 29) {
                longjmp(s->fail, 1);
            }
            int len = lbase[sym] + bits(s, lext[sym]);
            int ds = decode(s, distcode);
            if (ds >= 30) {
                longjmp(s->fail, 1);
            }
            size_t dist = (size_t)(dbase[ds] + bits(s, dext[ds]));
            if (dist > s->outpos) {
                longjmp(s->fail, 1);
            }
            while (len-- > 0) {
                emit(s, s->out[s->outpos - dist]);
            }
        }
    }
}

static void fixed(Inf *s)
{
    static Huff lencode, distcode;
    static int built;
    if (!built) {
        short lengths[288];
        int i = 0;
        for (; i < 144; i++) lengths[i] = 8;
        for (; i < 256; i++) lengths[i] = 9;
        for (; i < 280; i++) lengths[i] = 7;
        for (; i < 288; i++) lengths[i] = 8;
        construct(&lencode, lengths, 288);
        for (i = 0; i < 30; i++) lengths[i] = 5;
        construct(&distcode, lengths, 30);
        built = 1;
    }
    codes(s, &lencode, &distcode);
}

static void dynamic(Inf *s)
{
    static const short order[19] = { 16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15 };
    short lengths[320];
    Huff lencode, distcode;
    int nlen = bits(s, 5) + 257, ndist = bits(s, 5) + 1, ncode = bits(s, 4) + 4;
    if (nlen > 286 || ndist > 30) {
        longjmp(s->fail, 1);
    }
    int i = 0;
    for (; i < ncode; i++) lengths[order[i]] = (short)bits(s, 3);
    for (; i < 19; i++) lengths[order[i]] = 0;
    construct(&lencode, lengths, 19);
    i = 0;
    while (i < nlen + ndist) {
        int sym = decode(s, &lencode), len = 0, rep;
        if (sym < 16) {
            lengths[i++] = (short)sym;
            continue;
        }
        if (sym == 16) {
            if (i == 0) {
                longjmp(s->fail, 1);
            }
            len = lengths[i - 1];
            rep = 3 + bits(s, 2);
        } else if (sym == 17) {
            rep = 3 + bits(s, 3);
        } else {
            rep = 11 + bits(s, 7);
        }
        if (i + rep > nlen + ndist) {
            longjmp(s->fail, 1);
        }
        while (rep-- > 0) lengths[i++] = (short)len;
    }
    construct(&lencode, lengths, nlen);
    construct(&distcode, lengths + nlen, ndist);
    codes(s, &lencode, &distcode);
}

static int inflate_buf(const uint8_t *in, size_t inlen, uint8_t *out, size_t outlen)
{
    Inf s;
    memset(&s, 0, sizeof s);
    s.in = in;
    s.inlen = inlen;
    s.out = out;
    s.outlen = outlen;
    if (setjmp(s.fail) != 0) {
        return 0;
    }
    int last;
    do {
        last = bits(&s, 1);
        int type = bits(&s, 2);
        if (type == 0) {
            stored(&s);
        } else if (type == 1) {
            fixed(&s);
        } else if (type == 2) {
            dynamic(&s);
        } else {
            return 0;
        }
    } while (!last);
    return s.outpos == outlen;
}

/* ---- traditional zip encryption ---- */

typedef struct { uint32_t k0, k1, k2; } Keys;

static void keys_update(Keys *k, uint8_t c)
{
    k->k0 = crc_byte(k->k0, c);
    k->k1 = (k->k1 + (k->k0 & 0xff)) * 134775813u + 1;
    k->k2 = crc_byte(k->k2, (uint8_t)(k->k1 >> 24));
}

static uint8_t keys_byte(const Keys *k)
{
    unsigned t = (k->k2 | 2) & 0xffff;
    return (uint8_t)((t * (t ^ 1)) >> 8);
}

/* ---- archive ---- */

static unsigned rd16(const uint8_t *p)
{
    return p[0] | (unsigned)p[1] << 8;
}

static uint32_t rd32(const uint8_t *p)
{
    return p[0] | (uint32_t)p[1] << 8 | (uint32_t)p[2] << 16 | (uint32_t)p[3] << 24;
}

static uint8_t *load(const char *path, size_t *n)
{
    FILE *f = fopen(path, "rb");
    if (f == NULL) {
        return NULL;
    }
    fseek(f, 0, SEEK_END);
    long len = ftell(f);
    fseek(f, 0, SEEK_SET);
    uint8_t *d = len > 0 ? malloc((size_t)len) : NULL;
    if (d != NULL && fread(d, 1, (size_t)len, f) != (size_t)len) {
        free(d);
        d = NULL;
    }
    fclose(f);
    *n = d != NULL ? (size_t)len : 0;
    return d;
}

static long find_end(const uint8_t *d, size_t n)
{
    if (n < 22 || rd32(d) != 0x04034b50u) {
        return -1;
    }
    for (long i = (long)n - 22; i >= 0 && (size_t)i + 65557 >= n; i--) {
        if (rd32(d + i) == 0x06054b50u) {
            return i;
        }
    }
    return -1;
}

int zip_is_encrypted(const char *zipPath)
{
    size_t n;
    uint8_t *d = load(zipPath, &n);
    long end = d != NULL ? find_end(d, n) : -1;
    int enc = 0;
    if (end >= 0) {
        size_t p = rd32(d + end + 16);
        for (unsigned i = 0, cnt = rd16(d + end + 10); i < cnt && p + 46 <= n && rd32(d + p) == 0x02014b50u; i++) {
            enc |= (rd16(d + p + 8) & 1) != 0;
            p += 46 + rd16(d + p + 28) + rd16(d + p + 30) + rd16(d + p + 32);
        }
    }
    free(d);
    return enc;
}

int zip_extract(const char *zipPath, const char *targetDir, const char *password)
{
    crc_init();
    size_t n;
    uint8_t *d = load(zipPath, &n);
    if (d == NULL) {
        return 0;
    }
    long end = find_end(d, n);
    if (end < 0) {
        free(d);
        return 0;
    }
    int rc = 1;
    size_t p = rd32(d + end + 16);
    unsigned cnt = rd16(d + end + 10);
    for (unsigned i = 0; i < cnt && rc == 1; i++) {
        if (p + 46 > n || rd32(d + p) != 0x02014b50u) {
            rc = -1;
            break;
        }
        unsigned flags = rd16(d + p + 8), method = rd16(d + p + 10), mtime = rd16(d + p + 12);
        uint32_t crc = rd32(d + p + 16);
        size_t csize = rd32(d + p + 20), usize = rd32(d + p + 24);
        unsigned nl = rd16(d + p + 28);
        size_t lh = rd32(d + p + 42);
        char name[1024];
        snprintf(name, sizeof name, "%.*s", (int)(nl < sizeof name - 1 ? nl : sizeof name - 1), (const char *)d + p + 46);
        p += 46 + nl + rd16(d + p + 30) + rd16(d + p + 32);
        if (strstr(name, "..") != NULL || name[0] == '/') {
            continue;
        }
        char out[PATH_MAX];
        snprintf(out, sizeof out, "%s/%s", targetDir, name);
        if (nl > 0 && name[nl - 1] == '/') {
            mkdirs(out);
            continue;
        }
        if (lh + 30 > n || rd32(d + lh) != 0x04034b50u) {
            rc = -1;
            break;
        }
        size_t data = lh + 30 + rd16(d + lh + 26) + rd16(d + lh + 28);
        if (data + csize > n) {
            rc = -1;
            break;
        }
        uint8_t *src = d + data;
        uint8_t *plain = NULL;
        if ((flags & 1) != 0) {
            if (password == NULL || csize < 12) {
                rc = -2;
                break;
            }
            Keys k = { 305419896u, 591751049u, 878082192u };
            for (const char *pw = password; *pw != '\0'; pw++) {
                keys_update(&k, (uint8_t)*pw);
            }
            plain = malloc(csize);
            for (size_t j = 0; plain != NULL && j < csize; j++) {
                uint8_t c = src[j] ^ keys_byte(&k);
                keys_update(&k, c);
                plain[j] = c;
            }
            uint8_t check = (flags & 8) != 0 ? (uint8_t)(mtime >> 8) : (uint8_t)(crc >> 24);
            if (plain == NULL || plain[11] != check) {
                free(plain);
                rc = -2;
                break;
            }
            src = plain + 12;
            csize -= 12;
        }
        uint8_t *buf = malloc(usize > 0 ? usize : 1);
        int ok = buf != NULL;
        if (ok && method == 0) {
            ok = csize == usize;
            if (ok) {
                memcpy(buf, src, usize);
            }
        } else if (ok && method == 8) {
            ok = inflate_buf(src, csize, buf, usize);
        } else {
            ok = 0;
        }
        if (ok && crc32_of(0, buf, usize) != crc) {
            ok = 0;
            if ((flags & 1) != 0) {
                rc = -2;     /* a wrong password can pass the check byte */
            }
        }
        if (ok) {
            char dir[PATH_MAX];
            snprintf(dir, sizeof dir, "%s", out);
            char *slash = strrchr(dir, '/');
            if (slash != NULL) {
                *slash = '\0';
                mkdirs(dir);
            }
            FILE *f = fopen(out, "wb");
            ok = f != NULL && fwrite(buf, 1, usize, f) == usize;
            if (f != NULL && fclose(f) != 0) {
                ok = 0;
            }
        }
        if (!ok && rc == 1) {
            rc = -1;
        }
        free(buf);
        free(plain);
    }
    free(d);
    return rc;
}

/* ---- writing: a zip of stored entries (folders as their own entries) ---- */

typedef struct { char name[PATH_MAX]; uint32_t crc, size, off; } ZEntry;
typedef struct { FILE *f; ZEntry *e; int n; int ok; char tmp[PATH_MAX]; } Zip;

static void le(FILE *f, uint32_t v, int bytes)
{
    for (int i = 0; i < bytes; i++) {
        fputc((int)((v >> (8 * i)) & 0xff), f);
    }
}

/* local header and data of one entry; data NULL for a folder */
static void zip_put(Zip *z, const char *name, const unsigned char *data, size_t n)
{
    ZEntry *e = realloc(z->e, (size_t)(z->n + 1) * sizeof *z->e);
    if (e == NULL) {
        z->ok = 0;
        return;
    }
    z->e = e;
    ZEntry *x = &z->e[z->n++];
    snprintf(x->name, sizeof x->name, "%s", name);
    x->crc = crc32_of(0, data, n);
    x->size = (uint32_t)n;
    x->off = (uint32_t)ftell(z->f);
    le(z->f, 0x04034b50u, 4); le(z->f, 10, 2); le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, 0x21, 2);
    le(z->f, x->crc, 4); le(z->f, x->size, 4); le(z->f, x->size, 4); le(z->f, (uint32_t)strlen(name), 2); le(z->f, 0, 2);
    fputs(name, z->f);
    if (n > 0 && fwrite(data, 1, n, z->f) != n) {
        z->ok = 0;
    }
}

static void zip_tree(Zip *z, const char *dir, const char *rel)
{
    DIR *d = opendir(dir);
    if (d == NULL) {
        z->ok = 0;
        return;
    }
    struct dirent *e;
    while ((e = readdir(d)) != NULL) {
        if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0) {
            continue;
        }
        char p[PATH_MAX], name[PATH_MAX];
        snprintf(p, sizeof p, "%s/%s", dir, e->d_name);
        snprintf(name, sizeof name, "%s%s", rel, e->d_name);
        if (is_dir(p)) {
            strncat(name, "/", sizeof name - strlen(name) - 1);
            zip_put(z, name, NULL, 0);
            zip_tree(z, p, name);
            continue;
        }
        long long size = file_size(p);
        unsigned char *data = malloc(size > 0 ? (size_t)size : 1);
        FILE *f = fopen(p, "rb");
        if (data == NULL || f == NULL || (size > 0 && fread(data, 1, (size_t)size, f) != (size_t)size)) {
            z->ok = 0;
        } else {
            zip_put(z, name, data, (size_t)size);
        }
        if (f != NULL) {
            fclose(f);
        }
        free(data);
    }
    closedir(d);
}

/* the entries go into <zipPath>.part, which zip_end completes and renames */
static int zip_begin(Zip *z, const char *zipPath)
{
    snprintf(z->tmp, sizeof z->tmp, "%s.part", zipPath);
    z->f = fopen(z->tmp, "wb");
    z->e = NULL;
    z->n = 0;
    z->ok = 1;
    return z->f != NULL;
}

static int zip_end(Zip *z, const char *zipPath)
{
    uint32_t cd = (uint32_t)ftell(z->f);
    for (int i = 0; i < z->n; i++) {
        ZEntry *x = &z->e[i];
        le(z->f, 0x02014b50u, 4); le(z->f, 20, 2); le(z->f, 10, 2); le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, 0x21, 2);
        le(z->f, x->crc, 4); le(z->f, x->size, 4); le(z->f, x->size, 4); le(z->f, (uint32_t)strlen(x->name), 2);
        le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, 0, 4); le(z->f, x->off, 4);
        fputs(x->name, z->f);
    }
    uint32_t end = (uint32_t)ftell(z->f);
    le(z->f, 0x06054b50u, 4); le(z->f, 0, 2); le(z->f, 0, 2); le(z->f, (uint32_t)z->n, 2); le(z->f, (uint32_t)z->n, 2);
    le(z->f, end - cd, 4); le(z->f, cd, 4); le(z->f, 0, 2);
    free(z->e);
    int ok = (fclose(z->f) == 0) & z->ok;
    return ok && rename(z->tmp, zipPath) == 0;
}

int zip_dir(const char *dir, const char *zipPath)
{
    Zip z;
    if (!zip_begin(&z, zipPath)) {
        return 0;
    }
    zip_tree(&z, dir, "");
    return zip_end(&z, zipPath);
}

int zip_texts(const char *zipPath, int n, const char *const *names, const char *const *texts)
{
    Zip z;
    if (!zip_begin(&z, zipPath)) {
        return 0;
    }
    for (int i = 0; i < n; i++) {
        zip_put(&z, names[i], (const unsigned char *)texts[i], strlen(texts[i]));
    }
    return zip_end(&z, zipPath);
}
