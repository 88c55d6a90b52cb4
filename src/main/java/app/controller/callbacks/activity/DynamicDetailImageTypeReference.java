/*
 * Gives fastjson the full ResultInfo<DynamicImgInfo> type, captured from this subclass's generic
 * superclass so the nested generics survive erasure, and carries the detail screen's image
 * callback.
 */
package app.controller.callbacks.activity;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity.DynamicDetailImageCallback;
import com.yc.gamebox.model.bean.DynamicImgInfo;

public class DynamicDetailImageTypeReference extends TypeReference<ResultInfo<DynamicImgInfo>>{

    public final DynamicDetailImageCallback callback;

    public DynamicDetailImageTypeReference(DynamicDetailImageCallback callback) {
        this.callback = callback;
    }
}
