/*
 * Base bean for a feed post. JSONField annotations bind the topic, link, image and forward-user
 * lists and the forward flag from snake_case keys. Three more fields hold display state:
 * isExpanded records whether the post is expanded, and isProcess and processedBuilder record
 * whether the text has been processed and the builder that resulted. The lists are exposed through
 * plain getters and setters with no copying.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.yc.gamebox.helper.TrySpannableStringBuilder;

import java.io.Serializable;
import java.util.List;

public class BaseDynamicInfo implements Serializable {

    @JSONField(name = "code_topics")
    public List<TopicInfo> topicInfos;
    @JSONField(name = "code_links")
    public List<LinkInfo> linkInfos;
    @JSONField(name = "img_urls")
    public List<String> imgUrls;
    @JSONField(name = "code_users")
    public List<ForwardUserInfo> forwardUserInfos;
    /**
     * Kept as an int rather than a boolean. This class does not interpret its values.
     */
    @JSONField(name = "is_forward")
    public int isForward;
    public boolean isProcess = false;
    public boolean isExpanded = false;
    /**
     * Being transient, the builder is left out of Java serialization. A deserialized copy
     * therefore has processedBuilder set to null, whatever isProcess holds.
     */
    public transient TrySpannableStringBuilder processedBuilder;

    public List<ForwardUserInfo> getForwardUserInfos() {
        return forwardUserInfos;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public int getIsForward() {
        return isForward;
    }

    public List<LinkInfo> getLinkInfos() {
        return linkInfos;
    }

    public TrySpannableStringBuilder getProcessedBuilder() {
        return processedBuilder;
    }

    public List<TopicInfo> getTopicInfos() {
        return topicInfos;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isProcess() {
        return isProcess;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setForwardUserInfos(List<ForwardUserInfo> forwardUserInfos) {
        this.forwardUserInfos = forwardUserInfos;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIsForward(int is_forward) {
        this.isForward = is_forward;
    }

    public void setLinkInfos(List<LinkInfo> linkInfos) {
        this.linkInfos = linkInfos;
    }

    public void setProcess(boolean process) {
        isProcess = process;
    }

    public void setProcessedBuilder(TrySpannableStringBuilder processedBuilder) {
        this.processedBuilder = processedBuilder;
    }

    public void setTopicInfos(List<TopicInfo> topicInfos) {
        this.topicInfos = topicInfos;
    }

    @Override
    public String toString() {
        // Prints the flags, lists and builder through their own toString methods. forwardUserInfos
        // is not part of the output.
        return "BaseDynamicInfo{" +
                "isProcess=" + isProcess +
                ", isExpanded=" + isExpanded +
                ", topicInfos=" + topicInfos +
                ", linkInfos=" + linkInfos +
                ", imgUrls='" + imgUrls + '\'' +
                ", isForward=" + isForward +
                ", processedBuilder=" + processedBuilder +
                ", imgUrls=" + imgUrls +
                '}';
    }
}
