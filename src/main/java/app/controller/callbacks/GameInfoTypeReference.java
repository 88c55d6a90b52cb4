/*
 * Gives fastjson the GameInfo target type, which TypeReference captures from this subclass's
 * generic superclass, and carries the owning controller along with it.
 */
package app.controller.callbacks;

import com.alibaba.fastjson.TypeReference;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.model.bean.GameInfo;

public class GameInfoTypeReference extends TypeReference<GameInfo> {

    public final BaseAndroidInterface controller;

    public GameInfoTypeReference(BaseAndroidInterface controller) {
        this.controller = controller;
    }
}
