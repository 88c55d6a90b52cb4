/*
 * Edit box for composing a post that holds topic and link tokens inline as plain text. Each token
 * is found by the first indexOf match of its text: toString() for a topic, and toString() followed
 * by getName() for a link. Every setText call rebuilds the styling from the two lists, so a list
 * change or a delete mark shows only after the next setText. The delete key removes a token in two
 * presses: the first marks it and greys it, the second removes the whole token. A text watcher
 * undoes insertions that land inside a token and turns a typed "#" into opening
 * SearchTopicActivity. The internalChange flag is shared by the key listener, setText and the
 * watcher.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.SearchTopicActivity;
import com.yc.gamebox.helper.TrySpannableStringBuilder;
import com.yc.gamebox.model.bean.LinkInfo;
import com.yc.gamebox.model.bean.TopicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DynamicEditText extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * Each entry must keep matching text in the box for its styling and deletion to work; an entry
     * whose text is gone is skipped.
     */
    public List<TopicInfo> topicInfos = new ArrayList<>();
    public List<LinkInfo> linkInfos = new ArrayList<>();
    /**
     * Scratch buffer that the add methods rebuild from the current text before inserting a token.
     */
    public StringBuilder originString;
    /**
     * Set by setText and by every key event, then read and reset by afterTextChanged to tell
     * programmatic edits from typing.
     */
    public boolean internalChange;
    /**
     * Index 0 holds the number of characters about to be replaced, from beforeTextChanged; index 1
     * holds the number inserted, from onTextChanged. Their difference is the net growth of one
     * edit.
     */
    public int[] changeRange = new int[2];

    /**
     * Unlike the two-argument constructor, this one installs neither the delete-key listener nor
     * the text watcher, so tokens get no delete or insertion handling.
     */
    public DynamicEditText(@NonNull Context context) {
        super(context);
    }

    public DynamicEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKeyListener();
        initTextWatcher();
    }

    /**
     * Like the one-argument constructor, this installs no key listener or text watcher.
     */
    public DynamicEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 这里设置删除键的点击事件 删除链接和话题时的事件处理
     */
    private void initKeyListener() {
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Raised for every key event, including keys other than delete, so the edit that
                // follows takes the internal path in afterTextChanged.
                internalChange = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//删除键绑定的是KeyEvent.KEYCODE_DEL
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        int selectionStart = DynamicEditText.this.getSelectionStart();
                        // With the cursor at position 0 there is nothing before it to delete. The
                        // event is consumed only when nothing is selected; a selection that starts
                        // at 0 falls through to normal deletion.
                        if (selectionStart == 0) {
                            return DynamicEditText.this.getSelectionEnd() == 0;
                        }

                        String content = getText().toString();
                        if (topicInfos != null && topicInfos.size() > 0) {
                            Iterator<TopicInfo> infoIterator = topicInfos.iterator();
                            while (infoIterator.hasNext()) {
                                TopicInfo topicInfo = infoIterator.next();
                                String tempString = topicInfo.toString();
                                int index = content.indexOf(tempString);
                                if (index == -1) {
                                    continue;
                                }
                                int splitEnd = index + tempString.length();
                                // Example: a topic whose text has 3 characters and sits at index 2
                                // has splitEnd 5. With the cursor at 5, the first backspace only
                                // marks the topic. The second removes all 3 characters and moves
                                // the cursor to 2.
                                if (selectionStart == splitEnd) {
                                    if (topicInfo.isNeedDelete()) {
                                        // replace removes every occurrence of the token text, not
                                        // only the one before the cursor.
                                        String reallyContent = content.replace(tempString, "");
                                        topicInfos.remove(topicInfo);
                                        // The one-argument setText moves the cursor to the end, so
                                        // setSelection then moves it back to where the token
                                        // began.
                                        DynamicEditText.this.setText(reallyContent);
                                        setSelection(selectionStart - tempString.length());
                                    } else {
                                        markTopicForDelete(topicInfo, content, splitEnd);
                                    }
                                    return true;
                                }
                                // A cursor strictly inside a token never deletes part of it. The
                                // token is marked and the cursor jumps to its end, so the next
                                // backspace takes the branch above.
                                if (selectionStart > index && selectionStart < splitEnd) {
                                    markTopicForDelete(topicInfo, content, splitEnd);
                                    return true;
                                }
                            }
                        }

                        if (linkInfos != null && linkInfos.size() > 0) {
                            Iterator<LinkInfo> infoIterator = linkInfos.iterator();
                            while (infoIterator.hasNext()) {
                                LinkInfo topicInfo = infoIterator.next();
                                // The link's toString() part is drawn as an icon and its name
                                // follows directly, so both parts are deleted together.
                                String tempString = topicInfo.toString() + topicInfo.getName();
                                int index = content.indexOf(tempString);
                                if (index == -1) {
                                    continue;
                                }
                                int splitEnd = index + tempString.length();
                                if (selectionStart == splitEnd) {//光标在连接的后面
                                    if (topicInfo.isNeedDelete()) {
                                        String reallyContent = content.replace(tempString, "");
                                        linkInfos.remove(topicInfo);
                                        DynamicEditText.this.setText(reallyContent, false);
                                        setSelection(selectionStart - tempString.length());
                                    } else {
                                        markLinkForDelete(topicInfo, content, splitEnd);
                                    }
                                    return true;
                                }
                                if (selectionStart > index && selectionStart < splitEnd) {//光标在连接的中间
                                    markLinkForDelete(topicInfo, content, splitEnd);
                                    return true;
                                }
                            }
                        }

                        // Reached for a backspace that touches no token. Any pending marks are
                        // cleared and the text is redrawn without the grey, and returning false
                        // then lets the normal deletion happen.
                        if (clearNeedDelete()) {
                            DynamicEditText.this.setText(DynamicEditText.this.getText().toString(), false);
                            setSelection(selectionStart);
                            // The redraw fires afterTextChanged synchronously, and that call
                            // resets the flag, so it is raised again for the real deletion that
                            // follows.
                            internalChange = true;
                        }
                    }
                }
                return false;
            }
        });
    }

    private void initTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            // Holds the text about to be overwritten, so an insertion can be undone by putting it
            // back.
            private String replaced = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeRange[0] = count;
                replaced = s.subSequence(start, start + count).toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeRange[1] = count;

                // Checks only edits that grew the text. cursor - temp is where the inserted text
                // began. Example: a token spans 4 to 9 and two characters are typed at 6, so the
                // cursor ends at 8, 8 - 2 = 6 lies inside the token, and the edit is reverted with
                // the cursor back at 6.
                if (changeRange[1] - changeRange[0] > 0) {
                    String content = getText().toString();

                    // Rebuilds the text as it was before the edit: the inserted run is dropped and
                    // the replaced text restored.
                    content = content.substring(0, start) + replaced + content.substring(start + count);
                    int cursor = DynamicEditText.this.getSelectionEnd();
                    int temp = changeRange[1] - changeRange[0];
                    if (findSpanEnd(content, cursor - temp) > -1) {
                        DynamicEditText.this.setText(content);
                        try {
                            // Any failure to place the cursor is only logged, so the revert still
                            // takes effect.
                            setSelection(start);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
                // Since substring has length count, this matches only a single "#" inserted with
                // nothing replaced (count 1, before 0). The "#" is taken out of the text and the
                // topic search screen is opened.
                if (changeRange[1] - changeRange[0] == 1) {
                    String subContent = s.toString();
                    subContent = subContent.substring(start, start + count);
                    if (!subContent.equals("#")) {
                        return;
                    }
                    String content = getText().toString();
                    content = content.substring(0, start) + content.substring(start + count);
                    DynamicEditText.this.setText(content);
                    try {
                        setSelection(start);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SearchTopicActivity.start(getContext(),true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For internal edits, only growth triggers a redraw, because the key listener
                // already redraws after its deletions; the flag is then reset. Edits from outside
                // always clear marks and redraw.
                if (internalChange) {
                    if (changeRange[1] > changeRange[0]) {
                        clearNeedDelete();
                        refreshText(this);
                    }
                    internalChange = false;
                    return;
                }

                clearNeedDelete();
                refreshText(this);
            }
        });
    }

    /**
     * Returns the end of the first token that strictly contains position start, or -1. A position
     * equal to a token's start or end counts as outside, so typing right before or after a token
     * is allowed.
     */
    private int findSpanEnd(String content, int start) {
        for (TopicInfo topicInfo : topicInfos) {
            String span = topicInfo.toString();
            int index = content.indexOf(span);
            if (index == -1) {
                continue;
            }
            int spanEnd = index + span.length();
            if (start > index && start < spanEnd) {
                return spanEnd;
            }
        }
        for (LinkInfo linkInfo : linkInfos) {
            String span = linkInfo.toString();
            int index = content.indexOf(span);
            if (index == -1) {
                continue;
            }
            // The end of a link includes its name, matching how addLinkInfo inserts the link.
            int spanEnd = index + span.length() + linkInfo.getName().length();
            if (start > index && start < spanEnd) {
                return spanEnd;
            }
        }
        return -1;
    }

    /**
     * 清除所有需要删除的标记
     */
    private boolean clearNeedDelete() {
        // Returns whether any mark was cleared; the key listener redraws only when one was.
        boolean change = false;
        //链接标记
        for (LinkInfo linkInfo : linkInfos) {
            if (linkInfo.isNeedDelete()) {//判断要不要删除
                linkInfo.setNeedDelete(false);
                change = true;
            }
        }
        //话题标记
        for (TopicInfo topicInfo : topicInfos) {
            if (topicInfo.isNeedDelete()) {//判断要不要删除
                topicInfo.setNeedDelete(false);
                change = true;
            }
        }

        return change;
    }

    private void refreshText(TextWatcher textWatcher) {
        // The watcher is detached so the redraw does not re-enter it, and the cursor is put back
        // where it was before the text was replaced.
        removeTextChangedListener(textWatcher);
        int cursorIndex = getSelectionEnd();
        this.setText(this.getText().toString(), false);
        this.setSelection(cursorIndex);
        addTextChangedListener(textWatcher);
    }

    /**
     * 标记链接需要删除
     */
    private void markLinkForDelete(LinkInfo linkInfo, String content, int splitEnd) {
        // The flag must be set before setText, because setText reads it to draw the grey. The
        // cursor goes to the token end so that the next backspace deletes the token.
        linkInfo.setNeedDelete(true);
        setText(content, false);
        setSelection(splitEnd);
    }

    /**
     * 标记话题需要删除
     */
    private void markTopicForDelete(TopicInfo topicInfo, String content, int splitEnd) {
        topicInfo.setNeedDelete(true);
        setText(content, false);
        setSelection(splitEnd);
    }

    /**
     * 添加链接
     */
    public boolean addLinkInfo(LinkInfo linkInfo, int start) {

        //去重
        for (LinkInfo temp : linkInfos) {
            // Duplicates are detected by toString() alone, so two links that differ only in name
            // count as the same. A rejected link returns false and leaves the text unchanged.
            if (temp.toString().equals(linkInfo.toString())) {
                return false;
            }
        }

        linkInfos.add(linkInfo);

        // A start past the end is clamped to the end: with 5 characters and start 9, the link is
        // appended and the cursor lands at 5 plus the link length. A negative start is not clamped
        // and makes insert throw, after the link has already been added to the list.
        originString = new StringBuilder(getText());
        String content = linkInfo.toString() + linkInfo.getName();
        if (start > getOriginString().length()) {
            start = getOriginString().length();
            originString.append(content);
        } else {
            originString.insert(start, content);
        }

        setText(originString.toString(), false);
        setSelection(start + content.length());
        return true;
    }

    /**
     * 添加话题
     */
    public boolean addTopicInfo(TopicInfo topicInfo, int start) {

        //去重
        for (TopicInfo temp : topicInfos) {
            if (temp.toString().equals(topicInfo.toString())) {
                return false;
            }
        }

        topicInfos.add(topicInfo);

        // Same clamping as addLinkInfo; the topic is recorded before its text is inserted.
        originString = new StringBuilder(getText());
        if (start > getOriginString().length()) {
            start = getOriginString().length();
            originString.append(topicInfo.toString());
        } else {
            originString.insert(start, topicInfo.toString());
        }

        setText(originString.toString(), false);
        setSelection(start + topicInfo.toString().length());
        return true;
    }

    /**
     * 添加链接自定义的样式
     */
    public void genByLinkInfos(TrySpannableStringBuilder spannableStringBuilder) {
        if (linkInfos != null) {
            for (LinkInfo linkInfo : linkInfos) {
                String span = linkInfo.toString();
                int start = spannableStringBuilder.toString().indexOf(span);
                if (start == -1) {
                    continue;
                }

                // Bounds are set to the drawable's intrinsic size because an ImageSpan needs
                // bounds to measure and draw itself.
                Drawable drawable = getResources().getDrawable(R.mipmap.add_icon_link_orange);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                // A marked link draws the same icon over a grey shape layer, sized to the icon, as
                // its delete highlight.
                if (linkInfo.isNeedDelete()) {
                    ShapeDrawable targetDrawable = new ShapeDrawable();
                    Paint paint = targetDrawable.getPaint();
                    paint.setColor(Color.GRAY);
                    Drawable[] drawables = {targetDrawable, drawable};
                    //新建一个层叠图层
                    LayerDrawable layerDrawable = new LayerDrawable(drawables);
                    ImageSpan span1 = new ImageSpan(layerDrawable, ImageSpan.ALIGN_BASELINE);
                    layerDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    spannableStringBuilder.setSpan(span1, start, start + span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ImageSpan span1 = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    spannableStringBuilder.setSpan(span1, start, start + span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // Moves start past the icon part so the orange name span begins right after it,
                // which relies on the name following the icon text directly.
                start = start + span.length();
                span = linkInfo.getName();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B27")), start, start + span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (linkInfo.isNeedDelete()) {
                    spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.GRAY), start, start + span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * 添加话题自定义的样式
     */
    public void genByTopicInfos(TrySpannableStringBuilder spannableStringBuilder) {
        if (topicInfos != null) {
            for (TopicInfo topicInfo : topicInfos) {
                String span = topicInfo.toString();
                int start = spannableStringBuilder.toString().indexOf(span);
                if (start == -1) {
                    continue;
                }

                //设置字体颜色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B27")), start, start + span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (topicInfo.isNeedDelete()) {
                    //添上背景色
                    spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.GRAY), start, (start + span.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    public List<TopicInfo> getTopicInfos() {
        // Returns the live list, so changes made through it affect deletion and styling.
        return topicInfos;
    }

    public List<LinkInfo> getLinkInfos() {
        return linkInfos;
    }

    /**
     * Created empty on first use if no add call has built it yet.
     */
    public StringBuilder getOriginString() {
        if (originString == null) {
            originString = new StringBuilder();
        }
        return originString;
    }

    /**
     * A call with a String argument resolves to this overload rather than TextView's CharSequence
     * version, so it always rebuilds styling and puts the cursor at the end.
     */
    public void setText(String content) {
        setText(content, true);
    }

    public void setText(String content, boolean isSetEnd) {
        // Raised before the text is replaced, so the watcher sees this edit as internal. Links are
        // styled before topics.
        internalChange = true;
        TrySpannableStringBuilder spannableStringBuilder = new TrySpannableStringBuilder(content);
        genByLinkInfos(spannableStringBuilder);
        genByTopicInfos(spannableStringBuilder);
        super.setText(spannableStringBuilder);
        if (isSetEnd) {
            setSelection(spannableStringBuilder.length());
        }
    }

    /**
     * 获取Editext的各种信息参数
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // The content is trimmed. Empty lists give "" rather than "[]".
        map.put("content", getText() == null ? "" : getText().toString().trim());
        if (linkInfos.size() == 0) {
            map.put("code_links", "");
        } else {
            map.put("code_links", JSON.toJSONString(linkInfos));
        }
        if (topicInfos.size() == 0) {
            map.put("code_topics", "");
        } else {
            // Topics are written by hand as name and id only. Example: for two topics the result
            // is [{"name":"a","id":"1"},{"name":"b","id":"2"}], with the name escaped as JSON and
            // the id always quoted as a string.
            String json = "[";
            for (int i = 0; i < topicInfos.size(); i++) {
                TopicInfo child = topicInfos.get(i);
                json += "{\"name\":" + JSON.toJSONString(child.getName()) + "," + "\"id\":\"" + child.getId() + "\"}";
                if (i != topicInfos.size() - 1) {
                    json += ",";
                }
            }
            json += "]";
            map.put("code_topics", json);
        }
        return map;
    }
}
