/*
 * Converts bytes to and from the standard Base64 alphabet, with '=' padding and no line breaks. A
 * static block fills two lookup tables once, when the class loads. encode turns each 3-byte group
 * into 4 characters taken from encodeTable. decode drops anything outside the alphabet, then maps
 * the characters back through decodeTable. Both methods take and return raw byte arrays, so
 * callers handle any charset conversion.
 */
package com.nq.enterprise.sdk;

/**
 * base64 encoder and decoder
 */
final class Base64 {
  static final byte[] CRLF = "\r\n".getBytes();

  /**
   * Maps an ASCII character code to its 6-bit value, or to -1 for characters outside the alphabet;
   * decode uses the -1 entries to filter its input.
   */
  private static byte[] decodeTable;
  /**
   * Maps a 6-bit value from 0 to 63 to its alphabet character.
   */
  private static byte[] encodeTable;

  static {
    decodeTable = new byte[255];

    for (int i = 0; i < 255; i++) {
      decodeTable[i] = -1;
    }

    for (int i = 'Z'; i >= 'A'; i--) {
      decodeTable[i] = (byte) (i - 'A');
    }

    for (int i = 'z'; i >= 'a'; i--) {
      decodeTable[i] = (byte) (i - 'a' + 26);
    }

    for (int i = '9'; i >= '0'; i--) {
      decodeTable[i] = (byte) (i - '0' + 52);
    }

    decodeTable['+'] = 62;
    decodeTable['/'] = 63;

    encodeTable = new byte[64];

    for (int i = 0; i <= 25; i++) {
      encodeTable[i] = (byte) ('A' + i);
    }

    for (int i = 0, j = 26; i + j <= 51; i++) {
      encodeTable[i + j] = (byte) ('a' + i);
    }

    for (int i = 0, j = 52; i + j <= 61; i++) {
      encodeTable[i + j] = (byte) ('0' + i);
    }

    encodeTable[62] = '+';
    encodeTable[63] = '/';
  }

  public static byte[] encode(byte[] data) {
    int x = 0;
    // Works in bits: each 24-bit group becomes four characters, and a remainder of 8 or 16 bits
    // calls for one or two padded characters. For 5 bytes, 40 bits leave 16, so x is 2 and the
    // output holds (1 + 1) * 4 = 8 bytes.
    int dataLength = data.length * 8;
    switch (dataLength % 24) {
      case 8:
        x = 1;
        break;
      case 16:
        x = 2;
        break;
    }

    byte[] encodedData = null;

    if (x != 0) {
      encodedData = new byte[((dataLength / 24) + 1) * 4];
    } else {
      encodedData = new byte[(dataLength / 24) * 4];
    }

    byte d1 = 0;
    byte d2 = 0;
    byte d3 = 0;
    int i = 0;
    byte e1 = 0;
    byte e2 = 0;
    byte e3 = 0;
    byte e4 = 0;
    byte t1 = 0;
    byte t2 = 0;
    byte t3 = 0;
    int currentStart = 0;
    for (i = 0; i < dataLength / 24; i++) {
      currentStart = i * 3;
      d1 = data[currentStart];
      d2 = data[currentStart + 1];
      d3 = data[currentStart + 2];
      t3 = (byte) (d2 & 0x0F);
      t2 = (byte) (d1 & 0x03);
      // On a byte, >> copies the sign bit, so a byte with its top bit set shifts to a negative
      // value; the XOR clears those copied bits. For 0x80, the shift gives 0xE0 and 0xE0 ^ 0xC0
      // gives 0x20, which keeps the table index within 0 to 63. The 0xF0 and 0xFC masks below do
      // the same for shifts of 4 and 6.
      if ((d1 & 0x80) == 0) {
        e1 = (byte) (d1 >> 2);
      } else {
        t1 = (byte) (d1 >> 2);
        e1 = (byte) (t1 ^ 0xC0);
      }
      if ((d2 & 0x80) == 0) {
        e2 = (byte) (d2 >> 4);
      } else {
        t1 = (byte) (d2 >> 4);
        e2 = (byte) (t1 ^ 0xF0);
      }
      if ((d3 & 0x80) == 0) {
        e3 = (byte) (d3 >> 6);
      } else {
        t1 = (byte) (d3 >> 6);
        e3 = (byte) (t1 ^ 0xFC);
      }
      e4 = (byte) (d3 & 0x3F);
      // currentStart + i equals 4 * i, so group i fills output bytes 4i to 4i + 3.
      encodedData[currentStart + i] = encodeTable[e1];
      // The second character joins the low 2 bits of d1 with the high 4 bits of d2; the third
      // joins the low 4 bits of d2 with the high 2 bits of d3.
      encodedData[currentStart + i + 1] = encodeTable[e2 | (t2 << 4)];
      encodedData[currentStart + i + 2] = encodeTable[(t3 << 2) | e3];
      encodedData[currentStart + i + 3] = encodeTable[e4];
    }
    // One leftover byte yields two characters followed by "=="; two leftover bytes yield three
    // characters followed by "="; the missing low bits are zero.
    switch (dataLength % 24) {
      case 8:
        currentStart = i * 3;
        d1 = data[currentStart];
        t2 = (byte) (d1 & 0x03);
        if ((d1 & 0x80) == 0) {
          e1 = (byte) (d1 >> 2);
        } else {
          t1 = (byte) (d1 >> 2);
          e1 = (byte) (t1 ^ 0xC0);
        }
        encodedData[currentStart + i] = encodeTable[e1];
        encodedData[currentStart + i + 1] = encodeTable[t2 << 4];
        encodedData[currentStart + i + 2] = '=';
        encodedData[currentStart + i + 3] = '=';
        break;
      case 16:
        currentStart = i * 3;
        d1 = data[currentStart];
        d2 = data[currentStart + 1];
        t3 = (byte) (d2 & 0x0F);
        t2 = (byte) (d1 & 0x03);
        if ((d1 & 0x80) == 0) {
          e1 = (byte) (d1 >> 2);
        } else {
          t1 = (byte) (d1 >> 2);
          e1 = (byte) (t1 ^ 0xC0);
        }
        if ((d2 & 0x80) == 0) {
          e2 = (byte) (d2 >> 4);
        } else {
          t1 = (byte) (d2 >> 4);
          e2 = (byte) (t1 ^ 0xF0);
        }
        encodedData[currentStart + i] = encodeTable[e1];
        encodedData[currentStart + i + 1] = encodeTable[e2 | (t2 << 4)];
        encodedData[currentStart + i + 2] = encodeTable[t3 << 2];
        encodedData[currentStart + i + 3] = '=';
        break;
    }
    return encodedData;
  }

