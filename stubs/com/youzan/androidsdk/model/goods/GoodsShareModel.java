// Stands in for com.youzan.androidsdk.model.goods.GoodsShareModel (Youzan shop SDK): a goods item to share.
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    private String title;
    private String desc;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
