/*
 * Holds a link share's url, text, image url and title, which PlatformSdk.share hands to
 * ThirdPlatformManager.shareLink. Only url has a getter.
 */
package com.sdk.inner.base;

public class SDKShareParams {

    private String url;
    private String content;
    private String imgUrl;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
