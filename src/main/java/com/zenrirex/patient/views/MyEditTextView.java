/*
 * A titled text-entry row. The constructors that take attributes inflate a fixed layout into this
 * RelativeLayout, look up its title, edit box and underline, then copy the XML attributes onto
 * them. A focus listener on the edit box swaps the underline drawable as focus comes and goes.
 * Public methods then read or change the title, hint and text through the same child references,
 * and the getter/setter pairs expose or replace those references.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrirex.patient.R;

/**
 * 自定义的输入框控件
 * 描述：带标题的输入框
 */
public class MyEditTextView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View layout;
    /**
     * 控件
     */

    private TextView tv_title_name;//标题
    /**
     * Children of the inflated layout; only initview assigns them, so they stay null when the
     * single-argument constructor is used.
     */
    private CleanEditText cet_view;//编辑框
    private ImageView iv_line;//横线


    /**
     * Skips initview: nothing is inflated and no attributes are read.
     */
    public MyEditTextView(Context context) {
        super(context);
    }

    public MyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview(context, attrs);
    }

    public MyEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initview(context, attrs);
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param attrs   attrs.xml自定义属性参数
     */
    private void initview(Context context, AttributeSet attrs) {
        mContext = context;
        //将自定义布局填充进来
        inflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true adds the layout's children to this view and returns
        // this view itself, so the findViewById calls below search the inflated children.
        layout = inflater.inflate(R.layout.my_edittext_view, this, true);

        tv_title_name = (TextView) layout.findViewById(R.id.tv_title_name);//标题
        cet_view = (CleanEditText) layout.findViewById(R.id.cet_view);
        iv_line = (ImageView) layout.findViewById(R.id.iv_line);//横线

        /**
         * 获取自定义属性参数（按 R.styleable.MyEditTextView 中的下标读取）
         */

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditTextView);
        CharSequence ced_hint = typedArray.getText(R.styleable.MyEditTextView_met_hint);
        int ced_color = typedArray.getColor(R.styleable.MyEditTextView_met_edit_color, Color.WHITE);
        int ced_hint_color = typedArray.getColor(R.styleable.MyEditTextView_met_hint_color, Color.LTGRAY);
        // getDimension converts the XML value to pixels, which is why the sizes are applied with
        // COMPLEX_UNIT_PX below; for example 14sp at a scaled density of 2 becomes 28px, while the
        // fallback 14 is used as 14 raw pixels.
        float ced_size = typedArray.getDimension(R.styleable.MyEditTextView_met_edit_size, 14);
        CharSequence tv_title = typedArray.getText(R.styleable.MyEditTextView_met_title);
        int tv_color = typedArray.getColor(R.styleable.MyEditTextView_met_title_color, Color.WHITE);
        float tv_size = typedArray.getDimension(R.styleable.MyEditTextView_met_title_size, 14);
        // Reads the platform android:inputType attribute declared in the styleable, falling back
        // to plain text input when the XML sets none.
        int inputType = typedArray.getInt(R.styleable.MyEditTextView_android_inputType, InputType.TYPE_CLASS_TEXT);
        // All values are copied out before recycle, since the TypedArray must not be read
        // afterwards.
        typedArray.recycle();

        /**
         * 设置参数细节
         */

        tv_title_name.setText(tv_title);
        tv_title_name.setTextColor(tv_color);
        tv_title_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_size);
        cet_view.setHint(ced_hint);//编辑框
        cet_view.setTextColor(ced_color);
        cet_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ced_size);
        cet_view.setHintTextColor(ced_hint_color);
        cet_view.setInputType(inputType);

        /**
         * 设置edit获取焦点监听
         */
        cet_view.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener reads the iv_line field at the moment focus changes, so a view
                // passed to setIv_line later is the one that receives the drawable.
                if (hasFocus) {
                    iv_line.setBackgroundResource(R.drawable.line_yellow);
                } else {
                    iv_line.setBackgroundResource(R.drawable.line_white);
                }
            }
        });

    }

    /**
     * 提供给外界设置标题文本的方法
     */
    public void setTvTitlte(String title_name) {
        tv_title_name.setText(title_name);
    }

    /**
     * 提供给外界设置提示文本的方法
     *
     * @param content
     */
    public void setCEtHint(String content) {
        cet_view.setHint(content);
    }

    /**
     * 提供给外界设置默认文本的方法
     * **/
    public void setText(String content) {
        cet_view.setText(content);
    }

    /**
     * 用户获取输入框的内容、提供给外界
     *
     * @return
     */
    public String getCEtText() {
        // Leading and trailing whitespace is dropped, so "  abc " gives "abc" and input of only
        // spaces gives an empty string.
        return cet_view.getText().toString().trim();
    }

    /**
     * 以下内容为get和set：TextView，EditText
     */
    public TextView getTv_title_name() {
        return tv_title_name;
    }

    public void setTv_title_name(TextView tv_title_name) {
        // Only the field is reassigned; the inflated child stays in the layout, and later calls on
        // this class act on the new object.
        this.tv_title_name = tv_title_name;
    }

    public CleanEditText getCet_view() {
        return cet_view;
    }

    public void setCet_view(CleanEditText cet_view) {
        this.cet_view = cet_view;
    }

    public ImageView getIv_line() {
        return iv_line;
    }

    public void setIv_line(ImageView iv_line) {
        this.iv_line = iv_line;
    }

}
