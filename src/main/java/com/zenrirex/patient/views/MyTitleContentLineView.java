/*
 * A row that shows an optional tag icon, a title, a content text, left and right icons and a
 * divider line, all taken from an inflated layout and configured once from XML attributes. The
 * attribute-taking constructors inflate the layout, read every value from the styleable into
 * locals, recycle it, then apply text, colours, pixel sizes, images and visibility. Afterwards
 * only the content text can be changed or read through the public methods.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrirex.patient.R;

/**
 * 自定义 头部：标题、内容
 */
public class MyTitleContentLineView extends RelativeLayout {
    private Context mContext;
    private View layout;
    private LayoutInflater inflater;
    /**
     * 控件
     */
    ImageView iv_ttl_left_tag;
    TextView tv_ttl_title;//标题
    TextView tv_ttl_content;//内容
    View v_ttl_line;//线条
    ImageView iv_ttl_left;
    ImageView iv_ttl_right;

    /**
     * Does not call initview, so no children are found and the content methods fall back to their
     * null guards.
     */
    public MyTitleContentLineView(Context context) {
        super(context);
    }

    public MyTitleContentLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview(context, attrs);
    }

    public MyTitleContentLineView(Context context, AttributeSet attrs, int defStyle) {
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
        layout = inflater.inflate(R.layout.my_title_content_line_view, this, true);
        iv_ttl_left_tag = (ImageView) layout.findViewById(R.id.iv_ttl_left_tag);
        tv_ttl_title = (TextView) layout.findViewById(R.id.tv_ttl_title);//标题
        tv_ttl_content = (TextView) layout.findViewById(R.id.tv_ttl_content);//内容
        v_ttl_line = layout.findViewById(R.id.v_ttl_line);//线条
        iv_ttl_left = (ImageView) layout.findViewById(R.id.iv_ttl_left);//左边图标
        iv_ttl_right = (ImageView) layout.findViewById(R.id.iv_ttl_right);//右边图标

        /**
         * 获取自定义属性参数（按 R.styleable.MyTTLView 中的下标读取）
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTTLView);
        /**
         * 内容textview参数
         */
        CharSequence con_text = typedArray.getText(R.styleable.MyTTLView_ttl_content);
        // The fallback colours are ARGB literals with an ff alpha byte, so they are fully opaque.
        int con_color = typedArray.getColor(R.styleable.MyTTLView_ttl_content_color, 0xffd9d9d9);
        // Sizes come back in pixels and are applied with COMPLEX_UNIT_PX; the fallback 14 means 14
        // raw pixels, not 14sp.
        float con_size = typedArray.getDimension(R.styleable.MyTTLView_ttl_content_size, 14);
        boolean show_line = typedArray.getBoolean(R.styleable.MyTTLView_ttl_show_line, true);
        /**
         * 标题textview参数
         */
        CharSequence tv_title = typedArray.getText(R.styleable.MyTTLView_ttl_title);
        int tv_color = typedArray.getColor(R.styleable.MyTTLView_ttl_title_color, 0xff696969);
        float tv_size = typedArray.getDimension(R.styleable.MyTTLView_ttl_title_size, 14);
        boolean show_tv_content = typedArray.getBoolean(R.styleable.MyTTLView_ttl_show_content, true);
        /**
         * 图标左边imageview参数
         */
        boolean show_iv_left = typedArray.getBoolean(R.styleable.MyTTLView_ttl_show_left_icon, true);
        // -1 stands for no icon given and is checked before setImageResource is called.
        int iv_src_left = typedArray.getResourceId(R.styleable.MyTTLView_ttl_left_icon, -1);
        // -2 marks an absent size attribute; any other value later becomes both the width and the
        // height of the icon.
        float iv_left_size = typedArray.getDimension(R.styleable.MyTTLView_ttl_left_icon_size, -2);
        /**
         * 标题左边imageview参数
         */
        boolean show_iv_left_tag = typedArray.getBoolean(R.styleable.MyTTLView_ttl_show_left_tag, false);
        int iv_src_left_tag = typedArray.getResourceId(R.styleable.MyTTLView_ttl_left_tag, -1);
        float iv_left_size_tag = typedArray.getDimension(R.styleable.MyTTLView_ttl_left_tag_size, -2);

        /**
         * 右边imageview参数
         */
        boolean show_iv_right = typedArray.getBoolean(R.styleable.MyTTLView_ttl_show_right_icon, false);
        int iv_src_right = typedArray.getResourceId(R.styleable.MyTTLView_ttl_right_icon, -1);

        typedArray.recycle();

        /**
         * 设置参数细节
         */
        if (!TextUtils.isEmpty(tv_title))
            tv_ttl_title.setText(tv_title);
        tv_ttl_title.setTextColor(tv_color);
        tv_ttl_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_size);

        // An empty or missing attribute leaves whatever text the layout defines instead of
        // clearing it; the title above is handled the same way.
        if (!TextUtils.isEmpty(con_text))
            tv_ttl_content.setText(con_text);
        tv_ttl_content.setTextColor(con_color);
        tv_ttl_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, con_size);

        /**
         * 判定是否设置图标
         */
        if (show_iv_left && iv_src_left != -1)
            iv_ttl_left.setImageResource(iv_src_left);
        if (show_iv_right && iv_src_right != -1)
            iv_ttl_right.setImageResource(iv_src_right);
        // Visibility follows only the show flags, so an icon that is shown but has no resource
        // keeps whatever image the layout gives it.
        iv_ttl_left.setVisibility(show_iv_left ? View.VISIBLE : View.GONE);
        iv_ttl_right.setVisibility(show_iv_right ? View.VISIBLE : View.GONE);


        if (show_iv_left_tag && iv_src_left_tag != -1) {
            iv_ttl_left_tag.setImageResource(iv_src_left_tag);
        }
        iv_ttl_left_tag.setVisibility(show_iv_left_tag ? View.VISIBLE : View.GONE);
        // Compared against the -2 sentinel; a set size is truncated to int and used for both
        // sides, e.g. 20dp at density 1.5 gives a 30px square and 10.8px becomes 10.
        if (-2 != iv_left_size_tag) {
            // The existing layout params are edited in place and set again so the new size is
            // requested on the next layout pass.
            ViewGroup.LayoutParams lp = iv_ttl_left_tag.getLayoutParams();
            lp.width = (int) iv_left_size_tag;
            lp.height = (int) iv_left_size_tag;
            iv_ttl_left_tag.setLayoutParams(lp);
        }
        if (-2 != iv_left_size) {
            ViewGroup.LayoutParams lp = iv_ttl_left.getLayoutParams();
            lp.width = (int) iv_left_size;
            lp.height = (int) iv_left_size;
            iv_ttl_left.setLayoutParams(lp);
        }
        /**
         * 判断内容textview是否显示
         */
        tv_ttl_content.setVisibility(show_tv_content ? View.VISIBLE : View.GONE);
        // The content text and the divider both default to visible; only an explicit false hides
        // them.
        v_ttl_line.setVisibility(show_line ? View.VISIBLE : View.GONE);
    }

    /**
     * 提供给外界设置内容文本的方法
     *
     * @param message
     */
    public void setTvContent(String message) {
        // Null when the single-argument constructor built this view, in which case the call does
        // nothing.
        if (tv_ttl_content != null) {
            if (TextUtils.isEmpty(message))
                tv_ttl_content.setText("");
            tv_ttl_content.setText(message);

        }
    }

    /**
     * 取出组件中的数据
     *
     * @return
     */
    public String getTvContent() {
        // Returns an empty string rather than null when there is no content view; the text is not
        // trimmed.
        return (tv_ttl_content == null) ? "" : tv_ttl_content.getText().toString();
    }

}
