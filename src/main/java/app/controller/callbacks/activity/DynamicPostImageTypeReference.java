/*
 * Gives fastjson the full ResultInfo<DynamicImgInfo> type, captured from this subclass's generic
 * superclass so the nested generics survive erasure, and carries the post screen's image callback.
 */
package app.controller.callbacks.activity;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.controller.activitys.DynamicPostActivity.DynamicPostImageCallback;
import com.yc.gamebox.model.bean.DynamicImgInfo;

public class DynamicPostImageTypeReference extends TypeReference<ResultInfo<DynamicImgInfo>>{

    public final DynamicPostImageCallback callback;

    public DynamicPostImageTypeReference(DynamicPostImageCallback callback) {
        this.callback = callback;
    }
}
