/*
 * Stand-in for the card readers' native libraries: RFICM100 (libRFICM100.so) and, built with
 * -DHK718, the HK718 (libHK718.so). The reader holds the card written in the file named by the
 * environment variable EPB_CARD_FILE (default data/card.txt), one line "CODE POSITION"; the
 * position is as RFICM100_CheckCardPosition reports it: 0, 1, 3, 4 inside, 2 at the read (RF)
 * position, 5 no card, 6 out of place. No file means no card. Functions return 1 for success.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define READ_POS 2
#define NO_CARD 5

static int opened;

static const char *card_file(void) {
    const char *name = getenv("EPB_CARD_FILE");
    return name && *name ? name : "data/card.txt";
}

/* The position of the card held (NO_CARD when none); its code goes into code. */
static int load(char *code) {
    int pos = NO_CARD;
    FILE *f = fopen(card_file(), "r");
    code[0] = 0;
    if (f) {
        if (fscanf(f, "%63s %d", code, &pos) != 2) pos = NO_CARD;
        fclose(f);
    }
    return pos;
}

static int store(const char *code, int pos) {
    FILE *f = fopen(card_file(), "w");
    if (!f) return 0;
    fprintf(f, "%s %d\n", code, pos);
    return fclose(f) == 0;
}

int RF_Open(int port) {
    opened = port > 0;
    return opened;
}

int RF_Close(void) {
    int was = opened;
    opened = 0;
    return was;
}

/* A card is present when it lies at the read position; its code goes into card. */
int RF_CardPresent(char *card) {
    char code[64];
    if (load(code) != READ_POS) return 0;
    strcpy(card, code);
    return 1;
}

/* The motor commands need the port opened by RF_Open. */
int RFICM100_CheckCardPosition(int *position) {
    char code[64];
    if (!opened) return 0;
    *position = load(code);
    return 1;
}

int RFICM100_CardMoveToRficPos(void) {
    char code[64];
    int pos = load(code);
    return opened && pos >= 0 && pos <= 4 && store(code, READ_POS);
}

/* Gives the card back: the reader then holds none. */
int RFICM100_CardExitRficPos(void) {
    char code[64];
    int pos = load(code);
    return opened && pos >= 0 && pos <= 4 && store(code, NO_CARD);
}

int RF_Read2(const char *card_user_id, char *card_type, char *card_code, char *carrier,
             char *par_value, char *balance, char *score, char *card_cost, char *bydate,
             char *lst_pay_date, char *add_ocr_total,
#ifdef HK718
             char *lst_action, char *lst_action_date,
#endif
             char *err_msg) {
    char code[64];
    if (load(code) != READ_POS) {
        strcpy(err_msg, "no card at the read position");
        return 0;
    }
    strcpy(card_code, code);
    return 1;
}
