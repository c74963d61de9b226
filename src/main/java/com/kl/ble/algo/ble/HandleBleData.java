package com.kl.ble.algo.ble;

/**
 * Decodes the ECG channel. The device protocol by characteristic (16-bit UUIDs on the Bluetooth
 * base UUID, integers little-endian, GB2312 text, at most 20 bytes a packet):
 * - FFE2 notify, one frame each:
 *   01 n s1..sn  ECG: n (1..9) samples of 2 bytes, 12-bit counts 0..4095 around 2048, at the
 *                device's rate (name "Brimedex" 500 Hz, "MinttiEcg" 250 Hz) -> command 26 each
 *   02 b p l     status: b battery % (101 charging, 102 full) -> 12; p posture (0 upright, 1 on
 *                back, 2 face down, 3 fallen, 4 sitting) -> 14; l 1 = electrode off -> 13
 * - 1993 write: command [type, overlay, params follow, param length(2), seconds(4)], type 1 start
 *   local storage, 2 stop it, 3 export a file, 4 list files, 5 stop export. 1993 notify: reply
 *   [code, status] plus the file size(4) when status is 1: 0 send parameters, 5 recording (ECG
 *   streams on FFE2), 7 recording done, 11 export accepted (status 1 + size), 220 export ended,
 *   10 busy, 12 no such file, 13/14 USB in/out, 1-4, 6, 8 errors.
 * - 1996 write: the parameters in pieces; storage: start "yyyy-MM-dd-HH-mm" + 36-char id +
 *   patient name; export: the file name.
 * - 2008 notify: a file name "name_yyyy-MM-dd-HH-mm" per frame after type 4, or export data
 *   5A 5B seq last payload.. (seq counts frames, last 1 on the final frame) after reply 11.
 * - 1998 read: stored file count (1 byte); 1995 read: status (1 = recording); 2013 read/write:
 *   sample rate (2 bytes); 2A19 read/notify: battery %; 2A26 read: version text.
 * - FFE3 write: FA FA 03 03 + 16 zero bytes, through EncryptDecode, asks for a status frame.
 */
public class HandleBleData {

    /**
     * decoder is null when frames come in clear.
     */
    public static void HandleData(byte[] data, IBleOperateCallback callback, EncryptDecode decoder) {
        if (decoder != null) {
            data = decoder.Decrypt(data);
        }
        if (data.length < 2) {
            return;
        }
        if (data[0] == 0x01) {
            int n = Math.min(data[1] & 0xFF, (data.length - 2) / 2);
            for (int i = 2; i < 2 + 2 * n; i += 2) {
                callback.bleData((short) 26, (short) ((data[i] & 0xFF) | (data[i + 1] & 0xFF) << 8));
            }
        } else if (data[0] == 0x02 && data.length >= 4) {
            callback.bleData((short) 12, (short) (data[1] & 0xFF));
            callback.bleData((short) 14, (short) (data[2] & 0xFF));
            if (data[3] == 1) {
                callback.bleData((short) 13, (short) 1);
            }
        }
    }
}
