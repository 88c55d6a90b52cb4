/*
 * Gives fastjson the TopicInfo target type, which TypeReference captures from this subclass's
 * generic superclass, and carries the owning controller along with it.
 */
package app.controller.callbacks;

import com.alibaba.fastjson.TypeReference;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.model.bean.TopicInfo;

public class TopicInfoTypeReference extends TypeReference<TopicInfo> {

    public final BaseAndroidInterface controller;

    public TopicInfoTypeReference(BaseAndroidInterface controller) {
        this.controller = controller;
    }
}
