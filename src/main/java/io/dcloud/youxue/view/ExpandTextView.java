/*
 * Shows a block of text that, when it runs past maxLines lines, is cut to end in "..." followed by
 * a clickable expand label. Tapping the label replaces the cut text with the full text.
 * setFoldContent sets the text and then posts a runnable, so the line count is read only after
 * layout. The truncated form is built only when that count exceeds maxLines. The setters for
 * maxLines and the labels affect only later calls to setFoldContent.
 */
package io.dcloud.youxue.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.youxue.R;

/**
 * 功能描述：文本收起展开控件
 */
public class ExpandTextView extends LinearLayout {

    /**
     * The TextView inside view_collapsible_textview; every piece of text is shown through it.
     */
    private TextView fold_text;
    //文本展示内容
    private String expand = "展开";
    private String retrack = "收起";
    /**
     * Reset to 0 on each setFoldContent call and filled in once the posted runnable measures the
     * text.
     */
    private int lineCount;

    //最大展示行数
    private int maxLines = 2;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_collapsible_textview, this, true);
        fold_text = view.findViewById(R.id.desc_tv);

    }

    /**
     * 设置展示行数
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * 设置展开文本内容
     */
    public void setExpand(String expand) {
        this.expand = expand;
    }

    /**
     * 设置闭合文本内容
     */
    public void setRetrack(String retrack) {
        this.retrack = retrack;
    }

    /**
     * 设置文本内容
     */
    public void setFoldContent(final String foldContent) {
        fold_text.setText(foldContent);
        //显示TextView一共有几行？
        lineCount = 0;
        // Posting defers this until after the next layout pass, so that getLineCount and getLayout
        // reflect the new text.
        fold_text.post(new Runnable() {
            @Override
            public void run() {
                lineCount = fold_text.getLineCount();
                // Text that fits stays plain, with no label and no click handling.
                if (lineCount <= maxLines) {
                    return;
                }
                //展示内容文本包含展开
                setRetrackFoldContent(foldContent);
                //解决或者内容部分文字点击内容背景效果
                fold_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
                //设置点击事件
                fold_text.setMovementMethod(LinkMovementMethod.getInstance());
                // Returning true consumes long presses on the text.
                fold_text.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        Log.d("test", "长按了");
                        return true;
                    }
                });
            }
        });
    }

    private void setRetrackFoldContent(final String foldContent) {
        fold_text.setMaxLines(maxLines);
        // getLineEnd(maxLines - 1) is the character offset where the last allowed line ends, and 3
        // characters are dropped to make room for "..." and the label. For example, if the second
        // line ends at 40, the first 37 characters are kept.
        String substring = foldContent.substring(0, fold_text.getLayout().getLineEnd(maxLines - 1) - 3);
        fold_text.setText(substring + "...");
        // Removing the limit again lets the appended label stay visible even if it wraps past
        // maxLines.
        fold_text.setMaxLines(Integer.MAX_VALUE);
        //SpannableString可以改变其内容样式:颜色，字号，点击事件等等
        SpannableString spannableString = new SpannableString(expand);
        //设置每个单元内容的显示样式 ：点击事件，字体颜色，字体背景等等
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Styles the label bold, in databule, with no underline.
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.databule));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                setExpandFoldContent(foldContent);
            }
        }, 0, expand.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps the span, and the LinkMovementMethod set in the runnable makes it respond
        // to taps.
        fold_text.append(spannableString);
    }


    private void setExpandFoldContent(String foldContent) {
        // The full text carries no span, so once it is expanded there is no control to fold it
        // back.
        fold_text.setText(foldContent);
    }
}
