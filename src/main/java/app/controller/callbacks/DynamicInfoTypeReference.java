/*
 * Gives fastjson the DynamicInfo target type, which TypeReference captures from this subclass's
 * generic superclass, and carries the owning controller along with it.
 */
package app.controller.callbacks;

import com.alibaba.fastjson.TypeReference;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.model.bean.DynamicInfo;

public class DynamicInfoTypeReference extends TypeReference<DynamicInfo> {

    public final BaseAndroidInterface controller;

    public DynamicInfoTypeReference(BaseAndroidInterface controller) {
        this.controller = controller;
    }
}
