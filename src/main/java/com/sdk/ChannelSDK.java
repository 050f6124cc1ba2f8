/*
 * Lazily created singleton over PlatformSdk: the first getInstance call builds it, and later calls
 * return that same object.
 */
package com.sdk;

import com.sdk.inner.platform.PlatformSdk;

public class ChannelSDK extends PlatformSdk {
    private static ChannelSDK instance;
    private ChannelSDK(){
        super();
    }
    public static ChannelSDK getInstance(){
        if(null == instance){
            instance = new ChannelSDK();
        }
        return instance;
    }
}
