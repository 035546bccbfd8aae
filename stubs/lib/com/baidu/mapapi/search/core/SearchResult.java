/*
 * Plain stand-in for Baidu Map SDK's SearchResult (vendor jar, served by no registry), written for
 * this app: the error code every search answer carries.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
