/*
 * Stand-in for the UnionPay terminal library umsDevTool_sp30.dll (umsTraditionalPay), built as
 * "libD:\ZJUNION\umsDevTool_sp30.dll.so", the name JNA looks for on Linux for that path. The
 * request starts with the amount ("1.23|..."): above zero it is approved ("00"), otherwise refused
 * ("01"). The reply, in GBK as the terminal writes it:
 * code|message|cardType|transType|amount in cents (12 digits). Returns 0 when approved.
 */
#include <stdio.h>
#include <stdlib.h>

int umsTraditionalPay(const char *cardType, const char *transType, const char *request,
                      char *response) {
    char *end;
    double amount = strtod(request, &end);
    int ok = end != request && (*end == '|' || *end == 0) && amount > 0;
    /* 交易成功 / 金额无效 in GBK */
    snprintf(response, 2048, "%s|%s|%s|%s|%012.0f", ok ? "00" : "01",
             ok ? "\xbd\xbb\xd2\xd7\xb3\xc9\xb9\xa6" : "\xbd\xf0\xb6\xee\xce\xde\xd0\xa7",
             cardType, transType, ok ? amount * 100 : 0);
    return !ok;
}
