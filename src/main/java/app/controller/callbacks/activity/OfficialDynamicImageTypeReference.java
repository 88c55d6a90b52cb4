/*
 * Gives fastjson the full ResultInfo<DynamicImgInfo> type, captured from this subclass's generic
 * superclass so the nested generics survive erasure, and carries the official screen's image
 * callback.
 */
package app.controller.callbacks.activity;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.controller.activitys.OfficialDynamicActivity.OfficialDynamicImageCallback;
import com.yc.gamebox.model.bean.DynamicImgInfo;

public class OfficialDynamicImageTypeReference extends TypeReference<ResultInfo<DynamicImgInfo>>{

    public final OfficialDynamicImageCallback callback;

    public OfficialDynamicImageTypeReference(OfficialDynamicImageCallback callback) {
        this.callback = callback;
    }
}
