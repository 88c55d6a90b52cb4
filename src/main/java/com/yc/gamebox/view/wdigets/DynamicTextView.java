/*
 * Shows a post's text with coloured, tappable spans for topics, links and user names, plus an
 * optional forward prefix and image marker, and folds text longer than six lines behind an expand
 * link. setDynamicText decorates the text and shows it, then on the next pre-draw pass
 * fitLinesAndSet measures the laid-out lines and either swaps in a truncated copy or appends the
 * image marker. The final text is cached in processedBuilder. The processed and expanded flags
 * record whether measuring has run and whether the full text is showing, and the getters and
 * setters let callers read and restore this state. Each span tap sets the view's tag to true and
 * then reports to the listener.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.yc.gamebox.R;
import com.yc.gamebox.helper.ClickableSpanNoUnderline;
import com.yc.gamebox.helper.TrySpannableStringBuilder;
import com.yc.gamebox.model.bean.ForwardUserInfo;
import com.yc.gamebox.model.bean.LinkInfo;
import com.yc.gamebox.model.bean.TopicInfo;

import java.util.List;

public class DynamicTextView extends AppCompatTextView {

    public DynamicTextView(@NonNull Context context) {
        super(context);
    }

    public DynamicTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<TopicInfo> topicInfos;

    private List<LinkInfo> linkInfos;

    private List<ForwardUserInfo> userInfos;

    private OnClickDynamicTextViewListener listener;

    /**
     * Set true at the end of each measuring pass; while it is true, fitLinesAndSet never
     * truncates.
     */
    private boolean processed = false;

    private boolean forward = false;
    /**
     * True once the full text is showing, either because it fit in six lines or because the expand
     * link was tapped; false while truncated.
     */
    private boolean expanded = false;

    /**
     * When this is non-null and forward is set, genImg adds a tappable image marker that reports
     * this value.
     */
    private String imgUrl;

    /**
     * Cached final text; once it is non-null, setDynamicText shows it directly and skips
     * decorating and measuring.
     */
    private TrySpannableStringBuilder processedBuilder;


    /**
     * Runs after layout, so getLineCount and getLayout describe the decorated text set by
     * setDynamicText. text is the raw, undecorated string; builder is the decorated version, kept
     * when no truncation is needed.
     */
    private void fitLinesAndSet(String text, TrySpannableStringBuilder builder) {
        if (getLineCount() > 6 && !processed) {
            expanded = false;
            // Line index 5 is the sixth line. This is the character offset in the raw text where the
            // visible sixth line ends, not counting the forward prefix.
            int visibleEnd = getLayout().getLineVisibleEnd(5) - (forward ? 6 : 0);
            setMaxLines(6);
            String shownText = text;
            // Keeps visibleEnd minus 7 raw characters. Example: a forwarded post whose sixth line
            // ends at layout offset 120 gives visibleEnd 114, so the first 107 characters are kept
            // and the suffix is added; a text of 107 characters or fewer is left whole.
            if (text.length() > visibleEnd - 4 - 3) {
                shownText = text.substring(0, visibleEnd - 4 - 3) + " ...  显示更多";
            }
            // The expand spans go on the raw truncated string first, then decorate adds the prefix
            // and the topic, link and user spans.
            processedBuilder = new TrySpannableStringBuilder(shownText);
            int begin = shownText.indexOf("显示更多");
            processedBuilder.setSpan(new ClickableSpanNoUnderline() {


                @Override
                public void onClick(@NonNull View widget) {
                    // Expanding rebuilds from the full raw text, not the truncated builder; the
                    // truncated branch never calls genImg, so the image marker only appears after
                    // expanding.
                    expanded =true;
                    // Lifts the limit of 6 set above so the full text can lay out.
                    DynamicTextView.this.setMaxLines(100);
                    TrySpannableStringBuilder builder = newDecoratedBuilder(text);
                    genImg(builder);
                    DynamicTextView.this.setText(builder);
                    setTag(true);
                    if (listener != null) {
                        listener.onExpandClick(DynamicTextView.this);
                    }
                }
            }, begin, begin + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            processedBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#8FB2DC")), begin, begin + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            processedBuilder = decorate(processedBuilder);

            DynamicTextView.this.setText(processedBuilder);

        } else {
            // Handles short text or a repeat pass: the decorated builder already on screen stays,
            // and it is reset only when genImg appended an image marker to it.
            if (!expanded) {
            expanded = true;
            }
            if (genImg(builder)) {
                processedBuilder = builder;
                DynamicTextView.this.setText(builder);
            }
        }
        // Set on both branches so that a later pass cannot truncate again.
        processed = true;
    }


    /**
     * Marks only the first occurrence of each topic's string form and skips topics whose text is
     * absent. A tap passes the topic to the listener.
     */
    public void genByTopicInfos(TrySpannableStringBuilder builder) {
        if (topicInfos != null) {
            for (TopicInfo topic : topicInfos) {
                String key = topic.toString();
                int begin = builder.toString().indexOf(key);
                if (begin != -1) {
                    builder.setSpan(new ClickableSpanNoUnderline() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            setTag(true);
                            if (listener != null) {
                                listener.OnTopicClick(topic);
                            }
                        }
                    }, begin, begin + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B27")), begin, begin + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * For the first occurrence of each link's string form, the icon replaces the whole key, and
     * both the key and a range starting at its last character are clickable. Example: a key of
     * length 8 at offset 10 with a name of length 3 puts the icon over 10..18 and the coloured
     * name span over 17..20.
     */
    public void genByLinkInfos(TrySpannableStringBuilder builder) {
        if (linkInfos != null) {
            for (LinkInfo info : linkInfos) {
                String key = info.toString();
                int begin = builder.toString().indexOf(key);
                if (begin != -1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.add_icon_link_orange);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

                    builder.setSpan(new ClickableSpanNoUnderline() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            setTag(true);
                            if (listener != null) {
                                listener.onLinkClick(info);
                            }
                        }
                    }, begin, begin + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.setSpan(span, begin, begin + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    // The name range starts on the key's last character, so it overlaps the icon
                    // by one character.
                    int index = begin + key.length() - 1;
                    String sourceName = info.getName();
                    builder.setSpan(new ClickableSpanNoUnderline() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            setTag(true);
                            if (listener != null) {
                                listener.onLinkClick(info);
                            }
                        }
                    }, index, index + sourceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B27")), index, index + sourceName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                }
            }
        }
    }

    /**
     * The forward prefix goes in first so the later indexOf searches see final offsets. The result
     * is also stored as the cached builder.
     */
    private TrySpannableStringBuilder decorate(TrySpannableStringBuilder builder) {
        applyForwardTag(builder);
        genByTopicInfos(builder);
        genByLinkInfos(builder);
        genUserInfo(builder);
        this.processedBuilder = builder;
        return processedBuilder;
    }

    private void applyForwardTag(TrySpannableStringBuilder builder) {
        if (forward) {
            builder.insert(0, "转发动态: ");
            // Colours the six characters of the prefix just inserted; fitLinesAndSet subtracts the
            // same 6 from its offset.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B27")), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    private TrySpannableStringBuilder newDecoratedBuilder(String text) {
        TrySpannableStringBuilder builder = new TrySpannableStringBuilder(text);
        return decorate(builder);
    }

    /**
     * Returns true only when it inserted the marker, which needs both imgUrl and the forward flag.
     * The marker is a code string drawn as a picture, followed by four label characters; both
     * parts are clickable and report imgUrl.
     */
    public boolean genImg(TrySpannableStringBuilder builder) {
        if (this.imgUrl != null && forward) {
            String imgCode = getImgCode();
            // The marker goes just before the first "//" that is followed by the first user's
            // name, or at the end if that is absent.
            if (userInfos != null && userInfos.size() > 0) {
                String user = "//" + userInfos.get(0).getName();
                int begin = builder.toString().indexOf(user);
                if (begin != -1) {
                    builder.insert(begin, imgCode);
                    builder.insert(begin + imgCode.length(), "查看图片");
                } else {
                    builder.append(imgCode);
                    builder.append("查看图片");
                }
            } else {
                builder.append(imgCode);
                builder.append("查看图片");
            }
            // Finds the first occurrence of the code, which is the one just inserted unless the
            // text already held the same string.
            int begin = builder.toString().indexOf(imgCode);
            if (begin == -1) return false;
            Drawable drawable = getResources().getDrawable(R.mipmap.reply_pic_ael);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

            builder.setSpan(new ClickableSpanNoUnderline() {
                @Override
                public void onClick(@NonNull View widget) {
                    setTag(true);
                    if (listener != null) {
                        listener.onImageClick(imgUrl);
                    }
                }
            }, begin, begin + imgCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(span, begin, begin + imgCode.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Moves to the label that follows the code; 4 is the label length.
            begin = begin + imgCode.length();


            builder.setSpan(new ClickableSpanNoUnderline() {
                @Override
                public void onClick(@NonNull View widget) {
                    setTag(true);
                    if (listener != null) {
                        listener.onImageClick(imgUrl);
                    }
                }
            }, begin, begin + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B27")), begin, begin + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            builder.append(" ");
            return true;
        }
        return false;
    }

    /**
     * Built from imgUrl's hash, so equal URLs give equal codes.
     */
    public String getImgCode() {
        return "[imgid=" + imgUrl.hashCode() + "]";
    }


    /**
     * Unlike topics and links, every occurrence of each user name is marked; each search resumes
     * after the previous match, so matches never overlap.
     */
    public void genUserInfo(TrySpannableStringBuilder builder) {
        if (userInfos != null && userInfos.size() > 0) {
            for (ForwardUserInfo userInfo : userInfos) {
                String user = userInfo.getName();
                int begin = builder.toString().indexOf(user);
                while (begin != -1) {
                    builder.setSpan(new ClickableSpanNoUnderline() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            setTag(true);
                            if (listener != null) {
                                listener.onUserClick(userInfo);
                            }
                        }
                    }, begin, begin + user.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B27")), begin, begin + user.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    begin = builder.toString().indexOf(user, begin + user.length());
                }
            }
        }
    }


    /**
     * Reuses the cached text if there is one; otherwise decorates now and measures on the next
     * pre-draw.
     */
    public void setDynamicText(CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        if (this.processedBuilder != null) {
            setText(processedBuilder);
        } else {
            TrySpannableStringBuilder builder = new TrySpannableStringBuilder(text);
            applyForwardTag(builder);
            genByTopicInfos(builder);
            genByLinkInfos(builder);
            genUserInfo(builder);
            // The listener removes itself after one pass, so measuring and onProcessed happen once
            // per call.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // text + "" turns the CharSequence into a String; a null text becomes "null".
                    fitLinesAndSet(text + "", builder);
                    if (listener != null) {
                        listener.onProcessed(DynamicTextView.this);
                    }
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            // Needed so taps on the clickable spans reach their onClick.
            setMovementMethod(LinkMovementMethod.getInstance());
            builder.append(" ");
            setText(builder);
        }


    }


    public boolean isProcess() {
        return processed;
    }

    /**
     * Works on what is displayed now, so the result keeps any forward prefix, truncation suffix or
     * image marker; every occurrence of each link's string form is removed.
     */
    public String getShareText() {
        //过滤掉链接
        String origin = getText().toString();
        if (linkInfos != null) {
            for (LinkInfo info : linkInfos) {
                origin = origin.replace(info.toString(), "");
            }
        }
        return origin;
    }

    public void setUserInfo(List<ForwardUserInfo> userInfo) {
        this.userInfos = userInfo;
    }

    public void setTopicInfos(List<TopicInfo> topicInfos) {
        this.topicInfos = topicInfos;
    }

    public void setLinkInfos(List<LinkInfo> linkInfos) {
        this.linkInfos = linkInfos;
    }

    public void setOnClickDynamicTextViewListener(OnClickDynamicTextViewListener listener) {
        this.listener = listener;
    }

    public List<ForwardUserInfo> getUserInfo() {
        return this.userInfos;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }


    /**
     * Passing null clears the cache, so the next setDynamicText decorates and measures again.
     */
    public void setProcessedBuilder(TrySpannableStringBuilder processedBuilder) {
        this.processedBuilder = processedBuilder;
    }

    public void setProcess(boolean processed) {
        this.processed = processed;
    }

    public void setExpanded(boolean processed) {
        this.expanded = processed;
    }

    /**
     * Callbacks from the spans and from the measuring pass; each click callback runs after the
     * view's tag is set to true.
     */
    public interface OnClickDynamicTextViewListener {
        void onProcessed(View view);

        void onExpandClick(View view);

        void onLinkClick(LinkInfo info);


        void OnTopicClick(TopicInfo topic);

        void onImageClick(String imgUrl);

        void onUserClick(ForwardUserInfo topic);
    }

    public TrySpannableStringBuilder getProcessedBuilder() {
        return this.processedBuilder;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isForward() {
        return forward;
    }
}
