/*
 * Builds the version-check stream. Observable.concat subscribes to the network check first and
 * reaches the service call only once that check completes, so a failing check ends the stream
 * before any request is sent.
 */
package com.brimedex.minttismct.common.network.update;

import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.utils.RxUtils;

import java.util.Map;

import rx.Observable;

public class HttpUpdateClient {


    public static Observable<ResponseResultUpdate> getVersion(Map<String, String> mapParams){
        Observable<ResponseResultUpdate> observable = Observable.concat(RxUtils.checkNetworkConnection(), AppService.getUpdateHttpService().getVersion(mapParams));
        return observable;
    }



}
