package com.x.mvp.widget.fillblank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselector.dialog.RulerDialog;

import java.util.ArrayList;
import java.util.List;

public class FillBlankView extends RelativeLayout {

    private List<BlankRange> blankRanges;
    private List<String> answers;
    private SpannableStringBuilder text;


    private TextView contentView;
    int max, min;

    int type = 0;// 0：输入框填写，其他：选择器选择

    public void setType(int type) {
        this.type = type;
    }

    public void setType(int type, int max, int min) {
        this.type = type;
        this.max = max;
        this.min = min;
    }

    public int getType() {
        return type;
    }

    private Context context;

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private int dpToPx(float dp) {
        DisplayMetrics r = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_fill_blank, this);
        contentView = (TextView) this.findViewById(R.id.tv_content);

    }

    void showSelector(int index) {
        if (dateSelector == null) {
            dateSelector = new RulerDialog(getContext());
        }
        dateSelector.setConfirmCallback(new RulerDialog.ConfirmCallback() {
            @Override
            public boolean onConfirm(String data) {
                fillAnswer(data, index);
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        dateSelector.showWithRange(max, min);
    }

    RulerDialog dateSelector;

    /**
     * 显示指定Blank的答案，当前实现为用答案替换Blank
     *
     * @param answer Blank的答案
     * @param index  Blank的下标
     */
    public void fillAnswer(String answer, int index) {
        String padAnswer = " " + answer + " ";
        // 该Blank当前在文本中的范围
        BlankRange range = blankRanges.get(index);
        text.replace(range.start, range.end, padAnswer);
        // 更新下标
        BlankRange newRange = new BlankRange(range.start, range.start + padAnswer.length());
        // 该Blank的范围变为新插入的文本
        blankRanges.set(index, newRange);
        text.setSpan(new UnderlineSpan(), newRange.start, newRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 更新答案
        answers.set(index, padAnswer.replace(" ", ""));
        contentView.setText(text);
        // 由于文本长度的变换，须把其后的Blank的下标整体平移
        for (int i = 0; i < blankRanges.size(); i++) {
            if (i > index) {
                BlankRange blankRange = blankRanges.get(i);
                int length = blankRange.end - blankRange.start;
                int dropLength = newRange.end - range.end;
                BlankRange newBlankRange = new BlankRange(blankRange.start + dropLength,
                        blankRange.start + dropLength + length);
                blankRanges.set(i, newBlankRange);
            }
        }
    }

    /**
     * 获取答案列表
     *
     * @return 答案列表
     */
    public List<String> getAnswerList() {
        return answers;
    }


    class BlankSpan extends ClickableSpan {
        private int index;

        public BlankSpan(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View widget) {
            if (type != 0) {
                showSelector(index);
            } else {
                View inputView = LayoutInflater.from(context).inflate(R.layout.layout_input, null);
                EditText etAnswer = (EditText) inputView.findViewById(R.id.et_answer);
                Button btnEnter = (Button) inputView.findViewById(R.id.btn_fill_blank);
                String answer = answers.get(index);
                if (!TextUtils.isEmpty(answer)) {
                    etAnswer.setText(answer);
                    etAnswer.setSelection(answer.length());
                }

                final PopupWindow popupWindow = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new PaintDrawable());
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                btnEnter.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String answer = etAnswer.getText().toString();
                        fillAnswer(answer, index);
                        popupWindow.dismiss();
                    }
                });
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * 设置填空题的文本数据
     *
     * @param text        填空题文本，格式为纯文本
     * @param blankRanges Blank下标的列表，Blank的下标从零开始
     */
    public void setData(String text, List<BlankRange> blankRanges) {
        if (TextUtils.isEmpty(text) || blankRanges == null || blankRanges.isEmpty()) {
            return;
        }
        this.text = new SpannableStringBuilder(text);
        this.blankRanges = blankRanges;

        for (BlankRange blankRange : this.blankRanges) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0ea782"));
            this.text.setSpan(foregroundColorSpan, blankRange.start, blankRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        answers = new ArrayList<>();
        for (int i = 0; i < this.blankRanges.size(); i++) {
            answers.add("");
        }
        for (int i = 0; i < this.blankRanges.size(); i++) {
            BlankRange blankRange = this.blankRanges.get(i);
            BlankSpan blankSpan = new BlankSpan(i);
            this.text.setSpan(blankSpan, blankRange.start, blankRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(this.text);
    }

    public void setMax(int max) {
        this.max = max;
    }
}