  public static byte[] decode(byte[] data) {
    int i = 0;

    // Keeps only alphabet characters and '=', so spaces, line breaks and negative bytes are
    // dropped before any of them can be used as a table index.
    byte[] correctData = new byte[data.length];
    int k = 0;
    for (i = 0; i < data.length; i++) {

      boolean isLegal = true;

      if ((data[i] != '=') && (data[i] < 0 || decodeTable[data[i]] == -1)) {
        isLegal = false;
      }

      if (isLegal) {
        correctData[k] = data[i];
        k++;
      }

    }
    data = new byte[k];
    System.arraycopy(correctData, 0, data, 0, k);

    if (data.length == 0) {
      return new byte[0];
    }
    int x = 0;
    // m counts the complete 4-character groups, which are the only ones the loop below decodes.
    int m = data.length / 4;
    i = data.length;

    // Counts the trailing '=' characters into x and stops at the first character that is not
    // padding.
    do {
      if (data[i - 1] == '=') {
        x++;
      } else {
        break;
      }
      i--;
    } while (i != 0);

    // input made only of padding
    if (i == 0) {
      return new byte[0];
    }

    // Each 4-character group yields 3 bytes, one fewer than its characters, and each padding
    // character removes one more byte; a 4-character input ending in one '=' gives 4 - 1 - 1 = 2
    // bytes.
    byte[] decodedData = new byte[data.length - x - m];

    int currentStart = 0;
    int j = 0;
    byte t1 = 0;
    byte t2 = 0;
    byte d1 = 0;
    byte d2 = 0;
    byte d3 = 0;
    byte d4 = 0;
    byte e1 = 0;
    byte e2 = 0;
    byte e3 = 0;
    byte e4 = 0;

    for (i = 0; i < m; i++) {
      currentStart = i * 4;
      e1 = data[currentStart + 2];
      e2 = data[currentStart + 3];

      d1 = decodeTable[data[currentStart]];
      d2 = decodeTable[data[currentStart + 1]];

      // Padding in the third position means the group carries one byte, and padding only in the
      // fourth means two; j still advances by 3.
      if (e1 == '=' || e2 == '=') {
        if (e1 == '=') {
          decodedData[j] = (byte) ((d1 << 2) | (d2 >> 4));
        } else if (e2 == '=') {
          e3 = decodeTable[data[currentStart + 2]];
          decodedData[j] = (byte) ((d1 << 2) | (d2 >> 4));
          decodedData[j + 1] = (byte) (((d2 & 0x0F) << 4) | ((e3 >> 2) & 0x0F));
        }
        j += 3;
        continue;
      }

      e3 = decodeTable[data[currentStart + 2]];
      e4 = decodeTable[data[currentStart + 3]];

      // Rebuilds three bytes from four 6-bit values, split 6+2, 4+4 and 2+6 bits; the byte casts
      // drop any bits shifted above the low eight.
      decodedData[j] = (byte) ((d1 << 2) | (d2 >> 4));
      decodedData[j + 1] = (byte) (((d2 & 0x0F) << 4) | ((e3 >> 2) & 0x0F));
      decodedData[j + 2] = (byte) ((e3 << 6) | e4);

      j += 3;
    }

    return decodedData;
  }

}
