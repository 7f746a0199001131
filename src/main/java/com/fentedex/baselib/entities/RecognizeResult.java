/*
 * Carries the outcome of one recognition call: a status code, the converted text, a message and an
 * audio file path.
 */
package com.fentedex.baselib.entities;

public class RecognizeResult {
    public int code;
    public String convResult;
    public String msg;
    public String normalAudioPath;
}
