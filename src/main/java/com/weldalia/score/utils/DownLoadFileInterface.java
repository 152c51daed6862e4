/*
 * Callback contract that delivers a single int through OnInputStream.
 */
package com.weldalia.score.utils;

public interface DownLoadFileInterface {
    void OnInputStream(int inputStream);
}
