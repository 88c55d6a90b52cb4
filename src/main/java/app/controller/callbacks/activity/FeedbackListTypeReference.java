/*
 * Gives fastjson the full ResultInfo<List<FeedbackInfo>> type, captured from this subclass's
 * generic superclass so the nested generics survive erasure, and carries the feedback list
 * callback.
 */
package app.controller.callbacks.activity;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.controller.activitys.FeedBackActivity.FeedbackListCallback;
import com.yc.gamebox.model.bean.FeedbackInfo;

import java.util.List;

public class FeedbackListTypeReference extends TypeReference<ResultInfo<List<FeedbackInfo>>> {

    public final FeedbackListCallback callback;

    public FeedbackListTypeReference(FeedbackListCallback callback) {
        this.callback = callback;
    }
}
