/*
 * Fastjson TypeReference subclass. Its generic superclass lets the parser recover the full
 * ResultInfo<DynamicImgInfo> type despite erasure. It also carries a comment dialog callback
 * alongside.
 */
package app.dynamic.callback;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.controller.fragments.AllCommentDialogFragment;
import com.yc.gamebox.model.bean.DynamicImgInfo;

public class DynamicImgInfoTypeReference extends TypeReference<ResultInfo<DynamicImgInfo>> {
    public final AllCommentDialogFragment.CommentDialogCallback callback;
    public DynamicImgInfoTypeReference(AllCommentDialogFragment.CommentDialogCallback callback) {
        this.callback = callback;
    }
}
