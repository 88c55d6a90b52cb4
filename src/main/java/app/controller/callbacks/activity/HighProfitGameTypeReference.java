/*
 * Gives fastjson the GameInfo target type, which TypeReference captures from this subclass's
 * generic superclass, and carries the high-profit activity along with it.
 */
package app.controller.callbacks.activity;

import com.alibaba.fastjson.TypeReference;
import com.yc.gamebox.controller.activitys.HighProfitActivity;
import com.yc.gamebox.model.bean.GameInfo;

public class HighProfitGameTypeReference extends TypeReference<GameInfo> {

    public final HighProfitActivity activity;

    public HighProfitGameTypeReference(HighProfitActivity activity) {
        this.activity = activity;
    }
}
