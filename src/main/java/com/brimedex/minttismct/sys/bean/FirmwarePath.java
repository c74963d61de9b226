package com.brimedex.minttismct.sys.bean;

/**
 * The firmware index at AppService.FIRMWARE_PATH; no screen reads its fields.
 */
public class FirmwarePath {
}
