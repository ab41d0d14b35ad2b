/*
 * Receives one image-info result plus the loader-wide response count at that moment.
 */
package com.tallalia.webview.common.OssImageInfoCommon;

public interface OssImageInfoCallback {
    /**
     * 返回图片信息，失败时为null
     * @param ossImageInfoBean
     */
    void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int requestCount);
}
