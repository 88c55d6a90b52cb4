/*
 * Fastjson TypeReference subclass that fixes GameInfo as the parse target. It also carries a
 * HighProfitFragment reference.
 */
package app.dynamic.callback;

import com.alibaba.fastjson.TypeReference;
import com.yc.gamebox.controller.fragments.HighProfitFragment;
import com.yc.gamebox.model.bean.GameInfo;

public class GameInfoTypeReference  extends TypeReference<GameInfo> {
    public final HighProfitFragment fragment;
    public GameInfoTypeReference(HighProfitFragment fragment) {
        this.fragment = fragment;
    }
}
